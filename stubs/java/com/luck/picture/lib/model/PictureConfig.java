// Stand-in for the PictureSelector 1.x fork (not served by any registry): PictureConfig and its
// OnSelectResultCallback. Opening the photo picker or the camera starts the system's picker or
// camera from PickerActivity, which hands the picked files back to the callback as LocalMedia; the
// external preview shows the given pictures in PickerActivity too.
package com.luck.picture.lib.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.yalantis.ucrop.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureConfig {
    private static PictureConfig instance;

    FunctionOptions options = new FunctionOptions();
    OnSelectResultCallback resultCallback;

    public static synchronized PictureConfig getInstance() {
        if (instance == null) {
            instance = new PictureConfig();
        }
        return instance;
    }

    public void init(FunctionOptions options) {
        this.options = options;
    }

    public void openPhoto(Context context, OnSelectResultCallback resultCallback) {
        this.resultCallback = resultCallback;
        start(context, new Intent(context, PickerActivity.class).putExtra(PickerActivity.EXTRA_MODE, PickerActivity.MODE_PICK));
    }

    public void startOpenCamera(Context context, OnSelectResultCallback resultCallback) {
        this.resultCallback = resultCallback;
        start(context, new Intent(context, PickerActivity.class).putExtra(PickerActivity.EXTRA_MODE, PickerActivity.MODE_CAMERA));
    }

    public void externalPicturePreview(Context context, int position, List<LocalMedia> medias) {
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

    /** The first onSelectSuccess is the multiple-selection result, the second the single one. */
    public interface OnSelectResultCallback {
        void onSelectSuccess(List<LocalMedia> resultList);

        void onSelectSuccess(LocalMedia media);
    }
}
