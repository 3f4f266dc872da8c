/*
 * Binds a DataUploadFragmentNew's views to its fields and routes clicks on thirteen views to its
 * next(View) method, then undoes both on unbind. bind only creates an InnerUnbinder, and all
 * lookups and listener setup happen in that constructor. The unbinder keeps the target and each
 * clickable view between the two calls. unbind clears the fragment fields and the listeners, and a
 * second call throws.
 */
package com.driver.youe.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;

/**
 * The type bound lets a subclass of the fragment reuse these bindings, since every field and
 * method used here is declared on DataUploadFragmentNew.
 */
public class DataUploadFragmentNew$$ViewBinder<T extends DataUploadFragmentNew> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The constructor does all the lookups, so a layout that lacks any required id fails here,
    // before the fragment touches a field.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * One unbinder belongs to one bind call. It holds the target plus each view that got a listener,
   * so unbind can detach them later.
   */
  protected static class InnerUnbinder<T extends DataUploadFragmentNew> implements Unbinder {
    protected T target;

    /**
     * These views are kept only so unbind can remove their listeners. For pic_four to pic_twelve
     * the fragment has no field, so these are the only references the binder holds to those views.
     */
    private View picOneClick;
    private View picTwoClick;
    private View picThreeClick;
    private View nextBtnClick;
    private View picFourClick;
    private View picFiveClick;
    private View picSixClick;
    private View picSevenClick;
    private View picEightClick;
    private View picNineClick;
    private View picTenClick;
    private View picElevenClick;
    private View picTwelveClick;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The same view is both a field and a click source, so it is looked up once and then cast.
      // The description string is used only in the error raised when the lookup or the cast fails.
      view = finder.findRequiredView(source, R.id.pic_one, "field 'picOne' and method 'next'");
      target.picOne = (FrameLayout) finder.castView(view, R.id.pic_one, "field 'picOne'");
      picOneClick = view;
      // DebouncingOnClickListener ignores a click that comes before the previous click's re-enable
      // has run, so a fast double tap calls next only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.next(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.pic_two, "field 'picTwo' and method 'next'");
      target.picTwo = (FrameLayout) finder.castView(view, R.id.pic_two, "field 'picTwo'");
      picTwoClick = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.next(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.pic_three, "field 'picThree' and method 'next'");
      target.picThree = (FrameLayout) finder.castView(view, R.id.pic_three, "field 'picThree'");
      picThreeClick = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.next(p0);
        }
      });
      // These are plain field bindings with no listener. findRequiredViewAsType also checks the
      // class, so an img id that is not an ImageView fails at bind time.
      target.imgOne = finder.findRequiredViewAsType(source, R.id.img_one, "field 'imgOne'", ImageView.class);
      target.imgTwo = finder.findRequiredViewAsType(source, R.id.img_two, "field 'imgTwo'", ImageView.class);
      target.imgThree = finder.findRequiredViewAsType(source, R.id.img_three, "field 'imgThree'", ImageView.class);
      target.imgFour = finder.findRequiredViewAsType(source, R.id.img_four, "field 'imgFour'", ImageView.class);
      target.imgFive = finder.findRequiredViewAsType(source, R.id.img_five, "field 'imgFive'", ImageView.class);
      target.imgSix = finder.findRequiredViewAsType(source, R.id.img_six, "field 'imgSix'", ImageView.class);
      target.imgSeven = finder.findRequiredViewAsType(source, R.id.img_seven, "field 'imgSeven'", ImageView.class);
      target.imgEight = finder.findRequiredViewAsType(source, R.id.img_eight, "field 'imgEight'", ImageView.class);
      target.imgNine = finder.findRequiredViewAsType(source, R.id.img_nine, "field 'imgNine'", ImageView.class);
      target.imgTen = finder.findRequiredViewAsType(source, R.id.img_ten, "field 'imgTen'", ImageView.class);
      target.imgEleven = finder.findRequiredViewAsType(source, R.id.img_eleven, "field 'imgEleven'", ImageView.class);
      target.imgTwelve = finder.findRequiredViewAsType(source, R.id.img_twelve, "field 'imgTwelve'", ImageView.class);
      target.imgThirteen = finder.findRequiredViewAsType(source, R.id.img_thirteen, "field 'imgThirteen'", ImageView.class);
      // trans_view and view are typed only as View, so no cast is checked for them.
      target.trans_view = finder.findRequiredView(source, R.id.trans_view, "field 'trans_view'");
      target.view = finder.findRequiredView(source, R.id.view, "field 'view'");
      view = finder.findRequiredView(source, R.id.next_btn, "field 'next_btn' and method 'next'");
      target.next_btn = (Button) finder.castView(view, R.id.next_btn, "field 'next_btn'");
      nextBtnClick = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.next(p0);
        }
      });
      // From pic_four on, the view only gets a listener and no fragment field is set, which is why
      // the description names only the method.
      view = finder.findRequiredView(source, R.id.pic_four, "method 'next'");
      picFourClick = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.next(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.pic_five, "method 'next'");
      picFiveClick = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.next(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.pic_six, "method 'next'");
      picSixClick = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.next(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.pic_seven, "method 'next'");
      picSevenClick = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.next(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.pic_eight, "method 'next'");
      picEightClick = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.next(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.pic_nine, "method 'next'");
      picNineClick = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.next(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.pic_ten, "method 'next'");
      picTenClick = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.next(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.pic_eleven, "method 'next'");
      picElevenClick = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.next(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.pic_twelve, "method 'next'");
      picTwelveClick = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.next(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // The field is copied to a local first, so the null check and the clearing below work on the
      // same reference.
      T target = this.target;
      // Because target is nulled at the end, a second unbind call lands here and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing the fragment's view fields lets the old view tree be collected while the fragment
      // instance itself lives on.
      target.picOne = null;
      target.picTwo = null;
      target.picThree = null;
      target.imgOne = null;
      target.imgTwo = null;
      target.imgThree = null;
      target.imgFour = null;
      target.imgFive = null;
      target.imgSix = null;
      target.imgSeven = null;
      target.imgEight = null;
      target.imgNine = null;
      target.imgTen = null;
      target.imgEleven = null;
      target.imgTwelve = null;
      target.imgThirteen = null;
      target.trans_view = null;
      target.view = null;
      target.next_btn = null;

      // Each listener is removed before its reference is dropped. Every anonymous listener
      // captures target, so a view left holding one would keep the fragment reachable.
      picOneClick.setOnClickListener(null);
      picOneClick = null;
      picTwoClick.setOnClickListener(null);
      picTwoClick = null;
      picThreeClick.setOnClickListener(null);
      picThreeClick = null;
      nextBtnClick.setOnClickListener(null);
      nextBtnClick = null;
      picFourClick.setOnClickListener(null);
      picFourClick = null;
      picFiveClick.setOnClickListener(null);
      picFiveClick = null;
      picSixClick.setOnClickListener(null);
      picSixClick = null;
      picSevenClick.setOnClickListener(null);
      picSevenClick = null;
      picEightClick.setOnClickListener(null);
      picEightClick = null;
      picNineClick.setOnClickListener(null);
      picNineClick = null;
      picTenClick.setOnClickListener(null);
      picTenClick = null;
      picElevenClick.setOnClickListener(null);
      picElevenClick = null;
      picTwelveClick.setOnClickListener(null);
      picTwelveClick = null;

      // Nulling target last marks this unbinder as used up.
      this.target = null;
    }
  }
}
