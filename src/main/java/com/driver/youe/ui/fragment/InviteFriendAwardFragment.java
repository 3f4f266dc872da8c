/*
 * Loads the current driver's award records for one id and shows them in a vertical list. It shows
 * an empty-state panel instead when the request fails, errors, or returns no rows.
 * initViewsAndEvents reads the id from the arguments and then starts the request under code 1.
 * Each of the three callbacks hides the loading indicator before it changes the views, and only
 * code 1 is routed into setList.
 */
package com.driver.youe.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.BaseFragment;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.bean.ActiveAwardLogListBean;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.ui.adapter.InviteFriendAwardAdapter;
import com.github.cytetec.library.eventbus.EventCenter;
import com.zhy.autolayout.AutoLinearLayout;

public class InviteFriendAwardFragment extends BaseFragment {
    RecyclerView recyclerView;
    AutoLinearLayout llNoData;
    private String id;

    /**
     * Sets no arguments; only the id constructor stores the bundle that initViewsAndEvents reads
     * back.
     */
    public InviteFriendAwardFragment() {
    }

    /**
     * id may be null or "", as InviteAwardFragment supplies it, and is sent to the request
     * unchanged. It is kept in the arguments, so a fragment the system recreates still has it.
     */
    public InviteFriendAwardFragment(String id){
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        setArguments(bundle);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_list;
    }

    @Override
    protected void initViewsAndEvents() {
        // Reads back the value stored by the constructor, which may be null or "".
        id = getArguments().getString("id");
        activeAwardRecord();
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        // The base fragment uses this view as the place where it shows loading.
        return recyclerView;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        // The loading indicator is hidden first, so it does not stay up when the result is empty.
        toggleShowLoading(false, null);

        switch (requestCode){
            // Matches the request code passed in activeAwardRecord. Results under other codes are
            // ignored here.
            case 1:
                setList((ActiveAwardLogListBean)result);
                break;
        }
    }

    public void onFail(int requestCode, String msg) {
        super.onFail(requestCode, msg);
        toggleShowLoading(false, null);
        // Any failed request shows the empty panel in place of the list, the same as a result with
        // no rows.
        recyclerView.setVisibility(View.GONE);
        llNoData.setVisibility(View.VISIBLE);
    }

    public void onError(int requestCode, String error) {
        super.onError(requestCode, error);
        toggleShowLoading(false, null);
        recyclerView.setVisibility(View.GONE);
        llNoData.setVisibility(View.VISIBLE);
    }

    private void activeAwardRecord(){
        toggleShowLoading(true, getString(R.string.ing_working));
        // Sent as a decimal string, so an employee_id of 1024 is sent as "1024".
        int employee_id = DriverApp.mCurrentDriver.employee_id;
        // This fragment is the callback. ActiveAwardLogListBean is the expected result type, and 1
        // is the code that onSuccess checks.
        MainBiz.activeAwardReward(this, ActiveAwardLogListBean.class, 1, employee_id + "", id);
    }

    private void setList(ActiveAwardLogListBean result) {
        // A null result, a null list and an empty list all lead to the empty panel.
        if (result == null || result.res == null || result.res.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            llNoData.setVisibility(View.VISIBLE);
            return;
        }
        recyclerView.setVisibility(View.VISIBLE);
        llNoData.setVisibility(View.GONE);

        // Each load builds a new adapter and layout manager and replaces whatever the list held
        // before.
        InviteFriendAwardAdapter adapter = new InviteFriendAwardAdapter(mContext);
        adapter.setData(result.res);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }
}
