/*
 * Screen that withdraws earnings to an Alipay account. onResume asks the server for the driver's
 * binding (request 113), and event 1054 sets whether withdrawal is allowed today; the withdraw
 * button is enabled only when both say yes. Tapping the account label either opens the existing
 * binding or runs Alipay authorization: auth info (110), the SDK on a worker thread, the handler,
 * token and user info (111), then binding (112), which refetches 113. Tapping withdraw checks the
 * amount, then runs password-set check (114), password check (116) and withdrawal record (117),
 * and opens the withdrawal details. All results return through onSuccess, onFail and onError,
 * keyed by request code.
 */
package com.driver.youe.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.AuthTask;
import com.base.BaseFragment;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.bean.AbleWithdrawBean;
import com.driver.youe.bean.AliUserInfoBean;
import com.driver.youe.bean.BankCardList;
import com.driver.youe.bean.ServiceChargeBean;
import com.driver.youe.bean.ThirdBindInfoBean;
import com.driver.youe.bean.UpdateWithdrawInfoBean;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.ui.activity.LoginContainerActivity;
import com.driver.youe.utils.ToastUtil;
import com.driver.youe.utils.ali_test.AuthResult;
import com.driver.youe.widgets.LoadDialog;
import com.driver.youe.widgets.popu.InputPwdPopuWindow;
import com.driver.youe.widgets.popu.IsSecurityPopupWindow;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.CommonUtils;
import com.github.cytetec.library.utils.MD5Util;
import com.github.cytetec.library.utils.TLog;
import com.http_okhttp.bean.BaseBean;
import com.http_okhttp.bean.CheckSecurityPassBean;

import java.util.Map;

/**
 * View fields are assigned by the ButterKnife binder and are null after it unbinds.
 */
public class WithdrawDepositAliFragment extends BaseFragment {
    TextView txtRemind;
    TextView tvWithdrawDepositType;
    TextView tvWithdrawAccount;
    TextView tvCanWDAmount;       //可提现金额
    EditText editAmount;          //提现金额
    Button btnWithdrawDeposit;
    TextView txtRemind2;

    /**
     * Available amount from the arguments, clamped to zero or more; only displayed.
     */
    private Double wdMoney;
    /**
     * Set only by isAbleWithdraw; stays false until event 1054 arrives, so the button cannot be
     * enabled before that.
     */
    private boolean isAbleWithdraw = false;

    /**
     * Plain password kept between checkSecurityPass and the 116 result, where it is hashed again
     * for updateWithdrawInfo.
     */
    private String pwd;
    /**
     * Amount parsed in withdrawDeposit and reused by every later step of the same withdrawal.
     */
    private double chooseMoney;     // 提现

    /**
     * Latest 113 result; null or id 0 means not bound, and getAuth, 114 and 115 test this.
     */
    private ThirdBindInfoBean thirdBindInfoBean;          //绑定信息
    private IsSecurityPopupWindow isSecurityPopupWindow;
    private InputPwdPopuWindow inputPwdPopuWindow;


    /**
     * The amount is stored under "Cashout", and initViewsAndEvents reads it back under the same
     * key.
     */
    public static WithdrawDepositAliFragment newInstance(double arg) {
        WithdrawDepositAliFragment fragment = new WithdrawDepositAliFragment();
        Bundle bundle = new Bundle();
        bundle.putDouble("Cashout", arg);
        fragment.setArguments(bundle);
        return fragment;
    }


    //构建一个Handler
    int SDK_AUTH_FLAG = 111;
    /**
     * Handler() binds to the looper of the thread that creates the fragment; the auth thread posts
     * its result here so the follow-up request starts on that thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // SDK_AUTH_FLAG shares the value 111 with the token request code, but messages and
            // request codes travel separate paths, so they do not clash.
            if (msg.what == SDK_AUTH_FLAG) {
                @SuppressWarnings("unchecked")
                AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                Log.i("ali", "handler取值" + authResult.toString());
                // 获取授权码等信息
                String resultStatus = authResult.getResultStatus();
                // 判断resultStatus 为“9000”且result_code为“200”则代表授权成功
                if (TextUtils.equals(resultStatus, "9000")
                        && TextUtils.equals(authResult.getResultCode(), "200")) {
                    TLog.d("ali", "成功" + authResult.toString());
                    // The auth code from the SDK result is exchanged on the server for the Alipay
                    // user (request 111).
                    getAliAccessToken(authResult.getAuthCode());
                } else {
                    //授权失败
                    TLog.d("ali", "失败" + authResult.toString());
                }
            }
        }
    };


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
    protected int getContentViewLayoutID() {
        return R.layout.fragment_withdraw_deposit_wechat;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }


    @Override
    protected void initViewsAndEvents() {
        // The layout is shared with the WeChat screen, so the type label is set here.
        tvWithdrawDepositType.setText("提现至支付宝");
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key yields 0; a negative amount such as -3 is shown as 0.0, giving "可提现金额
            // ￥0.0".
            wdMoney = bundle.getDouble("Cashout", 0);
            if (wdMoney <= 0) {
                wdMoney = 0.00;
            }
            tvCanWDAmount.setText(TextUtils.concat("可提现金额 ￥" + wdMoney));
        }

        // Prepared now so onFail for 114 can show it right away.
        initIsSecurityPopupWindow();

    }

    @Override
    public void onResume() {
        super.onResume();
        //获取绑定信息
        getThirdBinding();
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }


    @Override
    public void onEventComming(EventCenter eventCenter) {
        // Only event 1054 is handled; its data is expected to be an AbleWithdrawBean.
        switch (eventCenter.getEventCode()) {
            case 1054:           //验证是否可以提现
                AbleWithdrawBean bean = (AbleWithdrawBean) eventCenter.getData();
                isAbleWithdraw(bean);
                break;
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_withdraw_deposit: //提现
                withdrawDeposit();

                break;
            case R.id.tvWeChatAccount:      //授权
                getAuth(); //获取授权信息
                break;
        }
    }


    /**
     * Called with the 110 result; bean.res carries the signed auth string passed to the Alipay
     * SDK.
     */
    public void authV2(Object obj) {
        BaseBean bean = (BaseBean) obj;
        if (bean == null) {
            tip("获取授权信息失败");
            return;
        }
        try {
            final String authInfo = bean.res;

            Runnable authRunnable = new Runnable() {

                @Override
                public void run() {
                    // 构造AuthTask 对象
                    AuthTask authTask = new AuthTask(getActivity());
                    // 调用授权接口，获取授权结果
                    Map<String, String> result = authTask.authV2(authInfo, true);
                    // The result map goes back through mHandler because this runs off the
                    // handler's thread.
                    Message msg = new Message();
                    msg.what = SDK_AUTH_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };

            // 必须异步调用
            Thread authThread = new Thread(authRunnable);
            authThread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    //支付宝授权
    private void getAuth() {
        // A bound account (id not 0) opens its detail page with key 105 instead of authorizing
        // again.
        if (thirdBindInfoBean != null && thirdBindInfoBean.getId() != 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("key", 105);
            bundle.putSerializable("thirdBindInfoBean",thirdBindInfoBean);
            bundle.putInt("type",1);
            readyGo(LoginContainerActivity.class,bundle);
        } else {
            // The loading dialog stays up until onSuccess 110 or onFail/onError dismiss it.
            LoadDialog.show(mContext);
            MainBiz.getAuthInfo(this, BaseBean.class, 110);
        }
    }


    private void getAliAccessToken(String code) {
        MainBiz.getAliToken(this, AliUserInfoBean.class, 111, code);
    }

    //第三方绑定
    private void thirdBinding(String openId, String nickName) {
        if (DriverApp.mCurrentDriver == null) return;
        int id = DriverApp.mCurrentDriver.employee_id;
        // "2" is the binding type passed for Alipay, the same value getThirdBinding queries with.
        MainBiz.thirdBinding(this, BaseBean.class, 112, id + "", "2", openId, nickName);
    }


    //获取第三方绑定信息
    private void getThirdBinding() {
        // With no logged-in driver nothing is requested, so the binding state and button stay as
        // they are.
        if (DriverApp.mCurrentDriver == null) return;
        int id = DriverApp.mCurrentDriver.employee_id;
        MainBiz.getThirdBindingInfo(this, ThirdBindInfoBean.class, 113, id + "", "2");
    }


    //判断是否设置了提取密码
    private void isSecurityPassSet() {
        if (DriverApp.mCurrentDriver == null) return;
        LoadDialog.show(mContext);
        int id = DriverApp.mCurrentDriver.employee_id;
        // Success (114) means a password exists and the password popup opens; failure shows the
        // prompt to set one.
        MainBiz.isSecurityPassSet(this, BankCardList.class, 114, id + "");
    }

    //获取手续费
    private void getServiceCharge(String wdDepositMoney) {
        LoadDialog.show(mContext);
        // Its result is handled under 115, which shows the popup with the fee.
        MainBiz.getServiceCharge(this, ServiceChargeBean.class, 115, wdDepositMoney);
    }

    //检查提现密码
    private void checkSecurityPass(String pwd) {
        if (DriverApp.mCurrentDriver == null) return;
        LoadDialog.show(mContext);
        // Saved for the 116 success handler, which needs the plain password to build the
        // withdrawal record.
        this.pwd = pwd;
        int id = DriverApp.mCurrentDriver.employee_id;
        MainBiz.checkSecurityPass(this, CheckSecurityPassBean.class, 116, id + "", MD5Util.MD5(pwd));
    }

    //用户提现信息存根
    private void updateWithdrawInfo(String bindId, String pwd, String amount, int type) {
        if (DriverApp.mCurrentDriver == null) return;
        LoadDialog.show(mContext);
        int id = DriverApp.mCurrentDriver.employee_id;
        // The password is hashed again here, matching the hash checkSecurityPass sent.
        String md5Pwd = MD5Util.MD5(pwd);
        MainBiz.updateWithdrawInfo(this, UpdateWithdrawInfoBean.class, 117, id, md5Pwd, bindId, amount, type + "");
    }


    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        // Each case matches the request code of the MainBiz call that produced the result.
        switch (requestCode) {
            case 110:  //获取授权成功
                LoadDialog.dismiss(mContext);
                authV2(result);
                break;
            case 111:
                AliUserInfoBean aliUserInfoBean = (AliUserInfoBean) result;
                if (aliUserInfoBean == null) {
                    tip("绑定信息失败");
                    return;
                }

                // The label shows a placeholder for an empty nickname, but the binding call below
                // gets an empty string instead.
                String nickName = CommonUtils.isEmpty(aliUserInfoBean.getNick_name()) ? "暂未设置昵称" : aliUserInfoBean.getNick_name();
                tvWithdrawAccount.setText(nickName);
                String nickName1 = CommonUtils.isEmpty(aliUserInfoBean.getNick_name()) ? "" : aliUserInfoBean.getNick_name();
                //开始绑定
                thirdBinding(aliUserInfoBean.getUser_id(), nickName1);
                break;
            case 112:      //绑定完成后更新用户的绑定状态
                getThirdBinding();
                break;
            case 113: {       //获取绑定信息
                ThirdBindInfoBean thirdBindInfoBean = (ThirdBindInfoBean) result;
                // The field is replaced even with null, so a cleared binding disables withdrawal
                // here and in getAuth.
                this.thirdBindInfoBean = thirdBindInfoBean;
                if (thirdBindInfoBean == null) {         //没有绑定
                    tvWithdrawAccount.setText("去绑定");
                    btnWithdrawDeposit.setEnabled(false);
                    return;
                }
                String nickName2 = CommonUtils.isEmpty(thirdBindInfoBean.getNickName()) ? "暂未设置昵称" : thirdBindInfoBean.getNickName();
                tvWithdrawAccount.setText(nickName2);
                // The button enables only if event 1054 already set isAbleWithdraw; otherwise
                // isAbleWithdraw enables it when it arrives.
                btnWithdrawDeposit.setEnabled(isAbleWithdraw);
                break;
            }
            case 114:
                LoadDialog.dismiss(mContext);
                // A password exists but no account is bound, so the popup is not shown.
                if (thirdBindInfoBean == null || thirdBindInfoBean.getId() == 0) {
                    tip("请先绑定");
                    return;
                }
                // An empty fee string is passed because this path does not fetch the fee.
                showPwdPopu(chooseMoney, "");
                break;
            case 115:
                LoadDialog.dismiss(mContext);
                ServiceChargeBean serviceChargeBean = (ServiceChargeBean) result;
                if (thirdBindInfoBean == null || thirdBindInfoBean.getId() == 0) {
                    return;
                }
                if (serviceChargeBean == null) {
                    tip("请先选择提现金额");
                    return;
                }
                //提现弹窗
                showPwdPopu(chooseMoney, serviceChargeBean.serviceCharge);
                break;
            case 116:      //验证提现密码
                LoadDialog.dismiss(mContext);
                // Type 2 marks the withdrawal as Alipay, as in thirdBinding; the amount is sent as
                // text, e.g. 12.5 becomes "12.5".
                updateWithdrawInfo(thirdBindInfoBean.getId() + "", pwd, chooseMoney + "", 2);
                setBackgroundAlpha(1f, mContext);
                // Closing the popup and restoring the dim happen after the record request is sent,
                // while its loading dialog is up.
                inputPwdPopuWindow.dismiss();
                break;
            case 117:
                LoadDialog.dismiss(mContext);
                UpdateWithdrawInfoBean updateWithdrawInfoBean = (UpdateWithdrawInfoBean) result;
                if (updateWithdrawInfoBean != null) {
                    // The new record's id opens the details page, which also finishes this
                    // activity.
                    gotoWdInfo(updateWithdrawInfoBean.id);
                }
                break;
        }
    }


    @Override
    public void onFail(int requestCode, String error) {
        super.onFail(requestCode, error);
        LoadDialog.dismiss(mContext);
        tip(error);
        // A failed 114 means no withdrawal password is set, so the dialog offering to set one is
        // shown over a dimmed window.
        if (requestCode == 114) {
            setBackgroundAlpha(0.5f, mContext);
            isSecurityPopupWindow.show(btnWithdrawDeposit);
        }
    }

    @Override
    public void onError(int requestCode, String errorCode) {
        super.onError(requestCode, errorCode);
        LoadDialog.dismiss(mContext);
        tip(errorCode);
    }

    //提现功能
    private void withdrawDeposit() {
        // Empty input stops here with a toast.
        if (TextUtils.isEmpty(editAmount.getText().toString())) {
            ToastUtil.show(mContext, "还没有输入提现金额");
            return;
        }
        // Input such as ".5" is rejected with a format message before parsing.
        if (editAmount.getText().toString().startsWith(".")) {
            ToastUtil.show(mContext, "格式输入有误");
            return;
        }
        // For "12.5" chooseMoney becomes 12.5, which later fills the popup and the withdrawal
        // record.
        chooseMoney = Double.parseDouble(editAmount.getText().toString());
        isSecurityPassSet();
    }

    /**
     * 是否可以提现
     *
     * @param ableWithdrawBean 实体
     */
    public void isAbleWithdraw(AbleWithdrawBean ableWithdrawBean) {
        // dayLimit 0 means all income can be withdrawn now; a positive value N means only income
        // older than N days, shown in both remind texts.
        if (ableWithdrawBean == null) return;
        if (ableWithdrawBean.getRes().getDayLimit() == 0) {
            txtRemind2.setText(TextUtils.concat("您可实时取出所有未提现收入。\n今日提现总额不能超过", ableWithdrawBean.getRes().getDayMoney(), "元"));
        } else {
            txtRemind2.setText(TextUtils.concat("您可取出截止" + ableWithdrawBean.getRes().getDayLimit(), "天前的所有未提现收入。\n 今日提现总额不能超过", ableWithdrawBean.getRes().getDayMoney(), "元"));
        }

        // Only code "fail" blocks withdrawal; any other code, including null, allows it and shows
        // single and daily limits.
        if ("fail".equals(ableWithdrawBean.getCode())) {// 今日不能提现
            isAbleWithdraw = false;
            if (ableWithdrawBean.getRes().getDayLimit() == 0) {
                txtRemind.setText(TextUtils.concat("抱歉，当前无法提现！ 您可在", ableWithdrawBean.getRes().getTime(), "实时取出所有未提现收入"));
            } else {
                txtRemind.setText(TextUtils.concat("抱歉，当前无法提现！ 您可在", ableWithdrawBean.getRes().getTime(), "取出截至", ableWithdrawBean.getRes().getDayLimit() + "天 前的所有未提现收入"));
            }
        } else {// 能提现
            isAbleWithdraw = true;
            txtRemind.setText(TextUtils.concat("单笔限额", ableWithdrawBean.getRes().getSingleMoney(), "元，日总限额", ableWithdrawBean.getRes().getDayMoney(), "元"));
        }
        // Without a known binding the button is left as it is; the 113 result enables it later.
        if (thirdBindInfoBean != null) {
            btnWithdrawDeposit.setEnabled(isAbleWithdraw);
        }
    }

    private void gotoWdInfo(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("key", 70);
        bundle.putInt("id", id);
        readyGo(LoginContainerActivity.class, bundle);
        // The activity is finished so Back from the details page does not return to the filled
        // form.
        getActivity().finish();
    }

    private void gotoSetPayPwd() {
        Bundle bundle = new Bundle();
        bundle.putInt("key", 65);
        readyGo(LoginContainerActivity.class, bundle);
    }

    /**
     * The context must be an Activity, or the cast throws; 0.5 dims the window behind a popup and
     * 1 restores it.
     */
    public static void setBackgroundAlpha(float val, Context context) {
        Activity activity = (Activity) context;
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = val;
        // FLAG_DIM_BEHIND is added on every call, including the restoring call with 1.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(params);
    }

    private void showPwdPopu(double wdDepositMoney, String serviceCharge) {
        // A new popup is built each time, replacing the field that the 116 handler later
        // dismisses.
        inputPwdPopuWindow = new InputPwdPopuWindow(mContext, 2, "请输入提现密码");
        inputPwdPopuWindow.setListener(new InputPwdPopuWindow.InputPwdListener() {
            @Override
            public void dismissPop() {
                inputPwdPopuWindow.dismiss();
                setBackgroundAlpha(1f, mContext);
            }

            @Override
            public void inputComplete(String pwd) {
                // Entering the full password starts the server check; the popup stays open until
                // 116 succeeds or the user dismisses it.
                checkSecurityPass(pwd);
            }
        });
        // The popup is given the amount and fee so it can show them; the fee is empty on the 114
        // path.
        inputPwdPopuWindow.setWdAmount(wdDepositMoney);
        inputPwdPopuWindow.setServiceCharge(serviceCharge);
        inputPwdPopuWindow.show(btnWithdrawDeposit);
        setBackgroundAlpha(0.5f, mContext);
    }


    /**
     * The window is created once and kept; each handler restores full opacity before dismissing
     * it.
     */
    private void initIsSecurityPopupWindow() {
        if (isSecurityPopupWindow == null)
            isSecurityPopupWindow = new IsSecurityPopupWindow(mContext);
        isSecurityPopupWindow.setOnClickListener(new IsSecurityPopupWindow.OnClickListener() {
            @Override
            public void cancel() {
                setBackgroundAlpha(1f, mContext);
                isSecurityPopupWindow.dismiss();
            }

            @Override
            public void makeSure() {
                setBackgroundAlpha(1f, mContext);
                isSecurityPopupWindow.dismiss();
                // Confirming opens the set-password screen (key 65); the user must start the
                // withdrawal again afterwards.
                gotoSetPayPwd();
            }

            @Override
            public void dismissPopu() {
                setBackgroundAlpha(1f, mContext);
                isSecurityPopupWindow.dismiss();
            }
        });
    }




}
