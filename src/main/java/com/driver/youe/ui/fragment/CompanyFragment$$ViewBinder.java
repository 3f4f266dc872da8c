/*
 * Wires CompanyFragment's list, its empty/error panel views and its reload button from the
 * inflated source, and undoes that on unbind. The constructor assigns each required view to its
 * field. It also attaches a click listener to btn_reload that calls target.onClick, and keeps that
 * view in view2131296469. unbind uses the stored view to remove the listener before nulling the
 * fields and the target.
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

public class CompanyFragment$$ViewBinder<T extends CompanyFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CompanyFragment> implements Unbinder {
    protected T target;

    private View view2131296469;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.listView = finder.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
      target.llNoDate = finder.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoDate'", AutoLinearLayout.class);
      target.ivError = finder.findRequiredViewAsType(source, R.id.iv_err, "field 'ivError'", ImageView.class);
      target.txtError = finder.findRequiredViewAsType(source, R.id.txt_err, "field 'txtError'", TextView.class);
      // The reload button is looked up once as a plain View, so the same instance serves both the
      // field, through castView, and the click listener.
      View view = finder.findRequiredView(source, R.id.btn_reload, "field 'btnReload' and method 'onClick'");
      target.btnReload = finder.castView(view, R.id.btn_reload, "field 'btnReload'");
      view2131296469 = view;
      // DebouncingOnClickListener ignores further clicks that arrive while a previous one is still
      // pending, so a rapid double tap runs one reload.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.listView = null;
      target.llNoDate = null;
      target.ivError = null;
      target.txtError = null;
      target.btnReload = null;

      // Removing the listener drops the anonymous listener's reference to the fragment.
      view2131296469.setOnClickListener(null);
      view2131296469 = null;

      this.target = null;
    }
  }
}
