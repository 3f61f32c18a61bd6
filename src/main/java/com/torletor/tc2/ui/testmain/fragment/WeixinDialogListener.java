/*
 * Receives the yes or no answer to the VIP query started from MeFragmentTest. Yes opens the number
 * editor with flag "wx"; no shows a confirm dialog whose yes opens the VIP purchase screen with
 * type 1, while its no does nothing.
 */
package com.torletor.tc2.ui.testmain.fragment;

import android.content.Intent;

import com.torletor.tc2.manager.AppServicesHolder;
import com.torletor.tc2.models.WebUrlModel;
import com.torletor.tc2.net.api.user.UserApi;
import com.torletor.tc2.ui.activitys.ModifyInfoNumberActivity;
import com.torletor.tc2.ui.activitys.VIPChargeActivity;

class WeixinDialogListener implements UserApi.OnYesNo {

    /**
     * Fragment used for its context and activity; every follow-up screen is started through the
     * fragment itself.
     */
    final MeFragmentTest test;

    WeixinDialogListener(MeFragmentTest test) {
        this.test = test;
    }

    @Override
    public void no() {
        AppServicesHolder.appServices.dialogManager.showConfirmDialog(test.getContext(), WebUrlModel.meWeixinNotVipTip, new UserApi.OnYesNo() {
            @Override
            public void yes() {
                Intent intent = new Intent(test.mActivity, VIPChargeActivity.class);
                intent.putExtra("type", 1);
                test.startActivity(intent);
            }

            @Override
            public void no() {

            }
        });
    }

    @Override
    public void yes() {
        Intent intent = new Intent(test.mActivity, ModifyInfoNumberActivity.class);
        intent.putExtra("flag", "wx");
        test.startActivity(intent);
    }
}
