/*
 * Binds ChooseDownCityFragment's list, current-city label, empty-state panel and reload button to
 * its fields, and routes reload clicks to onClick. InnerUnbinder does all lookups in its
 * constructor. Its unbind clears the fields and the one stored listener, and it can run only once.
 */
package com.driver.youe.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;
import com.zhy.autolayout.AutoLinearLayout;

public class ChooseDownCityFragment$$ViewBinder<T extends ChooseDownCityFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ChooseDownCityFragment> implements Unbinder {
    protected T target;

    private View view2131296469;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each required lookup throws if the id is absent from source or the view has another type.
      target.listView = finder.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
      target.tvNowCity = finder.findRequiredViewAsType(source, R.id.now_city, "field 'tvNowCity'", TextView.class);
      target.mLlNoData = finder.findRequiredViewAsType(source, R.id.ll_no_data, "field 'mLlNoData'", AutoLinearLayout.class);
      target.ivError = finder.findRequiredViewAsType(source, R.id.iv_err, "field 'ivError'", ImageView.class);
      target.txtError = finder.findRequiredViewAsType(source, R.id.txt_err, "field 'txtError'", TextView.class);
      // btn_reload is looked up once for both the field and the click handler, and kept so that
      // unbind can remove the listener.
      view = finder.findRequiredView(source, R.id.btn_reload, "field 'btnReload' and method 'onClick'");
      target.btnReload = (TextView) finder.castView(view, R.id.btn_reload, "field 'btnReload'");
      view2131296469 = view;
      // The debouncing listener ignores repeat clicks that come too close together.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Unbinding twice throws, because target is nulled at the end of the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.listView = null;
      target.tvNowCity = null;
      target.mLlNoData = null;
      target.ivError = null;
      target.txtError = null;
      target.btnReload = null;

      view2131296469.setOnClickListener(null);
      view2131296469 = null;

      this.target = null;
    }
  }
}
