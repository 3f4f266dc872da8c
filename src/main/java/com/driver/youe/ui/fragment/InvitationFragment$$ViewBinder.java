/*
 * Butter Knife binder for InvitationFragment. The InnerUnbinder constructor looks up the tab strip
 * and the pager in source and stores them in the fragment's fields. Neither view gets a listener,
 * so unbind only nulls the two fields, and a second unbind throws because target is already null.
 */
package com.driver.youe.ui.fragment;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;
import com.google.android.material.tabs.TabLayout;

public class InvitationFragment$$ViewBinder<T extends InvitationFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends InvitationFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.tabLayout = finder.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
      target.viewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target doubles as the already-cleared flag and is nulled last.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tabLayout = null;
      target.viewpager = null;

      this.target = null;
    }
  }
}
