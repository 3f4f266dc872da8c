/*
 * Shows the "vehicle information" menu. Each of its two rows opens LoginContainerActivity with a
 * different "key" extra. Clicks arrive through the generated binder and first pass a fast-click
 * guard. A switch on the view id then chooses the row. The picture row also passes
 * isNeedButton=false.
 */
package com.driver.youe.ui.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseFragment;
import com.driver.youe.R;
import com.driver.youe.ui.activity.LoginContainerActivity;
import com.driver.youe.utils.DriverUtils;
import com.github.cytetec.library.eventbus.EventCenter;
import com.zhy.autolayout.AutoLinearLayout;

public class MyCarFragment extends BaseFragment {
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_car_information;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected void initViewsAndEvents() {

        // The title text is a fixed literal here, not a string resource.
        initTitle(true, true, false, false, false, R.drawable.return_white, "车辆信息", -1, "", "");
        registerBack();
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

    @BindView(R.id.layout_car_information)
    AutoLinearLayout layoutCarInformation;
    @BindView(R.id.layout_img_information)
    AutoLinearLayout layoutImgInformation;

    @OnClick({R.id.layout_car_information, R.id.layout_img_information})
    public void onClick(View v) {
        // This second guard comes on top of the binder's debouncing. A click that DriverUtils
        // judges too fast is dropped with no navigation.
        if (DriverUtils.isFastClick()) {
            return;
        }
        // Any id other than the two bound rows falls through and does nothing.
        switch (v.getId()) {
            case R.id.layout_car_information:
                toCarMessagePager();
                break;
            case R.id.layout_img_information:
                toPicMessagePager();
                break;
        }
    }

    //跳转车辆信息页面
    public void toCarMessagePager() {
        Bundle extra = new Bundle();
        // The extra value 49 goes to LoginContainerActivity under "key". The page it opens depends
        // on that activity.
        extra.putInt("key", 49);
        readyGo(LoginContainerActivity.class, extra);

    }

    //跳转图片信息界面
    public void toPicMessagePager() {
        Bundle extra = new Bundle();
        // MyCarPicMessageFragment reads "isNeedButton" from its activity's intent and hides
        // next_btn when it is false. Its default is true.
        extra.putBoolean("isNeedButton", false);
        extra.putInt("key", 26);
        readyGo(LoginContainerActivity.class, extra);

    }

}
