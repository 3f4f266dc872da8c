/*
 * Lets the user make selections on three per-day list pages (today, tomorrow and the day after)
 * and submit them. initViewsAndEvents reads a ListenInfoBean from the hosting activity's intent,
 * fills the route labels and the special-order toggle, and then builds three dated tabs and three
 * ClassesListFragment pages that share that bean. Saving joins each page's selected values, sends
 * them with the toggle state through MainBiz, and closes the activity on success. snOrderState is
 * shared by the initial load, the toggle click and the save request.
 */
package com.driver.youe.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseFragment;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.bean.ListenInfoBean;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.ui.adapter.MyFragmentPagerAdapter;
import com.driver.youe.widgets.LoadDialog;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.TLog;
import com.google.android.material.tabs.TabLayout;
import com.http_okhttp.ARequestCallback;
import com.http_okhttp.bean.BaseBean;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.DateUtil;

public class ListenerClassesFragment extends BaseFragment {

    @BindView(R.id.txt_start_address)
    TextView txtStartAddress;
    @BindView(R.id.txt_end_address)
    TextView txtEndAddress;
    @BindView(R.id.rl_special_order_setting)
    AutoRelativeLayout rlOrderSetting;
    @BindView(R.id.iv_special_order_setting)
    ImageView ivOrderSetting;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Holds the three date labels. addTabToTabLayout fills them, and setupWithViewPager reuses
     * them as page titles, so addTabToTabLayout must run first.
     */
    private String[] mTitles = new String[3];

    private ListenInfoBean listenInfoBean;
    private ClassesListFragment classesFragment1, classesFragment2, classesFragment3;

    /**
     * The value 1 shows the open icon and any other value shows the closed icon. It defaults to 0
     * when the bean is missing and is sent as its decimal text on save.
     */
    private int snOrderState;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_classes;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle(true, true, false,
                false, true, R.drawable.return_white,
                "报班设置", -1, "",
                "保存");
        registerBack();
        // When the intent has no extras, the labels and toggle keep their layout defaults and
        // listenInfoBean stays null, which later makes save do nothing.
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            listenInfoBean = (ListenInfoBean) bundle.getSerializable("ListenInfoBean");
            txtStartAddress.setText(listenInfoBean != null ? listenInfoBean.getUp_region() : "");
            txtEndAddress.setText(listenInfoBean != null ? listenInfoBean.getDown_region() : "");
            rlOrderSetting.setVisibility(listenInfoBean != null && listenInfoBean.getShowSnOrder() == 1 ? View.VISIBLE : View.GONE);
            snOrderState = listenInfoBean != null ? listenInfoBean.getSnOrderState() : 0;
            ivOrderSetting.setImageResource(snOrderState == 1 ? R.mipmap.icon_check_open : R.mipmap.icon_check_close);
        }
        addTabToTabLayout();
        setupWithViewPager();
    }

    private void addTabToTabLayout() {
        Date date = new Date(System.currentTimeMillis());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // MONTH is zero-based, and the int addition runs before the string concatenation. On 5
        // March this gives 2 + 1 = 3, followed by the month marker and the day 5.
        String time1 = calendar.get(Calendar.MONTH) + 1 + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "号";
        // On a lenient Calendar, advancing DAY_OF_YEAR rolls past month and year ends, so 31
        // December becomes 1 January of the next year. This keeps the second and third labels
        // valid dates.
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + 1);
        String time2 = calendar.get(Calendar.MONTH) + 1 + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "号";

        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + 1);
        String time3 = calendar.get(Calendar.MONTH) + 1 + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "号";

        mTitles[0] = time1;
        mTitles[1] = time2;
        mTitles[2] = time3;
        for (int i = 0; i < mTitles.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(mTitles[i]));
        }
    }

    private void setupWithViewPager() {
        // Page numbers 1 to 3 are passed with the shared bean, in the same order as the tab
        // labels.
        classesFragment1 = ClassesListFragment.newInstance(listenInfoBean, 1);
        classesFragment2 = ClassesListFragment.newInstance(listenInfoBean, 2);
        classesFragment3 = ClassesListFragment.newInstance(listenInfoBean, 3);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(classesFragment1);
        fragments.add(classesFragment2);
        fragments.add(classesFragment3);
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        adapter.addTitlesAndFragments(mTitles, fragments);
        viewpager.setAdapter(adapter);
        // This call rebuilds the tabs from the adapter's page titles, which are the same mTitles
        // values.
        tabLayout.setupWithViewPager(viewpager);
        // A limit of 3 keeps every page alive off screen, so all three fragments still hold their
        // selections when save reads them.
        viewpager.setOffscreenPageLimit(3);
    }

    @OnClick({R.id.right_tv, R.id.iv_special_order_setting})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_tv:
                TLog.d("classes", "today=" + classesFragment1.getSelectedData().toString() + ",size=" + classesFragment1.getSelectedData().size() +
                        "；tomar=" + classesFragment2.getSelectedData().toString() + ",size=" + classesFragment2.getSelectedData().size() +
                        "；toAfter=" + classesFragment3.getSelectedData().toString() + ",size=" + classesFragment3.getSelectedData().size());
                listenSet();
                break;
            case R.id.iv_special_order_setting:
                // Flips between 0 and 1, and any other stored value becomes 1. Only the local
                // state and the icon change here; the server sees the value on save.
                snOrderState = snOrderState == 0 ? 1 : 0;
                ivOrderSetting.setImageResource(snOrderState == 1 ? R.mipmap.icon_check_open : R.mipmap.icon_check_close);
                break;
            default:
                break;
        }
    }

    private void listenSet() {
        // Without the bean there is no id or interval to send, so save is ignored and no loading
        // dialog appears.
        if (listenInfoBean == null) {
            return;
        }
        LoadDialog.show(mContext);
        String today = "";
        String tomar = "";
        String toAfter = "";
        // Joins the selected values with semicolons in the map's key iteration order. For example,
        // values A and B give A;B, and an empty selection gives an empty string.
        for (int key : classesFragment1.getSelectedData().keySet()) {
            today += (TextUtils.isEmpty(today) ? "" : ";") + classesFragment1.getSelectedData().get(key);
        }
        for (int key : classesFragment2.getSelectedData().keySet()) {
            tomar += (TextUtils.isEmpty(tomar) ? "" : ";") + classesFragment2.getSelectedData().get(key);
        }
        for (int key : classesFragment3.getSelectedData().keySet()) {
            toAfter += (TextUtils.isEmpty(toAfter) ? "" : ";") + classesFragment3.getSelectedData().get(key);
        }
        ARequestCallback requestCallback = new ARequestCallback() {
            @Override
            public void onSuccess(int requestCode, Object obj) {
                // Each callback path dismisses the loading dialog shown above. Success also closes
                // the hosting activity, failure shows the returned message, and error only hides
                // the dialog.
                LoadDialog.dismiss(mContext);
                getActivity().finish();
            }

            @Override
            public void onFail(int requestCode, String msg) {
                LoadDialog.dismiss(mContext);
                tip(msg);
            }

            @Override
            public void onError(int requestCode, String error) {
                LoadDialog.dismiss(mContext);
            }
        };
        String driverId = DriverApp.mCurrentDriver.employee_id + "";
        // The date is taken at save time, not when the tab labels were built.
        String date = DateUtil.format(new Date(System.currentTimeMillis()), "yyyy-MM-dd");
        String interval = listenInfoBean.getDriver_interval() + "";
        String id = listenInfoBean.getId() + "";
        MainBiz.interCityListenSet(requestCallback, BaseBean.class, 111, driverId, date, today, tomar, toAfter, interval, id, snOrderState + "");
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    /**
     * Returns null for the loading target and opts out of event bus registration; the visibility
     * hooks and the event handler are left empty.
     */
    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {

    }
}
