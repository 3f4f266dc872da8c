/*
 * Shows a titleless message dialog with confirm and cancel buttons built from lib_dialog_custom.
 * Both shorter constructors pass null texts to the full one, so the layout's default button texts
 * stay. Clicks go straight to the given listeners; the dialog never dismisses itself, so listeners
 * must call dismiss.
 */
package com.github.cytetec.library.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.github.cytetec.library.R;

/**
 * A message with a confirm and a cancel button. Without texts the buttons read "确定" and
 * "取消"; setIsingle(true) leaves only the confirm button.
 */
public class CustomDialog extends Dialog {

    private TextView mTxtMessage;
    private TextView mTxtConfirm;
    private View mCancelPart;

    public CustomDialog(Context context, String message, View.OnClickListener confirmListener,
                        View.OnClickListener cancelListener) {
        // Null confirm and cancel texts keep both layout defaults.
        this(context, message, null, confirmListener, null, cancelListener);
    }

    public CustomDialog(Context context, String message, View.OnClickListener confirmListener,
                        String confirmText, View.OnClickListener cancelListener) {
        this(context, message, confirmText, confirmListener, null, cancelListener);
    }

    public CustomDialog(Context context, String message, String confirmText, View.OnClickListener confirmListener,
                        String cancelText, View.OnClickListener cancelListener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lib_dialog_custom);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mTxtMessage = (TextView) findViewById(R.id.lib_dialog_message);
        mTxtConfirm = (TextView) findViewById(R.id.lib_dialog_confirm);
        TextView txtCancel = (TextView) findViewById(R.id.lib_dialog_cancel);
        // setIsingle toggles this container, not the cancel text view itself.
        mCancelPart = findViewById(R.id.lib_dialog_cancel_part);
        mTxtMessage.setText(message);
        // An empty or null text leaves the layout's own wording on the button.
        if (!TextUtils.isEmpty(confirmText)) mTxtConfirm.setText(confirmText);
        if (!TextUtils.isEmpty(cancelText)) txtCancel.setText(cancelText);
        // A null listener leaves the button with no action, so the dialog stays open.
        mTxtConfirm.setOnClickListener(confirmListener);
        txtCancel.setOnClickListener(cancelListener);
    }

    /** true shows the confirm button alone */
    public void setIsingle(boolean isSingle) {
        mCancelPart.setVisibility(isSingle ? View.GONE : View.VISIBLE);
    }

    /** true gives the message more room around it, for a longer text */
    public void setPadding(boolean isPadding) {
        // The dp value is scaled by screen density: at a density of 2.0, true gives 60 px and
        // false 40 px on every side.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, isPadding ? 30 : 20,
                getContext().getResources().getDisplayMetrics());
        mTxtMessage.setPadding(padding, padding, padding, padding);
    }
}
