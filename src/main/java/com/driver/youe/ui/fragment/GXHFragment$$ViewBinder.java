/*
 * Binds a GXHFragment's switch field to its view, sets the field back to null on unbind, and
 * throws if unbind is called a second time.
 */
package com.driver.youe.ui.fragment;

import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;

public class GXHFragment$$ViewBinder<T extends com.driver.youe.ui.fragment.GXHFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.driver.youe.ui.fragment.GXHFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType requires the view to exist and be a Switch, and uses this
      // description to name the field in the error it raises otherwise.
      target.mSwitch = finder.findRequiredViewAsType(source, R.id.switch_gxh, "field 'mSwitch'", Switch.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mSwitch = null;

      this.target = null;
    }
  }
}
