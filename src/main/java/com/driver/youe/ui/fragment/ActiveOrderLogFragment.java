/*
 * Shows the orders recorded for one reward activity. initViewsAndEvents reads "actId" from the
 * host activity's intent and requests the records for the current employee. onSuccess with code 1
 * hands the response to setList. setList shows either the empty-state layout or a vertical list
 * filled by an ActiveOrderLogAdapter. The loading view covers the recycler view and is hidden on
 * success, failure and error.
 */
package com.driver.youe.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.BaseFragment;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.bean.ActiveOrderLogListBean;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.ui.adapter.ActiveOrderLogAdapter;
import com.driver.youe.widgets.ItemDecoration;
import com.github.cytetec.library.eventbus.EventCenter;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * 奖励订单记录
 */

public class ActiveOrderLogFragment extends BaseFragment{


    RecyclerView recyclerView;
    AutoLinearLayout llNoData;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_list_with_title;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        return recyclerView;
    }

    @Override
    protected void onFirstUserVisible() { }

    @Override
    protected void onUserVisible() { }

    @Override
    protected void onUserInvisible() { }

    @Override
    public void onEventComming(EventCenter eventCenter) { }

    @Override
    protected void initViewsAndEvents() {
        initTitle(true,true,false,false,false,R.drawable.return_white,"奖励订单记录",-1,"","");
        registerBack();
        // Uses 0 when the intent has no "actId" extra. getActivity must be non-null at this point.
        activeOrderRecord(getActivity().getIntent().getIntExtra("actId",0));
    }

    @Override
    public void onSuccess(int what, Object result) {
        super.onSuccess(what, result);
        toggleShowLoading(false,null);
        if (what==1){
            setList((ActiveOrderLogListBean) result);
        }
    }

    @Override
    public void onFail(int what, String result) {
        super.onFail(what, result);
        toggleShowLoading(false,null);
    }

    @Override
    public void onError(int what, String result) {
        super.onError(what, result);
        toggleShowLoading(false,null);
    }

    //接口访问
    private void activeOrderRecord(int actId){
        toggleShowLoading(true,getString(R.string.ing_working));
        String employeeId = DriverApp.mCurrentDriver.employee_id + "";
        // The request code 1 here is the value onSuccess checks before casting the result.
        MainBiz.activeOrderRecord(this, ActiveOrderLogListBean.class, 1,employeeId,actId + "");
    }

    //列表
    private void setList(ActiveOrderLogListBean listBean){
        // A null bean, a null res or an empty res all show the empty-state view, and the list is
        // left unset.
        if (listBean==null||listBean.res==null||listBean.res.size()==0){
            recyclerView.setVisibility(View.GONE);
            llNoData.setVisibility(View.VISIBLE);
            return;
        }

        recyclerView.setVisibility(View.VISIBLE);
        llNoData.setVisibility(View.GONE);

        // The adapter gets the response's res list directly, and a vertical LinearLayoutManager
        // lays out one record per row.
        ActiveOrderLogAdapter adapter = new ActiveOrderLogAdapter(mContext);
        adapter.setData(listBean.res);
        LinearLayoutManager llm = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(llm);
        recyclerView.addItemDecoration(new ItemDecoration(0, 0, 0, 40));
        recyclerView.setAdapter(adapter);


    }
}
