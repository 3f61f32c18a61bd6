/*
 * setVideoUri reads the duration in milliseconds, sizes both bars to it, and sets a default range
 * from zero to the smaller of the duration and the maximum. One listener, shared by both bars,
 * keeps them ordered and within the maximum span by moving the other bar, and releasing a bar
 * seeks playback to the start. Callers read the chosen range with getLeftProgressPos and
 * getRightProgressPos and call release to stop playback.
 */
package com.torletor.tc2.cropvideo;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.VideoView;

/**
 * Shows the video and two bars that pick the start and the end of the kept clip, in milliseconds;
 * the clip is never longer than VideoCropConfig's maximum.
 */
public class VideoTrimmerView extends LinearLayout {
    private final VideoView videoView;
    private final SeekBar startBar;
    private final SeekBar endBar;
    /**
     * Milliseconds taken from the metadata; 0 when it cannot be read.
     */
    private long duration;

    public VideoTrimmerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        videoView = new VideoView(context);
        startBar = new SeekBar(context);
        endBar = new SeekBar(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(startBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(endBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        SeekBar.OnSeekBarChangeListener keepRange = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // The bars count milliseconds, so the limit in seconds is scaled, e.g. 15 gives
                // 15000.
                long max = VideoCropConfig.getMaxDuration() * 1000L;
                // A bar moved too far from the other drags it along: with max 15000, start at
                // 20000 and end at 40000 leaves a gap of 20000, so end becomes 35000.
                if (bar == startBar && endBar.getProgress() - progress > max) {
                    // setProgress calls this same listener again for the other bar; the range it
                    // sets already passes both checks, so that second call changes nothing.
                    endBar.setProgress((int) (progress + max));
                } else if (bar == endBar && progress - startBar.getProgress() > max) {
                    startBar.setProgress((int) (progress - max));
                }
                // A bar dragged past the other pulls it to the same spot, so start never exceeds
                // end; start 50000 with end 40000 sets end to 50000, a zero-length range.
                if (bar == startBar && progress > endBar.getProgress()) {
                    endBar.setProgress(progress);
                } else if (bar == endBar && progress < startBar.getProgress()) {
                    startBar.setProgress(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // The start bar's value is already in milliseconds, the unit seekTo expects.
                videoView.seekTo(startBar.getProgress());
            }
        };
        startBar.setOnSeekBarChangeListener(keepRange);
        endBar.setOnSeekBarChangeListener(keepRange);
    }

    public void setVideoUri(Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(getContext(), uri);
            String d = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // A missing duration or a read that throws leaves duration at 0, so both bars get max
            // 0 and the range collapses to zero.
            duration = d == null ? 0 : Long.parseLong(d);
        } catch (RuntimeException e) {
            duration = 0;
        } finally {
            try {
                // Done in finally so the retriever is freed whether or not reading failed; its own
                // errors are ignored.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        startBar.setMax((int) duration);
        endBar.setMax((int) duration);
        startBar.setProgress(0);
        // The default end is the shorter of the video and the limit: a 60000 ms video with a 15
        // second limit ends at 15000, an 8000 ms one at 8000.
        endBar.setProgress((int) Math.min(duration, VideoCropConfig.getMaxDuration() * 1000L));
        videoView.setVideoURI(uri);
        videoView.start();
    }

    public long getLeftProgressPos() {
        return startBar.getProgress();
    }

    public long getRightProgressPos() {
        return endBar.getProgress();
    }

    public void release() {
        videoView.stopPlayback();
    }
}
