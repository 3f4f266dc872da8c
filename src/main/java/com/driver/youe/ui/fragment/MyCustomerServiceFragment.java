/*
 * Customer-service screen with three rows: order problems, a hotline dialog and a help web page.
 * Setup hides the order row for driverType 2 and starts two requests with different request codes.
 * onSuccess uses the code to tell them apart and caches the help link in url and the system info
 * in bean. The click handlers read these cached values and fall back to defaults when a response
 * has not arrived yet. Only the system-info request checks the network and shows loading.
 */
package com.driver.youe.ui.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseFragment;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.bean.ListInBetailBeanList;
import com.driver.youe.bean.SystemInfoBean;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.ui.activity.BaseWebActivity;
import com.driver.youe.ui.activity.LoginContainerActivity;
import com.driver.youe.utils.DriverUtils;
import com.driver.youe.widgets.dialog.CustomerPhoneDialog;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.NetWorkUtil;
import com.zhy.autolayout.AutoLinearLayout;

public class MyCustomerServiceFragment extends BaseFragment {
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_call_center;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return view;
    }

    @Override
    protected void initViewsAndEvents() {

        initTitle(true, true, false, false, false, R.drawable.return_white, getString(R.string.call_center), -1, "", "");
        registerBack();
        // GONE removes the order-problem row and its space for drivers of type 2. Every other type
        // sees it.
        if (DriverApp.mCurrentDriver.driverType == 2) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
        }
        // Both requests start at once. The first success of either one hides the loading
        // indicator, even if the other is still pending.
        getSystemInfo();
        getListInDetail();
    }

    private void getListInDetail() {
        // Request code 1000 lets onSuccess recognise this response as the list. It is sent without
        // a network check or a loading indicator.
        MainBiz.getListInDetail(this, ListInBetailBeanList.class, 1000, "8");
    }


    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @BindView(R.id.view)
    View view;
    @BindView(R.id.layout_o_order)
    AutoLinearLayout layout;

    //得到systeminfo的数据
    private void getSystemInfo() {
        if (!NetWorkUtil.isNetWorkOK(getActivity())) {
            toggleNetworkError(true, null);
            return;
        }
        toggleShowLoading(true, getString(R.string.ing_working));
        MainBiz.getSystemInfo(this, SystemInfoBean.class, 100);
    }

    @Override
    public void onFail(int requestCode, String errorMessage) {
        super.onFail(requestCode, errorMessage);
        toggleShowLoading(false, getString(R.string.ing_working));
    }

    @Override
    public void onError(int requestCode, String errorMessage) {
        super.onError(requestCode, errorMessage);
        toggleShowLoading(false, getString(R.string.ing_working));
    }

    /**
     * Both stay null until their responses arrive, or for good if a request fails. The click
     * handlers check for null before using them.
     */
    private SystemInfoBean bean;
    private String url;

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        toggleShowLoading(false, getString(R.string.ing_working));
        // Any code other than 1000, including the system-info code 100, is cast to SystemInfoBean.
        if (requestCode == 1000) {
            ListInBetailBeanList list = (ListInBetailBeanList) result;
            if (list.res != null && !list.res.isEmpty()) {
                // Only the first entry's page link is used. A null or empty list leaves url
                // unchanged, so the help page uses its fallback.
                url = list.res.get(0).getPageLink();
            }
        } else {
            bean = (SystemInfoBean) result;
        }
    }

    @OnClick({R.id.layout_o_order, R.id.layout_c_number, R.id.layout_h_help})
    public void OnClick(View v) {
        if (DriverUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.layout_o_order:
                toOrderProblem();
                break;
            case R.id.layout_c_number:
                toCustomerPhone();
                break;
            case R.id.layout_h_help:
                tousehelp();
                break;
        }
    }

    //跳转用车帮助界面
    private void tousehelp() {

        Bundle extra = new Bundle();
        extra.putString("BUNDLE_KEY_TITLE", "使用指南");
        // The fixed fallback address is used when the list response has not set url.
        extra.putString("BUNDLE_KEY_URL", url == null ? "https://driver-help.example/driverHelp/Driver.html" : url);
        readyGo(BaseWebActivity.class, extra);
    }

    //打开客服电话
    private void toCustomerPhone() {
        // The dialog receives the hotline number, or "" when bean or its driverService is missing.
        CustomerPhoneDialog dialog = new CustomerPhoneDialog(getActivity(), R.style.CustomerPhoneDialog, bean != null && bean.driverService != null ? bean.driverService : "");
        dialog.show();
        if (bean != null) {
            // The text is replaced only when bean exists. A bean with no driverService shows the
            // fixed fallback text instead. If bean is null, the dialog keeps whatever its
            // constructor set.
            dialog.getTextView().setText(bean.driverService != null ? bean.driverService : "010-0000-00");
        }
    }

    //跳转订单问题
    private void toOrderProblem() {
        Bundle extra = new Bundle();
        // The extra value 35 goes to LoginContainerActivity under "key".
        extra.putInt("key", 35);
        readyGo(LoginContainerActivity.class, extra);
    }
}
