/*
 * Binds TiXianCountFragment's fields to views found in the source, and routes clicks on the three
 * choice images and the right_tv title button to the fragment's OnClick. bind creates an
 * InnerUnbinder whose constructor does every lookup and sets every listener. unbind later nulls
 * each bound field and detaches the four listeners, and it can run only once per binding.
 */
package com.driver.youe.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;

/**
 * Returns a new InnerUnbinder on each bind call, so every binding has its own unbinder that must
 * be unbound separately.
 */
public class TiXianCountFragment$$ViewBinder<T extends TiXianCountFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and the clicked views so that unbind can undo exactly what the constructor
   * set up.
   */
  protected static class InnerUnbinder<T extends TiXianCountFragment> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener placed on img_choose; the next three view
     * fields do the same for img_choose2, img_choose3 and right_tv.
     */
    private View view2131296779;

    private View view2131296780;

    private View view2131296781;

    private View view2131297564;

    /**
     * findRequiredView and findRequiredViewAsType fail at once when an id is missing from source,
     * naming the field or method from the description string, so a bound field is never silently
     * left null.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.img_choose, "field 'img_choose' and method 'OnClick'");
      target.img_choose = finder.castView(view, R.id.img_choose, "field 'img_choose'");
      view2131296779 = view;
      // DebouncingOnClickListener passes a click to doClick only while no other debounced click is
      // being handled, so a quick double tap on these views reaches OnClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.img_choose2, "field 'img_choose2' and method 'OnClick'");
      target.img_choose2 = finder.castView(view, R.id.img_choose2, "field 'img_choose2'");
      view2131296780 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.img_choose3, "field 'img_choose3' and method 'OnClick'");
      target.img_choose3 = finder.castView(view, R.id.img_choose3, "field 'img_choose3'");
      view2131296781 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
      target.edt_alipay = finder.findRequiredViewAsType(source, R.id.txzh_et_alipay, "field 'edt_alipay'", EditText.class);
      target.txzh_et_alipayName = finder.findRequiredViewAsType(source, R.id.txzh_et_alipayName, "field 'txzh_et_alipayName'", EditText.class);
      target.txzh_et_wechat = finder.findRequiredViewAsType(source, R.id.txzh_et_wechat, "field 'txzh_et_wechat'", EditText.class);
      target.txzh_et_wechatName = finder.findRequiredViewAsType(source, R.id.txzh_et_wechatName, "field 'txzh_et_wechatName'", EditText.class);
      target.txzh_et_yinhang = finder.findRequiredViewAsType(source, R.id.txzh_et_yinhang, "field 'txzh_et_yinhang'", EditText.class);
      target.txzh_et_yinhangName = finder.findRequiredViewAsType(source, R.id.txzh_et_yinhangName, "field 'txzh_et_yinhangName'", EditText.class);
      target.txzh_layout_zhifubao = finder.findRequiredViewAsType(source, R.id.txzh_layout_zhifubao, "field 'txzh_layout_zhifubao'", LinearLayout.class);
      target.txzh_layout_wechat = finder.findRequiredViewAsType(source, R.id.txzh_layout_wechat, "field 'txzh_layout_wechat'", LinearLayout.class);
      target.txzh_layout_yinhang = finder.findRequiredViewAsType(source, R.id.txzh_layout_yinhang, "field 'txzh_layout_yinhang'", LinearLayout.class);
      // The field named view gets a plain View with no cast; the fragment returns it as its
      // loading target.
      target.view = finder.findRequiredView(source, R.id.view, "field 'view'");
      target.editkaiHuHang = finder.findRequiredViewAsType(source, R.id.editkaiHuHang, "field 'editkaiHuHang'", EditText.class);
      // right_tv has no field in the fragment; it is looked up only to attach the click listener,
      // and its view is stored only so that unbind can remove it.
      view = finder.findRequiredView(source, R.id.right_tv, "method 'OnClick'");
      view2131297564 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    }

    /**
     * Clears the fragment's view references and then removes the listeners; a second call finds
     * target null and throws.
     */
    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.img_choose = null;
      target.img_choose2 = null;
      target.img_choose3 = null;
      target.edt_alipay = null;
      target.txzh_et_alipayName = null;
      target.txzh_et_wechat = null;
      target.txzh_et_wechatName = null;
      target.txzh_et_yinhang = null;
      target.txzh_et_yinhangName = null;
      target.txzh_layout_zhifubao = null;
      target.txzh_layout_wechat = null;
      target.txzh_layout_yinhang = null;
      target.view = null;
      target.editkaiHuHang = null;

      view2131296779.setOnClickListener(null);
      view2131296779 = null;
      view2131296780.setOnClickListener(null);
      view2131296780 = null;
      view2131296781.setOnClickListener(null);
      view2131296781 = null;
      view2131297564.setOnClickListener(null);
      view2131297564 = null;

      // Nulling target last is what makes a repeated unbind hit the check above.
      this.target = null;
    }
  }
}
