/*
 * Bottom sheet that switches an order between carpool and charter and hands the choice back as
 * orderType "0" (carpool) or "1" (charter). Only the Context constructor builds the views and
 * attaches clickListener. Callers therefore build it that way, call setData for the starting mode,
 * register a ChooseSpellStateListener with setClickListener, then show it. Tapping an option moves
 * the selection highlight and changes the button text. Tapping the button passes orderType to the
 * listener and dismisses the sheet.
 */
package com.driver.youe.widgets.popu;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.driver.youe.R;

/**
 * 甩拼车拼车模式
 */

public class ChooseSpellStatePopup extends PopupWindow {
    private TextView txtSpellState;
    private TextView txtCharterCarState;
    private Button btnConfirm;
    /**
     * Stays null until setData or an option tap sets it.
     */
    private String orderType;//0 拼车 1 包车

    public void setClickListener(ChooseSpellStateListener listener) {
        this.listener = listener;
    }

    private ChooseSpellStateListener listener;

    public ChooseSpellStatePopup(Context context) {
        super(context);
        // clickListener is a field initializer, so it is already assigned when initView attaches
        // it to the views here.
        initView(context);
    }

    public ChooseSpellStatePopup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChooseSpellStatePopup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.layout_choose_spell_model, null);
        txtSpellState = (TextView) view.findViewById(R.id.txt_spell_state);
        txtCharterCarState = (TextView) view.findViewById(R.id.txt_charter_car_state);
        btnConfirm = (Button) view.findViewById(R.id.btn_confirm_choose_people);
        txtSpellState.setOnClickListener(clickListener);
        btnConfirm.setOnClickListener(clickListener);
        txtCharterCarState.setOnClickListener(clickListener);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.info_upload_photo_popu_anim);
        // Colour value 0 gives a fully transparent background behind the inflated layout.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * @param charterCar 包车
     */
    public void setData(boolean charterCar) {
        // Charter mode hides the carpool option, so only the charter choice and its button remain.
        // Carpool mode shows both options, with carpool selected.
        if (charterCar) {
            orderType = "1";
            selected(false);
            txtSpellState.setVisibility(View.GONE);
            btnConfirm.setText("接受包车");
        } else {
            orderType = "0";
            selected(true);
            txtSpellState.setVisibility(View.VISIBLE);
            btnConfirm.setText("接受拼车");
        }
    }

    /**
     * Keeps exactly one of the two options in the selected state.
     */
    private void selected(boolean Selected) {
        if (Selected) {//拼车
            txtSpellState.setSelected(true);
            txtCharterCarState.setSelected(false);
        } else {//包车
            txtSpellState.setSelected(false);
            txtCharterCarState.setSelected(true);
        }
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.txt_spell_state: {//拼车
                    orderType = "0";
                    selected(true);
                    btnConfirm.setText("接受拼车");
                }
                break;
                case R.id.txt_charter_car_state: {//包车
                    orderType = "1";
                    selected(false);
                    btnConfirm.setText("接受包车");
                }
                break;
                // Needs a listener set through setClickListener. It receives whatever orderType
                // the last setData call or option tap left.
                case R.id.btn_confirm_choose_people: {
                    //选择类型点击确认
                    listener.chooseListener(orderType);
                    dismiss();
                }
                break;
            }
        }
    };

    public void show(View view) {
        // Anchored to the bottom of the window that holds the given view, at full width.
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    public interface ChooseSpellStateListener {
        void chooseListener(String orderType);
    }
}
