/*
 * Binds RankListActivity's back icon, two tab labels and top-bar view from a source view.
 * ButterKnife's required-view lookups throw if a view is missing or has the wrong type. viewPager
 * is not set here, because the activity looks it up itself.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.torletor.app.R;

public class RankListActivity_ViewBinding implements Unbinder {
    private RankListActivity target;

    @UiThread
    public RankListActivity_ViewBinding(RankListActivity target, View source) {
        this.target = target;
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back_rank_list, "field 'ivBack'", ImageView.class);
        target.goddessTab = Utils.findRequiredViewAsType(source, R.id.tab_goddess, "field 'goddessTab'", TextView.class);
        target.bilionaireTab = Utils.findRequiredViewAsType(source, R.id.tab_bilionaire, "field 'bilionaireTab'", TextView.class);
        target.topBarView = Utils.findRequiredView(source, R.id.ll_top_bar, "field 'topBarView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        RankListActivity target = this.target;
        // A null target means unbind has already run, so a second call throws instead of clearing
        // the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.ivBack = null;
            target.goddessTab = null;
            target.bilionaireTab = null;
            target.topBarView = null;
        }
    }
}
