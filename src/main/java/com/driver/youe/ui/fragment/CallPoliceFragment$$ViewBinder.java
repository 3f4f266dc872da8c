/*
 * Binds CallPoliceFragment's views: the constructor puts the location TextView into the fragment's
 * tvLocation field and gives three views debounced click listeners that all forward to
 * target.onClick. The three clickable views are kept in fields so that unbind can detach their
 * listeners and release them. unbind reverses every binding and may run only once per binder.
 */
package com.driver.youe.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;

public class CallPoliceFragment$$ViewBinder<T extends CallPoliceFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Each bind call makes a fresh InnerUnbinder, so all binding work happens in its constructor,
    // and the returned object is the only handle for undoing it.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CallPoliceFragment> implements Unbinder {
    protected T target;

    private View view2131296995;

    private View view2131297564;

    private View view2131298401;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.tvLocation = finder.findRequiredViewAsType(source, R.id.warning_location, "field 'tvLocation'", TextView.class);
      view2131296995 = finder.findRequiredView(source, R.id.left_iv, "method 'onClick'");
      // The debouncing listener filters rapid repeat clicks before forwarding them, and the
      // fragment's onClick applies its own fast-click check on top.
      view2131296995.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      view2131297564 = finder.findRequiredView(source, R.id.right_tv, "method 'onClick'");
      view2131297564.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      view2131298401 = finder.findRequiredView(source, R.id.warning_police, "method 'onClick'");
      view2131298401.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws instead of dereferencing
      // the cleared view fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvLocation = null;

      view2131296995.setOnClickListener(null);
      view2131296995 = null;
      view2131297564.setOnClickListener(null);
      view2131297564 = null;
      view2131298401.setOnClickListener(null);
      view2131298401 = null;

      // The target is cleared last, which makes it the marker checked at the top of unbind.
      this.target = null;
    }
  }
}
