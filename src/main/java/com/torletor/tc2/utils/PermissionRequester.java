/*
 * Abstract helper bound to one activity that asks for a runtime permission group through
 * AndPermission. requestPermission chooses the group from a type code. Every request reports to
 * one shared listener, which calls the subclass's onPermissionGranted on success. On denial, if
 * the permissions are always denied, the listener shows a settings dialog whose cancel button
 * finishes the activity.
 */
package com.torletor.tc2.utils;

import android.Manifest;
import android.app.Activity;
import android.os.Build;

import androidx.annotation.NonNull;

import com.torletor.app.R;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Request;
import com.yanzhenjie.permission.SettingDialog;

import java.util.List;

/**
 * 请求动态获取权限
 */
public abstract class PermissionRequester {
    /**
     * Used for the requests, the strings, the dialog and finish(). It is read only when a request
     * runs or a callback arrives, after the constructor has set it.
     */
    private Activity activity;

    public PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    public void finishActivity() {
        activity.finish();
    }

    public void requestPermission(int requestType) {
        // Below API 23 no request is made and no callback follows, so onPermissionGranted is not
        // called from here on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only 100, 101, 104 and 110 are handled; any other value does nothing. The number
            // passed to requestCode(...) returns as requestCode in the callback and selects the denial
            // message.
            switch (requestType) {
                case 100:
                    // Code 100 asks for external storage writing plus phone state. Each case
                    // builds a new Request of its own.
                    Request requestWrite = AndPermission.with(activity);
                    requestWrite.requestCode(100);
                    requestWrite.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
                    requestWrite.callback(permissionCallback);
                    // The rationale hook resumes the request at once, without showing any
                    // explanation first.
                    requestWrite.rationale((requestCode, action) -> action.resume());
                    requestWrite.start();
                    break;
                case 101:
                    // Code 101 asks for camera plus external storage reading.
                    Request requestCamera = AndPermission.with(activity);
                    requestCamera.requestCode(101);
                    requestCamera.permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
                    requestCamera.callback(permissionCallback);
                    requestCamera.rationale((requestCode, action) -> action.resume());
                    requestCamera.start();
                    break;
                case 104:
                    // Code 104 asks for SMS receiving only.
                    Request requestReceiveSms = AndPermission.with(activity);
                    requestReceiveSms.requestCode(104);
                    requestReceiveSms.permission(Manifest.permission.RECEIVE_SMS);
                    requestReceiveSms.callback(permissionCallback);
                    requestReceiveSms.rationale((requestCode, action) -> action.resume());
                    requestReceiveSms.start();
                    break;
                case 110:
                    // Code 110 asks for audio recording plus external storage reading.
                    Request requestRecordAudio = AndPermission.with(activity);
                    requestRecordAudio.requestCode(110);
                    requestRecordAudio.permission(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE);
                    requestRecordAudio.callback(permissionCallback);
                    requestRecordAudio.rationale((requestCode, action) -> action.resume());
                    requestRecordAudio.start();
                    break;
            }
        }
    }

    /**
     * The callback is shared by every request type. onSucceed(...) calls onPermissionGranted without
     * looking at requestCode, so the subclass cannot tell which request succeeded.
     */
    private com.yanzhenjie.permission.PermissionListener permissionCallback = new com.yanzhenjie.permission.PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            onPermissionGranted();
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // title is used for every code. message defaults to please_choose, which codes 104 and
            // 110 keep.
            String title = activity.getString(R.string.permission_request_error);
            String message = activity.getString(R.string.please_choose);

            switch (requestCode) {
                case 100:
                    message = activity.getString(R.string.permission_storage);
                    break;
                case 101:
                    message = activity.getString(R.string.permission_image);
                    break;
            }

            // The dialog appears only when hasAlwaysDeniedPermission(...) returns true for the denied
            // list. Otherwise nothing is shown and the activity stays open.
            if (AndPermission.hasAlwaysDeniedPermission(activity, deniedPermissions)) {
                // The dialog is created with the same requestCode that failed.
                SettingDialog alert = AndPermission.defaultSettingDialog(activity, requestCode);
                alert.setTitle(title);
                alert.setMessage(message);
                String ok = activity.getString(R.string.okay_gotoseeting);
                alert.setPositiveButton(ok);
                // Cancelling the dialog finishes the bound activity through finishActivity().
                alert.setNegativeButton(activity.getString(R.string.cancel_value), (dialog, which) -> finishActivity());
                alert.show();
            }
        }
    };

    /**
     * Called on success of any request type.
     */
    public abstract void onPermissionGranted();
}
