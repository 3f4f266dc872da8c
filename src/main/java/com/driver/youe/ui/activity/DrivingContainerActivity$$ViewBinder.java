/*
 * Connects DrivingContainerActivity to its layout: bind builds an InnerUnbinder, whose constructor
 * looks up each view the activity uses by its id and stores it in the matching field, and whose
 * unbind clears those fields again. The two calls go in that order, once each, since a second
 * unbind throws. Binding has to happen after the activity's layout is in place, because every
 * lookup is required and fails when its id is absent or the view is of another type.
 */
package com.driver.youe.ui.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amap.api.maps.TextureMapView;
import com.driver.youe.R;
import com.driver.youe.widgets.slidebutton.SlideButton;

public class DrivingContainerActivity$$ViewBinder<T extends DrivingContainerActivity>
    implements ViewBinder<T> {
  /**
   * Hands back the holder that can later undo this binding; the activity's view fields stay null
   * until this runs.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound activity so unbind can reach its fields; target turns null once unbound, and
   * that null is what marks the bindings as cleared.
   */
  protected static class InnerUnbinder<T extends DrivingContainerActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: an id missing from the layout, or a view not of the named class,
      // makes ButterKnife throw, and the quoted field name goes into that error. The classes match
      // the activity's @BindView fields, for instance AMNV_drive_container as the TextureMapView
      // naviView.
      target.naviView = finder.findRequiredViewAsType(source, R.id.AMNV_drive_container, "field 'naviView'", TextureMapView.class);
      target.slideBtn = finder.findRequiredViewAsType(source, R.id.slideBtn_drive_container, "field 'slideBtn'", SlideButton.class);
      target.llStatusOne = finder.findRequiredViewAsType(source, R.id.ll_status_1, "field 'llStatusOne'", LinearLayout.class);
      target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
      target.mTxtPhoneNum = finder.findRequiredViewAsType(source, R.id.txt_phone_num, "field 'mTxtPhoneNum'", TextView.class);
      target.mTxtStartAdr = finder.findRequiredViewAsType(source, R.id.txt_start, "field 'mTxtStartAdr'", TextView.class);
      target.mTxtEndAdr = finder.findRequiredViewAsType(source, R.id.txt_end, "field 'mTxtEndAdr'", TextView.class);
      target.mRlStatusOneCall = finder.findRequiredViewAsType(source, R.id.rl_status1_call, "field 'mRlStatusOneCall'", RelativeLayout.class);
      target.mLlStutasNine = finder.findRequiredViewAsType(source, R.id.ll_status_9, "field 'mLlStutasNine'", LinearLayout.class);
      target.mRlStatusNineCall = finder.findRequiredViewAsType(source, R.id.rl_status9_call, "field 'mRlStatusNineCall'", RelativeLayout.class);
      target.mLlStutasTwo = finder.findRequiredViewAsType(source, R.id.ll_status_2, "field 'mLlStutasTwo'", LinearLayout.class);
      target.mTxtEndAdrStatusTwo = finder.findRequiredViewAsType(source, R.id.txtEndAdr, "field 'mTxtEndAdrStatusTwo'", TextView.class);
      target.mTxtMoney = finder.findRequiredViewAsType(source, R.id.txtMoney, "field 'mTxtMoney'", TextView.class);
      target.middle_tv = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'middle_tv'", TextView.class);
      target.mIvBack = finder.findRequiredViewAsType(source, R.id.left_iv, "field 'mIvBack'", ImageView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of passing without effect.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.naviView = null;
      target.slideBtn = null;
      target.llStatusOne = null;
      target.ivHead = null;
      target.mTxtPhoneNum = null;
      target.mTxtStartAdr = null;
      target.mTxtEndAdr = null;
      target.mRlStatusOneCall = null;
      target.mLlStutasNine = null;
      target.mRlStatusNineCall = null;
      target.mLlStutasTwo = null;
      target.mTxtEndAdrStatusTwo = null;
      target.mTxtMoney = null;
      target.middle_tv = null;
      target.mIvBack = null;

      // Dropping the reference lets the activity be freed and arms the check above for any later
      // unbind.
      this.target = null;
    }
  }
}
