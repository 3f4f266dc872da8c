/*
 * Binds the two AutoLinearLayout rows of MyCarFragment and routes their clicks to target.onClick.
 * The constructor looks up each row, casts it, keeps a private reference and attaches a debouncing
 * listener. unbind clears the fragment fields, detaches both listeners through the private
 * references and then nulls target, so a second unbind throws.
 */
package com.driver.youe.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;
import com.zhy.autolayout.AutoLinearLayout;

public class MyCarFragment$$ViewBinder<T extends com.driver.youe.ui.fragment.MyCarFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.driver.youe.ui.fragment.MyCarFragment> implements Unbinder {
    protected T target;

    /**
     * These private copies let unbind reach the views to remove their listeners after the
     * fragment's own fields have been nulled.
     */
    private View layoutCarInformationView;

    private View layoutImgInformationView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description names both the field and the onClick method, so a missing id reports both
      // uses in its error.
      view = finder.findRequiredView(source, R.id.layout_car_information, "field 'layoutCarInformation' and method 'onClick'");
      // castView throws if the view found is not an AutoLinearLayout.
      target.layoutCarInformation = (AutoLinearLayout) finder.castView(view, R.id.layout_car_information, "field 'layoutCarInformation'");
      layoutCarInformationView = view;
      // The listener captures target, so the view keeps the fragment reachable until unbind
      // removes it. The debouncing base filters rapid repeat clicks before doClick runs.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.layout_img_information, "field 'layoutImgInformation' and method 'onClick'");
      target.layoutImgInformation = (AutoLinearLayout) finder.castView(view, R.id.layout_img_information, "field 'layoutImgInformation'");
      layoutImgInformationView = view;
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
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.layoutCarInformation = null;
      target.layoutImgInformation = null;

      // Detaching the listeners drops the anonymous classes that hold the fragment.
      layoutCarInformationView.setOnClickListener(null);
      layoutCarInformationView = null;
      layoutImgInformationView.setOnClickListener(null);
      layoutImgInformationView = null;

      this.target = null;
    }
  }
}
