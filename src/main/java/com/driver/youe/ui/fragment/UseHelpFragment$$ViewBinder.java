/*
 * Wires three rows of a UseHelpFragment to its OnClick handler and later detaches them. bind
 * returns an InnerUnbinder whose constructor looks up each row in source, keeps it in a field and
 * installs a debouncing listener that forwards the clicked view to target.OnClick. unbind removes
 * those listeners, drops the views and clears target, so it works once and throws on any later
 * call.
 */
package com.driver.youe.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;

public class UseHelpFragment$$ViewBinder<T extends UseHelpFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and the three wired views so unbind can detach exactly the instances the
   * constructor set up.
   */
  protected static class InnerUnbinder<T extends UseHelpFragment> implements Unbinder {
    protected T target;

    private View view2131296975;

    private View view2131296990;

    private View view2131296986;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails when the id is absent from source; the description string names
      // this binding in that failure.
      view = finder.findRequiredView(source, R.id.layout_complaint, "method 'OnClick'");
      view2131296975 = view;
      // DebouncingOnClickListener filters rapid repeated taps, so a quick double tap calls OnClick
      // once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.layout_when_send, "method 'OnClick'");
      view2131296990 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.layout_receive, "method 'OnClick'");
      view2131296986 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // target doubles as the bound flag: it is set to null last, so a second unbind reaches this
      // check.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");


      view2131296975.setOnClickListener(null);
      view2131296975 = null;
      view2131296990.setOnClickListener(null);
      view2131296990 = null;
      view2131296986.setOnClickListener(null);
      view2131296986 = null;

      target = null;
    }
  }
}
