/*
 * Shows the details of one order to a driver and fetches its data over the network.
 * `initViewsAndEvents` reads the order id and driver type from the host activity's intent, sets
 * which sections are visible, and requests the order. `driverType` 1 sends request code 0; any
 * other value sends 111. `onSuccess` then fills the status, phone tail, addresses, times, mileage,
 * amounts, and each optional fee row that has a value. Tapping the amount sends request 112 for
 * the price breakdown and opens `TransferDetailActivity` with the result; the copy button puts the
 * order id on the clipboard. `onError` and `onFail` hide the loading indicator only for request
 * 112.
 */
package com.driver.youe.ui.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.BaseFragment;
import com.driver.youe.R;
import com.driver.youe.bean.PaOrderBean;
import com.driver.youe.bean.TransferPriceBean;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.ui.activity.TransferDetailActivity;
import com.driver.youe.utils.DriverUtils;
import com.driver.youe.widgets.dialog.CallPhoneDialog;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.NetWorkUtil;
import com.github.cytetec.library.widgets.dialog.CustomDialog;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * The view fields below are filled by `ButterKnife.bind` in `onCreateView` and must not be used
 * before that call or after unbinding.
 */
public class MingXiFragment extends BaseFragment {

    @BindView(R.id.txt_status)
    TextView txtStatus;
    @BindView(R.id.txt_amount)
    TextView txtTopAmount;
    @BindView(R.id.txt_tel)
    TextView txtTel;
    @BindView(R.id.txt_order_id)
    TextView txtOrderId;
    @BindView(R.id.txt_content2_order_type)
    TextView txtOrderType;
    @BindView(R.id.txt_content2_order_time)
    TextView txtOrderTime;
    @BindView(R.id.txt_content2_pay_time)
    TextView txtPayTime;
    @BindView(R.id.ll_transfer_type)
    LinearLayout llTransferType;
    @BindView(R.id.ll_pre_amount)
    LinearLayout llPreAmount;
    @BindView(R.id.txt_pre_amount)
    TextView tvPreAmount;
    @BindView(R.id.ll_wait_fee)
    LinearLayout llWaitFee;
    @BindView(R.id.txt_wait_fee)
    TextView tvWaitFee;
    @BindView(R.id.ll_content2_return)
    LinearLayout llContent2Return;
    @BindView(R.id.txt_content2_return)
    TextView txtContent2Return;
    @BindView(R.id.ll_content3)
    LinearLayout llContent3;
    @BindView(R.id.ll_content3_all_amount)
    LinearLayout llAllAmount;
    @BindView(R.id.txt_content3_all_amount)
    TextView txtAllAmount;
    @BindView(R.id.txt_content3_mileage)
    TextView txtMileage;
    @BindView(R.id.ll_content3_yh)
    LinearLayout llContent3Yh;
    @BindView(R.id.txt_content3_yh)
    TextView txtYhAmount;
    @BindView(R.id.ll_content3_return)
    LinearLayout llContent3Return;
    @BindView(R.id.txt_content3_return)
    TextView txtReturnAmount;
    @BindView(R.id.txt_content3_amount)
    TextView txtAmount;
    @BindView(R.id.ll_content3_high_fee)
    LinearLayout llHighFee;
    @BindView(R.id.txt_content3_high_fee)
    TextView txtHighFee;
    @BindView(R.id.ll_content3_road_bridge_fee)
    LinearLayout llRoadBridgeFee;
    @BindView(R.id.txt_content3_road_bridge_fee)
    TextView txtRoadBridgeFee;
    @BindView(R.id.ll_content3_park_fee)
    LinearLayout llParkFee;
    @BindView(R.id.txt_content3_park_fee)
    TextView txtParkFee;
    @BindView(R.id.ll_content3_other_fee)
    LinearLayout llOtherFee;
    @BindView(R.id.txt_content3_other_fee)
    TextView txtOtherFee;
    @BindView(R.id.view)
    AutoRelativeLayout view;
    @BindView(R.id.tv_up)
    TextView tvUp;
    @BindView(R.id.tv_down)
    TextView tvDown;
    /**
     * Created lazily on the first call to `showPassengerDialog` and reused afterwards.
     */
    CallPhoneDialog dialog;
    private CustomDialog dialogPhone;
    /**
     * Last order loaded by request 0 or 111; it stays null until one of them succeeds, and
     * `onViewClicked` returns early in that case.
     */
    private PaOrderBean bean;
    private String order_id;
    /**
     * Value 1 selects the layout and request for the first order kind; every other value selects
     * the other kind.
     */
    private int driverType;
    private String txtDriverType;
    private String title;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_car_price_details;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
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
    protected void initViewsAndEvents() {
        // Extras come from the host activity's intent, not from fragment arguments. When the
        // activity has no extras, `order_id` stays null and `driverType` stays 0.
        Bundle args = getActivity().getIntent().getExtras();
        if (args != null) {
            order_id = args.getString("order_id");
            // Defaults to 1 only when extras exist without this key. With no extras at all, 0
            // takes the non-1 path: top amount shown, content3 hidden, request 111.
            driverType = args.getInt("driverType", 1);
            title = args.getString("title", "");
        }
        initTitle(true, true, false, false, false, R.drawable.return_white, "订单详情", -1, "", "");
        registerBack();
        // The two amount areas are mutually exclusive: the top amount shows only for `driverType`
        // other than 1, and section 3 shows only for 1.
        txtTopAmount.setVisibility(driverType == 1 ? View.GONE : View.VISIBLE);
        llContent3.setVisibility(driverType == 1 ? View.VISIBLE : View.GONE);
        // The label is kept in a field because `onSuccess` reuses it when building the order-type
        // text.
        txtDriverType = driverType == 1 ? "城际专线" : "接送机";
        txtOrderType.setText(txtDriverType);
        txtOrderId.setText(order_id);
        // Runs after the visibility setup, so the loading state covers an already-configured
        // layout.
        getOrderInfo();
    }

    @Override
    protected View getLoadingTargetView() {
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens right after the base class inflates the view, so fields are ready by the
        // time `initViewsAndEvents` runs.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onError(int requestCode, String message) {
        super.onError(requestCode, message);
        // Only the price-detail request (112) uses `showL`/`hideL`; the order requests use
        // `toggleShowLoading` and are not handled here.
        if (requestCode == 112) {
            hideL();
        }
    }

    @Override
    public void onFail(int requestCode, String message) {
        super.onFail(requestCode, message);
        if (requestCode == 112) {
            hideL();
        }
    }

    private void getOrderInfo() {
        // With no network, the error state is shown and no request is sent, so `onSuccess` never
        // fills the views.
        if (!NetWorkUtil.isNetWorkOK(getActivity())) {
            toggleNetworkError(true, null);
            return;
        }
        toggleShowLoading(true, getString(R.string.ing_working));
        // The request code chosen here decides which branch of `onSuccess` parses the result.
        if (driverType == 1) {
            MainBiz.getCkOrderInfo(this, PaOrderBean.class, 0, order_id);
        } else {
            MainBiz.getFlightPassengerInfo(this, PaOrderBean.class, 111, order_id);
        }
    }

    private TransferPriceBean priceBean;

    /**
     * 获取财务明细
     *
     * @param orderNo
     */
    private void getDriverTrPrice(String orderNo) {
        // An empty or null id sends nothing, so tapping the amount before `order_id` arrives has
        // no effect.
        if (TextUtils.isEmpty(orderNo)) {
            return;
        }
        // The loading shown here is hidden by `hideL` in `onSuccess`, `onError` or `onFail` for
        // code 112.
        showL();
        MainBiz.getTransferDriverPrice(this, TransferPriceBean.class, 112, orderNo);
    }

    /**
     * Shared by both bound views and told apart by id; the binder wraps the listeners so rapid
     * taps are filtered.
     */
    @OnClick({R.id.txt_amount, R.id.btn_copy})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_amount:
                getDriverTrPrice(order_id);
                break;
            case R.id.btn_copy:
                copy(order_id);
                break;
        }
    }

    private void toDetail(TransferPriceBean bean) {
        // A null result from request 112 shows a tip instead of opening the detail screen.
        if (bean == null) {
            tip("费用详情获取失败，请返回重新进入试试");
            return;
        }
        Bundle args = new Bundle();
        // The bean travels as a Serializable extra under the key `transferPriceBean`.
        args.putSerializable("transferPriceBean", bean);
        readyGo(TransferDetailActivity.class, args);
    }

    private void copy(String content) {
        // Returns if the fragment is detached, since the clipboard service is reached through the
        // activity.
        if (getActivity() == null) {
            return;
        }
        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(content);//复制
        tip("复制成功");
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // Turned off for every request code, including 112, which also calls `hideL` below.
        toggleShowLoading(false, getString(R.string.ing_working));
        switch (requestCode) {
            case 0:
                bean = (PaOrderBean) result;
                txtStatus.setText(DriverUtils.newStatusTxt(bean.order_status));
                // Shows only the digits after the seventh character, behind a tail-number prefix.
                // For example, "12345678901" gives "8901"; numbers of seven characters or fewer
                // leave the field unchanged.
                if (!TextUtils.isEmpty(bean.passenger_tel) && bean.passenger_tel.length() > 7) {
                    txtTel.setText(TextUtils.concat("尾号", bean.passenger_tel.substring(7)));
                }
                tvDown.setText(bean.down_addr);
                tvUp.setText(bean.up_addr);
                // `order_type` "1" selects the first ride label, and any other value selects the
                // second. The label, ride type and passenger count are joined with two spaces.
                txtOrderType.setText(TextUtils.concat(txtDriverType + "  ", "1".equals(bean.order_type) ? "包车" : "拼车", "  ", bean.on_bus_numb + "人"));
                txtOrderTime.setText(bean.go_off);
                txtPayTime.setText(bean.pay_time);
                txtMileage.setText(TextUtils.concat(bean.road_haul + "公里"));
                txtAmount.setText(TextUtils.concat(bean.driver_money + "元"));
                llAllAmount.setVisibility(View.VISIBLE);
                txtAllAmount.setText(TextUtils.concat(bean.driver_all_money + "元"));
                String yh = bean.yhMoney;
                // The discount row is hidden when the value is empty or parses to zero: "0.00"
                // hides it, while "5" shows "- 5元".
                if (TextUtils.isEmpty(yh) || Double.parseDouble(yh) == 0) {
                    llContent3Yh.setVisibility(View.GONE);
                } else {
                    llContent3Yh.setVisibility(View.VISIBLE);
                    txtYhAmount.setText(TextUtils.concat("- " + yh + "元"));
                }

                String refund = bean.refundMoney;
                if (TextUtils.isEmpty(refund) || Double.parseDouble(refund) == 0) {
                    llContent3Return.setVisibility(View.GONE);
                } else {
                    llContent3Return.setVisibility(View.VISIBLE);
                    txtReturnAmount.setText("- " + refund + "元");
                }
                // Each extra-fee row is shown with the raw string when non-empty and hidden
                // otherwise, so rows from an earlier load do not linger.
                if (!TextUtils.isEmpty(bean.high_fee)) {
                    llHighFee.setVisibility(View.VISIBLE);
                    txtHighFee.setText(bean.high_fee);
                } else {
                    llHighFee.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(bean.road_bridge_fee)) {
                    llRoadBridgeFee.setVisibility(View.VISIBLE);
                    txtRoadBridgeFee.setText(bean.road_bridge_fee);
                } else {
                    llRoadBridgeFee.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(bean.park_fee)) {
                    llParkFee.setVisibility(View.VISIBLE);
                    txtParkFee.setText(bean.park_fee);
                } else {
                    llParkFee.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(bean.orther_fee)) {
                    llOtherFee.setVisibility(View.VISIBLE);
                    txtOtherFee.setText(bean.orther_fee);
                } else {
                    llOtherFee.setVisibility(View.GONE);
                }
                break;
            case 111:
                bean = (PaOrderBean) result;
                String status = bean.order_status;
                // This branch uses the transfer status mapping, unlike the `newStatusTxt` used in
                // case 0.
                txtStatus.setText(DriverUtils.newTransferStatusTxt(status));
                if (!TextUtils.isEmpty(bean.passenger_tel) && bean.passenger_tel.length() > 7) {
                    txtTel.setText("尾号" + bean.passenger_tel.substring(7));
                }
                // When the server sends its own order number, it replaces the id taken from the
                // intent.
                if (!TextUtils.isEmpty(bean.orderNo)) {
                    txtOrderId.setText(bean.orderNo);
                }
                tvDown.setText(bean.down_addr);
                tvUp.setText(bean.up_addr);
                txtOrderType.setText(txtDriverType);
                txtOrderTime.setText(bean.go_off);
                txtPayTime.setText(bean.pay_time);
                txtMileage.setText(bean.road_haul + "公里");
                // Only status "8" together with `pay_state` 3 moves the driver amount into the
                // return row. In every other case the amount goes to the top amount text, which
                // `initViewsAndEvents` made visible for this driver type.
                if ("8".equals(status) && bean.pay_state == 3) {
                    llTransferType.setVisibility(View.VISIBLE);
                    llContent2Return.setVisibility(View.VISIBLE);
                    txtContent2Return.setText(bean.driver_money + "元");
                } else {
                    llTransferType.setVisibility(View.GONE);
                    llContent2Return.setVisibility(View.GONE);
                    txtTopAmount.setText(bean.driver_money + "元");
                }
                String yhMoney = bean.yhMoney;
                if (TextUtils.isEmpty(yhMoney) || Double.parseDouble(yhMoney) == 0) {
                    llContent3Yh.setVisibility(View.GONE);
                } else {
                    llContent3Yh.setVisibility(View.VISIBLE);
                    txtYhAmount.setText("- " + yhMoney + "元");
                }

                String refundMoney = bean.refundMoney;
                if (TextUtils.isEmpty(refundMoney) || Double.parseDouble(refundMoney) == 0) {
                    llContent3Return.setVisibility(View.GONE);
                } else {
                    llContent3Return.setVisibility(View.VISIBLE);
                    txtReturnAmount.setText("- " + refundMoney + "元");
                }
                if (!TextUtils.isEmpty(bean.high_fee)) {
                    llHighFee.setVisibility(View.VISIBLE);
                    txtHighFee.setText(bean.high_fee);
                } else {
                    llHighFee.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(bean.road_bridge_fee)) {
                    llRoadBridgeFee.setVisibility(View.VISIBLE);
                    txtRoadBridgeFee.setText(bean.road_bridge_fee);
                } else {
                    llRoadBridgeFee.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(bean.park_fee)) {
                    llParkFee.setVisibility(View.VISIBLE);
                    txtParkFee.setText(bean.park_fee);
                } else {
                    llParkFee.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(bean.orther_fee)) {
                    llOtherFee.setVisibility(View.VISIBLE);
                    txtOtherFee.setText(bean.orther_fee);
                } else {
                    llOtherFee.setVisibility(View.GONE);
                }
                // The wait-fee and pre-amount rows appear together, keyed only on
                // `driver_wait_fee` being non-empty.
                if (!TextUtils.isEmpty(bean.driver_wait_fee)) {
                    llWaitFee.setVisibility(View.VISIBLE);
                    llPreAmount.setVisibility(View.VISIBLE);
                    tvPreAmount.setText(String.format("%s元", bean.pre_driver_money));
                    tvWaitFee.setText(String.format("%s元", bean.driver_wait_fee));
                } else {
                    llWaitFee.setVisibility(View.GONE);
                    llPreAmount.setVisibility(View.GONE);
                }
                break;
            case 112:
                hideL();
                // Kept in a field as well as passed on, so the last breakdown stays reachable
                // after the screen opens.
                priceBean = (TransferPriceBean) result;
                toDetail(priceBean);
                break;
        }
    }


    /**
     * Does nothing on a fast repeat click or before an order has loaded; missing phone numbers are
     * passed on as empty strings.
     */
    public void onViewClicked() {
        if (DriverUtils.isFastClick()) {
            return;
        }
        if (bean == null) {
            return;
        }
        String orTel = "";
        if (!TextUtils.isEmpty(bean.others_tel)) {
            orTel = bean.others_tel;
        }
        String passengerTel = "";
        if (!TextUtils.isEmpty(bean.passenger_tel)) {
            passengerTel = bean.passenger_tel;
        }
        showPassengerDialog(orTel, passengerTel);
    }

    /**
     * 显示呼叫乘车人对话框
     *
     * @param othersTel   其他人电话
     * @param passengerTel 乘车人电话
     */
    private void showPassengerDialog(final String othersTel, final String passengerTel) {
        // Number setup happens only when the dialog is first built, so later calls show it with
        // the numbers from that first call.
        if (dialog == null) {
            dialog = new CallPhoneDialog(getActivity(), R.style.CustomerPhoneDialog);
            dialog.setHeadImage(R.drawable.safety);
            // The other person's number takes priority when present; otherwise the passenger's
            // number is dialled.
            String tel = TextUtils.isEmpty(othersTel) ? passengerTel : othersTel;
            dialog.setDailogCallNumber(tel);
            if (TextUtils.isEmpty(othersTel)) {//没有其他人电话时隐藏切换
                dialog.setTvChangeGone();
            }
            dialog.setPassengerPhone(passengerTel);
            dialog.setTvDescription("呼叫乘车人");
        }
        // The `isShowing` check keeps repeated calls from showing the same dialog twice.
        if (!dialog.isShowing()) dialog.show();
    }

}
