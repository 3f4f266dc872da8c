/*
 * Shows the amount to prepay for a seat order, lets the driver choose between two payment
 * channels, and starts the payment through the BeeCloud SDK. The order id and seat data arrive in
 * the bundle. initViewsAndEvents derives the amount, discount and fee id from them and may start a
 * countdown that closes the screen ten minutes after the use time. Pressing pay first re-checks
 * the order with the server; only an unpaid order that has an id goes on to submitPay and pay.
 * Results come back in bcCallback, which posts codes to mHandler; code 3 closes the screen, and
 * onPause and onDestroy stop the timer and release the SDK.
 */
package com.driver.youe.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.beecloud.BCPay;
import cn.beecloud.async.BCCallback;
import cn.beecloud.async.BCResult;
import cn.beecloud.entity.BCPayResult;

import com.base.BaseActivity;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.bean.OrderPayInfoBean;
import com.driver.youe.bean.SaveSeatOrderParam;
import com.driver.youe.bean.WxPrePayBean;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.widgets.LoadDialog;
import com.github.cytetec.library.base.BaseAppCompatActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;
import com.http_okhttp.ARequestCallback;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.feezu.liuli.timeselector.Utils.DateUtil;

public class SpellPayForActivity extends BaseActivity {
    TextView tvClock;
    LinearLayout llPayView;

    TextView txtPayOrderAmount;
    TextView txtWx;
    TextView txtZfb;
    TextView txtPayForMsg;
    Button btnPay;

    private String orderId;//传递参数：订单号
    private SaveSeatOrderParam seatBean;
    private CountDownTimer countDownTimer;
    /**
     * Always gives two decimals and at least one integer digit, e.g. 3.5 becomes "3.50" and 0
     * becomes "0.00"; pay depends on this exact shape.
     */
    DecimalFormat df = new DecimalFormat("######0.00");
    private String feeId;
    /**
     * Discount taken from seatBean.yhMoney and subtracted from amount everywhere a price is shown
     * or sent; both stay 0 when no seatBean was passed.
     */
    private double feeAmount;
    private double amount;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_transfer_pay;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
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
    protected void initViewsAndEvents() {
        initTitle(true, true, false, false, true, R.drawable.return_white, "预付车费", 1, "", "");
        registBack();
        // WeChat is preselected, so submitPay finds a selected channel even if the driver never
        // taps one.
        txtWx.setSelected(true);
        txtPayForMsg.setVisibility(View.VISIBLE);
        BCPay.initWechatPay(this, "your_wechat_app_id");
        // Without an order id the method stops early, and the amount label keeps its layout text.
        if (TextUtils.isEmpty(orderId))
            return;
        if (seatBean != null) {
            // An empty string counts as zero, but a non-numeric string makes parseDouble throw.
            feeAmount = TextUtils.isEmpty(seatBean.yhMoney) ? 0 : Double.parseDouble(seatBean.yhMoney);
            amount = TextUtils.isEmpty(seatBean.orderMoney) ? 0 : Double.parseDouble(seatBean.orderMoney);
            feeId = seatBean.optimalFeeId + "";
            tvClock.setVisibility(View.VISIBLE);
            showCountDownTimer();
        }
        // With orderMoney "30" and yhMoney "5", the label reads "25.00元"; without seatBean it
        // reads "0.00元".
        txtPayOrderAmount.setText(TextUtils.concat(df.format(amount - feeAmount), "元"));
    }

    /**
     * 倒计时(用车时间后10分钟为止，倒计时结束，关闭当前页面)
     */
    private void showCountDownTimer() {
        if (TextUtils.isEmpty(seatBean.useTime)) return;
        try {
            // The deadline is the use time plus ten minutes, as epoch milliseconds.
            long toTime = DateUtil.parse(seatBean.useTime, "yyyy-MM-dd HH:mm:ss").getTime() + 10 * 1000 * 60;
            long nowSecond = System.currentTimeMillis() / 1000;
            // Now is truncated to whole seconds, so leftMillis can run up to 999 ms long; a use
            // time of 10:00:00 checked at 10:05:30 leaves 270000 ms.
            long leftMillis = toTime - nowSecond * 1000;
            // Once past the deadline, the screen closes at once and no timer starts.
            if (leftMillis < 0) {
                finish();
                return;
            }
            countDownTimer = new CountDownTimer(leftMillis, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // For 3725000 ms left this shows "1:02:05"; for 125000 ms it shows "02:05",
                    // without an hour field.
                    long totalSeconds = millisUntilFinished / 1000;
                    long hours = totalSeconds / 3600;
                    long minutes = (totalSeconds % 3600) / 60;
                    long seconds = totalSeconds % 60;
                    tvClock.setText(hours > 0
                            ? String.format("%d:%02d:%02d", hours, minutes, seconds)
                            : String.format("%02d:%02d", minutes, seconds));
                }

                @Override
                public void onFinish() {
                    cancel();
                    SpellPayForActivity.this.finish();
                }
            };
            countDownTimer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        // Missing keys yield null, which initViewsAndEvents checks before using either value.
        orderId = (String) bundle.getSerializable("orderId");
        seatBean = (SaveSeatOrderParam) bundle.getSerializable("seatBean");
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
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
        // This event, when its data is "wxPaySuccess", is handled like message 4: a loading dialog
        // is shown and the screen closes after three seconds.
        if (eventCenter.getEventCode() == 111) {
            LoadDialog.dismiss(mContext);
            String result = (String) eventCenter.getData();
            if (result.equals("wxPaySuccess")) {
                LoadDialog.show(mContext);
                Message message = new Message();
                message.what = 3;
                mHandler.sendMessageDelayed(message, 3000);
            }
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return llPayView;
    }

    public void onClick(View view) {
        // The two labels behave as a radio pair through their selected state, and submitPay reads
        // that state.
        switch (view.getId()) {
            case R.id.txt_wx:
                txtWx.setSelected(true);
                txtZfb.setSelected(false);
                break;
            case R.id.txt_zfb:
                txtWx.setSelected(false);
                txtZfb.setSelected(true);
                break;
            case R.id.btn_transfer_pay_search:
                // Disabling the button for two seconds blocks a second submit while the first is
                // in flight. The runnable checks for null because unbind may clear btnPay before
                // it runs.
                btnPay.setEnabled(false);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (btnPay != null)
                            btnPay.setEnabled(true);
                    }
                }, 2000);
                orderPayInfo(orderId);
                break;
        }
    }

    /**
     * 获取订单支付信息
     */
    private void orderPayInfo(final String orderId) {
        //显示对话框
        LoadDialog.show(mContext);
        // The callback below is the only consumer of the result; the trailing arguments are passed
        // through unchanged to MainBiz.
        MainBiz.getOrderPayInfo(new ARequestCallback() {
            @Override
            public void onSuccess(int flag, Object o) {
                OrderPayInfoBean orderPayInfoBean = (OrderPayInfoBean) o;
                //请求数据成功，关闭对话框
                LoadDialog.dismiss(mContext);
                // A null bean, an already-paid order and a missing order id each end in a tip;
                // only the last branch pays.
                if (orderPayInfoBean == null) {
                    tip("订单数据尚未获取成功");
                } else {
                    if (orderPayInfoBean.isPay()) {
                        tip(TextUtils.isEmpty(orderPayInfoBean.getMsg()) ? "当前订单已支付" : orderPayInfoBean.getMsg());
                    } else {
                        if (TextUtils.isEmpty(orderPayInfoBean.getOrderid())) {
                            tip("未获取到订单号");
                        } else {
                            // The order id returned by the server is used here, not the one this
                            // method was called with.
                            submitPay(orderPayInfoBean.getOrderid());
                        }
                    }
                }
            }

            @Override
            public void onFail(int flag, String error) {
                //请求数据失败，关闭对话框
                LoadDialog.dismiss(mContext);
                tip(error);
            }

            // Unlike onFail, an error only closes the dialog and shows no message.
            @Override
            public void onError(int flag, String error) {
                //请求数据异常，关闭对话框
                LoadDialog.dismiss(mContext);
            }
        }, OrderPayInfoBean.class, 1, orderId, 1, "1");
    }

    /**
     * 支付
     */
    private void submitPay(String orderNum) {
        // onClick always leaves exactly one label selected, so this guard only trips if neither
        // was ever selected.
        if (!txtZfb.isSelected() && !txtWx.isSelected()) {
            tip("请选择其中一种支付方式");
            return;
        }
        // Alipay is checked first and goes as channel 1, with WeChat as channel 0, matching the
        // switch in pay.
        if (txtZfb.isSelected()) {//支付宝支付
            pay(1, orderNum);
        } else if (txtWx.isSelected()) {//微信支付
            pay(0, orderNum);
        }
    }

    //调起微信原生支付
    private void wxPay(String orderNum) {
        IWXAPI wXApi = WXAPIFactory.createWXAPI(mContext, "your_wechat_app_id");
        // The request is refused unless WeChat is installed and reports a supported API level at
        // or above this threshold.
        if (!wXApi.isWXAppInstalled() || wXApi.getWXAppSupportAPI() < 0x22000001) {
            tip("您尚未安装微信或者安装的微信版本不支持");
            return;
        }
        LoadDialog.show(mContext);
        // The amount is sent here in yuan with two decimals, whereas pay converts it to cents.
        String rmb = df.format(amount - feeAmount);
        Map<String, String> params = new HashMap<>();
        params.put("payType", "1");
        params.put("orderNum", orderNum);
        params.put("orderid", orderId + "");
        params.put("attach", feeId + "");
        params.put("orderName", "优e出行车费");
        params.put("rmb", rmb);
        params.put("yhMoney", feeAmount + "");
        params.put("appType", "driver");
        MainBiz.wxPayForApp(new ARequestCallback() {
            @Override
            public void onSuccess(int flag, Object o) {
                // The PayReq is built only from server-signed fields, and the server's app id is
                // also stored in DriverApp.wxAppId.
                IWXAPI api = WXAPIFactory.createWXAPI(mContext, null);
                WxPrePayBean wxPayBean = (WxPrePayBean) o;
                DriverApp.wxAppId = wxPayBean.getAppid();
                api.registerApp(wxPayBean.getAppid());
                PayReq request = new PayReq();
                request.appId = wxPayBean.getAppid();
                request.partnerId = wxPayBean.getMch_id();
                request.prepayId = wxPayBean.getPrepay_id();
                request.packageValue = "Sign=WXPay";
                request.nonceStr = wxPayBean.getNonceStr();
                request.timeStamp = wxPayBean.getTimeStamp() + "";
                request.sign = wxPayBean.getPaySign();
                // The loading dialog is left open on success and is only dismissed on failure or
                // error.
                api.sendReq(request);
            }

            @Override
            public void onFail(int flag, String error) {
                LoadDialog.dismiss(mContext);
            }

            @Override
            public void onError(int flag, String error) {
                LoadDialog.dismiss(mContext);
            }
        }, WxPrePayBean.class, 113, params);
    }

    //支付宝/微信支付（金额以分为单位）
    private void pay(int channel, String orderNum) {
        LoadDialog.show(mContext);
        // The amount is converted to cents by dropping the decimal point: "25.50" becomes "2550"
        // and "0.00" becomes "000", which parses to 0. The +3 end index relies on df always
        // writing two decimals.
        String rmb = df.format(amount - feeAmount);
        if (rmb.contains(".")) {
            rmb = rmb.substring(0, rmb.lastIndexOf(".")).toString() +
                    rmb.substring(rmb.lastIndexOf(".") + 1, rmb.lastIndexOf(".") + 3).toString();
        }
        Map<String, String> optional = new HashMap<String, String>();
        optional.put("fee_id", feeId + "");
        optional.put("yh_money", feeAmount + "");
        optional.put("payType", "1");//支付类型
        switch (channel) {
            case 0:
                // Either check passing is enough to attempt the WeChat payment.
                if (BCPay.isWXAppInstalledAndSupported() || BCPay.isWXPaySupported()) {
                    // The dialog is dismissed before the async request, and the outcome arrives
                    // only through bcCallback.
                    LoadDialog.dismiss(mContext);
                    BCPay.getInstance(mContext).reqWXPaymentAsync("优e出行车费", Integer.parseInt(rmb), orderNum, optional, bcCallback);
                } else {
                    LoadDialog.dismiss(mContext);
                    tip("您尚未安装微信或者安装的微信版本不支持");
                }
                break;
            case 1:
                LoadDialog.dismiss(mContext);
                BCPay.getInstance(mContext).reqAliPaymentAsync("优e出行车费", Integer.parseInt(rmb), orderNum, optional, bcCallback);
                break;
        }
    }

    /**
     * Shared between bcCallback and mHandler: it is set before the message is posted, and message
     * 2 shows it.
     */
    String toastMsg = "";
    BCCallback bcCallback = new BCCallback() {
        @Override
        public void done(final BCResult bcResult) {
            final BCPayResult bcPayResult = (BCPayResult) bcResult;
            final String result = bcPayResult.getResult();
            // Message 2 (show toastMsg) is the default; success switches to 4 and a missing plugin
            // switches to 1.
            Message message = mHandler.obtainMessage();
            message.what = 2;
            if (result.equals("SUCCESS")) {
                toastMsg = "支付成功";
                message.what = 4;
            } else if (result.equals("CANCEL")) {
                toastMsg = "用户取消支付!";
            } else if (result.equals("FAIL")) {
                toastMsg = "支付失败, 原因: " +
                        bcPayResult.getErrCode() + " # "
                        + bcPayResult.getErrMsg() + " # "
                        + bcPayResult.getDetailInfo();
                // In that case a dialog is shown instead of the toast, so the text set just above
                // is never displayed.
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
     * Created together with the activity on the main thread, so dialogs, tips and finish run
     * there, even when done is called from another thread.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle("提示");
                    builder.setMessage("完成支付需要安装或者升级银联支付控件，是否安装？");

                    builder.setNegativeButton("确定",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {

                                    dialog.dismiss();
                                }
                            });

                    builder.setPositiveButton("取消",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.create().show();
                    break;
                case 2:
                    tip(toastMsg);
                    break;
                case 3:
                    finish();
                    break;
                // Success shows a loading dialog and closes the screen three seconds later through
                // message 3.
                case 4:
                    LoadDialog.show(mContext);
                    Message message = new Message();
                    message.what = 3;
                    mHandler.sendMessageDelayed(message, 3000);
                    break;
            }
            // Returning true marks every message as handled, including unknown codes.
            return true;
        }
    });

    @Override
    protected void onPause() {
        super.onPause();
        // Cleanup runs here only when the activity is finishing, so a queued close message or a
        // countdown tick cannot fire during teardown.
        if (isFinishing()) {
            mHandler.removeMessages(3);
            BCPay.detachWechat();
            BCPay.clear();
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Repeated here so the SDK and timer are also released when the activity is destroyed
        // without a finishing pause; cancelling an already-stopped CountDownTimer has no effect.
        BCPay.detachWechat();
        BCPay.clear();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
