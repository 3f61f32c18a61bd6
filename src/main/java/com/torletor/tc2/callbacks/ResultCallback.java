/*
 * An abstract class rather than an interface, so callers must subclass it; success delivers a T
 * and failure a String message.
 */
package com.torletor.tc2.callbacks;

public abstract class ResultCallback<T> {
    public abstract void onSuccess(T t);

    public abstract void onFailure(String message);
}
