/*
 * Binds MyCustomerServiceFragment's view and its order-problem row, and attaches debounced click
 * listeners to three rows. All three call target.OnClick. The order-problem row is both a field
 * and a click source. The phone and help rows have only listeners, so their views are kept only in
 * this binder's private fields. unbind nulls the fragment fields, detaches all three listeners and
 * clears target, so a second call throws.
 */
package com.driver.youe.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;
import com.zhy.autolayout.AutoLinearLayout;

public class MyCustomerServiceFragment$$ViewBinder<T extends com.driver.youe.ui.fragment.MyCustomerServiceFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.driver.youe.ui.fragment.MyCustomerServiceFragment> implements Unbinder {
    protected T target;

    /**
     * Three private references, one for each clickable row, are kept so unbind can remove the
     * listeners that capture the fragment.
     */
    private View layoutOOrderView;

    private View layoutCNumberView;

    private View layoutHHelpView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // This view gets no listener. The fragment returns it from getLoadingTargetView.
      target.view = finder.findRequiredView(source, R.id.view, "field 'view'");
      view = finder.findRequiredView(source, R.id.layout_o_order, "field 'layout' and method 'OnClick'");
      // castView throws if layout_o_order is not an AutoLinearLayout. The fragment hides this row
      // for one driver type.
      target.layout = (AutoLinearLayout) finder.castView(view, R.id.layout_o_order, "field 'layout'");
      layoutOOrderView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
      // This row and layout_h_help exist only as click sources, so their error descriptions
      // mention only the method.
      view = finder.findRequiredView(source, R.id.layout_c_number, "method 'OnClick'");
      layoutCNumberView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.layout_h_help, "method 'OnClick'");
      layoutHHelpView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.view = null;
      target.layout = null;

      // The listeners must be removed through these private fields, because the phone and help
      // rows have no field on the fragment.
      layoutOOrderView.setOnClickListener(null);
      layoutOOrderView = null;
      layoutCNumberView.setOnClickListener(null);
      layoutCNumberView = null;
      layoutHHelpView.setOnClickListener(null);
      layoutHHelpView = null;

      this.target = null;
    }
  }
}
