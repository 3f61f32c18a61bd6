/*
 * Stand-in for AndPermission 1.x's PermissionListener (not served by any registry) under its
 * obfuscated name: a = onSucceed(requestCode, granted), b = onFailed(requestCode, denied).
 */
package com.yanzhenjie.permission;

import java.util.List;

public interface d_2 {
    void a(int requestCode, List<String> grantPermissions);

    void b(int requestCode, List<String> deniedPermissions);
}
