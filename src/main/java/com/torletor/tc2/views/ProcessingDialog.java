/*
 * A horizontal progress dialog with a fixed message and a maximum of 100. The back key can cancel
 * it, but a touch outside cannot. Cancel and dismiss both reset progress to 0 after closing, so
 * the next show starts empty.
 */
package com.torletor.tc2.views;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 处理中Dialog
 */

public class ProcessingDialog extends ProgressDialog {

    public ProcessingDialog(Context context) {
        super(context);
        setMessage("处理中...");
        setMax(100);
        setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        setCanceledOnTouchOutside(false);
        setCancelable(true);

    }

    @Override
    public void cancel() {
        super.cancel();
        setProgress(0);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        setProgress(0);
    }
}
