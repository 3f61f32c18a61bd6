// Stand-in for Android-PickerView 4.1.x's wheel module (contrarywind, not served by any registry): an option item that gives the text its wheel shows.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
