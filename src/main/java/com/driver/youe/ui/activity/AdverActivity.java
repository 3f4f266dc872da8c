/*
 * Splash advertising screen that counts down, fetches an ad for the current district, and then
 * sends the driver to the main screen or to login. On start it loads the saved driver, starts a
 * one-shot location request and begins the countdown through uiHandler. Once a district code is
 * known, either from the location fix or from reverse geocoding, getSplashImg sends it to the
 * server together with the locally stored per-ad view counts. screenSuccess shows the first ad
 * returned, restarts the countdown with that ad's own length and saves the updated counts. The
 * countdown reaching zero, a tap on the skip text or a tap on the ad all end in goLoginIOrMain,
 * and a tap on the ad also opens its link.
 */
package com.driver.youe.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.baidu.android.pushservice.PushManager;
import com.base.BaseActivity;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.bean.DriverBean;
import com.driver.youe.bean.LogonBeanList;
import com.driver.youe.bean.SplashAdverListBean;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.utils.DriverUtils;
import com.driver.youe.utils.UpdateVersion;
import com.github.cytetec.library.base.BaseAppCompatActivity;
import com.github.cytetec.library.base.BaseMainAppCompatActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;
import com.github.cytetec.library.utils.ImageUtils;
import com.github.cytetec.library.utils.ShareProferenceUtil;
import com.github.cytetec.library.utils.TLog;
import com.http_okhttp.ARequestCallback;
import com.mob.pushsdk.MobPush;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.feezu.liuli.timeselector.Utils.TextUtil;

/**
 * 广告页
 */
public class AdverActivity extends BaseActivity implements AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * This is the only message code uiHandler uses, so removeMessages(TIME_GO) cancels every
     * pending countdown tick.
     */
    private static final int TIME_GO = 0;
    @BindView(R.id.icon_adver)
    ImageView ivAdver;
    @BindView(R.id.splash_view)
    ImageView mSplashView;

    @BindView(R.id.skip_real)
    TextView mSkipReal;
    @BindView(R.id.ad_ignore)
    RelativeLayout mAdIgnore;
    private String DEFAULT_IMG = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1488690046384&di=7e0290b1150b7e309e363c7742dd1bfd&imgtype=0&src=http%3A%2F%2Fimg5.duitang.com%2Fuploads%2Fitem%2F201601%2F30%2F20160130164234_Rv52c.thumb.700_0.jpeg";


    private final int COUT_DOWN_TIME = 3000;
    private final int TIME_SPLITE = 1000;
    /**
     * Seconds left in the countdown. It starts at 3 and is replaced by the ad's own length in
     * screenSuccess.
     */
    private int currentTime = 3;


    /**
     * 定位客户端
     */
    private AMapLocationClient mLocationClient;

    /**
     * The target link of the ad currently shown. It is empty or null when there is no link, and in
     * that case the splash image is disabled.
     */
    private String toLink;


    /**
     * Each tick shows the remaining seconds and schedules the next tick one second later; once
     * currentTime is below 1, it leaves the screen. Starting from 3, the text shows 3s, 2s and 1s,
     * and the fourth tick, about three seconds in, calls goLoginIOrMain.
     */
    private Handler uiHandler = new Handler() {

        public void handleMessage(Message msg) {
            if (currentTime >= 1) {
                mSkipReal.setText(getResources().getString(R.string.splash_ad_ignore) + currentTime + "s");
                --currentTime;
                uiHandler.sendEmptyMessageDelayed(TIME_GO, TIME_SPLITE);
            } else {
                uiHandler.removeMessages(TIME_GO);
                goLoginIOrMain();
            }
        };
    };


    /**
     * Loaded in initViewsAndEvents. A null value means no driver is stored, which sends the user
     * to login and disables the view-count storage.
     */
    DriverBean driverBean;

    /**
     * Builds the request parameters from the stored counts, which use the format
     * "id,count;id,count". For example, "5,2;7,1" gives operate_id "5,7", total "2,1" and a map of
     * {5:2, 7:1}; that map is later updated by screenSuccess.
     */
    private void getSplashImg(String areaCode) {
        String saveOperate = null;
        if (driverBean != null) {
            saveOperate = (String) ShareProferenceUtil.getData(this, "screen", driverBean.employee_id + "", "");
        }

        String operate_id = null;
        String total = null;
        final Map<String, String> map = new HashMap<>();
        // A stored value without a comma is treated as empty, so the ids and totals are sent as
        // null.
        if (!TextUtils.isEmpty(saveOperate) && saveOperate.contains(",")) {

            TLog.d("operate","saveOperate = "+saveOperate);

            // A single entry such as "5,2" has no semicolon and is parsed directly, giving
            // operate_id "5" and total "2".
            if (saveOperate.contains(";")) {
                for (String operateStr : saveOperate.split(";")) {
                    operate_id = ((TextUtils.isEmpty(operate_id) ? "" : operate_id + ",") + (operateStr.split(",")[0]));
                    total = ((TextUtils.isEmpty(total) ? "" : total + ",") + (operateStr.split(",")[1]));
                    map.put(operateStr.split(",")[0], operateStr.split(",")[1]);
                }
            } else {
                operate_id = saveOperate.split(",")[0];
                total = saveOperate.split(",")[1];
                map.put(operate_id, total);
            }
        }

        // Only a successful response matters here; on error or failure nothing changes, so the
        // countdown already running just finishes on the default image.
        MainBiz.screen(new ARequestCallback() {
            @Override
            public void onSuccess(int reqCode, Object obj) {
                SplashAdverListBean splashAdverListBean = (SplashAdverListBean) obj;
                screenSuccess(map, splashAdverListBean);
            }

            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onFail(int i, String s) {

            }
        }, SplashAdverListBean.class, 11, areaCode, operate_id, total);
    }

    /**
     * Only the first ad in the list is used. Its id's count in the map is increased by one and
     * then written back for this driver.
     */
    private void screenSuccess(Map<String, String> map, SplashAdverListBean splashAdverListBean) {
        // A response that arrives after the user has already left must not touch the views or
        // restart the countdown, which would navigate a second time.
        if (isFinishing()) {
            return;
        }
        List<SplashAdverListBean.SplashAdverBean> adverBean = splashAdverListBean.res;
        if (adverBean != null && adverBean.size() > 0) {
            SplashAdverListBean.SplashAdverBean bean = adverBean.get(0);
            ImageUtils.displayImgByNetWithCrossFade(mSplashView, bean.getImg_link(), R.mipmap.splash);
            toLink = bean.getTo_link();
            // With no link the image stops taking clicks, so a tap cannot reach onClick and skip
            // the screen.
            mSplashView.setEnabled(!TextUtils.isEmpty(toLink));
            // An ad_tag of "0" hides the ad marker icon; any other value shows it.
            ivAdver.setVisibility(bean.getAd_tag().equals("0") ? View.GONE : View.VISIBLE);
            mAdIgnore.setVisibility(View.VISIBLE);
            // The pending tick is cancelled before currentTime is reset, so only one countdown
            // chain runs at a time.
            uiHandler.removeMessages(TIME_GO);
            currentTime = bean.getSecond();
            uiHandler.sendEmptyMessage(TIME_GO);

            // For example, if the stored map is {5:2} and the ad with id 5 is shown, the map
            // becomes {5:3}; a new id 9 would be added as {9:1}.
            if (map.containsKey(bean.getId() + "")) {
                String total = map.get(bean.getId() + "");
                map.put(bean.getId() + "", (TextUtils.isEmpty(total) ? 0 : Integer.parseInt(total))
                        + 1 + "");
            } else {
                map.put(bean.getId() + "", "1");
            }

            // The map is rebuilt into the same "id,count;id,count" format that getSplashImg
            // parses, in the order the HashMap iterates its keys.
            String operate_id = "";
            for (String id : map.keySet()) {
                operate_id = operate_id + (TextUtils.isEmpty(operate_id) ? "" : ";") + id + ","
                        + map.get(id);
            }
            //保存各广告的展示次数
            if (driverBean != null) {
                ShareProferenceUtil.saveData(this, "screen", driverBean.employee_id + "", operate_id);
            }
        }


    }

    @Override
    protected void initViewsAndEvents() {
        BaseMainAppCompatActivity.setStatusBarColor(this, android.R.color.black);
        BaseMainAppCompatActivity.StatusBarLightMode(this);
        // The stored driver is also published to DriverApp.mCurrentDriver for use outside this
        // screen.
        driverBean = ShareProferenceUtil.getObject("DRIVER_INFO", DriverBean.class);
        DriverApp.mCurrentDriver = driverBean;
        initLocation();
        // The countdown starts right away with the default of 3 seconds, so the screen moves on
        // even if no ad or location ever arrives.
        uiHandler.sendEmptyMessage(TIME_GO);
    }


    /**
     * Any exception while setting up location is swallowed, so the countdown still runs without an
     * ad.
     */
    private void initLocation(){
        try {
            //初始化定位
            mLocationClient = new AMapLocationClient(this);
            //设置定位回调监听
            mLocationClient.setLocationListener(this);
            // Background location uses the notification built by DriverUtils under id 2001.
            mLocationClient.enableBackgroundLocation(2001, DriverUtils.buildNotification(this));
            AMapLocationClientOption option=new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // A single fix is requested, so onLocationChanged normally fires once and leads to at
            // most one ad request.
            option.setOnceLocation(true);
            option.setSensorEnable(true);
            option.setNeedAddress(true);
            option.setMockEnable(false);
            mLocationClient.setLocationOption(option);
            mLocationClient.startLocation();
        }catch (Exception e){

        }
    }

    /**
     * Handles request code 0 as a logon response. Its first url replaces the default image and
     * triggers one more countdown tick.
     */
    @Override
    public void onSuccess(int reqCode, Object obj) {
        super.onSuccess(reqCode, obj);
        if (reqCode == 0) {
            LogonBeanList logonBean = (LogonBeanList) obj;
            if (logonBean.res != null && logonBean.res.size() > 0) {
                DEFAULT_IMG = logonBean.res.get(0).url;
                ImageUtils.displayImgByNetWithCrossFade(mSplashView, DEFAULT_IMG, R.mipmap.splash);
                uiHandler.sendEmptyMessage(TIME_GO);
            }
        }
    }

    @Override
    public void onError(int reqCode, String obj) {
        super.onError(reqCode, obj);
    }

    @Override
    public void onFail(int reqCode, String obj) {
        super.onFail(reqCode, obj);
        // The failure text is passed to DriverUtils.isErrToken for token-error handling.
        DriverUtils.isErrToken(obj);
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {
        // Each time the network connects, a version update check is created.
        new UpdateVersion(mContext);
    }

    @OnClick({R.id.splash_view, R.id.skip_real})
    public void onClick(View view) {
        // Taps arriving too close together are ignored, on top of the debouncing done by the
        // binder.
        if (DriverUtils.isFastClick()) return;//双击过滤
        switch (view.getId()) {
            case R.id.splash_view:
                // The countdown is stopped first, so no later tick can call goLoginIOrMain a
                // second time.
                uiHandler.removeMessages(TIME_GO);
                goLoginIOrMain();
                gotoAdverWeb(toLink);
                break;
            case R.id.skip_real:
                uiHandler.removeMessages(TIME_GO);
                goLoginIOrMain();
                break;
        }
    }

    /**
     * With a saved driver, it registers the push alias or tag "d" + tel + "android" with each push
     * service and then opens MainActivity. Without one, it opens LoginContainerActivity with key
     * 0.
     */
    private void goLoginIOrMain() {
        if (driverBean != null) {
            JPushInterface.setAlias(mContext, 1, "d" + driverBean.tel + "android");
            MobPush.setAlias("d" + driverBean.tel + "android");
            MiPushClient.setAlias(mContext, "d" + driverBean.tel + "android", null);
            List<String> tags = new ArrayList<>();
            tags.add("d" + driverBean.tel + "android");
            PushManager.setTags(mContext, tags);

            readyGoThenKill(MainActivity.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("key", 0);
            readyGoThenKill(LoginContainerActivity.class, bundle);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so the user cannot leave the splash screen this way and has to
        // wait, skip or tap the ad.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }



    /**
     * Reverse-geocodes the point asynchronously; the result arrives in onRegeocodeSearched.
     * Exceptions are swallowed, so in that case no ad is requested.
     */
    public void search(double lat, double lng) {
        try {
            RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(lat, lng), 50, "autonavi");// 第一个参数表示一个Latlng之后一个参数表示范围多少米和地理编码一样
            // 第三个参数表示坐标系包括高德和gps原生
            GeocodeSearch geocoderSearch = new GeocodeSearch(this);
            geocoderSearch.setOnGeocodeSearchListener(this);
            geocoderSearch.getFromLocationAsyn(query);

        }catch (Exception e){

        }
    }


    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only fixes with error code 0 are used. Position, bearing and speed are stored in
        // DriverApp as app-wide values.
        if(aMapLocation!=null&&aMapLocation.getErrorCode()==0){
            TLog.d("splash","AMapLocation--"+aMapLocation.toString());
            DriverApp.latLng =new LatLng(aMapLocation.getLatitude(),aMapLocation.getLongitude());
            DriverApp.mCurrentdirection = aMapLocation.getBearing()+"";
            DriverApp.mCurrentSpeed = aMapLocation.getSpeed()+"";
            // When the fix carries no district code, it is looked up by reverse geocoding before
            // the ad request is made.
            if(TextUtil.isEmpty(aMapLocation.getAdCode())){
                search(aMapLocation.getLatitude(),aMapLocation.getLongitude());
            }else{
                DriverApp.mCurrentCityCode = aMapLocation.getAdCode();
                getSplashImg(DriverApp.mCurrentCityCode);
            }
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // Codes 1000 and 0 are both accepted as success. Any other code, or an empty address,
        // leaves the screen without an ad.
        if (i == 1000 || i == 0) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null) {
                TLog.d("uploadAddress", regeocodeResult.getRegeocodeAddress().toString());
                DriverApp.mCurrentCityCode = regeocodeResult.getRegeocodeAddress().getAdCode();
                getSplashImg(DriverApp.mCurrentCityCode);
            }
        }
    }


    /**
     * Opens the ad link in AdverWebActivity with the title "广告" and a bottom bar. It does nothing
     * when the url is empty.
     */
    private void gotoAdverWeb(String url) {
        if (!TextUtils.isEmpty(url)) {
            Bundle bundle = new Bundle();
            bundle.putString("BUNDLE_KEY_TITLE", "广告");
            bundle.putString("BUNDLE_KEY_URL", url);
            bundle.putBoolean("BUNDLE_KEY_SHOW_BOTTOM_BAR", true);
            readyGo(AdverWebActivity.class, bundle);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // When the activity is finishing, the countdown and location are released already at
        // pause. onDestroy repeats the same cleanup for other paths.
        if(isFinishing()) {
            if (uiHandler != null) {
                uiHandler.removeMessages(TIME_GO);
            }
            if(mLocationClient!=null){
                mLocationClient.disableBackgroundLocation(true);
                mLocationClient.stopLocation();
                mLocationClient.onDestroy();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending ticks are removed so the handler cannot call goLoginIOrMain on a destroyed
        // activity.
        if (uiHandler != null) {
            uiHandler.removeMessages(TIME_GO);
        }
        if(mLocationClient!=null){
            mLocationClient.disableBackgroundLocation(true);
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_adver;
    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override
    protected boolean isAntiTakeScreen() {
        return true;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }
}
