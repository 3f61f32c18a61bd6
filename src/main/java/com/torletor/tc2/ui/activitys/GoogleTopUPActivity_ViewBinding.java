/*
 * Wires GoogleTopUPActivity's annotated fields and click handler to views under a given root view.
 * The constructor looks up each required view by id and casts it into the matching target field.
 * For the four clickable views it installs a debouncing listener that forwards to onViewClicked,
 * and keeps each view so unbind can detach it. unbind clears the target's fields and those
 * listeners, and can run only once per binding.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletor.app.R;

public class GoogleTopUPActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind sees that and throws.
   */
  private GoogleTopUPActivity target;

  /**
   * Kept only so unbind can remove the click listener; the other three view fields serve the same
   * purpose.
   */
  private View contactCustomerView;

  private View backView;

  private View serverView;

  private View recordView;

  @UiThread
  public GoogleTopUPActivity_ViewBinding(final GoogleTopUPActivity target, View source) {
    this.target = target;

    View view;
    // The message names the field and method in the error raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.tv_contact_customer, "field 'mTvContactCustomer' and method 'onViewClicked'");
    target.mTvContactCustomer = Utils.castView(view, R.id.tv_contact_customer, "field 'mTvContactCustomer'", TextView.class);
    contactCustomerView = view;
    // The debouncing listener collapses rapid repeated clicks into one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Title, balance and list views get no listener, so no reference to them is kept here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_server, "field 'ivServer' and method 'onViewClicked'");
    target.ivServer = Utils.castView(view, R.id.iv_server, "field 'ivServer'", ImageView.class);
    serverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_recodre, "field 'ivRecodre' and method 'onViewClicked'");
    target.ivRecodre = Utils.castView(view, R.id.iv_recodre, "field 'ivRecodre'", ImageView.class);
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoogleTopUPActivity target = this.target;
    // Guards against a second unbind, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContactCustomer = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivServer = null;
    target.ivRecodre = null;
    target.tvBalance = null;
    target.recyclerView = null;

    // Listeners are detached so the views no longer call into the activity after unbinding.
    contactCustomerView.setOnClickListener(null);
    contactCustomerView = null;
    backView.setOnClickListener(null);
    backView = null;
    serverView.setOnClickListener(null);
    serverView = null;
    recordView.setOnClickListener(null);
    recordView = null;
  }
}
