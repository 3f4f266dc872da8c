/*
 * Lets the current driver choose and save a withdrawal account of type 0, 1 or 2, then passes the
 * chosen account on. initViewsAndEvents requests the saved payment modes, and onSuccess fills each
 * type's inputs and remembers the saved account numbers. Tapping one of the three choice images
 * makes a single layout visible, and the title's right_tv runs getInputData, which reads the
 * inputs of the visible layout. An account that differs from the saved one is first sent to the
 * server by updateWithdrawAccount; toApplyTixian then posts the account on EventBus and finishes
 * the host activity.
 */
package com.driver.youe.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.base.BaseFragment;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.bean.PayMentModeBeanList;
import com.driver.youe.bean.PaymentModeBean;
import com.driver.youe.bean.WalletIndexBean;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.listener.MyCallBack;
import com.driver.youe.widgets.LoadDialog;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.CommonUtils;
import com.github.cytetec.library.utils.NetWorkUtil;
import com.github.cytetec.library.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class TiXianCountFragment extends BaseFragment {

    /**
     * These values match the mode strings "0", "1" and "2" read in onSuccess, and they are sent to
     * the server as the account type.
     */
    public static final int TIXIAN_TYPE_ZFB = 0;
    public static final int TIXIAN_TYPE_WEIXIN = 1;
    public static final int TIXIAN_TYPE_YINLIAN = 2;

    View view;

    ImageView img_choose;
    ImageView img_choose2;
    ImageView img_choose3;

    EditText edt_alipay;
    EditText txzh_et_alipayName;

    EditText txzh_et_wechat;
    EditText txzh_et_wechatName;

    EditText txzh_et_yinhang;

    EditText txzh_et_yinhangName;

    LinearLayout txzh_layout_zhifubao;
    LinearLayout txzh_layout_wechat;
    LinearLayout txzh_layout_yinhang;

    EditText editkaiHuHang;

    /**
     * Account numbers loaded from the server for each type, or null when none was loaded;
     * getInputData compares the typed account against them.
     */
    private String zhifubao;
    private String yinlian;
    private String weixin;

    /**
     * Returns the view bound to R.id.view, which BaseFragment takes as the target of its loading
     * and error toggles.
     */
    @Override
    protected View getLoadingTargetView() {
        return view;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle(true, true, false, false, true, R.drawable.return_white, "设置提现账户", -1, "", "完成");
        registerBack();
        // Passes the opening-bank field through CommonUtils' Chinese input filter, which governs
        // what may be typed there.
        CommonUtils.setChineseInputFilter(editkaiHuHang);
        getAllPaysInfo();
    }

    /**
     * With no network it shows the network error and returns without making a request. Otherwise
     * it shows loading and asks MainBiz for the driver's payment modes with method code 0, and the
     * result comes back to onSuccess, onError or onFail.
     */
    private void getAllPaysInfo() {
        if (!NetWorkUtil.isNetWorkOK(getActivity())) {
            toggleNetworkError(true, null);
            return;
        }
        toggleShowLoading(true, getString(R.string.ing_working));
        int driverId = DriverApp.mCurrentDriver.employee_id;
        MainBiz.getPayModeInfo(this, PayMentModeBeanList.class, 0, driverId + "");
    }

    @Override
    public void onSuccess(int method, Object result) {
        super.onSuccess(method, result);
        toggleShowLoading(false, getString(R.string.ing_working));
        // Each entry's mode decides which inputs it fills. If several entries share a mode, the
        // later one overwrites the earlier text and saved number, and entries with any other mode
        // are ignored.
        PayMentModeBeanList list = (PayMentModeBeanList) result;
        for (int i = 0; i < list.res.size(); i++) {
            PaymentModeBean mode = list.res.get(i);
            if (mode.mode.equals("0")) {
                edt_alipay.setText(mode.thirdNo + "");
                txzh_et_alipayName.setText(mode.card_name);
                zhifubao = mode.thirdNo + "";
            }
            if (mode.mode.equals("1")) {
                txzh_et_wechat.setText(mode.thirdNo + "");
                txzh_et_wechatName.setText(mode.card_name);
                weixin = mode.thirdNo;
            }
            if (mode.mode.equals("2")) {
                txzh_et_yinhang.setText(mode.thirdNo + "");
                txzh_et_yinhangName.setText(mode.card_name);
                // opening_bank may be null, in which case an empty string is shown.
                editkaiHuHang.setText(mode.opening_bank == null ? "" : mode.opening_bank);
                yinlian = mode.thirdNo;
            }
        }
    }

    /**
     * The failure paths only hide loading; the fields stay empty and the saved numbers stay null,
     * so any account typed later counts as changed.
     */
    @Override
    public void onError(int method, String msg) {
        super.onError(method, msg);
        toggleShowLoading(false, getString(R.string.ing_working));
    }

    @Override
    public void onFail(int method, String msg) {
        super.onFail(method, msg);
        toggleShowLoading(false, getString(R.string.ing_working));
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
    public void onEventComming(EventCenter eventCenter) {
    }

    /**
     * This fragment only posts on EventBus, in toApplyTixian, and does not subscribe, so
     * onEventComming stays empty.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_tixianzhanghu;
    }

    /**
     * Each choice image shows the check drawable on itself and the unchecked drawable on the other
     * two, and makes only its own layout visible. After any of these three taps, exactly one
     * account type is active.
     */
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.img_choose:
                img_choose.setImageResource(R.drawable.gou_app);
                img_choose2.setImageResource(R.drawable.no_gou_app);
                img_choose3.setImageResource(R.drawable.no_gou_app);

                txzh_layout_zhifubao.setVisibility(View.VISIBLE);
                txzh_layout_wechat.setVisibility(View.GONE);
                txzh_layout_yinhang.setVisibility(View.GONE);
                break;
            case R.id.img_choose2:
                img_choose.setImageResource(R.drawable.no_gou_app);
                img_choose2.setImageResource(R.drawable.gou_app);
                img_choose3.setImageResource(R.drawable.no_gou_app);

                txzh_layout_zhifubao.setVisibility(View.GONE);
                txzh_layout_wechat.setVisibility(View.VISIBLE);
                txzh_layout_yinhang.setVisibility(View.GONE);
                break;
            case R.id.img_choose3:
                img_choose.setImageResource(R.drawable.no_gou_app);
                img_choose2.setImageResource(R.drawable.no_gou_app);
                img_choose3.setImageResource(R.drawable.gou_app);

                txzh_layout_zhifubao.setVisibility(View.GONE);
                txzh_layout_wechat.setVisibility(View.GONE);
                txzh_layout_yinhang.setVisibility(View.VISIBLE);
                break;
            case R.id.right_tv:
                getInputData();
                break;
        }
    }

    /**
     * The type comes from whichever layout is visible, checked in the order 0, 1, 2. For example,
     * after a tap on img_choose2 only txzh_layout_wechat is VISIBLE, so type becomes 1 and the
     * wechat inputs are read. If no layout is visible, a toast asks for a choice.
     */
    private void getInputData() {
        String account;
        String name;
        int type;    // 0-支付宝    1-微信      2-银行卡

        int flag_zhifubao = txzh_layout_zhifubao.getVisibility();
        int flag_wechat = txzh_layout_wechat.getVisibility();
        int flag_yinhang = txzh_layout_yinhang.getVisibility();

        if (flag_zhifubao == View.VISIBLE) {

            account = edt_alipay.getText().toString();
            name = txzh_et_alipayName.getText().toString();
            type = TIXIAN_TYPE_ZFB;
        } else if (flag_wechat == View.VISIBLE) {

            account = txzh_et_wechat.getText().toString();
            name = txzh_et_wechatName.getText().toString();
            type = TIXIAN_TYPE_WEIXIN;
        } else if (flag_yinhang == View.VISIBLE) {
            account = txzh_et_yinhang.getText().toString();
            name = txzh_et_yinhangName.getText().toString();
            type = TIXIAN_TYPE_YINLIAN;
        } else {
            ToastUtils.toast(getContext(), "请选择提现账户");
            return;
        }
        // Account and name must both be non-empty; they are not trimmed, so a value of only spaces
        // passes.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(name)) {
            ToastUtils.toast(getContext(), "请输入完整账户和姓名！");
            return;
        }
        // For types 0 and 1, an account equal to the number loaded earlier skips the server update
        // and goes straight to toApplyTixian. A changed account, or one for which no number was
        // loaded, is saved first.
        if (type == TIXIAN_TYPE_ZFB) {
            if (zhifubao != null && account.equals(zhifubao)) {
                toApplyTixian(type, account, name);
            } else {
                updateWithdrawAccount(type, account, name);
            }
        } else if (type == TIXIAN_TYPE_WEIXIN) {
            if (weixin != null && account.equals(weixin)) {
                toApplyTixian(type, account, name);
            } else {
                updateWithdrawAccount(type, account, name);
            }
        } else {
            if (yinlian != null && account.equals(yinlian)) {
                updateWithdrawAccount(type, account, name);
            } else {
                updateWithdrawAccount(type, account, name);
            }
        }
    }

    /**
     * Shows LoadDialog and saves the account for the current driver. Both callbacks dismiss the
     * dialog, but only a success continues to toApplyTixian, so after a failed save the user stays
     * on this screen and can retry.
     */
    private void updateWithdrawAccount(final int tixianType, final String zhanghu, final String zhanghuming) {
        LoadDialog.show(getActivity());
        // Only type 2 sends the trimmed opening-bank text; the other types pass null for that
        // argument.
        if (tixianType != 2) {
            MyCallBack myCallBack = new MyCallBack(getActivity()) {
                @Override
                public void onSuccess(int method, Object result) {
                    super.onSuccess(method, result);
                    LoadDialog.dismiss(TiXianCountFragment.this.getActivity());
                    toApplyTixian(tixianType, zhanghu, zhanghuming);
                }

                @Override
                public void onFail(int method, String msg) {
                    super.onFail(method, msg);
                    LoadDialog.dismiss(TiXianCountFragment.this.getActivity());
                }
            };
            String driverId = DriverApp.mCurrentDriver.employee_id + "";
            MainBiz.updateWithdrawAccount(myCallBack, WalletIndexBean.class, 0, driverId, tixianType + "", zhanghu, zhanghuming, null);
        } else {
            MyCallBack myCallBack = new MyCallBack(getActivity()) {
                @Override
                public void onSuccess(int method, Object result) {
                    super.onSuccess(method, result);
                    LoadDialog.dismiss(TiXianCountFragment.this.getActivity());
                    toApplyTixian(tixianType, zhanghu, zhanghuming);
                }

                @Override
                public void onFail(int method, String msg) {
                    super.onFail(method, msg);
                    LoadDialog.dismiss(TiXianCountFragment.this.getActivity());
                }
            };
            String driverId = DriverApp.mCurrentDriver.employee_id + "";
            MainBiz.updateWithdrawAccount(myCallBack, WalletIndexBean.class, 0, driverId, tixianType + "", zhanghu, zhanghuming, editkaiHuHang.getText().toString().trim());
        }
    }

    /**
     * Packs type, account, name and the trimmed opening-bank text into a Bundle, posts it with
     * event code 0x001, then finishes the host activity. A screen that needs the account must
     * already be registered on the default EventBus to receive it. The opening bank is included
     * for every type, even when it is empty.
     */
    private void toApplyTixian(int type, String account, String name) {

        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("account", account);
        bundle.putString("name", name);
        bundle.putString("openingBank", editkaiHuHang.getText().toString().trim());
        EventBus.getDefault().post(new EventCenter(0x001, bundle));
        getActivity().finish();
    }

}
