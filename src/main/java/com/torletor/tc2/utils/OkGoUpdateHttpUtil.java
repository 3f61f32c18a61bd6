/*
 * Adapts the update library's HttpManager interface to the app's networking. GET and POST go
 * through MyRequest and return plain strings, while downloads go through xUtils straight to a
 * file. Each method turns the underlying success or failure into the matching Callback or
 * FileCallback call, passing only the exception message on error.
 */
package com.torletor.tc2.utils;

import androidx.annotation.NonNull;

import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.vector.update_app.HttpManager;

import java.io.File;
import java.util.Map;

import org.xutils.http.RequestParams;

public class OkGoUpdateHttpUtil implements HttpManager {

    //异步get请求
    @Override
    public void asyncGet(@NonNull String url, @NonNull Map<String, String> params, @NonNull final Callback callBack) {
        // String.class as the target type makes the response body arrive unparsed, as a raw
        // string.
        MyRequest.sendGetRequest(url, null, new MyResponseCallback<String>() {
            @Override
            public void onFailure(MyException e) {
                callBack.onError(e.getMessage());
            }

            @Override
            public void onSuccess(String content) {
                callBack.onResponse(content);
            }
        }, String.class, false);
    }

    @Override
    public void asyncPost(@NonNull String url, @NonNull Map<String, String> params, @NonNull final Callback callBack) {
        MyRequest.sendPostRequest(url, null, new MyResponseCallback<String>() {
            @Override
            public void onFailure(MyException e) {
                callBack.onError(e.getMessage());
            }

            @Override
            public void onSuccess(String content) {
                callBack.onResponse(content);
            }
        }, String.class, false);
    }

    @Override
    public void download(@NonNull String url, @NonNull String path, @NonNull String fileName, @NonNull final FileCallback callBack) {

        RequestParams params = new RequestParams(url);

        // The file is saved at path and fileName joined by a slash, so a path that already ends in
        // a slash gives a doubled slash.
        params.setSaveFilePath(path + "/" + fileName);
        org.xutils.x.http().get(params, new org.xutils.common.Callback.ProgressCallback<File>() {

            @Override
            public void onSuccess(File result) {
                callBack.onResponse(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callBack.onError(ex.getMessage());
            }

            // Cancellation reaches neither onResponse nor onError on the caller's callback.
            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
                // onBefore fires when xUtils starts the request, before any progress is reported.
                callBack.onBefore();
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // Progress is a fraction: 512 of 2048 bytes gives 0.25. With a total of 0 the
                // float division yields NaN or Infinity instead of throwing.
                callBack.onProgress((current / (float) total), total);
            }
        });
    }
}
