/*
 * List-popup listener for the invite screen that passes each selected entry to the base
 * ListPopupListener handling and reads the current invite URL.
 */
package com.torletor.tc2.ui.activitys;

import com.torletor.tc2.models.WebUrlModel;
import com.torletor.tc2.views.popup.ListPopup;

class ShareResultCallback extends ListPopup.ListPopupListener {

    ShareResultCallback(InviteActivity context) {
    }

    @Override
    public void onSelect(String result) {
        super.onSelect(result);
        String cc = WebUrlModel.invite;
    }
}
