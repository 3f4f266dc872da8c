/*
 * Account and security screen: shows the driver's phone number in a masked form and sends taps to
 * the login password, payment password, card manager and phone change screens, all hosted by
 * LoginContainerActivity and chosen by an integer "key" in the bundle. Logout and a successful
 * phone change both end in setResult, which finishes the host activity with RESULT_OK. The phone
 * change screen is started for a result with request code 101, which onActivityResult checks.
 */
package com.driver.youe.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.base.BaseFragment;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.ui.activity.LoginContainerActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.CommonUtils;
import com.github.cytetec.library.utils.ShareProferenceUtil;
import com.github.cytetec.library.widgets.dialog.CustomDialog;

public class AccountAndSecurityFragment extends BaseFragment {

    TextView txtTel;
    private CustomDialog dialog;

    @Override
    protected void initViewsAndEvents() {
        initTitle(true, true, false, false, false, R.drawable.return_white,
                "账户与安全", -1, "", "");
        registerBack();

        // With no driver loaded, the phone field keeps its layout text.
        if (DriverApp.mCurrentDriver != null) {
            txtTel.setText(CommonUtils.exchange(DriverApp.mCurrentDriver.tel, 3, 7));
        }

    }

    @Override
    protected View getLoadingTargetView() {
        // No loading view is used on this screen.
        return null;
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_set_login_pwd:
                goToLoginPwd();

                break;
            case R.id.txt_set_pay_pwd:
                goToPayPwd();

                break;


            case R.id.txt_card_manager:
                goToCardManager();


                break;
            case R.id.ll_update_tel:
                goToUpdateTel();


                break;
            case R.id.txtLoginOut:
                // The confirm dialog is built on the first logout tap and reused on later taps.
                if (dialog == null) {
                    dialog = new CustomDialog(getActivity(), "确定注销吗？", "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            // Confirming clears agreeTag in the "config" preferences before the
                            // activity is finished.
                            ShareProferenceUtil.saveData(mContext, "config", "agreeTag", "");

                            setResult();

                        }
                    }, "取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                }
                dialog.show();
                break;
            default:
                break;
        }

    }

    private void goToLoginPwd() {
        Bundle bundle = new Bundle();
        // userTel is only added when a driver is loaded and has a non-empty phone number.
        if (DriverApp.mCurrentDriver != null && !TextUtils.isEmpty(DriverApp.mCurrentDriver.tel))
            bundle.putString("userTel", DriverApp.mCurrentDriver.tel);
        bundle.putInt("action", 1);
        bundle.putInt("key", 56);
        readyGo(LoginContainerActivity.class, bundle);
    }

    private void goToPayPwd() {
        Bundle bundle = new Bundle();
        bundle.putInt("key", 65);
        readyGo(LoginContainerActivity.class, bundle);
    }

    private void goToUpdateTel() {
        Bundle bundle = new Bundle();
        bundle.putInt("key", 67);
        // Request code 101 is the one onActivityResult checks for a successful phone change.
        readyGoForResult(LoginContainerActivity.class, 101, bundle);
    }

    private void goToCardManager() {
        Bundle bundle = new Bundle();
        bundle.putInt("key", 68);
        readyGo(LoginContainerActivity.class, bundle);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code, or a cancelled result, is ignored.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            setResult();
        }
    }

    private void setResult() {
        // Returns without doing anything when the fragment has no activity, for example after it
        // is detached.
        if (getActivity() == null) return;
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_accounts_and_security;
    }
}
