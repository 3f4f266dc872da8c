/*
 * Binds the views of the first pay-password screen onto a SetPayPwdFragment. bind creates an
 * InnerUnbinder, whose constructor looks up each required view by id in the source and stores it
 * in the fragment's fields. It also routes taps on the get-code text and the submit button to the
 * fragment's onClick(View). The unbinder keeps its own references to those two clickable views so
 * unbind can detach their listeners before clearing the fragment fields.
 */
package com.driver.youe.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;

public class SetPayPwdFragment$$ViewBinder<T extends SetPayPwdFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SetPayPwdFragment> implements Unbinder {
    protected T target;

    private View txtGetMsgView;

    private View btnSetPayView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.txtPayName = finder.findRequiredViewAsType(source, R.id.txt_pay_name, "field 'txtPayName'", TextView.class);
      target.txtPayTel = finder.findRequiredViewAsType(source, R.id.txt_pay_tel, "field 'txtPayTel'", TextView.class);
      View view;
      // This view is both a field and a click source, so it is fetched untyped and then cast for
      // the field, while the raw reference is kept for unbind.
      view = finder.findRequiredView(source, R.id.pay_txt_get_msg, "field 'txtGetMsg' and method 'onClick'");
      target.txtGetMsg = finder.castView(view, R.id.pay_txt_get_msg, "field 'txtGetMsg'");
      txtGetMsgView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.payEditMsg = finder.findRequiredViewAsType(source, R.id.pay_edit_msg, "field 'payEditMsg'", EditText.class);
      view = finder.findRequiredView(source, R.id.btn_set_pay, "method 'onClick'");
      btnSetPayView = view;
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
      // The target is nulled at the end of unbind, so a null here means an earlier unbind; a
      // second call throws rather than touching cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtPayName = null;
      target.txtPayTel = null;
      target.txtGetMsg = null;
      target.payEditMsg = null;

      txtGetMsgView.setOnClickListener(null);
      txtGetMsgView = null;

      btnSetPayView.setOnClickListener(null);
      btnSetPayView = null;

      this.target = null;
    }
  }
}
