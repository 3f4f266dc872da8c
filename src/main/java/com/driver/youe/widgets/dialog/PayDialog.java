/*
 * Confirms paying a passenger's order on the passenger's behalf. It shows the bean's up_addr,
 * down_addr and order_money, and on confirm sends the order id to the server through
 * MainBiz.updatePayAnother. Views are looked up in onCreate, which Dialog runs during the first
 * show, so show fills them only after super.show returns. On a successful reply the callback hides
 * the loading dialog, speaks a confirmation, posts an EventCenter event with code 1016 carrying
 * the order id, and cancels the dialog. Confirm needs the PassengerBean constructor, because both
 * the request and the callback read bean and context.
 */
package com.driver.youe.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.driver.youe.R;
import com.driver.youe.bean.PassengerBean;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.listener.MyCallBack;
import com.driver.youe.utils.TTSUtil;
import com.driver.youe.widgets.LoadDialog;
import com.github.cytetec.library.eventbus.EventCenter;
import com.http_okhttp.bean.BaseBean;

import org.greenrobot.eventbus.EventBus;

public class PayDialog extends Dialog implements View.OnClickListener {

    private PassengerBean bean;
    /**
     * Public so callers can change their text after show. They stay null until onCreate has run.
     */
    public TextView tv_money, tv_up, tv_down;
    private TextView tv_content;
    private String number;
    private Context context;

    public PayDialog(Context context) {
        super(context, R.style.PayDialog);
    }


    public PayDialog(Context context, int themeResId, String number) {
        super(context, themeResId);
        this.context = context;
        this.number = number;
    }

    public PayDialog(Context context, PassengerBean bean) {
        super(context, R.style.PayDialog);
        this.context = context;
        this.bean = bean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_dialog_pay);
        TextView tvDialogSure = (TextView) findViewById(R.id.tv_dialog_sure);
        TextView tvDialogCancle = (TextView) findViewById(R.id.tv_dialog_cancle);
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_up = (TextView) findViewById(R.id.tv_up);
        tv_down = (TextView) findViewById(R.id.tv_down);
        tv_content = (TextView) findViewById(R.id.tv_customer_srvice);

        tvDialogSure.setOnClickListener(this);
        tvDialogCancle.setOnClickListener(this);
    }

    @Override
    public void show() {
        super.show();
        // The text views exist only after super.show has triggered onCreate. A dialog without a
        // bean keeps the layout's own texts. For an order_money of 25.5 the amount reads ￥25.5.
        if (bean != null) {
            tv_up.setText(bean.up_addr);
            tv_down.setText(bean.down_addr);
            tv_money.setText("￥" + bean.order_money);

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_sure:
                // The dialog is dismissed before the request is sent, so while waiting the loading
                // dialog is the only visible feedback.
                dismiss();
                updatePayAnother();
                break;
            case R.id.tv_dialog_cancle:
                dismiss();
                break;
        }
    }

    private void updatePayAnother() {
        LoadDialog.show(context);
        MyCallBack callBack = new MyCallBack(context) {
            @Override
            public void onSuccess(int code, Object object) {
                super.onSuccess(code, object);
                LoadDialog.dismiss(PayDialog.this.context);
                TTSUtil.getInstance().speech("您帮" + bean.nickname + "代付款成功");
                EventBus.getDefault().post(new EventCenter<Integer>(1016, bean.passenger_order_id));
                // Calling cancel after the earlier dismiss also delivers any cancel listener set
                // on this dialog.
                PayDialog.this.cancel();
            }
        };

        int passenger_order_id = bean.passenger_order_id;
        // The order id goes out as a decimal string, so 123 is sent as "123".
        MainBiz.updatePayAnother(callBack, BaseBean.class, 0, passenger_order_id + "");
    }

    /**
     * Looks up the customer-service view again by id; once onCreate has run, this is the same view
     * that tv_content holds.
     */
    public TextView getTextView() {
        return (TextView) findViewById(R.id.tv_customer_srvice);
    }

}
