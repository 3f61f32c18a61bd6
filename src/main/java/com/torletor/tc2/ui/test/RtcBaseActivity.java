package com.torletor.tc2.ui.test;

import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.SurfaceView;

import androidx.fragment.app.FragmentActivity;

import com.torletor.app.R;
import com.torletor.tc2.manager.AppServicesHolder;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.BeautyOptions;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

/**
 * Base of the video call screen (LiveActivity). It creates the RTC engine with the app's key, keeps
 * the call's channel settings and the per-user stats, makes the video views, and hands the engine's
 * events on to the screen through the on* methods below, which do nothing here.
 */
public abstract class RtcBaseActivity extends FragmentActivity {
    private static final String TAG = "RtcBaseActivity";
    private RtcEngine rtcEngine;
    private final RtcConfig rtcConfig = new RtcConfig();
    private final StatsManager statsManager = new StatsManager();
    private final SparseArray<SurfaceView> renderViews = new SparseArray<>();

    // The engine calls back on its own thread; the screen posts UI work itself.
    private final IRtcEngineEventHandler eventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            RtcBaseActivity.this.onJoinChannelSuccess(channel, uid, elapsed);
        }

        @Override
        public void onLeaveChannel(RtcStats stats) {
            RtcBaseActivity.this.onLeaveChannel(stats);
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            RtcBaseActivity.this.onUserJoined(uid, elapsed);
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            RtcBaseActivity.this.onUserOffline(uid, reason);
        }

        @Override
        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
            RtcBaseActivity.this.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
        }

        @Override
        public void onRtcStats(RtcStats stats) {
            RtcBaseActivity.this.onRtcStats(stats);
        }

        @Override
        public void onLocalVideoStats(LocalVideoStats stats) {
            RtcBaseActivity.this.onLocalVideoStats(stats);
        }

        @Override
        public void onRemoteVideoStats(RemoteVideoStats stats) {
            RtcBaseActivity.this.onRemoteVideoStats(stats);
        }

        @Override
        public void onRemoteAudioStats(RemoteAudioStats stats) {
            RtcBaseActivity.this.onRemoteAudioStats(stats);
        }

        // One call per speaker; the total volume of the mix goes with each.
        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
            if (speakers == null) return;
            for (AudioVolumeInfo speaker : speakers) {
                RtcBaseActivity.this.onAudioVolumeIndication(speaker.uid, speaker.volume, totalVolume);
            }
        }

        // The worse of the up- and downlink quality (a higher value is worse).
        @Override
        public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
            RtcBaseActivity.this.onNetworkQuality(uid, Math.max(txQuality, rxQuality));
        }

        @Override
        public void onError(int err) {
            Log.e(TAG, "rtc error " + err);
            onCallFailed();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A second call screen (rejected in LiveActivity.onCreate) must not take over the running call's engine.
        if (LiveActivity.sInstanceOpen) return;
        try {
            rtcEngine = RtcEngine.create(getBaseContext(), getString(R.string.ago_key), eventHandler);
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
            throw new RuntimeException("NEED TO check rtc sdk init fatal error" + "\n" + Log.getStackTraceString(e));
        }
        // Live broadcasting, so the screen can switch between broadcaster (1) and audience (2).
        rtcEngine.setChannelProfile(1);
        rtcEngine.enableVideo();
        rtcEngine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(
                VideoConfig.VIDEO_DIMENSIONS[rtcConfig.getVideoDimenIndex()],
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                VideoEncoderConfiguration.STANDARD_BITRATE,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (rtcEngine != null) RtcEngine.destroy();
    }

    public RtcEngine getRtcEngine() {
        return rtcEngine;
    }

    public RtcConfig getRtcConfig() {
        return rtcConfig;
    }

    public StatsManager getStatsManager() {
        return statsManager;
    }

    /**
     * The call has been paid for: joins the channel set in the config, with an uid the engine
     * picks.
     */
    public void onChatDeducted() {
        rtcEngine.joinChannel(null, rtcConfig.getChannelName(), "", 0);
    }

    /**
     * A new view that shows the video of uid (0 and local for this side), with a stats record for
     * that user.
     */
    protected SurfaceView createSurfaceView(int uid, boolean local) {
        SurfaceView view = RtcEngine.CreateRendererView(getBaseContext());
        renderViews.put(local ? 0 : uid, view);
        statsManager.addStats(local ? 0 : uid, local);
        setupRenderView(uid, local);
        return view;
    }

    /**
     * Binds the video of uid to the view last made for it (none yet: unbinds it).
     */
    protected void setupRenderView(int uid, boolean local) {
        SurfaceView view = renderViews.get(local ? 0 : uid);
        if (local) {
            rtcEngine.setupLocalVideo(new VideoCanvas(view, VideoCanvas.RENDER_MODE_HIDDEN, 0));
        } else {
            rtcEngine.setupRemoteVideo(new VideoCanvas(view, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        }
    }

    protected void onCallFailed() {
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
    }

    public void onRtcStats(IRtcEngineEventHandler.RtcStats stats) {
    }

    public void onLocalVideoStats(IRtcEngineEventHandler.LocalVideoStats stats) {
    }

    public void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats) {
    }

    public void onRemoteAudioStats(IRtcEngineEventHandler.RemoteAudioStats stats) {
    }

    public void onAudioVolumeIndication(int uid, int volume, int originVolume) {
    }

    public void onNetworkQuality(int uid, int quality) {
    }

    /**
     * Video sizes the encoder can use and the beauty settings of the call.
     */
    public static class VideoConfig {
        public static final VideoEncoderConfiguration.VideoDimensions[] VIDEO_DIMENSIONS = {
                new VideoEncoderConfiguration.VideoDimensions(320, 240),
                new VideoEncoderConfiguration.VideoDimensions(480, 360),
                new VideoEncoderConfiguration.VideoDimensions(640, 360),
                new VideoEncoderConfiguration.VideoDimensions(640, 480),
                new VideoEncoderConfiguration.VideoDimensions(960, 720),
                new VideoEncoderConfiguration.VideoDimensions(1280, 720)
        };
        // contrast level 1 (normal), lightening 0.7, smoothness 0.5, redness 0.1
        public static final BeautyOptions BEAUTY_OPTIONS = new BeautyOptions(1, 0.7f, 0.5f, 0.1f);
    }

    /**
     * The channel of the call and the index of the video size in VideoConfig.VIDEO_DIMENSIONS.
     */
    public static class RtcConfig {
        private String channelName;
        private int videoDimenIndex = 2;

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public int getVideoDimenIndex() {
            return videoDimenIndex;
        }
    }

    /**
     * The stats record of each user whose video is shown, local side under uid 0.
     */
    public static class StatsManager {
        private static final String[] QUALITIES = {"UNKNOWN", "EXCELLENT", "GOOD", "POOR", "BAD", "VBAD", "DOWN"};
        private final SparseArray<StatsView> stats = new SparseArray<>();

        /**
         * The stats are kept only while the config's switch LiveActivity_stats is on.
         */
        public boolean isEnabled() {
            return AppServicesHolder.appServices.isModuleEnabled("LiveActivity", "stats");
        }

        void addStats(int uid, boolean local) {
            if (stats.get(uid) == null) {
                stats.put(uid, local ? new LocalStatsView() : new RemoteStatsView());
            }
        }

        public StatsView getStatsData(int uid) {
            return stats.get(uid);
        }

        public String getQualityString(int quality) {
            return quality >= 0 && quality < QUALITIES.length ? QUALITIES[quality] : QUALITIES[0];
        }

        public void clearAllData() {
            stats.clear();
        }
    }

    /**
     * The stats of one user in the call.
     */
    public static class StatsView {
        int width;
        int height;
        int framerate;
        String volumeQuality;
        String originVolumeQuality;

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setFramerate(int framerate) {
            this.framerate = framerate;
        }

        public void setVolumeQuality(String volumeQuality) {
            this.volumeQuality = volumeQuality;
        }

        public void setOriginVolumeQuality(String originVolumeQuality) {
            this.originVolumeQuality = originVolumeQuality;
        }
    }

    /**
     * This side's stats: network, bit rates, CPU and packet loss.
     */
    public static class LocalStatsView extends StatsView {
        int lastMileDelay;
        int videoSend;
        int videoRecv;
        int audioSend;
        int audioRecv;
        double cpuApp;
        double cpuTotal;
        int sendLoss;
        int recvLoss;

        public void setLastMileDelay(int lastMileDelay) {
            this.lastMileDelay = lastMileDelay;
        }

        public void setVideoSend(int videoSend) {
            this.videoSend = videoSend;
        }

        public void setVideoRecv(int videoRecv) {
            this.videoRecv = videoRecv;
        }

        public void setAudioSend(int audioSend) {
            this.audioSend = audioSend;
        }

        public void setAudioRecv(int audioRecv) {
            this.audioRecv = audioRecv;
        }

        public void setCpuApp(double cpuApp) {
            this.cpuApp = cpuApp;
        }

        public void setCpuTotal(double cpuTotal) {
            this.cpuTotal = cpuTotal;
        }

        public void setSendLoss(int sendLoss) {
            this.sendLoss = sendLoss;
        }

        public void setRecvLoss(int recvLoss) {
            this.recvLoss = recvLoss;
        }
    }

    /**
     * The other side's stats: video delay and the audio link.
     */
    public static class RemoteStatsView extends StatsView {
        int videoDelay;
        int audioNetDelay;
        int audioNetJitter;
        int audioLoss;
        String audioQuality;

        public void setVideoDelay(int videoDelay) {
            this.videoDelay = videoDelay;
        }

        public void setAudioNetDelay(int audioNetDelay) {
            this.audioNetDelay = audioNetDelay;
        }

        public void setAudioNetJitter(int audioNetJitter) {
            this.audioNetJitter = audioNetJitter;
        }

        public void setAudioLoss(int audioLoss) {
            this.audioLoss = audioLoss;
        }

        public void setAudioQuality(String audioQuality) {
            this.audioQuality = audioQuality;
        }
    }
}
