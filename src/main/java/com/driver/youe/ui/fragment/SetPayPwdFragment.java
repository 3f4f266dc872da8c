/*
 * First step of setting a withdrawal password: shows the current driver's name and phone, requests
 * an SMS code for that phone, and collects the code the user types. A tap on the get-code text
 * calls sendMsg, and a successful reply tagged 111 starts a 60-second countdown on that text.
 * Submitting a non-empty code launches LoginContainerActivity for result 111 with the code in the
 * "msg" extra. A RESULT_OK answer closes this activity too.
 */
package com.driver.youe.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.base.BaseFragment;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.ui.activity.LoginContainerActivity;
import com.driver.youe.utils.MyCountDownTimer;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.CommonUtils;
import com.github.cytetec.library.utils.MD5Util;
import com.github.cytetec.library.utils.TLog;
import com.http_okhttp.bean.BaseBean;

/**
 * 用来初始设置提现密码
 */

public class SetPayPwdFragment extends BaseFragment {
    TextView txtPayName;
    TextView txtPayTel;
    TextView txtGetMsg;
    EditText payEditMsg;
    private MyCountDownTimer myCountDownTimer;

    @Override protected boolean isBindEventBusHere() {
        return false;
    }

    @Override protected int getContentViewLayoutID() {
        return R.layout.layout_set_pay_pwd;
    }

    @Override protected View getLoadingTargetView() {
        return null;
    }

    @Override protected void initViewsAndEvents() {
        initTitle(true, true, false, false, false, R.drawable.return_white, "设置提现密码"
                , -1, "", "");

        registerBack();

        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Without a logged-in driver the labels stay empty and no countdown timer is created.
        if (DriverApp.mCurrentDriver == null)return;

        // 60000 ms in total with a tick every 1000 ms, so sixty one-second ticks on the get-code
        // text; it is created here but started only in onSuccess.
        myCountDownTimer = new MyCountDownTimer(60000, 1000, txtGetMsg);

        txtPayName.setText(DriverApp.mCurrentDriver.name);
        txtPayTel.setText(CommonUtils.exchange(DriverApp.mCurrentDriver.tel, 3, 7));
    }

    @Override public void onEventComming(EventCenter eventCenter) {

    }

    protected void onUserVisible() {

    }

    protected void onUserInvisible() {

    }


    protected void onFirstUserVisible() {

    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_set_pay:
                // The code is trimmed before the check, so input made only of spaces counts as
                // empty and shows the prompt instead of moving on.
                if (!TextUtils.isEmpty(payEditMsg.getText().toString().trim())) {
                    goToPayPwd(payEditMsg.getText().toString().trim());
                } else tip("请输入验证码");

                break;
            case R.id.pay_txt_get_msg:
                if (DriverApp.mCurrentDriver != null) sendMsg(DriverApp.mCurrentDriver.tel);
                break;
        }
    }

    private void goToPayPwd(String msg) {
        Bundle bundle = new Bundle();
        bundle.putInt("key", 66);
        bundle.putString("msg", msg);
        // Request code 111 is also the SMS request tag, but they do not clash: activity results
        // arrive in onActivityResult and network replies in onSuccess or onFail.
        readyGoForResult(LoginContainerActivity.class, 111, bundle);
    }

    private void sendMsg(String username) {
        // Seconds since the epoch, e.g. 1234567890123 ms becomes "1234567890"; the same string is
        // both sent and hashed into the signature.
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        // Request signature: MD5 of role, phone number, shared salt and timestamp
        MainBiz.sendMsg(this, BaseBean.class, 111, username
                , MD5Util.MD5("driver" + username + "SMS_SIGN_SALT_PLACEHOLDER" + timestamp), timestamp);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 111:
                if (resultCode == Activity.RESULT_OK) {
                    getActivity().finish();
                }
                break;
        }
    }

    @Override public void onSuccess(int resultCode, Object obj) {
        if (resultCode == 111) {
            BaseBean baseBean = (BaseBean) obj;

            // The countdown starts only once the server accepts the request, not on tap, so a
            // failed send starts no countdown.
            myCountDownTimer.start();
            if (baseBean != null) {
                tip(baseBean.res);
            }
        }
    }

    @Override public void onError(int resultCode, String msg) {
        TLog.e("setPayPwd", msg);
    }

    @Override public void onDestroyView() {
        // The null check covers setup without a driver, where no timer was made; cancelling stops
        // ticks against a discarded view.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        super.onDestroyView();
    }

    @Override public void onFail(int resultCode, String msg) {
        if (resultCode == 111) {
            tip(msg);
        }
    }


}
