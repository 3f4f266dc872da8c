/*
 * Robolectric tests that walk a driver through the order flow: an offer arriving by push or by
 * polling, the list of orders in hand, the driving screens and the fee and summary pages. Each
 * test sets canned replies per request path through the inherited reply, builds activities with
 * Robolectric and acts on them with clicks, pushes, location fixes, slides or looper time. It then
 * checks shown text, the parameters the inherited server recorded and the intents that were
 * started. The app keeps state in statics such as the current driver and the offered order id, so
 * resetState clears them before every test. The small helpers below are shared by all the test
 * groups.
 */
package com.driver.youe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.view.MotionEvent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.TextureMapView;
import com.amap.api.navi.AMapNavi;
import com.driver.youe.gaodemap.NaviFragment;
import com.driver.youe.gaodemap.PositionEntity;
import com.driver.youe.ui.activity.LoginContainerActivity;
import com.driver.youe.ui.activity.MainActivity;
import com.driver.youe.ui.activity.NaviActivity;
import com.driver.youe.ui.activity.travel.DriverCancleActivity;
import com.driver.youe.ui.activity.travel.JiePassagerActivity;
import com.driver.youe.ui.activity.travel.SongPassagerActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.TokenUtil;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import androidx.recyclerview.widget.RecyclerView;

import com.driver.youe.bean.DriverBean;
import com.driver.youe.ui.activity.DrivingContainerActivity;
import com.driver.youe.ui.activity.MakeSureActivity;
import com.driver.youe.ui.activity.OrderMainActivity;
import com.driver.youe.specialtrain.entity.SpecialTrainPassengerEntity;
import com.driver.youe.utils.DriverUtils;
import com.driver.youe.widgets.LoadDialog;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCustomMessage;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Orders: an offer (pushed or polled) on MakeSureActivity, the orders in hand, driving, finishing.
 */
public class OrderTest extends AppTest {

    /**
     * Prefix of a successful reply body; callers append the res value and the closing brace, so OK
     * + "null}" yields a success whose res is null.
     */
    private static final String OK = "{\"ok\":true,\"message\":\"\",\"res\":";

    @Before
    public void resetState() throws Exception {
        // With no current driver, a test that never calls driver(...) exercises the logged-out
        // path, as drivingWithoutDriverGoesToLogin does.
        DriverApp.mCurrentDriver = null;
        // Cleared so an order id offered in one test cannot hide or repeat an offer in the next.
        DriverApp.special_passenger_order_id = 0;
        DriverApp.positionEntity = null;
        MakeSureActivity.instance = null;
        // Destroys the shared navigation instance so navigation state from an earlier test does
        // not carry over.
        AMapNavi.getInstance(app()).destroy();
        MainActivity.syncDriverStatus = false;
        DriverApp.offListen = 1;
        // Statics another test may leave set: a butterknife click that never re-enabled clicks,
        // a loading dialog of a gone window, the last click time.
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        // These fields are private statics of other classes, so setStatic reaches them by
        // reflection.
        setStatic(LoadDialog.class, "sDialog", null);
        setStatic(DriverUtils.class, "time", 0L);
    }

    /**
     * Sets a static field by name, private ones included; the null receiver passed to Field.set is
     * only valid for static fields.
     */
    static void setStatic(Class<?> cls, String name, Object value) throws Exception {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Hears the app's events. */
    public static class Heard {
        /**
         * Codes in the order the bus delivered them; a test compares the whole list, so an extra
         * event makes the check fail.
         */
        public final List<Integer> codes = new ArrayList<>();

        @Subscribe
        public void on(EventCenter e) {
            // Registered with EventBus only for the span of one action, then unregistered.
            codes.add(e.getEventCode());
        }
    }

    private static void driver(int type) {
        // Builds the logged-in driver; employee_id 7 is why requests are later expected to carry
        // driverId "7", and type picks the intercity (1) or special (2) branches.
        DriverBean d = new DriverBean();
        d.driverType = type;
        d.employee_id = 7;
        d.tel = "13800001111";
        DriverApp.mCurrentDriver = d;
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private Intent waitStarted(Class<?> cls) throws Exception {
        // A one-element array so the lambda passed to waitFor can hand its result back out.
        final Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent i = shadowOf(app()).getNextStartedActivity();
            // Started intents of other classes are taken off the queue and dropped, so a later
            // getNextStartedActivity will not see them.
            while (i != null && !cls.getName().equals(i.getComponent().getClassName())) {
                i = shadowOf(app()).getNextStartedActivity();
            }
            found[0] = i;
            return i != null;
        });
        return found[0];
    }

    /** A parameter of the first request sent to the path. */
    private String sent(String path, String name) {
        // Only the first request is read; a test that expects a repeat call reads index 1 itself,
        // as orderInfoPagesUnpaidAndPaid does.
        return server.getRequests(path).get(0).params.get(name);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void advance(long seconds) {
        // Runs main-looper tasks that come due within the given span, which is how the countdowns
        // below are driven without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    // ---- 1. an order offered ----

    @Test
    public void pushedOrderOpensMakeSureAndConfirmGoesDriving() throws Exception {
        // No @Before step sets a driver, so each test picks the driver type that sends the offer
        // down the branch it checks.
        driver(1);
        reply("getCkOrderInfo", OK + "{\"order_status\":\"1\",\"order_type\":\"1\",\"up_addr\":\"东站\","
                + "\"down_addr\":\"机场\",\"passenger_tel\":\"13912345678\",\"on_bus_numb\":2}}");
        ((DriverApp) app()).initThirdThings();
        MobPush.deliver(new MobPushCustomMessage("{\"type\":1011,\"orderId\":42}", null));
        // The push payload carries orderId 42, and the offer screen receives it as an int extra.
        Intent offer = waitStarted(MakeSureActivity.class);
        assertEquals(42, offer.getIntExtra("orderId", 0));

        // The offer screen is built from the very intent that was started, so it gets the same
        // extras.
        MakeSureActivity screen = Robolectric.buildActivity(MakeSureActivity.class, offer).setup().get();
        waitFor(() -> "东站".equals(text(screen, R.id.tv_p1)));
        assertEquals("城际包车", text(screen, R.id.tv_title));
        // Only the last four digits of passenger_tel 13912345678 are shown, giving 5678.
        assertEquals("5678", text(screen, R.id.tv_number));
        // on_bus_numb 2 is shown with a count suffix.
        assertEquals("2人", text(screen, R.id.tv_p3));

        screen.findViewById(R.id.ll_confirm).performClick();
        waitFor(() -> server.getRequests("pushMsgForPassenger").size() == 1);
        // Confirming sends status 1 with the order id and the order type; the refusal in the next
        // test sends status 0 instead.
        assertEquals("1", sent("pushMsgForPassenger", "status"));
        assertEquals("42", sent("pushMsgForPassenger", "orderid"));
        assertEquals("1", sent("pushMsgForPassenger", "type"));
        Intent driving = shadowOf(screen).getNextStartedActivity();
        assertEquals(DrivingContainerActivity.class.getName(), driving.getComponent().getClassName());
        // The driving screen gets the order id as a String "42", while the offer carried it as an
        // int.
        assertEquals("42", driving.getStringExtra("orderId"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void offerCountdownRunsOutSendsRefusal() throws Exception {
        driver(1);
        reply("getCkOrderInfo", OK + "{\"order_status\":\"1\",\"order_type\":\"0\",\"up_addr\":\"东站\"}}");
        Intent offer = new Intent(app(), MakeSureActivity.class).putExtra("orderId", 42);
        MakeSureActivity screen = Robolectric.buildActivity(MakeSureActivity.class, offer).setup().get();
        advance(1);
        assertEquals("(29秒)", text(screen, R.id.tv_second));
        advance(29);
        assertEquals(0, server.getRequests("pushMsgForPassenger").size());
        advance(1);
        waitFor(() -> server.getRequests("pushMsgForPassenger").size() == 1);
        assertEquals("0", sent("pushMsgForPassenger", "status"));
        assertEquals("42", sent("pushMsgForPassenger", "orderid"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void offerConfirmedAfterRotationSendsNoRefusal() throws Exception {
        driver(1);
        reply("getCkOrderInfo", OK + "{\"order_status\":\"1\",\"order_type\":\"0\",\"up_addr\":\"东站\"}}");
        ActivityController<MakeSureActivity> c = Robolectric.buildActivity(MakeSureActivity.class,
                new Intent(app(), MakeSureActivity.class).putExtra("orderId", 42)).setup().recreate();
        waitFor(() -> "东站".equals(text(c.get(), R.id.tv_p1)));
        c.get().findViewById(R.id.ll_confirm).performClick();
        advance(31);
        waitFor(() -> server.getRequests("pushMsgForPassenger").size() > 0);
        // Exactly one request, and it is the acceptance (status 1), so no refusal was added after
        // the confirm.
        assertEquals(1, server.getRequests("pushMsgForPassenger").size());
        assertEquals("1", sent("pushMsgForPassenger", "status"));
    }

    @Test
    public void grabOrderSendsCatchAndReportsOutcome() throws Exception {
        driver(2);
        SpecialTrainPassengerEntity order = new SpecialTrainPassengerEntity();
        order.up_addr = "东站";
        order.ck_tel = "13912345678";
        Intent offer = new Intent(app(), MakeSureActivity.class).putExtra("orderId", 42)
                .putExtra("orderModel", 2).putExtra("specialPushOrder", order);
        MakeSureActivity screen = Robolectric.buildActivity(MakeSureActivity.class, offer).setup().get();
        assertEquals("市内 预约", text(screen, R.id.tv_title));
        assertEquals("5678", text(screen, R.id.tv_number));
        // The failing reply is set before the tap; its message is toasted and the screen still
        // closes.
        reply("catchOrder", "{\"ok\":false,\"message\":\"订单已被抢\"}");
        screen.findViewById(R.id.btn_catch).performClick();
        waitFor(screen::isFinishing);
        assertEquals("订单已被抢", ShadowToast.getTextOfLatestToast());
        assertEquals("7", sent("catchOrder", "driverId"));
        assertEquals("42", sent("catchOrder", "orderId"));

        // A fresh screen from the same intent, this time with a successful reply, checks the
        // success toast.
        MakeSureActivity again = Robolectric.buildActivity(MakeSureActivity.class, offer).setup().get();
        reply("catchOrder", OK + "null}");
        again.findViewById(R.id.btn_catch).performClick();
        waitFor(again::isFinishing);
        assertEquals("抢单成功，请按时接驾乘客！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void grabCountdownOnlyCloses() throws Exception {
        driver(2);
        Intent offer = new Intent(app(), MakeSureActivity.class).putExtra("orderId", 42).putExtra("orderModel", 2);
        MakeSureActivity screen = Robolectric.buildActivity(MakeSureActivity.class, offer).setup().get();
        advance(1);
        assertEquals("抢单(14秒)", ((TextView) screen.findViewById(R.id.btn_catch)).getText().toString());
        advance(15);
        assertTrue(screen.isFinishing());
        assertEquals(0, server.getRequests("pushMsgForPassenger").size());
    }

    @Test
    public void polledOrderWhileListeningOpensMakeSure() throws Exception {
        // Permissions and enabled GPS and network providers are set first so location-based
        // start-up in MainActivity does not stop early.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        reply("driver/getDriverHomeInfo", OK + "{\"name\":\"张三\",\"driverType\":2,\"checkStatus4Driver\":2,"
                + "\"onOffListen\":1,\"cityCode\":\"110100\"}}");
        reply("queryCityConfig", OK + "\"false\"}");
        // The listen setting reply is ready before the start button is pressed.
        reply("driver/updateListenSet", OK + "{\"id\":55,\"driverType\":2,\"tid\":1,\"trid\":2,\"sid\":\"3\"}}");
        // The polled reply holds one order, 42, which should become the offer.
        reply("getDriverListenOrder5s", OK + "[{\"passenger_order_id\":42,\"orderModel\":1,\"order_status\":2,"
                + "\"up_addr\":\"东站\"}]}");
        driver(2);
        // A token, a current driver and saved driver info are in place before MainActivity is
        // built.
        TokenUtil.setToken(app(), "tok");
        DriverUtils.saveDriverInfo();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        // Waiting for the driver name means the home info reply has been applied before the start
        // button is pressed.
        waitFor(() -> "张三".equals(text(main, R.id.tv_driver_name)));
        main.findViewById(R.id.btn_start).performClick();
        Intent offer = waitStarted(MakeSureActivity.class);
        assertEquals(42, offer.getIntExtra("orderId", 0));
        // The offered id is also kept in DriverApp, which is what
        // polledOrderIsNotOfferedAgainAfterRestart relies on.
        assertEquals(42, DriverApp.special_passenger_order_id);
        assertEquals("7", sent("getDriverListenOrder5s", "driverId"));
        // Pausing, stopping and destroying the activity ends its lifecycle inside this test.
        c.pause().stop().destroy();
    }

    @Test
    public void pushedSpecialOrderIsOfferedWithoutTheMainScreen() throws Exception {
        driver(2);
        reply("getCkOrderInfo", OK + "{\"order_status\":\"2\"}}");
        ((DriverApp) app()).initThirdThings();
        MobPush.deliver(new MobPushCustomMessage("{\"type\":1011,\"orderId\":42}", null));
        assertEquals(42, waitStarted(MakeSureActivity.class).getIntExtra("orderId", 0));
    }

    @Test
    public void pushedOrderNoLongerOpenIsNotOffered() throws Exception {
        driver(1);
        reply("getCkOrderInfo", OK + "{\"order_status\":\"2\"}}");
        // Called directly with order id 42 rather than through a push.
        DriverUtils.isCancelOrder(app(), 42);
        waitFor(() -> server.getRequests("getCkOrderInfo").size() == 1);
        // Idling lets the reply's main-thread callback run, so the null check comes after the
        // decision to open nothing.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    // ---- 2. orders in hand ----

    private static final String SPELL_ORDER = "{\"ok\":true,\"message\":\"\",\"res\":[{\"driver_order_id\":9,"
            + "\"order_status\":\"0\",\"isfull\":\"0\",\"order_type\":\"0\",\"passengerDtl\":["
            + "{\"passenger_order_id\":101,\"order_status\":\"2\",\"go_off_time\":\"2024-05-01 08:00:00\","
            + "\"up_addr\":\"东站\",\"down_addr\":\"机场\",\"on_bus_numb\":1,\"ck_tel\":\"13912345678\"},"
            + "{\"passenger_order_id\":102,\"order_status\":\"3\",\"go_off_time\":\"2024-05-01 08:00:00\","
            + "\"up_addr\":\"西站\",\"down_addr\":\"机场\",\"on_bus_numb\":2}]}]}";

    /**
     * Measures and lays the list out at 1080 by 1920 so it binds child views; without a layout
     * pass findViewByPosition finds no view.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** As MainActivity's list opens an intercity order: its driver order id, put as a Serializable. */
    private static OrderMainActivity orderMain() {
        // The id is put as a Serializable Integer 9, so a reader using getSerializableExtra gets 9
        // back.
        Bundle bundle = new Bundle();
        bundle.putSerializable("driver_order_id", 9);
        return Robolectric.buildActivity(OrderMainActivity.class,
                new Intent(app(), OrderMainActivity.class).putExtras(bundle)).setup().get();
    }

    @Test
    public void orderMainListsOrderAndOpensTappedPassenger() throws Exception {
        driver(1);
        reply("getDriverListenOrderN", SPELL_ORDER);
        OrderMainActivity screen = orderMain();
        RecyclerView list = screen.findViewById(R.id.order_list);
        // SPELL_ORDER has one driver order (9) holding passengers 101 and 102, so the adapter
        // shows two rows.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_forced).getVisibility());
        View first = row(list, 0);
        // The first row is passenger 101, order_status "2".
        assertEquals("待接驾", ((TextView) first.findViewById(R.id.tvOrderMainStatus)).getText().toString());
        assertEquals("东站", ((TextView) first.findViewById(R.id.tvOrderMainStart)).getText().toString());
        first.performClick();
        Intent driving = shadowOf(screen).getNextStartedActivity();
        assertEquals(DrivingContainerActivity.class.getName(), driving.getComponent().getClassName());
        // Tapping one row passes the ids of all passengers of the driver order, in list order.
        assertEquals(Arrays.asList("101", "102"), driving.getStringArrayListExtra("spellOrder"));
    }

    @Test
    public void orderMainClosesWhenNoOrderLeft() throws Exception {
        driver(1);
        reply("getDriverListenOrderN", OK + "[]}");
        OrderMainActivity screen = orderMain();
        waitFor(screen::isFinishing);
    }

    @Test
    public void orderMainSessionEndedGoesToLogin() throws Exception {
        driver(1);
        // The error code overdue is what sends the app back to login.
        reply("getDriverListenOrderN", "{\"ok\":false,\"code\":\"overdue\",\"message\":\"登录已过期\"}");
        OrderMainActivity screen = orderMain();
        Intent login = waitStarted(LoginContainerActivity.class);
        // CLEAR_TOP is expected so the login screen replaces the stack above it.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        waitFor(screen::isFinishing);
    }

    @Test
    public void orderMainForcedStartSendsStartAndReloads() throws Exception {
        driver(1);
        reply("getDriverListenOrderN", SPELL_ORDER);
        reply("startCar", OK + "null}");
        OrderMainActivity screen = orderMain();
        // The forced start is clicked only after the first load, so the later count of 2 shows a
        // reload.
        waitFor(() -> server.getRequests("getDriverListenOrderN").size() == 1);
        screen.findViewById(R.id.btn_forced).performClick();
        Dialog remind = ShadowDialog.getLatestDialog();
        assertTrue(remind.isShowing());
        // Confirming the reminder dialog sends startCar with the driver order id 9, not a
        // passenger order id.
        remind.findViewById(R.id.right_btn).performClick();
        waitFor(() -> server.getRequests("getDriverListenOrderN").size() == 2);
        assertEquals("9", sent("startCar", "orderId"));
    }

    // ---- 3. driving ----

    private static void slide(View button) {
        // Presses at x 1, drags to twice the button's width and lifts there, so the slide goes
        // past the full track; timestamps 0, 10 and 20 keep the events ordered.
        int w = button.getWidth(), y = button.getHeight() / 2;
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, y, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, w * 2, y, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, w * 2, y, 0));
    }

    private static AMapLocation fix(double lat, double lon) {
        // A fix with only latitude and longitude set, for feeding to the location client.
        AMapLocation l = new AMapLocation("gps");
        l.setLatitude(lat);
        l.setLongitude(lon);
        return l;
    }

    @Test
    public void drivingOpenedFromOrderListPlansRouteAndNavigates() throws Exception {
        driver(1);
        reply("getCkOrderInfo", OK + "{\"order_status\":\"1\",\"up_addr\":\"东站\",\"down_addr\":\"机场\","
                + "\"passenger_tel\":\"13912345678\",\"up_lat\":\"30.20\",\"up_lon\":\"120.10\","
                + "\"down_lat\":\"30.30\",\"down_lon\":\"120.20\"}}");
        Intent intent = new Intent(app(), DrivingContainerActivity.class)
                .putStringArrayListExtra("spellOrder", new ArrayList<>(Arrays.asList("101", "102")));
        ActivityController<DrivingContainerActivity> c = Robolectric.buildActivity(DrivingContainerActivity.class, intent).setup();
        DrivingContainerActivity screen = c.get();
        waitFor(() -> "接乘客".equals(text(screen, R.id.tv_title)));
        // With a spellOrder list, the first id, 101, is requested, under the parameter name
        // order_id.
        assertEquals("101", sent("getCkOrderInfo", "order_id"));
        assertEquals("尾号5678", text(screen, R.id.txt_phone_num));
        assertEquals("东站", text(screen, R.id.txt_start));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_status_1).getVisibility());
        TextureMapView map = screen.findViewById(R.id.AMNV_drive_container);
        // Two markers once the route for the pickup and drop-off coordinates is in place.
        waitFor(() -> map.getMap().getMapScreenMarkers().size() == 2);

        // The slide comes before the fix; after it, the fix raises the marker count from 2 to 3.
        slide(screen.findViewById(R.id.slideBtn_drive_container));
        AMapLocationClient.deliver(fix(30.25, 120.15));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, map.getMap().getMapScreenMarkers().size());
        c.pause().stop().destroy();
    }

    private static ActivityController<DrivingContainerActivity> driving42() {
        // Opens the driving screen with the single order id "42" as a String and no spellOrder
        // list.
        return Robolectric.buildActivity(DrivingContainerActivity.class,
                new Intent(app(), DrivingContainerActivity.class).putExtra("orderId", "42")).setup();
    }

    @Test
    public void drivingShowsCarryStateAndClosesOnUnknownState() throws Exception {
        driver(2);
        // order_status "2" gives the carrying layout; amount 25.5 is shown with a currency suffix
        // as 25.5元.
        reply("getCkOrderInfo", OK + "{\"order_status\":\"2\",\"down_addr\":\"机场\",\"amount\":25.5}}");
        DrivingContainerActivity screen = driving42().get();
        waitFor(() -> "送乘客".equals(text(screen, R.id.tv_title)));
        assertEquals("目的地-机场", text(screen, R.id.txtEndAdr));
        assertEquals("25.5元", text(screen, R.id.txtMoney));
        assertEquals("7", sent("getCkOrderInfo", "driverId"));
        // Without spellOrder, the request uses the names driverId and orderId instead of order_id.
        assertEquals("42", sent("getCkOrderInfo", "orderId"));

        // An order_status of "7" gives no layout, and the screen closes.
        reply("getCkOrderInfo", OK + "{\"order_status\":\"7\"}}");
        DrivingContainerActivity done = driving42().get();
        waitFor(done::isFinishing);

        // A failed reply shows its message as a toast.
        reply("getCkOrderInfo", "{\"ok\":false,\"message\":\"订单不存在\"}");
        driving42();
        waitFor(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void drivingWithoutDriverGoesToLogin() throws Exception {
        // No driver is set, so the screen starts login with key 0 and finishes.
        DrivingContainerActivity screen = driving42().get();
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginContainerActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(0, login.getIntExtra("key", -1));
        assertTrue(screen.isFinishing());
    }

    private Intent pickUp() {
        // Points are given as longitude,latitude; endPo splits into 120.20 and 30.30.
        return new Intent(app(), JiePassagerActivity.class).putExtra("orderNum", "N42").putExtra("trpId", "T42")
                .putExtra("serviceId", "1").putExtra("startPo", "120.10,30.20").putExtra("endPo", "120.20,30.30");
    }

    private void confirmDialog() {
        // Clicks the confirm button of whichever dialog was shown last.
        ShadowDialog.getLatestDialog().findViewById(com.github.cytetec.library.R.id.lib_dialog_confirm).performClick();
    }

    @Test
    public void pickUpThenCarryToArrival() throws Exception {
        // A current position is set before the pickup screen is built.
        DriverApp.positionEntity = new PositionEntity(30.0, 120.0, "", "", "");
        // The first reply is a code 500 refusal, so the screen must stay open; only the later code
        // 200 reply lets it finish.
        reply("travel/passageCar", "{\"code\":\"500\",\"msg\":\"订单1200未到上车时间\"}");
        JiePassagerActivity pick = Robolectric.buildActivity(JiePassagerActivity.class, pickUp()).setup().get();
        assertEquals("接乘客", text(pick, R.id.tv_title));
        pick.findViewById(R.id.tv_jiepass).performClick();
        confirmDialog();
        waitFor(() -> server.getRequests("travel/passageCar").size() == 1);
        assertFalse(pick.isFinishing());
        reply("travel/passageCar", "{\"code\":\"200\"}");
        // The dialog is confirmed a second time without tapping the button again, now against the
        // success reply.
        confirmDialog();
        waitFor(pick::isFinishing);
        assertEquals("N42", sent("travel/passageCar", "orderNum"));
        Intent carry = shadowOf(pick).getNextStartedActivity();
        assertEquals(SongPassagerActivity.class.getName(), carry.getComponent().getClassName());
        // From endPo 120.20,30.30 the carry screen gets 30.30 under start and 120.20 under end.
        assertEquals("30.30", carry.getStringExtra("start"));
        assertEquals("120.20", carry.getStringExtra("end"));

        reply("travel/getReseonDetail", "{\"code\":\"200\",\"data\":{\"price\":12.5}}");
        reply("travel/passageArrive", "{\"code\":\"500\",\"msg\":\"订单1200未到终点\"}");
        SongPassagerActivity song = Robolectric.buildActivity(SongPassagerActivity.class, carry).setup().get();
        // Five seconds of looper time let the screen's scheduled getReseonDetail request run.
        advance(5);
        // price 12.5 is shown with two decimals as 12.50元.
        waitFor(() -> "12.50元".equals(text(song, R.id.tv_price)));
        song.findViewById(R.id.tv_place).performClick();
        confirmDialog();
        waitFor(() -> server.getRequests("travel/passageArrive").size() == 1);
        assertFalse(song.isFinishing());
        reply("travel/passageArrive", "{\"code\":\"200\"}");
        confirmDialog();
        waitFor(song::isFinishing);
        // Both steps send the same orderNum N42 from the pickup intent.
        assertEquals("N42", sent("travel/passageArrive", "orderNum"));
    }

    @Test
    public void pickUpCancelledByDriverOrPassenger() throws Exception {
        DriverApp.positionEntity = new PositionEntity(30.0, 120.0, "", "", "");
        reply("travel/cancleOrder", "{\"code\":\"500\",\"msg\":\"订单1200已上车\"}");
        JiePassagerActivity pick = Robolectric.buildActivity(JiePassagerActivity.class, pickUp()).setup().get();
        pick.findViewById(R.id.fl_shopcar).performClick();
        // The reasons screen was started for a result, so its intent is taken from the for-result
        // queue and fed back later with receiveResult.
        Intent reasons = shadowOf(pick).getNextStartedActivityForResult().intent;
        DriverCancleActivity cancel = Robolectric.buildActivity(DriverCancleActivity.class, reasons).setup().get();
        ((EditText) cancel.findViewById(R.id.s_cancel_other)).setText("车坏了");
        cancel.findViewById(R.id.s_cancel_btn).performClick();
        assertTrue(cancel.isFinishing());
        // The first result meets the code 500 reply, and the pickup screen stays open.
        shadowOf(pick).receiveResult(reasons, Activity.RESULT_OK, shadowOf(cancel).getResultIntent());
        waitFor(() -> server.getRequests("travel/cancleOrder").size() == 1);
        assertFalse(pick.isFinishing());
        reply("travel/cancleOrder", "{\"code\":\"200\"}");
        // The same result intent is delivered again, now against the success reply.
        shadowOf(pick).receiveResult(reasons, Activity.RESULT_OK, shadowOf(cancel).getResultIntent());
        waitFor(pick::isFinishing);
        assertEquals("车坏了", sent("travel/cancleOrder", "remark"));
        // After a successful cancel, the pickup screen sets RESULT_OK for its caller.
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());

        // A trip status of 5 from the detail request closes a pickup screen with no action from
        // the driver.
        reply("travel/getReseonDetail", "{\"code\":\"200\",\"data\":{\"tripOrder\":{\"orderStatus\":5}}}");
        JiePassagerActivity other = Robolectric.buildActivity(JiePassagerActivity.class, pickUp()).setup().get();
        advance(5);
        waitFor(other::isFinishing);
        assertEquals("T42", sent("travel/getReseonDetail", "trpId"));
    }

    @Test
    public void naviScreens() throws Exception {
        NaviActivity navi = Robolectric.buildActivity(NaviActivity.class).setup().get();
        assertNotNull(navi.findViewById(android.R.id.content));

        DriverApp.positionEntity = new PositionEntity(30.0, 120.0, "", "", "");
        Map<String, String> passenger = new HashMap<>();
        passenger.put("up_addr", "东站");
        passenger.put("up_lat", "30.2");
        passenger.put("up_lon", "120.1");
        // Sticky, so the page built after this post still receives the passenger map under event
        // 1029.
        EventBus.getDefault().postSticky(new EventCenter<>(1029, passenger));
        Bundle bundle = new Bundle();
        // key 55 selects the navigation page inside the container.
        bundle.putInt("key", 55);
        LoginContainerActivity screen = container(bundle);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("东站", text(screen, R.id.s_na_address));
        Fragment na = screen.getSupportFragmentManager().getFragments().get(0);
        // The navigation fragment sits one level down, as the first child of the container's first
        // fragment.
        assertTrue(na.getChildFragmentManager().getFragments().get(0) instanceof NaviFragment);
    }

    // ---- 4. finishing ----

    static LoginContainerActivity container(Bundle bundle) {
        // The bundle's int key decides which page the container shows; these tests use 44, 45, 55,
        // 86 and 87.
        return Robolectric.buildActivity(LoginContainerActivity.class,
                new Intent(app(), LoginContainerActivity.class).putExtras(bundle)).setup().get();
    }

    @Test
    public void confirmAmountSendsFeesThenOrderOver() throws Exception {
        driver(1);
        // order_status 5 with driver_money 88.0; the page waits for this reply before showing the
        // amount.
        reply("getCkOrderInfo", OK + "{\"order_status\":\"5\",\"driver_money\":\"88.0\"}}");
        reply("spellConfirm", OK + "null}");
        Bundle bundle = new Bundle();
        bundle.putInt("key", 86);
        bundle.putString("amount", "88.0");
        bundle.putString("driverId", "7");
        bundle.putString("orderId", "42");
        bundle.putInt("driverType", 1);
        LoginContainerActivity screen = container(bundle);
        waitFor(() -> "88.0".equals(text(screen, R.id.txt_amount)));
        ((EditText) screen.findViewById(R.id.edit_highway_toll)).setText("10");
        ((EditText) screen.findViewById(R.id.edit_parking_fee)).setText("5");
        // The fee page confirms by slide, not by a tap.
        slide(screen.findViewById(R.id.slideBtn_confirm_amount));
        waitFor(screen::isFinishing);
        assertEquals("42", sent("spellConfirm", "orderId"));
        assertEquals("10", sent("spellConfirm", "highFee"));
        assertEquals("5", sent("spellConfirm", "parkFee"));
        Intent over = shadowOf(screen).getNextStartedActivity();
        // On success the container opens itself again with key 87 and the same order id.
        assertEquals(87, over.getIntExtra("key", 0));
        assertEquals("42", over.getStringExtra("orderId"));
    }

    @Test
    public void confirmAmountFailureStaysWithMessage() throws Exception {
        driver(1);
        reply("getCkOrderInfo", OK + "{\"order_status\":\"5\",\"driver_money\":\"88.0\"}}");
        // Same page with a failing confirm reply: the message is toasted and the page stays.
        reply("spellConfirm", "{\"ok\":false,\"message\":\"费用已确认\"}");
        Bundle bundle = new Bundle();
        bundle.putInt("key", 86);
        bundle.putString("orderId", "42");
        LoginContainerActivity screen = container(bundle);
        waitFor(() -> "88.0".equals(text(screen, R.id.txt_amount)));
        slide(screen.findViewById(R.id.slideBtn_confirm_amount));
        waitFor(() -> "费用已确认".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void orderOverShowsOrderAndGoesOnListening() throws Exception {
        driver(1);
        reply("getCkOrderInfo", OK + "{\"order_status\":\"6\",\"driver_money\":\"88.0\",\"others_tel\":\"13711112222\","
                + "\"up_addr\":\"东站\",\"down_addr\":\"机场\"}}");
        Bundle bundle = new Bundle();
        bundle.putInt("key", 87);
        bundle.putString("orderId", "42");
        bundle.putInt("driverType", 1);
        LoginContainerActivity screen = container(bundle);
        waitFor(() -> "待支付".equals(text(screen, R.id.txt_over_status)));
        assertEquals("88.0", text(screen, R.id.txt_over_amount));
        // Only the last four digits of others_tel 13711112222 are shown, giving 2222.
        assertEquals("2222", text(screen, R.id.txt_tel));
        assertEquals("东站", text(screen, R.id.txt_start_addr));
        Heard heard = new Heard();
        EventBus.getDefault().register(heard);
        // The click posts on the calling thread, so events are recorded by the time it returns;
        // finally unregisters the listener even if the click throws, so it cannot collect events
        // in later tests.
        try {
            screen.findViewById(R.id.btn_go_on).performClick();
        } finally {
            EventBus.getDefault().unregister(heard);
        }
        // Exactly one event, code 1051, and the page then finishes.
        assertEquals(Arrays.asList(1051), heard.codes);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void orderInfoPagesUnpaidAndPaid() throws Exception {
        driver(1);
        // The same reply serves both pages, which format it differently: 30.5元 on the unpaid page,
        // 30.5 元 and 12 公里 on the paid one.
        reply("getCkOrderInfo", OK + "{\"order_status\":\"6\",\"order_money\":30.5,\"up_addr\":\"东站\","
                + "\"down_addr\":\"机场\",\"road_haul\":\"12\"}}");
        Bundle unpaid = new Bundle();
        unpaid.putInt("key", 44);
        unpaid.putString("order_id", "42");
        LoginContainerActivity un = container(unpaid);
        waitFor(() -> "30.5元".equals(text(un, R.id.s_un_pay_money)));
        assertEquals("待付款", text(un, R.id.s_un_pay_status));
        assertEquals("机场", text(un, R.id.s_un_pay_down));

        Bundle paid = new Bundle();
        paid.putInt("key", 45);
        paid.putString("order_id", "42");
        LoginContainerActivity ok = container(paid);
        waitFor(() -> "30.5 元".equals(text(ok, R.id.price_jichu)));
        assertEquals("12 公里", text(ok, R.id.licheng));
        // The second page sends its own request; index 1 is checked because sent reads only the
        // first.
        assertEquals("42", server.getRequests("getCkOrderInfo").get(1).params.get("order_id"));
    }

    @Test
    public void confirmOfferIsAcceptedByTappingSure() throws Exception {
        driver(1);
        reply("getCkOrderInfo", OK + "{\"order_status\":\"1\",\"order_type\":\"1\",\"up_addr\":\"东站\"}}");
        Intent offer = new Intent(app(), MakeSureActivity.class).putExtra("orderId", 42);
        MakeSureActivity screen = Robolectric.buildActivity(MakeSureActivity.class, offer).setup().get();
        waitFor(() -> "东站".equals(text(screen, R.id.tv_p1)));
        View shown = screen.getWindow().getDecorView();
        // This offer screen shows no cancel text, so the refusal is not offered as a button.
        assertNull(shownText(shown, "取消"));
        tapText(shown, "确定");
        waitFor(() -> server.getRequests("pushMsgForPassenger").size() == 1);
        assertEquals("1", sent("pushMsgForPassenger", "status"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void drivingShowsOnlyTheDetailsOfItsStatus() throws Exception {
        driver(2);
        reply("getCkOrderInfo", OK + "{\"order_status\":\"2\",\"down_addr\":\"机场\",\"amount\":25.5}}");
        DrivingContainerActivity screen = driving42().get();
        // Waits on shown text instead of a view id, so a view that exists but is hidden does not
        // count.
        waitFor(() -> shownText(screen.getWindow().getDecorView(), "目的地-机场") != null);
        assertNotNull(shownText(screen.getWindow().getDecorView(), "25.5元"));
        // The pickup fields exist in the layout but must not be shown in the carrying state.
        assertFalse(screen.findViewById(R.id.txt_phone_num).isShown());
        assertFalse(screen.findViewById(R.id.txt_start).isShown());
    }

    /** The fee page as MainActivity's toConfirmAmount opens it, for a time-priced (taxiPriceModel 1) order. */
    private LoginContainerActivity timePricedConfirmAmount() throws Exception {
        // taxiPriceModel 1 is the time-priced case; waiting for the info request makes sure the
        // reply has been sent before callers type.
        driver(2);
        reply("getCkOrderInfo", OK + "{\"order_status\":\"5\",\"taxiPriceModel\":1}}");
        Bundle bundle = new Bundle();
        bundle.putInt("key", 86);
        bundle.putString("orderId", "42");
        bundle.putInt("driverType", 2);
        LoginContainerActivity screen = container(bundle);
        waitFor(() -> server.getRequests("getCkOrderInfo").size() == 1);
        return screen;
    }

    @Test
    public void timePricedOrderConfirmsTheTypedTripFee() throws Exception {
        LoginContainerActivity screen = timePricedConfirmAmount();
        reply("confirm", OK + "null}");
        // The trip-fee field is found by the text it shows and typed into directly.
        shownText(screen.getWindow().getDecorView(), "订单金额").setText("36.5");
        View confirm = screen.findViewById(R.id.slideBtn_confirm_amount);
        assertTrue(confirm.isShown());
        slide(confirm);
        waitFor(screen::isFinishing);
        // Time-priced orders confirm through confirm with orderFee, not through spellConfirm.
        assertEquals("36.5", sent("confirm", "orderFee"));
    }

    @Test
    public void tripFeeThatIsNoNumberIsNotSent() throws Exception {
        LoginContainerActivity screen = timePricedConfirmAmount();
        // A trailing unit makes the input fail as a number, so it is refused with a toast and
        // nothing is sent.
        shownText(screen.getWindow().getDecorView(), "订单金额").setText("36.5元");
        slide(screen.findViewById(R.id.slideBtn_confirm_amount));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入行程费", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getRequests("confirm").size());
    }

    @Test
    public void polledOrderIsNotOfferedAgainAfterRestart() throws Exception {
        // Only location and audio permissions; with onOffListen 0 the poll is still expected to
        // offer order 42.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.RECORD_AUDIO);
        reply("driver/getDriverHomeInfo", OK + "{\"name\":\"张三\",\"driverType\":2,\"checkStatus4Driver\":2,"
                + "\"onOffListen\":0,\"cityCode\":\"110100\"}}");
        reply("getDriverListenOrder5s", OK + "[{\"passenger_order_id\":42,\"orderModel\":1,\"order_status\":2}]}");
        driver(2);
        TokenUtil.setToken(app(), "tok");
        DriverUtils.saveDriverInfo();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        // The first MainActivity offers the polled order, and its started intent is taken from the
        // queue.
        waitStarted(MakeSureActivity.class);
        c.pause().stop().destroy();
        // The app's process starts again: DriverApp.onCreate restores the order already offered.
        DriverApp.special_passenger_order_id = 0;
        ((DriverApp) app()).onCreate();
        // A second MainActivity polls again; the check below requires that none of the remaining
        // started intents is an offer.
        c = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> server.getRequests("getDriverListenOrder5s").size() >= 2);
        for (Intent i = shadowOf(app()).getNextStartedActivity(); i != null; i = shadowOf(app()).getNextStartedActivity()) {
            assertFalse(MakeSureActivity.class.getName().equals(i.getComponent().getClassName()));
        }
        c.pause().stop().destroy();
    }

    @Test
    public void mainScreenOrderOpensWhenItsRowIsTapped() throws Exception {
        reply("driver/getDriverHomeInfo", OK + "{\"name\":\"张三\",\"driverType\":1,\"checkStatus4Driver\":2,"
                + "\"onOffListen\":1,\"cityCode\":\"110100\"}}");
        reply("getDriverListenOrderN", SPELL_ORDER);
        driver(1);
        TokenUtil.setToken(app(), "tok");
        DriverUtils.saveDriverInfo();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        waitFor(() -> server.getRequests("getDriverListenOrderN").size() > 0);
        RecyclerView list = main.findViewById(R.id.spell_recycler);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // The list is laid out first so tapText can find its row views.
        row(list, 0);
        tapText(list, "东站");
        Intent order = waitStarted(OrderMainActivity.class);
        // The main screen opens the order list with driver order 9, the id the list screen reads
        // back.
        assertEquals(9, order.getSerializableExtra("driver_order_id"));
        c.pause().stop().destroy();
    }

    @Test
    public void mainScreenShowsTheOrderAfterOneWithoutPassengers() throws Exception {
        reply("driver/getDriverHomeInfo", OK + "{\"name\":\"张三\",\"driverType\":1,\"checkStatus4Driver\":2,"
                + "\"onOffListen\":1,\"cityCode\":\"110100\"}}");
        // Inserts a driver order 8 with an empty passenger list before order 9, so res becomes
        // [order 8, order 9].
        reply("getDriverListenOrderN", SPELL_ORDER.replace("\"res\":[", "\"res\":[{\"driver_order_id\":8,\"order_type\":\"0\",\"passengerDtl\":[]},"));
        driver(1);
        TokenUtil.setToken(app(), "tok");
        DriverUtils.saveDriverInfo();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView list = c.get().findViewById(R.id.spell_recycler);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        row(list, 0);
        tapText(list, "东站");
        // Tapping the first shown start address still opens order 9.
        assertEquals(9, waitStarted(OrderMainActivity.class).getSerializableExtra("driver_order_id"));
        c.pause().stop().destroy();
    }
}
