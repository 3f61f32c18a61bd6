/*
 * Extends Throwable directly, so catch (Exception) blocks do not catch it.
 */
package com.torletor.tc2.net;

public class NetException extends Throwable {
    public NetException(String message) {
        super(message);
    }
}
