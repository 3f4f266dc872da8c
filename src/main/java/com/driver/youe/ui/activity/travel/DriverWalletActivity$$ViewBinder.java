/*
 * Looks up the wallet screen's views in a source through a ButterKnife Finder, stores them in the
 * activity's fields and routes clicks on five of them to the activity's one onViewClicked handler.
 * bind only constructs an InnerUnbinder, and that constructor does every lookup and listener
 * assignment, so the views must already exist in the source when bind is called. The unbinder
 * keeps its own references to the clickable views. Its unbind clears the activity fields and the
 * listeners, and it works once: a second call throws.
 */
package com.driver.youe.ui.activity.travel;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;

public class DriverWalletActivity$$ViewBinder<T extends com.driver.youe.ui.activity.travel.DriverWalletActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned unbinder is the only handle that can later undo these bindings.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.driver.youe.ui.activity.travel.DriverWalletActivity> implements Unbinder {
    /**
     * Set in the constructor and nulled at the end of unbind, so null means the bindings are
     * already gone.
     */
    protected T target;

    /**
     * Each of these five fields holds one clicked view, so unbind can remove its listener even
     * where the activity has no field for that view.
     */
    private View view2131296690;

    private View view2131297188;

    private View view2131297177;

    private View view2131296481;

    private View view2131296889;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.fl_back, "field 'flBack' and method 'onViewClicked'");
      target.flBack = (FrameLayout) finder.castView(view, R.id.fl_back, "field 'flBack'");
      view2131296690 = view;
      // Every listener forwards to the same onViewClicked, which tells the views apart by id, so a
      // new clickable view also needs a case there.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // tv_title and the income texts are fetched as typed views with no listener, so no view
      // field keeps them.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_shouyi, "field 'llShouyi' and method 'onViewClicked'");
      target.llShouyi = (LinearLayout) finder.castView(view, R.id.ll_shouyi, "field 'llShouyi'");
      view2131297188 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_recoder, "field 'llRecoder' and method 'onViewClicked'");
      target.llRecoder = (LinearLayout) finder.castView(view, R.id.ll_recoder, "field 'llRecoder'");
      view2131297177 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvAllincome = finder.findRequiredViewAsType(source, R.id.tv_allincome, "field 'tvAllincome'", TextView.class);
      target.tvMonthincome = finder.findRequiredViewAsType(source, R.id.tv_monthincome, "field 'tvMonthincome'", TextView.class);
      target.tvAddincome = finder.findRequiredViewAsType(source, R.id.tv_addincome, "field 'tvAddincome'", TextView.class);
      view = finder.findRequiredView(source, R.id.btn_withdraw_deposit, "field 'btnWithdrawDeposit' and method 'onViewClicked'");
      target.btnWithdrawDeposit = (Button) finder.castView(view, R.id.btn_withdraw_deposit, "field 'btnWithdrawDeposit'");
      view2131296481 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // iv_detailed is bound for its click only; the activity has no field for it, so only
      // view2131296889 refers to it.
      view = finder.findRequiredView(source, R.id.iv_detailed, "method 'onViewClicked'");
      view2131296889 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled last in this method, so this check makes a second unbind fail instead of
      // touching released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.flBack = null;
      target.tvTitle = null;
      target.llShouyi = null;
      target.llRecoder = null;
      target.tvAllincome = null;
      target.tvMonthincome = null;
      target.tvAddincome = null;
      target.btnWithdrawDeposit = null;

      // Listeners must be detached here because each anonymous listener holds the activity as
      // target.
      view2131296690.setOnClickListener(null);
      view2131296690 = null;
      view2131297188.setOnClickListener(null);
      view2131297188 = null;
      view2131297177.setOnClickListener(null);
      view2131297177 = null;
      view2131296481.setOnClickListener(null);
      view2131296481 = null;
      view2131296889.setOnClickListener(null);
      view2131296889 = null;

      this.target = null;
    }
  }
}
