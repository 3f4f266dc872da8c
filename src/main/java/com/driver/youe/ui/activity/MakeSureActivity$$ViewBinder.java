/*
 * Wires MakeSureActivity's views and click handlers using ButterKnife's Finder. bind creates an
 * InnerUnbinder, and its constructor does all the lookups. It assigns each found view to the
 * activity's package-visible fields and attaches debounced listeners that call makeSure,
 * catchOrder and cancelCatch. unbind reverses this by nulling the fields and detaching the three
 * listeners, and it may run only once per binding.
 */
package com.driver.youe.ui.activity;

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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binder class that ButterKnife looks up for MakeSureActivity; it is generic so that subclasses of
 * the activity can reuse the same bindings.
 */
public class MakeSureActivity$$ViewBinder<T extends MakeSureActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // No binding work happens here; the returned Unbinder holds everything and must be kept by the
    // caller to release the views later.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target plus every view that received a listener, so unbind can detach them without
   * looking them up again.
   */
  protected static class InnerUnbinder<T extends MakeSureActivity> implements Unbinder {
    protected T target;

    /**
     * The three click views are stored here, not on the activity, because btn_cancel has no
     * activity field at all.
     */
    private View llConfirmView;

    private View btnCatchView;

    private View btnCancelView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The quoted description names the field in ButterKnife's error when a required view is
      // missing from the layout.
      target.ivBack = finder.findRequiredViewAsType(source, R.id.back, "field 'ivBack'", ImageView.class);
      target.civHead = finder.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
      target.tvNumber = finder.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
      target.tvP1 = finder.findRequiredViewAsType(source, R.id.tv_p1, "field 'tvP1'", TextView.class);
      target.tvP2 = finder.findRequiredViewAsType(source, R.id.tv_p2, "field 'tvP2'", TextView.class);
      target.tvP3 = finder.findRequiredViewAsType(source, R.id.tv_p3, "field 'tvP3'", TextView.class);
      target.tvP4 = finder.findRequiredViewAsType(source, R.id.tv_p4, "field 'tvP4'", TextView.class);
      target.tvMark = finder.findRequiredViewAsType(source, R.id.tv_mark, "field 'tvMark'", TextView.class);
      target.tvMakeSure = finder.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvMakeSure'", TextView.class);
      target.tvSecond = finder.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
      // Lookup and cast are split here because this one view is needed both as the llConfirm field
      // and as the click source for makeSure.
      view = finder.findRequiredView(source, R.id.ll_confirm, "field 'llConfirm' and method 'makeSure'");
      target.llConfirm = (LinearLayout) finder.castView(view, R.id.ll_confirm, "field 'llConfirm'");
      llConfirmView = view;
      // ButterKnife's debouncing listener drops extra clicks that arrive before the first one has
      // been handled, which helps keep makeSure from firing twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.makeSure();
        }
      });
      target.llCatchOrder = finder.findRequiredViewAsType(source, R.id.ll_catch_order, "field 'llCatchOrder'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.btn_catch, "field 'mBtnCatch' and method 'catchOrder'");
      target.mBtnCatch = (Button) finder.castView(view, R.id.btn_catch, "field 'mBtnCatch'");
      btnCatchView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.catchOrder();
        }
      });
      target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
      target.mTxtDriverMsg = finder.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTxtDriverMsg'", TextView.class);
      // btn_cancel is bound only for its click, with no field assignment, so unbind has no field
      // to clear for it.
      view = finder.findRequiredView(source, R.id.btn_cancel, "method 'cancelCatch'");
      btnCancelView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.cancelCatch();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call throws, because the first one nulls this.target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.civHead = null;
      target.tvNumber = null;
      target.tvP1 = null;
      target.tvP2 = null;
      target.tvP3 = null;
      target.tvP4 = null;
      target.tvMark = null;
      target.tvMakeSure = null;
      target.tvSecond = null;
      target.llConfirm = null;
      target.llCatchOrder = null;
      target.mBtnCatch = null;
      target.tv_title = null;
      target.mTxtDriverMsg = null;

      // Detaching the listeners removes the views' references to the anonymous listeners, and
      // through them to the activity.
      llConfirmView.setOnClickListener(null);
      llConfirmView = null;
      btnCatchView.setOnClickListener(null);
      btnCatchView = null;
      btnCancelView.setOnClickListener(null);
      btnCancelView = null;

      this.target = null;
    }
  }
}
