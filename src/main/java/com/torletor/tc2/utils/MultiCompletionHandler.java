/*
 * Completion callback shared by every file of one uploadFiles batch. Each success bumps the
 * batch's shared counter, and the last one delivers the list of generated file names. Each failure
 * sends a localized error message.
 */
package com.torletor.tc2.utils;

import android.util.Log;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.torletor.app.R;

import org.json.JSONObject;

class MultiCompletionHandler implements UpCompletionHandler {
    final MultiUploadCallback multiUploadCallback;

    MultiCompletionHandler(MultiUploadCallback multiUploadCallback) {
        this.multiUploadCallback = multiUploadCallback;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject result) {
        if (info.isOK()) {
            // The counter is a one-element array owned by the batch. With three files, the third
            // success makes it 3 == total and fires onSuccess once.
            multiUploadCallback.counter[0]++;
            if (multiUploadCallback.counter[0] == multiUploadCallback.total) {
                multiUploadCallback.callback.onSuccess(multiUploadCallback.results);
            }
        } else {
            multiUploadCallback.callback.onFailure(multiUploadCallback.activity.getString(R.string.upload_error_please_try_again));
        }
        Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + result);
    }
}
