/*
 * Binds ActivePagerFragment's recycler view and empty-state layout into its fields. unbind clears
 * both fields and then the target, so a second unbind throws.
 */
package com.driver.youe.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;
import com.zhy.autolayout.AutoLinearLayout;

public class ActivePagerFragment$$ViewBinder<T extends ActivePagerFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ActivePagerFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Both ids are required. A missing view or a view of the wrong type makes binding fail with
      // the quoted field name.
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
      target.llNoDate = finder.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoDate'", AutoLinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.recyclerView = null;
      target.llNoDate = null;

      this.target = null;
    }
  }
}
