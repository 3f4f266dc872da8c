package com.driver.youe.widgets.popu;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.driver.youe.R;

/**
 * Carpool or charter, with the base price of each, and how many people ride (1 up to the car's
 * seats). Confirming hands back the count and the type, "0" carpool or "1" charter.
 */
public class ConfirmChoosePeopleDPopup extends SheetPopupWindow {
    private TextView txtSpell, txtCharter;
    private NumberPicker pickerNum;
    private String orderType = "0";
    private ChoosePeopleNumListener listener;

    public ConfirmChoosePeopleDPopup(Context context) {
        super(context);
        View view = View.inflate(context, R.layout.w_choose_people, null);
        txtSpell = (TextView) view.findViewById(R.id.w_people_spell);
        txtCharter = (TextView) view.findViewById(R.id.w_people_charter);
        pickerNum = (NumberPicker) view.findViewById(R.id.w_people_num);
        pickerNum.setMinValue(1);
        txtSpell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select("0");
            }
        });
        txtCharter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select("1");
            }
        });
        view.findViewById(R.id.w_people_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.chooseListener(pickerNum.getValue(), orderType);
                dismiss();
            }
        });
        setSheet(view);
    }

    public void setClickListener(ChoosePeopleNumListener listener) {
        this.listener = listener;
    }

    /**
     * @param loadNum  most riders the car takes
     * @param onBusNum riders chosen so far
     * @param type     type chosen so far, "0" carpool or "1" charter
     */
    public void setData(Context context, String pcPrice, String bcPrice, int loadNum, int onBusNum, String type) {
        txtSpell.setText(context.getString(R.string.w_spell_price, pcPrice));
        txtCharter.setText(context.getString(R.string.w_charter_price, bcPrice));
        pickerNum.setMaxValue(Math.max(1, loadNum));
        pickerNum.setValue(Math.max(1, Math.min(onBusNum, loadNum)));
        select("1".equals(type) ? "1" : "0");
    }

    private void select(String type) {
        orderType = type;
        txtSpell.setSelected("0".equals(type));
        txtCharter.setSelected("1".equals(type));
    }

    public void show(View view) {
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    public interface ChoosePeopleNumListener {
        void chooseListener(int num, String type);
    }
}
