/*
 * Stand-in for AndPermission 1.x's RationaleListener (not served by any registry): told when the
 * system advises explaining a permission before asking for it again.
 */
package com.yanzhenjie.permission;

public interface RationaleListener {
    void showRequestPermissionRationale(int requestCode, Rationale rationale);
}
