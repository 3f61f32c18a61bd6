// Stand-in for the PictureSelector 1.x fork (not served by any registry): PictureConfig (obfuscated b)
// and OnSelectResultCallback (b.a). Opening the photo picker or the camera starts the system's picker or
// camera from PickerActivity, which hands the picked files back to the callback as LocalMedia; the
// external preview shows the given pictures in PickerActivity too.
package com.luck.picture.lib.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.yalantis.ucrop.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class b {
    private static b instance;

    FunctionOptions options = new FunctionOptions();
    a resultCallback;

    /** getInstance */
    public static synchronized b b() {
        if (instance == null) {
            instance = new b();
        }
        return instance;
    }

    /** init */
    public void d(FunctionOptions options) {
        this.options = options;
    }

    /** openPhoto */
    public void e(Context context, a resultCallback) {
        this.resultCallback = resultCallback;
        start(context, new Intent(context, PickerActivity.class).putExtra(PickerActivity.EXTRA_MODE, PickerActivity.MODE_PICK));
    }

    /** startOpenCamera */
    public void f(Context context, a resultCallback) {
        this.resultCallback = resultCallback;
        start(context, new Intent(context, PickerActivity.class).putExtra(PickerActivity.EXTRA_MODE, PickerActivity.MODE_CAMERA));
    }

    /** externalPicturePreview */
    public void a(Context context, int position, List<LocalMedia> medias) {
        start(context, new Intent(context, PickerActivity.class).putExtra(PickerActivity.EXTRA_MODE, PickerActivity.MODE_PREVIEW)
                .putExtra(PickerActivity.EXTRA_POSITION, position)
                .putExtra(PickerActivity.EXTRA_MEDIAS, new ArrayList<>(medias)));
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** OnSelectResultCallback: a is the multiple-selection result, b the single one. */
    public interface a {
        void a(List<LocalMedia> resultList);

        void b(LocalMedia media);
    }
}
