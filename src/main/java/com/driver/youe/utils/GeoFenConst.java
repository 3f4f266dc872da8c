/*
 * Holds the ARGB stroke color, ARGB fill color and stroke width used when drawing geofence shapes.
 */
package com.driver.youe.utils;

import android.graphics.Color;

public class GeoFenConst {

    /**
     * 围栏绘制边线颜色
     */
    public final static int STROKE_COLOR = Color.argb(180, 34, 193, 63);

    /**
     * 围栏绘制填充颜色
     */
    public final static int FILL_COLOR = Color.argb(77, 221, 237, 224);

    /**
     * 围栏绘制边线宽度
     */
    public final static float STROKE_WIDTH = 1f;


}
