/*
 * Binds the activity's layout views to its fields and sends clicks on five views to the activity's
 * single onClick method. bind creates an InnerUnbinder, and its constructor does every lookup in
 * the order written; a required view missing from source stops the binding at that lookup. The
 * unbinder keeps its own references to the five clickable views so that unbind can detach their
 * listeners after it has cleared the activity's fields.
 */
package com.driver.youe.specialtrain.activity;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;
import com.xinxin.dockingexpandablelistview.view.DockingExpandableListView;

public class SpecialTrainMainActivity$$ViewBinder<T extends SpecialTrainMainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call returns a new unbinder, and the caller must keep it to undo these bindings later.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the clickable views between bind and unbind. A null target means unbind
   * has already run.
   */
  protected static class InnerUnbinder<T extends SpecialTrainMainActivity> implements Unbinder {
    protected T target;

    private View btnSetView;

    private View imgDownOrUpView;

    private View btnStartView;

    /**
     * left_iv and right_iv are bound for clicks only and have no field on the activity, so these
     * references are the only handles on them.
     */
    private View leftIvView;

    private View rightIvView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mDrawerLayout = finder.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
      target.mNavigationView = finder.findRequiredViewAsType(source, R.id.nav_view, "field 'mNavigationView'", NavigationView.class);
      // The description names both the field and the click method, so a failed lookup reports
      // every binding that needed this view.
      view = finder.findRequiredView(source, R.id.btn_set, "field 'btn_set' and method 'onClick'");
      target.btn_set = (Button) finder.castView(view, R.id.btn_set, "field 'btn_set'");
      btnSetView = view;
      // The debouncing listener drops rapid repeat clicks before doClick forwards the clicked
      // view. The shared onClick tells the buttons apart by that view.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.listView = finder.findRequiredViewAsType(source, R.id.docking_list_view, "field 'listView'", DockingExpandableListView.class);
      view = finder.findRequiredView(source, R.id.img_down_or_up, "field 'imgDownOrUp' and method 'onClick'");
      target.imgDownOrUp = (ImageView) finder.castView(view, R.id.img_down_or_up, "field 'imgDownOrUp'");
      imgDownOrUpView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mainHeader = finder.findRequiredViewAsType(source, R.id.main_header, "field 'mainHeader'", LinearLayout.class);
      target.middleLL = finder.findRequiredViewAsType(source, R.id.middle_ll, "field 'middleLL'", LinearLayout.class);
      target.middle_all = finder.findRequiredViewAsType(source, R.id.middle_all, "field 'middle_all'", LinearLayout.class);
      // LineUp is bound as a plain View, so no type cast or check is needed.
      target.LineUp = finder.findRequiredView(source, R.id.line_up, "field 'LineUp'");
      target.tvShouRu = finder.findRequiredViewAsType(source, R.id.tv_shouru, "field 'tvShouRu'", TextView.class);
      target.tvJieDan = finder.findRequiredViewAsType(source, R.id.tv_jiedan, "field 'tvJieDan'", TextView.class);
      target.tvZaiXian = finder.findRequiredViewAsType(source, R.id.tv_zaixian, "field 'tvZaiXian'", TextView.class);
      view = finder.findRequiredView(source, R.id.btn_start, "field 'btn_start' and method 'onClick'");
      target.btn_start = (Button) finder.castView(view, R.id.btn_start, "field 'btn_start'");
      btnStartView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.frameNavi = finder.findRequiredViewAsType(source, R.id.frameNavi, "field 'frameNavi'", FrameLayout.class);
      target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.sp_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
      view = finder.findRequiredView(source, R.id.left_iv, "method 'onClick'");
      leftIvView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.right_iv, "method 'onClick'");
      rightIvView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // A local copy lets this.target be cleared last while the field assignments below still have
      // a target to write to.
      T target = this.target;
      // A second unbind call fails here because the last step below nulls this.target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mDrawerLayout = null;
      target.mNavigationView = null;
      target.btn_set = null;
      target.listView = null;
      target.imgDownOrUp = null;
      target.mainHeader = null;
      target.middleLL = null;
      target.middle_all = null;
      target.LineUp = null;
      target.tvShouRu = null;
      target.tvJieDan = null;
      target.tvZaiXian = null;
      target.btn_start = null;
      target.frameNavi = null;
      target.swipeRefreshLayout = null;

      // Listeners are removed through the saved references because the activity fields are already
      // null and the two icon views never had fields.
      btnSetView.setOnClickListener(null);
      btnSetView = null;
      imgDownOrUpView.setOnClickListener(null);
      imgDownOrUpView = null;
      btnStartView.setOnClickListener(null);
      btnStartView = null;
      leftIvView.setOnClickListener(null);
      leftIvView = null;
      rightIvView.setOnClickListener(null);
      rightIvView = null;

      // Clearing the target last is what makes any later unbind call hit the check at the top.
      this.target = null;
    }
  }
}
