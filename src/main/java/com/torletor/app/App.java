/*
 * Holds process-wide state in static fields that onCreate fills once: screen metrics, the version,
 * the logged-in user restored from the "login" preferences, the upload manager, and the IM client
 * with its message types and listeners. applyServerSetting can point uploads, IM, RTC and the
 * billing socket at another server whenever the stored setting changes. Incoming IM messages go
 * out on EventBus, and openIncomingCall also turns call invitations into the call screen. The rest
 * are static accessors: the user, kept in memory and encoded into the preferences together, and
 * per-key settings and counters read and written straight through getLoginPrefs.
 */
package com.torletor.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.common.common.AppContext;
import com.module.chatroom_zy.im.rongim.RongIMChatRoom;
import com.module.chatroom_zy.im.rongim.message.ChatroomWelcome;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.torletor.tc2.cusmsg.RXAttentionMessage;
import com.torletor.tc2.cusmsg.RXEmojiMessage;
import com.torletor.tc2.cusmsg.RXGiftMessage;
import com.torletor.tc2.cusmsg.RXLiveCloseMessage;
import com.torletor.tc2.cusmsg.RXLiveMessage;
import com.torletor.tc2.cusmsg.RXLiveTransMessage;
import com.torletor.tc2.cusmsg.RXOnlineMessage;
import com.torletor.tc2.cusmsg.RXPostVideoMessage;
import com.torletor.tc2.cusmsg.RXPushMessage;
import com.torletor.tc2.cusmsg.RXRecGiftMessage;
import com.torletor.tc2.cusmsg.RXSpaceMessage;
import com.torletor.tc2.cusmsg.RXTreeMessage;
import com.torletor.tc2.cusmsg.RXVideoMessage;
import com.torletor.tc2.cusmsg.RXVoiceMessage;
import com.torletor.tc2.cusmsg.RXVoiceTransMessage;
import com.torletor.tc2.models.LoginUser;
import com.torletor.tc2.ui.activitys.VoiceChatActivity;
import com.torletor.tc2.ui.test.LiveActivity;
import com.torletor.tc2.utils.ActivityNavigator;
import com.torletor.tc2.utils.ObjectDecoder;
import com.torletor.tc2.utils.ObjectEncoder;
import com.torletor.tc2.utils.SharedPrefsHelper;
import com.torletor.tc2.utils.sputils.SpHelper;

import org.simple.eventbus.EventBus;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import io.agora.rtc.RtcEngine;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/**
 * The Application: app-wide state, the logged-in user and the login-scoped preferences.
 */
public class App extends Application {
    public static App instance;
    public static Context appContext;
    public static Context context;
    public static Handler mainHandler;
    public static UploadManager uploadManager;
    public static LoginUser loginUser;

    /**
     * Pixel sizes read once in onCreate; statusBarHeight stays 0 when the platform has no
     * status_bar_height dimension.
     */
    public static int screenWidth;
    public static int screenHeight;
    public static int statusBarHeight;
    public static String versionName;
    public static String channelId = "";
    public static String systemLocale = "";

    // 定位结果（FetchAddressIntentService 写入）
    public static String pushToken = "";
    public static String deviceId = "";
    public static String imeiCode = "";
    public static String processNameCache = "";
    public static String channelKey = "";
    public static String unusedStringT = "";
    // 微信支付
    public static String cachedSecret = "";
    public static String cachedChannel = "";

    public static int unusedCountU;
    public static int unusedCountV;
    public static int supportBluePay;
    public static int supportCodaPay;
    public static int supportKBZ;
    public static int exitState;
    public static int touristSex;
    public static boolean appActive;
    public static boolean mainActivityAlive = true;
    /**
     * Gates openIncomingCall: while false no call screen opens, though every message is still
     * posted to EventBus.
     */
    public static boolean videoInviteEnabled;
    public static boolean spaceVideoGuideShown;
    /**
     * In-memory copy of the stored topupServerShown flag; isTopupServerShown is true if either one
     * is set.
     */
    public static boolean topupServerShown;

    /**
     * Created in onCreate or lazily by getLoginPrefs, always under the name login; every
     * login-scoped getter and setter below goes through it.
     */
    private static SharedPrefsHelper loginPrefs;
    /**
     * Returned by reference from getUserCache, so every caller reads and writes this one shared
     * map.
     */
    private static Map<String, String> userCache = new HashMap<>();
    /**
     * Reads as -1 until the first setBalance call.
     */
    private static int balance = -1;
    private static int income;
    private static int unit;

    /**
     * Points the app at the server that the setting names: SpHelper "Api.BASE_URL" (base URL of the
     * requests, the IM relay and uploads) and "Api.SOCKET" (host:port of the billing socket). Read
     * again before each request and IM connect, since the setting may be written after start.
     */
    public static void applyServerSetting() {
        SpHelper sp = SpHelper.getInstance(appContext);
        String baseUrl = sp.getString("Api.BASE_URL", "");
        // Rebuilds only when the stored value is non-empty and differs from ApiUrls.currentHost,
        // so repeated calls with an unchanged setting keep the current UploadManager and server
        // info.
        if (!TextUtils.isEmpty(baseUrl) && !baseUrl.equals(ApiUrls.currentHost)) {
            ApiUrls.currentHost = baseUrl;
            String upHost = baseUrl.replaceFirst("^https?://", "");
            uploadManager = new UploadManager(new Configuration.Builder().zone(new FixedZone(new String[]{upHost})).useHttps(baseUrl.startsWith("https://")).build());
            RongIMClient.setServerInfo(baseUrl, baseUrl);
            RtcEngine.setServerInfo(baseUrl);
        }
        String socket = sp.getString("Api.SOCKET", "");
        // lastIndexOf(':') > 0 needs a colon with at least one character before it; the last colon
        // splits host from port, e.g. host:9000 gives host and 9000.
        if (!TextUtils.isEmpty(socket) && socket.lastIndexOf(':') > 0) {
            try {
                // The port is parsed before either field is written, so a value like host: or
                // host:abc throws here and leaves both ApiUrls.host and ApiUrls.port as they were.
                int port = Integer.parseInt(socket.substring(socket.lastIndexOf(':') + 1));
                ApiUrls.host = socket.substring(0, socket.lastIndexOf(':'));
                ApiUrls.port = port;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance and appContext must be set before applyServerSetting and the other static
        // helpers, which read appContext.
        instance = this;
        appContext = getApplicationContext();
        context = appContext;
        // Globals 的静态初始化读取 AppContext.context，必须最先设置
        AppContext.setContext(this);
        mainHandler = new Handler(Looper.getMainLooper());

        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // getIdentifier returns 0 when the system has no such dimension, and the height then stays
        // 0.
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) statusBarHeight = getResources().getDimensionPixelSize(resId);
        versionName = getVersionName(this);
        systemLocale = Locale.getDefault().toString();

        // The preferences must exist before loadLoginUser, which restores the user that
        // saveLoginUser stored.
        loginPrefs = new SharedPrefsHelper(this, "login");
        loginUser = loadLoginUser();
        // A default UploadManager is made first; applyServerSetting replaces it only if a server
        // setting is stored and differs from the current host.
        uploadManager = new UploadManager();
        applyServerSetting();
        // the image pipeline behind the Drawee views (speed match) and the JSON bindings
        com.facebook.drawee.backends.pipeline.Fresco.initialize(this);

        // IM
        RongIMClient.init(this, getString(R.string.rong_app_key));
        // Each custom content class is registered so incoming messages of its type decode into it;
        // openIncomingCall depends on RXLiveTransMessage and RXVoiceTransMessage being among them.
        RongIMClient.registerMessageType(RXAttentionMessage.class);
        RongIMClient.registerMessageType(RXEmojiMessage.class);
        RongIMClient.registerMessageType(RXGiftMessage.class);
        RongIMClient.registerMessageType(RXLiveCloseMessage.class);
        RongIMClient.registerMessageType(RXLiveMessage.class);
        RongIMClient.registerMessageType(RXLiveTransMessage.class);
        RongIMClient.registerMessageType(RXOnlineMessage.class);
        RongIMClient.registerMessageType(RXPostVideoMessage.class);
        RongIMClient.registerMessageType(RXPushMessage.class);
        RongIMClient.registerMessageType(RXRecGiftMessage.class);
        RongIMClient.registerMessageType(RXSpaceMessage.class);
        RongIMClient.registerMessageType(RXTreeMessage.class);
        RongIMClient.registerMessageType(RXVideoMessage.class);
        RongIMClient.registerMessageType(RXVoiceMessage.class);
        RongIMClient.registerMessageType(RXVoiceTransMessage.class);
        // The chat-room module supplies its own list of content types, registered alongside the
        // app's.
        for (Class<? extends MessageContent> type : RongIMChatRoom.getMessageTypeList()) {
            RongIMClient.registerMessageType(type);
        }
        RongIMClient.registerMessageType(ChatroomWelcome.class);
        // 收到的消息经 EventBus 分发（MainActivity、ChatEventHandler、ActivityChatRoom 订阅）
        RongIMClient.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(Message message, int left) {
                // Every message is posted first and only then checked for a call invitation, so
                // subscribers see invitations too.
                EventBus.getDefault().post(message);
                openIncomingCall(message);
                return false;
            }
        });
        // 同一账号在其他设备登录：MainActivity 收到 MsgEvent 2 后提示并回到欢迎页
        RongIMClient.setConnectionStatusListener(status -> {
            // Other connection statuses are not forwarded.
            if (status == RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT) {
                EventBus.getDefault().post(new com.torletor.tc2.models.MsgEvent("", 2));
            }
        });
    }

    /**
     * An invitation (status -1) to a video or voice call opens the called side's screen (isSend 0)
     * with the bundle the calling side's screen is given: the channel and a conversation whose sender
     * is the caller. The caller's own name travels as targetName and photo as sendHeader.
     */
    private static void openIncomingCall(Message message) {
        MessageContent content = message.getContent();
        // Nothing opens while invitations are disabled or nobody is logged in; any message that is
        // not a status -1 live or voice invitation falls through both branches with no effect.
        if (!videoInviteEnabled || loginUser == null) return;
        Bundle bundle = new Bundle();
        Conversation conversation = new Conversation();
        conversation.setConversationType(Conversation.ConversationType.PRIVATE);
        conversation.setTargetId(message.getTargetId());
        conversation.setSenderUserId(message.getSenderUserId());
        bundle.putInt("isSend", 0);
        bundle.putParcelable("conversation", conversation);
        // A live invitation carries its channel as liveId and a voice one as voiceId; both go
        // under the same channelId key.
        if (content instanceof RXLiveTransMessage && ((RXLiveTransMessage) content).getMsgStatus() == -1) {
            RXLiveTransMessage invite = (RXLiveTransMessage) content;
            conversation.setConversationTitle(invite.getTargetName());
            conversation.setPortraitUrl(invite.getSendHeader());
            bundle.putString("channelId", invite.getLiveId());
            // Started from the application context, not from an activity.
            ActivityNavigator.startActivityWithBundle(appContext, LiveActivity.class, bundle);
        } else if (content instanceof RXVoiceTransMessage && ((RXVoiceTransMessage) content).getMsgStatus() == -1) {
            RXVoiceTransMessage invite = (RXVoiceTransMessage) content;
            conversation.setConversationTitle(invite.getTargetName());
            conversation.setPortraitUrl(invite.getSendHeader());
            bundle.putString("channelId", invite.getVoiceId());
            ActivityNavigator.startActivityWithBundle(appContext, VoiceChatActivity.class, bundle);
        }
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static String getAppLabel() {
        return appContext.getApplicationInfo().loadLabel(appContext.getPackageManager()).toString();
    }

    public static String getVersionName(Context ctx) {
        try {
            PackageInfo info = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 1 only when a connectivity service exists and its active network reports connected; 0 in
     * every other case.
     */
    public static int getNetState() {
        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() ? 1 : 0;
    }

    // ---- 登录信息 ----

    public static SharedPrefsHelper getLoginPrefs() {
        // Recreates the helper if onCreate has not set it yet, so these accessors work as long as
        // appContext is set.
        if (loginPrefs == null) loginPrefs = new SharedPrefsHelper(appContext, "login");
        return loginPrefs;
    }

    private static LoginUser loadLoginUser() {
        // A missing or empty entry, or one that fails to decode, yields null, so the app starts
        // with nobody logged in.
        String data = getLoginPrefs().getString("loginUser");
        if (TextUtils.isEmpty(data)) return null;
        try {
            return new ObjectDecoder<LoginUser>(null).decode(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void saveLoginUser(LoginUser user) {
        // The in-memory user is replaced before encoding, so it changes even if encoding or
        // writing fails; a null user writes null under loginUser.
        loginUser = user;
        try {
            getLoginPrefs().putString("loginUser", user == null ? null : new ObjectEncoder<>(user).encode());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static LoginUser getLoginUser() {
        return loginUser;
    }

    public static LoginUser getCurrentUser() {
        return loginUser;
    }

    public static Map<String, String> getUserCache() {
        return userCache;
    }

    public static void clearLogin() {
        // Clears only the user and the IM token; counters and settings in the same preferences
        // stay.
        saveLoginUser(null);
        setRongyunToken("");
    }

    public static void clearLoginInfo() {
        clearLogin();
    }

    public static void logout() {
        clearLogin();
    }

    /**
     * Returns touristSex, the same value as getVisitorSex.
     */
    public static int getLoginState() {
        return touristSex;
    }

    public static int getVisitorSex() {
        return touristSex;
    }

    /**
     * Kept in the login preferences; clearLogin overwrites it with an empty string.
     */
    public static String getRongyunToken() {
        return getLoginPrefs().getString("rongyunToken");
    }

    public static void setRongyunToken(String token) {
        getLoginPrefs().putString("rongyunToken", token);
    }

    public static int getPerfectStatus() {
        // 0 when nobody is logged in.
        return loginUser == null ? 0 : loginUser.getPerfectStatus();
    }

    public static void setPerfectStatus(int status) {
        // These setters do nothing while logged out; otherwise they change the shared user object
        // and store the whole of it again through saveLoginUser.
        if (loginUser != null) {
            loginUser.setPerfectStatus(status);
            saveLoginUser(loginUser);
        }
    }

    public static void setVipStatus(String vipStatus) {
        if (loginUser != null) {
            loginUser.setVipStatus(vipStatus);
            saveLoginUser(loginUser);
        }
    }

    public static void setVipType(int vipType) {
        if (loginUser != null) {
            loginUser.setVipType(vipType);
            saveLoginUser(loginUser);
        }
    }

    // ---- 余额、计费 ----

    public static int getBalance() {
        return balance;
    }

    public static void setBalance(int value) {
        balance = value;
    }

    public static void setIncome(int value) {
        income = value;
    }

    public static void setUnit(int value) {
        unit = value;
    }

    public static int getImCount() {
        return getLoginPrefs().getInt("imCount");
    }

    public static void setImCount(int count) {
        getLoginPrefs().putInt("imCount", count);
    }

    public static String getVideoCount() {
        return getLoginPrefs().getString("videoCount");
    }

    public static void setVideoCount(String count) {
        getLoginPrefs().putString("videoCount", count);
    }

    // ---- 资源包 ----

    public static int getResourceState() {
        return getLoginPrefs().getInt("resourceState");
    }

    public static void setResourceState(int state) {
        getLoginPrefs().putInt("resourceState", state);
    }

    /**
     * getDownload and getDownloadState both read the same resourceState key as getResourceState.
     */
    public static int getDownload() {
        return getResourceState();
    }

    public static int getDownloadState() {
        return getResourceState();
    }

    // ---- 设置项 ----

    public static String getKeyHeight() {
        return getLoginPrefs().getString("keyHeight");
    }

    public static void setKeyHeight(String height) {
        getLoginPrefs().putString("keyHeight", height);
    }

    public static String getTranslation() {
        return getLoginPrefs().getString("translation");
    }

    public static void setTranslation(String value) {
        getLoginPrefs().putString("translation", value);
    }

    public static String getOnlineStatus(String def) {
        return getLoginPrefs().getStringOrDefault("onlineStatus", def);
    }

    public static void setOnlineStatus(String value) {
        getLoginPrefs().putString("onlineStatus", value);
    }

    public static String getHideProfile(String def) {
        return getLoginPrefs().getStringOrDefault("hideProfile", def);
    }

    public static void setHideProfile(String value) {
        getLoginPrefs().putString("hideProfile", value);
    }

    public static String getSbNotifi() {
        return getLoginPrefs().getStringDefaultOne("sbNotifi");
    }

    public static void setSbNotifi(String value) {
        getLoginPrefs().putString("sbNotifi", value);
    }

    public static boolean isSpaceGuideShown() {
        // Only the exact string 1 counts as shown; a missing or any other value reads as false.
        return "1".equals(getLoginPrefs().getString("spaceGuideShown"));
    }

    public static void setSpaceGuideShown() {
        getLoginPrefs().putString("spaceGuideShown", "1");
    }

    public static boolean isTopupServerShown() {
        // markTopupServerShown sets both the field and the stored value, so either one being set
        // is enough here.
        return topupServerShown || "1".equals(getLoginPrefs().getString("topupServerShown"));
    }

    public static void markTopupServerShown() {
        topupServerShown = true;
        getLoginPrefs().putString("topupServerShown", "1");
    }

    // ---- 免费视频预览 ----

    public static int getVideoPlayCount() {
        return getLoginPrefs().getInt("videoPlayCount");
    }

    public static void incrementVideoPlayCount() {
        // Reads the stored count and writes it back one higher, e.g. 2 becomes 3.
        getLoginPrefs().putInt("videoPlayCount", getVideoPlayCount() + 1);
    }

    public static Set<String> getWatchedVideoIds() {
        return getLoginPrefs().getVideoIds();
    }

    public static void removeLoginPref(String videoId) {
        // Hands videoId to the preferences' addVideoId; getWatchedVideoIds reads the same
        // preferences through getVideoIds.
        getLoginPrefs().addVideoId(videoId);
    }
}
