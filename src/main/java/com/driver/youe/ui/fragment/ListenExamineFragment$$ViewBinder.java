/*
 * Binds the fragment's layout views into its fields and routes clicks from six views to its single
 * onViewClicked handler, then undoes all of it on unbind. bind creates an InnerUnbinder, and that
 * constructor does every lookup against the source through the Finder. The unbinder keeps the
 * target and the six clickable views, so that unbind can null the target's fields and detach the
 * listeners. Because every lookup is a required one, ButterKnife throws during binding if the
 * layout lacks any of these ids.
 */
package com.driver.youe.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;

public class ListenExamineFragment$$ViewBinder<T extends ListenExamineFragment> implements ViewBinder<T> {
  /**
   * All binding work happens inside the InnerUnbinder constructor, so the caller must keep the
   * returned Unbinder to release the views later.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target plus every view it attached a listener to; a null target after unbind is the
   * marker that the bindings were already cleared.
   */
  protected static class InnerUnbinder<T extends ListenExamineFragment> implements Unbinder {
    protected T target;

    /**
     * Each view field keeps a clicked view so unbind can remove its listener: this one holds
     * btn_refresh, and the next ones hold btn_network_setting, btn_gps_setting,
     * btn_listen_setting, right_tv and left_iv in that order.
     */
    private View view2131296468;

    private View view2131296467;

    private View view2131296457;

    private View view2131296465;

    /**
     * right_tv and left_iv get no field on the target, so this field and the next are the only
     * references through which their listeners can be cleared.
     */
    private View view2131297564;

    private View view2131296995;

    /**
     * The target is stored before any lookup so that unbind can later test it to detect a repeated
     * call.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Scratch variable reused for each lookup that needs both a cast and a listener.
      View view;
      target.txtExamineState = finder.findRequiredViewAsType(source, R.id.txt_examine_state, "field 'txtExamineState'", TextView.class);
      // The description names both the field and the method; ButterKnife puts it into the
      // exception message when the id is missing.
      view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onViewClicked'");
      // castView checks the view against Button and throws with the field description if it is
      // some other type.
      target.btnRefresh = (Button) finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
      view2131296468 = view;
      // ButterKnife's debouncing listener ignores a click that arrives before the reset posted by
      // the previous click has run, so a quick double tap reaches onViewClicked only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All six listeners forward to the same method, which tells the buttons apart by view
          // id.
          target.onViewClicked(p0);
        }
      });
      target.txtNetworkState = finder.findRequiredViewAsType(source, R.id.txt_network_state, "field 'txtNetworkState'", TextView.class);
      target.ivNetworkState = finder.findRequiredViewAsType(source, R.id.iv_network_state, "field 'ivNetworkState'", ImageView.class);
      target.txtGpsState = finder.findRequiredViewAsType(source, R.id.txt_gps_state, "field 'txtGpsState'", TextView.class);
      target.ivGpsState = finder.findRequiredViewAsType(source, R.id.iv_gps_state, "field 'ivGpsState'", ImageView.class);
      target.txtUserState = finder.findRequiredViewAsType(source, R.id.txt_user_state, "field 'txtUserState'", TextView.class);
      target.ivUserState = finder.findRequiredViewAsType(source, R.id.iv_user_state, "field 'ivUserState'", ImageView.class);
      target.txtListenState = finder.findRequiredViewAsType(source, R.id.txt_listen_state, "field 'txtListenState'", TextView.class);
      target.ivListenState = finder.findRequiredViewAsType(source, R.id.iv_listen_state, "field 'ivListenState'", ImageView.class);
      target.llExamining = finder.findRequiredViewAsType(source, R.id.ll_examining, "field 'llExamining'", LinearLayout.class);
      target.txtNetworkFinish = finder.findRequiredViewAsType(source, R.id.txt_network_finish, "field 'txtNetworkFinish'", TextView.class);
      view = finder.findRequiredView(source, R.id.btn_network_setting, "field 'btnNetworkSetting' and method 'onViewClicked'");
      target.btnNetworkSetting = (Button) finder.castView(view, R.id.btn_network_setting, "field 'btnNetworkSetting'");
      view2131296467 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.txtGpsFinish = finder.findRequiredViewAsType(source, R.id.txt_gps_finish, "field 'txtGpsFinish'", TextView.class);
      view = finder.findRequiredView(source, R.id.btn_gps_setting, "field 'btnGpsSetting' and method 'onViewClicked'");
      target.btnGpsSetting = (Button) finder.castView(view, R.id.btn_gps_setting, "field 'btnGpsSetting'");
      view2131296457 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.txtListenFinish = finder.findRequiredViewAsType(source, R.id.txt_listen_finish, "field 'txtListenFinish'", TextView.class);
      view = finder.findRequiredView(source, R.id.btn_listen_setting, "field 'btnListenSetting' and method 'onViewClicked'");
      target.btnListenSetting = (Button) finder.castView(view, R.id.btn_listen_setting, "field 'btnListenSetting'");
      view2131296465 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.llExamined = finder.findRequiredViewAsType(source, R.id.ll_examined, "field 'llExamined'", LinearLayout.class);
      target.llNetworkFinish = finder.findRequiredViewAsType(source, R.id.ll_network_finish, "field 'llNetworkFinish'", LinearLayout.class);
      target.llGpsFinish = finder.findRequiredViewAsType(source, R.id.ll_gps_finish, "field 'llGpsFinish'", LinearLayout.class);
      target.llListenFinish = finder.findRequiredViewAsType(source, R.id.ll_listen_finish, "field 'llListenFinish'", LinearLayout.class);
      // This view is looked up only for its click; it is not written to any target field.
      view = finder.findRequiredView(source, R.id.right_tv, "method 'onViewClicked'");
      view2131297564 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.left_iv, "method 'onViewClicked'");
      view2131296995 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // Reads the field into a local so the null check and the field clearing below act on the
      // same reference.
      T target = this.target;
      // A second unbind fails here instead of calling setOnClickListener on views that were
      // already set to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields drops the fragment's hold on the view hierarchy; any fragment code that
      // reaches these fields after unbind will see null.
      target.txtExamineState = null;
      target.btnRefresh = null;
      target.txtNetworkState = null;
      target.ivNetworkState = null;
      target.txtGpsState = null;
      target.ivGpsState = null;
      target.txtUserState = null;
      target.ivUserState = null;
      target.txtListenState = null;
      target.ivListenState = null;
      target.llExamining = null;
      target.txtNetworkFinish = null;
      target.btnNetworkSetting = null;
      target.txtGpsFinish = null;
      target.btnGpsSetting = null;
      target.txtListenFinish = null;
      target.btnListenSetting = null;
      target.llExamined = null;
      target.llNetworkFinish = null;
      target.llGpsFinish = null;
      target.llListenFinish = null;

      // Listeners are removed before the references are dropped, so these views stop calling back
      // into a target that has been unbound.
      view2131296468.setOnClickListener(null);
      view2131296468 = null;
      view2131296467.setOnClickListener(null);
      view2131296467 = null;
      view2131296457.setOnClickListener(null);
      view2131296457 = null;
      view2131296465.setOnClickListener(null);
      view2131296465 = null;
      view2131297564.setOnClickListener(null);
      view2131297564 = null;
      view2131296995.setOnClickListener(null);
      view2131296995 = null;

      // Setting the target to null is what makes the guard at the top of unbind reject a second
      // call.
      this.target = null;
    }
  }
}
