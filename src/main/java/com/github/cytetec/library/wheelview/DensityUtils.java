package com.github.cytetec.library.wheelview;

import android.content.Context;

/**
 * dp to pixels for the wheel views.
 */
public class DensityUtils {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
