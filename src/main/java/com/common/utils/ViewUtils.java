/*
 * Gathers view helpers: screen and system-bar sizes, dp-to-pixel conversion, inflation through the
 * application context, collection of "$"-tagged views for JSON binding, status bar transparency, a
 * top-activity check and Fresco loading of resource images. Screen width and height are cached in
 * static fields shared by all instances, while density is read per instance from the system
 * resources. Methods that inflate or read resources through AppContext.context need it set first.
 */
package com.common.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.common.common.AppContext;
import com.common.style.AnimationStyles;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.DraweeView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ViewUtils {
    private static int screenWidth;
    private static int screenHeight;

    public static int getScreenHeight(Context context) {
        // Measured once into the static field; later calls return that value without reading the
        // given context.
        if (ViewUtils.screenHeight<=0) {
            ViewUtils.screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        }
        return ViewUtils.screenHeight;
    }

    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * Solid background with the given corner radii (px): top-left, top-right, bottom-right,
     * bottom-left.
     */
    public static void setRoundBackground(View view, int topLeft, int topRight, int bottomRight, int bottomLeft, int color) {
        android.graphics.drawable.GradientDrawable drawable = new android.graphics.drawable.GradientDrawable();
        drawable.setColor(color);
        // Each radius fills both the x and y slot of its corner, so every corner is a circular
        // arc.
        drawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
        view.setBackground(drawable);
    }

    public static int getScreenWidth(Context context) {
        if (ViewUtils.screenWidth<=0) {
            ViewUtils.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        }
        return ViewUtils.screenWidth;
    }





    private String getMainKeysProperty() {
        String str = null;
        if (Build.VERSION.SDK_INT >= 19) {
            Class<?> systemPropertiesClass;
            try {
                // Reads the system property by reflection on SystemProperties.get; any failure, or
                // an SDK below 19, leaves null.
                systemPropertiesClass = Class.forName("android.os.SystemProperties");
                Method getMethod = systemPropertiesClass.getDeclaredMethod("get",
                        new Class[]{String.class});
                getMethod.setAccessible(true);
                str = (String) getMethod.invoke(null, new Object[]{"qemu.hw.mainkeys"});
            } catch (Throwable th) {
                // Ignore
            }
        }
        return str;
    }
    /**
     * Read once per instance from the system resources, not the app's.
     */
    private float density = Resources.getSystem().getDisplayMetrics().density;
    //将dp转为px
    public int dpToPx(float dp) {
        // Rounds to nearest: at density 2.75, 4dp gives 11.0 plus 0.5, truncated to 11.
        return (int)(dp * density + 0.5f);
    }

    /**
     * 使用Resources 和系统方法转为px。
     */
    public int dpToPxResources(double dp) {
        // Uses the application's display metrics and truncates without rounding.
        int pixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp,
                AppContext.context.getResources().getDisplayMetrics());
        return pixel;
    }

    public int dpToPxCompat(float dp) {
        // Same rounding formula as dpToPx.
        return (int) (dp * density + 0.5f);
    }

    public List<View> getAllChildViews(View view) {
        List<View> allchildren = new ArrayList<>();
        // A root that is not a ViewGroup gives an empty list. A group lists itself, then each
        // child followed by that child's own list, so a child that is itself a group appears
        // twice.
        if (view instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) view;
            allchildren.add(vp);
            for (int i = 0; i < vp.getChildCount(); i++) {
                View farther = vp.getChildAt(i);
                allchildren.add(farther);
                allchildren.addAll(getAllChildViews(farther));
            }
        }
        return allchildren;
    }

    public Map<String, View> collectTaggedViews(View parentView) {
        Map<String,View> viewsByTag = new HashMap<>();
        List<View> views=getAllChildViews(parentView);
        if (views == null || views.size() <= 0) return viewsByTag;
        for (int i=0;i<views.size();i++){
            View childView=views.get(i);
            // Tags must be Strings or null, since the cast throws on other types; only tags
            // starting with "$" are kept, and a repeated tag keeps the view found last.
            String tag= (String) childView.getTag();
            if (TextUtils.isEmpty(tag)||!tag.startsWith("$")) continue;
            viewsByTag.put(tag,childView);
        }
        return viewsByTag;
    }


    public int getNavigationBarHeight(Context context) {
        // Falls back to 27dp, e.g. 81px at density 3, when no bar is detected or the dimension is
        // missing.
        int result = dpToPxCompat(27);
        if (hasNavigationBar(context)) {
            Resources res = context.getResources();
            int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = res.getDimensionPixelSize(resourceId);
            }
        }
        return result;
    }

    public boolean hasNavigationBar(Context context) {
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id == 0) {
            // Without the config resource, a bar is assumed whenever the device has no permanent
            // menu key.
            return !ViewConfiguration.get(context).hasPermanentMenuKey();
        }
        hasNavigationBar = rs.getBoolean(id);
        String mainKeys = getMainKeysProperty();
        // When present, the property overrides the config: "1" means no bar and "0" means a bar.
        if ("1".equals(mainKeys)) {
            hasNavigationBar = false;
        } else if ("0".equals(mainKeys)) {
            hasNavigationBar = true;
        }
        return hasNavigationBar;
    }

    /**
     * 判断指定Activity是否位于任务栈顶
     */
    public boolean isTopActivity(Class<? extends Activity> cls) {
        ActivityManager activityManager = (ActivityManager)AppContext.context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task is fetched; the class name of its top activity is matched by suffix
        // against the full class name.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        boolean isTop = false;
        if (!runningTaskInfos.isEmpty()) {
            ComponentName topName = runningTaskInfos.get(0).topActivity;
            isTop = topName.getClassName().endsWith(cls.getName());
        }
        return isTop;
    }

    /**
     *
     * @param layoutId  视图样式布局ID
     * @param textViewId  需要填入text的文件框ID
     * @param text  需要填充的文本
     * @param pxBgIds 文本框背景,随机取一个
     */
    public View inflateWithText(int layoutId, int textViewId, String text, int[] pxBgIds) {
        View view = inflateView(layoutId);
        // With no view, or with a non-positive textViewId, the inflated view is returned
        // untouched.
        if (view == null || textViewId <= 0) return view;
        TextView textView = (TextView) view.findViewById(textViewId);
        textView.setText(text);
        if (pxBgIds == null) return view;
        Random random = new Random();
        // A non-null pxBgIds must be non-empty, since nextInt(0) throws.
        textView.setBackgroundResource(pxBgIds[random.nextInt(pxBgIds.length)]);
        return view;
    }

    public View inflateView(int layoutId) {
        LayoutInflater layoutInflater = LayoutInflater.from(AppContext.context);
        // No parent is passed, so layout params declared on the layout's root are not applied.
        return layoutInflater.inflate(layoutId, null);
    }

    public View inflateViewInGroup(int layoutId, ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(AppContext.context);
        // Layout params are built against the parent, but the view is not attached; the caller
        // adds it.
        return layoutInflater.inflate(layoutId, parent,false);
    }

    public void setTransparentStatusBar(Activity activity) {
        // 4.4以下不处理
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window != null) {
            // On Lollipop and later, content is laid out under a fully transparent status bar; on
            // KitKat the translucent flag is used instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                int option = window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                window.getDecorView().setSystemUiVisibility(option);
                window.setStatusBarColor(Color.TRANSPARENT); // 通过设置透明色来达到过渡效果

            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }

    //开启动画播放效果
    public void playZoomAnimation(View view) {
        // Every call shares the one Animation instance from AnimationStyles.
        if (view != null) view.startAnimation(AnimationStyles.zoomAnimation);
    }

    //Fresco 加载本地资源图片，资源id转为String路径
    public void loadResourceImage(DraweeView view, int resId) {
        // The resource id goes as a decimal string into the path of a "res" scheme URI for Fresco.
        Uri uri = new Uri.Builder()
                .scheme("res")
                .path(String.valueOf(resId))
                .build();
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .setOldController(view.getController())
                .build();
        view.setController(controller);

    }


}
