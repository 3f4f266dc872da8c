/*
 * Binds a MessageListFragment's view fields to widgets found by resource id in the source, and
 * sends reload-button clicks to the fragment's onClick through a debouncing listener. All lookups
 * run in the InnerUnbinder constructor and fail if a required view is absent; unbind later clears
 * those fields and detaches the listener, and it can run only once per binding.
 */
package com.driver.youe.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;
import com.zhy.autolayout.AutoLinearLayout;

public class MessageListFragment$$ViewBinder<T extends MessageListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Binding happens in the constructor, so the returned Unbinder is the only handle needed to
    // undo it.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MessageListFragment> implements Unbinder {
    protected T target;

    /**
     * Keeps the reload button so unbind can remove its click listener after the fragment's field
     * has been cleared.
     */
    private View view2131296469;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mRecycler = finder.findRequiredViewAsType(source, R.id.message_list, "field 'mRecycler'", RecyclerView.class);
      target.noData = finder.findRequiredViewAsType(source, R.id.ll_no_data, "field 'noData'", AutoLinearLayout.class);
      target.ivError = finder.findRequiredViewAsType(source, R.id.iv_err, "field 'ivError'", ImageView.class);
      target.txtError = finder.findRequiredViewAsType(source, R.id.txt_err, "field 'txtError'", TextView.class);
      // One view is both the btnReload field and the click target, so it is looked up once and
      // cast afterwards.
      View view = finder.findRequiredView(source, R.id.btn_reload, "field 'btnReload' and method 'onClick'");
      target.btnReload = (TextView) finder.castView(view, R.id.btn_reload, "field 'btnReload'");
      view2131296469 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick();
        }
      });
    }

    @Override
    public void unbind() {
      // A second unbind throws because target is set to null at the end of the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRecycler = null;
      target.noData = null;
      target.ivError = null;
      target.txtError = null;
      target.btnReload = null;

      view2131296469.setOnClickListener(null);
      view2131296469 = null;

      this.target = null;
    }
  }
}
