/*
 * Binds views from MainActivity's layout into the activity's fields and sends clicks on 24 views
 * to the activity's single onClick(View) handler, then reverses all of it on unbind. bind only
 * creates an InnerUnbinder. Its constructor does every lookup through the Finder against the given
 * source and keeps each clickable view in a private field. unbind must run once per bind: it nulls
 * the 40 view fields on the activity, detaches every listener, and throws if called a second time.
 */
package com.driver.youe.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Stateless, so a single instance can serve any number of bind calls. Each call returns a fresh
 * unbinder that owns the bindings it made, so every successful bind needs its own unbind.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The source is what the Finder searches by id. All lookups and listener wiring finish inside
    // the constructor, so by the time bind returns, the activity's fields are set or bind has
    // already failed.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target plus one private reference per clickable view. unbind needs these to detach
   * listeners, and for the 14 clickable views with no activity field they are the only lasting
   * reference.
   */
  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind succeeds. unbind uses null here to mean the bindings
     * are already cleared.
     */
    protected T target;

    /**
     * Kept apart from the activity's own field for the same view. unbind nulls the activity fields
     * first and can still reach this view afterwards to clear its listener.
     */
    private View btnStartView;

    private View btnStopView;

    private View chezhujiamengView;

    private View classesQueueClickView;

    private View imgAwardView;

    private View imgTransferPoolView;

    private View llTagMsgView;

    private View btnListenSetView;

    private View btnListenModelView;

    private View navQrCodeView;

    private View leftIvView;

    private View rightIvView;

    private View txtCreateOrderView;

    private View txtPaymentOtherView;

    private View headContainerView;

    private View navXinchengView;

    private View navQianbaoView;

    private View navCarView;

    private View navYaoqingView;

    private View navKefuView;

    private View navSettingView;

    private View navExamineView;

    private View returnDrawerCloseView;

    private View ivMsgCloseView;

    /**
     * Each findRequired call fails when its id is missing from the source, so a layout that lacks
     * any of these ids fails at bind time rather than at first use. The quoted string names the
     * field or method in that failure.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      // Stored only for unbind. The click listeners below use the final constructor parameter
      // directly.
      this.target = target;

      // Finds and casts in one step. A view whose class does not fit the declared type, for
      // example a non-DrawerLayout under drawer_layout, fails here with the field name in the
      // message.
      target.mDrawerLayout = finder.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
      target.nav_view = finder.findRequiredViewAsType(source, R.id.nav_view, "field 'nav_view'", LinearLayout.class);
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'txtTitle'", TextView.class);
      target.unReadTxtNum = finder.findRequiredViewAsType(source, R.id.right_txt_num, "field 'unReadTxtNum'", TextView.class);
      target.tvShouRu = finder.findRequiredViewAsType(source, R.id.tv_shouru, "field 'tvShouRu'", TextView.class);
      target.tvJieDan = finder.findRequiredViewAsType(source, R.id.tv_jiedan, "field 'tvJieDan'", TextView.class);
      target.tvZaiXian = finder.findRequiredViewAsType(source, R.id.tv_zaixian, "field 'tvZaiXian'", TextView.class);
      View btnStartClickView;
      // A view that needs both a field and a listener is first found untyped. The same instance
      // can then be cast into the field, remembered for unbind and wired for clicks.
      btnStartClickView = finder.findRequiredView(source, R.id.btn_start, "field 'btn_start' and method 'onClick'");
      // castView's result type is inferred from the activity field it is assigned to, so changing
      // that field's declared type changes the check done here.
      target.btn_start = finder.castView(btnStartClickView, R.id.btn_start, "field 'btn_start'");
      btnStartView = btnStartClickView;
      // The debouncing listener filters rapid repeated taps before they reach doClick. The
      // filtering applies across all bound views, not per view.
      btnStartClickView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          // Every clickable view forwards to the same activity method, and the clicked View is its
          // only way to tell them apart. The call goes through the captured parameter, not
          // this.target, so nulling the field in unbind does not cut it off. Removing the listener
          // is what stops it.
          target.onClick(clicked);
        }
      });
      target.btn_start_listening = finder.findRequiredViewAsType(source, R.id.btn_start_listening, "field 'btn_start_listening'", ImageView.class);
      target.rlListener = finder.findRequiredViewAsType(source, R.id.rl_listening, "field 'rlListener'", RelativeLayout.class);
      View btnStopClickView;
      btnStopClickView = finder.findRequiredView(source, R.id.btn_stop, "field 'btn_stop' and method 'onClick'");
      target.btn_stop = finder.castView(btnStopClickView, R.id.btn_stop, "field 'btn_stop'");
      btnStopView = btnStopClickView;
      btnStopClickView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      View chezhujiamengClickView;
      // The id chezhujiameng feeds the field btn_chezhujiameng. Ids and field names do not always
      // match here, so trace a view by its R.id.
      chezhujiamengClickView = finder.findRequiredView(source, R.id.chezhujiameng, "field 'btn_chezhujiameng' and method 'onClick'");
      target.btn_chezhujiameng = finder.castView(chezhujiamengClickView, R.id.chezhujiameng, "field 'btn_chezhujiameng'");
      chezhujiamengView = chezhujiamengClickView;
      chezhujiamengClickView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      target.hasOrder = finder.findRequiredViewAsType(source, R.id.has_order, "field 'hasOrder'", AutoRelativeLayout.class);
      target.notingOrder = finder.findRequiredViewAsType(source, R.id.noting_order, "field 'notingOrder'", TextView.class);
      // Both recycler fields use XRecyclerView from an outside library, so swapping the widget in
      // the layout also means changing the class passed here and the fields' declared types.
      target.mRecycler = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycler'", XRecyclerView.class);
      target.spellRecycler = finder.findRequiredViewAsType(source, R.id.spell_recycler, "field 'spellRecycler'", XRecyclerView.class);
      target.chezhu = finder.findRequiredViewAsType(source, R.id.chezhu, "field 'chezhu'", AutoRelativeLayout.class);
      target.mainBottom = finder.findRequiredViewAsType(source, R.id.main_bottom, "field 'mainBottom'", AutoRelativeLayout.class);
      View classesQueueClick;
      // The local variable is named classesQueueClick while the kept field is
      // classesQueueClickView. The two names differ only in that suffix, so edit them together.
      classesQueueClick = finder.findRequiredView(source, R.id.classes_queue_view, "field 'classesQueueView' and method 'onClick'");
      target.classesQueueView = finder.castView(classesQueueClick, R.id.classes_queue_view, "field 'classesQueueView'");
      classesQueueClickView = classesQueueClick;
      classesQueueClick.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      target.mTxtClassesTime = finder.findRequiredViewAsType(source, R.id.txt_classes_time, "field 'mTxtClassesTime'", TextView.class);
      target.mTxtClassesNum = finder.findRequiredViewAsType(source, R.id.txt_classes_num, "field 'mTxtClassesNum'", TextView.class);
      target.queueView = finder.findRequiredViewAsType(source, R.id.queueView, "field 'queueView'", RelativeLayout.class);
      target.txtTransferType = finder.findRequiredViewAsType(source, R.id.txtTransferType, "field 'txtTransferType'", TextView.class);
      target.tv_queue_num = finder.findRequiredViewAsType(source, R.id.tv_queue_num, "field 'tv_queue_num'", TextView.class);
      target.llCreateOrderView = finder.findRequiredViewAsType(source, R.id.ll_create_order_view, "field 'llCreateOrderView'", AutoLinearLayout.class);
      View imgAwardClick;
      imgAwardClick = finder.findRequiredView(source, R.id.img_award, "field 'imgAward' and method 'onClick'");
      target.imgAward = finder.castView(imgAwardClick, R.id.img_award, "field 'imgAward'");
      imgAwardView = imgAwardClick;
      imgAwardClick.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      View imgTransferPoolClick;
      imgTransferPoolClick = finder.findRequiredView(source, R.id.img_transfer_pool, "field 'imgTransferPool' and method 'onClick'");
      target.imgTransferPool = finder.castView(imgTransferPoolClick, R.id.img_transfer_pool, "field 'imgTransferPool'");
      imgTransferPoolView = imgTransferPoolClick;
      imgTransferPoolClick.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      target.llTagAward = finder.findRequiredViewAsType(source, R.id.ll_tag_award, "field 'llTagAward'", LinearLayout.class);
      target.mainActivePager = finder.findRequiredViewAsType(source, R.id.main_active_page, "field 'mainActivePager'", ViewPager.class);
      target.mainPagerPoint = finder.findRequiredViewAsType(source, R.id.main_active_page_point, "field 'mainPagerPoint'", LinearLayout.class);
      View llTagMsgClick;
      llTagMsgClick = finder.findRequiredView(source, R.id.ll_tag_msg, "field 'llTagMsg' and method 'onClick'");
      target.llTagMsg = finder.castView(llTagMsgClick, R.id.ll_tag_msg, "field 'llTagMsg'");
      llTagMsgView = llTagMsgClick;
      llTagMsgClick.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      target.txtMsgTitle = finder.findRequiredViewAsType(source, R.id.txt_msg_title, "field 'txtMsgTitle'", TextView.class);
      target.txtMsgContent = finder.findRequiredViewAsType(source, R.id.txt_msg_content, "field 'txtMsgContent'", TextView.class);
      View btnListenSetClick;
      // The id btn_listen_set binds to the field btnClasses, and btn_listen_model below binds to
      // btnModel. Search by id rather than by field name when following these.
      btnListenSetClick = finder.findRequiredView(source, R.id.btn_listen_set, "field 'btnClasses' and method 'onClick'");
      target.btnClasses = finder.castView(btnListenSetClick, R.id.btn_listen_set, "field 'btnClasses'");
      btnListenSetView = btnListenSetClick;
      btnListenSetClick.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      View btnListenModelClick;
      btnListenModelClick = finder.findRequiredView(source, R.id.btn_listen_model, "field 'btnModel' and method 'onClick'");
      target.btnModel = finder.castView(btnListenModelClick, R.id.btn_listen_model, "field 'btnModel'");
      btnListenModelView = btnListenModelClick;
      btnListenModelClick.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      target.imgHeader = finder.findRequiredViewAsType(source, R.id.nav_head_icon, "field 'imgHeader'", ImageView.class);
      target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'mTvName'", TextView.class);
      target.mTvPlateNum = finder.findRequiredViewAsType(source, R.id.tv_plate_num, "field 'mTvPlateNum'", TextView.class);
      View navQrCodeClick;
      // The id nav_qr_code fills the field dispatView and is also one of the click sources.
      // Renaming either side means changing both the id and the quoted description.
      navQrCodeClick = finder.findRequiredView(source, R.id.nav_qr_code, "field 'dispatView' and method 'onClick'");
      target.dispatView = finder.castView(navQrCodeClick, R.id.nav_qr_code, "field 'dispatView'");
      navQrCodeView = navQrCodeClick;
      navQrCodeClick.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      target.txtMainTest = finder.findRequiredViewAsType(source, R.id.txtMainTest, "field 'txtMainTest'", TextView.class);

      // From here on, each view only gets a click listener and has no field on the activity. The
      // one local variable is reused for each lookup, so the private field assigned right after
      // each lookup is what keeps the view reachable.
      View view;
      // The description names only the method, since no field is involved. A missing left_iv still
      // fails the whole bind.
      view = finder.findRequiredView(source, R.id.left_iv, "method 'onClick'");
      leftIvView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });

      view = finder.findRequiredView(source, R.id.right_iv, "method 'onClick'");
      rightIvView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });

      // txt_create_order shows the pattern for adding a clickable view without a field: look it
      // up, store it in a new private field, attach the forwarding listener, and add the matching
      // clear step in unbind.
      view = finder.findRequiredView(source, R.id.txt_create_order, "method 'onClick'");
      txtCreateOrderView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });

      view = finder.findRequiredView(source, R.id.txt_payment_other, "method 'onClick'");
      txtPaymentOtherView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });

      view = finder.findRequiredView(source, R.id.head_view, "method 'onClick'");
      headContainerView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });

      view = finder.findRequiredView(source, R.id.nav_xincheng, "method 'onClick'");
      navXinchengView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });

      view = finder.findRequiredView(source, R.id.nav_qianbao, "method 'onClick'");
      navQianbaoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });

      view = finder.findRequiredView(source, R.id.nav_car, "method 'onClick'");
      navCarView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });

      view = finder.findRequiredView(source, R.id.nav_yaoqing, "method 'onClick'");
      navYaoqingView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });

      view = finder.findRequiredView(source, R.id.nav_kefu, "method 'onClick'");
      navKefuView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });

      view = finder.findRequiredView(source, R.id.nav_setting, "method 'onClick'");
      navSettingView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });

      view = finder.findRequiredView(source, R.id.nav_examine, "method 'onClick'");
      navExamineView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });

      view = finder.findRequiredView(source, R.id.return_drawer_close, "method 'onClick'");
      returnDrawerCloseView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });

      // Last lookup in the constructor. If any earlier lookup fails, the constructor never
      // finishes and no unbinder comes back from bind.
      view = finder.findRequiredView(source, R.id.iv_msg_close, "method 'onClick'");
      ivMsgCloseView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    }

    @Override
    public void unbind() {
      // Copied into a local so the null check and all later writes use one value.
      T target = this.target;
      // A second unbind throws IllegalStateException, so callers must pair each bind with exactly
      // one unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulls the 40 activity fields that the constructor filled, in the same order. Afterwards
      // the activity holds no views, and any code reading these fields gets null.
      target.mDrawerLayout = null;
      target.nav_view = null;
      target.txtTitle = null;
      target.unReadTxtNum = null;
      target.tvShouRu = null;
      target.tvJieDan = null;
      target.tvZaiXian = null;
      target.btn_start = null;
      target.btn_start_listening = null;
      target.rlListener = null;
      target.btn_stop = null;
      target.btn_chezhujiameng = null;
      target.hasOrder = null;
      target.notingOrder = null;
      target.mRecycler = null;
      target.spellRecycler = null;
      target.chezhu = null;
      target.mainBottom = null;
      target.classesQueueView = null;
      target.mTxtClassesTime = null;
      target.mTxtClassesNum = null;
      target.queueView = null;
      target.txtTransferType = null;
      target.tv_queue_num = null;
      target.llCreateOrderView = null;
      target.imgAward = null;
      target.imgTransferPool = null;
      target.llTagAward = null;
      target.mainActivePager = null;
      target.mainPagerPoint = null;
      target.llTagMsg = null;
      target.txtMsgTitle = null;
      target.txtMsgContent = null;
      target.btnClasses = null;
      target.btnModel = null;
      target.imgHeader = null;
      target.mTvName = null;
      target.mTvPlateNum = null;
      target.dispatView = null;
      target.txtMainTest = null;

      // Each listener holds the activity. Setting it to null removes the path from the view tree
      // back to the activity, and dropping the private reference lets this unbinder release the
      // view.
      btnStartView.setOnClickListener(null);
      btnStartView = null;
      btnStopView.setOnClickListener(null);
      btnStopView = null;
      chezhujiamengView.setOnClickListener(null);
      chezhujiamengView = null;
      classesQueueClickView.setOnClickListener(null);
      classesQueueClickView = null;
      imgAwardView.setOnClickListener(null);
      imgAwardView = null;
      imgTransferPoolView.setOnClickListener(null);
      imgTransferPoolView = null;
      llTagMsgView.setOnClickListener(null);
      llTagMsgView = null;
      btnListenSetView.setOnClickListener(null);
      btnListenSetView = null;
      btnListenModelView.setOnClickListener(null);
      btnListenModelView = null;
      navQrCodeView.setOnClickListener(null);
      navQrCodeView = null;
      // The 14 field-less views are cleared the same way. Their private fields were the only way
      // to reach them after bind.
      leftIvView.setOnClickListener(null);
      leftIvView = null;
      rightIvView.setOnClickListener(null);
      rightIvView = null;
      txtCreateOrderView.setOnClickListener(null);
      txtCreateOrderView = null;
      txtPaymentOtherView.setOnClickListener(null);
      txtPaymentOtherView = null;
      headContainerView.setOnClickListener(null);
      headContainerView = null;
      navXinchengView.setOnClickListener(null);
      navXinchengView = null;
      navQianbaoView.setOnClickListener(null);
      navQianbaoView = null;
      navCarView.setOnClickListener(null);
      navCarView = null;
      navYaoqingView.setOnClickListener(null);
      navYaoqingView = null;
      navKefuView.setOnClickListener(null);
      navKefuView = null;
      navSettingView.setOnClickListener(null);
      navSettingView = null;
      navExamineView.setOnClickListener(null);
      navExamineView = null;
      returnDrawerCloseView.setOnClickListener(null);
      returnDrawerCloseView = null;
      // Must run before this.target is cleared. If any earlier setOnClickListener call threw,
      // target would stay set and a later unbind would retry instead of throwing.
      ivMsgCloseView.setOnClickListener(null);
      ivMsgCloseView = null;

      // Cleared last. This is the value the check at the start of unbind tests to reject a second
      // call.
      this.target = null;
    }
  }
}
