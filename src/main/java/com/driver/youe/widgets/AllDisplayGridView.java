package com.driver.youe.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView that measures to the height of all its rows, so it shows every item inside a scrolling
 * parent instead of scrolling itself.
 */
public class AllDisplayGridView extends GridView {

    public AllDisplayGridView(Context context) {
        super(context);
    }

    public AllDisplayGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AllDisplayGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
