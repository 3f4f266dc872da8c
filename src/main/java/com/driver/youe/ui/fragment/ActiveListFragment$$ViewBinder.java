/*
 * Wires ActiveListFragment to its layout: bind creates an InnerUnbinder, and its constructor looks
 * up each required view in source and stores it in the fragment's fields. It also attaches
 * debouncing click listeners to the three tab containers, all forwarding to target.onClick. The
 * unbinder keeps those tab views so unbind can detach the listeners, then clears the fragment's
 * fields and its own target. Because the target is cleared at the end, unbind works once and a
 * second call throws.
 */
package com.driver.youe.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;

public class ActiveListFragment$$ViewBinder<T extends ActiveListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All binding happens in the InnerUnbinder constructor, so the returned object is both the
    // result of binding and the handle for undoing it.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ActiveListFragment> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove this tab's click listener; the fragment has no field for the
     * tab container itself.
     */
    private View llTabOneView;

    private View llTabTwoView;

    private View llTabThreeView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType fails with the quoted description when an id is missing or has the
      // wrong class, so the layout must contain every one of these ids.
      target.txtOneNum = finder.findRequiredViewAsType(source, R.id.txt_tab_one_num, "field 'txtOneNum'", TextView.class);
      target.oneLine = finder.findRequiredView(source, R.id.view_tab_one_line, "field 'oneLine'");
      target.txtTwoNum = finder.findRequiredViewAsType(source, R.id.txt_tab_two_num, "field 'txtTwoNum'", TextView.class);
      target.twoLine = finder.findRequiredView(source, R.id.view_tab_two_line, "field 'twoLine'");
      target.txtThreeNum = finder.findRequiredViewAsType(source, R.id.txt_tab_three_num, "field 'txtThreeNum'", TextView.class);
      target.threeLine = finder.findRequiredView(source, R.id.view_tab_three_line, "field 'threeLine'");
      target.active_pager = finder.findRequiredViewAsType(source, R.id.active_pager, "field 'active_pager'", FrameLayout.class);
      // The three tab containers share one handler, and onClick tells them apart by view id.
      // DebouncingOnClickListener collapses near-simultaneous clicks, in addition to the
      // fragment's own 400 ms check.
      view = finder.findRequiredView(source, R.id.ll_tab_one, "method 'onClick'");
      llTabOneView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_tab_two, "method 'onClick'");
      llTabTwoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_tab_three, "method 'onClick'");
      llTabThreeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so a repeated call raises this exception
      // instead of failing on the nulls below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtOneNum = null;
      target.oneLine = null;
      target.txtTwoNum = null;
      target.twoLine = null;
      target.txtThreeNum = null;
      target.threeLine = null;
      target.active_pager = null;

      // Listeners are removed before the references are dropped, so the views no longer hold
      // anonymous listeners that capture target.
      llTabOneView.setOnClickListener(null);
      llTabOneView = null;
      llTabTwoView.setOnClickListener(null);
      llTabTwoView = null;
      llTabThreeView.setOnClickListener(null);
      llTabThreeView = null;

      // Cleared last; this is the value the guard above checks.
      this.target = null;
    }
  }
}
