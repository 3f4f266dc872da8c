/*
 * Asks the user, on the same remark layout as the forced-start prompt, to enable the
 * floating-window permission, using fixed texts and a hidden title row. The cancel and settings
 * buttons each call RemindOnClick and then dismiss. The dialog does nothing about the permission
 * itself and leaves any follow-up to the listener's rightOnclick.
 */
package com.driver.youe.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.driver.youe.R;

public class OverLayRemindDialog extends Dialog {

    public void setListener(RemindOnClick listener) {
        this.listener = listener;
    }

    private RemindOnClick listener;

    public OverLayRemindDialog(Context context) {
        super(context);
        init(context);
    }

    public OverLayRemindDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected OverLayRemindDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_transfer_remark, null, false);
        setContentView(view);
        LinearLayout title = view.findViewById(R.id.ll_title);
        TextView txt_remind_content = view.findViewById(R.id.txt_remind_content);
        TextView left = view.findViewById(R.id.left_btn);
        TextView right = view.findViewById(R.id.right_btn);
        // Hiding the title container removes the whole title row of the shared layout, which is
        // why no title text is set here.
        title.setVisibility(View.GONE);
        txt_remind_content.setText("为方便您快捷出收车，建议您开启悬浮窗权限");
        left.setText("取消");
        right.setText("去设置");
        // Both handlers call the listener without a check, so setListener is required before
        // either button can be tapped. The callback runs before dismiss.
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.leftOnClick();
                dismiss();
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.rightOnclick();
                dismiss();
            }
        });
    }

    public interface RemindOnClick {
        void rightOnclick();

        void leftOnClick();
    }
}
