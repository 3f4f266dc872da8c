package com.driver.youe.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.base.BaseFragment;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.bean.LogonBeanList;
import com.driver.youe.bean.LogonInfoBean;
import com.driver.youe.biz.LoginBiz;
import com.driver.youe.utils.DriverUtils;
import com.github.cytetec.library.eventbus.EventCenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 服务路线（key 5）。按城市编码取路线（LoginBiz.getRouteByCityCode），可多选；
 * "确定" 以事件 1000 发出选中的路线（isSelected 为 true），CarOwnersFragment、
 * PersonalCenterEditFragment 等据此填写路线。
 */
public class RoadLineFragement extends BaseFragment {
    private static final int ROUTE = 2;
    private ListView listView;
    private View noData;
    private TextView txtError;
    private ArrayAdapter<String> adapter;
    private List<LogonInfoBean> mList = new ArrayList<>();
    private String cityCode;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_road_line;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle(true, true, false, false, true, R.drawable.return_white, getString(R.string.s_road_line_title), -1, "", getString(R.string.s_confirm));
        registerBack();
        listView = (ListView) getView().findViewById(R.id.listView);
        noData = getView().findViewById(R.id.ll_no_data);
        txtError = (TextView) getView().findViewById(R.id.txt_err);
        getView().findViewById(R.id.btn_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRoutes();
            }
        });
        adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_multiple_choice, new ArrayList<String>());
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(adapter);
        right_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postSelected();
            }
        });
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) cityCode = bundle.getString("cityCode");
        if (TextUtils.isEmpty(cityCode) && DriverApp.mCurrentDriver != null) {
            cityCode = TextUtils.isEmpty(DriverApp.mCurrentDriver.cityCode) ? DriverApp.mCurrentDriver.city_code : DriverApp.mCurrentDriver.cityCode;
        }
        getRoutes();
    }

    private void getRoutes() {
        noData.setVisibility(View.GONE);
        LoginBiz.getRouteByCityCode(this, LogonBeanList.class, ROUTE, cityCode);
    }

    private void postSelected() {
        List<LogonInfoBean> selected = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            LogonInfoBean bean = mList.get(i);
            bean.isSelected = listView.isItemChecked(i);
            if (bean.isSelected) selected.add(bean);
        }
        if (selected.isEmpty()) {
            tip(getString(R.string.s_road_line_choose));
            return;
        }
        EventBus.getDefault().post(new EventCenter<List<LogonInfoBean>>(1000, selected));
        getActivity().finish();
    }

    @Override
    public void onSuccess(int what, Object obj) {
        super.onSuccess(what, obj);
        LogonBeanList data = (LogonBeanList) obj;
        mList.clear();
        adapter.clear();
        if (data != null && data.res != null) {
            mList.addAll(data.res);
        }
        for (LogonInfoBean bean : mList) {
            adapter.add(bean.route_name);
        }
        adapter.notifyDataSetChanged();
        showError(mList.isEmpty() ? getString(R.string.s_no_data) : null);
    }

    @Override
    public void onFail(int what, String msg) {
        super.onFail(what, msg);
        if (DriverUtils.isErrToken(msg)) return;
        showError(msg);
    }

    @Override
    public void onError(int what, String error) {
        super.onError(what, error);
        showError(getString(R.string.s_request_failed));
    }

    /**
     * A null message shows the list; any other text shows the error area with it.
     */
    private void showError(String msg) {
        noData.setVisibility(msg == null ? View.GONE : View.VISIBLE);
        listView.setVisibility(msg == null ? View.VISIBLE : View.GONE);
        if (msg != null) txtError.setText(msg);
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
