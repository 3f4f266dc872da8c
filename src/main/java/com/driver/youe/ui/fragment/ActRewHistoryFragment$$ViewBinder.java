/*
 * Finds the history page's ListView and its no-data layout in the given source and stores them in
 * ActRewHistoryFragment's fields. unbind nulls both fields and the held target, and a second
 * unbind throws IllegalStateException.
 */
package com.driver.youe.ui.fragment;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;
import com.zhy.autolayout.AutoLinearLayout;

public class ActRewHistoryFragment$$ViewBinder<T extends com.driver.youe.ui.fragment.ActRewHistoryFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.driver.youe.ui.fragment.ActRewHistoryFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails when the view is missing or is of another type; the quoted
      // text names the field in that failure.
      target.activitie_list = finder.findRequiredViewAsType(source, R.id.activitie_list, "field 'activitie_list'", ListView.class);
      target.noData = finder.findRequiredViewAsType(source, R.id.ll_activiteNoData, "field 'noData'", AutoLinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.activitie_list = null;
      target.noData = null;

      this.target = null;
    }
  }
}
