/*
 * Two-action dialog built at construction by init. The close icon only dismisses. The left and
 * right buttons call the matching listener method and then dismiss, so exactly one callback fires
 * per button tap.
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

public class TransferRemarkDialog extends Dialog {

    private TransferRemarkOnClick listener;

    public void setListener(TransferRemarkOnClick listener) {
        this.listener = listener;
    }

    public TransferRemarkDialog(Context context) {
        super(context);
        init(context);
    }

    public TransferRemarkDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected TransferRemarkDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        // Content is set in the constructor, so the views exist before show.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_transfer_remark, null, false);
        setContentView(view);
        ImageView iv_close = (ImageView) view.findViewById(R.id.close);
        TextView tv_left_btn = (TextView) view.findViewById(R.id.left_btn);
        TextView tv_right_btn = (TextView) view.findViewById(R.id.right_btn);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without any callback.
                dismiss();
            }
        });

        tv_left_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener has no null check, so setListener must run before the left or right
                // button is tapped. The callback runs before dismiss.
                listener.leftOnClick();
                dismiss();
            }
        });

        tv_right_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.rightOnclick();
                dismiss();
            }
        });
    }

    /**
     * The close icon triggers neither method.
     */
    public interface TransferRemarkOnClick {
        void leftOnClick();

        void rightOnclick();
    }
}
