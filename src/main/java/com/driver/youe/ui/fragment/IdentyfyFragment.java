/*
 * Handles the SMS-code login step: it reads the phone number from the host activity's intent,
 * starts a 60-second resend countdown and logs in once the code view reports full input. Results
 * come back through onSuccess, keyed by the request number passed to LoginBiz: 4 for resending the
 * code and 5 for login. A successful login registers the alias "d" + phone + "android" with each
 * push service and stores the token and phone. It then opens password setup or MainActivity. netIp
 * is filled on a background thread and may still be null when login runs.
 */
package com.driver.youe.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.baidu.android.pushservice.PushManager;
import com.base.BaseFragment;
import com.driver.youe.R;
import com.driver.youe.bean.DriverBean;
import com.driver.youe.biz.LoginBiz;
import com.driver.youe.ui.activity.LoginContainerActivity;
import com.driver.youe.ui.activity.MainActivity;
import com.driver.youe.utils.DriverUtils;
import com.driver.youe.utils.MyCountDownTimer;
import com.driver.youe.widgets.LoadDialog;
import com.driver.youe.widgets.SecurityCodeView;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.AppMsg;
import com.github.cytetec.library.utils.MD5Util;
import com.github.cytetec.library.utils.ShareProferenceUtil;
import com.github.cytetec.library.utils.ToastUtils;
import com.github.cytetec.library.utils.TokenUtil;
import com.github.cytetec.library.widgets.dialog.CustomDialog;
import com.http_okhttp.bean.BaseBean;
import com.mob.pushsdk.MobPush;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class IdentyfyFragment extends BaseFragment {
    @BindView(R.id.et_get_code)
    SecurityCodeView etGetCode;
    @BindView(R.id.editcode_tv_wait)
    Button editcodeTvWait;
    private MyCountDownTimer myCountDownTimer;
    private CustomDialog dialog1;
    private String tel;
    private String netIp;

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragement_identyfycode;
    }

    @Override
    protected void initViewsAndEvents() {
        // 进入界面时弹出软键盘
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // The host activity must supply extras; without a "userTel" entry tel stays null, and
        // login then only shows the empty-phone toast.
        tel = getActivity().getIntent().getExtras().getString("userTel");

        // Counts 60000 ms in 1000 ms steps, so 60 ticks, and is given the resend button.
        myCountDownTimer = new MyCountDownTimer(60000, 1000, editcodeTvWait);
        myCountDownTimer.start();

        //获取 本机ip
        new Thread(new Runnable() {
            @Override
            public void run() {
                netIp = AppMsg.getNetIp();
            }
        }).start();

        etGetCode.setInputCompleteListener(new SecurityCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                //验证码输入完成时的回调
                hideInputKeyBroad();
                // Fires only when the code view reports that all digits are entered, so login is
                // never called with a partial code from here.
                login(etGetCode.getEditContent());
            }

            @Override
            public void deleteContent(boolean deleteAll) {
            }
        });
    }


    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled so it stops ticking against the button after the fragment is
        // gone.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.editcode_tv_wait, R.id.identy_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.editcode_tv_wait:
                // Restarts the countdown before asking for a new code; the later success for
                // request 4 does nothing here beyond the base handling.
                myCountDownTimer.start();
                getYanZhengCode(tel);
                break;
            case R.id.identy_back:
                showBackDialog();
                break;
        }
    }

    private void showBackDialog() {
        // Kept in a field so both button listeners can dismiss the same dialog.
        dialog1 = new CustomDialog(getActivity(), "短信可能有延迟，返\n回将重新开始", "再等一会", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        }, "仍要取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "Cancel anyway" closes the whole activity, so the user restarts the login flow.
                getActivity().finish();
                dialog1.dismiss();
            }
        });
        dialog1.show();
    }

    /**
     * 获取验证码
     *
     * @param phone
     */
    private void getYanZhengCode(String phone) {
        // The timestamp is in seconds; the same value goes into the signature and is also sent as
        // its own parameter.
        String currentTime = String.valueOf(System.currentTimeMillis() / 1000);
        // The signature is the MD5 of "driver" + phone + "sendMsg_" + a fixed constant + the
        // timestamp.
        LoginBiz.sendMsg(this, BaseBean.class, 4, phone, "driver", MD5Util.MD5("driver" + phone + "sendMsg_" + "SIGN_SECRET_PLACEHOLDER" + currentTime), currentTime);
    }

    /**
     * 从etGetCode中得到验证码
     */
    public void login(String code) {
        String phone = tel;
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.toast(getActivity(), getString(R.string.phone_number_must_not_null));
        } else {
            // An empty code shows a toast and sends no request; the loading dialog opens only when
            // a request is made.
            if (!code.equals("")) {
                LoadDialog.show(getActivity());
                // The first argument is the same "d" + phone + "android" string later used as the
                // push alias.
                LoginBiz.driverLogin(this, DriverBean.class, 5, ("d" + phone + "android"), phone, code, AppMsg.getVersionName(getActivity()), netIp);
            } else {
                ToastUtils.toast(getActivity(), getString(R.string.code_must_not_null));
            }
        }
    }


    /**
     * 登录成功
     */
    private void doLogin(Object info) {
        DriverUtils.saveCurrentDriver(info);
        ToastUtils.toast(getActivity(), getString(R.string.login_success));
        EventBus.getDefault().post(new EventCenter<>(1006));
        readyGo(MainActivity.class);
        getActivity().finish();
        DriverUtils.saveDriverInfo();
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void onSuccess(int what, Object obj) {
        super.onSuccess(what, obj);
        // For example, what == 4 (code resent) just breaks, while what == 5 runs the login setup
        // below.
        switch (what) {
            case 4:
                break;
            case 5:
                //JPush--绑定用户
                JPushInterface.setAlias(mContext, 1, "d" + tel + "android");
                //Mob推送
                MobPush.setAlias("d" + tel + "android");
                //小米
                MiPushClient.setAlias(mContext, "d" + tel + "android", null);

                List<String> tag = new ArrayList<>();
                tag.add("d" + tel + "android");
                PushManager.setTags(mContext, tag);

                // The loading dialog opened in login is closed before any navigation.
                LoadDialog.dismiss(getActivity());
                DriverBean driverBean = (DriverBean) obj;
                TokenUtil.setToken(mContext, driverBean.token);
                ShareProferenceUtil.saveData(mContext, "config", "phone", tel);

                // Password setup is chosen only when the flag is false and the returned password
                // is empty; for example, if the flag is true, doLogin runs even with no password.
                if (!ShareProferenceUtil.getBooleanData(mContext, "isGoToSetPwdPage", false) && TextUtils.isEmpty(driverBean.password)) {
                    //没有设置过密码
                    setPassword(obj);
                } else {
                    //已经设置了 密码 进入登录
                    doLogin(obj);
                }
                break;
        }
    }


    /**
     * 临时 设置密码
     *
     * @param obj
     */
    private void setPassword(Object obj) {
        // The callback can arrive after the fragment has left its activity; returning early avoids
        // using a null activity.
        if (getActivity() == null)
            return;
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(tel))
            bundle.putString("userTel", tel);
        // These values are passed unchanged to LoginContainerActivity, which reads "action" and
        // "key".
        bundle.putInt("action", 0);
        bundle.putInt("key", 56);

        readyGo(LoginContainerActivity.class, bundle);
        getActivity().finish();
        //保存司机信息
        DriverUtils.saveCurrentDriver(obj);
        ToastUtils.toast(getActivity(), getString(R.string.login_success));
        EventBus.getDefault().post(new EventCenter<>(1006));
        DriverUtils.saveDriverInfo();
    }

    @Override
    public void onFail(int what, String key) {
        super.onFail(what, key);
        // The loading dialog is dismissed on every failure, even for request 4, where it was never
        // shown.
        LoadDialog.dismiss(getActivity());
    }

    @Override
    public void onError(int what, String error) {
        super.onError(what, error);
        LoadDialog.dismiss(getActivity());
    }

}
