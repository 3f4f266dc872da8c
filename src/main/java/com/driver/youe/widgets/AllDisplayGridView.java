package com.driver.youe.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.github.cytetec.library.widgets.CustomGridView;

/**
 * GridView that measures to the height of all its rows, so it shows every item inside a scrolling
 * parent instead of scrolling itself (the library's CustomGridView under the name the app uses).
 */
public class AllDisplayGridView extends CustomGridView {

    public AllDisplayGridView(Context context) {
        super(context);
    }

    public AllDisplayGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AllDisplayGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
