/*
 * Embeds a render view supplied by a subclass and drives a PLMediaPlayer through it, serving as
 * the MediaPlayerControl for an attached controller. Opening a URI only stores it until the render
 * callback has delivered a Surface, so playback preparation starts on whichever of openVideo or
 * onSurfaceCreated comes second. Player events arrive at private internal listeners, which update
 * shared fields (video size, buffer percentage, first-frame flag and the view's own playerState)
 * and then forward to the user listeners. Settings such as looping, volume, a pending seek and the
 * requested start are cached in fields, so openPlayer and onPrepared can apply them to a player
 * created later. Two states coexist: player.getPlayerState() reports the player, while the
 * playerState field records what the view was asked to do.
 */
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PlayerState;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.PLOnAudioFrameListener;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnImageCapturedListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnSeekCompleteListener;
import com.pili.pldroid.player.PLOnVideoFrameListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;

import java.io.IOException;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

abstract class BaseVideoView extends FrameLayout
        implements com.pili.pldroid.player.IMediaController.MediaPlayerControl {
    /*
    * Video information association, including the width / height and the location of the player state
    */
    protected Surface surface;
    /**
     * Copied from the player on prepare and on each size change; zero means not yet known, and the
     * render view is not resized while either dimension is zero.
     */
    private int videoWidth = 0;
    private int videoHeight = 0;
    /**
     * Position in milliseconds asked for while no playback state was reached; zero means none is
     * pending, so a pending seek to 0 is indistinguishable from no request.
     */
    private long seekWhenPrepared = 0L;
    /**
     * Last value from the buffering callback, reset to 0 each time openPlayer runs.
     */
    private int bufferPercentage = 0;
    /**
     * Set by start, pause, completion, errors and release, independent of the player's own state;
     * onPrepared starts playback only when this reads PLAYING, and releasePlayer refuses to run
     * twice while it reads DESTROYED.
     */
    private PlayerState playerState = PlayerState.IDLE;
    private View bufferingIndicator;
    /**
     * Shown when openVideo replaces an earlier URI and hidden by the first-frame info event.
     */
    private View coverView = null;
    /**
     * Stored and returned by the getter; setting it only triggers a relayout of the first child.
     */
    private int displayAspectRatio = 1;
    //Looping is off by default
    private boolean looping = false;
    /**
     * Passed to setWakeMode in openPlayer unless it is -1.
     */
    private int decodeMode = 1;
    //-1 means no volume has been set
    private float volumeLeft = -1.0f;
    /**
     * openPlayer reapplies the volume only when both channels differ from -1.
     */
    private float volumeRight = -1.0f;
    /**
     * Cleared by the first-frame info event; while true, each valid size change resizes the render
     * view.
     */
    private boolean firstFramePending = true;

    /*
    * Url association, including the uri link, the options and the headers
    */
    private Uri videoUri;
    /**
     * Read only when a new PLMediaPlayer is constructed, so a change affects the next created
     * player, not the current one.
     */
    private AVOptions avOptions;
    /**
     * Kept so onSurfaceCreated can reopen the stored URI with the same headers.
     */
    private Map<String, String> headers;

    /*
    * system associated, including the player, Media controller, call back
    */
    private com.pili.pldroid.player.IMediaController mediaController;
    /**
     * Obtained once in initVideoView and added as a child.
     */
    private RenderView renderView;
    private PLOnPreparedListener preparedListener;
    private PLOnInfoListener infoListener;
    private PLOnCompletionListener completionListener;
    private PLOnErrorListener errorListener;
    private PLOnBufferingUpdateListener bufferingListener;
    private PLOnVideoSizeChangedListener videoSizeListener;
    private PLOnSeekCompleteListener seekCompleteListener;
    private PLOnVideoFrameListener videoFrameListener;
    private PLOnAudioFrameListener audioFrameListener;
    private PLOnImageCapturedListener imageCapturedListener;
    /**
     * Created lazily in openPlayer and set to null on release; every internal callback returns
     * early when it is null, so late events after a release are dropped.
     */
    private PLMediaPlayer player;

    /**
     * getView supplies the child that is added to this layout, the render callback reports surface
     * lifetime to internalRenderCallback, and setVideoSize receives the size from updateVideoSize.
     */
    protected interface RenderView {
        interface RenderCallback {
            void onSurfaceCreated(Surface surface, int width, int height);
            void onSurfaceChanged(Surface surface, int width, int height);
            void onSurfaceDestroyed(Surface surface);
        }
        View getView();
        void setRenderCallback(RenderCallback callback);
        void setVideoSize(int width, int height);
    }

    /**
     * Every constructor ends in initVideoView, so the render view is added and focus requested
     * whichever inflation path is used.
     */
    public BaseVideoView(Context context) {
        super(context);
        initVideoView(context);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVideoView(context);
    }

    public BaseVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initVideoView(context);
    }

    /**
     * Called from the superclass constructor via initVideoView, before any subclass field
     * initializers run, so an implementation that returns a subclass field would hand back null
     * and setRenderCallback would then fail.
     */
    protected abstract RenderView getRenderView();

    public void setAVOptions(AVOptions options) {
        avOptions = options;
    }

    /**
     * Shows the cover first when an earlier URI was set, so the old frame is hidden until the new
     * first frame renders; a null URI only clears the stored one and leaves any current player
     * untouched.
     */
    public void openVideo(Uri uri, Map<String, String> headers) {
        if (videoUri != null) {
            setCoverVisibility(true);
        }
        videoUri = uri;
        this.headers = headers;
        if (videoUri != null) {
            seekWhenPrepared = 0L;
            // May return without opening when no surface exists yet; onSurfaceCreated then opens
            // with the stored headers.
            openPlayer(headers);
            requestLayout();
            invalidate();
        }
    }

    /**
     * Set the playback volume
     *
     * @param left  left channel
     * @param right right channel
     */
    public void setVolume(float left, float right) {
        // Cached so openPlayer can reapply the volume to a player created later.
        volumeLeft = left;
        volumeRight = right;
        if (player != null) {
            player.setVolume(left, right);
        }
    }

    public void stopPlayback() {
        // releasePlayer also clears every user listener, so listeners must be set again before the
        // next video.
        releasePlayer();
    }

    /**
     * binding Media controller to player
     */
    protected void attachMediaController() {
        // Runs from setMediaController and after prepareAsync, so the controller is bound by
        // whichever of the two happens last; the anchor is the parent when it is a View, otherwise
        // this view.
        if (player != null && mediaController != null) {
            mediaController.setMediaPlayer(this);
            View anchorView = this.getParent() instanceof View ?
                    (View) this.getParent() : this;
            mediaController.setAnchorView(anchorView);
            // Usually false right after prepareAsync; onPrepared enables the controller later.
            mediaController.setEnabled(isInPlaybackState());
        }
    }

    protected void initVideoView(Context context) {
        renderView = getRenderView();
        // The callback must be registered before the surface exists, otherwise openPlayer would
        // never be reached from onSurfaceCreated.
        renderView.setRenderCallback(internalRenderCallback);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        renderView.getView().setLayoutParams(layoutParams);
        addView(renderView.getView());

        // Focus is needed for onKeyDown to receive hardware keys.
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        playerState = PlayerState.IDLE;
    }

    /**
     * Return buffer percentage, relative to the total video
     *
     * @return buffer percentage
     */
    @Override
    public int getBufferPercentage() {
        return bufferPercentage;
    }

    /**
     * Get current playing position
     *
     * @return current position
     */
    @Override
    public long getCurrentPosition() {
        // Outside a playback state the player's position is not queried and 0 is returned.
        if (isInPlaybackState()) {
            return player.getCurrentPosition();
        }
        return 0L;
    }

    public int getDisplayAspectRatio() {
        return displayAspectRatio;
    }

    /**
     * Get the duration of the video file
     *
     * @return duration
     */
    @Override
    public long getDuration() {
        if (isInPlaybackState()) {
            return player.getDuration();
        }
        // no valid value of file duration
        return -1L;
    }

    /**
     * Requires a live player: unlike the neighbouring getters there is no null fallback here.
     */
    public BigInteger getHttpBufferSize() {
        return player.getHttpBufferSize();
    }

    /**
     * Access to player information
     *
     * @return meta information
     */
    public HashMap<String, String> getMetadata() {
        // Returns null when no player exists.
        if (player != null) {
            return player.getMetadata();
        }
        return null;
    }

    /**
     * Get the player state, or PlayerState.IDLE when there is no player
     *
     * @return state
     */
    public PlayerState getPlayerState() {
        if (player != null) {
            return player.getPlayerState();
        }
        return PlayerState.IDLE;
    }

    public String getResponseInfo() {
        if (player == null) {
            return null;
        }
        return player.getResponseInfo();
    }

    /**
     * Falls back to -1 with no player, as getRtmpVideoTimestamp does, while bitrate and fps fall
     * back to 0.
     */
    public long getRtmpAudioTimestamp() {
        if (player == null) {
            return -1L;
        } else {
            return player.getRtmpAudioTimestamp();
        }
    }

    public long getRtmpVideoTimestamp() {
        if (player == null) {
            return -1L;
        } else {
            return player.getRtmpVideoTimestamp();
        }
    }

    public long getVideoBitrate() {
        if (player != null) {
            return player.getVideoBitrate();
        }
        return 0L;
    }

    public int getVideoFps() {
        if (player != null) {
            return player.getVideoFps();
        }
        return 0;
    }

    /**
     * Returns quietly until both a URI and a surface exist, reuses the current player unless none
     * exists or it reports DESTROYED, reapplies cached settings, installs internal listeners, sets
     * the data source, binds the surface and prepares asynchronously.
     */
    protected void openPlayer(Map<String, String> headers) {
        if (videoUri == null || surface == null) {
            return;
        }

        bufferPercentage = 0;

        //request audio focus
        AudioManager am = (AudioManager) getContext().
                getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // Focus is requested with no listener, so focus changes are not observed; releasePlayer
        // abandons it.
        if (am != null) {
            am.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
        }

        if (player == null || player.getPlayerState() == PlayerState.DESTROYED) {
            try {
                player = new PLMediaPlayer(getContext(), avOptions);
                // After a release the state leaves DESTROYED, so this player can be released in turn.
                if (playerState == PlayerState.DESTROYED) {
                    playerState = PlayerState.PREPARING;
                }
            } catch (UnsatisfiedLinkError e) {
                e.printStackTrace();
                if (errorListener != null) {
                    errorListener.onError(-1);
                }
                playerState = PlayerState.ERROR;
                return;
            }
        }

        player.setLooping(looping);
        if (decodeMode != -1) {
            player.setWakeMode(getContext().getApplicationContext(), decodeMode);
        }

        if (volumeLeft != -1.0F && volumeRight != -1.0F) {
            player.setVolume(volumeLeft, volumeRight);
        }
        // The internal listeners read the user listener fields at event time, so listeners set
        // after opening still receive events.
        player.setOnPreparedListener(internalPreparedListener);
        player.setOnVideoSizeChangedListener(internalVideoSizeListener);
        player.setOnCompletionListener(internalCompletionListener);
        player.setOnErrorListener(internalErrorListener);
        player.setOnInfoListener(internalInfoListener);
        player.setOnBufferingUpdateListener(internalBufferingListener);
        player.setOnSeekCompleteListener(internalSeekListener);
        player.setOnVideoFrameListener(internalVideoFrameListener);
        player.setOnAudioFrameListener(internalAudioFrameListener);
        player.setOnImageCapturedListener(internalImageListener);

        try {
            // A null header map selects the overload without headers.
            if (headers != null) {
                player.setDataSource(videoUri.toString(), headers);
            } else {
                player.setDataSource(videoUri.toString());
            }
            // The surface is bound before prepareAsync, so the player has an output once it is
            // prepared.
            bindSurface(player, surface);

            // Returns at once; onPrepared continues the work when the player is ready.
            player.prepareAsync();

            //Attach the media controller to the player
            attachMediaController();
        } catch (IllegalArgumentException | IOException ex) {
            // Covers failures from setting the data source or preparing; the player object is kept
            // and the view state becomes ERROR.
            ex.printStackTrace();
            if (errorListener != null) {
                errorListener.onError(-1);
            }
            playerState = PlayerState.ERROR;
            return;
        }
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && player.isPlaying();
    }

    /**
     * Forwarded only to an existing player and not cached, so calling it before a video is opened
     * has no effect.
     */
    public void setSavePath(String path) {
        if (player != null) {
            player.addCache(path);
        }
    }

    protected void releasePlayer() {
        // After a release every later call only logs and returns, until a new player opens.
        // Listeners cleared on the first release stay cleared.
        if (playerState == PlayerState.DESTROYED) {
            com.pili.pldroid.player.o.b.c("PLBaseVideoView", "player destroyed, could not release");
            return;
        }
        // DESTROYED is recorded first, so any later call hits the guard above; clearing videoUri
        // means start cannot reopen the old URI.
        if (player != null) {
            playerState = PlayerState.DESTROYED;
            videoUri = null;
            player.stop();
            player.release();
            player = null;
            AudioManager am = (AudioManager) getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            // Gives up the focus requested in openPlayer.
            am.abandonAudioFocus(null);
        }
        // User listeners are cleared even when no player existed.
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
        if (videoFrameListener != null) {
            videoFrameListener = null;
        }
        if (audioFrameListener != null) {
            audioFrameListener = null;
        }
        if (imageCapturedListener != null) {
            imageCapturedListener = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back, volume, menu and call keys are left to the superclass untouched.
        boolean isKeyCodeSupported = keyCode != KeyEvent.KEYCODE_BACK
                && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN
                && keyCode != KeyEvent.KEYCODE_VOLUME_UP
                && keyCode != KeyEvent.KEYCODE_MENU
                && keyCode != KeyEvent.KEYCODE_CALL
                && keyCode != KeyEvent.KEYCODE_ENDCALL;
        if (isInPlaybackState() && isKeyCodeSupported && mediaController != null) {
            // Play/pause toggles playback and shows the controller when pausing, hides it when
            // starting; play only starts and stop or pause only pause; each of these consumes the
            // key.
            if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK ||
                    keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                if (player.isPlaying()) {
                    pause();
                    mediaController.show();
                } else {
                    start();
                    mediaController.hide();
                }
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
                if (!player.isPlaying()) {
                    start();
                    mediaController.hide();
                }
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP
                    || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
                if (player.isPlaying()) {
                    pause();
                    mediaController.show();
                }
                return true;
            } else {
                // Any other supported key in a playback state toggles the controller and still
                // falls through to the superclass, e.g. a D-pad centre press.
                toggleMediaController();
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false does not consume the touch, so the view normally receives only the down
        // event of each gesture and the controller toggles once per touch.
        if (isInPlaybackState() && mediaController != null) {
            toggleMediaController();
        }
        return false;
    }

    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        if (isInPlaybackState() && mediaController != null) {
            toggleMediaController();
        }
        return false;
    }

    protected void toggleMediaController() {
        // Assumes a controller is set; every caller checks for null first.
        if (mediaController.isShowing()) {
            mediaController.hide();
        } else {
            mediaController.show();
        }
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public void pause() {
        // playerState becomes PAUSED even outside a playback state, which cancels a start
        // requested before prepare, since onPrepared only starts when it reads PLAYING.
        if (isInPlaybackState()) {
            if (player.isPlaying()) {
                player.pause();
            }
        }
        playerState = PlayerState.PAUSED;
    }

    @Override
    public void seekTo(long msec) {
        // In a playback state the seek happens now and any pending one is dropped; otherwise the
        // position is kept for onPrepared or onSurfaceChanged to replay.
        if (isInPlaybackState()) {
            player.seekTo(msec);
            seekWhenPrepared = 0L;
        } else {
            seekWhenPrepared = msec;
        }
    }

    public void setBufferingEnabled(boolean enabled) {
        // Forwarded only to an existing player and not cached for later players.
        if (player != null) {
            player.setBufferingEnabled(enabled);
        }
    }

    public void setBufferingIndicator(View buffer) {
        // Hides the previous indicator so it is not left on screen; the new indicator's visibility
        // is not changed here.
        if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(GONE);
        }
        bufferingIndicator = buffer;
    }

    public void setCoverView(View view) {
        coverView = view;
    }

    protected void setCoverVisibility(boolean visibility) {
        if (coverView != null) {
            coverView.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }

    public void setDisplayAspectRatio(int aspectRatio) {
        displayAspectRatio = aspectRatio;
        // The first child is the render view added in initVideoView unless another child is
        // inserted before it.
        View view = getChildAt(0);
        if (view != null) {
            view.requestLayout();
        }
    }

    public void setLooping(boolean looping) {
        // Cached so openPlayer applies it to a newly created player as well.
        this.looping = looping;
        if (player != null) {
            player.setLooping(looping);
        }
    }

    public void setMediaController(com.pili.pldroid.player.IMediaController controller) {
        // Hides the outgoing controller; the new one is bound only if a player exists, otherwise
        // openPlayer binds it after prepareAsync.
        if (mediaController != null) {
            mediaController.hide();
        }
        mediaController = controller;
        attachMediaController();
    }

    public void setOnAudioFrameListener(PLOnAudioFrameListener listener) {
        // Each user listener is read when its event arrives and is cleared by releasePlayer.
        audioFrameListener = listener;
    }

    public void setOnBufferingUpdateListener(PLOnBufferingUpdateListener listener) {
        bufferingListener = listener;
    }

    public void setOnCompletionListener(PLOnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnErrorListener(PLOnErrorListener listener) {
        errorListener = listener;
    }

    public void setOnImageCapturedListener(PLOnImageCapturedListener listener) {
        imageCapturedListener = listener;
    }

    public void setOnInfoListener(PLOnInfoListener listener) {
        infoListener = listener;
    }
    
    public void setOnPreparedListener(PLOnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnSeekCompleteListener(PLOnSeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    public void setOnVideoFrameListener(PLOnVideoFrameListener listener) {
        videoFrameListener = listener;
    }

    public void setOnVideoSizeChangedListener(PLOnVideoSizeChangedListener listener) {
        videoSizeListener = listener;
    }

    /**
     * Forwarded only to an existing player, not cached, so it is lost when a new player is
     * created.
     */
    public void setScreenOnWhilePlaying(boolean screenOn) {
        if (player != null) {
            player.setScreenOnWhilePlaying(screenOn);
        }
    }

    public void setVideoEnabled(boolean show) {
        if (player != null) {
            player.setVideoEnabled(show);
        }
    }

    /**
     * A null path clears the stored URI without stopping the current player; a non-null one goes
     * through openVideo without headers.
     */
    public void setVideoPath(String path) {
        if (path != null) {
            setVideoURI(Uri.parse(path));
        } else {
            videoUri = null;
        }
    }

    public void setVideoURI(Uri uri) {
        openVideo(uri, null);
    }

    @Override
    public void start() {
        if (playerState == PlayerState.COMPLETED) {
            setVideoURI(videoUri);
            player.start();
            playerState = PlayerState.PLAYING;
        } else if (isInPlaybackState()) {
            player.start();
        }
        playerState = PlayerState.PLAYING;
    }

    private void bindSurface(PLMediaPlayer p, Surface s) {
        // A null player is ignored so callers need not check.
        if (p == null) {
            return;
        }
        p.setSurface(s);
    }
    
    private void clearSurface() {
        // Detaches the output from a live player when the surface goes away; the player itself
        // keeps running.
        if (player != null && player.getPlayerState() != PlayerState.DESTROYED) {
            player.setDisplay(null);
        }
    }

    /**
     * Reads the player's own state, not the playerState field; any state besides the four excluded
     * ones, such as PLAYING, PAUSED, COMPLETED or RECONNECTING, counts as playable.
     */
    private boolean isInPlaybackState() {
        if (player == null) {
            return false;
        }
        PlayerState state = player.getPlayerState();
        return state != PlayerState.DESTROYED
                && state != PlayerState.ERROR
                && state != PlayerState.IDLE
                && state != PlayerState.PREPARING;
    }

    /**
     * Internal listeners that forward player events
     */
    private PLOnPreparedListener internalPreparedListener =
            new PLOnPreparedListener() {
                // Records the video size, notifies the user, enables the controller, replays a
                // pending seek and starts if start was requested earlier. Example: setVideoPath,
                // seekTo(5000) and start before prepare leave seekWhenPrepared at 5000 and
                // playerState PLAYING; here seekTo(5000) runs, then start and the controller is
                // shown.
                @Override
                public void onPrepared(int preparedTime) {
                    if (player == null) {
                        return;
                    }

                    videoWidth = player.getVideoWidth();
                    videoHeight = player.getVideoHeight();

                    if (preparedListener != null) {
                        preparedListener.onPrepared(preparedTime);
                    }
                    if (mediaController != null) {
                        mediaController.setEnabled(true);
                    }

                    if (seekWhenPrepared != 0) {
                        // seekTo either seeks now and clears the pending value or, if the player
                        // still reports a non-playback state, keeps it pending.
                        seekTo(seekWhenPrepared);
                    }

                    if (playerState == PlayerState.PLAYING) {
                        start();
                        if (mediaController != null) {
                            mediaController.show();
                        }
                    }
                }
            };

    private PLOnVideoSizeChangedListener internalVideoSizeListener =
            new PLOnVideoSizeChangedListener() {
                // The user receives the reported width and height, while the stored size is read
                // back from the player.
                @Override
                public void onVideoSizeChanged(int width, int height) {
                    if (player == null) {
                        return;
                    }

                    if (videoSizeListener != null) {
                        videoSizeListener.onVideoSizeChanged(width, height);
                    }

                    videoWidth = player.getVideoWidth();
                    videoHeight = player.getVideoHeight();

                    // size changes resize the view only until the first frame is rendered
                    if (videoWidth != 0 && videoHeight != 0 && firstFramePending) {
                        updateVideoSize();
                    }
                }
            };

    private PLOnSeekCompleteListener internalSeekListener =
            new PLOnSeekCompleteListener() {
                @Override
                public void onSeekComplete() {
                    if (player == null) {
                        return;
                    }

                    if (seekCompleteListener != null) {
                        seekCompleteListener.onSeekComplete();
                    }
                }
            };

    private PLOnInfoListener internalInfoListener =
            new PLOnInfoListener() {
                // The user listener is called first, before the indicator and cover change.
                @Override
                public void onInfo(int what, int extra) {
                    if (player == null) {
                        return;
                    }

                    if (infoListener != null) {
                        infoListener.onInfo(what, extra);
                    }

                    // 701 shows the buffering indicator; 702, 10002 and 3 hide it
                    if (bufferingIndicator != null) {
                        if (what == 701) {
                            bufferingIndicator.setVisibility(VISIBLE);
                        } else if (what == 702
                                || what == 10002
                                || what == 3) {
                            bufferingIndicator.setVisibility(GONE);
                        }
                    }

                    // 3: the first video frame has been rendered
                    if (what == 3) {
                        setCoverVisibility(false);
                        firstFramePending = false;

                        // Pushes the size recorded at prepare or the last size event to the render
                        // view; nothing is pushed while either dimension is still zero.
                        if (videoWidth != 0 && videoHeight != 0) {
                            updateVideoSize();
                        }
                    }
                }
            };

    private PLOnBufferingUpdateListener internalBufferingListener =
            new PLOnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(int percent) {
                    if (player == null) {
                        return;
                    }

                    // Stored so getBufferPercentage can return it between callbacks.
                    bufferPercentage = percent;
                    if (bufferingListener != null) {
                        bufferingListener.onBufferingUpdate(percent);
                    }
                }
            };

    private PLOnCompletionListener internalCompletionListener =
            new PLOnCompletionListener() {
                // Hides the controller and indicator, stops the player and marks COMPLETED so a
                // later start reopens the URI; the user listener runs last and already sees
                // COMPLETED.
                @Override
                public void onCompletion() {
                    if (player == null) {
                        return;
                    }

                    if (mediaController != null) {
                        mediaController.hide();
                    }
                    if (bufferingIndicator != null) {
                        bufferingIndicator.setVisibility(GONE);
                    }
                    player.stop();
                    playerState = PlayerState.COMPLETED;
                    if (completionListener != null) {
                        completionListener.onCompletion();
                    }
                }
            };

    private PLOnErrorListener internalErrorListener =
            new PLOnErrorListener() {
                @Override
                public boolean onError(int errorCode) {
                    if (player == null) {
                        return false;
                    }

                    // The reconnecting state is mirrored into the view state.
                    if (player.getPlayerState() == PlayerState.RECONNECTING) {
                        playerState = PlayerState.RECONNECTING;
                    }

                    if (mediaController != null) {
                        mediaController.hide();
                    }
                    if (bufferingIndicator != null && errorCode != -3) {
                        bufferingIndicator.setVisibility(GONE);
                    }
                    boolean errorUnhandled = true;
                    if (errorListener != null &&
                            !errorListener.onError(errorCode)) {
                        errorUnhandled = false;
                    }
                    return errorUnhandled;
                }
            };

    private PLOnVideoFrameListener internalVideoFrameListener =
            new PLOnVideoFrameListener() {
                // Frame data and parameters are passed to the user listener unchanged.
                @Override
                public void onVideoFrameAvailable(byte[] data, int width, int height, int rotation, int format, long ts) {
                    if (player == null) {
                        return;
                    }

                    if (videoFrameListener != null) {
                        videoFrameListener.onVideoFrameAvailable(data, width, height, rotation, format, ts);
                    }
                }
            };

    private PLOnAudioFrameListener internalAudioFrameListener =
            new PLOnAudioFrameListener() {
                @Override
                public void onAudioFrameAvailable(byte[] data, int size, int sampleRate, int channels, int datawidth, long ts) {
                    if (player == null) {
                        return;
                    }

                    if (audioFrameListener != null) {
                        audioFrameListener.onAudioFrameAvailable(data, size, sampleRate, channels, datawidth, ts);
                    }
                }
            };
    
    private PLOnImageCapturedListener internalImageListener =
            new PLOnImageCapturedListener() {
                @Override
                public void onImageCaptured(byte[] data) {
                    if (player == null) {
                        return;
                    }

                    if (imageCapturedListener != null) {
                        imageCapturedListener.onImageCaptured(data);
                    }
                }
            };
    
    /**
     * The render view receives the stored size and this layout requests a new layout pass so the
     * child can be measured with it.
     */
    private void updateVideoSize() {
        renderView.setVideoSize(videoWidth, videoHeight);
        requestLayout();
    }

    /**
     * Links surface lifetime to the player: a created surface opens a player or rebinds the
     * current one, a changed surface may replay a pending seek, and a destroyed surface detaches
     * the player's output.
     */
    private RenderView.RenderCallback internalRenderCallback =
            new RenderView.RenderCallback() {
                @Override
                public void onSurfaceCreated(Surface sur, int width, int height) {
                    surface = sur;

                    // With no live player, the stored URI and headers are opened now that a
                    // surface exists; otherwise the existing player is bound to the new surface,
                    // e.g. after clearSurface detached the old one.
                    if (player == null || (player != null && player.getPlayerState() == PlayerState.DESTROYED)) {
                        openPlayer(headers);
                    } else if (player != null && player.getPlayerState() != PlayerState.DESTROYED) {
                        bindSurface(player, surface);
                    }
                }

                @Override
                public void onSurfaceChanged(Surface sur, int width, int height) {
                    // A pending seek is replayed only while start was requested and the surface
                    // matches the video size. Example: video 1280x720, surface changed to
                    // 1280x720, playerState PLAYING, seekWhenPrepared 3000, so seekTo(3000) runs.
                    boolean isValidState = (playerState == PlayerState.PLAYING);
                    boolean hasValidSize = (videoWidth == width && videoHeight == height);
                    if (player != null && isValidState && hasValidSize && seekWhenPrepared != 0) {
                        seekTo(seekWhenPrepared);
                    }
                }

                @Override
                public void onSurfaceDestroyed(Surface sur) {
                    // The player and the surface field are kept; only the controller is hidden and
                    // the display detached.
                    if (mediaController != null) {
                        mediaController.hide();
                    }

                    clearSurface();
                }
            };
}
