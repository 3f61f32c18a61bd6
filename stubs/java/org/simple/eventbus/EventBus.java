/*
 * Stand-in for AndroidEventBus's EventBus (not served by any registry): register() collects an
 * object's @Subscriber methods (its class and superclasses); post(event[, tag]) calls every
 * registered method whose tag matches and whose single parameter accepts the event, on the main
 * thread (a post from another thread is handed to the main looper).
 */
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus {
    public static final String DEFAULT_TAG = "default_tag";
    private static final EventBus DEFAULT = new EventBus();

    private static class Subscription {
        final Object subscriber;
        final Method method;
        final String tag;

        Subscription(Object subscriber, Method method, String tag) {
            this.subscriber = subscriber;
            this.method = method;
            this.tag = tag;
        }
    }

    private final List<Subscription> subscriptions = new ArrayList<>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public synchronized void register(Object subscriber) {
        if (subscriber == null) return;
        for (Subscription s : subscriptions) {
            if (s.subscriber == subscriber) return;
        }
        for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                Subscriber annotation = method.getAnnotation(Subscriber.class);
                if (annotation != null && method.getParameterTypes().length == 1) {
                    method.setAccessible(true);
                    subscriptions.add(new Subscription(subscriber, method, annotation.tag()));
                }
            }
        }
    }

    public synchronized void unregister(Object subscriber) {
        subscriptions.removeIf(s -> s.subscriber == subscriber);
    }

    public void post(Object event) {
        post(event, DEFAULT_TAG);
    }

    public void post(final Object event, final String tag) {
        if (event == null) return;
        // Every delivery runs on the main thread in this stub, while AndroidEventBus follows each
        // @Subscriber's thread mode, of which the main thread is only the default.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> post(event, tag));
            return;
        }
        List<Subscription> matching = new ArrayList<>();
        synchronized (this) {
            for (Subscription s : subscriptions) {
                if (s.tag.equals(tag) && s.method.getParameterTypes()[0].isInstance(event)) matching.add(s);
            }
        }
        for (Subscription s : matching) {
            synchronized (this) {
                if (!subscriptions.contains(s)) continue;
            }
            try {
                s.method.invoke(s.subscriber, event);
            } catch (IllegalAccessException | InvocationTargetException e) {
                Log.e("EventBus", "subscriber " + s.method + " failed", e instanceof InvocationTargetException ? e.getCause() : e);
            }
        }
    }
}
