/*
 * Handles a tap on one thumbnail: shows its frame in the preview, makes it the cover and marks it
 * selected while clearing the mark from the others. addImage creates a separate instance for each
 * thumbnail, holding that thumbnail's bitmap and view. onClick goes through AspectClickGapHandler
 * with ChooseVideoCoverFrameClickInvoker.
 */
package com.torletor.tc2.ui.activitys;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.torletor.app.R;
import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ChooseVideoCoverFrameClickHandler implements View.OnClickListener {
  private static JoinPoint.StaticPart joinPoint = null;
  final ChooseVideoCoverActivity activity;
  /**
   * The frame that this thumbnail shows.
   */
  final Bitmap bitmap;
  /**
   * This thumbnail's view, matched by reference against imageViewList to find its position.
   */
  final ImageView view;
  
  static {
    createJoinPoint();
  }
  
  ChooseVideoCoverFrameClickHandler (ChooseVideoCoverActivity activity, Bitmap bitmap, ImageView view) {
    this.activity = activity;
    this.bitmap = bitmap;
    this.view = view;
  }

  private static void createJoinPoint() {


    Factory factory = new Factory("ChooseVideoCoverActivity.java", ChooseVideoCoverFrameClickHandler.class);
    joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.ChooseVideoCoverActivity$6", "android.view.View", "view", "", "void"), 248);
  }

  // Body of onClick, run once the click-gap aspect lets the click through
  static final void dispatchClick(final ChooseVideoCoverFrameClickHandler handler, View v, JoinPoint jp) {
                handler.activity.coverView.setImageBitmap(handler.bitmap);
                // One pass over imageViewList. The view that matches by reference sets index and
                // cover and gets the selected background, and every other view has its background
                // removed, so only the tapped thumbnail stays highlighted.
                for (int i = 0; i < handler.activity.imageViewList.size(); i++) {
                    if (handler.activity.imageViewList.get(i) == handler.view) {
                        handler.activity.index = i;
                        handler.activity.cover = handler.bitmap;
                        handler.view.setBackgroundResource(R.drawable.selected_image_background);
                    } else {
                        handler.activity.imageViewList.get(i).setBackgroundDrawable(null);
                    }
                }
  }

  @Override
  public void onClick(View v) {
    JoinPoint jp = Factory.makeJP(joinPoint, this, this, v);
    AspectClickGapHandler gapHandler = AspectClickGapHandler.getInstance();
    Object[] args = new Object[] { this, v, jp };
    ProceedingJoinPoint objX = new ChooseVideoCoverFrameClickInvoker(args).linkClosureAndJoinPoint(69648);
    gapHandler.handleClick(objX);
  }
}
