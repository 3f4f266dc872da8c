/*
 * Binds a FlightLineFragment to its views. The constructor finds the list, the no-data panel with
 * its error image and text, and the reload button, whose debounced clicks call the fragment's
 * onClick. unbind clears each of these fields and the listener.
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

public class FlightLineFragment$$ViewBinder<T extends com.driver.youe.ui.fragment.FlightLineFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.driver.youe.ui.fragment.FlightLineFragment> implements Unbinder {
    protected T target;

    /**
     * The reload view is kept here because unbind must remove the listener from it after the
     * fragment's own btnReload field has been cleared.
     */
    private View view2131296446;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.listView = finder.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
      target.noData = finder.findRequiredViewAsType(source, R.id.ll_no_data, "field 'noData'", AutoLinearLayout.class);
      target.ivError = finder.findRequiredViewAsType(source, R.id.iv_err, "field 'ivError'", ImageView.class);
      target.txtError = finder.findRequiredViewAsType(source, R.id.txt_err, "field 'txtError'", TextView.class);
      // One lookup serves both the btnReload field and the click binding; castView then checks
      // that this view is a TextView.
      view2131296446 = finder.findRequiredView(source, R.id.btn_reload, "field 'btnReload' and method 'onClick'");
      target.btnReload = (TextView) finder.castView(view2131296446, R.id.btn_reload, "field 'btnReload'");
      view2131296446.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A binding can be released only once; calling unbind again throws because target is already
      // null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.listView = null;
      target.noData = null;
      target.ivError = null;
      target.txtError = null;
      target.btnReload = null;

      view2131296446.setOnClickListener(null);
      view2131296446 = null;

      this.target = null;
    }
  }
}
