package com.torletor.tc2.views;

import android.view.View;

/**
 * Closes the dialog without running any configured action.
 */
class DismissClickListener implements View.OnClickListener {
    final OpenVipDialog dialog;

    DismissClickListener(OpenVipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
