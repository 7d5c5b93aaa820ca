// Stands in for XPopup (com.lxj.xpopup): the members this app calls.
package com.lxj.xpopup;

public class XPopup {
    private static int primaryColor;

    public static void setPrimaryColor(int color) {
        primaryColor = color;
    }

    public static int getPrimaryColor() {
        return primaryColor;
    }
}
