/*
 * Builds a dialog with no title from a layout and keeps two numbers: callNumber, set through
 * setDailogCallNumber, and passengerPhone. The number shown in txtNumber decides both what the
 * change option switches to and what the call button dials. For that reason setDailogCallNumber
 * should run before the dialog is used. The call button dismisses the dialog and, when a number is
 * shown, opens the dialler with it rather than placing the call.
 */
package com.driver.youe.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.driver.youe.R;

/**
 * Asks before dialling a number. With a passenger phone set, the change option switches between
 * the call number and the passenger's own number; the call button opens the dialler on the one
 * shown.
 */
public class CallPhoneDialog extends Dialog {
    private ImageView ivHead;
    private TextView txtDescription;
    private TextView txtNumber;
    private TextView txtChange;
    /**
     * The number shown first, and the one the change option returns to.
     */
    private String callNumber;
    private String passengerPhone;

    public CallPhoneDialog(Context context) {
        super(context);
        init(context);
    }

    public CallPhoneDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    private void init(final Context context) {
        // Must be called before setContentView, which is why init does it first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(context, R.layout.w_call_phone_dialog, null);
        setContentView(view);
        ivHead = (ImageView) view.findViewById(R.id.w_call_head);
        txtDescription = (TextView) view.findViewById(R.id.w_call_desc);
        txtNumber = (TextView) view.findViewById(R.id.w_call_number);
        txtChange = (TextView) view.findViewById(R.id.w_call_change);
        txtChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches the shown number between the call number and the passenger's phone.
                String shown = txtNumber.getText().toString();
                // Any shown text other than callNumber, including an empty passenger number,
                // switches back to callNumber. A null passengerPhone shows as empty, so with no
                // passenger number set the toggle moves between callNumber and a blank.
                setNumber(TextUtils.equals(shown, callNumber) ? passengerPhone : callNumber);
            }
        });
        view.findViewById(R.id.w_call_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.w_call_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is read before dismissing. An empty number closes the dialog without
                // dialling.
                String number = txtNumber.getText().toString();
                dismiss();
                if (TextUtils.isEmpty(number)) return;
                // ACTION_DIAL only fills the number into the dialler, so no call permission is
                // needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
                // NEW_TASK lets the activity start from a context that is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    private void setNumber(String number) {
        // Null becomes empty, so the toggle and the empty check in the call button see one value.
        txtNumber.setText(number == null ? "" : number);
    }

    public void setHeadImage(int resId) {
        ivHead.setImageResource(resId);
        // Makes the head image visible as it is set, whatever its visibility in the layout.
        ivHead.setVisibility(View.VISIBLE);
    }

    /**
     * Also replaces the shown number, so the toggle starts again from callNumber.
     */
    public void setDailogCallNumber(String number) {
        callNumber = number;
        setNumber(number);
    }

    public void setPassengerPhone(String phone) {
        passengerPhone = phone;
    }

    public void setTvChangeGone() {
        txtChange.setVisibility(View.GONE);
    }

    public void setTvDescription(String description) {
        txtDescription.setText(description);
    }

    /**
     * Exposes the number view; text set on it directly is what the call button dials.
     */
    public TextView getTextView() {
        return txtNumber;
    }
}
