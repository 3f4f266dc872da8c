/*
 * Drives the launcher activity under Robolectric through each start path: the two privacy consent
 * dialogs, the version check and its update prompt, the guide page, the advert page and the login
 * or main page. Each test queues canned JSON with reply before launching. It then advances the
 * main looper through next and dialog, which poll with waitFor until the expected activity start
 * or showing dialog appears. The requests the app made are read back from server to check their
 * parameters. Static state the app touches is cleared in reset and forgetLocation so one test
 * cannot leak into the next.
 */
package com.driver.youe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.driver.youe.bean.DriverBean;
import com.driver.youe.ui.activity.AdverActivity;
import com.driver.youe.ui.activity.BaseWebActivity;
import com.driver.youe.ui.activity.GuidePagerActivity;
import com.driver.youe.ui.activity.LoginContainerActivity;
import com.driver.youe.ui.activity.MainActivity;
import com.driver.youe.ui.activity.SplashActivity;
import com.driver.youe.widgets.dialog.PrivacyDialog;
import com.driver.youe.widgets.dialog.PrivacyDialog2;
import com.driver.youe.widgets.dialog.UpdateRemindDialog;
import com.github.cytetec.library.utils.ShareProferenceUtil;
import com.mob.MobSDK;

import cn.jpush.android.api.JPushInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The start: the launcher activity on the server stand-in, from the privacy consent to the guide,
 * advert and login pages.
 */
public class StartTest extends AppTest {
    /**
     * The Robolectric application, fetched again before each test; preferences and started
     * activities are read through it.
     */
    private Application app;
    /**
     * Controller of the advert page built by laterLaunch; it stays null in tests that never reach
     * that page, so forgetLocation only tears it down when set.
     */
    private ActivityController<AdverActivity> adver;

    @Before
    public void reset() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Static fields outlive a single test in the same JVM, so the cancel-update choice and the
        // push alias are cleared before each launch.
        DriverApp.isCancelUpdate = false;
        JPushInterface.alias = null;
        // Default replies: system info carrying both link URLs, and a version reply that
        // sameVersionShowsNoUpdate relies on to show no prompt; tests needing other replies call
        // reply or version again after this.
        reply("getSystemInfo", "{\"ok\":true,\"message\":\"\",\"res\":{\"servicePrivacy\":\"p.html\",\"userAgreement\":\"u.html\"}}");
        version("1.0.0", "0", "1.0.0");
    }

    /** The advert page's location client and the fix are statics: later tests must not get them. */
    @After
    public void forgetLocation() {
        if (adver != null) {
            // Walks the page through pause, stop and destroy in that order, the order
            // Robolectric's controller expects after resume.
            adver.pause().stop().destroy();
        }
        // Passing null clears the fix held by the location client class, so a later advert page
        // starts without one.
        AMapLocationClient.deliver(null);
    }

    @Test
    public void firstLaunchShowsPrivacyDialogWithServersLinks() throws Exception {
        launch();
        PrivacyDialog dialog = dialog(PrivacyDialog.class);
        TextView content = dialog.findViewById(R.id.privacy_dialog_content);
        // The spans in the consent text are taken in order: the first opens the privacy URL and
        // the second the user-agreement URL, both from the getSystemInfo reply.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        links[0].onClick(content);
        assertEquals("p.html", next(BaseWebActivity.class).getStringExtra("BUNDLE_KEY_URL"));
        links[1].onClick(content);
        assertEquals("u.html", next(BaseWebActivity.class).getStringExtra("BUNDLE_KEY_URL"));
        // The system-info request carries sys_type 1, and no version check is asked while consent
        // is still pending.
        assertEquals("1", server.getRequests("getSystemInfo").get(0).params.get("sys_type"));
        assertTrue(server.getRequests("versionInfo").isEmpty());
    }

    @Test
    public void agreeingStoresConsentInitsThirdPartiesAndOpensGuideThenAdvert() throws Exception {
        launch();
        // The second button agrees: consent is stored in preferences and MobSDK gets the
        // application as its context.
        dialog(PrivacyDialog.class).findViewById(R.id.layout_dialog_btn2).performClick();
        assertTrue(ShareProferenceUtil.getBooleanData(app, "hasAgreePrivacyPolicy", false));
        assertSame(app, MobSDK.getContext());
        Intent guide = next(GuidePagerActivity.class);
        // The version check runs only after agreement, sending phone_type 1 and app_type 2.
        assertEquals("1", server.getRequests("versionInfo").get(0).params.get("phone_type"));
        assertEquals("2", server.getRequests("versionInfo").get(0).params.get("app_type"));

        // The guide page is built from the intent the splash started, so it receives the same
        // extras.
        Activity page = Robolectric.buildActivity(GuidePagerActivity.class, guide).setup().get();
        page.findViewById(R.id.s_guide_enter).performClick();
        // Entering from the guide stores FIRST_TIME_KEY false in the config file; laterLaunch
        // writes the same value directly.
        assertEquals(false, ShareProferenceUtil.getData(app, "config", "FIRST_TIME_KEY", true));
        next(AdverActivity.class);
    }

    @Test
    public void decliningTwiceClosesTheApp() throws Exception {
        Activity splash = launch();
        // The first button of each dialog declines: declining in the first opens the second, and
        // declining there finishes the splash without storing consent or checking the version.
        dialog(PrivacyDialog.class).findViewById(R.id.layout_dialog_btn1).performClick();
        dialog(PrivacyDialog2.class).findViewById(R.id.layout_dialog_btn1).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(ShareProferenceUtil.getBooleanData(app, "hasAgreePrivacyPolicy", false));
        assertTrue(server.getRequests("versionInfo").isEmpty());
    }

    @Test
    public void agreeingInSecondDialogGoesOn() throws Exception {
        launch();
        dialog(PrivacyDialog.class).findViewById(R.id.layout_dialog_btn1).performClick();
        // Agreeing in the second dialog has the same effects as agreeing in the first.
        dialog(PrivacyDialog2.class).findViewById(R.id.layout_dialog_btn2).performClick();
        assertTrue(ShareProferenceUtil.getBooleanData(app, "hasAgreePrivacyPolicy", false));
        assertSame(app, MobSDK.getContext());
        next(GuidePagerActivity.class);
    }

    @Test
    public void laterLaunchShowsServersAdvertThenLogin() throws Exception {
        // One advert whose second value is 2; the skip label is expected to show its prefix
        // followed by 2s.
        reply("screen", "{\"ok\":true,\"message\":\"\",\"res\":[{\"id\":7,\"img_link\":\"ad.png\",\"to_link\":\"ad.html\",\"ad_tag\":\"0\",\"second\":2}]}");
        Activity adver = laterLaunch();
        AMapLocation fix = new AMapLocation("gps");
        fix.setAdCode("110105");
        // The fix is delivered after the page is built, and its ad code 110105 comes back as the
        // cityCode of the screen request.
        AMapLocationClient.deliver(fix);
        String skip = adver.getString(R.string.splash_ad_ignore);
        waitFor(() -> ((TextView) adver.findViewById(R.id.skip_real)).getText().toString().equals(skip + "2s"));
        assertEquals("110105", server.getRequests("screen").get(0).params.get("cityCode"));
        assertEquals(View.GONE, adver.findViewById(R.id.icon_adver).getVisibility());
        // A later launch skips the system-info request, and nothing starts while the countdown
        // runs; when it ends, login opens with key 0.
        assertTrue(server.getRequests("getSystemInfo").isEmpty());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(0, next(LoginContainerActivity.class).getIntExtra("key", -1));
    }

    @Test
    public void laterLaunchWithStoredLoginOpensMain() throws Exception {
        DriverBean driver = new DriverBean();
        driver.tel = "13800000000";
        // A stored DRIVER_INFO object marks a logged-in driver, so the advert page leads to the
        // main page, and the push alias becomes d, then the stored tel, then android.
        ShareProferenceUtil.setObject("DRIVER_INFO", driver);
        laterLaunch();
        next(MainActivity.class);
        assertEquals("d13800000000android", JPushInterface.alias);
    }

    @Test
    public void forcedUpdateOffersOnlyTheUpdate() throws Exception {
        // force_update 1 with a newer version_no: the prompt is expected without its cancel
        // button.
        version("1.1.0", "1", "1.0.0");
        launch();
        dialog(PrivacyDialog.class).findViewById(R.id.layout_dialog_btn2).performClick();
        UpdateRemindDialog update = dialog(UpdateRemindDialog.class);
        assertEquals(View.GONE, update.findViewById(R.id.layout_dialog_cancel).getVisibility());
        update.findViewById(R.id.layout_dialog_ok).performClick();
        Intent browser = shadowOf(app).getNextStartedActivity();
        // The update button opens a view intent on update_url with a version and the android
        // platform appended as query parameters.
        assertEquals("http://up/app.apk?version=1.0.0&platform=android", browser.getDataString());
        // Five more simulated seconds start nothing further, so a forced update does not move on
        // to the next page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void optionalUpdateCancelledGoesOn() throws Exception {
        version("1.1.0", "0", "1.0.0");
        launch();
        dialog(PrivacyDialog.class).findViewById(R.id.layout_dialog_btn2).performClick();
        UpdateRemindDialog update = dialog(UpdateRemindDialog.class);
        // Cancelling sets DriverApp.isCancelUpdate, closes the prompt and lets the splash go on to
        // the guide.
        update.findViewById(R.id.layout_dialog_cancel).performClick();
        assertTrue(DriverApp.isCancelUpdate);
        assertFalse(update.isShowing());
        next(GuidePagerActivity.class);
    }

    @Test
    public void optionalUpdateIsTakenOrPutOffByItsShownButtons() throws Exception {
        version("1.1.0", "0", "1.0.0");
        launch();
        dialog(PrivacyDialog.class).findViewById(R.id.layout_dialog_btn2).performClick();
        View prompt = dialog(UpdateRemindDialog.class).getWindow().getDecorView();
        // Buttons are found by their shown text, so both the labels and their wiring are checked;
        // the prompt is still there for the cancel tap after the update tap.
        tapText(prompt, "更新");
        assertTrue(shadowOf(app).getNextStartedActivity().getDataString().startsWith("http://up/app.apk?version="));
        tapText(prompt, "取消");
        assertTrue(DriverApp.isCancelUpdate);
        next(GuidePagerActivity.class);
    }

    @Test
    public void secondPrivacyDialogSaysWhatItAsks() throws Exception {
        launch();
        dialog(PrivacyDialog.class).findViewById(R.id.layout_dialog_btn1).performClick();
        View second = dialog(PrivacyDialog2.class).getWindow().getDecorView();
        // The second dialog's message is checked word for word, and agreeing by its shown label
        // goes on to the guide.
        assertNotNull(shownText(second, "您需同意《隐私政策》和《用户服务协议》后才能使用本应用，不同意将退出应用。"));
        tapText(second, "同意");
        next(GuidePagerActivity.class);
    }

    @Test
    public void optionalReplyBelowForcedVersionIsForced() throws Exception {
        // force_update is 0 but version_force is 1.1.0; the test expects that to hide the cancel
        // button all the same.
        version("1.2.0", "0", "1.1.0");
        launch();
        dialog(PrivacyDialog.class).findViewById(R.id.layout_dialog_btn2).performClick();
        assertEquals(View.GONE, dialog(UpdateRemindDialog.class).findViewById(R.id.layout_dialog_cancel).getVisibility());
    }

    @Test
    public void sameVersionShowsNoUpdate() throws Exception {
        launch();
        dialog(PrivacyDialog.class).findViewById(R.id.layout_dialog_btn2).performClick();
        next(GuidePagerActivity.class);
        // The guide opens without an update prompt ever being the latest dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateRemindDialog);
    }

    @Test
    public void unreachableServerGoesOnWithoutDialog() throws Exception {
        // With the server stopped no privacy dialog shows at all; the splash goes straight to the
        // guide without storing consent.
        server.stop();
        launch();
        next(GuidePagerActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(ShareProferenceUtil.getBooleanData(app, "hasAgreePrivacyPolicy", false));
    }

    @Test
    public void refusedRepliesGoOnWithoutDialog() throws Exception {
        // Replies with ok false also lead straight to the guide with no dialog, and versionInfo is
        // still asked exactly once.
        reply("getSystemInfo", "{\"ok\":false,\"message\":\"busy\"}");
        reply("versionInfo", "{\"ok\":false,\"message\":\"busy\"}");
        launch();
        next(GuidePagerActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(1, server.getRequests("versionInfo").size());
    }

    /**
     * Queues a versionInfo reply from the given version_no, force_update flag and version_force;
     * the description and update_url are fixed, and the forced-update test's expected URL is built
     * on that update_url.
     */
    private void version(String no, String forced, String forceNo) throws Exception {
        reply("versionInfo", "{\"ok\":true,\"message\":\"\",\"res\":{\"version_no\":\"" + no + "\",\"force_update\":\"" + forced
                + "\",\"version_force\":\"" + forceNo + "\",\"update_describe\":\"new\",\"update_url\":\"http://up/app.apk\"}}");
    }

    private Activity launch() {
        // setup runs create, start, resume and visible, and the consent flow begins from there.
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** Consent stored and not the first time: the splash leads to the advert page, built here. */
    private Activity laterLaunch() throws Exception {
        // Both preferences are written before the splash is built, since the splash reads them
        // when it starts.
        ShareProferenceUtil.setBooleanData(app, "hasAgreePrivacyPolicy", true);
        ShareProferenceUtil.saveData(app, "config", "FIRST_TIME_KEY", false);
        launch();
        // The advert page is built from the splash's started intent and kept in adver so that
        // forgetLocation can tear it down.
        adver = Robolectric.buildActivity(AdverActivity.class, next(AdverActivity.class)).setup();
        return adver.get();
    }

    /** Runs the app, its clock too, until it starts an activity; that must be of the given class. */
    private Intent next(Class<? extends Activity> cls) throws Exception {
        // A one-slot array lets the lambda hand the found intent back out.
        Intent[] started = new Intent[1];
        waitFor(() -> {
            // Each poll moves the main looper's clock on by 100 ms, so delayed posts such as
            // countdowns get to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return (started[0] = shadowOf(app).getNextStartedActivity()) != null;
        });
        // The first start after the wait must be the expected class; a start of another class
        // fails the test instead of being skipped over.
        assertEquals(cls.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    private <T extends Dialog> T dialog(Class<T> cls) throws Exception {
        // Waits until the latest dialog is of the class and showing; while an earlier dialog is
        // still the latest, the wait goes on.
        waitFor(() -> cls.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return cls.cast(ShadowDialog.getLatestDialog());
    }
}
