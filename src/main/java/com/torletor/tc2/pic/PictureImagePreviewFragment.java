/*
 * Shows one zoomable picture inside the preview pager. newInstance packs the path and list into
 * the arguments; onCreateView reads them back, loads the image asynchronously into an ImageView
 * wrapped by PhotoViewAttacher, and wires up the close button and taps. A path containing "blur"
 * shows the yellow_limit overlay and turns a tap into an OpenVipDialog instead of closing the host
 * activity. A Handler cancels the progress dialog on message 200, and onDestroy removes any
 * pending dismissTask from that Handler.
 */
package com.torletor.tc2.pic;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.torletor.app.R;
import com.torletor.tc2.base.BaseFragment;
import com.torletor.tc2.utils.ImageLoader2;
import com.torletor.tc2.views.OpenVipDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;

public class PictureImagePreviewFragment extends BaseFragment {

  private Dialog progressDialog;

  /**
   * Cancels the progress dialog only if it exists and is showing. Any exception from cancel is
   * printed and swallowed so message handling continues.
   */
  private void dismiss() {
    try {
      if (progressDialog != null && progressDialog.isShowing()) {
        progressDialog.cancel();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The cast to Serializable throws ClassCastException if the list's runtime class is not
   * Serializable; an ArrayList, as used by the activity's default list, passes.
   */
  public static PictureImagePreviewFragment newInstance(String path, boolean isSave, int pos, List<String> images) {
    PictureImagePreviewFragment fragment = new PictureImagePreviewFragment();
    Bundle args = new Bundle();
    args.putString("path", path);
    args.putBoolean("isSave", isSave);
    args.putInt("pos", pos);
    args.putSerializable("images",(Serializable) images);
    fragment.setArguments(args);
    return fragment;
  }

  @Nullable
  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View vs = inflater.inflate(R.layout.image_pic_preview_fragment, container, false);
    vs.findViewById(R.id.close_button).setOnClickListener(new CloseClickListener(this));

    ImageView imageView = vs.findViewById(R.id.image_view);
    PhotoViewAttacher photoView = new PhotoViewAttacher(imageView);
    // Arguments come only from newInstance. A fragment created any other way has null arguments,
    // and this line throws.
    List<String> images = (List<String>) getArguments().getSerializable("images");
    String path = getArguments().getString("path");
    boolean isSave = getArguments().getBoolean("isSave");
    // This is a substring test, so a path such as ".../img_blur.jpg" shows the overlay, and so
    // does any other path with "blur" anywhere in it.
    if(path.contains("blur")){
      vs.findViewById(R.id.yellow_limit).setVisibility(View.VISIBLE);
    }else {
      vs.findViewById(R.id.yellow_limit).setVisibility(View.GONE);
    }
    Log.d("tomlee","loadImg: path " + path);
    ImageLoader2.displayImageWithListener(path, imageView, new ImageLoadingListener() {
      @Override public void onLoadingStarted(String s, View view) {

      }

      // The loaded bitmap is set explicitly, and update() makes PhotoViewAttacher recompute its
      // zoom matrix for the new drawable size.
      @Override public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
        photoView.update();
      }

      @Override public void onLoadingFailed(String s, View view, FailReason failReason) {

      }

      @Override public void onLoadingCancelled(String s, View view) {

      }
    });
    // Blurred images open the VIP dialog over the host activity. Other images finish the activity,
    // but only while the fragment is still attached.
    photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
      @Override public void onViewTap(View view, float x, float y) {
        if(path.contains("blur")){
          new OpenVipDialog(mActivity,"VIP可无限查看MM私照","9",null).show();
        }else{
          if (mActivity != null) {
            mActivity.finish();
          }
        }
      }
    });

    return vs;
  }

  private DismissTask dismissTask;

  /**
   * Removing the callback keeps a queued dismissTask from running after the fragment is destroyed;
   * clearing the field makes a second call skip this block.
   */
  @Override public void onDestroy() {
    super.onDestroy();
    if (dismissTask != null) {
      handler.removeCallbacks(dismissTask);
      dismissTask = null;
    }
  }

  public class DismissTask extends Thread {


  }

  private List<Integer> toDeleteIndex = new ArrayList<>();

  // message 200 closes the progress dialog
  private Handler handler = new Handler() {
    @Override public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if (msg.what == 200) {
        dismiss();
      }
    }
  };

  @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    // Only request code 1 is handled, and only the first grant result is checked. If several
    // permissions were requested, the toast appears only when the first one is refused.
    if (requestCode == 1) {
      if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
        Toast.makeText(getContext(), "Read memory card permissions have been denied", Toast.LENGTH_SHORT).show();
      }
    }
  }

}
