/*
 * Shows the current activity-award list with a history link in the title bar. initViewsAndEvents
 * sets up the title and back action, then initListView attaches a RewardAdapter over mList and
 * requests the list through MainBiz with this fragment as the callback. onSuccess appends the
 * results and swaps between the list and the no-data layout. A row tap opens
 * LoginContainerActivity with the chosen ActiveBean, and the bound onClick opens it with another
 * key value and no bean; both are guarded by DriverUtils.isFastClick.
 */
package com.driver.youe.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.base.BaseFragment;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.bean.ActiveBean;
import com.driver.youe.bean.ActiveBeanList;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.ui.activity.LoginContainerActivity;
import com.driver.youe.ui.adapter.RewardAdapter;
import com.driver.youe.utils.DriverUtils;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.NetWorkUtil;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @类的用途描述: 活动奖励
 */
public class ActRewardFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * These are assigned by ActRewardFragment$$ViewBinder, so they stay package-private.
     */
    ListView activitieList;
    AutoLinearLayout noData;
    private RewardAdapter adapter;
    private List<ActiveBean> mList = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;

    @Override
    protected View getLoadingTargetView() {
        return activitieList;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_activities_rewarding;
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

    @Override
    protected void initViewsAndEvents() {
        // This passes true in the fifth flag and a right-hand label, where the history page passes
        // false and empty text.
        initTitle(true, true, false, false, true,
                R.drawable.return_white, "活动奖励", -1, "", "历史活动");
        registerBack();
        initListView();
    }

    private void initListView() {
        adapter = new RewardAdapter(getContext(), false);
        adapter.setData(mList);
        activitieList.setAdapter(adapter);
        activitieList.setOnItemClickListener(this);
        // The request starts only after the adapter is attached, so onSuccess has an adapter to
        // refresh.
        getActiveList();
    }

    private void getActiveList() {
        if (!NetWorkUtil.isNetWorkOK(getActivity())) {
            toggleNetworkError(true, null);
            return;
        }
        toggleShowLoading(true, getString(R.string.ing_working));
        // A null DriverApp.mCurrentDriver would throw here. The id is sent as a string, so 57
        // becomes "57".
        int employeeId = DriverApp.mCurrentDriver.employee_id;
        MainBiz.getActivityAwardList(this, ActiveBeanList.class, 100, employeeId+"");
    }

    @Override
    public void onSuccess(int what, Object result) {
        super.onSuccess(what, result);
        toggleShowLoading(false, getString(R.string.ing_working));
        ActiveBeanList beans = (ActiveBeanList) result;
        if (beans != null && beans.res != null) {
            // Results are appended and never replaced, so a second success would add its items
            // after the first.
            mList.addAll(beans.res);
        }
        adapter.notifyDataSetChanged();
        // If the list is still empty after the merge, the no-data layout is shown in place of the
        // ListView.
        if (mList.size() == 0) {
            noData.setVisibility(View.VISIBLE);
            activitieList.setVisibility(View.GONE);
        } else {
            noData.setVisibility(View.GONE);
            activitieList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFail(int what, String result) {
        // The BaseFragment handler runs before the error view is shown.
        super.onFail(what, result);
        toggleShowError(true, "获取数据失败", null);
    }

    @Override
    public void onError(int what, String error) {
        super.onError(what, error);
        toggleShowError(true, "获取数据失败", null);
    }

    private void toMineTripInfoPager(ActiveBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        bundle.putInt("key",32);
        readyGo(LoginContainerActivity.class, bundle);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap that isFastClick rejects is dropped, not queued.
        if (DriverUtils.isFastClick()) {
            return;
        }
        toMineTripInfoPager(mList.get(position));
    }

    public void onClick() {
        if (DriverUtils.isFastClick()) {
            return;
        }
        toHistoryActPager();
    }

    private void toHistoryActPager() {
        Bundle bundle = new Bundle();
        // Only the key is set here, while the row-tap bundle also carries a bean and uses 32.
        bundle.putInt("key",33);
        readyGo(LoginContainerActivity.class, bundle);
    }

}
