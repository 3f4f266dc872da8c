package com;

import android.app.Application;
import android.content.Context;

/**
 * Application base: keeps the running instance so code without a Context can reach one.
 */
public class JunApp extends Application {

    private static JunApp instance;
    public static Context mContext;

    public static JunApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mContext = this;
    }
}
