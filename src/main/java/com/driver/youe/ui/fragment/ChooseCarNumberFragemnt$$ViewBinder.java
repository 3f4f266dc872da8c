/*
 * Binds the choose-car fragment's views by resource id and wires its reload button, using
 * ButterKnife's Finder and Unbinder types. bind creates an InnerUnbinder, whose constructor looks
 * up each required view from the source, casts it and stores it in the fragment's package-private
 * fields. It also attaches a debouncing click listener to the reload button that calls the
 * fragment's onClick. unbind reverses this by nulling every field and detaching the listener, and
 * it may run only once per binding.
 */
package com.driver.youe.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class ChooseCarNumberFragemnt$$ViewBinder<T extends com.driver.youe.ui.fragment.ChooseCarNumberFragemnt> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.driver.youe.ui.fragment.ChooseCarNumberFragemnt> implements Unbinder {
    protected T target;

    /**
     * Holds the reload button so unbind can remove its click listener after the fragment's field
     * has been cleared.
     */
    private View view2131296469;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      this.target.listView = finder.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
      this.target.tvDialog = finder.findRequiredViewAsType(source, R.id.group_dialog, "field 'tvDialog'", TextView.class);
      this.target.view = finder.findRequiredViewAsType(source, R.id.view, "field 'view'", AutoFrameLayout.class);
      this.target.llNoDate = finder.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoDate'", AutoLinearLayout.class);
      this.target.ivError = finder.findRequiredViewAsType(source, R.id.iv_err, "field 'ivError'", ImageView.class);
      this.target.txtError = finder.findRequiredViewAsType(source, R.id.txt_err, "field 'txtError'", TextView.class);
      // The reload button is looked up as a plain View first, because the same view is needed both
      // for the cast field and for the listener.
      view = finder.findRequiredView(source, R.id.btn_reload, "field 'btnReload' and method 'onClick'");
      this.target.btnReload = (TextView) finder.castView(view, R.id.btn_reload, "field 'btnReload'");
      view2131296469 = view;
      // A DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
      // does not start two reloads.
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
      // target becomes null at the end of unbind, so a second call fails here rather than touching
      // cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.listView = null;
      target.tvDialog = null;
      target.view = null;
      target.llNoDate = null;
      target.ivError = null;
      target.txtError = null;
      target.btnReload = null;

      view2131296469.setOnClickListener(null);
      view2131296469 = null;

      this.target = null;
    }
  }
}
