/*
 * Single-method callback that carries one int index, so a lambda can implement it.
 */
package com.torletor.tc2.events;

public interface IndexListener {
    void onIndexChanged(int index);
}
