/*
 * Looks up nine views of MyCarLoadUpPicFragment in a source by id, stores them in the fragment's
 * fields, and clears those fields again on unbind. bind only creates an InnerUnbinder. Its
 * constructor does every lookup at once, so each listed id must exist in the inflated layout. The
 * returned Unbinder is the handle for releasing the references later.
 */
package com.driver.youe.ui.fragment;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;

public class MyCarLoadUpPicFragment$$ViewBinder<T extends com.driver.youe.ui.fragment.MyCarLoadUpPicFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.driver.youe.ui.fragment.MyCarLoadUpPicFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup throws if the id is absent or the view has a different type. The
      // quoted text names the field in that message.
      target.botton = finder.findRequiredViewAsType(source, R.id.next_btn, "field 'botton'", Button.class);
      target.imgOne = finder.findRequiredViewAsType(source, R.id.img_one, "field 'imgOne'", ImageView.class);
      target.picOne = finder.findRequiredViewAsType(source, R.id.pic_one, "field 'picOne'", FrameLayout.class);
      target.imgTwo = finder.findRequiredViewAsType(source, R.id.img_two, "field 'imgTwo'", ImageView.class);
      target.picTwo = finder.findRequiredViewAsType(source, R.id.pic_two, "field 'picTwo'", FrameLayout.class);
      target.imgThree = finder.findRequiredViewAsType(source, R.id.img_three, "field 'imgThree'", ImageView.class);
      target.picThree = finder.findRequiredViewAsType(source, R.id.pic_three, "field 'picThree'", FrameLayout.class);
      // transView is a plain View, so this lookup applies no cast.
      target.transView = finder.findRequiredView(source, R.id.trans_view, "field 'transView'");
      target.view = finder.findRequiredViewAsType(source, R.id.view, "field 'view'", FrameLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call throws, because the first call sets target to null at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.botton = null;
      target.imgOne = null;
      target.picOne = null;
      target.imgTwo = null;
      target.picTwo = null;
      target.imgThree = null;
      target.picThree = null;
      target.transView = null;
      target.view = null;

      this.target = null;
    }
  }
}
