/*
 * Shows the outcome of one withdrawal request. On view setup it reads an id from the host
 * activity's intent, shows a loading dialog and requests the withdrawal info with request code
 * 111. onSuccess then fills the status, account, amount and daily-detail views from the returned
 * bean, while onFail and onError close the dialog and report the message. The package-private view
 * fields are assigned by WithdrawDepositResultFragment$$ViewBinder, which also routes taps on
 * rl_detailed to onClick.
 */
package com.driver.youe.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.BaseFragment;
import com.base.ViewHolder;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.bean.WithdrawInfoBean;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.utils.ToastUtil;
import com.driver.youe.widgets.LoadDialog;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.CommonUtils;
import com.github.cytetec.library.utils.TLog;
import com.http_okhttp.ARequestCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WithdrawDepositResultFragment extends BaseFragment implements ARequestCallback {

    /**
     * Stays 0 when the intent has no extras or no "id" key, and 0 is still sent, as "0".
     */
    private int id;
    TextView txtStartTime;
    TextView txtStatus;
    TextView txtReason;
    TextView txtAccount;
    TextView txtMoney;
    LinearLayout llDetailed;
    LinearLayout llIntoAccountAmount;
    RecyclerView rlWithdrawDeposit;
    TextView txtServiceCharge;
    TextView txtIntoAccountAmount;

    @Override
    protected void initViewsAndEvents() {
        /*1. 初始化头部*/
        initTitle(true, true, false, false, false, R.drawable.return_white, "提现结果", -1, "", "");
        registerBack();
        /*2. 获取参数*/
        Bundle bundle = getActivity().getIntent().getExtras();
        // The id is read from the activity's intent, not from fragment arguments.
        if (bundle != null) {
            id = bundle.getInt("id", 0);
        }
        getData(id + "");   // 获取提现信息
    }

    private void getData(String id) {
        // With no current driver nothing is requested and no dialog is shown, so the views stay
        // empty.
        if (DriverApp.mCurrentDriver == null) return;
        LoadDialog.show(mContext);
        // The reply arrives through this fragment's ARequestCallback methods, and onSuccess only
        // acts on code 111.
        MainBiz.getWithdrawInfo(this, WithdrawInfoBean.class, 111, id);
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_withdraw_deposit_result;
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
        return false;
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // Other codes are ignored here and, unlike in onFail and onError, leave the loading dialog
        // open.
        if (requestCode == 111) {
            LoadDialog.dismiss(mContext);
            WithdrawInfoBean info = (WithdrawInfoBean) result;
            // 申请时间
            txtStartTime.setText(info.time + "提交，等待银行处理");
            // 状态，审核和失败原因
            setDataForStatus(info);
            // 提现账户
            String nickName = "";
            if (!CommonUtils.isEmpty(info.nickName)) {
                nickName = "(" + info.nickName + ")";
            }
            // The nickname is appended only for non-zero types, because + binds to the
            // parenthesised label. Type 0 shows the bank card alone, type 1 the WeChat label, and
            // any other type the Alipay label; e.g. type 1 with nickname "abc" shows the label
            // followed by "(abc)".
            String account = info.withdrawal_type == 0 ? info.bankCard : (info.withdrawal_type == 1 ? "微信" : "支付宝") + nickName;
            txtAccount.setText(account);
            // 提现金额
            txtMoney.setText("￥" + info.money + "元");
            // 每日明细列表
            setDetailList(info);
            // 失败隐藏掉到账金额、手续费的显示
            if (info.status == 3) {
                // Status 3 is the failure case in setDataForStatus, and the fee and
                // received-amount texts are left unset because their rows are hidden.
                llDetailed.setVisibility(View.GONE);
                llIntoAccountAmount.setVisibility(View.GONE);
            } else {
                // 手续费
                txtServiceCharge.setText("￥" + info.service_charge + "元");
                // 到账金额
                txtIntoAccountAmount.setText("￥" + info.actual_withdrawal_amount + "元");
            }
        }
    }

    @Override
    public void onFail(int requestCode, String error) {
        // Runs for any request code; the message is shown to the user, whereas onError only logs
        // it.
        LoadDialog.dismiss(mContext);
        ToastUtil.show(mContext, error);
    }

    @Override
    public void onError(int requestCode, String errMsg) {
        LoadDialog.dismiss(mContext);
        TLog.e("wdResult", errMsg);
    }

    // 明细列表，每项格式为 "日期:金额"，多项以 ";" 分隔
    private void setDetailList(WithdrawInfoBean info) {
        // The adapter captures this list, so the row count is fixed for each call. Only entries
        // containing ':' are kept; e.g. "d1:5;d2;d3:7" keeps "d1:5" and "d3:7", giving two rows.
        final List<String> list = new ArrayList<>();
        if (info != null && !TextUtils.isEmpty(info.withdrawal_days_detail)) {
            if (info.withdrawal_days_detail.contains(";")) {
                for (String entry : Arrays.asList(info.withdrawal_days_detail.split(";"))) {
                    if (entry.contains(":")) {
                        list.add(entry);
                    }
                }
            } else if (info.withdrawal_days_detail.contains(":")) {
                // Without ';' the whole value becomes one row, and only if it contains ':'.
                list.add(info.withdrawal_days_detail);
            }
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rlWithdrawDeposit.setLayoutManager(layoutManager);
        rlWithdrawDeposit.setAdapter(new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return ViewHolder.create(mContext, R.layout.item_withdraw_info, parent);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                TextView date = holder.itemView.findViewById(R.id.item_withdraw_info_date);
                TextView amount = holder.itemView.findViewById(R.id.item_withdraw_info_amount);
                String item = list.get(position);
                // The -1 limit keeps trailing empty fields, so "d1:" still has index 1 and shows
                // an empty amount instead of throwing. For "d1:5:x" only "5" is shown.
                date.setText(item.split(":", -1)[0]);
                amount.setText("￥" + item.split(":", -1)[1]);
            }

            @Override
            public int getItemCount() {
                return list.size();
            }
        });
    }

    // 状态相关页面处理
    private void setDataForStatus(WithdrawInfoBean info) {
        // A status outside 0 to 3 matches no case and leaves both texts as laid out.
        switch (info.status) {
            case 0:
                txtStatus.setText("审核中");
                txtReason.setText("平台审核中");
                break;
            case 1:
                txtStatus.setText("提现中");
                txtReason.setText("银行汇款中");
                break;
            case 2:
                txtStatus.setText("提现成功");
                txtReason.setText(info.pay_success_time + "到账");
                break;
            case 3:
                txtStatus.setText("提现失败");
                txtReason.setText(!TextUtils.isEmpty(info.remark) ? info.remark : "资金已退回到您的余额账户中，您可再次发起提现");
                break;
        }
    }

    /**
     * Called from the view binder's listener; any other view id does nothing.
     */
    public void onClick(View view) {
        /*显示提现费率说明*/
        if (view.getId() == R.id.rl_detailed) {
            ToastUtil.show(mContext, "提现费率为0.1%，最低1元，最高25元");
        }
    }
}
