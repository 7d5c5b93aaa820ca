// Stands in for XPopup (com.lxj.xpopup.interfaces): the entry chosen in a list popup.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
