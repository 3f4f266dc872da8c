/*
 * Wires IdentyfyFragment's views and click handling: bind builds an InnerUnbinder whose
 * constructor looks up the code input and wait button in the source and stores them in the
 * fragment's fields. It also routes clicks on the wait button and the back view to onViewClicked.
 * The unbinder keeps both clicked views so unbind can detach their listeners and clear the
 * fragment fields.
 */
package com.driver.youe.ui.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;
import com.driver.youe.widgets.SecurityCodeView;

public class IdentyfyFragment$$ViewBinder<T extends IdentyfyFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends IdentyfyFragment> implements Unbinder {
    protected T target;

    private View view2131296644;

    private View view2131296758;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.etGetCode = finder.findRequiredViewAsType(source, R.id.et_get_code, "field 'etGetCode'", SecurityCodeView.class);
      view = finder.findRequiredView(source, R.id.editcode_tv_wait, "field 'editcodeTvWait' and method 'onViewClicked'");
      target.editcodeTvWait = finder.castView(view, R.id.editcode_tv_wait, "field 'editcodeTvWait'");
      // The view is kept here because the local variable is reused for the back view, and unbind
      // needs both to remove their listeners.
      view2131296644 = view;
      // DebouncingOnClickListener ignores rapid repeated clicks, so a double tap calls
      // onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.identy_back, "method 'onViewClicked'");
      view2131296758 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call throws, because target is set to null at the end of the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.etGetCode = null;
      target.editcodeTvWait = null;

      view2131296644.setOnClickListener(null);
      view2131296644 = null;
      view2131296758.setOnClickListener(null);
      view2131296758 = null;

      this.target = null;
    }
  }
}
