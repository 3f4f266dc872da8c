/*
 * Shows the reward payout records of one activity. initViewsAndEvents reads actId from the
 * activity's intent and calls activeAwardRecord, which shows loading and asks MainBiz for the
 * driver's records under request code 1. For code 1, onSuccess hides loading and hands the result
 * to setList. setList then shows either the RecyclerView with a new ActiveAwardLogAdapter or the
 * no-data layout.
 */
package com.driver.youe.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.BaseFragment;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.bean.ActiveAwardLogListBean;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.ui.adapter.ActiveAwardLogAdapter;
import com.github.cytetec.library.eventbus.EventCenter;
import com.zhy.autolayout.AutoLinearLayout;

public class ActiveAwardLogFragment extends BaseFragment {
    RecyclerView recyclerView;
    AutoLinearLayout llNoData;

    @Override
    protected View getLoadingTargetView() {
        return recyclerView;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_list_with_title;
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

    @Override
    public void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle(true, true, false, false, false,
                R.drawable.return_white, "奖励发放记录", -1, "", "");
        registerBack();
        // A missing extra gives actId 0, which is still sent as "0".
        int actId = getActivity().getIntent().getIntExtra("actId", 0);
        activeAwardRecord(actId);
    }

    @Override
    public void onSuccess(int what, Object result) {
        super.onSuccess(what, result);
        // Loading is hidden for every request code, before the switch picks which result to
        // handle.
        toggleShowLoading(false, null);
        switch (what) {
            // This case matches the 1 passed in activeAwardRecord; other codes are ignored once
            // loading is hidden.
            case 1:
                setList((ActiveAwardLogListBean) result);
                break;
        }
    }

    @Override
    public void onFail(int what, String result) {
        super.onFail(what, result);
        // Failures only hide loading, so the RecyclerView and no-data layout keep their earlier
        // visibility.
        toggleShowLoading(false, null);
    }

    @Override
    public void onError(int what, String error) {
        super.onError(what, error);
        toggleShowLoading(false, null);
    }

    private void activeAwardRecord(int actId) {
        toggleShowLoading(true, getString(R.string.ing_working));
        String employeeId = DriverApp.mCurrentDriver.employee_id + "";
        MainBiz.activeAwardRecord(this, ActiveAwardLogListBean.class, 1, employeeId, actId + "");
    }

    private void setList(ActiveAwardLogListBean listBean) {
        // A null bean, a null res or an empty res all count as no records.
        if (listBean == null || listBean.res == null || listBean.res.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            llNoData.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
            // A new adapter and layout manager are built on each call, replacing any that were set
            // earlier.
            ActiveAwardLogAdapter adapter = new ActiveAwardLogAdapter(mContext);
            adapter.setData(listBean.res);
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(adapter);
        }
    }
}
