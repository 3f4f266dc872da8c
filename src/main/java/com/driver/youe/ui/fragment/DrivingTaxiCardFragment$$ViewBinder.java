/*
 * Binds the taxi card page's views into DrivingTaxiCardFragment's fields by resource id, and sends
 * clicks on five of them to the fragment's onClick through debounced listeners. bind builds an
 * InnerUnbinder, whose constructor does every lookup, cast and listener hookup at once. unbind
 * reverses that: it nulls the fragment's fields, detaches the listeners and makes a second call
 * fail. Several ids are looked up more than once, such as the two photo views, which get a
 * listener and are also placed in a list field.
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
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;

/**
 * Each bind call creates a new InnerUnbinder; the returned Unbinder is the only handle for undoing
 * that binding.
 */
public class DrivingTaxiCardFragment$$ViewBinder<T extends com.driver.youe.ui.fragment.DrivingTaxiCardFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.driver.youe.ui.fragment.DrivingTaxiCardFragment> implements Unbinder {
    protected T target;

    /**
     * The views that carry listeners are kept here, apart from the target's fields, so unbind can
     * still detach them after those fields are nulled.
     */
    private View txtTaxiCityView;

    private View txtTaxiDateView;

    private View btnConfirmView;

    private View ivTaxiOnceView;

    private View ivTaxiSecondView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The quoted description is used only in the error raised when the id is absent from source
      // or the cast fails.
      view = finder.findRequiredView(source, R.id.txt_taxi_city, "field 'txtTaxiCity' and method 'onClick'");
      target.txtTaxiCity = (TextView) finder.castView(view, R.id.txt_taxi_city, "field 'txtTaxiCity'");
      txtTaxiCityView = view;
      // Every listener here is a DebouncingOnClickListener, so a rapid second tap is dropped; all
      // five forward to the one target.onClick, which chooses the action by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_driving_taxi_date, "field 'txtTaxiDate' and method 'onClick'");
      target.txtTaxiDate = (TextView) finder.castView(view, R.id.txt_driving_taxi_date, "field 'txtTaxiDate'");
      txtTaxiDateView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.txtMsg = finder.findRequiredViewAsType(source, R.id.txt_driving_taxi_msg, "field 'txtMsg'", TextView.class);
      view = finder.findRequiredView(source, R.id.btn_driving_taxi_confirm, "field 'btnConfirm' and method 'onClick'");
      target.btnConfirm = (Button) finder.castView(view, R.id.btn_driving_taxi_confirm, "field 'btnConfirm'");
      btnConfirmView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // The two photo ids get a click listener here without a field, and are looked up again below
      // as the elements of ivTaxiPhoto.
      view = finder.findRequiredView(source, R.id.iv_driving_taxi_once, "method 'onClick'");
      ivTaxiOnceView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_driving_taxi_second, "method 'onClick'");
      ivTaxiSecondView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // List order sets the indices the fragment relies on: txtRemarks 0 and 1, ivTaxiPhoto 0 and
      // 1, editTaxi 0 to 2, and llTaxi 0 to 6, which the fragment pairs index for index with its
      // config key list.
      target.txtRemarks = Utils.listOf(
          (TextView) finder.findRequiredView(source, R.id.txt_taxi_remarks, "field 'txtRemarks'"), 
          (TextView) finder.findRequiredView(source, R.id.txt_taxi_supply, "field 'txtRemarks'"));
      target.ivTaxiPhoto = Utils.listOf(
          (ImageView) finder.findRequiredView(source, R.id.iv_driving_taxi_once, "field 'ivTaxiPhoto'"), 
          (ImageView) finder.findRequiredView(source, R.id.iv_driving_taxi_second, "field 'ivTaxiPhoto'"));
      target.txtTaxiPhoto = Utils.listOf(
          (TextView) finder.findRequiredView(source, R.id.txt_driving_taxi_once, "field 'txtTaxiPhoto'"), 
          (TextView) finder.findRequiredView(source, R.id.txt_driving_taxi_second, "field 'txtTaxiPhoto'"));
      target.editTaxi = Utils.listOf(
          (EditText) finder.findRequiredView(source, R.id.edit_taxi_owner_name, "field 'editTaxi'"), 
          (EditText) finder.findRequiredView(source, R.id.edit_taxi_cardNumber, "field 'editTaxi'"), 
          (EditText) finder.findRequiredView(source, R.id.txt_taxi_company, "field 'editTaxi'"));
      target.llTaxi = Utils.listOf(
          (LinearLayout) finder.findRequiredView(source, R.id.ll_taxi_once, "field 'llTaxi'"), 
          (LinearLayout) finder.findRequiredView(source, R.id.ll_taxi_second, "field 'llTaxi'"), 
          (LinearLayout) finder.findRequiredView(source, R.id.ll_taxi_owner_name, "field 'llTaxi'"), 
          (LinearLayout) finder.findRequiredView(source, R.id.ll_taxi_city, "field 'llTaxi'"), 
          (LinearLayout) finder.findRequiredView(source, R.id.ll_taxi_date, "field 'llTaxi'"), 
          (LinearLayout) finder.findRequiredView(source, R.id.ll_taxi_cardNumber, "field 'llTaxi'"), 
          (LinearLayout) finder.findRequiredView(source, R.id.ll_taxi_company, "field 'llTaxi'"));
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is cleared at the end of unbind, so a second call throws here rather than passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtTaxiCity = null;
      target.txtTaxiDate = null;
      target.txtMsg = null;
      target.btnConfirm = null;
      target.txtRemarks = null;
      target.ivTaxiPhoto = null;
      target.txtTaxiPhoto = null;
      target.editTaxi = null;
      target.llTaxi = null;

      // Listeners are removed through the stored views, because the target's view fields were set
      // to null just above.
      txtTaxiCityView.setOnClickListener(null);
      txtTaxiCityView = null;
      txtTaxiDateView.setOnClickListener(null);
      txtTaxiDateView = null;
      btnConfirmView.setOnClickListener(null);
      btnConfirmView = null;
      ivTaxiOnceView.setOnClickListener(null);
      ivTaxiOnceView = null;
      ivTaxiSecondView.setOnClickListener(null);
      ivTaxiSecondView = null;

      this.target = null;
    }
  }
}
