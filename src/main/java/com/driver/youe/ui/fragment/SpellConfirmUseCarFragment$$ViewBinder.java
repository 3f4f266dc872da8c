/*
 * Binds the ride confirmation fragment's views and click handling through ButterKnife. bind
 * creates an InnerUnbinder whose constructor looks up each view in the source, casts it to the
 * field's type and gives the clickable ones listeners. Every listener forwards to the fragment's
 * single onClick(View). The unbinder keeps its own references to each clickable view so that
 * unbind can later detach those listeners, null the fragment's view fields and drop the target.
 * bind must run before any bound field is read, and unbind can succeed only once per binding.
 */
package com.driver.youe.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amap.api.maps.MapView;
import com.driver.youe.R;
import com.zhy.autolayout.AutoLinearLayout;

public class SpellConfirmUseCarFragment$$ViewBinder<T extends com.driver.youe.ui.fragment.SpellConfirmUseCarFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each bind call returns a fresh unbinder, so every binding owns its own set of listener
    // references.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the clickable views between bind and unbind; target also serves as the
   * bound flag, since unbind sets it to null when it finishes.
   */
  protected static class InnerUnbinder<T extends com.driver.youe.ui.fragment.SpellConfirmUseCarFragment> implements Unbinder {
    protected T target;

    /**
     * These view references are kept only so unbind can remove their click listeners; views bound
     * without a click handler are never stored here.
     */
    private View view2131297884;

    private View view2131297194;

    private View view2131297171;

    private View view2131298254;

    private View view2131297656;

    private View view2131296881;

    private View view2131296916;

    private View view2131296889;

    /**
     * Every id looked up here is required, so the layout must contain all of them; the quoted
     * descriptions are only used to name the field or method in the failure message.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mMapView = finder.findRequiredViewAsType(source, R.id.mapview, "field 'mMapView'", MapView.class);
      target.spellConfirmView = finder.findRequiredViewAsType(source, R.id.spellcar, "field 'spellConfirmView'", AutoLinearLayout.class);
      target.mTxtCarState = finder.findRequiredViewAsType(source, R.id.txt_use_car_state, "field 'mTxtCarState'", TextView.class);
      // For a view with both a field and a handler, it is fetched once, cast for the field, kept
      // for unbinding and then given its listener.
      view = finder.findRequiredView(source, R.id.tv_choose_time, "field 'mTxtTime' and method 'onClick'");
      target.mTxtTime = (TextView) finder.castView(view, R.id.tv_choose_time, "field 'mTxtTime'");
      view2131297884 = view;
      // Every listener calls the same target.onClick, which tells the views apart by their id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.txtAmount = finder.findRequiredViewAsType(source, R.id.txt_amount, "field 'txtAmount'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_spell_state, "field 'llSpellState' and method 'onClick'");
      target.llSpellState = (LinearLayout) finder.castView(view, R.id.ll_spell_state, "field 'llSpellState'");
      view2131297194 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_people_num, "field 'llPeopleNum' and method 'onClick'");
      target.llPeopleNum = (LinearLayout) finder.castView(view, R.id.ll_people_num, "field 'llPeopleNum'");
      view2131297171 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.txtSpellState = finder.findRequiredViewAsType(source, R.id.txt_spell_state, "field 'txtSpellState'", TextView.class);
      target.txtPeopleNum = finder.findRequiredViewAsType(source, R.id.txt_people_num, "field 'txtPeopleNum'", TextView.class);
      view = finder.findRequiredView(source, R.id.txt_passenger_tel, "field 'txtPassengerTel' and method 'onClick'");
      target.txtPassengerTel = (TextView) finder.castView(view, R.id.txt_passenger_tel, "field 'txtPassengerTel'");
      view2131298254 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // transView is bound as a plain View, so it needs no cast.
      target.transView = finder.findRequiredView(source, R.id.trans_view, "field 'transView'");
      view = finder.findRequiredView(source, R.id.share_call_car, "field 'shareCallCar' and method 'onClick'");
      target.shareCallCar = (Button) finder.castView(view, R.id.share_call_car, "field 'shareCallCar'");
      view2131297656 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // The last three views get only a click handler and no fragment field, so only the unbinder
      // holds them.
      view = finder.findRequiredView(source, R.id.iv_call, "method 'onClick'");
      view2131296881 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_location, "method 'onClick'");
      view2131296916 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_detailed, "method 'onClick'");
      view2131296889 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call finds the target already null and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mMapView = null;
      target.spellConfirmView = null;
      target.mTxtCarState = null;
      target.mTxtTime = null;
      target.txtAmount = null;
      target.llSpellState = null;
      target.llPeopleNum = null;
      target.txtSpellState = null;
      target.txtPeopleNum = null;
      target.txtPassengerTel = null;
      target.transView = null;
      target.shareCallCar = null;

      // Listeners are removed because the anonymous listeners capture the fragment, and the views
      // would otherwise keep referring to it.
      view2131297884.setOnClickListener(null);
      view2131297884 = null;
      view2131297194.setOnClickListener(null);
      view2131297194 = null;
      view2131297171.setOnClickListener(null);
      view2131297171 = null;
      view2131298254.setOnClickListener(null);
      view2131298254 = null;
      view2131297656.setOnClickListener(null);
      view2131297656 = null;
      view2131296881.setOnClickListener(null);
      view2131296881 = null;
      view2131296916.setOnClickListener(null);
      view2131296916 = null;
      view2131296889.setOnClickListener(null);
      view2131296889 = null;

      // Clearing target last marks this binding as used up.
      this.target = null;
    }
  }
}
