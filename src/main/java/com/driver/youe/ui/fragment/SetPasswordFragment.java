/*
 * Lets a driver set a login password, either as an optional first step after code login or as a
 * change from the account settings; the "action" extra chooses which. initViewsAndEvents reads
 * "userTel" and "action", falls back to the current driver's tel, and builds either a skippable
 * title or one with a back action. submit checks the length and the confirmation, then sends the
 * MD5 hash of the password with tel through MainBiz.updateDriverInfo. On success, the stored
 * driver record gets the same hash, and done() records that the page was handled, then either
 * opens MainActivity or just closes.
 */
package com.driver.youe.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.base.BaseFragment;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.ui.activity.MainActivity;
import com.driver.youe.utils.DriverUtils;
import com.driver.youe.widgets.LoadDialog;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.MD5Util;
import com.github.cytetec.library.utils.ShareProferenceUtil;
import com.http_okhttp.bean.BaseBean;

/**
 * 设置登录密码（key 56）。"action" 0：验证码登录后首次设置，可跳过，完成后进入首页；
 * "action" 1：账号与安全里修改密码，完成后返回。密码以 MD5 提交，与密码登录一致。
 */
public class SetPasswordFragment extends BaseFragment {
    /**
     * Length is measured after trim, so "  12345 " counts as 5 characters and is rejected.
     */
    private static final int MIN_LENGTH = 6;
    private EditText editPwd;
    private EditText editPwdAgain;
    private String tel;
    /**
     * Bundle.getInt returns 0 when the key is absent, and the field is also 0 when there are no
     * extras. A bare launch therefore acts as the first-time page.
     */
    private int action;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.s_fragment_set_password;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            tel = bundle.getString("userTel");
            action = bundle.getInt("action");
        }
        // The logged-in driver's phone is used when the extra is missing or empty.
        if (TextUtils.isEmpty(tel) && DriverApp.mCurrentDriver != null) {
            tel = DriverApp.mCurrentDriver.tel;
        }
        if (action == 0) {
            // registerBack is not called in this branch. The right-hand text goes straight to
            // done() without saving a password.
            initTitle(false, true, false, false, true, R.drawable.return_white, getString(R.string.s_set_pwd_title), -1, "", getString(R.string.s_skip));
            right_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    done();
                }
            });
        } else {
            initTitle(true, true, false, false, false, R.drawable.return_white, getString(R.string.s_set_pwd_title), -1, "", "");
            registerBack();
        }
        editPwd = (EditText) getView().findViewById(R.id.s_set_pwd);
        editPwdAgain = (EditText) getView().findViewById(R.id.s_set_pwd_again);
        getView().findViewById(R.id.s_set_pwd_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String pwd = editPwd.getText().toString().trim();
        if (pwd.length() < MIN_LENGTH) {
            tip(getString(R.string.s_pwd_short));
            return;
        }
        // Both fields are compared after trim, so trailing spaces in either one do not cause a
        // mismatch.
        if (!pwd.equals(editPwdAgain.getText().toString().trim())) {
            tip(getString(R.string.s_pwd_differ));
            return;
        }
        hideInputKeyBroad();
        LoadDialog.show(getActivity());
        // Only the MD5 hash of the trimmed password is sent, together with tel.
        MainBiz.updateDriverInfo(this, BaseBean.class, 1, MD5Util.MD5(pwd), tel);
    }

    @Override
    public void onSuccess(int what, Object obj) {
        super.onSuccess(what, obj);
        LoadDialog.dismiss(getActivity());
        if (DriverApp.mCurrentDriver != null) {
            // The local record keeps the password in the same MD5 form that was submitted, and
            // saveDriverInfo persists the change.
            DriverApp.mCurrentDriver.password = MD5Util.MD5(editPwd.getText().toString().trim());
            DriverUtils.saveDriverInfo();
        }
        tip(getString(R.string.s_pwd_saved));
        // A successful save ends the same way as a skip, through done().
        done();
    }

    /**
     * The first-time page is shown once: after it is saved or skipped, code login goes straight on.
     */
    private void done() {
        // The flag is written for both action values, so changing a password from the settings
        // also sets it.
        ShareProferenceUtil.setBooleanData(mContext, "isGoToSetPwdPage", true);
        if (action == 0) {
            // Only the first-time flow goes on to MainActivity. The change flow just closes this
            // screen.
            readyGo(MainActivity.class);
        }
        getActivity().finish();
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
