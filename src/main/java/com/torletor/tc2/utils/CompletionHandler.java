/*
 * Upload completion callback for single-file uploads started by TokenCallback. On success it
 * reports the file's key and name to the callback's listener; on failure it only logs.
 */
package com.torletor.tc2.utils;

import android.util.Log;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

class CompletionHandler implements UpCompletionHandler {
    final TokenCallback tokenCallback;

    CompletionHandler(TokenCallback tokenCallback) {
        this.tokenCallback = tokenCallback;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject result) {
        if (info.isOK()) {
            if (tokenCallback.listener != null)
                tokenCallback.listener.onComplete(FileKeys.getKey(tokenCallback.path), tokenCallback.fileName);
        } else {
            Log.i("qiniu", "Upload Fail" + "info:" + info.toString());
        }
        // Logged for both outcomes, after any listener call.
        Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + result);
    }
}
