/*
 * Process-wide singleton that, when first created, copies the default Locale's language and
 * country into the app resources' configuration. After that, resources resolve strings for that
 * locale. getInstance creates the instance lazily with double-checked locking. The locale is
 * applied only once, so later changes to the default locale are not picked up by this class.
 */
package com.torletor.tc2.utils;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import com.torletor.app.App;

import java.util.Locale;

public class LocaleManager {

    private Locale locale;
    public static boolean followSystem;

    /**
     * volatile makes a thread that sees a non-null instance outside the lock also see it fully
     * constructed.
     */
    private static volatile LocaleManager instance;
    private String language;
    private String country;

    private LocaleManager() {
        // The locale is applied only here, so it runs just once per process, on the first
        // getInstance call.
        applyLocale();
    }


    public static LocaleManager getInstance() {
        if (instance == null) {
            synchronized (LocaleManager.class) {
                if (instance == null) {
                    instance = new LocaleManager();
                }
            }
        }
        return instance;
    }

    private void applyLocale() {
            locale = Locale.getDefault();
        language = locale.getLanguage();
        country = locale.getCountry();
        Resources resources = App.context.getResources();
        Configuration conf = resources.getConfiguration();
        // When the country is empty, only the language is used. For example, "en" with "" gives
        // new Locale("en").
        if (!TextUtils.isEmpty(country)) {
            conf.locale = new Locale(language, country);
        } else {
            conf.locale = new Locale(language);
        }
        resources.updateConfiguration(conf, resources.getDisplayMetrics());
    }
}
