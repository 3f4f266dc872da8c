/*
 * Binds the fragment's pager, a plain view and the all-trips layout to its fields, and sends
 * debounced clicks on that layout to target.OnClick. bind creates an InnerUnbinder, and its
 * constructor looks up each required view in the given source. If a required view is missing,
 * ButterKnife's finder throws. unbind nulls the target's fields, detaches the listener and clears
 * the target, so a second call throws IllegalStateException.
 */
package com.driver.youe.ui.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;

public class OrderProblemFragment$$ViewBinder<T extends OrderProblemFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends OrderProblemFragment> implements Unbinder {
    protected T target;

    /**
     * The target has no field for this view, so it is kept here to let unbind remove its click
     * listener.
     */
    private View layoutGotoAlltripView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.viewpage = finder.findRequiredViewAsType(source, R.id.vp, "field 'viewpage'", ViewPager.class);
      target.view = finder.findRequiredView(source, R.id.view, "field 'view'");
      layoutGotoAlltripView = finder.findRequiredView(source, R.id.layout_goto_alltrip, "method 'OnClick'");
      layoutGotoAlltripView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.OnClick(clicked);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.viewpage = null;
      target.view = null;

      layoutGotoAlltripView.setOnClickListener(null);
      layoutGotoAlltripView = null;

      this.target = null;
    }
  }
}
