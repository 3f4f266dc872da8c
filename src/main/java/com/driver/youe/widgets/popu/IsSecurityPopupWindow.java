/*
 * Shows a centred popup that asks the driver to set a withdrawal password. Each of its three
 * buttons calls the matching listener method, or simply dismisses the popup when no listener is
 * set. When a listener is present, the popup stays open until the listener closes it, so the
 * caller decides when it goes away.
 */
package com.driver.youe.widgets.popu;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.driver.youe.R;

/**
 * Tells the driver that no withdrawal password is set yet and offers to set one. The listener
 * hears which way it was closed: cancel, confirm (go and set it) or the close mark.
 */
public class IsSecurityPopupWindow extends PopupWindow {
    /**
     * Read when a button is clicked, so it can be set at any time after construction; while it is
     * null, every button just dismisses.
     */
    private OnClickListener listener;

    public IsSecurityPopupWindow(Context context) {
        super(context);
        View view = View.inflate(context, R.layout.w_is_security, null);
        view.findViewById(R.id.w_security_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss is not called when a listener exists; the listener chooses whether the
                // popup closes.
                if (listener != null) listener.cancel();
                else dismiss();
            }
        });
        view.findViewById(R.id.w_security_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.makeSure();
                else dismiss();
            }
        });
        view.findViewById(R.id.w_security_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.dismissPopu();
                else dismiss();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the popup gets the back key; the transparent background below adds no
        // frame. Unlike the sheets, it is not made outside-touchable.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public void show(View view) {
        // Centred in the window that holds view, with no offset.
        showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    public interface OnClickListener {
        void cancel();

        void makeSure();

        void dismissPopu();
    }
}
