/*
 * The owner and phone fields are prefilled from the current driver. Submit checks the fields,
 * shows the loading dialog and starts a chain of two requests told apart by their what codes: the
 * bank lookup, then, once a bank name comes back, the add. The dialog stays up across both calls.
 * It is dismissed when no bank is found, when the add succeeds, or on any fail or error from
 * either request.
 */
package com.driver.youe.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.base.BaseFragment;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.bean.BankCardInfo;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.widgets.LoadDialog;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.StringUtil;
import com.http_okhttp.bean.BaseBean;

/**
 * 添加银行卡（key 69）。先按卡号查所属银行（MainBiz.getBankAdress），再提交
 * MainBiz.updateBankCard；成功后关闭，CardListFragment 在 onResume 里重新拉取列表。
 */
public class CardAddFragment extends BaseFragment {
    /**
     * Request codes. onSuccess uses them to tell the bank lookup reply from the add reply.
     */
    private static final int BANK_ADDRESS = 111;
    private static final int ADD_CARD = 112;
    private EditText editOwner;
    private EditText editCardNo;
    private EditText editIdCard;
    private EditText editTel;
    private TextView txtBank;
    /**
     * Set only from the lookup reply. A null or empty value stops the chain before addCard.
     */
    private String bankName;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.s_fragment_card_add;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle(true, true, false, false, false, R.drawable.return_white, getString(R.string.s_card_add_title), -1, "", "");
        registerBack();
        editOwner = (EditText) getView().findViewById(R.id.s_card_owner);
        editCardNo = (EditText) getView().findViewById(R.id.s_card_no);
        editIdCard = (EditText) getView().findViewById(R.id.s_card_id_card);
        editTel = (EditText) getView().findViewById(R.id.s_card_tel);
        txtBank = (TextView) getView().findViewById(R.id.s_card_bank);
        if (DriverApp.mCurrentDriver != null) {
            editOwner.setText(DriverApp.mCurrentDriver.name);
            editTel.setText(DriverApp.mCurrentDriver.tel);
        }
        getView().findViewById(R.id.s_card_add_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // addCard reads the driver's employee_id, so nothing starts without a current driver.
        if (DriverApp.mCurrentDriver == null) return;
        // Owner, card number and ID number must all be non-blank after trimming. The phone is
        // checked separately by format, which also rejects an empty one.
        if (TextUtils.isEmpty(editOwner.getText().toString().trim())
                || TextUtils.isEmpty(editCardNo.getText().toString().trim())
                || TextUtils.isEmpty(editIdCard.getText().toString().trim())) {
            tip(getString(R.string.s_card_incomplete));
            return;
        }
        if (!StringUtil.isPhoneNumber(editTel.getText().toString().trim())) {
            tip(getString(R.string.phone_num_wrong));
            return;
        }
        hideInputKeyBroad();
        LoadDialog.show(getActivity());
        // The bank is looked up from the card number first; the card is added when it is known.
        MainBiz.getBankAdress(this, BankCardInfo.class, BANK_ADDRESS, editCardNo.getText().toString().trim());
    }

    /**
     * Called only from onSuccess after the bank is known. It reads the fields again at that
     * moment, trimmed the same way as in submit.
     */
    private void addCard() {
        MainBiz.updateBankCard(this, BaseBean.class, ADD_CARD, DriverApp.mCurrentDriver.employee_id,
                editCardNo.getText().toString().trim(), bankName, editOwner.getText().toString().trim(),
                editIdCard.getText().toString().trim(), editTel.getText().toString().trim());
    }

    @Override
    public void onSuccess(int what, Object obj) {
        super.onSuccess(what, obj);
        if (what == BANK_ADDRESS) {
            BankCardInfo info = (BankCardInfo) obj;
            // A null reply or an empty bank name closes the dialog and shows a tip; no card is
            // added.
            bankName = info == null ? null : info.bank;
            if (TextUtils.isEmpty(bankName)) {
                LoadDialog.dismiss(getActivity());
                tip(getString(R.string.s_card_no_bank));
                return;
            }
            txtBank.setText(bankName);
            addCard();
        } else if (what == ADD_CARD) {
            // The add succeeded, so the dialog opened in submit is closed here before the page
            // finishes.
            LoadDialog.dismiss(getActivity());
            tip(getString(R.string.s_card_added));
            getActivity().finish();
        }
    }

    @Override
    public void onFail(int what, String msg) {
        super.onFail(what, msg);
        // Covers a failure of either request, since both share the one dialog.
        LoadDialog.dismiss(getActivity());
        tip(msg);
    }

    @Override
    public void onError(int what, String error) {
        super.onError(what, error);
        // An error also closes the dialog, but unlike onFail it shows no tip here.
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
