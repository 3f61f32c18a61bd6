/*
 * Builds centred two-button and one-button dialogs from shared layouts, fills in the title, body
 * and button labels, and hides the text views whose text is empty. Button clicks go to
 * LeftClickListener, RightClickListener or ConfirmClickListener, each of which runs the caller's
 * Runnable and then dismisses the dialog. Both builders size the window through the same helper
 * and return the dialog without showing it, so the caller must call show().
 */
package com.module.chatroom_zy.chatroom.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class CommonDialog {

    /**
     * A null or empty title or content hides its view; null or empty button text keeps the
     * layout's label. Any Runnable may be null. cancelable controls both back-press and
     * outside-touch cancelling. Example: title "" and content "Leave?" shows only the body and
     * both buttons.
     */
    public static final Dialog dialog(Context context, String title, String content, String leftText, Runnable leftClickRunnable, String rightText, Runnable rightClickRunnable, final Runnable dismissRunnable, boolean cancelable) {
        Dialog dialog = new Dialog(context, com.module.chatroom.R.style.BottomDialog);
        dialog.setContentView(com.module.chatroom.R.layout.common_dialog_2_type);

        if (!TextUtils.isEmpty(title)) {
            dialog.findViewById(com.module.chatroom.R.id.dialog_tv_title).setVisibility(View.VISIBLE);
            ((TextView) dialog.findViewById(com.module.chatroom.R.id.dialog_tv_title)).setText(title);
        } else {
            dialog.findViewById(com.module.chatroom.R.id.dialog_tv_title).setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(content)) {
            dialog.findViewById(com.module.chatroom.R.id.dialog_tv_content).setVisibility(View.GONE);
        } else {
            dialog.findViewById(com.module.chatroom.R.id.dialog_tv_content).setVisibility(View.VISIBLE);
            ((TextView) dialog.findViewById(com.module.chatroom.R.id.dialog_tv_content)).setText(content);
        }

        if (!TextUtils.isEmpty(rightText)) {
            ((TextView) dialog.findViewById(com.module.chatroom.R.id.dialog_tv_right)).setText(rightText);
        }

        // The listener is attached whether or not the label was replaced, so this button dismisses
        // the dialog on click through its listener.
        dialog.findViewById(com.module.chatroom.R.id.dialog_tv_right).setOnClickListener(new RightClickListener(rightClickRunnable, dialog));

        if (!TextUtils.isEmpty(leftText)) {
            ((TextView) dialog.findViewById(com.module.chatroom.R.id.dialog_tv_left)).setText(leftText);
        }

        dialog.findViewById(com.module.chatroom.R.id.dialog_tv_left).setOnClickListener(new LeftClickListener(leftClickRunnable, dialog));

        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setCancelable(cancelable);
        // Fires on every dismissal, whether from a button or a cancel, so after a button click
        // dismissRunnable runs after that button's Runnable.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override public void onDismiss(DialogInterface dialog) {
                if (dismissRunnable != null) {
                    dismissRunnable.run();
                }
            }
        });

        fixWidth(dialog);

        return dialog;
    }

    /**
     * Centres the window, lets its height follow the content and sets its width from the sw_303dp
     * dimension; getDimension gives pixels as a float, which the int cast truncates, so 757.5
     * becomes 757.
     */
    private static void fixWidth(Dialog dialog) {
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = (int) dialog.getContext().getResources().getDimension(com.module.chatroom.R.dimen.sw_303dp);
        dialogWindow.setAttributes(lp);
    }

    /**
     * Single-button variant. An empty title hides the title view. A non-empty confirmButton label
     * replaces the button text and makes the dialog non-cancelable; an empty label leaves the
     * layout's text and keeps the dialog cancelable. No dismiss callback is set.
     */
    public static final Dialog alertDialog(Context context, String title, String message, String confirmButton, Runnable confirm) {
        Dialog dialog = new Dialog(context, com.module.chatroom.R.style.BottomDialog);
        dialog.setContentView(com.module.chatroom.R.layout.common_dialog_1_type);

        if (!TextUtils.isEmpty(title)) {
            ((TextView) dialog.findViewById(com.module.chatroom.R.id.dialog_tv_title)).setText(title);
        } else {
            ((TextView) dialog.findViewById(com.module.chatroom.R.id.dialog_tv_title)).setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(message)) {
            dialog.findViewById(com.module.chatroom.R.id.dialog_tv_content).setVisibility(View.GONE);
        } else {
            ((TextView) dialog.findViewById(com.module.chatroom.R.id.dialog_tv_content)).setText(message);
        }

        if (!TextUtils.isEmpty(confirmButton)) {
            ((TextView) dialog.findViewById(com.module.chatroom.R.id.dialog_tv_right)).setText(confirmButton);
            dialog.setCancelable(false);
        } else {
            dialog.setCancelable(true);
        }

        // confirm may be null; the click still dismisses the dialog.
        dialog.findViewById(com.module.chatroom.R.id.dialog_tv_right).setOnClickListener(new ConfirmClickListener(confirm, dialog));

        fixWidth(dialog);

        return dialog;
    }
}
