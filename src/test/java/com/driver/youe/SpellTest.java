/*
 * Robolectric tests of booking a shared ride, following the screens that LoginContainerActivity
 * shows for each key from the spell main screen to payment. A position comes from
 * AMapLocationClient.deliver, and GeocodeSearch.addAddress gives that point an address. Canned
 * replies then fill each list and price. Chosen points travel between screens as ChooseAddressBean
 * extras. On the confirm-use-car screen, popups (shift, people or state, phone) and the seat
 * screen's result build up the order. The tests check the request parameters that make up that
 * order. The Screens base class logs in a driver, destroys every screen a test opened, and
 * provides the helpers for clicks, text and recorded requests.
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
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.driver.youe.bean.ChooseAddressBean;
import com.driver.youe.bean.CityCommonBean;
import com.driver.youe.bean.DriverBean;
import com.driver.youe.bean.SeatDetailBean;
import com.driver.youe.ui.activity.BaseWebActivity;
import com.driver.youe.ui.activity.LoginContainerActivity;
import com.driver.youe.ui.activity.SpellDetailActivity;
import com.driver.youe.ui.activity.SpellDetailSeatActivity;
import com.driver.youe.ui.activity.SpellPayForActivity;
import com.driver.youe.utils.DriverUtils;
import com.google.gson.Gson;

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
 * Shared rides: the spell main screen (key 73), the pick-up and drop-off choices (74, 75, 76),
 * confirming the points (77) and the ride (78) with its shift, people, state and seat choices
 * (108), and the fee and seat details.
 */
public class SpellTest extends Screens {

    @Before
    public void login() throws Exception {
        // Driver type 1 for every test in this class.
        login(1);
    }

    private static ChooseAddressBean point(String name, String code, String fence) {
        // Built through Gson from JSON so the bean gets its fields just as a server answer would
        // set them. The fence id later shows up as upId or downId in the fee-rules address, 9 and
        // 11 below.
        return new Gson().fromJson("{\"name\":\"" + name + "\",\"adCode\":\"" + code + "\",\"lat\":\"30.2\",\"lon\":\"120.1\","
                + "\"elefence_id\":\"" + fence + "\"}", ChooseAddressBean.class);
    }

    private static String text(PopupWindow p, int id) {
        return ((TextView) p.getContentView().findViewById(id)).getText().toString();
    }

    /**
     * The latest popup shown anywhere in the app. After each step it is the popup that step
     * opened.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The spell main screen, located at a point the geocoder knows. */
    private Activity locatedMain() throws Exception {
        // Registers an address for 30.29, 120.21. The fix delivered below is at that point, so
        // reverse geocoding finds it. Its adCode 330104 is what the main screen later sends as
        // region_code and up_region_code.
        RegeocodeAddress here = new RegeocodeAddress();
        here.setFormatAddress("东站广场");
        here.setCity("杭州市");
        here.setAdCode("330104");
        GeocodeSearch.addAddress(new LatLonPoint(30.29, 120.21), here);
        Activity main = open(key(73));
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(30.29);
        fix.setLongitude(120.21);
        AMapLocationClient.deliver(fix);
        // The main screen is ready once the pick-up line shows the formatted address.
        waitFor(() -> "东站广场".equals(text(main, R.id.tv_up_address)));
        return main;
    }

    /** The confirm-use-car screen (78) as the confirmation (77) opens it, a shift chosen. */
    private Activity confirmScreen(String seatStatus) throws Exception {
        // One shift tomorrow, 08:00-09:00, with 4 seats. The seatStatus decides what follows: "1"
        // leads to the people-and-price popup, "2" to the carpool-or-charter choice and the seat
        // screen.
        reply("getFenceTime", ok("{\"tomor\":[{\"timeInter\":\"08:00-09:00\",\"routeId\":\"3\",\"driverId\":\"7\","
                + "\"queueIntercityId\":\"5\",\"seat\":4,\"seatStatus\":\"" + seatStatus + "\"}]}"));
        Activity a = open(key(78).putExtra("upAddress", point("北门", "330102", "9"))
                .putExtra("downAddress", point("西站", "330602", "11")).putExtra("routeId", "3"));
        waitFor(() -> popup() != null && popup().isShowing());
        // Chooses the only shift in the popup, which then drives pricing or the state choice.
        shadowOf((ListView) popup().getContentView().findViewById(R.id.w_fence_list)).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static void enterPhone(Activity a) {
        // The phone popup opens from the passenger-phone row and its confirm button stores the
        // number for the order.
        click(a, R.id.txt_passenger_tel);
        ((EditText) popup().getContentView().findViewById(R.id.w_phone_edit)).setText("13912345678");
        popup().getContentView().findViewById(R.id.w_phone_confirm).performClick();
    }

    private static void choose(PopupWindow p, int id) {
        p.getContentView().findViewById(id).performClick();
    }

    // ---- the spell main screen and its choices ----

    @Test
    public void spellMainLocatesThenTakesTheChosenPickUpPoint() throws Exception {
        Activity main = locatedMain();
        click(main, R.id.linear_choose_up_city);
        Intent choose = nextStarted();
        assertEquals(1, choose.getIntExtra("CHOOSE_CITY_TYPE", 0));
        // One pick-up point in the Shangcheng district, code 330102, which the drop-off step then
        // uses.
        reply("getUpDownCarAddressInfo", ok("[{\"name\":\"北门\",\"district\":\"上城区\",\"adCode\":\"330102\",\"lat\":\"30.25\",\"lon\":\"120.17\"}]"));
        Activity address = open(choose);
        ListView list = address.findViewById(R.id.s_choose_address_list);
        waitFor(() -> list.getAdapter().getCount() == 1);
        // The located district's code 330104 is sent. addr_type 1 asks for pick-up points, and
        // drop-off points use 2.
        assertEquals("330104", sent("getUpDownCarAddressInfo", "region_code"));
        assertEquals("1", sent("getUpDownCarAddressInfo", "addr_type"));
        shadowOf(list).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(address.isFinishing());
        // Choosing a row closes the point list and puts the point on the main screen.
        assertEquals("北门", text(main, R.id.tv_up_address));

        // the drop-off city is asked of the chosen point's district
        click(main, R.id.linear_down);
        Intent city = nextStarted();
        assertEquals(76, city.getIntExtra("key", 0));
        // The drop-off city screen (key 76) gets the chosen point's adCode 330102 and its
        // district, not the located ones.
        assertEquals("330102", city.getStringExtra("code"));
        assertEquals("上城区", city.getStringExtra("city"));
    }

    @Test
    public void dropOffCityAndPointOpenTheConfirmation() throws Exception {
        Activity main = locatedMain();
        click(main, R.id.linear_down);
        reply("getDownCityInfo", ok("[{\"region_code\":\"330600\",\"short_name\":\"绍兴\"},{\"region_code\":\"330602\",\"short_name\":\"越城区\"}]"));
        Activity cities = open(nextStarted());
        ListView list = cities.findViewById(R.id.listView);
        // Two rows came back, but only one is listed.
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("330104", sent("getDownCityInfo", "up_region_code"));
        // a city's own code (ending in 00) is left out: only its districts are listed
        assertEquals("越城区", ((CityCommonBean) list.getAdapter().getItem(0)).getShort_name());

        shadowOf(list).performItemClick(0);
        reply("getUpDownCarAddressInfo", ok("[{\"name\":\"西站\",\"adCode\":\"330602\",\"lat\":\"30.0\",\"lon\":\"120.58\",\"routeId\":\"3\"}]"));
        Activity address = open(nextStarted());
        ListView points = address.findViewById(R.id.s_choose_address_list);
        waitFor(() -> points.getAdapter().getCount() == 1);
        assertEquals("2", sent("getUpDownCarAddressInfo", "addr_type"));
        shadowOf(points).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();

        // Choosing the drop-off point opens the confirmation (key 77) with both points and the
        // point's routeId "3".
        Intent confirm = nextStarted();
        assertEquals(77, confirm.getIntExtra("key", 0));
        assertEquals("东站广场", ((ChooseAddressBean) confirm.getSerializableExtra("upAddress")).getName());
        assertEquals("西站", ((ChooseAddressBean) confirm.getSerializableExtra("downAddress")).getName());
        assertEquals("3", confirm.getStringExtra("routeId"));
        // The whole chain of main screen, city list and point list closes behind the confirmation.
        assertTrue(address.isFinishing() && cities.isFinishing() && main.isFinishing());
    }

    @Test
    public void confirmingThePointsOpensConfirmUseCar() throws Exception {
        Activity a = open(key(77).putExtra("upAddress", point("北门", "330102", "9"))
                .putExtra("downAddress", point("西站", "330602", "11")));
        assertEquals("西站", text(a, R.id.s_confirm_down));
        a.findViewById(R.id.s_confirm_up_down_btn).performClick();
        Intent next = nextStarted();
        assertEquals(78, next.getIntExtra("key", 0));
        assertEquals("西站", ((ChooseAddressBean) next.getSerializableExtra("downAddress")).getName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void upCityListIsSortedIndexedAndSearched() throws Exception {
        // The first character of each entry becomes its sort_code and the rest its name. Both S
        // cities come in the order given, to test that equal codes stay stable.
        String[] cities = {"H杭州", "B北京", "S绍兴", "S苏州", "A安庆", "C常州", "D大连", "F福州", "G广州", "J嘉兴", "N南京", "W温州"};
        StringBuilder sb = new StringBuilder("[");
        for (String c : cities) {
            sb.append(sb.length() > 1 ? "," : "").append("{\"region_code\":\"3301\",\"short_name\":\"").append(c.substring(1))
                    .append("\",\"sort_code\":\"").append(c.charAt(0)).append("\"}");
        }
        reply("getCityInfoMixed", ok(sb.append("]").toString()));
        Activity a = open(key(75));
        ListView list = a.findViewById(R.id.choose_city_list);
        // One row more than the cities, for the located-city header at position 0.
        waitFor(() -> list.getAdapter().getCount() == cities.length + 1);
        settle();
        AMapLocation fix = new AMapLocation("gps");
        fix.setCity("杭州市");
        AMapLocationClient.deliver(fix);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("杭州市", text(a, R.id.now_city));
        // sorted by sort_code behind the located-city header; equal codes keep their order
        assertEquals("安庆", ((CityCommonBean) list.getAdapter().getItem(1)).getShort_name());
        // Sorted A, B, C, D, F, G, H, J, N, S, S, W behind the header: row 7 is the H city and row
        // 10 the first S city, listed before the second because of the input order.
        assertEquals("绍兴", ((CityCommonBean) list.getAdapter().getItem(10)).getShort_name());

        // the side bar's H brings the first H city to the top
        View bar = a.findViewById(R.id.sideBar);
        // Touches the middle of the eighth of 27 equal slots on the side bar, which the test
        // expects to be H.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 7.5f / 27, 0));
        settle();
        assertEquals("H", text(a, R.id.group_dialog));
        // Row 7, the first H city, becomes the first visible row.
        assertEquals(7, list.getFirstVisiblePosition());

        // a search by initials, after the typing pause, then a tap gives the city back
        ((EditText) a.findViewById(R.id.edit_query)).setText("sx");
        // The search runs only after the typing pause, so the looper is advanced 600 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The initials match one city. The filtered list has two rows, and row 1 is the city
        // handed back.
        assertEquals(2, list.getAdapter().getCount());
        shadowOf(list).performItemClick(1);
        // The chosen city goes back to the caller as the cityCommonBean extra with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("绍兴", ((CityCommonBean) shadowOf(a).getResultIntent().getSerializableExtra("cityCommonBean")).getShort_name());
    }

    // ---- confirming the ride ----

    @Test
    public void confirmUseCarPricesThePeopleAndPlacesTheOrder() throws Exception {
        // Not across time: one carpool price per person (30) and a total of 60 for the people
        // chosen.
        reply("getUseCarPriceInfo", ok("{\"isAcrossTime\":\"0\",\"pc_base_price\":\"30\",\"bc_base_price\":\"100\","
                + "\"pc_all_price\":\"60\",\"bc_all_price\":\"100\",\"load_num\":\"4\",\"route_km\":\"50\"}"));
        Activity a = confirmScreen("1");
        assertEquals("明天08:00-09:00出发", text(a, R.id.tv_choose_time));
        waitFor(() -> server.getRequests("getUseCarPriceInfo").size() == 1);
        String times = sent("getUseCarPriceInfo", "times");
        // times holds the start and end of tomorrow's shift, comma-separated. Its first part is
        // sent again as go_off.
        assertTrue(times, times.matches("\\d{4}-\\d\\d-\\d\\d 08:00:00,\\d{4}-\\d\\d-\\d\\d 09:00:00"));

        // the first price opens the people choice with both prices
        waitFor(() -> popup().getContentView().findViewById(R.id.w_people_num) != null);
        PopupWindow people = popup();
        assertEquals("拼车 30元/人", text(people, R.id.w_people_spell));
        NumberPicker count = people.getContentView().findViewById(R.id.w_people_num);
        // Choosing 2 people prices the ride again, this time with on_bus_numb 2.
        count.setValue(2);
        choose(people, R.id.w_people_confirm);
        waitFor(() -> server.getRequests("getUseCarPriceInfo").size() == 2);
        assertEquals("2", server.getRequests("getUseCarPriceInfo").get(1).params.get("on_bus_numb"));
        settle();
        // The amount is pc_all_price from the second reply, shown with two decimals: 60 becomes
        // "60.00".
        assertEquals("60.00", text(a, R.id.txt_amount));
        assertEquals("拼车2人", text(a, R.id.txt_people_num));

        enterPhone(a);
        reply("passengerOrder", ok("\"1\""));
        click(a, R.id.share_call_car);
        waitFor(a::isFinishing);
        assertEquals("13912345678", sent("passengerOrder", "ck_tel"));
        assertEquals("60.00", sent("passengerOrder", "order_money"));
        assertEquals("2", sent("passengerOrder", "on_bus_numb"));
        assertEquals(times.split(",")[0], sent("passengerOrder", "go_off"));
    }

    @Test
    public void seatShiftPicksSeatsThenSavesASeatOrderForPayment() throws Exception {
        Activity a = confirmScreen("2");
        assertEquals("接受拼车", text(popup(), R.id.btn_confirm_choose_people));
        // With seatStatus "2" the state popup starts on carpool. Accepting it opens the seat
        // screen (key 108) for a result.
        choose(popup(), R.id.btn_confirm_choose_people);
        Intent seatIntent = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(108, seatIntent.getIntExtra("key", 0));

        reply("seatDetail", ok("{\"routeId\":3,\"routeKm\":\"50\",\"seat\":4,\"seatData\":{\"price1\":\"40\",\"price2\":\"30\","
                + "\"price3\":\"30\",\"price4\":\"25\",\"seat1\":1,\"bcPrice\":100}}"));
        Activity seats = open(seatIntent);
        // Seat 1 is marked taken in the reply, and the screen labels each seat with its number and
        // price once the reply is in.
        waitFor(() -> text(seats, R.id.s_seat_1).equals("1号座 40元"));
        seats.findViewById(R.id.s_seat_2).performClick();
        seats.findViewById(R.id.s_seat_4).performClick();
        // Seats 2 and 4 cost 30 + 25, shown as "55.00元".
        assertEquals("55.00元", text(seats, R.id.s_seat_price));
        seats.findViewById(R.id.s_seat_confirm).performClick();
        assertTrue(seats.isFinishing());
        // The seat screen's result is handed back by hand, and the confirm screen takes its amount
        // from it.
        shadowOf(a).receiveResult(seatIntent, Activity.RESULT_OK, shadowOf(seats).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("55.00", text(a, R.id.txt_amount));

        // the chosen seats, as the details show them
        click(a, R.id.iv_detailed);
        String listed = text(open(SpellDetailSeatActivity.class, nextStarted()), R.id.s_seat_detail_seats);
        // The detail lists each chosen seat with its price as a decimal, for example 30.0.
        assertTrue(listed, listed.contains("座位2    30.0元") && listed.contains("座位4    25.0元"));

        enterPhone(a);
        reply("saveSeatOrder", ok("{\"id\":61}"));
        click(a, R.id.share_call_car);
        waitFor(a::isFinishing);
        String body = server.getRequests("saveSeatOrder").get(0).body;
        // A seat order goes out as a JSON body, with the seat keys and the amount, to
        // saveSeatOrder rather than passengerOrder.
        assertTrue(body, body.contains("\"seatList\":[\"seat2\",\"seat4\"]") && body.contains("\"orderMoney\":\"55.00\""));
        Intent pay = nextStarted();
        assertEquals(SpellPayForActivity.class.getName(), pay.getComponent().getClassName());
        // The id 61 from the reply becomes the payment screen's orderId.
        assertEquals("61", pay.getStringExtra("orderId"));
    }

    @Test
    public void seatShiftCharterPricesTheWholeCarAndShowsItsFeeDetail() throws Exception {
        // Charter pricing: a day price of 150 and a night price of 120 for the whole car, and the
        // seats it takes.
        reply("seatBcOrderPrice", ok("{\"flag\":3,\"moneyDay\":150,\"moneyNight\":120,\"routeKm\":\"50\",\"seats\":\"seat1,seat2\"}"));
        Activity a = confirmScreen("2");
        choose(popup(), R.id.txt_charter_car_state);
        assertEquals("接受包车", text(popup(), R.id.btn_confirm_choose_people));
        choose(popup(), R.id.btn_confirm_choose_people);
        // The amount shows night-day, 120.0-150.0. The people row is hidden because a charter
        // takes the whole car.
        waitFor(() -> "120.0-150.0".equals(text(a, R.id.txt_amount)));
        assertEquals("城际包车", text(a, R.id.txt_use_car_state));
        assertEquals(View.GONE, a.findViewById(R.id.ll_people_num).getVisibility());

        // the fee detail shows the day and night prices, its rules and the car's seats
        click(a, R.id.iv_detailed);
        Activity fee = open(SpellDetailActivity.class, nextStarted());
        assertEquals("费用(包车)", text(fee, R.id.txtSpellBase));
        assertEquals("150.00", text(fee, R.id.txtSpellEstimatedAmount));
        assertEquals("120.00", text(fee, R.id.txtSpellEstimatedAmount2));
        click(fee, R.id.spellDetailBtn);
        Intent rules = nextStarted();
        // The fee-rules address carries the route and both points' fence ids: routeId=3, upId=9,
        // downId=11.
        assertTrue(rules.getStringExtra("BUNDLE_KEY_URL").endsWith("seatJifeiguize.html?routeId=3&upId=9&downId=11"));
        Activity web = open(BaseWebActivity.class, rules);
        web.findViewById(R.id.right_tv).performClick();
        // The web page's right button opens the seat details, which show the shift's 4 seats.
        assertEquals("座位数：4", text(open(SpellDetailSeatActivity.class, nextStarted()), R.id.s_seat_detail_seats));

        enterPhone(a);
        reply("passengerOrder", ok("\"1\""));
        click(a, R.id.share_call_car);
        waitFor(a::isFinishing);
        assertEquals("1", sent("passengerOrder", "order_type"));
        // A charter is order_type "1" and is sent at the lower, night price with the reply's
        // seats.
        assertEquals("120.0", sent("passengerOrder", "order_money"));
        assertEquals("seat1,seat2", sent("passengerOrder", "seats"));
    }

    // ---- rules and error paths ----

    @Test
    public void spellMainWaitsForALocationBeforeAnyChoice() throws Exception {
        Activity main = open(key(73));
        click(main, R.id.linear_choose_up_city);
        // Before any fix, both choices are refused with a toast and no screen opens.
        assertEquals("定位中，请稍后", ShadowToast.getTextOfLatestToast());
        click(main, R.id.linear_down);
        assertEquals("还未定位或选择上车点", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    @Test
    public void aFailedFixIsPassedOverUntilALocationComes() throws Exception {
        AMapLocation failed = new AMapLocation("gps");
        // A fix with a non-zero error code is passed over. locatedMain still finds the screen
        // waiting and then located by the good fix.
        failed.setErrorCode(12);
        AMapLocationClient.deliver(failed);
        locatedMain();
    }

    @Test
    public void dropOffCityListShowsFailedAndEmptyStatesAndReloads() throws Exception {
        reply("getDownCityInfo", "{\"ok\":false,\"message\":\"繁忙\"}");
        Activity a = open(key(76).putExtra("code", "330104").putExtra("city", "杭州市"));
        // A failed reply shows an error text, shows the server's message as a toast, and offers a
        // reload button.
        waitFor(() -> "请求失败".equals(text(a, R.id.txt_err)));
        assertEquals("繁忙", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_reload).getVisibility());

        reply("getDownCityInfo", ok("[]"));
        // Reloading with an empty list shows the no-data text and hides the reload button.
        click(a, R.id.btn_reload);
        waitFor(() -> "暂无数据".equals(text(a, R.id.txt_err)));
        assertEquals(View.GONE, a.findViewById(R.id.btn_reload).getVisibility());
    }

    @Test
    public void seatChoiceSkipsSoldSeatsChartersTheRestAndWantsASeat() throws Exception {
        SeatDetailBean asked = new SeatDetailBean();
        asked.queueIntercityId = "5";
        // Seats 1 and 3 have non-zero values and become disabled. Seats 2 and 4 stay free.
        reply("seatDetail", ok("{\"seat\":4,\"seatData\":{\"price1\":\"40\",\"price2\":\"30\",\"price3\":\"30\",\"price4\":\"25\","
                + "\"seat1\":1,\"seat3\":2,\"bcPrice\":100}}"));
        Activity a = open(key(108).putExtra("driverSeatBean", asked));
        waitFor(() -> text(a, R.id.s_seat_4).equals("4号座 25元"));
        assertFalse(a.findViewById(R.id.s_seat_1).isEnabled());
        assertFalse(a.findViewById(R.id.s_seat_3).isEnabled());
        a.findViewById(R.id.s_seat_confirm).performClick();
        // Confirming with no seat chosen shows a toast and keeps the screen open.
        assertEquals("请先选座", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        a.findViewById(R.id.s_seat_type_bc).performClick();
        // Charter takes the bcPrice of 100, shown as "100.00元".
        assertEquals("100.00元", text(a, R.id.s_seat_price));
        a.findViewById(R.id.s_seat_confirm).performClick();
        Intent result = shadowOf(a).getResultIntent();
        assertEquals("1", result.getStringExtra("order_type"));
        SeatDetailBean back = (SeatDetailBean) result.getSerializableExtra("driverSeatBeanResult");
        // Charter selects every free seat, seat2 and seat4. The keys are sorted so the check does
        // not depend on map order.
        assertEquals("[seat2, seat4]", new java.util.TreeSet<>(back.seatData.selectedSeat.keySet()).toString());
    }

    @Test
    public void acrossTimePricesShowRangesAndTheDayAndNightFees() throws Exception {
        // Across time: day and night carpool prices (40 and 30), a night total of 30.5 and a night
        // fee of 5.
        reply("getUseCarPriceInfo", ok("{\"route_id\":3,\"isAcrossTime\":\"1\",\"pc_base_price\":\"40\",\"pc_base_price_night\":\"30\","
                + "\"bc_base_price\":\"100\",\"bc_base_price_night\":\"120\",\"pc_all_price\":\"40\",\"pc_all_price_night\":\"30.5\","
                + "\"fee_amount_pc_night\":\"5\",\"fee_amount_pc\":\"0\",\"load_num\":\"4\"}"));
        Activity a = confirmScreen("1");
        waitFor(() -> popup().getContentView().findViewById(R.id.w_people_num) != null);
        assertEquals("拼车 30-40元/人", text(popup(), R.id.w_people_spell));
        choose(popup(), R.id.w_people_confirm);
        waitFor(() -> server.getRequests("getUseCarPriceInfo").size() == 2);
        settle();
        // The amount shows night-day totals, 30.5-40.0.
        assertEquals("30.5-40.0", text(a, R.id.txt_amount));
        // the phone asked next is left empty: no order goes out
        popup().dismiss();
        click(a, R.id.share_call_car);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(server.getRequests("passengerOrder").isEmpty());

        click(a, R.id.iv_detailed);
        Activity fee = open(SpellDetailActivity.class, nextStarted());
        assertEquals("费用(拼车1人)", text(fee, R.id.txtSpellBase));
        assertEquals(View.GONE, fee.findViewById(R.id.llSpellDiscountPrice).getVisibility());
        assertNotNull(shownText(fee.getWindow().getDecorView(), "-5元"));
        assertNotNull(shownText(fee.getWindow().getDecorView(), "夜间"));
        // The night estimate is the night total less the night fee: 30.5 − 5 = 25.50.
        assertEquals("25.50", text(fee, R.id.txtSpellEstimatedAmount2));
        tapText(fee.getWindow().getDecorView(), "确认");
        // The rules address for carpool carries type=1 and the reply's route_id 3.
        assertTrue(nextStarted().getStringExtra("BUNDLE_KEY_URL").endsWith("jifeiguize.html?type=1&routeId=3"));
    }

    @Test
    public void failedCharterPriceAsksTheStateAgainAndCarpoolWantsSeats() throws Exception {
        reply("seatBcOrderPrice", "{\"ok\":false,\"message\":\"无可用座位\"}");
        Activity a = confirmScreen("2");
        choose(popup(), R.id.txt_charter_car_state);
        choose(popup(), R.id.btn_confirm_choose_people);
        // A failed charter price shows the server's message as a toast.
        waitFor(() -> "无可用座位".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(popup().isShowing());
        // The state popup comes back, set to carpool again.
        assertEquals("接受拼车", text(popup(), R.id.btn_confirm_choose_people));

        // carpool goes to the seats; coming back without any, the order is refused
        choose(popup(), R.id.btn_confirm_choose_people);
        assertEquals(108, shadowOf(a).getNextStartedActivityForResult().intent.getIntExtra("key", 0));
        click(a, R.id.share_call_car);
        // Coming back from the seat screen with no seat chosen, the order is refused with a toast
        // and nothing is saved.
        assertEquals("请先选座", ShadowToast.getTextOfLatestToast());
        assertTrue(server.getRequests("saveSeatOrder").isEmpty());
    }
}

/**
 * What the job tests of shared rides, special trains and transfers share: a logged-in driver, the
 * screens as callers start them (closed after each test, so none still hears the event bus or
 * ticks), and the requests the stand-in kept.
 */
abstract class Screens extends AppTest {
    /**
     * Every controller a test builds through open(...), so closeScreens can take each one down.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    void login(int driverType) throws Exception {
        DriverBean driver = new DriverBean();
        driver.employee_id = 7;
        driver.driverType = driverType;
        DriverUtils.saveCurrentDriver(driver);
        // Clears any starts left from before login, so nextStarted sees only what the test does.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        allowClicks();
    }

    /**
     * Each screen is paused, stopped and destroyed. A failure while closing one is swallowed so
     * the rest still close.
     */
    @After
    public void closeScreens() {
        for (ActivityController<?> c : opened) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        }
    }

    /** Clicks wait for the main looper (butterknife) and 600 ms (DriverUtils.isFastClick). */
    static void allowClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        Field time = DriverUtils.class.getDeclaredField("time");
        time.setAccessible(true);
        time.setLong(null, 0L);
    }

    static void click(Activity a, int id) {
        // Runs pending main-looper work first, so that earlier replies and popups are in place
        // before the view is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
    }

    static String ok(String res) {
        return "{\"ok\":true,\"message\":\"\",\"res\":" + res + "}";
    }

    static Intent key(int key) {
        // A LoginContainerActivity intent carrying only the screen key. Tests add further extras
        // as the calling screen would.
        return new Intent(RuntimeEnvironment.getApplication(), LoginContainerActivity.class).putExtra("key", key);
    }

    static void settle() {
        // Advances the clock 300 ms for short delays such as list layout and popups.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() takes the screen through create, start and resume. The controller is kept so
        // that closeScreens can destroy it.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        settle();
        return c.get();
    }

    Activity open(Intent intent) {
        return open(LoginContainerActivity.class, intent);
    }

    /** null while a loading view stands in for the part that holds it */
    static String text(Activity a, int id) {
        TextView v = a.findViewById(id);
        // findViewById returns null while the part that holds the view is not in place.
        return v == null ? null : v.getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static Intent nextStarted() {
        // The application's queue of starts, so a start by any open screen shows up here.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** a parameter of the first request to the path */
    String sent(String path, String name) {
        // Reads a parameter of the first recorded request to that path.
        return server.getRequests(path).get(0).params.get(name);
    }
}
