/*
 * Builds an Intent for CropImageActivity that carries the source Uri as data and the destination
 * under MediaStore.EXTRA_OUTPUT, and reads results back from a returned Intent. Callers start with
 * e, may call a for a 1:1 aspect, then launch with f or g. b and d read the error and output
 * extras from the result.
 */
package com.soundcloud.android.crop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

public class a {

    private Intent a = new Intent();

    private a(Uri source, Uri destination)
    {
        a.setData(source);
        a.putExtra(MediaStore.EXTRA_OUTPUT, destination);
    }

    public static Throwable b(Intent result)
    {
        return (Throwable) result.getSerializableExtra("error");
    }

    public static Uri d(Intent result)
    {
        return result.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    }

    public static a e(Uri source, Uri destination)
    {
        return new a(source,destination);
    }

    public a a()
    {
        a.putExtra("aspect_x", 1);
        a.putExtra("aspect_y", 1);
        return this;
    }

    public Intent c(Context context)
    {
        a.setClass(context, CropImageActivity.class);
        return a;
    }

    public void f(Activity activity)
    {
        // Uses the fixed request code 6709, which a caller's onActivityResult must match.
        g(activity, 6709);
    }

    public void g(Activity activity, int requestCode)
    {
        activity.startActivityForResult(c(activity), requestCode);
    }
}
