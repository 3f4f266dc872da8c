/*
 * Runs the WeChat withdrawal screen, covering both binding a WeChat account to the driver and
 * submitting a withdrawal to it. Each server call goes through MainBiz with this fragment as the
 * callback and a numeric tag, and onSuccess, onFail and onError dispatch on that tag to the next
 * step. Binding runs auth, then event code 1 with the authorisation code, then tags 111, 112 and
 * 113, and ends with tag 114, which stores thirdBindInfoBean. Withdrawal runs the button click,
 * then tag 117, the password popup, tag 116 and tag 118. Tag 114 and event 1054 both set the
 * withdraw button, and each enables it only when a binding is stored and withdrawal is allowed.
 */
package com.driver.youe.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.base.BaseFragment;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.bean.AbleWithdrawBean;
import com.driver.youe.bean.BankCardList;
import com.driver.youe.bean.ServiceChargeBean;
import com.driver.youe.bean.ThirdBindInfoBean;
import com.driver.youe.bean.UpdateWithdrawInfoBean;
import com.driver.youe.bean.WXAccessTokenBean;
import com.driver.youe.bean.WxUserInfoBean;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.ui.activity.LoginContainerActivity;
import com.driver.youe.utils.ToastUtil;
import com.driver.youe.widgets.LoadDialog;
import com.driver.youe.widgets.popu.InputPwdPopuWindow;
import com.driver.youe.widgets.popu.IsSecurityPopupWindow;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.CommonUtils;
import com.github.cytetec.library.utils.MD5Util;
import com.github.cytetec.library.utils.TLog;
import com.google.gson.Gson;
import com.http_okhttp.bean.BaseBean;
import com.http_okhttp.bean.CheckSecurityPassBean;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WithdrawDepositWeChatFragment extends BaseFragment {


    TextView txtRemind;
    TextView tvWithdrawDepositType;
    TextView tvWeChatAccount;
    TextView tvCanWDAmount;
    EditText editAmount;
    Button btnWithdrawDeposit;
    TextView txtRemind2;
    /**
     * Available balance read from the arguments and clamped to zero in initViewsAndEvents; it is
     * only displayed.
     */
    private double wdMoney;
    private IWXAPI WXApi;
    /**
     * Set by event 1054 and false until that event arrives, so a binding result alone leaves the
     * button disabled.
     */
    private boolean isAbleWithdraw = false;
    /**
     * Null means no binding result yet, or none on the server; auth and tags 115 and 117 also
     * treat a stored bean with id 0 as unbound.
     */
    private ThirdBindInfoBean thirdBindInfoBean;
    //当前选择的提现金额
    private double chooseMoney;
    /**
     * Entered password text, kept from the tag 116 request until its success so that
     * updateWithdrawInfo can send it again.
     */
    private String pwd;
    private InputPwdPopuWindow inputPwdPopuWindow;
    private IsSecurityPopupWindow isSecurityPopupWindow;

    /**
     * Example: newInstance(250.5) stores 250.5 under "Cashout", and initViewsAndEvents then shows
     * it as ￥250.5.
     */
    public static WithdrawDepositWeChatFragment newInstance(double cashout) {

        WithdrawDepositWeChatFragment fragment = new WithdrawDepositWeChatFragment();
        Bundle bundle = new Bundle();
        bundle.putDouble("Cashout", cashout);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_withdraw_deposit_wechat;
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

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void initViewsAndEvents() {
        tvWithdrawDepositType.setText("提现至微信");
        WXApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            wdMoney = bundle.getDouble("Cashout", 0.00);
            // Clamps zero and negative values to 0.00, and a missing key also gives 0.00 through
            // the default; for example, -3 is shown as ￥0.0.
            if (wdMoney <= 0) {
                wdMoney = 0.00;
            }
            tvCanWDAmount.setText(TextUtils.concat("可提现金额 ￥" + wdMoney));
        }
        // Builds the password-not-set popup up front so onFail for tag 117 can show it.
        initIsSecurityPopupWindow();
    }

    /**
     * Refreshes the binding on every resume, which also picks up changes made on the
     * change-binding screen that auth opens.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 刷新绑定信息
        getThirdBinding();
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            case 1:
                // Data for code 1 is cast to the WeChat authorisation code string, which starts
                // the access-token request.
                String code = (String) eventCenter.getData();
                getWxAccessToken(code);
                break;
            case 1054:
                AbleWithdrawBean bean = (AbleWithdrawBean) eventCenter.getData();
                TLog.e("weChat", "onEventComming----EVENT_CODE_ABLE_WITHDRAW");
                isAbleWithdraw(bean);
                break;
            default:
                break;

        }
    }

    @Override
    public void onSuccess(int fromTag, Object o) {
        super.onSuccess(fromTag, o);
        String defaultStr = "暂未设置昵称";
        switch (fromTag) {
            case 111:
                // Tag 111 answers getWxAccessToken; a null bean ends the bind flow with only a log
                // line.
                WXAccessTokenBean accessTokenBean = (WXAccessTokenBean) o;
                if (accessTokenBean == null) {
                    TLog.d("access_token", "WXAccessTokenBean == null");
                    return;
                }

                TLog.d("access_token", accessTokenBean.toString());
                getWxUserInfo(accessTokenBean.getAccess_token(), accessTokenBean.getOpenid());
                break;
            case 112:

                // Tag 112 delivers raw JSON, which is parsed here; a nonzero errcode counts as a
                // bind failure even though the request itself succeeded.
                String json = (String) o;
                WxUserInfoBean wxUserInfoBean = new Gson().fromJson(json, WxUserInfoBean.class);
                if (wxUserInfoBean == null || wxUserInfoBean.getErrcode() != 0) {
                    tip("绑定失败");
                    return;
                }
                // An empty nickname shows defaultStr, but thirdBinding still receives the raw
                // nickname.
                tvWeChatAccount.setText(!CommonUtils.isEmpty(wxUserInfoBean.getNickname()) ? wxUserInfoBean.getNickname() : defaultStr);
                // 这里关联绑定信息到自己服务器
                thirdBinding(wxUserInfoBean.getOpenid(), wxUserInfoBean.getNickname());
                break;
            case 113:
                // Tag 113 means the server accepted the binding; reading it back drives tag 114.
                getThirdBinding();
                break;
            case 114:
                ThirdBindInfoBean bindInfoBean = (ThirdBindInfoBean) o;
                // Stored before the null check, so a missing binding clears any earlier one.
                this.thirdBindInfoBean = bindInfoBean;
                if (bindInfoBean == null) {
                    TLog.e("weChat", "获取绑定信息---未绑定----btnWithdrawDeposit---" + isAbleWithdraw);

                    tvWeChatAccount.setText("去绑定");
                    btnWithdrawDeposit.setEnabled(false);
                    return;
                }
                tvWeChatAccount.setText(!CommonUtils.isEmpty(bindInfoBean.getNickName()) ? this.thirdBindInfoBean.getNickName() : defaultStr);

                TLog.e("weChat", "获取绑定信息---btnWithdrawDeposit---" + isAbleWithdraw);

                // 根据是否可提现设置按钮状态
                btnWithdrawDeposit.setEnabled(isAbleWithdraw);
                break;
            case 115:
                // Tag 115 returns without a message when no binding is stored, and only then
                // checks the charge result.
                LoadDialog.dismiss(mContext);
                ServiceChargeBean serviceChargeBean = (ServiceChargeBean) o;
                if (thirdBindInfoBean == null || thirdBindInfoBean.getId() == 0) {
                    return;
                }
                if (serviceChargeBean == null) {
                    tip("请先选择提现金额");
                    return;
                }

                showPwdPopu(chooseMoney, serviceChargeBean.serviceCharge);
                break;
            case 116:
                // Tag 116 means the password check passed; the stored pwd and chooseMoney are
                // submitted with type 1, then the popup closes and full brightness is restored.
                LoadDialog.dismiss(mContext);
                // 密码检测成功,提交提现
                updateWithdrawInfo(thirdBindInfoBean.getId() + "", pwd, chooseMoney + "", 1);
                // 关闭pop
                setBackgroundAlpha(1.0F, mContext);
                inputPwdPopuWindow.dismiss();
                break;
            case 117:
                // 提现密码是否存在
                LoadDialog.dismiss(mContext);
                // Tag 117 success opens the password popup with an empty service charge, or asks
                // the user to bind first.
                if (thirdBindInfoBean != null && thirdBindInfoBean.getId() != 0) {
                    showPwdPopu(chooseMoney, "");
                    return;
                }
                tip("请先绑定");
                break;
            case 118:
                LoadDialog.dismiss(mContext);
                UpdateWithdrawInfoBean updateBean = (UpdateWithdrawInfoBean) o;
                // A null result leaves the user on this screen with the loading dialog dismissed.
                if (updateBean != null) {
                    gotoWdInfo(updateBean.id);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onFail(int fromTag, String responseJson) {
        super.onFail(fromTag, responseJson);
        // Every failure dismisses the loading dialog and shows the server text as a toast.
        LoadDialog.dismiss(mContext);
        tip(responseJson);
        // A tag 117 failure opens the popup whose confirm action leads to setting a withdrawal
        // password.
        if (fromTag == 117) {
            setBackgroundAlpha(0.5F, mContext);
            isSecurityPopupWindow.show(btnWithdrawDeposit);
        }
    }

    @Override
    public void onError(int fromTag, String errorMsg) {
        super.onError(fromTag, errorMsg);
        LoadDialog.dismiss(mContext);
        tip(errorMsg);
    }

    /**
     * 获取微信access_token
     *
     * @param code 微信授权回调code
     */
    private void getWxAccessToken(String code) {
        MainBiz.getWXAccessToken(this, WXAccessTokenBean.class, 111, code);
    }

    /**
     * 获取微信个人信息
     */
    private void getWxUserInfo(String access_token, String openid) {
        MainBiz.getWXUserInfo(this, WxUserInfoBean.class, 112, access_token, openid);
    }

    /**
     * 绑定账户关联到自己服务器
     */
    private void thirdBinding(String openid, String wxAccount) {
        // With no current driver no request is made, so no callback follows and the bind flow
        // stops here.
        if (DriverApp.mCurrentDriver == null)
            return;
        int id = DriverApp.mCurrentDriver.employee_id;
        //type 1 微信
        MainBiz.thirdBinding(this, BaseBean.class, 113, id + "", "1", openid, wxAccount);
    }

    /**
     * 获取微信对应绑定信息
     */
    private void getThirdBinding() {
        if (DriverApp.mCurrentDriver == null)
            return;
        int id = DriverApp.mCurrentDriver.employee_id;
        //type 1 微信
        MainBiz.getThirdBindingInfo(this, ThirdBindInfoBean.class, 114, id + "", "1");
    }

    /**
     * 获取手续费
     */
    private void getServiceCharge(String money) {
        LoadDialog.show(mContext);
        MainBiz.getServiceCharge(this, ServiceChargeBean.class, 115, money);

    }

    /**
     * Returns before showing the dialog when there is no driver; the raw input goes into pwd, and
     * only its MD5 is sent.
     */
    private void checkSecurityPass(String etPaypwd) {
        if (DriverApp.mCurrentDriver == null)
            return;
        LoadDialog.show(mContext);
        pwd = etPaypwd;
        int id = DriverApp.mCurrentDriver.employee_id;
        MainBiz.checkSecurityPass(this, CheckSecurityPassBean.class, 116, id + "", MD5Util.MD5(etPaypwd));

    }

    /**
     * 查询是否设置了提现密码
     */
    private void isSecurityPassSet() {
        if (DriverApp.mCurrentDriver == null)
            return;
        LoadDialog.show(mContext);
        int id = DriverApp.mCurrentDriver.employee_id;
        MainBiz.isSecurityPassSet(this, BankCardList.class, 117, id + "");

    }

    /**
     * 确认提现
     */
    private void updateWithdrawInfo(String bank_id, String password, String account, int type) {
        // Hashes the password with MD5 before sending; bank_id carries the binding id and account
        // carries the amount text, for example "100.0" for chooseMoney 100.
        if (DriverApp.mCurrentDriver == null)
            return;
        LoadDialog.show(mContext);
        int id = DriverApp.mCurrentDriver.employee_id;
        String security = MD5Util.MD5(password);
        MainBiz.updateWithdrawInfo(this, UpdateWithdrawInfoBean.class, 118, id, security, bank_id, account, type + "");

    }

    /**
     * Handles both click listeners set by the view binder; ids other than those two views are
     * ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvWeChatAccount:
                // 点击去绑定或者微信账户
                auth();
                break;
            case R.id.btn_withdraw_deposit:
                withdrawDeposit();
                break;
            default:
                break;
        }
    }

    /**
     * 跳转绑定微信
     */
    private void auth() {
        // A bound account opens LoginContainerActivity with key 105 and the current bean;
        // otherwise a WeChat authorisation request is sent, and its code comes back as event 1.
        if (thirdBindInfoBean != null && thirdBindInfoBean.getId() != 0) {
            // 已绑定,跳转修改绑定
            Bundle bundle = new Bundle();
            bundle.putInt("key", 105);
            bundle.putSerializable("thirdBindInfoBean", thirdBindInfoBean);
            bundle.putInt("type", 0);
            readyGo(LoginContainerActivity.class, bundle);

        } else {
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "driver_login_from_wx";
            WXApi.sendReq(req);
        }
    }

    /**
     * 去提现
     */
    private void withdrawDeposit() {
        // Rejects empty input and input starting with a dot before parsing; for example, "50"
        // becomes chooseMoney 50.0 and starts the tag 117 check.
        boolean is = TextUtils.isEmpty(editAmount.getText().toString());
        if (is) {
            ToastUtil.show(mContext, "还没有输入提现金额");
            return;
        }
        if (editAmount.getText().toString().startsWith(".")) {
            ToastUtil.show(mContext, "格式输入有误");
            return;
        }
        chooseMoney = Double.parseDouble(editAmount.getText().toString());
        isSecurityPassSet();
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public static void setBackgroundAlpha(float bgAlpha, Context context) {

        // Casts context to Activity, so callers must pass an Activity context; 0.5 dims the window
        // behind a popup and 1.0 restores it.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow()
                .getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) context).getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) context).getWindow().setAttributes(lp);

    }

    public void isAbleWithdraw(AbleWithdrawBean bean) {
        if (bean == null)
            return;
        // Assumes getRes is non-null; a day limit of 0 selects the real-time wording, otherwise
        // the limit is shown as days, so 3 gives a cut-off 3 days back.
        if (bean.getRes().getDayLimit() == 0) {
            txtRemind2.setText(TextUtils.concat("您可实时取出所有未提现收入。\n今日提现总额不能超过",
                    bean.getRes().getDayMoney(), "元"));

        } else {
            txtRemind2.setText(TextUtils.concat("您可取出截止" + bean.getRes().getDayLimit(),
                    "天前的所有未提现收入。\n 今日提现总额不能超过",
                    bean.getRes().getDayMoney(), "元"));
        }
        // Only the code "fail" blocks withdrawal; any other code, including null, allows it.
        if ("fail".equals(bean.getCode())) {
            isAbleWithdraw = false;
            if (bean.getRes().getDayLimit() == 0) {
                txtRemind.setText(TextUtils.concat("抱歉，当前无法提现！ 您可在",
                        bean.getRes().getTime(),
                        "实时取出所有未提现收入"));

            } else {
                txtRemind.setText(TextUtils.concat("抱歉，当前无法提现！ 您可在",
                        bean.getRes().getTime(),
                        "取出截至", (bean.getRes().getDayLimit() + "天 前的所有未提现收入")));
            }

        } else {
            isAbleWithdraw = true;
            txtRemind.setText(TextUtils.concat("单笔限额", bean.getRes().getSingleMoney(),
                    "元，日总限额",
                    bean.getRes().getDayMoney(), "元"));
        }
        // 已获取绑定信息时才更新按钮状态
        if (thirdBindInfoBean != null) {
            btnWithdrawDeposit.setEnabled(isAbleWithdraw);

        }

    }

    /**
     * Opens LoginContainerActivity with key 70 and the id from tag 118, then finishes the host
     * activity so that back does not return to this form.
     */
    private void gotoWdInfo(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("key", 70);
        bundle.putInt("id", id);
        readyGo(LoginContainerActivity.class, bundle);
        getActivity().finish();
    }

    /**
     * Reached only from the confirm action of the password-not-set popup.
     */
    private void gotoSetPayPwd() {
        Bundle bundle = new Bundle();
        bundle.putInt("key", 65);
        readyGo(LoginContainerActivity.class, bundle);
    }

    /**
     * 输入密码的弹出窗口
     *
     * @param money 提现金额
     */
    private void showPwdPopu(double money, String serviceCharge) {
        // Builds a new popup on every call, replacing the field that tag 116 later dismisses.
        inputPwdPopuWindow = new InputPwdPopuWindow(mContext, 2, "请输入提现密码");
        /**pop点击回调接口*/
        inputPwdPopuWindow.setListener(new InputPwdPopuWindow.InputPwdListener() {

            @Override
            public void dismissPop() {
                inputPwdPopuWindow.dismiss();
                setBackgroundAlpha(1.0F, mContext);
            }

            @Override
            public void inputComplete(String etPaypwd) {
                checkSecurityPass(etPaypwd);
            }
        });
        inputPwdPopuWindow.setWdAmount(money);
        inputPwdPopuWindow.setServiceCharge(serviceCharge);
        inputPwdPopuWindow.show(btnWithdrawDeposit);
        setBackgroundAlpha(0.5F, mContext);
    }

    /**
     * 提现密码未设置弹出框
     */
    private void initIsSecurityPopupWindow() {
        // The null check keeps a single popup instance, while the listener is attached again on
        // each call.
        if (isSecurityPopupWindow == null) {
            isSecurityPopupWindow = new IsSecurityPopupWindow(mContext);
        }
        // All three actions restore full alpha before dismissing, which undoes the dimming applied
        // in onFail.
        isSecurityPopupWindow.setOnClickListener(new IsSecurityPopupWindow.OnClickListener() {
            @Override
            public void cancel() {
                setBackgroundAlpha(1.0F, mContext);
                isSecurityPopupWindow.dismiss();
            }

            @Override
            public void makeSure() {
                setBackgroundAlpha(1.0F, mContext);
                isSecurityPopupWindow.dismiss();
                gotoSetPayPwd();
            }

            @Override
            public void dismissPopu() {
                setBackgroundAlpha(1.0F, mContext);
                isSecurityPopupWindow.dismiss();
            }
        });
    }
}
