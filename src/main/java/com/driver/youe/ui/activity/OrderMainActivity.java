/*
 * Shows the passenger orders that belong to one driver order, chosen by driver_order_id from the
 * launching intent, and lets the driver force a start or open the orders in
 * DrivingContainerActivity. getOrderList picks its path by driverType. Type 1 posts directly with
 * OkHttpUtils and handles the reply in an inline callback. Type 5 goes through MainBiz with
 * request code 113 and gets its reply in onSuccess. Both paths find the matching ServerOrderBean,
 * show or hide the forced-start button and give the bean to the adapter. A reload happens on
 * resume, on pull-to-refresh, on six event-bus codes and after a successful forced start (code
 * 114). A row click runs through onItemClick, transferClick and spellItemClick, which may first
 * show a remark dialog and then read the adapter's bean back to build the order ids it passes on.
 */
package com.driver.youe.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.base.BaseActivity;
import com.base.OnItemClickListeners;
import com.base.ViewHolder;
import com.driver.youe.Constant;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.bean.PassengerBean;
import com.driver.youe.bean.ServerOrderBean;
import com.driver.youe.bean.ServerOrderBeanCallBack;
import com.driver.youe.bean.ServerOrderBeanNew;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.ui.adapter.TransferOrderAdapter;
import com.driver.youe.utils.DriverUtils;
import com.driver.youe.utils.TTSUtil;
import com.driver.youe.utils.ToastUtil;
import com.driver.youe.widgets.ItemDecoration;
import com.driver.youe.widgets.dialog.CallPhoneDialog;
import com.driver.youe.widgets.dialog.ForcedRemindDialog;
import com.driver.youe.widgets.dialog.TransferRemarkDialog;
import com.driver.youe.widgets.popu.ImgPopup;
import com.github.cytetec.library.base.BaseAppCompatActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;
import com.github.cytetec.library.utils.TLog;
import com.github.cytetec.library.utils.TokenUtil;
import com.http_okhttp.bean.BaseBean;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 订单主页
 */
public class OrderMainActivity extends BaseActivity implements OnItemClickListeners {
    /**
     * The ViewBinder assigns these three fields and sets them back to null on unbind, which is why
     * the network callbacks check orderList before using it.
     */
    XRecyclerView orderList;
    AutoLinearLayout txtNoData;
    Button btnForced;

    /**
     * Stays -1 when no extras arrive, and onResume then never loads. If extras exist but lack the
     * key, getInt returns 0 and loading runs with id 0.
     */
    private int driver_order_id = -1;
    /**
     * Starts at 1, which no case in showSeat handles, so the seat button shows nothing until a
     * bean with seat_status 2 supplies a code such as 232.
     */
    private int seatMode = 1;

    TransferRemarkDialog remarkDialog;
    ForcedRemindDialog forcedRemindDialog;
    private ImgPopup<Integer> imgPopup;

    private TransferOrderAdapter adapter;
    /**
     * Copied once in initViewsAndEvents. getOrderList handles only 1 and 5 and does nothing for
     * any other value.
     */
    private int driverType;

    @Override
    public void onEventComming(EventCenter eventCenter) {
        // All six event codes trigger the same reload. Any other code is ignored.
        if (eventCenter.getEventCode() == 1013)
            getOrderList();
        else if (eventCenter.getEventCode() == 1042)
            getOrderList();
        else if (eventCenter.getEventCode() == 1049)
            getOrderList();
        else if (eventCenter.getEventCode() == 1050)
            getOrderList();
        else if (eventCenter.getEventCode() == 1033)
            getOrderList();
        else if (eventCenter.getEventCode() == 1036)
            getOrderList();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order_main;
    }

    @Override
    protected void initViewsAndEvents() {
        // getOrderList uses this copy, while the forced-start dialog reads
        // DriverApp.mCurrentDriver.driverType again each time it is clicked.
        driverType = DriverApp.mCurrentDriver.driverType;
        // 1--城际  5--接送机
        initTitle(true, true, false, false, false, R.drawable.return_white,driverType == 1? "城际司机" :
                "接送机司机", 1, "", "查看座位");
        registBack();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            driver_order_id = bundle.getInt("driver_order_id");
        }
        initRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading runs on every resume and not only at creation, so the list is fetched again when
        // the driver returns from DrivingContainerActivity.
        if (driver_order_id != -1)
            getOrderList();
    }

    /**
     * Any exception thrown while building or sending the request is swallowed, and the list simply
     * keeps its current content.
     */
    private void getOrderList() {
        try {
            if (driverType == 1) {
                OkHttpUtils.post()
                        .addHeader("token", TokenUtil.getToken(this))
                        .url(Constant.GETDRIVERLISTENORDER_N())
                        .addParams("driver_id", "" + DriverApp.mCurrentDriver.employee_id)
                        .build()
                        .execute(new ServerOrderBeanCallBack(this) {
                                     @Override
                                     public void onError(Call call, Exception e, int i) {
                                         // The views may already be unbound when the reply
                                         // arrives, so orderList is checked first. The spinner is
                                         // stopped so pull-to-refresh does not hang.
                                         if (orderList != null) {
                                             orderList.refreshComplete();
                                         }
                                     }

                                     @Override
                                     public void onResponse(ServerOrderBeanNew sobn, int i) {
                                         if (orderList != null) {
                                             orderList.refreshComplete();
                                         }
                                         // An absent reply or an empty list closes the screen.
                                         if (sobn == null || sobn.res.size() <= 0) {
                                             finish();
                                             return;
                                         }
                                         // Only the first bean whose driver_order_id matches is
                                         // used. If none match, the button and the list keep their
                                         // previous state.
                                         for (ServerOrderBean serverOrderBean : sobn.res) {
                                             if (serverOrderBean != null && serverOrderBean.driver_order_id == driver_order_id) {
                                                 // && binds tighter than ||, so the button is hidden
                                                 // when isfull is "1" or when order_status is "1";
                                                 // for example isfull null with order_status "1"
                                                 // hides it.
                                                 if (serverOrderBean.isfull != null && serverOrderBean.isfull.equals("1") || serverOrderBean.order_status.equals("1")) {
                                                     btnForced.setVisibility(View.GONE);
                                                 } else {
                                                     btnForced.setVisibility(View.VISIBLE);
                                                 }
                                                 txtNoData.setVisibility(View.GONE);
                                                 // A seat_status of 2 with a seat code stores the
                                                 // code for showSeat and runs initTitle again with
                                                 // its fifth flag set to true, the only change from
                                                 // the call in initViewsAndEvents.
                                                 if (serverOrderBean.seat_status != null && serverOrderBean.seat_status == 2) {
                                                     if (serverOrderBean.seat != null) {
                                                         seatMode = serverOrderBean.seat;
                                                         initTitle(true, true, false, false, true, R.drawable.return_white,driverType == 1? "城际司机" :
                                                                 "接送机司机", 1, "", "查看座位");
                                                     }
                                                 }
                                                 // Replaces the adapter's bean; spellItemClick later
                                                 // reads passengerDtl back through adapter.getData().
                                                 adapter.setData(serverOrderBean);
                                                 return;
                                             }
                                         }
                                     }
                                 }
                        );
            } else if (driverType == 5) {
                // The type 5 request is asynchronous and its result comes back to onSuccess or
                // onError under request code 113.
                int driverId = DriverApp.mCurrentDriver.employee_id;
                MainBiz.driverTdOrderInfo(this, ServerOrderBeanNew.class, 113, "" + driverId);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        // Repeats the type 1 reply handling, but it has no null check on the beans and skips the
        // seat-code step, so seatMode stays unchanged for type 5 drivers.
        if (requestCode == 113) {
            ServerOrderBeanNew sobn = (ServerOrderBeanNew)result;
            if (orderList != null) {
                orderList.refreshComplete();
            }
            if (sobn == null || sobn.res.size() <= 0) {
                finish();
                return;
            }
            for (ServerOrderBean serverOrderBean : sobn.res) {
                if (serverOrderBean.driver_order_id == driver_order_id) {
                    if (serverOrderBean.isfull != null && serverOrderBean.isfull.equals("1") || serverOrderBean.order_status.equals("1")) {
                        btnForced.setVisibility(View.GONE);
                    } else {
                        btnForced.setVisibility(View.VISIBLE);
                    }
                    txtNoData.setVisibility(View.GONE);
                    adapter.setData(serverOrderBean);
                    break;
                }
            }
        } else if (requestCode == 114) {
            getOrderList();
        }
    }

    @Override
    public void onError(int requestCode, String errorMsg) {
        super.onError(requestCode, errorMsg);
        // Only list errors are handled here; a failed forced start (code 114) is left to the
        // superclass.
        if (requestCode == 113) {
            try {
                if (orderList != null) {
                    orderList.refreshComplete();
                }
                TLog.e("onError", errorMsg);
            } catch (Exception e) {
            }
        }
    }

    private void initRecyclerView() {
        adapter = new TransferOrderAdapter(this, this);
        // The argument order is swapped: the adapter's passengerPhone becomes orderTel, which is
        // dialled when it is non-empty, and callNumber becomes the fallback.
        adapter.setTelListener(new TransferOrderAdapter.TelListener() {
            @Override
            public void tel(String callNumber, String passengerPhone) {
                showPassengerDialog(passengerPhone, callNumber);
            }
        });
        // The decoration is added only when none exists, so a second setup does not stack extra
        // spacing.
        if (orderList.getItemDecorationCount() == 0)
            orderList.addItemDecoration(new ItemDecoration(0, 0, 0, 30));
        orderList.setLayoutManager(new LinearLayoutManager(mContext));
        orderList.setRefreshProgressStyle(2);
        orderList.setLoadingMoreProgressStyle(2);
        orderList.setPullRefreshEnabled(true);
        // Only pull-to-refresh is active; onLoadMore is left empty because the whole list arrives
        // in one response.
        orderList.setLoadingMoreEnabled(false);
        orderList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getOrderList();
            }

            @Override
            public void onLoadMore() {
            }
        });
        orderList.setAdapter(adapter);
    }

    @Override
    public void onItemClick(ViewHolder itemViewHolder, Object data, int position) {
        // data is the whole ServerOrderBean and position indexes its passengerDtl list, so row 0
        // is the first passenger.
        ServerOrderBean bean = (ServerOrderBean)data;
        TLog.d("orderMain", "刚点击item时position = "+position+","+bean.toString());
        String status = bean.passengerDtl.get(position).order_status;
        // Clicks on passengers with status 7, 8, 10, 11, 12 or 13 are ignored.
        if (status.equals("7") || status.equals("8") || status.equals("10")
                || status.equals("11") || status.equals("12") || status.equals("13")) {
            return;
        }
        // Only the first passenger skips the earlier-passenger check in transferClick.
        if (position != 0) {
            transferClick(bean,position);
        } else {
            spellItemClick(bean.order_status, bean.passengerDtl.get(position));
        }
    }

    /**
     * Looks at every passenger before position. Because the loop runs downward and overwrites,
     * before ends up as the lowest-indexed match; for position 3 with matches at 2 and 0, before
     * is index 0.
     */
    private void transferClick(ServerOrderBean bean, int position) {
        List<PassengerBean> passengerDtl = bean.passengerDtl;
        PassengerBean current = bean.passengerDtl.get(position);
        boolean hasRemind = false;
        PassengerBean before = null;
        // When the driver order status is "1", an earlier passenger counts if the tapped
        // passenger's status is numerically at least theirs. Otherwise it counts if its own status
        // is below 4.
        if (bean.order_status.equals("1")) {
            for (int j = position - 1; j >= 0; j--) {
                PassengerBean property = passengerDtl.get(j);
                if (takeGreatValue(current.order_status, property.order_status)) {
                    before = property;
                    hasRemind = true;
                }
            }
        } else {
            for (int j = position - 1; j >= 0; j--) {
                PassengerBean property = passengerDtl.get(j);
                if (statusFormat(property.order_status) < 4) {
                    before = property;
                    hasRemind = true;
                }
            }
        }
        if (hasRemind) {
            showRemind(bean.order_status, current, before);
        } else {
            spellItemClick(bean.order_status, current);
        }
    }

    /**
     * Returns false if either status is empty, and compares the rest numerically; "5" against "3"
     * is true, and "x" against "3" becomes 0 >= 3, which is false.
     */
    private boolean takeGreatValue(String start, String end) {
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end))
            return false;
        return statusFormat(start) >= statusFormat(end);
    }

    /**
     * A null or non-numeric status becomes 0, so callers treat it as below 4.
     */
    private int statusFormat(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 弹出备注提示对话框
     */
    private void showRemind(final String driver_order_status, final PassengerBean bean, final PassengerBean optimalBean) {
        if (bean != null) {
            TLog.d("orderMain", "刚到提醒弹窗时"+bean.toString());
        }
        // Any earlier dialog is cancelled and replaced, so the listener always holds the beans
        // from the latest click.
        if (remarkDialog != null) {
            remarkDialog.cancel();
            remarkDialog = null;
        }
        remarkDialog = new TransferRemarkDialog(this);
        remarkDialog.setListener(new TransferRemarkDialog.TransferRemarkOnClick() {
            @Override
            public void rightOnclick() {
                // The right button continues with the tapped passenger and the left one with the
                // earlier passenger found by transferClick. Both check only bean for null.
                if (bean != null)
                    spellItemClick(driver_order_status, bean);
            }

            @Override
            public void leftOnClick() {
                if (bean != null)
                    spellItemClick(driver_order_status, optimalBean);
            }
        });
        if (!remarkDialog.isShowing())
            remarkDialog.show();
    }

    /**
     * The dialog is built once and reused. Its listener reads driver_order_id and the driver type
     * when clicked, so it uses the current values.
     */
    private void showForcedRemind() {
        if (forcedRemindDialog == null) {
            forcedRemindDialog = new ForcedRemindDialog(mContext);
            forcedRemindDialog.setListener(new ForcedRemindDialog.ForcedRemindOnClick() {
                @Override
                public void leftOnClick() {
                }

                @Override
                public void rightOnclick() {
                    // Type 1 drivers send forcedToStart and type 5 drivers send transferStart.
                    // Both use code 114, so success reloads through onSuccess.
                    if (DriverApp.mCurrentDriver.driverType == 1)
                        MainBiz.forcedToStart(OrderMainActivity.this, BaseBean.class
                                , 114
                                , "" + DriverApp.mCurrentDriver.employee_id
                                , "" + driver_order_id);
                    else if (DriverApp.mCurrentDriver.driverType == 5)
                        MainBiz.transferStart(OrderMainActivity.this, BaseBean.class
                                , 114
                                , "" + DriverApp.mCurrentDriver.employee_id
                                , "" + driver_order_id);
                }
            });
            forcedRemindDialog.show();
        } else if (!forcedRemindDialog.isShowing())
            forcedRemindDialog.show();
    }

    private void showSeatView(Integer res) {
        // Built lazily and reused until dismissPopup or the back key sets it to null.
        if (imgPopup == null)
            imgPopup = new ImgPopup<>(mContext);
        imgPopup.setImagePath(res);
        imgPopup.show(right_tv);
    }

    /**
     * Opens the run view for a single order id under the "orderId" extra.
     */
    private void toDrivingContainer(String orderId) {
        Intent intent = new Intent(this, DrivingContainerActivity.class);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
    }

    /**
     * Passes an ordered id list under "spellOrder"; spellItemClick always puts the tapped order
     * first.
     */
    private void toDrivingContainer(ArrayList<String> orderId) {
        Intent intent = new Intent(this, DrivingContainerActivity.class);
        intent.putStringArrayListExtra("spellOrder", orderId);
        TLog.d("orderMain", "前往订单流转spellOrder = " + (orderId == null ? "null" : orderId.toString()));
        startActivity(intent);
    }

    private void showPassengerDialog(String orderTel, String passengerTel) {
        final CallPhoneDialog dialog = new CallPhoneDialog(OrderMainActivity.this, R.style.CustomerPhoneDialog);
        dialog.setHeadImage(R.drawable.safety);
        // When orderTel is empty, passengerTel is dialled and setTvChangeGone hides that part of
        // the dialog.
        dialog.setDailogCallNumber(TextUtils.isEmpty(orderTel) ? passengerTel : orderTel);
        if (TextUtils.isEmpty(orderTel)) {
            dialog.setTvChangeGone();
        }
        dialog.setPassengerPhone(passengerTel);
        dialog.setTvDescription("呼叫乘车人");
        dialog.show();
    }

    private void spellItemClick(String driver_order_status, PassengerBean bean) {
        TLog.d("orderMain", "点击时"+bean.toString());
        // Returns early when DriverUtils.isFastClick(1000) reports a fast click, so a double tap
        // does not open the screen twice.
        if (DriverUtils.isFastClick(1000))
            return;
        String status = bean.order_status;
        ArrayList<String> spellOrderId = null;
        List<PassengerBean> passengerDtlList = this.adapter.getData().passengerDtl;
        TLog.d("orderMain", "passengerDtlList.size = " + (passengerDtlList == null ? 0 : passengerDtlList.size()));
        // Status "4": the loop stops at the first passenger whose status is below 4. If the driver
        // order status is not "1", a toast and a spoken warning are shown and nothing opens;
        // otherwise only the tapped order opens. Before that point, the ids of every other
        // passenger are collected.
        if ("4".equals(status)) {
            for (PassengerBean property : passengerDtlList) {
                TLog.d("orderMain", "状态4---循环");
                if (statusFormat(property.order_status) < 4) {
                    if (spellOrderId != null)
                        spellOrderId.clear();
                    if (!"1".equals(driver_order_status)) {
                        ToastUtil.show(this, "未满足发车条件，请确保所有乘客已上车");
                        TTSUtil.getInstance().speech("未满足发车条件，请确保所有乘客已上车");
                        return;
                    }
                    else {
                        toDrivingContainer("" + bean.passenger_order_id);
                        return;
                    }
                }
                if (property.passenger_order_id != bean.passenger_order_id) {
                    if (spellOrderId == null)
                        spellOrderId = new ArrayList<>();
                    spellOrderId.add("" + property.passenger_order_id);
                }
            }
            // Ids are ordered with the tapped one first; passengers A(4), B(5), C(4) with A tapped
            // give [A, B, C]. The list is null only when the tapped passenger is the sole one.
            if (spellOrderId != null) {
                spellOrderId.add(0, "" + bean.passenger_order_id);
                TLog.d("orderMain", "状态4---spellOrderId = " + spellOrderId.toString());
                toDrivingContainer(spellOrderId);
            } else {
                TLog.d("orderMain", "状态4---无筛选订单---列表前往订单流转");
                toDrivingContainer("" + bean.passenger_order_id);
            }
        } else if (statusFormat(status) < 4) {
            for (PassengerBean property : passengerDtlList) {
                TLog.d("orderMain", "状态小于4---循环");
                if (statusFormat(property.order_status) < 4) {
                    if (property.passenger_order_id != bean.passenger_order_id) {
                        if (spellOrderId == null)
                            spellOrderId = new ArrayList<>();
                        spellOrderId.add("" + property.passenger_order_id);
                    }
                }
            }
            if (spellOrderId == null)
                spellOrderId = new ArrayList<>();
            if (spellOrderId != null) {
                spellOrderId.add(0, "" + bean.passenger_order_id);
                TLog.d("orderMain", "状态小于4---spellOrderId = " + spellOrderId.toString());
                toDrivingContainer(spellOrderId);
            } else {
                TLog.d("orderMain", "状态小于4---无筛选订单---列表前往订单流转");
                toDrivingContainer("" + bean.passenger_order_id);
            }
        }
    }

    /**
     * Target of both listeners in the ViewBinder; the view id picks the action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.right_tv:
                showSeat(seatMode);
                break;
            case R.id.btn_forced:
                showForcedRemind();
                break;
        }
    }

    /**
     * 根据模版显示座位模版
     */
    private void showSeat(int mode) {
        // Only these four codes have an image; any other value, including the initial 1, does
        // nothing.
        switch (mode) {
            case 23:
                showSeatView(R.mipmap.ic_seat_2_3);
                break;
            case 222:
                showSeatView(R.mipmap.ic_seat_2_2_2);
                break;
            case 232:
                showSeatView(R.mipmap.ic_seat_2_3_2);
                break;
            case 223:
                showSeatView(R.mipmap.ic_seat_2_2_3);
                break;
        }
    }

    private void dismissPopup() {
        // A hidden popup is kept and only a showing one is dismissed and dropped.
        if (imgPopup != null && imgPopup.isShowing()) {
            imgPopup.dismiss();
            imgPopup = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // When the activity is finishing, the popup is closed in onStop, before onDestroy closes
        // it again.
        if (isFinishing()) {
            dismissPopup();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissPopup();
    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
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
    protected void onNetworkConnected(NetUtils.NetType type) {
    }

    @Override
    protected void onNetworkDisConnected() {
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes a showing seat popup; otherwise it finishes the activity. The key is
        // consumed in both cases.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (imgPopup != null && imgPopup.isShowing()) {
                imgPopup.dismiss();
                imgPopup = null;
                return true;
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
