/*
 * Shows the fee and details of a finished order. Setup sets a title with a customer-service action
 * and reads orderId and driverType from the host activity's intent. It then requests the order
 * from SpecialTrainBiz for type 2 or from MainBiz for type 1, both under code 0. onSuccess fills
 * the amount, status, last four phone digits and both addresses from the PaOrderBean. onClick
 * handles copying the order id, opening the service dialog, leaving, and leaving after posting
 * event 1051 on the default EventBus.
 */
package com.driver.youe.ui.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.base.BaseFragment;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.bean.PaOrderBean;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.specialtrain.biz.SpecialTrainBiz;
import com.driver.youe.utils.DriverUtils;
import com.driver.youe.widgets.dialog.CustomerPhoneDialog;
import com.github.cytetec.library.eventbus.EventCenter;

import org.greenrobot.eventbus.EventBus;

public class OrderOverFragment extends BaseFragment {

    TextView txtAmount;

    TextView txtStatus;

    TextView txtOrderId;

    TextView txtTel;

    TextView txtStartAddress;

    TextView txtStopAddr;
    View trans_view;
    private String orderId;

    /**
     * Set from the intent during setup. It decides both which request is sent and which money
     * field is displayed.
     */
    private int driverType;

    @Override
    protected View getLoadingTargetView() {
        return trans_view;
    }

    @Override
    public void onFirstUserVisible() {

    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    protected void initViewsAndEvents() {
        initTitle(false, true, false, false, true, R.drawable.return_white, "确认费用", -1, "", "联系客服");
        registerBack();
        // Without a host activity there is no intent, so setup stops before any request, after the
        // title is already set.
        if (getActivity() == null) return;
        Intent intent = getActivity().getIntent();
        orderId = intent.getStringExtra("orderId");
        int intentDriverType = intent.getIntExtra("driverType", 0);
        // A missing or zero extra falls back to the current driver's type, and to 0 when no driver
        // is set. An extra of 2 is used as is.
        if (intentDriverType == 0) {
            driverType = DriverApp.mCurrentDriver != null ? DriverApp.mCurrentDriver.driverType : 0;
        } else {
            driverType = intentDriverType;
        }
        getOrderInfo(orderId);
    }

    private void getOrderInfo(String orderId) {
        if (driverType == 2) {
            toggleShowLoading(true, getString(R.string.ing_working));
            int employeeId = DriverApp.mCurrentDriver.employee_id;
            SpecialTrainBiz.getCkOrderInfo(this, PaOrderBean.class, 0, null, employeeId + "", orderId);
        } else if (driverType == 1) {
            toggleShowLoading(true, getString(R.string.ing_working));
            MainBiz.getCkOrderInfo(this, PaOrderBean.class, 0, orderId);
        } else {
            // Other types send no request and only show a tip, so loading is never switched on.
            tip("当前司机类型不是城际或市内司机");
        }
    }

    @Override
    public void onSuccess(int result, Object object) {
        super.onSuccess(result, object);
        if (result == 0) {
            toggleShowLoading(false, getString(R.string.ing_working));

            PaOrderBean orderBean = (PaOrderBean) object;
            if (orderBean == null) return;

            // Status "6" shows the awaiting-payment text. Every other code gets its text from
            // DriverUtils.newStatusTxt.
            txtStatus.setText(orderBean.order_status.equals("6") ? "待支付" :
                    DriverUtils.newStatusTxt(orderBean.order_status));
            // Type 2 shows amount and type 1 shows driver_money, so the same view carries a
            // different field per type.
            if (driverType == 2) {
                txtAmount.setText("" + orderBean.amount);
            } else if (driverType == 1) {
                txtAmount.setText("" + orderBean.driver_money);
            }
            // The shown id comes from the intent, not from the reply.
            txtOrderId.setText(orderId);

//            仅显示号码后四位
            StringBuffer buffer = new StringBuffer();
            // others_tel wins over passenger_tel, and only numbers longer than 4 characters are
            // cut. For example, "12345678" shows "5678", while a 4-character number leaves txtTel
            // unchanged.
            if (!TextUtils.isEmpty(orderBean.others_tel) && orderBean.others_tel.length() > 4) {
                buffer.append(
                        orderBean.others_tel.substring(orderBean.others_tel.length() - 4));
                txtTel.setText(buffer);
            } else if (!TextUtils.isEmpty(orderBean.passenger_tel) && orderBean.passenger_tel.length() > 4) {
                buffer.append(orderBean.passenger_tel.substring(orderBean.passenger_tel.length() - 4));
                txtTel.setText(buffer);
            }

            txtStartAddress.setText(orderBean.up_addr);
            txtStopAddr.setText(orderBean.down_addr);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_over_fragment;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {

    }

    @Override
    public void onFail(int result, String error) {
        super.onFail(result, error);
        toggleShowLoading(false, getString(R.string.ing_working));
        // A failure shows the returned message, whereas onError below only clears loading.
        tip(error);
    }

    @Override
    public void onError(int result, String error) {
        super.onError(result, error);
        toggleShowLoading(false, getString(R.string.ing_working));
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_copy:
                copy(orderId);
                break;

            case R.id.right_tv:
                // The dialog reads driverService from DriverApp.systemInfoBean, so that bean must
                // be loaded before the action is tapped.
                new CustomerPhoneDialog(getActivity(), R.style.CustomerPhoneDialog, DriverApp.systemInfoBean.driverService).show();
                break;

            case R.id.btn_cancel:
                if (getActivity() != null) getActivity().finish();
                break;

            case R.id.btn_go_on:
                // The event goes out before the activity finishes, so subscribers receive code
                // 1051 as this screen closes.
                EventBus.getDefault().post(new EventCenter<String>(1051));
                if (getActivity() != null) getActivity().finish();
                break;
        }
    }

    /**
     * Puts the given text on the clipboard and confirms with a tip. It does nothing when there is
     * no host activity.
     */
    private void copy(String copy) {
        if (getActivity() == null) return;
        ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setText(copy);
        tip("复制成功");
    }
}
