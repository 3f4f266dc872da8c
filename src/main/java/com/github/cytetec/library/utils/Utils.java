package com.github.cytetec.library.utils;

import android.content.Context;
import android.location.LocationManager;

import java.io.File;

/**
 * The app's own folder for files it keeps (images, voice), and the location switch.
 */
public class Utils {

    /** the app's external files folder, or its internal one when there is no external storage */
    public static String getAppDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    /** whether GPS or network location is switched on */
    public static boolean isOpenGps(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
