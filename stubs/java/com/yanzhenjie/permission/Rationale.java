/*
 * Stand-in for AndPermission 1.x's Rationale (not served by any registry), obfuscated members:
 * a = cancel (report the denial), b = resume (ask the system).
 */
package com.yanzhenjie.permission;

public interface Rationale {
    void a();

    void b();
}
