/*
 * Shows the current driver's vehicle record read-only and lets the user switch it into an edit
 * mode. In that mode the rows open other screens or a date popup, and chosen values come back as
 * events. initViewsAndEvents sets the title bar, puts the views into read-only state, prepares the
 * popup and requests the record, which onSuccess writes into the fields. Tapping right_tv enables
 * editing, and its visibility then acts as the edit flag that the row handlers check.
 * onEventComming applies returned values, and nextstep passes the loaded bean on to the picture
 * screen.
 */
package com.driver.youe.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseFragment;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.bean.CarBean;
import com.driver.youe.bean.CityCommonBean;
import com.driver.youe.bean.LogonInfoBean;
import com.driver.youe.bean.TimeBean;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.ui.activity.LoginContainerActivity;
import com.driver.youe.widgets.popu.ChooseDatePopuWindow;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.NetWorkUtil;

import java.util.List;

public class MyCarMessageFragment extends BaseFragment {

    @BindView(R.id.nextstep)
    Button nextstep;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.car_number)
    EditText car_number;
    @BindView(R.id.car_type)
    TextView car_type;
    @BindView(R.id.car_name)
    EditText car_name;
    @BindView(R.id.regist_date)
    TextView regist_date;
    @BindView(R.id.conpany)
    TextView conpany;
    @BindView(R.id.right_tv)
    TextView right_tv;
    @BindView(R.id.route)
    TextView route;

    @BindView(R.id.img_city)
    ImageView img_city;
    @BindView(R.id.img_car_type)
    ImageView img_car_type;
    @BindView(R.id.img_registdate)
    ImageView img_registdate;
    @BindView(R.id.img_route)
    ImageView img_route;

    @BindView(R.id.laout_city)
    LinearLayout laout_city;
    @BindView(R.id.laout_type)
    LinearLayout laout_type;
    @BindView(R.id.laout_date)
    LinearLayout laout_date;
    @BindView(R.id.laout_route)
    LinearLayout laout_route;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.trans_view)
    View trans_view;
    /**
     * Created once in initViewsAndEvents and reused for every date pick. Its dismiss listener
     * fades trans_view out.
     */
    private ChooseDatePopuWindow popu;
    /**
     * Null until onSuccess runs. toMyCarLoadUpPicPager passes whatever this holds at that moment.
     */
    private CarBean bean;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_car_information_details;
    }

    @Override
    protected View getLoadingTargetView() {
        // Returns the FrameLayout bound to R.id.view as the target the base class uses for its
        // loading and error states.
        return view;
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returns true, which opts this fragment into the event delivery that ends in
        // onEventComming.
        return true;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle(true, true, false, false, true, R.drawable.return_white, "车辆信息", -1, "", "编辑资料");
        registerBack();
        // init puts the fields into read-only state before the request is sent, so they never
        // appear editable while loading.
        init();
        popu = new ChooseDatePopuWindow(getActivity());
        // setFillAfter keeps trans_view at the end of the fade-out, because its visibility is left
        // VISIBLE.
        popu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                trans_view.clearAnimation();
                Animation dis_ani = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
                dis_ani.setFillAfter(true);
                trans_view.startAnimation(dis_ani);
                dis_ani.start();
            }
        });
        getMyCarInfo();
    }

    private void getMyCarInfo() {
        // Without a network, the network error state is shown and no request is sent. onSuccess
        // then never runs and bean stays null.
        if (!NetWorkUtil.isNetWorkOK(getActivity())) {
            toggleNetworkError(true, null);
            return;
        }
        toggleShowLoading(true, getString(R.string.ing_working));
        // Passes this fragment as the callback, so the reply arrives in onSuccess, onFail or
        // onError with request code 100. The lookup key is the current driver's plate_num, so
        // DriverApp.mCurrentDriver must already be set.
        MainBiz.getVehicleInfo(this, CarBean.class, 100, DriverApp.mCurrentDriver.plate_num);
    }

    @Override
    public void onSuccess(int requestCode, Object object) {
        toggleShowLoading(false, getString(R.string.ing_working));
        // The cast expects the CarBean class that was passed with the request.
        bean = (CarBean) object;
        // Each field is written only when its value is non-null, so missing data leaves the
        // layout's text in place.
        if (bean.city_name != null) {
            tv_city.setText(bean.city_name);
        }
        if (bean.plateNum != null) {
            car_number.setText(bean.plateNum);
        }
        if (bean.carModelId != null) {
            car_type.setText(bean.carModelId);
        }
        if (bean.vehicle_owner != null) {
            car_name.setText(bean.vehicle_owner);
        }
        if (bean.vehicleRegDate != null) {
            regist_date.setText(bean.vehicleRegDate);
        }
        if (bean.companyId != null) {
            conpany.setText(bean.companyId);
        }
        // conpany is written twice when both values exist; companyName wins because it is set
        // last.
        if (bean.companyName != null) {
            conpany.setText(bean.companyName);
        }
    }


    @Override
    public void onFail(int requestCode, String error) {
        toggleShowError(true, "网络连接异常", null);
    }

    @Override
    public void onError(int requestCode, String error) {
        toggleShowLoading(false, getString(R.string.ing_working));
    }

    private void init() {
        // Read-only state means a hidden cursor, hidden arrow icons, unclickable layouts and a
        // hidden next button. OnClick reverses each of these settings.
        car_number.setCursorVisible(false);
        img_city.setVisibility(View.INVISIBLE);
        img_car_type.setVisibility(View.INVISIBLE);
        img_registdate.setVisibility(View.INVISIBLE);
        img_route.setVisibility(View.INVISIBLE);
        laout_city.setClickable(false);
        laout_type.setClickable(false);
        laout_date.setClickable(false);
        laout_route.setClickable(false);
        nextstep.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.right_tv)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.right_tv:
                // Hiding right_tv is the condition isShowRight checks, so from here on the row
                // taps open their targets.
                right_tv.setVisibility(View.INVISIBLE);
                car_number.setCursorVisible(true);
                // Both selections put the cursor after the existing text; for a seven-character
                // plate, for example, it lands at index 7.
                car_number.setSelection(car_number.getText().toString().length());
                car_name.setSelection(car_name.getText().toString().length());
                img_city.setVisibility(View.VISIBLE);
                img_car_type.setVisibility(View.VISIBLE);
                img_registdate.setVisibility(View.VISIBLE);
                img_route.setVisibility(View.VISIBLE);
                laout_city.setClickable(true);
                laout_type.setClickable(true);
                laout_date.setClickable(true);
                laout_route.setClickable(true);
                nextstep.setVisibility(View.VISIBLE);

                break;
            default:

                break;
        }

    }

    @Override
    public void onEventComming(EventCenter eventCenter) {
        // The event code decides the payload type. Code 2 carries a String, R.id.regist_date a
        // TimeBean, 0x03E9 a CityCommonBean, 0x3E8 a List of LogonInfoBean and 0x3F1 a String. Any
        // other payload type throws ClassCastException.
        if (eventCenter.getEventCode() == 2) {
            String car_date = (String) eventCenter.getData();
            regist_date.setText(car_date);
        } else if (eventCenter.getEventCode() == R.id.regist_date) {
            TimeBean tb = (TimeBean) eventCenter.getData();
            regist_date.setText(tb.year + "年" + tb.monthOfYear + "月" + tb.dayOfMonth + "日");
        } else if (eventCenter.getEventCode() == 0x03E9) {
            CityCommonBean data = (CityCommonBean) eventCenter.getData();
            tv_city.setText(data.getShort_name());
        } else if (eventCenter.getEventCode() == 0x3E8) {
            // The unchecked cast expects a List of LogonInfoBean. Selected route names are joined
            // with commas, so items 0 and 2 named A and C give "A,C". sb collects the indices the
            // same way and loses its trailing comma, giving "0,2".
            List<LogonInfoBean> cts = (List<LogonInfoBean>) eventCenter.getData();
            StringBuilder sb = new StringBuilder();
            StringBuilder names = new StringBuilder();
            for (int i = 0; i < cts.size(); i++) {
                if (cts.get(i).isSelected) {
                    if (names.length() > 0) names.append(",");
                    names.append(cts.get(i).route_name);
                    sb.append(i).append(",");
                }
            }
            route.setText(names.toString());
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.toString().length() - 1);
            }
        } else if (eventCenter.getEventCode() == 0x3F1) {
            car_type.setText((String) eventCenter.getData());
        }
    }

    public void toMyCarLoadUpPicPager() {
        Bundle bundle = new Bundle();
        // "bean" is the key MyCarLoadUpPicFragment reads from its activity's intent extras, and
        // key 25 travels to LoginContainerActivity with it.
        bundle.putSerializable("bean", bean);
        bundle.putInt("key", 25);
        readyGo(LoginContainerActivity.class, bundle);
    }

    @OnClick(R.id.nextstep)
    public void onClick() {
        toMyCarLoadUpPicPager();
    }


    /**
     * Every row is ignored until edit mode is on, because each case first checks isShowRight.
     */
    @OnClick({R.id.ll_city, R.id.ll_plate, R.id.ll_date, R.id.ll_route})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_city:
                if (isShowRight()) {
                    toChooseCityPager();
                }
                break;
            case R.id.ll_plate:
                if (isShowRight()) {
                    toChooseBrand();
                }
                break;
            case R.id.ll_date:
                if (isShowRight()) {
                    // The popup gets R.id.regist_date as its sequence value. The same id is one of
                    // the event codes onEventComming handles, with a TimeBean payload.
                    showDateWindow(R.id.regist_date);
                }
                break;
            case R.id.ll_route:
                if (isShowRight()) {
                    toChooseRoute();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Hides the keyboard, makes trans_view visible if it was GONE, and fades it in with fill-after
     * so it stays shown while the popup is open.
     */
    private void showDateWindow(int seq) {
        hideInputKeyBroad();
        if (trans_view.getVisibility() == View.GONE) {
            trans_view.setVisibility(View.VISIBLE);
        }
        trans_view.clearAnimation();
        Animation show_ani = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
        show_ani.setFillAfter(true);
        trans_view.startAnimation(show_ani);
        popu.show(trans_view, seq);
    }

    /**
     * Each row target starts LoginContainerActivity with only an int under "key": 5 here, 4 for
     * the plate row and 3 for the city row.
     */
    private void toChooseRoute() {
        Bundle bundle = new Bundle();
        bundle.putInt("key", 5);
        readyGo(LoginContainerActivity.class, bundle);
    }

    private void toChooseBrand() {
        Bundle bundle = new Bundle();
        bundle.putInt("key", 4);
        readyGo(LoginContainerActivity.class, bundle);
    }

    private void toChooseCityPager() {
        Bundle bundle = new Bundle();
        bundle.putInt("key", 3);
        readyGo(LoginContainerActivity.class, bundle);
    }

    /**
     * True only once right_tv is invisible, which OnClick does; init does not touch right_tv.
     */
    private boolean isShowRight() {
        return right_tv.getVisibility() == View.INVISIBLE;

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
