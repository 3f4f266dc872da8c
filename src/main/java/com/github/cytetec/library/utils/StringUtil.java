package com.github.cytetec.library.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Checks and formats for the text the screens show and submit.
 */
public class StringUtil {

    private static final String PLATE = "^[\\u4e00-\\u9fa5][A-Za-z][A-Za-z0-9]{5,6}[\\u4e00-\\u9fa5]?$";
    private static final String[] CN_NUM = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /** keeps two decimals, rounding half up: 3.456 gives "3.46", 2 gives "2.00" */
    public static String baoLiuLiangWeiXiaoShu(double num) {
        return new BigDecimal(String.valueOf(num)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** the same for a number given as text; text that is no number gives "0.00" */
    public static String baoLiuLiangWeiXiaoShu(String num) {
        return isFloat(num) ? baoLiuLiangWeiXiaoShu(Double.parseDouble(num.trim())) : "0.00";
    }

    /** a coordinate with six decimals, as the server takes it */
    public static String formatPointNum(double num) {
        return new BigDecimal(String.valueOf(num)).setScale(6, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** 1 to 99 in Chinese numerals: 1 gives "一", 12 gives "十二", 21 gives "二十一" */
    public static String formatInteger(int num) {
        if (num < 10) return CN_NUM[num];
        if (num >= 100) return String.valueOf(num);
        String tens = num / 10 == 1 ? "十" : CN_NUM[num / 10] + "十";
        return num % 10 == 0 ? tens : tens + CN_NUM[num % 10];
    }

    /** a date written yyyy-MM-dd that exists */
    public static boolean checkDate(String date) {
        if (isEmpty(date) || !date.trim().matches("\\d{4}-\\d{1,2}-\\d{1,2}")) return false;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        format.setLenient(false);
        try {
            format.parse(date.trim());
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    /** the letters and digits of the text, e.g. the part of a plate after its province: "京A12345" gives "A12345" */
    public static String subStringTxt(String str) {
        return str == null ? "" : str.replaceAll("[^A-Za-z0-9]", "");
    }

    /** the digits of the text: "3号座" gives "3" */
    public static String subStringTxt1(String str) {
        return str == null ? "" : str.replaceAll("[^0-9]", "");
    }

    public static boolean isNumber(String str) {
        return !isEmpty(str) && str.matches("\\d+");
    }

    public static boolean isFloat(String str) {
        return !isEmpty(str) && str.trim().matches("-?\\d+(\\.\\d+)?");
    }

    /** an 18-digit ID card number (last place may be X) or an old 15-digit one */
    public static boolean isCard(String str) {
        return !isEmpty(str) && str.matches("^(\\d{15}|\\d{17}[\\dXx])$");
    }

    /** a mainland mobile number: 11 digits starting with 1 */
    public static boolean isPhoneNumber(String str) {
        return !isEmpty(str) && str.matches("^1\\d{10}$");
    }

    /** a plate: province character, letter, then 5 or 6 letters and digits (new energy), maybe a closing character */
    public static boolean isCarNum(String str) {
        return !isEmpty(str) && str.trim().matches(PLATE);
    }

    public static boolean checkVehicleNo(String str) {
        return isCarNum(str);
    }
}
