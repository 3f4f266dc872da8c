/*
 * Binds fifteen fields of a PersonalDataFragment to views in its inflated layout and attaches
 * click handlers to ten of them. The unbind method removes those links again. bind returns an
 * InnerUnbinder. Its constructor looks up each view by resource id through the Finder, casts it to
 * the field's type and stores it on the target. For the clickable views it also keeps its own
 * reference and sets a DebouncingOnClickListener that calls back into the fragment. The ll_head
 * view calls updateHead(). The other nine pass the clicked view to onClick(View), which picks an
 * action by view id.
 */
package com.driver.youe.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;

/**
 * Typed to PersonalDataFragment so the generated code can assign the fragment's package-private
 * view fields directly.
 */
public class PersonalDataFragment$$ViewBinder<T extends PersonalDataFragment> implements ViewBinder<T> {
  /**
   * The returned Unbinder is the only way to release these bindings, so the caller has to keep it
   * until the view is torn down.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound fragment plus the clickable views, because unbind needs both after binding has
   * finished.
   */
  protected static class InnerUnbinder<T extends PersonalDataFragment> implements Unbinder {
    protected T target;

    /**
     * Kept as plain View references next to the typed fields on the target, so unbind can still
     * remove listeners after it has set the target's fields to null.
     */
    private View llHeadView;
    private View txtDriverInfoView;
    private View txtIDCardView;
    private View txtDrivingLicenceView;
    private View txtOnlineDriverView;
    private View txtTrafficView;
    private View txtCommerceView;
    private View txtDriverLicenseView;
    private View txtOnlineTransView;
    private View txtTaxiCardView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Reused for every binding that needs both a field and a click listener, so the view is
      // looked up once and then cast and wired.
      View view;
      // A required lookup: the Finder fails with an error that includes the quoted field
      // description if the id is missing or has the wrong type. A layout change that drops an id
      // therefore breaks binding at once rather than leaving a null field.
      target.rvUntreated = finder.findRequiredViewAsType(source, R.id.list_untreated, "field 'rvUntreated'", RecyclerView.class);
      target.txtCity = finder.findRequiredViewAsType(source, R.id.txt_city, "field 'txtCity'", TextView.class);
      target.txtName = finder.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
      target.txtPhoneNum = finder.findRequiredViewAsType(source, R.id.txt_phone_num, "field 'txtPhoneNum'", TextView.class);
      // Split into findRequiredView and castView because the same found view must be stored on the
      // target and also given a listener.
      view = finder.findRequiredView(source, R.id.ll_head, "field 'llHead' and method 'updateHead'");
      target.llHead = finder.castView(view, R.id.ll_head, "field 'llHead'");
      llHeadView = view;
      // The debouncing listener drops extra clicks that arrive in quick succession, so a double
      // tap opens the photo dialog only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.updateHead();
        }
      });
      // The view with id txt_head_state is cast to ImageView, so that id must be an image view in
      // the layout for binding to succeed.
      target.imgHeadState = finder.findRequiredViewAsType(source, R.id.txt_head_state, "field 'imgHeadState'", ImageView.class);
      view = finder.findRequiredView(source, R.id.txt_driver_info, "field 'txtDriverInfo' and method 'onClick'");
      target.txtDriverInfo = finder.castView(view, R.id.txt_driver_info, "field 'txtDriverInfo'");
      txtDriverInfoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // Every document row forwards the clicked view itself. Its id must match a case in the
          // fragment's onClick(View), or the click does nothing.
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_identity_card, "field 'txtIDCard' and method 'onClick'");
      target.txtIDCard = finder.castView(view, R.id.txt_identity_card, "field 'txtIDCard'");
      txtIDCardView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_driving_licence, "field 'txtDrivingLicence' and method 'onClick'");
      target.txtDrivingLicence = finder.castView(view, R.id.txt_driving_licence, "field 'txtDrivingLicence'");
      txtDrivingLicenceView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_online_driving_licence, "field 'txtOnlineDriver' and method 'onClick'");
      target.txtOnlineDriver = finder.castView(view, R.id.txt_online_driving_licence, "field 'txtOnlineDriver'");
      txtOnlineDriverView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_traffic_insurance, "field 'txtTraffic' and method 'onClick'");
      target.txtTraffic = finder.castView(view, R.id.txt_traffic_insurance, "field 'txtTraffic'");
      txtTrafficView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_commerce_insurance, "field 'txtCommerce' and method 'onClick'");
      target.txtCommerce = finder.castView(view, R.id.txt_commerce_insurance, "field 'txtCommerce'");
      txtCommerceView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_car_driving_licence, "field 'txtDriverLicense' and method 'onClick'");
      target.txtDriverLicense = finder.castView(view, R.id.txt_car_driving_licence, "field 'txtDriverLicense'");
      txtDriverLicenseView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.item_online_transportation_license, "field 'txtOnlineTrans' and method 'onClick'");
      target.txtOnlineTrans = finder.castView(view, R.id.item_online_transportation_license, "field 'txtOnlineTrans'");
      txtOnlineTransView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.item_taxi_card, "field 'txtTaxiCard' and method 'onClick'");
      target.txtTaxiCard = finder.castView(view, R.id.item_taxi_card, "field 'txtTaxiCard'");
      txtTaxiCardView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    /**
     * Throws on a second call, because the final step below clears target and this check reads it
     * first.
     */
    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Clearing the fragment's view fields stops it from keeping the old view hierarchy alive
      // after its views are destroyed.
      target.rvUntreated = null;
      target.txtCity = null;
      target.txtName = null;
      target.txtPhoneNum = null;
      target.llHead = null;
      target.imgHeadState = null;
      target.txtDriverInfo = null;
      target.txtIDCard = null;
      target.txtDrivingLicence = null;
      target.txtOnlineDriver = null;
      target.txtTraffic = null;
      target.txtCommerce = null;
      target.txtDriverLicense = null;
      target.txtOnlineTrans = null;
      target.txtTaxiCard = null;

      // Removing each listener drops the anonymous listener, which holds a reference to the
      // fragment, from the view.
      llHeadView.setOnClickListener(null);
      llHeadView = null;
      txtDriverInfoView.setOnClickListener(null);
      txtDriverInfoView = null;
      txtIDCardView.setOnClickListener(null);
      txtIDCardView = null;
      txtDrivingLicenceView.setOnClickListener(null);
      txtDrivingLicenceView = null;
      txtOnlineDriverView.setOnClickListener(null);
      txtOnlineDriverView = null;
      txtTrafficView.setOnClickListener(null);
      txtTrafficView = null;
      txtCommerceView.setOnClickListener(null);
      txtCommerceView = null;
      txtDriverLicenseView.setOnClickListener(null);
      txtDriverLicenseView = null;
      txtOnlineTransView.setOnClickListener(null);
      txtOnlineTransView = null;
      txtTaxiCardView.setOnClickListener(null);
      txtTaxiCardView = null;

      // Cleared last, so the whole release runs once and any later call hits the already-cleared
      // check.
      this.target = null;
    }
  }
}
