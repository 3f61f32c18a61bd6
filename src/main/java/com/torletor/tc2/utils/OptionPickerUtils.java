/*
 * Builds single-column option wheels for countries, languages and generic choices. Each one writes
 * the highlighted item's text into a TextView and reports its index while the user scrolls. Every
 * builder stores its picker in one static field without showing it. A caller therefore builds
 * first, then calls showPicker or showExistingPicker, and dismissPicker hides the picker and
 * clears the field. A lifecycle observer also clears the field when the owning activity is
 * destroyed, but only if no newer picker has replaced it. The dismiss callback passed in is
 * forwarded when the library reports that the picker closed.
 */
package com.torletor.tc2.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.torletor.app.R;
import com.torletor.tc2.callbacks.DismissListener;
import com.torletor.tc2.models.ChooseItem;
import com.torletor.tc2.models.CountryBean4Recharge;
import com.torletor.tc2.models.LanguageBean;

import java.lang.ref.WeakReference;
import java.util.List;

import picker.listener.option.OptionSelectListener;

/**
 * 弹出框管理工具类
 * 处理城市选择器、语言选择器、通用选择器等各种弹出框
 */
public class OptionPickerUtils {
    // 当前显示的弹出框引用
    private static com.bigkoo.pickerview.view.OptionsPickerView currentPicker;

    /**
     * 显示城市选择器
     * 
     * @param mContext 上下文
     * @param tvSelectCity 显示城市的TextView
     * @param countryBeans 城市数据列表
     * @param optionsSelectListener 选择监听器
     * @param dismissListener 消失监听器
     */
    public static void showCountryPicker(Context mContext,
            final TextView tvSelectCity,
            final List<CountryBean4Recharge> countryBeans,
            OptionSelectListener optionsSelectListener,
            DismissListener dismissListener) {
        WeakReference<Context> mReference = new WeakReference<>(mContext);
        mContext = mReference.get();
        
        // 构建城市选择器
        com.bigkoo.pickerview.builder.OptionsPickerBuilder builder = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(mContext, new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
            // Confirming does nothing extra; all updates come from the change listener, which has
            // already run for the final position.
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
            }
        });
        builder.setTitleText("城市选择");
        builder.setContentTextSize(20);
        builder.setDividerColor(Color.LTGRAY);
        // Initial positions for the first two columns; only the first column exists, because
        // setPicker gets one flat list.
        builder.setSelectOptions(0, 1);
        builder.setBgColor(Color.WHITE);
        builder.setTextColorOut(Color.DKGRAY);
        builder.setTitleBgColor(Color.LTGRAY);
        // 0xFFFFFF00 is opaque yellow in ARGB, used for both the cancel and the confirm text.
        builder.setCancelColor(0xFFFFFF00);
        builder.isDialog(false);
        builder.setSubmitColor(0xFFFFFF00);
        builder.setTextColorCenter(Color.LTGRAY);
        builder.isRestoreItem(true);
        builder.isCenterLabel(false);
        builder.setBackgroundId(0);
        builder.setOptionsSelectChangeListener(new com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener() {

            @Override
            public void onOptionsSelectChanged(int options1, int option2, int options3) {
                // options1 indexes countryBeans directly, so the list must still hold that
                // position when the user scrolls; the option listener passed in must be non-null.
                String tx = countryBeans.get(options1).getPickerViewText();
                tvSelectCity.setText(tx);
                optionsSelectListener.onOptionSelected(options1);
            }
        });
        // Replaces any earlier picker in the static field without dismissing it.
        currentPicker = builder.build();
        // Registered right after build, so the destroy observer compares against this exact
        // picker.
        releaseOnDestroy(mContext, currentPicker);
        // This is the same list the change listener indexes, so wheel positions line up one to one
        // with list items.
        currentPicker.setPicker(countryBeans);
        currentPicker.setOnDismissListener(new com.bigkoo.pickerview.listener.OnDismissListener() {

            @Override
            public void onDismiss(Object o) {
                // dismissListener is called without a null check.
                dismissListener.onDismiss();
            }
        });
    }

    /**
     * 显示语言选择器
     * 
     * @param mContext 上下文
     * @param tvLanguageValue 显示语言的TextView
     * @param beans 语言数据列表
     * @param optionsSelectListener 选择监听器
     * @param dismissListener 消失监听器
     * @return 弹出框实例
     */
    public static com.bigkoo.pickerview.view.OptionsPickerView showLanguagePicker(Context mContext,
            final TextView tvLanguageValue,
            final List<LanguageBean> beans,
            OptionSelectListener optionsSelectListener,
            DismissListener dismissListener) {
        WeakReference<Context> mReference = new WeakReference<>(mContext);
        // The builder gets pickerContext while the title and the lifecycle observer use mContext;
        // both refer to the same object.
        Context pickerContext = mReference.get();
        
        // 构建语言选择器
        com.bigkoo.pickerview.builder.OptionsPickerBuilder builder = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(pickerContext, new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
            }
        });
        // The title comes from a string resource, unlike the fixed Chinese titles in the other two
        // builders.
        builder.setTitleText(mContext.getString(R.string.txt_language_title));
        builder.setContentTextSize(20);
        builder.setDividerColor(Color.LTGRAY);
        builder.setSelectOptions(0, 1);
        builder.setBgColor(Color.WHITE);
        builder.setTextColorOut(Color.DKGRAY);
        builder.setTitleBgColor(Color.LTGRAY);
        builder.setCancelColor(0xFFFFFF00);
        builder.isDialog(false);
        builder.setSubmitColor(0xFFFFFF00);
        builder.setTextColorCenter(Color.LTGRAY);
        builder.isRestoreItem(true);
        builder.isCenterLabel(false);
        builder.setBackgroundId(0);
        builder.setOptionsSelectChangeListener(new com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener() {

            @Override
            public void onOptionsSelectChanged(int options1, int option2, int options3) {
                // Same index-to-item rule as the country picker.
                String tx = beans.get(options1).getPickerViewText();
                tvLanguageValue.setText(tx);
                optionsSelectListener.onOptionSelected(options1);
            }
        });
        currentPicker = builder.build();
        releaseOnDestroy(mContext, currentPicker);
        currentPicker.setPicker(beans);
        currentPicker.setOnDismissListener(new com.bigkoo.pickerview.listener.OnDismissListener() {

            @Override
            public void onDismiss(Object o) {
                dismissListener.onDismiss();
            }
        });
        // Also returned, so a caller can keep it and show it later through showExistingPicker.
        return currentPicker;
    }

    /**
     * 显示通用选择器 多选一
     * 
     * @param context 上下文
     * @param tvChooseItemTitle 显示选择结果的TextView
     * @param chooseItems 选择项列表
     * @param optionsSelectListener 选择监听器
     * @param dismissListener 消失监听器
     * @return 弹出框实例
     */
    public static com.bigkoo.pickerview.view.OptionsPickerView showChooseItemPicker(Context context,
            final TextView tvChooseItemTitle,
            final List<ChooseItem> chooseItems,
            OptionSelectListener optionsSelectListener,
            DismissListener dismissListener) {
        WeakReference<Context> mReference = new WeakReference<>(context);
        context = mReference.get();
        
        com.bigkoo.pickerview.builder.OptionsPickerBuilder builder = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(context, new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
            }
        });
        // This picker uses the same title text as the country picker.
        builder.setTitleText("城市选择");
        builder.setContentTextSize(20);
        builder.setDividerColor(Color.LTGRAY);
        builder.setSelectOptions(0, 1);
        builder.setBgColor(Color.WHITE);
        builder.setTextColorOut(Color.DKGRAY);
        builder.setTitleBgColor(Color.LTGRAY);
        builder.setCancelColor(0xFFFFFF00);
        builder.isDialog(false);
        builder.setSubmitColor(0xFFFFFF00);
        builder.setTextColorCenter(Color.LTGRAY);
        builder.isRestoreItem(true);
        builder.isCenterLabel(false);
        // There is no setBackgroundId call here, so the library's default backdrop applies.
        builder.setOptionsSelectChangeListener(new com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener() {

            @Override
            public void onOptionsSelectChanged(int options1, int option2, int options3) {
                String tx = chooseItems.get(options1).getPickerViewText();
                tvChooseItemTitle.setText(tx);
                optionsSelectListener.onOptionSelected(options1);
            }
        });
        // Stored like the others, so showPicker and dismissPicker act on it too.
        currentPicker = builder.build();
        releaseOnDestroy(context, currentPicker);
        currentPicker.setPicker(chooseItems);
        currentPicker.setOnDismissListener(new com.bigkoo.pickerview.listener.OnDismissListener() {

            @Override
            public void onDismiss(Object o) {
                dismissListener.onDismiss();
            }
        });
        return currentPicker;
    }

    /**
     * Drops the static reference when the picker's activity is destroyed, so it neither leaks the
     * activity nor is shown again from another screen; while the activity lives it is kept for reuse.
     */
    private static void releaseOnDestroy(Context context, final com.bigkoo.pickerview.view.OptionsPickerView picker) {
        // A context that is not a LifecycleOwner, such as an application context, gets no
        // observer, so the field stays set until dismissPicker.
        if (context instanceof androidx.lifecycle.LifecycleOwner) {
            ((androidx.lifecycle.LifecycleOwner) context).getLifecycle().addObserver(new androidx.lifecycle.LifecycleEventObserver() {
                @Override
                public void onStateChanged(androidx.lifecycle.LifecycleOwner source, androidx.lifecycle.Lifecycle.Event event) {
                    // The identity check keeps an old activity's destroy event from clearing a
                    // picker built later for another screen.
                    if (event == androidx.lifecycle.Lifecycle.Event.ON_DESTROY && currentPicker == picker) {
                        currentPicker = null;
                    }
                }
            });
        }
    }

    /**
     * 显示现有的弹出框
     * 
     * @param picker 弹出框实例
     */
    public static void showExistingPicker(com.bigkoo.pickerview.view.OptionsPickerView picker) {
        if (picker != null) {
            // Shows the given picker even after dismissPicker has cleared the static field.
            picker.show();
        }
    }

    /**
     * 显示当前弹出框
     */
    public static void showPicker() {
        if (currentPicker != null) {
            currentPicker.show();
        }
    }

    /**
     * 关闭当前弹出框
     */
    public static void dismissPicker() {
        if (currentPicker != null) {
            currentPicker.dismiss();
            // After this, showPicker and isPickerShowing treat no picker as present until one is
            // built again.
            currentPicker = null;
        }
    }

    /**
     * 检查弹出框是否可用
     * 
     * @param picker 弹出框实例
     * @return 是否可用
     */
    public static boolean isPickerAvailable(com.bigkoo.pickerview.view.OptionsPickerView picker) {
        // This is only a null check; it does not tell whether the picker is visible.
        return picker != null;
    }

    /**
     * 检查是否有弹出框显示
     * 
     * @return 是否有弹出框显示
     */
    public static boolean isPickerShowing() {
        // True from build until dismissPicker or activity destruction clears the field, whether or
        // not the picker is on screen.
        return currentPicker != null;
    }
}
