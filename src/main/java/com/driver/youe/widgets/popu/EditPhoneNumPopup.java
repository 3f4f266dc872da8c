/*
 * Takes a phone number typed on a bottom sheet and hands it to EditPhoneNumListener once it passes
 * the format check, then closes; cancel closes without reporting.
 */
package com.driver.youe.widgets.popu;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.driver.youe.R;

/**
 * Asks for the rider's mobile number. Confirming an 11-digit number hands it back and closes;
 * anything else is marked on the field and the popup stays.
 */
public class EditPhoneNumPopup extends SheetPopupWindow {
    private EditText editPhone;
    private EditPhoneNumListener listener;

    public EditPhoneNumPopup(final Context context) {
        super(context);
        View view = View.inflate(context, R.layout.w_edit_phone, null);
        editPhone = (EditText) view.findViewById(R.id.w_phone_edit);
        view.findViewById(R.id.w_phone_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.w_phone_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spaces at either end are dropped before the check.
                String num = editPhone.getText().toString().trim();
                // The whole text must be a 1 followed by exactly ten digits; ten or twelve digits,
                // or a space inside, fail.
                if (!num.matches("1\\d{10}")) {
                    editPhone.setError(context.getString(R.string.w_phone_wrong));
                    // Leaves the popup open so the number can be corrected.
                    return;
                }
                if (listener != null) listener.editNum(num);
                dismiss();
            }
        });
        setSheet(view);
        // The window is resized for the soft keyboard so the field and buttons stay above it.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void setEditPhoneNumListener(EditPhoneNumListener listener) {
        this.listener = listener;
    }

    public void show(View view) {
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    public interface EditPhoneNumListener {
        void editNum(String num);
    }
}
