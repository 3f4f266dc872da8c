/*
 * Binds the invited-friend list fragment's views and its reload click. The constructor looks up
 * each required view by id and stores it on the target fragment, then routes clicks on the reload
 * button to the fragment's no-argument onClick. unbind undoes all of this. It must follow the
 * constructor and may run only once, because a second call finds target null and throws.
 */
package com.driver.youe.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.autolayout.AutoLinearLayout;

public class NvitedFriendListFragment$$ViewBinder<T extends com.driver.youe.ui.fragment.NvitedFriendListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new NvitedFriendListFragment$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.driver.youe.ui.fragment.NvitedFriendListFragment> implements Unbinder {
    protected T target;

    /**
     * Holds the reload button only so that unbind can still detach its listener after the target's
     * field has been cleared.
     */
    private View view2131296469;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mXRecyclerView = finder.findRequiredViewAsType(source, R.id.xRecyclerview, "field 'mXRecyclerView'", XRecyclerView.class);
      target.noFeiendNvited = finder.findRequiredViewAsType(source, R.id.ll_no_friend, "field 'noFeiendNvited'", AutoLinearLayout.class);
      target.ivError = finder.findRequiredViewAsType(source, R.id.iv_err, "field 'ivError'", ImageView.class);
      target.txtError = finder.findRequiredViewAsType(source, R.id.txt_err, "field 'txtError'", TextView.class);
      // One lookup serves both the btnReload field and the click listener, so the same view is
      // cast for the field and also stored here.
      view = finder.findRequiredView(source, R.id.btn_reload, "field 'btnReload' and method 'onClick'");
      target.btnReload = (TextView) finder.castView(view, R.id.btn_reload, "field 'btnReload'");
      view2131296469 = view;
      // The debouncing listener ignores a repeat tap that arrives while a click is still being
      // handled, so a quick double tap starts one reload.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mXRecyclerView = null;
      target.noFeiendNvited = null;
      target.ivError = null;
      target.txtError = null;
      target.btnReload = null;

      // The listener is removed before the reference is dropped, because the anonymous listener
      // captures the target fragment.
      view2131296469.setOnClickListener(null);
      view2131296469 = null;

      this.target = null;
    }
  }
}
