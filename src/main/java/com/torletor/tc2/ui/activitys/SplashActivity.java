/*
 * Runs the launch screen: it forces Simplified Chinese resources, shows the splash layout and
 * waits one second. It then fetches remote config and routes by the integer man_type in the
 * UserLoginMode config to the main screen, the mobile-login screen or the profile-setup screen.
 * Two routes first log in through loginWithPhone, a static helper that other activities can call
 * with their own phone and code. Each successful route ends in launchAndFinish, which hides the
 * loading dialog and closes the splash.
 */
package com.torletor.tc2.ui.activitys;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.module.login_ms.ActivityMobileLogin;
import com.module.login_ms.ActivityMobileLoginSetUserInfo;
import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.app.MatchConstants;
import com.torletor.app.R;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.callbacks.ConfirmListener;
import com.torletor.tc2.manager.AppServicesHolder;
import com.torletor.tc2.models.ConfigModel;
import com.torletor.tc2.models.LoginUser;
import com.torletor.tc2.models.WebUrlModel;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.ui.MainActivity;
import com.torletor.tc2.utils.ConfigUtils;
import com.torletor.tc2.utils.StringUtils;
import com.torletor.tc2.views.SystemHintsDialog;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SplashActivity extends BaseActivity {
    /**
     * Shows a loading dialog, then posts a login with sex fixed to "1" plus the given phone and
     * code, which checkLoginAndRoute passes as null. The runnable runs only after the user is
     * saved, and it becomes responsible for hiding the loading dialog.
     */
    public static void loginWithPhone(BaseActivity baseActivity, Runnable runnable, String phone, String code) {
        baseActivity.loading(baseActivity.getString(R.string.logging_in));
        Map<String, String> params = new HashMap<>();
        params.put("sex", "1");
        params.put("phone", phone);
        params.put("code", code);
        MyRequest.sendPostRequest(ApiUrls.LOGIN, params, new MyResponseCallback<LoginUser>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                baseActivity.dissLoad();
                Toasty.error(baseActivity.mContext, e.getMsg(), 200).show();
            }

            @Override
            public void onSuccess(LoginUser loginUser) {
                if (loginUser != null) {
                    // A returned user whose sex is not "1" is not saved. A download dialog is
                    // shown instead and the runnable never runs, so the caller's navigation does
                    // not happen.
                    if (!loginUser.getSex().equals("1")) {
                        final SystemHintsDialog dialog = new SystemHintsDialog(baseActivity.mContext,
                                "你是主播，请重新下载主播包", baseActivity.mContext.getString(R.string.cancel),
                                baseActivity.mContext.getString(R.string.download), 0);
                        dialog.setCallback(new ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                Uri content_url = Uri.parse("http://www.app.example/app/");
                                intent.setData(content_url);
                                baseActivity.startActivity(intent);
                            }
                            @Override
                            public void cancel() {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                        return;
                    }
                    App.saveLoginUser(loginUser);
                    MatchConstants.startAge = WebUrlModel.pageSize;
                    runnable.run();
                } else {
                    baseActivity.dissLoad();
                    Toasty.error(baseActivity.mContext, "login error", 1, false).show();
                }
            }

        }, LoginUser.class, false);
    }

    /**
     * Overwrites the locale on this activity's resources. onCreate calls it before setContentView
     * so the splash layout inflates with Chinese strings.
     */
    private void setLocale(Locale locale) {
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, metrics);
    }

    /**
     * Marks every launched screen with tourist=1, then hides any loading dialog and finishes so
     * Back does not return to the splash.
     */
    private void launchAndFinish(Intent intent) {
        intent.putExtra("tourist", 1);
        startActivity(intent);
        dissLoad();
        finish();
    }

    private void checkLoginAndRoute() {
        // Read before the config request, so case 2 routes on a user saved in an earlier session,
        // not on a new login.
        final LoginUser user = App.getLoginUser();
        ConfigUtils.fetchConfig(new MyResponseCallback<ConfigModel>() {
            @Override
            public void onFailure(MyException e) {
                // On a config failure the user sees a toast, and the splash closes itself after
                // 2000 ms without opening another screen.
                Toasty.info(mContext, "请求失败", 1, false).show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 2000);
            }

            @Override
            public void onSuccess(ConfigModel configModel) {
                final JSONObject configObj = JSON.parseObject(AppServicesHolder.appServices.requestConfig.getConfig("UserLoginMode"));
                // A one-element array lets the lambdas below assign the intent, since captured
                // locals must be effectively final.
                final Intent[] intent = {null};
                // A man_type other than 1, 2 or 3 matches no case, so no screen is launched and
                // the splash stays open.
                switch (configObj.getIntValue("man_type")) {
                    case 2:
                        // For example, a stored 11-character phone with completion status 0 goes
                        // to MainActivity. A 10-character phone, an empty phone or status 1 goes
                        // to ActivityMobileLogin.
                        if (user != null && StringUtils.isNotEmpty(user.getPhone()) && user.getPhone().length() >= 11
                                && user.getNewCompleteStatus() == 0) {
                            intent[0] = new Intent(mContext, MainActivity.class);
                            launchAndFinish(intent[0]);
                        } else {
                            intent[0] = new Intent(mContext, ActivityMobileLogin.class);
                            launchAndFinish(intent[0]);
                        }
                        break;
                    case 1:
                        loginWithPhone(SplashActivity.this, () ->  {
                            intent[0] = new Intent(mContext, MainActivity.class);
                            launchAndFinish(intent[0]);
                        }, null, null);
                        break;
                    case 3:
                        loginWithPhone(SplashActivity.this, () -> {
                            // Re-reads the login user because loginWithPhone has just saved a new
                            // one. Status 0 goes to the main screen; a null user or any other
                            // status goes to profile setup.
                            final LoginUser user1 = App.getLoginUser();
                            if (user1 != null && user1.getNewCompleteStatus() == 0) {
                                intent[0] = new Intent(mContext, MainActivity.class);
                                launchAndFinish(intent[0]);
                            } else {
                                intent[0] = new Intent(mContext, ActivityMobileLoginSetUserInfo.class);
                                launchAndFinish(intent[0]);
                            }
                        }, null, null);
                        break;
                }
            }
        });
    }

    public void startFlow() {
        checkLoginAndRoute();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLocale(Locale.SIMPLIFIED_CHINESE);
        fullScreen();
        setContentView(R.layout.splash);
        // The online status is set to "0" straight away, before the delayed flow begins.
        new Handler().postDelayed(() -> startFlow(), 1000);
        App.setOnlineStatus("0");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
