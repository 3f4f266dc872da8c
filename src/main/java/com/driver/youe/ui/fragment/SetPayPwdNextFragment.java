/*
 * Second step of setting a withdrawal password: reads the SMS code from the activity's "msg" extra
 * and checks the two password entries. It then sends the employee id, phone, code and an MD5 hash
 * of the password. A loading dialog is shown just before the request, and each of onSuccess,
 * onFail and onError dismisses it. On success the activity finishes with RESULT_OK, so a caller
 * that started it for a result can close too.
 */
package com.driver.youe.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.base.BaseFragment;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.widgets.LoadDialog;
import com.driver.youe.widgets.SetPayForEdit;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.MD5Util;
import com.github.cytetec.library.utils.TLog;
import com.http_okhttp.bean.BaseBean;

/**
 * 用来设置提现密码
 */

public class SetPayPwdNextFragment extends BaseFragment {

    SetPayForEdit editPay;
    SetPayForEdit editPayAgain;
    private String msg;

    @Override protected boolean isBindEventBusHere() {
        return false;
    }

    @Override protected int getContentViewLayoutID() {
        return R.layout.layout_set_pay_pwd_next;
    }

    @Override protected View getLoadingTargetView() {
        return null;
    }

    @Override protected void initViewsAndEvents() {
        initTitle(true, true, false, false, false, R.drawable.return_white, "设置提现密码"
                , -1, "", "");

        registerBack();

        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            // A missing extra leaves msg null, and an empty one leaves it empty; either way
            // securityPassSet later returns without feedback.
            msg = bundle.getString("msg", "");
        }
    }

    @Override public void onEventComming(EventCenter eventCenter) {

    }

    protected void onUserVisible() {

    }

    protected void onUserInvisible() {

    }

    protected void onFirstUserVisible() {

    }

    public void onClick() {
        securityPassSet();
    }

    private void securityPassSet() {
        if (DriverApp.mCurrentDriver == null || TextUtils.isEmpty(msg)) return;

        // Entries shorter than six characters are refused: "12345" shows the prompt, while
        // "123456" passes on to the next check.
        if (TextUtils.isEmpty(editPay.getEditContent()) || editPay.getEditContent().length() < 6) {
            tip("请输入提现密码");
            return;
        }

        if (TextUtils.isEmpty(editPayAgain.getEditContent()) || editPayAgain.getEditContent()
                .length() < 6) {
            tip("请输入提现密码");
            return;
        }

        if (!TextUtils.equals(editPay.getEditContent(), editPayAgain.getEditContent())) {
            tip("密码输入不一致");
            return;
        }

        // Shown only after every check passes, so the early returns above leave no dialog to
        // dismiss.
        LoadDialog.show(mContext);

        int employeeId = DriverApp.mCurrentDriver.employee_id;

        // The confirmation entry equals the first after the equality check, and only its MD5 hash
        // is passed on.
        MainBiz.securityPassSet(this, BaseBean.class, 111, employeeId + ""
                , DriverApp.mCurrentDriver.tel, msg
                , MD5Util.MD5(editPayAgain.getEditContent()));
    }

    @Override public void onSuccess(int resultCode, Object obj) {
        // resultCode is not checked, since this screen makes only the one request.
        LoadDialog.dismiss(mContext);

        tip("设置成功");
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override public void onFail(int resultCode, String msg) {
        LoadDialog.dismiss(mContext);
        tip(msg);
    }

    @Override public void onError(int resultCode, String msg) {
        LoadDialog.dismiss(mContext);
        TLog.e("setSecurityPwd", msg);
        tip(msg);
    }
}
