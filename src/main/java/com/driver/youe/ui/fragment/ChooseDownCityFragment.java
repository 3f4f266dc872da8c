/*
 * Shows the sub-regions of a city passed in through the host activity's intent extras, and opens
 * the address chooser for the region the user taps. initViewsAndEvents reads the city name and
 * code, and getDownCityInfo requests the regions with request id 111. onSuccess filters the
 * regions into beans1, which backs the adapter and maps taps to items. Failures and an empty
 * result swap the list for an error panel whose reload button repeats the request with the saved
 * code. A static instance points at the fragment from initViewsAndEvents until finish or
 * onDestroy.
 */
package com.driver.youe.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.base.BaseFragment;
import com.driver.youe.R;
import com.driver.youe.bean.CityCommonBean;
import com.driver.youe.bean.CityCommonBeanList;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.ui.activity.LoginContainerActivity;
import com.driver.youe.ui.adapter.CityAdapter1;
import com.driver.youe.widgets.LoadDialog;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.NetWorkUtil;
import com.github.cytetec.library.utils.TLog;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class ChooseDownCityFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    ListView listView;
    TextView tvNowCity;
    AutoLinearLayout mLlNoData;
    ImageView ivError;
    TextView txtError;
    TextView btnReload;

    /**
     * Set in initViewsAndEvents and cleared in both finish and onDestroy.
     */
    public static ChooseDownCityFragment instance;
    private CityAdapter1 cityAdapter;
    private List<CityCommonBean> beans1 = new ArrayList<>();
    /**
     * Region code from the extras, kept so the reload button can repeat the same request.
     */
    private String code;

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_choose_down_address;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle(true, true, false, false, false, R.drawable.return_white, "选择城市",
                -1, "", "");
        registerBack();
        instance = this;
        initListView();
        Bundle bundle = getActivity().getIntent().getExtras();
        // Without extras, no request is made and the list stays empty, with no error panel.
        if (bundle == null) {
            return;
        }
        tvNowCity.setText(bundle.getString("city"));
        // A missing code defaults to the empty string, which is still sent with the request.
        code = bundle.getString("code", "");
        getDownCityInfo(code);
    }

    private void initListView() {
        cityAdapter = new CityAdapter1(getActivity());
        cityAdapter.setData(beans1);
        listView.setAdapter(cityAdapter);
        listView.setOnItemClickListener(this);
    }

    private void getDownCityInfo(String code) {
        // When offline, the request is skipped and the panel shows the network message with a
        // reload button.
        if (!NetWorkUtil.isNetWorkOK(getActivity())) {
            listView.setVisibility(View.GONE);
            mLlNoData.setVisibility(View.VISIBLE);
            setErrorData(2);
            return;
        }
        LoadDialog.show(mContext);
        MainBiz.getDownCityInfo(this, CityCommonBeanList.class, 111, code);
    }

    @Override
    public void onSuccess(int requestId, Object result) {
        if (requestId == 111) {
            LoadDialog.dismiss(mContext);
            CityCommonBeanList bean = (CityCommonBeanList) result;
            // A null result returns with the dialog already dismissed and the list unchanged.
            if(bean == null){
                return;
            }
            // Results are appended to beans1 without clearing it first. An entry is kept only if
            // its region code is non-empty and does not end in 00, so 110105 is kept and 110100 is
            // dropped.
            for (CityCommonBean position : bean.res) {
                if (!TextUtils.isEmpty(position.getRegion_code()) && !position.getRegion_code().endsWith("00"))
                    beans1.add(position);
            }
            cityAdapter.setData(beans1);
            cityAdapter.notifyDataSetChanged();
            // Emptiness is judged on the filtered list, so dropping every entry shows the no-data
            // state.
            if(beans1.size() == 0){
                listView.setVisibility(View.GONE);
                mLlNoData.setVisibility(View.VISIBLE);
                setErrorData(1);
            }else{
                listView.setVisibility(View.VISIBLE);
                mLlNoData.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {

    }

    @Override
    public void onFail(int requestCode, String error) {
        LoadDialog.dismiss(mContext);
        tip(error);
        if (listView == null || mLlNoData == null) {
            return;
        }
        listView.setVisibility(View.GONE);
        mLlNoData.setVisibility(View.VISIBLE);
        setErrorData(3);
    }

    @Override
    public void onError(int requestCode, String error) {
        // Any exception here is swallowed, including one from setErrorData when the error views
        // are not bound.
        try {
            LoadDialog.dismiss(mContext);
            TLog.e("chooseDownCity",error);
            if(listView != null && mLlNoData != null){
                listView.setVisibility(View.GONE);
                mLlNoData.setVisibility(View.VISIBLE);
            }
            setErrorData(3);
        }catch (Exception e){
        }

    }

    /**
     * 选择区域地址
     *
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // beans1 is the adapter's data, so the tapped position indexes the same list.
        gotoChooseAddressFragment(beans1.get(position));
    }

    /**
     * Opens LoginContainerActivity with the tapped region serialized into the bundle, alongside
     * the fixed values under key and CHOOSE_CITY_TYPE.
     */
    private void gotoChooseAddressFragment(CityCommonBean item) {
        Bundle bundle = new Bundle();
        bundle.putInt("key", 74);
        bundle.putSerializable("cityCommonBean", item);
        bundle.putInt("CHOOSE_CITY_TYPE",2);
        readyGo(LoginContainerActivity.class, bundle);
    }

    public void finish(){
        getActivity().finish();
        if (instance != null) {
            instance = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * 重新请求
     */
    public void onClick() {
        getDownCityInfo(code);
    }

    /**
     * 对应提示信息和图片显示
     *
     * @param errorKey errorKey
     */
    private void setErrorData(int errorKey) {
        switch (errorKey) {
            case 1:
                ivError.setImageResource(R.mipmap.order_no_data);
                txtError.setText("暂无数据");
                btnReload.setVisibility(View.GONE);
                break;
            case 2:
                ivError.setImageResource(R.mipmap.icon_no_network);
                txtError.setText("网络连接异常");
                btnReload.setVisibility(View.VISIBLE);
                break;
            case 3:
                ivError.setImageResource(R.mipmap.icon_request_failed);
                txtError.setText("请求失败");
                btnReload.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }
}
