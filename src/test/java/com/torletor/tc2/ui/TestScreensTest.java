package com.torletor.tc2.ui;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The test screen opens with its blank layout. (RecvGiftTestActivity's coin loop never ends, so it
 * is run in drive/background.txt, not in the shared test JVM.)
 */
@RunWith(RobolectricTestRunner.class)
public class TestScreensTest {
    @Test
    public void mainActivityTestOpensBlank() {
        MainActivityTest a = Robolectric.buildActivity(MainActivityTest.class).setup().get();
        ViewGroup content = a.findViewById(android.R.id.content);
        assertEquals(0, ((ViewGroup) content.getChildAt(0)).getChildCount());
    }
}
