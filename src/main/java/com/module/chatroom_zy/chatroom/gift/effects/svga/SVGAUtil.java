/*
 * Loads SVGA animations from a url or other string through SVGAParser and hands the result to
 * callers in two layers. The Context overload parses the source and wraps the video entity in an
 * SVGADrawable, the view overload sets that drawable on an SVGAImageView, and the boolean
 * overloads can also start playback. init installs a process-wide HTTP response cache so repeated
 * network parses can be answered from disk. Results arrive only through listener callbacks.
 */
package com.module.chatroom_zy.chatroom.gift.effects.svga;

import android.app.Application;
import android.content.Context;
import android.net.http.HttpResponseCache;

import com.module.chatroom_zy.chatroom.gift.utils.Ln;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

public class SVGAUtil {


    /**
     * Installs a 128 MiB (1024*1024*128 = 134,217,728 bytes) HttpResponseCache in an "http" folder
     * under the app cache dir; on IOException the trace is printed and the app runs without the
     * cache.
     */
    public static void init(Application application) {
        File cacheDir = new File(application.getCacheDir(), "http");
        try {
            HttpResponseCache.install(cacheDir, 1024 * 1024 * 128);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * With isInfinite false the listener passed down is null, so the drawable is set on the view
     * but never started; with true, playback starts on load and the view clears its frame after
     * stopping.
     */
    public static void loadSvgaAnimation(SVGAImageView view,String url,boolean isInfinite){
        loadSvgaAnimation(view, url, isInfinite ? new OnSvgaAnimationLoadListener() {
            @Override
            public void onLoadSuccess(SVGAImageView view, SVGAVideoEntity videoItem) {
                view.startAnimation();
                view.setClearsAfterStop(true);
            }

            @Override
            public void onLoadFailed(SVGAImageView view) {
            }
        } : null);
    }
    /**
     * Same as the three-argument form, but the clear-after-stop flag comes from the caller instead
     * of being fixed to true.
     */
    public static void loadSvgaAnimation(SVGAImageView view,String url,boolean isInfinite,boolean clearsAfterStop){
        loadSvgaAnimation(view, url, isInfinite ? new OnSvgaAnimationLoadListener() {
            @Override
            public void onLoadSuccess(SVGAImageView view, SVGAVideoEntity videoItem) {
                view.startAnimation();
                view.setClearsAfterStop(clearsAfterStop);
            }

            @Override
            public void onLoadFailed(SVGAImageView view) {
            }
        } : null);
    }

    public static void loadSvgaAnimation(final SVGAImageView view, String url, final OnSvgaAnimationLoadListener onSvgaAnimationLoadListener){
        loadSvgaAnimation(view.getContext(), url, new OnSvgaDrawableLoadListener() {
            @Override
            public void onLoadSuccess(SVGADrawable drawable, SVGAVideoEntity videoItem) {
                // The drawable is set before the caller's listener runs, so onLoadSuccess can
                // start the view directly.
                view.setImageDrawable(drawable);
                if (onSvgaAnimationLoadListener != null){
                    onSvgaAnimationLoadListener.onLoadSuccess(view, videoItem);
                }
            }

            @Override
            public void onLoadFailed() {
                if (onSvgaAnimationLoadListener != null){
                    onSvgaAnimationLoadListener.onLoadFailed(view);
                }
            }
        });
    }

    public static void loadSvgaAnimation(final Context context, String url, final OnSvgaDrawableLoadListener onSvgaDrawableLoadListener){
        SVGAParser parser = new SVGAParser(context);
        SVGAParser.ParseCompletion parseCompletion = new SVGAParser.ParseCompletion() {

            @Override 
            public void onComplete(SVGAVideoEntity videoItem) {
                Ln.i("SVGAUtil loadSvgaAnimation onComplete....");
                // Each successful parse is wrapped in a new drawable built from the video entity
                // alone.
                SVGADrawable drawable = new SVGADrawable(videoItem);
                if (onSvgaDrawableLoadListener != null){
                    onSvgaDrawableLoadListener.onLoadSuccess(drawable, videoItem);
                }
            }

            @Override 
            public void onError() {
                Ln.e("SVGAUtil loadSvgaAnimation onError....");
                if (onSvgaDrawableLoadListener != null){
                    onSvgaDrawableLoadListener.onLoadFailed();
                }
            }
        };
        // A null url returns without any callback. A malformed http url is logged and reported
        // as a failure.
        if (null == url) return;
        // Strings starting with "http" go through the URL overload of the parser; any other string
        // goes to the String overload.
        if (url.startsWith("http") || url.startsWith("https")){
            try {
                URL url2 = new URL(url);
                parser.parse(url2, parseCompletion);
            } catch (MalformedURLException e) {
                Ln.e(e);
                parseCompletion.onError();
            }
        } else {
            parser.parse(url, parseCompletion);
        }
    }

    /**
     * Callbacks for the view-level load; both receive the view the drawable was loaded for.
     */
    public interface OnSvgaAnimationLoadListener{
        void onLoadSuccess(SVGAImageView view, SVGAVideoEntity videoItem);

        void onLoadFailed(SVGAImageView view);
    }

    public interface  OnSvgaDrawableLoadListener {
        void onLoadSuccess(SVGADrawable drawable, SVGAVideoEntity videoItem);

        void onLoadFailed();
    }
}
