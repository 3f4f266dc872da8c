/*
 * Binds ChooseCityFragment's views from its layout to the fragment's fields, and connects the
 * reload button and the back icon to its onClick and goBack methods. bind hands the work to
 * InnerUnbinder. Its constructor does every lookup and listener setup at once, and its unbind
 * reverses that work a single time.
 */
package com.driver.youe.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;
import com.driver.youe.widgets.SideBar;
import com.zhy.autolayout.AutoLinearLayout;

public class ChooseCityFragment$$ViewBinder<T extends ChooseCityFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the two clicked views so that unbind can detach their listeners. A
   * non-null target also marks the bindings as live.
   */
  protected static class InnerUnbinder<T extends ChooseCityFragment> implements Unbinder {
    protected T target;

    private View view2131296469;

    private View view2131296995;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each required lookup throws if the id is missing from source or the view has another type,
      // so the layout must contain all of these ids.
      target.listView = finder.findRequiredViewAsType(source, R.id.choose_city_list, "field 'listView'", ListView.class);
      target.mSideBar = finder.findRequiredViewAsType(source, R.id.sideBar, "field 'mSideBar'", SideBar.class);
      target.tvDialog = finder.findRequiredViewAsType(source, R.id.group_dialog, "field 'tvDialog'", TextView.class);
      target.editQuery = finder.findRequiredViewAsType(source, R.id.edit_query, "field 'editQuery'", EditText.class);
      target.mLlNoData = finder.findRequiredViewAsType(source, R.id.ll_no_data, "field 'mLlNoData'", AutoLinearLayout.class);
      target.ivError = finder.findRequiredViewAsType(source, R.id.iv_err, "field 'ivError'", ImageView.class);
      target.txtError = finder.findRequiredViewAsType(source, R.id.txt_err, "field 'txtError'", TextView.class);
      // One lookup of btn_reload serves both the btnReload field and its click handler. left_iv
      // gets only a handler, with no field.
      view = finder.findRequiredView(source, R.id.btn_reload, "field 'btnReload' and method 'onClick'");
      target.btnReload = (TextView) finder.castView(view, R.id.btn_reload, "field 'btnReload'");
      view2131296469 = view;
      // The debouncing listener ignores clicks that follow the previous one too closely.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick();
        }
      });
      view = finder.findRequiredView(source, R.id.left_iv, "method 'goBack'");
      view2131296995 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goBack(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target null and throws, because this.target is cleared at the end of
      // the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.listView = null;
      target.mSideBar = null;
      target.tvDialog = null;
      target.editQuery = null;
      target.mLlNoData = null;
      target.ivError = null;
      target.txtError = null;
      target.btnReload = null;

      // Listeners are detached so the views stop referencing the fragment through the anonymous
      // handlers.
      view2131296469.setOnClickListener(null);
      view2131296469 = null;
      view2131296995.setOnClickListener(null);
      view2131296995 = null;

      this.target = null;
    }
  }
}
