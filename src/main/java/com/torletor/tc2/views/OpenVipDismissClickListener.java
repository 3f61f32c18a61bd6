/*
 * Dismisses the given OpenVipDialog when its view is clicked.
 */
package com.torletor.tc2.views;

import android.view.View;

class OpenVipDismissClickListener implements View.OnClickListener {
    final OpenVipDialog dialog;

    OpenVipDismissClickListener(OpenVipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
