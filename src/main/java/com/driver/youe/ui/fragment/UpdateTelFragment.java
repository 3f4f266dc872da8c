/*
 * Changes the driver's phone number in two requests that share this fragment's callbacks, told
 * apart by request code: SEND_MSG asks for a code for the new number, and UPDATE_TEL submits the
 * change. Both click handlers first pass the new number through getNewTel. A successful SEND_MSG
 * starts a 60-second countdown on the get-code view. A successful UPDATE_TEL sets RESULT_OK and
 * finishes the activity. The loading dialog opened for the update is closed on success, on failure
 * and on error. onDestroyView cancels the countdown.
 */
package com.driver.youe.ui.fragment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.base.BaseFragment;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.utils.MyCountDownTimer;
import com.driver.youe.widgets.LoadDialog;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.CommonUtils;
import com.github.cytetec.library.utils.MD5Util;
import com.http_okhttp.bean.BaseBean;

/**
 * 更换手机号（key 67）。验证码发到新手机号，MainBiz.updateTel 成功后以 RESULT_OK 返回，
 * 账号与安全页随之退出登录。
 */
public class UpdateTelFragment extends BaseFragment {
    private static final int SEND_MSG = 111;
    private static final int UPDATE_TEL = 112;
    private EditText editNewTel;
    private EditText editCode;
    private TextView txtGetCode;
    private MyCountDownTimer myCountDownTimer;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.s_fragment_update_tel;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle(true, true, false, false, false, R.drawable.return_white, getString(R.string.s_update_tel_title), -1, "", "");
        registerBack();
        TextView txtOldTel = (TextView) getView().findViewById(R.id.s_update_tel_old);
        editNewTel = (EditText) getView().findViewById(R.id.s_update_tel_new);
        editCode = (EditText) getView().findViewById(R.id.s_update_tel_code);
        txtGetCode = (TextView) getView().findViewById(R.id.s_update_tel_get_code);
        // Without a logged-in driver the method stops here, so no listener is set, both buttons do
        // nothing and myCountDownTimer stays null.
        if (DriverApp.mCurrentDriver == null) return;
        txtOldTel.setText(CommonUtils.exchange(DriverApp.mCurrentDriver.tel, 3, 7));
        // 60000 ms in total with a tick every 1000 ms, drawn on the get-code view; it only starts
        // once the send request succeeds.
        myCountDownTimer = new MyCountDownTimer(60000, 1000, txtGetCode);
        txtGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String newTel = getNewTel();
                if (newTel == null) return;
                // Whole seconds since the epoch, e.g. 5123 ms gives "5".
                String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
                // The MD5 is taken over "driver", the new number, a fixed string and the
                // timestamp, in that order; the same timestamp string is also passed as its own
                // argument.
                MainBiz.sendMsg(UpdateTelFragment.this, BaseBean.class, SEND_MSG, newTel,
                        MD5Util.MD5("driver" + newTel + "SMS_SIGN_SALT_PLACEHOLDER" + timestamp), timestamp);
            }
        });
        getView().findViewById(R.id.s_update_tel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String newTel = getNewTel();
                if (newTel == null) return;
                String code = editCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    tip(getString(R.string.code_must_not_null));
                    return;
                }
                // Only the update request opens the dialog; the send-code request runs without it.
                LoadDialog.show(getActivity());
                // The old number comes from the current driver, and the employee id is turned into
                // a string by concatenation.
                MainBiz.updateTel(UpdateTelFragment.this, BaseBean.class, UPDATE_TEL,
                        DriverApp.mCurrentDriver.employee_id + "", DriverApp.mCurrentDriver.tel, newTel, code);
            }
        });
    }

    /**
     * Null, after a tip, when the new number is empty or not a phone number.
     */
    private String getNewTel() {
        String newTel = editNewTel.getText().toString().trim();
        // LoginFragment.isPhoneValid both checks the number and shows the tip, using the activity
        // as context.
        return LoginFragment.isPhoneValid(getActivity(), newTel) ? newTel : null;
    }

    @Override
    public void onSuccess(int what, Object obj) {
        super.onSuccess(what, obj);
        // The countdown starts only after the server accepts the send, so a failed send leaves the
        // button usable straight away.
        if (what == SEND_MSG) {
            myCountDownTimer.start();
        } else if (what == UPDATE_TEL) {
            LoadDialog.dismiss(getActivity());
            tip(getString(R.string.s_update_tel_ok));
            // RESULT_OK tells the activity that opened this page that the number changed.
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    @Override
    public void onFail(int what, String msg) {
        super.onFail(what, msg);
        // This runs for both request codes, so a failed send also closes the dialog.
        LoadDialog.dismiss(getActivity());
        tip(msg);
    }

    @Override
    public void onError(int what, String error) {
        // Closes the dialog but shows no tip.
        super.onError(what, error);
        LoadDialog.dismiss(getActivity());
    }

    @Override
    public void onDestroyView() {
        // Null when initViewsAndEvents returned early without a driver. Cancelling stops further
        // ticks from writing to the get-code view after the view is gone.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        super.onDestroyView();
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
