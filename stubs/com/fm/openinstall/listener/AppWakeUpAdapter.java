// Stand-in for OpenInstall's wake-up callback (OpenInstall SDK, not on Maven Central).
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

public abstract class AppWakeUpAdapter {
    public abstract void onWakeUp(AppData appData);
}
