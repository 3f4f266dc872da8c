/*
 * Collects a driver's join application (city, route or airport, company, plate, car model, names,
 * ID number, two dates) into a DriverJoinInfoBean as each choice arrives. The intent's type
 * decides which rows show and what the company picker requires first. Picks return as bus events
 * in onEventComming, with date popups keyed by the tapped row's id, or as activity results for
 * company, join type and ride type. next validates the form, fills the remaining bean fields, runs
 * a plate check and then an ID-card check, and toNextPager hands the bean onward.
 */
package com.driver.youe.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseFragment;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.api.bean.travel.CompanyBean;
import com.driver.youe.bean.ChooseAirBean;
import com.driver.youe.bean.CityCommonBean;
import com.driver.youe.bean.CityRideItemBean;
import com.driver.youe.bean.DriverJoinInfoBean;
import com.driver.youe.bean.LogonInfoBean;
import com.driver.youe.bean.TimeBean;
import com.driver.youe.biz.LoginBiz;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.ui.activity.LoginContainerActivity;
import com.driver.youe.utils.DriverUtils;
import com.driver.youe.widgets.LoadDialog;
import com.driver.youe.widgets.popu.ChooseDatePopuWindow;
import com.driver.youe.widgets.popu.PlateWindow;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.StringUtil;
import com.github.cytetec.library.utils.TLog;
import com.github.cytetec.library.utils.ToastUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CarOwnersFragment extends BaseFragment {
    /**
     * Set in initViewsAndEvents and cleared in onDestroy, so it is non-null only while some
     * instance is live; if two instances overlap, the later one is stored and the first one
     * destroyed clears it.
     */
    public static CarOwnersFragment instance;

    @BindView(R.id.tv_choose_flight)
    TextView tvChooseFlight;
    @BindView(R.id.tv_road_line)
    TextView tvRoadLine;
    @BindView(R.id.tv_city_plate)
    TextView tvCityPlate;
    @BindView(R.id.tv_choose_city)
    TextView tvChooseCity;
    @BindView(R.id.tv_lingqujiazhao)
    TextView tvLingqujiazhao;
    @BindView(R.id.tv_registerDate)
    TextView tvRegisterDate;
    @BindView(R.id.tv_join_type)
    TextView tvJoinType;
    @BindView(R.id.tv_ride_type)
    TextView tvRideType;
    @BindView(R.id.trans_view)
    View trans_view;//选择日期时的遮罩

    @BindView(R.id.edit_car_brand)
    EditText editCarBrand;//车牌号
    @BindView(R.id.tv_car_type)
    TextView tvCarType;//车类型
    @BindView(R.id.edit_name)
    EditText editName;//车主姓名
    @BindView(R.id.edit_driver_name)
    EditText editDriverName;//驾驶员姓名
    @BindView(R.id.edit_card_num)
    EditText editCardNum;//身份证号
    @BindView(R.id.next_btn)
    Button next_btn;
    @BindView(R.id.routell)
    View routell;

    @BindView(R.id.llFlight)
    AutoLinearLayout llFlight;

    @BindView(R.id.al_recl_city)
    AutoLinearLayout autoLinearLayout;
    @BindView(R.id.tv_company)
    TextView tv_company;

    /**
     * Date picker shared by both date rows; the dismiss listener set once in initViewsAndEvents
     * fades the mask out.
     */
    private ChooseDatePopuWindow popu;
    /**
     * Used only in onEventComming to parse picked dates; next builds its own formatters with the
     * same pattern.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Plate prefix choices from R.array.items; getCheckItem matches the current prefix text
     * against them.
     */
    private String[] items;
    private PlateWindow plateWindow;
    private String cityName;
    private String cityCode;
    /**
     * Comma-separated ids of the selected routes, for example "3,7"; emptied on a city change,
     * which blocks the company picker again for type 1.
     */
    private String routeId;
    /**
     * 0, 1 or 2 as returned by the join-type screen; sent back to that screen in toJoinType and
     * turned into a label by setTxtJoin.
     */
    private int joinType;
    /**
     * Comma-separated load_num values of the selected routes, in the same order as routeId; for
     * type 1 the car-model picker stays blocked until this is set, and it is passed to that
     * picker.
     */
    private String loadNum;
    /**
     * Filled field by field as choices arrive and passed whole to the next page; created first in
     * initViewsAndEvents because the intent's city code is written into it there.
     */
    private DriverJoinInfoBean driverJoinInfoBean;
    /**
     * Read from the intent extras and assigned nowhere else; stays 0 when there are no extras,
     * which hides both the airport and route rows.
     */
    private int type;
    /**
     * Built lazily, once, in showItemsDialog.
     */
    AlertDialog dialog;

    /**
     * 0 means no company picked; next refuses to continue while it is 0, and chooseCityInitData
     * resets it to 0.
     */
    private int companyId;

    /**
     * Airport id from event 1046 as a string; toCompanyFragment also sends it under the routeId
     * key.
     */
    private String gid;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_car_owners;
    }

    @Override
    protected void initViewsAndEvents() {
        driverJoinInfoBean = new DriverJoinInfoBean();
        instance = this;
        initTitle(true, true, false, false, false, R.drawable.return_white, getString(R.string.car_jiameng), -1, "", "");
        registerBack();
        // Without extras the city stays unset, so the route and airport pickers first ask for a
        // city.
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null){
            type = bundle.getInt("type");
            cityName = bundle.getString("adCityName", "");
            tvChooseCity.setText(cityName);
            cityCode = bundle.getString("adCode", "");
            driverJoinInfoBean.cityCode = cityCode;
        }
        popu = new ChooseDatePopuWindow(getActivity());
        // Fades the mask out whenever the date popup closes, however it was closed.
        popu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                trans_view.clearAnimation();
                Animation fadeOut = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
                fadeOut.setFillAfter(true);
                trans_view.startAnimation(fadeOut);
                fadeOut.start();
            }
        });

        items = getResources().getStringArray(R.array.items);
        plateWindow = new PlateWindow(getActivity());

        // The rows are toggled only here, which is enough because type never changes after this
        // method.
        if (type == 5) {
            llFlight.setVisibility(View.VISIBLE);
        } else {
            llFlight.setVisibility(View.GONE);
        }

        if (type == 1) {
            routell.setVisibility(View.VISIBLE);
        } else {
            routell.setVisibility(View.GONE);
        }
    }

    /**
     * Dispatches on the event code; two of the codes are the date rows' view ids, the same ids
     * showDateWindow hands to the popup.
     */
    @Override
    public void onEventComming(EventCenter eventCenter) {
        StringBuilder stringBuilder = new StringBuilder();
        StringBuilder loadNumSB = new StringBuilder();
        if (eventCenter.getEventCode() == 1000) {
            // At least one item must be selected. The trailing-comma trim below fails otherwise.
            List<LogonInfoBean> starred = (List<LogonInfoBean>) eventCenter.getData();
            StringBuilder names = new StringBuilder();
            // Names get a separator before every entry after the first, while ids and load numbers
            // get a trailing comma that is trimmed below. For example, selected ids 3 and 7 with
            // load_num 4 and 6 give "3,7" and "4,6".
            for (int i = 0; i < starred.size(); i++) {
                if (starred.get(i).isSelected) {
                    if (names.length() > 0) names.append(",");
                    names.append(starred.get(i).route_name);
                    stringBuilder.append(starred.get(i).id);
                    stringBuilder.append(",");
                    loadNumSB.append(starred.get(i).load_num);
                    loadNumSB.append(",");
                }
            }
            stringBuilder.deleteCharAt(stringBuilder.toString().length() - 1);
            loadNumSB.deleteCharAt(loadNumSB.toString().length() - 1);
            tvRoadLine.setText(names.toString());
            routeId = stringBuilder.toString();
            loadNum = loadNumSB.toString();
            // Only the route ids go into the bean; loadNum stays on the fragment for the car-model
            // picker.
            driverJoinInfoBean.routeId = stringBuilder.toString();
        } else if (eventCenter.getEventCode() == 1001) {
            // A new city invalidates the route, airport and company choices, so chooseCityInitData
            // clears them after the new code is stored.
            CityCommonBean cityCommonBean = (CityCommonBean) eventCenter.getData();
            tvChooseCity.setText(cityCommonBean.getShort_name());
            cityCode = cityCommonBean.getRegion_code();
            driverJoinInfoBean.cityCode = cityCommonBean.getRegion_code();
            chooseCityInitData();
        } else if (eventCenter.getEventCode() == R.id.tv_registerDate) {
            TimeBean data = (TimeBean) eventCenter.getData();
            // The display string pads the month but not the day: year 2021, month 3, day 5 gives
            // "2021-03-5", which the yyyy-MM-dd pattern still parses. The value stored in the bean
            // below pads both, giving "2021-03-05".
            String dateStr = data.year + "-" + ((data.monthOfYear < 10) ? "0" + data.monthOfYear : data.monthOfYear) + "-" + data.dayOfMonth + "";
            try {
                Date parse = simpleDateFormat.parse(dateStr);
                long current = System.currentTimeMillis() / 1440000L * 1440000L;
                long ss = current - parse.getTime();
                // ss is promoted to float for this comparison; a date in the future makes ss
                // negative and passes here, and only next rejects it later.
                if (ss < 2.524608E11F) {//2922天的毫秒数
                    tvRegisterDate.setText(dateStr);
                    driverJoinInfoBean.vehicle_reg_date = data.year + "-" + ((data.monthOfYear < 10) ? "0" + data.monthOfYear : data.monthOfYear) + "-" + ((data.dayOfMonth < 10) ? "0" + data.dayOfMonth : data.dayOfMonth);
                } else {
                    tip("请选择8年时间内");
                }
            } catch (ParseException e) {
                e.printStackTrace();
                TLog.e(TAG_LOG, "车辆注册时间ParseException");
            }
        } else if (eventCenter.getEventCode() == R.id.tv_lingqujiazhao) {
            TimeBean data = (TimeBean) eventCenter.getData();
            String dateStr = data.year + "-" + ((data.monthOfYear < 10) ? "0" + data.monthOfYear : data.monthOfYear) + "-" + data.dayOfMonth + "";
            try {
                Date parse = simpleDateFormat.parse(dateStr);
                long current = System.currentTimeMillis() / 1440000L * 1440000L;
                long ss = current - parse.getTime();
                // A future date or one too recent gives a negative or small ss and is refused with
                // a tip, leaving the row and the bean unchanged.
                if (ss > 9.46944E10F) {//1096天的毫秒数
                    tvLingqujiazhao.setText(dateStr);
                    driverJoinInfoBean.driverRegDate = data.year + "-" + ((data.monthOfYear < 10) ? "0" + data.monthOfYear : data.monthOfYear) + "-" + ((data.dayOfMonth < 10) ? "0" + data.dayOfMonth : data.dayOfMonth);
                } else
                    tip("请选择3年以上");
            } catch (ParseException e) {
                e.printStackTrace();
                TLog.e(TAG_LOG, "领取驾照时间ParseException");
            }
        } else if (eventCenter.getEventCode() == 1006) {
            // 1006 closes the host activity.
            getActivity().finish();
        } else if (eventCenter.getEventCode() == 1009) {
            // The car model text goes to both the row and the bean.
            tvCarType.setText((String) eventCenter.getData());
            driverJoinInfoBean.car_model = (String) eventCenter.getData();
        } else if (eventCenter.getEventCode() == 1019) {
            // Only the row changes here; next joins this prefix with the typed number to form the
            // plate.
            tvCityPlate.setText((String) eventCenter.getData());
        } else if (eventCenter.getEventCode() == 1046) {
            ChooseAirBean bean = (ChooseAirBean) eventCenter.getData();
            tvChooseFlight.setText(bean.airname);
            // serviceRoad joins the city row's text and the airport name with a hyphen, and the
            // airport id takes over the bean's routeId, replacing any route ids stored there.
            driverJoinInfoBean.serviceRoad = tvChooseCity.getText().toString().trim() + "-" + bean.airname;
            driverJoinInfoBean.routeId = bean.gid + "";
            gid = bean.gid + "";
        }
    }

    /**
     * Resets everything that depends on the city, namely the route, the airport and the company,
     * in the row texts, the fields and the bean alike.
     */
    private void chooseCityInitData() {
        tvRoadLine.setText("");
        tvRoadLine.setHint("选择运营线路");
        routeId = "";
        driverJoinInfoBean.routeId = "";


        tvChooseFlight.setText("");
        tvChooseFlight.setHint("选择机场");
        driverJoinInfoBean.serviceRoad = "";
        driverJoinInfoBean.routeId = "";
        gid = "";

        companyId = 0;
        tv_company.setText("");
        tv_company.setHint("请选择机构");
        driverJoinInfoBean.company_id = 0;
    }

    @OnClick({
            R.id.tv_city_plate,
            R.id.next_btn,
            R.id.tv_choose_city,
            R.id.tv_registerDate,
            R.id.tv_lingqujiazhao,
            R.id.tv_car_type,
            R.id.tv_join_type,
            R.id.tv_ride_type,
            R.id.tv_road_line,
            R.id.tv_choose_flight,
            R.id.tv_company
    })
    public void chooseCarNumber(View view) {
        switch (view.getId()) {
            case R.id.tv_choose_flight:
                if (TextUtils.isEmpty(cityCode)) {
                    tip("请先选择城市");
                    return;
                }
                toChooseAirPager(cityCode);
                break;
            case R.id.tv_company:
                // The company prerequisite depends on type: a route for 1, a city for 2, an
                // airport for 5. Any other type opens the picker with no check.
                switch (type) {
                    case 1:
                        if (TextUtils.isEmpty(routeId)) {
                            tip("请先选择线路");
                            return;
                        }
                        break;
                    case 2:
                        if (TextUtils.isEmpty(cityCode)) {
                            tip("请先选择城市");
                            return;
                        }
                        break;
                    case 5:
                        if (TextUtils.isEmpty(gid)) {
                            tip("请先选择机场");
                            return;
                        }
                        break;
                }
                toCompanyFragment();
                break;
            case R.id.tv_city_plate:
                showItemsDialog();
                break;
            case R.id.tv_choose_city:
                toChooseCityPager();
                break;
            case R.id.next_btn:
                next();
                break;
            case R.id.tv_registerDate:
                showDateWindow("请确保车辆注册的时间在8年内", R.id.tv_registerDate);
                break;
            case R.id.tv_lingqujiazhao:
                showDateWindow("请确保领取驾照在3年以上", R.id.tv_lingqujiazhao);
                break;
            case R.id.tv_car_type:
                // Only type 1 must pick routes first, since loadNum comes from the route choice
                // and is passed to the car-model screen.
                if (type == 1 && TextUtils.isEmpty(loadNum)) {
                    tip("请先选择线路");
                    return;
                }
                toChooseCarNumber();
                break;
            case R.id.tv_join_type:
                toJoinType();
                break;
            case R.id.tv_ride_type:
                toTransportType(type);
                break;
            case R.id.tv_road_line:
                if (TextUtils.isEmpty(cityCode)) {
                    tip("请先选择城市");
                    return;
                }
                toRoadLinePager("" + cityCode);
                break;
        }
    }

    /**
     * The dialog is created on the first call only, so its checked item reflects the prefix
     * current at that moment; what is shown is the plate window, anchored to the city row.
     */
    private void showItemsDialog() {
        if (dialog == null)
            dialog = new AlertDialog.Builder(getActivity()).setSingleChoiceItems(items, getCheckItem(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    tvCityPlate.setText(items[i]);
                }
            }).create();

        plateWindow.show(tvChooseCity);

    }

    /**
     * Returns the index of the item equal to the trimmed prefix text, or 0 when none matches, as
     * when the row is still empty.
     */
    private int getCheckItem() {
        for (int i = 0; i < items.length; i++) {
            if (items[i].equals(tvCityPlate.getText().toString().trim())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Checks the form top to bottom and stops at the first problem with a toast or tip, so this
     * order is the order in which the user learns of gaps. Only when every check passes does it
     * copy names, ID, plate and phone into the bean and start the server checks.
     */
    private void next() {

        if (tvChooseCity.getText().toString().trim().equals("")) {
            ToastUtils.toast(getActivity(), getString(R.string.please_choose_city));
            return;
        }

        if (type == 5 && tvChooseFlight.getText().toString().trim().equals("")) {
            tip("请选择机场");
            return;
        }

        if (companyId == 0) {
            tip("请选择机构");
            return;
        }

        if (editCarBrand.getText().toString().trim().equals("")) {
            ToastUtils.toast(getActivity(), getString(R.string.please_car_brand));
            return;
        }
        // Prefix and number are validated as one string, the same string later stored as plateNum.
        if (!StringUtil.isCarNum(tvCityPlate.getText().toString().trim() + editCarBrand.getText().toString().trim()
        )) {
            ToastUtils.toast(getActivity(), getString(R.string.car_num_no_correct));
            return;
        }
        if (tvCarType.getText().toString().trim().equals("")) {
            ToastUtils.toast(getActivity(), getString(R.string.please_choose_car_color));
            return;
        }
        if (editName.getText().toString().trim().equals("")) {
            ToastUtils.toast(getActivity(), getString(R.string.please_fill_car_name));
            return;
        }
        if (tvRegisterDate.getText().toString().trim().equals("")) {
            ToastUtils.toast(getActivity(), getString(R.string.please_fill_car_register_time));
            return;
        }
        // Rejects a registration date later than now; a parse failure is only printed, and this
        // check is then skipped.
        long currentTimeMillis = System.currentTimeMillis();
        String dateStr = tvRegisterDate.getText().toString();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            long time = simpleDateFormat.parse(dateStr).getTime();
            if (currentTimeMillis < time) {
                ToastUtils.toast(getActivity(), getString(R.string.car_register_data_no_correct));
                return;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(tvJoinType.getText().toString())) {
            ToastUtils.toast(getActivity(), "请选择加盟类型");
            return;
        }
        if (TextUtils.isEmpty(tvRideType.getText().toString())) {
            ToastUtils.toast(getActivity(), "请选择运力类型");
            return;
        }

        if (type == 1 && tvRoadLine.getText().toString().trim().equals("")) {
            ToastUtils.toast(getActivity(), getString(R.string.please_fill_car_road_line));
            return;
        }

        if (editDriverName.getText().toString().trim().equals("")) {
            ToastUtils.toast(getActivity(), getString(R.string.please_fill_driver_name));
            return;
        }
        if (editCardNum.getText().toString().trim().equals("")) {
            ToastUtils.toast(getActivity(), getString(R.string.please_fill_card_num));
            return;
        }
        if (!StringUtil.isCard(editCardNum.getText().toString().trim())) {
            ToastUtils.toast(getActivity(), "身份证输入格式不正确");
            return;
        }
        if (tvLingqujiazhao.getText().toString().trim().equals("")) {
            ToastUtils.toast(getActivity(), getString(R.string.please_fill_lingzhao_date));
            return;
        }
        long currentTimeMillis1 = System.currentTimeMillis();
        String dateStr1 = tvLingqujiazhao.getText().toString();
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
        try {
            long time1 = simpleDateFormat1.parse(dateStr1).getTime();

            if (currentTimeMillis1 < time1) {
                ToastUtils.toast(getActivity(), getString(R.string.lingqu_jiazhao_data_no_correct));
                return;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // checkStatus and tel are taken from DriverApp.mCurrentDriver, which must already be set
        // when next runs.
        driverJoinInfoBean.checkStatus = DriverApp.mCurrentDriver.checkStatus;
        driverJoinInfoBean.sj_name = editDriverName.getText().toString().trim();
        driverJoinInfoBean.cz_name = editName.getText().toString().trim();
        driverJoinInfoBean.idCard = editCardNum.getText().toString().trim();
        driverJoinInfoBean.plateNum = tvCityPlate.getText().toString().trim() + editCarBrand.getText().toString().trim();
        driverJoinInfoBean.tel = DriverApp.mCurrentDriver.tel;
        checkPlateNum();

    }

    /**
     * Request code 100 is what onSuccess uses to chain the ID-card check; whichever callback
     * arrives dismisses the loading dialog shown here.
     */
    private void checkPlateNum() {
        LoadDialog.show(getActivity());
        MainBiz.checkPlateNumber(this, String.class, 100, driverJoinInfoBean.plateNum);
    }

    @Override
    public void onSuccess(int code, Object data) {
        // Runs the two server checks in sequence: the plate check (100) succeeding starts the
        // ID-card check (999), whose success opens the next page. The dialog is dismissed after
        // the plate check and not shown again for the ID check.
        super.onSuccess(code, data);
        LoadDialog.dismiss(getActivity());
        if (code == 100) {
            LoginBiz.checkIDCard(this, String.class, driverJoinInfoBean.idCard, 999);
        } else if (code == 999) {
            toNextPager();
        }
    }

    @Override
    public void onFail(int code, String msg) {
        // A failure at either step ends the chain after dismissing the dialog; the message is
        // passed to DriverUtils.isErrToken.
        super.onFail(code, msg);
        LoadDialog.dismiss(getActivity());
        DriverUtils.isErrToken(msg);
    }

    @Override
    public void onError(int code, String e) {
        super.onError(code, e);
        LoadDialog.dismiss(getActivity());
    }

    /**
     * Hides the keyboard, shows the mask with a fade-in, and opens the date popup under next_btn
     * with the row id that the chosen date is matched against in onEventComming.
     */
    private void showDateWindow(String msg, int id) {
        hideInputKeyBroad();
        if (trans_view.getVisibility() == View.GONE)
            trans_view.setVisibility(View.VISIBLE);
        middle_tv.setText(getString(R.string.photo_data_upload));

        trans_view.clearAnimation();
        Animation fadeOut = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // If the popup has already closed when the fade-in ends, the mask is hidden rather
                // than left over the form.
                if (!popu.isShowing())
                    trans_view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        fadeOut.setFillAfter(true);
        trans_view.startAnimation(fadeOut);
        popu.show(msg, next_btn, id);
    }

    private void toNextPager() {
        // driverType is set only here, just before the bean goes into the bundle, so it always
        // equals the type read at start.
        driverJoinInfoBean.driverType = type;
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", driverJoinInfoBean);
        bundle.putInt("key", 6);
        readyGo(LoginContainerActivity.class, bundle);
    }

    /**
     * The parameter shadows the field but is passed the field's value; the choice comes back to
     * onActivityResult under request code 113.
     */
    private void toTransportType(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("key", 85);
        bundle.putString("adCode", cityCode);
        bundle.putInt("type", type);
        readyGoForResult(LoginContainerActivity.class, 113, bundle);
    }

    private void toCompanyFragment() {
        Bundle bundle = new Bundle();

        bundle.putInt("type", type);

        if (!TextUtils.isEmpty(cityCode))
            bundle.putString("cityCode", cityCode);

        if (!TextUtils.isEmpty(routeId))
            bundle.putString("routeId", routeId);

        // When both are set, gid replaces routeId under the same key: routeId "3,7" and gid "12"
        // send "12".
        if (!TextUtils.isEmpty(gid))
            bundle.putString("routeId", gid);

        // The chosen company comes back to onActivityResult under request code 111.
        bundle.putInt("key", 79);
        readyGoForResult(LoginContainerActivity.class, 111, bundle);
    }

    private void toJoinType() {
        Bundle bundle = new Bundle();
        bundle.putInt("joinType", joinType);
        bundle.putInt("key", 83);
        readyGoForResult(LoginContainerActivity.class, 112, bundle);
    }

    /**
     * This and the three starters below use readyGo with no request code, so unlike the company,
     * join and ride pickers they return nothing to onActivityResult.
     */
    private void toRoadLinePager(String cityCode) {
        Bundle bundle = new Bundle();
        bundle.putString("cityCode", cityCode);
        bundle.putInt("key", 5);
        readyGo(LoginContainerActivity.class, bundle);
    }

    private void toChooseCarNumber() {
        Bundle bundle = new Bundle();
        // loadNum is still null here if no route was ever picked, which is blocked only for type
        // 1.
        bundle.putString("load_num", (loadNum));
        bundle.putInt("key", 4);
        readyGo(LoginContainerActivity.class, bundle);
    }

    private void toChooseCityPager() {
        Bundle bundle = new Bundle();
        bundle.putInt("key", 3);
        readyGo(LoginContainerActivity.class, bundle);
    }

    private void toChooseAirPager(String cityCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("key", 57);
        bundle.putString("cityCode", cityCode);
        readyGo(LoginContainerActivity.class, bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            CompanyBean companyBean;
            // A result without companyBean leaves companyId unchanged, so next still blocks if no
            // company was chosen before.
            if ((companyBean = (CompanyBean) data.getSerializableExtra("companyBean")) != null) {
                autoLinearLayout.setVisibility(View.VISIBLE);
                companyId = companyBean.getCompanyId();
                String companyName = companyBean.getCompanyName();
                tv_company.setText(companyName);
                driverJoinInfoBean.company_id = companyId;
            }
        } else if (requestCode == 112 && resultCode == Activity.RESULT_OK) {
            // A missing extra reads as 0, which setTxtJoin shows as the first label.
            joinType = data.getIntExtra("joinType", 0);
            setTxtJoin(joinType);
            driverJoinInfoBean.join_type = joinType;
        } else if (requestCode == 113 && resultCode == Activity.RESULT_OK) {
            CityRideItemBean beanItemBean = (CityRideItemBean) data.getSerializableExtra("CityRideItemBean");
            if (beanItemBean != null) {
                tvRideType.setText(beanItemBean.getLabel());
                driverJoinInfoBean.rideType = beanItemBean.getValue();
            }
        }
    }

    /**
     * Values other than 0, 1 and 2 leave the row's text as it was.
     */
    private void setTxtJoin(int joinType) {
        switch (joinType) {
            case 0:
                tvJoinType.setText("自营");
                break;
            case 1:
                tvJoinType.setText("有车");
                break;
            case 2:
                tvJoinType.setText("无车");
                break;
        }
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
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    /**
     * Checks getActivity for null because a detached fragment has no activity to finish.
     */
    public void finish() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
    }
}
