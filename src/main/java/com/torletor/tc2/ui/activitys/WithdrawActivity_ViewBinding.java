/*
 * Binds the views of WithdrawActivity by id and routes clicks on back, all and withdraw to
 * onViewClicked. The constructor fills the target's fields and keeps the three clickable views.
 * unbind() nulls those fields, detaches the listeners and drops the target, so it works only once.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletor.app.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
    private WithdrawActivity target;

    /**
     * These clickable views are kept only so that unbind() can remove their listeners.
     */
    private View viewPictureLeftBack;
    private View viewTvWithdraw;
    private View viewTvAll;

    @UiThread
    public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming the field and method, when the id is absent from the
        // layout. castView then checks that the view is an ImageView.
        view = Utils.findRequiredView(source, R.id.picture_left_back, "field 'pictureLeftBack' and method 'onViewClicked'");
        target.pictureLeftBack = Utils.castView(view, R.id.picture_left_back, "field 'pictureLeftBack'", ImageView.class);
        viewPictureLeftBack = view;
        // DebouncingOnClickListener ignores a click that comes right after another one. Otherwise
        // it hands the view to onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.pictureTvTitle = Utils.findRequiredViewAsType(source, R.id.picture_tv_title, "field 'pictureTvTitle'", TextView.class);
        target.pictureTvRight = Utils.findRequiredViewAsType(source, R.id.picture_tv_right, "field 'pictureTvRight'", TextView.class);
        target.ivMoreOpe = Utils.findRequiredViewAsType(source, R.id.iv_more_ope, "field 'ivMoreOpe'", ImageView.class);
        target.rlPictureTitle = Utils.findRequiredViewAsType(source, R.id.rl_picture_title, "field 'rlPictureTitle'", RelativeLayout.class);
        target.tvAddOrSelCard = Utils.findRequiredViewAsType(source, R.id.tv_add_or_sel_card, "field 'tvAddOrSelCard'", EditText.class);
        target.llAddOrSelCard = Utils.findRequiredViewAsType(source, R.id.ll_add_or_sel_card, "field 'llAddOrSelCard'", LinearLayout.class);
        target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onViewClicked'");
        target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
        viewTvWithdraw = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
        target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
        viewTvAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvPaypal = Utils.findRequiredViewAsType(source, R.id.iv_paypal, "field 'mIvPaypal'", ImageView.class);
        target.mIvPayoneer = Utils.findRequiredViewAsType(source, R.id.iv_payoneer, "field 'mIvPayoneer'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WithdrawActivity target = this.target;
        // A second call throws here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pictureLeftBack = null;
        target.pictureTvTitle = null;
        target.pictureTvRight = null;
        target.ivMoreOpe = null;
        target.rlPictureTitle = null;
        target.tvAddOrSelCard = null;
        target.llAddOrSelCard = null;
        target.etAmount = null;
        target.tvWithdraw = null;
        target.tvAll = null;
        target.mIvPaypal = null;
        target.mIvPayoneer = null;

        // Listeners are removed before the references are dropped, so the views no longer point
        // back to the activity.
        viewPictureLeftBack.setOnClickListener(null);
        viewPictureLeftBack = null;
        viewTvWithdraw.setOnClickListener(null);
        viewTvWithdraw = null;
        viewTvAll.setOnClickListener(null);
        viewTvAll = null;
    }
}
