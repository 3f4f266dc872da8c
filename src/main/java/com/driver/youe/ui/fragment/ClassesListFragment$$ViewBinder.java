/*
 * Binds the slot fragment's RecyclerView to its list field on bind and clears it on unbind. The
 * lookup fails at bind time if R.id.list is missing or is not a RecyclerView. A second unbind
 * throws, because the target is dropped after the first.
 */
package com.driver.youe.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;

public class ClassesListFragment$$ViewBinder<T extends ClassesListFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

  protected static class InnerUnbinder<T extends ClassesListFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.list = finder.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.list = null;

      this.target = null;
    }
  }
}
