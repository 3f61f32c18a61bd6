package com.torletor.tc2.utils;

import android.Manifest;
import android.app.Activity;
import android.os.Build;

import androidx.annotation.NonNull;

import com.torletor.app.R;
import com.yanzhenjie.permission.a;
import com.yanzhenjie.permission.i_2;
import com.yanzhenjie.permission.j;

import java.util.List;

/**
 * 请求动态获取权限
 */
public abstract class PermissionRequester {
    private Activity activity;

    /**
     * The activity is used to build requests and dialogs, and is finished when the user declines.
     */
    public PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    public void finishActivity() {
        activity.finish();
    }

    public void requestPermission(int requestType) {
        // Below API 23 nothing is requested and onPermissionGranted is never called from here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only 100, 101, 104 and 110 are handled; any other value does nothing. The number
            // passed to a(...) returns as requestCode in the callback and selects the denial
            // message.
            switch (requestType) {
                case 100:
                    i_2 requestWrite = a.c(activity);
                    requestWrite.a(100);
                    requestWrite.e(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
                    requestWrite.g(permissionCallback);
                    requestWrite.f((requestCode, action) -> action.b());
                    requestWrite.start();
                    break;
                case 101:
                    i_2 requestCamera = a.c(activity);
                    requestCamera.a(101);
                    requestCamera.e(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
                    requestCamera.g(permissionCallback);
                    requestCamera.f((requestCode, action) -> action.b());
                    requestCamera.start();
                    break;
                case 104:
                    i_2 requestReceiveSms = a.c(activity);
                    requestReceiveSms.a(104);
                    requestReceiveSms.e(Manifest.permission.RECEIVE_SMS);
                    requestReceiveSms.g(permissionCallback);
                    requestReceiveSms.f((requestCode, action) -> action.b());
                    requestReceiveSms.start();
                    break;
                case 110:
                    i_2 requestRecordAudio = a.c(activity);
                    requestRecordAudio.a(110);
                    requestRecordAudio.e(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE);
                    requestRecordAudio.g(permissionCallback);
                    requestRecordAudio.f((requestCode, action) -> action.b());
                    requestRecordAudio.start();
                    break;
            }
        }
    }

    /**
     * The callback is shared by every request type. a(...) calls onPermissionGranted without
     * looking at requestCode, so the subclass cannot tell which request succeeded.
     */
    private com.yanzhenjie.permission.d_2 permissionCallback = new com.yanzhenjie.permission.d_2() {
        @Override
        public void a(int requestCode, @NonNull List<String> grantPermissions) {
            onPermissionGranted();
        }

        @Override
        public void b(int requestCode, @NonNull List<String> deniedPermissions) {
            String title = activity.getString(R.string.permission_request_error);
            String message = activity.getString(R.string.please_choose);

            // Only 100 and 101 get their own message. 104 and 110 keep the default message read
            // above.
            switch (requestCode) {
                case 100:
                    message = activity.getString(R.string.permission_storage);
                    break;
                case 101:
                    message = activity.getString(R.string.permission_image);
                    break;
            }

            // The dialog appears only when a.b(...) returns true for the denied list. Otherwise
            // nothing is shown and the activity stays open.
            if (a.b(activity, deniedPermissions)) {
                j alert = a.a(activity, requestCode);
                alert.e(title);
                alert.b(message);
                String ok = activity.getString(R.string.okay_gotoseeting);
                alert.d(ok);
                // Choosing the negative button finishes the activity.
                alert.c(activity.getString(R.string.cancel_value), (dialog, which) -> finishActivity());
                alert.f();
            }
        }
    };

    public abstract void onPermissionGranted();
}
