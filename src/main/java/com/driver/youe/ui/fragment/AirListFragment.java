/*
 * Airports for the city are requested and their names handed to showNames. mList keeps the beans
 * in the same order as the names shown, so a list position picks the matching bean. A tap posts
 * that bean and closes the activity.
 */
package com.driver.youe.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.bean.AirListBean;
import com.driver.youe.bean.ChooseAirBean;
import com.driver.youe.biz.MainBiz;
import com.github.cytetec.library.eventbus.EventCenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择机场（key 57）。按 "cityCode" 取机场（MainBiz.airList），点选后以事件 1046 发出
 * ChooseAirBean，CarOwnersFragment 据此填写服务机场。与 FlightLineFragment 同用 fragment_road_line。
 */
public class AirListFragment extends NameListFragment implements AdapterView.OnItemClickListener {
    /**
     * Request code passed to MainBiz.airList and handed back as what in onSuccess.
     */
    private static final int AIR_LIST = 3;
    private List<ChooseAirBean> mList = new ArrayList<>();

    @Override
    protected void initViewsAndEvents() {
        initTitle(true, true, false, false, false, R.drawable.return_white, getString(R.string.s_air_list_title), -1, "", "");
        registerBack();
        initList(android.R.layout.simple_list_item_1);
        listView.setOnItemClickListener(this);
        request();
    }

    @Override
    protected void request() {
        // Without a logged-in driver no request is sent, since the employee id is needed, and the
        // list stays as it is.
        if (DriverApp.mCurrentDriver == null) return;
        noData.setVisibility(View.GONE);
        MainBiz.airList(this, AirListBean.class, AIR_LIST, cityCode, DriverApp.mCurrentDriver.employee_id + "");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes mList directly because names was built from mList in the same order.
        EventBus.getDefault().post(new EventCenter<ChooseAirBean>(1046, mList.get(position)));
        getActivity().finish();
    }

    @Override
    public void onSuccess(int what, Object obj) {
        super.onSuccess(what, obj);
        AirListBean data = (AirListBean) obj;
        // Cleared before adding, so a repeated response replaces the list instead of appending. A
        // null reply or a null res leaves it empty.
        mList.clear();
        if (data != null && data.res != null) mList.addAll(data.res);
        List<String> names = new ArrayList<>();
        for (ChooseAirBean bean : mList) {
            names.add(bean.airname);
        }
        showNames(names);
    }
}
