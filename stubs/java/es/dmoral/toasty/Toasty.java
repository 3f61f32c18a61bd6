/*
 * Stand-in for Toasty (GrenderG, not served by any registry), under the letters the code calls:
 * r/s/t = error, u/v/w = info, x = normal, z/A/B = success, C = warning (message, duration, with
 * icon). Each returns a plain android.widget.Toast with the text; the tinted backgrounds and icons
 * are left out.
 */
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public class Toasty {
    protected Toasty() {
    }

    private static Toast make(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast r(Context context, CharSequence message) {
        return make(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast s(Context context, CharSequence message, int duration) {
        return make(context, message, duration);
    }

    public static Toast t(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, message, duration);
    }

    public static Toast u(Context context, CharSequence message) {
        return make(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast v(Context context, CharSequence message, int duration) {
        return make(context, message, duration);
    }

    public static Toast w(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, message, duration);
    }

    public static Toast x(Context context, CharSequence message) {
        return make(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast z(Context context, CharSequence message) {
        return make(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast A(Context context, CharSequence message, int duration) {
        return make(context, message, duration);
    }

    public static Toast B(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, message, duration);
    }

    public static Toast C(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, message, duration);
    }
}
