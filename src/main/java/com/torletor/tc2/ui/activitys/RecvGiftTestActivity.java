/*
 * Shows a coin popup with a fixed gift image in the container view, again and again. A background
 * thread posts the popup to the UI thread, then sleeps eight seconds before the next one.
 */
package com.torletor.tc2.ui.activitys;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.torletor.app.R;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.utils.FloatEffects;
import com.torletor.tc2.utils.GlideImageHelper;

public class RecvGiftTestActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recv_gift_s);

        final FrameLayout frameLayout = (FrameLayout) findViewById(R.id.container);
        new Thread() {
            @Override
            public void run() {
                super.run();
                // The loop has no exit condition; an InterruptedException is printed and the loop
                // carries on.
                for (;;) {
                    // runOnUiThread keeps the popup work on the UI thread, while this background
                    // thread only sleeps.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            FloatEffects.showCoinPopupDefaultAlt(3, GlideImageHelper.getBaseUrl() + "gift/October2018/pSxkDa81Wqs0yB8wgLpb.png", frameLayout);
                        }
                    });
                    try {
                        Thread.sleep(8 * 1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }
}
