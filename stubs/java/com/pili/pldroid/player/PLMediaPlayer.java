// Stand-in for PLDroidPlayer 2.x (not served by any registry): PLMediaPlayer with the members
// BaseVideoView calls. There is no decoder: a source "prepares" on the main thread, the first
// start reports info 3 (first frame rendered), playback time runs on the clock for a nominal length,
// then the player loops or completes. Volume, surface and the other settings are accepted and ignored.
package com.pili.pldroid.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

/**
 * Runs a player with no decoder on the main-thread Handler. setDataSource and then prepareAsync
 * post the prepared callback; start schedules reachedEnd after what is left of the ten-second
 * nominal length and posts info 3 once. The position is kept as a stored base plus the clock time
 * since playingSince. Unlike the library's player, it renders nothing, reports no size, error or
 * buffering, and plays every source for ten seconds.
 */
public class PLMediaPlayer {
    /** Every source plays this long, as nothing is decoded. */
    static final long NOMINAL_DURATION_MS = 10000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AVOptions options;
    private PlayerState state = PlayerState.IDLE;
    private String source;
    private boolean looping;
    private boolean firstFrameShown;
    private long prepareStartedAt;
    private long position;
    private long playingSince;

    private PLOnPreparedListener preparedListener;
    private PLOnCompletionListener completionListener;
    private PLOnInfoListener infoListener;
    private PLOnSeekCompleteListener seekCompleteListener;

    private final Runnable prepared = new Runnable() {
        @Override
        public void run() {
            if (state != PlayerState.PREPARING) {
                return;
            }
            state = PlayerState.PREPARED;
            if (preparedListener != null) {
                preparedListener.onPrepared((int) (SystemClock.uptimeMillis() - prepareStartedAt));
            }
        }
    };

    private final Runnable reachedEnd = new Runnable() {
        @Override
        public void run() {
            if (state != PlayerState.PLAYING) {
                return;
            }
            if (looping) {
                position = 0L;
                playingSince = SystemClock.uptimeMillis();
                handler.postDelayed(this, NOMINAL_DURATION_MS);
                return;
            }
            position = NOMINAL_DURATION_MS;
            state = PlayerState.COMPLETED;
            if (completionListener != null) {
                completionListener.onCompletion();
            }
        }
    };

    public PLMediaPlayer(Context context, AVOptions options) {
        this.options = options != null ? options : new AVOptions();
    }

    public void setOnPreparedListener(PLOnPreparedListener listener) {
        preparedListener = listener;
    }

    // Sizes, errors, buffering and frames are never reported: there is no decoder.
    public void setOnVideoSizeChangedListener(PLOnVideoSizeChangedListener listener) {
    }

    public void setOnCompletionListener(PLOnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnErrorListener(PLOnErrorListener listener) {
    }

    public void setOnInfoListener(PLOnInfoListener listener) {
        infoListener = listener;
    }

    public void setOnBufferingUpdateListener(PLOnBufferingUpdateListener listener) {
    }

    public void setOnSeekCompleteListener(PLOnSeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    public void setOnVideoFrameListener(PLOnVideoFrameListener listener) {
    }

    public void setOnAudioFrameListener(PLOnAudioFrameListener listener) {
    }

    public void setOnImageCapturedListener(PLOnImageCapturedListener listener) {
    }

    public void setDataSource(String path) throws IOException {
        setDataSource(path, null);
    }

    public void setDataSource(String path, Map<String, String> headers) throws IOException {
        if (path == null || path.isEmpty()) {
            throw new IllegalArgumentException("empty data source");
        }
        handler.removeCallbacks(prepared);
        handler.removeCallbacks(reachedEnd);
        source = path;
        state = PlayerState.IDLE;
    }

    public void prepareAsync() throws IOException {
        if (source == null) {
            throw new IOException("no data source");
        }
        state = PlayerState.PREPARING;
        firstFrameShown = false;
        // The start-position option, in milliseconds, is clamped into the nominal length: 15000
        // becomes 10000 and -5 becomes 0.
        position = Math.max(0, Math.min(options.getInteger("start-position", 0), NOMINAL_DURATION_MS));
        prepareStartedAt = SystemClock.uptimeMillis();
        handler.post(prepared);
    }

    public void start() {
        if (state != PlayerState.PREPARED && state != PlayerState.PAUSED && state != PlayerState.COMPLETED) {
            return;
        }
        if (state == PlayerState.COMPLETED) {
            position = 0L;
        }
        state = PlayerState.PLAYING;
        playingSince = SystemClock.uptimeMillis();
        handler.removeCallbacks(reachedEnd);
        // The end fires after what is left of the nominal length: paused at 4000 ms, start
        // schedules the loop or completion 6000 ms later, and after completion the position resets
        // so the full 10000 ms runs again.
        handler.postDelayed(reachedEnd, NOMINAL_DURATION_MS - position);
        if (!firstFrameShown) {
            firstFrameShown = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (infoListener != null && state == PlayerState.PLAYING) {
                        infoListener.onInfo(3, 0);
                    }
                }
            });
        }
    }

    public void pause() {
        if (state == PlayerState.PLAYING) {
            position = getCurrentPosition();
            handler.removeCallbacks(reachedEnd);
            state = PlayerState.PAUSED;
        }
    }

    /** The source has to be prepared again before it plays. */
    public void stop() {
        handler.removeCallbacks(prepared);
        handler.removeCallbacks(reachedEnd);
        position = 0L;
        state = PlayerState.IDLE;
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        state = PlayerState.DESTROYED;
    }

    public void seekTo(long msec) {
        position = Math.max(0L, Math.min(msec, NOMINAL_DURATION_MS));
        if (state == PlayerState.PLAYING) {
            playingSince = SystemClock.uptimeMillis();
            handler.removeCallbacks(reachedEnd);
            handler.postDelayed(reachedEnd, NOMINAL_DURATION_MS - position);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (seekCompleteListener != null && state != PlayerState.DESTROYED) {
                    seekCompleteListener.onSeekComplete();
                }
            }
        });
    }

    public long getCurrentPosition() {
        if (state == PlayerState.PLAYING) {
            // Playing time is the stored position plus the clock time since playingSince, capped:
            // a position of 4000 with 7000 ms elapsed gives 10000, not 11000.
            return Math.min(position + SystemClock.uptimeMillis() - playingSince, NOMINAL_DURATION_MS);
        }
        return position;
    }

    public long getDuration() {
        return NOMINAL_DURATION_MS;
    }

    public boolean isPlaying() {
        return state == PlayerState.PLAYING;
    }

    public PlayerState getPlayerState() {
        return state;
    }

    /** Unknown without a decoder. */
    public int getVideoWidth() {
        return 0;
    }

    /** Unknown without a decoder. */
    public int getVideoHeight() {
        return 0;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setSurface(Surface surface) {
    }

    public void setDisplay(SurfaceHolder holder) {
    }

    public void setVolume(float left, float right) {
    }

    public void setWakeMode(Context context, int mode) {
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    public void setVideoEnabled(boolean enabled) {
    }

    public void setBufferingEnabled(boolean enabled) {
    }

    /**
     * The path that BaseVideoView.setSavePath hands on. The name is inferred (the SDK's own player
     * core has addCache(String path)), not confirmed.
     */
    public void addCache(String path) {
    }

    public BigInteger getHttpBufferSize() {
        return BigInteger.ZERO;
    }

    public HashMap<String, String> getMetadata() {
        return new HashMap<>();
    }

    public String getResponseInfo() {
        return null;
    }

    public long getRtmpAudioTimestamp() {
        return -1L;
    }

    public long getRtmpVideoTimestamp() {
        return -1L;
    }

    public long getVideoBitrate() {
        return 0L;
    }

    public int getVideoFps() {
        return 0;
    }
}
