package com.torletor.tc2.ui;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.common.globals.Globals;
import com.gyf.immersionbar.ImmersionBar;
import com.module.chatroom_zy.chatroom.ActivityChatRoomList;
import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.callbacks.ConfirmListener;
import com.torletor.tc2.cusmsg.RXOnlineMessage;
import com.torletor.tc2.cusmsg.RXSpaceMessage;
import com.torletor.tc2.events.IndexListener;
import com.torletor.tc2.manager.AppServicesHolder;
import com.torletor.tc2.models.CompareVideo;
import com.torletor.tc2.models.DownloadBean;
import com.torletor.tc2.models.FreeMsg;
import com.torletor.tc2.models.IMUserInfos;
import com.torletor.tc2.models.MsgEvent;
import com.torletor.tc2.models.OnlineRemind;
import com.torletor.tc2.models.SayHiStatusModel;
import com.torletor.tc2.models.WebUrlModel;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.net.api.user.UserApi;
import com.torletor.tc2.ui.activitys.ChatActivity.ChatActivity;
import com.torletor.tc2.ui.activitys.SayHiFragmentActivity;
import com.torletor.tc2.ui.activitys.SpaceActivity;
import com.torletor.tc2.ui.activitys.WelcomeActivity;
import com.torletor.tc2.ui.fragment.VideoOtherFragment;
import com.torletor.tc2.ui.test.TestHomePage;
import com.torletor.tc2.ui.test.TestLayoutHelper;
import com.torletor.tc2.ui.testmain.fragment.DaymicFragment;
import com.torletor.tc2.ui.testmain.fragment.HomeFragment;
import com.torletor.tc2.ui.testmain.fragment.MeFragmentTest;
import com.torletor.tc2.ui.testmain.fragment.MessagesFragmentTest;
import com.torletor.tc2.ui.testmain.fragment.PHFragment;
import com.torletor.tc2.upload.UploadService;
import com.torletor.tc2.utils.ActivityStack;
import com.torletor.tc2.utils.ActivityStarter;
import com.torletor.tc2.utils.BuglyLogUtil;
import com.torletor.tc2.utils.ConfigUtils;
import com.torletor.tc2.utils.DataUtil;
import com.torletor.tc2.utils.FilePaths;
import com.torletor.tc2.utils.ImageLoader2;
import com.torletor.tc2.utils.ImageSaver;
import com.torletor.tc2.utils.LanguageUtil;
import com.torletor.tc2.utils.LoginGuard;
import com.torletor.tc2.utils.Md5Utils;
import com.torletor.tc2.utils.OkGoUpdateHttpUtil;
import com.torletor.tc2.utils.PrefsUtil;
import com.torletor.tc2.utils.RongIMTools;
import com.torletor.tc2.utils.ZipUtil;
import com.torletor.tc2.utils.voice.AndroidOreoCompat;
import com.torletor.tc2.views.ChatTimePopWindow;
import com.torletor.tc2.views.CoinsChargeDialog;
import com.torletor.tc2.views.CoinsChargeLauncher;
import com.torletor.tc2.views.InviteRewardDialog;
import com.torletor.tc2.views.LoadingDialog;
import com.torletor.tc2.views.SystemHintsDialog;
import com.torletor.tc2.views.TYCardDialog;
import com.torletor.tc2.views.ZJRoundImageView;
import com.torletor.tc2.views.popup.UploadProgressDialog;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingQueue;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    private static org.aspectj.lang.JoinPoint.StaticPart onClickPointcut;
    private List<Fragment> fragments = new ArrayList<>();
    ViewPager viewPager;
    Context appContext;
    LinearLayout meTab;
    HomeFragment homeFragment;
    ActivityChatRoomList chatRoomList;
    MessagesFragmentTest messagesFragment;
    static MeFragmentTest meFragment;
    private DaymicFragment discoverFragment;
    boolean userAgreementShown = false;
    ImageView tabIcon1,tabIcon2,tabIcon3,tabIcon0,tabIcon4;
    TextView tabLabel1,tabLabel2,tabLabel3,tabLabel0,tabLabel4;
    LinearLayout homeTab;
    LinearLayout messagesTab;
    LinearLayout discoverTab;
    RelativeLayout rightTab;
    private int currentTabIndex = 0;
    LinearLayout unreadBadgeLayout;
    private int touristType;
    TextView unreadBadgeText;
    private RelativeLayout spaceEntryLayout;
    LinearLayout partyTab;
    private ImageView topTabIcon;
    private TextView topTabLabel;
    RelativeLayout spaceBubbleLayout;
    private RelativeLayout remindBubbleOne;
    private RelativeLayout remindBubbleTwo;
    private LinearLayout popupContainer;
    private DownloadBean downloadBean;
    private LoadingDialog loadingDialog;
    UploadProgressDialog progressDialog;
    private String apkUrl;
    boolean hostResolved = false;
    Random random = new Random();

    {
        new ArrayList<>();
        new TestLayoutHelper();
        new TestHomePage();
        new ArrayList<>();
        new ArrayList<>();
    }

    @Override
    public void onEventMainThreadSub(MsgEvent msgEvent) {
        if (msgEvent.getType() == 162
                || msgEvent.getType() == 112
                || msgEvent.getType() == 172) {
        } else if (msgEvent.getType() == 2) {
            SystemHintsDialog dialog = new SystemHintsDialog(this, getString(R.string.offline_info), getString(R.string.confirm), 0);
            dialog.setCancelable(false);
            dialog.setCallback(new ConfirmListener() {
                @Override
                public void onConfirm() {
                    restartToWelcome();
                }

                @Override
                public void cancel() {
                    dialog.dismiss();
                }
            });
            dialog.setCancelable(false);
            dialog.show();
        } else if (msgEvent.getType() == 89) {
            android.os.Message msg = new android.os.Message();
            msg.what = 8;
            msg.obj = msgEvent.getMsg();
            connectionHandler.sendEmptyMessageDelayed(8, 2000L);
        } else if (msgEvent.getType() == 162) {
            ChatTimePopWindow.dismissPopup();
        } else if (msgEvent.getType() == 212) {
            if (msgEvent.getType() != 212) return;
            if (!isAppForeground(this)) return;
            if (coinsChargeDialog != null) {
                coinsChargeDialog.show();
                return;
            }
            coinsChargeDialog = new CoinsChargeDialog(
                    appContext,
                    "钻石不足，请充值后再视频或语音喔",
                    appContext.getString(R.string.cancel),
                    appContext.getString(R.string.top_up),
                    0,
                    "14"
            );
            coinsChargeDialog.onEventReceived(new ConfirmListener() {
                @Override
                public void onConfirm() {
                    coinsChargeDialog.dismiss();
                    coinsChargeDialog = null;
                    CoinsChargeLauncher.startCoinsCharge(MainActivity.this, null, "4");
                }

                @Override
                public void cancel() {
                    coinsChargeDialog.dismiss();
                    coinsChargeDialog = null;
                }
            });
            coinsChargeDialog.show();
        }
    }

    @Subscriber
    public void onEventMainThread(RXOnlineMessage message) {
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        String sTemp = App.getLoginPrefs().getString("language");
        if (sTemp == null) sTemp = "";
        super.attachBaseContext(LanguageUtil.attachLanguage(newBase, sTemp));
    }

    static {
        initPointcuts();
    }

    static final void handleTabClick(final MainActivity args, final View view, org.aspectj.lang.JoinPoint thisJoinPoint) {
        switch (view.getId()) {
            case R.id.tab1: {
                ImmersionBar bar = ImmersionBar.with(args);
                bar.statusBarColor(R.color.main_status_bar);
                bar.statusBarDarkFont(true, 0.2F);
                bar.navigationBarColor(R.color.main_navigation_bar);
                bar.init();
                if (args.tabIcon0 != null) {
                    args.tabIcon0.setImageResource(R.mipmap.ic_yh_press);
                }
                if (args.tabIcon1 != null) {
                    args.tabIcon1.setImageResource(R.mipmap.ic_dt_noma);
                }
                if (args.tabIcon3 != null) {
                    args.tabIcon3.setImageResource(R.mipmap.ic_ph_nomal);
                }
                if (args.tabIcon4 != null) {
                    args.tabIcon4.setImageResource(R.mipmap.ic_me_nomal);
                }
                if (args.topTabIcon != null) {
                    args.topTabIcon.setImageResource(R.mipmap.ic_message_nomal);
                }
                args.topTabLabel.setTextColor(args.appContext.getResources().getColor(R.color.main_tab_normal));
                args.tabLabel0.setTextColor(args.appContext.getResources().getColor(R.color.main_tab_selected));
                args.tabLabel1.setTextColor(args.appContext.getResources().getColor(R.color.main_tab_normal));
                args.tabLabel3.setTextColor(args.appContext.getResources().getColor(R.color.main_tab_normal));
                args.tabLabel4.setTextColor(args.appContext.getResources().getColor(R.color.main_tab_normal));
                args.homeFragment.refresh();
                args.currentTabIndex = 0;
                args.viewPager.setCurrentItem(args.currentTabIndex, false);
                break;
            }
            case R.id.tab_yh: {
                ImmersionBar bar = ImmersionBar.with(args);
                bar.statusBarColor(R.color.main_status_bar);
                bar.statusBarDarkFont(true, 0.2F);
                bar.navigationBarColor(R.color.main_navigation_bar);
                bar.init();
                if (args.tabIcon0 != null) {
                    args.tabIcon0.setImageResource(R.mipmap.ic_yh_nomal);
                }
                if (args.tabIcon1 != null) {
                    args.tabIcon1.setImageResource(R.mipmap.ic_dt_press);
                }
                if (args.tabIcon2 != null) {
                    args.tabIcon2.setImageResource(R.mipmap.ic_ph_nomal);
                }
                if (args.tabIcon3 != null) {
                    args.tabIcon3.setImageResource(R.mipmap.ic_ph_nomal);
                }
                if (args.tabIcon4 != null) {
                    args.tabIcon4.setImageResource(R.mipmap.ic_me_nomal);
                }
                if (args.topTabIcon != null) {
                    args.topTabIcon.setImageResource(R.mipmap.ic_message_nomal);
                }
                args.topTabLabel.setTextColor(args.appContext.getResources().getColor(R.color.main_tab_normal));
                args.tabLabel0.setTextColor(args.appContext.getResources().getColor(R.color.main_tab_normal));
                args.tabLabel1.setTextColor(args.appContext.getResources().getColor(R.color.main_tab_selected));
                args.tabLabel2.setTextColor(args.appContext.getResources().getColor(R.color.main_tab_normal));
                args.tabLabel3.setTextColor(args.appContext.getResources().getColor(R.color.main_tab_normal));
                args.tabLabel4.setTextColor(args.appContext.getResources().getColor(R.color.main_tab_normal));
                args.currentTabIndex = 1;
                args.viewPager.setCurrentItem(args.currentTabIndex, false);
                args.homeFragment.onTabLeave();
                break;
            }
            case R.id.tab2: {
                ImmersionBar bar = ImmersionBar.with(args);
                bar.statusBarColor(R.color.main_status_bar);
                bar.statusBarDarkFont(true, 0.2F);
                bar.navigationBarColor(R.color.main_navigation_bar);
                bar.init();
                if (args.tabIcon0 != null) {
                    args.tabIcon0.setImageResource(R.mipmap.ic_yh_nomal);
                }
                if (args.tabIcon1 != null) {
                    args.tabIcon1.setImageResource(R.mipmap.ic_dt_noma);
                }
                if (args.tabIcon2 != null) {
                    args.tabIcon2.setImageResource(R.mipmap.ic_ph_nomal);
                }
                if (args.tabIcon3 != null) {
                    args.tabIcon3.setImageResource(R.mipmap.ic_ph_nomal);
                }
                if (args.tabIcon4 != null) {
                    args.tabIcon4.setImageResource(R.mipmap.ic_me_nomal);
                }
                if (args.topTabIcon != null) {
                    args.topTabIcon.setImageResource(R.mipmap.ic_message);
                }
                args.topTabLabel.setTextColor(args.appContext.getResources().getColor(R.color.main_tab_selected));
                args.tabLabel0.setTextColor(args.appContext.getResources().getColor(R.color.main_tab_normal));
                args.tabLabel1.setTextColor(args.appContext.getResources().getColor(R.color.main_tab_normal));
                args.tabLabel2.setTextColor(args.appContext.getResources().getColor(R.color.main_tab_normal));
                args.tabLabel3.setTextColor(args.appContext.getResources().getColor(R.color.main_tab_normal));
                args.tabLabel4.setTextColor(args.appContext.getResources().getColor(R.color.main_tab_normal));
                args.homeFragment.onTabLeave();
                args.currentTabIndex = 3;
                args.viewPager.setCurrentItem(args.currentTabIndex, false);
                break;
            }
            case R.id.tab4: {
                ImmersionBar bar = ImmersionBar.with(args);
                bar.statusBarColor(R.color.bar_white);
                bar.statusBarDarkFont(true, 0.2F);
                bar.navigationBarColor(R.color.main_navigation_bar);
                bar.init();
                if (args.tabIcon0 != null) {
                    args.tabIcon0.setImageResource(R.mipmap.ic_yh_nomal);
                }
                if (args.tabIcon1 != null) {
                    args.tabIcon1.setImageResource(R.mipmap.ic_dt_noma);
                }
                if (args.tabIcon2 != null) {
                    args.tabIcon2.setImageResource(R.mipmap.ic_ph_nomal);
                }
                if (args.tabIcon3 != null) {
                    args.tabIcon3.setImageResource(R.mipmap.ic_ph_nomal);
                }
                if (args.tabIcon4 != null) {
                    args.tabIcon4.setImageResource(R.mipmap.ic_me_press);
                }
                if (args.topTabIcon != null) {
                    args.topTabIcon.setImageResource(R.mipmap.ic_message_nomal);
                }
                args.topTabLabel.setTextColor(args.appContext.getResources().getColor(R.color.main_tab_normal));
                args.tabLabel0.setTextColor(args.appContext.getResources().getColor(R.color.main_tab_normal));
                args.tabLabel1.setTextColor(args.appContext.getResources().getColor(R.color.main_tab_normal));
                args.tabLabel2.setTextColor(args.appContext.getResources().getColor(R.color.main_tab_normal));
                args.tabLabel3.setTextColor(args.appContext.getResources().getColor(R.color.main_tab_normal));
                args.tabLabel4.setTextColor(args.appContext.getResources().getColor(R.color.main_tab_selected));
                args.homeFragment.onTabLeave();
                args.currentTabIndex = 4;
                args.viewPager.setCurrentItem(args.currentTabIndex, false);
                break;
            }
            case R.id.tab_party: {
                ImmersionBar bar = ImmersionBar.with(args);
                bar.statusBarColor(R.color.bar_white);
                bar.statusBarDarkFont(true, 0.2F);
                bar.navigationBarColor(R.color.main_navigation_bar);
                bar.init();
                if (args.tabIcon0 != null) {
                    args.tabIcon0.setImageResource(R.mipmap.ic_yh_nomal);
                }
                if (args.tabIcon1 != null) {
                    args.tabIcon1.setImageResource(R.mipmap.ic_dt_noma);
                }
                if (args.tabIcon2 != null) {
                    args.tabIcon2.setImageResource(R.mipmap.ic_dt_press);
                }
                if (args.tabIcon3 != null) {
                    args.tabIcon3.setImageResource(R.mipmap.ic_ph_nomal);
                }
                if (args.tabIcon4 != null) {
                    args.tabIcon4.setImageResource(R.mipmap.ic_me_nomal);
                }
                if (args.topTabIcon != null) {
                    args.topTabIcon.setImageResource(R.mipmap.ic_message_nomal);
                }
                args.topTabLabel.setTextColor(args.appContext.getResources().getColor(R.color.main_tab_normal));
                args.tabLabel0.setTextColor(args.appContext.getResources().getColor(R.color.main_tab_normal));
                args.tabLabel1.setTextColor(args.appContext.getResources().getColor(R.color.main_tab_normal));
                args.tabLabel2.setTextColor(args.appContext.getResources().getColor(R.color.main_tab_selected));
                args.tabLabel3.setTextColor(args.appContext.getResources().getColor(R.color.main_tab_normal));
                args.tabLabel4.setTextColor(args.appContext.getResources().getColor(R.color.main_tab_normal));
                args.currentTabIndex = 2;
                args.viewPager.setCurrentItem(args.currentTabIndex, false);
                args.homeFragment.onTabLeave();
                break;
            }
            case R.id.rl_view:
                if (args.spaceBubbleLayout.getTag() != null) {
                    args.jumpActivityExtra(SpaceActivity.class, String.valueOf(args.spaceBubbleLayout.getTag()), "0");
                }
                break;
            case R.id.ll_userinfo:
                if (args.incomingMessage != null) {
                    args.openPrivateChat(args.incomingMessage.getSenderUserId());
                }
                break;
            default:
                break;
        }
    }

    private void openPrivateChat(String senderUserId) {
        if (App.getLoginUser() == null) return;
        Map<String, String> map = new HashMap<>();
        map.put("uIds", senderUserId);
        MyRequest.sendPostRequest(ApiUrls.imUserInfosUrl, map, new MyResponseCallback<IMUserInfos.DataBean>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
            }

            @Override
            public void onSuccessList(List<IMUserInfos.DataBean> list) {
                super.onSuccessList(list);
                if (!checkVisitorPermission() || list.isEmpty()) return;
                Bundle b = new Bundle();
                Conversation c = new Conversation();
                c.setTargetId(incomingMessage.getSenderUserId());
                c.setConversationType(Conversation.ConversationType.PRIVATE);
                c.setSenderUserId(RongIMClient.getInstance().getCurrentUserId());
                c.setPortraitUrl(list.get(0).getPhoto());
                c.setConversationTitle(list.get(0).getNickName());
                b.putParcelable("conversation", c);
                jumpActivityExtra(ChatActivity.class, b);
            }
        }, IMUserInfos.DataBean.class, true);
    }

    @Subscriber
    public void onEventMainThread(Message msg) {
        refreshUnreadCount(0);
        if (msg.getContent() instanceof RXSpaceMessage) {
            String targetId = "";
            if (RongIMClient.getInstance().getCurrentUserId().equals(msg.getTargetId())) {
                targetId = msg.getSenderUserId();
            } else {
                targetId = msg.getTargetId();
            }
            if (targetId.equals("10001")) {
                pendingBubbleMessages.add(msg);
                bubbleHandler.sendEmptyMessageDelayed(1, 5000);
            }
        } else if (msg.getContent() instanceof TextMessage) {
            String targetId = "";
            if (RongIMClient.getInstance().getCurrentUserId().equals(msg.getTargetId())) {
                targetId = msg.getSenderUserId();
            } else {
                targetId = msg.getTargetId();
            }
            if (targetId.equals("10001")) {
                pendingBubbleMessages.add(msg);
                bubbleHandler.sendEmptyMessageDelayed(1, 5000);
            } else if (!targetId.equals("10001")) {
                if (targetId.equals("10000")) return;
                if (msg.getSenderUserId().equals(RongIMClient.getInstance().getCurrentUserId()))
                    return;
                incomingMessage = msg;
                showIncomingMessage();
                notifyIncomingSender("" + msg.getSenderUserId());
            }
        } else {
            String targetId = "";
            if (RongIMClient.getInstance().getCurrentUserId().equals(msg.getTargetId())) {
                targetId = msg.getSenderUserId();
            } else {
                targetId = msg.getTargetId();
            }
            if (targetId.equals("10000") || targetId.equals("10001")) return;
            if (msg.getContent() instanceof ImageMessage) {
                if (msg.getSenderUserId().equals(RongIMClient.getInstance().getCurrentUserId()))
                    return;
                incomingMessage = msg;
                showIncomingMessage();
                notifyIncomingSender("" + msg.getSenderUserId());
            } else if (msg.getContent() instanceof VoiceMessage) {
                if (msg.getSenderUserId().equals(RongIMClient.getInstance().getCurrentUserId()))
                    return;
                incomingMessage = msg;
                showIncomingMessage();
                notifyIncomingSender("" + msg.getSenderUserId());
            }
        }
    }

    Handler bubbleHandler = new SpaceBubbleHandler(this);

    private void showIncomingMessage() {
        View bubble = findViewById(R.id.ll_userinfo);
        bubble.setVisibility(View.VISIBLE);
        bubble.setOnClickListener(this);
    }

    private void notifyIncomingSender(String senderId) {
        Map<String, String> map = new HashMap<>();
        map.put("uIds", senderId);
        MyRequest.sendPostRequest(ApiUrls.imUserInfosUrl, map, new MyResponseCallback<IMUserInfos.DataBean>() {
            @Override
            public void onSuccessList(List<IMUserInfos.DataBean> list) {
                super.onSuccessList(list);
                if (list.isEmpty() || isDestroyed()) return;
                View bubble = findViewById(R.id.ll_userinfo);
                ((TextView) bubble.findViewById(R.id.tv_nickname)).setText(list.get(0).getNickName());
                Glide.with(appContext).load(ImageLoader2.getBaseUrl() + list.get(0).getPhoto()).into((ImageView) bubble.findViewById(R.id.ivPhoto));
            }
        }, IMUserInfos.DataBean.class, true);
    }

    private Message incomingMessage;
    LinkedBlockingQueue<Message> pendingBubbleMessages = new LinkedBlockingQueue<>();
    private LinkedBlockingQueue<OnlineRemind> remindQueue = new LinkedBlockingQueue<>();
    private Boolean exitPending = false;//退出

    private int resumedFlag;
    private Handler remindHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (resumedFlag == 0) {
                    remindHandler.sendEmptyMessageDelayed(0, random.nextInt(5000) + 5000);
                    return;
                }
                OnlineRemind remind;
                remind = remindQueue.poll();
                if (remind == null) return;
                if (remindBubbleOne.getTag() != null && (int) remindBubbleOne.getTag() == 0) {
                    popupContainer.setVisibility(View.VISIBLE);
                    remindBubbleOne.setTag(1);
                    final Animation animation = AnimationUtils.loadAnimation(appContext, 2130772015);
                    remindBubbleOne.setVisibility(View.VISIBLE);
                    ((TextView) remindBubbleOne.findViewById(R.id.tv_nickname)).setText(remind.getNickName());
                    if (!isDestroyed()) {
                        Glide.with(appContext).load(ImageLoader2.getBaseUrl() + remind.getPhoto()).into((ZJRoundImageView) remindBubbleOne.findViewById(R.id.ivPhoto));
                    }
                    remindBubbleOne.startAnimation(animation);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            remindBubbleOne.setTag(0);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });

                } else if (remindBubbleTwo.getTag() != null && (int) remindBubbleTwo.getTag() == 0) {
                    final Animation animation = AnimationUtils.loadAnimation(appContext, 2130772015);
                    popupContainer.setVisibility(View.VISIBLE);
                    remindBubbleTwo.setVisibility(View.VISIBLE);
                    remindBubbleTwo.setTag(1);
                    ((TextView) remindBubbleTwo.findViewById(R.id.tv_nickname)).setText(remind.getNickName());
                    if (!isDestroyed()) {
                        Glide.with(appContext).load(ImageLoader2.getBaseUrl() + remind.getPhoto()).into((ZJRoundImageView) remindBubbleTwo.findViewById(R.id.ivPhoto));
                    }
                    remindBubbleTwo.startAnimation(animation);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            remindBubbleTwo.setTag(0);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                }
                remindHandler.sendEmptyMessageDelayed(0, random.nextInt(5000) + 5000);
            }
        }
    };
    private Handler startupHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull android.os.Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            if (what == 9) {
                startupTasks();
            } else if (what == 0) {
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        // use the backup host that resolves
                        for (int i = 0; i < ApiUrls.backupHosts.length; i++) {
                            String[] hostResult = resolveHostAddresses(ApiUrls.backupHosts[i]);
                            if (hostResult != null) {
                                ApiUrls.currentHost = ApiUrls.backupHosts[i];
                                hostResolved = true;
                            }
                        }
                        if (hostResolved) {
                            startupHandler.sendEmptyMessage(9);
                        } else {
                            startupHandler.sendEmptyMessageDelayed(9, 2000);
                        }
                    }
                }.start();
            }
            viewPager.setCurrentItem(currentTabIndex, false);
        }
    };
    private CoinsChargeDialog coinsChargeDialog;
    private Handler connectionHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 9) {
                App.videoInviteEnabled = false;
            } else if (TextUtils.isEmpty(App.getRongyunToken())) {
                if (App.getLoginUser() == null) return;
                RongIMTools.loginRongIM(MainActivity.this, App.getLoginUser(), new IndexListener() {
                    @Override
                    public void onIndexChanged(int index) {
                        refreshUnreadCount(0);
                    }
                });
            } else if (RongIMClient.getInstance().getCurrentConnectionStatus() != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                RongIMTools.connectRongIM(MainActivity.this, App.getRongyunToken(), new IndexListener() {
                    @Override
                    public void onIndexChanged(int index) {
                        refreshUnreadCount(0);
                    }
                });
            }
        }
    };
    private Handler downloadRetryHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull android.os.Message msg) {
            super.handleMessage(msg);
            if (!TextUtils.isEmpty(apkUrl)) {
                downloadApk(apkUrl);
                downloadRetryHandler.sendEmptyMessageDelayed(0, 3000L);
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        resumedFlag = 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumedFlag = 1;
        connectionHandler.removeCallbacksAndMessages(null);
        connectionHandler.sendEmptyMessageDelayed(0, 500);
        refreshMeFragment();
        chatRoomList.initListData();
        if (!ConfigUtils.isConfigFresh()) ConfigUtils.refreshConfig();
        if (!userAgreementShown) {
            userAgreementShown = true;
            AppServicesHolder.appServices.dialogManager.showConfirmDialogOnce(this, WebUrlModel.userAgreementNew, "主界面提示", new UserApi.OnYes() {
                @Override
                public void yes() {
                    checkFreeMsg();
                }
            });
        } else {
            int agreeState = Globals.services.cache.getInt("主界面提示");
            if (agreeState == 1) {
                checkFreeMsg();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putInt("currentItem", currentTabIndex);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        currentTabIndex = savedInstanceState.getInt("currentItem");
    }

    private void updateTabSelection(int position) {
        switch (position) {
            default:
                break;
            case 0:
                if (tabIcon0 != null) {
                    tabIcon0.setImageResource(R.mipmap.ic_yh_press);
                }
                if (tabIcon1 != null) {
                    tabIcon1.setImageResource(R.mipmap.ic_dt_noma);
                }
                if (tabIcon2 != null) {
                    tabIcon2.setImageResource(R.mipmap.party_nomal);
                }
                if (tabIcon3 != null) {
                    tabIcon3.setImageResource(R.mipmap.ic_ph_nomal);
                }
                if (tabIcon4 != null) {
                    tabIcon4.setImageResource(R.mipmap.ic_me_nomal);
                }
                tabLabel0.setTextColor(appContext.getResources().getColor(R.color.main_tab_selected));
                tabLabel1.setTextColor(appContext.getResources().getColor(R.color.main_tab_normal));
                tabLabel2.setTextColor(appContext.getResources().getColor(R.color.main_tab_normal));
                tabLabel3.setTextColor(appContext.getResources().getColor(R.color.main_tab_normal));
                tabLabel4.setTextColor(appContext.getResources().getColor(R.color.main_tab_normal));
                break;
            case 1:
                if (tabIcon0 != null) {
                    tabIcon0.setImageResource(R.mipmap.ic_yh_nomal);
                }
                if (tabIcon1 != null) {
                    tabIcon1.setImageResource(R.mipmap.ic_dt_press);
                }
                if (tabIcon2 != null) {
                    tabIcon2.setImageResource(R.mipmap.party_nomal);
                }
                if (tabIcon3 != null) {
                    tabIcon3.setImageResource(R.mipmap.ic_ph_nomal);
                }
                if (tabIcon4 != null) {
                    tabIcon4.setImageResource(R.mipmap.ic_me_nomal);
                }
                tabLabel0.setTextColor(appContext.getResources().getColor(R.color.main_tab_normal));
                tabLabel1.setTextColor(appContext.getResources().getColor(R.color.main_tab_selected));
                tabLabel2.setTextColor(appContext.getResources().getColor(R.color.main_tab_normal));
                tabLabel3.setTextColor(appContext.getResources().getColor(R.color.main_tab_normal));
                tabLabel4.setTextColor(appContext.getResources().getColor(R.color.main_tab_normal));
                break;
            case 2:
                if (tabIcon0 != null) {
                    tabIcon0.setImageResource(R.mipmap.ic_yh_nomal);
                }
                if (tabIcon1 != null) {
                    tabIcon1.setImageResource(R.mipmap.ic_dt_noma);
                }
                if (tabIcon2 != null) {
                    tabIcon2.setImageResource(R.mipmap.party_press);
                }
                if (tabIcon3 != null) {
                    tabIcon3.setImageResource(R.mipmap.ic_ph_nomal);
                }
                if (tabIcon4 != null) {
                    tabIcon4.setImageResource(R.mipmap.ic_me_nomal);
                }
                tabLabel0.setTextColor(appContext.getResources().getColor(R.color.main_tab_normal));
                tabLabel1.setTextColor(appContext.getResources().getColor(R.color.main_tab_normal));
                tabLabel2.setTextColor(appContext.getResources().getColor(R.color.main_tab_selected));
                tabLabel3.setTextColor(appContext.getResources().getColor(R.color.main_tab_normal));
                tabLabel4.setTextColor(appContext.getResources().getColor(R.color.main_tab_normal));
                break;
            case 3:
                if (tabIcon0 != null) {
                    tabIcon0.setImageResource(R.mipmap.ic_yh_nomal);
                }
                if (tabIcon1 != null) {
                    tabIcon1.setImageResource(R.mipmap.ic_dt_noma);
                }
                if (tabIcon2 != null) {
                    tabIcon2.setImageResource(R.mipmap.party_nomal);
                }
                if (tabIcon3 != null) {
                    tabIcon3.setImageResource(R.mipmap.ic_ph_nomal);
                }
                if (tabIcon4 != null) {
                    tabIcon4.setImageResource(R.mipmap.ic_me_nomal);
                }
                tabLabel0.setTextColor(appContext.getResources().getColor(R.color.main_tab_normal));
                tabLabel1.setTextColor(appContext.getResources().getColor(R.color.main_tab_normal));
                tabLabel2.setTextColor(appContext.getResources().getColor(R.color.main_tab_normal));
                tabLabel3.setTextColor(appContext.getResources().getColor(R.color.main_tab_normal));
                tabLabel4.setTextColor(appContext.getResources().getColor(R.color.main_tab_normal));
                break;
            case 4:
                if (tabIcon0 != null) {
                    tabIcon0.setImageResource(R.mipmap.ic_yh_nomal);
                }
                if (tabIcon1 != null) {
                    tabIcon1.setImageResource(R.mipmap.ic_dt_noma);
                }
                if (tabIcon2 != null) {
                    tabIcon2.setImageResource(R.mipmap.party_nomal);
                }
                if (tabIcon3 != null) {
                    tabIcon3.setImageResource(R.mipmap.ic_ph_nomal);
                }
                if (tabIcon4 != null) {
                    tabIcon4.setImageResource(R.mipmap.ic_me_press);
                }
                tabLabel0.setTextColor(appContext.getResources().getColor(R.color.main_tab_normal));
                tabLabel1.setTextColor(appContext.getResources().getColor(R.color.main_tab_normal));
                tabLabel2.setTextColor(appContext.getResources().getColor(R.color.main_tab_normal));
                tabLabel3.setTextColor(appContext.getResources().getColor(R.color.main_tab_normal));
                tabLabel4.setTextColor(appContext.getResources().getColor(R.color.main_tab_selected));
                refreshMeFragment();
                break;
        }
    }

    private static void initPointcuts() {
        org.aspectj.runtime.reflect.Factory joinPointFactory = new org.aspectj.runtime.reflect.Factory("MainActivity.java", MainActivity.class);
        onClickPointcut = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.MainActivity", "android.view.View", "view", "", "void"), 1927);
    }

    private void checkSayHiStatus() {
        MyRequest.sendPostRequest(ApiUrls.sayHiStatusUrl, new HashMap<>(), new MyResponseCallback<SayHiStatusModel>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
            }

            @Override
            public void onSuccess(SayHiStatusModel model) {
                super.onSuccess(model);
                App.supportBluePay = model.supportBluePay;
                App.supportCodaPay = model.supportCodaPay;
                App.supportKBZ = model.supportKBZ;
                if (model.sayHiStatus == 0) {
                    ActivityStarter.start(MainActivity.this, SayHiFragmentActivity.class);
                }
            }
        }, SayHiStatusModel.class, false);
    }

    private void checkFreeMsg() {
        HashMap<String, String> map = new HashMap<>();
        MyRequest.sendPostRequest(ApiUrls.freeMsgUrl, map, new MyResponseCallback<FreeMsg>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
            }

            @Override
            public void onSuccess(FreeMsg msg) {
                super.onSuccess(msg);
                if (msg.isFlag() && App.getLoginUser() != null) {
                    checkSayHiStatus();
                }
            }
        }, FreeMsg.class, false);
    }

    private void initView() {
        viewPager = (ViewPager) findViewById(R.id.fl_content);
        homeTab = (LinearLayout) findViewById(R.id.tab1);
        messagesTab = (LinearLayout) findViewById(R.id.tab_yh);
        rightTab = (RelativeLayout) findViewById(R.id.tab3);
        unreadBadgeText = (TextView) findViewById(R.id.tvMsgCount);
        meTab = (LinearLayout) findViewById(R.id.tab4);
        partyTab = (LinearLayout) findViewById(R.id.tab_party);
        topTabLabel = (TextView) findViewById(R.id.tv_message);
        topTabIcon = (ImageView) findViewById(R.id.iv_xx);
        spaceEntryLayout = (RelativeLayout) findViewById(R.id.rl_view);
        spaceEntryLayout.setOnClickListener(this);
        spaceBubbleLayout = (RelativeLayout) findViewById(R.id.ll_att_flow);
        remindBubbleOne = (RelativeLayout) findViewById(R.id.ll_online_top);
        remindBubbleTwo = (RelativeLayout) findViewById(R.id.ll_online_butom);
        // tag 0 means the bubble is free to show the next reminder
        Integer idleTag = 0;
        remindBubbleOne.setTag(idleTag);
        remindBubbleTwo.setTag(idleTag);
        unreadBadgeLayout = (LinearLayout) findViewById(R.id.ll_message_count);
        discoverTab = (LinearLayout) findViewById(R.id.tab2);
        tabIcon1 = (ImageView) findViewById(R.id.iv_yh);
        tabIcon0 = (ImageView) findViewById(R.id.iv_tc);
        tabIcon3 = (ImageView) findViewById(R.id.iv_ph);
        tabIcon4 = (ImageView) findViewById(R.id.iv_me);
        tabIcon2 = (ImageView) findViewById(R.id.iv_party);
        tabLabel0 = (TextView) findViewById(R.id.tv_tc);
        tabLabel1 = (TextView) findViewById(R.id.tv_yh);
        tabLabel3 = (TextView) findViewById(R.id.tv_ph);
        tabLabel4 = (TextView) findViewById(R.id.tv_me);
        tabLabel2 = (TextView) findViewById(R.id.tv_party);
        findViewById(R.id.rl_parent);
        discoverTab.setOnClickListener(this);
        homeTab.setOnClickListener(this);
        messagesTab.setOnClickListener(this);
        rightTab.setOnClickListener(this);
        meTab.setOnClickListener(this);
        partyTab.setOnClickListener(this);
        if (!TextUtils.isEmpty(getIntent().getStringExtra("extra1"))) {
            new TYCardDialog(this, getIntent().getStringExtra("extra1")).show();
        }
        if (!AppServicesHolder.appServices.isModuleEnabled("MainActivity", "showParty")) {
            partyTab.setVisibility(View.GONE);
        }
    }

    private void requestResourceDownload() {
        HashMap<String, String> map = new HashMap<>();
        MyRequest.sendPostRequest(ApiUrls.resourceDownloadUrl, map, new MyResponseCallback<DownloadBean>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
            }

            @Override
            public void onSuccess(DownloadBean bean) {
                super.onSuccess(bean);
                downloadBean = bean;
                downloadResourceZip(bean.getUrl());
            }
        }, DownloadBean.class, false);
    }

    private void exitOnDoubleBack() {
        if (!exitPending) {
            exitPending = Boolean.TRUE;
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    exitPending = Boolean.FALSE;
                }
            }, 2000L);
        } else {
            App.exitState = -1;
            finish();
            ActivityStack.finishAll();
        }
    }

    public static void refreshMeFragment() {
        MeFragmentTest fragment = meFragment;
        if (fragment != null) {
            fragment.loadUserInfo();
        }
    }

    private void initFragments() {
        new VideoOtherFragment();
        discoverFragment = new DaymicFragment();
        new PHFragment();
        homeFragment = new HomeFragment();
        messagesFragment = new MessagesFragmentTest();
        new VideoOtherFragment();
        meFragment = new MeFragmentTest();
        chatRoomList = new ActivityChatRoomList();
        fragments.add(homeFragment);
        fragments.add(discoverFragment);
        fragments.add(chatRoomList);
        fragments.add(messagesFragment);
        fragments.add(meFragment);
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(5);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabSelection(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
        updateTabSelection(0);
        DataUtil.addActionRecord("HomeHotFragment");
    }

    private void startupTasks() {
        try {
            touristType = getIntent().getIntExtra("tourist", -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ActivityStack.push(this, MainActivity.class);
        PrefsUtil.putInt(this, PrefsUtil.launchFlagKey, 1);
        DataUtil.uploadActionRecords();
        try {
            startUploadService();
        } catch (Exception e) {
            // the upload service is optional at startup
        }
        try {
            checkAppUpdate();
            if (Build.VERSION.SDK_INT >= 26) {
                AndroidOreoCompat.setup(this);
            }
            if (touristType == 1 && App.getLoginUser().getSex().equals("1")) {
                checkCompareVideo();
            }
            if (App.getResourceState() == 0) {
                requestResourceDownload();
            }
            ImageSaver.saveImageFromUrl(this, "http://cdn.example/advertisements/February2020/MNKVaWIUbYUNLvEizVbH.jpg");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // select the tab that matches the current page index
        View view = new View(this);
        switch (currentTabIndex) {
            case 0:
                view.setId(R.id.tab1);
                break;
            case 1:
                view.setId(R.id.tab_yh);
                break;
            case 2:
                view.setId(R.id.tab_party);
                break;
            case 3:
                view.setId(R.id.tab2);
                break;
            case 4:
                view.setId(R.id.tab4);
                break;
            default:
                break;
        }
        onClick(view);
        if (App.getLoginUser().getVipStatus("").equals("1")) {
            Animation animation = AnimationUtils.loadAnimation(appContext, 2130772015);
            popupContainer.setVisibility(View.VISIBLE);
            remindBubbleOne.setVisibility(View.VISIBLE);
            ((TextView) remindBubbleOne.findViewById(R.id.tv_nickname)).setText(App.getLoginUser().getNickName());
            if (!isDestroyed()) {
                Glide.with(appContext).load(ImageLoader2.getBaseUrl() + App.getLoginUser().getPhoto()).into((ZJRoundImageView) remindBubbleOne.findViewById(R.id.ivPhoto));
            }
            remindBubbleOne.findViewById(R.id.ivPhoto).setOnClickListener(new VipAvatarClickListener(this));
            remindBubbleOne.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    popupContainer.setVisibility(View.GONE);
                    remindBubbleOne.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }
            });
        } else {
            loadOnlineReminds();
        }
    }

    private void startUploadService() {
        try {
            ActivityStarter.startWithCompat(this, UploadService.class);
        } catch (Exception e) {
            BuglyLogUtil.reportError(e);
            Log.e("http-info", e.getMessage());
        }
    }

    private void checkCompareVideo() {
        MyRequest.sendPostRequest(ApiUrls.compareVideoUrl, new HashMap<>(), new MyResponseCallback<CompareVideo>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
            }

            @Override
            public void onSuccess(CompareVideo video) {
                super.onSuccess(video);
                if (video.getCount() > 0) {
                    new InviteRewardDialog((Activity) appContext, 1, "" + video.getCount()).show();
                }
            }
        }, CompareVideo.class, false);
    }

    private void checkAppUpdate() {
        com.vector.update_app.UpdateAppManager.Builder builder = new com.vector.update_app.UpdateAppManager.Builder();
        builder.setActivity(this);
        builder.setUpdateUrl(ApiUrls.appUpdateUrl);
        builder.setPost(true);
        builder.setHttpManager(new OkGoUpdateHttpUtil());
        builder.setOnlyWifi();
        builder.dismissNotificationProgress();
        builder.build().update();
    }

    private void restartToWelcome() {
        App.clearLogin();
        Intent intent = new Intent(this, WelcomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private void loadOnlineReminds() {
        HashMap<String, String> map = new HashMap<>();
        MyRequest.sendPostRequest(ApiUrls.onlineRemindUrl, map, new MyResponseCallback<OnlineRemind>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                dissLoad();
            }

            @Override
            public void onSuccessList(List<OnlineRemind> list) {
                super.onSuccessList(list);
                remindQueue.addAll(list);
                remindHandler.sendEmptyMessageDelayed(0, random.nextInt(5000) + 5000);
            }
        }, OnlineRemind.class, true);
    }

    protected void downloadApk(String url) {
        RequestParams params = new RequestParams(url);
        params.setAutoRename(true);
        params.setSaveFilePath(FilePaths.updateApkPath);
        x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                downloadRetryHandler.sendEmptyMessageDelayed(0, 3000L);
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                int percent = (int) ((float) current / (float) total * 100.0F);
                progressDialog.setMessage(percent + "%");
                progressDialog.setMaxProgress((int) total);
                progressDialog.setProgress((int) current);
            }

            @Override
            public void onStarted() {
                progressDialog.show();
                downloadRetryHandler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onSuccess(File file) {
                if (Build.VERSION.SDK_INT >= 24) {
                    Uri uriForFile = FileProvider.getUriForFile(MainActivity.this, App.instance.getPackageName() + ".ht", file);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setDataAndType(Uri.fromFile(new File(FilePaths.videoDir, "update-release.apk")),
                            "application/vnd.android.package-archive");
                    startActivity(intent);
                }
                downloadRetryHandler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onWaiting() {
            }
        });
    }

    public void refreshUnreadCount(int type) {
        RongIMClient.getInstance().getTotalUnreadCount(new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer count) {
                if (count.intValue() == 0) {
                    unreadBadgeText.setVisibility(View.GONE);
                    unreadBadgeLayout.setVisibility(View.GONE);
                } else {
                    unreadBadgeText.setVisibility(View.VISIBLE);
                    unreadBadgeLayout.setVisibility(View.VISIBLE);
                    if (count.intValue() > 99) {
                        unreadBadgeText.setText("99+");
                    } else {
                        unreadBadgeText.setText("" + count);
                    }
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode code) {
            }
        });
    }

    @Override
    public boolean checkVisitorPermission() {
        return LoginGuard.checkLogin(this);
    }

    @Override
    public void dissLoad() {
        if (loadingDialog != null && !isFinishing() && !isDestroyed()) {
            loadingDialog.dismiss();
        }
    }

    public boolean requestPermissionIfNeeded(String permission, int requestCode) {
        try {
            if (ContextCompat.checkSelfPermission(this, permission) != 0) {
                ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    protected void downloadResourceZip(String url) {
        RequestParams params = new RequestParams(url);
        params.setAutoRename(true);
        params.setSaveFilePath(getFilesDir().getAbsolutePath() + File.separator);
        x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                Log.e("ResDownload",
                        "#############################max : " + (int) total + "##################progress : " + (int) current);
            }

            @Override
            public void onSuccess(File file) {
                String absolutePath = file.getAbsolutePath();
                if (Md5Utils.fileMd5(absolutePath).equalsIgnoreCase(downloadBean.getMd5())) {
                    Log.e("ResDownload", "#############################md5校验通过 : ");
                    try {
                        ZipUtil.unzip(absolutePath, getFilesDir().getAbsolutePath());
                        App.setResourceState(1);
                        EventBus.getDefault().post("DOWNLOADFINSH");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.e("ResDownload", "#############################md5校验不通过 : ");
                    requestResourceDownload();
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onWaiting() {
            }
        });
    }

    @Override
    public LoadingDialog loading(String title) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!isFinishing()) {
            loadingDialog.setTitle(title);
            loadingDialog.show();
        }
        return loadingDialog;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            requestResourceDownload();
        } else if (resultCode == 1002) {
            int position = data.getIntExtra("position", -1);
            MessagesFragmentTest fragment = messagesFragment;
            if (fragment != null) {
                fragment.onItemResult(position);
            }
            refreshUnreadCount(0);
        }
        MeFragmentTest fragment = meFragment;
        if (fragment != null) {
            fragment.onCropResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View view) {
        org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(onClickPointcut, this, this, view);
        AspectClickGapHandler.getInstance().allowClick(joinPoint);
        AspectClickGapHandler handler = AspectClickGapHandler.getInstance();
        Object[] objArr = {this, view, joinPoint};
        handler.handleClick(new MainActivityClickClosure(objArr).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= 21) {
            try {
                getWindow().setNavigationBarColor(-16777216);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_testtest);
        if (isContinueRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
        popupContainer = (LinearLayout) findViewById(R.id.ll_use_photo);
        if (requestPermissionIfNeeded(Manifest.permission.RECORD_AUDIO, 22) && requestPermissionIfNeeded(Manifest.permission.CAMERA, 23)) {
            requestPermissionIfNeeded(Manifest.permission.WRITE_EXTERNAL_STORAGE, 44);
        }
        appContext = this;
        try {
            initView();
            initFragments();
        } catch (Exception e) {
            e.printStackTrace();
        }
        startupHandler.sendEmptyMessage(9);
        ImmersionBar bar = ImmersionBar.with(this);
        bar.statusBarColor(R.color.main_status_bar);
        bar.statusBarDarkFont(true, 0.2F);
        bar.navigationBarColor(R.color.main_navigation_bar);
        bar.init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        connectionHandler.removeMessages(0);
        Dialog dialog = loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            loadingDialog.dismiss();
        }
        App.mainActivityAlive = false;
        startupHandler.removeCallbacksAndMessages(null);
        remindHandler.removeCallbacksAndMessages(null);
        if (fragments.contains(meFragment)) meFragment = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitOnDoubleBack();
        }
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            int type = intent.getIntExtra("type", 0);
            if (type == 2) {
                updateTabSelection(1);
                currentTabIndex = 1;
                viewPager.setCurrentItem(currentTabIndex, false);
            } else if (type == 3) {
                updateTabSelection(2);
                currentTabIndex = 2;
                viewPager.setCurrentItem(currentTabIndex, false);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != 22) {
            if (requestCode != 23) {
                if (requestCode == 44) {
                    requestPermissionIfNeeded(Manifest.permission.WRITE_EXTERNAL_STORAGE, 23);
                }
            } else if (grantResults.length > 0 && grantResults[0] == 0) {
                requestPermissionIfNeeded(Manifest.permission.WRITE_EXTERNAL_STORAGE, 23);
            }
        } else if (grantResults.length > 0 && grantResults[0] == 0) {
            requestPermissionIfNeeded(Manifest.permission.CAMERA, 23);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public boolean isAppForeground(Context context) {
        List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                .getRunningTasks(1);
        return !runningTasks.isEmpty()
                && runningTasks.get(0).topActivity.getClassName().equals("com.torletor.tc2.ui.MainActivity");
    }

    public String[] resolveHostAddresses(String host) {
        String[] addresses = null;
        try {
            InetAddress[] allByName = InetAddress.getAllByName(host);
            if (allByName != null && allByName.length > 0) {
                addresses = new String[allByName.length];
                if (allByName.length > 0) {
                    addresses[0] = allByName[0].getHostAddress();
                }
            }
            return addresses;
        } catch (UnknownHostException e) {
            e.printStackTrace();
            return null;
        }
    }

}
