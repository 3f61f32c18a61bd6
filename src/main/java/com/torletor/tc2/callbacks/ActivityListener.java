package com.torletor.tc2.callbacks;

/**
 * Listener slot of BaseActivity; nothing sets it yet.
 */
public interface ActivityListener {
}
