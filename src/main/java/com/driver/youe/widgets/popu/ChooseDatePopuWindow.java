/*
 * Lets the user pick a calendar date on three NumberPicker wheels and reports it through onChosen,
 * which subclasses override to change what is posted. The year wheel spans from 50 years before to
 * 30 years after the year the popup is built; whenever the year or month wheel moves, fitDays
 * resets the day wheel's maximum to that month's length. show stores the event code that the
 * confirm button later hands to onChosen, so until show is called that code is 0.
 */
package com.driver.youe.widgets.popu;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.driver.youe.R;
import com.driver.youe.bean.TimeBean;
import com.github.cytetec.library.eventbus.EventCenter;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;

/**
 * Year, month and day wheels at the bottom of the screen. Confirming posts the date as a TimeBean
 * under the event code given to show, so the screen that asked tells its fields apart by that
 * code.
 */
public class ChooseDatePopuWindow extends SheetPopupWindow {
    private static final int YEARS_BACK = 50;
    private static final int YEARS_AHEAD = 30;
    private TextView txtTitle;
    private NumberPicker pickerYear, pickerMonth, pickerDay;
    /**
     * First year on the wheel; setFirstPositionSelected counts year positions from it, so position
     * 0 means 50 years before the build year.
     */
    private int startYear;
    /**
     * Set by show and read when confirm is tapped.
     */
    private int eventCode;

    public ChooseDatePopuWindow(Context context) {
        super(context);
        View view = View.inflate(context, R.layout.w_choose_wheels, null);
        txtTitle = (TextView) view.findViewById(R.id.w_wheel_title);
        pickerYear = (NumberPicker) view.findViewById(R.id.w_wheel_first);
        pickerMonth = (NumberPicker) view.findViewById(R.id.w_wheel_second);
        pickerDay = (NumberPicker) view.findViewById(R.id.w_wheel_third);
        Calendar today = Calendar.getInstance();
        startYear = today.get(Calendar.YEAR) - YEARS_BACK;
        pickerYear.setMinValue(startYear);
        pickerYear.setMaxValue(today.get(Calendar.YEAR) + YEARS_AHEAD);
        pickerMonth.setMinValue(1);
        pickerMonth.setMaxValue(12);
        pickerDay.setMinValue(1);
        NumberPicker.OnValueChangeListener fitDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fitDays();
            }
        };
        // Only year and month get the listener, since moving the day wheel cannot change the
        // month's length.
        pickerYear.setOnValueChangedListener(fitDays);
        pickerMonth.setOnValueChangedListener(fitDays);
        // Calendar.MONTH counts from 0, so 1 is added to fit the 1-to-12 month wheel.
        setDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));

        view.findViewById(R.id.w_wheel_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.w_wheel_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimeBean bean = new TimeBean();
                bean.year = pickerYear.getValue();
                bean.monthOfYear = pickerMonth.getValue();
                bean.dayOfMonth = pickerDay.getValue();
                // The bean is filled before dismiss and reported after it, so the wheel values are
                // read while the popup is still showing.
                dismiss();
                onChosen(eventCode, bean);
            }
        });
        setSheet(view);
    }

    private void setDate(int year, int month, int day) {
        pickerYear.setValue(year);
        pickerMonth.setValue(month);
        // NumberPicker.setValue does not fire OnValueChangeListener, so the day limit is refreshed
        // by hand here, and before the day is set so the day wheel already has the new month's
        // maximum.
        fitDays();
        pickerDay.setValue(day);
    }

    /**
     * Keeps the day wheel within the days of the chosen month, e.g. 1 to 29 for February 2024.
     */
    private void fitDays() {
        Calendar c = Calendar.getInstance();
        // Clears hour, minute and the other fields, so only the year, month and day set next
        // count.
        c.clear();
        // The month wheel counts from 1 and Calendar from 0, hence the -1; day 1 keeps the date
        // valid in every month, so a leap-year February gives an actual maximum of 29.
        c.set(pickerYear.getValue(), pickerMonth.getValue() - 1, 1);
        pickerDay.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /**
     * Positions on the year, month and day wheels, counted from their first entries.
     */
    public void setFirstPositionSelected(int yearPosition, int monthPosition, int dayPosition) {
        // Each wheel's first entry is position 0, so (50, 0, 0) means 1 January of the current
        // year.
        setDate(startYear + yearPosition, 1 + monthPosition, 1 + dayPosition);
    }

    /**
     * Hides the day wheel, for pickers that want a month only.
     */
    protected void hideDay() {
        pickerDay.setVisibility(View.GONE);
    }

    /**
     * Posts the bean itself; subclasses can post something else instead.
     */
    protected void onChosen(int eventCode, TimeBean bean) {
        EventBus.getDefault().post(new EventCenter<TimeBean>(eventCode, bean));
    }

    public void show(String title, View view, int eventCode) {
        this.eventCode = eventCode;
        // An empty or null title falls back to the default date-choosing string.
        txtTitle.setText(TextUtils.isEmpty(title) ? view.getContext().getString(R.string.w_choose_date) : title);
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    public void show(View view, int eventCode) {
        show("", view, eventCode);
    }
}
