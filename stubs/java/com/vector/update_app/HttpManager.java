/*
 * Stand-in for update-app's HttpManager (qianwen, not served by any registry): the HTTP access the
 * app supplies to the update manager, with its callbacks under their obfuscated names:
 * a = Callback (a = onResponse, onError), b = FileCallback (a = onProgress, b = onResponse,
 * c = onBefore, onError).
 */
package com.vector.update_app;

import java.io.File;
import java.util.Map;

public interface HttpManager {
    void asyncGet(String url, Map<String, String> params, a callBack);

    void asyncPost(String url, Map<String, String> params, a callBack);

    void download(String url, String path, String fileName, b callBack);

    interface a {
        void a(String result);

        void onError(String error);
    }

    interface b {
        void a(float progress, long total);

        void b(File file);

        void c();

        void onError(String error);
    }
}
