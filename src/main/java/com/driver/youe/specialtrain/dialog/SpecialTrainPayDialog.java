/*
 * Shows a payment summary dialog with the trip's start and end titles and the amount from a
 * SpecialTrainPayResult, plus one confirm view that closes it. onCreate inflates the layout and
 * binds the text views. show() fills them after super.show(), because Dialog runs onCreate during
 * its first show and the fields are null before then. A dialog built without a bean keeps the
 * layout's own text.
 */
package com.driver.youe.specialtrain.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.driver.youe.R;
import com.driver.youe.specialtrain.entity.SpecialTrainPayResult;

public class SpecialTrainPayDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private String number;
    private SpecialTrainPayResult bean;
    public TextView tv_money;
    public TextView tv_up;
    public TextView tv_down;

    public SpecialTrainPayDialog(Context context) {
        super(context, R.style.PayDialog);
    }

    public SpecialTrainPayDialog(Context context, int themeResId, String number) {
        super(context, themeResId);
        this.context = context;
        this.number = number;
    }

    public SpecialTrainPayDialog(Context context, SpecialTrainPayResult bean) {
        super(context, R.style.PayDialog);
        this.context = context;
        this.bean = bean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        setContentView(R.layout.dialog_dialog_special_pay);
        // Despite its local name, this binds R.id.tv_dialog_sure, the id that onClick dismisses
        // on.
        TextView tv_customer_srvice = (TextView) findViewById(R.id.tv_dialog_sure);
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_up = (TextView) findViewById(R.id.tv_up);
        tv_down = (TextView) findViewById(R.id.tv_down);
        tv_customer_srvice.setOnClickListener(this);
    }

    @Override
    public void show() {
        super.show();
        // setText must come after super.show(), or it would reach null views. For example, an
        // amount of 25 shows as ￥25.
        if (bean !=null){
            tv_up.setText(bean.getStartTitle());
            tv_down.setText(bean.getEndTitle());
            tv_money.setText("￥"+bean.getAmount());
        }

    }

    private void updatePayAnother() {}

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_sure:
                dismiss();
                break;

        }
    }
    /**
     * Looks up R.id.tv_customer_srvice again on each call instead of caching it.
     */
    public TextView getTextView(){
        return (TextView) findViewById(R.id.tv_customer_srvice);
    }


}
