/*
 * Binds SpellCarFragment's view fields and click handlers to a layout. bind hands the finder, the
 * fragment and the source to a new InnerUnbinder. Its constructor looks up four views as typed
 * fields on the fragment and wires four more clickable views to the fragment's single onClick
 * through debouncing listeners. InnerUnbinder keeps the fragment and the clickable views so that
 * unbind can detach every listener and null every reference. unbind works once per bind: a second
 * call finds target already null and throws.
 */
package com.driver.youe.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amap.api.maps.TextureMapView;
import com.driver.youe.R;

public class SpellCarFragment$$ViewBinder<T extends SpellCarFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call builds a fresh InnerUnbinder, so all lookups and listener wiring happen in its
    // constructor. The returned object is the only handle for undoing them.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SpellCarFragment> implements Unbinder {
    protected T target;

    /**
     * The clickable views are held here rather than on the fragment, so unbind can clear their
     * listeners later.
     */
    private View viewChooseUpCity;

    private View viewDown;

    private View viewLocation;

    private View viewService;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails when the id is missing from source or the view is not of the
      // given class. The quoted text names the field in that failure.
      target.mMapView = finder.findRequiredViewAsType(source, R.id.texture_map_view, "field 'mMapView'", TextureMapView.class);
      target.tvUpAddress = finder.findRequiredViewAsType(source, R.id.tv_up_address, "field 'tvUpAddress'", TextView.class);
      target.tvDownAddress = finder.findRequiredViewAsType(source, R.id.tv_down_address, "field 'tvDownAddress'", TextView.class);
      target.tvAddressMain = finder.findRequiredViewAsType(source, R.id.tv_address_main, "field 'tvAddressMain'", TextView.class);
      viewChooseUpCity = finder.findRequiredView(source, R.id.linear_choose_up_city, "method 'onClick'");
      // DebouncingOnClickListener drops rapid repeat clicks. All four listeners call the same
      // target.onClick, which tells the views apart by id.
      viewChooseUpCity.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      viewDown = finder.findRequiredView(source, R.id.linear_down, "method 'onClick'");
      viewDown.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      viewLocation = finder.findRequiredView(source, R.id.iv_location, "method 'onClick'");
      viewLocation.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      viewService = finder.findRequiredView(source, R.id.iv_service, "method 'onClick'");
      viewService.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target marks an earlier unbind, so a second call fails instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mMapView = null;
      target.tvUpAddress = null;
      target.tvDownAddress = null;
      target.tvAddressMain = null;

      viewChooseUpCity.setOnClickListener(null);
      viewChooseUpCity = null;
      viewDown.setOnClickListener(null);
      viewDown = null;
      viewLocation.setOnClickListener(null);
      viewLocation = null;
      viewService.setOnClickListener(null);
      viewService = null;

      this.target = null;
    }
  }
}
