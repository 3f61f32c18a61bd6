/*
 * Stand-in for Android-PickerView 4.1.x (contrarywind, not served by any registry):
 * OptionsPickerView, one wheel of options: setPicker(List), setSelectOptions(int). An item shows
 * IPickerViewData.getPickerViewText() where it has one, else its toString(). Turning the wheel
 * tells the change listener; submit tells the select listener.
 */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker wheel;
    private List<T> items = new ArrayList<>();

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheel = addWheel();
        wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (OptionsPickerView.this.options.optionsSelectChangeListener != null) {
                    OptionsPickerView.this.options.optionsSelectChangeListener.onOptionsSelectChanged(newVal, 0, 0);
                }
            }
        });
    }

    public void setPicker(List<T> optionsItems) {
        items = optionsItems == null ? new ArrayList<T>() : optionsItems;
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            T item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, texts.length - 1));
        wheel.setDisplayedValues(texts.length == 0 ? null : texts);
        setSelectOptions(options.option1);
    }

    public void setSelectOptions(int option1) {
        options.option1 = option1;
        wheel.setValue(Math.max(0, Math.min(option1, items.size() - 1)));
    }

    @Override
    protected void returnData(View submit) {
        if (options.optionsSelectListener != null && !items.isEmpty()) {
            // The second and third indices are always 0 here. The library reports the indices of
            // its linked second and third wheels.
            options.optionsSelectListener.onOptionsSelect(wheel.getValue(), 0, 0, submit);
        }
    }
}
