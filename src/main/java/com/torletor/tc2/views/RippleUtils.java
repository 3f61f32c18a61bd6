/*
 * Creates a touch feedback background. On API 21 and above it is a ripple clipped to a circle of
 * radius dpToPx(18) centred in the view. Below API 21 it is a state list that tints pressed,
 * focused or selected states with a faint black. The one static Paint is set to opaque white on
 * every ripple request and is shared by every mask created.
 */
package com.torletor.tc2.views;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;

import androidx.annotation.NonNull;

import com.common.globals.Globals;

public class RippleUtils {

    private static final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public static Typeface typeface;

    public static Drawable createRippleDrawable() {
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            circlePaint.setColor(0xFFFFFFFF);
            // RippleDrawable draws only where the mask is opaque, so the white circle bounds the
            // ripple and no full-rectangle highlight appears.
            Drawable mask = new Drawable() {
                @Override
                public void draw(@NonNull Canvas canvas) {
                    Rect bounds = getBounds();
                    // The radius is fixed rather than taken from the bounds, so on a view larger
                    // than the circle the ripple covers only its centre.
                    canvas.drawCircle(bounds.centerX(), bounds.centerY(), Globals.services.viewUtils.dpToPx(18), circlePaint);
                }

                @Override
                public void setAlpha(int alpha) {
                }

                @Override
                public void setColorFilter(ColorFilter colorFilter) {
                }

                @Override
                public int getOpacity() {
                    return PixelFormat.UNKNOWN;
                }
            };

            // A single empty state set matches every state, so the one black colour is used for
            // all of them.
            ColorStateList rippleColor = new ColorStateList(
                    new int[][]{new int[]{}},
                    new int[]{
                            0xFF000000}
            );
            // With null content nothing is drawn at rest; only the masked ripple appears on touch.
            return new RippleDrawable(rippleColor, null, mask);
        } else {
            StateListDrawable listDrawable = new StateListDrawable();

            ColorDrawable pressedDrawable = new ColorDrawable(0x0f000000);
            ColorDrawable focusedDrawable = new ColorDrawable(0x0f000000);
            ColorDrawable activatedDrawable = new ColorDrawable(0x0f000000);
            ColorDrawable defaultDrawable = new ColorDrawable(0x00000000);

            listDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
            listDrawable.addState(new int[]{android.R.attr.state_focused}, focusedDrawable);
            listDrawable.addState(new int[]{android.R.attr.state_selected}, activatedDrawable);
            // The empty state set must be added last, because StateListDrawable uses the first
            // entry that matches. Added earlier, it would match every state and hide the pressed
            // tint.
            listDrawable.addState(new int[]{}, defaultDrawable);

            return listDrawable;
        }
    }
}
