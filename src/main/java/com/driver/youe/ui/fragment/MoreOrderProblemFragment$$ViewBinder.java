/*
 * Binds the fragment's img_right_in field to the ImageView with that id in the given source, and
 * clears it again. bind does the lookup by building an InnerUnbinder. That unbinder's unbind may
 * run only once, because a second call finds target null and throws.
 */
package com.driver.youe.ui.fragment;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;

public class MoreOrderProblemFragment$$ViewBinder<T extends com.driver.youe.ui.fragment.MoreOrderProblemFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.driver.youe.ui.fragment.MoreOrderProblemFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // If the id is missing or is not an ImageView, this throws, and the quoted field description
      // appears in the error message.
      target.img_right_in = finder.findRequiredViewAsType(source, R.id.img_right_in, "field 'img_right_in'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // After this the fragment's field is null, so any later use of img_right_in in the fragment
      // throws NullPointerException.
      target.img_right_in = null;

      this.target = null;
    }
  }
}
