/*
 * Shows one bank card passed in the activity's "cardInfo" extra, lets the user toggle it as the
 * default card, and unbinds it after the pay password is checked. Every server call goes through
 * MainBiz with this fragment as the callback, and replies come back to onSuccess, onFail or
 * onError keyed by request id: 111 sets the default, 112 cancels the card, 113 checks the
 * password. Unbinding is a chain: onClick opens the password popup, a completed entry sends
 * request 113, and its success sends request 112, whose success finishes the activity. The popup
 * dims the activity window while it is shown, and each path that dismisses it restores full alpha.
 */
package com.driver.youe.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.base.BaseFragment;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.bean.BankCardBean;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.utils.DriverUtils;
import com.driver.youe.widgets.LoadDialog;
import com.driver.youe.widgets.popu.InputPwdPopuWindow;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.CommonUtils;
import com.github.cytetec.library.utils.MD5Util;
import com.github.cytetec.library.utils.TLog;
import com.http_okhttp.bean.BaseBean;
import com.http_okhttp.bean.CheckSecurityPassBean;

public class CardInfoFragment extends BaseFragment {
    /**
     * These view fields are package-private because the view binder in the same package assigns
     * them directly and sets them back to null on unbind.
     */
    TextView itemBankType;
    TextView itemCardNum;
    CheckBox checkDefault;
    Button btnUnBind;
    private BankCardBean bean;
    private InputPwdPopuWindow popuWindow;
    /**
     * Set only while revertDefaultCheck flips the checkbox, so the change listener can tell a
     * programmatic revert from a user tap.
     */
    private boolean revertingDefault;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_default_bank_card;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle(true, true, false, false, false, R.drawable.return_white, "银行卡", -1, "", "");
        registerBack();
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            // The bean stays null when the activity has no extras, and then the views keep their
            // layout defaults.
            bean = (BankCardBean) bundle.getSerializable("cardInfo");
        }

        if (bean != null) {
            itemBankType.setText(bean.getOpening_bank());
            if (!TextUtils.isEmpty(bean.getCard_no()) && bean.getCard_no().length() > 4) {
                // The card number is passed through with a range that ends four characters before
                // its end. For a 16-digit number the range is 0 to 12. Numbers of four characters
                // or fewer are never shown.
                itemCardNum.setText(CommonUtils.exchange(bean.getCard_no(), 0, bean.getCard_no().length() - 4));
            }
            // Any nonzero is_default counts as the default card.
            if (bean.getIs_default() == 0) {
                checkDefault.setChecked(false);
            } else {
                checkDefault.setChecked(true);
            }

        }
        // The listener is attached only after the initial setChecked calls, so filling in the
        // saved state does not send an update request.
        checkDefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (revertingDefault) return;
                // Checked sends 1 and unchecked sends 0 as the new default flag under request 111.
                updateBankCard(bean.getId() + "", isChecked ? 1 : 0);
            }
        });
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {

    }

    public void onClick() {
        // Repeated fast taps are ignored, so only one password popup opens at a time.
        if (DriverUtils.isFastClick()) return;
        showPwdPopu();
    }

    public static void setBackgroundAlpha(float bgAlpha, Context mContext) {
        Activity activity = (Activity) mContext;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Window alpha runs from 0.0 to 1.0. This class uses 0.5 to dim the screen behind a popup
        // and 1 to restore it.
        lp.alpha = bgAlpha; // 0.0-1.0
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    private void updateBankCard(String parm1, int parm2) {
        if (DriverApp.mCurrentDriver == null) return;
        LoadDialog.show(mContext);
        // Each request is skipped when no driver is logged in. Otherwise a loading dialog opens,
        // and the matching callback must dismiss it.
        int employeeId = DriverApp.mCurrentDriver.employee_id;
        MainBiz.updateBankCard(this, BaseBean.class, 111, parm1, employeeId, parm2);
    }

    private void cancelBankCard(String parm1) {
        if (DriverApp.mCurrentDriver == null) return;
        LoadDialog.show(mContext);
        int employeeId = DriverApp.mCurrentDriver.employee_id;
        MainBiz.cancelBankCard(this, BaseBean.class, 112, parm1, employeeId);
    }

    private void checkSecurityPass(String parm1) {
        if (DriverApp.mCurrentDriver == null) return;
        LoadDialog.show(mContext);
        int employeeId = DriverApp.mCurrentDriver.employee_id;
        // The password is sent as its MD5 hash, never as the plain text.
        MainBiz.checkSecurityPass(this, CheckSecurityPassBean.class, 113, employeeId + "", MD5Util.MD5(parm1));
    }

    @Override
    public void onSuccess(int requestId, Object result) {
        if (requestId == 111) {
            LoadDialog.dismiss(mContext);
            tip("设置成功");
        } else if (requestId == 112) {
            LoadDialog.dismiss(mContext);
            getActivity().finish();
            tip("解绑成功");
        } else if (requestId == 113) {//验证支付密码
            // A successful password check leads straight to the cancel request. The popup is
            // closed here, and the reply to 112 ends the screen.
            cancelBankCard(bean.getId() + "");//解除绑定银行卡
            setBackgroundAlpha(1f, mContext);
            popuWindow.dismiss();
        }
    }

    @Override
    public void onError(int requestId, String error) {
        LoadDialog.dismiss(mContext);
        // A failed default update flips the checkbox back, so it again matches the server's state.
        if (requestId == 111) revertDefaultCheck();
        TLog.e("cardInfo" ,error);
    }

    @Override
    public void onFail(int requestId, String error) {
        LoadDialog.dismiss(mContext);
        if (requestId == 111) revertDefaultCheck();
        if (requestId == 113) {
            // A password failure message may contain a dash. For example, "wrong-3" shows "wrong"
            // as the tip and passes "3" to the popup's setCanInputSize.
            if (error.contains("-")) {
                popuWindow.setCanInputSize(error.split("-")[1]);
                tip(error.split("-")[0]);
            } else {
                tip(error);
            }
        } else {
            tip(error);
        }
    }

    private void revertDefaultCheck() {
        revertingDefault = true;
        // Because the guard flag is set around this call, the listener returns early and no second
        // update request is sent.
        checkDefault.setChecked(!checkDefault.isChecked());
        revertingDefault = false;
    }

    //输入支付密码
    private void showPwdPopu() {
        // A new popup is created on each open and stored in the field, because onSuccess and
        // onFail for request 113 use it.
        popuWindow = new InputPwdPopuWindow(mContext, 0, "解绑银行卡");
        popuWindow.setListener(new InputPwdPopuWindow.InputPwdListener() {
            @Override
            public void dismissPop() {
                setBackgroundAlpha(1f, mContext);
                popuWindow.dismiss();
            }

            @Override
            public void inputComplete(String pwd) {
                checkSecurityPass(pwd);
            }
        });
        setBackgroundAlpha(0.5f, mContext);
        popuWindow.show(btnUnBind);
    }
}
