// Stands in for XPopup (com.lxj.xpopup.core): a built popup that can be shown and dismissed.
package com.lxj.xpopup.core;

import android.app.Dialog;

public class BasePopupView {
    private final Dialog dialog;

    public BasePopupView(Dialog dialog) {
        this.dialog = dialog;
    }

    public BasePopupView show() {
        dialog.show();
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
