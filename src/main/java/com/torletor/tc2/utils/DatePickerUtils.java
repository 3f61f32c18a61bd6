/*
 * Builds a year-month-day wheel picker that runs from 1800 up to the same day seventeen years
 * before today, and writes each date it lands on into a TextView using the caller's pattern. The
 * built picker is held in one static field. showBirthdayPicker only builds and wires it, so
 * showPicker must follow to display it, and dismissPicker hides it and drops the reference. A
 * later build replaces the field, so the show and dismiss helpers act on the most recent picker.
 */
package com.torletor.tc2.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torletor.app.R;
import com.torletor.tc2.callbacks.DismissListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期选择器工具类
 * 处理各种日期选择器的创建和显示
 */
public class DatePickerUtils {
    // 当前显示的日期选择器引用
    private static com.bigkoo.pickerview.view.TimePickerView currentPicker;

    /**
     * 显示生日/日期选择器
     * 
     * @param context 上下文
     * @param DateFormatSplit 日期格式
     * @param txtBirthday 显示结果的TextView
     * @param dismissListener 消失监听器
     */
    public static void showBirthdayPicker(Context context,
            String DateFormatSplit,
            TextView txtBirthday,
            DismissListener dismissListener) {

        // 创建日历实例
        Calendar date1 = Calendar.getInstance();
        // Calendar months start at 0, so month index 6 is July for the initial wheel position.
        date1.set(1990, 6, 15);

        Calendar date2 = Calendar.getInstance();
        // Earliest selectable date; month index 1 is February.
        date2.set(1800, 1, 23);

        // 可选的最晚日期为17年前的今天
        Calendar endDate = Calendar.getInstance();
        try {
            String dateSimpleFormat = "yyyy-MM-dd";
            // The formatted string is split back into numbers so the year can be shifted; for
            // example, a day in month 5 becomes year minus 17, month index 4, same day.
            String cueetDate = new SimpleDateFormat(dateSimpleFormat).format(endDate.getTime());
            String[] curDateArr = cueetDate.split("-");
            int openYear = Integer.valueOf(curDateArr[0]);
            int openMonth = Integer.valueOf(curDateArr[1]);
            int openDay = Integer.valueOf(curDateArr[2]);

            int temAge = 17;
            // Calendar 的月份从0开始
            endDate.set(openYear - temAge, openMonth - 1, openDay);
        } catch (Exception e) {
            // On any failure endDate stays at today, so the upper bound becomes today instead of
            // seventeen years back.
            e.printStackTrace();
        }

        // 构建日期选择器
        com.bigkoo.pickerview.builder.TimePickerBuilder builder = new com.bigkoo.pickerview.builder.TimePickerBuilder(context, new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // 格式化日期
                SimpleDateFormat format = new SimpleDateFormat(DateFormatSplit);
                // Runs on confirm; the change listener below writes the same field on every
                // scroll, so the TextView already follows the wheel before confirm.
                String format1 = format.format(date);
                txtBirthday.setText(format1);
            }
        });

        // 选择器样式与日期范围设置
        builder.isCyclic(false)
                .setDate(date1)
                .setRangDate(date2, endDate)
                .setLayoutRes(R.layout.view_date_progess_time_selector, new com.bigkoo.pickerview.listener.CustomListener() {

                    @Override
                    public void customLayout(View v) {
                    }
                })
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false);

        builder.setDividerColor(0xFFD8D8D8);

        builder.setTimeSelectChangeListener(new com.bigkoo.pickerview.listener.OnTimeSelectChangeListener() {

            @Override
            public void onTimeSelectChanged(Date date) {
                SimpleDateFormat format = new SimpleDateFormat(DateFormatSplit);
                String format1 = format.format(date);
                txtBirthday.setText(format1);
            }
        });

        // Overwrites any earlier picker reference without dismissing it.
        currentPicker = builder.build();
        currentPicker.setOnDismissListener(new com.bigkoo.pickerview.listener.OnDismissListener() {

            @Override
            public void onDismiss(Object o) {
                // dismissListener is called without a null check, so callers must pass one.
                dismissListener.onDismiss();
            }
        });
    }

    /**
     * 显示当前日期选择器
     */
    public static void showPicker() {
        if (currentPicker != null) {
            currentPicker.show();
        }
    }

    /**
     * 关闭当前日期选择器
     */
    public static void dismissPicker() {
        if (currentPicker != null) {
            currentPicker.dismiss();
            // Cleared after dismissing, so a later showPicker does nothing until another picker is
            // built.
            currentPicker = null;
        }
    }
}
