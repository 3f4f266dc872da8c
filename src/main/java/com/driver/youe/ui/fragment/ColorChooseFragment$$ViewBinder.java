/*
 * Connects ColorChooseFragment to its list-and-search layout. bind builds an InnerUnbinder that
 * looks up llListSearch and rvList in the source and stores them on the fragment. unbind clears
 * both fields and then the target.
 */
package com.driver.youe.ui.fragment;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;

public class ColorChooseFragment$$ViewBinder<T extends ColorChooseFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ColorChooseFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.llSearch = finder.findRequiredViewAsType(source, R.id.llListSearch, "field 'llSearch'", LinearLayout.class);
      // Each lookup throws if its id is missing or has the wrong view type, so a layout mismatch
      // fails at bind time rather than later.
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.rvList, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against unbinding twice, since the first call nulls target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.llSearch = null;
      target.recyclerView = null;

      this.target = null;
    }
  }
}
