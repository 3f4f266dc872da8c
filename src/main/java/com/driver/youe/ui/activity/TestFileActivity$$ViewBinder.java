/*
 * Connects a TestFileActivity to four views in its layout and later disconnects them. bind passes
 * the target, finder and source to InnerUnbinder, whose constructor looks up each view by resource
 * id and stores it in the matching field. unbind nulls those same fields and drops the target, so
 * it must follow a successful bind and works only once.
 */
package com.driver.youe.ui.activity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;

public class TestFileActivity$$ViewBinder<T extends com.driver.youe.ui.activity.TestFileActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.driver.youe.ui.activity.TestFileActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: a missing id or a view of the wrong type makes the finder fail,
      // and the quoted field name appears in its message.
      target.titleListView = finder.findRequiredViewAsType(source, R.id.rl_title, "field 'titleListView'", RecyclerView.class);
      target.dataListView = finder.findRequiredViewAsType(source, R.id.rl_data, "field 'dataListView'", RecyclerView.class);
      target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.testSwipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
      target.testListView = finder.findRequiredViewAsType(source, R.id.test_list, "field 'testListView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call finds target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleListView = null;
      target.dataListView = null;
      target.swipeRefreshLayout = null;
      target.testListView = null;

      this.target = null;
    }
  }
}
