/*
 * Binds TransportTypeFragment's views with ButterKnife. The constructor looks up five views by id:
 * the list, the no-data panel, its error icon and text, and the reload button. It assigns them to
 * the fragment and sends debounced taps on the reload button to onClick(). unbind() clears the
 * same fields and removes that listener, and it throws if called again.
 */
package com.driver.youe.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;
import com.zhy.autolayout.AutoLinearLayout;

public class TransportTypeFragment$$ViewBinder<T extends TransportTypeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TransportTypeFragment> implements Unbinder {
    protected T target;

    private View viewBtnReload;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup needs its id to be in the layout. A missing view fails with the quoted field
      // name in the error message.
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.transport_type_list, "field 'recyclerView'", RecyclerView.class);
      target.llNoDate = finder.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoDate'", AutoLinearLayout.class);
      target.ivError = finder.findRequiredViewAsType(source, R.id.iv_err, "field 'ivError'", ImageView.class);
      target.txtError = finder.findRequiredViewAsType(source, R.id.txt_err, "field 'txtError'", TextView.class);
      View view;
      view = finder.findRequiredView(source, R.id.btn_reload, "field 'btnReload' and method 'onClick'");
      target.btnReload = finder.castView(view, R.id.btn_reload, "field 'btnReload'");
      // The reload view is held here as well as in the target field, so unbind can still remove
      // its listener after clearing that field.
      viewBtnReload = view;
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
      // A second unbind finds target null and throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.recyclerView = null;
      target.llNoDate = null;
      target.ivError = null;
      target.txtError = null;
      target.btnReload = null;

      viewBtnReload.setOnClickListener(null);
      viewBtnReload = null;

      this.target = null;
    }
  }
}
