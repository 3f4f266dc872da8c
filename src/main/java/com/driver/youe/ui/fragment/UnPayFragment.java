/*
 * Shows one unpaid trip order. initViewsAndEvents reads the order id from the hosting activity's
 * intent extras and sends one request with request code 0. The reply comes back through onSuccess
 * or onFail. onSuccess fills the amount, the status text and the pick-up and drop-off addresses in
 * the layout. The event bus is not bound, and the visibility hooks do nothing.
 */
package com.driver.youe.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.base.BaseFragment;
import com.driver.youe.R;
import com.driver.youe.bean.PaOrderBean;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.utils.DriverUtils;
import com.github.cytetec.library.eventbus.EventCenter;

/**
 * 未支付订单（key 44，我的行程里待支付的订单）。按 "order_id" 取订单（MainBiz.getCkOrderInfo），
 * 显示金额、上下车地点和状态；已完成的订单由 OkPayFragment（key 45）显示。
 */
public class UnPayFragment extends BaseFragment {
    /**
     * Stays null when the activity has no extras or the extras lack "order_id"; the request is
     * still sent with that null.
     */
    private String order_id;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.s_fragment_un_pay;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle(true, true, false, false, false, R.drawable.return_white, getString(R.string.s_un_pay_title), -1, "", "");
        registerBack();
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) order_id = bundle.getString("order_id");
        // Asynchronous: the PaOrderBean result reaches onSuccess with what 0, an error reaches
        // onFail.
        MainBiz.getCkOrderInfo(this, PaOrderBean.class, 0, order_id);
    }

    @Override
    public void onSuccess(int what, Object obj) {
        super.onSuccess(what, obj);
        PaOrderBean bean = (PaOrderBean) obj;
        // A null result leaves the layout's default texts in place.
        if (bean == null) return;
        ((TextView) getView().findViewById(R.id.s_un_pay_money)).setText(getString(R.string.s_money_yuan, String.valueOf(bean.order_money)));
        ((TextView) getView().findViewById(R.id.s_un_pay_status)).setText(DriverUtils.newStatusTxt(bean.order_status));
        ((TextView) getView().findViewById(R.id.s_un_pay_up)).setText(bean.up_addr);
        ((TextView) getView().findViewById(R.id.s_un_pay_down)).setText(bean.down_addr);
    }

    @Override
    public void onFail(int what, String msg) {
        super.onFail(what, msg);
        // Messages that DriverUtils.isErrToken recognises get no tip here; every other failure
        // message is shown as a tip.
        if (DriverUtils.isErrToken(msg)) return;
        tip(msg);
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {
    }

    @Override
    protected boolean isBindEventBusHere() {
        // False, so the empty onEventComming never receives events.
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
