/*
 * Runs the driver-join page: it finds the driver's area, loads which services and join
 * configurations that area offers, and sends the driver on to registration. The area comes from a
 * continuous high-accuracy AMap location, stopped after the first good fix, or from a city-picker
 * page that answers with event 1001. Both paths set the district and city fields, then request the
 * open services (request 1) and the join configurations (request 2), whose results arrive in
 * onSuccess. Tapping a service checks that the city has it open, stores the chosen configuration
 * in JoinConfData and starts registration for result 111; a successful result finishes this page.
 */
package com.driver.youe.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.driver.youe.R;
import com.driver.youe.bean.CityCommonBean;
import com.driver.youe.bean.IsOpenCityBean;
import com.driver.youe.bean.JoinConfBean;
import com.driver.youe.bean.OpenSortListBean;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.utils.DriverUtils;
import com.driver.youe.utils.JoinConfData;
import com.driver.youe.widgets.ItemDecoration;
import com.driver.youe.widgets.LoadDialog;
import com.github.cytetec.library.base.BaseAppCompatActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;
import com.github.cytetec.library.utils.TLog;
import com.http_okhttp.ARequestCallback;

import java.util.ArrayList;
import java.util.List;

public class OwnerJoinActivity extends BaseActivity {

    @BindView(R.id.join_city)
    TextView mTxtCity;

    @BindView(R.id.llJoinConfig)
    LinearLayout llJoinConfig;

    //有车配置
    @BindView(R.id.txtCarConfig)
    TextView txtCarConfig;

    //无车配置
    @BindView(R.id.txtCarWithoutConfig)
    TextView txtCarWithoutConfig;

    //开通服务列表
    @BindView(R.id.rvOpenSort)
    RecyclerView rvOpenSort;

    //加盟方式
    @BindView(R.id.tvJoinType)
    TextView tvJoinType;

    /**
     * Set in initViewsAndEvents and cleared when the page finishes, either in onPause or after a
     * successful registration result, or in onDestroy when the page goes away without finishing.
     */
    public static OwnerJoinActivity instance = null;
    /**
     * District-level region code of the current area; every service, configuration and open-city
     * request is sent with it.
     */
    private String adCode;

    private String adCityName;

    /**
     * Parent city code and name; toCarOwnersPager uses them instead of the district values for
     * driver type 3 when they are non-empty.
     */
    private String cityCode;
    private String cityName;

    private AMapLocationClient aMapLocationClient;

    private BaseQuickAdapter<OpenSortListBean.OpenSortItemBean, BaseViewHolder> adapterOpenSort;
    /**
     * The adapter is built over this same list, so responses refill it in place with clear and
     * addAll rather than replacing it.
     */
    private List<OpenSortListBean.OpenSortItemBean> openSortListBean;
    /**
     * Type parsed from the tapped service. The isOpenCityService callback reads this field, not
     * its parameter, so a tapped 5 is checked as 3 but still registers as 5.
     */
    private int chooseDriverType;

    //加盟配置（车配置）
    JoinConfBean.JoinConfItemBean confCarBean;

    //加盟配置（无车配置）
    JoinConfBean.JoinConfItemBean confCarWithoutBean;

    //加盟配置
    JoinConfBean.JoinConfItemBean chooseJoinConfBean;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_owner_join;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {
        // 1001: city chosen on the city picker page
        if (eventCenter.getEventCode() == 1001) {
            // For a level "3" region the parent region supplies the city values; any other level
            // clears them, so registration falls back to the district values.
            CityCommonBean commonBean = (CityCommonBean) eventCenter.getData();
            adCityName = commonBean.getShort_name();
            mTxtCity.setText("城市：" + adCityName);
            adCode = commonBean.getRegion_code();
            cityName = "3".equals(commonBean.getLevel()) ? commonBean.getParent_region_name() : "";
            cityCode = "3".equals(commonBean.getLevel()) ? commonBean.getParent_region() : "";
            // Both requests restart for the new area, and the configuration response drops
            // whatever choice was made for the old one.
            getOpenSort(adCode);
            getJoinConf(adCode);
        }
    }

    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    /**
     * 开通服务初始化
     */
    private void initOpenSortView() {
        openSortListBean = new ArrayList<>();
        rvOpenSort.setLayoutManager(new LinearLayoutManager(this));
        rvOpenSort.addItemDecoration(new ItemDecoration(0, 0, 0, 30));
        adapterOpenSort = new BaseQuickAdapter<OpenSortListBean.OpenSortItemBean, BaseViewHolder>(R.layout.item_join_open_sort, openSortListBean) {
            @Override
            protected void convert(BaseViewHolder helper, OpenSortListBean.OpenSortItemBean item) {
                try {
                    // A type that doesn't parse leaves the label unset, since the exception is
                    // caught, but the icon below is still chosen by string: "2" brown, "5" black,
                    // anything else green.
                    helper.setText(R.id.tvOpenSort, DriverUtils.driverTypeTxt(Integer.parseInt(item.type)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if ("2".equals(item.type)) {
                    helper.setBackgroundRes(R.id.ivOpenSort, R.drawable.brown);
                } else if ("5".equals(item.type)) {
                    helper.setBackgroundRes(R.id.ivOpenSort, R.drawable.black);
                } else {
                    helper.setBackgroundRes(R.id.ivOpenSort, R.drawable.green);
                }
            }
        };
        adapterOpenSort.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                try {
                    // A type that doesn't parse ends the tap silently without a request.
                    chooseDriverType = Integer.parseInt(openSortListBean.get(i).type);
                } catch (NumberFormatException e) {
                    return;
                }
                // type 5 is checked against the city service as type 3
                isOpenCityService(chooseDriverType == 5 ? 3 : chooseDriverType);
            }
        });
        rvOpenSort.setAdapter(adapterOpenSort);
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle(true, true, false, false, true, R.drawable.return_white, "司机加盟", 1, "", "");
        registBack();
        instance = this;
        getCurrentCity();
        initOpenSortView();
    }

    @OnClick({R.id.ll_join_city, R.id.txtCarConfig, R.id.txtCarWithoutConfig})
    public void onClick(View view) {
        // The two configuration buttons change both the shown selection and chooseJoinConfBean;
        // the city row opens the picker, whose choice comes back through event 1001.
        switch (view.getId()) {
            case R.id.ll_join_city:
                toChooseCityPager();
                break;
            case R.id.txtCarConfig:
                setCarConfigView(true);
                chooseJoinConfBean = confCarBean;
                break;
            case R.id.txtCarWithoutConfig:
                setCarConfigView(false);
                chooseJoinConfBean = confCarWithoutBean;
                break;
        }
    }

    /**
     * 是否开通该服务
     */
    private void isOpenCityService(int chooseDriverType) {
        // Needs an area first: both the name and the code must be non-empty, which happens only
        // after a location fix or a pick.
        if (TextUtils.isEmpty(adCityName) || TextUtils.isEmpty(adCode)) {
            tip("请先选择城市");
            return;
        }
        LoadDialog.show(this);
        // This request uses its own callback, so its request code 1 doesn't reach the page's
        // onSuccess and doesn't clash with the open-service list.
        MainBiz.isOpenCityService(new ARequestCallback() {
            @Override
            public void onSuccess(int what, Object o) {
                LoadDialog.dismiss(OwnerJoinActivity.this);
                IsOpenCityBean mBean = (IsOpenCityBean) o;
                // Only the exact string "yes" counts as open; a null response shows the not-open
                // tip.
                if (mBean != null && mBean.getIsOpen().equals("yes")) {
                    // Checked only after the service is found open: without any configuration for
                    // the area the driver is sent to customer service instead of registration.
                    if (chooseJoinConfBean == null) {
                        tip("请联系客服开通加盟方式");
                        return;
                    }
                    JoinConfData.getInstance().setJoinConf(chooseJoinConfBean);
                    toCarOwnersPager(OwnerJoinActivity.this.chooseDriverType);
                } else {
                    tip("当前城市未开通该业务");
                }
            }

            @Override
            public void onFail(int what, String error) {
                LoadDialog.dismiss(OwnerJoinActivity.this);
                tip(error);
            }

            @Override
            public void onError(int what, String error) {
                // A request error only closes the dialog, with no message.
                LoadDialog.dismiss(OwnerJoinActivity.this);
            }
        }, IsOpenCityBean.class, 1, adCode, chooseDriverType);
    }

    /**
     * 到开通运输方式
     *
     * @param chooseDriverType
     */
    private void toTransportType(int chooseDriverType) {
        // Starts LoginContainerActivity without waiting for a result and passes the district
        // values unchanged, unlike toCarOwnersPager.
        Bundle bundle = new Bundle();
        bundle.putInt("key", 85);
        bundle.putString("adCityName", adCityName);
        bundle.putString("adCode", adCode);
        bundle.putInt("type", chooseDriverType);
        readyGo(LoginContainerActivity.class, bundle);
    }

    /**
     * 到车主注册
     *
     * @param chooseDriverType
     */
    private void toCarOwnersPager(int chooseDriverType) {
        Bundle bundle = new Bundle();
        bundle.putInt("key", 103);
        // Example: district code "110105" with cityCode "110100". Type 3 sends "110100", the city
        // name and type 5; type 2 sends "110105", the district name and type 2. An empty city
        // value falls back to the district one.
        bundle.putString("adCityName", chooseDriverType == 3 && !TextUtils.isEmpty(cityName) ? cityName : adCityName);
        bundle.putString("adCode", chooseDriverType == 3 && !TextUtils.isEmpty(cityCode) ? cityCode : adCode);
        bundle.putInt("type", chooseDriverType == 3 ? 5 : chooseDriverType);
        // Request code 111 is what onActivityResult waits for before finishing this page.
        readyGoForResult(LoginContainerActivity.class, 111, bundle);
    }

    private void toChooseCityPager() {
        // Opened without a result; the picked city arrives on the event bus as event 1001.
        Bundle bundle = new Bundle();
        bundle.putInt("key", 3);
        readyGo(LoginContainerActivity.class, bundle);
    }

    private void getCurrentCity() {
        try {
        aMapLocationClient = new AMapLocationClient(mContext);
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Locating keeps running until the listener stops it after the first fix with error code
        // 0; a failed fix only shows the failure text and locating goes on.
        mOption.setOnceLocation(false);
        mOption.setSensorEnable(true);
        mOption.setMockEnable(false);
        // The address is needed, since the listener reads district, city and adCode from each fix.
        mOption.setNeedAddress(true);
        aMapLocationClient.setLocationOption(mOption);
        aMapLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                    TLog.e("location", aMapLocation.toString());
                    adCityName = aMapLocation.getDistrict();
                    cityName = aMapLocation.getCity();
                    mTxtCity.setText("城市：" + adCityName);
                    adCode = aMapLocation.getAdCode();
                    // city-level code: district code with its last two digits set to "00"
                    cityCode = adCode.length() > 2 ? adCode.substring(0, adCode.length() - 2) + "00" : "";
                    // Stopping before the requests keeps later fixes from resending them and
                    // overwriting a city the driver picked by hand.
                    aMapLocationClient.stopLocation();
                    getOpenSort(adCode);
                    getJoinConf(adCode);
                } else {
                    mTxtCity.setText("当前城市定位失败");
                }
            }
        });
        aMapLocationClient.startLocation();
        } catch (Exception e) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Finishing paths already cleaned up in onPause or onActivityResult, so this only runs
        // when the page is destroyed without finishing. The identity check keeps a newer page's
        // instance from being cleared.
        if (!this.isFinishing()) {
            if (instance == this) {
                instance = null;
            }
            // Null when client creation threw inside getCurrentCity.
            if (aMapLocationClient != null) {
                aMapLocationClient.onDestroy();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleanup happens here while finishing, before onDestroy runs.
        if (this.isFinishing()) {
            instance = null;
            if (aMapLocationClient != null) {
                aMapLocationClient.onDestroy();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful registration result ends this page; a cancelled one leaves it open for
        // another try.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            instance = null;
            if (aMapLocationClient != null) {
                aMapLocationClient.onDestroy();
            }
            finish();
        }
    }

    /**
     * 获取开通的服务
     */
    private void getOpenSort(String adCode) {
        // The response comes back to this page's onSuccess with request code 1.
        MainBiz.openSort(this, OpenSortListBean.class, 1, adCode);
    }

    /**
     * 判断是否有加盟方式
     *
     * @param adCode
     */
    private void getJoinConf(String adCode) {
        LoadDialog.show(mContext);
        // The empty last argument is passed as it is; the dialog shown above is closed in
        // onSuccess, onFail or onError.
        MainBiz.getJoinConf(this, JoinConfBean.class, 2, adCode, "");
    }

    private void setCarConfigView(boolean isCarCon) {
        txtCarConfig.setSelected(isCarCon);
        txtCarWithoutConfig.setSelected(!isCarCon);
    }

    @Override
    public void onSuccess(int what, Object result) {
        super.onSuccess(what, result);
        switch (what) {
            case 1:
                OpenSortListBean openSortListBean = (OpenSortListBean) result;
                if (openSortListBean == null) {
                    return;
                }
                // The list is refilled in place so the adapter built over it sees the new items.
                if (this.openSortListBean == null) this.openSortListBean = new ArrayList<>();
                this.openSortListBean.clear();
                this.openSortListBean.addAll(openSortListBean.res);
                adapterOpenSort.notifyDataSetChanged();
                break;
            case 2:
                // The dialog was shown by getJoinConf.
                LoadDialog.dismiss(mContext);
                // The old area's configurations are cleared and all options hidden before
                // rebuilding, so a stale choice never carries over to a new area.
                chooseJoinConfBean = null;
                confCarBean = null;
                confCarWithoutBean = null;
                llJoinConfig.setVisibility(View.GONE);
                txtCarConfig.setVisibility(View.GONE);
                txtCarWithoutConfig.setVisibility(View.GONE);
                JoinConfBean joinConfBean = (JoinConfBean) result;
                // With no configurations the section stays hidden and chooseJoinConfBean stays
                // null, so a later service tap ends with the customer-service tip.
                if (joinConfBean == null || joinConfBean.res == null || joinConfBean.res.size() == 0) {
                    llJoinConfig.setVisibility(View.GONE);
                    return;
                } else {
                    // Items are matched by exact name; a later item with the same name replaces an
                    // earlier one, and other names are ignored.
                    for (JoinConfBean.JoinConfItemBean item : joinConfBean.res) {
                        if ("有车加盟".equals(item.name)) {
                            llJoinConfig.setVisibility(View.VISIBLE);
                            txtCarConfig.setVisibility(View.VISIBLE);
                            confCarBean = item;
                        }
                        if ("无车加盟".equals(item.name)) {
                            llJoinConfig.setVisibility(View.VISIBLE);
                            txtCarWithoutConfig.setVisibility(View.VISIBLE);
                            confCarWithoutBean = item;
                        }
                    }
                    // With both options shown, "with car" is preselected and each button gets its
                    // two-option background; with only one shown, that one gets the single-option
                    // background and is selected.
                    if (txtCarWithoutConfig.getVisibility() == View.VISIBLE && txtCarConfig.getVisibility() == View.VISIBLE) {
                        txtCarConfig.setBackgroundResource(R.drawable.config_car_bg);
                        setCarConfigView(true);
                        txtCarWithoutConfig.setBackgroundResource(R.drawable.config_car_without_bg);
                        chooseJoinConfBean = confCarBean;
                    } else if (txtCarWithoutConfig.getVisibility() == View.VISIBLE) {
                        txtCarWithoutConfig.setBackgroundResource(R.drawable.config_car_without_bg1);
                        setCarConfigView(false);
                        chooseJoinConfBean = confCarWithoutBean;
                    } else if (txtCarConfig.getVisibility() == View.VISIBLE) {
                        txtCarConfig.setBackgroundResource(R.drawable.config_car_bg1);
                        setCarConfigView(true);
                        chooseJoinConfBean = confCarBean;
                    }
                }
                break;
        }
    }

    @Override
    public void onFail(int what, String error) {
        super.onFail(what, error);
        // Shows the server's error text for either page request; onError below closes the dialog
        // without a message.
        LoadDialog.dismiss(mContext);
        tip(error);
    }

    @Override
    public void onError(int what, String error) {
        super.onError(what, error);
        LoadDialog.dismiss(mContext);
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Must stay true for the city picker's event 1001 to reach onEventComming.
        return true;
    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }
}
