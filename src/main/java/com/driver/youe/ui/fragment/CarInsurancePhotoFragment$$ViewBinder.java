/*
 * Looks up by resource id in the given source each view the insurance photo fragment uses, stores
 * them in its fields and ordered lists, and routes clicks on six of them to the fragment's single
 * onClick. bind does all lookups at once by building an InnerUnbinder. That unbinder's unbind
 * reverses the work: it nulls the fragment's fields and detaches the click listeners. unbind may
 * run once per binding, because a second call finds target already null.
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
 * Keeps no state, so each bind call makes a fresh unbinder and one binder instance can serve many
 * fragment instances.
 */
public class CarInsurancePhotoFragment$$ViewBinder<T extends CarInsurancePhotoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds one fragment's binding together with the clicked views. unbind clears the fragment's own
   * fields first, so these references are what it later uses to detach the listeners.
   */
  protected static class InnerUnbinder<T extends CarInsurancePhotoFragment> implements Unbinder {
    protected T target;

    /**
     * These views are kept apart from the fragment's typed fields so their listeners can still be
     * removed after those fields are nulled.
     */
    private View txtHaveView;

    private View txtNotHaveView;

    private View ivInsuranceView;

    private View txtStartDateView;

    private View txtEndDateView;

    private View btnConfirmView;

    /**
     * The lookup order here does not matter to the fragment, but the order of ids inside each list
     * does.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // A required lookup throws, naming the field, when the id is missing from the layout.
      // Removing any of these ids from the layout therefore breaks binding for the whole fragment.
      target.llInsuranceHave = finder.findRequiredViewAsType(source, R.id.ll_insurance_have, "field 'llInsuranceHave'", LinearLayout.class);
      View view;
      // A clickable view is looked up untyped and then cast, so the same instance is stored in the
      // field and also kept here for listener removal.
      view = finder.findRequiredView(source, R.id.btn_insurance_have, "field 'txtHave' and method 'onClick'");
      target.txtHave = (TextView) finder.castView(view, R.id.btn_insurance_have, "field 'txtHave'");
      txtHaveView = view;
      // The debouncing listener drops further clicks until the main thread has run the work posted
      // after the first click, so a fast double tap reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_insurance_not_have, "field 'txtNotHave' and method 'onClick'");
      target.txtNotHave = (TextView) finder.castView(view, R.id.btn_insurance_not_have, "field 'txtNotHave'");
      txtNotHaveView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_insurance_title, "field 'txtTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_insurance_photo, "field 'ivInsurance' and method 'onClick'");
      target.ivInsurance = (ImageView) finder.castView(view, R.id.iv_insurance_photo, "field 'ivInsurance'");
      ivInsuranceView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.txtInsuranceUpload = finder.findRequiredViewAsType(source, R.id.txt_insurance_photo_upload, "field 'txtInsuranceUpload'", TextView.class);
      target.txtInsurance = finder.findRequiredViewAsType(source, R.id.txt_insurance_photo, "field 'txtInsurance'", TextView.class);
      view = finder.findRequiredView(source, R.id.txt_insurance_start_date, "field 'txtStartDate' and method 'onClick'");
      target.txtStartDate = (TextView) finder.castView(view, R.id.txt_insurance_start_date, "field 'txtStartDate'");
      txtStartDateView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.txtNumMsg = finder.findRequiredViewAsType(source, R.id.txtNumMsg, "field 'txtNumMsg'", TextView.class);
      view = finder.findRequiredView(source, R.id.txt_insurance_end_date, "field 'txtEndDate' and method 'onClick'");
      target.txtEndDate = (TextView) finder.castView(view, R.id.txt_insurance_end_date, "field 'txtEndDate'");
      txtEndDateView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.txtMsg = finder.findRequiredViewAsType(source, R.id.txt_insurance_msg, "field 'txtMsg'", TextView.class);
      view = finder.findRequiredView(source, R.id.btn_insurance_confirm, "field 'btnConfirm' and method 'onClick'");
      target.btnConfirm = (Button) finder.castView(view, R.id.btn_insurance_confirm, "field 'btnConfirm'");
      btnConfirmView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Order follows the id order. The fragment reads index 0 as the remark text and index 1 as
      // the supply-info text.
      target.txtRemarks = Utils.listOf(
          (TextView) finder.findRequiredView(source, R.id.txt_insurance_remarks, "field 'txtRemarks'"), 
          (TextView) finder.findRequiredView(source, R.id.txt_insurance_supply, "field 'txtRemarks'"));
      // Index order matters: the fragment treats 0 as the certificate or policy number, 1 as the
      // company name, and 2 and 3 as the two compulsory-insurance amounts.
      target.editTextList = Utils.listOf(
          (EditText) finder.findRequiredView(source, R.id.edit_insurance_num, "field 'editTextList'"), 
          (EditText) finder.findRequiredView(source, R.id.txt_insurance_company, "field 'editTextList'"), 
          (EditText) finder.findRequiredView(source, R.id.edit_insurance_money, "field 'editTextList'"), 
          (EditText) finder.findRequiredView(source, R.id.edit_insurance_pay_money, "field 'editTextList'"));
      // The three row lists share the same layout instances for their common ids. Index i lines up
      // with entry i of the matching name array that the fragment tests; this one holds the four
      // transport rows.
      target.itemView = Utils.listOf(
          (LinearLayout) finder.findRequiredView(source, R.id.ll_insurance_photo, "field 'itemView'"), 
          (LinearLayout) finder.findRequiredView(source, R.id.ll_online_transport_start_date, "field 'itemView'"), 
          (LinearLayout) finder.findRequiredView(source, R.id.ll_online_transport_end_date, "field 'itemView'"), 
          (LinearLayout) finder.findRequiredView(source, R.id.ll_insurance_num, "field 'itemView'"));
      // Holds the same four rows plus the company row; the fragment uses it for commercial
      // insurance.
      target.itemView1 = Utils.listOf(
          (LinearLayout) finder.findRequiredView(source, R.id.ll_insurance_photo, "field 'itemView1'"), 
          (LinearLayout) finder.findRequiredView(source, R.id.ll_online_transport_start_date, "field 'itemView1'"), 
          (LinearLayout) finder.findRequiredView(source, R.id.ll_online_transport_end_date, "field 'itemView1'"), 
          (LinearLayout) finder.findRequiredView(source, R.id.ll_insurance_num, "field 'itemView1'"), 
          (LinearLayout) finder.findRequiredView(source, R.id.ll_insurance_company, "field 'itemView1'"));
      // Holds all seven rows, including the two amount rows; the fragment uses it for compulsory
      // insurance.
      target.itemView2 = Utils.listOf(
          (LinearLayout) finder.findRequiredView(source, R.id.ll_insurance_photo, "field 'itemView2'"), 
          (LinearLayout) finder.findRequiredView(source, R.id.ll_online_transport_start_date, "field 'itemView2'"), 
          (LinearLayout) finder.findRequiredView(source, R.id.ll_online_transport_end_date, "field 'itemView2'"), 
          (LinearLayout) finder.findRequiredView(source, R.id.ll_insurance_num, "field 'itemView2'"), 
          (LinearLayout) finder.findRequiredView(source, R.id.ll_insurance_company, "field 'itemView2'"), 
          (LinearLayout) finder.findRequiredView(source, R.id.ll_insurance_money, "field 'itemView2'"), 
          (LinearLayout) finder.findRequiredView(source, R.id.ll_insurance_pay_money, "field 'itemView2'"));
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws here instead of touching views that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.llInsuranceHave = null;
      target.txtHave = null;
      target.txtNotHave = null;
      target.txtTitle = null;
      target.ivInsurance = null;
      target.txtInsuranceUpload = null;
      target.txtInsurance = null;
      target.txtStartDate = null;
      target.txtNumMsg = null;
      target.txtEndDate = null;
      target.txtMsg = null;
      target.btnConfirm = null;
      target.txtRemarks = null;
      target.editTextList = null;
      target.itemView = null;
      target.itemView1 = null;
      target.itemView2 = null;

      // Removing the listeners stops the views from holding anonymous listeners that capture the
      // fragment after unbinding.
      txtHaveView.setOnClickListener(null);
      txtHaveView = null;
      txtNotHaveView.setOnClickListener(null);
      txtNotHaveView = null;
      ivInsuranceView.setOnClickListener(null);
      ivInsuranceView = null;
      txtStartDateView.setOnClickListener(null);
      txtStartDateView = null;
      txtEndDateView.setOnClickListener(null);
      txtEndDateView = null;
      btnConfirmView.setOnClickListener(null);
      btnConfirmView = null;

      // Cleared last, because the guard above uses it as the marker for whether the binding is
      // still live.
      this.target = null;
    }
  }
}
