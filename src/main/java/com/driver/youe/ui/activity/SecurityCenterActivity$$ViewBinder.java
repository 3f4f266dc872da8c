/*
 * Binds the security-center screen's views to the activity. The constructor looks up three text
 * fields and five clickable views in the source and routes every click to the activity's single
 * onClick method. unbind undoes all of this. Each lookup is a required one, so every id must exist
 * in the layout or binding fails. The unbinder keeps the target and the five clickable views so
 * unbind can detach their listeners, and unbind may run only once, since a second call throws.
 */
package com.driver.youe.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;

public class SecurityCenterActivity$$ViewBinder<T extends SecurityCenterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Binding happens right away in the InnerUnbinder constructor, and the returned object is the
    // only handle for releasing those references later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SecurityCenterActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can clear this view's click listener, and the same holds for the other
     * four view fields.
     */
    private View view2131297225;

    private View view2131296433;

    private View view2131296434;

    private View view2131296435;

    private View view2131297054;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.txtVoice = finder.findRequiredViewAsType(source, R.id.txt_voice, "field 'txtVoice'", TextView.class);
      target.txtVoiceStatus = finder.findRequiredViewAsType(source, R.id.txt_voice_status, "field 'txtVoiceStatus'", TextView.class);
      target.txtVoiceToOppen = finder.findRequiredViewAsType(source, R.id.txt_to_open, "field 'txtVoiceToOppen'", TextView.class);
      // One reused local holds each clickable view just long enough to store it in its field and
      // attach the listener.
      view = finder.findRequiredView(source, R.id.ll_voice, "method 'onClick'");
      view2131297225 = view;
      // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
      // on a call button does not fire onClick twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_110, "method 'onClick'");
      view2131296433 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_120, "method 'onClick'");
      view2131296434 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_122, "method 'onClick'");
      view2131296435 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_call_service, "method 'onClick'");
      view2131297054 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    }

    @Override
    public void unbind() {
      // Copied locally and checked first because target is nulled at the end, so a second unbind
      // finds null and throws instead of working on cleared fields.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtVoice = null;
      target.txtVoiceStatus = null;
      target.txtVoiceToOppen = null;

      // Clearing the listeners matters because each anonymous listener captures target and would
      // otherwise keep the activity reachable after unbinding.
      view2131297225.setOnClickListener(null);
      view2131297225 = null;
      view2131296433.setOnClickListener(null);
      view2131296433 = null;
      view2131296434.setOnClickListener(null);
      view2131296434 = null;
      view2131296435.setOnClickListener(null);
      view2131296435 = null;
      view2131297054.setOnClickListener(null);
      view2131297054 = null;

      this.target = null;
    }
  }
}
