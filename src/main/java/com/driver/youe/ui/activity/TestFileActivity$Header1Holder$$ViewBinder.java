/*
 * Puts the RelativeLayout with id rl_bank_card_view into a Header1Holder's relativeLayout field,
 * then clears it on request. bind creates an InnerUnbinder whose constructor does the required
 * lookup in source; unbind nulls the field and the held target.
 */
package com.driver.youe.ui.activity;

import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;

public class TestFileActivity$Header1Holder$$ViewBinder<T extends com.driver.youe.ui.activity.TestFileActivity.Header1Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.driver.youe.ui.activity.TestFileActivity.Header1Holder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.relativeLayout = finder.findRequiredViewAsType(source, R.id.rl_bank_card_view, "field 'relativeLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Because target is nulled at the end, a repeated unbind lands here and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.relativeLayout = null;

      this.target = null;
    }
  }
}
