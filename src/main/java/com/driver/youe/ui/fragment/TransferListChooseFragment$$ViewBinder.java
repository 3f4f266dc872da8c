/*
 * Binds TransferListChooseFragment's views with ButterKnife. The constructor looks up four views
 * by id, stores them in the fragment's fields and sends debounced clicks on the sort-type label to
 * chooseType(). unbind() undoes this by clearing those fields and that listener, and calling it a
 * second time throws.
 */
package com.driver.youe.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.autolayout.AutoLinearLayout;

public class TransferListChooseFragment$$ViewBinder<T extends TransferListChooseFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TransferListChooseFragment> implements Unbinder {
    protected T target;

    private View viewTxtSortType;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails with the quoted description when the id is missing from the layout,
      // so each view bound here must exist.
      view = finder.findRequiredView(source, R.id.txt_sort_type, "field 'txtSortType' and method 'chooseType'");
      target.txtSortType = finder.castView(view, R.id.txt_sort_type, "field 'txtSortType'");
      // The view is kept here as well as in the fragment field, so unbind can still detach its
      // click listener after clearing that field.
      viewTxtSortType = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.chooseType();
        }
      });
      target.txtRefresh = finder.findRequiredViewAsType(source, R.id.txt_refresh, "field 'txtRefresh'", TextView.class);
      target.mRecycler = finder.findRequiredViewAsType(source, R.id.transfer_list_view, "field 'mRecycler'", XRecyclerView.class);
      target.noData = finder.findRequiredViewAsType(source, R.id.ll_transferPoolNoData, "field 'noData'", AutoLinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is set to null at the end of unbind, so this check makes a repeated unbind fail
      // instead of clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtSortType = null;
      target.txtRefresh = null;
      target.mRecycler = null;
      target.noData = null;

      viewTxtSortType.setOnClickListener(null);
      viewTxtSortType = null;

      this.target = null;
    }
  }
}
