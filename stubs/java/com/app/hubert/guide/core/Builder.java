/*
 * Stand-in for NewbieGuide (huburt-Hu, not served by any registry): shows the guide's pages one
 * after the other over the whole activity (show), each a dimmed layer with the page's layout and a
 * clear hole over each highlighted view; a tap anywhere goes to the next page and, after the last,
 * removes the guide. A label is shown once (counted in the shared
 * preferences "NewbieGuide") unless alwaysShow(true).
 */
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public class Builder {
    private final Activity activity;
    private final List<GuidePage> guidePages = new ArrayList<>();
    private String label;
    private boolean alwaysShow;

    public Builder(Activity activity) {
        this.activity = activity;
    }

    public Builder setLabel(String label) {
        this.label = label;
        return this;
    }

    public Builder alwaysShow(boolean b) {
        alwaysShow = b;
        return this;
    }

    public Builder addGuidePage(GuidePage page) {
        guidePages.add(page);
        return this;
    }

    public void show() {
        SharedPreferences sp = activity.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE);
        int shown = sp.getInt(label, 0);
        if ((!alwaysShow && shown >= 1) || guidePages.isEmpty()) {
            return;
        }
        sp.edit().putInt(label, shown + 1).apply();
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // After layout, so the highlighted views have their places.
        decor.post(new Runnable() {
            @Override
            public void run() {
                showPage(decor, 0);
            }
        });
    }

    private void showPage(final ViewGroup decor, final int index) {
        final GuideLayout layer = new GuideLayout(activity, guidePages.get(index), decor);
        layer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                decor.removeView(layer);
                if (index + 1 < guidePages.size()) {
                    showPage(decor, index + 1);
                }
            }
        });
        decor.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private static final class GuideLayout extends FrameLayout {
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final GuidePage page;
        private final View decor;

        GuideLayout(Context context, GuidePage page, View decor) {
            super(context);
            this.page = page;
            this.decor = decor;
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            setClickable(true);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            if (page.getLayoutResId() != 0) {
                LayoutInflater.from(context).inflate(page.getLayoutResId(), this, true);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(0xB2000000);
            int[] origin = new int[2];
            int[] at = new int[2];
            decor.getLocationInWindow(origin);
            for (View view : page.getHighLights()) {
                view.getLocationInWindow(at);
                float left = at[0] - origin[0], top = at[1] - origin[1];
                canvas.drawRect(left, top, left + view.getWidth(), top + view.getHeight(), clearPaint);
            }
        }
    }
}
