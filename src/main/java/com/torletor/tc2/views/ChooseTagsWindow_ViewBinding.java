/*
 * Binds the tag popup's chip container, confirm text and counter text into ChooseTagsWindow, and
 * clears them again. The constructor throws when source lacks any of the three ids or a view has
 * the wrong type, and names the field in the error. unbind nulls the fields and can run only once,
 * because it clears target first and a second call throws.
 */
package com.torletor.tc2.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletor.app.R;
import com.torletor.tc2.views.tagview.TagContainerLayout;

public class ChooseTagsWindow_ViewBinding implements Unbinder {
  private ChooseTagsWindow target;

  @UiThread
  public ChooseTagsWindow_ViewBinding(ChooseTagsWindow target, View source) {
    this.target = target;

    target.tagContainerLayout = Utils.findRequiredViewAsType(source, R.id.tag_container, "field 'tagContainerLayout'", TagContainerLayout.class);
    target.mConfirmTv = Utils.findRequiredViewAsType(source, R.id.confirm_tv, "field 'mConfirmTv'", TextView.class);
    target.mSelNumTv = Utils.findRequiredViewAsType(source, R.id.sel_num_tv, "field 'mSelNumTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseTagsWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagContainerLayout = null;
    target.mConfirmTv = null;
    target.mSelNumTv = null;
  }
}
