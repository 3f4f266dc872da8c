package com.driver.youe.widgets.dialog;

import android.content.Context;

/**
 * The call prompt for the customer service line: one number, no switching.
 */
public class CustomerPhoneDialog extends CallPhoneDialog {

    public CustomerPhoneDialog(Context context, int themeResId, String servicePhone) {
        super(context, themeResId);
        setTvDescription("联系客服");
        setDailogCallNumber(servicePhone);
        setTvChangeGone();
    }
}
