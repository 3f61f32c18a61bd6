/*
 * Keeps one registered activity per class in a static, insertion-ordered map, so other code can
 * fetch, test or finish screens without holding its own references. A second push for the same
 * class replaces the first entry.
 */
package com.torletor.tc2.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ActivityStack {
    public static HashMap<Class<?>, Activity> activities = new LinkedHashMap<>();

    public static void push(Activity activity, Class<?> cls) {
        activities.put(cls, activity);
    }

    public static <T extends Activity> T get(Class<T> cls) {
        return (T) activities.get(cls);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static <T extends Activity> boolean isActive(Class<T> cls) {
        Activity activity = get(cls);
        // isDestroyed needs API 17, hence the target annotation; a class with no entry counts as
        // inactive.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static void remove(Activity activity) {
        if (activities.containsValue(activity)) {
            // Deletes the entry keyed by the instance's runtime class, so removal only matches
            // when the activity was pushed under that same class.
            activities.remove(activity.getClass());
        }
    }

    public static void finishAll() {
        if (null != activities && activities.size() > 0) {
            for (Map.Entry<Class<?>, Activity> entry : activities.entrySet()) {
                if (!entry.getValue().isFinishing()) {
                    entry.getValue().finish();
                }
            }
        }
            // The map is cleared after the loop rather than inside it, because removing entries
            // while iterating the entry set would throw ConcurrentModificationException.
            activities.clear();
    }
}
