/*
 * Creates rebound springs for gift selection animations while sharing one SpringSystem between
 * calls. The system is held in a SoftReference, so the garbage collector may drop it under memory
 * pressure and the next call builds a fresh one.
 */
package com.module.chatroom_zy.chatroom.gift.utils;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringSystem;

import java.lang.ref.SoftReference;

public final class PartyGiftItemSelectUtils {

  /**
   * Cache of the shared SpringSystem. It is null until the first call and may later hold a cleared
   * reference.
   */
  private static SoftReference<SpringSystem> mSpringCache;

  public static Spring createSpring() {
    // Both a never-set cache and a reference the GC has cleared lead to the same rebuild path
    // below.
    SpringSystem springSystem = mSpringCache != null ? mSpringCache.get() : null;
    if (springSystem == null) {
      springSystem = SpringSystem.create();
      mSpringCache = new SoftReference<>(springSystem);
    }
    // Each call returns a new Spring, even though the system behind it is reused.
    Spring spring = springSystem.createSpring();
    return spring;
  }
}
