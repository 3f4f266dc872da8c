/*
 * Attaches the views of an OrderMainActivity layout to its fields and sends clicks on two of them
 * to the activity's onViewClicked, using ButterKnife's Finder, ViewBinder and Unbinder types. bind
 * only creates an InnerUnbinder. That constructor does every lookup and sets every listener, and
 * keeps each clickable view so unbind can detach it later. unbind nulls the activity's fields,
 * removes both listeners and drops the target, so a second unbind call throws. Both listeners are
 * DebouncingOnClickListener instances.
 */
package com.driver.youe.ui.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.autolayout.AutoLinearLayout;

public class OrderMainActivity$$ViewBinder<T extends OrderMainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends OrderMainActivity> implements Unbinder {
    protected T target;

    private View view2131296455;

    private View view2131297564;

    /**
     * Each lookup is a required one, and its quoted description names the field or method that
     * needed the view.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.orderList = finder.findRequiredViewAsType(source, R.id.order_list, "field 'orderList'", XRecyclerView.class);
      target.txtNoData = finder.findRequiredViewAsType(source, R.id.llPayOrderNoData, "field 'txtNoData'", AutoLinearLayout.class);
      // btn_forced is looked up once and serves as both the btnForced field and a click source;
      // the raw view is kept so unbind can remove its listener.
      view = finder.findRequiredView(source, R.id.btn_forced, "field 'btnForced' and method 'onViewClicked'");
      target.btnForced = (Button) finder.castView(view, R.id.btn_forced, "field 'btnForced'");
      view2131296455 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // right_tv has no field on the activity and only gets a listener, so onViewClicked tells the
      // two sources apart by view id.
      view = finder.findRequiredView(source, R.id.right_tv, "method 'onViewClicked'");
      view2131297564 = view;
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
      // A null target means unbind has already run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.orderList = null;
      target.txtNoData = null;
      target.btnForced = null;

      view2131296455.setOnClickListener(null);
      view2131296455 = null;

      view2131297564.setOnClickListener(null);
      view2131297564 = null;

      this.target = null;
    }
  }
}
