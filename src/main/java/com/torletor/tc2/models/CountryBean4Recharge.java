/*
 * Has public countryId, name and abbreviation fields with no accessors; the picker shows name.
 */
package com.torletor.tc2.models;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * A country offered for recharge.
 */
public class CountryBean4Recharge implements IPickerViewData {
    public String countryId;
    public String name;
    public String abbreviation;


    @Override
    public String getPickerViewText() {
        return name;
    }
}
