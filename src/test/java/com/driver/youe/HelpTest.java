/*
 * Drives the feedback, legal, about, customer-service, order-problem, use-help and police pages
 * through Robolectric, each hosted by LoginContainerActivity and chosen by an int "key" extra
 * through open. Before each test, loginDriver saves a logged-in driver with id 7, sets a token and
 * clears leftover update state held in statics. Each test queues server replies with reply, builds
 * a page, then clicks through click, which zeroes a static field of DriverUtils and drains the
 * main looper. Results are read from toasts, dialogs, started intents, shown views and the
 * parameters the server recorded.
 */
package com.driver.youe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.driver.youe.bean.DriverBean;
import com.driver.youe.ui.activity.BaseWebActivity;
import com.driver.youe.ui.activity.LoginContainerActivity;
import com.driver.youe.ui.activity.MainActivity;
import com.driver.youe.ui.activity.SecurityCenterActivity;
import com.driver.youe.ui.fragment.SingleQuestionFragment;
import com.driver.youe.utils.DriverUtils;
import com.driver.youe.utils.UpdateVersion;
import com.github.cytetec.library.utils.TokenUtil;
import com.http_okhttp.ARequest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

/**
 * Feedback (14), legal (15), about (16), customer service (27), order problems (35, 37, 38, 39 and
 * the single question page), use help (36), how to complain (40), call the police (88).
 */
public class HelpTest extends AppTest {
    /**
     * The Robolectric application; intents are built against it, and some pages start activities
     * from it, so tests read those from its shadow rather than the page's.
     */
    private Application app;

    @Before
    public void loginDriver() throws Exception {
        app = RuntimeEnvironment.getApplication();
        DriverBean driver = new DriverBean();
        // Id 7 is what later tests expect back as employee_id, driver_id and userId in recorded
        // requests, and driverType 3 as the police call's type.
        driver.employee_id = 7;
        driver.mobile = "13800000000";
        driver.driverType = 3;
        // Both saves run before any page is built, so every page set up in a test finds this
        // driver current.
        DriverUtils.saveCurrentDriver(driver);
        DriverUtils.saveDriverInfo();
        // Only its presence matters here; HttpTest checks that the token value rides on requests.
        TokenUtil.setToken(app, "tok");
        ARequest.ISDUBUG = true;
        // Reset because aboutUpdateRulesAsCoded leaves it true after cancelling an offer, and the
        // next about page must still offer updates.
        DriverApp.isCancelUpdate = false;
        // UpdateVersion keeps its dialog in a private static field, which outlives a test;
        // reflection nulls it so no earlier offer is left over.
        Field offered = UpdateVersion.class.getDeclaredField("dialog");
        offered.setAccessible(true);
        offered.set(null, null);
    }

    @Test
    public void feedbackSendsTheTypedText() throws Exception {
        reply("addAppFeedback", "{\"ok\":true,\"message\":\"\",\"res\":\"\"}");
        // The padded text checks trimming: the recorded comment has no surrounding spaces.
        Activity page = open(14);
        ((EditText) page.findViewById(R.id.et_feedback)).setText("  导航太慢  ");
        click(page.findViewById(R.id.submit));
        // A successful submit finishes the page, so waiting for isFinishing also waits until the
        // reply has been handled.
        waitFor(page::isFinishing);
        Map<String, String> sent = server.getRequests("addAppFeedback").get(0).params;
        assertEquals("7", sent.get("employee_id"));
        assertEquals("导航太慢", sent.get("comment"));
        // The page adds type "1" itself; the test never sets it.
        assertEquals("1", sent.get("type"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void blankFeedbackIsRefusedAndAFailureKeepsThePage() throws Exception {
        Activity page = open(14);
        EditText text = page.findViewById(R.id.et_feedback);
        // Whitespace-only input counts as blank: a toast shows and no request goes out.
        text.setText("   ");
        click(page.findViewById(R.id.submit));
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
        assertTrue(server.getRequests("addAppFeedback").isEmpty());

        reply("addAppFeedback", "{\"ok\":false,\"message\":\"稍后再试\"}");
        text.setText("好");
        click(page.findViewById(R.id.submit));
        // The request is recorded before its failure reply is handled on the main looper, so the
        // short sleep and a further idle let that reply land before checking that the page stays
        // open and the latest dialog is closed.
        waitFor(() -> server.getRequests("addAppFeedback").size() == 1);
        Thread.sleep(300);
        idle();
        assertFalse(page.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void legalPagesOpenTheServersLinks() throws Exception {
        Activity before = open(15);
        click(before.findViewById(R.id.user_pact));
        // With no getSystemInfo reply queued, the page has no link, so clicking starts nothing.
        assertNull(shadowOf(before).getNextStartedActivity());

        reply("getSystemInfo", "{\"ok\":true,\"message\":\"\",\"res\":{\"servicePrivacy\":\"p.html\",\"userAgreement\":\"u.html\"}}");
        Activity page = open(15);
        // The click sits inside the wait because it does nothing until the getSystemInfo reply
        // fills in the links; peek leaves the intent for the get that follows.
        waitFor(() -> {
            click(page.findViewById(R.id.user_pact));
            return shadowOf(page).peekNextStartedActivity() != null;
        });
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals("u.html", web.getStringExtra("BUNDLE_KEY_URL"));
        // Building the web page from that intent checks the title it shows for the user agreement.
        Activity shown = Robolectric.buildActivity(BaseWebActivity.class, web).setup().get();
        assertEquals("用户协议", ((TextView) shown.findViewById(R.id.tv_title)).getText().toString());
        // The second row opens servicePrivacy from the same reply.
        click(page.findViewById(R.id.app_use_and_legal));
        assertEquals("p.html", shadowOf(page).getNextStartedActivity().getStringExtra("BUNDLE_KEY_URL"));
    }

    @Test
    public void aboutShowsTheVersionAndAForcedUpdate() throws Exception {
        // Installed version is 1.0.0 (shown as V1.0.0); with version_no 1.1.0 and force_update
        // "1", the button shows and the offer is forced.
        reply("versionInfo", version("1", "1.1.0", "1.0.0"));
        reply("getSystemInfo", "{\"ok\":true,\"message\":\"\",\"res\":{\"logo\":\"logo.png\"}}");
        Activity page = open(16);
        View row = page.findViewById(R.id.about_ye);
        assertEquals("V1.0.0", ((TextView) row.findViewById(R.id.w_item_right)).getText().toString());
        waitFor(() -> page.findViewById(R.id.btn_update).getVisibility() == View.VISIBLE);
        // The logo named in getSystemInfo is fetched from the server by that path, so it shows up
        // as one recorded request.
        waitFor(() -> server.getRequests("logo.png").size() == 1);

        Dialog offer = askAgain(page);
        // A forced offer hides its cancel button, leaving only ok.
        assertEquals(View.GONE, offer.findViewById(R.id.layout_dialog_cancel).getVisibility());
        click(offer.findViewById(R.id.layout_dialog_ok));
        Intent site = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        // The ok button opens update_url with the installed version and the platform appended as
        // query parameters.
        assertEquals("http://dl.example/d.apk?version=1.0.0&platform=android", site.getDataString());
    }

    @Test
    public void aboutUpdateRulesAsCoded() throws Exception {
        // "0": below version_no only is optional, and cancelling it is remembered
        reply("versionInfo", version("0", "1.1.0", "0.9.0"));
        // Installed 1.0.0 is below version_no 1.1.0 but not below version_force 0.9.0, so the
        // offer keeps its cancel button.
        click(askAgain(open(16)).findViewById(R.id.layout_dialog_cancel));
        assertTrue(DriverApp.isCancelUpdate);

        // "0" and below version_force is forced
        reply("versionInfo", version("0", "1.1.0", "1.1.0"));
        // Here 1.0.0 is below version_force 1.1.0, so the button shows even though force_update is
        // "0".
        Activity forced = open(16);
        waitFor(() -> forced.findViewById(R.id.btn_update).getVisibility() == View.VISIBLE);

        // the newest version already: said so
        reply("versionInfo", version("0", "1.0.0", "1.0.0"));
        // 1.0.0 equals version_no, so the page only toasts that it is current.
        open(16);
        waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        // An ok=false versionInfo reply gives the failure toast instead.
        reply("versionInfo", "{\"ok\":false,\"message\":\"down\"}");
        open(16);
        waitFor(() -> "版本获取失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anOlderServerVersionIsNoUpdate() throws Exception {
        // Server 0.9.0 is older than installed 1.0.0; versions are compared by order, not
        // inequality, so no button appears.
        reply("versionInfo", version("0", "0.9.0", "0.9.0"));
        Activity page = open(16);
        // Tapping the row found by its label checks again and gets the same toast.
        tapText(page.getWindow().getDecorView(), "当前版本");
        waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, page.findViewById(R.id.btn_update).getVisibility());
    }

    @Test
    public void withoutTheServersVersionNoUpdateIsOffered() throws Exception {
        // No versionInfo reply is queued for this test.
        Activity page = open(16);
        // Waiting for getSystemInfo gives the page's startup requests time to finish before
        // checking that no update text appears.
        waitFor(() -> server.getRequests("getSystemInfo").size() == 1);
        assertNull(shownText(page.getWindow().getDecorView(), "检查更新"));
    }

    @Test
    public void customerServiceFromTheDrawer() throws Exception {
        reply("driver/getDriverHomeInfo", "{\"ok\":true,\"message\":\"\",\"res\":{\"checkStatus4Driver\":2,\"name\":\"王师傅\"}}");
        reply("getSystemInfo", "{\"ok\":true,\"message\":\"\",\"res\":{\"driverService\":\"400-800-1234\"}}");
        reply("getListInDetail", "{\"ok\":true,\"message\":\"\",\"res\":[{\"pageLink\":\"help.html\"}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView name = main.findViewById(R.id.tv_driver_name);
        // The name from getDriverHomeInfo appears once that reply is handled, so the drawer's data
        // has loaded.
        waitFor(() -> "王师傅".equals(name.getText().toString()));
        // Drains activities MainActivity started during setup so the next get returns the drawer's
        // intent.
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        click(main.findViewById(R.id.nav_kefu));
        Intent toService = shadowOf(main).getNextStartedActivity();
        assertEquals(27, toService.getIntExtra("key", -1));

        Activity service = Robolectric.buildActivity(LoginContainerActivity.class, toService).setup().get();
        // Clicked inside the wait since the link arrives with getListInDetail; the first item's
        // pageLink becomes the web page URL.
        waitFor(() -> {
            click(service.findViewById(R.id.layout_h_help));
            return "help.html".equals(shadowOf(service).getNextStartedActivity().getStringExtra("BUNDLE_KEY_URL"));
        });
        // The call dialog shows driverService from getSystemInfo only after that reply arrives, so
        // the click is retried until it does.
        waitFor(() -> {
            click(service.findViewById(R.id.layout_c_number));
            TextView number = ShadowDialog.getLatestDialog().findViewById(R.id.w_call_number);
            return "400-800-1234".equals(number.getText().toString());
        });
        click(ShadowDialog.getLatestDialog().findViewById(R.id.w_call_confirm));
        // The dial intent is started from the application, hence the app's shadow.
        assertEquals("tel:400-800-1234", shadowOf(app).getNextStartedActivity().getDataString());
        click(service.findViewById(R.id.layout_o_order));
        assertEquals(35, shadowOf(service).getNextStartedActivity().getIntExtra("key", -1));
    }

    @Test
    public void orderProblemsListTheServersQuestionsAndOpenThem() throws Exception {
        // Two routes give a pager of two pages; the second route has no order_time or orderNum.
        reply("getDriverRoute", "{\"ok\":true,\"message\":\"\",\"res\":[{\"route_name\":\"机场线\",\"order_time\":\"2024-05-01\",\"orderNum\":3},{\"route_name\":\"城际线\"}]}");
        reply("getListInDetail", "{\"ok\":true,\"message\":\"\",\"res\":[{\"name\":\"乘客未付款\",\"details\":\"等待支付\"},{\"name\":\"乘客爽约\",\"details\":\"可取消\"}]}");
        Activity page = open(35);
        ViewPager pager = page.findViewById(R.id.vp);
        // Children exist only after the adapter has laid out its pages, so both conditions are
        // awaited.
        waitFor(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("7", server.getRequests("getDriverRoute").get(0).params.get("driver_id"));
        assertEquals("5", server.getRequests("getListInDetail").get(0).params.get("module_type"));
        View first = pager.getChildAt(0);
        assertEquals("机场线", ((TextView) first.findViewById(R.id.tv_route)).getText().toString());
        // orderNum 3 is shown with a suffix as "3单".
        assertEquals("3单", ((TextView) first.findViewById(R.id.tv_count)).getText().toString());
        assertEquals("乘客未付款", ((TextView) first.findViewById(R.id.tv_cancle_paymoney)).getText().toString());
        assertEquals("乘客爽约", ((TextView) first.findViewById(R.id.tv_limit_call)).getText().toString());
        // The driver-cancel row is hidden, since only two questions came back.
        assertEquals(View.INVISIBLE, first.findViewById(R.id.tv_driver_cancle_order).getVisibility());

        click(first);
        // The single question page is started from the application, not the page.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(SingleQuestionFragment.class.getName(), open.getComponent().getClassName());
        Activity single = Robolectric.buildActivity(SingleQuestionFragment.class, open).setup().get();
        TextView answers = single.findViewById(R.id.s_single_question_text);
        waitFor(() -> answers.getText().toString().contains("乘客爽约"));
        // Each question is its name then its details on the next line, questions parted by a blank
        // line: two questions give "name\ndetails\n\nname\ndetails".
        assertEquals("乘客未付款\n等待支付\n\n乘客爽约\n可取消", answers.getText().toString());
    }

    /** 37, 38 and 40 are opened by nothing in the program; 39 is opened from 37. */
    @Test
    public void orderProblemDetailPagesAndHowToComplain() throws Exception {
        Activity details = open(37);
        // Page 37's more-problems link opens page 39, whose title is checked once it is built.
        click(details.findViewById(R.id.tv_more_problem));
        Intent more = shadowOf(details).getNextStartedActivity();
        assertEquals(39, more.getIntExtra("key", -1));
        Activity moreDetails = Robolectric.buildActivity(LoginContainerActivity.class, more).setup().get();
        assertEquals("订单问题", ((TextView) moreDetails.findViewById(R.id.tv_title)).getText().toString());
        // Page 38 hides its right arrow.
        assertEquals(View.INVISIBLE, open(38).findViewById(R.id.img_right_in).getVisibility());
        Activity complain = open(40);
        // The back icon finishes the complaint page.
        click(complain.findViewById(R.id.left_iv));
        assertTrue(complain.isFinishing());
    }

    /** 36 is opened by nothing in the program (customer service opens its help as a web page). */
    @Test
    public void useHelpOpensItsPages() throws Exception {
        Activity page = open(36);
        // Each row opens BaseWebActivity with its own title in BUNDLE_KEY_TITLE.
        click(page.findViewById(R.id.layout_complaint));
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(BaseWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("如何投诉", web.getStringExtra("BUNDLE_KEY_TITLE"));
        click(page.findViewById(R.id.layout_receive));
        assertEquals("快递如何收取", shadowOf(page).getNextStartedActivity().getStringExtra("BUNDLE_KEY_TITLE"));
    }

    @Test
    public void callThePoliceFromTheSecurityCenter() throws Exception {
        // Fixes held statically from earlier tests are cleared, so the address shown comes only
        // from the fix delivered below.
        resetLocation();
        reply("callPolice", "{\"ok\":true,\"message\":\"\",\"res\":\"\"}");
        Activity center = Robolectric.buildActivity(SecurityCenterActivity.class).setup().get();
        click(center.findViewById(R.id.btn_110));
        Intent toPolice = shadowOf(center).getNextStartedActivity();
        assertEquals(88, toPolice.getIntExtra("key", -1));
        Activity police = Robolectric.buildActivity(LoginContainerActivity.class, toPolice).setup().get();

        // The address is registered for this coordinate before the fix is delivered, so looking up
        // the fix's coordinate finds it.
        RegeocodeAddress address = new RegeocodeAddress();
        address.setFormatAddress("北京市东城区正义路1号");
        GeocodeSearch.addAddress(new LatLonPoint(39.9087, 116.3974), address);
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3974);
        AMapLocationClient.deliver(fix);
        idle();
        idle();
        assertEquals("北京市东城区正义路1号", ((TextView) police.findViewById(R.id.warning_location)).getText().toString());

        click(police.findViewById(R.id.warning_police));
        // One click dials 110 and also sends callPolice, which is awaited separately.
        assertEquals("tel:110", shadowOf(police).getNextStartedActivity().getDataString());
        waitFor(() -> server.getRequests("callPolice").size() == 1);
        Map<String, String> sent = server.getRequests("callPolice").get(0).params;
        // lonlat puts longitude first, each value with six decimals: 116.3974 becomes 116.397400.
        assertEquals("116.397400,39.908700", sent.get("lonlat"));
        assertEquals("7", sent.get("userId"));
        assertEquals("3", sent.get("type"));
        // The right-hand text opens a page titled as the feature's explanation.
        click(police.findViewById(R.id.right_tv));
        assertEquals("功能说明", shadowOf(police).getNextStartedActivity().getStringExtra("BUNDLE_KEY_TITLE"));
    }

    /**
     * Builds a successful versionInfo reply: force fills force_update, newest fills version_no,
     * forceBelow fills version_force; update_url carries no query, so the expected URL in the
     * about test shows what the page appends.
     */
    private static String version(String force, String newest, String forceBelow) {
        return "{\"ok\":true,\"message\":\"\",\"res\":{\"version_no\":\"" + newest + "\",\"force_update\":\"" + force
                + "\",\"version_force\":\"" + forceBelow + "\",\"update_describe\":\"新版\",\"update_url\":\"http://dl.example/d.apk\"}}";
    }

    /**
     * Once the page's own check has shown the button and the container's (UpdateVersion) its
     * dialog, the version row asks again: the dialog it opens.
     */
    private Dialog askAgain(Activity about) throws Exception {
        // Waits for both the button and a first dialog, then keeps that dialog so the wait after
        // clicking ends only on a different, newer one.
        waitFor(() -> about.findViewById(R.id.btn_update).getVisibility() == View.VISIBLE
                && ShadowDialog.getLatestDialog() != null);
        Dialog before = ShadowDialog.getLatestDialog();
        click(about.findViewById(R.id.about_ye));
        waitFor(() -> ShadowDialog.getLatestDialog() != before);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * setup takes the container through create, start and resume, so the page for the key is drawn
     * and its startup requests are sent.
     */
    private Activity open(int key) {
        Intent intent = new Intent(app, LoginContainerActivity.class).putExtra("key", key);
        return Robolectric.buildActivity(LoginContainerActivity.class, intent).setup().get();
    }

    /** Fixes handed to the location stand-in stay for the next test: start with none. */
    @SuppressWarnings("unchecked")
    private static void resetLocation() throws Exception {
        // last and started are private statics of AMapLocationClient and persist across tests in
        // one JVM; last is nulled and the started list emptied.
        Field last = AMapLocationClient.class.getDeclaredField("last");
        last.setAccessible(true);
        last.set(null, null);
        Field started = AMapLocationClient.class.getDeclaredField("started");
        started.setAccessible(true);
        ((List<Object>) started.get(null)).clear();
    }

    /**
     * DriverUtils' private static time is zeroed before every click, so each click starts from the
     * same value whatever earlier clicks stored; the looper is then drained so the click's posted
     * work has run before the caller checks.
     */
    private static void click(View view) throws Exception {
        Field time = DriverUtils.class.getDeclaredField("time");
        time.setAccessible(true);
        time.setLong(null, 0L);
        view.performClick();
        idle();
    }

    /**
     * Runs every task queued on the main looper; click and the police test rely on it to let
     * posted work finish.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void customerServiceOffersOrderProblemsByName() throws Exception {
        // The row is found by its visible label, not an id, so the test checks that this label
        // leads to page 35.
        Activity service = open(27);
        tapText(service.getWindow().getDecorView(), "订单问题");
        assertEquals(35, shadowOf(service).getNextStartedActivity().getIntExtra("key", -1));
    }
}
