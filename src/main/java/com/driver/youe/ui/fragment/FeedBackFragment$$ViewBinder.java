/*
 * Wires a FeedBackFragment to its layout: bind creates an InnerUnbinder whose constructor finds
 * the feedback text box and the submit view and routes debounced clicks on the submit view to the
 * fragment's submit method, and unbind later clears those references and the listener.
 */
package com.driver.youe.ui.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;

public class FeedBackFragment$$ViewBinder<T extends com.driver.youe.ui.fragment.FeedBackFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.driver.youe.ui.fragment.FeedBackFragment> implements Unbinder {
    protected T target;

    /**
     * Kept only so that unbind can detach the click listener from the same view it was set on.
     */
    private View view2131296620;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.etFeedBack = finder.findRequiredViewAsType(source, R.id.et_feedback, "field 'etFeedBack'", EditText.class);
      view2131296620 = finder.findRequiredView(source, R.id.submit, "method 'submit'");
      ((View) view2131296620).setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.submit(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A binding can be released only once; a second call finds target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.etFeedBack = null;

      view2131296620.setOnClickListener(null);
      view2131296620 = null;

      this.target = null;
    }
  }
}
