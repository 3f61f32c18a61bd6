package com.torletor.tc2.ui.activitys;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.model.PickerActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** The system's gallery answering the app with a file from drive/, as the driver's `pick` does. */
public final class Picks {
    private Picks() {
    }

    /** A copy of drive/NAME in the app's storage. */
    public static File file(String name) throws Exception {
        File copy = new File(RuntimeEnvironment.getApplication().getCacheDir(), "test-" + name);
        Files.copy(new File("drive", name).toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return copy;
    }

    /** The picker screen the app opened (its intent) asks the gallery, which answers with drive/NAME. */
    public static void throughPicker(Intent pickerIntent, String name) throws Exception {
        Activity picker = Robolectric.buildActivity(PickerActivity.class, pickerIntent).setup().get();
        Intent gallery = shadowOf(picker).getNextStartedActivity();
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file(name))));
    }

    /** The crop screen the app opened (its intent) crops as it is and hands its result back to the screen. */
    public static void throughCrop(Activity screen, Intent cropIntent) throws Exception {
        Activity crop = com.torletor.app.AppTestSupport.open(com.soundcloud.android.crop.CropImageActivity.class, cropIntent);
        crop.findViewById(com.soundcloud.android.crop.R.id.btn_done).performClick();
        com.torletor.app.AppTestSupport.runUntil(crop::isFinishing);
        shadowOf(screen).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    /** The gallery the screen itself asked (its last request) answers with drive/NAME. */
    public static void fromGallery(Activity screen, String name) throws Exception {
        Intent gallery = shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file(name))));
    }
}
