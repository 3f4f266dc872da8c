/*
 * Connects DriverInfoFragment's annotated view fields to views found in the layout source, and
 * sends clicks on the service text, company text and confirm button to target.onClick. bind
 * creates an InnerUnbinder, and its constructor does every lookup. A later call to unbind nulls
 * each field and detaches the three listeners. Required lookups fail at bind time when a view is
 * absent, so the layout must keep every listed id.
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

public class DriverInfoFragment$$ViewBinder<T extends DriverInfoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Each bind returns its own unbinder holding the target, so the caller must keep the returned
    // Unbinder to release that binding.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Owns the bound target and the three views that received click listeners; these references
   * exist so unbind can undo exactly what the constructor set.
   */
  protected static class InnerUnbinder<T extends DriverInfoFragment> implements Unbinder {
    protected T target;

    /**
     * Kept after binding for the service text view so its listener can be removed in unbind.
     */
    private View view2131298135;

    /**
     * Same role for the company text view.
     */
    private View view2131298132;

    /**
     * Same role for the confirm button.
     */
    private View view2131296448;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Reused for each of the three clickable views: the found view is cast into its field,
      // stored, and given a listener, so one lookup serves both the field and the handler.
      View view;
      target.txtCity = finder.findRequiredViewAsType(source, R.id.txt_driver_info_city, "field 'txtCity'", TextView.class);
      target.txtPhone = finder.findRequiredViewAsType(source, R.id.txt_driver_info_phone, "field 'txtPhone'", TextView.class);
      target.txtBusinessType = finder.findRequiredViewAsType(source, R.id.txt_driver_info_business_type, "field 'txtBusinessType'", TextView.class);
      target.llServiceRoad = finder.findRequiredViewAsType(source, R.id.ll_service_road, "field 'llServiceRoad'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.txt_driver_info_service, "field 'txtService' and method 'onClick'");
      target.txtService = (TextView) finder.castView(view, R.id.txt_driver_info_service, "field 'txtService'");
      view2131298135 = view;
      // DebouncingOnClickListener ignores clicks that arrive before the previous click has
      // finished dispatching, so a quick double tap reaches target.onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.imgServiceArrow = finder.findRequiredViewAsType(source, R.id.img_driver_info_service_arrow, "field 'imgServiceArrow'", ImageView.class);
      target.llDriverGrade = finder.findRequiredViewAsType(source, R.id.ll_driver_grade, "field 'llDriverGrade'", LinearLayout.class);
      target.txtDriverGrade = finder.findRequiredViewAsType(source, R.id.txt_driver_grade, "field 'txtDriverGrade'", TextView.class);
      target.gvDriverMotionType = finder.findRequiredViewAsType(source, R.id.gv_driver_motion_type, "field 'gvDriverMotionType'", AllDisplayGridView.class);
      target.llCompany = finder.findRequiredViewAsType(source, R.id.ll_driver_info_company, "field 'llCompany'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.txt_driver_info_company, "field 'txtCompany' and method 'onClick'");
      target.txtCompany = (TextView) finder.castView(view, R.id.txt_driver_info_company, "field 'txtCompany'");
      view2131298132 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.imgCompanyArrow = finder.findRequiredViewAsType(source, R.id.img_driver_info_company_arrow, "field 'imgCompanyArrow'", ImageView.class);
      target.editContactName = finder.findRequiredViewAsType(source, R.id.edit_driver_info_contact_name, "field 'editContactName'", EditText.class);
      target.editContactPhone = finder.findRequiredViewAsType(source, R.id.edit_driver_info_contact_phone, "field 'editContactPhone'", EditText.class);
      view = finder.findRequiredView(source, R.id.btn_driver_info_confirm, "field 'btnConfirm' and method 'onClick'");
      target.btnConfirm = (Button) finder.castView(view, R.id.btn_driver_info_confirm, "field 'btnConfirm'");
      view2131296448 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Order matters: the fragment reads index 0 as the rejection remark and index 1 as the
      // supplement text.
      target.txtRemarks = Utils.listOf(new TextView[]{
          (TextView) finder.findRequiredView(source, R.id.txt_driver_info_remarks, "field 'txtRemarks'"), 
          (TextView) finder.findRequiredView(source, R.id.txt_driver_info_supply, "field 'txtRemarks'")});
      // The fragment pairs position i of this list with Constant.driverInfoList[i] to decide
      // visibility, so reordering these ids changes which config key controls which row.
      target.llItem = Utils.listOf(new LinearLayout[]{
          (LinearLayout) finder.findRequiredView(source, R.id.ll_driver_info_city, "field 'llItem'"), 
          (LinearLayout) finder.findRequiredView(source, R.id.ll_driver_info_phone, "field 'llItem'"), 
          (LinearLayout) finder.findRequiredView(source, R.id.ll_driver_info_business_type, "field 'llItem'"), 
          (LinearLayout) finder.findRequiredView(source, R.id.ll_driver_info_id, "field 'llItem'"), 
          (LinearLayout) finder.findRequiredView(source, R.id.ll_driver_info_contact_name, "field 'llItem'"), 
          (LinearLayout) finder.findRequiredView(source, R.id.ll_driver_info_contact_phone, "field 'llItem'")});
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call finds target already null and throws, so each binding can be released only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtCity = null;
      target.txtPhone = null;
      target.txtBusinessType = null;
      target.llServiceRoad = null;
      target.txtService = null;
      target.imgServiceArrow = null;
      target.llDriverGrade = null;
      target.txtDriverGrade = null;
      target.gvDriverMotionType = null;
      target.llCompany = null;
      target.txtCompany = null;
      target.imgCompanyArrow = null;
      target.editContactName = null;
      target.editContactPhone = null;
      target.btnConfirm = null;
      target.txtRemarks = null;
      target.llItem = null;

      // Removing the listeners drops the anonymous classes that capture target, so the views stop
      // holding the fragment.
      view2131298135.setOnClickListener(null);
      view2131298135 = null;
      view2131298132.setOnClickListener(null);
      view2131298132 = null;
      view2131296448.setOnClickListener(null);
      view2131296448 = null;

      // Clearing target is what makes a repeated unbind fail at the check above.
      this.target = null;
    }
  }
}
