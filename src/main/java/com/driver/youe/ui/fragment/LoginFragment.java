/*
 * One screen has two modes, switched by txtSwitch and redrawn by showModel. In code mode the
 * button sends an SMS, and on success the phone number is passed to the code page. In password
 * mode it logs in directly and, on success, sets the push aliases, stores the token, phone and
 * driver, posts event 1006 and opens MainActivity. onSuccess dispatches on the request code. Every
 * reply path closes the loading dialog opened in login. The static mInstance and isVisible track
 * the live instance for code outside this class.
 */
package com.driver.youe.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.baidu.android.pushservice.PushManager;
import com.base.BaseFragment;
import com.driver.youe.R;
import com.driver.youe.bean.DriverBean;
import com.driver.youe.biz.LoginBiz;
import com.driver.youe.ui.activity.LoginContainerActivity;
import com.driver.youe.ui.activity.MainActivity;
import com.driver.youe.utils.DriverUtils;
import com.driver.youe.widgets.LoadDialog;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.MD5Util;
import com.github.cytetec.library.utils.ShareProferenceUtil;
import com.github.cytetec.library.utils.StringUtil;
import com.github.cytetec.library.utils.ToastUtils;
import com.github.cytetec.library.utils.TokenUtil;
import com.http_okhttp.ARequestCallback;
import com.http_okhttp.bean.BaseBean;
import com.mob.pushsdk.MobPush;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录页（key 0）。验证码登录：发送短信后进入 IdentyfyFragment（key 53）输入验证码；
 * 密码登录：LoginBiz.loginForPwd，成功后与 IdentyfyFragment 一样保存司机与 token，进入首页。
 */
public class LoginFragment extends BaseFragment {
    /**
     * DriverUtils.isErrToken reads these two so a token error does not stack login screens.
     */
    public static LoginFragment mInstance;
    /**
     * True only between onResume and onPause.
     */
    public static boolean isVisible;

    /**
     * Request codes for the SMS send and the password login, passed to the biz calls and returned
     * as what.
     */
    private static final int SEND_MSG = 4;
    private static final int LOGIN_PWD = 6;
    /**
     * Milliseconds allowed between two back presses for the second one to exit.
     */
    private static final long EXIT_GAP = 2000;

    private EditText editPhone;
    private EditText editPwd;
    private TextView txtSwitch;
    private Button btnLogin;
    /**
     * false: 验证码登录, true: 密码登录.
     */
    private boolean isPwdModel = false;
    /**
     * Set in login and read later in onSuccess, so it holds the number as submitted, not whatever
     * the field holds when the reply arrives.
     */
    private String phone;
    /**
     * Starts at 0, so the first back press is always more than EXIT_GAP after it and only warns.
     */
    private long lastBackTime;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.s_fragment_login;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle(false, true, false, false, false, R.drawable.return_white, getString(R.string.s_login_title), -1, "", "");
        mInstance = this;
        editPhone = (EditText) getView().findViewById(R.id.s_login_phone);
        editPwd = (EditText) getView().findViewById(R.id.s_login_pwd);
        txtSwitch = (TextView) getView().findViewById(R.id.s_login_switch);
        btnLogin = (Button) getView().findViewById(R.id.s_login_btn);
        // Prefills the number saved by the last password login, or an empty string if none was
        // saved.
        String savedPhone = (String) ShareProferenceUtil.getData(mContext, "config", "phone", "");
        editPhone.setText(savedPhone);
        // Runs once before any toggle, so the page opens in code mode because isPwdModel starts
        // false.
        showModel();
        txtSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPwdModel = !isPwdModel;
                showModel();
            }
        });
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops the click when DriverUtils.isFastClick says it came too soon after the
                // last one.
                if (DriverUtils.isFastClick()) return;
                login();
            }
        });
        getView().findViewById(R.id.s_login_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("key", LoginContainerActivity.FRAGMENT_REGISTER);
                readyGo(LoginContainerActivity.class, bundle);
            }
        });
    }

    /**
     * In code mode the password field is hidden and the button reads as get-code. The switch text
     * always names the other mode.
     */
    private void showModel() {
        editPwd.setVisibility(isPwdModel ? View.VISIBLE : View.GONE);
        txtSwitch.setText(isPwdModel ? R.string.s_login_by_code : R.string.s_login_by_pwd);
        btnLogin.setText(isPwdModel ? R.string.s_login_title : R.string.s_get_code);
    }

    private void login() {
        phone = editPhone.getText().toString().trim();
        // isPhoneValid shows its own toast, so an invalid number just returns here.
        if (!isPhoneValid(getActivity(), phone)) return;
        hideInputKeyBroad();
        LoadDialog.show(getActivity());
        if (isPwdModel) {
            String pwd = editPwd.getText().toString().trim();
            if (TextUtils.isEmpty(pwd)) {
                // The dialog was already shown above, so it is closed again when the password is
                // empty.
                LoadDialog.dismiss(getActivity());
                tip(getString(R.string.s_pwd_empty));
                return;
            }
            // The password is sent only as its MD5 hash. The first argument has the same "d" +
            // phone + "android" form as the push alias.
            LoginBiz.loginForPwd(this, DriverBean.class, LOGIN_PWD, "d" + phone + "android", phone, MD5Util.MD5(pwd), "1");
        } else {
            sendCode(this, SEND_MSG, phone);
        }
    }

    /**
     * Toasts and answers false for an empty or malformed number; RegisterFragment and
     * UpdateTelFragment check their numbers the same way.
     */
    static boolean isPhoneValid(Activity activity, String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.toast(activity, activity.getString(R.string.phone_number_must_not_null));
            return false;
        }
        if (!StringUtil.isPhoneNumber(phone)) {
            ToastUtils.toast(activity, activity.getString(R.string.phone_num_wrong));
            return false;
        }
        return true;
    }

    /**
     * Asks the server to text the code to phone; RegisterFragment sends it the same way.
     */
    static void sendCode(ARequestCallback callback, int what, String phone) {
        // Whole seconds since the epoch as text, for example 1234567890123 ms becomes
        // "1234567890". The same value goes into the hash and is also sent as its own argument.
        String currentTime = String.valueOf(System.currentTimeMillis() / 1000);
        // The signature is the MD5 of "driver", the phone, "sendMsg_", a fixed string and the
        // timestamp, joined in that order.
        LoginBiz.sendMsg(callback, BaseBean.class, what, phone, "driver", MD5Util.MD5("driver" + phone + "sendMsg_" + "SIGN_SECRET_PLACEHOLDER" + currentTime), currentTime);
    }

    @Override
    public void onSuccess(int what, Object obj) {
        super.onSuccess(what, obj);
        // Closed first, for both request codes.
        LoadDialog.dismiss(getActivity());
        switch (what) {
            case SEND_MSG:
                // 验证码已发出，到 IdentyfyFragment 输入验证码
                Bundle bundle = new Bundle();
                bundle.putString("userTel", phone);
                bundle.putInt("key", LoginContainerActivity.FRAGMENT_IDENTYFY);
                readyGo(LoginContainerActivity.class, bundle);
                break;
            case LOGIN_PWD:
                DriverBean driverBean = (DriverBean) obj;
                // The aliases are set before the token and driver are stored.
                setPushAlias();
                TokenUtil.setToken(mContext, driverBean.token);
                ShareProferenceUtil.saveData(mContext, "config", "phone", phone);
                DriverUtils.saveCurrentDriver(driverBean);
                DriverUtils.saveDriverInfo();
                ToastUtils.toast(getActivity(), getString(R.string.login_success));
                EventBus.getDefault().post(new EventCenter<>(1006));
                readyGo(MainActivity.class);
                getActivity().finish();
                break;
        }
    }

    private void setPushAlias() {
        // For the phone 13800000000 the alias is "d13800000000android". Each push SDK below gets
        // this same alias, and the last one receives it as a single tag.
        String alias = "d" + phone + "android";
        JPushInterface.setAlias(mContext, 1, alias);
        MobPush.setAlias(alias);
        MiPushClient.setAlias(mContext, alias, null);
        List<String> tag = new ArrayList<>();
        tag.add(alias);
        PushManager.setTags(mContext, tag);
    }

    @Override
    public void onFail(int what, String msg) {
        super.onFail(what, msg);
        LoadDialog.dismiss(getActivity());
        tip(msg);
    }

    @Override
    public void onError(int what, String error) {
        super.onError(what, error);
        LoadDialog.dismiss(getActivity());
    }

    /**
     * LoginContainerActivity asks this first on BACK. The first press only warns and is consumed;
     * a second press within EXIT_GAP returns false, so the activity closes.
     */
    public boolean onKeyDownBack() {
        long now = System.currentTimeMillis();
        // With EXIT_GAP 2000, a press at t and another at t+1500 ms returns false the second time,
        // so the activity closes. A second press at t+2500 ms warns again and restarts the window.
        if (now - lastBackTime > EXIT_GAP) {
            lastBackTime = now;
            tip(getString(R.string.s_press_again_exit));
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isVisible = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isVisible = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared only if it still points at this instance, so a newer login page set in its own
        // initViewsAndEvents is not wiped.
        if (mInstance == this) mInstance = null;
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {
        // IdentyfyFragment posts 1006 after a code login; this login page then closes.
        if (eventCenter.getEventCode() == 1006 && getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Registers with the event bus so the 1006 event reaches onEventComming.
        return true;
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
