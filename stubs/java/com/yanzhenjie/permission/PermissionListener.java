/*
 * Stand-in for AndPermission 1.x's PermissionListener (not served by any registry):
 * onSucceed(requestCode, granted), onFailed(requestCode, denied).
 */
package com.yanzhenjie.permission;

import java.util.List;

public interface PermissionListener {
    void onSucceed(int requestCode, List<String> grantPermissions);

    void onFailed(int requestCode, List<String> deniedPermissions);
}
