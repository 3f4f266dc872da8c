/*
 * Wires the settings fragment's fields to the views in its layout and routes their clicks back to
 * the fragment. bind creates an InnerUnbinder whose constructor looks up each view through the
 * Finder and stores it on the target. For nine clickable views it also installs a debouncing
 * listener that forwards to target.onClick, or to target.loginOut for the logout text. The
 * unbinder keeps its own reference to each clickable view so that unbind can detach those
 * listeners later. unbind nulls the target's fields, clears the listeners and may run only once.
 */
package com.driver.youe.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;
import com.driver.youe.widgets.PersonalInfoItemView;
import com.zhy.autolayout.AutoRelativeLayout;

public class SettingFragment$$ViewBinder<T extends SettingFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call builds a fresh unbinder, so the caller must keep the returned object to clear
    // these bindings later; source is passed unchanged to every Finder lookup.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound target and the clickable views needed for teardown; target also serves as the
   * "still bound" flag and is null once unbind has run.
   */
  protected static class InnerUnbinder<T extends SettingFragment> implements Unbinder {
    protected T target;

    /**
     * Each ClickView field keeps the exact view its listener was set on, separate from the
     * target's fields, which unbind nulls first.
     */
    private View suggestFeedbackClickView;

    private View lefalTermsClickView;

    private View aboutYeClickView;

    private View serviceTypeClickView;

    private View securityClickView;

    private View personInfoCenterClickView;

    private View personInfoListClickView;

    private View thirdShareListClickView;

    private View outLoginClickView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // view is reused for every click-bound lookup: the same View is cast into the target's field
      // and then receives the listener.
      View view;
      // findRequiredViewAsType fails instead of returning null when the id is missing, and the
      // description string names the field in that error.
      target.llSettingContent = finder.findRequiredViewAsType(source, R.id.llSettingContent, "field 'llSettingContent'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.suggest_feedback, "field 'suggestFeedback' and method 'onClick'");
      target.suggestFeedback = finder.castView(view, R.id.suggest_feedback, "field 'suggestFeedback'");
      suggestFeedbackClickView = view;
      // DebouncingOnClickListener drops a click that arrives right after another one; the
      // fragment's onClick adds its own fast-click check on top of this.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.lefal_terms, "field 'lefalTerms' and method 'onClick'");
      target.lefalTerms = finder.castView(view, R.id.lefal_terms, "field 'lefalTerms'");
      lefalTermsClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.about_ye, "field 'aboutYe' and method 'onClick'");
      target.aboutYe = finder.castView(view, R.id.about_ye, "field 'aboutYe'");
      aboutYeClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.serviceType, "field 'serviceType' and method 'onClick'");
      target.serviceType = finder.castView(view, R.id.serviceType, "field 'serviceType'");
      serviceTypeClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // serviceTypeLine needs no cast and no listener because the field is a plain View.
      target.serviceTypeLine = finder.findRequiredView(source, R.id.serviceTypeLine, "field 'serviceTypeLine'");
      view = finder.findRequiredView(source, R.id.account_and_security, "field 'security' and method 'onClick'");
      target.security = finder.castView(view, R.id.account_and_security, "field 'security'");
      securityClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.person_info_center, "field 'personInfoCenter' and method 'onClick'");
      target.personInfoCenter = finder.castView(view, R.id.person_info_center, "field 'personInfoCenter'");
      personInfoCenterClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.person_info_list, "field 'personInfoList' and method 'onClick'");
      target.personInfoList = finder.castView(view, R.id.person_info_list, "field 'personInfoList'");
      personInfoListClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.third_share_list, "field 'thirdShareList' and method 'onClick'");
      target.thirdShareList = finder.castView(view, R.id.third_share_list, "field 'thirdShareList'");
      thirdShareListClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.overlay = finder.findRequiredViewAsType(source, R.id.setting_overlay, "field 'overlay'", AutoRelativeLayout.class);
      target.txtOverlay = finder.findRequiredViewAsType(source, R.id.overlay_txt, "field 'txtOverlay'", TextView.class);
      target.imgOverlay = finder.findRequiredViewAsType(source, R.id.overlay_img, "field 'imgOverlay'", ImageView.class);
      // The logout view is the only one routed to loginOut instead of onClick.
      view = finder.findRequiredView(source, R.id.tv_out_login, "field 'outLogin' and method 'loginOut'");
      target.outLogin = finder.castView(view, R.id.tv_out_login, "field 'outLogin'");
      outLoginClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.loginOut(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call throws rather than doing nothing, because target is set to null at
      // the end of the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Fields are cleared so the fragment holds no views after its layout is gone.
      target.llSettingContent = null;
      target.suggestFeedback = null;
      target.lefalTerms = null;
      target.aboutYe = null;
      target.serviceType = null;
      target.serviceTypeLine = null;
      target.security = null;
      target.personInfoCenter = null;
      target.personInfoList = null;
      target.thirdShareList = null;
      target.overlay = null;
      target.txtOverlay = null;
      target.imgOverlay = null;
      target.outLogin = null;

      // Listeners are removed through the saved views, because the target's fields were already
      // set to null above.
      suggestFeedbackClickView.setOnClickListener(null);
      suggestFeedbackClickView = null;
      lefalTermsClickView.setOnClickListener(null);
      lefalTermsClickView = null;
      aboutYeClickView.setOnClickListener(null);
      aboutYeClickView = null;
      serviceTypeClickView.setOnClickListener(null);
      serviceTypeClickView = null;
      securityClickView.setOnClickListener(null);
      securityClickView = null;
      personInfoCenterClickView.setOnClickListener(null);
      personInfoCenterClickView = null;
      personInfoListClickView.setOnClickListener(null);
      personInfoListClickView = null;
      thirdShareListClickView.setOnClickListener(null);
      thirdShareListClickView = null;
      outLoginClickView.setOnClickListener(null);
      outLoginClickView = null;

      // Clearing target last marks this unbinder as used for the check at the top.
      this.target = null;
    }
  }
}
