/*
 * Robolectric tests that drive the settings screens, the drawer that opens them, the permission
 * screens and the in-app update, from taps through to the intents, results, preferences and server
 * requests those taps produce. loginDriver gives each test the same logged-in driver and clears
 * the static state the app keeps between screens. Each test queues canned replies with reply(...)
 * and taps through click(...), which resets the double-tap guard and runs the main looper. It then
 * checks started intents, activity results, stored preferences and the requests the server
 * recorded. Most settings screens are LoginContainerActivity started with a numeric "key" extra,
 * and open(key, status) builds them the way the app does.
 */
package com.driver.youe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.driver.youe.bean.DriverBean;
import com.driver.youe.download.AndroidOPermissionActivity;
import com.driver.youe.download.AppDownloadManager;
import com.driver.youe.service.FloatingButtonService;
import com.driver.youe.ui.activity.BaseWebActivity;
import com.driver.youe.ui.activity.LoginContainerActivity;
import com.driver.youe.ui.activity.MainActivity;
import com.driver.youe.ui.activity.OwnerJoinActivity;
import com.driver.youe.ui.activity.PermissionsActivity;
import com.driver.youe.ui.activity.travel.AlterServiceTypeActivity;
import com.driver.youe.utils.DriverUtils;
import com.github.cytetec.library.utils.ShareProferenceUtil;
import com.github.cytetec.library.utils.TokenUtil;
import com.http_okhttp.ARequest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Settings (13) and what it opens: person info settings (109), personal touch (111), permissions
 * (110), the floating button, logout; the permission explainer; the app update.
 */
public class SettingsTest extends AppTest {
    /**
     * Success envelope with an empty res, for calls whose answer only has to be ok.
     */
    private static final String OK = "{\"ok\":true,\"message\":\"\",\"res\":{}}";
    /**
     * Set afresh by loginDriver before every test.
     */
    private Application app;

    /**
     * The driver is verified as type 3 with a mobile number, so the logout, service-type and imei
     * checks below have known values. offListen 1 is the resting state here. Tests that need the
     * listening path set it to 0 themselves.
     */
    @Before
    public void loginDriver() throws Exception {
        app = RuntimeEnvironment.getApplication();
        DriverBean driver = new DriverBean();
        driver.employee_id = 7;
        driver.mobile = "13800000000";
        driver.tel = "13800000000";
        driver.driverType = 3;
        DriverUtils.saveCurrentDriver(driver);
        // The driver is made current first and then persisted, so it is the current driver that
        // gets saved.
        DriverUtils.saveDriverInfo();
        TokenUtil.setToken(app, "tok");
        ARequest.ISDUBUG = true;
        DriverApp.offListen = 1;
        // Static flags outlive a test, so they are reset here rather than trusted from the
        // previous test.
        FloatingButtonService.isStarted = false;
        // Clears the AppDownloadManager instance field so that a request id left by one test
        // cannot reach another.
        setStatic(AppDownloadManager.class, "instance", null);
    }

    @Test
    public void drawerSettingsLogoutReturnsToLogin() throws Exception {
        // onOffListen 0 in the home info makes MainActivity switch the driver to listening, which
        // the waitFor just below observes.
        reply("driver/getDriverHomeInfo", "{\"ok\":true,\"message\":\"\",\"res\":{\"checkStatus4Driver\":2,\"onOffListen\":0}}");
        reply("driver/updateListenSet", OK);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> DriverApp.offListen == 0);
        // MainActivity may start screens during setup. Draining them means the next started intent
        // is the one the settings tap opens.
        drain(main);
        click(main.findViewById(R.id.nav_setting));
        Intent toSettings = shadowOf(main).getNextStartedActivity();
        assertEquals(13, toSettings.getIntExtra("key", -1));
        // The status extra carries checkStatus4Driver from the home-info reply: 2 here.
        assertEquals(2, toSettings.getIntExtra("status", -1));

        Activity settings = Robolectric.buildActivity(LoginContainerActivity.class, toSettings).setup().get();
        click(settings.findViewById(R.id.tv_out_login));
        // Logout asks first. Only the dialog's confirm button goes on to log out.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.lib_dialog_confirm));
        waitFor(settings::isFinishing);
        // The driver was listening (offListen 0), so logout first switches listening off with
        // onOffListen "1".
        assertEquals("1", server.getRequests("driver/updateListenSet").get(0).params.get("onOffListen"));
        // 112 is the result code that tells MainActivity to leave for the login screen.
        assertEquals(112, shadowOf(settings).getResultCode());
        assertEquals("", TokenUtil.getToken(app));
        waitFor(() -> server.getRequests("cacleImet").size() == 1);
        // The imei sent is the driver's mobile with a "d" in front: "d" + "13800000000".
        assertEquals("d13800000000", server.getRequests("cacleImet").get(0).params.get("imei"));

        // Handing 112 back to MainActivity makes it start the login screen (key 0), finish, and
        // drop the current driver.
        shadowOf(main).receiveResult(toSettings, 112, null);
        assertEquals(0, shadowOf(main).getNextStartedActivity().getIntExtra("key", -1));
        assertTrue(main.isFinishing());
        assertNull(DriverApp.mCurrentDriver);
    }

    @Test
    public void settingEntriesOpenTheirScreens() throws Exception {
        Activity settings = open(13, 2);
        // Each pair is a row id and the key its screen is started with. All of them open
        // LoginContainerActivity.
        int[][] toKeys = {{R.id.suggest_feedback, 14}, {R.id.lefal_terms, 15}, {R.id.about_ye, 16},
                {R.id.account_and_security, 64}, {R.id.person_info_center, 109}};
        for (int[] entry : toKeys) {
            click(settings.findViewById(entry[0]));
            Intent next = shadowOf(settings).getNextStartedActivity();
            assertEquals(LoginContainerActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(entry[1], next.getIntExtra("key", -1));
        }
        click(settings.findViewById(R.id.person_info_list));
        Intent web = shadowOf(settings).getNextStartedActivity();
        // The personal-information list opens as a web page, and its title is checked once the
        // page is built.
        assertEquals("https://www.driver-app.example/personInfo/index.html", web.getStringExtra("BUNDLE_KEY_URL"));
        Activity page = Robolectric.buildActivity(BaseWebActivity.class, web).setup().get();
        assertEquals("个人信息收集清单", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        click(settings.findViewById(R.id.third_share_list));
        assertEquals("https://www.driver-app.example/thirdSDK/index.html",
                shadowOf(settings).getNextStartedActivity().getStringExtra("BUNDLE_KEY_URL"));
        click(settings.findViewById(R.id.serviceType));
        assertEquals(AlterServiceTypeActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        // account and security answering RESULT_OK logs out
        ShadowActivity.IntentForResult security = null;
        // Drains every screen started for a result and keeps the one with key 64, which is account
        // and security.
        for (ShadowActivity.IntentForResult r; (r = shadowOf(settings).getNextStartedActivityForResult()) != null; ) {
            if (r.intent.getIntExtra("key", -1) == 64) security = r;
        }
        // A RESULT_OK answer from account and security ends settings with 112, the same code that
        // logout uses.
        shadowOf(settings).receiveResult(security.intent, Activity.RESULT_OK, null);
        assertEquals(112, shadowOf(settings).getResultCode());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void serviceTypeIsSavedForTheDriver() throws Exception {
        // The reply marks three service types as available (1) and one as not (0). The screen
        // shows the options from this reply.
        reply("reDriverTypes", "{\"ok\":true,\"message\":\"\",\"res\":{\"城际出行\":1,\"市内专车\":0,\"接送机\":1,\"旅游出行\":1}}");
        reply("updateDriver", "{\"ok\":true,\"message\":\"\",\"res\":\"\"}");
        Activity settings = open(13, 2);
        click(settings.findViewById(R.id.serviceType));
        Activity types = Robolectric.buildActivity(AlterServiceTypeActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        waitFor(() -> types.findViewById(R.id.s_service_type_1).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, types.findViewById(R.id.s_service_type_2).getVisibility());
        // Option 3 starts checked because loginDriver saved driverType 3.
        assertTrue(((android.widget.RadioButton) types.findViewById(R.id.s_service_type_3)).isChecked());
        click(types.findViewById(R.id.s_service_type_5));
        click(types.findViewById(R.id.s_service_type_btn));
        waitFor(types::isFinishing);
        // Choosing option 5 sends driverType "5" and also updates the in-memory driver once the
        // save succeeds.
        assertEquals("5", server.getRequests("updateDriver").get(0).params.get("driverType"));
        assertEquals(5, DriverApp.mCurrentDriver.driverType);
    }

    @Test
    public void unverifiedDriverIsSentToJoinOrToCustomerService() throws Exception {
        // Status 0 (not joined): a settings entry leads to the join screen instead, and settings
        // closes.
        Activity notJoined = open(13, 0);
        click(notJoined.findViewById(R.id.about_ye));
        assertEquals(OwnerJoinActivity.class.getName(),
                shadowOf(notJoined).getNextStartedActivity().getComponent().getClassName());
        assertTrue(notJoined.isFinishing());

        // Status 1 (under review): no screen opens. A dialog offers to contact customer service
        // instead.
        Activity pending = open(13, 1);
        click(pending.findViewById(R.id.suggest_feedback));
        assertNull(shadowOf(pending).getNextStartedActivity());
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.lib_dialog_message);
        assertEquals("您的账号处于待审核，是否\n需要联系客服加快审核？", message.getText().toString());
    }

    @Test
    public void logoutWhileListeningWaitsForTheServer() throws Exception {
        // Listening, so logout must first switch listening off, and here the server refuses.
        DriverApp.offListen = 0;
        reply("driver/updateListenSet", "{\"ok\":false,\"message\":\"busy\"}");
        Activity listening = open(13, 2);
        click(listening.findViewById(R.id.tv_out_login));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.lib_dialog_confirm));
        waitFor(() -> "退出失败，请联系客服".equals(ShadowToast.getTextOfLatestToast()));
        // On that failure the screen stays and the token is kept: nothing is logged out.
        assertFalse(listening.isFinishing());
        assertEquals("tok", TokenUtil.getToken(app));

        // a driver not yet verified logs out at once, without the listen switch
        Activity unverified = open(13, 0);
        click(unverified.findViewById(R.id.tv_out_login));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.lib_dialog_confirm));
        assertTrue(unverified.isFinishing());
        // Still one request in all: the unverified driver's logout sent none.
        assertEquals(1, server.getRequests("driver/updateListenSet").size());
    }

    @Test
    public void floatingButtonSwitchAsksForOverlayPermission() throws Exception {
        // Without overlay leave, turning the floating button on first goes through a dialog.
        ShadowSettings.setCanDrawOverlays(false);
        Activity settings = open(13, 2);
        View overlay = settings.findViewById(R.id.overlay_img);
        click(overlay);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.left_btn));
        // The preference is read with a default of true, so the check passes only if false was
        // stored.
        assertFalse(ShareProferenceUtil.getBooleanData(app, "overlay", true));

        click(overlay);
        // The other button opens the system's overlay permission page. The test then grants leave
        // before coming back.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.right_btn));
        Intent ask = shadowOf(settings).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.getAction());
        ShadowSettings.setCanDrawOverlays(true);
        // On return the screen checks leave again rather than the result code, so RESULT_CANCELED
        // still turns the button on.
        shadowOf(settings).receiveResult(ask, Activity.RESULT_CANCELED, null);
        assertTrue(ShareProferenceUtil.getBooleanData(app, "overlay", false));

        click(overlay);
        // With the button on, a further tap turns it off, stores false and stops
        // FloatingButtonService.
        assertFalse(ShareProferenceUtil.getBooleanData(app, "overlay", true));
        assertEquals(FloatingButtonService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void personInfoSettingsOpenPersonalTouchAndPermissions() throws Exception {
        Activity info = open(109, 0);
        click(info.findViewById(R.id.item_gexinghua));
        assertEquals(111, shadowOf(info).getNextStartedActivity().getIntExtra("key", -1));
        click(info.findViewById(R.id.item_permission));
        assertEquals(110, shadowOf(info).getNextStartedActivity().getIntExtra("key", -1));
    }

    @Test
    public void turningPersonalTouchOffIsConfirmed() throws Exception {
        // The personal-touch switch shows the stored preference, so it starts on.
        ShareProferenceUtil.setBooleanData(app, "gxh", true);
        Switch gxh = open(111, 0).findViewById(R.id.switch_gxh);
        assertTrue(gxh.isChecked());
        // A tap is used rather than click so that the switch counts as pressed, as under a finger.
        // Turning it off asks first.
        tap(gxh);
        // Cancelling leaves both the switch and the stored value on.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.lib_dialog_cancel));
        assertTrue(gxh.isChecked());
        assertTrue(ShareProferenceUtil.getBooleanData(app, "gxh", false));
        tap(gxh);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.lib_dialog_confirm));
        assertFalse(gxh.isChecked());
        assertFalse(ShareProferenceUtil.getBooleanData(app, "gxh", true));
    }

    @Test
    public void permissionPageAsksForWhatIsOff() throws Exception {
        Activity page = open(110, 0);
        TextView location = page.findViewById(R.id.tv_location);
        // Location starts off, so the row requests the permission rather than opening the system
        // settings.
        assertEquals("未开启", location.getText().toString());
        click(page.findViewById(R.id.ll_location));
        ShadowActivity.PermissionsRequest asked = shadowOf(page).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION), Arrays.asList(asked.requestedPermissions));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The result is delivered by hand once leave is granted, and the row then shows the
        // permission as on.
        page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("已开启", location.getText().toString());
        click(page.findViewById(R.id.ll_location));
        // Once the permission is on, the row opens the app's details page in system settings,
        // where leave can be withdrawn.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(page).getNextStartedActivity().getAction());
    }

    /** Nothing in the program starts PermissionsActivity: it is started here as the system would. */
    @Test
    public void permissionExplainerGoesOnToLoginEvenWhenRefused() throws Exception {
        Activity explainer = Robolectric.buildActivity(PermissionsActivity.class).setup().get();
        click(explainer.findViewById(R.id.servicePrivacy));
        // With no agreement address known yet, the privacy link shows a toast and opens nothing.
        assertEquals("协议地址未获取到", ShadowToast.getTextOfLatestToast());
        click(explainer.findViewById(R.id.btn_confirm));
        ShadowActivity.PermissionsRequest asked = shadowOf(explainer).getLastRequestedPermission();
        // Every requested permission is refused, the array sized to match the request.
        int[] refused = new int[asked.requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        explainer.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);
        // Even when refused, the explainer moves on to the login screen (key 0) and closes.
        assertEquals(0, shadowOf(explainer).getNextStartedActivity().getIntExtra("key", -1));
        assertTrue(explainer.isFinishing());
    }

    @Test
    public void announcedUpdateIsDownloadedAndOfferedForInstall() throws Exception {
        // The bytes the server will serve as the new package, compared later with the downloaded
        // file.
        byte[] apk = "PK-new-driver-app".getBytes("UTF-8");
        Files.write(new File(server.getDataDir(), "driver.apk").toPath(), apk);
        // The server announces version 1.1, not forced, with a download address on the test
        // server.
        reply("applet/dict/appVersion", "{\"data\":{\"version\":\"1.1\",\"remark\":\"faster\",\"updateUrl\":\""
                + server.getUrl() + "driver.apk\",\"forceUpdate\":false}}");
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本: 1.1", shadowOf(offer).getTitle().toString());
        // Accepting the offer queues the download with the system DownloadManager.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // getReqId is the id the app kept for its own download. Completion broadcasts are matched
        // against it.
        long id = AppDownloadManager.getInstance().getReqId();
        ShadowDownloadManager downloads = shadowOf(app.getSystemService(DownloadManager.class));
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(id));
        assertEquals(server.getUrl() + "driver.apk", request.getUri().toString());
        // another download finishing first is not the app's
        long other = downloads.getRequestCount();
        app.getSystemService(DownloadManager.class).enqueue(new DownloadManager.Request(request.getUri()));
        shadowOf(downloads.getRequest(other)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, other));
        idle();
        // A completion for any other id starts nothing: the app reacts only to its own request.
        assertNull(shadowOf(app).getNextStartedActivity());
        // Robolectric's DownloadManager downloads nothing: the test does the system download
        // service's part, fetching the file to the request's destination and announcing it.
        File target = new File(request.getDestination().getPath());
        try (InputStream in = new URL(request.getUri().toString()).openStream()) {
            Files.write(target.toPath(), in.readAllBytes());
        }
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        idle();
        // The app chose the file name new_shop.apk as the download destination.
        assertEquals("new_shop.apk", target.getName());
        assertTrue(Arrays.equals(apk, Files.readAllBytes(target.toPath())));

        // no leave to install unknown apps yet: it is asked for first, then the installer opens
        Intent ask = shadowOf(app).getNextStartedActivity();
        assertEquals(AndroidOPermissionActivity.class.getName(), ask.getComponent().getClassName());
        Activity asking = Robolectric.buildActivity(AndroidOPermissionActivity.class, ask).setup().get();
        // A granted permission result is not enough. The activity still finds that installs are
        // not allowed and asks the user to go to settings.
        asking.onRequestPermissionsResult(AndroidOPermissionActivity.INSTALL_PACKAGES_REQUESTCODE,
                new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, new int[]{PackageManager.PERMISSION_GRANTED});
        // that answer gives no leave: the user allows it on the settings page and comes back
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "设置");
        Intent settings = shadowOf(asking).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        // The user allows installs on the settings page. Returning with RESULT_CANCELED still
        // counts, because the leave itself is checked again.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(asking).receiveResult(settings, Activity.RESULT_CANCELED, null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer is given the DownloadManager's URI for this download id, with the
        // package-archive MIME type.
        assertEquals(AppDownloadManager.getInstance().getUriForDownloadedFile(id), install.getData());
    }

    @Test
    public void refusedInstallLeaveLeadsToTheSettingsPage() throws Exception {
        StringBuilder told = new StringBuilder();
        // Records which callback the activity makes, to show that only permissionFail runs.
        AndroidOPermissionActivity.installPermissionListener = new AppDownloadManager.AndroidOInstallPermissionListener() {
            @Override
            public void permissionSuccess() {
                told.append("granted");
            }

            @Override
            public void permissionFail() {
                told.append("refused");
            }
        };
        Activity asking = Robolectric.buildActivity(AndroidOPermissionActivity.class).setup().get();
        asking.onRequestPermissionsResult(AndroidOPermissionActivity.INSTALL_PACKAGES_REQUESTCODE,
                new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, new int[]{PackageManager.PERMISSION_DENIED});
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent settings = shadowOf(asking).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        shadowOf(asking).receiveResult(settings, Activity.RESULT_CANCELED, null);
        // Returning without the leave reports the failure to the listener and closes the activity.
        assertEquals("refused", told.toString());
        assertTrue(asking.isFinishing());
    }

    @Test
    public void updateVersionsCompareNumberByNumber() {
        // True only when the second version is the higher one, with parts compared as numbers: 10
        // beats 9, though "1.10" sorts before "1.9" as text.
        assertTrue(AppDownloadManager.getInstance().isVersionGreater("1.9", "1.10"));
        // "1" is not newer than "1.0": the missing part is not taken as higher.
        assertFalse(AppDownloadManager.getInstance().isVersionGreater("1.0", "1"));
        assertFalse(AppDownloadManager.getInstance().isVersionGreater("2.0", "1.9.9"));
    }

    /**
     * Builds a settings screen the way the app starts one: the screen key, the driver's review
     * status, and an id of 3.
     */
    private Activity open(int key, int status) {
        Intent intent = new Intent(app, LoginContainerActivity.class).putExtra("key", key)
                .putExtra("status", status).putExtra("id", 3);
        return Robolectric.buildActivity(LoginContainerActivity.class, intent).setup().get();
    }

    /**
     * Empties the queue of started activities so that later checks see only new starts.
     */
    private static void drain(Activity activity) {
        while (shadowOf(activity).getNextStartedActivity() != null) {
        }
    }

    /** A finger's tap: the switch is pressed while it toggles. */
    private static void tap(View view) throws Exception {
        view.setPressed(true);
        click(view);
        view.setPressed(false);
    }

    /** Taps as a user would, past the app's guard against double taps. */
    private static void click(View view) throws Exception {
        // Zeroes the time of the last click so that the double-tap guard lets this click through.
        setStatic(DriverUtils.class, "time", 0L);
        view.performClick();
        // Runs whatever the click posted to the main looper, such as dialogs and replies, before
        // the test checks anything.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reflection with a null receiver: only static fields can be set this way.
     */
    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    @Test
    public void permissionRowsSayWhatTheyAskFor() throws Exception {
        Activity page = open(110, 0);
        // The camera row is found by its label, and tapping it asks only for CAMERA.
        tapText(page.getWindow().getDecorView(), "拍照");
        assertEquals(Arrays.asList(Manifest.permission.CAMERA),
                Arrays.asList(shadowOf(page).getLastRequestedPermission().requestedPermissions));
    }
}
