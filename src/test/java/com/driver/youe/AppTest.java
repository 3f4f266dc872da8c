package com.driver.youe;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.navi.AMapNavi;
import com.android.volley.RequestQueue;
import com.driver.youe.stub.StubServer;
import com.driver.youe.ui.activity.MainActivity;
import com.driver.youe.ui.activity.MakeSureActivity;
import com.driver.youe.ui.fragment.LoginFragment;
import com.driver.youe.utils.DriverUtils;
import com.driver.youe.widgets.LoadDialog;
import com.http_okhttp.ARequest;
import com.http_volley.JunRequest;
import com.mob.pushsdk.MobPush;
import com.zhy.http.okhttp.OkHttpUtils;

import butterknife.internal.DebouncingOnClickListener;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Base of the tests: the app on Robolectric, its server stand-in on 127.0.0.1 with a fresh data folder.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        resetStatics();
        File data = Files.createTempDirectory("stub").toFile();
        server = new StubServer(data).start(0);
        ARequest.DEBUG_URL = server.getUrl();
        ARequest.RELEASE_URL = server.getUrl();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        dropRequests();
    }

    /**
     * The request clients are static: a reply still on its way would reach the next test's main looper. Volley
     * delivers nothing for a cancelled request; okhttp hands its callback an error, posted before the test ends
     * (Robolectric then clears the looper).
     */
    private static void dropRequests() throws Exception {
        RequestQueue queue = (RequestQueue) getStatic(JunRequest.class, "mQueue");
        if (queue != null) {
            queue.cancelAll(request -> true);
            queue.stop();
            setStatic(JunRequest.class, "mQueue", null);
        }
        OkHttpClient client = (OkHttpClient) getStatic(ARequest.class, "client");
        if (client != null) {
            client.dispatcher().cancelAll();
            for (int i = 0; i < 100 && client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() > 0; i++) {
                Thread.sleep(20);
            }
            setStatic(ARequest.class, "client", null);
        }
    }

    /**
     * A process starts with fresh statics; Robolectric keeps them from one test to the next.
     */
    private static void resetStatics() throws Exception {
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        setStatic(EventBus.class, "defaultInstance", null);
        setStatic(DriverUtils.class, "time", 0L);
        setStatic(LoadDialog.class, "sDialog", null);
        ((java.util.List<?>) getStatic(MobPush.class, "receivers")).clear();
        ((java.util.List<?>) getStatic(AMapLocationClient.class, "started")).clear();
        setStatic(AMapLocationClient.class, "last", null);
        setStatic(AMapNavi.class, "instance", null);
        setStatic(ShadowPackageManager.class, "canRequestPackageInstalls", false);
        DriverApp.mCurrentDriver = null;
        DriverApp.positionEntity = null;
        DriverApp.systemInfoBean = null;
        if (MainActivity.mInstance != null) {
            // a main screen left open polls on its own timer thread
            MainActivity.mInstance.cancelSpecial5sTimer();
            MainActivity.mInstance.cancelTransfer5sTimer();
        }
        MainActivity.mInstance = null;
        LoginFragment.mInstance = null;
        MakeSureActivity.instance = null;
    }

    /** Whether a request of the volley queue or an okhttp client is on its way, or its reply not yet handled. */
    private static boolean requesting() throws Exception {
        RequestQueue queue = (RequestQueue) getStatic(JunRequest.class, "mQueue");
        if (queue != null) {
            Set<?> current = (Set<?>) field(RequestQueue.class, "mCurrentRequests").get(queue);
            synchronized (current) {
                if (!current.isEmpty()) {
                    return true;
                }
            }
        }
        for (Class<?> owner : new Class<?>[] {ARequest.class, OkHttpUtils.class}) {
            OkHttpClient client = (OkHttpClient) getStatic(owner, "client");
            if (client != null && client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() > 0) {
                return true;
            }
        }
        return false;
    }

    private static Field field(Class<?> cls, String name) throws Exception {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static Object getStatic(Class<?> cls, String name) throws Exception {
        return field(cls, name).get(null);
    }

    private static void setStatic(Class<?> cls, String name, Object value) throws Exception {
        field(cls, name).set(null, value);
    }

    /**
     * Taps what a user sees with this text (or, on an empty field, this hint): the touch reaches the view that shows
     * it or, when that takes no tap, its nearest parent that does. Fails when no such view is shown, parents included.
     */
    protected static void tapText(View root, String text) throws Exception {
        View target = shownText(root, text);
        if (target == null) {
            throw new AssertionError("nothing shown says " + text);
        }
        setStatic(DriverUtils.class, "time", 0L);
        while (!target.hasOnClickListeners() && !target.isClickable()) {
            ViewParent parent = target.getParent();
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(target);
                list.performItemClick(target, position, list.getItemIdAtPosition(position));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            if (!(parent instanceof View)) {
                throw new AssertionError(text + " takes no tap");
            }
            target = (View) parent;
        }
        target.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown view whose text (or, when it is empty, its hint) is this text; null when none is shown. */
    protected static TextView shownText(View root, String text) {
        if (root instanceof TextView && root.isShown()) {
            TextView view = (TextView) root;
            CharSequence shown = view.getText().length() > 0 ? view.getText() : view.getHint();
            if (shown != null && text.equals(shown.toString().trim())) {
                return view;
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = shownText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected void reply(String path, String json) throws Exception {
        server.reply(path, json);
    }

    /**
     * Runs the main looper until the condition holds (replies come back from other threads). It looks only when no
     * request of the app is on its way, so what the server was sent has been answered and the answer handled.
     */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            boolean settled = !requesting();
            shadowOf(Looper.getMainLooper()).idle();
            if (settled && condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError(settled ? "timed out waiting" : "timed out waiting: a request is still on its way");
            }
            Thread.sleep(20);
        }
    }
}
