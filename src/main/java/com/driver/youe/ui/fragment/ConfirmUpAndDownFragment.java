/*
 * The up and down places are read from the intent extras and their names shown. The confirm button
 * forwards a copy of the same extras with only "key" changed to FRAGMENT_CONFIRM, then closes this
 * page. The bundle field keeps the extras so the click listener can copy them later.
 */
package com.driver.youe.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.base.BaseFragment;
import com.driver.youe.R;
import com.driver.youe.bean.ChooseAddressBean;
import com.driver.youe.ui.activity.LoginContainerActivity;
import com.github.cytetec.library.eventbus.EventCenter;

/**
 * 确认上下车点（key 77，拼车首页选完下车点后进入）。显示 "upAddress" 与 "downAddress"，
 * 确认后带着两点和 "routeId" 进入确认用车（key 78，SpellConfirmUseCarFragment）。
 */
public class ConfirmUpAndDownFragment extends BaseFragment {
    private Bundle bundle;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.s_fragment_confirm_up_and_down;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle(true, true, false, false, false, R.drawable.return_white, getString(R.string.s_confirm_up_down_title), -1, "", "");
        registerBack();
        bundle = getActivity().getIntent().getExtras();
        // With no extras the names stay as laid out and the button gets no listener, so it does
        // nothing.
        if (bundle == null) return;
        ChooseAddressBean up = (ChooseAddressBean) bundle.getSerializable("upAddress");
        ChooseAddressBean down = (ChooseAddressBean) bundle.getSerializable("downAddress");
        if (up != null) ((TextView) getView().findViewById(R.id.s_confirm_up)).setText(up.getName());
        if (down != null) ((TextView) getView().findViewById(R.id.s_confirm_down)).setText(down.getName());
        getView().findViewById(R.id.s_confirm_up_down_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copying keeps upAddress, downAddress and routeId for the next page. Overwriting
                // only "key" there leaves the intent extras unchanged.
                Bundle next = new Bundle(bundle);
                next.putInt("key", LoginContainerActivity.FRAGMENT_CONFIRM);
                readyGo(LoginContainerActivity.class, next);
                // Finished after starting the next page, so going back from it does not return
                // here.
                getActivity().finish();
            }
        });
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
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
}
