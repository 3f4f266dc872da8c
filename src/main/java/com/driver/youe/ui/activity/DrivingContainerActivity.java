/*
 * Shows one passenger order on a map while the driver drives to it. On start it reads the order id
 * from the intent and fetches the order, through SpecialTrainBiz for drivers of type 2 or MainBiz
 * otherwise. The order's status then chooses the title, the bottom panel and what the map shows: a
 * planned drive route for status 1, pick-up and drop-off markers for status 9, while codes other
 * than 1, 2 and 9 close the screen. The navigation delegate made in initMap plans the route,
 * starts navigating when the slide button is slid to its end, and is handed this activity as its
 * listener, through which onLocationChange moves the car marker. The map view's lifecycle follows
 * the activity's, and the delegate is stopped and destroyed with it.
 */
package com.driver.youe.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.base.BaseActivity;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.bean.PaOrderBean;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.gaodemap.CarOverlay;
import com.driver.youe.gaodemap.delegate.DriveDelegate;
import com.driver.youe.gaodemap.delegate.DrivingContainerNavDelegate1;
import com.driver.youe.specialtrain.biz.SpecialTrainBiz;
import com.driver.youe.utils.AMapUtil;
import com.driver.youe.widgets.slidebutton.SlideButton;
import com.driver.youe.widgets.slidebutton.SlideListner;
import com.github.cytetec.library.base.BaseAppCompatActivity;
import com.github.cytetec.library.base.BaseMainAppCompatActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;
import com.github.cytetec.library.utils.ImageUtils;
import com.http_okhttp.ARequestCallback;

/**
 * @Desc:导航页面
 */

public class DrivingContainerActivity extends BaseActivity implements DrivingContainerNavDelegate1.DrivingNaviLisener {


    @BindView(R.id.AMNV_drive_container)
    TextureMapView naviView;
    @BindView(R.id.slideBtn_drive_container)
    SlideButton slideBtn;


    @BindView(R.id.ll_status_1)
    LinearLayout llStatusOne;

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.txt_phone_num)
    TextView mTxtPhoneNum;
    @BindView(R.id.txt_start)
    TextView mTxtStartAdr;
    @BindView(R.id.txt_end)
    TextView mTxtEndAdr;
    @BindView(R.id.rl_status1_call)
    RelativeLayout mRlStatusOneCall;

    @BindView(R.id.ll_status_9)
    LinearLayout mLlStutasNine;
    @BindView(R.id.rl_status9_call)
    RelativeLayout mRlStatusNineCall;

    @BindView(R.id.ll_status_2)
    LinearLayout mLlStutasTwo;
    /**
     * 导航终点
     */
    @BindView(R.id.txtEndAdr)
    TextView mTxtEndAdrStatusTwo;
    /**
     * 金额
     */
    @BindView(R.id.txtMoney)
    TextView mTxtMoney;


    @BindView(R.id.tv_title)
    TextView middle_tv;
    @BindView(R.id.left_iv)
    ImageView mIvBack;


    /**
     * Order id from the intent; it stays null when neither extra is given, and is then still sent
     * in the request.
     */
    private String orderId;
    /**
     * The last order fetched successfully; each successful answer replaces it.
     */
    private PaOrderBean orderBean;
    private AMap mAMap;
    /**
     * Stays null until the map has loaded, see initMap; onLocationChange draws nothing before
     * that.
     */
    private CarOverlay carOverlay;


    /**
     * Created in initMap; every later use (route planning, the slide button, onDestroy) goes
     * through it without a null check.
     */
    private DriveDelegate delegate;
    /**
     * Pick-up and drop-off points, set only when the order gives both latitude and longitude;
     * otherwise they keep their earlier value, null at first, and showMapView skips whatever needs
     * a missing point.
     */
    private LatLng upLatLon;
    private LatLng downLatLon;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_driving_container;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        // The title starts as a loading text and is replaced once the order's status is known.
        BaseMainAppCompatActivity.setStatusBarColor(this, android.R.color.black);
        BaseMainAppCompatActivity.StatusBarLightMode(this);
        //设置状态栏颜色和字体颜色

        initTitle(true, true, false, false, true, R.drawable.return_white, "获取订单详情", -1,
                "", "联系客服");
        // The order list opens the tapped passenger first in "spellOrder" instead of "orderId".
        orderId = getIntent().getStringExtra("orderId");
        // Only the first entry of that list is shown on this screen.
        if (orderId == null && getIntent().getStringArrayListExtra("spellOrder") != null)
            orderId = getIntent().getStringArrayListExtra("spellOrder").get(0);
        // Its answer drives both the bottom panels and the map.
        getOrderDetails(orderId);


        slideBtn.setOnSlideListner(new SlideListner() {
            @Override
            public void slideOver() {

                // Sliding the button to its end starts navigation through the delegate; sliding it
                // back does nothing.
                delegate.startNavi();

            }

            @Override
            public void slideRestart() {

            }
        });


    }


    /**
     * 根据后台返回的状态判断显示哪个view
     */
    private void showViewForStatus(String status, PaOrderBean orderBean) {
        // Codes "1" and "9" get the pick-up title (接乘客) and "2" the drop-off title (送乘客), each
        // with its own bottom panel.
        switch (status) {
            case "1":

                showDetailsBottom("1");
                showViewOne(orderBean);

                break;
            case "2":

                showDetailsBottom("2");
                showViewTwo(orderBean);

                break;

            case "9":
                showDetailsBottom("9");
                showViewNine(orderBean);

                break;


            // The callback goes on to call showMapView after this, which draws nothing for such a
            // code.
            default:
                showDetailsBottom("");
                finish();
                break;
        }

    }

    private void showViewOne(PaOrderBean orderBean) {
        // Fills the status 1 panel; each field keeps its layout text when the order leaves the
        // value empty.
        initTitle(true, true, false, false, true, R.drawable.return_white, "接乘客", -1,
                "", "联系客服");
        if (!TextUtils.isEmpty(orderBean.passenger_head)) {
            ImageUtils.displayByRadius(ivHead, orderBean.passenger_head, false);
        }
        // 显示手机尾号，有其他乘客号码时取其后四位，否则取乘客手机号后四位
        StringBuffer sb = new StringBuffer();
        sb.append("尾号");
        // passenger_tel must be longer than four characters before anything is shown; others_tel
        // is then used when it is also longer than four. For example passenger_tel "12345678" with
        // no others_tel shows "尾号5678", while an empty or short passenger_tel shows nothing even
        // when others_tel is usable.
        if (!TextUtils.isEmpty(orderBean.passenger_tel) && orderBean.passenger_tel.length() > 4) {
            if (!TextUtils.isEmpty(orderBean.others_tel) && orderBean.others_tel.length() > 4) {
                sb.append(orderBean.others_tel.substring(orderBean.others_tel.length() - 4));
                mTxtPhoneNum.setText(sb);
            } else {
                sb.append(orderBean.passenger_tel.substring(orderBean.passenger_tel.length() - 4));
                mTxtPhoneNum.setText(sb);
            }
        }

        if (!TextUtils.isEmpty(orderBean.up_addr)) {
            mTxtStartAdr.setText(orderBean.up_addr);
        }

        if (!TextUtils.isEmpty(orderBean.down_addr)) {
            mTxtEndAdr.setText(orderBean.down_addr);
        }

    }

    private void showViewTwo(PaOrderBean orderBean) {
        initTitle(true, true, false, false, true, R.drawable.return_white, "送乘客", -1,
                "", "联系客服");
        if (!TextUtils.isEmpty(orderBean.down_addr)) {
            // The end address gets the prefix "目的地-" and the amount the suffix "元", so an amount
            // "25.5" shows as "25.5元".
            mTxtEndAdrStatusTwo.setText(new StringBuffer().append("目的地-").append(orderBean.down_addr));
        }
        mTxtMoney.setText(new StringBuffer().append(orderBean.amount).append("元"));
    }

    private void showViewNine(PaOrderBean orderBean) {
        // Status 9 only changes the title; its panel keeps its layout content, and the markers
        // come from showMapView.
        initTitle(true, true, false, false, true, R.drawable.return_white, "接乘客", -1,
                "", "联系客服");

    }


    /**
     * Exactly one of the three panels is visible for a known code and none for any other; every
     * case sets all three, so no panel keeps a visibility left over from an earlier status.
     */
    private void showDetailsBottom(String status) {
        switch (status) {
            case "1":
                llStatusOne.setVisibility(View.VISIBLE);
                mLlStutasTwo.setVisibility(View.GONE);
                mLlStutasNine.setVisibility(View.GONE);
                break;
            case "2":
                llStatusOne.setVisibility(View.GONE);
                mLlStutasTwo.setVisibility(View.VISIBLE);
                mLlStutasNine.setVisibility(View.GONE);
                break;
            case "9":
                llStatusOne.setVisibility(View.GONE);
                mLlStutasTwo.setVisibility(View.GONE);
                mLlStutasNine.setVisibility(View.VISIBLE);

                break;
            default:
                llStatusOne.setVisibility(View.GONE);
                mLlStutasTwo.setVisibility(View.GONE);
                mLlStutasNine.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    /**
     * 获取订单详情
     *
     * @param id
     */
    private void getOrderDetails(String id) {

        // Without a logged-in driver no request is made; a bundle with "key" 0 goes along to
        // LoginContainerActivity instead.
        if (DriverApp.mCurrentDriver == null) {
            showMessage("啊哦，出错了，请重新登录");
            Bundle bundle = new Bundle();
            bundle.putInt("key", 0);
            readyGoThenKill(LoginContainerActivity.class, bundle);
        } else {
            // Driver type 2 asks SpecialTrainBiz, which also takes the driver's employee id as
            // text; every other type asks MainBiz with request code 999. Both callbacks handle the
            // answer in the same way.
            if (DriverApp.mCurrentDriver.driverType == 2) {
                ARequestCallback callback = new ARequestCallback() {
                    @Override
                    public void onSuccess(int what, Object result) {
                        PaOrderBean orderBean = (PaOrderBean) result;
                        if (orderBean != null) {
                            DrivingContainerActivity.this.orderBean = orderBean;

                            // The panels are chosen first, the points are read next, and the map
                            // is drawn last, because showMapView reads upLatLon and downLatLon and
                            // needs them already set for this order.
                            if (!TextUtils.isEmpty(orderBean.order_status)) {
                                showViewForStatus(orderBean.order_status, orderBean);
                            } else {
                                showMessage("订单状态获取失败");
                            }

                            if (
                                    !TextUtils.isEmpty(orderBean.up_lat)
                                            && !TextUtils.isEmpty(orderBean.up_lon)) {
                                // The coordinates arrive as text and are parsed here; text that
                                // Double.valueOf cannot parse throws out of the callback before
                                // the map is drawn.
                                upLatLon = new LatLng(
                                        Double.valueOf(orderBean.up_lat),
                                        Double.valueOf(orderBean.up_lon));
                            }
                            if (
                                    !TextUtils.isEmpty(orderBean.down_lat)
                                            && !TextUtils.isEmpty(orderBean.down_lon)) {
                                downLatLon = new LatLng(
                                        Double.valueOf(orderBean.down_lat),
                                        Double.valueOf(orderBean.down_lon));
                            }
                            showMapView(orderBean);

                        } else {
                            showMessage("未获取到订单详情");
                        }
                    }

                    @Override
                    public void onFail(int what, String error) {
                        // A failure shows the server's own message, while an error shows a fixed
                        // text instead.
                        showMessage(error);
                    }

                    @Override
                    public void onError(int what, String error) {
                        showMessage("订单详情获取失败");
                    }
                };
                int driver_id = DriverApp.mCurrentDriver.employee_id;
                SpecialTrainBiz.getCkOrderInfo(callback, PaOrderBean.class, 0, null, driver_id + "", id);

            } else {
                MainBiz.getCkOrderInfo(new ARequestCallback() {
                    @Override
                    public void onSuccess(int what, Object result) {
                        // Same handling as the type 2 callback above, so a change to one of them
                        // has to be made to both.
                        PaOrderBean orderBean = (PaOrderBean) result;
                        if (orderBean != null) {
                            DrivingContainerActivity.this.orderBean = orderBean;

                            if (!TextUtils.isEmpty(orderBean.order_status)) {
                                showViewForStatus(orderBean.order_status, orderBean);
                            } else {
                                showMessage("订单状态获取失败");
                            }

                            if (
                                    !TextUtils.isEmpty(orderBean.up_lat)
                                            && !TextUtils.isEmpty(orderBean.up_lon)) {
                                upLatLon = new LatLng(
                                        Double.valueOf(orderBean.up_lat),
                                        Double.valueOf(orderBean.up_lon));
                            }
                            if (
                                    !TextUtils.isEmpty(orderBean.down_lat)
                                            && !TextUtils.isEmpty(orderBean.down_lon)) {
                                downLatLon = new LatLng(
                                        Double.valueOf(orderBean.down_lat),
                                        Double.valueOf(orderBean.down_lon));
                            }
                            showMapView(orderBean);

                        } else {
                            showMessage("未获取到订单详情");
                        }

                    }

                    @Override
                    public void onFail(int what, String error) {
                        showMessage(error);
                    }

                    @Override
                    public void onError(int what, String error) {
                        showMessage("订单获取失败");
                    }
                }, PaOrderBean.class, 999, id);

            }
        }
    }

    //根据订单状态显示地图view
    private void showMapView(PaOrderBean orderBean) {
        // A null status is treated as empty, because switching on a null String throws.
        String order_status = orderBean.order_status == null ? "" : orderBean.order_status;
        // Status 1 plans a route only when both ends are known; status 9 places a marker for each
        // point it has; status 2 and every other code draw nothing here.
        switch (order_status) {
            case "1":
                if (upLatLon != null && downLatLon != null) {
                    // AMapUtil.exChangeLatLng turns each map LatLng into the NaviLatLng the
                    // delegate takes, and the route is calculated only after both ends are set.
                    delegate.setStartLatlng(AMapUtil.exChangeLatLng(upLatLon));
                    delegate.setEndLatlng(AMapUtil.exChangeLatLng(downLatLon));
                    delegate.calculateDriveRoute();
                }
                break;

            case "9":
                if (upLatLon != null) {
                    addMarker(R.drawable.ll, upLatLon);

                }

                if (downLatLon != null) {
                    addMarker(R.drawable.ens, downLatLon);
                }
                break;

            default:


                break;
        }
    }


    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    public void onEventComming(EventCenter eventCenter) {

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
    protected void initMap(Bundle savedInstanceState) {
        super.initMap(savedInstanceState);
        // The map view is told of creation before getMap is called, and the lifecycle calls
        // further down keep it in step with the activity.
        naviView.onCreate(savedInstanceState);
        mAMap = naviView.getMap();
        mAMap.getUiSettings().setZoomControlsEnabled(false);
        mAMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                // Once the map is loaded and the view has its size, the map's center is placed at
                // the view's middle and zoomed to 16, so the car that CarOverlay.draw follows with
                // the camera sits in the middle of the view.
                mAMap.setPointToCenter(
                        naviView.getWidth() / 2,
                        naviView.getHeight() / 2);
                mAMap.moveCamera(CameraUpdateFactory.zoomTo(16.0f));
                //添加小车
                carOverlay = new CarOverlay(DrivingContainerActivity.this, naviView);
            }
        });
        //初始化delegate
        delegate = new DrivingContainerNavDelegate1(mContext, carOverlay, mAMap, this);
        // The delegate gets this activity as its DrivingNaviLisener, which is how onLocationChange
        // and onNaviInfoUpdate are reached.
        delegate.initNavi();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The map view resumes, pauses and saves its state together with the activity.
        naviView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        naviView.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        naviView.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (naviView != null) {
            naviView.onDestroy();
        }
        // Navigation is stopped before the delegate is destroyed; delegate is not null-checked
        // here, so initMap must have run.
        delegate.stopNavi();
        delegate.destroyNavi();
    }


    @Override
    public void onNaviInfoUpdate(NaviInfo naviinfo) {
    }


    @Override
    public void onLocationChange(AMapNaviLocation location) {
        // Null fixes, and fixes that arrive before the map has loaded, are dropped. The bearing
        // goes to CarOverlay.draw unchanged, which turns the marker to 360 minus it (90 becomes
        // 270) and moves the camera to the fix.
        if (carOverlay != null && location != null) {
            LatLng latlng = new LatLng(location.getCoord().getLatitude(), location.getCoord().getLongitude());
            carOverlay.draw(mAMap, latlng, location.getBearing());
        }
    }

    /**
     * 在地图上添加标记
     *
     * @param style
     * @param latLng
     */
    private void addMarker(int style, LatLng latLng) {
        // Markers are flat and anchored at the icon's middle, so the point lies under the icon's
        // center; style is a drawable id, R.drawable.ll for the pick-up point and R.drawable.ens
        // for the drop-off point.
        MarkerOptions option = new MarkerOptions();
        option.setFlat(true);
        option.anchor(0.5f, 0.5f);
        option.icon(BitmapDescriptorFactory.fromResource(style));
        option.position(latLng);
        mAMap.addMarker(option);
    }


}
