package com.driver.youe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.driver.youe.stub.StubServer;
import com.driver.youe.ui.activity.GuidePagerActivity;
import com.driver.youe.widgets.dialog.PrivacyDialog;
import com.http_okhttp.ARequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start, as the host starts the app: Robolectric creates DriverApp and the manifest's launcher
 * activity, the server stand-in answers from stubs/data, the location stand-in has the device's
 * position. It lets the app run, follows each activity the app starts, prints each screen's class
 * and visible texts (and its showing dialogs) and saves a PNG of each under target/screens/.
 * As a new user it agrees to the privacy dialog and taps the guide page's button.
 * Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    private final File screens = new File("target/screens");
    private int shots;

    @Test
    public void start() throws Exception {
        StubServer server = new StubServer(new File("stubs/data")).start(0);
        ARequest.DEBUG_URL = server.getUrl();
        ARequest.RELEASE_URL = server.getUrl();
        screens.mkdirs();
        // the device's position, which the advert page asks for its city's adverts
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        fix.setAdCode("110105");
        AMapLocationClient.deliver(fix);
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName()
                + ", server: " + server.getUrl());

        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ActivityController<? extends Activity>> running = new ArrayList<>();
        boolean agreed = false;
        while (intent != null) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            if (!running.isEmpty()) {
                running.get(running.size() - 1).pause();
            }
            running.add(Robolectric.buildActivity(cls, intent).setup());
            show(running.get(running.size() - 1).get());
            intent = null;
            for (int quiet = 0; quiet < 3 && intent == null; quiet++) {
                run();
                Activity current = running.get(running.size() - 1).get();
                show(current);
                PrivacyDialog privacy = showing(PrivacyDialog.class);
                if (privacy != null && !agreed) {
                    System.out.println("  (agrees to the privacy dialog)");
                    privacy.findViewById(R.id.layout_dialog_btn2).performClick();
                    agreed = true;
                    quiet = -1;
                }
                View enter = current.findViewById(R.id.s_guide_enter);
                if (current instanceof GuidePagerActivity && enter.isShown()) {
                    System.out.println("  (taps " + ((TextView) enter).getText() + ")");
                    enter.performClick();
                }
                intent = nextStarted();
            }
            for (ActivityController<? extends Activity> c : new ArrayList<>(running)) {
                if (c.get().isFinishing()) {
                    c.stop().destroy();
                    running.remove(c);
                }
            }
        }
        System.out.println("requests: " + server.getRequests());
        server.stop();
    }

    /** Lets the app run for a while: the main looper's tasks and the replies from the server. */
    private void run() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
    }

    /** The next started activity of this app; others (a browser) are printed and left. */
    private Intent nextStarted() {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                return next;
            }
            System.out.println("  starts " + next);
        }
        return null;
    }

    private <T extends Dialog> T showing(Class<T> cls) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (cls.isInstance(d) && d.isShowing()) {
                return cls.cast(d);
            }
        }
        return null;
    }

    private String lastShown = "";

    /** Prints the screen and its showing dialogs, and saves them as one PNG, when they changed. */
    private void show(Activity activity) throws Exception {
        StringBuilder text = new StringBuilder();
        text.append("screen ").append(activity.getClass().getSimpleName()).append(activity.isFinishing() ? " (finishing)" : "")
                .append(": ").append(texts(activity.getWindow().getDecorView()));
        List<Dialog> dialogs = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                dialogs.add(d);
                text.append("\n  dialog ").append(d.getClass().getSimpleName()).append(": ").append(texts(d.getWindow().getDecorView()));
            }
        }
        if (text.toString().equals(lastShown)) {
            return;
        }
        lastShown = text.toString();
        System.out.println(text);

        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        for (Dialog d : dialogs) {
            View v = d.getWindow().getDecorView();
            canvas.drawColor(Color.argb(120, 0, 0, 0));
            canvas.save();
            canvas.translate((bitmap.getWidth() - v.getWidth()) / 2f, (bitmap.getHeight() - v.getHeight()) / 2f);
            v.draw(canvas);
            canvas.restore();
        }
        File file = new File(screens, String.format("%02d-%s%s.png", ++shots, activity.getClass().getSimpleName(),
                dialogs.isEmpty() ? "" : "-" + dialogs.get(dialogs.size() - 1).getClass().getSimpleName()));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  saved " + file);
    }

    /** The texts of the shown TextViews under a view, in order. */
    private static List<String> texts(View view) {
        List<String> list = new ArrayList<>();
        if (!view.isShown()) {
            return list;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            list.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                list.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return list;
    }
}
