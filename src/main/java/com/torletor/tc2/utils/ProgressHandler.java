/*
 * Forwards upload progress to TokenCallback's listener, converting the fraction to a whole
 * percentage by truncation, so 0.456 becomes 45.
 */
package com.torletor.tc2.utils;

import com.qiniu.android.storage.UpProgressHandler;

class ProgressHandler implements UpProgressHandler {
    final TokenCallback tokenCallback;

    ProgressHandler(TokenCallback tokenCallback) {
        this.tokenCallback = tokenCallback;
    }

    @Override
    public void progress(String key, double percent) {
        if (tokenCallback.listener != null)
            tokenCallback.listener.onProgress(FileKeys.getKey(tokenCallback.path), (int) (percent * 100));
    }
}
