/*
 * Stand-in for update-app's HttpManager (qianwen, not served by any registry): the HTTP access the
 * app supplies to the update manager, with its callbacks Callback (onResponse, onError) and
 * FileCallback (onProgress, onResponse, onBefore, onError).
 */
package com.vector.update_app;

import java.io.File;
import java.util.Map;

public interface HttpManager {
    void asyncGet(String url, Map<String, String> params, Callback callBack);

    void asyncPost(String url, Map<String, String> params, Callback callBack);

    void download(String url, String path, String fileName, FileCallback callBack);

    interface Callback {
        void onResponse(String result);

        void onError(String error);
    }

    interface FileCallback {
        void onProgress(float progress, long total);

        void onResponse(File file);

        void onBefore();

        void onError(String error);
    }
}
