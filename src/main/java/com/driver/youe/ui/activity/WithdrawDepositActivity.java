/*
 * Withdrawal screen that shows withdrawal-method fragments in tabs over a ViewPager and asks
 * whether the driver may withdraw. initViewsAndEvents sets the title and back action, reads the
 * cash amount from the intent, and builds the tabs and pager with fragments created from that
 * amount. It then calls MainBiz.isAbleWithdraw. The parsed answer is kept in ableWithdrawBean,
 * readable through getAbleWithdrawBean, and is also posted on the default EventBus under code
 * 1054.
 */
package com.driver.youe.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.base.BaseActivity;
import com.driver.youe.R;
import com.driver.youe.bean.AbleWithdrawBean;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.ui.adapter.MyFragmentPagerAdapter;
import com.driver.youe.ui.fragment.WithdrawDepositAliFragment;
import com.driver.youe.ui.fragment.WithdrawDepositFragment;
import com.driver.youe.ui.fragment.WithdrawDepositWeChatFragment;
import com.driver.youe.widgets.LoadDialog;
import com.github.cytetec.library.base.BaseAppCompatActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class WithdrawDepositActivity extends BaseActivity {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    /**
     * Order matters: the first title pairs with withdrawDepositFragment and the second with
     * aliFragment, the order in which setupWithViewPager adds them.
     */
    private String[] mTitles = {
            "银行卡",
            "支付宝"
    };
    private WithdrawDepositFragment withdrawDepositFragment;
    private WithdrawDepositAliFragment aliFragment;
    /**
     * Amount from the "Cashout" extra, or 0.00 when the extra is absent; each fragment receives
     * this same value through newInstance.
     */
    private Double cashout;
    private WithdrawDepositWeChatFragment weChatFragment;

    @Override
    protected void initViewsAndEvents() {
        initTitle(true, true, false, false, false, R.drawable.return_white, "提现", -1, "", "");
        registBack();
        cashout = getIntent().getDoubleExtra("Cashout", 0.00);
        addTabToTabLayout();
        // The fragments are built before the request starts, so they exist by the time its event
        // is posted.
        setupWithViewPager();
        isAbleWithdraw();
    }

    private void addTabToTabLayout() {
        for (String title : mTitles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
    }

    private void setupWithViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        withdrawDepositFragment = WithdrawDepositFragment.newInstance(cashout);
        weChatFragment = WithdrawDepositWeChatFragment.newInstance(cashout);
        aliFragment = WithdrawDepositAliFragment.newInstance(cashout);
        fragments.add(withdrawDepositFragment);
        fragments.add(aliFragment);
        // The adapter pairs titles with fragments, which TabLayout.setupWithViewPager then uses to
        // rebuild the tabs added above.
        MyFragmentPagerAdapter pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addTitlesAndFragments(mTitles, fragments);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setOffscreenPageLimit(3);
    }

    /**
     * Stays null until a response is parsed, and remains null if the request fails, so callers of
     * getAbleWithdrawBean must handle null.
     */
    private AbleWithdrawBean ableWithdrawBean;

    public AbleWithdrawBean getAbleWithdrawBean() {
        return ableWithdrawBean;
    }

    private void isAbleWithdraw() {
        // Both callbacks dismiss this dialog, so it closes whether the request fails or succeeds.
        LoadDialog.show(mContext);
        MainBiz.isAbleWithdraw(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LoadDialog.dismiss(mContext);
            }

            @Override
            public void onResponse(String response, int id) {
                LoadDialog.dismiss(mContext);
                // The field is assigned before the post, so a subscriber that calls
                // getAbleWithdrawBean sees the same object the event carries.
                ableWithdrawBean = new Gson().fromJson(response, AbleWithdrawBean.class);
                // Subscribers tell this event apart by its code, 1054.
                EventBus.getDefault().post(new EventCenter<AbleWithdrawBean>(1054, ableWithdrawBean));
            }
        });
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
        return R.layout.layout_tab_view_pager;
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
