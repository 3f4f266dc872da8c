/*
 * Shows the order-problem screen with a title bar and back handling. Tapping the more-problem
 * view, which is bound through the view binder, opens LoginContainerActivity with an int of 39
 * stored under "key". The lifecycle hooks are left empty, and the screen declines event-bus
 * binding.
 */
package com.driver.youe.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.base.BaseFragment;
import com.driver.youe.R;
import com.driver.youe.ui.activity.LoginContainerActivity;
import com.github.cytetec.library.eventbus.EventCenter;

public class MyOrderProblemFragment extends BaseFragment {

    @Override
    protected void onUserVisible() { }
    @Override
    protected void onFirstUserVisible() { }
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_myorderproblem_details;
    }
    @Override
    protected void initViewsAndEvents() {
        initTitle(true, true, false, false, false,
                R.drawable.return_white, getString(R.string.order_problem),
                -1, "", "");
        registerBack();
    }
    /**
     * The binder's debouncing listener calls this method, and the clicked view argument is
     * ignored.
     */
    public void OnClick(View view) {
       toMyOrderProblemMore();
    }

    /**
     * 更多问题跳转
     */
    private void toMyOrderProblemMore(){
        Bundle bundle = new Bundle();
        // The receiving activity reads this value under "key".
        bundle.putInt("key", 39);
        readyGo(LoginContainerActivity.class, bundle);
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }
    @Override
    public void onEventComming(EventCenter eventCenter) { }
    @Override
    protected void onUserInvisible() { }
    @Override
    protected View getLoadingTargetView() {
        return null;
    }
}
