/*
 * Drives the driver app's message, activity and activity-reward screens end to end against stubbed
 * server replies, checking what each screen shows and which screen it starts next. Each test
 * registers canned replies with reply before opening a screen, because opening runs the full
 * lifecycle and sends requests at once. It then waits for the reply to reach the UI and asserts on
 * text, visibility and the intent recorded for the next screen. Screens hosted by
 * LoginContainerActivity are chosen by the int "key" extra, so most steps check that key plus any
 * "actId" extra. Static helpers measure lists so rows exist, read text and clear tap guards.
 */
package com.driver.youe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.driver.youe.bean.DriverBean;
import com.driver.youe.stub.StubServer;
import com.driver.youe.ui.activity.BaseWebActivity;
import com.driver.youe.ui.activity.LoginContainerActivity;
import com.driver.youe.ui.activity.MainActivity;
import com.driver.youe.ui.activity.QCodeViewActivity;
import com.driver.youe.ui.fragment.ActiveListFragment;
import com.driver.youe.utils.DriverUtils;
import com.github.cytetec.library.utils.TokenUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

/**
 * Jobs: messages, activities and activity rewards.
 */
public class MessageTest extends AppTest {
    /**
     * The only activity this class tears down after each test; screens built through open are left
     * running.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void resetApp() throws Exception {
        // Static fields outlive a test, so they are reset here; otherwise state from an earlier
        // test could leak into the next one's main screen.
        DriverApp.mCurrentCityCode = "";
        DriverApp.offListen = 1;
        DriverApp.systemInfoBean = null;
        MainActivity.mInstance = null;
        // This driver's employee_id of 7 is what later tests expect as "driverId" and
        // "employee_id" in the requests the screens send.
        DriverBean d = new DriverBean();
        d.employee_id = 7;
        d.mobile = "13800000000";
        d.tel = "13800000000";
        d.driverType = 2;
        TokenUtil.setToken(RuntimeEnvironment.getApplication(), "tok");
        DriverUtils.saveCurrentDriver(d);
        DriverUtils.saveDriverInfo();
    }

    /**
     * Pausing, stopping and destroying main's screen in that order ends its lifecycle; it is
     * skipped when a test never built the main screen.
     */
    @After
    public void closeMain() {
        if (main != null) {
            main.pause().stop().destroy();
        }
    }

    /**
     * Wraps a JSON value in a successful reply envelope; res is spliced in raw, so callers pass
     * JSON text, and ok("null") yields a null res.
     */
    static String ok(String res) {
        return "{\"ok\":true,\"message\":\"\",\"res\":" + res + "}";
    }

    /**
     * A failed reply carrying its own message; the screens under test are expected to show their
     * own failure text rather than this message.
     */
    static final String FAIL = "{\"ok\":false,\"message\":\"busy\"}";

    /** Clears the app's double-tap guards, taps, and runs the frame after it. */
    static void tap(View view) throws Exception {
        // Guards are cleared right before the click, so a tap that follows another in the same
        // test is not dropped.
        allowTaps();
        view.performClick();
        // Idling the main looper runs work the click posted, such as starting the next activity,
        // before the caller inspects it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app drops a tap too soon after the last one, a gap a test doesn't wait out. */
    static void allowTaps() throws Exception {
        // The field is static, so setLong gets null as its target; a class without a "time" field
        // makes getDeclaredField throw and the test fail.
        for (Class<?> c : new Class<?>[]{DriverUtils.class, ActiveListFragment.class}) {
            Field time = c.getDeclaredField("time");
            time.setAccessible(true);
            time.setLong(null, 0);
        }
    }

    /**
     * A RecyclerView only creates row views after a layout pass, so the list is measured and laid
     * out at a fixed 1080 by 1920 first; without this findViewByPosition returns null.
     */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Returns null for a position whose row falls outside the laid-out area.
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** null while the view is not on screen (a loading view stands in its place) */
    static String text(View root, int id) {
        TextView view = root.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /**
     * The view must exist under root, since its visibility is read without a null check.
     */
    static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * LoginContainerActivity picks the screen it hosts from this int extra; each test passes the
     * key that names the screen it opens.
     */
    static Intent key(int key) {
        return new Intent(RuntimeEnvironment.getApplication(), LoginContainerActivity.class).putExtra("key", key);
    }

    static Activity open(Intent intent) {
        // setup runs create, start and resume, so any requests the screen sends on opening go out
        // before this returns.
        return Robolectric.buildActivity(LoginContainerActivity.class, intent).setup().get();
    }

    /** The next screen the activity started: the container, with the key given. */
    static Intent next(Activity from, int key) {
        // Robolectric hands out each started intent once, so successive calls return successive
        // screens and a step that started nothing fails here.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(LoginContainerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(key, intent.getIntExtra("key", -1));
        return intent;
    }

    /**
     * Replies are registered before the activity is built, because setup sends the news, activity
     * and home-info requests at once.
     */
    private MainActivity startMain(String news, String active) throws Exception {
        reply("driverNews", news);
        reply("activeCurrent", active);
        reply("driver/getDriverHomeInfo", ok("{\"name\":\"张三\",\"driverType\":2,\"checkStatus4Driver\":2,\"onOffListen\":1,\"cityCode\":\"110100\"}"));
        main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity screen = main.get();
        // Waiting for both requests and the driver name proves the home-info reply has been
        // applied; the final idle runs whatever UI work that reply posted.
        waitFor(() -> !server.getRequests("driverNews").isEmpty() && !server.getRequests("activeCurrent").isEmpty()
                && "张三".equals(text(screen.getWindow().getDecorView(), R.id.tv_driver_name)));
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void mainScreenEntriesOpenMessagesActivitiesInviteAndCode() throws Exception {
        // Two unread messages and two banner activities: type 1 (id 11) and type 0 (id 12), which
        // open different screens below.
        MainActivity screen = startMain(ok("[{\"id\":5,\"title\":\"通知\",\"content\":\"明天限行\"},{\"id\":6,\"title\":\"公告\",\"content\":\"b\"}]"),
                ok("[{\"id\":11,\"name\":\"冲单奖\",\"type\":1},{\"id\":12,\"name\":\"邀请有礼\",\"type\":0}]"));
        View root = screen.getWindow().getDecorView();
        ViewPager banners = screen.findViewById(R.id.main_active_page);
        // The tags show before any reply: wait for both replies to be handled.
        waitFor(() -> "2".equals(text(root, R.id.right_txt_num)) && banners.getAdapter() != null && banners.getAdapter().getCount() == 2);
        assertTrue(shown(root, R.id.ll_tag_msg) && shown(root, R.id.ll_tag_award));
        tap(screen.findViewById(R.id.ll_tag_msg));
        // With two unread messages the tag opens the message centre screen (key 7) and marks
        // nothing read, unlike the single-message case.
        next(screen, 7);
        assertTrue(server.getRequests("driverNewsRead").isEmpty());
        // The read reply is set before the close tap, which sends the read request for the first
        // message, id 5, dropping the count from 2 to 1.
        reply("driverNewsRead", ok("null"));
        tap(screen.findViewById(R.id.iv_msg_close));
        assertFalse(shown(root, R.id.ll_tag_msg));
        waitFor(() -> "1".equals(text(root, R.id.right_txt_num)));
        assertEquals("5", server.getRequests("driverNewsRead").get(0).params.get("id"));
        tap(screen.findViewById(R.id.img_award));
        next(screen, 89);
        // The pager builds its pages only after a layout pass; the banner pages are then found by
        // their position tags 0 and 1.
        banners.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        banners.layout(0, 0, 1080, 400);
        tap(banners.findViewWithTag(0).findViewById(R.id.ll_active_page));
        // The type 1 activity opens the detail screen with an int actId, while the type 0 one
        // opens key 94 with a String actId, so each is read with the matching getter.
        assertEquals(11, next(screen, 90).getIntExtra("actId", 0));
        tap(banners.findViewWithTag(1).findViewById(R.id.ll_active_page));
        assertEquals("12", next(screen, 94).getStringExtra("actId"));
        tap(screen.findViewById(R.id.nav_yaoqing));
        // The invite entry opens the same key 94 screen with an empty String actId.
        assertEquals("", next(screen, 94).getStringExtra("actId"));
        tap(screen.findViewById(R.id.nav_qr_code));
        // The QR entry starts QCodeViewActivity directly instead of the container.
        assertEquals(QCodeViewActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void singleUnreadMessageOpensAtOnceAndIsMarkedRead() throws Exception {
        // Set up front because with one message the tag tap itself sends the read request.
        reply("driverNewsRead", ok("null"));
        MainActivity screen = startMain(ok("[{\"id\":5,\"title\":\"通知\",\"content\":\"明天限行\",\"newsTime\":\"2024-05-02\"}]"), ok("[]"));
        View root = screen.getWindow().getDecorView();
        waitFor(() -> "1".equals(text(root, R.id.right_txt_num)) && !shown(root, R.id.ll_tag_award));
        assertTrue(shown(root, R.id.ll_tag_msg));
        tap(screen.findViewById(R.id.ll_tag_msg));
        // A lone unread message opens straight to its detail (key 9), and the tag and count both
        // hide once it is marked read.
        Intent intent = next(screen, 9);
        assertFalse(shown(root, R.id.ll_tag_msg));
        waitFor(() -> !shown(root, R.id.right_txt_num));
        assertEquals("5", server.getRequests("driverNewsRead").get(0).params.get("id"));
        Activity info = open(intent);
        View page = info.getWindow().getDecorView();
        assertEquals("通知", text(page, R.id.s_message_info_name));
        assertEquals("2024-05-02", text(page, R.id.s_message_info_time));
        assertEquals("明天限行", text(page, R.id.s_message_info_content));
        // The message has no pageLink, so the detail hides its link; the message-centre test below
        // shows it when a link is given.
        assertFalse(shown(page, R.id.s_message_info_link));
    }

    @Test
    public void messageCentreListsServersMessagesAndOpensOne() throws Exception {
        Activity centre = open(key(7));
        RecyclerView rows = centre.findViewById(R.id.s_message_recycler);
        // Row 1 opens the activity list (key 89) and row 0 the message list (key 8); row is called
        // again after each tap to lay the list out fresh.
        tap(row(rows, 1));
        next(centre, 89);
        tap(row(rows, 0));
        Intent listIntent = next(centre, 8);
        // Registered before opening the list screen, since it requests its messages while being
        // set up.
        reply("getListInDetail", ok("[{\"id\":3,\"name\":\"系统升级\",\"details\":\"今晚维护\",\"createTime\":\"2024-05-01 22:00:00\",\"pageLink\":\"http://h/m.html\"}]"));
        Activity list = open(listIntent);
        waitFor(() -> list.findViewById(R.id.message_list) != null);
        RecyclerView messages = list.findViewById(R.id.message_list);
        View first = row(messages, 0);
        // The list row shows only the date part of createTime, while the detail page below shows
        // the full timestamp.
        assertEquals("2024-05-01", text(first, R.id.tv_time));
        assertEquals("系统升级", text(first, R.id.tv_title));
        assertEquals("今晚维护", text(first, R.id.tv_content));
        // The list is requested with module_type "0".
        assertEquals("0", server.getRequests("getListInDetail").get(0).params.get("module_type"));
        tap(first);
        Activity info = open(next(list, 9));
        View page = info.getWindow().getDecorView();
        assertEquals("系统升级", text(page, R.id.s_message_info_name));
        assertEquals("2024-05-01 22:00:00", text(page, R.id.s_message_info_time));
        // The link opens BaseWebActivity with pageLink passed under BUNDLE_KEY_URL.
        tap(page.findViewById(R.id.s_message_info_link));
        Intent web = shadowOf(info).getNextStartedActivity();
        assertEquals(BaseWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://h/m.html", web.getStringExtra("BUNDLE_KEY_URL"));
    }

    @Test
    public void messageCentreNamesItsSystemMessagesRow() throws Exception {
        Activity centre = open(key(7));
        // Laying out the list first makes its rows exist, so the row can then be found and tapped
        // by its label text.
        row(centre.findViewById(R.id.s_message_recycler), 0);
        tapText(centre.getWindow().getDecorView(), "系统消息");
        next(centre, 8);
    }

    @Test
    public void messageListFailureOffersReloadAndEmptyReplyShowsNoData() throws Exception {
        // The first load fails, then the reply is swapped before reload, so the same screen is
        // checked for both the failure and the empty state.
        reply("getListInDetail", FAIL);
        Activity list = open(key(8));
        View page = list.getWindow().getDecorView();
        waitFor(() -> "请求失败".equals(text(page, R.id.txt_err)));
        assertTrue(shown(page, R.id.btn_reload));
        reply("getListInDetail", ok("[]"));
        tap(page.findViewById(R.id.btn_reload));
        // After an empty reply the reload button hides and the page shows the library's
        // empty-state message; two requests in all prove reload asked again.
        waitFor(() -> "暂无数据".equals(text(page, R.id.txt_err)));
        assertFalse(shown(page, R.id.btn_reload));
        assertEquals("没有收到新的系统消息", text(page, com.github.cytetec.library.R.id.lib_vary_message));
        assertEquals(2, server.getRequests("getListInDetail").size());
    }

    /**
     * Returns null while the pager is not yet built, which lets tests wait for the first reply to
     * arrive.
     */
    private static RecyclerView activePage(Activity screen) {
        View pager = screen.findViewById(R.id.active_pager);
        return pager == null ? null : pager.findViewById(R.id.list);
    }

    @Test
    public void activityListShowsTabsAndOpensActivities() throws Exception {
        // data0, data1 and data2 fill the three tabs: two activities in the first, none in the
        // second and one in the third.
        reply("activeList", ok("{\"data0\":{\"count\":2,\"list\":[{\"id\":11,\"name\":\"冲单奖\",\"type\":1,\"endTime\":\"2024-06-01\"},"
                + "{\"id\":12,\"name\":\"邀请有礼\",\"type\":0}]},\"data1\":{\"count\":0,\"list\":[]},"
                + "\"data2\":{\"count\":1,\"list\":[{\"id\":13,\"name\":\"旧活动\",\"type\":3}]}}"));
        Activity screen = open(key(89));
        View root = screen.getWindow().getDecorView();
        waitFor(() -> activePage(screen) != null);
        assertEquals("7", server.getRequests("activeList").get(0).params.get("driverId"));
        // A tab count of 2 is shown on the first tab, while the second tab's count of 0 hides its
        // badge.
        assertEquals("2", text(root, R.id.txt_tab_one_num));
        assertFalse(shown(root, R.id.txt_tab_two_num));
        assertTrue(root.findViewById(R.id.view_tab_one_line).isSelected());
        View card = row(activePage(screen), 0);
        assertEquals("冲单奖", text(card, R.id.txt_active_page_name));
        // The card prefixes endTime with a fixed label.
        assertEquals("活动结束时间：2024-06-01", text(card, R.id.txt_active_page_time));
        tap(card.findViewById(R.id.ll_item_page));
        assertEquals(11, next(screen, 90).getIntExtra("actId", 0));
        tap(row(activePage(screen), 1).findViewById(R.id.ll_item_page));
        assertEquals("12", next(screen, 94).getStringExtra("actId"));

        // Guards are cleared before each tapText, otherwise a tab switch right after the previous
        // tap would be dropped.
        allowTaps();
        tapText(root, "已结束");
        waitFor(() -> activePage(screen).getAdapter() != null && activePage(screen).getAdapter().getItemCount() == 1);
        assertEquals("旧活动", text(row(activePage(screen), 0), R.id.txt_active_page_name));
        assertTrue(root.findViewById(R.id.view_tab_three_line).isSelected());
        allowTaps();
        tapText(root, "未开始");
        // The empty second tab leaves the list without an adapter and shows the no-data view in
        // its place.
        waitFor(() -> root.findViewById(R.id.view_tab_two_line).isSelected() && activePage(screen).getAdapter() == null);
        assertFalse(shown(screen.findViewById(R.id.active_pager), R.id.list));
        assertTrue(shown(screen.findViewById(R.id.active_pager), R.id.ll_no_data));
    }

    /**
     * Fields shared by both detail replies; each test appends its own type and rules.
     */
    private static final String DETAIL = "\"id\":11,\"aId\":\"A011\",\"name\":\"冲单奖\",\"startTime\":\"05-01\",\"endTime\":\"05-31\","
            + "\"joinType\":\"全部\",\"rideType\":\"快车\",\"star\":4,\"orderType\":\"实时单\",\"from\":\"平台\",\"content\":\"说明\"";

    /**
     * The list must be a RecyclerView; it is cast without a check.
     */
    private static String row(View list, int position, int id) {
        return text(row((RecyclerView) list, position), id);
    }

    @Test
    public void steppedActivityShowsGridProgressConditionsAndOpensLogs() throws Exception {
        // Type 7 with rules split by ';' into three tasks; currentNums "1/2" is shown as the
        // progress count and an empty taskMoney yields a 0 extra reward in the message.
        reply("activeDetail", ok("{" + DETAIL + ",\"type\":7,\"currentNums\":\"1/2\",\"taskMoney\":\"\",\"moneyMsg\":\"最高30元\","
                + "\"timeInter\":\"07:00-09:00\",\"rules\":\"2-0-5-10|2-7-9;x;1-1-100-20\"}"));
        Intent intent = key(90).putExtra("actId", 11);
        Activity screen = open(intent);
        View root = screen.getWindow().getDecorView();
        waitFor(() -> "冲单奖".equals(text(root, R.id.txt_active_detail_name)));
        StubServer.Received sent = server.getRequests("activeDetail").get(0);
        assertEquals("11", sent.params.get("actId"));
        assertEquals("7", sent.params.get("driverId"));
        assertEquals("活动日期：05-01-05-31", text(root, R.id.txt_active_detail_time));
        assertEquals("活动编号：A011", text(root, R.id.txt_active_detail_id));
        assertEquals("任务进度(1/2)", text(root, R.id.txt_task_progress));
        assertEquals("全部任务完成后额外奖励0元", text(root, R.id.txt_task_msg));
        ListView grid = screen.findViewById(R.id.active_detail_current_grid);
        assertTrue(grid.isShown());
        // The grid has 3 entries; position 1 reads as the first task, built from the segment
        // 2-0-5-10|2-7-9, which yields 5 orders, a reward of 10 and 2 orders answered between 7
        // and 9.
        assertEquals(3, grid.getAdapter().getCount());
        View task = grid.getAdapter().getView(1, null, grid);
        assertEquals("任务一", text(task, R.id.txt_one));
        assertEquals("完成5单,奖励10元,其中2单须在7-9之间应答", text(task, R.id.txt_two));
        assertEquals("已完成", text(task, R.id.txt_three));
        task = grid.getAdapter().getView(2, null, grid);
        assertEquals("任务三", text(task, R.id.txt_one));
        assertEquals("完成100元,奖励20元", text(task, R.id.txt_two));
        assertEquals("进行中", text(task, R.id.txt_three));
        View conditions = root.findViewById(R.id.conditionList);
        // Six condition rows, the third built from star 4 and the fourth from timeInter.
        assertEquals(6, ((RecyclerView) conditions).getAdapter().getItemCount());
        assertEquals("3.订单星级限定：4星及以上", row(conditions, 2, R.id.txt_));
        assertEquals("4.活动时段：07:00-09:00", row(conditions, 3, R.id.txt_));
        assertTrue(shown(root, R.id.txt_rules1));

        // The two log buttons open the order log (key 91) and the award log (key 92), both
        // carrying actId 11.
        tap(root.findViewById(R.id.btn_active_detail_log));
        assertEquals(11, next(screen, 91).getIntExtra("actId", 0));
        tap(root.findViewById(R.id.btn_active_detail_log2));
        assertEquals(11, next(screen, 92).getIntExtra("actId", 0));
    }

    @Test
    public void firstOrderActivityListsItsRulesAndCondition() throws Exception {
        // Type 2 uses rules for the first-order reward and unionOrderRules "x:5-20;10-50" for
        // later rows, giving 3 rows; row 2 comes from 10-50 as 10 orders with a reward of 50.
        reply("activeDetail", ok("{" + DETAIL + ",\"type\":2,\"rules\":\"10\",\"unionOrderRules\":\"x:5-20;10-50\",\"activate\":\"完成首单\"}"));
        Activity screen = open(key(90).putExtra("actId", 11));
        View root = screen.getWindow().getDecorView();
        waitFor(() -> "冲单奖".equals(text(root, R.id.txt_active_detail_name)));
        View rules = root.findViewById(R.id.active_detail_current_list);
        assertEquals(3, ((RecyclerView) rules).getAdapter().getItemCount());
        assertEquals("完成首单，奖励10元", row(rules, 0, R.id.txt_active_progress));
        assertEquals("完成10单,奖励50元", row(rules, 2, R.id.txt_active_progress));
        View conditions = root.findViewById(R.id.conditionList);
        assertEquals(6, ((RecyclerView) conditions).getAdapter().getItemCount());
        // The sixth condition comes from the activate field.
        assertEquals("6.奖励条件：完成首单", row(conditions, 5, R.id.txt_));
        assertEquals("完成首单后，1-3日内对奖励进行发放", text(root, R.id.txt_rules));
        // This type hides the extra rules text, the task progress and the task grid that the
        // stepped type shows.
        assertFalse(shown(root, R.id.txt_rules1));
        assertFalse(shown(root, R.id.txt_task_progress));
        assertFalse(shown(root, R.id.active_detail_current_grid));
    }

    @Test
    public void orderAndAwardLogsListTheActivitysRecords() throws Exception {
        reply("activeOrderRecord", ok("[{\"time\":\"05-02 08:00\",\"orderType\":\"快车\",\"upAddr\":\"东站\",\"downAddr\":\"机场\"}]"));
        // The second award record has nums 0, which should leave its count text empty; money "5"
        // shows with a plus sign and currency unit.
        reply("activeAwardRecord", ok("[{\"nums\":3,\"money\":\"5\",\"time\":\"05-03\"},{\"nums\":0,\"money\":\"2\",\"time\":\"05-04\"}]"));
        Activity orders = open(key(91).putExtra("actId", 11));
        waitFor(() -> orders.findViewById(R.id.list) != null);
        RecyclerView list = orders.findViewById(R.id.list);
        assertEquals("11", server.getRequests("activeOrderRecord").get(0).params.get("actId"));
        assertEquals("东站", row(list, 0, R.id.txt_order_log_start_address));
        assertEquals("机场", row(list, 0, R.id.txt_order_log_end_address));
        Activity awards = open(key(92).putExtra("actId", 11));
        waitFor(() -> awards.findViewById(R.id.list) != null);
        RecyclerView awardList = awards.findViewById(R.id.list);
        assertEquals("11", server.getRequests("activeAwardRecord").get(0).params.get("actId"));
        assertEquals("已完成3单", row(awardList, 0, R.id.txt_award_num));
        assertEquals("+5元", row(awardList, 0, R.id.txt_award_money));
        assertEquals("", row(awardList, 1, R.id.txt_award_num));
    }

    @Test
    public void emptyLogShowsNoData() throws Exception {
        reply("activeOrderRecord", ok("[]"));
        Activity orders = open(key(91).putExtra("actId", 11));
        View page = orders.getWindow().getDecorView();
        // The loading view stands in the list's place until the reply is handled.
        waitFor(() -> page.findViewById(R.id.list) != null);
        // An empty log hides the list and shows the no-data text instead.
        assertNotNull(shownText(page, "暂无数据"));
        assertFalse(shown(page, R.id.list));
    }

    /**
     * id is sent as a String; the past detail page later shows it after a padded "ID" label.
     */
    private static final String REWARD = "{\"id\":\"21\",\"name\":\"五一冲单\",\"activity_time_start\":\"05-01\",\"activity_time_end\":\"05-05\","
            + "\"activity_rule\":\"完成20单\",\"details\":\"快车\",\"if_award\":\"已发放\"}";

    /**
     * ListView only has children for visible positions, so the index is taken relative to the
     * first visible one after a fixed layout.
     */
    private static View listRow(ListView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    @Test
    public void rewardsListOpensDetailAndHistory() throws Exception {
        reply("getActivityAwardList", ok("[" + REWARD + "]"));
        Activity rewards = open(key(31));
        waitFor(() -> rewards.findViewById(R.id.activitie_list) != null);
        ListView list = rewards.findViewById(R.id.activitie_list);
        StubServer.Received sent = server.getRequests("getActivityAwardList").get(0);
        // The request carries the stored driver's employee_id 7 and customer_type "1".
        assertEquals("7", sent.params.get("employee_id"));
        assertEquals("1", sent.params.get("customer_type"));
        View first = listRow(list, 0);
        assertEquals("五一冲单", text(first, R.id.p_tv_name));
        // The same reply shows an in-progress state here and an ended state on the history screen
        // (key 33) further down.
        assertEquals("进行中", text(first, R.id.p_tv_state));
        assertEquals("活动时间：05-01 至 05-05", text(first, R.id.p_tv_time));
        // An item click opens the reward detail (key 32); the right-hand text opens the history
        // screen (key 33).
        list.performItemClick(first, 0, 0);
        Intent detail = next(rewards, 32);
        tap(rewards.findViewById(R.id.right_tv));
        Intent history = next(rewards, 33);

        View page = open(detail).getWindow().getDecorView();
        assertEquals("五一冲单", text(page, R.id.tv_name_activities));
        // The detail shows only activity_time_start, not the end.
        assertEquals("活动时间：05-01", text(page, R.id.tv_acticities_date));
        assertEquals("活动限制：完成20单", text(page, R.id.tv_activities_limit));
        assertEquals("活动内容：快车", text(page, R.id.tv_activities_body));
        assertEquals("已发放", text(page, R.id.bt_result_activities));

        Activity past = open(history);
        waitFor(() -> past.findViewById(R.id.activitie_list) != null);
        ListView pastList = past.findViewById(R.id.activitie_list);
        View old = listRow(pastList, 0);
        assertEquals("已结束", text(old, R.id.p_tv_state));
        pastList.performItemClick(old, 0, 0);
        Bundle extras = next(past, 32).getExtras();
        // putExtras copies the key 32 extra from the history intent, so key is set to 34 after it
        // to open the past-detail screen.
        Activity pastDetail = open(key(34).putExtras(extras).putExtra("key", 34));
        assertEquals("ID          21", text(pastDetail.getWindow().getDecorView(), R.id.tv_date_activities));
    }

    @Test
    public void rewardsFailureShowsErrorAndEmptyReplyShowsNoData() throws Exception {
        // Both screens share one reply name: the current list is checked on failure, then the
        // history list on an empty reply.
        reply("getActivityAwardList", FAIL);
        Activity rewards = open(key(31));
        View root = rewards.getWindow().getDecorView();
        // The library's message view may not exist until the reply is handled, so its presence is
        // checked before reading its text.
        waitFor(() -> root.findViewById(com.github.cytetec.library.R.id.lib_vary_message) != null
                && "获取数据失败".equals(text(root, com.github.cytetec.library.R.id.lib_vary_message)));
        reply("getActivityAwardList", ok("[]"));
        Activity past = open(key(33));
        View root2 = past.getWindow().getDecorView();
        waitFor(() -> root2.findViewById(R.id.activitie_list) != null && !shown(root2, R.id.activitie_list));
        assertNotNull(shownText(root2, "暂无数据"));
    }

    @Test
    public void rewardsReplyWithoutAListShowsNoData() throws Exception {
        // A successful envelope without res must still give the no-data state on both the current
        // (31) and history (33) screens.
        reply("getActivityAwardList", "{\"ok\":true,\"message\":\"\"}");
        for (int page : new int[]{31, 33}) {
            View root = open(key(page)).getWindow().getDecorView();
            waitFor(() -> root.findViewById(R.id.activitie_list) != null && !shown(root, R.id.activitie_list));
            assertNotNull(shownText(root, "暂无数据"));
        }
    }

    @Test
    public void anActivityOpensWhenItsNameIsTapped() throws Exception {
        reply("activeList", ok("{\"data0\":{\"count\":1,\"list\":[{\"id\":11,\"name\":\"冲单奖\",\"type\":1,\"endTime\":\"2024-06-01\"}]}}"));
        Activity screen = open(key(89));
        waitFor(() -> activePage(screen) != null);
        // Laying out the list first makes the row exist so its name can be found and tapped by
        // text.
        row(activePage(screen), 0);
        tapText(activePage(screen), "冲单奖");
        assertEquals(11, next(screen, 90).getIntExtra("actId", 0));
    }
}
