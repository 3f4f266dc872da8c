/*
 * Shows the driver's wallet and refreshes it on every resume with two independent requests. One
 * loads the balances into walletBean and the text views; the other decides whether the withdraw
 * button is visible. Each request needs DriverApp.mCurrentDriver and shows a LoadDialog that every
 * one of its callbacks dismisses. onViewClicked, wired by the view binder, reads the stored
 * walletBean, so the withdraw button and the detail icon do nothing until the first account
 * request succeeds.
 */
package com.driver.youe.ui.activity.travel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.bean.IsYeBean;
import com.driver.youe.bean.WalletBean;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.ui.activity.LoginContainerActivity;
import com.driver.youe.ui.activity.WithdrawDepositActivity;
import com.driver.youe.utils.DriverUtils;
import com.driver.youe.utils.ToastUtil;
import com.driver.youe.widgets.LoadDialog;
import com.github.cytetec.library.utils.StringUtil;
import com.github.cytetec.library.utils.TLog;
import com.http_okhttp.ARequestCallback;

/**
 * 司机钱包页面
 *
 */
public class DriverWalletActivity extends MyBaseActivity {
    FrameLayout flBack;
    TextView tvTitle;
    LinearLayout llShouyi;
    LinearLayout llRecoder;
    TextView tvAllincome;
    TextView tvMonthincome;
    TextView tvAddincome;
    Button btnWithdrawDeposit;

    /**
     * Null until getAccountInfo succeeds; a later failed request keeps the previous value.
     */
    private WalletBean walletBean;
    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_mywallets;
    }


    @Override
    protected void init() {
        // tvTitle must already be bound when init runs.
        tvTitle.setText("我的钱包");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both run on each resume, so returning from the withdrawal screen reloads the balance and
        // the button's visibility.
        getAccountInfo();
        isAbleWithdraw();
    }


    /**
     * 获取账户数据
     */
    private void getAccountInfo() {
        // Without a logged-in driver nothing is requested and no dialog appears.
        if (DriverApp.mCurrentDriver == null) {
            return;
        }
        LoadDialog.show(this);
        ARequestCallback aRequestCallback = new ARequestCallback() {
            @Override
            public void onSuccess(int requestId, Object object) {
                LoadDialog.dismiss(DriverWalletActivity.this);
                walletBean = (WalletBean) object;
                // The balance goes to tvAllincome without a unit and the cashout to tvAddincome
                // with a yuan suffix; tvMonthincome is not set by this class.
                tvAllincome.setText(StringUtil.baoLiuLiangWeiXiaoShu(walletBean.getBalance()));

                tvAddincome.setText(StringUtil.baoLiuLiangWeiXiaoShu(walletBean.getCashout()) + "元");
            }

            @Override
            public void onFail(int requestId, String message) {
                LoadDialog.dismiss(DriverWalletActivity.this);
                // A failure shows the server's message, while an error is only logged.
                Toast.makeText(DriverWalletActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(int requestId, String message) {
                LoadDialog.dismiss(DriverWalletActivity.this);
                TLog.e("DriverWalletActivity", message);
            }
        };
        int employeeId = DriverApp.mCurrentDriver.employee_id;
        // The employee id is sent as a string here, unlike the int passed by isAbleWithdraw.
        MainBiz.getDriverWalletIndex(aRequestCallback, WalletBean.class, 0x6f, "" + employeeId);
    }


    public void onViewClicked(View view) {
        // Rapid repeat taps are dropped for every view before the id is checked.
        if (DriverUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.ll_shouyi:
                Bundle bundleLookShouyi = new Bundle();
                // Both income entries open the same container screen and differ only in the int
                // stored under "key": 0x3e here and 0x3f for the records entry.
                bundleLookShouyi.putInt("key", 0x3e);
                readyGo(LoginContainerActivity.class,bundleLookShouyi);
                break;
            case R.id.ll_recoder:
                Bundle bundleLiushui = new Bundle();
                bundleLiushui.putInt("key", 0x3f);
                readyGo(LoginContainerActivity.class,bundleLiushui);
                break;
            case R.id.btn_withdraw_deposit:                       //提现

                // A withdrawal is ignored until the wallet has loaded; the cashout amount is
                // passed as the "Cashout" extra.
                if (walletBean==null){
                    return;
                }
                startActivity(new Intent(this,WithdrawDepositActivity.class).putExtra("Cashout",(walletBean!=null?walletBean.getCashout():0.0)));
                break;
            case R.id.iv_detailed:
                if (walletBean==null){ return;}
                // A day limit of 0 means everything can be withdrawn now. Otherwise the absolute
                // value is shown, so -3 and 3 both read as 3 days.
                if (walletBean.getDayLimit()==0){
                    ToastUtil.show(this,"您可实时取出所有未提现收入");
                    return;
                }else {
                    ToastUtil.show(this,"为了降低您的账户风险，"+Math.abs(walletBean.getDayLimit())+"天前的收入可用于提现");
                }

                break;
        }
    }

    /**
     * 是否可提现
     */
    private void isAbleWithdraw(){
        if (DriverApp.mCurrentDriver==null){return;}
        LoadDialog.show(this);
        MainBiz.isAbleWithdraw(new ARequestCallback() {
            @Override
            public void onSuccess(int requestId, Object object) {
                LoadDialog.dismiss(DriverWalletActivity.this);
                IsYeBean bean = (IsYeBean) object;
                // With no bean the button keeps its current visibility, as it also does on failure
                // or error.
                if (bean==null){
                    return;
                }
                // ye_status 0 shows the button; any other value hides it with INVISIBLE, which
                // keeps its space in the layout.
                if (bean.ye_status==0){
                    btnWithdrawDeposit.setVisibility(View.VISIBLE);
                }else {
                    btnWithdrawDeposit.setVisibility(View.INVISIBLE);
                }
            }
            @Override
            public void onFail(int requestId, String message) {
                LoadDialog.dismiss(DriverWalletActivity.this);
            }

            @Override
            public void onError(int requestId, String message) {
                LoadDialog.dismiss(DriverWalletActivity.this);
            }
        },IsYeBean.class,0x70,DriverApp.mCurrentDriver.employee_id);
    }
}
