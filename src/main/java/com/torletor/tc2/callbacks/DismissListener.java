/*
 * Callback with one no-argument method, so a lambda can stand in for it.
 */
package com.torletor.tc2.callbacks;

public interface DismissListener {
    void onDismiss();
}
