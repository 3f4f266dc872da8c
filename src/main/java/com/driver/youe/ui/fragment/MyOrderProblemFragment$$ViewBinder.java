/*
 * Wires a click listener from the fragment's more-problem view to its OnClick method, using
 * ButterKnife's Finder to locate the view in the given source. The unbinder keeps both the target
 * and the view so that unbind can detach the listener later.
 */
package com.driver.youe.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;

public class MyOrderProblemFragment$$ViewBinder<T extends MyOrderProblemFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MyOrderProblemFragment> implements Unbinder {
    protected T target;

    private View view2131297949;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.tv_more_problem, "method 'OnClick'");
      view2131297949 = view;
      // DebouncingOnClickListener drops clicks that arrive in quick succession, so OnClick runs
      // once per burst of taps.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.OnClick(clicked);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call throws, because the first call sets target to null at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      view2131297949.setOnClickListener(null);
      view2131297949 = null;

      this.target = null;
    }
  }
}
