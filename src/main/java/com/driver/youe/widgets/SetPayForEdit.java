package com.driver.youe.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The six-digit code boxes for a payment password: each typed digit shows as a dot.
 */
public class SetPayForEdit extends SecurityCodeView {

    public SetPayForEdit(Context context) {
        super(context);
    }

    public SetPayForEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String cellText(char c) {
        return "●";
    }
}
