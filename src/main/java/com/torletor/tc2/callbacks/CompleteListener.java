/*
 * Callback with one no-argument method, so a lambda can implement it.
 */
package com.torletor.tc2.callbacks;

public interface CompleteListener {
    void onComplete();
}
