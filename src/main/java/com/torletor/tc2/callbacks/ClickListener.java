/*
 * Single-method callback with no arguments, so a lambda can implement it.
 */
package com.torletor.tc2.callbacks;

public interface ClickListener {
    void onClick();
}
