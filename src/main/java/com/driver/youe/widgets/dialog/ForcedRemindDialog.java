/*
 * Shows a confirmation prompt on the shared remark layout. The title is fixed; the content and
 * right-button texts come from the four-argument constructor or fall back to built-in defaults,
 * and the button press is reported through ForcedRemindOnClick. Every constructor builds the view
 * immediately in init, so texts must be supplied at construction; the fields are not read again
 * afterwards. The left button is hidden. That leaves the close icon, which only dismisses, and the
 * right button, which calls the listener and then dismisses.
 */
package com.driver.youe.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.driver.youe.R;

//用于确认是否需要强制发车的对话框
public class ForcedRemindDialog extends Dialog {
    private String contentTxt;
    private String rightTxt;
    private String leftTxt;

    public void setListener(ForcedRemindOnClick listener) {
        this.listener = listener;
    }

    private ForcedRemindOnClick listener;

    public ForcedRemindDialog(Context context) {
        super(context);
        init(context);
    }

    /**
     * The fields are assigned before init because init reads them while setting the texts. A null
     * or empty argument selects that button's or the content's default text.
     */
    public ForcedRemindDialog(Context context, String contentTxt, String rightTxt, String leftTxt) {
        super(context);
        this.contentTxt = contentTxt;
        this.rightTxt = rightTxt;
        this.leftTxt = leftTxt;
        init(context);
    }

    /**
     * This constructor and the others that take no texts leave all three fields null, so every
     * text shows its default.
     */
    public ForcedRemindDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected ForcedRemindDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_transfer_remark, null, false);
        setContentView(view);
        ImageView ivClose = view.findViewById(R.id.close);
        TextView txt_remind_title = view.findViewById(R.id.txt_remind_title);
        TextView txt_remind_content = view.findViewById(R.id.txt_remind_content);
        TextView left = view.findViewById(R.id.left_btn);
        TextView right = view.findViewById(R.id.right_btn);
        txt_remind_title.setText("强制发车");
        txt_remind_content.setText(TextUtils.isEmpty(contentTxt) ? "当前订单暂未拼满，强制发车可能为您带来损失！" : contentTxt);
        left.setText(TextUtils.isEmpty(leftTxt) ? "取消" : leftTxt);
        right.setText(TextUtils.isEmpty(rightTxt) ? "确定" : rightTxt);
        // The left button keeps its text and click handler but is removed from the layout, so
        // leftOnClick cannot be reached through the views shown.
        left.setVisibility(View.GONE);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Both button handlers call the listener directly, so setListener must be called before
        // the user can tap. The listener runs before the dialog is dismissed.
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

    public interface ForcedRemindOnClick {
        void rightOnclick();

        void leftOnClick();
    }
}
