// Stand-in for PLDroidPlayer 2.x (not served by any registry): PLMediaPlayer (obfuscated c) with the
// members BaseVideoView calls. There is no decoder: a source "prepares" on the main thread, the first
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

public class c_2 {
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

    private j preparedListener;
    private f_2 completionListener;
    private i_2 infoListener;
    private k seekCompleteListener;

    private final Runnable prepared = new Runnable() {
        @Override
        public void run() {
            if (state != PlayerState.PREPARING) {
                return;
            }
            state = PlayerState.PREPARED;
            if (preparedListener != null) {
                preparedListener.a((int) (SystemClock.uptimeMillis() - prepareStartedAt));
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
                completionListener.a();
            }
        }
    };

    public c_2(Context context, AVOptions options) {
        this.options = options != null ? options : new AVOptions();
    }

    public void setOnPreparedListener(j listener) {
        preparedListener = listener;
    }

    // Sizes, errors, buffering and frames are never reported: there is no decoder.
    public void setOnVideoSizeChangedListener(m listener) {
    }

    public void setOnCompletionListener(f_2 listener) {
        completionListener = listener;
    }

    public void setOnErrorListener(g_2 listener) {
    }

    public void setOnInfoListener(i_2 listener) {
        infoListener = listener;
    }

    public void setOnBufferingUpdateListener(e_2 listener) {
    }

    public void setOnSeekCompleteListener(k listener) {
        seekCompleteListener = listener;
    }

    public void setOnVideoFrameListener(l listener) {
    }

    public void setOnAudioFrameListener(d_2 listener) {
    }

    public void setOnImageCapturedListener(h_2 listener) {
    }

    /** setDataSource(path) */
    public void t(String path) throws IOException {
        u(path, null);
    }

    /** setDataSource(path, headers) */
    public void u(String path, Map<String, String> headers) throws IOException {
        if (path == null || path.isEmpty()) {
            throw new IllegalArgumentException("empty data source");
        }
        handler.removeCallbacks(prepared);
        handler.removeCallbacks(reachedEnd);
        source = path;
        state = PlayerState.IDLE;
    }

    /** prepareAsync */
    public void p() throws IOException {
        if (source == null) {
            throw new IOException("no data source");
        }
        state = PlayerState.PREPARING;
        firstFrameShown = false;
        position = Math.max(0, Math.min(options.getInteger("start-position", 0), NOMINAL_DURATION_MS));
        prepareStartedAt = SystemClock.uptimeMillis();
        handler.post(prepared);
    }

    /** start */
    public void C() {
        if (state != PlayerState.PREPARED && state != PlayerState.PAUSED && state != PlayerState.COMPLETED) {
            return;
        }
        if (state == PlayerState.COMPLETED) {
            position = 0L;
        }
        state = PlayerState.PLAYING;
        playingSince = SystemClock.uptimeMillis();
        handler.removeCallbacks(reachedEnd);
        handler.postDelayed(reachedEnd, NOMINAL_DURATION_MS - position);
        if (!firstFrameShown) {
            firstFrameShown = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (infoListener != null && state == PlayerState.PLAYING) {
                        infoListener.a(3, 0);
                    }
                }
            });
        }
    }

    /** pause */
    public void o() {
        if (state == PlayerState.PLAYING) {
            position = b();
            handler.removeCallbacks(reachedEnd);
            state = PlayerState.PAUSED;
        }
    }

    /** stop: the source has to be prepared again before it plays. */
    public void D() {
        handler.removeCallbacks(prepared);
        handler.removeCallbacks(reachedEnd);
        position = 0L;
        state = PlayerState.IDLE;
    }

    /** release */
    public void q() {
        handler.removeCallbacksAndMessages(null);
        state = PlayerState.DESTROYED;
    }

    /** seekTo */
    public void r(long msec) {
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
                    seekCompleteListener.a();
                }
            }
        });
    }

    /** getCurrentPosition */
    public long b() {
        if (state == PlayerState.PLAYING) {
            return Math.min(position + SystemClock.uptimeMillis() - playingSince, NOMINAL_DURATION_MS);
        }
        return position;
    }

    /** getDuration */
    public long c() {
        return NOMINAL_DURATION_MS;
    }

    /** isPlaying */
    public boolean n() {
        return state == PlayerState.PLAYING;
    }

    /** getPlayerState */
    public PlayerState f() {
        return state;
    }

    /** getVideoWidth: unknown without a decoder */
    public int m() {
        return 0;
    }

    /** getVideoHeight: unknown without a decoder */
    public int l() {
        return 0;
    }

    /** setLooping */
    public void w(boolean looping) {
        this.looping = looping;
    }

    /** setSurface */
    public void y(Surface surface) {
    }

    /** setDisplay */
    public void v(SurfaceHolder holder) {
    }

    /** setVolume */
    public void A(float left, float right) {
    }

    /** setWakeMode */
    public void B(Context context, int mode) {
    }

    /** setScreenOnWhilePlaying */
    public void x(boolean screenOn) {
    }

    /** setVideoEnabled */
    public void z(boolean enabled) {
    }

    /** setBufferingEnabled */
    public void s(boolean enabled) {
    }

    /** the save path that BaseVideoView.setSavePath hands on */
    public void a(String path) {
    }

    /** getHttpBufferSize */
    public BigInteger d() {
        return BigInteger.ZERO;
    }

    /** getMetadata */
    public HashMap<String, String> e() {
        return new HashMap<>();
    }

    /** getResponseInfo */
    public String g() {
        return null;
    }

    /** getRtmpAudioTimestamp */
    public long h() {
        return -1L;
    }

    /** getRtmpVideoTimestamp */
    public long i() {
        return -1L;
    }

    /** getVideoBitrate */
    public long j() {
        return 0L;
    }

    /** getVideoFps */
    public int k() {
        return 0;
    }
}
