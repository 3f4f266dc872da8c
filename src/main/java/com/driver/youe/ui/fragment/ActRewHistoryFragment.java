/*
 * Shows the driver's activity-award list as a history page. initViewsAndEvents builds a
 * RewardAdapter over mList, wires item clicks and starts one request through MainBiz with this
 * fragment as the callback. onSuccess appends the returned items to mList, refreshes the adapter
 * and swaps between the list and the no-data layout, while onFail and onError show an error view.
 * Tapping a row puts that ActiveBean into a bundle and opens LoginContainerActivity.
 */
package com.driver.youe.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.base.BaseFragment;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.bean.ActiveBean;
import com.driver.youe.bean.ActiveBeanList;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.ui.activity.LoginContainerActivity;
import com.driver.youe.ui.adapter.RewardAdapter;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.NetWorkUtil;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 *  历史活动列表页
 */
public class ActRewHistoryFragment extends BaseFragment {

    /**
     * These are package-private so ActRewHistoryFragment$$ViewBinder can assign them; they are
     * null before binding and after unbind.
     */
    ListView activitie_list;
    AutoLinearLayout noData;
    private RewardAdapter adapter;
    /**
     * This list is shared with the adapter through setData and is filled only by onSuccess; click
     * positions index into it.
     */
    private List<ActiveBean> mList = new ArrayList<>();

    @Override
    protected View getLoadingTargetView() {
        return activitie_list;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_activities_rewarding;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle(true, true, false, false, false,
                R.drawable.return_white, "历史活动", -1, "", "");
        registerBack();
        // The true flag differs from ActRewardFragment, which builds the same adapter with false.
        adapter = new RewardAdapter(getContext(), true);
        adapter.setData(mList);
        activitie_list.setAdapter(adapter);
        activitie_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mList, the list handed to the adapter, so the adapter's rows
                // and mList must stay in step.
                toHistoryDetPager(mList.get(position));
            }
        });
        getActiveList();
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    public void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    private void getActiveList() {
        // With no network the error view is shown and no request is sent.
        if (!NetWorkUtil.isNetWorkOK(getActivity())) {
            toggleNetworkError(true, null);
            return;
        }
        toggleShowLoading(true, getString(R.string.ing_working));
        // The driver comes from DriverApp, so a null mCurrentDriver would throw here. The id is
        // sent as a decimal string, so 1024 becomes "1024".
        int employeeId = DriverApp.mCurrentDriver.employee_id;
        MainBiz.getActivityAwardList(this, ActiveBeanList.class, 100, employeeId+"");
    }

    @Override
    public void onSuccess(int what, Object result) {
        super.onSuccess(what, result);
        toggleShowLoading(false, getString(R.string.ing_working));
        // The cast holds only while getActivityAwardList is called with ActiveBeanList.class;
        // a null res counts as no data.
        ActiveBeanList beans = (ActiveBeanList) result;
        if (beans != null && beans.res != null) {
            // Items are appended and never cleared, so mList only grows across successes.
            mList.addAll(beans.res);
        }
        adapter.notifyDataSetChanged();
        if (mList.size() == 0) {
            noData.setVisibility(View.VISIBLE);
            activitie_list.setVisibility(View.GONE);
        } else {
            noData.setVisibility(View.GONE);
            activitie_list.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFail(int what, String result) {
        // Failure and error lead to the same error view; unlike ActRewardFragment, the
        // BaseFragment handlers are not called first.
        toggleShowError(true, "数据获取失败", null);
    }

    @Override
    public void onError(int what, String error) {
        toggleShowError(true, "数据获取失败", null);
    }

    private void toHistoryDetPager(ActiveBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        // This uses the same bundle keys and key value 32 as ActRewardFragment's row tap, so both
        // lists hand over a row the same way.
        bundle.putInt("key",32);
        readyGo(LoginContainerActivity.class, bundle);
    }

}
