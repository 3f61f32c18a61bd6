/*
 * Stand-in for Android-PickerView 4.1.x (contrarywind, not served by any registry):
 * OptionsPickerView under its obfuscated name, one wheel of options: C = setPicker(List),
 * E = setSelectOptions(int). An item shows IPickerViewData.getPickerViewText() where it has one,
 * else its toString(). Turning the wheel tells the change listener; submit tells the select
 * listener.
 */
package com.bigkoo.pickerview.f;

import android.view.View;
import android.widget.NumberPicker;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

public class d_2<T> extends a {
    private final NumberPicker wheel;
    private List<T> items = new ArrayList<>();

    public d_2(com.bigkoo.pickerview.c.a options) {
        super(options);
        wheel = addWheel();
        wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (d_2.this.options.optionsSelectChangeListener != null) {
                    d_2.this.options.optionsSelectChangeListener.a(newVal, 0, 0);
                }
            }
        });
    }

    public void C(List<T> optionsItems) {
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
        E(options.option1);
    }

    public void E(int option1) {
        options.option1 = option1;
        wheel.setValue(Math.max(0, Math.min(option1, items.size() - 1)));
    }

    @Override
    protected void returnData(View submit) {
        if (options.optionsSelectListener != null && !items.isEmpty()) {
            options.optionsSelectListener.a(wheel.getValue(), 0, 0, submit);
        }
    }
}
