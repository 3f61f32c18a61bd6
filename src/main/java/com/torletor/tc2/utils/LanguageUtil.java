/*
 * Applies an app language as a Locale. attachLanguage returns a context built with that locale on
 * API 24 and later, and setLanguage rewrites the current resources' configuration in place. Both
 * resolve the language string through getLocaleByLanguage.
 */
package com.torletor.tc2.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

public class LanguageUtil {
    public static Context attachLanguage(Context context, String language) {
        Log.d("LanguageUtil", "attachBaseContext: " + Build.VERSION.SDK_INT);
        // Below API 24 the same context is returned with no locale applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context = createLocaleContext(context, language);
        }
        return context;
    }

    public static void setLanguage(Context context, String language) {
        try {
            // An empty or null language leaves the configuration untouched; any other failure is
            // caught and printed.
            if (TextUtils.isEmpty(language))
                return;
            Resources resources = context.getResources();
            Configuration configuration = resources.getConfiguration();
            Locale locale = getLocaleByLanguage(language);
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Locale getLocaleByLanguage(String language) {
        Locale locale = Locale.SIMPLIFIED_CHINESE;
        // Only the exact language string of LanguageType.ENGLISH maps to Locale.ENGLISH. Anything
        // else is parsed as a BCP 47 tag, so "zh-TW" gives Chinese (Taiwan).
        if (language.equals(LanguageType.ENGLISH.getLanguage())) {
            locale = Locale.ENGLISH;
        } else {
            locale = Locale.forLanguageTag(language);
        }
        Log.d("LanguageUtil", "getLocaleByLanguage: " + locale.getDisplayName());
        return locale;
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static Context createLocaleContext(Context context, String language) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale locale = getLocaleByLanguage(language);
        configuration.setLocale(locale);
        // Sets both the primary locale and the locale list, since resource lookup on API 24 and
        // later uses the list.
        configuration.setLocales(new LocaleList(locale));
        return context.createConfigurationContext(configuration);
    }
}
