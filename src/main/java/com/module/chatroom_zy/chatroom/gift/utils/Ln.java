/*
 * Thin wrappers over android.util.Log at each level. The message overloads run String.format only
 * when arguments are passed. The Throwable and Exception overloads log only the throwable's
 * toString and ignore every other argument.
 */
package com.module.chatroom_zy.chatroom.gift.utils;

import android.util.Log;

public class Ln {

  public static void d(String message, Object... args) {
    // Formatting only when args is non-empty lets a plain message containing "%" be logged
    // unchanged. Ln.d("50%") prints "50%", while Ln.d("%d%%", 50) also prints "50%".
    Log.d("", args.length > 0 ? String.format(message, args) : message);
  }

  public static void e(String message, Object... args) {
    Log.e("", args.length > 0 ? String.format(message, args) : message);
  }

  public static void i(String message, Object... args) {
    Log.i("", args.length > 0 ? String.format(message, args) : message);
  }

  public static void v(String message, Object... args) {
    Log.v("", args.length > 0 ? String.format(message, args) : message);
  }

  public static void w(String message, Object... args) {
    Log.w("", args.length > 0 ? String.format(message, args) : message);
  }

  /**
   * Extra args are accepted but never used: only t.toString() is written, without a stack trace.
   */
  public static void d(Throwable t, Object... args) {
    Log.d("", t.toString());
  }

  /**
   * The string s and array p are ignored. Only the throwable's toString is logged.
   */
  public static void e(Throwable t, String s, Object[] p) {
    Log.e("", t.toString());
  }

  public static void i(Throwable t, Object... args) {
    Log.i("", t.toString());
  }

  public static void v(Throwable t, Object... args) {
    Log.v("", t.toString());
  }

  public static void w(Throwable t, Object... args) {
    Log.w("", t.toString());
  }

  public static void e(Exception e) {
    Log.e("", e.toString());
  }

}
