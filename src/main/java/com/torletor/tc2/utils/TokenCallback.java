/*
 * First stage of a single-file upload. When the token arrives it starts the upload, with
 * CompletionHandler for the result and ProgressHandler, passed through UploadOptions, for
 * progress. A token failure goes straight to the listener's onFail, keyed by
 * FileKeys.getKey(path).
 */
package com.torletor.tc2.utils;

import android.util.Log;

import com.qiniu.android.storage.UploadOptions;
import com.torletor.app.App;
import com.torletor.tc2.callbacks.ResultCallback;
import com.torletor.tc2.upload.UploadManager;

final class TokenCallback extends ResultCallback<String> {
    final String path;
    final String fileName;
    /**
     * May be null; every use checks it first, here and in both handlers.
     */
    final UploadManager.UploadListener listener;

    TokenCallback(String path, String fileName, UploadManager.UploadListener listener) {
        this.path = path;
        this.fileName = fileName;
        this.listener = listener;
    }

    @Override
    public void onFailure(String message) {
        Log.d("UploadUtils", "onError: uploadVideo " + message);
        if (listener != null)
            listener.onFail(FileKeys.getKey(path), message);
    }

    @Override
    public void onSuccess(String token) {
        Log.d("UploadUtils", "onSuccess: uploadVideo token " + token);
        App.uploadManager.put(path, fileName, token,
                new CompletionHandler(TokenCallback.this), new UploadOptions(null, null, false
                , new ProgressHandler(TokenCallback.this), null));
    }
}
