package com.driver.youe.widgets.popu;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * The set-up the sheets of this folder share: the screen's width, the content's height, focus,
 * closed by a touch outside, on a clear background.
 */
public class SheetPopupWindow extends PopupWindow {

    public SheetPopupWindow(Context context) {
        super(context);
    }

    protected void setSheet(View view) {
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }
}
