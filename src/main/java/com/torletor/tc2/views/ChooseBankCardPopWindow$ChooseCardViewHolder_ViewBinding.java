/*
 * Binds the four row views of a card list item into a ChooseCardViewHolder, and clears them again.
 * unbind nulls the holder's fields and can run only once: it clears target first, so a second call
 * finds it null and throws.
 */
package com.torletor.tc2.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imlib.R;

public class ChooseBankCardPopWindow$ChooseCardViewHolder_ViewBinding implements Unbinder {
  private ChooseBankCardPopWindow.ChooseCardViewHolder target;

  @UiThread
  public ChooseBankCardPopWindow$ChooseCardViewHolder_ViewBinding(
      ChooseBankCardPopWindow.ChooseCardViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not a
    // TextView; the quoted text names the field in that error.
    target.tvCardInfo = Utils.findRequiredViewAsType(source, com.torletor.app.R.id.tv_card_info, "field 'tvCardInfo'", TextView.class);
    target.ivChoosed = Utils.findRequiredViewAsType(source, com.torletor.app.R.id.iv_choosed, "field 'ivChoosed'", ImageView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.content = Utils.findRequiredView(source, com.torletor.app.R.id.content, "field 'content'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseBankCardPopWindow.ChooseCardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCardInfo = null;
    target.ivChoosed = null;
    target.divider = null;
    target.content = null;
  }
}
