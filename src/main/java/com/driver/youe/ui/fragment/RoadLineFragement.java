/*
 * Lists the service routes of one city as a multiple-choice list and posts the checked routes on
 * the event bus. NameListFragment supplies the views, the error area and the cityCode from the
 * extras. When no cityCode came in, the current driver record supplies it. onSuccess keeps the
 * beans in mList in the same order as the names shown, so postSelected can map a list position
 * straight to a bean when it reads the check states.
 */
package com.driver.youe.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.bean.LogonBeanList;
import com.driver.youe.bean.LogonInfoBean;
import com.driver.youe.biz.LoginBiz;
import com.github.cytetec.library.eventbus.EventCenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 服务路线（key 5）。按城市编码取路线（LoginBiz.getRouteByCityCode），可多选；
 * "确定" 以事件 1000 发出选中的路线（isSelected 为 true），CarOwnersFragment、
 * PersonalCenterEditFragment 等据此填写路线。
 */
public class RoadLineFragement extends NameListFragment {
    private static final int ROUTE = 2;
    /**
     * This list has the same order and length as the rows shown, which postSelected relies on to
     * match checked positions to beans.
     */
    private List<LogonInfoBean> mList = new ArrayList<>();

    @Override
    protected void initViewsAndEvents() {
        initTitle(true, true, false, false, true, R.drawable.return_white, getString(R.string.s_road_line_title), -1, "", getString(R.string.s_confirm));
        registerBack();
        // The built-in multiple-choice row draws a check mark. Together with CHOICE_MODE_MULTIPLE,
        // the ListView itself tracks which rows are checked.
        initList(android.R.layout.simple_list_item_multiple_choice);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        right_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postSelected();
            }
        });
        // The extras take priority. Only an empty cityCode falls back to the driver record, which
        // uses cityCode and falls back to city_code when that is empty.
        if (TextUtils.isEmpty(cityCode) && DriverApp.mCurrentDriver != null) {
            cityCode = TextUtils.isEmpty(DriverApp.mCurrentDriver.cityCode) ? DriverApp.mCurrentDriver.city_code : DriverApp.mCurrentDriver.cityCode;
        }
        request();
    }

    @Override
    protected void request() {
        // The error area is hidden before every request, including reloads from its button.
        // showNames or the failure handlers show it again.
        noData.setVisibility(View.GONE);
        LoginBiz.getRouteByCityCode(this, LogonBeanList.class, ROUTE, cityCode);
    }

    private void postSelected() {
        List<LogonInfoBean> selected = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            LogonInfoBean bean = mList.get(i);
            // The checked state is written back into every bean, so unchecked beans are reset to
            // false as well.
            bean.isSelected = listView.isItemChecked(i);
            if (bean.isSelected) selected.add(bean);
        }
        // An empty choice is not posted: the tip asks the user to pick a route and the page stays
        // open.
        if (selected.isEmpty()) {
            tip(getString(R.string.s_road_line_choose));
            return;
        }
        // Event code 1000 carries only the selected beans, and the page closes right after
        // posting.
        EventBus.getDefault().post(new EventCenter<List<LogonInfoBean>>(1000, selected));
        getActivity().finish();
    }

    @Override
    public void onSuccess(int what, Object obj) {
        super.onSuccess(what, obj);
        LogonBeanList data = (LogonBeanList) obj;
        // The list is cleared before adding so a reload replaces the rows instead of appending to
        // them. A null reply or null res leaves it empty, which showNames turns into the no-data
        // message.
        mList.clear();
        if (data != null && data.res != null) {
            mList.addAll(data.res);
        }
        List<String> names = new ArrayList<>();
        for (LogonInfoBean bean : mList) {
            names.add(bean.route_name);
        }
        showNames(names);
    }
}
