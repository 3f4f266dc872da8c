/*
 * Binds an UnBindThirdPlatformFragment's platform image, nickname text and button to their views,
 * and clears them again. The constructor fills the three fields and makes a button click call the
 * fragment's own unbind method, which starts the unbinding request. InnerUnbinder.unbind is a
 * separate method: it nulls the fields, removes the button listener and drops the target, and
 * throws if it is called a second time.
 */
package com.driver.youe.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;

public class UnBindThirdPlatformFragment$$ViewBinder<T extends com.driver.youe.ui.activity.UnBindThirdPlatformFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.driver.youe.ui.activity.UnBindThirdPlatformFragment> implements Unbinder {
    protected T target;

    /**
     * Button reference kept only so unbind can detach its listener.
     */
    private View view2131296481;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.ivPlatform = finder.findRequiredViewAsType(source, R.id.ivPlatform, "field 'ivPlatform'", ImageView.class);
      target.tvNickname = finder.findRequiredViewAsType(source, R.id.tvNickname, "field 'tvNickname'", TextView.class);
      view = finder.findRequiredView(source, R.id.btn_withdraw_deposit, "field 'btnWithdrawDeposit' and method 'unbind'");
      target.btnWithdrawDeposit = finder.castView(view, R.id.btn_withdraw_deposit, "field 'btnWithdrawDeposit'");
      view2131296481 = view;
      // The click goes to the fragment's unbind(), not to this class's unbind(); the two share a
      // name, but one sends the request and the other clears the bindings.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.unbind();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivPlatform = null;
      target.tvNickname = null;
      target.btnWithdrawDeposit = null;

      view2131296481.setOnClickListener(null);
      view2131296481 = null;

      this.target = null;
    }
  }
}
