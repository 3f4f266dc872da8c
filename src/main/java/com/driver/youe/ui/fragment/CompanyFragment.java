/*
 * Loads the list of organisations for a route and city, shows it in a ListView and returns the
 * tapped one to the calling activity. initViewsAndEvents reads the request parameters, wires the
 * adapter and item click, then calls getCompanies. getCompanies either shows the network-error
 * panel or starts the request through MainBiz, with this fragment passed in. onSuccess, onFail and
 * onError switch between the list and the llNoDate panel. setErrorData fills that panel, and its
 * reload button re-runs getCompanies.
 */
package com.driver.youe.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.base.BaseFragment;
import com.driver.youe.R;
import com.driver.youe.api.bean.travel.CompanyBean;
import com.driver.youe.bean.CompanyListBean;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.ui.adapter.CompanyAdapter;
import com.driver.youe.utils.DriverUtils;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.NetWorkUtil;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class CompanyFragment extends BaseFragment {

    ListView listView;
    AutoLinearLayout llNoDate;
    ImageView ivError;
    TextView txtError;
    TextView btnReload;

    private CompanyAdapter companyAdapter;
    private List<CompanyBean> mList = new ArrayList<>();
    private int type;
    private String cityCode;
    private String routeId;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_road_line;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle(true, true, false, false, false, R.drawable.return_white, "选择机构", -1, "", "");
        registerBack();
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            // Missing keys give type 1 and empty strings. Without any extras, type stays 0 and
            // both strings stay null.
            type = bundle.getInt("type", 1);
            cityCode = bundle.getString("cityCode", "");//城市code
            routeId = bundle.getString("routeId", "");//路线id
        }
        companyAdapter = new CompanyAdapter(getActivity());
        companyAdapter.setData(mList);
        listView.setAdapter(companyAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped bean goes into the result intent under "companyBean"; putExtra only
                // accepts it as a Parcelable or Serializable type.
                CompanyBean bean = mList.get(position);
                Intent intent = new Intent();
                intent.putExtra("companyBean", bean);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });
        getCompanies(type, cityCode, routeId);
    }


    /**
     * 获取列表数据
     *
     * @param type     类型
     * @param cityCode 城市code
     * @param routeId  路线id
     */
    private void getCompanies(int type, String cityCode, String routeId) {
        // With no connection no request is sent. The panel shows the network-error state (case 2),
        // including the reload button.
        if (!NetWorkUtil.isNetWorkOK(getActivity())) {
            //网络异常
            toggleNetworkError(true, null);
            llNoDate.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            setErrorData(2);
            return;
        }
        toggleShowLoading(true, getString(R.string.ing_working));
        // CompanyListBean.class is passed here, and onSuccess casts the result object to that
        // type.
        MainBiz.getCompanies(this, CompanyListBean.class, 0, type, routeId, cityCode);
    }

    @Override
    public void onSuccess(int method, Object obj) {
        super.onSuccess(method, obj);
        toggleShowLoading(false, getString(R.string.ing_working));
        CompanyListBean companyListBean = (CompanyListBean) obj;
        // Response items are added to whatever mList already holds, and the emptiness check below
        // counts the combined list.
        mList.addAll(companyListBean.res);
        companyAdapter.notifyDataSetChanged();
        // An empty list switches to the no-data state (case 1), which hides the reload button.
        if (mList.size() == 0) {
            toggleShowEmpty(true, "没有数据...", null);
            llNoDate.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            setErrorData(1);
        } else {
            llNoDate.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFail(int method, String result) {
        super.onFail(method, result);
        // Token errors return before any UI change, leaving the loading view and the list
        // visibility as they were.
        if (DriverUtils.isErrToken(result)) {
            return;
        }
        toggleShowLoading(false, getString(R.string.ing_working));
        llNoDate.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        setErrorData(3);
    }

    @Override
    public void onError(int method, String error) {
        super.onError(method, error);
        toggleShowLoading(false, getString(R.string.ing_working));
        llNoDate.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        setErrorData(3);
    }

    private void setErrorData(int type) {
        // Any value other than 1, 2 or 3 leaves the panel unchanged.
        switch (type) {
            case 1://暂无数据
                ivError.setImageResource(R.mipmap.order_no_data);
                txtError.setText("暂无数据");
                btnReload.setVisibility(View.GONE);
                break;
            case 2://网络异常
                ivError.setImageResource(R.mipmap.icon_no_network);
                txtError.setText("网络连接异常");
                btnReload.setVisibility(View.VISIBLE);
                break;
            case 3://请求失败
                ivError.setImageResource(R.mipmap.icon_request_failed);
                txtError.setText("请求失败");
                btnReload.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Called by the binder's debounced reload listener. It reuses the type, cityCode and routeId
     * read from the intent.
     */
    public void onClick() {
        getCompanies(type, cityCode, routeId);
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        // Unlike the other fragments here, which return null, this one gives listView to the base
        // class as its loading target.
        return listView;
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
