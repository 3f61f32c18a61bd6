/*
 * Wires ChooseBankCardPopWindow's header views and its two clickable views to the popup. The
 * constructor looks up each view by id in source, keeps the close and add-card views, and gives
 * each a debouncing listener that forwards to onViewClicked. unbind nulls the popup's fields,
 * detaches both listeners and drops the kept views. It can run only once: target is cleared first,
 * so a second call throws.
 */
package com.torletor.tc2.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.torletor.app.R;

public class ChooseBankCardPopWindow_ViewBinding implements Unbinder {
  private ChooseBankCardPopWindow target;

  private View closeView;

  private View selOneCardView;

  @UiThread
  public ChooseBankCardPopWindow_ViewBinding(ChooseBankCardPopWindow target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The description names both the field and the method, so a missing view reports everything
    // that depends on it. The view is kept in closeView so unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.divider1 = Utils.findRequiredView(source, R.id.divider1, "field 'divider1'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_sel_one_card, "field 'llSelOneCard' and method 'onViewClicked'");
    target.llSelOneCard = Utils.castView(view, R.id.ll_sel_one_card, "field 'llSelOneCard'", LinearLayout.class);
    selOneCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseBankCardPopWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivClose = null;
    target.divider1 = null;
    target.recyclerView = null;
    target.llSelOneCard = null;

    // Listeners are removed through the kept views rather than through target's fields, which were
    // just nulled.
    closeView.setOnClickListener(null);
    closeView = null;
    selOneCardView.setOnClickListener(null);
    selOneCardView = null;
  }
}
