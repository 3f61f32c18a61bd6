/*
 * Shows a server-described offer dialog with header, title, message, two text lines, two buttons
 * and an optional countdown that dismisses it at zero. fetchDialogInfo posts an id, and a reply
 * that holds dialogInfo goes to showWithInfo, which stores dialogInfo and vipInfo and shows the
 * dialog. onCreate then binds the views, fills them from dialogInfo and starts the timer. Each
 * button hands its configured action string to handleAction along with a callback that reports to
 * the CountdownListener. dialogInfo must be set before the dialog is created, since bindData reads
 * it without a null check.
 */
package com.torletor.tc2.views.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.common.globals.Globals;
import com.torletor.app.ApiUrls;
import com.torletor.app.R;
import com.torletor.tc2.manager.AppServicesHolder;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.utils.StringUtils;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.Map;

public class DialogCountdown extends Dialog {

    private Activity activity;
    /**
     * The activity is kept because handleAction and the failure toast are given it.
     */
    public DialogCountdown(@NonNull Activity context) {
        super(context, R.style.dialog);
        this.activity = context;
    }

    @BindView(R.id.main)
    View main;

    @BindView(R.id.header)
    ImageView header;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.message)
    TextView message;

    @BindView(R.id.textInfo)
    ViewGroup textInfo;

    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.text2)
    TextView text2;

    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.ok)
    TextView ok;

    @BindView(R.id.cancel)
    TextView cancel;

    /**
     * A value of 0 skips setting window animations. Any change must come through
     * setWindowAnimStyle before the dialog is first created, because only initWindow, run from
     * onCreate, applies it.
     */
    private int windowAnimStyle = R.style.dailog_animte;

    private void initWindow() {
        // Because the dialog is not cancelable, back presses and outside taps do not close it.
        setCancelable(false);
        if (windowAnimStyle != 0 && getWindow() != null) {
            getWindow().setWindowAnimations(windowAnimStyle);
        }
    }

    JSONObject dialogInfo = null;
    JSONObject vipInfo = null;

    private void bindData() {
        // An empty "ok" label takes the negative label and action, and an empty "cancel" label
        // takes the positive ones. For example, {negative:"Later", negative_action:"X"} fills ok
        // with "Later" and ok_action with "X".
        if (TextUtils.isEmpty(dialogInfo.getString("ok"))) {
            dialogInfo.put("ok", dialogInfo.getString("negative"));
            dialogInfo.put("ok_action", dialogInfo.getString("negative_action"));
        }
        if (TextUtils.isEmpty(dialogInfo.getString("cancel"))) {
            dialogInfo.put("cancel", dialogInfo.getString("positive"));
            dialogInfo.put("cancel_action", dialogInfo.getString("positive_action"));
        }

        // The visibility checks below read the state that jsonBinder leaves on title, text and
        // text2, so they must follow these bind calls.
        Globals.services.jsonBinder.bindView(header, dialogInfo.getString("header"));
        Globals.services.jsonBinder.bindView(title, dialogInfo.getString("title"));
        Globals.services.jsonBinder.bindView(message, dialogInfo.getString("message"));
        Globals.services.jsonBinder.bindView(text, dialogInfo.getString("text"));
        Globals.services.jsonBinder.bindView(text2, dialogInfo.getString("text2"));
        Globals.services.jsonBinder.bindView(ok, dialogInfo.getString("ok"));
        Globals.services.jsonBinder.bindView(cancel, dialogInfo.getString("cancel"));
        Globals.services.jsonBinder.bindView(title, dialogInfo.getString("title"));

        // With a visible title, the message is 12sp and sits 2dp below it. Without a title, it is
        // 18sp with a 40dp top margin.
        if (title.getVisibility() == View.VISIBLE) {
            message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            ViewGroup.LayoutParams layoutParams = message.getLayoutParams();
            ViewGroup.MarginLayoutParams lp2;
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                lp2 = (ViewGroup.MarginLayoutParams) layoutParams;
            } else {
                // Params that lack margins are wrapped in MarginLayoutParams so that setMargins
                // has somewhere to apply.
                lp2 = new ViewGroup.MarginLayoutParams(layoutParams);
            }

            lp2.setMargins(0, Globals.services.viewUtils.dpToPx(2.0F), 0, 0);
            message.setLayoutParams(lp2);

        } else {
            message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            ViewGroup.LayoutParams layoutParams = message.getLayoutParams();
            ViewGroup.MarginLayoutParams lp2;
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                lp2 = (ViewGroup.MarginLayoutParams) layoutParams;
            } else {
                lp2 = new ViewGroup.MarginLayoutParams(layoutParams);
            }

            lp2.setMargins(0, Globals.services.viewUtils.dpToPx(40.0F), 0, 0);
            message.setLayoutParams(lp2);
        }

        // The text container is hidden only when both text lines are gone.
        if (text.getVisibility() == View.GONE && text2.getVisibility() == View.GONE) {
            textInfo.setVisibility(View.GONE);

        } else {
            textInfo.setVisibility(View.VISIBLE);

        }

        // fastjson's getIntValue yields 0 for a missing key, so a reply without "time" shows no
        // timer and starts no countdown.
        remainingSeconds = dialogInfo.getIntValue("time");
        timeSuffix = dialogInfo.getString("timeText");

        if (remainingSeconds != 0 && StringUtils.isNotEmpty(timeSuffix)) {
            time.setVisibility(View.VISIBLE);
        } else {
            time.setVisibility(View.GONE);
        }
    }

    String timeSuffix = "";

    private int remainingSeconds = 0;
    /**
     * This Handler uses the looper of the thread that constructs the dialog. Each tick shows the
     * formatted remainingSeconds plus timeSuffix, then decrements and reschedules itself 1000ms
     * later; at 0 or below it dismisses. For example, time 3 shows 3, 2, 1, 0 one second apart and
     * then dismisses. A negative time dismisses on the first tick.
     */
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            time.setText(AppServicesHolder.appServices.appUtils.formatElapsed(remainingSeconds) + timeSuffix);

            if (remainingSeconds > 0) {
                remainingSeconds--;

                timerHandler.sendEmptyMessageDelayed(1, 1000L);
            } else {
                dismiss();
            }
        }
    };

    private void startCountdown() {
        // This is the same condition that made the time view visible, so the countdown runs
        // exactly when the timer is shown.
        if (remainingSeconds != 0 && StringUtils.isNotEmpty(timeSuffix)) {
            timerHandler.sendEmptyMessage(1);
        }
    }

    @OnClick
    void ok() {
        // A missing action defaults to "CONTINUE". The listener is notified inside the callback
        // that handleAction receives, not directly here.
        String action = dialogInfo.getString("ok_action");
        if (TextUtils.isEmpty(action)) {
            action = "CONTINUE";
        }
        AppServicesHolder.appServices.commonUtils.handleAction(this.activity, action, () -> {
            if (DialogCountdown.this.listener != null) {
                DialogCountdown.this.listener.onConfirm(DialogCountdown.this);
            }

        });
    }

    @OnClick
    void _cancel() {
        String action = dialogInfo.getString("cancel_action");
        if (TextUtils.isEmpty(action)) {
            action = "CONTINUE";
        }
        AppServicesHolder.appServices.commonUtils.handleAction(this.activity, action, () -> {
            if (DialogCountdown.this.listener != null) {
                DialogCountdown.this.listener.onCancel(DialogCountdown.this);
            }

        });
    }

    /**
     * Pending ticks are removed only on cancel. A plain dismiss() from a caller leaves any queued
     * tick in place.
     */
    @Override
    public void cancel() {
        timerHandler.removeMessages(1);
        super.cancel();
    }

    /**
     * Posts the id to discountInfo. On failure it toasts, dismisses and reports onCancel. A reply
     * holding dialogInfo goes to showWithInfo. Any other reply runs runnable instead, and the
     * listener is not called.
     */
    public void fetchDialogInfo(String info_id, Runnable runnable) {
        Map<String, String> map = new HashMap<>();
        // Concatenation turns a null id into the string "null".
        map.put("id", "" + info_id);

        MyRequest.sendPostRequest(ApiUrls.discountInfo, map, new MyResponseCallback<JSONObject>() {
            @Override
            public void onFailure(MyException e) {
                e.printStackTrace();
                Toasty.normal(activity, "获取优惠信息失败");
                DialogCountdown.this.dismiss();
                if (DialogCountdown.this.listener != null) {
                    DialogCountdown.this.listener.onCancel(DialogCountdown.this);
                }

            }

            @Override
            public void onSuccess(JSONObject s) {
                if (s != null && s.getJSONObject("dialogInfo") != null) {
                    DialogCountdown.this.showWithInfo(s);
                } else {
                    if (runnable != null) {
                        runnable.run();
                    }
                }
            }
        }, JSONObject.class, false);
    }

    public JSONObject getVipInfo() {
        return vipInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView so that its lookups find the inflated views.
        // bindData needs the bound fields, and startCountdown needs the remainingSeconds that
        // bindData sets.
        setContentView(Globals.services.viewUtils.inflateView(R.layout.dialog_countdown));
        ButterKnife.bind(this);

        initWindow();
        bindData();
        startCountdown();
    }

    public void setWindowAnimStyle(int windowAnimStyle) {
        this.windowAnimStyle = windowAnimStyle;
    }

    /**
     * vipInfo falls back to "data" when "vip" is absent. A null argument or a missing dialogInfo
     * dismisses instead of showing and reports onCancel to the listener.
     */
    public void showWithInfo(JSONObject vipJson) {
        if (vipJson != null) {
            this.dialogInfo = vipJson.getJSONObject("dialogInfo");

            vipInfo = vipJson.getJSONObject("vip");

            if (vipInfo == null) {
                vipInfo = vipJson.getJSONObject("data");
            }

            if (dialogInfo != null) {
                super.show();
            } else {
                dismiss();

                if (DialogCountdown.this.listener != null) {
                    DialogCountdown.this.listener.onCancel(DialogCountdown.this);
                }
            }
        } else {
            dismiss();

            if (DialogCountdown.this.listener != null) {
                DialogCountdown.this.listener.onCancel(DialogCountdown.this);
            }
        }
    }

    /**
     * This listener is optional; every callback site checks it for null first.
     */
    private CountdownListener listener;

    public void setListener(CountdownListener listener) {
        this.listener = listener;
    }

    public interface CountdownListener {

        void onConfirm(Dialog dialog);

        void onCancel(Dialog dialog);
    }

}
