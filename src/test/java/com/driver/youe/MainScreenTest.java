/*
 * Tests MainActivity under Robolectric as a logged-in driver sees it: home info, messages and ads,
 * going on and off duty, listening settings, the drawer entries, and location updates. startMain
 * saves a driver and token the way login does, sets the home-info reply, builds the activity and
 * waits until the driver's name shows, so each test begins with home info applied. Replies for
 * later requests are set per path before the action that sends them. The stub server's recorded
 * requests are then read by index to check their parameters. DriverApp and MainActivity statics
 * and the location client are reset before each test and the activity is destroyed after it. tap,
 * settle and idleFor advance the main looper for handlers, animations and timers that Robolectric
 * does not run by itself.
 */
package com.driver.youe;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.driver.youe.bean.DriverBean;
import com.driver.youe.service.UploadAddressService1;
import com.driver.youe.stub.StubServer;
import com.driver.youe.ui.activity.AdverWebActivity;
import com.driver.youe.ui.activity.FaceDetectionActivity;
import com.driver.youe.ui.activity.LoginContainerActivity;
import com.driver.youe.ui.activity.MainActivity;
import com.driver.youe.ui.activity.OwnerJoinActivity;
import com.driver.youe.ui.activity.QCodeViewActivity;
import com.driver.youe.ui.activity.TripListActivity;
import com.driver.youe.ui.activity.travel.DriverWalletActivity;
import com.driver.youe.utils.DriverUtils;
import com.github.cytetec.library.utils.ShareProferenceUtil;
import com.github.cytetec.library.utils.TokenUtil;
import com.github.cytetec.library.widgets.dialog.CustomDialog;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

/**
 * The main screen a logged-in driver lands on: home info, listening, its settings and the drawer.
 */
public class MainScreenTest extends AppTest {
    /**
     * Going on duty and going off duty both use this path; onOffListen 0 is on and 1 is off, as
     * the listening tests assert.
     */
    private static final String LISTEN = "driver/updateListenSet";
    /**
     * Kept so closeMain and restartMain can take the current activity through pause, stop and
     * destroy.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void resetApp() throws Exception {
        // DriverApp's fields are process-wide statics, so each is put back before a test;
        // offListen 1 is off duty and driverStatus 0 is the starting state.
        DriverApp.mCurrentCityCode = "";
        DriverApp.offListen = 1;
        DriverApp.driverStatus = 0;
        DriverApp.hasSpecial = false;
        DriverApp.systemInfoBean = null;
        DriverApp.special_passenger_order_id = 0;
        MainActivity.syncDriverStatus = false;
        DriverApp.positionEntity = null;
        DriverApp.latLng = new LatLng(0, 0);
        // Hands the location client an empty fix, so no location from an earlier test reaches this
        // one.
        AMapLocationClient.deliver(null);
        clearLastTap();
    }

    /** DriverUtils.isFastClick drops a tap within 600 ms of the last one, a gap a test doesn't wait out. */
    private static void clearLastTap() throws Exception {
        Field time = DriverUtils.class.getDeclaredField("time");
        time.setAccessible(true);
        // time is a private static long in DriverUtils; zero makes the next tap count as the
        // first.
        time.setLong(null, 0);
    }

    @After
    public void closeMain() {
        // controller is null when a test never built the main screen, as in
        // listenModelKeepsTheChosenRideTypesTheGridDoesNotShow.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private static String ok(String res) {
        // res is pasted in raw, so a string result needs its own quotes, as in ok("\"false\""),
        // and ok("null") gives a null res.
        return "{\"ok\":true,\"message\":\"\",\"res\":" + res + "}";
    }

    private static String home(int driverType, int status, int onOffListen) {
        return home(driverType, status, onOffListen, "");
    }

    private static String home(int driverType, int status, int onOffListen, String more) {
        // more is pasted right after the opening brace, so it must end with a comma, e.g.
        // "\"joinState\":3,". status is checkStatus4Driver: 2 is the approved state most tests
        // use, 1 gives the pending-review dialog, 3 the rejected one, and 0 the join entry.
        return ok("{" + more + "\"name\":\"张三\",\"plateNum\":\"京A12345\",\"driverType\":" + driverType
                + ",\"checkStatus4Driver\":" + status + ",\"onOffListen\":" + onOffListen
                + ",\"haveIncome\":12.5,\"haveOrder\":3,\"onlineHour\":4.0,\"cityCode\":\"110100\"}");
    }

    /** Logs a driver in as LoginFragment stores it, then starts the main screen as AdverActivity does. */
    private void startMain(int driverType, String home) throws Exception {
        // Set before the activity is built, because the screen asks for home info while it starts.
        reply("driver/getDriverHomeInfo", home);
        DriverBean d = new DriverBean();
        d.employee_id = 7;
        d.mobile = "13800000000";
        d.tel = "13800000000";
        d.driverType = driverType;
        TokenUtil.setToken(RuntimeEnvironment.getApplication(), "tok");
        // The driver is set in memory and then written out, matching the state a finished login
        // leaves behind.
        DriverUtils.saveCurrentDriver(d);
        DriverUtils.saveDriverInfo();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // The name appears only once the home reply has been applied, so tests can read home
        // fields right away.
        waitFor(() -> "张三".equals(text(R.id.tv_driver_name)));
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private boolean shown(int id) {
        return main.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private void click(int id) throws Exception {
        tap(main.findViewById(id));
    }

    /** A tap as a driver makes it: not within the app's double-tap gap, and the frame runs after it. */
    private void tap(View view) throws Exception {
        clearLastTap();
        view.performClick();
        // Runs whatever the click posted to the main looper, so the effects of the tap are visible
        // as soon as tap returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the drawer's slide to its end: the frames Robolectric doesn't draw. */
    private static void settle(DrawerLayout drawer) {
        // Twenty 50 ms steps give one second of simulated time; computeScroll after each step
        // advances the drawer's scroller, which Robolectric does not do without drawing.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
    }

    private void grantAndLocate() {
        // Grants the location, audio and storage permissions the listening path checks, and turns
        // on both providers, so start-listening tests are not stopped by the location prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    }

    private String dialogMessage() {
        // Reads the text of the newest dialog; lib_dialog_message is the message view of the
        // library's CustomDialog layout.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.lib_dialog_message)).getText().toString();
    }

    private int nextKey() {
        // Takes the intent off the queue, so each call checks the next screen started.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginContainerActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getIntExtra("key", -1);
    }

    private void restartMain(int driverType, String home) throws Exception {
        // Destroys the current screen and starts a new one with a new home reply; replies set
        // earlier stay in place, and startMain replaces controller and main.
        controller.pause().stop().destroy();
        startMain(driverType, home);
    }

    /** Starts the screen the main screen asked for, with the intent it passed. */
    private LoginContainerActivity open(Intent intent) {
        assertEquals(LoginContainerActivity.class.getName(), intent.getComponent().getClassName());
        LoginContainerActivity screen = Robolectric.buildActivity(LoginContainerActivity.class, intent).setup().get();
        // Lets work posted during creation, such as page loads, run before the caller inspects the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps an entry and checks the screen it opens: a LoginContainerActivity page by its key, or an activity. */
    private void assertOpens(int id, Class<?> screen, int key) throws Exception {
        click(id);
        // The 400 ms of simulated time lets a screen that is started after a short delay be queued
        // before the check; key -1 means the intent has no key extra.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(key, intent.getIntExtra("key", -1));
    }

    private static AMapLocation fix(double lat, double lng, String adCode, float bearing) {
        // A fix built this way keeps the default error code, so it counts as a successful
        // location; its bearing becomes the app's direction.
        AMapLocation location = new AMapLocation("gps");
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAdCode(adCode);
        location.setCity("北京市");
        location.setBearing(bearing);
        return location;
    }

    @Test
    public void homeInfoFillsScreenAndDrawer() throws Exception {
        // The city code is set first, because the city-dependent requests (news, activities, ads)
        // run as soon as the screen loads.
        DriverApp.mCurrentCityCode = "110100";
        reply("driverNews", ok("[{\"id\":5,\"title\":\"通知\",\"content\":\"明天限行\",\"isPlay\":0}]"));
        reply("activeCurrent", ok("[{\"id\":1,\"name\":\"冲单奖\",\"type\":1},{\"id\":2,\"name\":\"邀请\",\"type\":0}]"));
        reply("operate", ok("[{\"id\":3,\"img_link\":\"a.png\",\"to_link\":\"http://127.0.0.1/ad\"}]"));
        // driverType 2 gives the city-driver title and status 2 shows the order block, both
        // checked next.
        startMain(2, home(2, 2, 1));
        assertEquals("京A12345", text(R.id.tv_plate_num));
        assertEquals("市内司机", text(R.id.tv_title));
        assertEquals("12.5", text(R.id.tv_shouru));
        assertEquals("3", text(R.id.tv_jiedan));
        assertNotNull(shownText(main.getWindow().getDecorView(), "收入"));
        assertTrue(shown(R.id.has_order));
        waitFor(() -> shown(R.id.ll_tag_msg) && shown(R.id.ll_tag_award));
        assertEquals("通知", text(R.id.txt_msg_title));
        assertEquals("明天限行", text(R.id.txt_msg_content));
        // The badge counts unread messages: one in this reply.
        assertEquals("1", text(R.id.right_txt_num));
        // Two activities in the reply give two pages in the activity pager.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.main_active_page)).getAdapter().getCount());
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow advert = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(advert.isShowing());
        // Ad show counts are stored per driver id (7) as ad id and times shown; showing ad 3 once
        // stores 3,1.
        assertEquals("3,1", ShareProferenceUtil.getData(main, "operate", "7", ""));
        tap(advert.getContentView().findViewById(R.id.w_adver_img));
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(AdverWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/ad", web.getStringExtra("BUNDLE_KEY_URL"));

        // One unread message opens by itself and is marked read.
        reply("driverNewsRead", ok("null"));
        // A single unread message opens directly as the detail page (key 9), and the strip hides.
        click(R.id.ll_tag_msg);
        assertFalse(shown(R.id.ll_tag_msg));
        Intent msg = shadowOf(main).getNextStartedActivity();
        assertEquals(9, msg.getIntExtra("key", -1));
        waitFor(() -> !shown(R.id.right_txt_num));
        // The read request carries the message's id, 5, and the badge hides once it returns.
        assertEquals("5", server.getRequests("driverNewsRead").get(0).params.get("id"));
    }

    @Test
    public void messageStripAndAdvertCountsFollowTheirRules() throws Exception {
        // Several unread messages: the strip opens the list, and closing it marks the first read.
        reply("driverNews", ok("[{\"id\":5,\"title\":\"a\",\"content\":\"x\"},{\"id\":6,\"title\":\"b\",\"content\":\"y\"}]"));
        // The read reply is needed because closing the strip marks the first message as read.
        reply("driverNewsRead", ok("null"));
        DriverApp.mCurrentCityCode = "110100";
        // Ad 3 has been shown once and ad 5 twice, records separated by semicolons.
        ShareProferenceUtil.saveData(RuntimeEnvironment.getApplication(), "operate", "7", "3,1;5,2");
        reply("operate", ok("[{\"id\":5},{\"id\":7}]"));
        startMain(2, home(2, 2, 1));
        waitFor(() -> "2".equals(text(R.id.right_txt_num)));
        click(R.id.ll_tag_msg);
        // With two unread messages the strip opens the message list (key 7) instead of one
        // message, and stays visible.
        assertEquals(7, shadowOf(main).getNextStartedActivity().getIntExtra("key", -1));
        assertTrue(shown(R.id.ll_tag_msg));
        click(R.id.iv_msg_close);
        assertFalse(shown(R.id.ll_tag_msg));
        // Closing the strip marks one message read, so the badge drops from 2 to 1 and stays
        // shown.
        waitFor(() -> "1".equals(text(R.id.right_txt_num)));
        assertTrue(shown(R.id.right_txt_num));

        // The ads shown so far go with the request, and each ad in the reply counts once more.
        StubServer.Received ads = server.getRequests("operate").get(0);
        // The ids and counts of ads shown so far are sent in matching order: ad 3 once, ad 5
        // twice.
        assertEquals("3,5", ads.params.get("dIds"));
        assertEquals("1,2", ads.params.get("showNums"));
        waitFor(() -> ((String) ShareProferenceUtil.getData(main, "operate", "7", "")).contains("7,"));
        // The reply holds ads 5 and 7. Ad 5 goes from 2 to 3 shows, ad 7 is new at 1, and ad 3
        // keeps 1. The records are compared as sets because their order is not fixed.
        assertEquals(new HashSet<>(Arrays.asList("3,1", "5,3", "7,1")),
                new HashSet<>(Arrays.asList(((String) ShareProferenceUtil.getData(main, "operate", "7", "")).split(";"))));
    }

    @Test
    public void startAndStopListeningSendStateAndShowIt() throws Exception {
        grantAndLocate();
        startMain(2, home(2, 2, 1));
        assertTrue(shown(R.id.btn_start));
        assertFalse(shown(R.id.btn_stop));
        // A city config of false means the city asks for no checks, so the listen request goes out
        // straight away.
        reply("queryCityConfig", ok("\"false\""));
        reply(LISTEN, ok("{\"id\":55,\"driverType\":2,\"tid\":1,\"trid\":2,\"sid\":\"3\"}"));
        click(R.id.btn_start);
        waitFor(() -> shown(R.id.btn_stop));
        assertFalse(shown(R.id.btn_start));
        assertTrue(shown(R.id.rl_listening));
        // Going on duty sets offListen to 0 and schedules an alarm; stopping clears both.
        assertEquals(0, DriverApp.offListen);
        AlarmManager alarms = (AlarmManager) main.getSystemService(Context.ALARM_SERVICE);
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
        StubServer.Received on = server.getRequests(LISTEN).get(0);
        assertEquals("0", on.params.get("onOffListen"));
        assertEquals("110100", server.getRequests("queryCityConfig").get(0).params.get("cityCode"));
        // The start request carries no record id; the stop request below carries the id 55 from
        // the start reply, plus driverType and driverId 7.
        assertFalse(on.params.containsKey("id"));

        click(R.id.btn_stop);
        waitFor(() -> shown(R.id.btn_start));
        assertFalse(shown(R.id.btn_stop));
        assertEquals(1, DriverApp.offListen);
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
        StubServer.Received off = server.getRequests(LISTEN).get(1);
        assertEquals("1", off.params.get("onOffListen"));
        assertEquals("55", off.params.get("id"));
        assertEquals("2", off.params.get("driverType"));
        assertEquals("7", off.params.get("driverId"));
    }

    @Test
    public void carOwnerStatusGatesListeningAsCoded() throws Exception {
        grantAndLocate();
        startMain(2, home(2, 1, 1));
        // A pending driver sees the pending label and no order block, and tapping start only
        // brings up a dialog.
        assertEquals("账号待审核", text(R.id.chezhujiameng));
        assertFalse(shown(R.id.has_order));
        click(R.id.btn_start);
        assertEquals("您的账号处于待审核，是否\n需要联系客服加快审核？", dialogMessage());

        restartMain(2, home(2, 3, 1));
        click(R.id.btn_start);
        assertEquals("您的账号审核未通过，请联系\n客服了解原因！", dialogMessage());

        restartMain(2, home(2, 0, 1));
        // A driver who has not joined gets the join entry, which opens OwnerJoinActivity.
        assertEquals("车主加盟", text(R.id.chezhujiameng));
        click(R.id.chezhujiameng);
        assertEquals(OwnerJoinActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // A driver part way through joining goes to the pending step once the join config is in.
        restartMain(2, home(2, 0, 1, "\"joinState\":3,"));
        // With joinState 3, the entry waits for the join config reply and then opens page key 100.
        reply("getJoinConf", ok("[{\"name\":\"c\",\"type\":1}]"));
        click(R.id.chezhujiameng);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(100, nextKey());
        // None of these statuses lets the start button reach the city config or listen requests.
        assertTrue(server.getRequests("queryCityConfig").isEmpty());
        assertTrue(server.getRequests(LISTEN).isEmpty());
    }

    @Test
    public void listeningStartBranches() throws Exception {
        grantAndLocate();
        startMain(2, home(2, 2, 1));
        // The city asks for checks: a failed face check opens face detection, whose success starts listening.
        reply("queryCityConfig", ok("\"true\""));
        reply("queryDriverCheckLog", ok("{\"carCheck\":true,\"faceCheck\":false}"));
        click(R.id.btn_start);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        ShadowActivity.IntentForResult face = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(FaceDetectionActivity.class.getName(), face.intent.getComponent().getClassName());
        assertEquals(10086, face.requestCode);
        assertTrue(server.getRequests(LISTEN).isEmpty());
        reply(LISTEN, ok("{\"id\":56,\"driverType\":2,\"supplyInfo\":\"驾驶证;行驶证\"}"));
        // Result code 10089 from face detection counts as passed and sends the listen request.
        shadowOf(main).receiveResult(face.intent, 10089, null);
        waitFor(() -> server.getRequests(LISTEN).size() == 1);
        // A reply asking for more papers does not put the driver on duty.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertTrue(shown(R.id.btn_start));
        assertEquals(1, DriverApp.offListen);

        // With location services off only the settings prompt shows.
        LocationManager lm = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        reply("queryCityConfig", ok("\"false\""));
        click(R.id.btn_start);
        waitFor(() -> server.getRequests("queryCityConfig").size() == 2);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog
                && "还没有开启定位权限,去开启".equals(dialogMessage()));
        assertEquals(1, server.getRequests(LISTEN).size());
    }

    @Test
    public void intercityListeningShowsQueueConfirmsStopAndStopsWhenNoShiftIsLeft() throws Exception {
        grantAndLocate();
        // driverType 1 is the intercity driver, shown in the title checked next.
        startMain(1, home(1, 2, 1));
        assertEquals("城际司机", text(R.id.tv_title));
        reply("queryCityConfig", ok("\"false\""));
        reply(LISTEN, ok("{\"id\":57,\"driverType\":1,\"tid\":1,\"trid\":2,\"sid\":\"3\"}"));
        // The queue reply's nums and timeInter fill the queue view after the driver goes on duty.
        reply("getIntercityQueue", ok("{\"today\":[{\"timeInter\":\"08:00-10:00\",\"nums\":4}]}"));
        click(R.id.btn_start);
        waitFor(() -> "4".equals(text(R.id.txt_classes_num)));
        assertTrue(shown(R.id.classes_queue_view));
        assertEquals("排班序号：08:00-10:00", text(R.id.txt_classes_time));
        click(R.id.classes_queue_view);
        Intent queue = shadowOf(main).getNextStartedActivity();
        // The queue page (key 82) shows the driver's place from the same queue reply.
        assertEquals(82, queue.getIntExtra("key", -1));
        RecyclerView rows = open(queue).findViewById(R.id.rv_classes_queue);
        assertEquals("排队第4位", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.p_tv_right)).getText().toString());
        // An intercity driver must confirm before stopping; the stop request goes out only after
        // the confirm tap, with the id 57 from the start reply.
        click(R.id.btn_stop);
        assertEquals("确定收车", dialogMessage());
        assertEquals(1, server.getRequests(LISTEN).size());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.lib_dialog_confirm));
        waitFor(() -> server.getRequests(LISTEN).size() == 2);
        assertEquals("57", server.getRequests(LISTEN).get(1).params.get("id"));

        // An empty queue sends the stop by itself.
        reply("getIntercityQueue", ok("{}"));
        // Home info now says on duty (onOffListen 0) while the queue reply is empty, so the screen
        // sends a stop by itself as a third listen request.
        restartMain(1, home(1, 2, 0));
        waitFor(() -> server.getRequests(LISTEN).size() >= 3);
        // The server now has the driver off duty (the stop reloads the home info).
        reply("driver/getDriverHomeInfo", home(1, 2, 1));
        assertEquals("1", server.getRequests(LISTEN).get(2).params.get("onOffListen"));
    }

    @Test
    public void intercityListenSettingsLoadTakeChoiceAndSend() throws Exception {
        startMain(1, home(1, 2, 1));
        // Each settings entry reads as day, time range and route id; entries are joined by
        // semicolons.
        reply("getListenInfo", ok("{\"id\":31,\"up_region\":\"北京\",\"down_region\":\"天津\",\"route_name\":\"京津线\","
                + "\"driver_interval\":12,\"showSnOrder\":1,\"snOrderState\":0,\"settings\":{\"today\":\"0,00:00-12:00,31\"}}"));
        click(R.id.btn_listen_set);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(80, intent.getIntExtra("key", -1));
        LoginContainerActivity screen = open(intent);
        assertEquals("北京", text(screen, R.id.txt_start_address));
        assertEquals("天津", text(screen, R.id.txt_end_address));
        assertEquals(3, ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabCount());
        RecyclerView today = null;
        // The settings page's first fragment holds one child fragment per day tab; the one with
        // day argument 1 is today.
        for (Fragment f : screen.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            if (f.getArguments().getInt("day") == 1) {
                today = f.getView().findViewById(R.id.list);
            }
        }
        // Today's list holds the booked slot plus the other half of the day.
        assertEquals(2, today.getAdapter().getItemCount());
        assertEquals("京津线 已报班", ((TextView) today.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.p_tv_state)).getText().toString());
        // Tapping the second row adds its slot, the afternoon range on route 31. The special-order
        // switch flips snOrderState from 0 to 1.
        tap(today.findViewHolderForAdapterPosition(1).itemView);
        tap(screen.findViewById(R.id.iv_special_order_setting));
        reply("intercityListenSet", ok("null"));
        tap(screen.findViewById(R.id.right_tv));
        waitFor(screen::isFinishing);
        StubServer.Received sent = server.getRequests("intercityListenSet").get(0);
        // The booked slot is kept and the chosen one appended; tomorrow has no entries, so it goes
        // as an empty string.
        assertEquals("0,00:00-12:00,31;1,12:00-23:59,31", sent.params.get("today"));
        assertEquals("", sent.params.get("tomor"));
        assertEquals("31", sent.params.get("routeId"));
        assertEquals("1", sent.params.get("snOrderState"));
    }

    @Test
    public void listenModelScreenFollowsDriverTypeLoadsTakesChoiceAndSends() throws Exception {
        startMain(2, home(2, 2, 1));
        // ss 1 means real-time orders on and yy 0 means bookings off. In rideList the first type
        // is off and the second on.
        reply("listenModelSetQuery", ok("{\"ss\":\"1\",\"yy\":\"0\",\"rideType\":\"经济型\",\"rideList\":["
                + "{\"label\":\"舒适\",\"onOff\":0,\"value\":\"2\"},{\"label\":\"豪华\",\"onOff\":1,\"value\":\"3\"}]}"));
        click(R.id.btn_listen_model);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(84, intent.getIntExtra("key", -1));
        LoginContainerActivity screen = open(intent);
        waitFor(() -> ((CheckBox) screen.findViewById(R.id.cb_real_time)).isChecked());
        assertEquals("当前运力类型：经济型", text(screen, R.id.tvRideType));
        GridView grid = screen.findViewById(R.id.gvRide);
        // Clicking both grid items flips each, so only the first type (value 2) stays chosen and
        // is saved as downRideType.
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 1, 1);
        reply("listenModelSetSave", ok("null"));
        tap(screen.findViewById(R.id.btn_confirm));
        waitFor(screen::isFinishing);
        StubServer.Received saved = server.getRequests("listenModelSetSave").get(0);
        assertEquals("1", saved.params.get("ss"));
        // yy is left out of the save when bookings are off.
        assertFalse(saved.params.containsKey("yy"));
        assertEquals("2", saved.params.get("downRideType"));

        // Airport transfer drivers get their own settings screen.
        restartMain(5, home(5, 2, 1));
        // driverType 5 is the airport-transfer driver, whose listen-model entry opens page key 95
        // instead of 84.
        assertEquals("接送机司机", text(R.id.tv_title));
        reply("transferGetListenModel", ok("{\"pick\":1,\"send\":0,\"pickStartTime\":\"2099-01-01 08:00:00\"}"));
        click(R.id.btn_listen_model);
        intent = shadowOf(main).getNextStartedActivity();
        assertEquals(95, intent.getIntExtra("key", -1));
        LoginContainerActivity transfer = open(intent);
        // pick 1 checks the pickup box; tapping the send box below turns send on, and the stored
        // pick start time is sent back unchanged.
        waitFor(() -> ((CheckBox) transfer.findViewById(R.id.cb_j_time)).isChecked());
        assertFalse(transfer.findViewById(R.id.layout_down_ride).getVisibility() == View.VISIBLE);
        tap(transfer.findViewById(R.id.cb_s_time));
        reply("transferListenModel", ok("null"));
        tap(transfer.findViewById(R.id.btn_confirm));
        waitFor(transfer::isFinishing);
        StubServer.Received sent = server.getRequests("transferListenModel").get(0);
        assertEquals("1", sent.params.get("pick"));
        assertEquals("1", sent.params.get("send"));
        assertEquals("2099-01-01 08:00:00", sent.params.get("pickStartTime"));
    }

    @Test
    public void listenModelKeepsTheChosenRideTypesTheGridDoesNotShow() throws Exception {
        // No main screen here: only a driver with an id is saved, and the page is opened directly
        // with key 84.
        DriverBean d = new DriverBean();
        d.employee_id = 7;
        DriverUtils.saveCurrentDriver(d);
        // Only the last ride type, value 5, is on. Saving without touching the grid still sends
        // it, though the grid may not show that item.
        reply("listenModelSetQuery", ok("{\"ss\":\"1\",\"yy\":\"0\",\"rideList\":[{\"label\":\"舒适\",\"onOff\":0,\"value\":\"2\"},"
                + "{\"label\":\"豪华\",\"onOff\":0,\"value\":\"3\"},{\"label\":\"商务\",\"onOff\":0,\"value\":\"4\"},"
                + "{\"label\":\"七座\",\"onOff\":1,\"value\":\"5\"}]}"));
        LoginContainerActivity screen = open(new Intent(RuntimeEnvironment.getApplication(), LoginContainerActivity.class).putExtra("key", 84));
        waitFor(() -> ((CheckBox) screen.findViewById(R.id.cb_real_time)).isChecked());
        reply("listenModelSetSave", ok("null"));
        tapText(screen.getWindow().getDecorView(), "确定");
        waitFor(screen::isFinishing);
        assertEquals("5", server.getRequests("listenModelSetSave").get(0).params.get("downRideType"));
    }

    @Test
    public void listenExamineRunsItsChecksAndSendsTheDriverBackToListen() throws Exception {
        grantAndLocate();
        startMain(2, home(2, 2, 1));
        // The drawer needs settle to finish sliding before isDrawerOpen reports it open.
        click(R.id.left_iv);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        click(R.id.nav_examine);
        ShadowActivity.IntentForResult examine = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(81, examine.intent.getIntExtra("key", -1));
        // The examine page (key 81) is started for result with request code 114, so its result
        // comes back to the main screen.
        assertEquals(114, examine.requestCode);
        LoginContainerActivity screen = open(examine.intent);
        assertEquals("检测中", text(screen, R.id.txt_examine_state));
        // Five seconds of simulated time let the checks finish and the state change to done.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("检测完成", text(screen, R.id.txt_examine_state));
        // With permissions and providers granted above, the GPS fix row stays hidden; the listen
        // row reports the driver as off duty.
        assertFalse(screen.findViewById(R.id.ll_gps_finish).getVisibility() == View.VISIBLE);
        assertEquals("您已收车，请前往出车操作", text(screen, R.id.txt_listen_finish));
        tap(screen.findViewById(R.id.btn_listen_setting));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Passing RESULT_OK back to the main screen closes the drawer.
        shadowOf(main).receiveResult(examine.intent, Activity.RESULT_OK, null);
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void drawerAndHeaderEntriesOpenTheirScreens() throws Exception {
        DriverApp.mCurrentCityCode = "110100";
        // An isOpen of yes makes the QR entry appear.
        reply("isOenOrderDispat", ok("{\"isOpen\":\"yes\"}"));
        reply("activeCurrent", ok("[{\"id\":1,\"name\":\"邀请\",\"type\":0},{\"id\":2,\"name\":\"冲单奖\",\"type\":1}]"));
        startMain(2, home(2, 2, 1));
        waitFor(() -> shown(R.id.nav_qr_code) && shown(R.id.ll_tag_award));
        // -1 means the screen is started without a key extra.
        assertOpens(R.id.nav_qr_code, QCodeViewActivity.class, -1);
        assertOpens(R.id.nav_qianbao, DriverWalletActivity.class, -1);
        assertOpens(R.id.nav_xincheng, TripListActivity.class, -1);
        assertOpens(R.id.nav_kefu, LoginContainerActivity.class, 27);
        assertOpens(R.id.nav_yaoqing, LoginContainerActivity.class, 94);
        assertOpens(R.id.nav_car, LoginContainerActivity.class, 22);
        assertOpens(R.id.nav_setting, LoginContainerActivity.class, 13);
        assertOpens(R.id.right_iv, LoginContainerActivity.class, 7);
        assertOpens(R.id.img_award, LoginContainerActivity.class, 89);
        assertOpens(R.id.head_view, LoginContainerActivity.class, 97);
        ViewPager pages = main.findViewById(R.id.main_active_page);
        // Page 0 is the invite activity (type 0), opening key 94 with actId as a string; page 1 is
        // type 1, opening key 90 with actId as an int.
        tap(pages.getChildAt(0).findViewById(R.id.ll_active_page));
        Intent invite = shadowOf(main).getNextStartedActivity();
        assertEquals(94, invite.getIntExtra("key", -1));
        assertEquals("1", invite.getStringExtra("actId"));
        pages.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        tap(pages.getChildAt(1).findViewById(R.id.ll_active_page));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(90, detail.getIntExtra("key", -1));
        assertEquals(2, detail.getIntExtra("actId", -1));

        restartMain(1, home(1, 2, 1));
        // Intercity drivers get the create-order (73) and pay-for-others (72) entries.
        assertOpens(R.id.txt_create_order, LoginContainerActivity.class, 73);
        assertOpens(R.id.txt_payment_other, LoginContainerActivity.class, 72);

        // The transfer pool is for transfer drivers without the robot, and only while listening.
        restartMain(5, home(5, 2, 1));
        // The transfer pool entry is shown, but while off duty (onOffListen 1) it only toasts and
        // starts nothing.
        assertTrue(shown(R.id.img_transfer_pool));
        click(R.id.img_transfer_pool);
        assertEquals("您尚未听单", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        restartMain(5, home(5, 2, 0));
        // With home info saying on duty (onOffListen 0), the entry opens the pool page, key 104.
        assertOpens(R.id.img_transfer_pool, LoginContainerActivity.class, 104);
    }

    @Test
    public void locationsReachAppFieldsCityAndUpload() throws Exception {
        grantAndLocate();
        reply("isOenOrderDispat", ok("{\"isOpen\":\"yes\"}"));
        startMain(2, home(2, 2, 1));
        // The QR entry stays hidden until a fix supplies the city code used for the dispatch
        // query.
        assertFalse(shown(R.id.nav_qr_code));
        AMapLocationClient.deliver(fix(39.9, 116.4, "110105", 90));
        // The fix's adCode becomes the current city, and the dispatch and ad requests then carry
        // it.
        waitFor(() -> "110105".equals(DriverApp.mCurrentCityCode));
        assertEquals("北京市", DriverApp.positionEntity.city);
        assertEquals(39.9, DriverApp.positionEntity.latitue, 1e-9);
        waitFor(() -> shown(R.id.nav_qr_code));
        assertEquals("110105", server.getRequests("isOenOrderDispat").get(0).params.get("cityCode"));
        assertEquals("110105", server.getRequests("operate").get(0).params.get("cityCode"));

        // An approved driver's screen starts the location upload.
        Intent started;
        // Skips other services the screen started until it finds the upload service.
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!UploadAddressService1.class.getName().equals(started.getComponent().getClassName()));
        // startCommand(0, 1) passes no flags and start id 1, as the system would for a first
        // start.
        ServiceController<UploadAddressService1> upload = Robolectric.buildService(UploadAddressService1.class, started).create().startCommand(0, 1);
        try {
            AMapLocationClient.deliver(fix(31.2, 121.5, "310101", 45));
            // The upload service takes later fixes: it updates the app's position and direction
            // and sends them with the plate number from home info.
            waitFor(() -> DriverApp.latLng.latitude == 31.2);
            assertEquals("45.0", DriverApp.mCurrentdirection);
            // The main screen took only its first fix.
            assertEquals(39.9, DriverApp.positionEntity.latitue, 1e-9);
            waitFor(() -> !server.getRequests("updateSsCoordinates").isEmpty());
            StubServer.Received up = server.getRequests("updateSsCoordinates").get(0);
            // Coordinates go as strings formed from the doubles, with the fix's adCode as
            // region_code.
            assertEquals("31.2", up.params.get("lat"));
            assertEquals("121.5", up.params.get("lon"));
            assertEquals("310101", up.params.get("region_code"));
            assertEquals("京A12345", up.params.get("plate_num"));
            // A failed fix changes nothing.
            AMapLocation failed = fix(0, 0, "", 0);
            // A non-zero error code marks the fix as failed, so the position stays at the last
            // good fix.
            failed.setErrorCode(12);
            AMapLocationClient.deliver(failed);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(31.2, DriverApp.latLng.latitude, 1e-9);
        } finally {
            // Destroys the service even when an assert fails, so it is gone before the next test
            // starts.
            upload.destroy();
        }
    }

    @Test
    public void createOrderMapFollowsTheFixAndGeocodesTheCity() throws Exception {
        startMain(1, home(1, 2, 1));
        click(R.id.txt_create_order);
        LoginContainerActivity screen = open(shadowOf(main).getNextStartedActivity());
        RegeocodeAddress station = new RegeocodeAddress();
        station.setFormatAddress("天津站");
        station.setCity("天津市");
        station.setAdCode("120102");
        // Registers the address the geocoder returns for the fix point, so the pickup field can
        // show it.
        GeocodeSearch.addAddress(new LatLonPoint(39.136, 117.21), station);
        AMapLocationClient.deliver(fix(39.136, 117.21, "120102", 0));
        waitFor(() -> "天津站".equals(text(screen, R.id.tv_up_address)));
        AMap map = ((MapView) screen.findViewById(R.id.texture_map_view)).getMap();
        // The camera centres on the fix at zoom 17, and the pickup marker sits at the fix's
        // longitude, slightly north of the fix's latitude.
        assertEquals(39.136, map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(17f, map.getCameraPosition().zoom, 0);
        Marker pickUp = map.getMapScreenMarkers().get(0);
        assertEquals(117.21, pickUp.getPosition().longitude, 1e-4);
        assertTrue(pickUp.getPosition().latitude > 39.136);
        // Tapping the drop-off row opens the city picker (key 76) with the city and code taken
        // from the geocoded address.
        tap(screen.findViewById(R.id.linear_down));
        Intent city = shadowOf(screen).getNextStartedActivity();
        assertEquals(76, city.getIntExtra("key", -1));
        assertEquals("天津市", city.getStringExtra("city"));
        assertEquals("120102", city.getStringExtra("code"));
    }

    @Test
    public void offDutyDriverTapsStartAndStartsAgainAfterStop() throws Exception {
        grantAndLocate();
        startMain(2, home(2, 2, 1));
        reply("queryCityConfig", ok("\"false\""));
        reply(LISTEN, ok("{\"id\":55,\"driverType\":2,\"tid\":1,\"trid\":2,\"sid\":\"3\"}"));
        // Taps by visible text, the way a driver finds the buttons. The three listen requests are
        // start, stop and start again, and the third turns listening on.
        View screen = main.getWindow().getDecorView();
        tapText(screen, "出车");
        waitFor(() -> shownText(screen, "收车") != null);
        tapText(screen, "收车");
        waitFor(() -> shownText(screen, "出车") != null);
        tapText(screen, "出车");
        waitFor(() -> server.getRequests(LISTEN).size() == 3);
        assertEquals("0", server.getRequests(LISTEN).get(2).params.get("onOffListen"));
    }

    @Test
    public void awardEntryShowsWithoutCurrentActivities() throws Exception {
        // With no current activities, the award entry is still reachable by its text and opens
        // page key 89.
        reply("activeCurrent", ok("[]"));
        startMain(2, home(2, 2, 1));
        waitFor(() -> !server.getRequests("activeCurrent").isEmpty());
        tapText(main.getWindow().getDecorView(), "活动奖励");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(89, shadowOf(main).getNextStartedActivity().getIntExtra("key", -1));
    }

    @Test
    public void intercityBookedSlotIsKeptOnSave() throws Exception {
        startMain(1, home(1, 2, 1));
        // Only today has a setting, a booked slot on route 31; the page shows it instead of the
        // no-data text.
        reply("getListenInfo", ok("{\"id\":31,\"route_name\":\"京津线\",\"driver_interval\":12,"
                + "\"settings\":{\"today\":\"0,00:00-12:00,31\"}}"));
        tapText(main.getWindow().getDecorView(), "听单设置");
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        LoginContainerActivity screen = open(shadowOf(main).getNextStartedActivity());
        reply("intercityListenSet", ok("null"));
        assertNull(shownText(screen.getWindow().getDecorView(), "暂无数据"));
        tapText(screen.getWindow().getDecorView(), "保存");
        waitFor(screen::isFinishing);
        // Saving without changes sends the booked slot back as it was loaded.
        assertEquals("0,00:00-12:00,31", server.getRequests("intercityListenSet").get(0).params.get("today"));
    }

    @Test
    public void listenExamineShowsOnlyTheSettingsOfTheChecksThatFailed() throws Exception {
        // All checks pass with permissions and providers granted, so the location-settings entry
        // is hidden, and the listen-settings entry closes the page.
        grantAndLocate();
        startMain(2, home(2, 2, 1));
        click(R.id.left_iv);
        settle(main.findViewById(R.id.drawer_layout));
        click(R.id.nav_examine);
        LoginContainerActivity screen = open(shadowOf(main).getNextStartedActivityForResult().intent);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        View page = screen.getWindow().getDecorView();
        assertEquals(null, shownText(page, "定位设置"));
        tapText(page, "听单设置");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void listenModelTimesShowOnlyForTheOrdersTheyAreFor() throws Exception {
        startMain(2, home(2, 2, 1));
        // With bookings off, the time row stays hidden; choosing bookings shows it, and tapping it
        // opens a time popup.
        reply("listenModelSetQuery", ok("{\"ss\":\"1\",\"yy\":\"0\"}"));
        click(R.id.btn_listen_model);
        LoginContainerActivity screen = open(shadowOf(main).getNextStartedActivity());
        waitFor(() -> ((CheckBox) screen.findViewById(R.id.cb_real_time)).isChecked());
        View page = screen.getWindow().getDecorView();
        assertEquals(null, shownText(page, "当前时间"));
        tapText(page, "预约单");
        tapText(page, "当前时间");
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        restartMain(5, home(5, 2, 1));
        // For transfer drivers with pickup and send both off, the any-time row appears only after
        // send is chosen, and it opens a popup.
        reply("transferGetListenModel", ok("{\"pick\":0,\"send\":0}"));
        click(R.id.btn_listen_model);
        LoginContainerActivity transfer = open(shadowOf(main).getNextStartedActivity());
        waitFor(() -> !server.getRequests("transferGetListenModel").isEmpty());
        View transferPage = transfer.getWindow().getDecorView();
        assertEquals(null, shownText(transferPage, "任意时间"));
        tapText(transferPage, "送机");
        tapText(transferPage, "任意时间");
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }
}
