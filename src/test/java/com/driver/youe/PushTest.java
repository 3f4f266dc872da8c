/*
 * Drives a logged-in driver's main or intercity order screen, delivers pushed messages through
 * MobPush.deliver, and checks what the app does in response: the last text given to the
 * TextToSpeech shadow, the latest dialog, the next started activity, the sound pool and the
 * requests the server recorded. resetApp clears static app state, the registered receivers, the
 * default EventBus and the ButterKnife click debounce, so nothing left from an earlier test
 * answers a push. startMain queues the server replies, logs in, builds the screen, waits for its
 * order-list request and then reports the speech engine ready, so later spoken text is recorded.
 */
package com.driver.youe;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import com.driver.youe.bean.DriverBean;
import com.driver.youe.receiver.SoundHelper;
import com.driver.youe.specialtrain.dialog.SpecialTrainPayDialog;
import com.driver.youe.ui.activity.MainActivity;
import com.driver.youe.ui.activity.MakeSureActivity;
import com.driver.youe.ui.activity.OrderMainActivity;
import com.driver.youe.utils.DriverUtils;
import com.driver.youe.utils.TTSUtil;
import com.github.cytetec.library.utils.TokenUtil;
import com.github.cytetec.library.widgets.dialog.CustomDialog;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCustomMessage;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/**
 * Pushed messages, delivered through the push stand-in to the receivers the app registers: order
 * cancelled, payment, reassignment, refreshes and spoken notices. (A pushed new order for an
 * intercity driver is OrderTest's.)
 */
public class PushTest extends AppTest {
    /**
     * The screen under test, or null when a test builds none; close tears it down.
     */
    private ActivityController<?> controller;

    @Before
    public void resetApp() throws Exception {
        // These statics outlive a test in the same JVM, so every test starts from the same values.
        DriverApp.offListen = 1;
        DriverApp.special_passenger_order_id = 0;
        MainActivity.syncDriverStatus = false;
        MakeSureActivity.instance = null;
        // The speech helper is a singleton; destory is called on it so no earlier test's engine or
        // spoken text is read back.
        TTSUtil.getInstance().destory();
        // receivers registered by the apps of earlier tests
        ((List<?>) field(MobPush.class, null, "receivers")).clear();
        // a fresh process: the screens of earlier tests no longer hear the app's events, and no
        // click of theirs is still pending
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        // With defaultInstance null, EventBus.getDefault builds a new bus, so screens subscribed
        // in earlier tests get no events.
        bus.setAccessible(true);
        bus.set(null, null);
        // ButterKnife turns enabled off on a click and back on only through a posted task; forcing
        // it on lets the first click in this test go through.
        java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    @After
    public void close() {
        // Null when the test opened no screen, as in the transfer-order test.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Reads a field even if it is private; o is null for a static field, as with MobPush's
     * receivers.
     */
    private static Object field(Class<?> cls, Object o, String name) throws Exception {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /**
     * Wraps a result in the server's success envelope, e.g. ok("[]") gives
     * {"ok":true,"message":"","res":[]}.
     */
    private static String ok(String res) {
        return "{\"ok\":true,\"message\":\"\",\"res\":" + res + "}";
    }

    /** A logged-in driver whose push channel the app set up after consent. */
    private void login(int driverType) {
        // driverType is 2 for the main-screen tests, 1 for the intercity screen and 5 for the
        // transfer offer.
        DriverBean d = new DriverBean();
        d.employee_id = 7;
        d.mobile = "13800000000";
        d.tel = "13800000000";
        d.driverType = driverType;
        TokenUtil.setToken(app(), "tok");
        DriverUtils.saveCurrentDriver(d);
        DriverUtils.saveDriverInfo();
        ((DriverApp) app()).initThirdThings();
    }

    private void startMain(int driverType) throws Exception {
        // The replies are queued before the screen exists because the screen asks for both while
        // it is being set up.
        reply("driver/getDriverHomeInfo", ok("{\"name\":\"张三\",\"driverType\":" + driverType
                + ",\"checkStatus4Driver\":2,\"onOffListen\":1,\"cityCode\":\"110100\"}"));
        reply("getDriverListenOrder", ok("[]"));
        login(driverType);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Later tests count requests from this point, so the start-up order-list request must
        // already be in.
        waitFor(() -> !server.getRequests("getDriverListenOrder").isEmpty());
        // the speech engine reports ready
        TextToSpeech tts = (TextToSpeech) field(TTSUtil.class, TTSUtil.getInstance(), "tts");
        // Reporting SUCCESS to the engine's init listener is what lets the helper speak and the
        // shadow record the text.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
    }

    private static void push(String content) {
        MobPush.deliver(new MobPushCustomMessage(content, null));
        // Runs whatever the receivers posted to the main thread, so the assertions after push see
        // its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String spoken() throws Exception {
        TextToSpeech tts = (TextToSpeech) field(TTSUtil.class, TTSUtil.getInstance(), "tts");
        // Null when no engine was created.
        return tts == null ? null : shadowOf(tts).getLastSpokenText();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void cancelledOrderIsSpokenAndDriverInfoReloaded() throws Exception {
        startMain(2);
        // Baseline count: each cancel push must add exactly one home-info request on top of it.
        int homes = server.getRequests("driver/getDriverHomeInfo").size();
        push("{\"type\":1013,\"orderId\":42}");
        assertEquals("乘客取消订单", spoken());
        waitFor(() -> server.getRequests("driver/getDriverHomeInfo").size() == homes + 1);
        // A second cancel type for the same order is spoken with a different phrase and again
        // reloads the driver info.
        push("{\"type\":1049,\"orderId\":42}");
        assertEquals("平台取消订单", spoken());
        waitFor(() -> server.getRequests("driver/getDriverHomeInfo").size() == homes + 2);
    }

    @Test
    public void cancelledOrderReloadsTheOpenIntercityOrder() throws Exception {
        reply("getDriverListenOrderN", ok("[]"));
        login(1);
        Bundle bundle = new Bundle();
        bundle.putSerializable("driver_order_id", 9);
        // The order id goes in as a Serializable Integer under driver_order_id.
        controller = Robolectric.buildActivity(OrderMainActivity.class,
                new Intent(app(), OrderMainActivity.class).putExtras(bundle)).setup();
        // One request when the screen opens; the cancel push must trigger exactly one more.
        waitFor(() -> server.getRequests("getDriverListenOrderN").size() == 1);
        push("{\"type\":1042,\"orderId\":42}");
        waitFor(() -> server.getRequests("getDriverListenOrderN").size() == 2);
    }

    @Test
    public void paymentShowsAmountAndClosingReloadsOrders() throws Exception {
        startMain(2);
        int lists = server.getRequests("getDriverListenOrder").size();
        // data is itself JSON carried as a string, hence the doubly escaped quotes; amount "12" is
        // shown as "￥12".
        push("{\"type\":1014,\"orderId\":42,\"data\":\"{\\\"startTitle\\\":\\\"东站\\\",\\\"endTitle\\\":\\\"机场\\\","
                + "\\\"amount\\\":\\\"12\\\"}\"}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SpecialTrainPayDialog);
        assertEquals("￥12", text(dialog, R.id.tv_money));
        assertEquals("东站", text(dialog, R.id.tv_up));
        assertEquals("机场", text(dialog, R.id.tv_down));
        assertEquals("乘客付款成功", spoken());
        // Confirming the dialog is what triggers the order-list reload.
        dialog.findViewById(R.id.tv_dialog_sure).performClick();
        waitFor(() -> server.getRequests("getDriverListenOrder").size() == lists + 1);
    }

    @Test
    public void reassignmentAsksForTheServiceLineOrIsSpokenLater() throws Exception {
        startMain(2);
        // data is a phone number, shown grouped as 3-3-4 digits with a trailing space:
        // "4000000000" becomes "400-000-0000 ".
        push("{\"type\":1012,\"data\":\"4000000000\"}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CustomDialog);
        assertEquals("改派订单需致电人工客服\n400-000-0000 ", text(dialog, R.id.lib_dialog_message));

        int lists = server.getRequests("getDriverListenOrder").size();
        push("{\"type\":1020,\"orderId\":42}");
        // This type is not spoken at once; the phrase comes only after 800 ms of main-looper time.
        assertNotEquals("订单已改派", spoken());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals("订单已改派", spoken());
        waitFor(() -> server.getRequests("getDriverListenOrder").size() == lists + 1);
    }

    @Test
    public void refreshPushReloadsOrders() throws Exception {
        startMain(2);
        int lists = server.getRequests("getDriverListenOrder").size();
        // A refresh push needs no orderId.
        push("{\"type\":1053}");
        waitFor(() -> server.getRequests("getDriverListenOrder").size() == lists + 1);
    }

    @Test
    public void noticesAreSpoken() throws Exception {
        startMain(2);
        // Plain text that is not JSON is spoken as it stands.
        push("明天限行，请注意");
        assertEquals("明天限行，请注意", spoken());
        push("{\"type\":0,\"data\":\"暴雨预警\"}");
        assertEquals("暴雨预警", spoken());
        // A type-0 message without data and an empty message both leave the last spoken text
        // unchanged.
        push("{\"type\":0}");
        push("");
        assertEquals("暴雨预警", spoken());
    }

    @Test
    public void pushedTransferOrderPlaysToneAndOpensOfferAtOnce() throws Exception {
        // No screen is built: the receiver alone must open the offer.
        login(5);
        push("{\"type\":1011,\"orderId\":77}");
        Intent offer = shadowOf(app()).getNextStartedActivity();
        assertEquals(MakeSureActivity.class.getName(), offer.getComponent().getClassName());
        assertEquals(77, offer.getIntExtra("orderId", 0));
        SoundPool pool = (SoundPool) field(SoundHelper.class, SoundHelper.get(), "soundPool");
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.p_order_tone));
        // The offer opens with no order-info request from the receiver.
        assertTrue(server.getRequests("getCkOrderInfo").isEmpty());
    }
}
