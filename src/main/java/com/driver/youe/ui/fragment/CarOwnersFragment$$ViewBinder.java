/*
 * Wires CarOwnersFragment's fields to views in its layout, routes their clicks back to the
 * fragment, and later undoes that wiring. bind passes the fragment, finder and source to
 * InnerUnbinder, and its constructor does every lookup at once. Nineteen fragment fields receive
 * views, and eleven of those views also get a debouncing click listener that calls chooseCarNumber
 * with the clicked view. The eleven clickable views are kept in fields here so unbind can detach
 * their listeners after clearing the fragment's fields. unbind may run only once per binding.
 */
package com.driver.youe.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Typed to CarOwnersFragment and its subclasses so the constructor can write the fragment's
 * package-private view fields directly from this package.
 */
public class CarOwnersFragment$$ViewBinder<T extends CarOwnersFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Every lookup and listener happens inside this constructor call, so the returned Unbinder is
    // the only handle for releasing these views and listeners later.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the fragment and the clickable views for the lifetime of one binding; target doubles as
   * the flag unbind checks to see whether it has already run.
   */
  protected static class InnerUnbinder<T extends CarOwnersFragment> implements Unbinder {
    protected T target;

    /**
     * Each view field here keeps one view that received a click listener, so unbind can clear that
     * listener without looking the view up again; the eleven fields pair one to one with the
     * eleven clickable views bound below.
     */
    private View view2131297883;

    private View view2131297987;

    private View view2131297886;

    private View view2131297882;

    private View view2131297936;

    private View view2131297983;

    private View view2131297925;

    private View view2131297985;

    private View view2131297876;

    private View view2131297356;

    private View view2131297888;

    /**
     * A view wanted both as a field and as a click target is looked up once with findRequiredView,
     * cast with castView to the field's type, stored in its own field here, and only then given
     * its listener.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.llFlight = finder.findRequiredViewAsType(source, R.id.llFlight, "field 'llFlight'", AutoLinearLayout.class);
      // The description names the field and the method together, so a failure on this id can
      // report both bindings that depend on the view.
      view = finder.findRequiredView(source, R.id.tv_choose_flight, "field 'tvChooseFlight' and method 'chooseCarNumber'");
      target.tvChooseFlight = (TextView) finder.castView(view, R.id.tv_choose_flight, "field 'tvChooseFlight'");
      view2131297883 = view;
      // DebouncingOnClickListener ignores further clicks until a re-enable step it posts to the
      // main thread has run, so a rapid double tap reaches chooseCarNumber once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All eleven listeners call the same method; chooseCarNumber tells them apart by the
          // view's id.
          target.chooseCarNumber(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_road_line, "field 'tvRoadLine' and method 'chooseCarNumber'");
      target.tvRoadLine = (TextView) finder.castView(view, R.id.tv_road_line, "field 'tvRoadLine'");
      view2131297987 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.chooseCarNumber(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_city_plate, "field 'tvCityPlate' and method 'chooseCarNumber'");
      target.tvCityPlate = (TextView) finder.castView(view, R.id.tv_city_plate, "field 'tvCityPlate'");
      view2131297886 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.chooseCarNumber(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_choose_city, "field 'tvChooseCity' and method 'chooseCarNumber'");
      target.tvChooseCity = (TextView) finder.castView(view, R.id.tv_choose_city, "field 'tvChooseCity'");
      view2131297882 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.chooseCarNumber(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_lingqujiazhao, "field 'tvLingqujiazhao' and method 'chooseCarNumber'");
      target.tvLingqujiazhao = (TextView) finder.castView(view, R.id.tv_lingqujiazhao, "field 'tvLingqujiazhao'");
      view2131297936 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.chooseCarNumber(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_registerDate, "field 'tvRegisterDate' and method 'chooseCarNumber'");
      target.tvRegisterDate = (TextView) finder.castView(view, R.id.tv_registerDate, "field 'tvRegisterDate'");
      view2131297983 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.chooseCarNumber(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_join_type, "field 'tvJoinType' and method 'chooseCarNumber'");
      target.tvJoinType = (TextView) finder.castView(view, R.id.tv_join_type, "field 'tvJoinType'");
      view2131297925 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.chooseCarNumber(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_ride_type, "field 'tvRideType' and method 'chooseCarNumber'");
      target.tvRideType = (TextView) finder.castView(view, R.id.tv_ride_type, "field 'tvRideType'");
      view2131297985 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.chooseCarNumber(p0);
        }
      });
      // Views bound with findRequiredView or findRequiredViewAsType alone, like trans_view and
      // editCarBrand, get no listener and so no field in this class.
      target.trans_view = finder.findRequiredView(source, R.id.trans_view, "field 'trans_view'");
      target.editCarBrand = finder.findRequiredViewAsType(source, R.id.edit_car_brand, "field 'editCarBrand'", EditText.class);
      view = finder.findRequiredView(source, R.id.tv_car_type, "field 'tvCarType' and method 'chooseCarNumber'");
      target.tvCarType = (TextView) finder.castView(view, R.id.tv_car_type, "field 'tvCarType'");
      view2131297876 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.chooseCarNumber(p0);
        }
      });
      target.editName = finder.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
      target.editDriverName = finder.findRequiredViewAsType(source, R.id.edit_driver_name, "field 'editDriverName'", EditText.class);
      target.editCardNum = finder.findRequiredViewAsType(source, R.id.edit_card_num, "field 'editCardNum'", EditText.class);
      // next_btn is cast to Button rather than TextView to match its field type, but it shares the
      // same click handler as the rows.
      view = finder.findRequiredView(source, R.id.next_btn, "field 'next_btn' and method 'chooseCarNumber'");
      target.next_btn = (Button) finder.castView(view, R.id.next_btn, "field 'next_btn'");
      view2131297356 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.chooseCarNumber(p0);
        }
      });
      target.routell = finder.findRequiredView(source, R.id.routell, "field 'routell'");
      target.autoLinearLayout = finder.findRequiredViewAsType(source, R.id.al_recl_city, "field 'autoLinearLayout'", AutoLinearLayout.class);
      view = finder.findRequiredView(source, R.id.tv_company, "field 'tv_company' and method 'chooseCarNumber'");
      target.tv_company = (TextView) finder.castView(view, R.id.tv_company, "field 'tv_company'");
      view2131297888 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.chooseCarNumber(p0);
        }
      });
    }

    /**
     * Clears every fragment field set in the constructor, then detaches each listener, so neither
     * the fragment nor the views keep references across the binding.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // A second call finds target already null and throws, because the fields and listeners were
      // cleared by the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.llFlight = null;
      target.tvChooseFlight = null;
      target.tvRoadLine = null;
      target.tvCityPlate = null;
      target.tvChooseCity = null;
      target.tvLingqujiazhao = null;
      target.tvRegisterDate = null;
      target.tvJoinType = null;
      target.tvRideType = null;
      target.trans_view = null;
      target.editCarBrand = null;
      target.tvCarType = null;
      target.editName = null;
      target.editDriverName = null;
      target.editCardNum = null;
      target.next_btn = null;
      target.routell = null;
      target.autoLinearLayout = null;
      target.tv_company = null;

      // Setting the listener to null drops the anonymous listener, and the target it captured,
      // from each view.
      view2131297883.setOnClickListener(null);
      view2131297883 = null;
      view2131297987.setOnClickListener(null);
      view2131297987 = null;
      view2131297886.setOnClickListener(null);
      view2131297886 = null;
      view2131297882.setOnClickListener(null);
      view2131297882 = null;
      view2131297936.setOnClickListener(null);
      view2131297936 = null;
      view2131297983.setOnClickListener(null);
      view2131297983 = null;
      view2131297925.setOnClickListener(null);
      view2131297925 = null;
      view2131297985.setOnClickListener(null);
      view2131297985 = null;
      view2131297876.setOnClickListener(null);
      view2131297876 = null;
      view2131297356.setOnClickListener(null);
      view2131297356 = null;
      view2131297888.setOnClickListener(null);
      view2131297888 = null;

      // Clearing target last marks this binding as spent for the check at the top of the method.
      this.target = null;
    }
  }
}
