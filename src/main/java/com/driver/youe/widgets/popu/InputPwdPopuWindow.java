/*
 * Builds a bottom password sheet whose layout depends on the type given to the constructor, and
 * relays events to an InputPwdListener. When SetPayForEdit reports its input complete, its content
 * goes to inputComplete; the close mark goes to dismissPop, or closes the popup directly when no
 * listener is set. After a rejected password the caller calls setCanInputSize, which shows the
 * tries left and empties the field for another attempt. The amount and charge setters only fill
 * text views.
 */
package com.driver.youe.widgets.popu;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.driver.youe.R;
import com.driver.youe.widgets.SecurityCodeView;
import com.driver.youe.widgets.SetPayForEdit;

import java.util.Locale;

/**
 * Asks for the six-digit withdrawal password. Type 0 shows only the title; the withdrawal types
 * (1 bank card, 2 Alipay or WeChat) also show the amount and the service charge. Six digits typed
 * are handed to the listener; the close mark asks the listener to dismiss.
 */
public class InputPwdPopuWindow extends PopupWindow {
    private Context mContext;
    private TextView txtAmount, txtCharge, txtRemind;
    private SetPayForEdit editPwd;
    private InputPwdListener listener;

    public InputPwdPopuWindow(Context context, int type, String title) {
        super(context);
        mContext = context;
        View view = View.inflate(context, R.layout.w_input_pwd, null);
        ((TextView) view.findViewById(R.id.w_pwd_title)).setText(title);
        // Type 0 hides the amount box; every other type shows it.
        view.findViewById(R.id.w_pwd_amount_box).setVisibility(type == 0 ? View.GONE : View.VISIBLE);
        txtAmount = (TextView) view.findViewById(R.id.w_pwd_amount);
        txtCharge = (TextView) view.findViewById(R.id.w_pwd_charge);
        txtRemind = (TextView) view.findViewById(R.id.w_pwd_remind);
        editPwd = (SetPayForEdit) view.findViewById(R.id.w_pwd_edit);
        editPwd.setInputCompleteListener(new SecurityCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                // With no listener set, a complete entry is ignored.
                if (listener != null) listener.inputComplete(editPwd.getEditContent());
            }

            @Override
            public void deleteContent(boolean deleteAll) {
            }
        });
        view.findViewById(R.id.w_pwd_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When a listener is set the popup does not close itself here; closing is left to
                // dismissPop.
                if (listener != null) {
                    listener.dismissPop();
                } else {
                    dismiss();
                }
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the password field can take the keyboard, and ADJUST_RESIZE below keeps the
        // sheet above it.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void setListener(InputPwdListener listener) {
        this.listener = listener;
    }

    public void setWdAmount(double amount) {
        // Two decimal places after a yuan sign, so 12.5 shows as "¥12.50"; Locale.CHINA fixes the
        // decimal point.
        txtAmount.setText(String.format(Locale.CHINA, "¥%.2f", amount));
    }

    public void setServiceCharge(String serviceCharge) {
        // A null charge is shown as "0".
        txtCharge.setText(mContext.getString(R.string.w_service_charge, serviceCharge == null ? "0" : serviceCharge));
    }

    /**
     * After a wrong password: says how many tries are left and empties the boxes.
     */
    public void setCanInputSize(String size) {
        txtRemind.setText(mContext.getString(R.string.w_pwd_tries_left, size));
        txtRemind.setVisibility(View.VISIBLE);
        // The boxes are emptied so the next six digits start a fresh attempt.
        editPwd.clearContent();
    }

    public void show(View view) {
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    public interface InputPwdListener {
        void dismissPop();

        void inputComplete(String pwd);
    }
}
