/*
 * Binds QCodeViewActivity's photoView field to the q_code_view view in its layout, and clears it
 * again on unbind, which may run only once.
 */
package com.driver.youe.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;

import uk.co.senab.photoview.PhotoView;

public class QCodeViewActivity$$ViewBinder<T extends QCodeViewActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends QCodeViewActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Fails at bind time if the layout has no q_code_view or it is not a PhotoView.
            target.photoView = finder.findRequiredViewAsType(source, R.id.q_code_view, "field 'photoView'", PhotoView.class);
        }

        @Override
        public void unbind() {
            // A second call throws because target is already null.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");


            target.photoView = null;


            this.target = null;
        }
    }
}
