/*
 * Binds the views of a MyWalletFragment. bind passes the finder, target and source to
 * InnerUnbinder. Its constructor looks up each view by id, casts it and stores it in the target's
 * fields. It also routes clicks on next_btn and right_tv to target.onClick through debouncing
 * listeners. unbind later nulls those fields and detaches both listeners; it works once per
 * binding, and a second call throws IllegalStateException.
 */
package com.driver.youe.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;

public class MyWalletFragment$$ViewBinder<T extends com.driver.youe.ui.fragment.MyWalletFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target plus the two clickable views, so unbind can still reach those views after the
   * target's fields are cleared.
   */
  protected static class InnerUnbinder<T extends com.driver.youe.ui.fragment.MyWalletFragment> implements Unbinder {
    protected T target;

    /**
     * Kept apart from target.nextBtn because unbind nulls that field first and then needs this
     * reference to remove the listener.
     */
    private View nextBtnView;

    private View rightTvView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // As a required lookup, a layout without this id makes binding fail with this description
      // instead of leaving the field null.
      view = finder.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onClick'");
      target.nextBtn = (Button) finder.castView(view, R.id.next_btn, "field 'nextBtn'");
      nextBtnView = view;
      // The ButterKnife debouncing listener drops a click that arrives before the previous one is
      // handled, so a quick double tap reaches onClick only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onClick'");
      target.rightTv = (TextView) finder.castView(view, R.id.right_tv, "field 'rightTv'");
      rightTvView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      // These five views take no click handler, so lookup and cast happen in one call and no extra
      // reference is stored.
      target.mywalletTvYue = finder.findRequiredViewAsType(source, R.id.mywallet_tv_yue, "field 'mywalletTvYue'", TextView.class);
      target.mywalletTvBenyueshouru = finder.findRequiredViewAsType(source, R.id.mywallet_tv_benyueshouru_, "field 'mywalletTvBenyueshouru'", TextView.class);
      target.mywalletTvLeijishouru = finder.findRequiredViewAsType(source, R.id.mywallet_tv_leijishouru_, "field 'mywalletTvLeijishouru'", TextView.class);
      target.tvTixianGuize = finder.findRequiredViewAsType(source, R.id.tv_tixian_guize, "field 'tvTixianGuize'", TextView.class);
      target.view = finder.findRequiredViewAsType(source, R.id.view, "field 'view'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran for this binding.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.nextBtn = null;
      target.rightTv = null;
      target.mywalletTvYue = null;
      target.mywalletTvBenyueshouru = null;
      target.mywalletTvLeijishouru = null;
      target.tvTixianGuize = null;
      target.view = null;

      // The listeners are removed only after the fields are nulled, using the references saved in
      // the constructor.
      nextBtnView.setOnClickListener(null);
      nextBtnView = null;
      rightTvView.setOnClickListener(null);
      rightTvView = null;

      this.target = null;
    }
  }
}
