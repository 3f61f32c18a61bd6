// Stand-in for Agora RTC 3.x (not served by any registry): RtcEngine with the members the code calls.
// RTC media is a device and a remote service: nothing is captured, sent or played. The channels are
// kept by the server replacement (its /rtc/ paths, at the base URL setServerInfo names): joining a
// channel reports onJoinChannelSuccess, then, while in it, the engine asks every 500 ms who else is
// there and reports each user who comes (onUserJoined, onFirstRemoteAudioFrame and, with video
// enabled, onFirstRemoteVideoDecoded) or goes (onUserOffline), and the user count every 2 s
// (onRtcStats); leaving reports onLeaveChannel. Callbacks run on the main thread. Without a server
// the channel has only this user. Every other setting is accepted and answers 0 (success), and a
// renderer view is a plain SurfaceView.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import io.agora.rtc.video.BeautyOptions;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.Random;
import java.util.Set;

public class RtcEngine {
    private static RtcEngine instance;
    private static volatile String server;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile IRtcEngineEventHandler handler;
    private volatile String channel;
    private volatile int selfUid;
    private volatile boolean videoEnabled;
    private volatile Thread poller;

    private RtcEngine() {
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (instance == null) {
            instance = new RtcEngine();
        }
        instance.handler = handler;
        return instance;
    }

    /** Not an SDK member: the base URL of the server that keeps the channels (the app's server setting). */
    public static void setServerInfo(String baseUrl) {
        server = baseUrl == null || baseUrl.isEmpty() ? null
                : baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl;
    }

    /** Destroying the engine leaves its channel, as the SDK does. */
    public static synchronized void destroy() {
        if (instance != null && instance.channel != null) {
            final String left = instance.channel;
            final int uid = instance.selfUid;
            instance.poller = null;
            instance.channel = null;
            new Thread(() -> post("/rtc/leave", "channel", left, "uid", String.valueOf(uid)), "rtc-leave").start();
        }
        instance = null;
    }

    /** An uid of 0 lets the engine pick one, as the SDK does. */
    public int joinChannel(String token, final String channelName, String optionalInfo, int optionalUid) {
        final int uid = optionalUid != 0 ? optionalUid : new Random().nextInt(Integer.MAX_VALUE) + 1;
        final IRtcEngineEventHandler h = handler;
        channel = channelName;
        selfUid = uid;
        if (server == null) {
            mainHandler.post(() -> {
                if (h != null) {
                    h.onJoinChannelSuccess(channelName, uid, 0);
                }
            });
            return 0;
        }
        Thread thread = new Thread(() -> watch(channelName, uid), "rtc-channel");
        thread.setDaemon(true);
        poller = thread;
        thread.start();
        return 0;
    }

    /** Joins on the server, then reports who comes and goes until this engine leaves the channel. */
    private void watch(final String channelName, final int uid) {
        JSONObject joined = post("/rtc/join", "channel", channelName, "uid", String.valueOf(uid));
        mainHandler.post(() -> {
            IRtcEngineEventHandler h = handler;
            if (h != null) {
                h.onJoinChannelSuccess(channelName, uid, 0);
            }
        });
        Set<Integer> others = new LinkedHashSet<>();
        JSONObject members = joined;
        for (int tick = 0; poller == Thread.currentThread(); tick++) {
            if (members != null) {
                JSONArray users = members.getJSONArray("users");
                final Set<Integer> now = new LinkedHashSet<>();
                for (int i = 0; users != null && i < users.size(); i++) {
                    if (users.getIntValue(i) != uid) {
                        now.add(users.getIntValue(i));
                    }
                }
                for (final Integer other : now) {
                    if (others.add(other)) {
                        mainHandler.post(() -> {
                            IRtcEngineEventHandler h = handler;
                            if (h != null && poller != null) {
                                h.onUserJoined(other, 0);
                                h.onFirstRemoteAudioFrame(other, 0);
                                if (videoEnabled) {
                                    h.onFirstRemoteVideoDecoded(other, 640, 360, 0);
                                }
                            }
                        });
                    }
                }
                for (final Integer other : new LinkedHashSet<>(others)) {
                    if (!now.contains(other)) {
                        others.remove(other);
                        mainHandler.post(() -> {
                            IRtcEngineEventHandler h = handler;
                            if (h != null && poller != null) {
                                h.onUserOffline(other, 0);
                            }
                        });
                    }
                }
                if (tick % 4 == 0) {
                    final IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
                    stats.users = now.size() + 1;
                    mainHandler.post(() -> {
                        IRtcEngineEventHandler h = handler;
                        if (h != null && poller != null) {
                            h.onRtcStats(stats);
                        }
                    });
                }
            }
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                return;
            }
            if (poller == Thread.currentThread()) {
                members = post("/rtc/poll", "channel", channelName);
            }
        }
    }

    public int leaveChannel() {
        if (channel == null) {
            return 0;
        }
        final IRtcEngineEventHandler h = handler;
        final IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        final String left = channel;
        final int uid = selfUid;
        channel = null;
        poller = null;
        if (server != null) {
            new Thread(() -> post("/rtc/leave", "channel", left, "uid", String.valueOf(uid)), "rtc-leave").start();
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (h != null) {
                    h.onLeaveChannel(stats);
                }
            }
        });
        return 0;
    }

    /** A form POST to the server; the answer's data, or null when it fails. */
    private static JSONObject post(String path, String... keyValues) {
        String base = server;
        if (base == null) {
            return null;
        }
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                body.append(body.length() == 0 ? "" : "&").append(keyValues[i]).append('=')
                        .append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setConnectTimeout(5000);
            c.setReadTimeout(5000);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
            try (InputStream in = c.getResponseCode() >= 400 ? c.getErrorStream() : c.getInputStream()) {
                JSONObject answer = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                return answer != null && answer.getIntValue("code") == 200 ? answer.getJSONObject("data") : null;
            }
        } catch (Exception e) {
            return null;
        }
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int enableVideo() {
        videoEnabled = true;
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        return 0;
    }

    public int setupLocalVideo(VideoCanvas local) {
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas remote) {
        return 0;
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    public int setClientRole(int role) {
        return 0;
    }

    public int enableWebSdkInteroperability(boolean enabled) {
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        return 0;
    }

    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        return 0;
    }

    public int enableInEarMonitoring(boolean enabled) {
        return 0;
    }

    public int setInEarMonitoringVolume(int volume) {
        return 0;
    }

    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
        return 0;
    }

    public int pauseAudioMixing() {
        return 0;
    }

    public int resumeAudioMixing() {
        return 0;
    }

    public int setBeautyEffectOptions(boolean enabled, BeautyOptions options) {
        return 0;
    }

    public int switchCamera() {
        return 0;
    }
}
