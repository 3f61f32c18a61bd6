/*
 * A popup holding one region list view, which ButterKnife binds by id into lvCountrys.
 */
package com.torletor.tc2.views;

import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.torletor.app.R;

/**
 * 功能描述：(选择地区弹框)
 */

public class ChooseCountryWindow extends PopupWindow {
    @BindView(R.id.lv_countrys)
    ListView lvCountrys;

}
