/*
 * Lists the driver's bank cards and controls the add-card flow behind a pay password. Every server
 * reply returns through onSuccess, onFail or onError by request id, and here the ids mean: 112
 * loads the list, 111 asks whether a pay password is set, 113 checks the entered password. Tapping
 * add sends 111. Success opens the password popup, and a failure opens a popup that offers the
 * set-password screen. A successful 113 opens the add-card screen. Tapping a card opens its
 * details for a result, and an OK result reloads the list.
 */
package com.driver.youe.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.BaseFragment;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.bean.BankCardBean;
import com.driver.youe.bean.BankCardList;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.ui.activity.LoginContainerActivity;
import com.driver.youe.ui.adapter.CardListAdapter;
import com.driver.youe.utils.DriverUtils;
import com.driver.youe.widgets.ItemDecoration;
import com.driver.youe.widgets.LoadDialog;
import com.driver.youe.widgets.popu.InputPwdPopuWindow;
import com.driver.youe.widgets.popu.IsSecurityPopupWindow;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.MD5Util;
import com.github.cytetec.library.utils.TLog;
import com.http_okhttp.bean.CheckSecurityPassBean;

public class CardListFragment extends BaseFragment {
    RecyclerView rvBankCard;
    RelativeLayout rlBankCardAdd;
    /**
     * The adapter is created once, but it is attached to the RecyclerView only when the first list
     * reply arrives.
     */
    CardListAdapter adapter;
    private InputPwdPopuWindow popuWindow;
    private IsSecurityPopupWindow isSecurityPopupWindow;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_bank_card_list;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle(true, true, false, false, false, R.drawable.return_white, "银行卡", -1, "", "");
        registerBack();
        // 创建默认的线性LayoutManager
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
        rvBankCard.setLayoutManager(mLinearLayoutManager);
        rvBankCard.addItemDecoration(new ItemDecoration(0, 0, 0, 40));
        // 创建Adapter
        adapter = new CardListAdapter(mContext);
        adapter.setOnClick(new CardListAdapter.CardListOnClick() {
            @Override
            public void onClick(BankCardBean bean) {
                gotoCardInfo(bean);
            }
        });
        //没有设置支付密码的弹窗
        isSecurityPopupWindow = new IsSecurityPopupWindow(mContext);
        isSecurityPopupWindow.setOnClickListener(new IsSecurityPopupWindow.OnClickListener() {
            @Override
            public void cancel() {
                setBackgroundAlpha(1f, mContext);
                isSecurityPopupWindow.dismiss();
            }

            @Override
            public void makeSure() {
                setBackgroundAlpha(1f, mContext);
                isSecurityPopupWindow.dismiss();
                // The window is restored and the popup dismissed before the set-password screen
                // opens, so the dimmed state is not left behind.
                gotoSetPayPwd();
            }

            @Override
            public void dismissPopu() {
                setBackgroundAlpha(1f, mContext);
                isSecurityPopupWindow.dismiss();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is reloaded each time the fragment resumes, so cards added on another screen
        // appear on return.
        getBankCardList();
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
        if (DriverUtils.isFastClick()) return;
        isSecurityPassSet();
    }

    private void gotoCardInfo(BankCardBean bean) {
        Bundle bundle = new Bundle();
        // The "key" value selects which screen LoginContainerActivity shows. 71 is the card-detail
        // screen, opened with request code 101 so onActivityResult can tell its result apart.
        bundle.putInt("key", 71);
        bundle.putSerializable("cardInfo", bean);
        readyGoForResult(LoginContainerActivity.class, 101, bundle);
    }

    private void gotoSetPayPwd() {
        Bundle bundle = new Bundle();
        bundle.putInt("key", 65);//设置支付密码
        readyGo(LoginContainerActivity.class, bundle);
    }

    private void getBankCardList() {
        if (DriverApp.mCurrentDriver == null) return;
        LoadDialog.show(mContext);
        int employeeId = DriverApp.mCurrentDriver.employee_id;
        // Each request is skipped when no driver is logged in. Otherwise a loading dialog opens,
        // and the callbacks dismiss it.
        MainBiz.getBankCardList(this, BankCardList.class, 112, employeeId);
    }

    private void isSecurityPassSet() {
        if (DriverApp.mCurrentDriver == null) return;
        LoadDialog.show(mContext);
        int employeeId = DriverApp.mCurrentDriver.employee_id;
        // Only success or failure of this request is used. The parsed result is never read.
        MainBiz.isSecurityPassSet(this, BankCardList.class, 111, employeeId + "");
    }

    private void checkSecurityPass(String parm1) {
        if (DriverApp.mCurrentDriver == null) return;
        LoadDialog.show(mContext);
        int employeeId = DriverApp.mCurrentDriver.employee_id;
        // The password is sent as an MD5 hash.
        MainBiz.checkSecurityPass(this, CheckSecurityPassBean.class, 113, employeeId + "", MD5Util.MD5(parm1));
    }

    @Override
    public void onSuccess(int requestId, Object result) {
        if (requestId == 111) {
            LoadDialog.dismiss(mContext);
            // The server reported a pay password, so the user is asked to enter it before adding a
            // card.
            showPwdPopu();
        } else if (requestId == 112) {
            LoadDialog.dismiss(mContext);
            BankCardList bankCardList = (BankCardList) result;
            adapter.setData(bankCardList.res);
            // The adapter is set again on each reload, so the RecyclerView rebuilds from the new
            // data.
            rvBankCard.setAdapter(adapter);
        } else if (requestId == 113) {//验证支付密码
            // The popup is closed and the window restored before the add-card screen (key 69)
            // opens.
            setBackgroundAlpha(1f, mContext);
            popuWindow.dismiss();
            LoadDialog.dismiss(mContext);
            Bundle bundle = new Bundle();
            bundle.putInt("key", 69);//添加银行卡
            readyGo(LoginContainerActivity.class, bundle);
        }
    }

    @Override
    public void onFail(int requestId, String error) {
        LoadDialog.dismiss(mContext);
        if (requestId == 111) {
            // A failed 111 reply is read as "no pay password set", so the prompt to create one is
            // shown instead of an error tip.
            setBackgroundAlpha(0.5f, mContext);
            isSecurityPopupWindow.show(rlBankCardAdd);
        } else if (requestId == 113) {
            // A password failure message may carry a dash. For "wrong-3", the tip shows "wrong"
            // and "3" goes to setCanInputSize.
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

    @Override
    public void onError(int requestId, String error) {
        // Network or parsing errors only close the dialog and log; no tip is shown.
        LoadDialog.dismiss(mContext);
        TLog.e("caedList" ,error);
    }

    //输入支付密码
    private void showPwdPopu() {
        // A new popup is created on each open, and the field is replaced because the 113 callbacks
        // read it.
        popuWindow = new InputPwdPopuWindow(mContext, 0, "添加银行卡");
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
        popuWindow.show(rlBankCardAdd);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from the card-detail screen triggers a reload.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            getBankCardList();
        }
    }

    public static void setBackgroundAlpha(float bgAlpha, Context mContext) {
        // mContext must be an Activity, or this cast throws.
        Activity activity = (Activity) mContext;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }
}
