/*
 * Abstract Dialog contract for upload progress: subclasses supply the maximum and current
 * progress, a message and dismissProgress, and handle clicks through onClick from the
 * View.OnClickListener they inherit.
 */
package com.torletor.tc2.views.popup;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public abstract class UploadProgressDialog extends Dialog implements View.OnClickListener {

    protected UploadProgressDialog(Context context) {
        super(context);
    }

    public abstract void setMaxProgress(int maxProgress);

    public abstract void setProgress(int progress);

    public abstract void setMessage(String msg);

    public abstract void dismissProgress();

}
