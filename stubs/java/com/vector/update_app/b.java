/*
 * Stand-in for update-app's UpdateAppManager (not served by any registry) under its obfuscated
 * names: b.c_2 = Builder (r = setActivity, x = setUpdateUrl, v = setPost, t = setHttpManager,
 * u = setOnlyWifi, b = dismissNotificationProgress, a = build), f = update, b = checkNewApp. It asks
 * the HttpManager for the update URL and reads the answer as the library does: "update" equal to
 * "Yes" (at the top or inside the server's "data") means a new version, anything else none, and then
 * the callback's noNewApp is called. It downloads and installs nothing.
 */
package com.vector.update_app;

import android.app.Activity;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;

public class b {
    private final String updateUrl;
    private final boolean post;
    private final HttpManager httpManager;

    private b(c_2 builder) {
        updateUrl = builder.updateUrl;
        post = builder.post;
        httpManager = builder.httpManager;
    }

    public void f() {
        b(new com.vector.update_app.c_2());
    }

    public void b(final com.vector.update_app.c_2 callback) {
        HttpManager.a answer = new HttpManager.a() {
            @Override
            public void a(String result) {
                if (hasNewVersion(result)) {
                    Log.i("UpdateAppManager", "new version offered (not downloaded): " + result);
                } else {
                    callback.b("没有新版本");
                }
            }

            @Override
            public void onError(String error) {
                callback.b(error);
            }
        };
        if (post) {
            httpManager.asyncPost(updateUrl, new HashMap<>(), answer);
        } else {
            httpManager.asyncGet(updateUrl, new HashMap<>(), answer);
        }
    }

    private static boolean hasNewVersion(String result) {
        try {
            JSONObject json = JSON.parseObject(result);
            if (json == null) return false;
            if (!json.containsKey("update") && json.get("data") instanceof JSONObject) json = json.getJSONObject("data");
            return "Yes".equals(json.getString("update"));
        } catch (RuntimeException e) {
            return false;
        }
    }

    public static class c_2 {
        private String updateUrl;
        private boolean post;
        private HttpManager httpManager;

        public c_2 r(Activity activity) {
            return this;
        }

        public c_2 x(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public c_2 v(boolean post) {
            this.post = post;
            return this;
        }

        public c_2 t(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        /** Only-on-Wi-Fi download: nothing is downloaded here. */
        public c_2 u() {
            return this;
        }

        /** Hides the download notification: nothing is downloaded here. */
        public c_2 b() {
            return this;
        }

        public b a() {
            return new b(this);
        }
    }
}
