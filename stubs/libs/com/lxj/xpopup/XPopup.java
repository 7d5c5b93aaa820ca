// Stands in for XPopup (com.lxj.xpopup): the popups this app builds, shown as AppCompat dialogs.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class XPopup {
    private static int primaryColor;

    public static void setPrimaryColor(int color) {
        primaryColor = color;
    }

    public static int getPrimaryColor() {
        return primaryColor;
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * These option setters return the builder without storing anything. Soft input, focus,
         * shadow, click-through, centering, width and anchor view have no effect here, unlike in
         * XPopup.
         */
        public Builder autoOpenSoftInput(boolean autoOpenSoftInput) {
            return this;
        }

        public Builder isRequestFocus(boolean isRequestFocus) {
            return this;
        }

        public Builder hasShadowBg(boolean hasShadowBg) {
            return this;
        }

        public Builder isClickThrough(boolean isClickThrough) {
            return this;
        }

        public Builder isCenterHorizontal(boolean isCenterHorizontal) {
            return this;
        }

        public Builder popupWidth(int width) {
            return this;
        }

        public Builder atView(View atView) {
            return this;
        }

        public BasePopupView asInputConfirm(CharSequence title, CharSequence content, CharSequence hint, OnInputConfirmListener confirmListener) {
            EditText input = new EditText(context);
            input.setHint(hint);
            if (content != null) input.setText(content);
            AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setView(input)
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, (d, which) -> confirmListener.onConfirm(input.getText().toString()))
                    .create();
            return new BasePopupView(dialog);
        }

        public BasePopupView asCenterList(CharSequence title, String[] data, int[] iconIds, int checkedPosition, OnSelectListener selectListener) {
            return new BasePopupView(new AlertDialog.Builder(context).setTitle(title)
                    .setSingleChoiceItems(data, checkedPosition, (d, which) -> {
                        d.dismiss();
                        selectListener.onSelect(which, data[which]);
                    }).create());
        }

        /**
         * Shown as a plain item dialog that ignores the icons, anchor view and layouts, where
         * XPopup attaches the list beside the anchor.
         */
        public BasePopupView asAttachList(String[] data, int[] iconIds, OnSelectListener selectListener, int bindLayoutId, int bindItemLayoutId) {
            return new BasePopupView(new AlertDialog.Builder(context)
                    .setItems(data, (d, which) -> selectListener.onSelect(which, data[which])).create());
        }

        public BasePopupView asLoading(CharSequence title) {
            return new BasePopupView(new AlertDialog.Builder(context).setView(new ProgressBar(context)).setMessage(title).create());
        }
    }
}
