/*
 * Token callback for one file in a multi-file upload. Once a token arrives it uploads the file and
 * hands completion to MultiCompletionHandler, which reads the batch state carried in these fields.
 */
package com.torletor.tc2.utils;

import com.torletor.app.App;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.callbacks.ResultCallback;

import java.util.List;

final class MultiUploadCallback extends ResultCallback<String> {
    final String filePath;
    final String fileName;
    /**
     * The same array is shared by every file in the batch, so the completion handlers count
     * successes together.
     */
    final int[] counter;
    final int total;
    final ResultCallback callback;
    final List results;
    final BaseActivity activity;

    MultiUploadCallback(String filePath, String fileName, int[] counter, int total, ResultCallback callback, List results, BaseActivity activity) {
        this.filePath = filePath;
        this.fileName = fileName;
        this.counter = counter;
        this.total = total;
        this.callback = callback;
        this.results = results;
        this.activity = activity;
    }

    @Override
    public void onFailure(String message) {
        callback.onFailure(message);
    }

    @Override
    public void onSuccess(String token) {
        App.uploadManager.put(filePath, fileName, token,
                new MultiCompletionHandler(MultiUploadCallback.this), null);
    }
}
