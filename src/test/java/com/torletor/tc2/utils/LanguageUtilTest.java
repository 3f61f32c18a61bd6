/*
 * Checks that LanguageUtil.attachLanguage returns a context whose first locale matches the
 * language code it is given.
 */
package com.torletor.tc2.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

/** Each screen attaches the stored language through LanguageUtil (BaseActivity.attachBaseContext). */
@RunWith(RobolectricTestRunner.class)
public class LanguageUtilTest {
    @Test
    public void attachedContextCarriesTheStoredLanguage() {
        Context context = RuntimeEnvironment.getApplication();
        // The English code comes from LanguageType, while the Chinese one is passed as the literal
        // "zh-CN".
        Context english = LanguageUtil.attachLanguage(context, LanguageType.ENGLISH.getLanguage());
        assertEquals(Locale.ENGLISH, english.getResources().getConfiguration().getLocales().get(0));
        Context chinese = LanguageUtil.attachLanguage(context, "zh-CN");
        // "zh-CN" must map to the simplified Chinese locale, language and region both.
        assertEquals(Locale.SIMPLIFIED_CHINESE, chinese.getResources().getConfiguration().getLocales().get(0));
    }
}
