// Stand-in for DockingExpandableListView (com.xinxin.dockingexpandablelistview, not on Maven
// Central): an ExpandableListView that, while the top row belongs to an expanded group, draws
// the header view pinned at its top, after letting the listener fill it for that group.
package com.xinxin.dockingexpandablelistview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import com.xinxin.dockingexpandablelistview.controller.IDockingHeaderUpdateListener;

/**
 * The pinned header is refreshed only from onScroll, which the view receives by registering itself
 * as its own scroll listener, so a later setOnScrollListener call on it replaces that registration
 * and the header stops following the list. The listener is called only when the top row's group or
 * shown state changes, and the header is drawn over the rows.
 */
public class DockingExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {
    private View header;
    private IDockingHeaderUpdateListener listener;
    private boolean showHeader;
    private int headerGroup = -1;

    public DockingExpandableListView(Context context) {
        this(context, null);
    }

    public DockingExpandableListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.expandableListViewStyle);
    }

    public DockingExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnScrollListener(this);
    }

    public void setDockingHeader(View header, IDockingHeaderUpdateListener listener) {
        this.header = header;
        this.listener = listener;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (header != null) {
            header.measure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (header != null) {
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (header != null && showHeader) {
            drawChild(canvas, header, getDrawingTime());
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (header == null || listener == null || totalItemCount == 0) {
            return;
        }
        long packed = getExpandableListPosition(firstVisibleItem);
        int group = getPackedPositionGroup(packed);
        boolean show = getPackedPositionType(packed) != PACKED_POSITION_TYPE_NULL
                && group >= 0 && isGroupExpanded(group);
        if (show != showHeader || group != headerGroup) {
            showHeader = show;
            headerGroup = group;
            listener.onUpdate(header, group, show);
            header.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            invalidate();
        }
    }
}
