/*
 * Butter Knife view binder for InvitationAwardFragment. bind returns an InnerUnbinder whose
 * constructor does all the work: it looks up each required view in source and assigns it to the
 * fragment's package-visible fields. It also attaches debounced click listeners that all forward
 * to target.onClick. The unbinder keeps its own reference to each clickable view, so unbind can
 * detach those listeners and then null both its references and the fragment fields. unbind must
 * follow bind and may run only once.
 */
package com.driver.youe.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;

public class InvitationAwardFragment$$ViewBinder<T extends InvitationAwardFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All lookups and listener wiring happen inside this constructor call, so every required view
    // must already exist in source when bind runs.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends InvitationAwardFragment> implements Unbinder {
    /**
     * Set to null by unbind, which uses it as its already-cleared flag.
     */
    protected T target;

    /**
     * Each of these fields keeps one clickable view so unbind can remove its listener even after
     * the fragment fields are nulled; only tv_rules also has a fragment field.
     */
    private View view7f0906c5;

    private View view7f090365;

    private View view7f09057c;

    private View view7f09057a;

    private View view7f09057b;

    private View view7f090579;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.txtInvite = finder.findRequiredViewAsType(source, R.id.txt_invite, "field 'txtInvite'", TextView.class);
      target.txtActive = finder.findRequiredViewAsType(source, R.id.txt_active, "field 'txtActive'", TextView.class);
      target.viewBg = finder.findRequiredViewAsType(source, R.id.view_bg, "field 'viewBg'", ImageView.class);
      // Untyped lookup: the fragment declares this field as a plain View and returns it from
      // getLoadingTargetView.
      target.view = finder.findRequiredView(source, R.id.view, "field 'view'");
      target.tvCount = finder.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
      target.tvInvitedCount = finder.findRequiredViewAsType(source, R.id.tvInvitedCount, "field 'tvInvitedCount'", TextView.class);
      target.tvActiveCount = finder.findRequiredViewAsType(source, R.id.tvActiveCount, "field 'tvActiveCount'", TextView.class);
      // tv_rules is both a field and a click target, so it is fetched once as a View, cast for the
      // field, and the same view then gets the listener.
      view = finder.findRequiredView(source, R.id.tv_rules, "field 'tvRules' and method 'onClick'");
      target.tvRules = (TextView) finder.castView(view, R.id.tv_rules, "field 'tvRules'");
      view7f0906c5 = view;
      // DebouncingOnClickListener suppresses rapid repeat clicks before onClick runs its own
      // fast-click check.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // The remaining five views are bound for clicks only; onClick tells them apart by view id.
      view = finder.findRequiredView(source, R.id.ll_invite_info, "method 'onClick'");
      view7f090365 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.share_wet, "method 'onClick'");
      view7f09057c = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.share_pyq, "method 'onClick'");
      view7f09057a = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.share_qq, "method 'onClick'");
      view7f09057b = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.share_code, "method 'onClick'");
      view7f090579 = view;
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
      // Stops a second unbind, which would otherwise call setOnClickListener on the already-nulled
      // view fields below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtInvite = null;
      target.txtActive = null;
      target.viewBg = null;
      target.view = null;
      target.tvCount = null;
      target.tvInvitedCount = null;
      target.tvActiveCount = null;
      target.tvRules = null;

      // Removing each listener before dropping the reference means a view that outlives the
      // fragment no longer calls back into it.
      view7f0906c5.setOnClickListener(null);
      view7f0906c5 = null;
      view7f090365.setOnClickListener(null);
      view7f090365 = null;
      view7f09057c.setOnClickListener(null);
      view7f09057c = null;
      view7f09057a.setOnClickListener(null);
      view7f09057a = null;
      view7f09057b.setOnClickListener(null);
      view7f09057b = null;
      view7f090579.setOnClickListener(null);
      view7f090579 = null;

      // Cleared last so the check at the top catches any later unbind call.
      this.target = null;
    }
  }
}
