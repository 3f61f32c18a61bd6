/*
 * Stand-in for AndroidEventBus's @Subscriber (not served by any registry): marks a one-parameter
 * method that receives the events posted with its tag (EventBus.DEFAULT_TAG when none is given).
 */
package org.simple.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscriber {
    String tag() default EventBus.DEFAULT_TAG;
}
