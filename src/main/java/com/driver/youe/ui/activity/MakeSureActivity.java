/*
 * Shows an incoming order to the driver with a countdown and lets them confirm it or grab it. init
 * reads orderId, orderModel and an optional pushed order from the Intent. orderModel 1 shows the
 * confirm row, starts a 30-second countdown and loads details based on the driver type. Any other
 * value shows the grab button, starts a 15-second countdown and fills the fields from the pushed
 * entity. Network replies come back through onSuccess, onFail and onError, keyed by request code:
 * 111 listen-order list, 113 airport transfer info, 112 push message, 114 grab. Code 999 uses its
 * own inline callback. A Handler-posted runnable ticks once per second; when it runs out it
 * reports a timeout for orderModel 1 and finishes.
 */
package com.driver.youe.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.bean.PaOrderBean;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.specialtrain.biz.SpecialTrainBiz;
import com.driver.youe.specialtrain.entity.SpecialTrainPassengerEntity;
import com.driver.youe.specialtrain.entity.SpecialTrainPassengerEntityList;
import com.driver.youe.ui.activity.travel.MyBaseActivity;
import com.driver.youe.utils.DateUtil;
import com.driver.youe.utils.DriverUtils;
import com.driver.youe.utils.ToastUtil;
import com.driver.youe.widgets.LoadDialog;
import com.http_okhttp.ARequestCallback;
import com.http_okhttp.bean.BaseBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MakeSureActivity extends MyBaseActivity implements ARequestCallback {

    @BindView(R.id.back)
    ImageView ivBack;
    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_p1)
    TextView tvP1;
    @BindView(R.id.tv_p2)
    TextView tvP2;
    @BindView(R.id.tv_p3)
    TextView tvP3;
    @BindView(R.id.tv_p4)
    TextView tvP4;
    @BindView(R.id.tv_mark)
    TextView tvMark;
    @BindView(R.id.tv_sure)
    TextView tvMakeSure;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.ll_confirm)
    LinearLayout llConfirm;
    @BindView(R.id.ll_catch_order)
    LinearLayout llCatchOrder;
    @BindView(R.id.btn_catch)
    Button mBtnCatch;
    /**
     * Static handle to the screen currently showing; set in init and cleared in onPause once the
     * activity is finishing.
     */
    public  static MakeSureActivity instance;
    private Handler handler = new Handler();
    /**
     * Replaced on every init and removed in onPause or onDestroy; it is static, so it is shared
     * across instances.
     */
    private static Runnable runnable;
    /**
     * Seconds left in the countdown; init resets it to 30 or 15 depending on orderModel.
     */
    private int time = 30;//秒
    private String orderId;
    /**
     * Title text is appended here by the 999 and 113 callbacks before being shown in tv_title.
     */
    private StringBuffer buffer = new StringBuffer();
    @BindView(R.id.tv_title)
    TextView tv_title;
    private int specialOrderType;
    /**
     * Matches the request code 111 passed to getDriverListenOrder, so onSuccess can tell that
     * reply apart.
     */
    private final static int flag = 111;
    public SpecialTrainPassengerEntity specialPushOrder;
    @BindView(R.id.tv_msg)
    TextView mTxtDriverMsg;
    /**
     * Sent as a string argument with each 112 push. It stays -1 unless getOrderInfo sets it to 2
     * (driverType 2) or 1 (the intercity branch).
     */
    private int type = -1;
    /**
     * Filled by the 999 or 113 reply; makeSure reads order_type from it to decide whether to open
     * the driving screen.
     */
    private PaOrderBean paOrderBean;

    @Override
    protected void init() {
        instance = this;
        ivBack.setVisibility(View.GONE);
        tvMakeSure.setText("确定");
        // orderId arrives as an int extra and is kept as a string; when the extra is absent it
        // becomes "0".
        orderId = getIntent().getIntExtra("orderId", 0) + "";
        // A missing orderModel extra is treated as 1, the confirm flow.
        specialOrderType = getIntent().getIntExtra("orderModel", 1);
        specialPushOrder = (SpecialTrainPassengerEntity) getIntent().getSerializableExtra("specialPushOrder");
        if (specialOrderType == 1) {
            getOrderInfo(orderId);
            llConfirm.setVisibility(View.VISIBLE);
            llCatchOrder.setVisibility(View.GONE);
            time = 30;
        } else {
            if (specialPushOrder != null) {
                tv_title.setText("市内 预约");
                setSpecialInfo(specialPushOrder);
            }
            llCatchOrder.setVisibility(View.VISIBLE);
            llConfirm.setVisibility(View.GONE);
            time = 15;
        }
        // Countdown trace for time 30: the first tick, 1 s after posting, shows 29. The tick at
        // about 30 s shows 0 and reposts. The tick at about 31 s sees 0 and finishes, so the
        // screen closes roughly one second after the label reaches zero.
        runnable = new Runnable() {
            public void run() { //倒计时
                if (time > 0) {
                    --time;
                    if (specialOrderType == 1) {
                        // The views may already be null when a late tick runs, so every label
                        // update is guarded.
                        if (tvSecond != null) {
                            tvSecond.setText("(" + time + "秒)");
                        }
                    } else {
                        if (mBtnCatch != null)
                            mBtnCatch.setText("抢单(" + time + "秒)");
                    }
                    handler.postDelayed(this, 1000);
                } else { //倒计时结束
                    if (specialOrderType == 1) {
                        // A timed-out confirm screen reports status "0" to the passenger side
                        // under code 112; onSuccess ignores replies with that code.
                        MainBiz.pushMsgForPassenge(MakeSureActivity.this, BaseBean.class, 112, type + "", "0", orderId);
                    }
                    finish();
                }
            }
        };
        handler.postDelayed(runnable, 1000);
    }

    /**
     * Chooses the request by driver type. Type 2 fetches the listen-order list (111), type 5
     * fetches flight passenger info (113), and every other type fetches intercity order info
     * (999). With no current driver, nothing is requested and the fields keep their layout
     * defaults.
     */
    private void getOrderInfo(String orderId) {
        if (DriverApp.mCurrentDriver != null) {
            if (DriverApp.mCurrentDriver.driverType == 2) {
                type = 2;
                int employeeId = DriverApp.mCurrentDriver.employee_id;
                SpecialTrainBiz.getDriverListenOrder(this, SpecialTrainPassengerEntityList.class, 111, employeeId + "");
            } else if (DriverApp.mCurrentDriver.driverType == 5) {
                //获取接机信息
                MainBiz.getFlightPassengerInfo(this, PaOrderBean.class, 113, orderId);
            } else {
                type = 1;
                // This anonymous callback receives the 999 reply directly, so the activity's own
                // onSuccess never sees code 999.
                MainBiz.getCkOrderInfo(new ARequestCallback() {
                    @Override
                    public void onSuccess(int what, Object result) {
                        paOrderBean = (PaOrderBean) result;
                        // order_type "1" selects one intercity title; any other value, including
                        // null, selects the other.
                        if (TextUtils.equals(paOrderBean.order_type, "1")) {
                            buffer.append("城际包车");
                        } else {
                            buffer.append("城际拼车");
                        }
                        tv_title.setText(buffer);
                        if (!TextUtils.isEmpty(paOrderBean.passenger_head)) {
                            Glide.with(MakeSureActivity.this).load(paOrderBean.passenger_head).into(civHead);
                        }
                        // Only the last four characters of a phone number are shown, e.g.
                        // "13800001234" becomes "1234". others_tel wins when it is longer than 4,
                        // but it is checked only if passenger_tel is also longer than 4.
                        if (!TextUtils.isEmpty(paOrderBean.passenger_tel) && paOrderBean.passenger_tel.length() > 4) {
                            if (!TextUtils.isEmpty(paOrderBean.others_tel) && paOrderBean.others_tel.length() > 4) {
                                tvNumber.setText(paOrderBean.others_tel.substring(paOrderBean.others_tel.length() - 4));
                            } else {
                                tvNumber.setText(paOrderBean.passenger_tel.substring(paOrderBean.passenger_tel.length() - 4));
                            }
                        }
                        if (!TextUtils.isEmpty(paOrderBean.up_addr)) {
                            tvP1.setText(paOrderBean.up_addr);
                        }
                        if (!TextUtils.isEmpty(paOrderBean.down_addr)) {
                            tvP2.setText(paOrderBean.down_addr);
                        }
                        // The passenger count is shown with a unit suffix; a count of 3 gives
                        // "3人".
                        tvP3.setText(paOrderBean.on_bus_numb + "人");
                        if (!TextUtils.isEmpty(paOrderBean.go_off)) {
                            tvP4.setText(paOrderBean.go_off);
                        }
                        if (!TextUtils.isEmpty(paOrderBean.leave_word)) {
                            tvMark.setText(paOrderBean.leave_word);
                        }
                        // Builds "name,word" from the two message parts. Name "A" with word "B"
                        // gives "A,B"; name alone gives "A,"; word alone gives "B". The view stays
                        // in its layout state when both are empty.
                        if (!TextUtils.isEmpty(paOrderBean.cy_leave_word_name) || !TextUtils.isEmpty(paOrderBean.leave_word)) {
                            mTxtDriverMsg.setVisibility(View.VISIBLE);
                            mTxtDriverMsg.setText((TextUtils.isEmpty(paOrderBean.cy_leave_word_name) ? "" : paOrderBean.cy_leave_word_name + ",") +
                                    (!TextUtils.isEmpty(paOrderBean.leave_word) ? paOrderBean.leave_word : ""));
                        }
                    }

                    @Override
                    public void onFail(int what, String msg) {
                        DriverUtils.isErrToken(msg);
                    }

                    @Override
                    public void onError(int what, String reason) {

                    }
                }, PaOrderBean.class, 999, orderId);
            }
        }

    }

    /**
     * Fills the shared fields from a special-train entity. This path is used both for the pushed
     * order in init and for the 111 list reply.
     */
    private void setSpecialInfo(SpecialTrainPassengerEntity specialPushOrder) {
        if (!TextUtils.isEmpty(specialPushOrder.headImg)) {
            Glide.with(MakeSureActivity.this).load(specialPushOrder.headImg).into(civHead);
        }
        // others_tel is preferred over ck_tel; each needs more than 4 characters, or tvNumber
        // keeps its previous text.
        if (!TextUtils.isEmpty(specialPushOrder.others_tel) && specialPushOrder.others_tel.length() > 4) {
            tvNumber.setText(specialPushOrder.others_tel.substring(specialPushOrder.others_tel.length() - 4));
        } else if (!TextUtils.isEmpty(specialPushOrder.ck_tel) && specialPushOrder.ck_tel.length() > 4) {
            tvNumber.setText(specialPushOrder.ck_tel.substring(specialPushOrder.ck_tel.length() - 4));
        }
        if (!TextUtils.isEmpty(specialPushOrder.up_addr)) {
            tvP1.setText(specialPushOrder.up_addr);
        }
        if (!TextUtils.isEmpty(specialPushOrder.down_addr)) {
            tvP2.setText(specialPushOrder.down_addr);
        }
        // This order kind carries no passenger count, so that row is hidden.
        tvP3.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(specialPushOrder.passenger_order_time)) {
            // The order time is parsed as "yyyy-MM-dd HH:mm:ss" and redisplayed as month-day, the
            // weekday from DateUtil.getWeek2, then hour:minute.
            Date date = org.feezu.liuli.timeselector.Utils.DateUtil.parse(specialPushOrder.passenger_order_time, "yyyy-MM-dd HH:mm:ss");
            tvP4.setText(org.feezu.liuli.timeselector.Utils.DateUtil.format(date, "MM-dd") + " " + DateUtil.getWeek2(date) + " " + org.feezu.liuli.timeselector.Utils.DateUtil.format(date, "HH:mm"));
        }
        if (!TextUtils.isEmpty(specialPushOrder.remarks)) {
            tvMark.setText(specialPushOrder.remarks);
        }
        if (!TextUtils.isEmpty(specialPushOrder.cy_leave_word_name) || !TextUtils.isEmpty(specialPushOrder.leave_word)) {
            mTxtDriverMsg.setVisibility(View.VISIBLE);
            mTxtDriverMsg.setText((TextUtils.isEmpty(specialPushOrder.cy_leave_word_name) ? "" : specialPushOrder.cy_leave_word_name + ",") +
                    (!TextUtils.isEmpty(specialPushOrder.leave_word) ? specialPushOrder.leave_word : ""));
        }
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_qiangorder;
    }


    @Override
    public void onSuccess(int what, Object result) {
        if (what == flag) {
            SpecialTrainPassengerEntityList specialTrainPassengerEntityList = (SpecialTrainPassengerEntityList) result;
            // The title is set before the emptiness check, so it shows even when the list yields
            // no order.
            tv_title.setText("市内 实时");
            if (specialTrainPassengerEntityList == null || specialTrainPassengerEntityList.res.size() == 0) {
                return;
            }
            SpecialTrainPassengerEntity order = null;
            // Takes the first listed order whose orderModel equals this screen's orderModel; later
            // matches are ignored.
            for (SpecialTrainPassengerEntity name : specialTrainPassengerEntityList.res) {
                if (name.orderModel == specialOrderType) {
                    order = name;
                    break;
                }
            }
            if (order == null) return;
            setSpecialInfo(order);
        } else if (what == 112) {

        } else if (what == 113) {
            //获取接机信息并显示
            paOrderBean = (PaOrderBean) result;
            if (paOrderBean == null) return;

            // transfer_type 1 selects the pickup title; any other value selects the drop-off
            // title.
            if (paOrderBean.transfer_type == 1) {
                buffer.append("接机");
            } else {
                buffer.append("送机");
            }

            tv_title.setText(buffer);
            if (!TextUtils.isEmpty(paOrderBean.passenger_head)) {
                Glide.with(MakeSureActivity.this).load(paOrderBean.passenger_head).into(civHead);
            }
            if (!TextUtils.isEmpty(paOrderBean.passenger_tel) && paOrderBean.passenger_tel.length() > 4) {
                if (!TextUtils.isEmpty(paOrderBean.others_tel) && paOrderBean.others_tel.length() > 4) {
                    tvNumber.setText(paOrderBean.others_tel.substring(paOrderBean.others_tel.length() - 4));
                } else {
                    tvNumber.setText(paOrderBean.passenger_tel.substring(paOrderBean.passenger_tel.length() - 4));
                }
            }
            if (!TextUtils.isEmpty(paOrderBean.up_addr)) {
                tvP1.setText(paOrderBean.up_addr);
            }
            if (!TextUtils.isEmpty(paOrderBean.down_addr)) {
                tvP2.setText(paOrderBean.down_addr);
            }
            // Like the special-train path, airport transfers hide the passenger-count row.
            tvP3.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(paOrderBean.go_off)) {
                tvP4.setText(paOrderBean.go_off);
            }
            if (!TextUtils.isEmpty(paOrderBean.leave_word)) {
                tvMark.setText(paOrderBean.leave_word);
            }
        } else if (what == 114) {
            // Closes the loading dialog opened in catchOrder, confirms the grab with a toast and
            // closes the screen.
            LoadDialog.dismiss(this);
            ToastUtil.show(this, "抢单成功，请按时接驾乘客！");
            finish();
        }

    }

    @Override
    public void onFail(int what, String msg) {
        // When isErrToken reports true for the message, nothing else in this method runs.
        if (DriverUtils.isErrToken(msg)) return;
        if (what == 112) {

        } else if (what == 114) {
            LoadDialog.dismiss(this);
            ToastUtil.show(this, msg);
            finish();
        }
    }

    @Override
    public void onError(int what, String reason) {
        // onError has no token check; a failed grab (114) shows a fixed message and closes the
        // screen.
        if (what == 112) {

        } else if (what == 114) {
            LoadDialog.dismiss(this);
            ToastUtil.show(this, "抢单失败，下次继续努力！");
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleanup runs only while finishing. When the activity is merely paused, the countdown
        // keeps running and can still call finish.
        if (isFinishing()) {
            instance = null;
            handler.removeCallbacks(runnable);
        }
    }

    @Override
    public void onDestroy() {
        // Clears every pending post, including the countdown, so no tick touches the screen after
        // it is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @OnClick(R.id.ll_confirm)
    public void makeSure() {
        // Disabling the row keeps the confirm push from being sent twice before the screen closes.
        llConfirm.setEnabled(false);
        MainBiz.pushMsgForPassenge(MakeSureActivity.this, BaseBean.class, 112, type + "", "1", orderId);
        // Stopping the countdown keeps the timeout push "0" from following the confirm push "1".
        handler.removeCallbacks(runnable);
        // Driver type 1 with an order_type "0" order, and driver type 5, just close the screen.
        // All other cases open DrivingContainerActivity for this order first. Any of these cases
        // needs a current driver.
        if (DriverApp.mCurrentDriver.driverType == 1 && paOrderBean != null && paOrderBean.order_type.equals("0")) {
            finish();
            return;
        }
        if (DriverApp.mCurrentDriver.driverType == 5) {
            finish();
        } else {
            toDrivingContainer(orderId);
            finish();
        }

    }

    @OnClick({R.id.btn_catch})
    public void catchOrder() {
        // The dialog stays open until a 114 reply arrives in one of the three callbacks.
        LoadDialog.show(this);
        int employeeId = DriverApp.mCurrentDriver.employee_id;
        // The grab request is sent with the driver's employee id and this screen's orderId.
        MainBiz.catchOrder(this, BaseBean.class, 114, employeeId + "",  orderId);
    }


    @OnClick({R.id.btn_cancel})
    public void cancelCatch() {
        finish();
    }

    private void toDrivingContainer(String order) {
        Intent intent = new Intent(this, DrivingContainerActivity.class);
        // The orderId is passed on as a String extra, unlike the int extra this screen reads in
        // init.
        intent.putExtra("orderId", order);
        startActivity(intent);
    }

    /**
     * Returns true once the current time is at or past one hour (60*60*1000 = 3,600,000 ms) before
     * the given "yyyy-MM-dd HH:mm:ss" time; a time that fails to parse gives false.
     */
    private boolean goOff(String time) {
        long currentTime = System.currentTimeMillis();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            long orderTime = simpleDateFormat.parse(time).getTime();
            return currentTime >= orderTime - 60 * 60 * 1000;

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

}
