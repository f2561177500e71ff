/*
 * Stand-in for the EasyPopup library, which no registry here serves: the chain that
 * MainActivity.initMenuConfig calls, on Android's own PopupWindow. createPopup() inflates the
 * layout; a touch outside closes the popup when focus and outside touch are enabled.
 */
package com.zyyoona7.lib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class EasyPopup extends PopupWindow {

    private final Context context;
    private int layoutId;

    public EasyPopup(Context context) {
        super(context);
        this.context = context;
    }

    public EasyPopup setContentView(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        setFocusable(enable);
        setOutsideTouchable(enable);
        return this;
    }

    public EasyPopup createPopup() {
        setContentView(LayoutInflater.from(context).inflate(layoutId, null));
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }
}
