/*
 * A variant of the privacy prompt with no linked text. It shows the dialog_privacy2 layout at 65%
 * of the screen width with the same window animation, and attaches its two buttons to handlers
 * from the caller. As in the linked-text version, a null first handler becomes a plain dismiss.
 * Back and outside touches do not close the dialog, so a button handler has to dismiss it.
 */
package com.driver.youe.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.driver.youe.R;

public class PrivacyDialog2 extends Dialog {

    private View.OnClickListener onClick2;
    private View.OnClickListener onClick1;
    private Context context;

    public PrivacyDialog2(Context context, View.OnClickListener onClick2, View.OnClickListener onClick1) {
        this(context, R.style.CustomDialog2, onClick2, onClick1);
    }

    /**
     * context is kept because onCreate needs the display metrics to size the window.
     */
    public PrivacyDialog2(Context context, int themeResId, View.OnClickListener onClick2, View.OnClickListener onClick1) {
        super(context, themeResId);
        this.onClick2 = onClick2;
        if (onClick1 == null) {
            this.onClick1 = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            };
        }else {
            this.onClick1 = onClick1;
        }
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy2);
        Window window = getWindow();
        window.setWindowAnimations(R.style.dialogWindowAnim);
        WindowManager.LayoutParams decorViewGravity = window.getAttributes();
        // The width is truncated from 65% of the screen: a 720-pixel-wide screen gives 468 pixels.
        decorViewGravity.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.65);
        window.setAttributes(decorViewGravity);
        findViewById(R.id.layout_dialog_btn2).setOnClickListener(onClick2);
        findViewById(R.id.layout_dialog_btn1).setOnClickListener(onClick1);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }
}
