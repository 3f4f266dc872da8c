/*
 * Drives the pay flows under Robolectric, with server answers set per request path, then checks
 * toasts, request parameters, dialogs and whether screens finish. The static BCPay.paid flag
 * decides whether a payment ends paid; it is reset to false before and after each test. Each test
 * starts with a fresh driver of type 1 and id 7, butterknife's click flag set to true and
 * LoadDialog's static dialog cleared. Helpers build the key-72 list and wait for its single row,
 * lay the list out to open the pay-type dialog, and build the seat-fare intent from a use time.
 */
package com.driver.youe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.driver.youe.bean.DriverBean;
import com.driver.youe.bean.PassengerBean;
import com.driver.youe.bean.SaveSeatOrderParam;
import com.driver.youe.specialtrain.dialog.SpecialTrainPayDialog;
import com.driver.youe.ui.activity.LoginContainerActivity;
import com.driver.youe.ui.activity.MainActivity;
import com.driver.youe.ui.activity.SpellPayForActivity;
import com.driver.youe.utils.DriverUtils;
import com.driver.youe.widgets.LoadDialog;
import com.driver.youe.widgets.dialog.DialogPayForType;
import com.driver.youe.widgets.dialog.PayDialog;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.TokenUtil;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCustomMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import butterknife.internal.DebouncingOnClickListener;
import cn.beecloud.BCPay;

/**
 * Paying: the pay-for-others list (key 72) with its pay-type dialog, the prepaid seat fare, the
 * pay-for-others confirmation and the passenger-paid notice. BeeCloud's stand-in answers unpaid;
 * only the tests that say so set it to paid.
 */
public class PayTest extends AppTest {

    /**
     * Carries no closing brace; each caller appends the res value followed by "}".
     */
    private static final String OK = "{\"ok\":true,\"message\":\"\",\"res\":";
    /**
     * The toast expected whenever BCPay.paid is false and the payment is attempted.
     */
    private static final String UNPAID = "支付失败, 原因: -1 # UNPAID # 支付服务不可用";

    @Before
    public void resetState() throws Exception {
        // A static shared by all tests; if one test left it true, the next test's payment would
        // succeed.
        BCPay.paid = false;
        DriverBean d = new DriverBean();
        d.driverType = 1;
        d.employee_id = 7;
        d.tel = "13800001111";
        DriverApp.mCurrentDriver = d;
        // Sets butterknife's static "enabled" flag back to true, so the first click of this test
        // is not swallowed by a guard left over from another test.
        OrderTest.setStatic(DebouncingOnClickListener.class, "enabled", true);
        // Clears LoadDialog's static sDialog field.
        OrderTest.setStatic(LoadDialog.class, "sDialog", null);
    }

    @After
    public void unpaidAgain() {
        // Also reset after each test, so tests in other classes start unpaid.
        BCPay.paid = false;
    }

    /** Hears the app's events. */
    public static class Heard {
        public int code;
        public Object data;

        @Subscribe
        public void on(EventCenter e) {
            // Each event overwrites both fields, so only the last event heard is kept.
            code = e.getEventCode();
            data = e.getData();
        }
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A parameter of the first request sent to the path. */
    private String sent(String path, String name) {
        // Reads only the first request to the path and throws if none was sent.
        return server.getRequests(path).get(0).params.get(name);
    }

    private static View row(RecyclerView list, int position) {
        // The list has no row views until it is measured and laid out. Exact 1080×1920 specs give
        // it room. findViewByPosition returns null for a position that was not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    // ---- pay for others (MainActivity.gotoPaymentOther: key 72) ----

    private LoginContainerActivity payForOthers() throws Exception {
        // The row has id 5 and passenger_order_id 42; the pay tests expect orderid "5", so the
        // row's id is what gets sent.
        reply("passengerOrderByDriver", OK + "[{\"id\":5,\"passenger_order_id\":42,\"nickname\":\"张三\","
                + "\"order_money\":12.5,\"up_addr\":\"东站\",\"down_addr\":\"机场\",\"payment\":1}]}");
        Bundle bundle = new Bundle();
        bundle.putInt("key", 72);
        LoginContainerActivity screen = OrderTest.container(bundle);
        RecyclerView list = screen.findViewById(R.id.order_list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        return screen;
    }

    private DialogPayForType choosePayType(LoginContainerActivity screen) {
        View item = row(screen.findViewById(R.id.order_list), 0);
        // 12.5 is shown with two decimals as "12.50元".
        assertEquals("12.50元", text(item, R.id.p_tv_money));
        item.findViewById(R.id.p_btn_pay).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DialogPayForType && dialog.isShowing());
        return (DialogPayForType) dialog;
    }

    @Test
    public void payForOthersByAlipayAnswersUnpaid() throws Exception {
        // pay false with an orderid lets the flow go on to the payment call, which answers unpaid
        // here.
        reply("getOrderPayInfo", OK + "{\"pay\":false,\"orderid\":\"P42\"}}");
        LoginContainerActivity screen = payForOthers();
        DialogPayForType dialog = choosePayType(screen);
        dialog.findViewById(R.id.txt_choose_alipay).performClick();
        dialog.findViewById(R.id.txt_pay_type_sure).performClick();
        assertFalse(dialog.isShowing());
        waitFor(() -> UNPAID.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("5", sent("getOrderPayInfo", "orderid"));
        // payType "1" is sent after choosing Alipay.
        assertEquals("1", sent("getOrderPayInfo", "payType"));
    }

    @Test
    public void payForOthersPaidWhenTestSetsBeeCloudPaid() throws Exception {
        BCPay.paid = true;
        reply("getOrderPayInfo", OK + "{\"pay\":false,\"orderid\":\"P42\"}}");
        LoginContainerActivity screen = payForOthers();
        DialogPayForType dialog = choosePayType(screen);
        dialog.findViewById(R.id.txt_choose_alipay).performClick();
        dialog.findViewById(R.id.txt_pay_type_sure).performClick();
        waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void payForOthersOutcomesBeforeBeeCloud() throws Exception {
        // WeChat (the preselected way) is not installed here.
        reply("getOrderPayInfo", OK + "{\"pay\":false,\"orderid\":\"P42\"}}");
        LoginContainerActivity screen = payForOthers();
        DialogPayForType dialog = choosePayType(screen);
        // No way is chosen here, so the preselected WeChat is used and fails before any payment
        // call.
        dialog.findViewById(R.id.txt_pay_type_sure).performClick();
        waitFor(() -> "您尚未安装微信或者安装的微信版本不支持".equals(ShadowToast.getTextOfLatestToast()));

        // Each reply replaces the answer for the path, and the same screen reopens the dialog. pay
        // true ends with the already-paid toast. A later answer without orderid ends with the
        // no-order-number toast.
        reply("getOrderPayInfo", OK + "{\"pay\":true,\"msg\":\"\"}}");
        dialog = choosePayType(screen);
        dialog.findViewById(R.id.txt_pay_type_sure).performClick();
        waitFor(() -> "当前订单已支付".equals(ShadowToast.getTextOfLatestToast()));

        reply("getOrderPayInfo", OK + "{\"pay\":false}}");
        dialog = choosePayType(screen);
        dialog.findViewById(R.id.txt_pay_type_sure).performClick();
        waitFor(() -> "未取得订单号".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void payForOthersListFailureShowsRetry() throws Exception {
        // With ok false, the message is shown as a toast, the error text shows "请求失败" and the
        // reload button appears.
        reply("passengerOrderByDriver", "{\"ok\":false,\"message\":\"服务繁忙\"}");
        Bundle bundle = new Bundle();
        bundle.putInt("key", 72);
        LoginContainerActivity screen = OrderTest.container(bundle);
        waitFor(() -> "请求失败".equals(text(screen.getWindow().getDecorView(), R.id.txt_err)));
        assertEquals("服务繁忙", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_reload).getVisibility());

        // After reload with an empty list, the empty-list text shows and the reload button is
        // hidden.
        reply("passengerOrderByDriver", OK + "[]}");
        screen.findViewById(R.id.btn_reload).performClick();
        waitFor(() -> "暂无订单消息".equals(text(screen.getWindow().getDecorView(), R.id.txt_err)));
        assertEquals(View.GONE, screen.findViewById(R.id.btn_reload).getVisibility());
    }

    // ---- prepaid seat fare (SpellConfirmUseCarFragment opens it with seatBean and orderId) ----

    private Intent seatFare(String useTime) {
        // orderMoney 30 less yhMoney 5 is the "25.00元" the screen shows.
        SaveSeatOrderParam seat = new SaveSeatOrderParam();
        seat.id = 42;
        seat.orderMoney = "30";
        seat.yhMoney = "5";
        seat.optimalFeeId = "3";
        seat.useTime = useTime;
        Bundle bundle = new Bundle();
        bundle.putSerializable("seatBean", seat);
        bundle.putString("orderId", "42");
        return new Intent(app(), SpellPayForActivity.class).putExtras(bundle);
    }

    private static String inMinutes(int minutes) {
        // The long literal keeps minutes × 60000 from overflowing int. Negative minutes give a
        // time in the past, in the same format as useTime.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + minutes * 60000L));
    }

    @Test
    public void seatFareByAlipayAnswersUnpaid() throws Exception {
        reply("getOrderPayInfo", OK + "{\"pay\":false,\"orderid\":\"P42\"}}");
        SpellPayForActivity screen = Robolectric.buildActivity(SpellPayForActivity.class, seatFare(inMinutes(30))).setup().get();
        assertEquals("25.00元", text(screen.getWindow().getDecorView(), R.id.txt_transfer_pay_order_amount));
        // With the use time 30 minutes ahead, the clock view is shown.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvClock).getVisibility());
        screen.findViewById(R.id.txt_zfb).performClick();
        // Idles so the Alipay choice is applied before the pay button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.btn_transfer_pay_search).performClick();
        waitFor(() -> UNPAID.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("42", sent("getOrderPayInfo", "orderid"));
        // An unpaid answer leaves the screen open.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void seatFarePaidClosesWhenTestSetsBeeCloudPaid() throws Exception {
        BCPay.paid = true;
        reply("getOrderPayInfo", OK + "{\"pay\":false,\"orderid\":\"P42\"}}");
        SpellPayForActivity screen = Robolectric.buildActivity(SpellPayForActivity.class, seatFare(inMinutes(30))).setup().get();
        screen.findViewById(R.id.txt_zfb).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.btn_transfer_pay_search).performClick();
        waitFor(() -> server.getRequests("getOrderPayInfo").size() == 1);
        // After a paid answer the screen does not close at once; running three seconds of looper
        // time lets the delayed close happen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void seatFareWeChatMissingAndFareWindowClosing() throws Exception {
        reply("getOrderPayInfo", OK + "{\"pay\":false,\"orderid\":\"P42\"}}");
        // The use time is now and WeChat stays preselected, so paying fails on the WeChat check.
        SpellPayForActivity screen = Robolectric.buildActivity(SpellPayForActivity.class, seatFare(inMinutes(0))).setup().get();
        screen.findViewById(R.id.btn_transfer_pay_search).performClick();
        waitFor(() -> "您尚未安装微信或者安装的微信版本不支持".equals(ShadowToast.getTextOfLatestToast()));
        // The fare can be paid until ten minutes after the use time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11));
        assertTrue(screen.isFinishing());

        // A use time 11 minutes past is already beyond the window, so the screen finishes during
        // setup.
        SpellPayForActivity late = Robolectric.buildActivity(SpellPayForActivity.class, seatFare(inMinutes(-11))).setup().get();
        assertTrue(late.isFinishing());
    }

    // ---- pay for a passenger (no screen of the build opens PayDialog) ----

    @Test
    public void payDialogConfirmsPayingForPassenger() throws Exception {
        // res is null in this answer.
        reply("updatePayAnother", OK + "null}");
        // A bare Activity only hosts the dialog.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PassengerBean bean = new PassengerBean();
        bean.passenger_order_id = 42;
        bean.nickname = "张三";
        bean.order_money = 12.5;
        bean.up_addr = "东站";
        bean.down_addr = "机场";
        PayDialog dialog = new PayDialog(host, bean);
        dialog.show();
        // The money shows as "￥12.5", with no padding to two decimals, unlike the list row.
        assertEquals("￥12.5", dialog.tv_money.getText().toString());
        assertEquals("东站", dialog.tv_up.getText().toString());
        Heard heard = new Heard();
        // Registered before the click. It is unregistered in finally so a failed wait leaves no
        // subscriber on the default bus.
        EventBus.getDefault().register(heard);
        try {
            dialog.findViewById(R.id.tv_dialog_sure).performClick();
            // The event carries code 1016 and the passenger order id 42 as data; the request sends
            // the same id as order_id "42".
            waitFor(() -> heard.code == 1016);
        } finally {
            EventBus.getDefault().unregister(heard);
        }
        assertEquals(42, heard.data);
        assertEquals("42", sent("updatePayAnother", "order_id"));
    }

    // ---- the passenger paid: push 1014 to the main screen ----

    @Test
    public void passengerPaidPushShowsSpecialPayDialog() throws Exception {
        // Location permissions are granted and the GPS provider enabled before MainActivity
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The home info gives driverType 2, matching the current driver's type set below.
        reply("driver/getDriverHomeInfo", OK + "{\"name\":\"张三\",\"driverType\":2,\"checkStatus4Driver\":2,"
                + "\"onOffListen\":1,\"cityCode\":\"110100\"}}");
        DriverApp.mCurrentDriver.driverType = 2;
        // A token and the saved driver info are in place before the main screen is built.
        TokenUtil.setToken(app(), "tok");
        DriverUtils.saveDriverInfo();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> "张三".equals(text(c.get().getWindow().getDecorView(), R.id.tv_driver_name)));
        ((DriverApp) RuntimeEnvironment.getApplication()).initThirdThings();
        // Message type 1014 carries its data as a JSON string nested in the outer JSON. The amount
        // "36" there becomes "￥36" in the dialog.
        MobPush.deliver(new MobPushCustomMessage("{\"type\":1014,\"data\":\"{\\\"startTitle\\\":\\\"东站\\\","
                + "\\\"endTitle\\\":\\\"机场\\\",\\\"amount\\\":\\\"36\\\"}\"}", null));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SpecialTrainPayDialog);
        SpecialTrainPayDialog dialog = (SpecialTrainPayDialog) ShadowDialog.getLatestDialog();
        assertEquals("￥36", dialog.tv_money.getText().toString());
        assertEquals("东站", dialog.tv_up.getText().toString());
        // The count is taken before confirming, so the wait below sees at least one new
        // getDriverListenOrder request caused by the click.
        int listRequests = server.getRequests("getDriverListenOrder").size();
        dialog.findViewById(R.id.tv_dialog_sure).performClick();
        assertFalse(dialog.isShowing());
        waitFor(() -> server.getRequests("getDriverListenOrder").size() > listRequests);
        // Takes the main screen through pause, stop and destroy at the end of the test.
        c.pause().stop().destroy();
    }
}
