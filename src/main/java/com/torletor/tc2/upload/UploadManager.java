/*
 * Runs video uploads through one shared instance. uploadVideo first sends a non-empty cover file
 * through UploadUtils.uploadFile, then builds an UploadTask and passes the video to
 * UploadUtils.uploadVideo. When the transfer completes, saveDynamic posts the returned URL,
 * description and cover to PUBLISH_PICS. Registered listeners receive progress, the final
 * completion and any failure. UploadThread, started by start3 and ended by stop, takes the oldest
 * waiting task only while nothing is uploading. The four id-keyed maps are shared between upload
 * callbacks and that thread.
 */
package com.torletor.tc2.upload;

import android.text.TextUtils;
import android.util.Log;

import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.tc2.callbacks.ResultCallback;
import com.torletor.tc2.models.MsgRemovePhoto;
import com.torletor.tc2.models.OtherData;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.utils.FileKeys;
import com.torletor.tc2.utils.UploadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class UploadManager {

    /**
     * LinkedHashMap keeps insertion order, so the first entry the worker reads is the oldest
     * waiting task.
     */
    private Map<String, UploadTask> waitingTasks = Collections.synchronizedMap(new LinkedHashMap<String, UploadTask>());
    private Map<String, UploadTask> uploadingTasks = Collections.synchronizedMap(new LinkedHashMap<String, UploadTask>());
    private Map<String, UploadTask> completedTasks = Collections.synchronizedMap(new LinkedHashMap<String, UploadTask>());
    private Map<String, UploadTask> failedTasks = Collections.synchronizedMap(new LinkedHashMap<String, UploadTask>());


    private UploadThread uploadThread;
    private boolean running;

    private volatile boolean coverUploading;
    /**
     * Counts failed cover attempts for the whole instance, not per call; it is reset to 0 after a
     * cover success or after giving up.
     */
    private volatile int coverRetryNum;

    /**
     * Listeners are called in registration order, and the same listener may appear more than once.
     */
    List<UploadListener> listeners = new ArrayList<>();


    /**
     * The JVM runs class initialisation once and safely, so the instance is created on the first
     * getInstance call.
     */
    private static class SingletonHolder {
        public static UploadManager instance = new UploadManager();
    }

    public interface UploadListener {
        void onProgress(String taskId, int progress);

        void onComplete(String taskId, String path);

        void onFail(String taskId, String error);
    }

    public static UploadManager getInstance() {
        return SingletonHolder.instance;
    }

    private UploadManager() {
    }

    /**
     * Progress and failure go straight to the listeners. Completion moves the task to
     * completedTasks and goes on to saveDynamic, so listeners hear onComplete only after the
     * publish request succeeds.
     */
    private void doVideoUpload(UploadTask uploadTask) {
        Log.d("UploadManager", "doVideoUpload: " + uploadTask.getTitle() + "," + uploadTask.getVideoPath());
        UploadUtils.uploadVideo(uploadTask.getTitle(), uploadTask.getVideoPath(), new UploadListener() {
            @Override
            public void onProgress(String taskId, int progress) {
                Log.d("UploadManager", "onProgress: " + progress);
                uploadTask.setProgress(progress);
                for (UploadListener uploadListener : listeners) {
                    if (uploadListener != null)
                        uploadListener.onProgress(taskId, progress);
                }
            }

            @Override
            public void onComplete(String taskId, String path) {
                Log.d("UploadManager", "onComplete: path " + path + ",taskId " + taskId);
                // 上传成功后从正在上传队列移到成功队列
                uploadTask.setProgress(100);
                uploadingTasks.remove(uploadTask.getTaskId());
                completedTasks.put(uploadTask.getTaskId(), uploadTask);
                File localFile = new File(uploadTask.getTitle());

                List<String> urls = new ArrayList<>();
                Log.d("UploadManager", "uploadVideo onComplete: path " + path + ",coverpath " + uploadTask.getCoverPath());
                // Only one URL is sent, so saveDynamic's url value is exactly this path.
                urls.add(path);
                saveDynamic(uploadTask, uploadTask.getDescription(), urls,uploadTask.getCoverPath());
            }

            @Override
            public void onFail(String taskId, String error) {
                Log.d("UploadManager", "onFail: ");
                // A failed video is kept in failedTasks and never reaches saveDynamic.
                uploadingTasks.remove(uploadTask.getTaskId());
                failedTasks.put(uploadTask.getTaskId(), uploadTask);

                // 分别通知各方
                for (UploadListener uploadListener : listeners) {
                    if (uploadListener != null)
                        uploadListener.onFail(taskId, error);
                }
                // 上传失败通知线程线程
                synchronized (uploadThread) {
                    uploadThread.notify();
                }
            }
        });
    }


    /**
     * The "type" field is fixed at "2", and the user id comes from the logged-in user.
     */
    private void saveDynamic(final UploadTask uploadTask, String content, final List<String> uploadPics,String coverPath) {
        Map<String, String> params = new HashMap<>();
        params.put("content", content);
        params.put("cover",coverPath);
        Log.d("UploadManager", "saveDynamic: coverPath " + coverPath);
        params.put("type", "2");
        params.put("uId", App.getLoginUser().getuId());
        if (uploadPics != null && uploadPics.size() > 0) {
            // Arrays.toString turns ["u1","u2"] into "[u1, u2]", and the substring removes the
            // brackets to give "u1, u2". With an empty or null list, no url field is sent.
            String picNames = Arrays.toString(uploadPics.toArray());
            params.put("url", picNames.substring(1, picNames.length() - 1));
            Log.d("UploadManager", "saveDynamic: urls " + picNames);
        }

        MyRequest.sendPostRequest(ApiUrls.PUBLISH_PICS, params, new MyResponseCallback<OtherData>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);

                Log.d("UploadManager", "onFailure: PUBLISH_PICS");
                for (UploadListener uploadListener : listeners) {
                    if (uploadListener != null)
                        uploadListener.onFail(uploadTask.getTaskId(), e.getMsg());
                }
            }


            @Override
            public void onSuccess(OtherData data) {
                super.onSuccess(data);
                MsgRemovePhoto msgRemovePhoto = new MsgRemovePhoto();
                EventBus.getDefault().post(msgRemovePhoto);
                Log.d("UploadManager", "onSuccess: PUBLISH_PICS");
                for (UploadListener uploadListener : listeners) {
                    if (uploadListener != null)
                        uploadListener.onComplete(uploadTask.getTaskId(), uploadTask.getTitle());
                }
            }
        }, OtherData.class, false);
    }

    private void startWorker() {
        uploadThread = new UploadThread();
        uploadThread.start();
    }

    private class UploadThread extends Thread {
        @Override
        public void run() {
            // stop clears running and interrupts the thread, so the loop ends on its next check.
            while (running) {
                // 有待上传的任务，并且没有任务正在上传
                if (waitingTasks.size() > 0 && uploadingTasks.size() < 1) {
                    UploadTask task = null;
                    // 添加到正在上传任务列表，并且从待上传任务列表中移除
                    String taskIdKey = null;
                    for (Map.Entry<String, UploadTask> taskEntry : waitingTasks.entrySet()) {
                        taskIdKey = taskEntry.getKey();
                        break;
                    }

                    task = waitingTasks.get(taskIdKey);
                    // The task is put before it is removed, so it is always present in one of the
                    // two maps.
                    uploadingTasks.put(taskIdKey, task);
                    waitingTasks.remove(taskIdKey);
                    Log.d("UploadManager", "run: id " + taskIdKey + ",mWaitingTasks.size " + waitingTasks.size());
                    doVideoUpload(task);
                } else if (waitingTasks.size() <= 0) {
                    // 无待上传任务
                    synchronized (this) {
                        try {
                            wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // 有待上传任务但有任务正在上传
                    try {
                        // Video completion sends no notify, so the thread polls every 300 ms while
                        // an upload is in progress.
                        sleep(300);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private void enqueueTask(String title, String videoPath, String coverPath, String description) {
        // The task id is FileKeys.getKey(title). The upload starts at once instead of going into
        // waitingTasks.
        UploadTask uploadTask = new UploadTask(title, FileKeys.getKey(title), videoPath, description, coverPath);
        doVideoUpload(uploadTask);
    }


    public void start3() {
        // running is set before the thread starts, so run does not see false and exit straight
        // away.
        running = true;
        startWorker();
    }

    public void stop() {
        running = false;
        if (uploadThread != null && !uploadThread.isInterrupted()) {
            uploadThread.interrupt();
        }
    }

    /**
     * Null is ignored. Removal drops only the first matching entry.
     */
    public void registerUploadListener(UploadListener uploadListener) {
        if (uploadListener != null) {
            listeners.add(uploadListener);
        }
    }

    public void unregisterUploadListener(UploadListener uploadListener) {
        if (uploadListener != null) {
            listeners.remove(uploadListener);
        }
    }

    public void uploadVideo(final String title, final String videoPath, final String coverPath, String taskId, final String description) {
        final String taskId_NEW = taskId;
        // coverFile is null for an empty path; the short-circuit on the next line keeps exists()
        // from being called on it.
        File coverFile = TextUtils.isEmpty(coverPath) ? null : new File(coverPath);
        if (!TextUtils.isEmpty(coverPath) && coverFile.exists() && coverFile.length() > 0) {
            // The cover is uploaded only when the path is non-empty, the file exists and its
            // length is above zero. Otherwise the video goes ahead with coverPath unchanged.
            UploadUtils.uploadFile(null, coverPath, taskId, new ResultCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    Log.d("UploadManager", "uploadAvator onSuccess: " + data);
                    coverUploading = false;
                    // The returned data becomes the task's cover value.
                    coverRetryNum = 0;
                    enqueueTask(title, System.currentTimeMillis() + ".mp4", data, description);
                }

                @Override
                public void onFailure(String err) {
                    Log.d("UploadManager", "uploadAvator onError: ");
                    // Failures 1, 2 and 3 raise the count from 0 to 3, and each one calls
                    // uploadVideo again. The fourth failure sees 3, resets the count and continues
                    // without a cover, so there are four attempts at most.
                    if (coverRetryNum < 3) {
                        Log.d("UploadManager", "onError: mUploadCoverRetryNum " + coverRetryNum);
                        coverRetryNum++;
                        uploadVideo(title, videoPath, coverPath, taskId_NEW, description);
                    } else {
                        Log.d("UploadManager", "onError: mUploadCoverRetryNum is more than the max retry times");
                        coverRetryNum = 0;
                        coverUploading = false;
                        enqueueTask(title, videoPath, "", description);
                    }
                }
            });
        } else {
            enqueueTask(title, videoPath, coverPath, description);
        }
    }

}
