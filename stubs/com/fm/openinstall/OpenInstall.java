// Stand-in for OpenInstall's client (OpenInstall SDK: OpenInstall's server, not on Maven
// Central). With no server to resolve a link, a wake-up is read from the link that opened the
// app: an intent with a data URI wakes the adapter with its "channel" and "data" query values.
package com.fm.openinstall;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;

public class OpenInstall {
    private OpenInstall() {
    }

    public static void init(Context context) {
    }

    public static void getWakeUp(Intent intent, AppWakeUpAdapter adapter) {
        Uri uri = intent == null ? null : intent.getData();
        if (uri == null || adapter == null || !uri.isHierarchical()) {
            return;
        }
        adapter.onWakeUp(new AppData(uri.getQueryParameter("channel"), uri.getQueryParameter("data")));
    }
}
