/*
 * Three no-argument callbacks that every implementer must supply, so a lambda cannot be used.
 */
package com.torletor.tc2.callbacks;

public interface LifecycleListener {
    void onStart();

    void onStop();

    void onPause();
}
