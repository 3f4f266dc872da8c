/*
 * Turns dates into Chinese weekday labels or relative-day words, and turns those relative-day
 * words back into formatted dates. getWeek and getWeek2 read DAY_OF_WEEK from a Calendar in the
 * default zone. getWeek2 also compares midnight today with midnight of the given date through
 * startOfDay, and prefers a relative word when the two are close. exchangeDate starts from the
 * current time, shifts DAY_OF_YEAR and formats the result with the time-selector library's
 * formatter.
 */
package com.driver.youe.utils;

import java.util.Calendar;
import java.util.Date;

public class DateUtil {


    /**
     * 根据日期返回星期
     */


    public static String getWeek(Date date) {

        String[] weeks = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

        Calendar cal = Calendar.getInstance();

        cal.setTime(date);


        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes weeks
        // directly; for example Wednesday 4 gives index 3, "周三".
        int week_index = cal.get(Calendar.DAY_OF_WEEK) - 1;

        if (week_index < 0) {

            week_index = 0;

        }


        return weeks[week_index];

    }


    public static String getWeek2(Date date) {


        String[] weeks = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

        String[] days = new String[]{"后天", "明天", "今天", "昨天"};

        Calendar cal = Calendar.getInstance();

        cal.setTime(new Date(System.currentTimeMillis()));

        // Midnight today, used as the reference point for the day difference.
        long oldTime = startOfDay(cal);


        cal.setTime(date);

        long newTime = startOfDay(cal);


        int week_index = cal.get(Calendar.DAY_OF_WEEK) - 1;

        if (week_index < 0) {

            week_index = 0;

        }

        // d is today minus the date in calendar days. Example: today 100, date 102 gives d = -2,
        // which picks days[0], "后天".
        int d = (int) Math.round((oldTime - newTime) / 86400000.0);

        String w;

        // Only differences from -2 to 1 have a word, mapped to days indexes 0 to 3; d = 1 means
        // the date was yesterday and picks "昨天". Any other date gets its weekday name, even when
        // it is weeks away. Rounding absorbs 23- or 25-hour days around daylight-saving changes.
        if (d >= -2 && d <= 1) {

            w = days[d + 2];

        } else {

            w = weeks[week_index];

        }


        return w;

    }

    /**
     * Works on a clone so the caller's calendar keeps its time, and returns the millis of 00:00 on
     * the same day in the calendar's zone.
     */
    public static long startOfDay(Calendar cal) {
        Calendar c = (Calendar) cal.clone();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * 将"昨天"、"今天"、"明天"、"后天"转换为按格式输出的日期，其他输入返回空字符串
     */
    public static String exchangeDate(String date, String pattern) {

        String time = "";

        Calendar cal = Calendar.getInstance();

        cal.setTime(new Date(System.currentTimeMillis()));

        // A null input makes a string switch throw NullPointerException; an unmatched word leaves
        // time as "".
        switch (date) {
            case "昨天":
                // Calendar is lenient by default, so day 1 minus 1 rolls back to the last day of
                // the previous year.
                cal.set(Calendar.DAY_OF_YEAR, cal.get(Calendar.DAY_OF_YEAR) - 1);

                time = org.feezu.liuli.timeselector.Utils.DateUtil.format(cal.getTime(), pattern);
                break;

            case "今天":
                time = org.feezu.liuli.timeselector.Utils.DateUtil.format(cal.getTime(), pattern);

                break;

            case "明天":
                cal.set(Calendar.DAY_OF_YEAR, cal.get(Calendar.DAY_OF_YEAR) + 1);

                time = org.feezu.liuli.timeselector.Utils.DateUtil.format(cal.getTime(), pattern);


                break;

            case "后天":
                cal.set(Calendar.DAY_OF_YEAR, cal.get(Calendar.DAY_OF_YEAR) + 2);

                time = org.feezu.liuli.timeselector.Utils.DateUtil.format(cal.getTime(), pattern);

                break;
        }

        return time;

    }


}
