/*
 * Binds RecordFragment's list, empty-state panel and reload button to views found in a source, and
 * releases them on unbind. InnerUnbinder looks up each required view, assigns it to the target,
 * and attaches a debounced click listener to btn_reload that calls the target's onClick. unbind
 * nulls those fields, removes the listener, and may run only once.
 */
package com.driver.youe.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.autolayout.AutoLinearLayout;

public class RecordFragment$$ViewBinder<T extends RecordFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends RecordFragment> implements Unbinder {
    protected T target;

    private View btnReloadView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.rlWdRecord = finder.findRequiredViewAsType(source, R.id.rl_wd_record, "field 'rlWdRecord'", XRecyclerView.class);
      target.mLlNotData = finder.findRequiredViewAsType(source, R.id.ll_not_data, "field 'mLlNotData'", AutoLinearLayout.class);
      target.ivError = finder.findRequiredViewAsType(source, R.id.iv_err, "field 'ivError'", ImageView.class);
      target.txtError = finder.findRequiredViewAsType(source, R.id.txt_err, "field 'txtError'", TextView.class);
      // btn_reload is both a field and a click source, so the view is fetched once. It is cast to
      // TextView for the field and kept in btnReloadView so unbind can detach the listener.
      view = finder.findRequiredView(source, R.id.btn_reload, "field 'btnReload' and method 'onClick'");
      target.btnReload = (TextView) finder.castView(view, R.id.btn_reload, "field 'btnReload'");
      btnReloadView = view;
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
      // Throws if the bindings were already cleared, so a second unbind fails fast.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rlWdRecord = null;
      target.mLlNotData = null;
      target.ivError = null;
      target.txtError = null;
      target.btnReload = null;

      btnReloadView.setOnClickListener(null);
      btnReloadView = null;

      this.target = null;
    }
  }
}
