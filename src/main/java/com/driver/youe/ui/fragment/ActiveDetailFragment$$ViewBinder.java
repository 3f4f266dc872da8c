/*
 * Wires ActiveDetailFragment's layout to its view fields and click handler. bind creates an
 * InnerUnbinder, whose constructor looks up each required view in source by resource id and stores
 * it into the fragment's package-private fields. It also attaches debounced click listeners to the
 * two log buttons, and both listeners forward to target.onClick. The unbinder keeps the target and
 * both button references so that unbind can later null the fields and detach the listeners; unbind
 * may run only once, and a second call throws IllegalStateException.
 */
package com.driver.youe.ui.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;

public class ActiveDetailFragment$$ViewBinder<T extends ActiveDetailFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All the work happens in the InnerUnbinder constructor, so the fragment's fields are filled
    // as soon as bind returns; the caller keeps the returned Unbinder to release them later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ActiveDetailFragment> implements Unbinder {
    protected T target;

    /**
     * Holds the btn_active_detail_log view only so that unbind can remove its click listener.
     */
    private View view2131296436;

    /**
     * Holds the btn_active_detail_log2 view for the same reason.
     */
    private View view2131296437;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType throws, naming the quoted field, when a view is missing or has the
      // wrong type, instead of leaving a null field; each class argument matches the type of the
      // fragment field it fills.
      target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
      target.txtName = finder.findRequiredViewAsType(source, R.id.txt_active_detail_name, "field 'txtName'", TextView.class);
      target.txtTime = finder.findRequiredViewAsType(source, R.id.txt_active_detail_time, "field 'txtTime'", TextView.class);
      target.txtID = finder.findRequiredViewAsType(source, R.id.txt_active_detail_id, "field 'txtID'", TextView.class);
      target.txtMoney = finder.findRequiredViewAsType(source, R.id.txt_money, "field 'txtMoney'", TextView.class);
      target.txtTaskProgress = finder.findRequiredViewAsType(source, R.id.txt_task_progress, "field 'txtTaskProgress'", TextView.class);
      target.txtTaskMsg = finder.findRequiredViewAsType(source, R.id.txt_task_msg, "field 'txtTaskMsg'", TextView.class);
      target.gridView = finder.findRequiredViewAsType(source, R.id.active_detail_current_grid, "field 'gridView'", ListView.class);
      target.listView = finder.findRequiredViewAsType(source, R.id.active_detail_current_list, "field 'listView'", RecyclerView.class);
      target.conditionListView = finder.findRequiredViewAsType(source, R.id.conditionList, "field 'conditionListView'", RecyclerView.class);
      target.txtDetailContent = finder.findRequiredViewAsType(source, R.id.txt_active_detail_content, "field 'txtDetailContent'", TextView.class);
      target.txtRules = finder.findRequiredViewAsType(source, R.id.txt_rules, "field 'txtRules'", TextView.class);
      target.txtRules1 = finder.findRequiredViewAsType(source, R.id.txt_rules1, "field 'txtRules1'", TextView.class);
      // The two buttons get no field on the target; their views are held here, and both listeners
      // call the same onClick, which tells them apart by view id.
      view = finder.findRequiredView(source, R.id.btn_active_detail_log, "method 'onClick'");
      view2131296436 = view;
      // DebouncingOnClickListener ignores further taps until the current click has been handled,
      // so a quick double tap does not open the log page twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_active_detail_log2, "method 'onClick'");
      view2131296437 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target marks an unbinder that has already run; the check makes a second call throw
      // instead of dereferencing cleared view references.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields drops the fragment's references to the view hierarchy; any later use of
      // these fields in the fragment sees null.
      target.scrollView = null;
      target.txtName = null;
      target.txtTime = null;
      target.txtID = null;
      target.txtMoney = null;
      target.txtTaskProgress = null;
      target.txtTaskMsg = null;
      target.gridView = null;
      target.listView = null;
      target.conditionListView = null;
      target.txtDetailContent = null;
      target.txtRules = null;
      target.txtRules1 = null;

      // Listeners are detached before the references are dropped, so the buttons stop holding
      // anonymous listeners that capture target.
      view2131296436.setOnClickListener(null);
      view2131296436 = null;
      view2131296437.setOnClickListener(null);
      view2131296437 = null;

      this.target = null;
    }
  }
}
