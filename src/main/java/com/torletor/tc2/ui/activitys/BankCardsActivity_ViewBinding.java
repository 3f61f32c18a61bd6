/*
 * Connects the activity's annotated fields to the views in its layout and routes clicks on four
 * views to onViewClicked. The constructor looks up each view by id, failing if the view is absent
 * or of the wrong type, and stores it on the target. For the clickable views it also keeps its own
 * reference so that unbind can detach the listener. unbind clears the target's fields and those
 * listeners; it works once, and a second call throws.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.torletor.app.R;
import com.torletor.tc2.views.CommonWhiteTitle;

public class BankCardsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private BankCardsActivity target;

  /**
   * Kept only so unbind can remove this view's listener; the other three view fields serve the
   * same purpose.
   */
  private View deleteIconView;

  private View addIconView;

  private View checkAllView;

  private View deleteTextView;

  @UiThread
  public BankCardsActivity_ViewBinding(final BankCardsActivity target, View source) {
    this.target = target;

    View view;
    target.bankcardTitle = Utils.findRequiredViewAsType(source, R.id.bankcard_title, "field 'bankcardTitle'", CommonWhiteTitle.class);
    view = Utils.findRequiredView(source, R.id.bankcard_iv_delete, "field 'bankcardIvDelete' and method 'onViewClicked'");
    target.bankcardIvDelete = Utils.castView(view, R.id.bankcard_iv_delete, "field 'bankcardIvDelete'", ImageView.class);
    deleteIconView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous click has
    // been released, then passes the view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bankcard_iv_add, "field 'bankcardIvAdd' and method 'onViewClicked'");
    target.bankcardIvAdd = Utils.castView(view, R.id.bankcard_iv_add, "field 'bankcardIvAdd'", ImageView.class);
    addIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bankcardRv = Utils.findRequiredViewAsType(source, R.id.bankcard_rv, "field 'bankcardRv'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bankcard_checkboxall, "field 'bankcardCheckboxall' and method 'onViewClicked'");
    target.bankcardCheckboxall = Utils.castView(view, R.id.bankcard_checkboxall, "field 'bankcardCheckboxall'", CheckBox.class);
    checkAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bankcard_tvdelete, "field 'bankcardTvdelete' and method 'onViewClicked'");
    target.bankcardTvdelete = Utils.castView(view, R.id.bankcard_tvdelete, "field 'bankcardTvdelete'", TextView.class);
    deleteTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCardsActivity target = this.target;
    // Checking target and then nulling it first makes a repeated unbind fail at once instead of
    // touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bankcardTitle = null;
    target.bankcardIvDelete = null;
    target.bankcardIvAdd = null;
    target.bankcardRv = null;
    target.bankcardCheckboxall = null;
    target.bankcardTvdelete = null;
    target.bottomLayout = null;

    // Removing the listeners lets these views drop their references to the activity once it is
    // unbound.
    deleteIconView.setOnClickListener(null);
    deleteIconView = null;
    addIconView.setOnClickListener(null);
    addIconView = null;
    checkAllView.setOnClickListener(null);
    checkAllView = null;
    deleteTextView.setOnClickListener(null);
    deleteTextView = null;
  }
}
