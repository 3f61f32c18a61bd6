/*
 * Stand-in for AndPermission 1.x's Request (not served by any registry): requestCode, permission,
 * callback, rationale, start(). Asks the platform for the permissions not yet granted (through a
 * headless fragment that receives the answer) and tells the listener the granted (onSucceed) or
 * denied (onFailed) list.
 */
package com.yanzhenjie.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class Request {
    private final Activity activity;
    private int requestCode;
    private String[] permissions = new String[0];
    private PermissionListener listener;
    private RationaleListener rationaleListener;

    Request(Activity activity) {
        this.activity = activity;
    }

    public Request requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public Request permission(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public Request callback(PermissionListener listener) {
        this.listener = listener;
        return this;
    }

    public Request rationale(RationaleListener rationaleListener) {
        this.rationaleListener = rationaleListener;
        return this;
    }

    public void start() {
        final List<String> denied = check(false);
        if (denied.isEmpty()) {
            report();
            return;
        }
        boolean explain = false;
        for (String permission : denied) {
            explain |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        }
        if (explain && rationaleListener != null) {
            rationaleListener.showRequestPermissionRationale(requestCode, new Rationale() {
                @Override
                public void cancel() {
                    report();
                }

                @Override
                public void resume() {
                    ask(denied);
                }
            });
        } else {
            ask(denied);
        }
    }

    private List<String> check(boolean granted) {
        List<String> list = new ArrayList<>();
        for (String permission : permissions) {
            if ((ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) == granted) list.add(permission);
        }
        return list;
    }

    private void ask(List<String> denied) {
        Host host = new Host();
        host.request = this;
        activity.getFragmentManager().beginTransaction().add(host, "permission:" + requestCode).commitNow();
        host.requestPermissions(denied.toArray(new String[0]), requestCode);
    }

    private void report() {
        if (listener == null) return;
        List<String> denied = check(false);
        if (denied.isEmpty()) listener.onSucceed(requestCode, check(true));
        else listener.onFailed(requestCode, denied);
    }

    /** Receives the platform's answer for the request that added it, then removes itself. */
    public static class Host extends Fragment {
        Request request;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (request != null) request.report();
        }
    }
}
