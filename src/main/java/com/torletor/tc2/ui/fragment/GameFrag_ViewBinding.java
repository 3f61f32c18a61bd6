/*
 * Sets GameFrag.gameRc to the RecyclerView found under R.id.gameRc in the source view, and fails
 * if it is missing or of another type. unbind sets it back to null and drops the target, so a
 * second unbind throws IllegalStateException.
 */
package com.torletor.tc2.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.torletor.app.R;

public class GameFrag_ViewBinding implements Unbinder {
  private GameFrag target;

  @UiThread
  public GameFrag_ViewBinding(GameFrag target, View source) {
    this.target = target;

    target.gameRc = Utils.findRequiredViewAsType(source, R.id.gameRc, "field 'gameRc'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameRc = null;
  }
}
