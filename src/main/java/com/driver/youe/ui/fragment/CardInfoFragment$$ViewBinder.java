/*
 * Binds a CardInfoFragment's views: it looks up four required views in the given source, stores
 * them in the fragment's fields, and attaches a debounced click listener to the unbind button that
 * calls the fragment's onClick. The returned unbinder keeps the target and the button view so
 * unbind can clear the fields and detach the listener. Unbind works once; a second call throws
 * because the target is already null.
 */
package com.driver.youe.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;

public class CardInfoFragment$$ViewBinder<T extends CardInfoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CardInfoFragment> implements Unbinder {
    protected T target;

    private View view2131296478;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.itemBankType = finder.findRequiredViewAsType(source, R.id.item_bank_type, "field 'itemBankType'", TextView.class);
      target.itemCardNum = finder.findRequiredViewAsType(source, R.id.item_card_num, "field 'itemCardNum'", TextView.class);
      target.checkDefault = finder.findRequiredViewAsType(source, R.id.check_default, "field 'checkDefault'", CheckBox.class);
      // The button is looked up once and then cast, because the same view serves both the field
      // and the click handler. It is kept in the field below so unbind can remove the listener.
      View view = finder.findRequiredView(source, R.id.btn_unbind, "field 'btnUnBind' and method 'onClick'");
      target.btnUnBind = (Button) finder.castView(view, R.id.btn_unbind, "field 'btnUnBind'");
      view2131296478 = view;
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
      // A null target means unbind already ran, so a repeated call fails loudly instead of passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.itemBankType = null;
      target.itemCardNum = null;
      target.checkDefault = null;
      target.btnUnBind = null;

      // Detaching the listener drops the anonymous class's reference to target, so the button no
      // longer holds on to the fragment.
      view2131296478.setOnClickListener(null);
      view2131296478 = null;

      this.target = null;
    }
  }
}
