/*
 * Holds a display name and an int code; the picker shows the name, while the code stays on the
 * item for the caller to read.
 */
package com.torletor.tc2.models;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * An option of a picker list (occupation, relationship).
 */
public class ChooseItem implements IPickerViewData {
    private String name;
    private int code;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the name unchanged, so a null name reaches the picker as null.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }
}
