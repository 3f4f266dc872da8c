package com.driver.youe.widgets.expandable;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.xinxin.dockingexpandablelistview.adapter.IDockingAdapterDataSource;

/**
 * Expandable-list adapter that hands every count, item and row view to its data source, so the
 * list always shows the source as it stands after notifyDataSetChanged.
 */
public class DockingExpandableListViewAdapter extends BaseExpandableListAdapter {
    private IDockingAdapterDataSource mSource;

    /**
     * The context and list are those the source was built with; the source draws the rows.
     */
    public DockingExpandableListViewAdapter(Context context, ExpandableListView listView, IDockingAdapterDataSource source) {
        mSource = source;
    }

    @Override
    public int getGroupCount() {
        return mSource == null ? 0 : mSource.getGroupCount();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mSource == null ? 0 : mSource.getChildCount(groupPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mSource.getGroup(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mSource.getChild(groupPosition, childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return mSource.getGroupView(groupPosition, isExpanded, convertView, parent);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return mSource.getChildView(groupPosition, childPosition, isLastChild, convertView, parent);
    }

    /**
     * Children take clicks, so the list's child click listener is called.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
