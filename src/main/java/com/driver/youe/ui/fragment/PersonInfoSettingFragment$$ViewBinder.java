/*
 * Binds PersonInfoSettingFragment's container and its two item rows, and routes clicks on both
 * rows to the fragment's onClick. The constructor looks up each view by id, keeps the clickable
 * views itself and attaches a debouncing listener; unbind nulls the fragment's fields, detaches
 * those listeners and drops the fragment, and may run only once after bind.
 */
package com.driver.youe.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;
import com.driver.youe.widgets.PersonalInfoItemView;

public class PersonInfoSettingFragment$$ViewBinder<T extends PersonInfoSettingFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PersonInfoSettingFragment> implements Unbinder {
    protected T target;

    private View gexinghuaItemView;

    private View permissionItemView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.llContainer = finder.findRequiredViewAsType(source, R.id.person_info_container, "field 'llContainer'", LinearLayout.class);
      View view;
      // One lookup serves both the field and the click handler; castView then checks it is a
      // PersonalInfoItemView, failing the bind with the quoted field name if not.
      view = finder.findRequiredView(source, R.id.item_gexinghua, "field 'gexinghuaItem' and method 'onClick'");
      target.gexinghuaItem = (PersonalInfoItemView) finder.castView(view, R.id.item_gexinghua, "field 'gexinghuaItem'");
      // Kept here so unbind can remove the listener even after the fragment's field is nulled.
      gexinghuaItemView = view;
      // The debouncing listener drops a click that follows another too closely, before the
      // fragment's own fast-click check runs.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.item_permission, "field 'permissionItem' and method 'onClick'");
      target.permissionItem = (PersonalInfoItemView) finder.castView(view, R.id.item_permission, "field 'permissionItem'");
      permissionItemView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.llContainer = null;
      target.gexinghuaItem = null;
      target.permissionItem = null;

      // Removing the listeners releases their hold on the fragment, which the anonymous listener
      // classes capture.
      gexinghuaItemView.setOnClickListener(null);
      gexinghuaItemView = null;
      permissionItemView.setOnClickListener(null);
      permissionItemView = null;

      this.target = null;
    }
  }
}
