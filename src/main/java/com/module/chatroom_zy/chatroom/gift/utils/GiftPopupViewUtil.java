/*
 * Process-wide helper for gift popup geometry, reached only through getInstance. It measures a
 * view's natural size before layout and finds a laid-out view's centre in window coordinates.
 * Neither method keeps state between calls.
 */
package com.module.chatroom_zy.chatroom.gift.utils;

import android.view.View;
import android.view.animation.Animation;

public class GiftPopupViewUtil {

  /**
   * Returns the single instance, created when the Holder class is first loaded on the first call.
   */
  public static GiftPopupViewUtil getInstance() {
    return Holder.INSTANCE;
  }

  private Animation mShowAnimation;
  private Animation mHideAnimation;

  /**
   * Measures with UNSPECIFIED specs so the view reports the size it wants even when not yet
   * attached or laid out. Result is {width, height}, and the view's own measured size is
   * overwritten as a side effect.
   */
  public int[] getUnDisplayViewSize(View view) {
    int[] result = new int[2];
    int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    view.measure(width, height);
    result[0] = view.getMeasuredWidth();
    result[1] = view.getMeasuredHeight();
    return result;
  }

  /**
   * Centre is the window position plus half the size, using integer division. Example: location
   * (100, 200), width 51, height 30 gives (125, 215). Before layout, width and height are 0, so
   * the result is just the top-left corner.
   */
  public int[] getViewCenterPosition(View view) {
    int[] position = new int[2];
    int[] location = new int[2];
    view.getLocationInWindow(location);
    int width = view.getWidth();
    int height = view.getHeight();
    position[0] = location[0] + (width / 2);
    position[1] = location[1] + (height / 2);
    return position;
  }


  /**
   * Initialization-on-demand holder: INSTANCE is built the first time the class is touched.
   */
  private static class Holder {

    public static GiftPopupViewUtil INSTANCE = new GiftPopupViewUtil();
  }
}
