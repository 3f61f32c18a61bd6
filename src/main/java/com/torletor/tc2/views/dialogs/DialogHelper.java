/*
 * Builds and shows the app's alert dialogs from JSON, taking either a config key looked up in the
 * request config or a JSON string given directly, and turns its fields into title, message and
 * buttons. Button taps either pass a configured action string, with the caller's Runnable, to the
 * common utilities' handleAction, or call back through UserApi.OnYesNo. showConfirmDialogOnce
 * keeps a cache flag under a key the caller chooses, so its dialog appears until the user answers
 * once and the yes callback runs directly from then on.
 */
package com.torletor.tc2.views.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.common.globals.Globals;
import com.common.view.dialogs.twobutton.TwoButtonDialog;
import com.torletor.tc2.manager.AppServicesHolder;
import com.torletor.tc2.net.api.user.UserApi;
import com.torletor.tc2.ui.activitys.YYActivity;
import com.torletor.tc2.utils.StringUtils;

import io.rong.imlib.R;

public class DialogHelper {
    /**
     * Returns a builder that cannot be cancelled, so the back key and outside taps leave the
     * dialog open and only its buttons close it; from API 21 on, the AppCompat light alert theme
     * is applied.
     */
    public AlertDialog.Builder createBuilder(Activity activity) {
        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= 21) {
            builder = new AlertDialog.Builder(activity, R.style.Theme_AppCompat_Light_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(activity);
        }
        builder.setCancelable(false);
        return builder;
    }

    /**
     * A null object shows nothing, and every field is optional: an empty or absent title or
     * message is left off, and a button appears only when its label is non-empty. The builder
     * comes from the shared dialog manager, not from this instance.
     */
    public void showJsonDialog(Activity activity, JSONObject jSONObject, Runnable runnable) {
        if (jSONObject != null) {
            AlertDialog.Builder builder = AppServicesHolder.appServices.dialogManager.createBuilder(activity);

            String string = jSONObject.getString("title");
            if (StringUtils.isNotEmpty(string)) {
                builder.setTitle(string);
            }

            String string2 = jSONObject.getString("message");
            if (StringUtils.isNotEmpty(string2)) {
                builder.setMessage(string2);
            }

            String string3 = jSONObject.getString("negative");
            String string4 = jSONObject.getString("positive");
            if (StringUtils.isNotEmpty(string3)) {
                builder.setNegativeButton(string3, (dialog, i) -> {
                    // The action is read from the JSON when the button is tapped, not when the
                    // dialog is built; an empty action lets the button close the dialog with no
                    // other effect.
                    String action = jSONObject.getString("negative_action");
                    if (StringUtils.isNotEmpty(action)) {
                        AppServicesHolder.appServices.commonUtils.handleAction(activity, action, runnable);
                    }
                });
            }
            if (StringUtils.isNotEmpty(string4)) {
                // Mirrors the negative button but reads positive_action.
                builder.setPositiveButton(string4, (dialog, i) -> {
                    String action = jSONObject.getString("positive_action");
                    if (StringUtils.isNotEmpty(action)) {
                        AppServicesHolder.appServices.commonUtils.handleAction(activity, action, runnable);
                    }
                });
            }
            builder.show();
        }
    }

    /**
     * Here str is a config key, not JSON: the value stored under it is parsed and handed on, and a
     * value that parses to null shows no dialog.
     */
    public void showDialogFromString(Activity activity, String str, Runnable runnable) {
        JSONObject parseObject = JSON.parseObject(AppServicesHolder.appServices.requestConfig.getConfig(str));

        showJsonDialog(activity, parseObject, runnable);
    }

    /**
     * Uses the same config-key lookup as showDialogFromString; the listener and the window
     * animation are set before showWithInfo so both are in place when the countdown dialog
     * appears.
     */
    public void showCountdownDialog(Activity activity, String str, DialogCountdown.CountdownListener countdownListener) {
        DialogCountdown countdown = new DialogCountdown(activity);
        countdown.setListener(countdownListener);
        countdown.setWindowAnimStyle(R.style.CountdownDialogAnimation);
        countdown.showWithInfo(JSON.parseObject(AppServicesHolder.appServices.requestConfig.getConfig(str)));
    }

    /**
     * Unlike showDialogFromString, str is the dialog JSON itself, with the keys titleText,
     * contentText, okText, cancelText and backgroundImageUrl. Any exception while parsing or
     * building, such as malformed JSON, is printed and swallowed, so no dialog shows and neither
     * callback runs.
     */
    public void showConfirmDialog(Context context, String str, UserApi.OnYesNo onYesNo) {
        try {
            TwoButtonDialog twoButtonDialog = new TwoButtonDialog(context);
            JSONObject parseObject = JSON.parseObject(str);
            twoButtonDialog.setTitleText(parseObject.getString("titleText"));
            twoButtonDialog.setContentText(parseObject.getString("contentText"));
            twoButtonDialog.setOkText(parseObject.getString("okText"));
            twoButtonDialog.setCancelText(parseObject.getString("cancelText"));
            twoButtonDialog.setUrl(parseObject.getString("backgroundImageUrl"));

            // Each button calls its matching callback first and then dismisses; with a null
            // onYesNo the buttons still close the dialog.
            twoButtonDialog.setOkOnClickListener(view -> {
                if (onYesNo != null) {
                    onYesNo.yes();
                }
                twoButtonDialog.dismiss();
            });
            twoButtonDialog.setCancelOnClickListener(view -> {
                if (onYesNo != null) {
                    onYesNo.no();
                }
                twoButtonDialog.dismiss();
            });
            // A tapped link in the content opens YYActivity with the link under the extra "url";
            // an empty link does nothing.
            twoButtonDialog.setOnLinkClickListener((view, url) -> {
                if (StringUtils.isNotEmpty(url)) {
                    Intent intent = new Intent(context, YYActivity.class);
                    intent.putExtra("url", url);
                    context.startActivity(intent);
                }
            });
            twoButtonDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The agreement from its dialog JSON (userAgreementNew), as the main screen shows it: its text,
     * whose links open the pages, and both buttons close it.
     */
    public static void openWebPage(Context context, String str, UserApi.OnYesNo onYesNo) {
        // Goes through the shared dialog manager, so str must be confirm-dialog JSON in the form
        // showConfirmDialog reads.
        AppServicesHolder.appServices.dialogManager.showConfirmDialog(context, str, onYesNo);
    }

    public void showConfirmDialogOnce(Context context, String str, String key, UserApi.OnYes onYes) {

        // Both answers count as acceptance: either button stores 1 under key and then runs onYes,
        // so declining does not bring the dialog back.
        UserApi.OnYesNo onYesNo = new UserApi.OnYesNo() {

            void recordAndYes() {
                Globals.services.cache.putInt(key, 1);
                if (onYes != null) {
                    onYes.yes();
                }
            }

            @Override
            public void no() {
                recordAndYes();
            }

            @Override
            public void yes() {
                recordAndYes();
            }
        };

        // Example: with 0 cached under key the dialog shows. After any answer the value is 1, so
        // the next call skips the dialog and goes through onYesNo.yes(), which writes 1 again and
        // runs onYes at once.
        if (Globals.services.cache.getInt(key) == 0) {
            showConfirmDialog(context, str, onYesNo);
        } else {
            onYesNo.yes();
        }
    }

}
