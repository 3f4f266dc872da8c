/*
 * Wires three join-type views of a JoinTypeFragment to its onViewClicked method. The clicked view
 * is passed along so the fragment can tell the three apart by id. No fragment fields are assigned.
 * The binder keeps the three views only so unbind can detach their listeners, and unbind throws if
 * called a second time.
 */
package com.driver.youe.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;

public class JoinTypeFragment$$ViewBinder<T extends JoinTypeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends JoinTypeFragment> implements Unbinder {
    protected T target;

    private View tvJoinType0View;

    private View tvJoinType1View;

    private View tvJoinType2View;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // One local is reused for all three lookups. Each view is saved to its own field before the
      // next lookup overwrites the local.
      View view;
      // Throws if the layout has no view with this id; the message names the method it was bound
      // for.
      view = finder.findRequiredView(source, R.id.tv_join_type0, "method 'onViewClicked'");
      tvJoinType0View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // p0 is the clicked view. onViewClicked depends on its id to pick the type, for example
          // tv_join_type0 picks type 0.
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_join_type1, "method 'onViewClicked'");
      tvJoinType1View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_join_type2, "method 'onViewClicked'");
      tvJoinType2View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The check still runs to stop a second unbind, even though no fragment fields need
      // clearing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");


      // Clearing each listener drops the reference to the fragment that each anonymous listener
      // holds.
      tvJoinType0View.setOnClickListener(null);
      tvJoinType0View = null;

      tvJoinType1View.setOnClickListener(null);
      tvJoinType1View = null;

      tvJoinType2View.setOnClickListener(null);
      tvJoinType2View = null;

      this.target = null;
    }
  }
}
