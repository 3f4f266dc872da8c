package com.driver.youe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.driver.youe.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: the launcher activity on the server stand-in.
 */
public class StartTest extends AppTest {

    @Test
    public void firstLaunchShowsPrivacyDialog() throws Exception {
        reply("getSystemInfo", "{\"ok\":true,\"message\":\"\",\"res\":{\"servicePrivacy\":\"p.html\",\"userAgreement\":\"u.html\"}}");
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(1, server.getRequests("getSystemInfo").size());
    }
}
