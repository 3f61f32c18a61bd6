/*
 * ButterKnife binding for AuthenticationActivity. The constructor looks up each view by id in
 * source and assigns it to the activity field of the matching type. unbind clears those fields
 * again. Utils.findRequiredViewAsType throws if a required view is missing and names the field in
 * its message. A binding can be unbound only once: unbind nulls target, and a second call throws
 * IllegalStateException.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletor.app.R;
import com.torletor.tc2.views.CommonWhiteTitle;

public class AuthenticationActivity_ViewBinding implements Unbinder {

    /**
     * The activity whose fields are filled. It is null after unbind, which also marks the binding
     * as cleared.
     */
    private AuthenticationActivity target;

    @UiThread
    public AuthenticationActivity_ViewBinding(AuthenticationActivity target, View source) {
        this.target = target;
        target.commonTitle = Utils.findRequiredViewAsType(source, R.id.commonTitle,
                "field 'commonTitle'", CommonWhiteTitle.class);
        target.etRealName = Utils.findRequiredViewAsType(source, R.id.etRealName,
                "field 'etRealName'", EditText.class);
        target.rbSfz = Utils.findRequiredViewAsType(source, R.id.rbSfz,
                "field 'rbSfz'", RadioButton.class);
        target.rbHz = Utils.findRequiredViewAsType(source, R.id.rbHz,
                "field 'rbHz'", RadioButton.class);
        target.llSFZ = Utils.findRequiredViewAsType(source, R.id.llSFZ,
                "field 'llSFZ'", LinearLayout.class);
        target.llHz = Utils.findRequiredViewAsType(source, R.id.llHz,
                "field 'llHz'", LinearLayout.class);
        target.llSelSFZ = Utils.findRequiredViewAsType(source, R.id.llSelSFZ,
                "field 'llSelSFZ'", LinearLayout.class);
        target.llSelHz = Utils.findRequiredViewAsType(source, R.id.llSelHz,
                "field 'llSelHz'", LinearLayout.class);
        target.ivSfzFront = Utils.findRequiredViewAsType(source, R.id.ivSFZFront,
                "field 'ivSfzFront'", ImageView.class);
        target.ivSfzBack = Utils.findRequiredViewAsType(source, R.id.ivSFZBack,
                "field 'ivSfzBack'", ImageView.class);
        target.ivSfzHand = Utils.findRequiredViewAsType(source, R.id.ivSFZHand,
                "field 'ivSfzHand'", ImageView.class);
        target.ivHzFront = Utils.findRequiredViewAsType(source, R.id.ivHuZFront,
                "field 'ivHzFront'", ImageView.class);
        target.ivHzHand = Utils.findRequiredViewAsType(source, R.id.ivHuZHand,
                "field 'ivHzHand'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copies target into a local before this.target is cleared, so the fields can still be
        // nulled through it.
        AuthenticationActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.commonTitle = null;
        target.etRealName = null;
        target.rbSfz = null;
        target.rbHz = null;
        target.llSFZ = null;
        target.llHz = null;
        target.llSelSFZ = null;
        target.llSelHz = null;
        target.ivSfzFront = null;
        target.ivSfzBack = null;
        target.ivSfzHand = null;
        target.ivHzFront = null;
        target.ivHzHand = null;

    }
}
