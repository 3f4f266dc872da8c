package com.manager;

import android.app.Activity;

import java.util.Stack;

/**
 * The app's own stack of open activities. The base activities add themselves when created and
 * leave it when they finish or are destroyed.
 */
public class ActivityManager {

    private static ActivityManager instance;
    public Stack<Activity> activityStack = new Stack<>();

    private ActivityManager() {
    }

    public static synchronized ActivityManager getAppManager() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }
}
