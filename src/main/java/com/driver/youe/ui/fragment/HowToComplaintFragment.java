/*
 * Shows a static screen from the complaint description layout under a title bar with a back icon;
 * its visibility and event callbacks do nothing, and it asks for no EventBus binding.
 */
package com.driver.youe.ui.fragment;

import android.view.View;

import com.base.BaseFragment;
import com.driver.youe.R;
import com.github.cytetec.library.eventbus.EventCenter;

/**
 * @function :HowToComplaintFragment
 */

public class HowToComplaintFragment extends BaseFragment{
    @Override
    protected View getLoadingTargetView() {
        // No loading target view is given, since this screen makes no request.
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_complaint_describe;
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
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void onEventComming(EventCenter center) {
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle(true, true, false, false, false,R.drawable.return_white,getString(R.string.mdetails),-1,"","");
        registerBack();
    }

}
