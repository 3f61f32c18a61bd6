/*
 * Stand-in for Android-PickerView 4.1.x (contrarywind, not served by any registry): PickerOptions
 * under its obfuscated name, the settings a builder collects and its picker reads.
 */
package com.bigkoo.pickerview.c;

import android.content.Context;

import com.bigkoo.pickerview.d.d_2;
import com.bigkoo.pickerview.d.e_2;
import com.bigkoo.pickerview.d.f_2;
import com.bigkoo.pickerview.d.g_2;

import java.util.Calendar;

public class a {
    public Context context;
    public e_2 optionsSelectListener;
    public d_2 optionsSelectChangeListener;
    public g_2 timeSelectListener;
    public f_2 timeSelectChangeListener;
    public com.bigkoo.pickerview.d.a customListener;
    public int layoutRes;
    public String textContentTitle = "";
    public String textContentConfirm = "确定";
    public String textContentCancel = "取消";
    public int textColorConfirm = 0xFF057DFF;
    public int textColorCancel = 0xFF057DFF;
    public int bgColorTitle = 0xFFF5F5F5;
    public int bgColorWheel = 0xFFFFFFFF;
    public boolean isDialog;
    public int option1;
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public String[] labels = {"年", "月", "日", "时", "分", "秒"};
    public boolean[] type = {true, true, true, false, false, false};
    public boolean cyclic;
}
