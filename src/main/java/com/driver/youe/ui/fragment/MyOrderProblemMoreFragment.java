/*
 * Shows the more-problems screen. It inflates its own details layout and sets the same title text,
 * icon and back handling as the order-problem screen, while every other lifecycle hook and the
 * event callback stay empty.
 */
package com.driver.youe.ui.fragment;

import android.view.View;

import com.base.BaseFragment;
import com.driver.youe.R;
import com.github.cytetec.library.eventbus.EventCenter;

public class MyOrderProblemMoreFragment extends BaseFragment {

    @Override
    protected void onUserVisible() { }
    @Override
    protected void onFirstUserVisible() { }
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_myorderproblem_details_more;
    }
    @Override
    protected void initViewsAndEvents() {
        initTitle(true, true, false, false, false,
                R.drawable.return_white, getString(R.string.order_problem),
                -1, "", "");
        registerBack();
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
