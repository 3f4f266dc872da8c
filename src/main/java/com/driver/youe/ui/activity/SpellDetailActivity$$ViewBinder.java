/*
 * Attaches the views of SpellDetailActivity's layout to its package-private fields and routes taps
 * on spellDetailBtn to target.onClick(), then detaches all of it on unbind. bind hands the work to
 * InnerUnbinder, whose constructor looks up every view by id in source through the Finder. The
 * unbinder keeps the activity and the button view, so unbind can clear each field and remove the
 * listener. Each bind allows one unbind; a second call throws.
 */
package com.driver.youe.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;

public class SpellDetailActivity$$ViewBinder<T extends SpellDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All lookups run in the constructor, so when bind returns, every field is set or an exception
    // has already been thrown.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SpellDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Held apart from target.mSpellDetailBtn so unbind can still reach the view that carries the
     * listener, after the activity's field has been nulled.
     */
    private View spellDetailBtnView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails when the id is absent from source or the view is not a
      // TextView; the quoted text names the field in that failure message.
      target.mTxtDetailType = finder.findRequiredViewAsType(source, R.id.txtDetailType, "field 'mTxtDetailType'", TextView.class);
      target.mTxtSpellBase = finder.findRequiredViewAsType(source, R.id.txtSpellBase, "field 'mTxtSpellBase'", TextView.class);
      target.mTxtSpellBasePrice = finder.findRequiredViewAsType(source, R.id.txtSpellBasePrice, "field 'mTxtSpellBasePrice'", TextView.class);
      target.mLlSpellDiscountPrice = finder.findRequiredViewAsType(source, R.id.llSpellDiscountPrice, "field 'mLlSpellDiscountPrice'", LinearLayout.class);
      target.mTxtSpellDiscountPrice = finder.findRequiredViewAsType(source, R.id.txtSpellDiscountPrice, "field 'mTxtSpellDiscountPrice'", TextView.class);
      target.mTxtConcreteNum = finder.findRequiredViewAsType(source, R.id.txtConcreteNum, "field 'mTxtConcreteNum'", TextView.class);
      target.mTxtSpellEstimatedAmount = finder.findRequiredViewAsType(source, R.id.txtSpellEstimatedAmount, "field 'mTxtSpellEstimatedAmount'", TextView.class);
      // This view serves both the field and the click handler, so it is fetched once as a plain
      // View; castView then checks it is a TextView before it is stored.
      View view = finder.findRequiredView(source, R.id.spellDetailBtn, "field 'mSpellDetailBtn' and method 'onClick'");
      target.mSpellDetailBtn = (TextView) finder.castView(view, R.id.spellDetailBtn, "field 'mSpellDetailBtn'");
      spellDetailBtnView = view;
      // ButterKnife's DebouncingOnClickListener filters repeated clicks before forwarding a tap to
      // doClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // Uses the constructor parameter, not this.target, so a tap still reaches the activity
          // after unbind nulls the field; unbind removes this listener for that reason.
          target.onClick();
        }
      });
      target.spellDetailTime1 = finder.findRequiredViewAsType(source, R.id.spell_detail_time1, "field 'spellDetailTime1'", TextView.class);
      target.spellDetailTime2 = finder.findRequiredViewAsType(source, R.id.spell_detail_time2, "field 'spellDetailTime2'", TextView.class);
      target.txtSpellBase2 = finder.findRequiredViewAsType(source, R.id.txtSpellBase2, "field 'txtSpellBase2'", TextView.class);
      target.txtSpellBasePrice2 = finder.findRequiredViewAsType(source, R.id.txtSpellBasePrice2, "field 'txtSpellBasePrice2'", TextView.class);
      target.mLlSpellDiscountPrice2 = finder.findRequiredViewAsType(source, R.id.llSpellDiscountPrice2, "field 'mLlSpellDiscountPrice2'", LinearLayout.class);
      target.txtSpellDiscountPrice2 = finder.findRequiredViewAsType(source, R.id.txtSpellDiscountPrice2, "field 'txtSpellDiscountPrice2'", TextView.class);
      target.txtSpellEstimatedAmount2 = finder.findRequiredViewAsType(source, R.id.txtSpellEstimatedAmount2, "field 'txtSpellEstimatedAmount2'", TextView.class);
      target.llSpellDetailView2 = finder.findRequiredViewAsType(source, R.id.ll_spell_detail_view2, "field 'llSpellDetailView2'", LinearLayout.class);
      target.llPrePrice = finder.findRequiredViewAsType(source, R.id.llPrePrice, "field 'llPrePrice'", LinearLayout.class);
      target.llAddPrice = finder.findRequiredViewAsType(source, R.id.llAddPrice, "field 'llAddPrice'", LinearLayout.class);
      target.llRefund = finder.findRequiredViewAsType(source, R.id.llRefund, "field 'llRefund'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // this.target is nulled at the end of this method, so a second unbind on the same instance
      // lands here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clears every view reference that the constructor assigned, in the same order, so the
      // activity no longer points at the old layout.
      target.mTxtDetailType = null;
      target.mTxtSpellBase = null;
      target.mTxtSpellBasePrice = null;
      target.mLlSpellDiscountPrice = null;
      target.mTxtSpellDiscountPrice = null;
      target.mTxtConcreteNum = null;
      target.mTxtSpellEstimatedAmount = null;
      target.mSpellDetailBtn = null;
      target.spellDetailTime1 = null;
      target.spellDetailTime2 = null;
      target.txtSpellBase2 = null;
      target.txtSpellBasePrice2 = null;
      target.mLlSpellDiscountPrice2 = null;
      target.txtSpellDiscountPrice2 = null;
      target.txtSpellEstimatedAmount2 = null;
      target.llSpellDetailView2 = null;
      target.llPrePrice = null;
      target.llAddPrice = null;
      target.llRefund = null;

      // The anonymous listener holds the activity, so it is detached before the stored view is
      // dropped.
      spellDetailBtnView.setOnClickListener(null);
      spellDetailBtnView = null;

      this.target = null;
    }
  }
}
