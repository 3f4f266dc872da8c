/*
 * Binds a TripListActivity's right text view, tab layout and view pager, and its click handling,
 * to the matching views in the source, and undoes that binding later. bind hands everything to an
 * InnerUnbinder, whose constructor fills the activity's fields and routes clicks on the right text
 * view and the left icon to the activity's onClick. unbind clears the fields and listeners and
 * then drops the target, so it may run only once after construction.
 */
package com.driver.youe.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;
import com.google.android.material.tabs.TabLayout;

public class TripListActivity$$ViewBinder<T extends com.driver.youe.ui.activity.TripListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.driver.youe.ui.activity.TripListActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the right text view so unbind can remove its click listener.
     */
    private View view2131297563;

    /**
     * Holds the left icon, which gets a listener but no field on the activity, so this reference
     * is the only way unbind can reach it.
     */
    private View view2131296996;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails with the quoted description if the id is missing from the source,
      // so a layout without this view stops binding here.
      view = finder.findRequiredView(source, R.id.right_trip_tv, "field 'txtRight' and method 'onClick'");
      target.txtRight = finder.castView(view, R.id.right_trip_tv, "field 'txtRight'");
      view2131297563 = view;
      // Both listeners call the same onClick, which tells the two views apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.tabLayout = finder.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
      target.viewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
      view = finder.findRequiredView(source, R.id.left_trip_iv, "method 'onClick'");
      view2131296996 = view;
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
      // A second call finds the target already null and throws, so callers must unbind exactly
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtRight = null;
      target.tabLayout = null;
      target.viewPager = null;

      view2131297563.setOnClickListener(null);
      view2131297563 = null;
      view2131296996.setOnClickListener(null);
      view2131296996 = null;

      this.target = null;
    }
  }
}
