/*
 * Handles one MediaRecorder at a time. startRecord creates and starts it and posts updateTask to
 * the main looper, which reports level and elapsed time every 100 ms until releaseRecorder removes
 * the task. stopRecord ends with onStop, while cancelRecord ends silently and deletes the file;
 * both do nothing when no recorder is live.
 */
package com.torletor.tc2.utils.voice;

import android.app.Activity;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/**
 * 录音：AMR 文件写入缓存目录，每 100 毫秒回调一次分贝与时长，结束时回调时长（毫秒）与文件路径
 */
public class AudioRecorder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaRecorder recorder;
    private String filePath;
    private long startTime;
    private OnAudioStatusUpdateListener listener;

    private final Runnable updateTask = new Runnable() {
        @Override
        public void run() {
            // Stops rescheduling once the recorder has been released.
            if (recorder == null) return;
            int amplitude = 0;
            try {
                amplitude = recorder.getMaxAmplitude();
            } catch (Exception ignored) {
            }
            // getMaxAmplitude gives the peak since the previous call. An amplitude of 1000 gives
            // 60 dB, and values up to 1 map to 0, which avoids log10(0).
            double db = amplitude > 1 ? 20 * Math.log10(amplitude) : 0;
            if (listener != null) listener.onUpdate(db, System.currentTimeMillis() - startTime);
            handler.postDelayed(this, 100);
        }
    };

    public void setOnAudioStatusUpdateListener(OnAudioStatusUpdateListener listener) {
        this.listener = listener;
    }

    public void startRecord(Activity activity) {
        try {
            filePath = new File(activity.getCacheDir(), System.currentTimeMillis() + ".amr").getAbsolutePath();
            // the file starts as an AMR file; the recorder writes the recording over it
            try (java.io.OutputStream out = new java.io.FileOutputStream(filePath)) {
                out.write("#!AMR\n".getBytes(java.nio.charset.StandardCharsets.US_ASCII));
            }
            // MediaRecorder needs the source, output format, encoder and file set in this order
            // before prepare and start.
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(filePath);
            recorder.prepare();
            recorder.start();
            // Set after start so that reported times do not include setup.
            startTime = System.currentTimeMillis();
            handler.post(updateTask);
        } catch (Exception e) {
            e.printStackTrace();
            releaseRecorder();
            if (listener != null) listener.onError();
        }
    }

    public void stopRecord() {
        if (recorder == null) return;
        // The duration is taken before stop, so the time stop itself takes is not counted.
        long duration = System.currentTimeMillis() - startTime;
        try {
            // stop can throw, for example when almost nothing was recorded. The recorder is still
            // released and onStop still reports the path.
            recorder.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        releaseRecorder();
        if (listener != null) listener.onStop(duration, filePath);
    }

    public void cancelRecord() {
        if (recorder == null) return;
        try {
            recorder.stop();
        } catch (Exception ignored) {
        }
        releaseRecorder();
        if (filePath != null) new File(filePath).delete();
    }

    private void releaseRecorder() {
        // The update task is removed first so that no tick calls into a released recorder.
        handler.removeCallbacks(updateTask);
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    public abstract static class OnAudioStatusUpdateListener {
        public void onUpdate(double db, long time) {
        }

        public void onStop(long time, String filePath) {
        }

        public void onError() {
        }
    }
}
