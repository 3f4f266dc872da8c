/*
 * Shows one activity award's details. initViewsAndEvents reads a Serializable ActiveBean from the
 * hosting activity's intent extras and sets up the title bar and back action. setData then copies
 * the bean's fields into six TextViews that ButterKnife binds in onCreateView.
 */
package com.driver.youe.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.base.BaseFragment;
import com.driver.youe.R;
import com.driver.youe.bean.ActiveBean;
import com.github.cytetec.library.eventbus.EventCenter;

public class ActRewardDetFragment extends BaseFragment {

    private ActiveBean bean;
    TextView tvNameActivities;
    TextView tvDateActivities;
    TextView btResultActivities;
    TextView tvActicitiesDate;
    TextView tvActivitiesBody;
    TextView tvActivitiesLimit;

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_details_activities_rewarding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come after super.onCreateView, which supplies the view that the TextViews
        // are looked up in.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViewsAndEvents() {
        // The bean is expected under "bean", the key both list fragments use. Missing extras or a
        // missing bean cause a NullPointerException here or in setData.
        bean = (ActiveBean) getActivity().getIntent().getExtras().getSerializable("bean");
        initTitle(true, true, false, false, false,
                R.drawable.return_white, "活动奖励详情", -1, "", "");
        registerBack();
        setData();
    }

    private void setData() {
        // Each text is set only when its field is non-null, so a null field leaves the layout's
        // own text in place.
        if (bean.activity_time_start != null) tvActicitiesDate.setText("活动时间：" + bean.activity_time_start);
        if (bean.activity_rule != null) tvActivitiesLimit.setText("活动限制：" + bean.activity_rule);
        if (bean.details != null) tvActivitiesBody.setText("活动内容：" + bean.details);
        if (bean.name != null) tvNameActivities.setText(bean.name);
        if (bean.if_award != null) btResultActivities.setText(bean.if_award);
        // Unlike the lines above, the id line has no null check.
        tvDateActivities.setText("ID          "+ bean.id);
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

}
