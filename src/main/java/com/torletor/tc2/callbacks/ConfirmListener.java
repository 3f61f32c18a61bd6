/*
 * Callback with two methods, onConfirm and cancel, so implementers must supply both and a lambda
 * cannot be used.
 */
package com.torletor.tc2.callbacks;

public interface ConfirmListener {
    void onConfirm();

    void cancel();
}
