// Stand-in for SVGAPlayer-Android (not served by any registry): SVGAParser. It reads the movie from a
// URL or from the app's assets on a worker thread and completes on the main thread, with onError when
// the source cannot be read.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SVGAParser {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
        this.context = context;
    }

    public void decodeFromURL(final URL url, final ParseCompletion callback) {
        WORKER.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream in = url.openStream();
                    deliver(in, callback);
                } catch (IOException e) {
                    deliver(null, callback);
                }
            }
        });
    }

    /** Reads the movie from the app's assets. */
    public void parse(final String assetsName, final ParseCompletion callback) {
        WORKER.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream in = context.getAssets().open(assetsName);
                    deliver(in, callback);
                } catch (IOException e) {
                    deliver(null, callback);
                }
            }
        });
    }

    /** Reads the movie from the URL, as decodeFromURL does. */
    public void parse(URL url, ParseCompletion callback) {
        decodeFromURL(url, callback);
    }

    private void deliver(InputStream in, final ParseCompletion callback) {
        SVGAVideoEntity entity = null;
        if (in != null) {
            try {
                entity = SVGAVideoEntity.read(in);
            } catch (IOException e) {
                entity = null;
            } finally {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        final SVGAVideoEntity result = entity;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (result != null) {
                    callback.onComplete(result);
                } else {
                    callback.onError();
                }
            }
        });
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }
}
