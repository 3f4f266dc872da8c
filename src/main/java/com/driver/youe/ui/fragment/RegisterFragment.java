/*
 * Collects a phone number for registration, requests a verification code for it, and hands the
 * number on to the code-entry screen. sendMsg validates and stores the trimmed number, shows a
 * loading dialog and calls LoginFragment.sendCode with the SEND_MSG request id. Every network
 * callback dismisses the dialog. Only a SEND_MSG success opens LoginContainerActivity with
 * "userTel" and the identify key, then finishes this activity. Failures show the returned message,
 * while errors only close the dialog.
 */
package com.driver.youe.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.base.BaseFragment;
import com.driver.youe.R;
import com.driver.youe.ui.activity.LoginContainerActivity;
import com.driver.youe.widgets.LoadDialog;
import com.github.cytetec.library.eventbus.EventCenter;

/**
 * 注册页（key 1）。司机以手机号注册：发送验证码后到 IdentyfyFragment（key 53），
 * 验证码登录（LoginBiz.driverLogin）即完成注册并登录。
 */
public class RegisterFragment extends BaseFragment {
    /**
     * This is the request id passed to sendCode, and onSuccess matches it to recognise the reply.
     */
    private static final int SEND_MSG = 4;
    private EditText editPhone;
    /**
     * The number is saved when the code is sent, so onSuccess forwards the number actually used
     * even if the field is edited while waiting.
     */
    private String phone;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.s_fragment_register;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle(true, true, false, false, false, R.drawable.return_white, getString(R.string.s_register_title), -1, "", "");
        registerBack();
        editPhone = (EditText) getView().findViewById(R.id.s_register_phone);
        getView().findViewById(R.id.s_register_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMsg();
            }
        });
    }

    private void sendMsg() {
        phone = editPhone.getText().toString().trim();
        // An invalid number stops here, before the dialog appears, so no callback is needed to
        // dismiss it.
        if (!LoginFragment.isPhoneValid(getActivity(), phone)) return;
        hideInputKeyBroad();
        LoadDialog.show(getActivity());
        LoginFragment.sendCode(this, SEND_MSG, phone);
    }

    @Override
    public void onSuccess(int what, Object obj) {
        super.onSuccess(what, obj);
        LoadDialog.dismiss(getActivity());
        if (what == SEND_MSG) {
            Bundle bundle = new Bundle();
            bundle.putString("userTel", phone);
            bundle.putInt("key", LoginContainerActivity.FRAGMENT_IDENTYFY);
            readyGo(LoginContainerActivity.class, bundle);
            // Finishing this activity means going back from the code screen does not return to the
            // number entry.
            getActivity().finish();
        }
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
        // Unlike onFail, this shows no tip and only closes the dialog.
        LoadDialog.dismiss(getActivity());
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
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
