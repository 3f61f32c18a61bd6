// Stand-in for XPopup (li-xiaojun, not served by any registry): told the picked position and text of a list popup.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
