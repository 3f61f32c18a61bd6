/*
 * Wraps a native media engine behind an Android player API. The constructor reads options, creates
 * the native handle and registers for connectivity changes. Public calls are forwarded to native
 * methods. The native side reports back through the static postEventFromNative,
 * videoDataFromNative and audioDataFromNative methods, which reach the player through a
 * WeakReference, turn events into state changes, and post listener callbacks to the main looper.
 * While a prepare is in progress, and while queued calls are being replayed after it, most control
 * calls are stored as PendingCall entries and replayed in order once the prepared event arrives.
 * After release the state is DESTROYED and most public calls only report error -2008.
 */
package com.qiniu.qplayer.mediaEngine;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PlayerState;
import com.pili.pldroid.player.c_2;
import com.pili.pldroid.player.d_2;
import com.pili.pldroid.player.e_2;
import com.pili.pldroid.player.f_2;
import com.pili.pldroid.player.g_2;
import com.pili.pldroid.player.h_2;
import com.pili.pldroid.player.i_2;
import com.pili.pldroid.player.j;
import com.pili.pldroid.player.k;
import com.pili.pldroid.player.l;
import com.pili.pldroid.player.m;
import com.pili.pldroid.player.n;
import com.pili.pldroid.player.o.a;
import com.pili.pldroid.player.o.b;

import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Queue;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaPlayer {

    /**
     * Volume key. setVolume sends the volume scaled to an integer percentage, and handlePrepared
     * sends the stored value again after every successful prepare.
     */
    private static final int KEY_VOLUME = 257;

    /**
     * Smallest AudioTrack buffer in bytes that openTrack will allocate, applied after the platform
     * minimum has been doubled.
     */
    private static final int BUFFER_SIZE = 8192;

    /**
     * Parameter keys passed as the opt argument of nativeSetParam or nativeGetParam.
     */
    private static final int KEY_PLAY_SPEED = 285212674;
    private static final int KEY_VIDEO_DISABLED = 285212675;
    private static final int KEY_AUDIO_BUFFER_LATENCY = 285212704;
    private static final int KEY_SEEK_MODE = 285212705;
    private static final int KEY_START_POSITION = 285212706;
    private static final int KEY_START_ON_PREPARED = 285212709;
    private static final int KEY_BUFFERING_ENABLED = 285212721;
    private static final int KEY_AVOPT_PREFER_FORMAT = 285212752;

    //cache-related keys
    private static final int KEY_CACHE_MODE = 285212768;
    /**
     * Set together with KEY_CACHE_MODE by setAVOptions, and only when a "cache-dir" option is
     * present.
     */
    private static final int KEY_DOWN_CACHE_PATH = 285212769;
    private static final int KEY_CACHE_EXT = 285212770;

    /**
     * Read with getNativeParam by getRtmpAudioTimestamp and getRtmpVideoTimestamp.
     */
    private static final int KEY_RTMP_AUDIO_TIMESTAMP = 285212787;
    private static final int KEY_RTMP_VIDEO_TIMESTAMP = 285212788;

    private static final int KEY_PREPARE_TIMEOUT = 285213184;
    private static final int KEY_CACHE_BUFFER_DURATION = 285213202;
    private static final int KEY_MAX_CACHE_BUFFER_DURATION = 285213201;
    private static final int KEY_DNS_SERVER = 285213192;
    private static final int KEY_DRM_KEY = 285213441;
    private static final int KEY_CAPTURE_FRAME = 285213456;
    private static final int KEY_LOG_LEVEL = 285213472;
    private static final int KEY_VIDEO_DATA_CALLBACK = 285213488;
    private static final int KEY_AUDIO_DATA_CALLBACK = 285213489;
    private static final int KEY_LOOPING = 285213504;

    /**
     * Passed as the last nativeInit argument when the constructor found a "mediacodec" option of 1
     * or 2.
     */
    private static final int KEY_HARDWARE_MODE = 16777216;

    /**
     * These four keys double as event codes in postEventFromNative, which stores arg1 in the
     * matching field and forwards it as an info code from 20001 to 20004.
     */
    private static final int KEY_AUDIO_FRAME_RATE = 402653188;
    private static final int KEY_VIDEO_FRAME_RATE = 402653189;
    private static final int KEY_AUDIO_BITRATE = 402653190;
    private static final int KEY_VIDEO_BITRATE = 402653191;

    /**
     * Sent once by sendDeviceInfo during init.
     */
    private static final int KEY_NETWORK = 553648129;
    private static final int KEY_DEVICE_MODEL = 553648130;
    private static final int KEY_DEVICE_MODEL_NAME = 553648131;
    private static final int KEY_SDK_VERSION_NAME = 553648132;

    //enums for OnInfo
    private static final int MEDIA_INFO_BUFFERING_START = 701;
    /**
     * Posted after every first-frame audio or video render event and when the buffering-end event
     * arrives, so listeners can see it several times per buffering episode.
     */
    private static final int MEDIA_INFO_BUFFERING_END = 702;
    private static final int MEDIA_INFO_URL_CHANGED = 901;
    /**
     * Info code that carries arg1 of event 369098769 to the info listener.
     */
    private static final int MSG_FRAME_INFO = 8088;
    private static final int MEDIA_INFO_RENDERING_AUDIO_START = 10002;

    /**
     * Filled by updateNetworkInfo. The connectivity receiver sends KEY_QC_NETWORK_CHANGED only
     * after that update.
     */
    private static final int KEY_QC_NETWORK_CHANGED = 536870912;
    private static final int KEY_QC_NETWORK_STATUS = 536870913;
    private static final int KEY_QC_MOBILE_HOST = 536870914;
    private static final int KEY_QC_WIFI_SSID = 536870915;
    private static final int KEY_QC_WIFI_LEVEL = 536870916;
    private static final int KEY_QC_MOBILE_LEVEL = 536870917;

    /**
     * Static, so every player instance shares one statistics object; each prepareAsync replaces
     * it, and postEventFromNative or getStatistics create it when it is still null.
     */
    private static n statistics;

    static {
        // Runs when the class is loaded, before any native method of any instance can be called.
        System.loadLibrary("QPlayer");
    }

    /**
     * Set to null by release after it is unregistered, so a second release does not unregister it
     * again.
     */
    private BroadcastReceiver networkReceiver;
    /**
     * Last network string seen; the receiver treats a new non-null value that differs from this
     * one as a network change.
     */
    private String lastNetworkInfo;
    /**
     * Directory handed to nativeInit, computed in init and reused when handleError re-creates the
     * native handle.
     */
    private String libPath;
    private PowerManager.WakeLock wakeLock = null;
    /**
     * Native engine handle from nativeInit; every native call passes it, and release sets it back
     * to 0.
     */
    private long nativeHandle = 0;

    /**
     * Set only by the presence of a "fast-open" option; it selects the flag passed to nativeOpen.
     */
    private boolean fastOpen = false;

    /**
     * Decided in the constructor before init, because init passes it to nativeInit.
     */
    private boolean hardwareDecode = false;

    // audio sample rate and channel count reported by the decoder
    private int sourceWidth;
    private int sourceHeight;
    private int displayWidth;
    private int displayHeight;
    private int audioBitrate;
    private int videoBitrate;
    private int audioFrameRate;
    private int videoFrameRate;
    /**
     * Holds the 64-bit value assembled from event 285212771 and returned by getMediaFlags.
     */
    private BigInteger mediaFlags = new BigInteger("0");

    private String dataSource;

    /**
     * Starts as DESTROYED and becomes IDLE at the end of init. Native events, prepareAsync, start,
     * pause, stop and release move it, and DESTROYED blocks most public calls.
     */
    private PlayerState state = PlayerState.DESTROYED;
    /**
     * Start time of the current prepare, used for the prepared, first-audio and first-video
     * timings; seekTo also overwrites it.
     */
    private long prepareStartTime = -1;
    /**
     * Set when event 402653206 arrives; event 402653207 reports the time elapsed since it.
     */
    private long seekStartTime = -1;
    private boolean looping = false;
    private boolean liveStreaming = false;
    /**
     * Set by pause on a live stream so that the next start first sends KEY_START_ON_PREPARED with
     * 0.
     */
    private boolean resumeOnPlay = false;
    /**
     * -1 means no volume has been set; otherwise it is the percentage that handlePrepared
     * re-applies.
     */
    private int volume = -1;
    /**
     * -1 means no "accurate-seek" option was given; otherwise handlePrepared sends it as
     * KEY_SEEK_MODE.
     */
    private int accurateSeekMode = -1;

    /**
     * openRetryTimes is the configured reopen budget; retriesLeft is counted down by
     * drainPendingCalls and refilled from openRetryTimes by handlePrepared.
     */
    private int openRetryTimes = 0;
    private int retriesLeft = 0;

    /**
     * Read from options by setAVOptions and turned into native callback settings by prepareAsync
     * after a successful open.
     */
    private boolean videoDataCallback = false;
    private boolean audioDataCallback = false;
    private boolean videoRenderExternal = false;
    private boolean audioRenderExternal = false;

    //indicators for ensuring audio & video rendering
    private boolean audioRenderStarted = false;
    private boolean videoRenderStarted = false;

    /**
     * Parsed from the JSON string of event 285278214; it stays null until that event arrives.
     */
    private JSONObject metadata;
    /**
     * Cleared by seekTo and set again on seek completion, seek error -4 and stop; while it is
     * false, seekTo only posts info 565.
     */
    private boolean seekAllowed = true;
    /**
     * True while an open failure with code -2147483632 may still be retried by drainPendingCalls.
     */
    private boolean reconnecting = false;

    /**
     * The PendingCall being replayed. shouldDefer compares its operation with the calling method
     * so that the replayed call runs instead of queuing itself again.
     */
    private PendingCall currentCall;
    private Queue<PendingCall> pendingCalls;
    /**
     * True while drainPendingCalls is replaying the queue, and left true when a replayed
     * prepareAsync stops the drain. Every deferrable call keeps queuing until the drain empties
     * the queue.
     */
    private boolean queueRunning = false;

    private Context appContext;
    /**
     * Owns the AudioTrack used for decoded PCM; release closes it and sets it to null.
     */
    private AudioOutput audioOutput;

    /**
     * Callbacks set by the setOn...Listener methods. Each one is read inside the posted Runnable,
     * so a listener cleared by release before the post runs is not called.
     */
    private j preparedListener;
    private i_2 infoListener;
    private f_2 completionListener;
    private g_2 errorListener;
    private e_2 bufferingListener;
    private m videoSizeListener;
    private k seekCompleteListener;

    private l frameListener;
    private d_2 audioDataListener;
    private h_2 captureListener;


    /**
     * Reads "mediacodec" before init because the hardware choice goes into nativeInit.
     * setAVOptions runs after init because it needs a native handle. The receiver is registered on
     * the application context that init stored.
     */
    public MediaPlayer(Context context, AVOptions options) {
        if (options != null && options.a("mediacodec")) {
            int mKeyMediaCodec = options.c("mediacodec");
            // Only the values 1 and 2 turn on hardware decoding; a later setAVOptions call does
            // not read this key.
            if (mKeyMediaCodec == 2 || mKeyMediaCodec == 1) {
                hardwareDecode = true;
            }
            b.b("QPlayer", "setAVOptions Hardware Decode: " + hardwareDecode);
        }

        init(context);
        setAVOptions(options);

        networkReceiver = new BroadcastReceiver() {
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void onReceive(Context context, Intent intent) {
                // Broadcasts other than a connectivity change are ignored.
                if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                    return;
                }
                // Only a non-null extra that differs from the last one triggers a refresh.
                // lastNetworkInfo is still overwritten, even with null, so a later non-null value
                // after a null one counts as a change.
                String currentNet = intent.getStringExtra("extraInfo");
                if (currentNet != null && !currentNet.equals(lastNetworkInfo)) {
                    b.b("QPlayer", "onNetworkChanged !");
                    updateNetworkInfo();
                    setNativeParam(KEY_QC_NETWORK_CHANGED, 0);
                }
                lastNetworkInfo = currentNet;
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        if (networkReceiver != null) {
            appContext.registerReceiver(networkReceiver, filter);
        }

        // Created last; calls that could reach the queue only run after the constructor has
        // finished.
        pendingCalls = new ArrayDeque<>();
    }

    /**
     * Pushes the current network type, the host strings and the two numbers to the native side. On
     * wifi only the wifi pair is filled and on a mobile network only the mobile pair; when the
     * type is "None" both stay null and 0.
     */
    private void updateNetworkInfo() {
        String[] mobileInfo;
        String mobileHost = null;
        int mobilePort = 0;
        String wifiHost = null;
        int wifiSSID = 0;
        String netType = a.j(appContext);
        boolean isWifi  = netType.equals("WIFI");
        boolean isNone = netType.equals("None");

        if (isWifi) {
            String[] wifiInfo = a.g(appContext);
            // Arrays shorter than two entries leave the defaults in place. The second entry is
            // parsed only when a.i returns true for it, so otherwise the number stays 0.
            if (wifiInfo != null && wifiInfo.length >= 2) {
                wifiHost = wifiInfo[0];
                if (a.i(wifiInfo[1])) {
                    wifiSSID = Integer.parseInt(wifiInfo[1]);
                }
            }
        } else if (!isNone) {
            mobileInfo = a.e(appContext);
            if (mobileInfo != null && mobileInfo.length >= 2) {
                mobileHost = mobileInfo[0];
                if (a.i(mobileInfo[1])) {
                    mobilePort = Integer.parseInt(mobileInfo[1]);
                }
            }
        }

        // Each string goes through a.k before it is sent, including the null host values.
        setNativeParamString(KEY_QC_NETWORK_STATUS, a.k(netType));
        setNativeParamString(KEY_QC_MOBILE_HOST, a.k(mobileHost));
        setNativeParamString(KEY_QC_WIFI_SSID, a.k(wifiHost));
        setNativeParam(KEY_QC_WIFI_LEVEL, wifiSSID);
        setNativeParam(KEY_QC_MOBILE_LEVEL, mobilePort);

        b.b("QPlayer", "network info: " + netType + ", " + mobileHost + ", " + wifiHost + ", " + wifiSSID + ", " + mobilePort);
    }

    /**
     * Runs on the native prepared event. It sets the state to PREPARED, refills the retry budget,
     * re-sends network info, volume and seek mode, and posts the elapsed prepare time to the
     * prepared listener. It then replays the calls queued during preparing.
     */
    private void handlePrepared() {
        state = PlayerState.PREPARED;
        reconnecting = false;
        retriesLeft = openRetryTimes;

        updateNetworkInfo();

        // Milliseconds since prepareAsync (or since the latest seekTo, which also writes
        // prepareStartTime), truncated to int.
        final int elapsed = (int) (System.currentTimeMillis() - prepareStartTime);
        b.b("QPlayer", "onPrepared: " + elapsed + " ms");

        if (volume >= 0) {
            setNativeParam(KEY_VOLUME, volume);
        }

        if (accurateSeekMode != -1) {
            setNativeParam(KEY_SEEK_MODE, accurateSeekMode);
        }
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (preparedListener != null) {
                    preparedListener.a(elapsed);
                }
            }
        });
        // Passing false skips the reconnect branch, so only the queued calls are replayed.
        drainPendingCalls(false);
    }

    private void handleSeekComplete() {
        b.b("QPlayer", "onSeekComplete");
        // Lets seekTo accept the next seek.
        seekAllowed = true;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (seekCompleteListener != null) {
                    seekCompleteListener.a();
                }
            }
        });
    }

    /**
     * Reads an int parameter from the native engine; the Object argument is always null here.
     */
    private int getNativeParam(int key, int arg2) {
        return nativeGetParam(nativeHandle, key, arg2, null);
    }

    /**
     * Native audio entry point. PCM is written to the AudioTrack when one is open and is then also
     * handed to the audio data listener. The sample rate and channel count passed on are
     * sourceWidth and sourceHeight, which event 353370115 fills with the values it opens the track
     * with.
     */
    private static void audioDataFromNative(Object ref, byte[] data, int size, long pts) {
        // The native side holds the WeakReference made in nativeInit; a collected player makes the
        // event a no-op.
        MediaPlayer player = (MediaPlayer) ((WeakReference) ref).get();
        if (player == null) {
            return;
        }
        if (player.audioOutput.getTrack() != null) {
            player.audioOutput.writeAudio(data, size);
        }

        player.dispatchAudioData(data, size, player.getVideoWidth(), player.getVideoHeight(), 16, pts);
    }

    /**
     * Native event entry point. It logs the event, makes sure the shared statistics object exists,
     * and then maps each event code to statistics updates, state changes, error reports or info
     * codes. Events for a player that has already been collected are dropped after the statistics
     * object has been created.
     */
    private static void postEventFromNative(Object ref, int args, int arg1, int arg2, Object obj) {
        MediaPlayer player = (MediaPlayer) ((WeakReference) ref).get();
        b.b("QPlayer", "postEventFromNative: " + Integer.toHexString(args) + ", " + arg1 + ", " + arg2);
        if (statistics == null) {
            statistics = new n();
        }
        if (player == null) {
            return;
        }

        switch (args) {
            case 285212673:
                statistics.u(arg1);
                break;
            // These six codes share one path: outside PREPARING the state becomes RECONNECTING,
            // and error -3 is reported in every case.
            case 285212674:
            case 285212752:
            case 285212753:
            case 285278210:
            case 285278215:
            case 285278216:
                if (player.state != PlayerState.PREPARING) {
                    player.state = PlayerState.RECONNECTING;
                }
                player.handleError(-3);
                break;
            case 285212675:
                statistics.A(arg1);
                // The statistics values are derived by subtraction from earlier recorded values,
                // so they depend on which events arrived before.
                statistics.j(statistics.r() - statistics.e());
                player.notifyInfo(player, 200, arg1);
                break;
            case 285212676:
                statistics.y(arg1);
                break;
            case 285212677:
                statistics.z(arg1);
                statistics.l(obj.toString());
                statistics.f(statistics.p() - statistics.m());
                break;
            case 285212678:
                statistics.z(arg1);
                statistics.l(obj.toString());
                statistics.f(statistics.p() - statistics.m());
                break;
            case 285212688:
                statistics.w(arg1);
                statistics.b(statistics.i() - statistics.e());
                break;
            case 285212707:
                statistics.s(arg1);
                break;
            case 285212754:
            case 285278211:
            case 285278217:
                player.notifyInfo(player, 200, arg1);
                break;
            // Reported as 100 percent buffered unless the player is destroyed.
            case 285212768:
                if (player.state != PlayerState.DESTROYED) {
                    player.handleBufferingUpdate(100);
                }
                break;
            case 285212769:
                // Scales a statistics value by arg1 as a percentage: a value of 2000 with arg1 =
                // 25 gives 2000 * 25 / 100 = 500.
                statistics.k(statistics.a() * arg1 / 100L);
                if (player.state != PlayerState.DESTROYED) {
                    player.handleBufferingUpdate(arg1);
                }
                break;
            case 285212770:
                statistics.c(arg1);
                break;
            case 285212771:
                // arg2 supplies the high 32 bits and arg1 the low 32 bits, each read as unsigned.
                // For example arg2 = 1 and arg1 = 2 give 0x100000002.
                player.mediaFlags = BigInteger.valueOf(arg2 & 0xFFFFFFFFL).shiftLeft(32).or(BigInteger.valueOf(arg1 & 0xFFFFFFFFL));
                break;
            case 285212772:
                statistics.o(obj.toString());
                break;
            case 285212773:
                statistics.g(arg1);
                break;
            case 285278214:
                try {
                    // Metadata arrives as a JSON string. It is stored, and info 340 is posted only
                    // when parsing succeeds; a parse failure keeps the previous metadata.
                    player.metadata = new JSONObject((String) obj);
                    b.b("QPlayer", "length = " + player.metadata.length());
                    player.notifyInfo(player, 340, 0);
                } catch (JSONException e) {
                    b.d("QPlayer", "JsonException when parsing metadata");
                }
                break;
            case 285343745:
                statistics.B(arg1);
                statistics.n(statistics.t() - statistics.r());
                break;
            case 285343746:
                // Only arg1 == 2 posts buffering start; other values are ignored.
                if (arg1 == 2) {
                    player.notifyInfo(player, MEDIA_INFO_BUFFERING_START, 0);
                }
                break;
            case 285343747:
                statistics.C(arg1);
                break;
            case 285343749:
                statistics.D(arg1);
                statistics.q(statistics.x() - statistics.v());
                break;
            case 335544321:
                // The state is set to ERROR, but handleError(-2003) then re-creates the native
                // handle and calls prepareAsync, which moves the state back to PREPARING.
                player.state = PlayerState.ERROR;
                player.handleError(-2003);
                break;
            case 353370113:
                // The first audio render after each prepareAsync reports info 10002 with the
                // milliseconds since prepareStartTime; later ones only report buffering end.
                if (!player.audioRenderStarted) {
                    player.audioRenderStarted = true;
                    player.notifyInfo(player, MEDIA_INFO_RENDERING_AUDIO_START,
                            (int) (System.currentTimeMillis() - player.prepareStartTime));
                }
                player.notifyInfo(player, MEDIA_INFO_BUFFERING_END, 0);
                break;
            case 353370115:
                // arg1 and arg2 are the sample rate and channel count handed to openTrack. The ||
                // stops at a non-zero openTrack result, so getTrack() is only checked after a
                // track was constructed. Either failure reports -4410.
                if (arg1 > 0 && arg2 > 0) {
                    player.sourceWidth = arg1;
                    player.sourceHeight = arg2;
                    if (player.audioOutput.openTrack(arg1, arg2) != 0 ||
                            player.audioOutput.getTrack().getState() == AudioTrack.STATE_UNINITIALIZED) {
                        player.handleError(-4410);
                    }
                }
                break;
            case 353370116:
                player.notifyInfo(player, 10005, arg1);
                // A reconnecting player that receives this event is treated as playing from cache.
                if (player.state == PlayerState.RECONNECTING) {
                    player.state = PlayerState.PLAYING_CACHE;
                }
                break;
            case 354418689:
                // Mirrors the audio case: info 3 with the elapsed prepare time is posted once per
                // prepareAsync, and buffering end every time.
                if (!player.videoRenderStarted) {
                    player.videoRenderStarted = true;
                    player.notifyInfo(player, 3,
                            (int) (System.currentTimeMillis() - player.prepareStartTime));
                }
                player.notifyInfo(player, MEDIA_INFO_BUFFERING_END, 0);
                break;
            case 354418691:
                // Non-positive sizes are ignored, so the stored display size and the size listener
                // only see positive values.
                if (arg1 > 0 && arg2 > 0) {
                    player.displayWidth = arg1;
                    player.displayHeight = arg2;
                    player.handleVideoSizeChanged(arg1, arg2);
                }
                break;
            case 354418692:
                player.notifyInfo(player, 10004, arg1);
                // Any state other than RECONNECTING becomes PLAYING.
                if (player.state == PlayerState.RECONNECTING) {
                    player.state = PlayerState.PLAYING_CACHE;
                } else {
                    player.state = PlayerState.PLAYING;
                }
                break;
            case 354418693:
                player.notifyInfo(player, 10001, arg1);
                break;
            case 369098753:
                player.handlePrepared();
                break;
            case 369098754:
                // Any code other than -2147483632, or no retries left, makes the failure final:
                // the state becomes ERROR. Code -2147483632 still marks reconnecting, and
                // drainPendingCalls(true) reopens only while retriesLeft is above zero. With
                // open-retry-times 2, the first two such failures reopen and the third sets ERROR.
                if (player.retriesLeft <= 0 || arg1 != -2147483632) {
                    player.reconnecting = false;
                    player.state = PlayerState.ERROR;
                }

                if (arg1 == -2147483632) {
                    player.reconnecting = true;
                }
                player.handleError(-2);
                player.drainPendingCalls(true);
                break;
            case 369098757:
                player.handleSeekComplete();
                break;
            case 369098758:
                player.state = PlayerState.ERROR;
                player.handleError(-4);
                break;
            case 369098759:
                // arg1 of 0 means completion and 1 posts info 1345; other values do nothing.
                if (arg1 == 0) {
                    player.state = PlayerState.COMPLETED;
                    player.notifyCompletion(player);
                } else {
                    if (arg1 == 1) {
                        player.notifyInfo(player, 1345, 0);
                    }
                }
                break;
            case 369098769:
                player.notifyInfo(player, MSG_FRAME_INFO, arg1);
                break;
            case 369098785:
                player.notifyInfo(player, MEDIA_INFO_URL_CHANGED, 0);
                break;
            case 369098786:
                // Reported as error -5 unless the player is already destroyed.
                if (player.state != PlayerState.DESTROYED) {
                    player.handleError(-5);
                }
                break;
            case 402653187:
                player.notifyInfo(player, 10003, arg1);
                break;
            case KEY_AUDIO_FRAME_RATE:
                player.audioFrameRate = arg1;
                player.notifyInfo(player, 20002, arg1);
                break;
            case KEY_VIDEO_FRAME_RATE:
                player.videoFrameRate = arg1;
                player.notifyInfo(player, 20004, arg1);
                break;
            case KEY_AUDIO_BITRATE:
                player.audioBitrate = arg1;
                player.notifyInfo(player, 20001, arg1);
                break;
            case KEY_VIDEO_BITRATE:
                player.videoBitrate = arg1;
                player.notifyInfo(player, 20003, arg1);
                break;
            case 402653206:
                // seekStartTime is recorded so the matching end event can report how long
                // buffering lasted.
                player.state = PlayerState.BUFFERING;
                player.seekStartTime = System.currentTimeMillis();
                player.notifyInfo(player, MEDIA_INFO_BUFFERING_START, arg1);
                break;
            case 402653207:
                player.state = PlayerState.PLAYING;
                player.notifyInfo(player, MEDIA_INFO_BUFFERING_END,
                        (int) (System.currentTimeMillis() - player.seekStartTime));
                break;
            default:
                break;
        }
    }

    /**
     * Native video entry point. Format 16 goes to the capture listener as a snapshot; any other
     * format goes to the frame listener with the current display size.
     */
    private static void videoDataFromNative(Object ref, byte[] data, int size, long pts, int format) {
        MediaPlayer player = (MediaPlayer) ((WeakReference) ref).get();
        if (player == null) {
            return;
        }

        // format 16 carries a captured image
        if (format == 16) {
            player.dispatchSnapshot(data);
            b.b("QPlayer", "captureImage -");
        } else {
            player.dispatchVideoFrame(data, size, player.getDisplayWidth(), player.getDisplayHeight(), format, pts);
        }
    }

    /**
     * Returns the first entry reported for the current wifi or mobile network, or null when offline
     */
    private String getNetworkHost() {
        // Unknown, None and empty types return null. Otherwise the first element of the wifi or
        // mobile array is returned, and init stores it as the starting lastNetworkInfo.
        String host;
        String netType = a.j(appContext);
        if (netType.equals("Unknown") || netType.equals("None") || netType.isEmpty()) {
            return null;
        }

        if (a.j(appContext).equals("WIFI")) {
            host = a.g(appContext)[0];
        } else {
            host = a.e(appContext)[0];
        }
        return host;
    }

    /**
     * Sends the device model, model name, SDK version and network type strings once from init,
     * after the native handle exists.
     */
    private void sendDeviceInfo() {
        String deviceModelName = a.k(a.d(appContext));
        String deviceModel = a.k(a.a(appContext));
        String networkType = a.k(a.b(appContext));

        setNativeParamString(KEY_DEVICE_MODEL_NAME, deviceModelName);
        setNativeParamString(KEY_SDK_VERSION_NAME, SDK_VERSION);
        setNativeParamString(KEY_DEVICE_MODEL, deviceModel);
        setNativeParamString(KEY_NETWORK, networkType);
    }

    /**
     * Tears down in a fixed order inside the lock: unregister the receiver, release the native
     * handle, close the AudioTrack, drop the queue and mark DESTROYED. The listeners are then
     * cleared, so callbacks already posted to the main looper find null and do nothing. A second
     * call only reports -2008.
     */
    public void release() {
        if (state == PlayerState.DESTROYED) {
            handleError(-2008);
            return;
        }
        b.b("QPlayer", "release + State: " + state);

        // The lock is on this instance; no other method shown here takes it.
        synchronized (this) {
            if (appContext != null && networkReceiver != null) {
                appContext.unregisterReceiver(networkReceiver);
                networkReceiver = null;
                appContext = null;
            }

            nativeUninit(nativeHandle);
            nativeHandle = 0;

            if (audioOutput != null) {
                audioOutput.closeTrack();
                audioOutput = null;
            }
            // Queued calls are dropped rather than replayed, and the queue state is reset so a
            // later drain starts clean.
            pendingCalls.clear();
            currentCall = null;
            queueRunning = false;

            state = PlayerState.DESTROYED;
        }

        if (preparedListener != null) {
            preparedListener = null;
        }

        if (infoListener != null) {
            infoListener = null;
        }

        if (completionListener != null) {
            completionListener = null;
        }

        if (errorListener != null) {
            errorListener = null;
        }

        if (bufferingListener != null) {
            bufferingListener = null;
        }

        if (videoSizeListener != null) {
            videoSizeListener = null;
        }

        if (seekCompleteListener != null) {
            seekCompleteListener = null;
        }

        if (frameListener != null) {
            frameListener = null;
        }

        if (audioDataListener != null) {
            audioDataListener = null;
        }

        if (captureListener != null) {
            captureListener = null;
        }
        b.b("QPlayer", "release -");
    }

    /**
     * Opens the current data source. A missing source throws before the destroyed check. During
     * PREPARING or while the queue is replaying, the call is queued instead. A successful open
     * leaves the state PREPARING until the native prepared event arrives, and a failed open sets
     * ERROR and reports -1.
     */
    public void prepareAsync() {
        if (dataSource == null) {
            throw new IllegalStateException("must call setDataSource first !");
        }
        if (state == PlayerState.DESTROYED) {
            handleError(-2008);
            return;
        }

        if (shouldDefer("prepareAsync")) {
            final Runnable task = new Runnable() {
                @Override
                public void run() {
                    prepareAsync();
                }
            };
            pendingCalls.add(new PendingCall(task, "prepareAsync"));
            b.b("QPlayer", "prepareAsync *");
            return;
        }

        b.b("QPlayer", "prepareAsync State: " + state);
        // Reset so the first-frame audio and video info codes fire again for this prepare.
        videoRenderStarted = false;
        audioRenderStarted = false;
        prepareStartTime = System.currentTimeMillis();

        state = PlayerState.PREPARING;
        // fastOpen selects a non-zero flag for the third nativeOpen argument; otherwise 0 is
        // passed.
        int retVal = nativeOpen(nativeHandle, dataSource, fastOpen ? 33554432 : 0);

        // The shared statistics object is replaced for every prepare. The query part after the
        // last '?' is recorded as well: "x.mp4?t=1&k=2" gives "t=1&k=2".
        statistics = new n();
        statistics.d(dataSource);
        if (dataSource.lastIndexOf('?') != -1) {
            String params = dataSource.substring(dataSource.lastIndexOf('?') + 1);
            statistics.h(params);
        }

        if (retVal != 0) {
            b.d("QPlayer", "Invalid surfaceHolder");
            state = PlayerState.ERROR;
            handleError(-1);
        } else {
            b.b("QPlayer", "nativeOpen: " + retVal);
            // The callback keys are sent only when a callback or external render is requested. The
            // value is 1 for external rendering and 0 for callback only.
            if (videoDataCallback || videoRenderExternal) {
                setNativeParam(KEY_VIDEO_DATA_CALLBACK, videoRenderExternal ? 1 : 0);
            }
            if (audioDataCallback || audioRenderExternal) {
                setNativeParam(KEY_AUDIO_DATA_CALLBACK, audioRenderExternal ? 1 : 0);
            }
        }
    }

    /**
     * Sets PLAYING before the native call. On a live stream that was paused, KEY_START_ON_PREPARED
     * is first sent with 0 and the flag cleared, so this happens once per pause.
     */
    public void start() {
        if (state == PlayerState.DESTROYED) {
            handleError(-2008);
            return;
        }

        if (shouldDefer("start")) {
            final Runnable task = new Runnable() {
                @Override
                public void run() {
                    start();
                }
            };
            pendingCalls.add(new PendingCall(task, "start"));
            b.b("QPlayer", "start *");
            return;
        }

        b.b("QPlayer", "start + State: " + state);
        state = PlayerState.PLAYING;
        if (liveStreaming && resumeOnPlay) {
            setNativeParam(KEY_START_ON_PREPARED, 0);
            resumeOnPlay = false;
        }
        nativePlay(nativeHandle);
        b.b("QPlayer", "start -");
    }

    /**
     * Sets PAUSED before the native call. On a live stream it marks resumeOnPlay for the next
     * start.
     */
    public void pause() {
        if (state == PlayerState.DESTROYED) {
            handleError(-2008);
            return;
        }

        if (shouldDefer("pause")) {
            final Runnable task = new Runnable() {
                @Override
                public void run() {
                    pause();
                }
            };
            pendingCalls.add(new PendingCall(task, "pause"));
            b.b("QPlayer", "pause *");
            return;
        }

        b.b("QPlayer", "pause + State: " + state);
        state = PlayerState.PAUSED;
        nativePause(nativeHandle);
        if (liveStreaming) {
            resumeOnPlay = true;
        }
        b.b("QPlayer", "pause -");
    }

    /**
     * The state after stop is COMPLETED, and seeking is allowed again even if a seek was still
     * pending.
     */
    public void stop() {
        if (state == PlayerState.DESTROYED) {
            handleError(-2008);
            return;
        }

        if (shouldDefer("stop")) {
            final Runnable task = new Runnable() {
                @Override
                public void run() {
                    stop();
                }
            };
            pendingCalls.add(new PendingCall(task, "stop"));
            b.b("QPlayer", "stop *");
            return;
        }

        b.b("QPlayer", "stop + State: " + state);
        state = PlayerState.COMPLETED;
        seekAllowed = true;
        nativeStop(nativeHandle);
        b.b("QPlayer", "stop -");
    }

    /**
     * PLAYING_CACHE counts as playing, so a reconnecting stream that plays from cache reports
     * true.
     */
    public boolean isPlaying() {
        return state == PlayerState.PLAYING || state == PlayerState.PLAYING_CACHE;
    }

    public PlayerState getState2() {
        return state;
    }

    /**
     * Passed straight to the native engine with the current handle, including 0 after release.
     */
    public long getPosition() {
        return nativeGetPos(nativeHandle);
    }

    public long getDuration() {
        return nativeGetDuration(nativeHandle);
    }

    public int getDisplayWidth() {
        return displayWidth;
    }

    public int getDisplayHeight() {
        return displayHeight;
    }

    public int getVideoWidth() {
        return sourceWidth;
    }

    public int getVideoHeight() {
        return sourceHeight;
    }

    public int getAudioBitrate() {
        return audioBitrate;
    }

    public int getVideoBitrate() {
        return videoBitrate;
    }

    public int getAudioFrameRate() {
        return audioFrameRate;
    }

    public int getVideoFrameRate() {
        return videoFrameRate;
    }

    /**
     * Get the current data source
     *
     * @return the data source name. null if none
     */
    public String getDataSource() {
        return dataSource;
    }

    public boolean isLooping() {
        return looping;
    }

    /**
     * Get current rtmp audio frame timestamp
     */
    public long getRtmpAudioTimestamp() {
        // Returns -1 when destroyed or when the call was queued; the value from a replayed call is
        // discarded.
        if (state == PlayerState.DESTROYED) {
            handleError(-2008);
            return -1;
        }

        if (shouldDefer("getRtmpAudioTimestamp")) {
            final Runnable task = new Runnable() {
                @Override
                public void run() {
                    getRtmpAudioTimestamp();
                }
            };
            pendingCalls.add(new PendingCall(task, "getRtmpAudioTimestamp"));
            b.b("QPlayer", "getRtmpAudioTimestamp *");
            return -1;
        }

        return getNativeParam(KEY_RTMP_AUDIO_TIMESTAMP, 0);
    }

    /**
     * Get current rtmp video frame timestamp
     */
    public long getRtmpVideoTimestamp() {
        if (state == PlayerState.DESTROYED) {
            handleError(-2008);
            return -1;
        }

        if (shouldDefer("getRtmpVideoTimestamp")) {
            final Runnable task = new Runnable() {
                @Override
                public void run() {
                    getRtmpVideoTimestamp();
                }
            };
            pendingCalls.add(new PendingCall(task, "getRtmpVideoTimestamp"));
            b.b("QPlayer", "getRtmpVideoTimestamp *");
            return -1;
        }

        return getNativeParam(KEY_RTMP_VIDEO_TIMESTAMP, 0);
    }

    /**
     * Copies metadata into a string map. Keys whose value getString cannot read are logged and
     * skipped, and null is returned when no metadata event has arrived.
     */
    public HashMap<String, String> getMetadata() {
        if (metadata == null) {
            b.d("QPlayer", "Null metadata");
            return null;
        }

        HashMap<String, String> hashMap = new HashMap<>();
        Iterator iterator = metadata.keys();
        while (iterator.hasNext()) {
            try {
                String key = (String) iterator.next();
                String entry = metadata.getString(key);
                hashMap.put(key, entry);
            } catch (JSONException ex) {
                b.d("QPlayer", "Error when parsing metadata");
            }
        }
        return hashMap;
    }

    public BigInteger getMediaFlags() {
        return mediaFlags;
    }

    /**
     * Creates an empty statistics object when none exists, so the result is never built from null.
     */
    public String getStatistics() {
        if (statistics == null) {
            statistics = new n();
        }
        return statistics.toString();
    }

    /**
     * Called with true after an open failure and with false after prepared. With true, a reconnect
     * and retries left, it uses one retry and reopens: a task-less PendingCall tagged
     * "prepareAsync" lets prepareAsync pass shouldDefer. Otherwise queued calls run in order, and
     * each sets currentCall so it runs instead of re-queuing. A replayed prepareAsync stops the
     * drain with queueRunning still true, so calls after it wait for the next prepared event.
     */
    private void drainPendingCalls(boolean dataSourceError) {
        if (dataSourceError && reconnecting && retriesLeft > 0) {
            retriesLeft--;
            b.b("QPlayer", "reconnect on open failed, " + retriesLeft + " times left");
            currentCall = new PendingCall(null, "prepareAsync");
            prepareAsync();
            return;
        }

        while (!pendingCalls.isEmpty()) {
            queueRunning = true;
            currentCall = pendingCalls.poll();
            currentCall.task.run();
            if (currentCall.operation.equals("prepareAsync")) {
                return;
            }
        }

        // Reached only when the queue is empty, which ends queuing for the following calls.
        queueRunning = false;
    }

    public void setBufferingEnabled(boolean enable) {
        b.b("QPlayer", "setBufferingEnabled +");
        // The native value is inverted: enabling buffering sends 0 and disabling it sends 1.
        setNativeParam(KEY_BUFFERING_ENABLED, enable ? 0 : 1);
        b.b("QPlayer", "setBufferingEnabled -");
    }

    /**
     * Returns false once for the call being replayed: the first call whose tag matches currentCall
     * marks it executed. Otherwise it returns true while preparing or while the queue is
     * replaying. Tags are compared by string, so the queue and the check must use the same tag, as
     * deleteCache does with "delCache".
     */
    private boolean shouldDefer(String operation) {
        // a queued call that is being replayed runs once instead of being queued again
        if (currentCall != null && currentCall.operation.equals(operation)
                && !currentCall.executed) {
            currentCall.executed = true;
            return false;
        }

        //cache all operations during preparing and post-prepare operations
        return (state == PlayerState.PREPARING || queueRunning);
    }

    /**
     * Logs the error, applies the error-specific recovery, and posts the code to the error
     * listener on the main looper.
     */
    private void handleError(final int error) {
        b.d("QPlayer", "onError: " + error);
        switch (error) {
            case -2003:
                // The native handle is re-created with 0 as the last argument, so the hardware
                // mode flag from the constructor is not passed again, and the source is reopened.
                nativeUninit(nativeHandle);
                nativeHandle = nativeInit(new WeakReference<MediaPlayer>(this),
                        libPath, 0);
                prepareAsync();
                break;
            case -4:
                // A seek error re-enables seeking, because the seek-complete event that would do
                // so may not come.
                seekAllowed = true;
                break;
            default:
                break;
        }

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (errorListener != null) {
                    errorListener.onError(error);
                }
            }
        });
    }

    /**
     * Forwards a buffering percentage to the buffering listener on the main looper.
     */
    private void handleBufferingUpdate(final int percent) {
        b.b("QPlayer", "onBufferingUpdate: " + percent);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (bufferingListener != null) {
                    bufferingListener.a(percent);
                }
            }
        });
    }

    private void handleVideoSizeChanged(final int width, final int height) {
        b.b("QPlayer", "onVideoSizeChanged");
        // A native parameter is sent with 0 before the listener is told of the new size.
        setNativeParam(256, 0);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (videoSizeListener != null) {
                    videoSizeListener.a(width, height);
                }
            }
        });
    }


    /**
     * Returns false with no native handle, on live streams, or when the call was queued; true only
     * when the speed was sent.
     */
    public boolean setPlaySpeed(final int speed) {
        if (nativeHandle == 0 || liveStreaming) {
            return false;
        }

        if (shouldDefer("setPlaySpeed")) {
            final Runnable task = new Runnable() {
                @Override
                public void run() {
                    setPlaySpeed(speed);
                }
            };
            pendingCalls.add(new PendingCall(task, "setPlaySpeed"));
            b.b("QPlayer", "setPlaySpeed *");
            return false;
        } else {
            setNativeParam(KEY_PLAY_SPEED, speed);
            b.b("QPlayer", "setPlaySpeed: " + Integer.toHexString(speed));
            return true;
        }
    }

    /**
     * Removes a cached entry by path through a native string parameter; it is queued under the tag
     * "delCache".
     */
    public void deleteCache(final String path) {
        if (state == PlayerState.DESTROYED) {
            handleError(-2008);
            return;
        }

        if (shouldDefer("delCache")) {
            final Runnable task = new Runnable() {
                @Override
                public void run() {
                    deleteCache(path);
                }
            };
            pendingCalls.add(new PendingCall(task, "delCache"));
            b.b("QPlayer", "delCache *");
            return;
        }

        setNativeParamString(0x11000251, path);
        b.b("QPlayer", "del Cache: " + path);
    }

    public void setDataSource(final String path, final Map<String, String> headers) {
        // Clears the queue before any other check, so calls queued for an earlier source are
        // dropped. This happens even when the player is destroyed or this call is itself about to
        // be queued, but not when this call is being replayed from the queue.
        if (currentCall == null || currentCall.executed || !currentCall.operation.equals("setDataSource")) {
            // Any call that is not the replay of a queued setDataSource drops the pending queue
            // first.
            pendingCalls.clear();
        }

        if (state == PlayerState.DESTROYED) {
            handleError(-2008);
            return;
        }

        if (shouldDefer("setDataSource")) {
            final Runnable task = new Runnable() {
                @Override
                public void run() {
                    setDataSource(path, headers);
                }
            };
            pendingCalls.add(new PendingCall(task, "setDataSource"));
            b.b("QPlayer", "setDataSource *");
            return;
        }

        // Headers are sent as one string with each pair ending in CRLF: {A=1, B=2} becomes "A:
        // 1\r\nB: 2\r\n", in the map's iteration order. With null headers nothing is sent.
        if (headers != null) {
            StringBuilder builder = new StringBuilder();
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.append(entry.getKey()).append(": ").append(entry.getValue()).append("\r\n");
            }

            setNativeParamString(0x11000205, builder.toString());
        }
        // A new source cancels a pending live-stream resume.
        resumeOnPlay = false;
        dataSource = path;
        b.b("QPlayer", "setDataSource: " + dataSource + " State: " + state);
    }

    /**
     * Has no destroyed check, unlike most other calls. Enabling sends 0 to KEY_VIDEO_DISABLED and
     * disabling sends 1.
     */
    public void setVideoEnabled(final boolean enable) {
        if (shouldDefer("setVideoEnabled")) {
            final Runnable task = new Runnable() {
                @Override
                public void run() {
                    setVideoEnabled(enable);
                }
            };
            pendingCalls.add(new PendingCall(task, "setVideoEnabled"));
            b.b("QPlayer", "setVideoEnabled *");
            return;
        }

        setNativeParam(KEY_VIDEO_DISABLED, enable ? 0 : 1);
    }

    /**
     * Sends an int parameter; the Object argument is null here.
     */
    private void setNativeParam(int opt, int arg1) {
        nativeSetParam(nativeHandle, opt, arg1, null);
    }

    /**
     * Calls the audio data listener with all values unchanged; nothing happens when no listener is
     * set.
     */
    private void dispatchAudioData(byte[] data, int size, int sampleRate, int nb_channels, int bits_per_sample, long pts) {
        if (audioDataListener == null) {
            return;
        }

        audioDataListener.a(data, size, sampleRate, nb_channels, bits_per_sample, pts);
    }

    /**
     * A null surface is passed on to nativeSetView as well, which is how setDisplay(null) detaches
     * the view.
     */
    public void setSurface(final Surface surface) {
        if (state == PlayerState.DESTROYED) {
            handleError(-2008);
            return;
        }
        if (shouldDefer("setSurface")) {
            final Runnable task = new Runnable() {
                @Override
                public void run() {
                    setSurface(surface);
                }
            };
            pendingCalls.add(new PendingCall(task, "setSurface"));
            b.b("QPlayer", "setSurface *");
            return;
        }

        b.b("QPlayer", "setSurface + State: " + state);
        nativeSetView(nativeHandle, surface);
        b.b("QPlayer", "setSurface -");
    }

    public void setDisplay(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            setSurface(null);
        } else {
            setSurface(surfaceHolder.getSurface());
        }
    }

    /**
     * Recreates the wake lock with the given mode, keeping it held if it was held before
     */
    public void acquireWakeLock(Context context, int mode) {
        // Records whether the old lock was held, so the replacement is acquired only in that case;
        // a first call creates the lock without acquiring it.
        boolean mask = false;
        if (wakeLock != null) {
            if (wakeLock.isHeld()) {
                mask = true;
                wakeLock.release();
            }
            wakeLock = null;
        }

        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // ON_AFTER_RELEASE is always added to the caller's mode, and the lock is made
        // non-reference-counted so one release undoes any number of acquires.
        wakeLock = powerManager.newWakeLock(mode | PowerManager.ON_AFTER_RELEASE, c_2.class.getName());
        wakeLock.setReferenceCounted(false);
        if (mask) {
            wakeLock.acquire();
        }
    }

    /**
     * Stored and sent right away, without the destroyed check or queuing.
     */
    public void setLooping(boolean loop) {
        b.b("QPlayer", "setLooping " + loop);
        looping = loop;
        setNativeParam(KEY_LOOPING, loop ? 1 : 0);
    }

    /**
     * Seek requests are not passed through shouldDefer: they are queued only while PREPARING and
     * otherwise run at once, even during a queue replay. While a previous seek is unfinished the
     * request is dropped with info 565.
     */
    public void seekTo(final int pos) {
        if (state == PlayerState.DESTROYED) {
            handleError(-2008);
            return;
        }
        if (!seekAllowed) {
            notifyInfo(this, 565, 0);
            return;
        }
        if (state == PlayerState.PREPARING) {
            final Runnable task = new Runnable() {
                @Override
                public void run() {
                    seekTo(pos);
                }
            };
            pendingCalls.add(new PendingCall(task, "seekTo"));
            b.b("QPlayer", "seekTo *");
            return;
        }
        b.b("QPlayer", "seekTo " + pos);
        // Reusing prepareStartTime means a later prepared-timing report measures from this seek.
        prepareStartTime = System.currentTimeMillis();
        seekAllowed = false;
        nativeSetPos(nativeHandle, pos);
        b.b("QPlayer", "seekTo -");
    }

    public void setVolume(final float vol) {
        if (state == PlayerState.DESTROYED) {
            handleError(-2008);
            return;
        }

        if (shouldDefer("setVolume")) {
            final Runnable task = new Runnable() {
                @Override
                public void run() {
                    setVolume(vol);
                }
            };
            pendingCalls.add(new PendingCall(task, "setVolume"));
            b.b("QPlayer", "setVolume *");
            return;
        }

        // The float is scaled by 100 and truncated, so 0.5 sends 50 and 1.5 sends 150. Negative
        // values are logged and ignored, so a stored volume stays as it was.
        if (vol >= 0) {
            volume = (int) (vol * 100);
            setNativeParam(KEY_VOLUME, volume);
        } else {
            b.d("QPlayer", "Invalid volume value");
        }
    }


    /**
     * Adds a cache entry by path through a native string parameter; it is queued under the tag
     * "addCache".
     */
    public void addCache(final String path) {
        if (state == PlayerState.DESTROYED) {
            handleError(-2008);
            return;
        }

        if (shouldDefer("addCache")) {
            final Runnable task = new Runnable() {
                @Override
                public void run() {
                    addCache(path);
                }
            };
            pendingCalls.add(new PendingCall(task, "addCache"));
            b.b("QPlayer", "addCache *");
            return;
        }

        setNativeParamString(0x11000250, path);
        b.b("QPlayer", "add Cache: " + path);
    }


    /**
     * Only sends the request. The image comes back through videoDataFromNative with format 16 and
     * goes to the capture listener.
     */
    public void captureImage(final long formatByte) {
        b.b("QPlayer", "captureImage +");
        setNativeParamLong(KEY_CAPTURE_FRAME, formatByte);
    }

    public void setVideoArea(int left, int top, int width, int height) {
        b.b("QPlayer", "setVideoArea +");

        // The area is passed as an int array of left, top, width and height in the Object
        // argument.
        int[] area = {left, top, width, height};
        nativeSetParam(
                nativeHandle,
                0x11000011,
                0,
                area
        );
        b.b("QPlayer", "setVideoArea -");
    }

    /**
     * Each known key is forwarded to the native engine only when present. The four callback and
     * render flags are read on every call with default 0, so a later call without them turns them
     * off. "mediacodec" is not read here.
     */
    public void setAVOptions(AVOptions options) {
        if (options == null) {
            b.b("QPlayer", "Null AVOptions param");
            return;
        }

        if (options.a("log-level")) {
            int logLevel = options.d("log-level", 2);
            b.a(logLevel);
            // The value sent is b.a minus the requested level, not the level itself.
            setNativeParam(KEY_LOG_LEVEL, b.a - logLevel);
        }

        if (options.a("dns-server")) {
            String dnsServer = options.e("dns-server");
            setNativeParamString(KEY_DNS_SERVER, dnsServer);
            b.b("QPlayer", "setAVOptions dns server: " + dnsServer);
        }

        if (options.a("domain-list")) {
            String[] domains = options.f("domain-list");
            if (domains != null && domains.length > 0) {
                // Each domain is sent as a separate call with the same key.
                for (String item : domains) {
                    setNativeParamString(285213193, item);
                }
            }
        }

        if (options.a("open-retry-times")) {
            // Sets both the configured count and the remaining budget to the same value.
            openRetryTimes = options.c("open-retry-times");
            retriesLeft = options.c("open-retry-times");
            b.b("QPlayer", "setAVOptions open retry times: " + retriesLeft);
        }

        if (options.a("accurate-seek")) {
            accurateSeekMode = options.c("accurate-seek");
            b.b("QPlayer", "setAVOptions seek mode " + accurateSeekMode);
        }

        if (options.a("live-streaming")) {
            liveStreaming = options.d("live-streaming", 0) == 1;
        }

        if (options.a("timeout")) {
            int prepareTimeout = options.c("timeout");
            setNativeParam(KEY_PREPARE_TIMEOUT, prepareTimeout);
            b.b("QPlayer", "setAVOptions KEY_PREPARE_TIMEOUT: " + prepareTimeout);
        }

        if (options.a("cache-buffer-duration")) {
            int bufferDuration = options.d("cache-buffer-duration", 500);
            setNativeParam(KEY_CACHE_BUFFER_DURATION, bufferDuration);
            b.b("QPlayer", "setAVOptions KEY_CACHE_BUFFER_DURATION: " + bufferDuration);
        }

        if (options.a("max-cache-buffer-duration")) {
            int maxBufferDuration = options.d("max-cache-buffer-duration", 2000);
            setNativeParam(KEY_MAX_CACHE_BUFFER_DURATION, maxBufferDuration);
            b.b("QPlayer", "setAVOptions KEY_MAX_CACHE_BUFFER_DURATION: " + maxBufferDuration);
        }

        if (options.a("drm-key")) {
            byte[] key = options.b("drm-key");
            nativeSetParam(nativeHandle, KEY_DRM_KEY, 0, key);
            b.b("QPlayer", "setAVOptions KEY_DRM_KEY");
        }

        // The cache extension is sent only together with a cache directory; the cache mode value 6
        // is sent before the path.
        if (options.a("cache-dir")) {
            String cacheDir = options.e("cache-dir");
            if (options.a("cache-ext")) {
                String cacheExt = options.e("cache-ext");
                setNativeParamString(KEY_CACHE_EXT, cacheExt);
                b.b("QPlayer", "setAVOptions cache ext: " + cacheExt);
            }
            setNativeParam(KEY_CACHE_MODE, 6);
            setNativeParamString(KEY_DOWN_CACHE_PATH, cacheDir);
            b.b("QPlayer", "setAVOptions cache dir: " + cacheDir);
        }

        if (options.a("prefer-format")) {
            int preferredFormat = options.c("prefer-format");
            setNativeParam(KEY_AVOPT_PREFER_FORMAT, preferredFormat);
            b.b("QPlayer", "setAVOptions prefer format: " + preferredFormat);
        }

        // The option's value is not read; its presence alone enables fast open.
        if (options.a("fast-open")) {
            fastOpen = true;
        }

        if (options.a("start-position")) {
            int startPos = options.c("start-position");
            setNativeParam(KEY_START_POSITION, startPos);
            b.b("QPlayer", "setAVOptions start pos: " + startPos);
        }

        if (options.a("mp4-preload")) {
            int mp4_dataSize = options.c("mp4-preload");
            setNativeParam(833, mp4_dataSize);
            b.b("QPlayer", "setAVOptions mp4 preload: " + mp4_dataSize);
        }

        videoDataCallback = options.d("video-data-callback", 0) == 1;
        audioDataCallback = options.d("audio-data-callback", 0) == 1;
        videoRenderExternal = options.d("video-render-external", 0) == 1;
        audioRenderExternal = options.d("audio-render-external", 0) == 1;
        b.b("QPlayer", "setAVOptions [v_callback, a_callback, v_render, a_render]: " +
                videoDataCallback + ", " + audioDataCallback +  ", " + videoRenderExternal + ", " + audioRenderExternal);
    }

    public void setOnPreparedListener(j listener) {
        preparedListener = listener;
    }

    public void setOnInfoListener(i_2 listener) {
        infoListener = listener;
    }

    public void setOnCompletionListener(f_2 listener) {
        completionListener = listener;
    }

    public void setOnErrorListener(g_2 listener) {
        errorListener = listener;
    }

    public void setOnBufferingUpdateListener(e_2 listener) {
        bufferingListener = listener;
    }

    public void setOnVideoSizeChangedListener(m listener) {
        videoSizeListener = listener;
    }

    public void setOnSeekCompleteListener(k listener) {
        seekCompleteListener = listener;
    }

    /**
     * Sets the listener for output video frame
     *
     * @param listener The callback for get a video frame
     */
    public void setOnFrameListener(l listener) {
        frameListener = listener;
    }

    public void setOnAudioDataListener(d_2 listener) {
        audioDataListener = listener;
    }

    public void setOnCaptureListener(h_2 listener) {
        captureListener = listener;
    }

    /**
     * The long is boxed into the Object argument, with 0 as the int argument.
     */
    private void setNativeParamLong(int key, long key1) {
        nativeSetParam(nativeHandle, key, 0, key1);
    }

    private void setNativeParamString(int key, String value) {
        nativeSetParam(nativeHandle, key, 0, value);
    }

    private static final String SDK_VERSION = "2.1.5";

    /**
     * Sets up the native side in order: store the application context, derive the library path,
     * create the native handle, create the audio output, record the current network host and send
     * device info, and set IDLE. If the native verification read does not match, error -9527 is
     * reported and the state stays IDLE.
     */
    private void init(Context context) {
        b.b("QPlayer", "init: " + SDK_VERSION + ", QPlayer-v1.1.0.75, 16842827");
        appContext = context.getApplicationContext();
        // The library path is the parent of the files directory plus "/lib/": "/x/y/files" becomes
        // "/x/y/lib/".
        String libPath = context.getFilesDir().getAbsolutePath();
        this.libPath = libPath;
        libPath = libPath.substring(0, libPath.lastIndexOf('/'));
        libPath += "/lib/";
        this.libPath = libPath;
        // The WeakReference passed here is what the static native entry points unwrap to find this
        // player.
        nativeHandle = nativeInit(new WeakReference<MediaPlayer>(this),
                libPath, hardwareDecode ? KEY_HARDWARE_MODE : 0);
        audioOutput = new AudioOutput(appContext, this);
        lastNetworkInfo = getNetworkHost();

        sendDeviceInfo();
        state = PlayerState.IDLE;

        // the native library answers with a fixed verification value
        if (android.R.attr.buttonStyleToggle != getNativeParam(272, 0)) {
            handleError(-9527);
            return;
        }

        b.b("QPlayer", "init done: " + nativeHandle);
    }

    /**
     * Posts the info code and extra value to the info listener on the main looper; the mediaPlayer
     * argument is not read.
     */
    private void notifyInfo(final MediaPlayer mediaPlayer, final int what, final int extra) {
        b.b("QPlayer", "onInfo: " + what + ", " + extra);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (infoListener != null) {
                    infoListener.a(what, extra);
                }
            }
        });
    }

    /**
     * Posts completion to the completion listener on the main looper.
     */
    private void notifyCompletion(final MediaPlayer mediaPlayer) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (completionListener != null) {
                    completionListener.a();
                }
            }
        });
    }

    /**
     * Maps the native frame format to the listener's code: 0 stays 0, 32 becomes 2, and anything
     * else becomes -1. No listener means the frame is dropped.
     */
    private void dispatchVideoFrame(byte[] data, int size, int width, int height, int format, long timestamp) {
        int exactFormat;
        switch (format) {
            case 0:
                exactFormat = 0;
                break;
            case 32:
                exactFormat = 2;
                break;
            default:
                exactFormat = -1;
                break;
        }

        if (frameListener == null) {
            return;
        }

        frameListener.a(data, size, width, height, exactFormat, timestamp);
    }

    /**
     * Hands the captured image bytes to the capture listener, if one is set.
     */
    private void dispatchSnapshot(byte[] data) {
        if (captureListener == null) {
            return;
        }

        captureListener.a(data);
    }

    private native long nativeInit(Object mediaPlayer, String libPath, int hardwareDecode);

    private native int nativeUninit(long handle);

    /**
     * Receives the fast-open flag, or 0, from prepareAsync.
     */
    private native int nativeOpen(long handle, String dataSource, int byteSeek);

    private native int nativePlay(long handle);

    private native int nativePause(long handle);

    private native int nativeStop(long handle);

    private native int nativeSetPos(long handle, long pos);

    private native long nativeGetPos(long handle);

    private native long nativeGetDuration(long handle);

    /**
     * The Object argument carries extra data for some keys: null for plain ints, a String, a boxed
     * Long, an int array for the video area, or the DRM key bytes.
     */
    private native int nativeSetParam(long handle, int opt, int arg1, Object arg2);

    private native int nativeGetParam(long handle, int opt, int arg1, Object arg2);

    private native int nativeSetView(long handle, Object view);

    /**
     * One deferred public call: a Runnable that calls the same method again with the captured
     * arguments, the tag shouldDefer compares against, and whether the replay has already passed
     * shouldDefer.
     */
    private class PendingCall {
        private Runnable task;
        private String operation;
        /**
         * Set by shouldDefer on the first matching check, so any later call with the same tag is
         * deferred again.
         */
        private boolean executed = false;

        PendingCall(Runnable runnable, String tag) {
            task = runnable;
            operation = tag;
        }
    }

    /**
     * Plays 16-bit PCM through one streaming AudioTrack on the music stream. It is opened by the
     * sample rate and channel event, fed by audioDataFromNative, and closed on release or before
     * reopening.
     */
    private class AudioOutput {
        private MediaPlayer player;
        private AudioTrack track;
        private int bufferLatency = 0;

        /**
         * bufferLatency is set to 250 when Bluetooth A2DP output is on at construction time,
         * otherwise it stays 0.
         */
        AudioOutput(Context context, MediaPlayer mediaPlayer) {
            player = mediaPlayer;
            track = null;

            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null && audioManager.isBluetoothA2dpOn()) {
                bufferLatency = 250;
            }
        }

        /**
         * Any open track is closed first. Returns -1 without a track when the platform rejects the
         * format; otherwise it builds the track and returns 0. A channel count of 1 selects mono
         * and every other count selects stereo.
         */
        int openTrack(int sampleRateInHz, int channelCount) {
            if (track != null) {
                closeTrack();
            }
            int channelConfig = (channelCount == 1 ?
                    AudioFormat.CHANNEL_CONFIGURATION_MONO : AudioFormat.CHANNEL_CONFIGURATION_STEREO);
            int size = AudioTrack.getMinBufferSize(sampleRateInHz, channelConfig, AudioFormat.ENCODING_PCM_16BIT);
            if (size == AudioTrack.ERROR_BAD_VALUE || size == AudioTrack.ERROR) {
                return -1;
            }
            // The platform minimum is doubled and then raised to at least BUFFER_SIZE.
            size *= 2;
            size = size < BUFFER_SIZE ? BUFFER_SIZE : size;
            track = new AudioTrack(AudioManager.STREAM_MUSIC,
                    sampleRateInHz, channelConfig,
                    AudioFormat.ENCODING_PCM_16BIT, size,
                    AudioTrack.MODE_STREAM);

            int bitsPerSample = 16;
            // Buffer length in milliseconds: for 44100 Hz stereo with an 8192-byte buffer, 8192000
            // / (44100 * 2 * 2) = 46. The OR then sets the int's top bit, so the value sent is
            // negative, with the latency in the low bits.
            int latency = (1000 * size) / (sampleRateInHz * channelCount * (bitsPerSample / 8));
            latency = 0x80000000 | latency;
            player.setNativeParam(KEY_AUDIO_BUFFER_LATENCY, latency);
            // Playback starts only if the track initialized; otherwise 0 is still returned, and
            // the caller checks the track state.
            if (track != null && track.getState() == AudioTrack.STATE_INITIALIZED) {
                track.play();
            }
            return 0;
        }

        AudioTrack getTrack() {
            return track;
        }

        /**
         * Writes only when a track exists and size is positive. The long size is cast to int for
         * AudioTrack.write.
         */
        void writeAudio(byte[] data, long size) {
            if (track != null && size > 0) {
                track.write(data, 0, (int) size);
            }
        }

        /**
         * Stops before releasing, and clears the field so getTrack returns null afterwards.
         */
        void closeTrack() {
            if (track != null) {
                track.stop();
                track.release();
                track = null;
            }
        }
    }
}
