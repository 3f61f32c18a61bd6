/*
 * Fills views from the string values of a JSON object, using each view's tag as the key. bindViews
 * hides views whose value is empty and passes the rest to bindView, which picks the handling by
 * view type. Text may be a JSON object with a gradient background. An exact ImageView takes a URL
 * that Glide loads, circle-cropped unless the JSON says otherwise. A drawee view takes a Fresco
 * URI, a Lottie view takes a play flag, and a LinearLayout takes a background resource id.
 * inflateItems does the same for each object of an array, inflating one child layout per object.
 */
package com.common.utils;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.common.common.AppContext;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

import java.util.Map;
import java.util.Set;

public class JsonBinder {
    /**
     * JSON 解析的值，如果为Textview,为空时隐藏，反之则显示。
     * json数据中因为不存在此key导致的value为null，此情况下将自动隐藏此View
     * @param control
     * @param text
     */
    private void toggleVisibility(View control, String text) {
        // Works on any view type, and showing on non-empty text also undoes an earlier hide on a
        // recycled view.
        if (TextUtils.isEmpty(text)) {
            control.setVisibility(View.GONE);
        }else{
            control.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 绑定JSON中imageUrl到View中，JSON格式如下:
     * {"url":"", //url远程资源链接
     *  "no_circle":"true" // Boolean值形式。true:不转为圆形。此属性不会主动转为圆形，请注意将资源链接设置为圆形。默认false
     * }
     * @param urlView
     * @param text
     */
    private String bindImageUrl(ImageView urlView, String text) {
        boolean no_circle=false;
        String iconUrl = "";
        try {
            // Plain text that fastjson cannot read as a JSON object lands in the catch, and the
            // whole text is then used as the URL.
            JSONObject param = JSON.parseObject(text);
            if (param!=null) {
                iconUrl = param.getString("url");
                no_circle = param.getBooleanValue("no_circle");
                // With no_circle true, Glide loads the URL as is and null is returned, so
                // bindImageView skips its circle-cropped load.
                if (!TextUtils.isEmpty(iconUrl)&&no_circle) {//不转为圆形直接加载
                    Glide.with(AppContext.context)
                            .load(iconUrl)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(urlView);
                    return null;
                }
            }
        } catch (Exception e) {
            iconUrl=text;
            //ignore
        }
        // A JSON object without a url yields null here, which hides the view.
        toggleVisibility(urlView, iconUrl);
        return iconUrl;
    }

    /**
     * 绑定JSON的TextView参数生成TextView的渐变效果，格式如下：
     * {"text":"",
     *  "colorStart":"#ff0101", //colorStart:渐变开始颜色，十六进制颜色
     *  "colorEnd":"#ff0101"   //colorEnd:渐变结束颜色，十六进制颜色
     * }
     * @param textView
     * @param text
     */
    private String bindGradientText(TextView textView,String text){
        String gradientText="";
        try {
            JSONObject jsonObject=JSON.parseObject(text);
            String colorStart="";
            String colorEnd="";
            if (jsonObject!=null) {
                gradientText=jsonObject.getString("text");
                colorStart=jsonObject.getString("colorStart");
                colorEnd=jsonObject.getString("colorEnd");
            }
            if (!TextUtils.isEmpty(colorStart)&&!TextUtils.isEmpty(colorEnd)) {
                // Expects "#RRGGBB": the hex digits after the first character are parsed and an
                // opaque alpha byte 0xFF is added, so "#ff0101" gives 0xFFFF0101. Digits too large
                // for an int throw, and the catch then shows the raw text.
                int mColorStart=(int)(Integer.parseInt(colorStart.substring(1),16)+0xFF000000L);
                int mColorEnd=(int)(Integer.parseInt(colorEnd.substring(1),16)+0xFF000000L);
                GradientDrawable drawable=new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,new int[]{mColorStart, mColorEnd});
                // Corners are rounded by 4dp, converted with the system density.
                drawable.setCornerRadius(new ViewUtils().dpToPxCompat(4));
                textView.setBackground(drawable);
            }
        } catch (Exception e) {
            // Text that is not a JSON object is shown as it came.
            gradientText = text;
            //ignore
        }
        toggleVisibility(textView, gradientText);
        return gradientText;
    }

    /**
     * 设置View 的背景
     * @param view
     * @param backgroundRes
     */
    private void bindBackgroundResource(View view,String backgroundRes) {
        try {
            // The value must be a decimal resource id; anything else is printed and the background
            // stays as it was.
            view.setBackgroundResource(Integer.parseInt(backgroundRes));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * ImageView 绑定，可根据JSON是否包含无circle属性进行不定义处理
     * 详细参见bindImageUrl。
     * @param pictureView
     * @param text
     */
    private void bindImageView(View pictureView, String text) {
        // Visibility follows the raw text first; bindImageUrl may then hide the view again when
        // the JSON has no url.
        toggleVisibility(pictureView, text);
        ImageView imageView=(ImageView)pictureView;
        String iconUrl=bindImageUrl(imageView,text);
        if (!TextUtils.isEmpty(iconUrl)) {
            Glide .with(AppContext.context).
                    load(iconUrl).
                    transform(new CircleCrop()).
                    diskCacheStrategy(DiskCacheStrategy.ALL).
                    into(imageView);
        }
    }

    private void bindLottie(View lottie, String text) {
        toggleVisibility(lottie, text);
        LottieAnimationView lottieView=(LottieAnimationView)lottie;
        // Only the exact string "true" plays the animation; any other value hides the view.
        if ("true".equals(text)) lottieView.playAnimation();
        else toggleVisibility(lottie,null);
    }


    private void bindFrescoImage(View draweeView, final String text) {
        toggleVisibility(draweeView,text);
        final SimpleDraweeView draweeView2=(SimpleDraweeView)draweeView;

        ControllerListener controllerListener=new BaseControllerListener<ImageInfo>(){
            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                super.onFinalImageSet(id, imageInfo, anim);
                ViewGroup.LayoutParams layoutParams=draweeView2.getLayoutParams();
                // Both sizes negative means wrap_content or match_parent on each side; the view
                // then takes the decoded image's pixel size, e.g. 300 by 200.
                if (layoutParams.width<0&&layoutParams.height<0) {
                    layoutParams.width=imageInfo.getWidth();
                    layoutParams.height=imageInfo.getHeight();
                    draweeView2.setLayoutParams(layoutParams);
                }
            }
        };
        DraweeController controller=Fresco.newDraweeControllerBuilder()
                .setControllerListener(controllerListener)
                .setUri(text)
                .build();
        draweeView2.setController(controller);


    }
    private void bindTextView(View tagView, String text) {
        toggleVisibility(tagView, text);
        TextView textView=(TextView)tagView;
        String gradientText=bindGradientText(textView,text);
        textView.setText(gradientText);
        // A marquee only scrolls while the text is single-line and selected; -1 repeats it without
        // end.
        if (textView.getEllipsize()== TextUtils.TruncateAt.MARQUEE) {
            textView.setSingleLine(true);
            textView.setMarqueeRepeatLimit(-1);
            textView.setSelected(true);
        }
    }
    /**
     * 绑定带有jsonId的View数据
     * 1、JSON绑定到item 时，无需手动将数据绑定到views中，绑定是发生在OnBindViewHolder阶段的。
     * 2、本绑定不支持Rating组件
     * @param data
     */
    public void bindViews(Map<String,View> viewsByTag,JSONObject data) {
        for (Map.Entry<String,View> entry:viewsByTag.entrySet()) {
            String key=entry.getKey();
            if (TextUtils.isEmpty(key)) continue;
            // Keys are the full tags, "$" included; fastjson turns non-string values into their
            // string form.
            String text = data.getString(key);
            View tagView=entry.getValue();
            if (tagView==null) continue;
            // Empty keys hide their views, and so do missing keys except on a text view, which keeps
            // its layout text (the "$jietong" call button); layout backgrounds are left as they are.
            if (TextUtils.isEmpty(text)) {
                if (!(tagView instanceof LinearLayout)
                        && (data.containsKey(key) || !(tagView instanceof TextView))) toggleVisibility(tagView, text);
                continue;
            }
            bindView(tagView, text);
        }
    }

    public void bindView(View tagView, String text) {
        if (tagView==null) return;
        // The type checks are separate ifs, so a view matching more than one gets each binding in
        // turn.
        if (tagView instanceof TextView) {
            bindTextView(tagView, text);
        }
        // An exact class match, so ImageView subclasses such as drawee and Lottie views skip the
        // Glide path.
        if (tagView.getClass() == ImageView.class) {
            bindImageView(tagView, text);
        } else if (tagView instanceof SimpleDraweeView) {
            //Fresco加载时需要跟布局属性相结合
            bindFrescoImage(tagView, text);
        }
        if (tagView instanceof LottieAnimationView) {
            bindLottie(tagView,text);
        }
        if (tagView instanceof LinearLayout) {//填充背景,设置布局背景用
            bindBackgroundResource(tagView, text);
        }
    }

    public void inflateItems(ViewGroup layoutContent,JSONArray items,int viewItemId){
        if (items.size()<=0) return;
        ViewUtils viewUtils=new ViewUtils();
        for (int i=0;i<items.size();i++) {
            JSONObject data=items.getJSONObject(i);
            // Null or empty objects inflate nothing.
            if (data==null||data.size()<=0) continue;
            // Inflated without a parent, then appended to layoutContent and bound through its own
            // tagged views.
            View childView=new ViewUtils().inflateView(viewItemId);
            layoutContent.addView(childView);
            bindViews(viewUtils.collectTaggedViews(childView),data);
        }
    }





}
