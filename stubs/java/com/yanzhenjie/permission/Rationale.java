/*
 * Stand-in for AndPermission 1.x's Rationale (not served by any registry): cancel (report the
 * denial), resume (ask the system).
 */
package com.yanzhenjie.permission;

public interface Rationale {
    void cancel();

    void resume();
}
