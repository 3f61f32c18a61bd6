/*
 * Stand-in for xUtils3's x (not served by any registry): x.http().get(params, callback) downloads
 * params' URL with HttpURLConnection on a background thread to its save path (a directory path gets
 * the server's or the URL's file name) and reports onWaiting/onStarted/onLoading/onSuccess(File) or
 * onError, then onFinished, on the main thread. x.view().inject(activity) binds xUtils view
 * annotations, which the app's activities do not carry (ButterKnife binds their views), so it has
 * nothing to do.
 */
package org.xutils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class x {
    private static final Http HTTP = new Http();
    private static final ViewInjector VIEW = new ViewInjector();

    private x() {
    }

    public static Http http() {
        return HTTP;
    }

    public static ViewInjector view() {
        return VIEW;
    }

    public static class ViewInjector {
        public void inject(Activity activity) {
        }
    }

    public static class Http {
        /**
         * xUtils3's get returns a Callback.Cancelable that can cancel the request, but this stub
         * returns nothing and never cancels, so onCancelled is never called.
         */
        public void get(final RequestParams params, final Callback.ProgressCallback<File> callback) {
            callback.onWaiting();
            Thread thread = new Thread(() -> {
                try {
                    final File file = download(params, callback);
                    main(() -> {
                        try {
                            callback.onSuccess(file);
                        } catch (Throwable t) {
                            callback.onError(t, true);
                        }
                        callback.onFinished();
                    });
                } catch (final Exception e) {
                    main(() -> {
                        callback.onError(e, false);
                        callback.onFinished();
                    });
                }
            }, "xutils-download");
            thread.setDaemon(true);
            thread.start();
        }

        private File download(RequestParams params, final Callback.ProgressCallback<File> callback) throws IOException {
            main(callback::onStarted);
            HttpURLConnection connection = (HttpURLConnection) new URL(params.getUri()).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            try {
                int code = connection.getResponseCode();
                if (code >= 300) throw new IOException("HTTP " + code + " for " + params.getUri());
                File target = target(params, connection);
                File temp = new File(target.getPath() + ".tmp");
                if (target.getParentFile() != null) target.getParentFile().mkdirs();
                final long total = connection.getContentLengthLong();
                long current = 0, reported = 0;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        current += n;
                        if (SystemClock.uptimeMillis() - reported >= 300) {
                            reported = SystemClock.uptimeMillis();
                            final long done = current;
                            main(() -> callback.onLoading(total, done, true));
                        }
                    }
                }
                final long done = current;
                main(() -> callback.onLoading(total < 0 ? done : total, done, true));
                if (target.exists() && !target.delete() || !temp.renameTo(target)) {
                    throw new IOException("cannot save " + target);
                }
                return target;
            } finally {
                connection.disconnect();
            }
        }

        private static void main(Runnable runnable) {
            new Handler(Looper.getMainLooper()).post(runnable);
        }

        /** The save path; a directory gets the file name, which with autoRename is the server's own. */
        private static File target(RequestParams params, HttpURLConnection connection) {
            String name = null;
            String disposition = connection.getHeaderField("Content-Disposition");
            if (params.isAutoRename() && disposition != null) {
                Matcher m = Pattern.compile("filename=\"?([^\";]+)\"?").matcher(disposition);
                if (m.find()) name = new File(m.group(1)).getName();
            }
            String path = params.getSaveFilePath();
            File save = new File(path);
            if (path.endsWith(File.separator) || save.isDirectory()) {
                if (name == null) name = new File(connection.getURL().getPath()).getName();
                return new File(save, name);
            }
            return name == null ? save : new File(save.getParentFile(), name);
        }
    }
}
