/*
 * Binds the two PersonalInfoItemView rows of a LegalProvisionsFragment and sends clicks on either
 * row to its onClick, passing the clicked view. Each row's view is stored both on the fragment and
 * in this unbinder. That lets unbind null the fragment fields and also detach both listeners. A
 * second unbind throws.
 */
package com.driver.youe.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;
import com.driver.youe.widgets.PersonalInfoItemView;

public class LegalProvisionsFragment$$ViewBinder<T extends LegalProvisionsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LegalProvisionsFragment> implements Unbinder {
    protected T target;

    private View appUseAndLegalView;

    private View userPactView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view1;
      view1 = finder.findRequiredView(source, R.id.app_use_and_legal, "field 'mPersonalInfoItemView1' and method 'onClick'");
      // castView throws, naming the field, if the found view is not a PersonalInfoItemView.
      target.mPersonalInfoItemView1 = (PersonalInfoItemView) finder.castView(view1, R.id.app_use_and_legal, "field 'mPersonalInfoItemView1'");
      appUseAndLegalView = view1;
      view1.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The clicked view is passed on so onClick can choose the document by the row's id.
          target.onClick(p0);
        }
      });
      View view2;
      // The second row is bound the same way under its own id, field and saved view.
      view2 = finder.findRequiredView(source, R.id.user_pact, "field 'mPersonalInfoItemView2' and method 'onClick'");
      target.mPersonalInfoItemView2 = (PersonalInfoItemView) finder.castView(view2, R.id.user_pact, "field 'mPersonalInfoItemView2'");
      userPactView = view2;
      view2.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Fails on a repeat call, because target was set to null by the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mPersonalInfoItemView1 = null;
      target.mPersonalInfoItemView2 = null;

      // Both listeners are detached so neither row keeps a reference to the fragment.
      appUseAndLegalView.setOnClickListener(null);
      appUseAndLegalView = null;

      userPactView.setOnClickListener(null);
      userPactView = null;

      this.target = null;
    }
  }
}
