/*
 * Binds TaskCenterFragment's views for ButterKnife. bind returns an InnerUnbinder whose
 * constructor looks up the docking list, the swipe layout and the recycler by id and stores them
 * in the fragment's fields. It also puts click listeners on left_iv and right_tv that forward to
 * target.onClick. unbind undoes all of this and may run once per binding.
 */
package com.driver.youe.ui.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;
import com.xinxin.dockingexpandablelistview.view.DockingExpandableListView;

public class TaskCenterFragment$$ViewBinder<T extends TaskCenterFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TaskCenterFragment> implements Unbinder {
    protected T target;

    /**
     * Each clickable view is kept so that unbind can detach its listener later.
     */
    private View view2131231070;

    private View view2131231290;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType throws if the id is missing from the layout or the view has another
      // type, and the message names the field it was meant for.
      target.listView = finder.findRequiredViewAsType(source, R.id.docking_list_view, "field 'listView'", DockingExpandableListView.class);
      target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
      target.mRecycler = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycler'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.left_iv, "method 'onClick'");
      view2131231070 = view;
      // The debouncing listener suppresses clicks that follow one another too closely, so onClick
      // sees one of them.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.right_tv, "method 'onClick'");
      view2131231290 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of unbind, so a second call lands here and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.listView = null;
      target.swipeRefreshLayout = null;
      target.mRecycler = null;

      view2131231070.setOnClickListener(null);
      view2131231070 = null;
      view2131231290.setOnClickListener(null);
      view2131231290 = null;

      this.target = null;
    }
  }
}
