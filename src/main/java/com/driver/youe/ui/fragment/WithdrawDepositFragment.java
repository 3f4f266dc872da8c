/*
 * Shows a driver's bank cards in a pager and runs a withdrawal through a chain of asynchronous
 * requests, each tagged with a code that onSuccess and onFail switch on. Resuming loads the card
 * list (112). The withdraw button checks that a security password is set (117), fetches the
 * service charge (115) and shows a password popup. It then verifies the password (113) and submits
 * the withdrawal (114) for the card at mNum before opening the result screen. Event-bus events
 * fill in the amount from chosen dates (22) and whether withdrawing is allowed now (1054); the
 * code enables the button only while cards are loaded and isAbleWithdraw is true.
 */
package com.driver.youe.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseFragment;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.bean.AbleWithdrawBean;
import com.driver.youe.bean.BankCardBean;
import com.driver.youe.bean.BankCardList;
import com.driver.youe.bean.ChooseMoneyForDateBean;
import com.driver.youe.bean.ServiceChargeBean;
import com.driver.youe.bean.UpdateWithdrawInfoBean;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.ui.activity.LoginContainerActivity;
import com.driver.youe.ui.adapter.BankCardAdapter;
import com.driver.youe.ui.adapter.ChooseMoneyForDateList;
import com.driver.youe.utils.DriverUtils;
import com.driver.youe.utils.MathUtil;
import com.driver.youe.utils.ToastUtil;
import com.driver.youe.widgets.LoadDialog;
import com.driver.youe.widgets.popu.InputPwdPopuWindow;
import com.driver.youe.widgets.popu.IsSecurityPopupWindow;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.CommonUtils;
import com.github.cytetec.library.utils.MD5Util;
import com.github.cytetec.library.utils.StringUtil;
import com.github.cytetec.library.utils.TLog;
import com.http_okhttp.ARequestCallback;
import com.http_okhttp.bean.CheckSecurityPassBean;

import java.util.List;
import java.util.Map;

public class WithdrawDepositFragment extends BaseFragment implements ViewPager.OnPageChangeListener, ARequestCallback {

    @BindView(R.id.txt_remind)
    TextView txtRemind;
    @BindView(R.id.iv_add_card)
    ImageView ivAddCard;
    @BindView(R.id.vp_card)
    ViewPager vpCard;
    @BindView(R.id.ll_dot)
    LinearLayout llDot;
    @BindView(R.id.edit_choose_money)
    EditText editChooseMoney;
    @BindView(R.id.txt_can_money)
    TextView txtCanMoney;
    @BindView(R.id.btn_withdraw_deposit)
    Button btnWithdrawDeposit;
    @BindView(R.id.txt_name)
    TextView txtCardName;
    @BindView(R.id.txt_id_card_num)
    TextView txtIdCardNum;
    @BindView(R.id.txt_remind2)
    TextView txtRemind2;
    /**
     * Latest date selections from event 22; the money values of all non-null entries are summed
     * into chooseMoney.
     */
    private Map<Integer, ChooseMoneyForDateBean> chooseBean;
    /**
     * Amount to withdraw, either summed from the selections or parsed from the text box on click.
     * It is sent in its string form for both the service charge and the withdrawal, so 30.5
     * becomes "30.5".
     */
    private double chooseMoney;
    /**
     * Cards from the last successful list load, or null after an empty load; mNum indexes into it.
     */
    private List<BankCardBean> bankCardList;
    /**
     * Index of the card on the current pager page and of its enabled dot; it is reset to 0 on each
     * list reload.
     */
    private int mNum = 0;
    //提现金额
    private double wdMoney = 0;
    /**
     * Latest allowance, set by the 1054 event or a 116 response; the 112 handler reads it to
     * enable the button.
     */
    private boolean isAbleWithdraw = false;
    private String singleMoney;
    private String dayMoney;
    private int dayLimit;
    private String time;
    private InputPwdPopuWindow inputPwdPopuWindow;
    /**
     * Password from the last completed entry, kept so that the 113 success handler can hand it on
     * to updateWithdrawInfo.
     */
    private String pwd;
    private ServiceChargeBean serviceChargeBean;
    //是否设置提现密码提示框
    private IsSecurityPopupWindow isSecurityPopupWindow;

    /**
     * Stores the withdrawable amount under "Cashout"; initViewsAndEvents reads it back from the
     * arguments.
     */
    public static WithdrawDepositFragment newInstance(double cashout) {
        WithdrawDepositFragment fragment = new WithdrawDepositFragment();
        Bundle bundle = new Bundle();
        bundle.putDouble("Cashout", cashout);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_withdraw_deposit;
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

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            wdMoney = bundle.getDouble("Cashout", 0);
            // A missing key reads as 0 and negatives are clamped to 0, so -3 shows as ￥0.0. Plain
            // double concatenation shows 12.5 as ￥12.5.
            if (wdMoney <= 0) {
                wdMoney = 0;
            }
            txtCanMoney.setText("可提现金额 ￥" + wdMoney);
        }
        // Shows the driver's own name and id number until a card list loads; after that,
        // viewPageSetData shows the card owner instead.
        if (DriverApp.mCurrentDriver != null) {
            txtCardName.setText(DriverApp.mCurrentDriver.name);
            txtIdCardNum.setText(CommonUtils.exchange(DriverApp.mCurrentDriver.id_card, 4, 14));
        }
        // Built once here so that onFail for 117 can show it without creating it again.
        initIsSecurityPopupWindow();
    }

    private void initIsSecurityPopupWindow() {
        isSecurityPopupWindow = new IsSecurityPopupWindow(mContext);
        // Every exit path sets the window alpha back to 1, undoing the 0.5 dim applied when the
        // popup was shown.
        isSecurityPopupWindow.setOnClickListener(new IsSecurityPopupWindow.OnClickListener() {
            @Override
            public void cancel() {
                setBackgroundAlpha(1f, mContext);
                isSecurityPopupWindow.dismiss();
            }

            @Override
            public void makeSure() {
                //点击确定按钮
                setBackgroundAlpha(1f, mContext);
                isSecurityPopupWindow.dismiss();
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
    public void onEventComming(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            case 22:
                chooseBean = (Map<Integer, ChooseMoneyForDateBean>) eventCenter.getData();
                // chooseMoney is reset before the null check, so a null map leaves it at 0 and
                // leaves the text box unchanged.
                chooseMoney = 0;
                if (chooseBean == null) {
                    return;
                }
                // Null entries are skipped; for example, beans of 10.5 and 20 sum to 30.5 through
                // MathUtil.add.
                for (int i : chooseBean.keySet()) {
                    ChooseMoneyForDateBean bean = chooseBean.get(i);
                    if (bean != null) {
                        chooseMoney = MathUtil.add(chooseMoney, bean.getMoney());
                    }
                }
                // A zero sum means nothing worth withdrawing was chosen, so neither the text nor a
                // service-charge request is made.
                if (chooseMoney == 0) {
                    return;
                }
                editChooseMoney.setText(StringUtil.baoLiuLiangWeiXiaoShu(chooseMoney));
                // The charge response (115) goes straight to the password popup when cards are
                // loaded.
                getServiceCharge(chooseMoney + "");
                break;
            case 1054:
                isAbleWithdraw((AbleWithdrawBean) eventCenter.getData());
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up cards that were added in other screens.
        getBankCardList();
    }

    @OnClick({R.id.iv_add_card, R.id.btn_withdraw_deposit})
    public void onClick(View v) {
        // Clicks that DriverUtils.isFastClick flags as too quick are ignored, on top of the
        // binder's own debouncing.
        if (DriverUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_add_card:
                gotoCardList();
                break;
            case R.id.btn_withdraw_deposit:
                // Only empty text and text starting with "." are rejected. The parsed value
                // replaces any amount summed from the date selections.
                if (TextUtils.isEmpty(editChooseMoney.getText().toString())) {
                    ToastUtil.show(mContext, "还没有输入提现金额");
                    return;
                }
                if (editChooseMoney.getText().toString().startsWith(".")) {
                    ToastUtil.show(mContext, "格式输入有误");
                    return;
                }
                chooseMoney = Double.parseDouble(editChooseMoney.getText().toString());
                // Starts the chain: 117 success leads to the service charge (115), which leads to
                // the password popup.
                isSecurityPassSet();
                break;
        }
    }

    /**
     * 到安全密码设置界面
     */
    private void gotoSetPayPwd() {
        Bundle bundle = new Bundle();
        bundle.putInt("key", 65);
        readyGo(LoginContainerActivity.class, bundle);
    }

    /**
     * 跳到添加银行卡界面
     */
    private void gotoCardList() {
        Bundle bundle = new Bundle();
        bundle.putInt("key", 68);
        readyGo(LoginContainerActivity.class, bundle);
    }

    /**
     * 跳到提现界面
     */
    private void gotoWdInfo(int wid) {
        Bundle bundle = new Bundle();
        bundle.putInt("key", 70);
        bundle.putInt("id", wid);
        readyGo(LoginContainerActivity.class, bundle);
        // The host activity is finished after the result screen starts, so pressing back does not
        // return to this form.
        getActivity().finish();
    }

    /**
     * 判断是否设置了安全密码
     */
    private void isSecurityPassSet() {
        // Each request method here returns silently when there is no current driver. Otherwise it
        // shows the loading dialog, which the matching onSuccess branch or onFail/onError
        // dismisses.
        if (DriverApp.mCurrentDriver == null) {
            return;
        }
        LoadDialog.show(mContext);
        int dId = DriverApp.mCurrentDriver.employee_id;
        MainBiz.isSecurityPassSet(this, BankCardList.class, 117, dId + "");
    }

    /**
     * 获取可提现金额、
     */
    private void getWithdrawable() {
        if (DriverApp.mCurrentDriver == null) {
            return;
        }
        // The zero-amount tip does not stop the request that follows.
        if (wdMoney <= 0) {
            tip("当前可提现金额为0");
        }
        LoadDialog.show(mContext);
        MainBiz.getWithdrawable(this, ChooseMoneyForDateList.class, 111, DriverApp.mCurrentDriver.employee_id);
    }

    /**
     * 获取当前司机的银行卡列表
     */
    private void getBankCardList() {
        if (DriverApp.mCurrentDriver == null) {
            return;
        }
        LoadDialog.show(mContext);
        MainBiz.getBankCardList(this, BankCardList.class, 112, DriverApp.mCurrentDriver.employee_id);
    }

    /**
     * 验证提现密码是否正确
     */
    private void checkSecurityPass(String pwd) {
        if (DriverApp.mCurrentDriver == null) {
            return;
        }
        LoadDialog.show(mContext);
        // Stored for the 113 success handler; only the MD5 hash of it is sent, here and again in
        // updateWithdrawInfo.
        this.pwd = pwd;
        int dId = DriverApp.mCurrentDriver.employee_id;
        MainBiz.checkSecurityPass(this, CheckSecurityPassBean.class, 113, dId + "", MD5Util.MD5(pwd));
    }

    /**
     * 开始扣款
     */
    private void updateWithdrawInfo(String pwd, String moneyNum) {
        if (DriverApp.mCurrentDriver == null) {
            return;
        }
        if (bankCardList == null) {
            return;
        }
        LoadDialog.show(mContext);
        int dId = DriverApp.mCurrentDriver.employee_id;
        String md5 = MD5Util.MD5(pwd);
        // The card is the one at mNum, that is, the pager page shown when the password check
        // succeeded.
        int cId = bankCardList.get(mNum).getId();
        MainBiz.updateWithdrawInfo(this, UpdateWithdrawInfoBean.class, 114, dId, md5, cId + "", moneyNum, "0");
    }

    /**
     * 获取提现服务费用
     */
    private void getServiceCharge(String moneyNum) {
        LoadDialog.show(mContext);
        MainBiz.getServiceCharge(this, ServiceChargeBean.class, 115, moneyNum);
    }

    /**
     * 设置是否可提现
     */
    public void isAbleWithdraw(AbleWithdrawBean bean) {
        if (bean == null) {
            return;
        }
        // With a day limit of 0, the second reminder omits a day count; otherwise it inserts
        // getDayLimit into the text.
        if (bean.getRes().getDayLimit() == 0) {
            txtRemind2.setText(TextUtils.concat("您可实时取出所有未提现收入。\n今日提现总额不能超过", bean.getRes().getDayMoney(), "元"));
        } else {
            txtRemind2.setText(TextUtils.concat("您可取出截止" + bean.getRes().getDayLimit(), "天前的所有未提现收入。\n 今日提现总额不能超过", bean.getRes().getDayMoney(), "元"));
        }
        // A "fail" code disables withdrawing and shows when it becomes possible; any other code
        // enables it and shows the per-transaction and daily limits.
        if ("fail".equals(bean.getCode())) {
            isAbleWithdraw = false;
            if (bean.getRes().getDayLimit() == 0) {
                txtRemind.setText(TextUtils.concat("抱歉，当前无法提现！ 您可在", bean.getRes().getTime(), "实时取出所有未提现收入"));
            } else {
                txtRemind.setText(TextUtils.concat("抱歉，当前无法提现！ 您可在", bean.getRes().getTime(), "取出截至", bean.getRes().getDayLimit() + "天 前的所有未提现收入"));
            }
        } else {
            isAbleWithdraw = true;
            txtRemind.setText(TextUtils.concat("提现费率为0.1%，最低1元，最高25元，单笔限额", bean.getRes().getSingleMoney(), "元，日总限额", bean.getRes().getDayMoney(), "元"));
        }
        // The button is touched only when cards exist, so a screen with no cards keeps it
        // disabled.
        if (bankCardList != null && bankCardList.size() > 0) {
            btnWithdrawDeposit.setEnabled(isAbleWithdraw);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The old dot is disabled using mNum before mNum is updated; doing it after the assignment
        // would disable the new dot instead.
        llDot.getChildAt(mNum).setEnabled(false);
        llDot.getChildAt(position).setEnabled(true);
        mNum = position;
        txtCardName.setText(bankCardList.get(position).getCard_owner());
        txtIdCardNum.setText(CommonUtils.exchange(bankCardList.get(position).getCd_card(), 4, 14));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onSuccess(int code, Object data) {
        switch (code) {
            case 112:
                LoadDialog.dismiss(mContext);
                BankCardList cardList = (BankCardList) data;
                // A non-empty list switches to the pager. Otherwise the list is cleared and the
                // add-card image is shown.
                if (cardList != null && cardList.res.size() > 0) {
                    visibleView(2);
                    viewPageSetData(cardList.res);
                    // Uses whatever allowance has arrived so far; a later 1054 event applies its
                    // own result.
                    btnWithdrawDeposit.setEnabled(isAbleWithdraw);
                } else {
                    bankCardList = null;
                    btnWithdrawDeposit.setEnabled(false);
                    visibleView(1);
                }
                break;
            case 111:
                LoadDialog.dismiss(mContext);
                //跳到日期选择
                ChooseMoneyForDateList chooseMoneyForDateList = (ChooseMoneyForDateList) data;
                // The date-choice screen opens only when there is at least one entry to choose
                // from.
                if (chooseMoneyForDateList != null && chooseMoneyForDateList.res.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("key", 61);
                    bundle.putSerializable("chooseList", chooseMoneyForDateList);
                    readyGo(LoginContainerActivity.class, bundle);
                }
                break;
            case 113:
                //密码验证成功，扣款
                LoadDialog.dismiss(mContext);
                // After a successful password check, the withdrawal is submitted and the popup
                // closes while 114 is pending.
                updateWithdrawInfo(pwd, chooseMoney + "");
                setBackgroundAlpha(1f, mContext);
                inputPwdPopuWindow.dismiss();
                break;
            case 114:
                LoadDialog.dismiss(mContext);
                UpdateWithdrawInfoBean bean = (UpdateWithdrawInfoBean) data;
                if (bean != null) {
                    gotoWdInfo(bean.id);
                }
                break;
            case 115:
                LoadDialog.dismiss(mContext);
                serviceChargeBean = (ServiceChargeBean) data;
                // The popup is shown only when cards are loaded; with none, the charge is stored
                // and nothing else happens.
                if (bankCardList != null && bankCardList.size() > 0) {
                    if (serviceChargeBean == null) {
                        tip("请先选择提现金额");
                        return;
                    }
                    showPwdPopu(chooseMoney, serviceChargeBean.serviceCharge);
                }
                break;
            case 116:
                LoadDialog.dismiss(mContext);
                isAbleWithdraw = true;
                txtRemind.setText("提现费率为0.1%，最低1元，最高25元");
                if (bankCardList != null && bankCardList.size() > 0) {
                    btnWithdrawDeposit.setEnabled(true);
                }
                break;
            case 117:
                LoadDialog.dismiss(mContext);
                getServiceCharge(chooseMoney + "");
                break;
        }
    }

    @Override
    public void onFail(int code, String msg) {
        LoadDialog.dismiss(mContext);
        if (code == 113) {
            // A message of the form "text-N" is split: for example, "X-3" shows the tip "X" and
            // passes "3" to setCanInputSize.
            if (msg.contains("-")) {
                inputPwdPopuWindow.setCanInputSize(msg.split("-")[1]);
                tip(msg.split("-")[0]);
            } else {
                tip(msg);
            }
        } else if (code == 117) {
            setBackgroundAlpha(0.5f, mContext);
            isSecurityPopupWindow.show(btnWithdrawDeposit);
        } else if (code == 116) {

        } else {
            tip(msg);
        }
    }

    @Override
    public void onError(int code, String msg) {
        // Errors only dismiss the loader and log the message; unlike onFail, they show no tip.
        LoadDialog.dismiss(mContext);
        TLog.e("withdraw", msg);
    }

    /**
     * 可见性切换
     */
    private void visibleView(int currentSate) {
        // State 1 shows the add-card image alone; state 2 shows the card pager and its dots.
        switch (currentSate) {
            case 1:
                ivAddCard.setVisibility(View.VISIBLE);
                vpCard.setVisibility(View.GONE);
                llDot.setVisibility(View.GONE);
                break;
            case 2:
                ivAddCard.setVisibility(View.GONE);
                vpCard.setVisibility(View.VISIBLE);
                llDot.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 获取银行卡列表后设置数据
     */
    private void viewPageSetData(List<BankCardBean> bankCardList) {
        BankCardAdapter adapter = new BankCardAdapter(mContext);
        this.bankCardList = bankCardList;
        // 新适配器从第一张卡开始显示
        mNum = 0;
        // The dots are rebuilt before dot 0 is enabled, because getData1 removes the old dots and
        // creates all new ones disabled.
        getData1(bankCardList);
        adapter.setList(this.bankCardList);
        adapter.setListener(new BankCardAdapter.VpCardClickListener() {
            @Override
            public void onClick(BankCardBean bean) {
                gotoCardInfo(bean);
            }
        });
        llDot.getChildAt(0).setEnabled(true);
        vpCard.setAdapter(adapter);
        vpCard.addOnPageChangeListener(this);
        txtCardName.setText(bankCardList.get(mNum).getCard_owner());
        txtIdCardNum.setText(CommonUtils.exchange(bankCardList.get(mNum).getCd_card(), 4, 14));
    }

    /**
     * Builds one disabled 15×15 px dot per card, with a 10 px left margin on every dot after the
     * first.
     */
    private void getData1(List<BankCardBean> list) {
        llDot.removeAllViews();
        for (BankCardBean bankCardBean : list) {
            View view = new View(mContext);
            view.setBackgroundResource(R.drawable.shap_dot);
            view.setEnabled(false);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(15, 15);

            // The check compares each card by reference against the first element of the list.
            if (bankCardBean != list.get(0)) {
                layoutParams.leftMargin = 10;
            }
            llDot.addView(view, layoutParams);
        }
    }

    /**
     * 跳转至银行卡详情
     */
    private void gotoCardInfo(BankCardBean bean) {
        Bundle bundle = new Bundle();
        bundle.putInt("key", 71);
        bundle.putSerializable("cardInfo", bean);
        // Request code 101 is matched in onActivityResult, which reloads the cards when the detail
        // screen returns RESULT_OK.
        readyGoForResult(LoginContainerActivity.class, 101, bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            getBankCardList();
        }
    }

    /**
     * 添加黑色半透明背景
     */
    public static void setBackgroundAlpha(float bgAlpha, Context context) {
        // The context must be an Activity, or the cast throws; callers pass mContext.
        Activity activity = (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        // FLAG_DIM_BEHIND is added on every call; the callers pass 0.5 when a popup opens and 1
        // when it closes.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 显示密码输入框
     */
    private void showPwdPopu(double wdAmount, String serviceCharge) {
        // A new popup is created each time; the field holds the latest one so that the 113
        // handlers in onSuccess and onFail reach it.
        inputPwdPopuWindow = new InputPwdPopuWindow(mContext, 1, "请输入提现密码");
        inputPwdPopuWindow.setListener(new InputPwdPopuWindow.InputPwdListener() {
            @Override
            public void dismissPop() {
                inputPwdPopuWindow.dismiss();
                setBackgroundAlpha(1f, mContext);
            }

            @Override
            public void inputComplete(String pwd) {
                // Each completed entry sends a new 113 check; a failure may limit further input
                // through setCanInputSize.
                checkSecurityPass(pwd);
            }
        });
        inputPwdPopuWindow.setWdAmount(wdAmount);
        inputPwdPopuWindow.setServiceCharge(serviceCharge);
        inputPwdPopuWindow.show(btnWithdrawDeposit);
        setBackgroundAlpha(0.5f, mContext);
    }

}
