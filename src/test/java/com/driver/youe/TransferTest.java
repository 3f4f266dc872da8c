/*
 * Drives the special-train and transfer screens under Robolectric after login(5), feeding each
 * screen canned JSON through reply and checking what it shows, what it sends and what it starts
 * next. Screens are opened by key or by class through open, and most checks wait with waitFor
 * until a reply has reached the views. The row helper lays out a RecyclerView at a fixed size so
 * its rows exist for lookup. The airport tests register this class with EventBus so on gathers
 * posted events into heard, and stopHearing unregisters it afterwards. One special-order test
 * reads two private fragment fields by reflection to learn when both fee replies have landed.
 */
package com.driver.youe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.driver.youe.bean.ChooseAirBean;
import com.driver.youe.bean.SpecialPriceBean;
import com.driver.youe.bean.TransferPriceBean;
import com.driver.youe.ui.activity.DrivingContainerActivity;
import com.driver.youe.ui.activity.FlightTripActivity;
import com.driver.youe.ui.activity.OrderMainActivity;
import com.driver.youe.ui.activity.SpecialDetailActivity;
import com.driver.youe.ui.activity.TransferDetailActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.time.Duration;

/**
 * Special-train orders (key 52 and its fee detail, key 51), the transfer pool (key 104), flight
 * trips and a transfer's fee detail, the flight lines (key 59) and airports (key 57), and the
 * remark dialog of a transfer driver's orders.
 */
public class TransferTest extends Screens {
    /**
     * Events received by on, in arrival order; the airport tests read index 0 as the one event
     * their screen posts.
     */
    private final List<EventCenter> heard = new ArrayList<>();

    @Before
    public void login() throws Exception {
        // Every test starts logged in through the base class's login with 5.
        login(5);
    }

    @After
    public void stopHearing() {
        // Only the airport tests register, so the check keeps the others from unregistering a
        // subscriber that was never added.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void on(EventCenter event) {
        // With EventBus's default thread mode this runs on the posting thread, so an event is in
        // heard as soon as the post returns.
        heard.add(event);
    }

    private static View row(RecyclerView list, int position) {
        // Measuring and laying out the list at 1080 by 4000 px makes the layout manager bind rows;
        // a position that does not fit in that height still gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String toast() {
        // Text of the most recent toast; earlier toasts are not kept by this helper.
        return ShadowToast.getTextOfLatestToast();
    }

    // ---- special-train orders ----

    private static String specialOrder(String status) {
        // Builds a special-train order reply with the given order_status; amount 45.5, discount 5,
        // road_haul 12 and high fee 10 are what the detail tests read back.
        return ok("{\"order_status\":\"" + status + "\",\"passenger_tel\":\"13912345678\",\"up_addr\":\"东站\",\"down_addr\":\"机场\","
                + "\"passenger_order_time\":\"2024-03-05 08:30\",\"road_haul\":\"12\",\"amount\":\"45.5\",\"yhMoney\":\"5\",\"high_fee\":\"10\"}");
    }

    @Test
    public void specialOrderDetailOpensItsFees() throws Exception {
        reply("getCkOrderInfo", specialOrder("7"));
        // Fee record with wait_fee in the form minutes-amount: 5-3.5 is expected to show as 3.50元
        // on the detail page.
        reply("driverSnPrice", ok("{\"priceType\":1,\"start_price\":\"10\",\"start_dis\":\"3\",\"start_dur\":\"0\",\"distance\":\"12\","
                + "\"distance_price\":\"20\",\"duration\":\"25\",\"duration_price\":\"8\",\"basic\":\"38\",\"driverAmount\":36.4,"
                + "\"yhMoney\":5,\"wait_fee\":\"5-3.5\",\"high_fee\":\"10\"}"));
        // The second fee record carries the driver and platform rates, shown with trailing zeros
        // dropped: 80.00 as 80% and 15.50 as 15.5%.
        reply("driverSnPrice2", ok("{\"driverRate\":\"80.00\",\"platform\":\"15.50\"}"));
        Activity a = open(key(52).putExtra("order_id", "88").putExtra("title", "已完成"));
        // The amount shows as the order's amount followed by 元 once the order reply lands.
        waitFor(() -> "45.5元".equals(text(a, R.id.txt_amount)));
        // both fee records have come (they come in either order)
        Fragment page = ((FragmentActivity) a).getSupportFragmentManager().getFragments().get(0);
        // Readiness is judged by the fragment's private priceBean and priceBean2 fields, which are
        // set as each fee reply lands, because no view reflects both.
        Field first = page.getClass().getDeclaredField("priceBean"), second = page.getClass().getDeclaredField("priceBean2");
        first.setAccessible(true);
        second.setAccessible(true);
        waitFor(() -> first.get(page) != null && second.get(page) != null);
        // The order_id extra is sent as orderId, and the title extra is shown as the status text.
        assertEquals("88", sent("getCkOrderInfo", "orderId"));
        assertEquals("已完成", text(a, R.id.txt_status));
        // A high_fee of 10 makes its row visible.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_content3_high_fee).getVisibility());

        // Tapping the amount starts the fee detail page carrying both records.
        a.findViewById(R.id.txt_amount).performClick();
        Activity d = open(SpecialDetailActivity.class, nextStarted());
        // start_dis 3 with start_dur 0 puts the distance in the start note; money uses two
        // decimals except the supplement price, shown as 10.0元.
        assertEquals("(含3公里)", text(d, R.id.txt_start_content));
        assertEquals("20.00元", text(d, R.id.txt_mileage_price));
        assertEquals("10.0元", text(d, R.id.txt_supplement_price));
        assertEquals("3.50元", text(d, R.id.txt_wait_fee));
        // driverAmount 36.4 shows with two decimals and no unit.
        assertEquals("36.40", text(d, R.id.txt_estimated_amount));
        assertEquals("司机收入金额(80%)", text(d, R.id.tv_driverRate));
        assertEquals("平台抽成金额(15.5%)", text(d, R.id.tv_platform));
    }

    @Test
    public void specialOrderAmountFollowsTheStatusAndAMissingFeeDetail() throws Exception {
        // order_status 8 hides the amount; order_status 14 shows it but disables the tap.
        reply("getCkOrderInfo", specialOrder("8"));
        Activity cancelled = open(key(52).putExtra("order_id", "88"));
        waitFor(() -> cancelled.findViewById(R.id.txt_amount).getVisibility() == View.GONE);

        reply("getCkOrderInfo", specialOrder("14"));
        Activity refunded = open(key(52).putExtra("order_id", "89"));
        waitFor(() -> "45.5元".equals(text(refunded, R.id.txt_amount)));
        assertFalse(refunded.findViewById(R.id.txt_amount).isEnabled());

        // no fee detail came (the stand-in has none): the amount only says so
        reply("getCkOrderInfo", specialOrder("7"));
        Activity done = open(key(52).putExtra("order_id", "90"));
        waitFor(() -> "45.5元".equals(text(done, R.id.txt_amount)));
        // Waiting for the third fee request, one per order opened in this test, makes sure this
        // order's fee request has been answered before the tap.
        waitFor(() -> server.getRequests("driverSnPrice").size() == 3);
        settle();
        allowClicks();
        done.findViewById(R.id.txt_amount).performClick();
        // With no fee record the tap only toasts and starts nothing.
        assertEquals("费用详情获取失败，请返回重新进入试试", toast());
        assertNull(nextStarted());
    }

    @Test
    public void specialOrderDetailShowsTheServedFees() throws Exception {
        reply("getCkOrderInfo", specialOrder("7"));
        Activity a = open(key(52).putExtra("order_id", "88"));
        waitFor(() -> "45.5元".equals(text(a, R.id.txt_amount)));
        View page = a.getWindow().getDecorView();
        // The distance, discount and high fee from the order reply appear on the page, the
        // discount with a leading minus.
        assertNotNull(shownText(page, "12公里"));
        assertNotNull(shownText(page, "- 5元"));
        assertNotNull(shownText(page, "10"));
        assertNotNull(shownText(page, "高速费"));
    }

    @Test
    public void specialFeeDetailShowsOnlyTheFeesThereAre() throws Exception {
        // priceType 2 with no start price and zero duration hides the start and time rows; the
        // long-distance label names the perhaps distance, and missing discount and supplement
        // values hide their rows.
        SpecialPriceBean fees = new Gson().fromJson("{\"priceType\":2,\"distance\":\"8\",\"distance_price\":\"16\",\"duration\":\"0\","
                + "\"lowSpeed_time\":6,\"lowSpeed_price\":3,\"perhaps\":\"5\",\"perhaps_price\":\"10\",\"basic\":\"16\",\"driverAmount\":29,"
                + "\"wait_fee\":\"2.5\",\"refundAmount\":\"4\",\"dis_amount\":1.5}", SpecialPriceBean.class);
        Bundle extras = new Bundle();
        extras.putSerializable("specialPriceBean", fees);
        // A null second record must not stop the page from opening.
        extras.putSerializable("specialPriceBean2", null);
        Activity d = open(SpecialDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), SpecialDetailActivity.class).putExtras(extras));
        assertEquals(View.GONE, d.findViewById(R.id.ll_start).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.ll_time).getVisibility());
        assertEquals("远途费（5公里）", text(d, R.id.txt_long_distance));
        assertEquals(View.GONE, d.findViewById(R.id.ll_discount).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.ll_supplement).getVisibility());
        // A wait_fee with no dash is the amount itself, so 2.5 shows as 2.50元; dis_amount 1.5
        // shows as 1.50元.
        assertEquals("2.50元", text(d, R.id.txt_wait_fee));
        assertEquals("1.50元", text(d, R.id.txt_dis_amount_fee));
    }

    @Test
    public void specialFeeDetailWithoutStartPriceOrWaitAmountOpens() throws Exception {
        Bundle extras = new Bundle();
        // wait_fee 5- has minutes but nothing after the dash, read as 0.00; priceType 1 shows the
        // start row even with no start_price.
        extras.putSerializable("specialPriceBean", new Gson().fromJson("{\"priceType\":1,\"distance\":\"8\",\"distance_price\":\"16\","
                + "\"basic\":\"16\",\"driverAmount\":16,\"wait_fee\":\"5-\"}", SpecialPriceBean.class));
        Activity d = open(SpecialDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), SpecialDetailActivity.class).putExtras(extras));
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_start).getVisibility());
        assertEquals("0.00元", text(d, R.id.txt_wait_fee));
    }

    @Test
    public void specialTrainSettingsOpenTheirEntries() throws Exception {
        Activity a = open(key(51).putExtra("status", 2));
        // Settings entries carry their label in w_item_left, and the feedback entry starts the
        // container with key 14.
        assertEquals("意见反馈", text(a.findViewById(R.id.suggest_feedback), R.id.w_item_left));
        a.findViewById(R.id.suggest_feedback).performClick();
        assertEquals(14, nextStarted().getIntExtra("key", 0));
    }

    // ---- the transfer pool ----

    private static String pool(int first, int n) {
        // Builds a pool page of n orders with ids first to first+n-1; transfer_type alternates 1
        // and 2 and order_money is 8 followed by the index, so the row at index 1 has id 2, type 2
        // and money 81.
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < n; i++) {
            sb.append(i == 0 ? "" : ",").append("{\"id\":\"").append(first + i).append("\",\"transfer_type\":").append(i % 2 + 1)
                    .append(",\"order_money\":\"8").append(i).append("\",\"duration\":30,\"distance\":3.5,\"road_haul\":25,")
                    .append("\"go_off\":\"03-05 08:30\",\"up_addr\":\"机场\",\"down_addr\":\"东站\"}");
        }
        return ok(sb.append("]").toString());
    }

    @Test
    public void transferPoolListsSortsAndGrabs() throws Exception {
        reply("transferPool", pool(1, 5));
        Activity a = open(key(104));
        RecyclerView list = a.findViewById(R.id.transfer_list_view);
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        // The first request goes out with sortType 0.
        assertEquals("0", sent("transferPool", "sortType"));
        View second = row(list, 1);
        assertEquals("送机", text(second, R.id.txt_transfer_type));
        assertEquals("81", text(second, R.id.item_transfer_amount));

        a.findViewById(R.id.txt_sort_type).performClick();
        // The sort choices open in a popup whose ListView holds two options; picking the second
        // sends the pool request again with sortType 2 and shows that option's label.
        PopupWindow sort = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView options = sort.getContentView().findViewById(R.id.recycler_view);
        assertEquals(Arrays.asList("用车时间最近", "价格最高"), Arrays.asList(options.getAdapter().getItem(0), options.getAdapter().getItem(1)));
        shadowOf(options).performItemClick(1);
        waitFor(() -> server.getRequests("transferPool").size() == 2);
        assertEquals("价格最高", text(a, R.id.txt_sort_type));
        assertEquals("2", server.getRequests("transferPool").get(1).params.get("sortType"));

        // A grab reply is judged by its code field, not by the ok flag the other replies use;
        // success toasts and asks for the pool again.
        reply("transferCatchOrder", "{\"code\":\"ok\",\"message\":\"\"}");
        row(list, 1).findViewById(R.id.item_transfer_confirm).performClick();
        waitFor(() -> server.getRequests("transferPool").size() == 3);
        // The row at index 1 has id 2, sent as passengerOrderId.
        assertEquals("2", sent("transferCatchOrder", "passengerOrderId"));
        assertEquals("抢单成功", toast());
    }

    @Test
    public void transferPoolPagesUntilAShortPageAndRefreshesItself() throws Exception {
        reply("transferPool", pool(1, 5));
        Activity a = open(key(104));
        RecyclerView list = a.findViewById(R.id.transfer_list_view);
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        // A scroll to the last of 5 rows asks pageNum 2; the 2 rows that come back end the paging,
        // so a further scroll only toasts and sends nothing.
        reply("transferPool", pool(6, 2));
        list.smoothScrollToPosition(4);
        waitFor(() -> list.getAdapter().getItemCount() == 7);
        assertEquals("2", server.getRequests("transferPool").get(1).params.get("pageNum"));
        list.smoothScrollToPosition(6);
        settle();
        assertEquals("没有更多数据了", toast());
        assertEquals(2, server.getRequests("transferPool").size());

        // every 15 s the pool is asked again from its first page; a swipe to the end meanwhile waits for it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        // The timed refresh asks for page 1 and still gets the 2-row reply queued last, so the
        // list is replaced by those 2 rows instead of growing.
        WalletTest.swipeUp(list);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(3, server.getRequests("transferPool").size());
        assertEquals("1", server.getRequests("transferPool").get(2).params.get("pageNum"));
    }

    @Test
    public void grabRefusedSaysWhyAndGrabUnderWayIsAskedAgain() throws Exception {
        reply("transferPool", pool(1, 1));
        Activity a = open(key(104));
        RecyclerView list = a.findViewById(R.id.transfer_list_view);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // A refusal toasts the server's message and leaves the latest dialog closed.
        reply("transferCatchOrder", "{\"code\":\"fail\",\"message\":\"订单已被抢\"}");
        row(list, 0).findViewById(R.id.item_transfer_confirm).performClick();
        waitFor(() -> "订单已被抢".equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // This refusal makes the screen send the grab again by itself: one tap yields two
        // requests, three in all with the first tap, both for id 1, and the pool is not asked
        // again.
        reply("transferCatchOrder", "{\"code\":\"fail\",\"message\":\"抢单中\"}");
        row(list, 0).findViewById(R.id.item_transfer_confirm).performClick();
        waitFor(() -> server.getRequests("transferCatchOrder").size() == 3);
        assertEquals("1", server.getRequests("transferCatchOrder").get(2).params.get("passengerOrderId"));
        assertEquals(1, server.getRequests("transferPool").size());
    }

    // ---- flight trips and a transfer's fees ----

    @Test
    public void flightTripsOpenTheDrivingScreenOrTheOrder() throws Exception {
        // Two passengers: order_status 3 with a ck_tel is named by the phone's last four digits,
        // and order_status 8 with pay_state 3 gets its own status label.
        reply("transferInfo", ok("{\"passengerDtl\":[{\"passenger_order_id\":31,\"order_status\":\"3\",\"go_off_time\":\"2024-03-05 08:30:00\","
                + "\"ck_tel\":\"13912345678\",\"up_addr\":\"机场\",\"down_addr\":\"东站\"},{\"passenger_order_id\":32,\"order_status\":\"8\","
                + "\"pay_state\":3,\"go_off_time\":\"2024-03-05 09:00:00\",\"nickname\":\"Li\",\"up_addr\":\"机场\",\"down_addr\":\"西站\"}]}"));
        Activity a = open(FlightTripActivity.class, new Intent(RuntimeEnvironment.getApplication(), FlightTripActivity.class).putExtra("order_id", "12"));
        // The list view may not exist until the reply lands, hence the null check inside the wait.
        waitFor(() -> a.findViewById(R.id.trip_list) != null && ((RecyclerView) a.findViewById(R.id.trip_list)).getAdapter().getItemCount() == 2);
        RecyclerView list = a.findViewById(R.id.trip_list);
        assertEquals("12", sent("transferInfo", "orderId"));
        View first = row(list, 0);
        View second = row(list, 1);
        assertEquals("尾号5678", text(first, R.id.passenger_name_pinche));
        assertEquals("到达上车地", text(first, R.id.tv_status));
        assertEquals("补偿订单", text(second, R.id.tv_status));

        // Tapping the status-3 trip opens the driving screen with its passenger order id; the
        // status-8 trip opens the order container with key 50, driverType 5 and the id as
        // order_id.
        first.performClick();
        Intent driving = nextStarted();
        assertEquals(DrivingContainerActivity.class.getName(), driving.getComponent().getClassName());
        assertEquals("31", driving.getStringExtra("orderId"));
        second.performClick();
        Intent order = nextStarted();
        assertEquals(50, order.getIntExtra("key", 0));
        assertEquals(5, order.getIntExtra("driverType", 0));
        assertEquals("32", order.getStringExtra("order_id"));
    }

    @Test
    public void transferOrderAmountOpensItsFeeDetail() throws Exception {
        reply("transferPassengerInfo", ok("{\"order_status\":\"5\",\"orderNo\":\"T32\",\"driver_money\":\"56.5\",\"up_addr\":\"机场\",\"down_addr\":\"西站\"}"));
        // distance_price_conf is itself a JSON string of tiers; a tier with no end is labelled as
        // above its start, and its price gets a per-kilometre unit.
        reply("transferDriverPrice", ok("{\"priceType\":0,\"distance\":\"25\",\"distance_price\":\"40\",\"distance_price_conf\":"
                + "\"[{\\\"start\\\":0,\\\"end\\\":10,\\\"price\\\":2},{\\\"start\\\":10,\\\"price\\\":1.5}]\",\"duration\":\"30\",\"duration_price\":\"6\","
                + "\"other_city_dis\":\"5\",\"other_city_price\":\"10\",\"basic\":\"46\",\"driverAmount\":56.5,\"refundAmount\":\"3\"}"));
        Activity a = open(key(50).putExtra("order_id", "32").putExtra("driverType", 5));
        waitFor(() -> "56.5元".equals(text(a, R.id.txt_amount)));
        assertEquals("T32", text(a, R.id.txt_order_id));
        allowClicks();
        // The fee record is asked for only when the amount is tapped, with the order id, and the
        // detail page opens once it lands.
        a.findViewById(R.id.txt_amount).performClick();
        waitFor(() -> server.getRequests("transferDriverPrice").size() == 1);
        assertEquals("32", sent("transferDriverPrice", "orderId"));
        Intent[] detail = new Intent[1];
        // The start is polled because it only comes after the fee reply.
        waitFor(() -> (detail[0] = nextStarted()) != null);
        Activity d = open(TransferDetailActivity.class, detail[0]);
        // priceType 0 hides the start row; with no perhaps value the long-distance row hides even
        // though other_city fields are set, and refundAmount 3 shows as 3.00.
        assertEquals(View.GONE, d.findViewById(R.id.ll_start).getVisibility());
        RecyclerView tiers = d.findViewById(R.id.rv_mileage);
        assertEquals("10公里以上", text(row(tiers, 1), R.id.p_tv_left));
        assertEquals("1.5元/公里", text(row(tiers, 1), R.id.p_tv_right));
        assertEquals(View.GONE, d.findViewById(R.id.ll_long_distance).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.ll_supplement).getVisibility());
        assertEquals("3.00", text(d, R.id.txt_return_amount));
        assertEquals("56.50", text(d, R.id.txt_estimated_amount));
    }

    @Test
    public void transferFeeDetailRules() throws Exception {
        TransferPriceBean fees = new Gson().fromJson("{\"priceType\":1,\"start_price\":\"12\",\"start_dis\":\"0\",\"start_dur\":\"10\","
                + "\"distance\":\"20\",\"distance_price\":\"30\",\"duration\":\"40\",\"duration_price\":\"8\",\"perhaps\":\"0.0\","
                + "\"perhaps_price\":\"6\",\"basic\":\"50\",\"wait_fee\":\"15-8.5\",\"yhMoney\":2,\"driverAmount\":60.456}", TransferPriceBean.class);
        Activity d = open(TransferDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), TransferDetailActivity.class)
                .putExtra("transferPriceBean", fees));
        // start_dis 0 with start_dur 10 puts minutes into the start note instead of a distance.
        assertEquals("(含10分钟)", text(d, R.id.txt_start_content));
        // only a literal "0" counts as no long-distance fee
        assertEquals("远途费（0.0公里）", text(d, R.id.txt_long_distance));
        assertEquals("12.0元", text(d, R.id.txt_supplement_price));
        assertEquals("8.50元", text(d, R.id.txt_wait_fee));
        // wait_fee 15-8.5 gives 8.50元, and driverAmount 60.456 rounds to 60.46.
        assertEquals("60.46", text(d, R.id.txt_estimated_amount));
        // minutes with no amount after the dash: the amount is 0
        Activity noAmount = open(TransferDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), TransferDetailActivity.class)
                .putExtra("transferPriceBean", new Gson().fromJson("{\"wait_fee\":\"15-\"}", TransferPriceBean.class)));
        assertEquals("0.00元", text(noAmount, R.id.txt_wait_fee));
    }

    // ---- flight lines and airports ----

    @Test
    public void flightLineChoiceIsSentOnConfirm() throws Exception {
        // Registers this test so the chosen line's event reaches heard.
        EventBus.getDefault().register(this);
        reply("airList", ok("[{\"gid\":4,\"airname\":\"萧山机场\"},{\"gid\":5,\"airname\":\"虹桥机场\"}]"));
        Activity a = open(key(59));
        waitFor(() -> a.findViewById(R.id.listView) != null && ((ListView) a.findViewById(R.id.listView)).getChildCount() == 2);
        ListView list = a.findViewById(R.id.listView);
        // Without a cityCode extra the request sends an empty cityCode.
        assertEquals("", sent("airList", "cityCode"));
        // Tapping the second row's text selects gid 5; confirming posts event 1047 carrying it and
        // finishes the screen.
        list.getChildAt(1).findViewById(R.id.p_tv_text).performClick();
        a.findViewById(R.id.right_tv).performClick();
        assertEquals(1047, heard.get(0).getEventCode());
        assertEquals(5, ((ChooseAirBean) heard.get(0).getData()).gid);
        assertTrue(a.isFinishing());
    }

    @Test
    public void flightLineFailureOffersAReloadAndAnEmptyListSaysSo() throws Exception {
        // A refusal shows a fixed error text rather than the server's message, with a reload
        // button; a reload answered by an empty list shows the empty text and hides the button.
        reply("airList", "{\"ok\":false,\"message\":\"繁忙\"}");
        Activity a = open(key(59));
        waitFor(() -> "请求失败".equals(text(a, R.id.txt_err)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_reload).getVisibility());
        reply("airList", ok("[]"));
        allowClicks();
        a.findViewById(R.id.btn_reload).performClick();
        waitFor(() -> "暂无数据".equals(text(a, R.id.txt_err)));
        assertEquals(View.GONE, a.findViewById(R.id.btn_reload).getVisibility());
    }

    @Test
    public void airportChosenForTheJoinFormOrAFailureShown() throws Exception {
        EventBus.getDefault().register(this);
        reply("airList", ok("[{\"gid\":4,\"airname\":\"萧山机场\"}]"));
        // Key 57 passes its cityCode on; picking a row posts event 1046 with that airport and
        // finishes at once, with no confirm step.
        Activity a = open(key(57).putExtra("cityCode", "330100"));
        ListView list = a.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("330100", sent("airList", "cityCode"));
        shadowOf(list).performItemClick(0);
        assertEquals(1046, heard.get(0).getEventCode());
        assertEquals("萧山机场", ((ChooseAirBean) heard.get(0).getData()).airname);
        assertTrue(a.isFinishing());

        // Here a refusal shows the server's own message and hides the list.
        reply("airList", "{\"ok\":false,\"message\":\"城市未开通\"}");
        Activity b = open(key(57).putExtra("cityCode", "110100"));
        waitFor(() -> "城市未开通".equals(text(b, R.id.txt_err)));
        assertEquals(View.GONE, b.findViewById(R.id.listView).getVisibility());
    }

    // ---- a transfer driver's orders: the remark dialog ----

    @Test
    public void laterPassengerTappedFirstAsksWhichToServe() throws Exception {
        // Two passengers in one driver order, the second with the later departure; tapping the
        // later one opens a remark dialog before anything starts.
        reply("driverTdOrderInfo", ok("[{\"driver_order_id\":9,\"order_status\":\"0\",\"isfull\":\"0\",\"order_type\":\"0\",\"transfer_type\":1,\"passengerDtl\":["
                + "{\"passenger_order_id\":101,\"order_status\":\"2\",\"go_off_time\":\"2024-05-01 08:00:00\",\"up_addr\":\"机场\"},"
                + "{\"passenger_order_id\":102,\"order_status\":\"3\",\"go_off_time\":\"2024-05-01 09:00:00\",\"up_addr\":\"机场\"}]}]"));
        Bundle extras = new Bundle();
        // driver_order_id goes into the bundle as a Serializable Integer.
        extras.putSerializable("driver_order_id", 9);
        Activity a = open(OrderMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderMainActivity.class).putExtras(extras));
        RecyclerView list = a.findViewById(R.id.order_list);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        row(list, 1).performClick();
        Dialog remark = ShadowDialog.getLatestDialog();
        assertTrue(remark.isShowing());
        // Closing the dialog starts nothing.
        remark.findViewById(R.id.close).performClick();
        assertFalse(remark.isShowing());
        assertNull(nextStarted());

        row(list, 1).performClick();
        // One choice keeps the list order in spellOrder, and the other puts the tapped passenger
        // first.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "服务前面的乘客");
        assertEquals(Arrays.asList("101", "102"), nextStarted().getStringArrayListExtra("spellOrder"));
        allowClicks();
        row(list, 1).performClick();
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "服务所选乘客");
        assertEquals(Arrays.asList("102", "101"), nextStarted().getStringArrayListExtra("spellOrder"));
    }

    @Test
    public void orderWithoutFullFlagIsListedAndMayStart() throws Exception {
        // Without an isfull field the order is still listed and the forced-start button shows.
        reply("driverTdOrderInfo", ok("[{\"driver_order_id\":9,\"order_status\":\"0\",\"order_type\":\"0\",\"transfer_type\":1,\"passengerDtl\":["
                + "{\"passenger_order_id\":101,\"order_status\":\"2\",\"go_off_time\":\"2024-05-01 08:00:00\",\"up_addr\":\"机场\"}]}]"));
        Bundle extras = new Bundle();
        extras.putSerializable("driver_order_id", 9);
        Activity a = open(OrderMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderMainActivity.class).putExtras(extras));
        RecyclerView list = a.findViewById(R.id.order_list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_forced).getVisibility());
    }

    @Test
    public void specialFeeDetailNamesEachFee() throws Exception {
        // wait_fee 5-2.5 puts its minutes into the wait-fee label; park_fee adds its own row,
        // while no high_fee means the high-fee label is absent.
        SpecialPriceBean fees = new Gson().fromJson("{\"priceType\":2,\"distance\":\"8\",\"distance_price\":\"16\",\"duration\":\"0\","
                + "\"basic\":\"16\",\"driverAmount\":29,\"wait_fee\":\"5-2.5\",\"park_fee\":\"6\"}", SpecialPriceBean.class);
        Bundle extras = new Bundle();
        extras.putSerializable("specialPriceBean", fees);
        Activity d = open(SpecialDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), SpecialDetailActivity.class).putExtras(extras));
        View page = d.getWindow().getDecorView();
        assertNotNull(shownText(page, "等待费(5分钟)"));
        assertNotNull(shownText(page, "停车费"));
        assertNull(shownText(page, "高速费"));
    }
}
