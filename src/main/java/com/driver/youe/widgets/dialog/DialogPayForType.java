/*
 * Lets the user pick one of two payment options, shown as two mutually exclusive selectable text
 * views, and reports the choice through PayForTypeListener. Every constructor inflates the layout
 * in init, which attaches one shared click listener to both options, the close icon and the
 * confirm button, and preselects the first option. The shared listener switches the selected
 * flags. On confirm it reads them, sends 1 or 0 to the listener and dismisses. setListener must be
 * called before confirm is pressed.
 */
package com.driver.youe.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.driver.youe.R;
import com.driver.youe.utils.ToastUtil;

/**
 * 支付类型的选择对话框
 */
public class DialogPayForType extends Dialog {

    /**
     * Kept as fields so the shared click listener can read and change their selected state after
     * init has returned.
     */
    private TextView txtWeChat;
    private TextView txtAliPay;


    private PayForTypeListener payForTypeListener;
    /**
     * Used only for the toast shown when confirm is pressed with neither option selected.
     */
    private Context context;

    public void setListener(PayForTypeListener l){
        this.payForTypeListener = l;
    }

    public DialogPayForType(Context context) {
        this(context,0);
        this.context = context;
    }

    public DialogPayForType(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        init(context);

    }

    protected DialogPayForType(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        init(context);
    }

    private void init(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pay_type,null,false);
        setContentView(view);
        TextView txtWeChat = view.findViewById(R.id.txt_choose_weChat);
        TextView txtAliPay = view.findViewById(R.id.txt_choose_alipay);
        ImageView ivClose = view.findViewById(R.id.iv_pay_type_close);
        TextView txtSure = view.findViewById(R.id.txt_pay_type_sure);
        this.txtWeChat = txtWeChat;
        this.txtAliPay = txtAliPay;

        txtWeChat.setOnClickListener(listener);
        txtAliPay.setOnClickListener(listener);
        ivClose.setOnClickListener(listener);
        txtSure.setOnClickListener(listener);

        // Preselecting this option means confirm sends 0 if the user taps nothing else. Each
        // option click clears the other, so exactly one stays selected.
        txtWeChat.setSelected(true);
    }

    /**
     * A single listener serves all four views and tells them apart by view id. Any other id falls
     * through the switch without effect.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.txt_choose_weChat:
                    txtWeChat.setSelected(true);
                    txtAliPay.setSelected(false);
                    break;
                case R.id.txt_choose_alipay:
                    txtWeChat.setSelected(false);
                    txtAliPay.setSelected(true);
                    break;
                case R.id.iv_pay_type_close:
                    dismiss();
                    break;
                case R.id.txt_pay_type_sure:
                    if (!txtWeChat.isSelected() && !txtAliPay.isSelected()) {
                        ToastUtil.show(context,"请选择其中一种支付方式");
                    } else {
                        // The second option is checked first, so if both were ever selected the
                        // result would be 1. The listener is called before dismiss, so it runs
                        // while the dialog is still showing.
                        if (txtAliPay.isSelected()){
                            //阿里支付
                            payForTypeListener.payForType(1);
                        } else if (txtWeChat.isSelected()){
                            //微信支付
                            payForTypeListener.payForType(0);
                        }
                        dismiss();
                    }
                    break;
            }
        }
    };

    public interface PayForTypeListener{
        /**
         * 支付接口
         * @param which 0为微信支付，1为支付宝支付
         */
        void payForType(int which);
    }
}
