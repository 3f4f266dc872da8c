/*
 * Shows a map for picking an intercity pickup point, then passes the pickup and drop-off choices
 * on to later screens. setUpMap runs from onViewCreated: it configures the map, fixes a marker
 * near the screen center and starts location. The first good fix moves the camera, stops location
 * and, through pinJumpAnimation, reverse-geocodes the point. onRegecodeGet turns that result into
 * the address texts, cityCommonBean and upAddressChooseBean, and the navigation clicks need these
 * before they open the chooser screens. Choices made on those screens come back through
 * onEventComming: code 1 replaces the pickup point, and code 2 supplies the drop-off and opens
 * confirmation.
 */
package com.driver.youe.ui.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.base.BaseFragment;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.bean.ChooseAddressBean;
import com.driver.youe.bean.CityCommonBean;
import com.driver.youe.bean.SystemInfoBean;
import com.driver.youe.gaodemap.OnLocationGetListener;
import com.driver.youe.gaodemap.PositionEntity;
import com.driver.youe.gaodemap.RegeocodeTask;
import com.driver.youe.gaodemap.utils.MapStyleUtil;
import com.driver.youe.ui.activity.LoginContainerActivity;
import com.driver.youe.widgets.dialog.CustomerPhoneDialog;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.StringUtil;
import com.github.cytetec.library.utils.TLog;

public class SpellCarFragment extends BaseFragment implements OnLocationGetListener, AMap.OnCameraChangeListener {

    /**
     * Only a real touch sets this flag, and onCameraChangeFinish clears it. This lets a user drag
     * be told apart from camera moves made in code.
     */
    private boolean isMove = false;
    TextureMapView mMapView;
    TextView tvUpAddress;
    TextView tvDownAddress;
    TextView tvAddressMain;
    private AMap mAmap;
    /**
     * Null until a geocode result or a pickup event arrives. Both navigation clicks refuse to
     * proceed while it is null.
     */
    private CityCommonBean cityCommonBean;
    private ChooseAddressBean upAddressChooseBean;

    //拼车定位点
    private Marker mUpMarker;

    private boolean isLocation = true;
    private ChooseAddressBean downAddressChooseBean;
    MyLocationStyle myLocationStyle;
    /**
     * The last point found by the location fix or by dragging. pinJumpAnimation geocodes this
     * field, not its own argument, so callers set it before calling.
     */
    private LatLng mStartPosition;
    private RegeocodeTask mRegeocodeTask;
    /**
     * Created in getCurrentCity and released in onDestroy.
     */
    private AMapLocationClient aMapLocationClient;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_spell_car_fragment;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle(true, true, false, false, false, R.drawable.return_white, "城际出行", -1, "", "");

        registerBack();
        // Starting with empty beans keeps later getter calls from hitting null before any address
        // is known.
        downAddressChooseBean = new ChooseAddressBean();
        upAddressChooseBean = new ChooseAddressBean();
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()){
            case 1://选择城际上车点
                // Event code 1 carries the chosen pickup bean. Its name goes to both text views,
                // its district and ad code become the new city bean, and the camera pans to its
                // lat and lon strings parsed as doubles.
                if (eventCenter.getData() != null) {
                    upAddressChooseBean = (ChooseAddressBean) eventCenter.getData();
                    if(upAddressChooseBean.getName() != null){
                        tvUpAddress.setText(upAddressChooseBean.getName());
                        tvAddressMain.setText(upAddressChooseBean.getName());
                    }
                    cityCommonBean = new CityCommonBean();
                    cityCommonBean.setShort_name(upAddressChooseBean.getDistrict());
                    cityCommonBean.setRegion_code(upAddressChooseBean.getAdCode());

                    LatLng latLng = new LatLng(Double.parseDouble(upAddressChooseBean.getLat()), Double.parseDouble(upAddressChooseBean.getLon()));
                    mAmap.animateCamera(CameraUpdateFactory.changeLatLng(latLng));
                }
                break;
            case 2://选择城际下车点
                // Event code 2 carries a Bundle holding the drop-off bean under downBean and a
                // route id, which is empty when absent. Together with the current pickup bean,
                // these go straight to the confirm screen.
                Bundle bundle = (Bundle) eventCenter.getData();
                downAddressChooseBean = (ChooseAddressBean) bundle.getSerializable("downBean");
                String routeId = bundle.getString("routeId", "");
                gotoConfirm(upAddressChooseBean,downAddressChooseBean,routeId);
                break;
            default:
                break;
        }
    }

    /**
     * The view binder calls this for all four clickable views, and the view id picks the action.
     */
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.linear_choose_up_city:
                gotoChooseAddressFragment();
                break;
            case R.id.linear_down:
                gotoChooseCityFragment();
                break;
            case R.id.iv_location:
                // Recenters on the map's own location at zoom 17 and geocodes that point. Nothing
                // happens until the map has a location.
                if(mAmap != null && mAmap.getMyLocation() != null){
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(mAmap.getMyLocation().getLatitude(), mAmap.getMyLocation().getLongitude()), 17f);
                    mAmap.animateCamera(cameraUpdate);
                    mRegeocodeTask.search(mAmap.getMyLocation().getLatitude(), mAmap.getMyLocation().getLongitude());
                }
                break;
            case R.id.iv_service:
                toCustomerPhone();
                break;
            default:
                break;
        }
    }
    /**
     * 去选择上车点界面
     */
    private void gotoChooseAddressFragment() {
        // A null city bean means neither a geocode result nor a pickup event has arrived yet.
        if(cityCommonBean == null){
            tip("定位中，请稍后");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("key",74);
        bundle.putInt("CHOOSE_CITY_TYPE", 1);
        bundle.putSerializable("cityCommonBean",cityCommonBean);
        readyGo(LoginContainerActivity.class,bundle);
    }

    private void gotoChooseCityFragment() {
        if(cityCommonBean == null){
            tip("还未定位或选择上车点");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("key",76);
        // The pickup bean's ad code is sent here. It holds the same value as the city bean's
        // region code, since onRegecodeGet and event 1 fill both from one source.
        bundle.putString("code",upAddressChooseBean.getAdCode());
        bundle.putString("city",cityCommonBean.getShort_name());
        readyGo(LoginContainerActivity.class,bundle);
    }

    private void gotoConfirmUpDown(ChooseAddressBean upAddress, ChooseAddressBean downAddress) {
        Bundle bundle = new Bundle();
        bundle.putInt("key",77);
        bundle.putSerializable("upAddress", upAddress);
        bundle.putSerializable("downAddress", downAddress);
        readyGo(LoginContainerActivity.class, bundle);
    }

    /**
     * Builds the same bundle as gotoConfirmUpDown plus routeId. The hosting activity is finished
     * after the launch, so this map screen closes once confirmation opens.
     */
    private void gotoConfirm(ChooseAddressBean upAddress, ChooseAddressBean downAddress,String routeId) {
        Bundle bundle = new Bundle();
        bundle.putInt("key",77);
        bundle.putSerializable("upAddress", upAddress);
        bundle.putSerializable("downAddress", downAddress);
        bundle.putString("routeId",routeId);
        readyGo(LoginContainerActivity.class, bundle);
        getActivity().finish();
    }

    @Override

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The map view must receive onCreate with the saved state before it is used, so setup runs
        // here, after the bound views exist.
        setUpMap(savedInstanceState);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The TextureMapView needs each lifecycle callback passed on to it: resume, pause, save
        // state and destroy.
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the field after onDestroy keeps the client from being released twice.
        if(aMapLocationClient != null) {
            aMapLocationClient.onDestroy();
            aMapLocationClient = null;
        }
        if(mMapView != null) {
            mMapView.onDestroy();
        }
    }


    private void setUpMap(Bundle savedInstanceState) {
        mMapView.onCreate(savedInstanceState);// 此方法必须重写

        mAmap = mMapView.getMap();

        new MapStyleUtil(mAmap);

        myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.interval(2000); //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        // Both circle colours have zero alpha, so the accuracy circle stays invisible and only the
        // icon shows.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        myLocationStyle.myLocationType(5);//定位点类型
        myLocationStyle.showMyLocation(true);//设置是否显示定位小蓝点，用于满足只想使用定位，不想使用定位小蓝点的场景，设置false以后图面上不再有定位蓝点的概念，但是会持续回调位置信息。
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.mipmap.navi_map_gps_locked));
        mAmap.setMyLocationEnabled(true);
        mAmap.setMyLocationStyle(myLocationStyle);
        // Zoom 17 matches the zoom used by the later recentering in the location listener and the
        // location button.
        mAmap.moveCamera(CameraUpdateFactory.zoomTo(17));
        mAmap.getUiSettings().setZoomControlsEnabled(false);
        mAmap.getUiSettings().setGestureScaleByMapCenter(true);//以屏幕中心缩放地图
        mAmap.getUiSettings().setTiltGesturesEnabled(false);
        mAmap.getUiSettings().setRotateGesturesEnabled(false);
        mAmap.getUiSettings().setZoomPosition(1);
        mAmap.getUiSettings().setLogoPosition(2);//高德LOGO显示位置

        // With this fragment registered, geocode results arrive through its OnLocationGetListener
        // methods. Only onRegecodeGet acts on them.
        mRegeocodeTask = new RegeocodeTask(mContext);
        mRegeocodeTask.setOnLocationGetListener(this); //注册监听函数

        //地图可以移动监听
        mAmap.setOnCameraChangeListener(this);// 绑定监听的方法
        mAmap.setMapCustomEnable(true);
        // Any touch on the map marks the next camera stop as user-driven, and that stop is what
        // triggers a new geocode.
        mAmap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                isMove = true;
            }
        });
        // The marker is created before location starts, so the first fix can animate it.
        setUpMarker();
        getCurrentCity();
    }

    /**
     * 获取当前定位城市
     */
    private void getCurrentCity() {
        try {
            aMapLocationClient = new AMapLocationClient(mContext);
            AMapLocationClientOption aMapLocationClientOption = new AMapLocationClientOption();
            // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            aMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置是否只定位一次,默认为false
            aMapLocationClientOption.setOnceLocation(false);
            // 设置是否使用传感器
            aMapLocationClientOption.setSensorEnable(true);
            //设置是否允许模拟位置
            aMapLocationClientOption.setMockEnable(false);
            // 设置是否返回地址信息（默认返回地址信息）
            aMapLocationClientOption.setNeedAddress(true);
            //给定位客户端对象设置定位参数
            aMapLocationClient.setLocationOption(aMapLocationClientOption);
            aMapLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // Missing or failed fixes are ignored, and location keeps running until a good
                    // fix arrives.
                    if(aMapLocation == null || aMapLocation.getErrorCode() != 0) {
                        return;
                    }
                    TLog.e("location", aMapLocation.toString());
                    mStartPosition = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(mStartPosition, 17f);
                    if(mAmap != null) {
                        mAmap.animateCamera(cameraUpdate);
                    }
                    // The client is set for continuous location but is stopped after the first
                    // good fix. Later positions come from dragging the map or from the location
                    // button.
                    aMapLocationClient.stopLocation();
                    // The jump also geocodes mStartPosition, which fills in the pickup address.
                    pinJumpAnimation(mUpMarker, mStartPosition);
                }
            });

            aMapLocationClient.startLocation();
        } catch (Exception e) {
            TLog.e("location", e.toString());
            tip("定位失败");
        }
    }

    /**
     * 设置上车点
     */
    private void setUpMarker() {
        // The null check means a marker is added only while the field is empty.
        if(mUpMarker == null) {
            mUpMarker = mAmap.addMarker(new MarkerOptions()
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.home_location)));
            final DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            // Pixel placement needs the measured map height, so it waits for the first layout pass
            // and removes itself after one run. setPositionByPixels pins the marker to a screen
            // point at half the screen width and 49 px above half the map height. For example, a
            // 1080 px wide screen with a 1200 px tall map gives the point (540, 551).
            mMapView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mMapView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    TLog.d("测试：", "mMapView.getMeasuredHeight() = " + mMapView.getMeasuredHeight() + ",marker的半高度 = " + mUpMarker.getIcons().get(0).getHeight());
                    mUpMarker.setPositionByPixels(dm.widthPixels/2,
                            mMapView.getMeasuredHeight()/2 - 49);
                }
            });
        }
    }

    @Override
    public void onRegecodeGet(PositionEntity positionEntity) {
        // Each result replaces the city bean and the pickup bean outright. The latest geocode
        // therefore overrides an earlier pickup event.
        tvUpAddress.setText(positionEntity.address);
        tvAddressMain.setText(positionEntity.address);
        cityCommonBean = new CityCommonBean();
        cityCommonBean.setShort_name(positionEntity.city);
        cityCommonBean.setRegion_code(positionEntity.region_code);

        upAddressChooseBean = new ChooseAddressBean();
        upAddressChooseBean.setLon(StringUtil.formatPointNum(positionEntity.longitude));
        upAddressChooseBean.setLat(StringUtil.formatPointNum(positionEntity.latitue));
        upAddressChooseBean.setName(positionEntity.address);
        upAddressChooseBean.setAddress(positionEntity.address);
        upAddressChooseBean.setAdCode(positionEntity.region_code);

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
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void onLocationGet(PositionEntity position) {

    }

    //屏幕中心的marker跳动
    public void pinJumpAnimation(final Marker marker , final LatLng startPosition) {
        try {
            // Nothing happens without a marker or map; any exception inside is swallowed.
            if(marker == null || mAmap == null)return;
            //根据屏幕距离计算需要移动的目标点
            final LatLng endPosition = startPosition;
            // The target point sits 8 dp above the start point on screen. At density 3, dip2px
            // gives 24 px, so the marker animates over 300 ms to the lat/lng 24 px higher.
            Point startPoint = mAmap.getProjection().toScreenLocation(endPosition);
            Point endPoint = new Point(startPoint.x, startPoint.y - dip2px(mContext ,8));
            final LatLng endLatLng = mAmap.getProjection().fromScreenLocation(endPoint);
            TranslateAnimation translateAnimation = new TranslateAnimation(endLatLng);
            translateAnimation.setDuration(300);//跳动时长
            marker.setAnimation(translateAnimation);
            marker.startAnimation();
            // The geocode reads mStartPosition rather than startPosition. Both call sites set the
            // field to the same point just before calling.
            mRegeocodeTask.search(mStartPosition.latitude, mStartPosition.longitude);
        } catch (Exception e) {
        }

    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension by name and returns its size in
        // pixels.
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height",
                "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    private static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 5 dp at density
        // 1.5 is 7.5, plus 0.5 gives 8.0, which truncates to 8.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // The center address label hides while the camera moves and shows again when it stops.
        tvAddressMain.setVisibility(View.GONE);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        tvAddressMain.setVisibility(View.VISIBLE);
        // Only a move that followed a touch updates mStartPosition and geocodes the new center.
        // The flag is cleared first, so camera moves made in code do not repeat this.
        if(isMove) {
            isMove = false;
            mStartPosition = cameraPosition.target;
            pinJumpAnimation(mUpMarker, cameraPosition.target);
        }
    }

    private void toCustomerPhone() {
        // Without loaded system info the click does nothing. A null driverService value reaches
        // the dialog as an empty string.
        if(DriverApp.systemInfoBean == null){
            return;
        }
        SystemInfoBean systemInfoBean = DriverApp.systemInfoBean;
        CustomerPhoneDialog customerPhoneDialog = new CustomerPhoneDialog(getActivity(), R.style.CustomerPhoneDialog, systemInfoBean.driverService != null ? systemInfoBean.driverService : "");
        customerPhoneDialog.show();
    }
}
