package com.driver.youe;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.driver.youe.stub.StubServer;
import com.http_okhttp.ARequest;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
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
        File data = Files.createTempDirectory("stub").toFile();
        server = new StubServer(data).start(0);
        ARequest.DEBUG_URL = server.getUrl();
        ARequest.RELEASE_URL = server.getUrl();
    }

    @After
    public void stopServer() {
        server.stop();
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
