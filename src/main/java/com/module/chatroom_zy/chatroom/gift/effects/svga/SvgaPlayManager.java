/*
 * Plays SVGA animations on SVGAImageView widgets through one shared instance that keeps parsed
 * drawables in an LruCache keyed by url. Each play method first reuses the view's current drawable
 * when its tags match the url, then tries the cache, and only then parses the url asynchronously
 * and caches the result. The main playSvgaAnimation can apply a ConfigBuild, which applyConfig
 * turns into dynamic text and images on a fresh drawable, and it reports start and finish through
 * OnSvgaPerformListener. All parsing uses the Context captured by the first getInstance call.
 */
package com.module.chatroom_zy.chatroom.gift.effects.svga;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.LruCache;
import android.view.View;

import com.module.chatroom_zy.R;
import com.module.chatroom_zy.chatroom.gift.utils.Ln;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class SvgaPlayManager
{
    private static SvgaPlayManager mInstance = null;
    
    private Context mContext;
    private TextPaint mTextPaint;

    /**
     * 缓存加载好的 SVGA 动画，在缓存达到设定值时会将最少最近使用的条目移除掉。
     */
    private LruCache<String, SVGADrawable> mMemoryCache;

    private int maxMemory;

    /**
     * SvgaPlayManager的构造函数。
     */
    public SvgaPlayManager(Context context)
    {
        // 获取应用程序最大可用内存
        maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        // 缓存上限取程序最大可用内存(KB)的1/8
        cacheSize = maxMemory / 8;
        // LruCache's default sizeOf counts each entry as 1, so the limit is a number of drawables:
        // a 256 MB heap gives 262144 KB and room for 32768 entries.
        mMemoryCache = new LruCache<String, SVGADrawable>(cacheSize);

        mContext = context;
        mTextPaint = new TextPaint();
    }

    /**
     * 获取一个SvgaPlayManager的实例。
     * 
     * @param context
     *            上下文参数。
     * @return SvgaPlayManager的实例，全局唯一。
     */
    public static final SvgaPlayManager getInstance(Context context)
    {
        // The context of the first call is kept in the static instance; later calls ignore their
        // context argument.
        synchronized (SvgaPlayManager.class)
        {
            if (mInstance == null)
            {
                mInstance = new SvgaPlayManager(context);
            }

            SvgaPlayManager instance = mInstance;
            return instance;
        }
    }

    /**
     * 判断集合是否为空
     *
     * @param list 集合
     * @return true 集合为空，反之。
     */
    public static final boolean isEmpty(List list) {
        // A null list counts as empty, so applyConfig can skip unset layer lists.
        if (list == null || list.size() <= 0) {
            return true;
        }
        return false;
    }


    /**
     * 将一个动画存储到LruCache中。
     * 
     * @param key
     *            LruCache的键，这里传入动画的URL地址。
     * @param bitmap
     *            要缓存的动画。
     */
    public void addCache(String key, SVGADrawable bitmap){
        // An existing entry is never replaced, so the first drawable stored for a url stays
        // cached; the get also marks that entry as recently used.
        if (getBitmapFromMemCache(key) == null){
            mMemoryCache.put(key, bitmap);
        }
    }

    /**
     * 从LruCache中获取一个动画，如果不存在就返回null。
     *
     * @param key
     *            LruCache的键，这里传入动画的URL地址。
     * @return 对应传入键的动画，或者null。
     */
    private SVGADrawable getBitmapFromMemCache(String key){
        return mMemoryCache.get(key);
    }

    /**
     * 清除 key 对应的缓存。
     * @param key 缓存的键
     */
    public void clearCache(String key){
        if (getBitmapFromMemCache(key) != null){
            mMemoryCache.remove(key);
        }
    }

    /******* start 加载 svga 动画 ************/
    private int cacheSize;
    /**
     * Plays with no config and no start or finish listener.
     */
    public void playSvgaAnimation(SVGAImageView iv, String url)
    {
        playSvgaAnimation(iv, url, (OnSvgaPerformListener)null);
    }

    /**
     * 播放礼物
     */
    public void playSvgaAnimation(final SVGAImageView view, final String url,final OnSvgaPerformListener onSvgaPerformListener){
        playSvgaAnimation(view, url, null, onSvgaPerformListener);
    }

    public void playSvgaAnimationLoop(final SVGAImageView view, final String url){
        // The loop count is set before branching so reused, cached and newly loaded drawables all
        // get it.
        view.setLoops(0);
        // The view's current drawable is reused when no url tag has been set under
        // svgaimageview_tag or when the view's plain tag equals the url; otherwise the cache and
        // then a fresh parse are tried.
        if (view.getDrawable() != null && (view.getTag(R.id.svgaimageview_tag) == null || url.equals(view.getTag()))) {
            if(view.isAnimating() == false){
                view.startAnimation();
                Ln.d("[cgp] svgaplayer startAnimation");
            }
        } else {
            SVGADrawable mSVGADrawable = getBitmapFromMemCache(url);
            if (mSVGADrawable != null) {
                view.setImageDrawable(mSVGADrawable);
                view.startAnimation();
                // Only the cache path forces the view visible; the load path leaves visibility
                // unchanged.
                view.setVisibility(View.VISIBLE);

                Ln.d("[cgp] svgaplayer play from cache");
            } else {
                loadSvgaAnimation(mContext, url, new SVGAUtil.OnSvgaDrawableLoadListener() {
                    @Override
                    public void onLoadSuccess(SVGADrawable drawable, SVGAVideoEntity videoItem) {
                        if (drawable != null){
                            addCache(url, drawable);
                            view.setImageDrawable(drawable);
                            view.startAnimation();

                            Ln.d("[cgp] svgaplayer play from load");
                        }
                    }

                    @Override
                    public void onLoadFailed() {
                    }
                });
            }
            // The tag is written right after the load is started, before its callback runs, so it
            // records the requested url even if parsing later fails.
            view.setTag(R.id.svgaimageview_tag, url);
        }
    }


    /**
     * Like the loop variant but without setting loops and with clear-after-stop on; a loaded
     * animation is cached as the very drawable, with its own dynamic entity, that is being played.
     */
    public void playingSvgaAnimation(final SVGAImageView view,final String url){
        view.setClearsAfterStop(true);        //设置清除效果
        if (view.getDrawable() != null && (view.getTag(R.id.svgaimageview_tag) == null || url.equals(view.getTag()))) {
            if(view.isAnimating() == false){
                view.startAnimation();
                Ln.d("[cgp] svgaplayer startAnimation");
            }
        } else {
            SVGADrawable mSVGADrawable = getBitmapFromMemCache(url);
            if (mSVGADrawable != null) {
                view.setImageDrawable(mSVGADrawable);
                view.startAnimation();
                Ln.d("[cgp] svgaplayer play from cache");
            } else {
                loadSvgaAnimation(mContext, url, new SVGAUtil.OnSvgaDrawableLoadListener() {
                    @Override
                    public void onLoadSuccess(SVGADrawable drawable, SVGAVideoEntity videoItem) {
                        SVGADrawable _drawable = new SVGADrawable(videoItem, new SVGADynamicEntity());
                        view.setImageDrawable(_drawable);
                        view.startAnimation();
                        addCache(url, _drawable);
                        Ln.d("[cgp] svgaplayer play from load");
                    }

                    @Override
                    public void onLoadFailed() {
                    }
                });
            }
            view.setTag(R.id.svgaimageview_tag, url);
        }
    }

    /**
     * 播放礼物
     *
     * @param mSvgaImageView 播放动画的控件
     * @param mUrl 动画地址
     * @param mConfig 动画的动态配置，可为 null
     * @param onSvgaPerformListener 动画开始与结束的回调，可为 null
     */
    public void playSvgaAnimation(final SVGAImageView mSvgaImageView,final String mUrl,final ConfigBuild mConfig,final OnSvgaPerformListener onSvgaPerformListener){
        mSvgaImageView.setClearsAfterStop(true);        //设置清除效果
        // Same reuse rule as the other play methods; on reuse no new callback is installed, so
        // whatever callback the view already has stays in effect.
        if (mSvgaImageView.getDrawable() != null && (mSvgaImageView.getTag(R.id.svgaimageview_tag) == null || mUrl.equals(mSvgaImageView.getTag()))) {
            if(mSvgaImageView.isAnimating() == false){
                mSvgaImageView.startAnimation();
                Ln.d("[cgp] svgaplayer startAnimation");
            }
        } else {
            SVGADrawable mSVGADrawable = getBitmapFromMemCache(mUrl);
            if (mSVGADrawable != null) {
                if(mConfig != null){
                    // The config is applied to a new drawable with its own dynamic entity, so the
                    // cached drawable stays free of this play's dynamic items.
                    mSVGADrawable = new SVGADrawable(mSVGADrawable.getVideoItem(), new SVGADynamicEntity());
                    applyConfig(mSVGADrawable,mConfig);
                }
                mSvgaImageView.setImageDrawable(mSVGADrawable);
                mSvgaImageView.startAnimation();
                Ln.d("[cgp] svgaplayer play from cache");
            } else {
                loadSvgaAnimation(mContext, mUrl, new SVGAUtil.OnSvgaDrawableLoadListener() {
                    @Override
                    public void onLoadSuccess(SVGADrawable drawable, SVGAVideoEntity videoItem) {
                        // A fresh dynamic entity takes this play's config, while the plain parsed
                        // drawable is what gets cached.
                        SVGADrawable _drawable = new SVGADrawable(videoItem, new SVGADynamicEntity());
                        mSvgaImageView.setImageDrawable(_drawable);
                        if(mConfig != null){
                            applyConfig(_drawable,mConfig);
                        }
                        mSvgaImageView.startAnimation();
                        addCache(mUrl, drawable);
                        Ln.d("[cgp] svgaplayer play from load");
                    }

                    @Override
                    public void onLoadFailed() {
                    }
                });
            }
            // The tag and the callback are set on both the cache and load paths, before an
            // asynchronous load finishes.
            mSvgaImageView.setTag(R.id.svgaimageview_tag, mUrl);
            mSvgaImageView.setCallback(new SVGACallback() {
                public void onPause() {
                }

                @Override
                public void onFinished() {
                    if (onSvgaPerformListener != null) {
                        onSvgaPerformListener.onFinish();
                    }
                    mSvgaImageView.stopAnimation(true);
                    mSvgaImageView.setImageDrawable(null);
                    mSvgaImageView.setCallback(null);
                    mSvgaImageView.clearAnimation();
                }

                @Override
                public void onRepeat() {
                }

                @Override
                public void onStep(int frame, double percentage) {
                    // onStart fires whenever frame 0 is stepped, so callers hear of playback once
                    // frames are drawn rather than when loading was requested.
                    if(frame == 0){
                        if(onSvgaPerformListener != null){
                            onSvgaPerformListener.onStart();
                        }
                    }
                }
            });
        }
    }

    /**
     * Fills the drawable's dynamic entity from the config: the content text under KEY_NOTICE_TEXT,
     * the avatar under KEY_NOTICE_IMAGE, each image layer by its layer name, and each text layer
     * as one StaticLayout built from its styled runs. Null or empty values are skipped, so only
     * the layers they name are changed.
     */
    public void applyConfig(SVGADrawable _drawable, ConfigBuild mConfig) {
        if (_drawable == null || mConfig == null)return;
        if (mTextPaint != null) {
            // The paint is one instance shared by every call, so it is reset first to drop the
            // previous config's size, bold and color.
            mTextPaint.reset();
            mTextPaint.setTextSize(mConfig.textSize);
            mTextPaint.setFakeBoldText(mConfig.fakeBoldText);
            mTextPaint.setColor(mConfig.textColor);
        }

        if(!TextUtils.isEmpty(mConfig.content)){
            _drawable.getDynamicItem().setDynamicText(mConfig.content, mTextPaint,ConfigBuild.KEY_NOTICE_TEXT);
        }
        if(!TextUtils.isEmpty(mConfig.avatar)){
            _drawable.getDynamicItem().setDynamicImage(mConfig.avatar,ConfigBuild.KEY_NOTICE_IMAGE);
        }

        if(!isEmpty(mConfig.imageLayerList)){
            for (SvgaImageLayer layer : mConfig.imageLayerList){
                _drawable.getDynamicItem().setDynamicImage(layer.imageUrl,layer.layerName);
            }
        }

        if(!isEmpty(mConfig.textLayerList)){
            for (SvgaTextLayer layer : mConfig.textLayerList){
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                for(SvgaTextContent content : layer.contents){
                    ssb.append(content.text);
                    // Span bounds are taken from the length after appending: with runs "Hi" then
                    // "Bob", the first span covers 0 to 2 and the second 2 to 5.
                    int len = ssb.length();
                    try {
                        // The long color is narrowed to int, so a parsed 0xFFFFFFFF (4294967295)
                        // becomes -1, the ARGB value of opaque white.
                        ssb.setSpan(new ForegroundColorSpan((int) content.color), len - content.text.length(), len, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        // Font sizes are scaled by 1.65 and truncated: 22 becomes 36 (from 36.3).
                        ssb.setSpan(new AbsoluteSizeSpan((int) (content.fontSize*1.65f)), len - content.text.length(), len, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    } catch (Exception e) {
                        Ln.d(e.toString());
                    }
                }
                StaticLayout staticLayout;
                TextPaint paint = new TextPaint();
                // The base paint gives white, size-22 text wherever no span overrides it.
                paint.setColor(Color.WHITE);
                paint.setTextSize(22);
                // Width 0, centered, line spacing multiplier 1 and no extra spacing; the layout is
                // handed to the layer named by layerName.
                staticLayout = new StaticLayout(ssb, 0, ssb.length(), paint, 0, Layout.Alignment.ALIGN_CENTER,1f, 0, false);
                _drawable.getDynamicItem().setDynamicText(staticLayout,layer.layerName);
            }
        }
    }
    //执行动画回调接口
    public interface OnSvgaPerformListener{
        /**
         * Called from onStep when frame 0 is reached.
         */
        void onStart();
        /**
         * Called from onFinished before the view is cleared.
         */
        void onFinish();
    }

    /**
     * Same loading rules as SVGAUtil: a null url returns with no callback, and a malformed http
     * url is logged and reported as a failure.
     */
    private void loadSvgaAnimation(final Context context, String url, final SVGAUtil.OnSvgaDrawableLoadListener onSvgaDrawableLoadListener){
        SVGAParser parser = new SVGAParser(context);
        SVGAParser.ParseCompletion mParseCompletion = new SVGAParser.ParseCompletion() {

            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                Ln.i("SVGAUtil loadSvgaAnimation onComplete....");
                // The drawable handed over here is built from the entity alone; callers may wrap
                // the entity again with their own dynamic entity.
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
        if (null == url) return;
        if (url.startsWith("http") || url.startsWith("https")){
            try {
                URL url2 = new URL(url);
                parser.parse(url2, mParseCompletion);
            } catch (MalformedURLException e) {
                Ln.e(e);
                mParseCompletion.onError();
            }
        } else {
            parser.parse(url, mParseCompletion);
        }
    }

    /**
     * Per-play settings for applyConfig, built by chained setters that each return this. The keys
     * name SVGA layers to replace; applyConfig uses KEY_NOTICE_TEXT for content and
     * KEY_NOTICE_IMAGE for avatar.
     */
    public static class ConfigBuild {
        public static final String KEY_NOTICE_TEXT = "text";
        public static final String KEY_NOTICE_TEXT_0 = "text0";
        public static final String KEY_NOTICE_TEXT_1 = "text1";
        public static final String KEY_NOTICE_IMAGE = "head";
        public static final String KEY_NOTICE_IMAGE_0 = "image0";
        public static final String KEY_NOTICE_IMAGE_1 = "image1";
        public static final String KEY_NOTICE_BADGE = "badge";
        /**
         * 动画上文字内容
         */
        public String content;
        /**
         * Defaults for the content text: size 22, white, not bold.
         */
        public int textSize = 22;
        public int textColor = Color.WHITE;
        public boolean fakeBoldText = false;
        /**
         * 动画头像
         */
        public String avatar;

        private String badge;

        public List<SvgaImageLayer> imageLayerList = new ArrayList();
        public List<SvgaTextLayer> textLayerList = new ArrayList();

        public ConfigBuild() {
        }

        public ConfigBuild setContent(String content) {
            this.content = content;
            return this;
        }
        public ConfigBuild setImageLayerList(List<SvgaImageLayer> imgLayerList) {
            // The list is copied into the config's own list, so later changes to the caller's list
            // do not affect it; a null argument throws from addAll.
            this.imageLayerList.clear();
            this.imageLayerList.addAll(imgLayerList);
            return this;
        }
        public ConfigBuild setbadge(String badge) {
            this.badge = badge;
            return this;
        }
        public ConfigBuild setTextLayerList(List<SvgaTextLayer> textLayerList) {
            // Copied the same way as the image layer list.
            this.textLayerList.clear();
            this.textLayerList.addAll(textLayerList);
            return this;
        }
        public ConfigBuild setAvatar(String avatar) {
            this.avatar = avatar;
            return this;
        }

        public ConfigBuild setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public ConfigBuild setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public ConfigBuild fakeBoldText(boolean fakeBoldText) {
            this.fakeBoldText = fakeBoldText;
            return this;
        }
    }

    /******* end 加载 svga 动画 ************/

}
