/*
 * Starts the camera or the gallery for a result from the given activity. When that activity passes
 * its onActivityResult arguments to handleActivityResult, the result is turned into a file path
 * for the matching callback method. The camera target file is kept as instance state between
 * takePhoto and the result, so the same ImagePicker must receive the result; a new instance has no
 * file and drops the camera result.
 */
package com.torletor.tc2.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Takes a photo with the camera or picks one from the album, and hands the results (camera,
 * album, crop) of onActivityResult to a callback as file paths.
 */
public class ImagePicker {
    public static final int REQUEST_CAMERA = 1001;
    public static final int REQUEST_ALBUM = 1002;
    /** request code of the crop screen */
    public static final int REQUEST_CROP = 6709;

    private final Activity activity;
    private File cameraFile;

    public ImagePicker(Activity activity) {
        this.activity = activity;
    }

    public void takePhoto() {
        // The name is the current time in milliseconds, so each photo gets a new file in the photo
        // folder.
        cameraFile = new File(FilePaths.photoDir, System.currentTimeMillis() + ".jpg");
        cameraFile.getParentFile().mkdirs();
        Uri uri = Build.VERSION.SDK_INT >= 24
                ? FileProvider.getUriForFile(activity, Constants.FILE_PROVIDER_AUTHORITY, cameraFile)
                : Uri.fromFile(cameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write the photo through the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public void pickPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    /**
     * Only successful results of the three requests reach the callback.
     */
    public void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data, ImagePickerCallback callback) {
        if (resultCode != Activity.RESULT_OK || callback == null) return;
        if (requestCode == REQUEST_CAMERA && cameraFile != null) {
            callback.onCameraResult(cameraFile.getAbsolutePath());
        } else if (requestCode == REQUEST_ALBUM && data != null) {
            // data.getData() may be null, in which case UriPathUtils returns an empty path.
            callback.onAlbumResult(UriPathUtils.getPath(activity, data.getData()));
        } else if (requestCode == REQUEST_CROP && data != null) {
            // The crop screen reports its output file as the EXTRA_OUTPUT extra of the returned
            // intent.
            Uri output = data.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            if (output != null) callback.onCropResult(UriPathUtils.getPath(activity, output));
        }
    }

    /**
     * The methods are empty by default, so a caller overrides only the results it asks for.
     */
    public abstract static class ImagePickerCallback {
        public void onCameraResult(String path) {
        }

        public void onAlbumResult(String path) {
        }

        public void onCropResult(String path) {
        }
    }
}
