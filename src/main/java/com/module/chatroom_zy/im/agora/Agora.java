/*
 * Wraps one voice-chat session on the Agora RTC engine for a chat-room activity. initForActivity
 * stores the activity, the channel name and the logged-in user's numeric id. Only when microphone
 * permission is already granted does it create the engine, apply the profile, role and volume
 * reporting, and join the channel. The engine handler passes speaker-volume reports to an optional
 * external handler, and moves to the next track when background-music mixing stops while the music
 * dialog is playing. The mixing and role methods act on that engine, and leaveChannel tears it
 * down.
 */
package com.module.chatroom_zy.im.agora;

import android.Manifest;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.module.chatroom_zy.chatroom.ActivityChatRoom;
import com.module.chatroom_zy.chatroom.widgets.BgMusicDialogView;
import com.torletor.app.App;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.models.UserInfo;

public class Agora {

    private static final String TAG = "Agora";

    /**
     * Request code handed to requestPermissions, so the activity's permission result can be
     * matched to this microphone request.
     */
    private static final int PERMISSION_REQ_ID_RECORD_AUDIO = 22;

    private static String appId = "YOUR_AGORA_APP_ID";

    private String channelName;

    /**
     * Last role requested; isMicOpen treats role 1 as the microphone being open.
     */
    private int myAgoraRole;

    private ActivityChatRoom activityChatRoom;

    private RtcEngine mRtcEngine;

    /**
     * Numeric uid used to join the channel, parsed from the logged-in user's id.
     */
    private int userAccount;

    /**
     * Optional outside listener that receives only the audio volume reports forwarded below; when
     * null, those reports are dropped.
     */
    IRtcEngineEventHandler iRtcEngineEventHandler;

    private final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, final int uid, int elapsed) {
            // The mask widens the int to an unsigned long for logging, so uid -1 prints as
            // 4294967295.
            Log.i("agora", "Join channel success, uid: " + (uid & 0xFFFFFFFFL));
        }

        @Override
        public void onFirstRemoteAudioFrame(final int uid, final int elapsed) {
        }

        @Override
        public void onUserInfoUpdated(int i, UserInfo userInfo) {
        }

        @Override
        public void onFirstLocalAudioFrame(int elapsed) {
        }

        @Override
        public void onClientRoleChanged(int oldRole, int newRole) {
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            Log.i("agora", "User offline, uid: " + (uid & 0xFFFFFFFFL));
        }

        @Override
        public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
            if (iRtcEngineEventHandler != null) iRtcEngineEventHandler.onAudioVolumeIndication(speakers,totalVolume);
        }

        //背景音乐播放停止时 播放下一首
        @Override
        public void onAudioMixingStateChanged(int state, int errorCode) {
            if (state == 713) {//MEDIA_ENGINE_AUDIO_EVENT_MIXING_STOPPED
                Log.i(TAG, "MEDIA_ENGINE_AUDIO_EVENT_MIXING_STOPPED");
                // The mixing callback can come from the engine's own thread, so the call into the
                // dialog view is posted to the UI thread.
                activityChatRoom.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.i(TAG, "BgMusicDialogView.isPlay: " + BgMusicDialogView.isPlay);
                        if (BgMusicDialogView.isPlay) activityChatRoom.bgMusicDialogView.playNextMusic();
                    }
                });
            }
        }

        @Override
        public void onAudioEffectFinished(int soundId) {
        }

        @Override
        public void onConnectionStateChanged(int state, int reason) {
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
        }

        @Override
        public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
        }

        @Override
        public void onNetworkTypeChanged(int type) {
        }

        @Override
        public void onConnectionLost() {
        }

        @Override
        public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
        }

    };

    public Agora() {

    }

    private void initAgoraEngineAndJoinChannel(int myAgoraRole) {
        initializeAgoraEngine(myAgoraRole);
        joinChannel();
    }

    /**
     * The engine must exist before profile, role and volume settings are applied. setClientRole
     * here also pushes the role to the new engine. Any failure is logged and rethrown as a
     * RuntimeException.
     */
    private void initializeAgoraEngine(int myAgoraRole) {
        try {
            mRtcEngine = RtcEngine.create(activityChatRoom.getBaseContext(), appId, mRtcEventHandler);
            setChannelProfile();
            setClientRole(myAgoraRole);
            setAudioVolumeIndication();

        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    private void joinChannel() {
        mRtcEngine.enableWebSdkInteroperability(true);//实现兼容H5
        // Joins with a null token and no extra info, using userAccount as the uid. The result
        // arrives in onJoinChannelSuccess.
        mRtcEngine.joinChannel(null, channelName, null,userAccount);
    }

    /**
     * 设置是否发送并返回说话者的音量提示
     */
    private void setAudioVolumeIndication() {
        // Asks for speaker volume reports every 1000 ms with smoothing factor 3 and without
        // voice-activity flags. These feed onAudioVolumeIndication.
        mRtcEngine.enableAudioVolumeIndication(1000, 3, false);
    }

    private void setChannelProfile() {
        mRtcEngine.setChannelProfile(1);//互动直播 模式
    }

    /**
     * 开启 in monitor 并设置声音大小
     */
    private void setEarMonitoring() {
        mRtcEngine.enableInEarMonitoring(true);
        mRtcEngine.setInEarMonitoringVolume(100);
    }

    /**
     * Returns true only if already granted. Otherwise it starts the system request and returns
     * false, and the caller must not assume the permission yet.
     */
    public boolean checkSelfPermission(String permission, int requestCode) {
        Log.i(TAG, "checkSelfPermission " + permission + " " + requestCode);
        if (ContextCompat.checkSelfPermission(activityChatRoom, permission) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activityChatRoom, new String[]{permission}, requestCode);
            return false;
        }
        return true;
    }

    public IRtcEngineEventHandler getiRtcEngineEventHandler() {
        return iRtcEngineEventHandler;
    }

    /**
     * Must be called before any other method. parseInt throws NumberFormatException if the user id
     * is not numeric. If permission is missing, no engine is created and no channel is joined
     * here.
     */
    public void initForActivity(ActivityChatRoom activityChatRoom, int role, String channelName) {
        this.activityChatRoom = activityChatRoom;
        this.channelName = channelName;
        userAccount=Integer.parseInt(App.getLoginUser().getuId());
        if (checkSelfPermission(Manifest.permission.RECORD_AUDIO, PERMISSION_REQ_ID_RECORD_AUDIO)) {
            initAgoraEngineAndJoinChannel(role);
        }
    }

    public boolean isMicOpen() {
        return this.myAgoraRole == 1;
    }

    public void leaveChannel() {
        if (mRtcEngine != null) {
            mRtcEngine.leaveChannel();
        }
        // destroy runs even when no engine was ever created.
        RtcEngine.destroy();
    }

    public void pauseAudioMixing() {
        // Needs the engine created by initForActivity; the same holds for resume and
        // startAudioMixing.
        mRtcEngine.pauseAudioMixing();
    }

    public void resumeAudioMixing() {
        mRtcEngine.resumeAudioMixing();
    }


    public void setClientRole(int myAgoraRole) {
        // The role is stored even before the engine exists, so isMicOpen still reflects it and
        // initializeAgoraEngine can apply it later.
        this.myAgoraRole = myAgoraRole;
        if (mRtcEngine != null) mRtcEngine.setClientRole(myAgoraRole);
    }

    public void setiRtcEngineEventHandler(IRtcEngineEventHandler iRtcEngineEventHandler) {
        this.iRtcEngineEventHandler = iRtcEngineEventHandler;
    }

    public void startAudioMixing(String filePath) {
        Log.i(TAG, "filePath: " + filePath);
        // No loopback, mixed with the microphone rather than replacing it, played once. When the
        // file ends, the mixing-stopped state reaches onAudioMixingStateChanged, which plays the
        // next track if the dialog is still playing.
        mRtcEngine.startAudioMixing(filePath, false, false, 1);
    }


}
