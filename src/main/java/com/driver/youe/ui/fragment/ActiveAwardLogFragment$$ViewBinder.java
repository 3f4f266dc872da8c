/*
 * Assigns ActiveAwardLogFragment's RecyclerView (id list) and no-data layout from the given
 * source. unbind nulls both fields and the target, and it throws IllegalStateException if called
 * again.
 */
package com.driver.youe.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;
import com.zhy.autolayout.AutoLinearLayout;

public class ActiveAwardLogFragment$$ViewBinder<T extends com.driver.youe.ui.fragment.ActiveAwardLogFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.driver.youe.ui.fragment.ActiveAwardLogFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Either lookup fails when its id is missing or is of another type; the quoted text names
      // the field in that failure.
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
      target.llNoData = finder.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", AutoLinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.recyclerView = null;
      target.llNoData = null;

      // With the target null, a later unbind trips the check above.
      this.target = null;
    }
  }
}
