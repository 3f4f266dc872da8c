package com.driver.youe.widgets.popu;

import android.content.Context;

/**
 * Year and month wheels only; confirming posts a TimeBean under the code given to show.
 */
public class ChooseMonthPopupWindow extends ChooseDatePopuWindow {

    public ChooseMonthPopupWindow(Context context) {
        super(context);
        hideDay();
    }
}
