/*
 * Robolectric tests that drive the driver's wallet screens against a stub server and check what
 * each screen shows, sends and opens next. Each test first registers a canned reply for a request
 * path with reply, then starts a screen directly or through LoginContainerActivity with a "key"
 * extra. It waits until the stub has seen the expected requests and their replies have been
 * handled on the main looper, then checks views, toasts, popups and the intents started next. The
 * login step before each test stores the current driver, and the step after it tears down every
 * screen that was started. A reply has to be in place before the click or screen start that sends
 * its request.
 */
package com.driver.youe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.AuthTask;
import com.driver.youe.bean.BankCardBean;
import com.driver.youe.bean.DriverBean;
import com.driver.youe.stub.StubServer;
import com.driver.youe.ui.activity.LoginContainerActivity;
import com.driver.youe.ui.activity.WithdrawDepositActivity;
import com.driver.youe.ui.activity.travel.DriverWalletActivity;
import com.driver.youe.ui.adapter.ChooseMoneyForDateList;
import com.driver.youe.ui.fragment.WithdrawDepositAliFragment;
import com.driver.youe.ui.fragment.WithdrawDepositFragment;
import com.driver.youe.utils.DriverUtils;
import com.google.gson.Gson;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Calendar;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wallet: the drawer's wallet (DriverWalletActivity), income (62), withdrawal records (63), the
 * details (18, 20), withdrawing to a bank card or Alipay (WithdrawDepositActivity, 61, 70) with the
 * pay-password popups, and bank cards (68, 69, 71).
 */
@Config(qualifiers = "w360dp-h1600dp")
public class WalletTest extends AppTest {
    /**
     * The securityPass value that the withdrawal request must carry after the pay-password popup
     * is filled with 123456.
     */
    private static final String MD5_123456 = "e10adc3949ba59abbe56e057f20f883e";
    /**
     * A single bank card reused by several tests. Its id 3 comes back as cardId "3" and as the
     * unbind id "3". Its 16-digit card_no is shown as twelve stars and the last four digits, and
     * is_default 1 makes the default checkbox start checked.
     */
    private static final String CARD = "{\"id\":3,\"opening_bank\":\"ICBC\",\"card_no\":\"6222000011112222\","
            + "\"card_owner\":\"Wang\",\"cd_card\":\"110101199001011234\",\"is_default\":1}";

    /** a reply that only says done */
    private static final String DONE = "{\"ok\":true,\"message\":\"\",\"res\":null}";

    /**
     * Runs before every test. It saves the driver the screens read as the current one: driverType
     * 1 comes back as the trip row's driverType extra, and tel is sent as ylTel when a card is
     * added. Clearing AuthTask.nextResult means an Alipay sign-in answers nothing unless a test
     * sets a result. Clearing the started intents means nextStarted only sees intents from this
     * test.
     */
    @Before
    public void login() throws Exception {
        DriverBean driver = new DriverBean();
        driver.employee_id = 7;
        driver.driverType = 1;
        driver.name = "Wang";
        driver.tel = "13800001111";
        DriverUtils.saveCurrentDriver(driver);
        AuthTask.nextResult = null;
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /**
     * Controllers in start order; index 0 is the first screen a test started, which the unbinding
     * test pauses and resumes by hand.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    /** starts a screen as its caller does; every screen started is closed after the test */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs the controller through create, start and resume, so the screen's first
        // requests go out before this returns.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        started.add(controller);
        return controller.setup().get();
    }

    /** closed screens let go of their EventBus subscriptions, which outlive a test */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : started) {
            // The order pause, stop, destroy follows the activity lifecycle; the controller
            // expects each step to come after the one before it.
            controller.pause().stop().destroy();
        }
    }

    /**
     * The res text is inserted verbatim, so it must already be JSON. For example, ok("null") gives
     * a null res, and ok("\"app_id=1\"") gives a JSON string.
     */
    private static String ok(String res) {
        return "{\"ok\":true,\"message\":\"\",\"res\":" + res + "}";
    }

    /**
     * The message is inserted without escaping, so it must not contain a double quote. The reply
     * carries no res field.
     */
    private static String fail(String message) {
        return "{\"ok\":false,\"message\":\"" + message + "\"}";
    }

    private void settle() {
        // Runs the main looper and advances its clock by 500 ms, so callbacks posted with a delay
        // within that window also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * DriverUtils.isFastClick drops a click within 600 ms of the last one, and butterknife's
     * listeners drop one until the main looper has run since the last.
     */
    private static void click(View v) throws Exception {
        // Both guards are static fields, hence the null target. Setting the last-click time to 0
        // puts the previous click far more than 600 ms in the past.
        Field time = DriverUtils.class.getDeclaredField("time");
        time.setAccessible(true);
        time.setLong(null, 0L);
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // performClick goes through the view's click listener only; no touch events are
        // dispatched.
        v.performClick();
    }

    /**
     * Each call removes the intent it returns, so two calls see two different starts. It returns
     * null when nothing was started, as the failed-load test checks.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static PopupWindow latestPopup() {
        // Returns the most recently created popup, so after a second popup opens, the first one
        // can no longer be reached through this.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        // The decor view holds the whole window, so ids inside the content layout are found from
        // it.
        return text(a.getWindow().getDecorView(), id);
    }

    private static Intent key(int key) {
        // The number picks which page the container shows; the class comment names 62, 63, 18, 20,
        // 61, 68, 69, 70 and 71.
        return new Intent(RuntimeEnvironment.getApplication(), LoginContainerActivity.class).putExtra("key", key);
    }

    private Activity open(Intent intent) {
        // The settle lets the screen's first posted work and any reply that has already arrived be
        // handled before the test reads views.
        Activity activity = start(LoginContainerActivity.class, intent);
        settle();
        return activity;
    }

    /** waits for the n-th request to a path, then lets its reply come back and be handled */
    private void waitForRequests(String path, int n) throws Exception {
        // The count proves only that the request reached the stub. The sleep leaves time for the
        // reply to come back off the main thread, and settle then runs the callback that updates
        // the views.
        waitFor(() -> server.getRequests(path).size() >= n);
        Thread.sleep(300);
        settle();
    }

    /** the last request got for a path */
    private StubServer.Received last(String path) {
        // With no request to the path yet, list.size() - 1 is -1 and get throws.
        List<StubServer.Received> list = server.getRequests(path);
        return list.get(list.size() - 1);
    }

    /** types a 6-digit password into the shown pay-password popup */
    private static void typePassword(PopupWindow pop) {
        // The text goes into the group's second child in one call, so the popup sees all six
        // digits at once rather than typed one by one.
        ViewGroup boxes = pop.getContentView().findViewById(R.id.w_pwd_edit);
        ((EditText) boxes.getChildAt(1)).setText("123456");
    }

    /**
     * Only top-level fragments of the support manager are searched, and the first of the type
     * wins; the bank-card and Alipay pages of the withdraw screen are told apart this way.
     */
    private static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }


    @Test
    public void walletShowsBalanceAndOpensIncomeRecordsAndWithdraw() throws Exception {
        // dayLimit -3 becomes the "3天" in the note toast, balance 123.4 is shown as "123.40", and
        // cashout 50 is shown as "50.00元" and passed on as the Cashout extra 50.0. ye_status 0
        // leaves the withdraw button visible.
        reply("getDriverWalletIndex", ok("{\"balance\":123.4,\"cashout\":50,\"dayLimit\":-3}"));
        reply("isAbleWithdraw", ok("{\"ye_status\":0}"));
        Activity wallet = start(DriverWalletActivity.class, null);
        waitFor(() -> text(wallet, R.id.tv_allincome).length() > 0);
        // The balance text and the withdraw check come back separately, so the test waits for both
        // before asserting.
        waitForRequests("isAbleWithdraw", 1);
        assertEquals("123.40", text(wallet, R.id.tv_allincome));
        assertEquals("50.00元", text(wallet, R.id.tv_addincome));
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.btn_withdraw_deposit).getVisibility());

        // The detail icon toasts the day-limit note built from dayLimit.
        click(wallet.findViewById(R.id.iv_detailed));
        assertEquals("为了降低您的账户风险，3天前的收入可用于提现", ShadowToast.getTextOfLatestToast());
        click(wallet.findViewById(R.id.ll_shouyi));
        assertEquals(62, nextStarted().getIntExtra("key", 0));
        click(wallet.findViewById(R.id.ll_recoder));
        assertEquals(63, nextStarted().getIntExtra("key", 0));
        click(wallet.findViewById(R.id.btn_withdraw_deposit));
        Intent withdraw = nextStarted();
        assertEquals(50.0, withdraw.getDoubleExtra("Cashout", 0), 0);
    }

    @Test
    public void walletHidesWithdrawWhenNotAllowedAndStaysPutOnAFailedLoad() throws Exception {
        // A failed index load toasts the server message, and ye_status 1 hides the withdraw
        // button.
        reply("getDriverWalletIndex", fail("系统繁忙"));
        reply("isAbleWithdraw", ok("{\"ye_status\":1}"));
        Activity wallet = start(DriverWalletActivity.class, null);
        waitForRequests("isAbleWithdraw", 1);
        // The button is hidden as INVISIBLE, not GONE, so it keeps its space in the layout.
        waitFor(() -> wallet.findViewById(R.id.btn_withdraw_deposit).getVisibility() == View.INVISIBLE);
        assertEquals("系统繁忙", ShadowToast.getTextOfLatestToast());
        // no wallet loaded: withdraw and the day-limit note do nothing
        click(wallet.findViewById(R.id.btn_withdraw_deposit));
        click(wallet.findViewById(R.id.iv_detailed));
        // Nothing was started, and the latest toast is still the load failure, so neither click
        // produced anything.
        assertEquals(null, nextStarted());
        assertEquals("系统繁忙", ShadowToast.getTextOfLatestToast());
    }


    @Test
    public void walletNamesItsEntries() throws Exception {
        // No replies are registered here; the entries are found by their shown labels instead of
        // ids, and the back label finishes the wallet.
        Activity wallet = start(DriverWalletActivity.class, null);
        View root = wallet.getWindow().getDecorView();
        tapText(root, "收支明细");
        assertEquals(62, nextStarted().getIntExtra("key", 0));
        tapText(root, "提现记录");
        assertEquals(63, nextStarted().getIntExtra("key", 0));
        tapText(root, "返回");
        assertTrue(wallet.isFinishing());
    }

    /**
     * One day with three rows, so the list holds 4 items: position 0 is the day header and 1 to 3
     * are the rows. Row 1 is a trip (orderId 41), row 2 a withdrawal (orderId 88, money -30), and
     * row 3 carries remarks.
     */
    private static final String INCOME = ok("{\"inMoeny\":120.5,\"outMoeny\":30,\"list\":[{\"date\":\"03-05\",\"inMoeny\":120.5,\"outMoeny\":30,\"rows\":["
            + "{\"type\":0,\"orderType\":1,\"orderTypeName\":\"城际\",\"orderId\":41,\"time\":\"08:30\",\"money\":120.5,\"ye\":220.5},"
            + "{\"type\":1,\"orderType\":7,\"orderTypeName\":\"提现\",\"orderId\":88,\"time\":\"09:00\",\"money\":-30,\"ye\":190.5},"
            + "{\"type\":1,\"orderType\":13,\"orderTypeName\":\"罚款\",\"orderId\":0,\"time\":\"10:00\",\"money\":-5,\"ye\":185.5,\"remarks\":\"迟到\"}]}]}");

    @Test
    public void incomeListsTheMonthAndOpensWhatARowBelongsTo() throws Exception {
        reply("driverWallet", INCOME);
        Activity income = open(key(62));
        waitFor(() -> text(income, R.id.txt_income_money).length() > 0);
        settle();
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1; for the third month the first request asks
        // for year-03-01, zero-padded.
        String month = String.format("%d-%02d-01", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
        assertEquals(month, server.getRequests("driverWallet").get(0).params.get("times"));
        assertEquals("120.50元", text(income, R.id.txt_income_money));
        assertEquals("30.00元", text(income, R.id.txt_expend_money));
        RecyclerView list = income.findViewById(R.id.rl_income);
        assertEquals(4, list.getAdapter().getItemCount());
        // findViewByPosition only finds laid-out rows; the tall screen qualifier on this class
        // lets every row be laid out at once.
        View withdrawal = list.getLayoutManager().findViewByPosition(2);
        // money -30 is shown with the sign before the currency mark and two decimals.
        assertEquals("-￥30.00", text(withdrawal, R.id.txt_income_result_money));

        // The trip row opens page 50 with the order id as a string and the saved driver's
        // driverType.
        click(list.getLayoutManager().findViewByPosition(1));
        Intent trip = nextStarted();
        assertEquals(50, trip.getIntExtra("key", 0));
        assertEquals("41", trip.getStringExtra("order_id"));
        assertEquals(1, trip.getIntExtra("driverType", 0));
        // The withdrawal row opens the withdrawal result page (70) with the row's orderId as an
        // int id.
        click(withdrawal);
        Intent wd = nextStarted();
        assertEquals(70, wd.getIntExtra("key", 0));
        assertEquals(88, wd.getIntExtra("id", 0));
        // The row with remarks opens nothing checked here and toasts its remarks.
        click(list.getLayoutManager().findViewByPosition(3));
        assertEquals("迟到", ShadowToast.getTextOfLatestToast());

        // another month from the month popup
        click(income.findViewById(R.id.txt_income_month));
        PopupWindow months = latestPopup();
        assertTrue(months.isShowing());
        // The second wheel of the popup holds the month; value 3 picks the third month.
        android.widget.NumberPicker m = months.getContentView().findViewById(R.id.w_wheel_second);
        m.setValue(3);
        click(months.getContentView().findViewById(R.id.w_wheel_confirm));
        waitForRequests("driverWallet", 2);
        // Unlike the first request, the month from the popup is not zero-padded: year-3-01. The
        // title shows the same year and month.
        assertEquals(now.get(Calendar.YEAR) + "-3-01", last("driverWallet").params.get("times"));
        assertEquals(now.get(Calendar.YEAR) + "年3月 ▿", text(income, R.id.txt_income_month));
    }

    @Test
    public void incomeWithNothingShowsNoDataAndAFailureOffersReload() throws Exception {
        // A null res counts as no data: the empty view says "暂无数据" and the reload button stays
        // GONE.
        reply("driverWallet", ok("null"));
        Activity income = open(key(62));
        waitFor(() -> text(income, R.id.txt_income_money).length() > 0);
        assertEquals(View.VISIBLE, income.findViewById(R.id.ll_income_not_data).getVisibility());
        assertEquals("暂无数据", text(income, R.id.txt_err));
        assertEquals(View.GONE, income.findViewById(R.id.btn_reload).getVisibility());

        // A failed load shows "请求失败" in the same empty view and toasts the server message.
        reply("driverWallet", fail("系统繁忙"));
        Activity failed = open(key(62));
        waitFor(() -> "请求失败".equals(text(failed, R.id.txt_err)));
        assertEquals("系统繁忙", ShadowToast.getTextOfLatestToast());
        reply("driverWallet", INCOME);
        // Clearing the log makes index 0 the reload's own request, which starts again from page
        // "1".
        server.clearRequests();
        click(failed.findViewById(R.id.btn_reload));
        waitFor(() -> failed.findViewById(R.id.rl_income).getVisibility() == View.VISIBLE);
        assertEquals("1", server.getRequests("driverWallet").get(0).params.get("pageNum"));

        // with no driver signed in no spinner is left over the page
        DriverApp.mCurrentDriver = null;
        open(key(62));
        settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }


    @Test
    public void recordsListWithdrawalsAndOpenOne() throws Exception {
        // Two records give two rows. The second row's label joins "提现记录" with its id 89, and
        // tapping it opens page 70 with id 89.
        reply("withdrawList", ok("[{\"id\":88},{\"id\":89}]"));
        Activity records = open(key(63));
        waitForRequests("withdrawList", 1);
        RecyclerView list = records.findViewById(R.id.rl_wd_record);
        assertEquals(2, list.getAdapter().getItemCount());
        View second = list.getLayoutManager().findViewByPosition(1);
        assertEquals("提现记录 89", text(second, R.id.p_tv_left));
        click(second);
        Intent info = nextStarted();
        assertEquals(70, info.getIntExtra("key", 0));
        assertEquals(89, info.getIntExtra("id", 0));

        // An empty array shows "暂无数据"; a failure shows "请求失败" with the reload button visible.
        reply("withdrawList", ok("[]"));
        Activity empty = open(key(63));
        waitFor(() -> "暂无数据".equals(text(empty, R.id.txt_err)));
        reply("withdrawList", fail("系统繁忙"));
        Activity failed = open(key(63));
        waitFor(() -> "请求失败".equals(text(failed, R.id.txt_err)));
        assertEquals(View.VISIBLE, failed.findViewById(R.id.btn_reload).getVisibility());
    }

    @Test
    public void aFullFirstPageOfRecordsLoadsTheSecond() throws Exception {
        // Builds twenty records with ids 1 to 20, with a comma before every one but the first;
        // twenty is enough to count as a full page, so a swipe at the end asks for more.
        StringBuilder page = new StringBuilder("[");
        for (int i = 1; i <= 20; i++) {
            page.append(i == 1 ? "" : ",").append("{\"id\":").append(i).append("}");
        }
        reply("withdrawList", ok(page.append("]").toString()));
        Activity records = open(key(63));
        waitForRequests("withdrawList", 1);
        RecyclerView list = records.findViewById(R.id.rl_wd_record);
        // an empty second page keeps the first in view
        reply("withdrawList", ok("[]"));
        swipeUp(list);
        waitFor(() -> server.getRequests("withdrawList").size() == 2);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(20, list.getAdapter().getItemCount());
        // The next swipe asks for page "2" again and appends the one record, giving 21 rows.
        reply("withdrawList", ok("[{\"id\":21}]"));
        swipeUp(list);
        waitFor(() -> list.getAdapter().getItemCount() == 21);
        assertEquals("2", last("withdrawList").params.get("pageNum"));
        // page 2 was short: the next swipe asks for nothing more
        swipeUp(list);
        waitFor(() -> "沒有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, server.getRequests("withdrawList").size());
    }

    /**
     * The rows fit on the screen: the user drags slowly up at the end of the list. It ends without a fling, so the
     * list comes to rest as the finger lifts.
     */
    static void swipeUp(View list) {
        // Down at y 1000, a move to y 200 after 50 ms, then a second move at the same point 950 ms
        // later. The velocity seen at the lift is zero, so no fling starts. The coordinates are
        // pixels and need a list taller than 1000, which the tall screen gives.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500, 1000, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 500, 200, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_MOVE, 500, 200, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 500, 200, 0));
    }

    @Test
    public void balanceDetailsListEveryMonthsEntries() throws Exception {
        // Two month groups give two list items; the request is sent with type "1".
        reply("getDriverWallet", ok("[{\"detls\":[{\"details\":\"车费\",\"time\":\"03-01\",\"money\":20}]},"
                + "{\"detls\":[{\"details\":\"提现\",\"time\":\"02-01\",\"money\":-10}]}]"));
        Activity details = open(key(18));
        android.widget.ListView list = details.findViewById(R.id.s_yue_mingxi_list);
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("1", server.getRequests("getDriverWallet").get(0).params.get("type"));
    }

    @Test
    public void withdrawAccountSavesTheChosenBankAccount() throws Exception {
        // Mode "2" fills the bank fields from thirdNo, card_name and opening_bank. Picking the
        // third choice and saving sends mode "2" with the bank name, then the page finishes.
        reply("getPayModeInfo", ok("[{\"mode\":\"2\",\"thirdNo\":\"6222\",\"card_name\":\"Wang\",\"opening_bank\":\"工商银行\"}]"));
        reply("updateWithdrawAccount", DONE);
        Activity account = open(key(20));
        waitFor(() -> text(account, R.id.txzh_et_yinhang).length() > 0);
        assertEquals("工商银行", text(account, R.id.editkaiHuHang));
        click(account.findViewById(R.id.img_choose3));
        click(account.findViewById(R.id.right_tv));
        waitForRequests("updateWithdrawAccount", 1);
        assertEquals("2", last("updateWithdrawAccount").params.get("mode"));
        assertEquals("工商银行", last("updateWithdrawAccount").params.get("opening_bank"));
        assertTrue(account.isFinishing());
    }


    /**
     * A "success" code with limits fills the reminder line: singleMoney 2000 is the per-withdrawal
     * limit and dayMoney 5000 the daily one.
     */
    private static final String ABLE = "{\"ok\":true,\"code\":\"success\",\"res\":{\"dayLimit\":0,\"dayMoney\":\"5000\",\"singleMoney\":\"2000\",\"time\":\"10:00\"}}";

    /**
     * All three replies must be registered before the screen starts, because its bank and Alipay
     * pages ask for them while starting. Cashout 300.0 is what the bank page shows as available.
     */
    private WithdrawDepositActivity openWithdraw(String able) throws Exception {
        reply("bankCardList", ok("[" + CARD + "]"));
        reply("isAbleWithdraw", able);
        reply("getThirdBinding", ok("null"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawDepositActivity.class).putExtra("Cashout", 300.0);
        WithdrawDepositActivity activity = start(WithdrawDepositActivity.class, intent);
        waitForRequests("isAbleWithdraw", 1);
        waitForRequests("bankCardList", 1);
        waitForRequests("getThirdBinding", 1);
        return activity;
    }

    @Test
    public void withdrawToTheBankCardThroughThePayPassword() throws Exception {
        WithdrawDepositActivity activity = openWithdraw(ABLE);
        View bank = page(activity, WithdrawDepositFragment.class);
        // The available amount is shown as the double's own text, 300.0, not with two decimals.
        assertEquals("可提现金额 ￥300.0", text(bank, R.id.txt_can_money));
        // The 18-character ID number keeps its first and last four characters, with ten stars
        // between.
        assertEquals("1101**********1234", text(bank, R.id.txt_id_card_num));
        assertEquals("提现费率为0.1%，最低1元，最高25元，单笔限额2000元，日总限额5000元", text(bank, R.id.txt_remind));
        assertTrue(bank.findViewById(R.id.btn_withdraw_deposit).isEnabled());

        reply("isSetSecurityPass", DONE);
        // Both replies are needed before the click: the pay-password check comes first, then the
        // fee query.
        reply("getServiceCharge", ok("{\"serviceCharge\":\"1\"}"));
        ((EditText) bank.findViewById(R.id.edit_choose_money)).setText("100");
        click(bank.findViewById(R.id.btn_withdraw_deposit));
        waitForRequests("getServiceCharge", 1);
        // The typed "100" is sent as "100.0"; the popup then shows it as "¥100.00" with the fee
        // from the reply.
        assertEquals("100.0", last("getServiceCharge").params.get("money"));
        PopupWindow pwd = latestPopup();
        assertTrue(pwd.isShowing());
        assertEquals("¥100.00", text(pwd.getContentView(), R.id.w_pwd_amount));
        assertEquals("手续费 1元", text(pwd.getContentView(), R.id.w_pwd_charge));

        // The typed password is checked first, and only a passing check sends the withdrawal.
        reply("checkSecurityPass", DONE);
        reply("withdraw/updateWithdrawInfo", ok("{\"id\":88}"));
        typePassword(pwd);
        waitForRequests("withdraw/updateWithdrawInfo", 1);
        Map<String, String> sent = last("withdraw/updateWithdrawInfo").params;
        // cardId comes from the card list's card (id 3), and type "0" marks the bank-card page.
        assertEquals("3", sent.get("cardId"));
        assertEquals("100.0", sent.get("money"));
        assertEquals("0", sent.get("type"));
        assertEquals(MD5_123456, sent.get("securityPass"));
        // A successful withdrawal closes the popup, finishes the screen and starts page 70 with
        // the new id 88.
        assertFalse(pwd.isShowing());
        assertTrue(activity.isFinishing());

        // the result page (70)
        Intent result = nextStarted();
        assertEquals(70, result.getIntExtra("key", 0));
        // status 0 shows "审核中", and actual_withdrawal_amount 99 shows as "￥99元". The day detail
        // "03-01:60.00;03-02:40.00" splits on ";" into two rows, the second showing "￥40.00".
        reply("getWithdrawInfo", ok("{\"time\":\"2024-03-05 10:00\",\"withdrawal_type\":0,\"bankCard\":\"ICBC 2222\",\"money\":\"100\","
                + "\"service_charge\":\"1\",\"actual_withdrawal_amount\":\"99\",\"status\":0,\"withdrawal_days_detail\":\"03-01:60.00;03-02:40.00\"}"));
        Activity info = open(result);
        waitFor(() -> text(info, R.id.txt_status).length() > 0);
        settle();
        assertEquals("88", last("getWithdrawInfo").params.get("id"));
        assertEquals("审核中", text(info, R.id.txt_status));
        assertEquals("￥99元", text(info, R.id.txt_into_account_amount));
        RecyclerView days = info.findViewById(R.id.rl_withdraw_deposit);
        assertEquals(2, days.getAdapter().getItemCount());
        assertEquals("￥40.00", text(days.getLayoutManager().findViewByPosition(1), R.id.item_withdraw_info_amount));
    }

    @Test
    public void amountRulesAndPayPasswordChecksStopTheWithdrawal() throws Exception {
        WithdrawDepositActivity activity = openWithdraw(ABLE);
        View bank = page(activity, WithdrawDepositFragment.class);
        EditText amount = bank.findViewById(R.id.edit_choose_money);
        View button = bank.findViewById(R.id.btn_withdraw_deposit);
        // An empty amount and the badly formatted ".5" are both refused by toast, before any
        // pay-password check is sent.
        click(button);
        assertEquals("还没有输入提现金额", ShadowToast.getTextOfLatestToast());
        amount.setText(".5");
        click(button);
        assertEquals("格式输入有误", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals(0, server.getRequests("isSetSecurityPass").size());

        // no pay password yet: the prompt leads to setting one (65)
        reply("isSetSecurityPass", fail("未设置"));
        amount.setText("100");
        click(button);
        waitForRequests("isSetSecurityPass", 1);
        PopupWindow prompt = latestPopup();
        assertTrue(prompt.isShowing());
        click(prompt.getContentView().findViewById(R.id.w_security_confirm));
        assertFalse(prompt.isShowing());
        assertEquals(65, nextStarted().getIntExtra("key", 0));

        // a wrong password says how many tries are left and sends no withdrawal
        reply("isSetSecurityPass", DONE);
        reply("getServiceCharge", ok("{\"serviceCharge\":\"1\"}"));
        // With the message "密码错误-2", the toast shows "密码错误" and the popup's remind line carries
        // the 2. The popup stays open and no withdrawal is sent.
        reply("checkSecurityPass", fail("密码错误-2"));
        click(button);
        waitForRequests("getServiceCharge", 1);
        PopupWindow pwd = latestPopup();
        typePassword(pwd);
        waitForRequests("checkSecurityPass", 1);
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("密码错误，还可输入2次", text(pwd.getContentView(), R.id.w_pwd_remind));
        assertTrue(pwd.isShowing());
        assertEquals(0, server.getRequests("withdraw/updateWithdrawInfo").size());
    }

    @Test
    public void unbindingTheLastCardStopsTheWithdrawal() throws Exception {
        WithdrawDepositActivity activity = openWithdraw(ABLE);
        View bank = page(activity, WithdrawDepositFragment.class);
        // The list is replaced before the resume, so the request sent on resume gets an empty
        // list.
        reply("bankCardList", ok("[]"));
        // back from the card's screen, where it was unbound
        started.get(0).pause().resume();
        waitForRequests("bankCardList", 2);
        assertFalse(bank.findViewById(R.id.btn_withdraw_deposit).isEnabled());
    }

    @Test
    public void aDayThatCannotWithdrawDisablesTheButton() throws Exception {
        // A "fail" code disables the button. dayLimit 3 and time "明天" are placed into both
        // reminder lines, along with dayMoney 5000.
        WithdrawDepositActivity activity = openWithdraw("{\"ok\":true,\"code\":\"fail\",\"res\":{\"dayLimit\":3,\"dayMoney\":\"5000\",\"time\":\"明天\"}}");
        View bank = page(activity, WithdrawDepositFragment.class);
        assertFalse(bank.findViewById(R.id.btn_withdraw_deposit).isEnabled());
        assertEquals("抱歉，当前无法提现！ 您可在明天取出截至3天 前的所有未提现收入", text(bank, R.id.txt_remind));
        assertEquals("您可取出截止3天前的所有未提现收入。\n 今日提现总额不能超过5000元", text(bank, R.id.txt_remind2));
    }

    @Test
    public void alipayIsNotSignedInUnlessTheSignInAnswers() throws Exception {
        WithdrawDepositActivity activity = openWithdraw(ABLE);
        View ali = page(activity, WithdrawDepositAliFragment.class);
        // With a null binding, the account line offers "去绑定" and the Alipay page's button stays
        // disabled.
        assertEquals("去绑定", text(ali, R.id.tvWeChatAccount));
        assertFalse(ali.findViewById(R.id.btn_withdraw_deposit).isEnabled());

        // the sign-in is cancelled: nothing is bound
        reply("getAliAuthInfo", ok("\"app_id=1\""));
        click(ali.findViewById(R.id.tvWeChatAccount));
        waitForRequests("getAliAuthInfo", 1);
        // The pause and settle give any follow-up request time to appear before its absence is
        // asserted.
        Thread.sleep(300);
        settle();
        assertEquals(0, server.getRequests("getAliToken").size());
        assertEquals("去绑定", text(ali, R.id.tvWeChatAccount));

        // a signed-in answer binds the Alipay user and reloads the binding
        Map<String, String> signedIn = new HashMap<>();
        signedIn.put("resultStatus", "9000");
        // auth_code is quoted inside the result, and the token request sends it unquoted as "AC1".
        signedIn.put("result", "success=true&result_code=200&auth_code=\"AC1\"&user_id=\"2088\"");
        AuthTask.nextResult = signedIn;
        reply("getAliToken", ok("{\"user_id\":\"2088\",\"nick_name\":\"ali\"}"));
        reply("thirdBinding", DONE);
        reply("getThirdBinding", ok("{\"id\":5,\"nickName\":\"ali\"}"));
        click(ali.findViewById(R.id.tvWeChatAccount));
        waitForRequests("getAliToken", 1);
        waitForRequests("thirdBinding", 1);
        // The chain is token, then binding, then a second binding fetch, whose nickName replaces
        // "去绑定" and enables the button.
        waitForRequests("getThirdBinding", 2);
        assertEquals("AC1", last("getAliToken").params.get("code"));
        assertEquals("ali", text(ali, R.id.tvWeChatAccount));
        waitFor(() -> ali.findViewById(R.id.btn_withdraw_deposit).isEnabled());
    }

    @Test
    public void choosingDaysFillsTheAmountAndAsksTheFee() throws Exception {
        WithdrawDepositActivity activity = openWithdraw(ABLE);
        reply("getServiceCharge", ok("{\"serviceCharge\":\"1\"}"));
        // Two weeks of 10.5 and 20.25, passed to page 61 as the chooseList extra; together they
        // make 30.75.
        ChooseMoneyForDateList days = new Gson().fromJson("{\"res\":[{\"sweek\":\"03-01\",\"eweek\":\"03-07\",\"money\":10.5},"
                + "{\"sweek\":\"03-08\",\"eweek\":\"03-14\",\"money\":20.25}]}", ChooseMoneyForDateList.class);
        Intent intent = key(61).putExtra("chooseList", days);
        Activity choose = open(intent);
        RecyclerView list = choose.findViewById(R.id.rl_date_choose);
        click(choose.findViewById(R.id.txt_choose_all));
        assertEquals("30.75", text(choose, R.id.txt_choose_all_money));
        // Tapping the first row's date clears it, leaving 20.25.
        click(list.getLayoutManager().findViewByPosition(0).findViewById(R.id.txt_choose_date));
        assertEquals("20.25", text(choose, R.id.txt_choose_all_money));
        // with a day cleared, select-all chooses every day again
        click(choose.findViewById(R.id.txt_choose_all));
        assertEquals("30.75", text(choose, R.id.txt_choose_all_money));
        click(list.getLayoutManager().findViewByPosition(0).findViewById(R.id.txt_choose_date));
        assertEquals("20.25", text(choose, R.id.txt_choose_all_money));

        // Confirming finishes the page. The withdraw screen started earlier gets 20.25 as its
        // amount, asks for the fee on it and shows the pay-password popup.
        click(choose.findViewById(R.id.btn_date_choose));
        assertTrue(choose.isFinishing());
        waitForRequests("getServiceCharge", 1);
        assertEquals("20.25", last("getServiceCharge").params.get("money"));
        assertEquals("20.25", text(page(activity, WithdrawDepositFragment.class), R.id.edit_choose_money));
        assertTrue(latestPopup().isShowing());
    }

    @Test
    public void aFailedWithdrawalShowsWhyAndHidesTheFees() throws Exception {
        // status 3 shows "提现失败" with the remark as the reason. withdrawal_type 2 shows the account
        // as Alipay with nickName, and both fee rows are GONE.
        reply("getWithdrawInfo", ok("{\"time\":\"2024-03-05\",\"withdrawal_type\":2,\"nickName\":\"ali\",\"money\":\"100\",\"status\":3,\"remark\":\"账户异常\"}"));
        Activity info = open(key(70).putExtra("id", 90));
        waitFor(() -> text(info, R.id.txt_status).length() > 0);
        assertEquals("提现失败", text(info, R.id.txt_status));
        assertEquals("账户异常", text(info, R.id.txt_reason));
        assertEquals("支付宝(ali)", text(info, R.id.txt_account));
        assertEquals(View.GONE, info.findViewById(R.id.llDetailed).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.llIntoAccountAmount).getVisibility());
    }


    @Test
    public void cardListAddsACardAfterThePayPassword() throws Exception {
        reply("bankCardList", ok("[" + CARD + "]"));
        Activity cards = open(key(68));
        waitForRequests("bankCardList", 1);
        RecyclerView list = cards.findViewById(R.id.rv_bank_card);
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("ICBC", text(row, R.id.p_tv_bank_name));
        // The card number keeps only its last four digits, behind twelve stars.
        assertEquals("************2222", text(row, R.id.p_tv_card_no));
        click(row);
        Intent info = nextStarted();
        assertEquals(71, info.getIntExtra("key", 0));
        // The row opens page 71 carrying the whole card as a serializable extra.
        assertEquals(3, ((BankCardBean) info.getSerializableExtra("cardInfo")).getId());

        // Adding a card first checks that a pay password is set, then asks for it; only a passing
        // check opens page 69.
        reply("isSetSecurityPass", DONE);
        reply("checkSecurityPass", DONE);
        click(cards.findViewById(R.id.rl_bank_card_add));
        waitForRequests("isSetSecurityPass", 1);
        PopupWindow pwd = latestPopup();
        typePassword(pwd);
        waitForRequests("checkSecurityPass", 1);
        assertFalse(pwd.isShowing());
        Intent add = nextStarted();
        assertEquals(69, add.getIntExtra("key", 0));

        reply("bankAddress", ok("{\"bank\":\"ICBC\"}"));
        reply("updateBankCard", DONE);
        Activity adding = open(add);
        // The owner field is filled in from the saved driver's name.
        assertEquals("Wang", text(adding, R.id.s_card_owner));
        ((EditText) adding.findViewById(R.id.s_card_no)).setText("6222000011113333");
        ((EditText) adding.findViewById(R.id.s_card_id_card)).setText("110101199001011234");
        click(adding.findViewById(R.id.s_card_add_btn));
        waitForRequests("updateBankCard", 1);
        // The typed card number is looked up first, and the bank from that reply is sent as
        // bankName. ylTel carries the saved driver's phone even though the phone field was not
        // typed in.
        assertEquals("6222000011113333", last("bankAddress").params.get("bankcard"));
        Map<String, String> sent = last("updateBankCard").params;
        assertEquals("ICBC", sent.get("bankName"));
        assertEquals("13800001111", sent.get("ylTel"));
        waitFor(() -> "银行卡添加成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(adding.isFinishing());
    }

    @Test
    public void addingACardNeedsItsDetailsAndAKnownBank() throws Exception {
        Activity adding = open(key(69));
        // Empty fields are refused by toast, and a phone number "12345" is refused as badly
        // formatted.
        click(adding.findViewById(R.id.s_card_add_btn));
        assertEquals("请填写完整的银行卡信息", ShadowToast.getTextOfLatestToast());
        ((EditText) adding.findViewById(R.id.s_card_no)).setText("6222000011113333");
        ((EditText) adding.findViewById(R.id.s_card_id_card)).setText("110101199001011234");
        ((EditText) adding.findViewById(R.id.s_card_tel)).setText("12345");
        click(adding.findViewById(R.id.s_card_add_btn));
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());

        // A reply with a null res means the bank is unknown; no card is saved and the page stays
        // open.
        reply("bankAddress", DONE);
        ((EditText) adding.findViewById(R.id.s_card_tel)).setText("13800001111");
        click(adding.findViewById(R.id.s_card_add_btn));
        waitForRequests("bankAddress", 1);
        waitFor(() -> "未查到该卡所属银行".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.getRequests("updateBankCard").size());
        assertFalse(adding.isFinishing());
    }

    @Test
    public void cardInfoSetsDefaultAndUnbindsAfterThePayPassword() throws Exception {
        // The card is built from the same JSON the list uses, so id 3 and is_default 1 hold here
        // too.
        BankCardBean card = new Gson().fromJson(CARD, BankCardBean.class);
        Activity info = open(key(71).putExtra("cardInfo", card));
        assertEquals("************2222", text(info, R.id.item_card_num));
        android.widget.CheckBox isDefault = info.findViewById(R.id.check_default);
        assertTrue(isDefault.isChecked());

        reply("updateBankCard", DONE);
        // Unchecking the default sends isDefault "0".
        click(isDefault);
        waitForRequests("updateBankCard", 1);
        assertEquals("0", last("updateBankCard").params.get("isDefault"));
        waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));

        reply("checkSecurityPass", DONE);
        reply("cancelBankCard", DONE);
        // Unbinding shows the password popup at once, without first asking whether a password is
        // set; a passing check then sends cancelBankCard with the card's id.
        click(info.findViewById(R.id.btn_unbind));
        PopupWindow pwd = latestPopup();
        assertNotNull(pwd);
        typePassword(pwd);
        waitForRequests("cancelBankCard", 1);
        assertEquals("3", last("cancelBankCard").params.get("id"));
        waitFor(() -> "解绑成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(info.isFinishing());
    }

    @Test
    public void addingACardStartsFromItsShownEntry() throws Exception {
        // Even with no cards, the add entry is shown and reachable by its label.
        reply("bankCardList", ok("[]"));
        reply("isSetSecurityPass", DONE);
        Activity cards = open(key(68));
        waitForRequests("bankCardList", 1);
        tapText(cards.getWindow().getDecorView(), "添加银行卡");
        waitForRequests("isSetSecurityPass", 1);
        assertTrue(latestPopup().isShowing());
    }

    @Test
    public void recordsReloadAfterAFailureAndThenShowNoReload() throws Exception {
        reply("withdrawList", fail("系统繁忙"));
        Activity records = open(key(63));
        View page = records.getWindow().getDecorView();
        waitFor(() -> "请求失败".equals(text(records, R.id.txt_err)));
        reply("withdrawList", ok("[{\"id\":88}]"));
        tapText(page, "重新加载");
        // The reload is the second request to the path; once its one record is shown, neither the
        // reload label nor the failure text is left on screen.
        waitForRequests("withdrawList", 2);
        assertEquals(null, shownText(page, "重新加载"));
        assertEquals(null, shownText(page, "请求失败"));
    }

    @Test
    public void incomeReloadsAfterAFailureAndThenShowsNoReload() throws Exception {
        reply("driverWallet", fail("系统繁忙"));
        Activity income = open(key(62));
        View page = income.getWindow().getDecorView();
        waitFor(() -> "请求失败".equals(text(income, R.id.txt_err)));
        reply("driverWallet", INCOME);
        tapText(page, "重新加载");
        // After a successful reload the income list becomes visible, and neither the failure text
        // nor the reload label remains.
        waitFor(() -> income.findViewById(R.id.rl_income).getVisibility() == View.VISIBLE);
        assertEquals(null, shownText(page, "重新加载"));
        assertEquals(null, shownText(page, "请求失败"));
    }

    @Test
    public void aWithdrawalShowsItsFeesAndTheirRateOnlyWhenItDidNotFail() throws Exception {
        // status 2 keeps the "查看明细" entry, and tapping it toasts the fee rate; status 3 removes
        // the entry.
        reply("getWithdrawInfo", ok("{\"time\":\"2024-03-05\",\"withdrawal_type\":0,\"money\":\"100\",\"status\":2,\"service_charge\":\"1\"}"));
        Activity done = open(key(70).putExtra("id", 89));
        waitFor(() -> text(done, R.id.txt_status).length() > 0);
        tapText(done.getWindow().getDecorView(), "查看明细");
        assertEquals("提现费率为0.1%，最低1元，最高25元", ShadowToast.getTextOfLatestToast());

        reply("getWithdrawInfo", ok("{\"time\":\"2024-03-05\",\"withdrawal_type\":0,\"money\":\"100\",\"status\":3}"));
        Activity failed = open(key(70).putExtra("id", 90));
        waitFor(() -> text(failed, R.id.txt_status).length() > 0);
        assertEquals(null, shownText(failed.getWindow().getDecorView(), "查看明细"));
    }
}
