/*
 * Binds MomentAddActivity's three annotated view fields from a source view, and nulls them again
 * on unbind.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletor.app.R;
import com.torletor.tc2.views.CommonWhiteTitle;

public class MomentAddActivity_ViewBinding implements Unbinder {
  private MomentAddActivity activity;

  @UiThread
  public MomentAddActivity_ViewBinding(MomentAddActivity target, View source) {
    this.activity = target;

    // Each lookup throws if the id is missing or the view has the wrong type. The description
    // string names the field in that error.
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", CommonWhiteTitle.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MomentAddActivity target = this.activity;
    // A second unbind throws, since activity is nulled on the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    target.commonTitle = null;
    target.etContent = null;
    target.recyclerView = null;
  }
}
