/*
 * Shows wallet figures for the current driver. Setup sets the title bar and requests the wallet
 * index for DriverApp.mCurrentDriver.employee_id through MainBiz. onSuccess keeps the returned
 * WalletIndexBean in bean and fills four text views from it. onFail and onError only switch the
 * loading state off. Clicks on right_tv and next_btn open LoginContainerActivity with key 18 or
 * 19, and the second needs a loaded bean whose dqye is at least 100.
 */
package com.driver.youe.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseFragment;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.bean.WalletIndexBean;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.ui.activity.LoginContainerActivity;
import com.driver.youe.utils.ToastUtil;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.NetWorkUtil;

/**
 * 我的钱包
 */
public class MyWalletFragment extends BaseFragment{

    @BindView(R.id.next_btn)
    Button nextBtn;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.mywallet_tv_yue)
    TextView mywalletTvYue;
    @BindView(R.id.mywallet_tv_benyueshouru_)
    TextView mywalletTvBenyueshouru;
    @BindView(R.id.mywallet_tv_leijishouru_)
    TextView mywalletTvLeijishouru;
    @BindView(R.id.tv_tixian_guize)
    TextView tvTixianGuize;
    @BindView(R.id.view)
    LinearLayout view;

    /**
     * Null until the first successful response, which is why toApplyTiXianPager checks it before
     * reading dqye.
     */
    private WalletIndexBean bean;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.acticity_mywallet_me;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {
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
     * Hands the LinearLayout bound from R.id.view to BaseFragment as its loading target.
     */
    @Override
    protected View getLoadingTargetView() {
        return view;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle(true,true,false,false,true, R.drawable.return_white
                ,"我的钱包",-1,"","余额明细");
        registerBack();
        initViews();
        getDriverWalletIndex();
    }

    private void getDriverWalletIndex() {
        // Without a network it shows the network error state and returns before loading starts, so
        // no request is sent.
        if(!NetWorkUtil.isNetWorkOK(getActivity())){

            toggleNetworkError(true,null);
            return;
        }
        toggleShowLoading(true,  getString(R.string.ing_working));
        int id = DriverApp.mCurrentDriver.employee_id;

        // Uses request id 0 and sends the employee id as text, so id 42 goes out as "42". The
        // reply arrives in onSuccess, onFail or onError.
        MainBiz.getDriverWalletIndex(this,WalletIndexBean.class,0,id+"");
    }

    @Override
    public void onSuccess(int requestId, Object result) {
        super.onSuccess(requestId, result);
        toggleShowLoading(false,  getString(R.string.ing_working));
        // The result is cast to WalletIndexBean and kept for later clicks. Each value is joined
        // with an empty string so setText receives its text form rather than a number.
        bean = (WalletIndexBean) result;
        mywalletTvYue.setText(bean.dqye+"");
        mywalletTvBenyueshouru.setText(bean.bysr+"");
        mywalletTvLeijishouru.setText(bean.ljsr+"");
        // The tvTixianGuize label is prefixed with a fixed caption before bean.txgz.
        tvTixianGuize.setText("提现规则："+bean.txgz);
    }

    @Override
    public void onFail(int requestId, String error) {
        super.onFail(requestId, error);
        toggleShowLoading(false, getString(R.string.ing_working));
    }

    @Override
    public void onError(int requestId, String error) {
        super.onError(requestId, error);
        toggleShowLoading(false, getString(R.string.ing_working));
    }

    private void initViews() {
        System.out.println("---------------------------");
    }

    public void toYuEMingXiPager(){

        Bundle bundle = new Bundle();
        bundle.putInt("key",18);
        // Only the bundle's key value, 18 here and 19 in toApplyTiXianPager, tells the two targets
        // apart, since both open the same activity.
        readyGo(LoginContainerActivity.class,bundle);


    }
    public void toApplyTiXianPager(){
        if(bean == null) return;
        // A dqye of 99 shows the toast and stays on this screen, while exactly 100 passes to the
        // next step.
        if(bean.dqye < 100) {
            ToastUtil.show(getActivity(),"余额不足100元,无法提现");
            return;
        }
        Bundle ondBundle = new Bundle();
        ondBundle.putInt("key",19);
        readyGo(LoginContainerActivity.class,ondBundle);
    }

    /**
     * Both views are also wired to this method by the binder's debouncing listeners, and the
     * switch picks the action by the clicked view's id.
     */
    @OnClick({
            R.id.right_tv,
            R.id.next_btn
    }) public void onClick(View view){
        switch (view.getId()){
                case R.id.next_btn:
                toApplyTiXianPager();
                break;
                case R.id.right_tv:
                toYuEMingXiPager();
                break;
        }
    }

}
