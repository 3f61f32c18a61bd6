/*
 * Stand-in for update-app's UpdateAppManager (not served by any registry): its Builder (setActivity,
 * setUpdateUrl, setPost, setHttpManager, setOnlyWifi, dismissNotificationProgress, build), update
 * and checkNewApp. It asks the HttpManager for the update URL and reads the answer as the library
 * does: "update" equal to "Yes" (at the top or inside the server's "data") means a new version
 * (new_version, apk_file_url, update_log, target_size), anything else none, and then the callback's
 * noNewApp is called. A new version gets the library's dialog; "升级" downloads the APK through the
 * HttpManager into the cache's download folder, with the progress shown, and opens the package
 * installer on it.
 */
package com.vector.update_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.util.HashMap;

public class UpdateAppManager {
    private final Activity activity;
    private final String updateUrl;
    private final boolean post;
    private final HttpManager httpManager;

    private UpdateAppManager(Builder builder) {
        activity = builder.activity;
        updateUrl = builder.updateUrl;
        post = builder.post;
        httpManager = builder.httpManager;
    }

    public void update() {
        checkNewApp(new UpdateCallback());
    }

    public void checkNewApp(final UpdateCallback callback) {
        HttpManager.Callback answer = new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                JSONObject update = newVersion(result);
                if (update != null) {
                    showDialog(update);
                } else {
                    callback.noNewApp("没有新版本");
                }
            }

            @Override
            public void onError(String error) {
                callback.noNewApp(error);
            }
        };
        if (post) {
            httpManager.asyncPost(updateUrl, new HashMap<>(), answer);
        } else {
            httpManager.asyncGet(updateUrl, new HashMap<>(), answer);
        }
    }

    /** The answer's update fields when they offer a new version, else null. */
    private static JSONObject newVersion(String result) {
        try {
            JSONObject json = JSON.parseObject(result);
            if (json == null) return null;
            if (!json.containsKey("update") && json.get("data") instanceof JSONObject) json = json.getJSONObject("data");
            return "Yes".equals(json.getString("update")) && !TextUtils.isEmpty(json.getString("apk_file_url")) ? json : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void showDialog(final JSONObject update) {
        if (activity == null || activity.isFinishing()) return;
        String size = update.getString("target_size");
        String log = update.getString("update_log");
        new AlertDialog.Builder(activity)
                .setTitle("是否升级到" + update.getString("new_version") + "版本？")
                .setMessage((TextUtils.isEmpty(size) ? "" : "新版本大小：" + size + "\n\n") + (log == null ? "" : log))
                .setCancelable(!update.getBooleanValue("constraint"))
                .setPositiveButton("升级", (dialog, which) -> download(update.getString("apk_file_url")))
                .show();
    }

    private void download(String url) {
        File dir = new File(activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir(), "download");
        dir.mkdirs();
        String name = Uri.parse(url).getLastPathSegment();
        final ProgressDialog progress = new ProgressDialog(activity);
        progress.setTitle("正在下载");
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progress.setMax(100);
        progress.setCancelable(false);
        httpManager.download(url, dir.getPath(), TextUtils.isEmpty(name) ? "update.apk" : name, new HttpManager.FileCallback() {
            @Override
            public void onProgress(float fraction, long total) {
                progress.setProgress(Math.round(fraction * 100));
            }

            @Override
            public void onResponse(File file) {
                progress.dismiss();
                Log.i("UpdateAppManager", "downloaded " + file);
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                activity.startActivity(install);
            }

            @Override
            public void onBefore() {
                progress.show();
            }

            @Override
            public void onError(String error) {
                progress.dismiss();
                Log.e("UpdateAppManager", "download failed: " + error);
            }
        });
    }

    public static class Builder {
        private Activity activity;
        private String updateUrl;
        private boolean post;
        private HttpManager httpManager;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder setPost(boolean post) {
            this.post = post;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        /** Only-on-Wi-Fi download: every network counts here. */
        public Builder setOnlyWifi() {
            return this;
        }

        /** Hides the download notification: the progress shows in a dialog here. */
        public Builder dismissNotificationProgress() {
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}
