/*
 * Listener for the gender notice dialog: confirming opens customer service and cancelling does
 * nothing. The activity passed in is not kept.
 */
package com.module.login_ms;

import com.torletor.tc2.manager.AppServicesHolder;
import com.torletor.tc2.net.api.user.UserApi;

class ServiceDialogListener implements UserApi.OnYesNo {
    ServiceDialogListener(ActivityMobileLoginSetUserInfo __) {
    }

    @Override
    public void yes() {
        AppServicesHolder.appServices.openExternalAppUtils.openCustomerService();
    }

    @Override
    public void no() {

    }
}
