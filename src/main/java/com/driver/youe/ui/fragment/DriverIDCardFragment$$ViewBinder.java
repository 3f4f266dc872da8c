/*
 * Binds DriverIDCardFragment's annotated view fields to views in its layout and routes clicks on
 * seven of those views to the fragment's single onClick. bind only creates an InnerUnbinder, whose
 * constructor does every lookup through the Finder. unbind then nulls the fields and detaches the
 * listeners, and it may run only once. Every lookup here is a required one, so the layout must
 * contain every listed id with the expected view type.
 */
package com.driver.youe.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;

/**
 * Keeps no state of its own, so each bind call returns a new, independent InnerUnbinder.
 */
public class DriverIDCardFragment$$ViewBinder<T extends DriverIDCardFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All binding happens in the InnerUnbinder constructor, so the returned object already holds
    // every listener it must later clear.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Remembers the target and each view that was given a click listener, so unbind can detach
   * exactly those listeners.
   */
  protected static class InnerUnbinder<T extends DriverIDCardFragment> implements Unbinder {
    /**
     * Cleared by unbind; a null value is how a second unbind call is detected.
     */
    protected T target;

    /**
     * Each of these seven fields holds one view that got a click listener in the constructor; this
     * one holds the iv_id_card_pros image.
     */
    private View view2131296909;

    private View view2131296907;

    private View view2131296908;

    private View view2131298178;

    private View view2131298176;

    private View view2131296458;

    private View view2131298180;

    /**
     * Lookups run in order and throw on a missing id or a wrong view type, which leaves the target
     * bound only up to that point. The quoted descriptions appear only in those error messages.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.llImgMsgOne = finder.findRequiredViewAsType(source, R.id.ll_img_message_one, "field 'llImgMsgOne'", LinearLayout.class);
      // Uses findRequiredView and castView rather than findRequiredViewAsType because the untyped
      // View is also kept and given a listener.
      view = finder.findRequiredView(source, R.id.iv_id_card_pros, "field 'ivIDCardPros' and method 'onClick'");
      target.ivIDCardPros = (ImageView) finder.castView(view, R.id.iv_id_card_pros, "field 'ivIDCardPros'");
      view2131296909 = view;
      // DebouncingOnClickListener drops a click that arrives before the previous click has been
      // handled, so a fast double tap reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Every listener forwards to the same onClick; the fragment tells the views apart by
          // v.getId().
          target.onClick(p0);
        }
      });
      target.txtPhotoOne = finder.findRequiredViewAsType(source, R.id.txt_photo_one, "field 'txtPhotoOne'", TextView.class);
      target.llImgMsgTwo = finder.findRequiredViewAsType(source, R.id.ll_img_message_two, "field 'llImgMsgTwo'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.iv_id_card_cons, "field 'ivIDCardCons' and method 'onClick'");
      target.ivIDCardCons = (ImageView) finder.castView(view, R.id.iv_id_card_cons, "field 'ivIDCardCons'");
      view2131296907 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.txtPhotoTwo = finder.findRequiredViewAsType(source, R.id.txt_photo_two, "field 'txtPhotoTwo'", TextView.class);
      target.llImgCardHand = finder.findRequiredViewAsType(source, R.id.ll_id_card_hand, "field 'llImgCardHand'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.iv_id_card_hand, "field 'ivIDCardHand' and method 'onClick'");
      target.ivIDCardHand = (ImageView) finder.castView(view, R.id.iv_id_card_hand, "field 'ivIDCardHand'");
      view2131296908 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.txtPhotoThree = finder.findRequiredViewAsType(source, R.id.txt_photo_three, "field 'txtPhotoThree'", TextView.class);
      target.editIDCardName = finder.findRequiredViewAsType(source, R.id.edit_id_card_name, "field 'editIDCardName'", EditText.class);
      target.rbSexMan = finder.findRequiredViewAsType(source, R.id.rb_sex_man, "field 'rbSexMan'", RadioButton.class);
      target.rbSexMen = finder.findRequiredViewAsType(source, R.id.rb_sex_men, "field 'rbSexMen'", RadioButton.class);
      view = finder.findRequiredView(source, R.id.txt_id_card_nation, "field 'txtNation' and method 'onClick'");
      target.txtNation = (TextView) finder.castView(view, R.id.txt_id_card_nation, "field 'txtNation'");
      view2131298178 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.editIDCardNum = finder.findRequiredViewAsType(source, R.id.edit_id_card_num, "field 'editIDCardNum'", EditText.class);
      target.editAddress = finder.findRequiredViewAsType(source, R.id.edit_id_card_address, "field 'editAddress'", EditText.class);
      view = finder.findRequiredView(source, R.id.txt_id_card_end_date, "field 'txtIDCardEndDate' and method 'onClick'");
      target.txtIDCardEndDate = (TextView) finder.castView(view, R.id.txt_id_card_end_date, "field 'txtIDCardEndDate'");
      view2131298176 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.editAuthority = finder.findRequiredViewAsType(source, R.id.edit_id_card_authority, "field 'editAuthority'", EditText.class);
      target.txtMsg = finder.findRequiredViewAsType(source, R.id.txt_id_card_msg, "field 'txtMsg'", TextView.class);
      view = finder.findRequiredView(source, R.id.btn_id_card_confirm, "field 'btnIDCardConfirm' and method 'onClick'");
      target.btnIDCardConfirm = (Button) finder.castView(view, R.id.btn_id_card_confirm, "field 'btnIDCardConfirm'");
      view2131296458 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // The start-date view gets only a listener and no field, because the fragment declares no
      // field for it.
      view = finder.findRequiredView(source, R.id.txt_id_card_start_date, "method 'onClick'");
      view2131298180 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Order matters: showViewFrom and showViewFromJoin treat index 0 as the remarks view and
      // index 1 as the supply view.
      target.txtRemarks = Utils.listOf(new TextView[]{
          (TextView) finder.findRequiredView(source, R.id.txt_idcard_remarks, "field 'txtRemarks'"), 
          (TextView) finder.findRequiredView(source, R.id.txt_idcard_supply, "field 'txtRemarks'")});
      // Order matches the fragment's @BindViews list; showViewFromConfig pairs index i with
      // Constant.idCardInfoList[i], so reordering shows or hides the wrong rows.
      target.itemView = Utils.listOf(new LinearLayout[]{
          (LinearLayout) finder.findRequiredView(source, R.id.ll_id_card_pros, "field 'itemView'"), 
          (LinearLayout) finder.findRequiredView(source, R.id.ll_id_card_cons, "field 'itemView'"), 
          (LinearLayout) finder.findRequiredView(source, R.id.ll_id_card_hand, "field 'itemView'"), 
          (LinearLayout) finder.findRequiredView(source, R.id.ll_id_card_name, "field 'itemView'"), 
          (LinearLayout) finder.findRequiredView(source, R.id.ll_id_Card_sex, "field 'itemView'"), 
          (LinearLayout) finder.findRequiredView(source, R.id.ll_id_card_nation, "field 'itemView'"), 
          (LinearLayout) finder.findRequiredView(source, R.id.ll_id_card_num, "field 'itemView'"), 
          (LinearLayout) finder.findRequiredView(source, R.id.ll_id_card_address, "field 'itemView'"), 
          (LinearLayout) finder.findRequiredView(source, R.id.ll_id_card_end_date, "field 'itemView'"), 
          (LinearLayout) finder.findRequiredView(source, R.id.ll_id_card_authority, "field 'itemView'")});
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Unbinding twice throws instead of passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulls every bound field so the fragment keeps no references to the views of a layout that
      // is being torn down.
      target.llImgMsgOne = null;
      target.ivIDCardPros = null;
      target.txtPhotoOne = null;
      target.llImgMsgTwo = null;
      target.ivIDCardCons = null;
      target.txtPhotoTwo = null;
      target.llImgCardHand = null;
      target.ivIDCardHand = null;
      target.txtPhotoThree = null;
      target.editIDCardName = null;
      target.rbSexMan = null;
      target.rbSexMen = null;
      target.txtNation = null;
      target.editIDCardNum = null;
      target.editAddress = null;
      target.txtIDCardEndDate = null;
      target.editAuthority = null;
      target.txtMsg = null;
      target.btnIDCardConfirm = null;
      target.txtRemarks = null;
      target.itemView = null;

      // Removing the listeners drops the views' references to the target that the anonymous
      // listeners held.
      view2131296909.setOnClickListener(null);
      view2131296909 = null;
      view2131296907.setOnClickListener(null);
      view2131296907 = null;
      view2131296908.setOnClickListener(null);
      view2131296908 = null;
      view2131298178.setOnClickListener(null);
      view2131298178 = null;
      view2131298176.setOnClickListener(null);
      view2131298176 = null;
      view2131296458.setOnClickListener(null);
      view2131296458 = null;
      view2131298180.setOnClickListener(null);
      view2131298180 = null;

      // Marks this unbinder as spent, which makes any later unbind call throw.
      this.target = null;
    }
  }
}
