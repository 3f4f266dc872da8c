/*
 * Same ButterKnife binding for MineTripFragment, with one view: the constructor assigns trip_list
 * to mRecycler, and unbind clears it and throws if it runs twice.
 */
package com.driver.youe.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;

public class MineTripFragment$$ViewBinder<T extends MineTripFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MineTripFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mRecycler = finder.findRequiredViewAsType(source, R.id.trip_list, "field 'mRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRecycler = null;

      this.target = null;
    }
  }
}
