/*
 * Connects MyCarMessageFragment to its layout by finding nineteen views by id and writing them
 * into the fragment's fields. It also attaches listeners that forward taps on six views to the
 * fragment's three click methods. bind only creates an InnerUnbinder, whose constructor does all
 * of this at once. unbind later nulls the fields, detaches the listeners and drops the target, in
 * that order.
 */
package com.driver.youe.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;

public class MyCarMessageFragment$$ViewBinder<T extends com.driver.youe.ui.fragment.MyCarMessageFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.driver.youe.ui.fragment.MyCarMessageFragment> implements Unbinder {
    protected T target;

    /**
     * The six views that carry a listener are kept here so unbind can detach them. nextstep and
     * right_tv are also stored on the fragment, while the four ll_* rows exist only here.
     */
    private View nextstepView;

    private View rightTvView;

    private View llCityView;

    private View llPlateView;

    private View llDateView;

    private View llRouteView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // One lookup serves both the field and the listener, so the view cast into nextstep is the
      // same object that gets the click handler. castView throws if that view is not a Button.
      view = finder.findRequiredView(source, R.id.nextstep, "field 'nextstep' and method 'onClick'");
      target.nextstep = (Button) finder.castView(view, R.id.nextstep, "field 'nextstep'");
      nextstepView = view;
      // DebouncingOnClickListener drops clicks that arrive before the main thread has handled its
      // next message, so near-simultaneous taps reach the fragment once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Uses the no-argument onClick overload, which leads to toMyCarLoadUpPicPager.
          target.onClick();
        }
      });
      target.tv_city = finder.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
      target.car_number = finder.findRequiredViewAsType(source, R.id.car_number, "field 'car_number'", EditText.class);
      target.car_type = finder.findRequiredViewAsType(source, R.id.car_type, "field 'car_type'", TextView.class);
      target.car_name = finder.findRequiredViewAsType(source, R.id.car_name, "field 'car_name'", EditText.class);
      target.regist_date = finder.findRequiredViewAsType(source, R.id.regist_date, "field 'regist_date'", TextView.class);
      target.conpany = finder.findRequiredViewAsType(source, R.id.conpany, "field 'conpany'", TextView.class);
      view = finder.findRequiredView(source, R.id.right_tv, "field 'right_tv' and method 'OnClick'");
      target.right_tv = (TextView) finder.castView(view, R.id.right_tv, "field 'right_tv'");
      rightTvView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Goes to the upper-case OnClick, which switches the screen into edit mode. The four
          // ll_* rows below use the lower-case onClick(View) instead.
          target.OnClick(p0);
        }
      });
      target.route = finder.findRequiredViewAsType(source, R.id.route, "field 'route'", TextView.class);
      target.img_city = finder.findRequiredViewAsType(source, R.id.img_city, "field 'img_city'", ImageView.class);
      target.img_car_type = finder.findRequiredViewAsType(source, R.id.img_car_type, "field 'img_car_type'", ImageView.class);
      target.img_registdate = finder.findRequiredViewAsType(source, R.id.img_registdate, "field 'img_registdate'", ImageView.class);
      target.img_route = finder.findRequiredViewAsType(source, R.id.img_route, "field 'img_route'", ImageView.class);
      target.laout_city = finder.findRequiredViewAsType(source, R.id.laout_city, "field 'laout_city'", LinearLayout.class);
      target.laout_type = finder.findRequiredViewAsType(source, R.id.laout_type, "field 'laout_type'", LinearLayout.class);
      target.laout_date = finder.findRequiredViewAsType(source, R.id.laout_date, "field 'laout_date'", LinearLayout.class);
      target.laout_route = finder.findRequiredViewAsType(source, R.id.laout_route, "field 'laout_route'", LinearLayout.class);
      // view and trans_view are bound as plain View objects without a cast.
      target.view = finder.findRequiredView(source, R.id.view, "field 'view'");
      target.trans_view = finder.findRequiredView(source, R.id.trans_view, "field 'trans_view'");
      // These four rows are looked up only for their listener, so no fragment field receives them.
      // All four call the same onClick(View), which tells them apart by id.
      view = finder.findRequiredView(source, R.id.ll_city, "method 'onClick'");
      llCityView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_plate, "method 'onClick'");
      llPlateView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_date, "method 'onClick'");
      llDateView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_route, "method 'onClick'");
      llRouteView = view;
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
      // A second call throws, because the first call clears target at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.nextstep = null;
      target.tv_city = null;
      target.car_number = null;
      target.car_type = null;
      target.car_name = null;
      target.regist_date = null;
      target.conpany = null;
      target.right_tv = null;
      target.route = null;
      target.img_city = null;
      target.img_car_type = null;
      target.img_registdate = null;
      target.img_route = null;
      target.laout_city = null;
      target.laout_type = null;
      target.laout_date = null;
      target.laout_route = null;
      target.view = null;
      target.trans_view = null;

      // Each anonymous listener holds the fragment, so detaching it before dropping the view
      // reference stops the views from keeping the fragment reachable.
      nextstepView.setOnClickListener(null);
      nextstepView = null;
      rightTvView.setOnClickListener(null);
      rightTvView = null;
      llCityView.setOnClickListener(null);
      llCityView = null;
      llPlateView.setOnClickListener(null);
      llPlateView = null;
      llDateView.setOnClickListener(null);
      llDateView = null;
      llRouteView.setOnClickListener(null);
      llRouteView = null;

      this.target = null;
    }
  }
}
