/*
 * Shared base for the app's activities. It applies the stored language to the base context, sets
 * window flags and system-bar styling, and adds a reusable loading dialog, keyboard-hiding helpers
 * and intent helpers. onCreate records the instance in ActivityStack and registers it with the
 * default EventBus. onResume and onPause track whether the screen is in front, which the event
 * handler reads, and onResume also starts WebSocketService. onDestroy undoes the dialog, stack and
 * bus setup. Subclasses add event handling through onEventMainThreadSub and can turn off the
 * keyboard-hiding check with setShouldHideSoft.
 */
package com.torletor.tc2.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.callbacks.ActivityListener;
import com.torletor.tc2.models.MsgEvent;
import com.torletor.tc2.service.WebSocketService;
import com.torletor.tc2.ui.activitys.RechargeActivity;
import com.torletor.tc2.utils.ActivityStack;
import com.torletor.tc2.utils.ActivityStarter;
import com.torletor.tc2.utils.IpFetcher;
import com.torletor.tc2.utils.LanguageUtil;
import com.torletor.tc2.utils.LoginGuard;
import com.torletor.tc2.views.ActivityNameUtils;
import com.torletor.tc2.views.ChatTimePopWindow;
import com.torletor.tc2.views.CoinsChargeDialog;
import com.torletor.tc2.views.CoinsChargeLauncher;
import com.torletor.tc2.views.LoadingDialog;
import com.umeng.message.PushAgent;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class BaseActivity extends FragmentActivity {
    /**
     * Set to this activity in onCreate, so it is still null during attachBaseContext and anything
     * that runs before onCreate.
     */
    public Context mContext;
    /**
     * Starts true and is flipped by onPause and onResume; onEventMainThread reads it so that only
     * a resumed instance reacts to a type-1024 event.
     */
    private boolean       isForeground     = true;
    /**
     * Flag behind isContinueRegisterEventBus, so onCreate registers this instance with EventBus at
     * most once; onDestroy unregisters no matter what.
     */
    public  boolean isRegisterEventBus = false;
    private ActivityListener listener;
    /**
     * One dialog per activity: loading() creates it on first use and reuses it, and dissLoad and
     * onDestroy dismiss it.
     */
    private LoadingDialog loading;
    CoinsChargeDialog dialog;

    @Override
    protected void attachBaseContext(Context newBase) {
        // A missing preference becomes an empty string, so LanguageUtil.attachLanguage never gets
        // null from here.
        String language = App.getLoginPrefs().getString("language");

        if (language == null) {
            language = "";
        }

        // super receives the wrapped context, so resources resolved through this activity come
        // from whatever context LanguageUtil returns.
        Context context = LanguageUtil.attachLanguage(newBase, language);

        super.attachBaseContext(context);
    }

    public boolean checkVisitorPermission() {
       return LoginGuard.checkLogin(BaseActivity.this);
   }

    private ImmersionBar mImmersionBar;

    /**
     * Keeps one ImmersionBar builder across calls. It sets the theme status bar colour, a
     * transparent navigation bar, fitting to system windows and keyboard adjustment, and only
     * init() applies them.
     */
    public void fullScreen() {
        if (mImmersionBar == null) {
            mImmersionBar = ImmersionBar.with(this);
        }
        mImmersionBar.statusBarColor(R.color.colorTheme);
        mImmersionBar.transparentNavigationBar();
        mImmersionBar.fitsSystemWindows(true);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.init();
    }


    /**
     * Same styling as fullScreen except that keyboardEnable is not set.
     */
    public void fullScreenTrans() {
        if (mImmersionBar == null) {
            mImmersionBar = ImmersionBar.with(this);
        }
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.colorTheme);
        mImmersionBar.transparentNavigationBar();
        mImmersionBar.fitsSystemWindows(true);
        mImmersionBar.init();
    }

    /**
     * Does nothing below API 21. The translucent flags are cleared and
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added because the window only honours the bar colours
     * in that state. The layout flags let content draw under both bars.
     */
    public void setStyleAllTransparent() {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Does not dismiss while the activity is finishing, and prints any exception instead of
     * throwing it.
     */
    public void dissLoad() {
        try {
            if (loading != null && loading.isShowing()) {
                if (!isFinishing()) {
                    loading.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only sets the title and shows the dialog when the activity is not finishing. The same
     * instance is returned either way, so the caller may get a dialog that is not showing.
     */
    public LoadingDialog loading(String str) {
        if (this.loading == null) {
            this.loading = new LoadingDialog(this);
            this.loading.setCanceledOnTouchOutside(false);
        }

        if (!isFinishing()) {
            this.loading.setTitle(str);
            this.loading.show();
        }
        return this.loading;
    }

    public boolean isShouldHideSoft() {
        return isShouldHideSoft;
    }

    public void setShouldHideSoft(boolean shouldHideSoft) {
        isShouldHideSoft = shouldHideSoft;
    }

    /**
     * Defaults to true; when false, isShouldHideInput always returns false.
     */
    private boolean isShouldHideSoft = true;

    /**
     * 针对根据view来隐藏软键盘
     */
    public boolean isShouldHideInput(View v, MotionEvent ev) {
        // Returns true only when v is an EditText and the touch lies outside its rectangle; any
        // other view gives false.
        if (!isShouldHideSoft) return false;
        if (v != null && v instanceof EditText) {
            int[] leftTop = { 0, 0 };
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The comparisons are strict, so a touch exactly on an edge counts as outside.
            // Example: an EditText at (100, 200) sized 300×50 gives left 100, right 400, top 200,
            // bottom 250. A touch at (150, 260) fails y < 250, so the result is true.
            return !(ev.getX() > left) || !(ev.getX() < right)
                    || !(ev.getY() > top) || !(ev.getY() < bottom);
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    /**
     * Returns false when there is no input method service; otherwise returns the result of
     * hideSoftInputFromWindow for v's window token, so v must not be null.
     */
    public Boolean hideInputMethod(Context context, View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            return imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The saved fragment state is removed before super.onCreate, so the fragment manager
        // restores no fragments when the activity is recreated; screens must add their fragments
        // again.
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:fragments");
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);


        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays;
        // FLAG_KEEP_SCREEN_ON stops the screen from turning off while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        // Each instance is added here and removed in onDestroy.
        ActivityStack.push(this, getClass());
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.navigationBarColor(R.color.let_bg);
        mImmersionBar.navigationBarColor(R.color.iew_font_gray);
        mImmersionBar.init();

        mContext = this;
        if (isContinueRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
        IpFetcher ipFetcher = new IpFetcher();
        ipFetcher.fetchIpAddress(BaseActivity.this);

        // onAppStart is called each time any activity is created, not only the first time.
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.onAppStart();

    }



    /**
     * Returns true only on the first call for an instance; that call sets isRegisterEventBus, and
     * every later call returns false.
     */
    public boolean isContinueRegisterEventBus() {
        if (isRegisterEventBus) {
            return false;
        }
        isRegisterEventBus = true;
        return true;
    }

    /**
     * The base checks run first, then onEventMainThreadSub runs for every event, whatever its
     * type.
     */
    @Subscriber
    public void onEventMainThread(MsgEvent event) {
        if (event.getType() == 1024) {
            // Every live BaseActivity is subscribed, so this check limits the coins charge
            // launcher to the instance that is currently resumed.
            if (isForeground) {
                CoinsChargeLauncher.startCoinsCharge(BaseActivity.this, getWindow().getDecorView(), "3");
            }
        } else if (event.getType() == 162) {
            ChatTimePopWindow.dismissPopup();
        }

        onEventMainThreadSub(event);
    }

    // Hook for subclasses to handle events after the base handling.
    public void onEventMainThreadSub(MsgEvent event) {

    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window goes away; a failure is only printed, so the
        // stack removal and unregister below still run.
        try {
            if (loading != null && loading.isShowing()) {
                loading.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ActivityStack.remove(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the start request for WebSocketService repeats each time a
        // screen comes back to the front.
        isForeground = true;
        // make sure the web socket service is running
        ActivityStarter.startWithCompat(this, WebSocketService.class);

    }

    /**
     * CLEAR_TASK with NEW_TASK clears the current task, so the started activity becomes its only
     * entry.
     */
    protected void jumpActivity2(Class<?> clazz) {
        Intent intent = new Intent(this, clazz);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Same task reset as jumpActivity2, with an int under "extra" and a String under "extra1".
     */
    protected void jumpActivity2Extra(Class<?> clazz, int extra, String extra1) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra("extra", extra);
        intent.putExtra("extra1", extra1);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * CLEAR_TOP with NEW_TASK: if the target already exists in the task, the activities above it
     * are finished instead of a second copy being added.
     */
    public void jumpActivity(Class<?> clazz) {
        Intent intent = new Intent(this, clazz);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Always uses request code 1001, so onActivityResult must check for that value.
     */
    public void jumpActivityExtraForResult(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra("extra", bundle);
        startActivityForResult(intent, 1001);
    }

    /**
     * Each jumpActivityExtra overload stores under the key "extra" but with a different type
     * (Bundle, String or boolean), so the receiving screen must read it with the matching getter.
     */
    public void jumpActivityExtra(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra("extra", bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void jumpActivityExtra(Class<?> clazz, String extra) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra("extra", extra);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void jumpActivityExtra(Class<?> clazz, boolean extra) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra("extra", extra);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void jumpActivityExtra(Class<?> clazz, String extra, String extra1) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra("extra", extra);
        intent.putExtra("extra1", extra1);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * The boolean goes under "payextra" and comeFrom goes under "extra".
     */
    public void jumpActivityPayExtra(Class<?> clazz, boolean isPayWin, String comeFrom) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra("payextra", isPayWin);
        intent.putExtra("extra", comeFrom);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Always opens RechargeActivity and uses the keys "choosemodel" and "comesource", not "extra".
     */
    public void jump2PayExtra(String choosenum, String comeFrom) {
        Intent intent = new Intent(this, RechargeActivity.class);
        intent.putExtra("choosemodel", choosenum);
        intent.putExtra("comesource", comeFrom);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * No flags are set, so the target is stacked on the current task and can return a result.
     */
    public void jumpActivityForResult(Class<?> clazz, int requestCode) {
        Intent intent = new Intent(this, clazz);
        startActivityForResult(intent, requestCode);
    }

    public void jumpActivityForResultExtra(Class<?> clazz, int requestCode, String extra) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra("extra", extra);
        startActivityForResult(intent, requestCode);
    }


    /**
     * Uses the key "sourceextra" instead of "extra".
     */
    public void jumpActivitySourceExtra(Class<?> clazz, String extra) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra("sourceextra", extra);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 8:
                    String useId = (String) msg.obj;


                    if ("com.torletor.tc2.ui.activitys.ChatActivity.ChatActivity".equals(ActivityNameUtils.getActivityName(mContext))) {
                        return;
                    }
                    if ("com.torletor.tc2.ui.ExpandRecycleViewTestActivity".equals(ActivityNameUtils.getActivityName(mContext))) {
                        return;
                    }
                    break;
                default:
                    break;
            }
        }
    };


}
