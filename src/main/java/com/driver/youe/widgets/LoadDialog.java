package com.driver.youe.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.driver.youe.R;

/**
 * Loading spinner with a line of text. The static show/dismiss pair keeps one shared dialog for
 * the screen that asked for it; an instance can also be held and shown by its owner.
 */
public class LoadDialog extends Dialog {

    private static LoadDialog sDialog;

    public LoadDialog(Context context, boolean cancelable, String msg) {
        super(context, R.style.CustomDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(context, R.layout.w_load_dialog, null);
        TextView txtMsg = (TextView) view.findViewById(R.id.w_load_msg);
        if (!TextUtils.isEmpty(msg)) {
            txtMsg.setText(msg);
        }
        setContentView(view);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Shows the shared dialog over the given screen. Nothing happens for a finishing activity or a
     * context that cannot hold a window, and a dialog already up for this screen is kept.
     */
    public static void show(Context context) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) return;
        if (sDialog != null && sDialog.isShowing()) {
            if (sDialog.getOwnerActivity() == context) return;
            dismiss(null);
        }
        sDialog = new LoadDialog(context, true, null);
        sDialog.setOwnerActivity((Activity) context);
        sDialog.show();
    }

    /**
     * Closes the shared dialog if one is up. The context may be null.
     */
    public static void dismiss(Context context) {
        if (sDialog == null) return;
        try {
            if (sDialog.isShowing()) {
                sDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            // its window was already gone with the activity
        }
        sDialog = null;
    }
}
