/*
 * Binds the fifteen views that PermissionFragment reads, eight LinearLayout rows and seven
 * TextView labels, into the fragment's fields, and clears them again. bind hands straight to
 * InnerUnbinder, whose constructor looks up each view in the source by resource id and whose
 * unbind sets the same fields back to null. The returned Unbinder holds the fragment, so unbind
 * must come once and only after bind; a second call finds the reference gone and throws.
 */
package com.driver.youe.ui.fragment;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;

public class PermissionFragment$$ViewBinder<T extends PermissionFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All lookups happen eagerly in the constructor, so the fragment's fields are filled before
    // this call returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound fragment between bind and unbind; a null target means the bindings were
   * already cleared.
   */
  protected static class InnerUnbinder<T extends PermissionFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails the whole bind if the id is absent from the source or the
      // view is not of the given class, and the quoted text names the field in that error; every
      // lookup below follows the same rule.
      target.llPermissionContent = finder.findRequiredViewAsType(source, R.id.ll_permission, "field 'llPermissionContent'", LinearLayout.class);
      target.llNotificationContent = finder.findRequiredViewAsType(source, R.id.ll_notification, "field 'llNotificationContent'", LinearLayout.class);
      target.llLocationContent = finder.findRequiredViewAsType(source, R.id.ll_location, "field 'llLocationContent'", LinearLayout.class);
      target.llRecordContent = finder.findRequiredViewAsType(source, R.id.ll_record, "field 'llRecordContent'", LinearLayout.class);
      target.llCameraContent = finder.findRequiredViewAsType(source, R.id.ll_camera, "field 'llCameraContent'", LinearLayout.class);
      target.llAlbumContent = finder.findRequiredViewAsType(source, R.id.ll_album, "field 'llAlbumContent'", LinearLayout.class);
      target.llPhoneContent = finder.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhoneContent'", LinearLayout.class);
      target.llContactContent = finder.findRequiredViewAsType(source, R.id.ll_contact, "field 'llContactContent'", LinearLayout.class);
      target.tvNotificationContent = finder.findRequiredViewAsType(source, R.id.tv_notification, "field 'tvNotificationContent'", TextView.class);
      target.tvLocationContent = finder.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocationContent'", TextView.class);
      target.tvRecordContent = finder.findRequiredViewAsType(source, R.id.tv_record, "field 'tvRecordContent'", TextView.class);
      target.tvCameraContent = finder.findRequiredViewAsType(source, R.id.tv_camera, "field 'tvCameraContent'", TextView.class);
      target.tvAlbumContent = finder.findRequiredViewAsType(source, R.id.tv_album, "field 'tvAlbumContent'", TextView.class);
      target.tvPhoneContent = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhoneContent'", TextView.class);
      target.tvContactContent = finder.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContactContent'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind; only the first call after bind gets past here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.llPermissionContent = null;
      target.llNotificationContent = null;
      target.llLocationContent = null;
      target.llRecordContent = null;
      target.llCameraContent = null;
      target.llAlbumContent = null;
      target.llPhoneContent = null;
      target.llContactContent = null;
      target.tvNotificationContent = null;
      target.tvLocationContent = null;
      target.tvRecordContent = null;
      target.tvCameraContent = null;
      target.tvAlbumContent = null;
      target.tvPhoneContent = null;
      target.tvContactContent = null;

      // Dropping the reference lets the fragment be collected and makes any later call hit the
      // guard above.
      this.target = null;
    }
  }
}
