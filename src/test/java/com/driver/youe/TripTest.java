/*
 * Robolectric tests for the driver's trip screens, run against the request server and reply stubs
 * of AppTest. Each test stores a driver, starts a trip list or a LoginContainerActivity with a key
 * extra, waits for the expected requests, and then runs the main looper so the replies reach the
 * views. Assertions check request parameters, the rows that get bound, and the intents that clicks
 * start. Click debouncing is reset by reflection before each click that must register. Every
 * controller started is torn down after the test.
 */
package com.driver.youe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.driver.youe.bean.DriverBean;
import com.driver.youe.ui.activity.DrivingContainerActivity;
import com.driver.youe.ui.activity.LoginContainerActivity;
import com.driver.youe.ui.activity.TripListActivity;
import com.driver.youe.utils.DriverUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Trips: the drawer's trip list (TripListActivity), its type popup and paging, my trips (key 11 and
 * key 12) and a trip opening its order screen.
 */
public class TripTest extends AppTest {

    /**
     * Runs before each test and stores a driver with employee_id 7 and driverType 1. Later
     * assertions read these back as driver_id or driverId "7" and as the driverType extra 1.
     */
    @Before
    public void login() throws Exception {
        DriverBean driver = new DriverBean();
        driver.employee_id = 7;
        driver.driverType = 1;
        DriverUtils.saveCurrentDriver(driver);
        // Empties the queue of started activities so that nextStarted returns only intents fired
        // by the test's own clicks.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /**
     * JUnit creates a new test instance for each test method, so this list holds only the current
     * test's controllers.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    /** starts a screen as its caller does; every screen started is closed after the test */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        started.add(controller);
        // setup drives the activity through create, start, resume and visible, so its views exist
        // and its first loads have been issued.
        return controller.setup().get();
    }

    /** closed screens let go of their EventBus subscriptions, which outlive a test */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : started) {
            // Runs the lifecycle back down in the order Android uses: pause, then stop, then
            // destroy.
            controller.pause().stop().destroy();
        }
    }

    /**
     * Wraps a res payload in the success envelope the screens parse, so tests write only the list
     * or object they care about.
     */
    private static String ok(String res) {
        return "{\"ok\":true,\"message\":\"\",\"res\":" + res + "}";
    }

    /** n spell trips, ids from first */
    private static String spellTrips(int first, int n) {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < n; i++) {
            // spellTrips(5, 2) gives order_ids 5 and 6 with route names R5 and R6, each with
            // passenger_order_status 7.
            sb.append(i == 0 ? "" : ",").append("{\"order_id\":").append(first + i)
                    .append(",\"route_name\":\"R").append(first + i).append("\",\"passenger_order_status\":7,\"orderNum\":2}");
        }
        return ok(sb.append("]").toString());
    }

    private void settle() {
        // Advances the main looper's clock by 500 ms, running queued work and anything posted with
        // a delay inside that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * DriverUtils.isFastClick drops a click within 600 ms of the last one, and butterknife's
     * listeners drop one until the main looper has run since the last.
     */
    private static void allowClick() throws Exception {
        Field time = DriverUtils.class.getDeclaredField("time");
        time.setAccessible(true);
        // Both fields are static, so they are set with a null receiver. Zeroing time makes the
        // last click look long past the 600 ms window.
        time.setLong(null, 0L);
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // Reopens butterknife's gate directly, without waiting for the looper to run the task that
        // would reset it.
        enabled.setBoolean(null, true);
    }

    /** waits for the n-th request to a path, then lets its reply come back and be handled */
    private void waitForRequests(String path, int n) throws Exception {
        waitFor(() -> server.getRequests(path).size() >= n);
        // Seeing the request on the server does not mean its reply has been posted to the main
        // looper yet, so the pause comes first and settle then runs the handler.
        Thread.sleep(300);
        settle();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private Activity open(Intent intent) {
        Activity activity = start(LoginContainerActivity.class, intent);
        settle();
        return activity;
    }

    /** the first tab's list: the pager holds its pages in tab order */
    private static RecyclerView shownList(Activity a) {
        // findViewById searches the pager's children depth first, so it returns the first page's
        // trip_list.
        return a.findViewById(R.id.viewpager).findViewById(R.id.trip_list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void tripListLoadsEachTabAndOpensMyTrips() throws Exception {
        reply("getDriverRoute", spellTrips(5, 2));
        Activity activity = start(TripListActivity.class, null);
        // The trip list issues one request per tab, so three requests mean every tab has loaded.
        waitForRequests("getDriverRoute", 3);
        assertEquals("城际专线", text(activity, R.id.right_trip_tv));
        // all, awaiting payment (6), completed (7)
        assertNull(server.getRequests("getDriverRoute").get(0).params.get("order_status"));
        // The driver_id comes from employee_id 7, stored in login.
        assertEquals("7", server.getRequests("getDriverRoute").get(0).params.get("driver_id"));
        RecyclerView list = shownList(activity);
        assertEquals(2, list.getAdapter().getItemCount());
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("R5", text(row, R.id.tv_road_line));
        // Status 7 in the reply is shown as the completed label on the row.
        assertEquals("已完成", text(row, R.id.tv_status));

        allowClick();
        row.performClick();
        Intent next = nextStarted();
        // A spell trip row opens my trips (key 12) for its own order, here the id 5 passed as a
        // string.
        assertEquals(12, next.getIntExtra("key", 0));
        assertEquals("5", next.getStringExtra("order_id"));
    }

    @Test
    public void myTripsOpenTheDrivingScreenOrTheOrderDetail() throws Exception {
        // Two orders, one with status 3 (still under way) and one with status 7 (finished), so a
        // single list exercises both click paths.
        reply("getDriverOrder", ok("[{\"passenger_order_id\":31,\"order_status\":3,\"name\":\"Li\",\"order_time\":\"2024-03-05 08:30:00\"},"
                + "{\"passenger_order_id\":32,\"order_status\":7,\"order_time\":\"2024-03-05 09:00:00\"}]"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginContainerActivity.class)
                .putExtra("key", 12).putExtra("order_id", "5");
        Activity activity = open(intent);
        waitFor(() -> ((RecyclerView) activity.findViewById(R.id.trip_list)).getAdapter().getItemCount() == 2);
        settle();
        assertEquals("5", server.getRequests("getDriverOrder").get(0).params.get("order_id"));
        RecyclerView list = activity.findViewById(R.id.trip_list);
        View first = list.getLayoutManager().findViewByPosition(0);
        View second = list.getLayoutManager().findViewByPosition(1);
        assertEquals("Li", text(first, R.id.passenger_name_pinche));
        assertEquals("待上车", text(first, R.id.tv_status));
        // order_time is shown trimmed to month, day, hour and minute, without the year or seconds.
        assertEquals("03-05 08:30", text(first, R.id.tv_time_num));

        // a trip still under way opens the driving screen
        first.performClick();
        Intent driving = nextStarted();
        assertEquals(DrivingContainerActivity.class.getName(), driving.getComponent().getClassName());
        assertEquals("31", driving.getStringExtra("orderId"));

        // a finished one opens its order detail (key 50), which loads the intercity order
        second.performClick();
        Intent detail = nextStarted();
        assertEquals(50, detail.getIntExtra("key", 0));
        // The order detail receives the stored driverType, 1, which selects the intercity order
        // request.
        assertEquals(1, detail.getIntExtra("driverType", 0));
        reply("getCkOrderInfo", ok("{\"order_status\":\"7\",\"passenger_tel\":\"13800001234\",\"order_type\":\"1\",\"on_bus_numb\":\"2\","
                + "\"driver_money\":\"80\",\"driver_all_money\":\"90\",\"yhMoney\":\"10\",\"refundMoney\":\"0\",\"up_addr\":\"A\",\"down_addr\":\"B\"}"));
        Activity order = open(detail);
        waitFor(() -> text(order, R.id.txt_status).length() > 0);
        assertEquals("32", server.getRequests("getCkOrderInfo").get(0).params.get("order_id"));
        assertEquals("已完成", text(order, R.id.txt_status));
        // Only the last four digits of passenger_tel are shown, after a prefix.
        assertEquals("尾号1234", text(order, R.id.txt_tel));
        // order_type "1" and on_bus_numb "2" together build the line for type, charter and
        // passenger count.
        assertEquals("城际专线  包车  2人", text(order, R.id.txt_content2_order_type));
        // yhMoney 10 is shown as a deduction.
        assertEquals("- 10元", text(order, R.id.txt_content3_yh));
        // refundMoney "0" keeps the refund row hidden.
        assertEquals(View.GONE, order.findViewById(R.id.ll_content3_return).getVisibility());
    }

    @Test
    public void typePopupSwitchesEveryTabToTheChosenType() throws Exception {
        reply("getDriverRoute", spellTrips(5, 1));
        // City orders use the field names orderId and status, not the intercity names.
        reply("getDriverOrder", ok("[{\"orderId\":9,\"status\":\"3\"},{\"orderId\":10,\"status\":\"7\"}]"));
        TripListActivity activity = start(TripListActivity.class, null);
        waitForRequests("getDriverRoute", 3);
        allowClick();
        activity.findViewById(R.id.right_trip_tv).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        ListView types = pop.getContentView().findViewById(R.id.recycler_view);
        assertEquals("市内出行", types.getAdapter().getItem(0));
        assertEquals("接送机", types.getAdapter().getItem(1));

        // Picking item 0, the city type, should dismiss the popup and reload all three tabs from
        // getDriverOrder.
        types.performItemClick(null, 0, 0);
        assertFalse(pop.isShowing());
        assertEquals("市内出行", text(activity, R.id.right_trip_tv));
        waitForRequests("getDriverOrder", 3);
        // City requests name the driver driverId, whereas intercity requests use driver_id.
        assertEquals("7", server.getRequests("getDriverOrder").get(0).params.get("driverId"));
        // The second tab asks for the awaiting-payment status, 6.
        assertEquals("6", server.getRequests("getDriverOrder").get(1).params.get("order_status"));
        settle();
        // the popup now offers the two other types
        assertEquals("城际专线", types.getAdapter().getItem(0));
        assertEquals("接送机", types.getAdapter().getItem(1));

        // an unfinished city trip opens the driving screen, a finished one its detail (key 52)
        RecyclerView list = shownList(activity);
        assertEquals(2, list.getAdapter().getItemCount());
        // Clearing again makes the next two nextStarted calls match the two row clicks in order.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        allowClick();
        list.getLayoutManager().findViewByPosition(0).performClick();
        // Status "3" is unfinished, so the first row opens the driving screen with orderId 9.
        assertEquals("9", nextStarted().getStringExtra("orderId"));
        allowClick();
        list.getLayoutManager().findViewByPosition(1).performClick();
        Intent detail = nextStarted();
        assertEquals(52, detail.getIntExtra("key", 0));
        // The finished row passes its status label as the detail's title.
        assertEquals("已完成", detail.getStringExtra("title"));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageUntilAShortOne() throws Exception {
        // Ten trips make a full first page, so reaching the end should ask for another.
        reply("getDriverRoute", spellTrips(1, 10));
        Activity activity = start(TripListActivity.class, null);
        waitForRequests("getDriverRoute", 3);
        RecyclerView list = shownList(activity);
        assertEquals(10, list.getAdapter().getItemCount());

        // a page whose reply breaks is asked for again by the next scroll
        reply("getDriverRoute", "busy");
        list.smoothScrollToPosition(9);
        // The fourth request is the page-2 attempt that gets the broken reply.
        waitForRequests("getDriverRoute", 4);
        // Scrolling away and back makes the next arrival at the end trigger a fresh load.
        list.smoothScrollToPosition(0);
        settle();

        reply("getDriverRoute", spellTrips(11, 3));
        // Clearing the log means the request count below covers only the retry.
        server.clearRequests();
        list.smoothScrollToPosition(9);
        settle();
        // The retry returns ids 11 to 13: 10 + 3 = 13 rows.
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        assertEquals(1, server.getRequests("getDriverRoute").size());
        // The retry still asks for page 2, because the broken reply did not advance the page
        // counter.
        assertEquals("2", server.getRequests("getDriverRoute").get(0).params.get("pageNum"));

        // a short page was the last: the end now only says so
        settle();
        // Page 2 had 3 rows, fewer than 10, so reaching row 12 shows the toast and sends no
        // request.
        list.smoothScrollToPosition(12);
        settle();
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.getRequests("getDriverRoute").size());
    }

    @Test
    public void emptyListShowsNoDataAndAFailureShowsTheError() throws Exception {
        // An empty res array in every tab.
        reply("getDriverRoute", ok("[]"));
        Activity activity = start(TripListActivity.class, null);
        waitForRequests("getDriverRoute", 3);
        View page = activity.findViewById(R.id.viewpager);
        assertNotNull(shownText(page, "暂无数据"));
        // With no rows, the refresh layout is hidden in favour of the no-data text.
        assertEquals(View.GONE, page.findViewById(R.id.tripAll_refresh).getVisibility());

        reply("getDriverRoute", "{\"ok\":false,\"message\":\"busy\"}");
        // Key 11 opens a single trip list, which here gets the ok false reply.
        Activity failed = open(new Intent(RuntimeEnvironment.getApplication(), LoginContainerActivity.class).putExtra("key", 11));
        // The error message view exists only once the failure has been shown, so its lookup is
        // null until then.
        waitFor(() -> failed.findViewById(R.id.lib_vary_message) != null);
        assertEquals("数据获取失败", text(failed, R.id.lib_vary_message));
    }

    @Test
    public void helpScreensAllTripsKeyListsTheDriversTrips() throws Exception {
        // key 11, as OrderProblemFragment opens it
        reply("getDriverRoute", spellTrips(5, 1));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginContainerActivity.class).putExtra("key", 11);
        Activity activity = open(intent);
        // Unlike TripListActivity's three tabs, this screen sends a single request.
        waitForRequests("getDriverRoute", 1);
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.trip_list)).getAdapter().getItemCount());
    }
}
