/*
 * Bottom-anchored sheet with three mutually exclusive filter buttons. Tapping one runs its
 * optional hook, highlights that button and clears the other two, then posts an EventCenter with
 * code 1004 on the default EventBus, carrying a localized label. setListenType only moves the
 * highlight. It reads button fields that onCreate assigns, so it must run after the dialog has
 * been created. Touches that no child view consumes dismiss the dialog.
 */
package com.driver.youe.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.driver.youe.R;
import com.github.cytetec.library.eventbus.EventCenter;

import org.greenrobot.eventbus.EventBus;

public class SelectlistenTypeDialog extends Dialog implements View.OnClickListener {

    /**
     * Optional hooks run before the selection changes. The names do not match the buttons:
     * cancelListener serves cancelBtn, middleListener serves localPhotosBtn and deleteListener
     * serves deleteBtn.
     */
    private View.OnClickListener confirmListener;
    private View.OnClickListener cancelListener;
    private View.OnClickListener middleListener;
    private View.OnClickListener deleteListener;

    /**
     * Label overrides applied in onCreate: middleText for localPhotosBtn, cancelText for
     * cancelBtn, threeText for deleteBtn. A null or empty value keeps the layout's text.
     */
    private String confirmText;
    private String cancelText;
    private String threeText;
    private String middleText;

    /*0进行中，2 取消 1预约单*/
    private int listenType = 2;

    /**
     * Assigned in onCreate and null before that.
     */
    private Button localPhotosBtn;
    private Button cancelBtn;
    private Button deleteBtn;


    /**
     * No label overrides, so all three buttons keep their layout text.
     */
    public SelectlistenTypeDialog(Context context) {
        super(context, R.style.CustomDialog);
    }


    public SelectlistenTypeDialog(Context context, String confirmText, String middleText) {
        super(context, R.style.CustomDialog);
        this.confirmText = confirmText;
        this.middleText = middleText;
    }

    public SelectlistenTypeDialog(Context context, String confirmText, String middleText, String cancelText) {
        super(context, R.style.CustomDialog);
        this.confirmText = confirmText;
        this.middleText = middleText;
        this.cancelText = cancelText;
    }

    /**
     * Sets every label field; any of them may be null to keep the layout default.
     */
    public SelectlistenTypeDialog(Context context, String confirmText, String middleText, String cancelText, String threeText) {
        super(context, R.style.CustomDialog);
        this.confirmText = confirmText;
        this.middleText = middleText;
        this.cancelText = cancelText;
        this.threeText = threeText;
    }


    /**
     * Uses a caller-chosen theme instead of CustomDialog and sets no label overrides.
     */
    public SelectlistenTypeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_lsisten_type_dialog);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Assigning flags replaces whatever flags the window had with FLAG_DIM_BEHIND alone, so
        // the 0.5 dim applies behind the sheet.
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5f;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
        window.setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.dialogWindowAnim);

        localPhotosBtn = (Button) findViewById(R.id.localPhotosBtn);
        cancelBtn = (Button) findViewById(R.id.cancelBtn);
        deleteBtn = (Button) findViewById(R.id.deleteBtn);

        // The initial highlight matches the default listenType of 2, which setListenType's else
        // branch maps to cancelBtn.
        cancelBtn.setSelected(true);


        // TextUtils.isEmpty treats null and "" alike, so constructors that skip a label leave the
        // layout text.
        if (!TextUtils.isEmpty(middleText)) {
            localPhotosBtn.setText(middleText);
        }

        if (!TextUtils.isEmpty(cancelText)) {
            cancelBtn.setText(cancelText);
        }
        if (!TextUtils.isEmpty(threeText)) {
            deleteBtn.setText(threeText);
        }


        // All three buttons share this dialog as their listener, and onClick dispatches on the
        // view id.
        cancelBtn.setOnClickListener(this);
        localPhotosBtn.setOnClickListener(this);
        deleteBtn.setOnClickListener(this);


    }



    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Dismisses and consumes the event, so no further touch handling happens.
        dismiss();

        return true;
    }

    @Override
    public void onClick(View v) {
        // The dialog never dismisses itself here; closing after a choice is left to the hooks or
        // the caller.
        switch (v.getId()) {
            case R.id.localPhotosBtn://进行中
                if (middleListener != null) {
                    middleListener.onClick(v);

                }
                localPhotosBtn.setSelected(true);
                deleteBtn.setSelected(false);
                cancelBtn.setSelected(false);
                // Subscribers receive the resource text as the payload, not a numeric type.
                EventBus.getDefault().post(new EventCenter<String>(1004,getContext().getString(R.string.listen_ing_dingdan)));

                break;
            case R.id.cancelBtn://取消
                if (cancelListener != null) {
                    cancelListener.onClick(v);

                }
                localPhotosBtn.setSelected(false);
                deleteBtn.setSelected(false);
                cancelBtn.setSelected(true);
                EventBus.getDefault().post(new EventCenter<String>(1004,getContext().getString(R.string.listen_all_dingdan)));
                break;
            case R.id.deleteBtn:
                if (deleteListener != null) {
                    deleteListener.onClick(v);

                }
                localPhotosBtn.setSelected(false);
                deleteBtn.setSelected(true);
                cancelBtn.setSelected(false);
                EventBus.getDefault().post(new EventCenter<String>(1004,getContext().getString(R.string.listen_yuyue_dingdan)));
                break;

        }
    }

    public View.OnClickListener getConfirmListener() {
        return confirmListener;
    }

    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public View.OnClickListener getCancelListener() {
        return cancelListener;
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public View.OnClickListener getMiddleListener() {
        return middleListener;
    }

    public void setMiddleListener(View.OnClickListener middleListener) {
        this.middleListener = middleListener;
    }

    public View.OnClickListener getDeleteListener() {
        return deleteListener;
    }

    public void setDeleteListener(View.OnClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * Maps 0 to localPhotosBtn and 1 to deleteBtn; any other value, such as 2 or 5, selects
     * cancelBtn. It posts no event and calls no hook.
     */
    public void setListenType(int listenType) {
        this.listenType = listenType;

        if(listenType==0){//进行中
            localPhotosBtn.setSelected(true);
            deleteBtn.setSelected(false);
            cancelBtn.setSelected(false);
        }else if(listenType==1){//预约单
            localPhotosBtn.setSelected(false);
            deleteBtn.setSelected(true);
            cancelBtn.setSelected(false);

        }else{
            localPhotosBtn.setSelected(false);
            deleteBtn.setSelected(false);
            cancelBtn.setSelected(true);

        }
    }
}
