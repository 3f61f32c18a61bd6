/*
 * Shows a short toast with the application context, so callers need no Activity. Toast creation
 * needs a thread with a Looper, normally the main thread.
 */
package com.module.chatroom_zy.chatroom.gift.utils;

import android.widget.Toast;

import com.common.common.AppContext;

public class ShowUtils {

  public static void toast(String msg) {
    Toast.makeText(AppContext.context, msg, Toast.LENGTH_SHORT).show();
  }

}
