/*
 * Binds MineAllTripFragment's three views for ButterKnife. bind creates an InnerUnbinder, and its
 * constructor finds the list, the refresh layout and the no-data view by id in source and stores
 * them in the fragment's fields. findRequiredViewAsType fails when a view is missing or has
 * another type, and its message names the field. unbind clears the fields and the target, and a
 * second call throws.
 */
package com.driver.youe.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;
import com.zhy.autolayout.AutoLinearLayout;

public class MineAllTripFragment$$ViewBinder<T extends MineAllTripFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MineAllTripFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mRecycler = finder.findRequiredViewAsType(source, R.id.trip_list, "field 'mRecycler'", RecyclerView.class);
      target.refresh = finder.findRequiredViewAsType(source, R.id.tripAll_refresh, "field 'refresh'", SwipeRefreshLayout.class);
      target.noData = finder.findRequiredViewAsType(source, R.id.ll_spellOrderNoData, "field 'noData'", AutoLinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run and the fields were cleared then.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRecycler = null;
      target.refresh = null;
      target.noData = null;

      this.target = null;
    }
  }
}
