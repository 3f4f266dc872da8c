/*
 * Shows one ride order's details to the driver. It reads `order_id` from the hosting activity's
 * intent and starts three `SpecialTrainBiz` requests with itself as the callback. Request code 0
 * loads the order, and codes 1 and 11 load two price records. `onSuccess` dispatches on that code:
 * the order fills the text views and shows or hides the optional fee, discount, refund and
 * pay-time rows, while the price records are only stored. Tapping the amount opens
 * `SpecialDetailActivity` with those stored prices, and the copy button puts the order id on the
 * clipboard.
 */
package com.driver.youe.specialtrain.fragment;

import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.base.BaseFragment;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.bean.PaOrderBean;
import com.driver.youe.bean.SpecialPriceBean;
import com.driver.youe.bean.SpecialPriceBean2;
import com.driver.youe.specialtrain.biz.SpecialTrainBiz;
import com.driver.youe.specialtrain.util.Utils;
import com.driver.youe.ui.activity.LoginContainerActivity;
import com.driver.youe.ui.activity.MainActivity;
import com.driver.youe.ui.activity.SpecialDetailActivity;
import com.driver.youe.utils.DriverUtils;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.ActivityUtils;
import com.github.cytetec.library.widgets.dialog.CustomDialog;
import com.http_okhttp.bean.BaseBean;
import com.zhy.autolayout.AutoRelativeLayout;

public class SpecialTrianMingXiFragment extends BaseFragment {

    TextView txtStatus;
    TextView txtAmount;

    TextView txtTel;
    TextView txtOrderId;

    TextView txtOrderType;
    TextView txtOrderTime;

    LinearLayout llPayTime;
    TextView txtPayTime;

    LinearLayout llContent3;
    TextView txtMileage;
    LinearLayout llContent3Yh;
    TextView txtYhAmount;
    LinearLayout llContent3Return;//退款
    TextView txtReturnAmount;//退款金额
    TextView txtContent3Amount;
    //高速费
    LinearLayout llHighFee;
    TextView txtHighFee;
    //路桥费
    LinearLayout llRoadBridgeFee;
    TextView txtRoadBridgeFee;
    //停车费
    LinearLayout llParkFee;
    TextView txtParkFee;
    //其他费用
    LinearLayout llOtherFee;
    TextView txtOtherFee;

    AutoRelativeLayout view;
    /**
     * Set only by the code-0 response. It stays null until then, so the phone dialog and the
     * amount text depend on that reply having arrived.
     */
    private PaOrderBean bean;

    TextView tvUp;
    TextView tvDown;
    /**
     * Null when the activity intent has no extras. In that case the price requests are skipped and
     * the order request is sent with a null id.
     */
    private String order_id;
    private CustomDialog dialogPhone;
    /**
     * Filled by responses 1 and 11, in either order. `toDetail` requires `priceBean` but forwards
     * `priceBean2` even if it is still null.
     */
    private SpecialPriceBean priceBean;
    private SpecialPriceBean2 priceBean2;
    private String title;
    String tel;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_car_price_details;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void onEventComming(EventCenter event) {
    }

    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    protected void onUserVisible() {
    }

    /**
     * Returns the bound container, which is null before binding and after `unbind`.
     */
    @Override
    protected View getLoadingTargetView() {
        return view;
    }

    /**
     * Hides the fee block before any data arrives, shows the id right away, then fires the order
     * request and, after setting the title bar, the two price requests.
     */
    @Override
    protected void initViewsAndEvents() {
        // Reads the extras of the activity's intent, not the fragment's own arguments, so the
        // hosting activity must be started with an `order_id` extra.
        Bundle arguments = getActivity().getIntent().getExtras();
        if (arguments != null) {
            order_id = arguments.getString("order_id");
        }
        llContent3.setVisibility(View.GONE);
        txtOrderId.setText(order_id);

        getOrderInfo();

        initTitle(true, true, false, false, false, R.drawable.return_white, "订单详情", -1, "", "");
        registerBack();

        getDriverSnPrice(order_id);
    }


    /**
     * Shows the loading indicator that only the code-0 callbacks (`onSuccess`, `onFail`,
     * `onError`) hide again.
     */
    private void getOrderInfo() {

        toggleShowLoading(true, getString(R.string.ing_working));

        int employeeId = DriverApp.mCurrentDriver.employee_id;
        // The employee id is sent as a string by appending it to an empty string.
        SpecialTrainBiz.getCkOrderInfo(this, PaOrderBean.class, 0, null, employeeId + "", order_id);

    }

    /**
     * Both requests share the same order id. An empty or null id sends neither, leaving both price
     * fields null.
     */
    private void getDriverSnPrice(String orderId) {
        if (TextUtils.isEmpty(orderId)) return;
        SpecialTrainBiz.getDriverSnPrice(this, SpecialPriceBean.class, 1, orderId);
        SpecialTrainBiz.getDriverSnPrice2(this, SpecialPriceBean2.class, 11, orderId);
    }

    public void onViewClicked() {

        if (DriverUtils.isFastClick()) {
            return;
        }
        if (bean != null && !TextUtils.isEmpty(bean.passenger_tel)) {

            if (dialogPhone == null) {
                dialogPhone = new CustomDialog(mContext, bean.passenger_tel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogPhone.dismiss();
                        ActivityUtils.callPhone(getActivity(), bean.passenger_tel);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogPhone.dismiss();
                    }
                });

            }
            dialogPhone.show();
        }
    }

    /**
     * Only request 0 turned the loading indicator on, so only its failure turns it off. A failed
     * price request just leaves its bean null.
     */
    @Override
    public void onFail(int requestCode, String result) {
        if (requestCode == 0) {
            toggleShowLoading(false, getString(R.string.ing_working));
        }
        DriverUtils.isErrToken(result);
    }

    @Override
    public void onError(int requestCode, String error) {
        if (requestCode == 0) {
            toggleShowLoading(false, getString(R.string.ing_working));
        }
    }

    /**
     * Lets the base class handle the result first, then ignores code 500 and routes 0, 1 and 11 to
     * their own branches. Any other code is dropped.
     */
    @Override
    public void onSuccess(int requestCode, Object obj) {
        super.onSuccess(requestCode, obj);
        if (requestCode != 500) {
            if (requestCode == 0) {

                toggleShowLoading(false, getString(R.string.ing_working));

                bean = (PaOrderBean) obj;
                String orderStatus = bean.order_status;

                txtStatus.setText(DriverUtils.newStatusTxt(orderStatus));

                // Shows only the digits after the seventh character: for example "12345678901"
                // gives "尾号8901". Numbers of seven characters or fewer leave the field untouched.
                if (!TextUtils.isEmpty(bean.passenger_tel) && bean.passenger_tel.length() > 7) {
                    txtTel.setText("尾号" + bean.passenger_tel.substring(7));
                }
                tvDown.setText(bean.down_addr);
                tvUp.setText(bean.up_addr);

                txtOrderType.setText("市内出行");
                txtOrderTime.setText(bean.passenger_order_time);


                txtMileage.setText(bean.road_haul + "公里");
                setAmount(txtAmount, orderStatus);
                //有支付时间时显示支付时间
                if (!TextUtils.isEmpty(bean.pay_time)) {
                    llPayTime.setVisibility(View.VISIBLE);
                    txtPayTime.setText(bean.pay_time);
                } else {
                    llPayTime.setVisibility(View.GONE);
                }
                txtPayTime.setText(bean.pay_time);

                txtContent3Amount.setText(bean.amount + "元");

                //优惠
                String yhMoney = bean.yhMoney;
                // A non-empty value is parsed and compared with zero, so "0" or "0.00" hide the
                // discount row just like an empty value.
                if (!TextUtils.isEmpty(yhMoney) && Double.parseDouble(yhMoney) != 0) {
                    llContent3Yh.setVisibility(View.VISIBLE);
                    txtYhAmount.setText("- " + yhMoney + "元");
                } else {
                    llContent3Yh.setVisibility(View.GONE);
                }

                //退款
                String refundMoney = bean.refundMoney;
                if (!TextUtils.isEmpty(refundMoney) && Double.parseDouble(refundMoney) != 0) {
                    llContent3Return.setVisibility(View.VISIBLE);
                    txtReturnAmount.setText("- " + refundMoney + "元");
                } else {
                    llContent3Return.setVisibility(View.GONE);
                }

                //高速费
                if (!TextUtils.isEmpty(bean.high_fee)) {
                    llHighFee.setVisibility(View.VISIBLE);
                    txtHighFee.setText(bean.high_fee);
                } else {
                    llHighFee.setVisibility(View.GONE);
                }

                //路桥费
                if (!TextUtils.isEmpty(bean.road_bridge_fee)) {
                    llRoadBridgeFee.setVisibility(View.VISIBLE);
                    txtRoadBridgeFee.setText(bean.road_bridge_fee);
                } else {
                    llRoadBridgeFee.setVisibility(View.GONE);
                }

                //停车费
                if (!TextUtils.isEmpty(bean.park_fee)) {
                    llParkFee.setVisibility(View.VISIBLE);
                    txtParkFee.setText(bean.park_fee);
                } else {
                    llParkFee.setVisibility(View.GONE);
                }

                //其他费用
                if (!TextUtils.isEmpty(bean.orther_fee)) {
                    llOtherFee.setVisibility(View.VISIBLE);
                    txtOtherFee.setText(bean.orther_fee);
                } else {
                    llOtherFee.setVisibility(View.GONE);
                }

            } else if (requestCode == 1) {
                priceBean = (SpecialPriceBean) obj;
            } else if (requestCode == 11) {
                priceBean2 = (SpecialPriceBean2) obj;
            }
        }
    }

    //复制
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_copy) {
            copy(order_id);
        }
    }

    /**
     * Returns without copying if the fragment is no longer attached, since the clipboard service
     * comes from the activity.
     */
    private void copy(String str) {
        if (getActivity() == null) return;
        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
        cmb.setText(str);
        tip("复制成功");
    }

    /**
     * Binds the fields after the base class inflates the layout from `getContentViewLayoutID`, so
     * every bound field is null before this point.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }


    /**
     * `setCompoundDrawables` draws nothing without bounds, so the drawable is sized to its minimum
     * width and height first. Passing null removes the right-hand drawable.
     */
    private void setDrawableRight(TextView tv, Drawable wallet) {
        if (wallet != null) {
            wallet.setBounds(0, 0, wallet.getMinimumWidth(), wallet.getMinimumHeight());
        }
        tv.setCompoundDrawables(null, null, wallet, null);
    }

    //根据订单状态显示金额
    private void setAmount(TextView tv, String orderStatus) {

        // For status "8", "10" or "15" the amount is hidden and nothing else changes.
        if ("8".equals(orderStatus)
                || "10".equals(orderStatus)
                || "15".equals(orderStatus)
                ) {

            txtAmount.setVisibility(View.GONE);
            return;

        } else if ("9".equals(orderStatus) || "14".equals(orderStatus)) {

            setDrawableRight(tv, null);

            txtAmount.setEnabled(false);

        }
        // Every status not hidden above ends here, showing the amount with "元" appended.
        txtAmount.setVisibility(View.VISIBLE);
        txtAmount.setText(bean.amount + "元");
    }

    /**
     * The fast-click check drops a second tap that comes too soon after the previous one.
     */
    public void onClick() {
        if (DriverUtils.isFastClick()) {
            return;
        }
        toDetail(priceBean);
    }

    /**
     * Without the code-1 price record there is nothing to show, so the user is told to go back and
     * re-enter instead.
     */
    private void toDetail(SpecialPriceBean priceBean) {

        if (priceBean == null) {
            tip("费用详情获取失败，请返回重新进入试试");
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("specialPriceBean", priceBean);
        bundle.putSerializable("specialPriceBean2", priceBean2);
        readyGo(SpecialDetailActivity.class, bundle);
    }

    private void toNaFragment() {
        Bundle arguments = new Bundle();
        arguments.putInt("key", 55);
        readyGo(LoginContainerActivity.class, arguments);
    }

    //更新订单状态
    private void updateOrderStatus(PaOrderBean item, String status, int flag) {
        int employeeId = DriverApp.mCurrentDriver.employee_id;
        SpecialTrainBiz.updateOrderStatus(this, BaseBean.class, flag, employeeId + "", order_id, status, Utils.LongTimeChange(System.currentTimeMillis()));
    }

    private void intentMainActivity() {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getActivity().startActivity(intent);
    }

}
