/*
 * Shows the driver's trips in three tabs backed by a ViewPager, with a right-hand label that names
 * the current trip type and opens a ChooseTripTypePop. initViewsAndEvents reads the type from
 * DriverApp.mCurrentDriver, labels the view, builds the popup, adds the tabs and attaches the
 * pager, whose fragments are created with that type and a status of 1, 2 or 3. When the popup
 * reports a choice through chooseType, the activity stores it, relabels the view and hands the
 * type, with each fragment's status, to exchangeModel. initViewsAndEvents dereferences the bound
 * views, so binding must come first.
 */
package com.driver.youe.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.base.BaseActivity;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.ui.adapter.MyFragmentPagerAdapter;
import com.driver.youe.ui.fragment.MineAllTripFragment;
import com.driver.youe.widgets.popu.ChooseTripTypePop;
import com.github.cytetec.library.base.BaseAppCompatActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class TripListActivity extends BaseActivity implements ChooseTripTypePop.ChooseTypeListener {

    @BindView(R.id.right_trip_tv)
    TextView txtRight;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    private ChooseTripTypePop chooseTripTypePop;
    /**
     * Current trip type: it starts as the driver's type and is replaced by each choice from the
     * popup.
     */
    private int model;
    /**
     * Kept as fields so updateFragment can reach the pages; each stays null until
     * setupWithViewPager runs.
     */
    private MineAllTripFragment allTripFragment;
    private MineAllTripFragment waitPayTripFragment;
    private MineAllTripFragment completedTripFragment;

    /**
     * Tab titles in page order: index 0, 1 and 2 pair with the fragments created with status 1, 2
     * and 3.
     */
    private String[] mTitles = {
            "全部订单",
            "待支付",
            "已完成"
    };

    @Override
    protected void initViewsAndEvents() {
        model = DriverApp.mCurrentDriver.driverType;
        txtRight.setText(driverType(model));
        chooseTripTypePop = new ChooseTripTypePop(mContext, model, this);
        addTabToTabLayout();
        setupWithViewPager();
    }

    /**
     * TabLayout.setupWithViewPager later rebuilds the tabs from the adapter's titles, so these
     * tabs are replaced by ones carrying the same text.
     */
    private void addTabToTabLayout() {
        for (String title : mTitles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
    }

    private void setupWithViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        // The second argument is the page's status, and updateFragment passes the same number back
        // for each page.
        allTripFragment = MineAllTripFragment.newInstance(DriverApp.mCurrentDriver.driverType,1);
        waitPayTripFragment = MineAllTripFragment.newInstance(DriverApp.mCurrentDriver.driverType,2);
        completedTripFragment = MineAllTripFragment.newInstance(DriverApp.mCurrentDriver.driverType,3);
        fragments.add(allTripFragment);
        fragments.add(waitPayTripFragment);
        fragments.add(completedTripFragment);
        MyFragmentPagerAdapter pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addTitlesAndFragments(mTitles, fragments);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // A limit of 3 covers every other page of the three, so all fragments stay alive and
        // exchangeModel reaches live instances.
        viewPager.setOffscreenPageLimit(3);
    }

    /**
     * The left icon closes the screen and the right label opens the type popup; any other id falls
     * through and does nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_trip_iv:
                finish();
                break;
            case R.id.right_trip_tv:
                showTypePop();
                break;
        }
    }

    private void showTypePop() {
        chooseTripTypePop.show(txtRight);
    }

    /**
     * Each page is refreshed with the new type and its own status 1, 2 or 3; the null checks skip
     * pages that have not been created yet.
     */
    private void updateFragment(int model) {
        if (allTripFragment != null) {
            allTripFragment.exchangeModel(model,1);
        }
        if (waitPayTripFragment != null) {
            waitPayTripFragment.exchangeModel(model,2);
        }
        if (completedTripFragment != null) {
            completedTripFragment.exchangeModel(model,3);
        }
    }

    @Override
    public void chooseType(int type) {
        this.model = type;
        txtRight.setText(driverType(type));
        updateFragment(type);
    }

    /**
     * 根据类型显示身份名称
     */
    private String driverType(int type) {
        // Types other than 1, 2 and 5 give an empty string, so type 3, for example, leaves the
        // label blank.
        switch (type) {
            case 1:
                return "城际专线";
            case 2:
                return "市内出行";
            case 5:
                return "接送机";
            default:
                return "";
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_trip;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }
}
