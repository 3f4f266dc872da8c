/*
 * Checks the app's pinyin spelling and sorting, exact decimal addition, eight-digit date checks,
 * the withdrawal-password code boxes and the listening-mode time popup under Robolectric. Before
 * each test a fixed current driver is set. Each screen is a LoginContainerActivity whose fragment
 * is chosen by the "key" extra. Clicks go through click(), which idles the main looper first.
 * Typing goes through type(), which writes into the second child of the code view.
 */
package com.driver.youe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.driver.youe.bean.DriverBean;
import com.driver.youe.stub.StubServer;
import com.driver.youe.ui.activity.LoginContainerActivity;
import com.driver.youe.utils.CharacterParser;
import com.driver.youe.utils.FormatUtil;
import com.driver.youe.utils.MathUtil;
import com.driver.youe.utils.PinyinComparator;
import com.driver.youe.widgets.SetPayForEdit;
import com.github.cytetec.library.utils.MD5Util;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The rules the app's own parts hold that jobs rest on: pinyin order of names, money sums, ID
 * card dates, the code boxes of the withdrawal password, and the time popup of the listening mode.
 * (Typing a code through to the request is in LoginTest and AccountTest.)
 */
public class PartsTest extends AppTest {

    /**
     * Runs before each test; employee_id 7 here is what the listening-mode save later sends as
     * driverId "7".
     */
    @Before
    public void setDriver() {
        DriverBean driver = new DriverBean();
        driver.employee_id = 7;
        driver.tel = "13800001111";
        DriverApp.mCurrentDriver = driver;
    }

    @Test
    public void namesSpellAndSortByPinyin() {
        CharacterParser parser = CharacterParser.getInstance();
        assertEquals("a", parser.getSpelling("啊"));     // the first first-level character
        assertEquals("ao", parser.getSpelling("澳"));    // the last of a syllable ...
        assertEquals("ba", parser.getSpelling("芭"));    // ... and the first of the next
        assertEquals("zuo", parser.getSpelling("座"));   // the last first-level character
        // "吕" is spelled with "v" for the vowel, and the two syllables are joined with no
        // separator.
        assertEquals("lvliang", parser.getSpelling("吕梁"));
        // Latin letters come out in lower case and digits are kept.
        assertEquals("bmw3", parser.getSpelling("BMW3"));
        assertEquals("shen圳", parser.getSpelling("深圳")); // a second-level character stays as it is
        List<String> names = new ArrayList<>(Arrays.asList("郑州", "座", "上海", "Audi", "长沙", "北京", "阿坝"));
        // The comparator orders by spelling, so "Audi" falls between "阿坝" (aba) and "北京"
        // (beijing): aba < audi < beijing, then changsha, shanghai, zhengzhou, zuo.
        Collections.sort(names, PinyinComparator.getInstance());
        assertEquals(Arrays.asList("阿坝", "Audi", "北京", "长沙", "上海", "郑州", "座"), names);
    }

    @Test
    public void amountsAddExactlyAndIdCardDatesMustExist() {
        // A delta of 0 demands the exact result; plain double addition gives 0.30000000000000004
        // here.
        assertEquals(0.3, MathUtil.add(0.1, 0.2), 0);
        double sum = 0;
        // Ten plain double additions of 0.1 end at 0.9999999999999999, so this loop shows the
        // error does not build up across calls.
        for (int i = 0; i < 10; i++) {
            sum = MathUtil.add(sum, 0.1);
        }
        assertEquals(1.0, sum, 0);
        // 2000 is a leap year because it divides by 400. 1900 is not, because it divides by 100
        // but not by 400.
        assertTrue(FormatUtil.isValidDate("20000229"));
        assertFalse(FormatUtil.isValidDate("19000229"));
        // Day 30 of February, month 13, a seven-digit string and a letter among the digits are all
        // rejected.
        assertFalse(FormatUtil.isValidDate("19900230"));
        assertFalse(FormatUtil.isValidDate("19901301"));
        assertFalse(FormatUtil.isValidDate("1990011"));
        assertFalse(FormatUtil.isValidDate("1990o101"));
    }

    @Test
    public void payPasswordBoxesShowDotsAndTakeOnlySixDigits() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginContainerActivity.class);
        intent.putExtra("key", LoginContainerActivity.FRAGMENT_SET_PAY_PWD_NEXT);
        intent.putExtra("msg", "8888");
        Activity screen = Robolectric.buildActivity(LoginContainerActivity.class, intent).setup().get();
        SetPayForEdit pay = screen.findViewById(R.id.edit_pay);
        // Seven digits are typed but only the first six are kept: "1234567" becomes "123456".
        type(pay, "1234567");
        assertEquals("123456", pay.getEditContent());
        // Child 0 holds the display cells, and each one shows a dot instead of the digit typed.
        ViewGroup cells = (ViewGroup) pay.getChildAt(0);
        for (int i = 0; i < cells.getChildCount(); i++) {
            assertEquals("●", ((TextView) cells.getChildAt(i)).getText().toString());
        }
        // The second box gets only five digits, so the button shows a toast and no securityPassSet
        // request goes out.
        type(screen.findViewById(R.id.edit_pay_again), "12345");
        click(screen, R.id.btn_set_pay_pwd);
        assertEquals("请输入提现密码", ShadowToast.getTextOfLatestToast());
        assertTrue(server.getRequests("securityPassSet").isEmpty());
        // what the password screens send for "123456" (their tests compare with MD5Util itself)
        assertEquals("e10adc3949ba59abbe56e057f20f883e", MD5Util.MD5("123456"));
    }

    @Test
    public void timeChosenInThePopupIsSavedWithTheMode() throws Exception {
        // The query answers ss "1" and yy "0", which checks the real-time box; the wait below
        // holds until that reply has been applied.
        reply("listenModelSetQuery", "{\"ok\":true,\"message\":\"\",\"res\":{\"ss\":\"1\",\"yy\":\"0\"}}");
        reply("listenModelSetSave", "{\"ok\":true,\"message\":\"\",\"res\":\"\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginContainerActivity.class);
        intent.putExtra("key", LoginContainerActivity.FRAGMENT_MODEL_SET);
        Activity screen = Robolectric.buildActivity(LoginContainerActivity.class, intent).setup().get();
        waitFor(() -> ((CheckBox) screen.findViewById(R.id.cb_real_time)).isChecked());
        ((CheckBox) screen.findViewById(R.id.cb_reservation)).setChecked(true);

        // Wheel values 0, 9 and 5 give the day shown as "今天" with today's month and day, hour 09
        // and minute 05.
        click(screen, R.id.ll_start_time);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View wheels = popup.getContentView();
        ((NumberPicker) wheels.findViewById(R.id.w_wheel_first)).setValue(0);
        ((NumberPicker) wheels.findViewById(R.id.w_wheel_second)).setValue(9);
        ((NumberPicker) wheels.findViewById(R.id.w_wheel_third)).setValue(5);
        wheels.findViewById(R.id.w_wheel_confirm).performClick();
        assertFalse(popup.isShowing());
        String today = new SimpleDateFormat("MM月dd日", Locale.CHINA).format(new Date());
        assertEquals(today + " 今天 09:05", ((TextView) screen.findViewById(R.id.txt_start_time)).getText().toString());

        // The screen finishes only after the save request; the request then carries today's date
        // with 09:05:00. With the reservation box checked, yy is "2" and ss stays "1".
        click(screen, R.id.btn_confirm);
        waitFor(screen::isFinishing);
        StubServer.Received saved = server.getRequests("listenModelSetSave").get(0);
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        assertEquals(day + " 09:05:00", saved.params.get("stime"));
        assertEquals("1", saved.params.get("ss"));
        assertEquals("2", saved.params.get("yy"));
        assertEquals("7", saved.params.get("driverId"));
    }

    /** a click as a person makes it, after butterknife's guard against double clicks has lifted */
    private static void click(Activity screen, int id) {
        // Runs pending main-looper tasks first, including the lifting of the double-click guard.
        // Without this, a click that follows an earlier one too closely could be dropped.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(id).performClick();
    }

    /** types into the hidden number field under the code boxes */
    private static void type(View boxes, String code) {
        ((EditText) ((ViewGroup) boxes).getChildAt(1)).setText(code);
    }
}
