/*
 * Looks up the six TextViews of the award-detail layout in the given source and assigns them to
 * ActRewardDetFragment's fields in one constructor pass. unbind nulls all six and the stored
 * target, so the fragment no longer holds those views. Calling unbind twice throws
 * IllegalStateException.
 */
package com.driver.youe.ui.fragment;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;

public class ActRewardDetFragment$$ViewBinder<T extends com.driver.youe.ui.fragment.ActRewardDetFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.driver.youe.ui.fragment.ActRewardDetFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup fails if its id is missing from the layout or is not a TextView, and the
      // quoted text names the field in that failure. The first failing lookup throws, so the
      // lookups after it never run.
      target.tvNameActivities = finder.findRequiredViewAsType(source, R.id.tv_name_activities, "field 'tvNameActivities'", TextView.class);
      target.tvDateActivities = finder.findRequiredViewAsType(source, R.id.tv_date_activities, "field 'tvDateActivities'", TextView.class);
      target.btResultActivities = finder.findRequiredViewAsType(source, R.id.bt_result_activities, "field 'btResultActivities'", TextView.class);
      target.tvActicitiesDate = finder.findRequiredViewAsType(source, R.id.tv_acticities_date, "field 'tvActicitiesDate'", TextView.class);
      target.tvActivitiesBody = finder.findRequiredViewAsType(source, R.id.tv_activities_body, "field 'tvActivitiesBody'", TextView.class);
      target.tvActivitiesLimit = finder.findRequiredViewAsType(source, R.id.tv_activities_limit, "field 'tvActivitiesLimit'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvNameActivities = null;
      target.tvDateActivities = null;
      target.btResultActivities = null;
      target.tvActicitiesDate = null;
      target.tvActivitiesBody = null;
      target.tvActivitiesLimit = null;

      // Clearing the target last lets the null check above detect a repeated call.
      this.target = null;
    }
  }
}
