/*
 * Opens the space screen for the third header entry of the ranking, passing the entry's uId and
 * sex as strings through the host activity.
 */
package com.torletor.tc2.ui.fragment;

import android.view.View;

import com.torletor.app.App;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.models.GoddessRank;
import com.torletor.tc2.ui.activitys.SpaceActivity;

/*点击排行榜item*/
class RankThreeClickListener implements View.OnClickListener {
    final GoddessRank rank;
    final PHFemaleFragment fragment;

    RankThreeClickListener(PHFemaleFragment phFemaleFragment, GoddessRank rankBean) {
        this.fragment = phFemaleFragment;
        this.rank = rankBean;
    }

    /*跳转空间*/
    @Override
    public void onClick(View view) {
        // The click acts only when the logged-in user's sex string is "1" and the entry's sex is
        // 0, and is ignored otherwise. The cast requires the fragment's activity to be a
        // BaseActivity.
        if(App.getLoginUser().getSex().equals("1") && rank.getSex() == 0){
            ((BaseActivity) fragment.mActivity).jumpActivityExtra(SpaceActivity.class, String.valueOf(rank.getuId()),String.valueOf(rank.getSex()));
        }
    }
}
