/*
 * Binds DrivingLicensePhotoFragment to its layout through ButterKnife. bind creates an
 * InnerUnbinder whose constructor looks up each required view in the source, casts it into the
 * fragment's fields and lists, and sends clicks on thirteen views to the one target.onClick, which
 * switches on the view id. Each view given a listener is also kept in a private field, so unbind
 * can null the fragment's references, detach those listeners and drop the target. The layout must
 * already exist when the constructor runs, and unbind works only once, because a second call finds
 * the target cleared and throws.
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
import com.driver.youe.widgets.AllDisplayGridView;

/**
 * ButterKnife calls this with a finder and the object that holds the views; all lookup and wiring
 * is left to InnerUnbinder.
 */
public class DrivingLicensePhotoFragment$$ViewBinder<T extends DrivingLicensePhotoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Binding happens inside the constructor, so the Unbinder returned here is already bound.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and each view that received a click listener, so that unbind can detach
   * exactly those listeners later.
   */
  protected static class InnerUnbinder<T extends DrivingLicensePhotoFragment> implements Unbinder {
    /**
     * unbind sets this to null, and a null here is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * Views that were given a click listener, kept only so that unbind can remove the listener and
     * release the view.
     */
    private View view2131296893;

    private View view2131296894;

    private View view2131296896;

    private View view2131296895;

    private View view2131298149;

    private View view2131298145;

    private View view2131298150;

    private View view2131298161;

    private View view2131296452;

    private View view2131298220;

    private View view2131298217;

    private View view2131298222;

    private View view2131298221;

    /**
     * findRequiredView fails when an id is missing from the source, so every view listed here must
     * exist in the layout; the description string names the field or method in the error raised
     * for a missing view.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // One local is reused for each view that needs both a typed field and a click listener.
      View view;
      view = finder.findRequiredView(source, R.id.iv_driving_license_once, "field 'ivOne' and method 'onClick'");
      // castView checks the view against the field's type; the same view object is then stored for
      // unbind and given the listener.
      target.ivOne = (ImageView) finder.castView(view, R.id.iv_driving_license_once, "field 'ivOne'");
      view2131296893 = view;
      // The debouncing listener suppresses repeat clicks in quick succession, so a rapid double
      // tap reaches onClick once; every listener here forwards to the same target.onClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Views without a click handler go through findRequiredViewAsType, which finds and casts in
      // one call.
      target.txtOne = finder.findRequiredViewAsType(source, R.id.txt_driving_license_once, "field 'txtOne'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_driving_license_second, "field 'ivTwo' and method 'onClick'");
      target.ivTwo = (ImageView) finder.castView(view, R.id.iv_driving_license_second, "field 'ivTwo'");
      view2131296894 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.txtTwo = finder.findRequiredViewAsType(source, R.id.txt_driving_license_second, "field 'txtTwo'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_driving_license_vehicle_photo, "field 'ivThree' and method 'onClick'");
      target.ivThree = (ImageView) finder.castView(view, R.id.iv_driving_license_vehicle_photo, "field 'ivThree'");
      view2131296896 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.txtThree = finder.findRequiredViewAsType(source, R.id.txt_driving_license_vehicle_photo, "field 'txtThree'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_driving_license_vehicle, "field 'ivFour' and method 'onClick'");
      target.ivFour = (ImageView) finder.castView(view, R.id.iv_driving_license_vehicle, "field 'ivFour'");
      view2131296895 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.txtFour = finder.findRequiredViewAsType(source, R.id.txt_driving_license_vehicle, "field 'txtFour'", TextView.class);
      // editType is bound as a TextView whatever its prefix suggests; the fragment only sets its
      // text and visibility.
      target.editType = finder.findRequiredViewAsType(source, R.id.txt_driving_license_motion_type, "field 'editType'", TextView.class);
      target.gvMotionType = finder.findRequiredViewAsType(source, R.id.gv_driving_license_motion_type, "field 'gvMotionType'", AllDisplayGridView.class);
      // The plate-number text view is both a field and a click target; in the fragment a click on
      // it opens the plate picker.
      view = finder.findRequiredView(source, R.id.txt_driving_license_plate_num, "field 'txtPlateNum' and method 'onClick'");
      target.txtPlateNum = (TextView) finder.castView(view, R.id.txt_driving_license_plate_num, "field 'txtPlateNum'");
      view2131298149 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.editPlateNum = finder.findRequiredViewAsType(source, R.id.edit_driving_license_plate_num, "field 'editPlateNum'", EditText.class);
      view = finder.findRequiredView(source, R.id.txt_driving_license_car_type, "field 'txtCarType' and method 'onClick'");
      target.txtCarType = (TextView) finder.castView(view, R.id.txt_driving_license_car_type, "field 'txtCarType'");
      view2131298145 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.editOwnerName = finder.findRequiredViewAsType(source, R.id.edit_owner_name, "field 'editOwnerName'", EditText.class);
      view = finder.findRequiredView(source, R.id.txt_driving_license_register_date, "field 'txtRegisterDate' and method 'onClick'");
      target.txtRegisterDate = (TextView) finder.castView(view, R.id.txt_driving_license_register_date, "field 'txtRegisterDate'");
      view2131298150 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.editVehicleBusload = finder.findRequiredViewAsType(source, R.id.edit_guestNumber, "field 'editVehicleBusload'", EditText.class);
      view = finder.findRequiredView(source, R.id.txt_energy, "field 'txtEnergy' and method 'onClick'");
      target.txtEnergy = (TextView) finder.castView(view, R.id.txt_energy, "field 'txtEnergy'");
      view2131298161 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.editEngineNo = finder.findRequiredViewAsType(source, R.id.edit_engineNo, "field 'editEngineNo'", EditText.class);
      target.editVinCode = finder.findRequiredViewAsType(source, R.id.edit_vehicleVinCode, "field 'editVinCode'", EditText.class);
      target.txtMsg = finder.findRequiredViewAsType(source, R.id.txt_driving_license_msg, "field 'txtMsg'", TextView.class);
      view = finder.findRequiredView(source, R.id.btn_driving_license_confirm, "field 'btnConfirm' and method 'onClick'");
      target.btnConfirm = (Button) finder.castView(view, R.id.btn_driving_license_confirm, "field 'btnConfirm'");
      view2131296452 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // These four views get only a listener here; the fragment reaches them through the
      // vehicleTypeViews list below, so each is looked up a second time there.
      view = finder.findRequiredView(source, R.id.txt_license_vehicle_brand, "method 'onClick'");
      view2131298220 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_license_car_series, "method 'onClick'");
      view2131298217 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_license_vehicle_type, "method 'onClick'");
      view2131298222 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_license_vehicle_color, "method 'onClick'");
      view2131298221 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // listOf keeps argument order, and the fragment reads these by index: entry 0 holds the
      // remark and entry 1 the supply text.
      target.txtRemarks = Utils.listOf(
          (TextView) finder.findRequiredView(source, R.id.txt_license_remarks, "field 'txtRemarks'"), 
          (TextView) finder.findRequiredView(source, R.id.txt_license_supply, "field 'txtRemarks'"));
      // The fragment relies on this order: index 0 brand, 1 series, 2 model, 3 colour. The pickers
      // and saveVehicle read and clear the entries by these positions.
      target.vehicleTypeViews = Utils.listOf(
          (TextView) finder.findRequiredView(source, R.id.txt_license_vehicle_brand, "field 'vehicleTypeViews'"), 
          (TextView) finder.findRequiredView(source, R.id.txt_license_car_series, "field 'vehicleTypeViews'"), 
          (TextView) finder.findRequiredView(source, R.id.txt_license_vehicle_type, "field 'vehicleTypeViews'"), 
          (TextView) finder.findRequiredView(source, R.id.txt_license_vehicle_color, "field 'vehicleTypeViews'"));
      // Fifteen rows whose order matches the fragment's configuration keys: showViewFromConfig
      // shows row i only when the config contains key i, so reordering these breaks that pairing.
      target.itemView = Utils.listOf(
          (LinearLayout) finder.findRequiredView(source, R.id.ll_license_once, "field 'itemView'"), 
          (LinearLayout) finder.findRequiredView(source, R.id.ll_license_second, "field 'itemView'"), 
          (LinearLayout) finder.findRequiredView(source, R.id.ll_license_vehicle_photo, "field 'itemView'"), 
          (LinearLayout) finder.findRequiredView(source, R.id.ll_license_vehicle_img, "field 'itemView'"), 
          (LinearLayout) finder.findRequiredView(source, R.id.ll_license_plate_num, "field 'itemView'"), 
          (LinearLayout) finder.findRequiredView(source, R.id.ll_license_vehicle_brand, "field 'itemView'"), 
          (LinearLayout) finder.findRequiredView(source, R.id.ll_license_car_series, "field 'itemView'"), 
          (LinearLayout) finder.findRequiredView(source, R.id.ll_license_vehicle_type, "field 'itemView'"), 
          (LinearLayout) finder.findRequiredView(source, R.id.ll_license_vehicle_color, "field 'itemView'"), 
          (LinearLayout) finder.findRequiredView(source, R.id.ll_license_owner_name, "field 'itemView'"), 
          (LinearLayout) finder.findRequiredView(source, R.id.ll_license_register_date, "field 'itemView'"), 
          (LinearLayout) finder.findRequiredView(source, R.id.ll_license_guestNumber, "field 'itemView'"), 
          (LinearLayout) finder.findRequiredView(source, R.id.ll_license_energy, "field 'itemView'"), 
          (LinearLayout) finder.findRequiredView(source, R.id.ll_license_engineNo, "field 'itemView'"), 
          (LinearLayout) finder.findRequiredView(source, R.id.ll_license_vehicleVinCode, "field 'itemView'"));
    }

    /**
     * Clears in three steps: the fragment's fields, then the listeners on the stored views, then
     * the target itself.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // A second call finds target null and throws here, before it touches the views that were
      // already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivOne = null;
      target.txtOne = null;
      target.ivTwo = null;
      target.txtTwo = null;
      target.ivThree = null;
      target.txtThree = null;
      target.ivFour = null;
      target.txtFour = null;
      target.editType = null;
      target.gvMotionType = null;
      target.txtPlateNum = null;
      target.editPlateNum = null;
      target.txtCarType = null;
      target.editOwnerName = null;
      target.txtRegisterDate = null;
      target.editVehicleBusload = null;
      target.txtEnergy = null;
      target.editEngineNo = null;
      target.editVinCode = null;
      target.txtMsg = null;
      target.btnConfirm = null;
      target.txtRemarks = null;
      target.vehicleTypeViews = null;
      target.itemView = null;

      // Each anonymous listener holds the target, so removing it keeps the views from holding on
      // to the fragment.
      view2131296893.setOnClickListener(null);
      view2131296893 = null;
      view2131296894.setOnClickListener(null);
      view2131296894 = null;
      view2131296896.setOnClickListener(null);
      view2131296896 = null;
      view2131296895.setOnClickListener(null);
      view2131296895 = null;
      view2131298149.setOnClickListener(null);
      view2131298149 = null;
      view2131298145.setOnClickListener(null);
      view2131298145 = null;
      view2131298150.setOnClickListener(null);
      view2131298150 = null;
      view2131298161.setOnClickListener(null);
      view2131298161 = null;
      view2131296452.setOnClickListener(null);
      view2131296452 = null;
      view2131298220.setOnClickListener(null);
      view2131298220 = null;
      view2131298217.setOnClickListener(null);
      view2131298217 = null;
      view2131298222.setOnClickListener(null);
      view2131298222 = null;
      view2131298221.setOnClickListener(null);
      view2131298221 = null;

      // Clearing the target last marks this unbinder as spent for the check at the top.
      this.target = null;
    }
  }
}
