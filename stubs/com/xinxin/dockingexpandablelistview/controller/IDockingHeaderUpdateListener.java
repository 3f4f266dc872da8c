// Stand-in for DockingExpandableListView's header callback (com.xinxin.dockingexpandablelistview,
// not on Maven Central).
package com.xinxin.dockingexpandablelistview.controller;

import android.view.View;

public interface IDockingHeaderUpdateListener {
    void onUpdate(View headerView, int groupPosition, boolean isShowDockingView);
}
