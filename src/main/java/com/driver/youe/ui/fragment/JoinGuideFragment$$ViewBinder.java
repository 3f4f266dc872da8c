/*
 * Binds the join-guide button of a JoinGuideFragment and sends its clicks to the fragment's
 * onClick through a debouncing listener. The found view is also kept in btnJoinGuideView so unbind
 * can detach the listener. Unbind clears the fragment field and throws if it runs a second time.
 */
package com.driver.youe.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;

public class JoinGuideFragment$$ViewBinder<T extends JoinGuideFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends JoinGuideFragment> implements Unbinder {
    protected T target;

    private View btnJoinGuideView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view1;
      // A single lookup serves both the field and the click handler, which is why the message
      // names both.
      view1 = finder.findRequiredView(source, R.id.btn_join_guide, "field 'btnJoinGuide' and method 'onClick'");
      target.btnJoinGuide = (TextView) finder.castView(view1, R.id.btn_join_guide, "field 'btnJoinGuide'");
      btnJoinGuideView = view1;
      // The debouncing listener drops rapid repeat clicks before they reach the fragment.
      view1.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Calls through the final constructor parameter, not the field, so clicks still reach
          // the fragment whatever happens to this.target.
          target.onClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.btnJoinGuide = null;

      // Removing the listener drops its reference to the fragment.
      btnJoinGuideView.setOnClickListener(null);
      btnJoinGuideView = null;

      this.target = null;
    }
  }
}
