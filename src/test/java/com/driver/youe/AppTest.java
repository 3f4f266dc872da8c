package com.driver.youe;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.navi.AMapNavi;
import com.driver.youe.stub.StubServer;
import com.driver.youe.ui.activity.MainActivity;
import com.driver.youe.ui.activity.MakeSureActivity;
import com.driver.youe.ui.fragment.LoginFragment;
import com.driver.youe.utils.DriverUtils;
import com.driver.youe.widgets.LoadDialog;
import com.http_okhttp.ARequest;
import com.mob.pushsdk.MobPush;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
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
    public void stopServer() {
        server.stop();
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
        DriverApp.mCurrentDriver = null;
        DriverApp.positionEntity = null;
        DriverApp.systemInfoBean = null;
        MainActivity.mInstance = null;
        LoginFragment.mInstance = null;
        MakeSureActivity.instance = null;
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

    protected void reply(String path, String json) throws Exception {
        server.reply(path, json);
    }

    /** Runs the main looper until the condition holds (replies come back from other threads). */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }
}
