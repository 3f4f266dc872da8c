/*
 * Dialog with two radio choices and a button that reports the choice to a listener as an int, then
 * closes. rb_pick_up reports 1 and rb_send_machine reports 2. Every constructor calls init, so the
 * content is built at construction time rather than in onCreate.
 */
package com.driver.youe.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.driver.youe.R;

public class TransferOrderTypeDialog extends Dialog {

    private SelectedTransferTypeListener listener;

    public void setListener(SelectedTransferTypeListener listener) {
        this.listener = listener;
    }

    public TransferOrderTypeDialog(Context context) {
        super(context);
        init(context);
    }

    public TransferOrderTypeDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected TransferOrderTypeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }


    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_order_type, null, false);
        setContentView(view);
        if (this.getWindow() != null){
            // A transparent window background lets the layout's own shape show. The call is
            // guarded because getWindow can return null.
            this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        RadioButton rbPickUp = view.findViewById(R.id.rb_pick_up);
        RadioButton rbSendMachine = view.findViewById(R.id.rb_send_machine);
        TextView btn = view.findViewById(R.id.transfer_type_dialog_btn);
        // Pick-up starts checked. If neither button ends up checked, the listener is skipped but
        // the dialog still closes.
        rbPickUp.setChecked(true);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rbPickUp.isChecked()) {
                    // listener has no null check, so setListener must be called before the button
                    // can be tapped.
                    listener.transferType(1);
                } else if (rbSendMachine.isChecked()) {
                    listener.transferType(2);
                }
                dismiss();
            }
        });
    }

    public interface SelectedTransferTypeListener {
        void transferType(int type);
    }
}
