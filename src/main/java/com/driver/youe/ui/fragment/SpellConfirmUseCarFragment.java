/*
 * Runs the intercity ride confirmation screen. It reads pickup and drop-off addresses from the
 * host activity's intent, marks them on an AMap view and leads the user through a chain of popups,
 * each of which fires a MainBiz request. Responses come back through onSuccess keyed by request
 * code (111 price, 112 order, 113 departure times, 114 charter price in seat mode, 115 seat
 * order), and each one either opens the next popup or fills the price label. Fields such as time,
 * orderType, onBusNum, order_money, road_haul and fenceDayBean are shared state written by popup
 * callbacks and responses and read when the order is finally sent. A departure slot whose seat
 * status is "2" switches to seat mode, where seats are picked on a separate screen and returned
 * through onActivityResult.
 */
package com.driver.youe.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.base.BaseFragment;
import com.bigkoo.pickerview.OptionsPickerView;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.bean.CallCarPriceBean;
import com.driver.youe.bean.ChooseAddressBean;
import com.driver.youe.bean.CityCommonBean;
import com.driver.youe.bean.FenceTimeBean;
import com.driver.youe.bean.SaveSeatOrderParam;
import com.driver.youe.bean.SeatDetailBean;
import com.driver.youe.bean.SeatOrderBcPriceBean;
import com.driver.youe.bean.SystemInfoBean;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.gaodemap.utils.MapStyleUtil;
import com.driver.youe.ui.activity.LoginContainerActivity;
import com.driver.youe.ui.activity.SpellDetailActivity;
import com.driver.youe.ui.activity.SpellDetailSeatActivity;
import com.driver.youe.ui.activity.SpellPayForActivity;
import com.driver.youe.utils.AmapUtils;
import com.driver.youe.utils.DateUtil;
import com.driver.youe.widgets.LoadDialog;
import com.driver.youe.widgets.dialog.CustomerPhoneDialog;
import com.driver.youe.widgets.popu.ChooseFenceTimePopup;
import com.driver.youe.widgets.popu.ChooseSpellStatePopup;
import com.driver.youe.widgets.popu.ConfirmChoosePeopleDPopup;
import com.driver.youe.widgets.popu.EditPhoneNumPopup;
import com.driver.youe.widgets.popu.PriceDetailsPopuWindow;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.StringUtil;
import com.github.cytetec.library.utils.TLog;
import com.github.cytetec.library.utils.ToastUtils;
import com.http_okhttp.bean.BaseBean;
import com.zhy.autolayout.AutoLinearLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Set;

import org.json.JSONObject;

/**
 * 确认用车 主地图界面
 */
public class SpellConfirmUseCarFragment extends BaseFragment implements AMap.OnMapLoadedListener {

    /**
     * These view fields are filled by the ViewBinder and nulled on unbind; transView is the anchor
     * every popup is shown on and the backdrop that fades behind the price detail window.
     */
    View transView;
    MapView mMapView;
    AutoLinearLayout spellConfirmView;
    TextView mTxtCarState;
    TextView mTxtTime;
    TextView txtAmount;
    LinearLayout llSpellState;
    LinearLayout llPeopleNum;
    TextView txtSpellState;
    TextView txtPeopleNum;
    TextView txtPassengerTel;
    Button shareCallCar;

    private CityCommonBean cityBean;

    private EditPhoneNumPopup editPhoneNumPopup;
    private ChooseFenceTimePopup fenceTimePopup;
    private ConfirmChoosePeopleDPopup choosePeoplePopup;
    private ChooseSpellStatePopup spellStatePopup;
    //选择地址对象
    private ChooseAddressBean upAddressChooseBean;
    private ChooseAddressBean downAddressChooseBean;

    /**
     * onBusNum is sent with every price request and, in seat mode, is replaced by the number of
     * seats picked.
     */
    private int onBusNum = 1;    //当前乘客数
    /**
     * The default of 4 is overwritten by load_num from each 111 response and caps the passenger
     * choices.
     */
    private int load_num = 4;    //额定乘客数
    /**
     * Created lazily on the first call to showChooseCountPickView and reused afterwards.
     */
    private OptionsPickerView<String> mPersonalCountPickView =
            null;

    private AMap mAmap;             //地图对象
    /**
     * Holds the chosen slot as two stamps joined by a comma, start first; for example, slot
     * "08:00-10:00" becomes "<date> 08:00:00,<date> 10:00:00".
     */
    private String time;
    private FenceTimeBean fenceTimeBean;
    /**
     * The day entry picked in the time popup; it supplies the route id, driver id, queue id and
     * seat count for later requests.
     */
    private FenceTimeBean.DayBean fenceDayBean;
    /**
     * priceBean comes from the 111 response. seatBcToDetailBean is built from the 114 response so
     * that seat-mode charter can reuse the same bean type in the detail screen and in
     * confirmUseCar.
     */
    private CallCarPriceBean priceBean;
    private CallCarPriceBean seatBcToDetailBean;
    private PriceDetailsPopuWindow priceDetailsPopuWindow;
    /**
     * order_money is the amount sent with an order, the lower end when a range is shown; road_haul
     * is the route distance from the latest price response or seat result.
     */
    private String order_money, road_haul;
    /**
     * "0" is a shared ride and "1" is a charter, as the label branches in the popups show.
     */
    private String orderType = "0";
    /**
     * isFirstGoing drives the first-run popup chain; isFirstGetPrice makes only the first price
     * response open the passenger popup.
     */
    private boolean isFirstGoing = true, isFirstGetPrice = true;
    private boolean isChooseSeatModel = false;//是否座位模式
    private boolean isShowSeat = true;//是否显示拼车选择框
    private SeatOrderBcPriceBean seatBcOrderPriceBean;
    /**
     * Date plus raw slot text, set only when a seat-mode slot is chosen and passed on to the seat
     * screen.
     */
    private String chooseFenceTime;
    private SeatDetailBean seatDetailBean;

    /**
     * Formats to exactly two decimals, for example 12.5 becomes "12.50"; callers that parse the
     * result back to double print it again as "12.5".
     */
    DecimalFormat df = new DecimalFormat("######0.00");

    @Override
    protected void initViewsAndEvents() {
        //初始化标题内容
        initTitle(true, true, false, false, false, R.drawable.return_white,
                "确认用车", -1, "", "");
        registerBack();
        // Without intent extras it stops after the title, so no addresses, popups or
        // departure-time request are set up.
        Bundle bundle = getActivity().getIntent().getExtras();
        if (null == bundle) return;
        upAddressChooseBean = (ChooseAddressBean) bundle.getSerializable("upAddress");
        downAddressChooseBean = (ChooseAddressBean) bundle.getSerializable("downAddress");
        // Starts the flow: the 113 response opens the departure time popup.
        getClassesTime();

        initEditPhonePopup();//编辑电话弹窗
        initFenceTimePopup();//选择班次弹窗
        initChoosePeoplePopup();

        priceDetailsPopuWindow = new PriceDetailsPopuWindow(mContext);
        // Dismissing the price window hides the backdrop and fades it out, undoing what
        // showDetails does.
        priceDetailsPopuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (transView.getVisibility() == View.VISIBLE) {
                    transView.setVisibility(View.GONE);
                }
                transView.clearAnimation();
                Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.fade_out);
                transView.startAnimation(anim);
            }
        });
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The map is created here with the saved state so that the MapView can restore what
        // onSaveInstanceState stored.
        super.onViewCreated(view, savedInstanceState);
        //初始化地图
        setUpMap(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != mMapView) {
            mMapView.onResume();

        }
        // Coming back in seat mode before seats are chosen reopens the ride type popup; isShowSeat
        // turns false once a seat result or a charter choice arrives.
        if (isChooseSeatModel && isShowSeat) {
            showChooseState(false, chooseFenceTime);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
        // The two popups are closed only when the activity is finishing; the spell state reference
        // is cleared so that showChooseState would build a new one.
        if (getActivity() != null && getActivity().isFinishing()) {
            if (spellStatePopup != null && spellStatePopup.isShowing()) {
                spellStatePopup.dismiss();
                spellStatePopup = null;
            }

            if (fenceTimePopup != null && fenceTimePopup.isShowing()) {
                fenceTimePopup.dismiss();
                fenceTimePopup = null;
            }
        }
    }

    /**
     * 保存地图的状态
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the map state into the bundle that setUpMap later passes to onCreate.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mMapView) {
            mMapView.onDestroy();
        }
    }

    /**
     * mAmap is taken from the view here, so this must run before any marker or camera call; the
     * onMapLoaded listener registered here places the markers.
     */
    private void setUpMap(Bundle savedInstanceState) {
        mMapView.onCreate(savedInstanceState);// 必须要写
        mAmap = mMapView.getMap();
        new MapStyleUtil(mAmap);
        // The starting zoom of 17 applies until move fits both points after the map loads.
        mAmap.moveCamera(CameraUpdateFactory.zoomTo(17f));
        UiSettings uiSettings = mAmap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);   //缩放按钮
        uiSettings.setGestureScaleByMapCenter(true);  //以地图中心为中心缩放
        uiSettings.setTiltGesturesEnabled(false);  //3D
        uiSettings.setRotateGesturesEnabled(false);  //角度
        uiSettings.setZoomPosition(1);    //设置缩放位置
        uiSettings.setLogoPosition(2); //设置logo位置
        mAmap.setOnMapLoadedListener(this);
        mAmap.setMapCustomEnable(true);
    }

    /**
     * Shared click handler for every view wired by the ViewBinder; the view id picks the action.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_detailed: //详情
                // A seat-mode shared ride opens the seat detail screen with the current seat bean;
                // every other case opens the price detail screen.
                if (isChooseSeatModel && "0".equals(orderType)) {
                    if (seatDetailBean == null) seatDetailBean = new SeatDetailBean();

                    Bundle bundle = new Bundle();
                    if (upAddressChooseBean != null) {
                        seatDetailBean.upId = upAddressChooseBean.getElefence_id();
                    }
                    if (downAddressChooseBean != null) {
                        seatDetailBean.downId = downAddressChooseBean.getElefence_id();
                    }
                    if(fenceDayBean!=null){
                        // An empty route id is sent as 0.
                        seatDetailBean.routeId = StringUtil.isEmpty(fenceDayBean.getRouteId()) ?0:Integer.parseInt(fenceDayBean.getRouteId());
                    }
                    bundle.putSerializable("driverSeatBean", seatDetailBean);
                    readyGo(SpellDetailSeatActivity.class, bundle);
                    return;
                }

                Bundle bundle = new Bundle();
                // Seat-mode charter passes the bean built from the 114 response and every other
                // case passes the 111 bean; the flag is true only for that seat-mode charter case.
                bundle.putSerializable("CallCarPriceBean", isChooseSeatModel && "1".equals(orderType) ? seatBcToDetailBean : priceBean);
                bundle.putBoolean("isChooseSeatModel", isChooseSeatModel && "1".equals(orderType) ? true : false);
                bundle.putInt("selectedNum", onBusNum);
                bundle.putString("order_type", orderType);
                readyGo(SpellDetailActivity.class, bundle);
                break;
            case R.id.iv_call:   //客服电话
                toCustomerPhone();
                break;
            case R.id.iv_location: //位置 移动

                move();
                break;
            case R.id.tv_choose_time: //时间
                // Opened by the user with the chosen flag true, while the automatic opening after
                // the 113 response passes false.
                showFenceTimePopup(fenceTimeBean, true);
                break;
            case R.id.ll_people_num: //选择拼车人数
                // In seat mode the count comes from the picked seats, so this reopens seat
                // selection and keeps the current picks instead of showing the count popup.
                if (isChooseSeatModel) {
                    toSeatDetail(chooseFenceTime, true);
                    return;
                }
                showChoosePeoplePopup();
                break;
            case R.id.ll_spell_state: //拼车状态
                showChooseState(false, chooseFenceTime);
                break;
            case R.id.txt_passenger_tel: //电话
                editPhoneNumPopup.show(transView);
                break;
            case R.id.share_call_car:
                // A seat-mode shared ride is sent as a seat order (115); everything else goes
                // through the plain order request (112).
                if (isChooseSeatModel && "0".equals(orderType)) {
                    saveSeatInfo(seatDetailBean);
                    return;
                }
                confirmUseCar(priceBean);
                break;
            default:
                break;
        }
    }

    //初始化编辑电话号码
    private void initEditPhonePopup() {
        // The entered number is stored only in txtPassengerTel; confirmUseCar and saveSeatInfo
        // read and validate it from there.
        editPhoneNumPopup = new EditPhoneNumPopup(mContext);
        editPhoneNumPopup.setEditPhoneNumListener(new EditPhoneNumPopup.EditPhoneNumListener() {
            @Override
            public void editNum(String num) {
                txtPassengerTel.setText("" + num);
            }
        });

        // Closing the phone popup ends the first-run chain, so later closings of the passenger
        // popup no longer open this one.
        editPhoneNumPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (isFirstGoing) {
                    isFirstGoing = false;
                    //第一次进入
                }
            }
        });
    }

    //初始化选择班次
    private void initFenceTimePopup() {
        fenceTimePopup = new ChooseFenceTimePopup(mContext);
        fenceTimePopup.setOnClickListener(new ChooseFenceTimePopup.TimeOnClickListener() {
            @Override
            public void onClick(FenceTimeBean.DayBean dayBean, String day, String time) {
                // Returns early only when day and time are both empty and time contains "-".
                if (TextUtils.isEmpty(day) && TextUtils.isEmpty(time) && time.contains("-"))
                    return;
                try {
                    // The label shows the day, the slot and the departure suffix.
                    mTxtTime.setText(day + time + "出发");
                    // The day text is converted to yyyy-MM-dd for the request stamps.
                    String dateTimeStr = DateUtil.exchangeDate(day, "yyyy-MM-dd");
                    // Only a ranged slot updates time; a slot without "-" leaves the previous
                    // value in place.
                    if (time.split("-").length > 1) {
                        SpellConfirmUseCarFragment.this.time = dateTimeStr + " " + time.split("-")[0] + ":00,"
                                + dateTimeStr + " " + time.split("-")[1] + ":00";
                    }
                    fenceDayBean = dayBean;
                    // Seat status "2" switches to seat mode: the ride type popup opens instead of
                    // a price request, and chooseFenceTime keeps the date and raw slot for the
                    // seat screen.
                    if ("2".equals(dayBean.getSeatStatus())) {
                        chooseFenceTime = dateTimeStr + " " + time;
                        isChooseSeatModel = true;
                        isShowSeat = true;
                        showChooseState(false, chooseFenceTime);
                        return;
                    }
                    // Any other status leaves seat mode and refetches the price for the current
                    // passenger count; the 111 response updates the amount.
                    isChooseSeatModel = false;
                    getPrice(onBusNum, SpellConfirmUseCarFragment.this.time);
                } catch (Exception e) {
                }
            }
        });
    }

    //显示选择班次弹窗
    private void showFenceTimePopup(FenceTimeBean fenceTimeBean, boolean isChoosedSeat) {
        // Does nothing until the 113 response has supplied the times.
        if (fenceTimeBean == null) return;
        fenceTimePopup.setData(fenceTimeBean, isChoosedSeat);
        fenceTimePopup.show(transView);
    }

    //初始化选择乘车人
    private void initChoosePeoplePopup() {
        choosePeoplePopup = new ConfirmChoosePeopleDPopup(mContext);
        // Stores the chosen count and ride type, updates both labels and refetches the price with
        // the current time.
        choosePeoplePopup.setClickListener(new ConfirmChoosePeopleDPopup.ChoosePeopleNumListener() {
            @Override
            public void chooseListener(int num, String type) {
                onBusNum = num;
                orderType = type;
                if (type.equals("0")) {//拼车
                    mTxtCarState.setText("城际拼车");
                    txtPeopleNum.setText("拼车" + onBusNum + "人");
                } else {//包车
                    mTxtCarState.setText("城际包车");
                    txtPeopleNum.setText("包车" + onBusNum + "人");
                }

                getPrice(onBusNum, time);
            }
        });

        choosePeoplePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // On the first run, closing the passenger popup opens the phone popup, whose
                // dismissal then clears isFirstGoing.
                if (isFirstGoing) {
                    editPhoneNumPopup.show(transView);//选择拼车人数后  出现输入电话号码界面
                }
            }
        });
    }

    //显示选择乘车人弹窗
    private void showChoosePeoplePopup() {
        // Needs a 111 response first, because the popup shows its base prices.
        if (priceBean == null) return;
        String pcprice;
        String bcprice;
        // When isAcrossTime is "0" each base price is shown alone. Otherwise the day and night
        // base prices form a low-high range: day "30" and night "40" give "30-40", and day "50"
        // and night "40" give "40-50".
        if (priceBean.getIsAcrossTime().equals("0")) {
            pcprice = priceBean.getPc_base_price();
            bcprice = priceBean.getBc_base_price();
        } else {
            if (Double.parseDouble(priceBean.getPc_base_price()) > Double.parseDouble(priceBean.getPc_base_price_night())) {
                pcprice = priceBean.getPc_base_price_night() + "-" + priceBean.getPc_base_price();
            } else {
                pcprice = priceBean.getPc_base_price() + "-" + priceBean.getPc_base_price_night();
            }

            if (Double.parseDouble(priceBean.getBc_base_price()) > Double.parseDouble(priceBean.getBc_base_price_night())) {
                bcprice = priceBean.getBc_base_price_night() + "-" + priceBean.getBc_base_price();
            } else {
                bcprice = priceBean.getBc_base_price() + "-" + priceBean.getBc_base_price_night();

            }
        }

        choosePeoplePopup.setData(mContext,
                pcprice,
                bcprice, load_num, onBusNum, orderType);
        choosePeoplePopup.show(transView);
    }

    //选择拼车状态
    private void showChooseState(boolean isSeatModel, String fenceTime) {
        // The popup is reused, but each call sets new listeners, so the fenceTime captured by the
        // latest call is the one used.
        if (spellStatePopup == null) {
            spellStatePopup = new ChooseSpellStatePopup(mContext);
        }

        // Every call in this class passes false.
        spellStatePopup.setData(isSeatModel);
        spellStatePopup.setClickListener(new ChooseSpellStatePopup.ChooseSpellStateListener() {
            @Override
            public void chooseListener(String type) {
                orderType = type;

                // A shared ride goes on to seat selection for the captured slot, with no earlier
                // picks kept.
                if ("0".equals(type)) {
                    shareCallCar.setText("选择拼车");
                    toSeatDetail(fenceTime, false);
                    return;
                }

                // A charter skips seat selection. isShowSeat false stops onResume from reopening
                // this popup, the people row is hidden in seat mode, and the charter price is
                // requested (114).
                shareCallCar.setText("选择包车");
                isShowSeat = false;
                llSpellState.setVisibility(isChooseSeatModel ? View.VISIBLE : View.GONE);
                txtSpellState.setText(("0".equals(orderType)) ? "拼车" : "包车");
                llPeopleNum.setVisibility(isChooseSeatModel && "1".equals(orderType) ? View.GONE : View.VISIBLE);
                getSeatOrderBcPrice();
            }
        });

        spellStatePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // On the first run, closing this popup reveals the confirmation panel.
                if (isFirstGoing) {
                    spellConfirmView.setVisibility(View.VISIBLE);
                    isFirstGoing = false;
                }
            }
        });
        spellStatePopup.show(transView);
    }

    //进入选座页面
    private void toSeatDetail(String fenceTime, boolean keepExisting) {
        // Needs both the slot text and a chosen day entry.
        if (TextUtils.isEmpty(fenceTime)) return;
        if (fenceDayBean == null) return;
        Bundle bundle = new Bundle();
        bundle.putInt("key", 108);
        // keepExisting reuses earlier seat picks; otherwise an empty bean is made. The address,
        // driver, slot and queue fields are refreshed either way.
        if (!keepExisting || seatDetailBean == null) seatDetailBean = new SeatDetailBean();
        seatDetailBean.upAddress = upAddressChooseBean.getName();
        seatDetailBean.upId = upAddressChooseBean.getElefence_id();
        seatDetailBean.downAddress = downAddressChooseBean.getName();
        seatDetailBean.downId = downAddressChooseBean.getElefence_id();
        seatDetailBean.driverId = fenceDayBean.getDriverId();
        seatDetailBean.fenceTime = fenceTime;
        seatDetailBean.queueIntercityId = fenceDayBean.getQueueIntercityId();
        bundle.putSerializable("driverSeatBean", seatDetailBean);
        // onActivityResult acts only on request code 1056 and reads the picked seats back from it.
        readyGoForResult(LoginContainerActivity.class, 1056, bundle);
    }

    //显示费用详情
    private void showDetails() {
        // Fades in the backdrop and anchors the price window to the order button; the dismiss
        // listener set in initViewsAndEvents reverses the fade.
        if (transView.getVisibility() == View.GONE) {
            transView.setVisibility(View.VISIBLE);
        }
        transView.clearAnimation();
        Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.fade_in);
        transView.startAnimation(anim);

        priceDetailsPopuWindow.setData(priceBean);
        priceDetailsPopuWindow.show(shareCallCar);
    }

    @Override
    public void onMapLoaded() {
        // Markers are added only once the map has loaded, and then the camera is fitted to both
        // points.
        addMarker(upAddressChooseBean, true);
        addMarker(downAddressChooseBean, false);
        move();
    }

    /**
     * 获取包车价格
     */
    private void getSeatOrderBcPrice() {
        // Unlike getPrice, a missing input shows a tip. The 114 response fills the amount and
        // builds seatBcToDetailBean.
        if (upAddressChooseBean == null) {
            tip("无上车点信息");
            return;
        }

        if (downAddressChooseBean == null) {
            tip("无下车点信息");
            return;
        }

        if (fenceDayBean == null) {
            tip("请先选择时间");
            return;
        }

        LoadDialog.show(mContext);
        // Sends the two fence ids, the route of the chosen slot and the comma-joined time.
        MainBiz.seatOrderBcPrice(this, SeatOrderBcPriceBean.class, 114, upAddressChooseBean.getElefence_id(),
                downAddressChooseBean.getElefence_id(),
                fenceDayBean.getRouteId(),
                time);
    }

    /**
     * 获取价格
     */
    private void getPrice(int onBusNum, String time) {
        // Returns silently unless both addresses are present.
        if (upAddressChooseBean == null) {
            return;
        }

        if (downAddressChooseBean == null) {
            return;
        }

        // The loading dialog is closed again in onSuccess, onFail or onError.
        LoadDialog.show(mContext);
        HashMap<String, String> params = new HashMap<>();
        params.put("times", time);
        params.put("on_bus_numb", onBusNum + "");
        // The driver id is read from the app-wide current driver object.
        params.put("employee_id", DriverApp.mCurrentDriver.employee_id + "");
        params.put("up_elefence_id", upAddressChooseBean.getElefence_id());
        params.put("down_elefence_id", downAddressChooseBean.getElefence_id());
        MainBiz.getUseCarPriceInfo(this, CallCarPriceBean.class, 111, params);
    }

    /**
     * 异步请求下单接口
     */
    private void confirmUseCar(CallCarPriceBean bean) {
        if (upAddressChooseBean == null) {//验证 必须有上车点
            return;
        }

        if (downAddressChooseBean == null) {//验证 必须有下车点
            return;
        }

        // A seat-mode charter is priced from seatBcToDetailBean instead of the bean passed in.
        if (isChooseSeatModel && "1".equals(orderType)) {
            bean = seatBcToDetailBean;
        }

        if (bean == null) {
            return;
        }

        // The phone number must be present and pass StringUtil.isPhoneNumber before anything is
        // sent.
        String tel = txtPassengerTel.getText().toString().trim();

        if (TextUtils.isEmpty(tel)) {//验证 电话号码不能为空
            tip("请输入手机号");
            return;
        }

        if (!StringUtil.isPhoneNumber(tel)) {
            ToastUtils.toast(getActivity(), getString(R.string.phone_num_wrong));
            return;
        }
        LoadDialog.show(mContext);

        String ck_tel = tel;
        String address_up_name = upAddressChooseBean.getAdCode();
        String address_up = upAddressChooseBean.getName();
        String address_slat = upAddressChooseBean.getLat();
        String address_slng = upAddressChooseBean.getLon();

        String address_down_name = downAddressChooseBean.getAdCode();
        String address_down = downAddressChooseBean.getName();
        String address_elat = downAddressChooseBean.getLat();
        String address_elng = downAddressChooseBean.getLon();

        String employee_id = DriverApp.mCurrentDriver.employee_id + "";
        // go_off is the slot's start stamp, the part of time before the comma; for "<date>
        // 08:00:00,<date> 10:00:00" it is "<date> 08:00:00", and with no comma it is empty.
        String order_time = this.time.contains(",") ? this.time.split(",")[0] : "";
        String order_type = orderType;
        String on_bus_numb = onBusNum + "";
        String upId = upAddressChooseBean.getElefence_id();
        String downId = downAddressChooseBean.getElefence_id();

        HashMap<String, String> params = new HashMap<>();
        params.put("ck_tel", ck_tel);
        params.put("up_region_code", address_up_name);
        params.put("up_addr", address_up);
        params.put("up_lat", address_slat);
        params.put("up_lon", address_slng);
        params.put("down_region_code", address_down_name);
        params.put("down_addr", address_down);
        params.put("down_lat", address_elat);
        params.put("down_lon", address_elng);
        params.put("driverId", employee_id);
        params.put("go_off", order_time);
        params.put("on_bus_numb", on_bus_numb);
        params.put("order_type", order_type);
        // Both values come from the latest price response or seat result, and order_money is the
        // lower end of a shown range.
        params.put("road_haul", road_haul);
        params.put("order_money", order_money);
        params.put("times", time);
        params.put("up_elefence_id", upId);
        params.put("down_elefence_id", downId);
        // Both branches read the same bean, because in seat-mode charter bean was already set to
        // seatBcToDetailBean above.
        params.put("isAcrossTime", (isChooseSeatModel && "1".equals(orderType)) ? seatBcToDetailBean.getIsAcrossTime() : bean.getIsAcrossTime());
        // seats is sent only for a seat-mode charter that has a 114 response.
        if (isChooseSeatModel && "1".equals(orderType) && seatBcOrderPriceBean != null)
            params.put("seats", seatBcOrderPriceBean.seats);
        // A 112 success closes the activity.
        MainBiz.passengerOrder(this, BaseBean.class, 112, params);
    }

    private void getClassesTime() {
        // Requests the departure times between the two addresses' region codes for the current
        // driver; any exception while building the request is swallowed.
        try {
            LoadDialog.show(mContext);
            int driverId = DriverApp.mCurrentDriver.employee_id;
            MainBiz.getFenceTimes(this, FenceTimeBean.class, 113, driverId + "", upAddressChooseBean.getAdCode(), downAddressChooseBean.getAdCode());
        } catch (Exception e) {
        }
    }

    /**
     * Dispatches each response by the request code it was sent with.
     */
    @Override
    public void onSuccess(int what, Object result) {
        if (what == 111) {
            LoadDialog.dismiss(mContext);
            priceBean = (CallCarPriceBean) result;
            if (priceBean != null) {
                // load_num from the response bounds the passenger choices, and road_haul takes the
                // route distance.
                load_num = Integer.parseInt(priceBean.getLoad_num());
                road_haul = priceBean.getRoute_km();
                //拼车状态 包含额定乘车人数
                if (isFirstGetPrice) {
                    isFirstGetPrice = false;
                    showChoosePeoplePopup();
                }
                getPriceToText(priceBean);
            }
        } else if (what == 112) {
            LoadDialog.dismiss(mContext);
            // A placed order ends the screen.
            getActivity().finish();
        } else if (what == 113) {
            LoadDialog.dismiss(mContext);
            fenceTimeBean = (FenceTimeBean) result;
            if (fenceTimeBean != null) {
                // First opening of the time popup, with the chosen flag false.
                showFenceTimePopup(fenceTimeBean, false);
            }
        } else if (what == 114) {
            LoadDialog.dismiss(mContext);
            seatBcOrderPriceBean = (SeatOrderBcPriceBean) result;
            mTxtCarState.setText("城际包车");

            if (seatBcOrderPriceBean == null) return;
            // When flag is 3, the day and night amounts are shown as a low-high range and the
            // lower one is kept as order_money; day 50 and night 40 give "40.0-50.0" and "40.0".
            if (seatBcOrderPriceBean.flag == 3) {
                double priceNight = Double.parseDouble(df.format(seatBcOrderPriceBean.moneyNight));
                double priceDay = Double.parseDouble(df.format(seatBcOrderPriceBean.moneyDay));
                txtAmount.setText(priceDay - priceNight >= 0 ? priceNight + "-" + priceDay : priceDay + "-" + priceNight);
                order_money = priceDay - priceNight >= 0 ? priceNight + "" : priceDay + "";
            } else {
                // Otherwise the single orderMoney is shown and kept at two decimals.
                txtAmount.setText(df.format(seatBcOrderPriceBean.orderMoney));
                order_money = df.format(seatBcOrderPriceBean.orderMoney);
            }

            if(fenceDayBean==null||upAddressChooseBean==null||downAddressChooseBean==null) return;

            int routeId = StringUtil.isEmpty(fenceDayBean.getRouteId()) ? 0 : Integer.parseInt(fenceDayBean.getRouteId());
            String upId = upAddressChooseBean.getElefence_id();
            String downId = downAddressChooseBean.getElefence_id();
            String isAcrossTime = seatBcOrderPriceBean.flag == 3 ? "1" : "0";
            String pcBasePriceNight = seatBcOrderPriceBean.flag == 3 ? "" + seatBcOrderPriceBean.moneyNight : "";
            String pcBasePrice = seatBcOrderPriceBean.flag == 3 ? "" + seatBcOrderPriceBean.moneyDay : "" + seatBcOrderPriceBean.orderMoney;
            String bcBasePriceNight = "";
            String busNum = fenceDayBean.getSeat() + "";
            // Repackages the charter price in CallCarPriceBean form. isAcrossTime is "1" exactly
            // when flag is 3, and the day or single price and the night price fill the shared-ride
            // base price slots; busNum is the slot's seat count.
            seatBcToDetailBean = new CallCarPriceBean(routeId, upId, downId, isAcrossTime, "", pcBasePriceNight, "", pcBasePrice, bcBasePriceNight, busNum);
            road_haul = seatBcOrderPriceBean.routeKm;
            return;
        } else if (what == 115) {
            LoadDialog.dismiss(mContext);
            // A saved seat order opens payment with the returned order and its id, then closes
            // this screen.
            SaveSeatOrderParam seatOrderParam = (SaveSeatOrderParam) result;
            if (seatOrderParam == null) return;
            Bundle bundle = new Bundle();
            bundle.putSerializable("seatBean", seatOrderParam);
            bundle.putString("orderId", seatOrderParam.id + "");
            readyGo(SpellPayForActivity.class, bundle);
            if (getActivity() != null) getActivity().finish();
        }
    }

    @Override
    public void onFail(int what, String error) {
        LoadDialog.dismiss(mContext);
        tip(error);
        // A failed charter price request reopens the ride type popup so that a choice can be made
        // again.
        if (what == 114) {
            showChooseState(false, chooseFenceTime);
        }
    }

    @Override
    public void onError(int what, String error) {
        LoadDialog.dismiss(mContext);
        TLog.e("confirm", error);
        // Same recovery as in onFail, but the error is logged instead of shown.
        if (what == 114) {
            showChooseState(false, chooseFenceTime);
        }
    }

    private void showChooseCountPickView() {
        //选择器
        ArrayList<String> options1Items = new ArrayList<>();
        // Lists counts from "1人" up to load_num; with load_num of 0 or less the list is empty and
        // nothing is shown.
        for (int i = 1; i <= load_num; i++) {
            String str = String.valueOf(i) + "人";
            options1Items.add(str);
        }

        if (options1Items.size() <= 0) {
            return;
        }

        if (mPersonalCountPickView == null) {
            mPersonalCountPickView = new OptionsPickerView<>(mContext);
        }

        //设置数据
        mPersonalCountPickView.setPicker(options1Items);
        mPersonalCountPickView.setCyclic(false);
        // Each showing resets the picker to its first option.
        mPersonalCountPickView.setSelectOptions(0);
        mPersonalCountPickView.setShowLine(true);
        mPersonalCountPickView.show();
    }


    /**
     * 定点 起始点与下车点
     */
    private Marker addMarker(ChooseAddressBean addressBean, boolean isStart) {
        MarkerOptions markerOptions = new MarkerOptions();
        // Lat and lon strings are parsed to doubles for the marker position.
        markerOptions.position(new LatLng(Double.parseDouble(addressBean.getLat()),
                Double.parseDouble(addressBean.getLon())));
        markerOptions.setFlat(true);//设置marker平贴地图效果
        // Centering the anchor puts the middle of the rendered view on the point.
        markerOptions.anchor(0.5f, 0.5f);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View layout = inflater.inflate(R.layout.point_view, null, false);
        ImageView imgType = (ImageView) layout.findViewById(R.id.img_type);
        TextView tvAddress = (TextView) layout.findViewById(R.id.tv_address);
        tvAddress.setText(addressBean.getName());
        if (isStart) {
            imgType.setImageResource(R.mipmap.qidianmarker);
        } else {
            imgType.setImageResource(R.mipmap.zhongdianmarker);
        }
        // The icon is rendered from the point_view layout with the address name and a start or end
        // image.
        markerOptions.icon(BitmapDescriptorFactory.fromView(layout));

        Marker marker = mAmap.addMarker(markerOptions);
        marker.setInfoWindowEnable(true);
        return marker;
    }

    /**
     * 移动到合适的位置
     */
    private void move() {
        // Fits the camera to both addresses through AmapUtils with fixed offsets; it is also used
        // by the location button.
        AmapUtils.setMapZoonTo(mContext, mAmap, 100, 100, 100, 300, new LatLng(Double.parseDouble(upAddressChooseBean.getLat()),
                Double.parseDouble(upAddressChooseBean.getLon())), new LatLng(Double.parseDouble(downAddressChooseBean.getLat()),
                Double.parseDouble(downAddressChooseBean.getLon())));
    }

    /**
     * 联系客服
     */
    private void toCustomerPhone() {
        // Does nothing until the app-wide system info is loaded; a missing service number opens
        // the dialog with an empty one.
        if (DriverApp.systemInfoBean == null) return;
        SystemInfoBean systemInfoBean = DriverApp.systemInfoBean;
        CustomerPhoneDialog phoneDialog = new CustomerPhoneDialog(getActivity(), R.style.CustomerPhoneDialog, systemInfoBean.driverService != null ? systemInfoBean.driverService : "");
        phoneDialog.show();
    }

    @Override
    protected boolean isBindEventBusHere() {
        // No event bus registration is made for this fragment, so onEventComming stays empty.
        return false;
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_spell_car_confirm;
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


    /**
     * Fills the price label and order_money from a 111 response for the current ride type: a
     * shared ride uses the pc_all prices and a charter the bc_all prices. When isAcrossTime is not
     * "0", day and night are shown as a low-high range and the lower one becomes order_money. Any
     * other orderType leaves the price as it was.
     */
    public void getPriceToText(CallCarPriceBean output) {
        if (orderType.equals("0")) {
            mTxtCarState.setText("城际拼车");
            if (!output.getIsAcrossTime().equals("0")) {
                double priceNight = Double.parseDouble(df.format(Double.parseDouble(output.getPc_all_price_night())));
                double priceDay = Double.parseDouble(df.format(Double.parseDouble(output.getPc_all_price())));
                txtAmount.setText(priceDay - priceNight >= 0 ? priceNight + "-" + priceDay : priceDay + "-" + priceNight);
                order_money = priceDay - priceNight >= 0 ? priceNight + "" : priceDay + "";
            } else {
                txtAmount.setText(df.format(Double.parseDouble(output.getPc_all_price())));//更改显示拼车价格
                order_money = df.format(Double.parseDouble(output.getPc_all_price()));//拼车状态 改变价格
            }

        } else if (orderType.equals("1")) {
            mTxtCarState.setText("城际包车");//拼车状态 包车
            if (!output.getIsAcrossTime().equals("0")) {
                double priceNight = Double.parseDouble(df.format(Double.parseDouble(output.getBc_all_price_night())));
                double priceDay = Double.parseDouble(df.format(Double.parseDouble(output.getBc_all_price())));
                txtAmount.setText(priceDay - priceNight >= 0 ? priceNight + "-" + priceDay : priceDay + "-" + priceNight);
                order_money = priceDay - priceNight >= 0 ? priceNight + "" : priceDay + "";
            } else {
                txtAmount.setText(df.format(Double.parseDouble(output.getBc_all_price())));//更改显示包车价格
                order_money = df.format(Double.parseDouble(output.getBc_all_price()));// 拼车状态 改变价格
            }
        }

        // The same row rules appear in showChooseState and onActivityResult: the ride type row
        // shows only in seat mode, and the people row is hidden only for a seat-mode charter.
        llSpellState.setVisibility(isChooseSeatModel ? View.VISIBLE : View.GONE);
        txtSpellState.setText(("0".equals(orderType)) ? "拼车" : "包车");
        llPeopleNum.setVisibility(isChooseSeatModel && "1".equals(orderType) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the seat screen, request 1056, is handled.
        if (requestCode == 1056 && resultCode == Activity.RESULT_OK) {
            //选完座位后回调
            isShowSeat = false;
            // The seat screen returns the updated bean, its price text and the ride type chosen
            // there.
            seatDetailBean = (SeatDetailBean) data.getSerializableExtra("driverSeatBeanResult");
            TLog.d("driverSeatBean", seatDetailBean.toString());
            String seatPrice = data.getStringExtra("seatPrice");
            orderType = data.getStringExtra("order_type");
            // The passenger count becomes the number of seats picked, so three seats show as "3人".
            onBusNum = seatDetailBean.seatData.selectedSeat.size();
            txtPeopleNum.setText(TextUtils.concat(onBusNum + "人"));
            llSpellState.setVisibility(isChooseSeatModel ? View.VISIBLE : View.GONE);
            txtSpellState.setText(("0".equals(orderType)) ? "拼车" : "包车");
            llPeopleNum.setVisibility(isChooseSeatModel && "1".equals(orderType) ? View.GONE : View.VISIBLE);
            road_haul = seatDetailBean.routeKm;
            txtAmount.setText(seatPrice);
            // order_money is the returned price at two decimals.
            order_money = df.format(Double.parseDouble(seatPrice));
            // A charter chosen on the seat screen also requests the charter price (114), whose
            // response overwrites the amount just set.
            if (isChooseSeatModel && "1".equals(orderType)) getSeatOrderBcPrice();
        }
    }

    /**
     * 保存座位信息
     */
    private void saveSeatInfo(SeatDetailBean seatDetailBean) {
        // At least one picked seat is required before anything else is checked.
        if (seatDetailBean == null || seatDetailBean.seatData == null || seatDetailBean.seatData.selectedSeat == null
                || seatDetailBean.seatData.selectedSeat.size() == 0) {
            tip("请先选座");
            return;
        }

        if (upAddressChooseBean == null || downAddressChooseBean == null) {
            return;
        }

        String tel = txtPassengerTel.getText().toString().trim();
        if (TextUtils.isEmpty(tel)) {
            tip("请输入手机号");
            return;
        }
        if (!StringUtil.isPhoneNumber(tel)) {
            ToastUtils.toast(getActivity(), getString(R.string.phone_num_wrong));
            return;
        }


        String adCode = upAddressChooseBean.getAdCode();
        String name = upAddressChooseBean.getName();
        String lat = upAddressChooseBean.getLat();
        String lon = upAddressChooseBean.getLon();
        String downAdCode = downAddressChooseBean.getAdCode();
        String downName = downAddressChooseBean.getName();
        String downLat = downAddressChooseBean.getLat();
        String downLon = downAddressChooseBean.getLon();
        String upId = upAddressChooseBean.getElefence_id();
        String downId = downAddressChooseBean.getElefence_id();

        // Seat keys are ordered by the number StringUtil.subStringTxt1 takes from them; keys that
        // are empty or yield no number sort as 0.
        Set<String> seatSet = seatDetailBean.seatData.selectedSeat.keySet();
        ArrayList<String> seatList = new ArrayList<>(seatSet);
        Collections.sort(seatList, new Comparator<String>() {
            @Override
            public int compare(String str1, String str2) {
                int int1 = !TextUtils.isEmpty(str1) && StringUtil.isNumber(StringUtil.subStringTxt1(str1)) ? Integer.parseInt(StringUtil.subStringTxt1(str1)) : 0;
                int int2 = !TextUtils.isEmpty(str2) && StringUtil.isNumber(StringUtil.subStringTxt1(str2)) ? Integer.parseInt(StringUtil.subStringTxt1(str2)) : 0;
                return int1 < int2 ? -1 : (int1 == int2 ? 0 : 1);
            }
        });

        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("passengerMobile", tel);
        paramsMap.put("orderType", orderType);
        paramsMap.put("orderMoney", order_money);
        // Driver, queue and route all come from the chosen slot.
        paramsMap.put("driverId", fenceDayBean.getDriverId() + "");
        paramsMap.put("queueIntercityId", fenceDayBean.getQueueIntercityId());
        paramsMap.put("upRegionCode", adCode);
        paramsMap.put("downRegionCode", downAdCode);
        paramsMap.put("upAddress", name);
        paramsMap.put("downAddress", downName);
        paramsMap.put("upLat", lat);
        paramsMap.put("upLon", lon);
        paramsMap.put("downLat", downLat);
        paramsMap.put("downLon", downLon);
        paramsMap.put("routeId", fenceDayBean.getRouteId() + "");
        paramsMap.put("upElefenceId", upId);
        paramsMap.put("downElefenceId", downId);
        paramsMap.put("roadHaul", road_haul);
        paramsMap.put("times", time);
        paramsMap.put("payment", "1");
        paramsMap.put("orderFromType", "1");
        // seatList carries only the sorted seat keys, not the map values.
        paramsMap.put("seatList", seatList);

        // The whole map is sent as one JSON object, and the 115 response opens payment.
        JSONObject jsonObject = new JSONObject(paramsMap);
        LoadDialog.show(mContext);
        TLog.d("SaveSeatOrderParam", jsonObject.toString());
        MainBiz.saveSpellSeatOrder(this, SaveSeatOrderParam.class, 115, jsonObject);
    }
}
