/*
 * The pick type and region come from the intent extras, and the places are requested as raw text.
 * onSuccess parses that text into three lists that share indices: beans in mList, route ids in
 * routeIds and names in the adapter. A tap uses that index to post either the up-point bean or the
 * down-point bundle, then finishes.
 */
package com.driver.youe.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.base.BaseFragment;
import com.driver.youe.R;
import com.driver.youe.bean.ChooseAddressBean;
import com.driver.youe.bean.CityCommonBean;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.utils.DriverUtils;
import com.github.cytetec.library.eventbus.EventCenter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择上/下车点（key 74）。"CHOOSE_CITY_TYPE" 1 为上车点、2 为下车点，区域取自 "cityCommonBean"；
 * 地点由 MainBiz.getUpDownCarAddressInfo 返回。上车点以事件 1 发出 ChooseAddressBean；
 * 下车点以事件 2 发出含 "downBean" 与 "routeId" 的 Bundle，并关闭选择城市页。
 */
public class ChooseAddressFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private static final int ADDRESS = 111;
    /**
     * Stays 0 when there are no extras. Both the title and onItemClick treat any value other than
     * 2 as an up point.
     */
    private int type;
    private CityCommonBean cityCommonBean;
    private ArrayAdapter<String> adapter;
    private List<ChooseAddressBean> mList = new ArrayList<>();
    /**
     * One entry per bean in mList, empty when the place carries neither route key.
     */
    private List<String> routeIds = new ArrayList<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.s_fragment_choose_address;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            // Defaults to 1, an up point, when the key is missing.
            type = bundle.getInt("CHOOSE_CITY_TYPE", 1);
            cityCommonBean = (CityCommonBean) bundle.getSerializable("cityCommonBean");
        }
        initTitle(true, true, false, false, false, R.drawable.return_white,
                getString(type == 2 ? R.string.s_choose_down_title : R.string.s_choose_up_title), -1, "", "");
        registerBack();
        ListView listView = (ListView) getView().findViewById(R.id.s_choose_address_list);
        listView.setEmptyView(getView().findViewById(R.id.s_choose_address_empty));
        adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Without a region no request is made, so the list stays empty and the empty view shows.
        if (cityCommonBean == null) return;
        // String.class asks for the raw reply, which onSuccess parses itself.
        MainBiz.getUpDownCarAddressInfo(this, String.class, ADDRESS, cityCommonBean.getRegion_code(), "", type + "");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ChooseAddressBean bean = mList.get(position);
        if (type == 2) {
            Bundle data = new Bundle();
            data.putSerializable("downBean", bean);
            data.putString("routeId", routeIds.get(position));
            EventBus.getDefault().post(new EventCenter<Bundle>(2, data));
            // Also finishes the down-city picker if its static instance is still set.
            if (ChooseDownCityFragment.instance != null) ChooseDownCityFragment.instance.finish();
        } else {
            EventBus.getDefault().post(new EventCenter<ChooseAddressBean>(1, bean));
        }
        getActivity().finish();
    }

    /**
     * "res" is a JSON array of places. Each becomes a ChooseAddressBean; a route id given with
     * the place is kept beside it for the down-point event.
     */
    @Override
    public void onSuccess(int what, Object obj) {
        super.onSuccess(what, obj);
        // All three lists are cleared together so their indices stay aligned for onItemClick.
        mList.clear();
        routeIds.clear();
        adapter.clear();
        try {
            JSONArray array = new JSONArray((String) obj);
            Gson gson = new Gson();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                ChooseAddressBean bean = gson.fromJson(item.toString(), ChooseAddressBean.class);
                mList.add(bean);
                // Prefers "routeId", then "route_id", and falls back to an empty string.
                routeIds.add(item.optString("routeId", item.optString("route_id", "")));
                adapter.add(bean.getName());
            }
        } catch (JSONException e) {
            tip(getString(R.string.s_request_failed));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(int what, String msg) {
        super.onFail(what, msg);
        // No tip when DriverUtils.isErrToken accepts the message.
        if (DriverUtils.isErrToken(msg)) return;
        tip(msg);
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
