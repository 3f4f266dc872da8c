/*
 * Puts a logged-in driver on the main screen with location, audio and storage permissions granted,
 * then runs each background service on the intent the app started it with and checks what it sends
 * to the server, writes to storage, draws in a window or schedules as an alarm. started and
 * stopped drain Robolectric's queues of started and stopped services, and started puts back the
 * intents it did not match so later lookups still find them. run waits for such an intent, creates
 * and starts the service, and keeps its controller so stopAll can destroy it. Location fixes go in
 * through AMapLocationClient.deliver, which stopAll resets with null along with the upload flag.
 */
package com.driver.youe;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.media.MediaRecorder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.model.LatLng;
import com.driver.youe.bean.DriverBean;
import com.driver.youe.bean.DidiMultiLocationBean;
import com.driver.youe.service.FloatingButtonService;
import com.driver.youe.service.GatherService;
import com.driver.youe.service.MediaRecorderService;
import com.driver.youe.service.UploadAddressDidiService;
import com.driver.youe.service.UploadAddressService1;
import com.driver.youe.service.UploadVoiceService;
import com.driver.youe.stub.StubServer;
import com.driver.youe.ui.activity.MainActivity;
import com.driver.youe.utils.DeleteVoiceClass;
import com.driver.youe.utils.DriverUtils;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.ShareProferenceUtil;
import com.github.cytetec.library.utils.TokenUtil;
import com.github.cytetec.library.utils.Utils;
import com.googlecode.mp4parser.MemoryDataSourceImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AACTrackImpl;
import com.google.gson.Gson;
import com.http_okhttp.ARequest;
import com.qiniu.android.storage.UploadManager;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

/**
 * Jobs that run without a screen: location and voice upload, the floating button, the
 * listen-report alarm and the track gathering, each run as the main screen starts it.
 */
public class ServiceTest extends AppTest {
    /**
     * Every service controller made by run or added directly; stopAll destroys each one.
     */
    private final List<ServiceController<?>> services = new ArrayList<>();
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void resetApp() throws Exception {
        // These statics outlive a test in the same JVM, so every test starts from the same values.
        DriverApp.mCurrentCityCode = "";
        DriverApp.latLng = new LatLng(0, 0);
        DriverApp.offListen = 1;
        DriverApp.driverStatus = 0;
        DriverApp.IS_TAXI_SPEED = false;
        DriverApp.special_passenger_order_id = 0;
        MainActivity.syncDriverStatus = false;
        GatherService.isGathering = false;
        MediaRecorderService.isStarted = false;
        MediaRecorderService.mediaOrderId = "";
        // a fresh process: the screens of earlier tests no longer hear the app's events, and no
        // click of theirs is still pending
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        // With defaultInstance null, EventBus.getDefault builds a new bus, so screens from earlier
        // tests get no events.
        bus.setAccessible(true);
        bus.set(null, null);
        // ButterKnife turns enabled off on a click and back on only through a posted task; forcing
        // it on lets this test's first click through.
        java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** A tap as a driver makes it: not within the app's double-tap gap. */
    private void tap(int id) throws Exception {
        java.lang.reflect.Field time = DriverUtils.class.getDeclaredField("time");
        time.setAccessible(true);
        // Zeroing the stored time of the last tap makes the app's double-tap check see a long gap,
        // so back-to-back taps in one test are not dropped.
        time.setLong(null, 0);
        main.findViewById(id).performClick();
        idle();
    }

    /** Services hold timers and location clients: they end with the test, as the app ends them. */
    @After
    public void stopAll() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // Services hold timers and location clients; leaving them running would keep them firing
        // into later tests.
        for (ServiceController<?> s : services) {
            s.destroy();
        }
        // Clears the fix the location client hands out, and the DIDI upload flag that some tests
        // turn on.
        AMapLocationClient.deliver(null);
        ARequest.isUploadDIDI = false;
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static String ok(String res) {
        return "{\"ok\":true,\"message\":\"\",\"res\":" + res + "}";
    }

    /**
     * driverType and onOffListen go into the home-info body; tid, trid and sid here are "11", "12"
     * and "13", which lets the gathering test tell them apart from the ids in the listen reply.
     */
    private static String home(int driverType, int onOffListen) {
        return ok("{\"name\":\"张三\",\"plateNum\":\"京A12345\",\"driverType\":" + driverType
                + ",\"checkStatus4Driver\":2,\"onOffListen\":" + onOffListen
                + ",\"cityCode\":\"110100\",\"tid\":\"11\",\"trid\":\"12\",\"sid\":\"13\"}");
    }

    /** A logged-in driver, stored as the login stores it, on the main screen. */
    private void startMain(int driverType, String home) throws Exception {
        // Permissions and providers must be in place before the screen is built, because the
        // services the tests run start from that screen.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        reply("driver/getDriverHomeInfo", home);
        DriverBean d = new DriverBean();
        d.employee_id = 7;
        d.mobile = "13800000000";
        d.tel = "13800000000";
        d.driverType = driverType;
        // The listen report later carries this value as listenModel "3".
        d.hearOrderType = 3;
        TokenUtil.setToken(app(), "tok");
        DriverUtils.saveCurrentDriver(d);
        DriverUtils.saveDriverInfo();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // The home-info request shows the screen has started; idle then runs what that reply
        // posted.
        waitFor(() -> !server.getRequests("driver/getDriverHomeInfo").isEmpty());
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next intent the app started for this service, or null. */
    private static Intent started(Class<?> cls) {
        // Every queued start is drained; the first one for cls is kept and the rest are started
        // again in their original order. E.g. queue [Gather, Upload, Gather] looking for Gather
        // returns the first Gather and leaves [Upload, Gather].
        Intent found = null;
        Intent i;
        List<Intent> others = new ArrayList<>();
        while ((i = shadowOf(app()).getNextStartedService()) != null) {
            if (found == null && cls.getName().equals(i.getComponent().getClassName())) {
                found = i;
            } else {
                others.add(i);
            }
        }
        for (Intent o : others) {
            app().startService(o);
        }
        return found;
    }

    /** Runs the service on the intent the app started it with, as the system would. */
    private <T extends Service> ServiceController<T> run(Class<T> cls) throws Exception {
        // An array, because the lambda can only capture an effectively final local.
        Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = started(cls)) != null);
        // flags 0, startId 1, as for a first start; later starts in the tests use ids 2 and 3.
        ServiceController<T> s = Robolectric.buildService(cls, intent[0]).create().startCommand(0, 1);
        services.add(s);
        return s;
    }

    /**
     * Bearing 90 and adCode 110105 come back as the upload's direction "90.0" and region_code;
     * accuracy 8 reappears in the DIDI batch.
     */
    private static AMapLocation fix(double lat, double lon, float speed) {
        AMapLocation l = new AMapLocation("gps");
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setSpeed(speed);
        l.setBearing(90);
        l.setAccuracy(8);
        l.setAdCode("110105");
        return l;
    }

    private static Object field(Object o, String name) throws Exception {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    // ---- location upload ----

    /** The first request to this path whose parameter matches, once the timer sent it. */
    private StubServer.Received sent(String path, String param, String regex) throws Exception {
        // Scans every request to the path on each poll, so a match counts even if other requests
        // came first; regex must match the whole value.
        StubServer.Received[] found = new StubServer.Received[1];
        waitFor(() -> {
            for (StubServer.Received r : server.getRequests(path)) {
                if (r.params.get(param) != null && r.params.get(param).matches(regex)) {
                    found[0] = r;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    @Test
    public void approvedDriverUploadsPositionEveryFiveSeconds() throws Exception {
        startMain(2, home(2, 1));
        run(UploadAddressService1.class);
        AMapLocationClient.deliver(fix(39.9, 116.3, 10));
        idle();
        // The timer sends on its own schedule, so the test waits for the request that carries this
        // fix's latitude.
        StubServer.Received sent = sent("updateSsCoordinates", "lat", "39\\.9");
        assertEquals("京A12345", sent.params.get("plate_num"));
        assertEquals("39.9", sent.params.get("lat"));
        assertEquals("116.3", sent.params.get("lon"));
        assertEquals("110105", sent.params.get("region_code"));
        assertEquals("90.0", sent.params.get("direction"));
    }

    /** Runs a service's timer task now, as its timer would, with the timer itself stopped. */
    private static void tick(Service service, String task) throws Exception {
        ((java.util.Timer) field(service, "timer")).cancel();
        ((TimerTask) field(service, task)).run();
    }

    @Test
    public void meteredTaxiOrderUploadsAverageSpeedPerWindow() throws Exception {
        // The app sets IS_TAXI_SPEED when this order comes back, and the test waits for that
        // before running the service.
        reply("getDriverListenOrder", ok("[{\"passenger_order_id\":42,\"order_status\":4,\"orderModel\":1,"
                + "\"taxiPriceModel\":2}]"));
        startMain(2, home(2, 1));
        waitFor(() -> DriverApp.IS_TAXI_SPEED);
        UploadAddressService1 service = run(UploadAddressService1.class).get();
        // Three fixes in one window: 10, 12 and 14 average to 12.0.
        for (float speed : new float[]{10, 12, 14}) {
            AMapLocationClient.deliver(fix(39.9, 116.3, speed));
            idle();
        }
        // tick cancels each timer before running its task, so the tasks run once, in this order,
        // and the timers do not fire again.
        tick(service, "addressTimerTask");
        tick(service, "speedTimerTask");
        waitFor(() -> !server.getRequests("speedRecord").isEmpty());
        StubServer.Received sent = server.getRequests("speedRecord").get(0);
        assertEquals("42", sent.params.get("orderId"));
        // timeSpeed is digits, a hyphen and the window's mean speed, here "…-12.0".
        assertTrue(sent.params.get("timeSpeed"), sent.params.get("timeSpeed").matches("\\d+-12\\.0"));
        // a window without fixes adds nothing: the next minute sends an empty list
        ((TimerTask) field(service, "addressTimerTask")).run();
        ((TimerTask) field(service, "speedTimerTask")).run();
        // A second request whose timeSpeed is empty, because no fix came in after the first
        // window.
        waitFor(() -> server.getRequests("speedRecord").size() == 2);
        assertEquals("", server.getRequests("speedRecord").get(1).params.get("timeSpeed"));
    }

    @Test
    public void platformOrderLocationsGoInBatchesWithOrderState() throws Exception {
        // Without this flag nothing goes to the DIDI location sync.
        ARequest.isUploadDIDI = true;
        reply("getDriverListenOrder", ok("[{\"passenger_order_id\":42,\"order_status\":3,\"orderModel\":1,"
                + "\"platform\":1,\"open_oid\":\"oo1\",\"orderNo\":\"D100\"}]"));
        startMain(2, home(2, 1));
        // The order list has been handled once syncDriverStatus is true.
        waitFor(() -> MainActivity.syncDriverStatus);
        run(UploadAddressDidiService.class);
        AMapLocationClient.deliver(fix(39.9, 116.3, 10));
        // A fix carrying an error code is left out: three fixes are delivered and the batch holds
        // two.
        AMapLocation failed = fix(0, 0, 0);
        failed.setErrorCode(12);
        AMapLocationClient.deliver(failed);
        AMapLocationClient.deliver(fix(39.91, 116.31, 11));
        idle();
        // the first tick after creation sends nothing; a tick before the fixes came sends "[]"
        DidiMultiLocationBean[] batch = new Gson().fromJson(sent("multiLocationSync", "multi_location", "\\[\\{.*")
                .params.get("multi_location"), DidiMultiLocationBean[].class);
        assertEquals(2, batch.length);
        assertEquals(39.91f, batch[1].lat, 1e-4);
        assertEquals(116.31f, batch[1].lng, 1e-4);
        assertEquals(8, batch[1].accuracy);
        // The first entry carries the order: open_oid, orderNo as order_id, and employee_id 7 as
        // driver_id "7".
        assertEquals("oo1", batch[0].open_oid);
        assertEquals("D100", batch[0].order_id);
        assertEquals("101", batch[0].status);
        assertEquals(4, batch[0].driver_status);
        assertEquals("7", batch[0].driver_id);
    }

    @Test
    public void platformUploadStopsWhenNoPlatformOrderIsLeft() throws Exception {
        ARequest.isUploadDIDI = true;
        reply("getDriverListenOrder", ok("[{\"passenger_order_id\":42,\"order_status\":3,\"platform\":1,"
                + "\"orderNo\":\"D100\"}]"));
        startMain(2, home(2, 1));
        waitFor(() -> MainActivity.syncDriverStatus);
        assertNotNull(started(UploadAddressDidiService.class));
        // The next list has only an order with platform 0; posting 1053 on the default bus makes
        // the screen reload it.
        reply("getDriverListenOrder", ok("[{\"passenger_order_id\":43,\"order_status\":3,\"platform\":0}]"));
        EventBus.getDefault().post(new EventCenter<>(1053));
        waitFor(() -> !MainActivity.syncDriverStatus);
        assertTrue(stopped(UploadAddressDidiService.class));
    }

    /** Whether the app stopped this service since last asked. */
    private static boolean stopped(Class<?> cls) {
        // Drains the whole queue, so a second call returns false unless the service was stopped
        // again in between.
        boolean found = false;
        Intent i;
        while ((i = shadowOf(app()).getNextStoppedService()) != null) {
            found |= cls.getName().equals(i.getComponent().getClassName());
        }
        return found;
    }

    // ---- trip recording and its upload ----

    private File voiceDir(String orderId) {
        // Each order's recordings sit in their own folder under the app directory's voice folder.
        return new File(Utils.getAppDir(app()) + "/voice/" + orderId);
    }

    /** A recorded segment: an MP4 with one sound track of the given number of AAC frames. */
    private static void segment(File file, int frames) throws Exception {
        java.io.ByteArrayOutputStream adts = new java.io.ByteArrayOutputStream();
        // Each frame is a 7-byte header plus an 8-byte zero payload, so its length is 15. The
        // shifts spread that over three bytes: 15 >> 11 is 0, 15 >> 3 is 1, and (15 & 7) << 5 is
        // 224, ORed with 0x1F.
        int length = 7 + 8;
        for (int i = 0; i < frames; i++) {
            // ADTS header: AAC LC, 44.1 kHz, mono, no CRC; then the frame's payload
            adts.write(new byte[]{(byte) 0xFF, (byte) 0xF1, 0x50, (byte) (0x40 | (length >> 11)),
                    (byte) (length >> 3), (byte) (((length & 7) << 5) | 0x1F), (byte) 0xFC});
            adts.write(new byte[8]);
        }
        Movie movie = new Movie();
        movie.addTrack(new AACTrackImpl(new MemoryDataSourceImpl(adts.toByteArray())));
        // Creates the order's folder when it does not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            new DefaultMp4Builder().build(movie).writeContainer(out.getChannel());
        }
    }

    private static String pending() {
        // Order ids whose recordings still wait for upload, each followed by a semicolon, e.g.
        // "142;42;".
        return (String) ShareProferenceUtil.getData(app(), "voice", "voice", "");
    }

    /** The app's starts of the voice upload. */
    private static List<Intent> uploadsStarted() {
        // Each call to started consumes one matching intent, so the loop collects all of them and
        // leaves other services queued.
        List<Intent> starts = new ArrayList<>();
        Intent i;
        while ((i = started(UploadVoiceService.class)) != null) {
            starts.add(i);
        }
        return starts;
    }

    @Test
    public void tripIsRecordedAndUploadedWhenTheOrderEnds() throws Exception {
        // UploadManager writes uploaded files into this folder, so the test can check what
        // arrived.
        File bucket = java.nio.file.Files.createTempDirectory("qiniu").toFile();
        UploadManager.bucket = bucket;
        // an earlier trip whose recording still waits
        ShareProferenceUtil.saveData(app(), "voice", "voice", "142;");
        reply("getDriverListenOrder", ok("[{\"passenger_order_id\":42,\"order_status\":4,\"orderModel\":1}]"));
        startMain(2, home(2, 1));
        ServiceController<MediaRecorderService> recording = run(MediaRecorderService.class);
        assertTrue(MediaRecorderService.isStarted);
        assertEquals("42", MediaRecorderService.mediaOrderId);
        // Starting the recording adds the running order after the one already waiting.
        assertEquals("142;42;", pending());
        // the microphone's output: the file the recorder writes
        MediaRecorder recorder = (MediaRecorder) field(recording.get(), "recorder");
        File out = new File(shadowOf(recorder).getOutputPath());
        assertEquals(voiceDir("42"), out.getParentFile());
        // Gives the recorder's output file real content, three AAC frames, for the later upload.
        segment(out, 3);
        List<Intent> uploads = uploadsStarted();
        assertEquals(1, uploads.size());
        // The waiting trip's upload is started as soon as recording begins; it is not run here, so
        // 142 stays pending.
        assertEquals("142", uploads.get(0).getStringExtra("orderId"));

        // the trip ends: the next order list is empty
        reply("getDriverListenOrder", ok("[]"));
        reply("getQnUpToken", ok("{\"token\":\"qt\"}"));
        EventBus.getDefault().post(new EventCenter<>(1053));
        waitFor(() -> stopped(MediaRecorderService.class));
        // Removed first so stopAll does not destroy the same service a second time.
        services.remove(recording);
        recording.destroy();
        assertFalse(MediaRecorderService.isStarted);
        Intent upload = uploadsStarted().get(0);
        assertEquals("42", upload.getStringExtra("orderId"));
        services.add(Robolectric.buildService(UploadVoiceService.class, upload).create().startCommand(0, 1));
        waitFor(() -> stopped(UploadVoiceService.class));
        // The uploaded file, named Z42, is the same size as the recorded segment.
        assertEquals(out.length(), new File(bucket, "Z42").length());
        // Only the uploaded trip leaves the pending list.
        assertEquals("142;", pending());
    }

    @Test
    public void recordingOfATripStillRunningWaitsBesideAnotherOrder() throws Exception {
        // Order 42 is already pending and still running, with order 43 beside it.
        ShareProferenceUtil.saveData(app(), "voice", "voice", "42;");
        reply("getDriverListenOrder", ok("[{\"passenger_order_id\":42,\"order_status\":4,\"orderModel\":1},"
                + "{\"passenger_order_id\":43,\"order_status\":2,\"orderModel\":1}]"));
        startMain(2, home(2, 1));
        waitFor(() -> started(MediaRecorderService.class) != null);
        // A recording whose trip still runs is not uploaded.
        assertTrue(uploadsStarted().isEmpty());
    }

    @Test
    public void segmentsLeftFromEarlierRunAreJoinedAndStayPendingWhenTokenFails() throws Exception {
        // Two segments of 3 and 2 frames, left as if by an earlier run.
        segment(new File(voiceDir("J9"), "1.mp4"), 3);
        segment(new File(voiceDir("J9"), "2.mp4"), 2);
        ShareProferenceUtil.saveData(app(), "voice", "voice", "J9;");
        // The token reply fails, so the joined file is kept and the order stays pending.
        reply("getQnUpToken", "{\"ok\":false,\"message\":\"busy\"}");
        reply("getDriverListenOrder", ok("[]"));
        startMain(2, home(2, 1));
        run(UploadVoiceService.class);
        waitFor(() -> stopped(UploadVoiceService.class));
        File[] left = voiceDir("J9").listFiles();
        assertEquals(1, left.length);
        assertEquals("J9.mp3", left[0].getName());
        // The segments are replaced by one J9.mp3 whose track has 3 + 2 = 5 samples.
        assertEquals(5, MovieCreator.build(left[0].getPath()).getTracks().get(0).getSamples().size());
        assertEquals("J9;", pending());
        // the next run finds that joined file beside a new segment: both are joined and uploaded
        UploadManager.bucket = java.nio.file.Files.createTempDirectory("qiniu").toFile();
        segment(new File(voiceDir("J9"), "3.mp4"), 1);
        reply("getQnUpToken", ok("{\"token\":\"qt\"}"));
        services.add(Robolectric.buildService(UploadVoiceService.class, new Intent().putExtra("orderId", "J9")).create().startCommand(0, 1));
        waitFor(() -> stopped(UploadVoiceService.class));
        // The 5-sample joined file plus the 1-frame new segment give 6 samples in the upload, and
        // the pending list empties.
        assertEquals(6, MovieCreator.build(new File(UploadManager.bucket, "J9").getPath()).getTracks().get(0).getSamples().size());
        assertEquals("", pending());
    }

    @Test
    public void voiceFilesOlderThanTenDaysAreDeletedOnResume() throws Exception {
        java.lang.reflect.Field last = DeleteVoiceClass.class.getDeclaredField("deteleTime");
        last.setAccessible(true);
        // deteleTime is reset to 0 so the app's deletion check is due when the screen resumes.
        last.setLong(DeleteVoiceClass.getInstance(), 0);
        segment(new File(voiceDir("40"), "1.mp4"), 1);
        segment(new File(voiceDir("41"), "1.mp4"), 1);
        // Eleven days old, past the ten-day limit; order 41's nine-day-old folder must survive.
        voiceDir("40").setLastModified(System.currentTimeMillis() - 11L * 24 * 3600 * 1000);
        voiceDir("41").setLastModified(System.currentTimeMillis() - 9L * 24 * 3600 * 1000);
        startMain(2, home(2, 1));
        waitFor(() -> !voiceDir("40").exists());
        assertTrue(new File(voiceDir("41"), "1.mp4").exists());
    }

    // ---- the floating button ----

    /** ActivityManager, keeping the task the app asked to bring to the front. */
    @Implements(ActivityManager.class)
    public static class FrontTask extends ShadowActivityManager {
        /**
         * -1 until the app asks to bring a task to the front; reset at the start of the test that
         * reads it.
         */
        static int moved = -1;

        @Implementation
        protected void moveTaskToFront(int taskId, int flags) {
            moved = taskId;
        }
    }

    private static List<View> floating() {
        // The floating button is found by its text view among all the views added to the window
        // manager.
        WindowManager wm = (WindowManager) app().getSystemService(Context.WINDOW_SERVICE);
        List<View> views = new ArrayList<>();
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (v.findViewById(R.id.s_floating_text) != null) {
                views.add(v);
            }
        }
        return views;
    }

    @Test
    @Config(shadows = FrontTask.class)
    public void floatingButtonShowsInBackgroundAndBringsAppBack() throws Exception {
        FrontTask.moved = -1;
        DriverApp.floatingShowStatus = 1;
        ShadowSettings.setCanDrawOverlays(true);
        // Both the system's overlay permission and the app's overlay setting are on; the next test
        // leaves the setting off.
        ShareProferenceUtil.setBooleanData(app(), "overlay", true);
        reply("getDriverListenOrder", ok("[]"));
        startMain(2, home(2, 1));
        waitFor(() -> DriverApp.driverStatus == 0);
        ServiceController<FloatingButtonService> button = run(FloatingButtonService.class);
        // While the screen is in front the service shows no button.
        assertTrue(floating().isEmpty());

        controller.pause().stop();
        // Stopping the screen sets floatingShowStatus to 2 and starts the service again, which
        // startId 2 delivers.
        assertEquals(2, DriverApp.floatingShowStatus);
        button.withIntent(started(FloatingButtonService.class)).startCommand(0, 2);
        List<View> shown = floating();
        assertEquals(1, shown.size());
        // The button shows the not-listening label, since the driver has not started listening.
        assertEquals("未听单", ((TextView) shown.get(0).findViewById(R.id.s_floating_text)).getText().toString());
        shown.get(0).performClick();
        // Tapping the button asks the system to bring the main screen's task to the front.
        assertEquals(main.getTaskId(), FrontTask.moved);

        controller.start().resume();
        // Resuming the screen starts the service again, and startId 3 removes the button.
        button.withIntent(started(FloatingButtonService.class)).startCommand(0, 3);
        assertTrue(floating().isEmpty());
    }

    @Test
    public void floatingButtonNeedsTheOverlaySetting() throws Exception {
        DriverApp.floatingShowStatus = 1;
        ShadowSettings.setCanDrawOverlays(true);
        startMain(2, home(2, 1));
        controller.pause().stop();
        // With the app's overlay setting off, stopping the screen starts no floating button
        // service.
        assertNull(started(FloatingButtonService.class));
        controller.start().resume();
    }

    // ---- listening: the report alarm and the track gathering ----

    private static final String LISTEN = "driver/updateListenSet";

    private void startListening() throws Exception {
        // The city-config reply "false" and the listen reply's ids are what the listen and
        // gathering tests then read.
        reply("queryCityConfig", ok("\"false\""));
        reply(LISTEN, ok("{\"id\":55,\"driverType\":2,\"tid\":1,\"trid\":2,\"sid\":\"3\"}"));
        tap(R.id.btn_start);
        // offListen turns 0 once the listen reply has been handled.
        waitFor(() -> DriverApp.offListen == 0);
    }

    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
    }

    /** The alarm falls a minute after a moment between since and now. */
    private static void assertInMinute(long since, long trigger) {
        // The alarm is set a minute after a moment between since and now: with since 1000 and now
        // 5000 it must fall in 61000 to 65000.
        assertTrue(trigger >= since + 60000 && trigger <= SystemClock.elapsedRealtime() + 60000);
    }

    @Test
    public void listeningIsReportedEveryMinuteUntilStopped() throws Exception {
        startMain(2, home(2, 1));
        long start = SystemClock.elapsedRealtime();
        startListening();
        ShadowAlarmManager.ScheduledAlarm first = alarms().peekNextScheduledAlarm();
        assertInMinute(start, first.getTriggerAtMs());
        // Moves the clock a minute on before firing, so the next alarm falls a minute after the
        // first.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        alarms().fireAlarm(first);
        idle();
        waitFor(() -> !server.getRequests("listenReport").isEmpty());
        assertEquals("7", server.getRequests("listenReport").get(0).params.get("driverId"));
        assertEquals("3", server.getRequests("listenReport").get(0).params.get("listenModel"));
        // Firing the alarm sets exactly one follow-up alarm.
        assertEquals(1, alarms().getScheduledAlarms().size());
        assertInMinute(first.getTriggerAtMs(), alarms().peekNextScheduledAlarm().getTriggerAtMs());

        reply(LISTEN, ok("{\"id\":55,\"driverType\":2}"));
        tap(R.id.btn_stop);
        waitFor(() -> DriverApp.offListen == 1);
        // Stopping cancels the pending alarm.
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        // an alarm already going off as the driver stopped reports nothing and sets no next one
        first.operation.send();
        idle();
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        assertEquals(1, server.getRequests("listenReport").size());
    }

    @Test
    public void trackIsGatheredWithListeningIdsUntilMainCloses() throws Exception {
        startMain(2, home(2, 1));
        startListening();
        ServiceController<GatherService> gather = run(GatherService.class);
        assertTrue(GatherService.isGathering);
        // The ids come from the listen reply (sid "3", tid 1, trid 2), not from the home info's
        // 13, 11 and 12.
        assertEquals(3, GatherService.sid);
        assertEquals(1, GatherService.tid);
        assertEquals(2, GatherService.trid);

        // Nulled so stopAll does not destroy the closed screen again.
        controller.pause().stop().destroy();
        controller = null;
        // Closing the screen starts the service again; on that start it stops gathering and stops
        // itself.
        gather.withIntent(started(GatherService.class)).startCommand(0, 2);
        assertFalse(GatherService.isGathering);
        assertTrue(shadowOf(gather.get()).isStoppedBySelf());
    }
}
