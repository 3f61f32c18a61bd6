/*
 * Binds the region popup's one list view into lvCountrys, and clears it again. The constructor
 * throws if source lacks a ListView with that id. unbind nulls the field and can run only once,
 * because it clears target first and a repeat call throws.
 */
package com.torletor.tc2.views;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletor.app.R;

public class ChooseCountryWindow_ViewBinding implements Unbinder {
  private ChooseCountryWindow target;

  @UiThread
  public ChooseCountryWindow_ViewBinding(ChooseCountryWindow target, View source) {
    this.target = target;

    target.lvCountrys = Utils.findRequiredViewAsType(source, R.id.lv_countrys, "field 'lvCountrys'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCountryWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvCountrys = null;
  }
}
