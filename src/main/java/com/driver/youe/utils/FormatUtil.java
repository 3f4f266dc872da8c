package com.driver.youe.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Checks the date part of an ID card number.
 */
public class FormatUtil {

    /**
     * True when the text is a real calendar date in yyyyMMdd form, e.g. "19900230" is false.
     */
    public static boolean isValidDate(String date) {
        if (date == null || !date.matches("\\d{8}")) return false;
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        try {
            format.parse(date);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }
}
