/*
 * Picks a time within a three-day window starting today: a day wheel showing labels built in
 * setDate, plus hour and minute wheels drawn with two digits. setDate has to run before the popup
 * is shown, because it fills dayLabels, which the day wheel displays and the confirm button reads.
 * Confirm closes the popup and, if a listener was set, hands it the day label and the two-digit
 * hour and minute strings; cancel only closes.
 */
package com.driver.youe.widgets.popu;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.driver.youe.R;
import com.driver.youe.utils.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Day, hour and minute wheels for a booking time within today and the next two days. The day
 * reads like "05月03日 今天 ", so the confirmed text is day + hour + ":" + minute.
 */
public class ChooseDatePopup extends SheetPopupWindow {
    private static final int DAYS = 3;
    private TextView txtTitle;
    private NumberPicker pickerDay, pickerHour, pickerMinute;
    /**
     * Index i is the label for today plus i days and matches the day wheel's value.
     */
    private String[] dayLabels = new String[DAYS];
    private chooseDatePopupConfirm listener;

    public ChooseDatePopup(Context context) {
        super(context);
        View view = View.inflate(context, R.layout.w_choose_wheels, null);
        txtTitle = (TextView) view.findViewById(R.id.w_wheel_title);
        pickerDay = (NumberPicker) view.findViewById(R.id.w_wheel_first);
        pickerHour = (NumberPicker) view.findViewById(R.id.w_wheel_second);
        pickerMinute = (NumberPicker) view.findViewById(R.id.w_wheel_third);
        // Day wheel values 0 to 2 are indexes into dayLabels, not day-of-month numbers.
        pickerDay.setMinValue(0);
        pickerDay.setMaxValue(DAYS - 1);
        pickerHour.setMinValue(0);
        pickerHour.setMaxValue(23);
        pickerHour.setFormatter(TWO_DIGITS);
        pickerMinute.setMinValue(0);
        pickerMinute.setMaxValue(59);
        pickerMinute.setFormatter(TWO_DIGITS);
        view.findViewById(R.id.w_wheel_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.w_wheel_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.chooseDateConfirm(dayLabels[pickerDay.getValue()],
                            TWO_DIGITS.format(pickerHour.getValue()), TWO_DIGITS.format(pickerMinute.getValue()));
                }
            }
        });
        setSheet(view);
    }

    /**
     * Static, so it is set up when the class loads and is ready for the constructor above; values
     * 0 to 9 get a leading zero, so 7 gives "07" and 23 stays "23".
     */
    private static final NumberPicker.Formatter TWO_DIGITS = new NumberPicker.Formatter() {
        @Override
        public String format(int value) {
            return value < 10 ? "0" + value : String.valueOf(value);
        }
    };

    public void setDateChooseListener(chooseDatePopupConfirm listener) {
        this.listener = listener;
    }

    /**
     * Builds the day labels from today and turns the wheels to the given time; a date outside the
     * three days is shown on the nearest one.
     *
     * @param isStartTime whether the start (true) or the end (false) is being picked
     */
    public void setDate(boolean isStartTime, Date date) {
        txtTitle.setText(isStartTime ? R.string.w_choose_start_time : R.string.w_choose_end_time);
        // Month and day as two digits with the Chinese month and day marks.
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日", Locale.CHINA);
        Calendar day = Calendar.getInstance();
        for (int i = 0; i < DAYS; i++) {
            // Each label is the formatted date, a space, the week word from DateUtil.getWeek2 and
            // a trailing space; the calendar then moves forward one day for the next label.
            dayLabels[i] = format.format(day.getTime()) + " " + DateUtil.getWeek2(day.getTime()) + " ";
            day.add(Calendar.DAY_OF_YEAR, 1);
        }
        // The displayed values must number exactly max minus min plus one, here 3.
        pickerDay.setDisplayedValues(dayLabels);

        Calendar chosen = Calendar.getInstance();
        chosen.setTime(date);
        // The gap between the two startOfDay values is divided by 86,400,000, the milliseconds in
        // a day, and rounded, so a gap of 90,000,000 ms gives 1.04 and then 1.
        int offset = (int) Math.round((DateUtil.startOfDay(chosen) - DateUtil.startOfDay(Calendar.getInstance())) / 86400000.0);
        // Clamped into 0 to 2: an offset of -3 shows today, an offset of 5 shows the last day.
        pickerDay.setValue(Math.max(0, Math.min(DAYS - 1, offset)));
        // Hour and minute always come from the given date, even when its day was clamped.
        pickerHour.setValue(chosen.get(Calendar.HOUR_OF_DAY));
        pickerMinute.setValue(chosen.get(Calendar.MINUTE));
    }

    public void show(View view) {
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    public interface chooseDatePopupConfirm {
        void chooseDateConfirm(String day, String hour, String minute);
    }
}
