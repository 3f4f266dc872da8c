/*
 * Binds a CardListFragment's views: it stores the required card RecyclerView and the add-card
 * layout in the fragment, and attaches a debounced click listener to that layout that calls the
 * fragment's onClick. The unbinder keeps the target and the clicked view, and unbind clears both
 * fields and the listener. A second unbind throws because the target is already null.
 */
package com.driver.youe.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;

public class CardListFragment$$ViewBinder<T extends CardListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CardListFragment> implements Unbinder {
    protected T target;

    private View view2131297572;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.rvBankCard = finder.findRequiredViewAsType(source, R.id.rv_bank_card, "field 'rvBankCard'", RecyclerView.class);
      // The add-card view is found once, then cast into the field and kept so its listener can be
      // removed on unbind.
      View view = finder.findRequiredView(source, R.id.rl_bank_card_add, "field 'rlBankCardAdd' and method 'onClick'");
      target.rlBankCardAdd = (RelativeLayout) finder.castView(view, R.id.rl_bank_card_add, "field 'rlBankCardAdd'");
      view2131297572 = view;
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
      // A null target means the bindings were already cleared, so a repeated unbind fails instead
      // of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rvBankCard = null;
      target.rlBankCardAdd = null;

      // Clearing the listener removes the anonymous class's reference to the fragment.
      view2131297572.setOnClickListener(null);
      view2131297572 = null;

      this.target = null;
    }
  }
}
