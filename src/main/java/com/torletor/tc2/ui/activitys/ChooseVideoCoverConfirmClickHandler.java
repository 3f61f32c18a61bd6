/*
 * Saves the chosen cover frame as a JPEG and returns its path to the calling screen. dispatchClick
 * reads cover and context from ChooseVideoCoverActivity and writes the bitmap under
 * FilePaths.defaultVideoDir. It then finishes with RESULT_OK and a "cover_path" extra. When no
 * cover is set, or the write fails, it shows a toast and the activity stays open. onClick goes
 * through AspectClickGapHandler with ChooseVideoCoverConfirmClickInvoker.
 */
package com.torletor.tc2.ui.activitys;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.utils.FilePaths;

import java.io.File;
import java.io.FileOutputStream;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ChooseVideoCoverConfirmClickHandler implements View.OnClickListener {
  private static JoinPoint.StaticPart joinPoint = null;
  final ChooseVideoCoverActivity activity;
  
  static {
    createJoinPoint();
  }
  
  ChooseVideoCoverConfirmClickHandler (ChooseVideoCoverActivity activity) {
    this.activity = activity;
  }

  private static void createJoinPoint() {

    Factory factory = new Factory("ChooseVideoCoverActivity.java", ChooseVideoCoverConfirmClickHandler.class);
    joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.ChooseVideoCoverActivity$4", "android.view.View", "view", "", "void"), 104);
  }

  // Body of onClick, run once the click-gap aspect lets the click through
  static final void dispatchClick(final ChooseVideoCoverConfirmClickHandler handler, View v, JoinPoint jp) {
                if (handler.activity.cover != null) {
                    // Takes the file name between the last '/' and the last '.'; for example,
                    // "/sdcard/DCIM/clip.mp4" gives "clip".
                    String title = handler.activity.path.substring(handler.activity.path.lastIndexOf("/") + 1, handler.activity.path.lastIndexOf("."));
                    // Named by the current epoch milliseconds, so each confirm writes a new file
                    // in the video directory.
                    String st = FilePaths.defaultVideoDir + System.currentTimeMillis() + ".jpg";
                    if (TextUtils.isEmpty(st)) {
                        Toast.makeText(handler.activity.context, "store cover image fail", Toast.LENGTH_SHORT).show();
                    } else {
                        try {
                            File file = new File(st);
                            // Removes any file already at that path before writing.
                            if (file.exists()) file.delete();
                            FileOutputStream fos = new FileOutputStream(st);
                            try {
                                // Writes JPEG at quality 80. The finally block closes the stream
                                // even if compress throws, and that exception then reaches the
                                // catch below, which shows the failure toast.
                                handler.activity.cover.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                            } finally {
                                fos.close();
                            }
                            // Reached only after the stream has closed. setResult runs before
                            // finish so that the caller receives the path.
                            Intent intent = new Intent();
                            intent.putExtra("cover_path", st);
                            handler.activity.setResult(Activity.RESULT_OK, intent);
                            handler.activity.finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(handler.activity.context, "store cover image fail", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(handler.activity.context, "please select one cover", Toast.LENGTH_SHORT).show();
                }
  }

  @Override
  public void onClick(View v) {
    JoinPoint jp = Factory.makeJP(joinPoint, this, this, v);
    AspectClickGapHandler gapHandler = AspectClickGapHandler.getInstance();
    Object[] args = new Object[] { this, v, jp };
    ProceedingJoinPoint objX = new ChooseVideoCoverConfirmClickInvoker(args).linkClosureAndJoinPoint(69648);
    gapHandler.handleClick(objX);
  }
}
