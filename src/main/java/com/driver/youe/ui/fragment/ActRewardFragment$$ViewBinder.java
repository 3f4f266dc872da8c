/*
 * Assigns ActRewardFragment's ListView and no-data layout from the given source and routes clicks
 * on the right_tv view to the fragment's onClick. unbind clears both fields, removes that click
 * listener and drops the target.
 */
package com.driver.youe.ui.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;
import com.zhy.autolayout.AutoLinearLayout;

public class ActRewardFragment$$ViewBinder<T extends com.driver.youe.ui.fragment.ActRewardFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.driver.youe.ui.fragment.ActRewardFragment> implements Unbinder {
    protected T target;

    /**
     * The view is kept here, not in a fragment field, so that unbind can detach its listener.
     */
    private View rightTv;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.activitieList = finder.findRequiredViewAsType(source, R.id.activitie_list, "field 'activitieList'", ListView.class);
      target.noData = finder.findRequiredViewAsType(source, R.id.ll_activiteNoData, "field 'noData'", AutoLinearLayout.class);
      rightTv = finder.findRequiredView(source, R.id.right_tv, "method 'onClick'");
      // DebouncingOnClickListener drops a click that follows another too closely, on top of the
      // fragment's own isFastClick check.
      rightTv.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.activitieList = null;
      target.noData = null;
      // Removing the listener stops the view from reaching the unbound fragment through this
      // anonymous class.
      rightTv.setOnClickListener(null);
      rightTv = null;

      this.target = null;
    }
  }
}
