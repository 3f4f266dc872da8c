/*
 * Binds the join page's views and click handlers onto an OwnerJoinActivity through a butterknife
 * Finder, and undoes them later. bind creates an InnerUnbinder whose constructor looks up each
 * required view in source, stores it in the target's fields, and attaches debounced listeners that
 * forward clicks to target.onClick. The three clickable views are also kept in the unbinder's own
 * fields so unbind can detach their listeners. unbind works once per binder; a second call throws.
 */
package com.driver.youe.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;

public class OwnerJoinActivity$$ViewBinder<T extends OwnerJoinActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new OwnerJoinActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the three clickable views between bind and unbind; a null target marks
   * the bindings as cleared.
   */
  protected static class InnerUnbinder<T extends OwnerJoinActivity> implements Unbinder {
    protected T target;

    private View view2131298031;

    private View view2131298032;

    private View view2131297131;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mTxtCity = finder.findRequiredViewAsType(source, R.id.join_city, "field 'mTxtCity'", TextView.class);
      target.llJoinConfig = finder.findRequiredViewAsType(source, R.id.llJoinConfig, "field 'llJoinConfig'", LinearLayout.class);
      // One lookup both fills the field and gets the listener, so the description string names
      // both uses.
      view = finder.findRequiredView(source, R.id.txtCarConfig, "field 'txtCarConfig' and method 'onClick'");
      target.txtCarConfig = finder.castView(view, R.id.txtCarConfig, "field 'txtCarConfig'");
      view2131298031 = view;
      // Every accepted click goes to the single onClick on the target, which tells the three views
      // apart by their id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txtCarWithoutConfig, "field 'txtCarWithoutConfig' and method 'onClick'");
      target.txtCarWithoutConfig = finder.castView(view, R.id.txtCarWithoutConfig, "field 'txtCarWithoutConfig'");
      view2131298032 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.rvOpenSort = finder.findRequiredViewAsType(source, R.id.rvOpenSort, "field 'rvOpenSort'", RecyclerView.class);
      target.tvJoinType = finder.findRequiredViewAsType(source, R.id.tvJoinType, "field 'tvJoinType'", TextView.class);
      // This view has no field on the target, only a listener, so the unbinder's field is the only
      // reference kept to it.
      view = finder.findRequiredView(source, R.id.ll_join_city, "method 'onClick'");
      view2131297131 = view;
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
      // After the first unbind, target is null, so this stops a second call from nulling fields
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.mTxtCity = null;
      target.llJoinConfig = null;
      target.txtCarConfig = null;
      target.txtCarWithoutConfig = null;
      target.rvOpenSort = null;
      target.tvJoinType = null;

      // Listeners are removed before the references are dropped, so the views stop holding the
      // target through the anonymous listeners.
      view2131298031.setOnClickListener(null);
      view2131298031 = null;
      view2131298032.setOnClickListener(null);
      view2131298032 = null;
      view2131297131.setOnClickListener(null);
      view2131297131 = null;

      this.target = null;
    }
  }
}
