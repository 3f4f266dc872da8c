/*
 * Binds the views of the driving-licence photo fragment's layout to its fields and routes their
 * clicks back to it, using Butter Knife's Finder to look up each view by resource id in the given
 * source. bind creates an InnerUnbinder, and its constructor does every lookup, cast and listener
 * hookup in one pass. The unbinder keeps its own references to the nine views that got click
 * listeners so that unbind can detach them. The fragment's bound fields are valid only between
 * that constructor and unbind, which nulls all 21 fields it set, removes the listeners and then
 * clears its target so a second unbind throws.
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
 * Butter Knife's entry point for DrivingLicencePhotoFragment; the bound type parameter lets the
 * same binder serve subclasses of the fragment.
 */
public class DrivingLicencePhotoFragment$$ViewBinder<T extends DrivingLicencePhotoFragment> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned Unbinder holds the only references to the listener-bearing views, so the caller
    // must keep it to undo the binding later.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target plus the nine clickable views; these private fields exist only so unbind can
   * still reach the views after the target's fields are nulled.
   */
  protected static class InnerUnbinder<T extends DrivingLicencePhotoFragment> implements Unbinder {
    protected T target;

    private View txtHaveView;
    private View txtNotHaveView;
    private View ivOneView;
    private View ivTwoView;
    private View txtFirstDateView;
    private View txtStartDateView;
    private View txtEndDateView;
    private View txtVehicleTypeView;
    private View btnConfirmView;

    /**
     * The findRequired calls throw when an id is missing from source, so binding either completes
     * for every field or fails; each description string names the field for that error message.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Reused for each clickable view: found once, cast into the target field, kept in this
      // unbinder and given a listener.
      View view;
      target.llHave = finder.findRequiredViewAsType(source, R.id.ll_driving_licence_have, "field 'llHave'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.btn_driving_licence_have, "field 'txtHave' and method 'onClick'");
      target.txtHave = (TextView) finder.castView(view, R.id.btn_driving_licence_have, "field 'txtHave'");
      txtHaveView = view;
      // DebouncingOnClickListener ignores taps that follow too closely, so a double tap reaches
      // onClick once; every clickable view forwards to the same target.onClick, which dispatches
      // on the view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_driving_licence_not_have, "field 'txtNotHave' and method 'onClick'");
      target.txtNotHave = (TextView) finder.castView(view, R.id.btn_driving_licence_not_have, "field 'txtNotHave'");
      txtNotHaveView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Views bound without a listener need only a typed lookup.
      target.tvDriverLicence = finder.findRequiredViewAsType(source, R.id.tvDriverLicence, "field 'tvDriverLicence'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_driving_licence_photo_one, "field 'ivOne' and method 'onClick'");
      target.ivOne = (ImageView) finder.castView(view, R.id.iv_driving_licence_photo_one, "field 'ivOne'");
      ivOneView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.imgOneTxt = finder.findRequiredViewAsType(source, R.id.txt_driving_licence_photo_one_upload, "field 'imgOneTxt'", TextView.class);
      target.txtOneName = finder.findRequiredViewAsType(source, R.id.txt_driving_licence_photo_name_one, "field 'txtOneName'", TextView.class);
      target.llImgTwo = finder.findRequiredViewAsType(source, R.id.ll_driving_licence_two, "field 'llImgTwo'", LinearLayout.class);
      target.imgTwoTxt = finder.findRequiredViewAsType(source, R.id.txt_driving_licence_photo_two_upload, "field 'imgTwoTxt'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_driving_licence_photo_two, "field 'ivTwo' and method 'onClick'");
      target.ivTwo = (ImageView) finder.castView(view, R.id.iv_driving_licence_photo_two, "field 'ivTwo'");
      ivTwoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_driving_licence_first_date, "field 'txtFirstDate' and method 'onClick'");
      target.txtFirstDate = (TextView) finder.castView(view, R.id.txt_driving_licence_first_date, "field 'txtFirstDate'");
      txtFirstDateView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_driving_licence_start_date, "field 'txtStartDate' and method 'onClick'");
      target.txtStartDate = (TextView) finder.castView(view, R.id.txt_driving_licence_start_date, "field 'txtStartDate'");
      txtStartDateView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_driving_licence_end_date, "field 'txtEndDate' and method 'onClick'");
      target.txtEndDate = (TextView) finder.castView(view, R.id.txt_driving_licence_end_date, "field 'txtEndDate'");
      txtEndDateView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_licence_vehicle_type, "field 'txtVehicleType' and method 'onClick'");
      target.txtVehicleType = (TextView) finder.castView(view, R.id.txt_licence_vehicle_type, "field 'txtVehicleType'");
      txtVehicleTypeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.txtNumMsg = finder.findRequiredViewAsType(source, R.id.txt_licence_num_msg, "field 'txtNumMsg'", TextView.class);
      target.editNum = finder.findRequiredViewAsType(source, R.id.txt_licence_num, "field 'editNum'", EditText.class);
      target.txtMsg = finder.findRequiredViewAsType(source, R.id.txt_driving_licence_msg, "field 'txtMsg'", TextView.class);
      view = finder.findRequiredView(source, R.id.btn_driving_licence_confirm, "field 'btnConfirm' and method 'onClick'");
      target.btnConfirm = (Button) finder.castView(view, R.id.btn_driving_licence_confirm, "field 'btnConfirm'");
      btnConfirmView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Order matters here: the fragment reads txtRemarks by position, index 0 for the remark and
      // index 1 for the supply info.
      target.txtRemarks = Utils.listOf(
          (TextView) finder.findRequiredView(source, R.id.txt_licence_remarks, "field 'txtRemarks'"), 
          (TextView) finder.findRequiredView(source, R.id.txt_licence_supply, "field 'txtRemarks'"));
      // The fragment matches this list index by index against Constant.driverLicenseInfoList, so
      // reordering the ids changes which config entry hides which row; ll_driving_licence_two is
      // also bound to llImgTwo.
      target.itemView1 = Utils.listOf(
          (LinearLayout) finder.findRequiredView(source, R.id.ll_licence_one, "field 'itemView1'"), 
          (LinearLayout) finder.findRequiredView(source, R.id.ll_driving_licence_two, "field 'itemView1'"), 
          (LinearLayout) finder.findRequiredView(source, R.id.ll_driving_licence_first_date, "field 'itemView1'"), 
          (LinearLayout) finder.findRequiredView(source, R.id.ll_licence_end_date, "field 'itemView1'"), 
          (LinearLayout) finder.findRequiredView(source, R.id.ll_licence_vehicle_type, "field 'itemView1'"), 
          (LinearLayout) finder.findRequiredView(source, R.id.ll_licence_num, "field 'itemView1'"));
      // Matched index by index against Constant.netCarInfoList; four of these rows are the same
      // view objects that appear in itemView1.
      target.itemView2 = Utils.listOf(
          (LinearLayout) finder.findRequiredView(source, R.id.ll_licence_one, "field 'itemView2'"), 
          (LinearLayout) finder.findRequiredView(source, R.id.ll_driving_licence_first_date, "field 'itemView2'"), 
          (LinearLayout) finder.findRequiredView(source, R.id.ll_licence_start_date, "field 'itemView2'"), 
          (LinearLayout) finder.findRequiredView(source, R.id.ll_licence_end_date, "field 'itemView2'"), 
          (LinearLayout) finder.findRequiredView(source, R.id.ll_licence_num, "field 'itemView2'"));
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call fails loudly instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.llHave = null;
      target.txtHave = null;
      target.txtNotHave = null;
      target.tvDriverLicence = null;
      target.ivOne = null;
      target.imgOneTxt = null;
      target.txtOneName = null;
      target.llImgTwo = null;
      target.imgTwoTxt = null;
      target.ivTwo = null;
      target.txtFirstDate = null;
      target.txtStartDate = null;
      target.txtEndDate = null;
      target.txtVehicleType = null;
      target.txtNumMsg = null;
      target.editNum = null;
      target.txtMsg = null;
      target.btnConfirm = null;
      target.txtRemarks = null;
      target.itemView1 = null;
      target.itemView2 = null;

      // The target's fields are already null, so the listeners are removed through the views kept
      // here, and dropping these references stops the unbinder from holding the views.
      txtHaveView.setOnClickListener(null);
      txtHaveView = null;
      txtNotHaveView.setOnClickListener(null);
      txtNotHaveView = null;
      ivOneView.setOnClickListener(null);
      ivOneView = null;
      ivTwoView.setOnClickListener(null);
      ivTwoView = null;
      txtFirstDateView.setOnClickListener(null);
      txtFirstDateView = null;
      txtStartDateView.setOnClickListener(null);
      txtStartDateView = null;
      txtEndDateView.setOnClickListener(null);
      txtEndDateView = null;
      txtVehicleTypeView.setOnClickListener(null);
      txtVehicleTypeView = null;
      btnConfirmView.setOnClickListener(null);
      btnConfirmView = null;

      // Cleared last so any later call trips the check at the top.
      this.target = null;
    }
  }
}
