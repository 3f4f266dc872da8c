/*
 * Lists passenger orders awaiting payment for the current driver and lets the driver pay one of
 * them by WeChat or Alipay. The list loads on every resume, on pull-to-refresh and on reload
 * clicks (flag 111). Tapping an order stores it in bean and shows the pay-type dialog. The chosen
 * type is saved in position, then getOrderPayInfo checks the order (flag 112). If the order is
 * unpaid and has an order number, pay(way, ...) either requests a WeChat prepay (flag 113,
 * finished by wxPay) or starts an Alipay payment through BeeCloud, whose result is shown as a tip
 * through mHandler.
 */
package com.driver.youe.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.beecloud.BCPay;
import cn.beecloud.async.BCCallback;
import cn.beecloud.async.BCResult;
import cn.beecloud.entity.BCPayResult;

import com.base.BaseFragment;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.bean.OrderPayInfoBean;
import com.driver.youe.bean.PassengerBean;
import com.driver.youe.bean.PassengerBeanList;
import com.driver.youe.bean.WxPrePayBean;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.ui.adapter.PayForOrderAdapter;
import com.driver.youe.widgets.ItemDecoration;
import com.driver.youe.widgets.LoadDialog;
import com.driver.youe.widgets.dialog.DialogPayForType;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.NetWorkUtil;
import com.github.cytetec.library.utils.StringUtil;
import com.github.cytetec.library.utils.TLog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * 代付款
 */
public class PaymentOtherFragment extends BaseFragment {

    XRecyclerView orderList;
    AutoLinearLayout noData;
    ImageView ivError;
    TextView txtError;
    TextView btnReload;

    private PayForOrderAdapter adapter;
    /**
     * Holds the order the driver tapped last; every later pay step reads it, so it must stay set
     * until the pay-info response arrives.
     */
    private PassengerBean bean;
    private DialogPayForType dialogPayForType;
    private int position;    //支付方式：0 微信，1 支付宝
    /**
     * Written by bcCallback before it posts to mHandler and read in handleMessage, so the tip
     * shows the latest result text.
     */
    String toastMsg = "";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order_main;
    }


    @Override
    protected void initViewsAndEvents() {

        initTitle(true, true, false, false, false, R.drawable.return_white, "代付款订单", -1, "", "");
        registerBack();

        initRecycler();
        // Sets up BeeCloud's WeChat support; onDestroy detaches it again.
        BCPay.initWechatPay(mContext, "YOUR_WECHAT_APP_ID");
        dialogPayForType = new DialogPayForType(mContext);
        dialogPayForType.setListener(new DialogPayForType.PayForTypeListener() {
            @Override
            public void payForType(int type) {
                TLog.d("payment","当前选择的是"+(type==0?"微信":(type==1?"支付宝":"")));
                pay(type);
            }
        });

    }


    private void initRecycler() {
        adapter = new PayForOrderAdapter(mContext, new PayForOrderAdapter.OnClickPayListener() {
            @Override
            public void onClick(PassengerBean bean) {
                PaymentOtherFragment.this.bean = bean;
                TLog.d("payment", bean.toString());
                dialogPayForType.show();
            }
        });
        orderList.setLayoutManager(new LinearLayoutManager(mContext));
        orderList.addItemDecoration(new ItemDecoration(0, 0, 0, 40));
        orderList.setRefreshProgressStyle(2);
        orderList.setLoadingMoreProgressStyle(2);
        orderList.setPullRefreshEnabled(true);
        // Only pull-to-refresh is enabled, because the request has no paging parameters and the
        // full list comes back in one call.
        orderList.setLoadingMoreEnabled(false);
        orderList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getPassengerOrderByDriver();
            }

            @Override
            public void onLoadMore() {

            }
        });
        orderList.setAdapter(adapter);
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()){
            case 111:
                // Event 111 only closes the loading dialog.
                LoadDialog.dismiss(mContext);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches the list on every resume, including when returning from a payment app.
        getPassengerOrderByDriver();
    }

    /*接口 获取乘客叫的单子*/
    private void getPassengerOrderByDriver() {

        // Each early return still calls refreshComplete, so a running pull-to-refresh spinner is
        // stopped.
        if (!NetWorkUtil.isNetWorkOK(mContext)){
            orderList.refreshComplete();
            noData.setVisibility(View.VISIBLE);
            setErrorData(2);
            return;
        }
        // With no current driver there is nothing to query, and the no-data view is left as it is.
        if(DriverApp.mCurrentDriver==null){
            orderList.refreshComplete();
            return;
        }
        LoadDialog.show(mContext);
        MainBiz.getPassengerOrderByDriver(this, PassengerBeanList.class, 111, DriverApp.mCurrentDriver.employee_id);

    }

    private void wxAppPrePay() {
        if (bean==null){
            return;
        }
        LoadDialog.show(mContext);
        int passenger_id = bean.id;
        MainBiz.wxAppPrePay(this,WxPrePayBean.class, 112,"1",passenger_id + "",
                StringUtil.baoLiuLiangWeiXiaoShu(bean.order_money));
    }

    /*获取支付宝参数以及判断订单是否已支付*/
    private void getOrderPayInfo() {
        if (bean==null){
            return;
        }
        LoadDialog.show(mContext);
        String id = bean.id+"";
        // payment equal to 1 maps to item type "1", and null or any other value maps to "0";
        // onSuccess applies the same rule when it calls pay.
        String itemType=bean.payment!=null && bean.payment == 1 ?"1":"0";
        MainBiz.getOrderPayInfo(this, OrderPayInfoBean.class, 112, id,1,itemType);
    }

    /*接口数据成功回调*/
    @Override
    public void onSuccess(int flag, Object response) {
        if (flag == 111) {
            LoadDialog.dismiss(mContext);
            orderList.refreshComplete();
            PassengerBeanList response1 = (PassengerBeanList) response;
            // A null response or an empty res shows the no-orders state (type 1); the adapter
            // receives either null or the new list.
            if (response1==null||response1.res.size() <= 0) {
                noData.setVisibility(View.VISIBLE);
                setErrorData(1);
            } else{
                noData.setVisibility(View.GONE);
            }
            adapter.setData(response1 == null ? null : response1.res);
        } else if (flag == 112) {
            LoadDialog.dismiss(mContext);
            // This local bean shadows the selected PassengerBean field, which is reached below as
            // this.bean.
            OrderPayInfoBean bean= (OrderPayInfoBean) response;
            if (bean==null){
                tip("订单数据尚未获取成功");
                return;
            }
            // The checks run in order: missing response, already paid, then missing order number,
            // and any one of them stops before payment with a tip.
            if (bean.isPay()){
                tip(TextUtils.isEmpty(bean.getMsg())?"当前订单已支付":bean.getMsg());
                return;
            }
            if (TextUtils.isEmpty(bean.getOrderid())){
                tip("未取得订单号");
                return;
            }
            // position was stored by pay(int) before the info request, so the dialog's choice
            // survives the asynchronous round trip.
            pay(position,bean.getOrderid(),this.bean.payment!=null && this.bean.payment == 1 ?"1":"0");
        }else if (flag==113){
            LoadDialog.dismiss(mContext);
            wxPay((WxPrePayBean) response);
        }
    }

    @Override
    public void onFail(int flag, String msg) {
        LoadDialog.dismiss(mContext);
        // For any flag the dialog is closed, but only the list request sets the no-data view to
        // type 3 with a reload button.
        if (flag == 111) {
            orderList.refreshComplete();
            tip(msg);
            noData.setVisibility(View.VISIBLE);
            setErrorData(3);
        }
    }

    @Override
    public void onError(int flag, String msg) {
        LoadDialog.dismiss(mContext);
        if (flag == 111) {
            orderList.refreshComplete();
            TLog.e("payment", msg);
            noData.setVisibility(View.VISIBLE);
            setErrorData(3);
        }
    }

    /*
     * 去付款
     * */
    private void pay(int payType) {
        // The type must be stored first, because the pay-info response reads it later.
        position = payType;
        getOrderPayInfo();
    }

    private void wxPay(WxPrePayBean response) {
        LoadDialog.show(mContext);
        IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, null);
        // The server-supplied app id is both saved in DriverApp.wxAppId and registered with the
        // WeChat API.
        DriverApp.wxAppId = response.getAppid();
        msgApi.registerApp(response.getAppid());
        PayReq request = new PayReq();
        request.appId = response.getAppid();
        request.partnerId = response.getMch_id();
        request.prepayId = response.getPrepay_id();
        // The WeChat SDK expects the fixed package value "Sign=WXPay".
        request.packageValue = "Sign=WXPay";
        request.nonceStr = response.getNonceStr();
        request.timeStamp = response.getTimeStamp() + "";
        request.sign = response.getPaySign();
        msgApi.sendReq(request);
    }

    /**
     * Type 1 is the empty list without a reload button, type 2 is no network and type 3 is a
     * failed request, both with reload; any other value changes nothing.
     */
    private void setErrorData(int error_type) {
        switch (error_type) {
            case 1:
                ivError.setImageResource(R.mipmap.order_no_data);
                txtError.setText("暂无订单消息");
                btnReload.setVisibility(View.GONE);
                break;
            case 2:
                ivError.setImageResource(R.mipmap.icon_no_network);
                txtError.setText("网络连接异常");
                btnReload.setVisibility(View.VISIBLE);
                break;
            case 3:
                ivError.setImageResource(R.mipmap.icon_request_failed);
                txtError.setText("请求失败");
                btnReload.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void onClick() {
        getPassengerOrderByDriver();
    }


    /*BeeCloud支付用到*/
    BCCallback bcCallback = new BCCallback() {

        @Override
        public void done(BCResult bcResult) {
            BCPayResult bcPayResult = (BCPayResult) bcResult;
            String result = bcPayResult.getResult();
            // what starts at 2, the only case handleMessage shows, so most outcomes become a tip;
            // a FAIL whose error message is FAIL_PLUGIN_NOT_INSTALLED sets it to 1.
            Message message = mHandler.obtainMessage();
            message.what = 2;
            if (result.equals("SUCCESS")) {
                toastMsg = "支付成功";
                message.what = 2;
            } else if (result.equals("CANCEL")) {
                toastMsg = "用户取消支付!";
            } else if (result.equals("FAIL")) {
                toastMsg = "支付失败, 原因: " + bcPayResult.getErrCode() + " # " + bcPayResult.getErrMsg()
                        + " # " + bcPayResult.getDetailInfo();
                if (bcPayResult.getErrMsg().equals("FAIL_PLUGIN_NOT_INSTALLED")) {
                    message.what = 1;
                }
            } else if (result.equals("UNKNOWN")) {
                toastMsg = "订单状态未知";
            } else {
                toastMsg = "invalid return";
            }
            mHandler.sendMessage(message);
        }
    };
    /**
     * The Handler binds to the looper of the thread that creates the fragment, so the tip runs
     * there rather than on the thread that calls bcCallback.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {

                case 2:
                    tip(toastMsg);
                    break;
            }

            return true;
        }
    });

    private void pay(int way, String orderid, String itemType) {

        LoadDialog.show(mContext);
        // money is bean.order_money formatted by StringUtil.baoLiuLiangWeiXiaoShu; the Alipay
        // branch removes the dot, so "12.50" becomes 1250.
        String money = StringUtil.baoLiuLiangWeiXiaoShu(bean.order_money);
        String orderId = orderid;

        //自定义参数
        Map<String, String> optional = new HashMap<String, String>();
        // The same optional map goes to the WeChat prepay request and to BeeCloud, carrying the
        // server order number, the local order id and the amount.
        optional.put("payType", itemType+"");
        optional.put("orderNum", orderid);
        optional.put("orderid", bean.id+"");
        optional.put("attach", "0");
        optional.put("orderName", "司机代付行程费");
        optional.put("rmb", money);
        optional.put("yhMoney", "0");
        optional.put("appType", "driver");
        switch (way) {

            case 0: {
                // 微信支付
                IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
                // 570425345：支持支付的最低微信 SDK 版本
                if(!msgApi.isWXAppInstalled() || msgApi.getWXAppSupportAPI() < 570425345){
                    LoadDialog.dismiss(mContext);
                    tip("您尚未安装微信或者安装的微信版本不支持");
                    return;
                }

                // The dialog is closed and reopened around the prepay request; the flag-113
                // response closes it, and wxPay shows it again while WeChat launches.
                LoadDialog.dismiss(mContext);

                LoadDialog.show(mContext);
                MainBiz.wxPayForApp(this, WxPrePayBean.class, 113, optional);
                return;
            }

            case 1: {
                // 支付宝支付
                LoadDialog.dismiss(mContext);
                // The payment result arrives later through bcCallback, not through onSuccess.
                BCPay.getInstance(mContext).reqAliPaymentAsync(
                        "畅途车费",   //订单标题
                        Integer.parseInt(money.replace(".", "")),  //订单金额(分)：money 总是两位小数
                        orderId,                  //订单流水号
                        optional,                 //扩展参数(可以null)
                        bcCallback);              //支付完成后回调入口
                break;
            }

            default:
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the WeChat setup made by initWechatPay in initViewsAndEvents.
        BCPay.detachWechat();
        BCPay.clear();
    }

    @Override
    protected View getLoadingTargetView() {
        // No loading target is supplied, since this screen shows progress with LoadDialog.
        return null;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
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
}
