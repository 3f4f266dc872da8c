package com.driver.youe.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.base.BaseFragment;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.bean.AirListBean;
import com.driver.youe.bean.ChooseAirBean;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.utils.DriverUtils;
import com.github.cytetec.library.eventbus.EventCenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择机场（key 57）。按 "cityCode" 取机场（MainBiz.airList），点选后以事件 1046 发出
 * ChooseAirBean，CarOwnersFragment 据此填写服务机场。与 FlightLineFragment 同用 fragment_road_line。
 */
public class AirListFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private static final int AIR_LIST = 3;
    private ListView listView;
    private View noData;
    private TextView txtError;
    private ArrayAdapter<String> adapter;
    private List<ChooseAirBean> mList = new ArrayList<>();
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
        initTitle(true, true, false, false, false, R.drawable.return_white, getString(R.string.s_air_list_title), -1, "", "");
        registerBack();
        listView = (ListView) getView().findViewById(R.id.listView);
        noData = getView().findViewById(R.id.ll_no_data);
        txtError = (TextView) getView().findViewById(R.id.txt_err);
        getView().findViewById(R.id.btn_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAirList();
            }
        });
        adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) cityCode = bundle.getString("cityCode");
        getAirList();
    }

    private void getAirList() {
        if (DriverApp.mCurrentDriver == null) return;
        noData.setVisibility(View.GONE);
        MainBiz.airList(this, AirListBean.class, AIR_LIST, cityCode, DriverApp.mCurrentDriver.employee_id + "");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EventBus.getDefault().post(new EventCenter<ChooseAirBean>(1046, mList.get(position)));
        getActivity().finish();
    }

    @Override
    public void onSuccess(int what, Object obj) {
        super.onSuccess(what, obj);
        AirListBean data = (AirListBean) obj;
        mList.clear();
        adapter.clear();
        if (data != null && data.res != null) mList.addAll(data.res);
        for (ChooseAirBean bean : mList) {
            adapter.add(bean.airname);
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
