/*
 * Binds VehicleTypeFragment's search row, search field and list into fields on the fragment and
 * routes search-button taps to brandSearch. The InnerUnbinder constructor assigns the fields
 * directly on the target, so they are set before the fragment uses them. unbind nulls those
 * fields, removes the button listener and clears target, throwing if called a second time.
 */
package com.driver.youe.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;

public class VehicleTypeFragment$$ViewBinder<T extends VehicleTypeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends VehicleTypeFragment> implements Unbinder {
    protected T target;

    private View view2131296429;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType also checks that the found view is of the given class and fails
      // otherwise.
      target.llSearch = finder.findRequiredViewAsType(source, R.id.llListSearch, "field 'llSearch'", LinearLayout.class);
      target.editSearch = finder.findRequiredViewAsType(source, R.id.editSearch, "field 'editSearch'", EditText.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.rvList, "field 'recyclerView'", RecyclerView.class);
      View view;
      view = finder.findRequiredView(source, R.id.btnSearch, "method 'brandSearch'");
      view2131296429 = view;
      // The debouncing listener drops rapid repeated taps, so one quick burst triggers a single
      // search.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.brandSearch();
        }
      });
    }

    @Override
    public void unbind() {
      // The local copy lets the target's fields be cleared before this.target is set to null,
      // which marks the bindings as released.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");


      target.llSearch = null;
      target.editSearch = null;
      target.recyclerView = null;

      view2131296429.setOnClickListener(null);
      view2131296429 = null;

      this.target = null;
    }
  }
}
