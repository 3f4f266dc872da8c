/*
 * Wires a ListenerClassesFragment to its layout: the InnerUnbinder constructor looks up each
 * required view in the source, stores it in the fragment's fields, and sends clicks on two of
 * those views to the fragment's onClick. unbind later reverses all of this. bind must run after
 * the layout exists, and each binding can be unbound only once.
 */
package com.driver.youe.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;
import com.google.android.material.tabs.TabLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class ListenerClassesFragment$$ViewBinder<T extends ListenerClassesFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ListenerClassesFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can detach the click listener from the settings icon; view2131297564
     * does the same for the right-hand text view.
     */
    private View view2131296943;

    private View view2131297564;

    protected InnerUnbinder(final T target, final Finder finder, final Object source) {
      this.target = target;

      target.txtStartAddress = finder.findRequiredViewAsType(source, R.id.txt_start_address, "field 'txtStartAddress'", TextView.class);
      target.txtEndAddress = finder.findRequiredViewAsType(source, R.id.txt_end_address, "field 'txtEndAddress'", TextView.class);
      target.rlOrderSetting = finder.findRequiredViewAsType(source, R.id.rl_special_order_setting, "field 'rlOrderSetting'", AutoRelativeLayout.class);
      // One lookup serves both the ivOrderSetting field and the click handler, so the view is
      // fetched untyped and cast afterwards.
      view2131296943 = finder.findRequiredView(source, R.id.iv_special_order_setting, "field 'ivOrderSetting' and method 'onClick'");
      target.ivOrderSetting = (ImageView) finder.castView(view2131296943, R.id.iv_special_order_setting, "field 'ivOrderSetting'");
      view2131296943.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.tabLayout = finder.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
      target.viewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
      // This view only gets a click listener; no field on the fragment refers to it.
      view2131297564 = finder.findRequiredView(source, R.id.right_tv, "method 'onClick'");
      view2131297564.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so a second call throws instead of silently
      // succeeding.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtStartAddress = null;
      target.txtEndAddress = null;
      target.rlOrderSetting = null;
      target.ivOrderSetting = null;
      target.tabLayout = null;
      target.viewpager = null;

      // Listeners are removed before the references are dropped, so these views stop holding the
      // fragment through the anonymous listeners.
      view2131296943.setOnClickListener(null);
      view2131296943 = null;
      view2131297564.setOnClickListener(null);
      view2131297564 = null;

      this.target = null;
    }
  }
}
