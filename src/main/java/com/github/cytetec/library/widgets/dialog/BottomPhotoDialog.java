/*
 * Shows a full-width sheet pinned to the bottom of the screen with three text buttons. Only cancel
 * gets a default action, dismissing the dialog; the middle and delete buttons do nothing until a
 * listener is set, and those listeners must dismiss the dialog themselves when needed.
 */
package com.github.cytetec.library.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.github.cytetec.library.R;

/**
 * A sheet at the bottom of the screen: "拍照" (middle), "从相册选择" (delete) and "取消". The
 * cancel button closes the sheet unless setCancelListener says otherwise.
 */
public class BottomPhotoDialog extends Dialog {

    private TextView mTxtMiddle;
    private TextView mTxtDelete;
    private TextView mTxtCancel;

    public BottomPhotoDialog(Context context) {
        super(context);
        // The title feature has to be requested before setContentView, or Android throws because
        // content already exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lib_dialog_bottom_photo);
        Window window = getWindow();
        // A transparent window background lets the layout's own shape show; the gravity and layout
        // calls pin it to the bottom at full width.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mTxtMiddle = (TextView) findViewById(R.id.lib_photo_middle);
        mTxtDelete = (TextView) findViewById(R.id.lib_photo_delete);
        mTxtCancel = (TextView) findViewById(R.id.lib_photo_cancel);
        mTxtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /** with single, only the middle and cancel buttons, reading middleText and cancelText */
    public BottomPhotoDialog(Context context, String middleText, String cancelText, boolean single) {
        this(context);
        mTxtMiddle.setText(middleText);
        mTxtCancel.setText(cancelText);
        // With single true the delete button is GONE, so the sheet shows two buttons.
        mTxtDelete.setVisibility(single ? View.GONE : View.VISIBLE);
    }

    public void setMiddleListener(View.OnClickListener listener) {
        mTxtMiddle.setOnClickListener(listener);
    }

    public void setDeleteListener(View.OnClickListener listener) {
        mTxtDelete.setOnClickListener(listener);
    }

    public void setCancelListener(View.OnClickListener listener) {
        // This replaces the default dismiss, so the new listener must close the dialog itself.
        mTxtCancel.setOnClickListener(listener);
    }
}
