/*
 * Stand-in for AndPermission 1.x's Request (not served by any registry) under its obfuscated name:
 * a = requestCode, e = permission, g = callback, f = rationale, start(). Asks the platform for the
 * permissions not yet granted (through a headless fragment that receives the answer) and tells the
 * listener the granted (a) or denied (b) list.
 */
package com.yanzhenjie.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class i_2 {
    private final Activity activity;
    private int requestCode;
    private String[] permissions = new String[0];
    private d_2 listener;
    private RationaleListener rationaleListener;

    i_2(Activity activity) {
        this.activity = activity;
    }

    public i_2 a(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public i_2 e(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public i_2 g(d_2 listener) {
        this.listener = listener;
        return this;
    }

    public i_2 f(RationaleListener rationaleListener) {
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
                public void a() {
                    report();
                }

                @Override
                public void b() {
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
        if (denied.isEmpty()) listener.a(requestCode, check(true));
        else listener.b(requestCode, denied);
    }

    /** Receives the platform's answer for the request that added it, then removes itself. */
    public static class Host extends Fragment {
        i_2 request;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (request != null) request.report();
        }
    }
}
