/*
 * Returns true when a user is logged in. Otherwise it shows the visitor login dialog and returns
 * false, so callers can stop the guarded action. Confirming the dialog finishes every activity on
 * the stack and then opens WelcomeActivity with the same context.
 */
package com.torletor.tc2.utils;

import android.content.Context;

import com.torletor.app.App;
import com.torletor.tc2.ui.activitys.WelcomeActivity;
import com.torletor.tc2.views.VisitorLoginTipDialog;

import java.lang.ref.WeakReference;

/**
 * 登录守卫
 */
public class LoginGuard {
    public static boolean checkLogin(Context context) {
        if (App.getLoginUser() == null) {
            VisitorLoginTipDialog dialog = new VisitorLoginTipDialog(context);
            dialog.setCallback(() -> {
                ActivityStack.finishAll();
                ActivityStarter.start(context, WelcomeActivity.class);
            });
            dialog.show();
            new WeakReference<>(dialog);
            return false;
        }
        return true;
    }
}
