/*
 * Settings screen for the logged-in user. onCreate binds the layout's views through ButterKnife
 * and xUtils, then initView fills the switches and labels from App's stored login user and
 * preferences and attaches listeners. Changing the voice or video switch posts to the server,
 * while the video invite and notification switches only update local App state. Row taps open
 * other screens, the update check, the cache-clearing dialog or the logout confirmation, which
 * comes back through LogoutDialogListener to logout. Help, about-us and team pages open straight
 * from WebUrlModel when their URL is set, and otherwise after a config fetch.
 */
package com.torletor.tc2.ui.activitys;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.manager.AppServicesHolder;
import com.torletor.tc2.models.ConfigModel;
import com.torletor.tc2.models.HttpResult;
import com.torletor.tc2.models.WebUrlModel;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.utils.CacheUtils;
import com.torletor.tc2.utils.ConfigUtils;
import com.torletor.tc2.utils.OkGoUpdateHttpUtil;
import com.torletor.tc2.views.CommonWhiteTitle;
import com.torletor.tc2.views.SystemHintsDialog;
import com.torletor.tc2.views.dialogs.DialogHelper;
import com.suke.widget.SwitchButton;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.Map;

import org.xutils.x;

/**
 * 我的设置
 *
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.common_title)
    CommonWhiteTitle commonTitle;
    @BindView(R.id.ll_logout)
    LinearLayout llLogout;
    @BindView(R.id.ll_voice)
    LinearLayout llVoice;
    @BindView(R.id.ll_video_invite)
    LinearLayout llVideoInvite;
    @BindView(R.id.ll_video)
    LinearLayout llVideo;
    @BindView(R.id.sb_voice)
    SwitchButton sbVoice;
    @BindView(R.id.sb_video_invite)
    SwitchButton sbVideoInvite;
    @BindView(R.id.sb_video)
    SwitchButton sbVideo;
    @BindView(R.id.sb_notifi)
    SwitchButton sbNotifi;
    @BindView(R.id.ll_password)
    LinearLayout llPassword;
    @BindView(R.id.ll_privacy)
    LinearLayout llPrivacy;
    @BindView(R.id.ll_help)
    LinearLayout llHelp;
    @BindView(R.id.ll_about_us)
    LinearLayout llAboutUs;
    @BindView(R.id.ll_team)
    LinearLayout llTeam;
    @BindView(R.id.ll_security)
    LinearLayout llSecurity;
    @BindView(R.id.tvsecurity)
    TextView tvsecurity;
    @BindView(R.id.ll_up)
    LinearLayout llUp;
    @BindView(R.id.iv_version)
    TextView ivVersion;


    @BindView(R.id.ll_lan_set)
    LinearLayout mLLlanSet;


    @BindView(R.id.tv_lan)
    TextView mTvLanuage;

    /**
     * Display names indexed by the language position stored under "lang_position"; initView uses
     * that position directly as an array index, so it must fall between 0 and 5.
     */
    private String[] languageNames = {"English", "မြန်မာ", "indonesia", "Melayu", "Filipino", "हिन्दी"};


    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.colorPrimaryDark);
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.navigationBarColor(R.color.base_background);
        immersionBar.init();
        // Binding must happen before initView, which dereferences the bound fields at once; with
        // the order swapped those fields would still be null.
        ButterKnife.bind(this);
        x.view().inject(this);

        initView();
    }

    /**
     * Posts one switch change to setSwitchStatus, with type "1" for voice and any other type (the
     * video switch sends "2") for video. The new status is written to App.loginUser and persisted
     * only after the server accepts it, so a failed request leaves the saved user unchanged.
     */
    private void updateSwitchSetting(final String status, final String type) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("status", status);
        map.put("type", type);
        MyRequest.sendPostRequest(ApiUrls.setSwitchStatus, map, new MyResponseCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult httpResult) {
                super.onSuccess(httpResult);
                if ("1".equals(type)) {
                    App.loginUser.setSupportVoice(status);
                    App.saveLoginUser(App.loginUser);
                } else {
                    App.loginUser.setSupportVideo(status);
                    App.saveLoginUser(App.loginUser);
                }
            }

            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                Toasty.error(mContext, e.getMsg(), 200, false).show();
                // Only the voice switch is flipped back on failure: a request of "1" sets it
                // unchecked and a request of "0" sets it checked; the video switch keeps whatever
                // the user chose.
                if ("1".equals(type)) {
                    sbVoice.setChecked(!"1".equals(status));
                }
            }
        }, HttpResult.class, false);
    }

    private void initView() {

        commonTitle.setTitleText(getResources().getString(R.string.action_settings));
        commonTitle.setActivity(this);
        llLogout.setOnClickListener(this);
        llPassword.setOnClickListener(this);

        // Any exception while reading the login user or stored flags is printed, and the remaining
        // initial states are skipped, leaving those views as the layout defined them; the
        // listeners below are still attached because they sit outside this block.
        try {
            // A sex of "0" hides the invite and privacy rows and any other value shows them; the
            // voice and video rows are hidden in both branches.
            if ("0".equals(App.getLoginUser().getSex())) {
                llVideo.setVisibility(View.GONE);
                llVoice.setVisibility(View.GONE);
                llVideoInvite.setVisibility(View.GONE);
                llPrivacy.setVisibility(View.GONE);
            } else {
                llVideo.setVisibility(View.GONE);
                llVoice.setVisibility(View.GONE);
                llVideoInvite.setVisibility(View.VISIBLE);
                llPrivacy.setVisibility(View.VISIBLE);
            }

            // Both branches hide the security label and the password row, so the user type does
            // not change what is shown here.
            if (App.getLoginUser().getType() == 0) {
                tvsecurity.setVisibility(View.GONE);
                llPassword.setVisibility(View.GONE);
            } else {
                tvsecurity.setVisibility(View.GONE);
                llPassword.setVisibility(View.GONE);
            }
            // The invite switch is on only when the stored online status is exactly "1".
            if (App.getOnlineStatus("0").equals("1")) {
                sbVideoInvite.setChecked(true);
            } else {
                sbVideoInvite.setChecked(false);
            }
            // For the three switches below, any value other than "0", null included, shows the
            // switch as on; for example a supportVoice of null gives a checked voice switch.
            if ("0".equals(App.getLoginUser().getSupportVoice())) {
                sbVoice.setChecked(false);
            } else {
                sbVoice.setChecked(true);
            }
            if ("0".equals(App.getLoginUser().getSupportVideo())) {
                sbVideo.setChecked(false);
            } else {
                sbVideo.setChecked(true);
            }
            if ("0".equals(App.getSbNotifi())) {
                sbNotifi.setChecked(false);
            } else {
                sbNotifi.setChecked(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Listeners are attached only after the initial setChecked calls, so restoring the saved
        // states above cannot trigger a server update or overwrite stored settings.
        sbVideo.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                updateSwitchSetting(isChecked ? "1" : "0", "2");
            }
        });
        // The invite switch only changes the locally stored online status and sends no request.
        sbVideoInvite.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    App.setOnlineStatus("1");
                } else {
                    App.setOnlineStatus("0");
                }

            }
        });
        sbVoice.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                updateSwitchSetting(isChecked ? "1" : "0", "1");
            }
        });
        // Stores the notification choice locally as "1" or "0", the same values read back above.
        sbNotifi.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                App.setSbNotifi(isChecked ? "1" : "0");

            }
        });


        // The update row gets its own listener class, which calls checkUpdate; llLogout and
        // llPassword go through onClick instead.
        llUp.setOnClickListener(new UpdateClickListener(this));
        ivVersion.setText("" + App.versionName);
// The stored position picks the label from languageNames; it is read outside the try block above,
// so errors here are not caught by it.
int position=App.getLoginPrefs().getInt("lang_position");
mTvLanuage.setText(languageNames[position]);

    }

    /**
     * Asks the update library to check ApiUrls.checkVersion with a POST through
     * OkGoUpdateHttpUtil. Only the no-new-version outcome is overridden, showing a toast; every
     * other result is left to UpdateCallback's own handling. Called from UpdateClickListener.
     */
    final void checkUpdate() {

        UpdateAppManager.Builder manage = new UpdateAppManager.Builder();
        manage.setActivity(SettingActivity.this);
        manage.setUpdateUrl(ApiUrls.checkVersion);
        manage.setPost(true);
        manage.setHttpManager(new OkGoUpdateHttpUtil());
        manage.setOnlyWifi();
        manage.dismissNotificationProgress();
        manage.build().checkNewApp(new UpdateCallback() {
            @Override
            public void noNewApp(String msg) {
                Toast.makeText(SettingActivity.this, "已经是最新的版本", Toast.LENGTH_SHORT).show();
            }


        });

    }

    /**
     * Runs after the user confirms in the logout dialog. Login data is cleared before the welcome
     * screen starts, and NEW_TASK with CLEAR_TASK removes every activity in the task, so Back
     * cannot return to a screen of the logged-out user.
     */
    final void logout() {
        App.clearLoginInfo();
        Intent intent = new Intent(this, WelcomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Bound by the view binding to the clear-cache row. The size is computed synchronously on the
     * calling thread, so the loading indicator is shown and dismissed around it; the empty case
     * depends on CacheUtils formatting an empty cache as exactly "0KB".
     */
    @OnClick(R.id.ll_clear)
    public void clear() {
        loading( "请稍等");
        String cacheSize = CacheUtils.getTotalCacheSize(this);
        dissLoad();
        if ("0KB".equals(cacheSize)) {
            Toasty.normal(mContext, "没有发现缓存数据。 很干净了哦").show();

        } else {
            AlertDialog.Builder builder = AppServicesHolder.appServices.dialogManager.createBuilder(this);
            builder.setTitle("清除缓存");
            builder.setMessage("您有" + CacheUtils.getTotalCacheSize(this) + "缓存，是否清除？");
            builder.setNegativeButton("取消", (dialog, which) -> {
                dialog.dismiss();
            });
            // Clearing also runs synchronously between loading and dissLoad; the dialog itself
            // closes through AlertDialog's default button handling.
            builder.setPositiveButton("继续",
                    (dialog, which) -> {
                        loading( "请稍等");
                        CacheUtils.clearCache(this);
                        dissLoad();
                    });
            builder.setCancelable(true);
            builder.show();

        }

    }

    /**
     * Handles only the logout and password rows, whose listeners are set in initView; other ids
     * fall through without effect.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ll_logout:
                // The listener receives the dialog itself so that both confirm and cancel can
                // dismiss it; confirm then calls logout.
                SystemHintsDialog dialogS = new SystemHintsDialog(this, getString(R.string.are_you_sure), getString(R.string.cancel), getString(R.string.confirm), 0);
                dialogS.setCallback(new LogoutDialogListener(this, dialogS));
                dialogS.show();
                break;
            case R.id.ll_password:
                jumpActivity(ResetPwdActivity.class);
                break;

        }

    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    /**
     * Opens the user agreement page from WebUrlModel; bound through the view binding to the
     * user_agreement view.
     */
    @OnClick(R.id.user_agreement)
    void xieyi() {

        DialogHelper.openWebPage(this, WebUrlModel.userAgreementNew, null);
    }

    /**
     * Each page row uses its WebUrlModel URL directly when it is non-empty. When it is empty,
     * fetchConfig runs and, on success, the same static field is read again, so the page opened is
     * whatever that field holds after the fetch; on failure an error toast shows and nothing
     * opens.
     */
    @OnClick({R.id.ll_help, R.id.ll_about_us, R.id.ll_team, R.id.ll_lan_set})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_lan_set:
               startActivity(new Intent(mContext,LanaguageSetActivity.class));
                break;
            case R.id.ll_help:
                if (!TextUtils.isEmpty(WebUrlModel.helpUrl)) {
                    jumpActivityExtra(BrowserActivity.class, WebUrlModel.helpUrl, getString(R.string.help));

                } else {
                    ConfigUtils.fetchConfig(new MyResponseCallback<ConfigModel>() {
                        @Override
                        public void onSuccess(ConfigModel httpResult) {
                            super.onSuccess(httpResult);
                            jumpActivityExtra(BrowserActivity.class, WebUrlModel.helpUrl, getString(R.string.help));
                        }

                        @Override
                        public void onFailure(MyException e) {
                            super.onFailure(e);
                            Toasty.error(mContext, e.getMsg(), 200, false).show();
                        }
                    });
                }


                break;
            case R.id.ll_about_us:
                if (!TextUtils.isEmpty(WebUrlModel.aboutUs)) {
                    jumpActivityExtra(BrowserActivity.class, WebUrlModel.aboutUs, getString(R.string.about_us));

                } else {
                    ConfigUtils.fetchConfig(new MyResponseCallback<ConfigModel>() {
                        @Override
                        public void onSuccess(ConfigModel httpResult) {
                            super.onSuccess(httpResult);
                            jumpActivityExtra(BrowserActivity.class, WebUrlModel.aboutUs, getString(R.string.about_us));
                        }

                        @Override
                        public void onFailure(MyException e) {
                            super.onFailure(e);
                            Toasty.error(mContext, e.getMsg(), 200, false).show();
                        }
                    });
                }
                break;
            case R.id.ll_team:
                if (!TextUtils.isEmpty(WebUrlModel.registUrl)) {
                    jumpActivityExtra(BrowserActivity.class, WebUrlModel.registUrl, getString(R.string.all_team));

                } else {
                    ConfigUtils.fetchConfig(new MyResponseCallback<ConfigModel>() {
                        @Override
                        public void onSuccess(ConfigModel httpResult) {
                            super.onSuccess(httpResult);
                            jumpActivityExtra(BrowserActivity.class, WebUrlModel.registUrl, getString(R.string.all_team));
                        }

                        @Override
                        public void onFailure(MyException e) {
                            super.onFailure(e);
                            Toasty.error(mContext, e.getMsg(), 200, false).show();
                        }
                    });
                }
                break;
        }
    }

}
