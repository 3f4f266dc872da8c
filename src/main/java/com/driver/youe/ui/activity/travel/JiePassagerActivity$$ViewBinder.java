/*
 * Looks up the pickup screen's views through a Finder, fills JiePassagerActivity's fields and
 * routes clicks on fl_back, fl_shopcar and tv_jiepass to its onViewClicked. All the work happens
 * in the InnerUnbinder constructor. unbind clears every field and listener and may be called only
 * once.
 */
package com.driver.youe.ui.activity.travel;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;

public class JiePassagerActivity$$ViewBinder<T extends JiePassagerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder returned here must be kept to undo the bindings later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends JiePassagerActivity> implements Unbinder {
    protected T target;

    /**
     * These three fields keep the clickable views so unbind can remove their listeners.
     */
    private View view2131296690;

    private View view2131296692;

    private View view2131297924;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.fl_back, "field 'flBack' and method 'onViewClicked'");
      target.flBack = (FrameLayout) finder.castView(view, R.id.fl_back, "field 'flBack'");
      view2131296690 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      // iv_check is bound as a TextView, and the activity sets text on it.
      target.ivCheck = finder.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", TextView.class);
      view = finder.findRequiredView(source, R.id.fl_shopcar, "field 'flShopcar' and method 'onViewClicked'");
      target.flShopcar = (FrameLayout) finder.castView(view, R.id.fl_shopcar, "field 'flShopcar'");
      view2131296692 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvKillm = finder.findRequiredViewAsType(source, R.id.tv_killm, "field 'tvKillm'", TextView.class);
      target.tvTimes = finder.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTimes'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_jiepass, "field 'tvJiepass' and method 'onViewClicked'");
      target.tvJiepass = (TextView) finder.castView(view, R.id.tv_jiepass, "field 'tvJiepass'");
      view2131297924 = view;
      // tv_jiepass forwards to the same handler, where it opens the boarding dialog.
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
      // target is cleared last, so a repeated unbind fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.flBack = null;
      target.tvTitle = null;
      target.ivCheck = null;
      target.flShopcar = null;
      target.tvKillm = null;
      target.tvTimes = null;
      target.tvJiepass = null;

      // Detaching the listeners drops the references each anonymous listener holds to the
      // activity.
      view2131296690.setOnClickListener(null);
      view2131296690 = null;
      view2131296692.setOnClickListener(null);
      view2131296692 = null;
      view2131297924.setOnClickListener(null);
      view2131297924 = null;

      this.target = null;
    }
  }
}
