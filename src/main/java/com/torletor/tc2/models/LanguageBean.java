/*
 * Pairs a code with a language label; the picker shows the label, while the code stays on the item
 * for the caller to read.
 */
package com.torletor.tc2.models;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * A language option.
 */
public class LanguageBean implements IPickerViewData {
    private String code;
    private String language;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Returns language unchanged, so a null label reaches the picker as null.
     */
    @Override
    public String getPickerViewText() {
        return language;
    }
}
