/*
 * Shows an emergency screen that requests a single high-accuracy location fix when it opens. It
 * stores the fix as a "longitude,latitude" string for the police request and reverse-geocodes it
 * to show an address in tvLocation. initViewsAndEvents creates the location client and the
 * geocoder. onLocationChanged passes the coordinates to search, whose asynchronous answer arrives
 * in onRegeocodeSearched. Tapping the alarm view dials a number and then sends callPolice with the
 * current lonLat. onDestroy stops and releases the location client.
 */
package com.driver.youe.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.base.BaseFragment;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.biz.LoginBiz;
import com.driver.youe.ui.activity.BaseWebActivity;
import com.driver.youe.utils.DriverUtils;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.ActivityUtils;
import com.http_okhttp.ARequestCallback;
import com.http_okhttp.bean.BaseBean;

import java.text.DecimalFormat;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 司机一键报警页面
 */

public class CallPoliceFragment extends BaseFragment implements AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener {
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption option;
    private GeocodeSearch mGeocodeSearch;
    @BindView(R.id.warning_location)
    TextView tvLocation;
    /**
     * Stays empty until the first successful fix, so an alarm raised before then reports no
     * position.
     */
    private String lonLat = "";
    /**
     * Six fixed decimals with at least one integer digit, e.g. 116.3974 formats as "116.397400".
     */
    private DecimalFormat locationDf = new DecimalFormat("######0.000000");

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_warning;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle(true, true, false, false, true,
                R.drawable.return_white, "一键报警", -1, "", "功能说明");
        initAMapLocation();
        initRegeocode();
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {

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

    @Override
    public void onDestroy() {
        // The client can be null if its construction failed; the listener is unregistered before
        // onDestroy releases the client, and the field is cleared afterwards.
        if (mLocationClient != null) {
            mLocationClient.disableBackgroundLocation(true);
            mLocationClient.stopLocation();
            mLocationClient.unRegisterLocationListener(this);
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.left_iv, R.id.right_tv, R.id.warning_police})
    public void onClick(View view) {
        // Taps inside DriverUtils's fast-click window are dropped, on top of the binder's
        // debouncing.
        if (DriverUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.left_iv:
                getActivity().finish();
                break;
            case R.id.right_tv:
                Bundle bundle = new Bundle();
                bundle.putString("BUNDLE_KEY_TITLE", "功能说明");
                bundle.putString("BUNDLE_KEY_URL", "http://help.example/passengerHelp/baojingdescription.html");
                bundle.putBoolean("BUNDLE_KEY_SHOW_BOTTOM_BAR", true);
                ActivityUtils.startActivityForBundleData(getActivity(), BaseWebActivity.class, bundle);
                break;
            case R.id.warning_police:
                // callPolice runs right after the dialer is launched, using whatever lonLat holds
                // at that moment.
                ActivityUtils.callPhone(getActivity(), "110");
                callPolice();
                break;
        }
    }

    private void callPolice() {
        // Without a current driver no request is sent, although the phone call has already been
        // started.
        if (DriverApp.mCurrentDriver == null) return;
        int employee_id = DriverApp.mCurrentDriver.employee_id;
        int driverType = DriverApp.mCurrentDriver.driverType;
        // All three outcomes are ignored, so the screen does not react to the request's result.
        ARequestCallback callback = new ARequestCallback() {
            @Override
            public void onSuccess(int method, Object response) {

            }

            @Override
            public void onError(int method, String error) {

            }

            @Override
            public void onFail(int method, String reason) {

            }
        };
        // The numeric ids travel as decimal strings, e.g. employee_id 42 becomes "42".
        LoginBiz.callPolice(callback, BaseBean.class, 0x6F, employee_id + "", driverType + "", lonLat);
    }

    /**
     * 初始化高德地图相关
     */
    private void initAMapLocation() {
        // An existing option or client is reused, so calling this again only restarts location.
        if (option == null) {
            option = new AMapLocationClientOption();
            AMapLocationClientOption.AMapLocationMode mode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy;
            option.setLocationMode(mode);
            option.setOnceLocation(true);// 单次定位
        }

        if (mLocationClient == null) {
            try {
                // If construction throws, mLocationClient stays null and startMoreLocation returns
                // without locating.
                mLocationClient = new AMapLocationClient(getActivity());
                mLocationClient.setLocationListener(this);
            } catch (Exception e) {
            }
        }

        startMoreLocation();
    }

    /**
     * 初始化OnGeocodeSearchListener
     */
    public void initRegeocode() {
        try {
            // On failure mGeocodeSearch stays null, search becomes a no-op and tvLocation keeps
            // its layout text.
            mGeocodeSearch = new GeocodeSearch(getActivity());
            mGeocodeSearch.setOnGeocodeSearchListener(this);
        } catch (Exception e) {
        }
    }

    /**
     * 设定逆向地理编码的查询条件RegeocodeQuery
     */

    public void search(double latitude, double lontitude) {
        if (mGeocodeSearch == null) return;
        // The point is built latitude first, matching LatLonPoint's parameter order, while lonLat
        // is written longitude first.
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(
                new LatLonPoint(latitude, lontitude), 50f,
                GeocodeSearch.AMAP);
        mGeocodeSearch.getFromLocationAsyn(regeocodeQuery);
    }

    /**
     * 启动地图定位
     */
    private void startMoreLocation() {
        if (mLocationClient == null) return;
        // Background location shows the notification built by DriverUtils; onDestroy disables it
        // with removal set to true.
        mLocationClient.enableBackgroundLocation(2001, DriverUtils.buildNotification(getActivity()));
        mLocationClient.setLocationOption(option);
        // With once-location set, a single result is expected, and onLocationChanged also stops
        // the client after the first good fix.
        mLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {

        // A null result or a non-zero error code is ignored, leaving lonLat and the label
        // unchanged, and nothing in this class asks again.
        if (amapLocation != null && amapLocation.getErrorCode() == 0) {
            double lat = amapLocation.getLatitude();
            double lon = amapLocation.getLongitude();
            search(lat, lon);
            mLocationClient.stopLocation();
            // Example: lon 116.3974 and lat 39.9087 give "116.397400,39.908700".
            lonLat = locationDf.format(amapLocation.getLongitude()) + "," + locationDf.format(amapLocation.getLatitude());
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int i) {
        // Codes 1000 and 0 are both taken as success; any other code leaves the label as it was.
        if (i == 1000 || i == 0) {
            if (result != null && result.getRegeocodeAddress() != null) {
                String addressName = result.getRegeocodeAddress().getFormatAddress();
                tvLocation.setText(addressName);
            }
        }
    }
}
