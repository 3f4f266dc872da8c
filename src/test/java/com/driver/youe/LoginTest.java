/*
 * Drives the login screen under Robolectric through its SMS-code and password paths, and through a
 * rejected token. Each request path gets its stub server reply before the screen opens. The tests
 * then check three things: the requests the screen sent, what it stored (token, driver object,
 * phone), and which screen it started next. Static fields for the current driver and the screen
 * instances outlive one activity, so they are cleared before each test. Taps go through click,
 * which resets DriverUtils' last-tap time, and results that arrive after a reply are awaited with
 * waitFor or nextStarted.
 */
package com.driver.youe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.driver.youe.bean.DriverBean;
import com.driver.youe.stub.StubServer;
import com.driver.youe.ui.activity.LoginContainerActivity;
import com.driver.youe.ui.activity.MainActivity;
import com.driver.youe.ui.fragment.LoginFragment;
import com.driver.youe.utils.DriverUtils;
import com.driver.youe.widgets.SecurityCodeView;
import com.github.cytetec.library.utils.MD5Util;
import com.github.cytetec.library.utils.ShareProferenceUtil;
import com.github.cytetec.library.utils.TokenUtil;
import com.google.gson.Gson;
import com.http_okhttp.ARequest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/**
 * Jobs: logging in (SMS code, password) and a bad token.
 */
public class LoginTest extends AppTest {
    /**
     * Used as both tel and mobile in DRIVER, so assertions can read either field and expect the
     * same value.
     */
    private static final String PHONE = "13800001111";
    /**
     * Serves as the login reply's res and as the stored DRIVER_INFO object in
     * badTokenSendsBackToLogin; the token tok-1 and employee_id 7 are what assertStoredDriver
     * checks.
     */
    private static final String DRIVER = "{\"tel\":\"" + PHONE + "\",\"mobile\":\"" + PHONE
            + "\",\"employee_id\":7,\"driverType\":1,\"name\":\"张三\",\"token\":\"tok-1\",\"password\":\"p\"}";

    /**
     * These statics persist between tests in the same JVM; clearing them makes each test start
     * with no driver and no login or main screen left from the test before.
     */
    @Before
    public void resetStatics() throws Exception {
        DriverApp.mCurrentDriver = null;
        LoginFragment.mInstance = null;
        LoginFragment.isVisible = false;
        MainActivity.mInstance = null;
    }

    @Test
    public void codeLoginStoresDriverAndTokenAndOpensMain() throws Exception {
        // Both replies are set before open(), so the login request that the code page sends later
        // already has its answer waiting.
        reply("sendSjMsg", "{\"ok\":true,\"message\":\"\",\"res\":\"sent\"}");
        reply("login", "{\"ok\":true,\"message\":\"\",\"res\":" + DRIVER + "}");
        Activity login = open();
        type(login, R.id.s_login_phone, PHONE);
        click(login, R.id.s_login_btn);
        // The SMS request runs asynchronously, so nextStarted waits until the screen has started
        // its next page.
        Intent next = nextStarted(login);
        StubServer.Received sent = server.getRequests("sendSjMsg").get(0);
        assertEquals(PHONE, sent.params.get("mobile"));
        assertEquals("driver", sent.params.get("type"));
        // The next page is the code-entry page, chosen by the key extra, and it carries the phone
        // number over as userTel.
        assertEquals(LoginContainerActivity.FRAGMENT_IDENTYFY, next.getIntExtra("key", -1));
        assertEquals(PHONE, next.getStringExtra("userTel"));

        // The code page is built from the exact intent the login page produced, as the app would
        // start it.
        Activity code = Robolectric.buildActivity(LoginContainerActivity.class, next).setup().get();
        TextView wait = code.findViewById(R.id.editcode_tv_wait);
        // While the resend countdown runs, the wait label is disabled and its text ends in the
        // seconds unit.
        assertFalse(wait.isEnabled());
        assertTrue(wait.getText().toString().endsWith("s"));
        // The code view is a FrameLayout whose second child is the EditText; entering all six
        // digits sends the login on its own, with no button tap.
        SecurityCodeView codeView = code.findViewById(R.id.et_get_code);
        ((EditText) ((FrameLayout) codeView).getChildAt(1)).setText("123456");
        Intent main = nextStarted(code);
        StubServer.Received loginReq = server.getRequests("login").get(0);
        assertEquals(PHONE, loginReq.params.get("mobile"));
        assertEquals("123456", loginReq.params.get("auth_code"));
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Both login screens finish, so the back stack holds only the main screen.
        assertTrue(code.isFinishing());
        assertTrue(login.isFinishing());
        assertStoredDriver();
        // the main screen reads them back: its first requests carry the driver and the token
        DriverApp.mCurrentDriver = null;
        Robolectric.buildActivity(MainActivity.class, main).setup();
        // The home request is sent after MainActivity starts; waitFor polls until the stub server
        // has recorded it.
        waitFor(() -> !server.getRequests("driver/getDriverHomeInfo").isEmpty());
        StubServer.Received home = server.getRequests("driver/getDriverHomeInfo").get(0);
        assertEquals(PHONE, home.params.get("mobile"));
        // The token sent with the home request comes from storage, because the in-memory driver
        // was cleared above.
        assertEquals("tok-1", home.token);
    }

    @Test
    public void emptyOrMalformedPhoneIsRefused() throws Exception {
        Activity login = open();
        // With the field empty, the first tap gives the must-not-be-empty toast; a ten-digit
        // number starting with 2 then gives the wrong-number toast.
        click(login, R.id.s_login_btn);
        assertEquals(login.getString(R.string.phone_number_must_not_null), ShadowToast.getTextOfLatestToast());
        type(login, R.id.s_login_phone, "2380000111");
        click(login, R.id.s_login_btn);
        assertEquals(login.getString(R.string.phone_num_wrong), ShadowToast.getTextOfLatestToast());
        // Neither refused input reaches the server.
        assertTrue(server.getRequests("sendSjMsg").isEmpty());
    }

    @Test
    public void sendMsgFailureShowsServerMessage() throws Exception {
        // An ok:false reply with a message: the screen shows that message as a toast and starts
        // nothing.
        reply("sendSjMsg", "{\"ok\":false,\"message\":\"发送过于频繁\"}");
        Activity login = open();
        type(login, R.id.s_login_phone, PHONE);
        click(login, R.id.s_login_btn);
        // The toast comes only after the asynchronous reply, so the test waits for it rather than
        // asserting at once.
        waitFor(() -> "发送过于频繁".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void passwordLoginStoresDriverAndOpensMain() throws Exception {
        reply("login", "{\"ok\":true,\"message\":\"\",\"res\":" + DRIVER + "}");
        Activity login = open();
        // The switch puts the screen into password mode, which the password field typed into below
        // depends on.
        click(login, R.id.s_login_switch);
        type(login, R.id.s_login_phone, PHONE);
        type(login, R.id.s_login_pwd, "secret1");
        click(login, R.id.s_login_btn);
        Intent main = nextStarted(login);
        StubServer.Received req = server.getRequests("login").get(0);
        assertEquals(PHONE, req.params.get("mobile"));
        // The password is sent as MD5Util.MD5 of the typed text, not as typed.
        assertEquals(MD5Util.MD5("secret1"), req.params.get("password"));
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertStoredDriver();
    }

    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        reply("login", "{\"ok\":false,\"message\":\"密码错误\"}");
        Activity login = open();
        click(login, R.id.s_login_switch);
        type(login, R.id.s_login_phone, PHONE);
        type(login, R.id.s_login_pwd, "wrong1");
        click(login, R.id.s_login_btn);
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // A failed login stores no token: TokenUtil still returns an empty string.
        assertEquals("", TokenUtil.getToken(login));
    }

    @Test
    public void badTokenSendsBackToLogin() throws Exception {
        // Stores the driver the way a finished login leaves it, so MainActivity starts as logged
        // in.
        ShareProferenceUtil.setObject("DRIVER_INFO", new Gson().fromJson(DRIVER, DriverBean.class));
        // The code overdue marks an expired login; MainActivity must finish and send the driver
        // back to login.
        reply("driver/getDriverHomeInfo", "{\"ok\":false,\"code\":\"overdue\",\"message\":\"登录已过期\"}");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.isFinishing());
        // getNextStartedActivity takes intents off the application's queue one by one; the loop
        // skips any other activity until it reaches LoginContainerActivity, and a null ends it and
        // fails the assert below.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (next != null && !LoginContainerActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(next);
        Activity login = Robolectric.buildActivity(LoginContainerActivity.class, next).setup().get();
        // The phone field is present, so the intent opened the login page itself.
        assertNotNull(login.findViewById(R.id.s_login_phone));
        // showedToast searches every toast of the test, not only the latest, since other toasts
        // may follow the expiry message.
        assertTrue(ShadowToast.showedToast("登录已过期"));
    }

    @Test
    public void tokenErrorOnlyForItsCodesAndNoSecondLoginScreen() throws Exception {
        Activity login = open();
        // Only a known code counts as a token error. A plain failure, the unknown code busy and
        // non-JSON text all give false; replace gives true and shows the server's message as a
        // toast.
        assertFalse(DriverUtils.isErrToken("{\"ok\":false,\"message\":\"余额不足\"}"));
        assertFalse(DriverUtils.isErrToken("{\"ok\":false,\"code\":\"busy\",\"message\":\"稍后再试\"}"));
        assertFalse(DriverUtils.isErrToken("<html>"));
        assertTrue(DriverUtils.isErrToken("{\"ok\":false,\"code\":\"replace\",\"message\":\"已在别处登录\"}"));
        assertEquals("已在别处登录", ShadowToast.getTextOfLatestToast());
        // The login screen is already open, so no second one is started.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void backOnLoginWarnsOnceThenLeaves() throws Exception {
        Activity login = open();
        // The first back press only warns; a second press soon after finishes the screen.
        back(login);
        assertEquals(login.getString(R.string.s_press_again_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        back(login);
        assertTrue(login.isFinishing());
    }

    private void back(Activity activity) {
        // Sends both down and up, as a real key press does, so back handling that acts on either
        // edge still sees it.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /**
     * Checks three stores the login fills: the token in ARequest, the DRIVER_INFO object in
     * preferences, and the phone under config/phone.
     */
    private void assertStoredDriver() {
        assertEquals("tok-1", ARequest.getToken());
        DriverBean stored = ShareProferenceUtil.getObject("DRIVER_INFO", DriverBean.class);
        assertEquals(PHONE, stored.tel);
        assertEquals(7, stored.employee_id);
        assertEquals(PHONE, ShareProferenceUtil.getData(RuntimeEnvironment.getApplication(), "config", "phone", ""));
    }

    /** The login screen, as AdverActivity opens it. */
    private Activity open() {
        // The key extra picks the page LoginContainerActivity shows; FRAGMENT_LOGIN gives the
        // phone and login form.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginContainerActivity.class);
        intent.putExtra("key", LoginContainerActivity.FRAGMENT_LOGIN);
        return Robolectric.buildActivity(LoginContainerActivity.class, intent).setup().get();
    }

    private void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void click(Activity activity, int id) throws Exception {
        // DriverUtils.isFastClick drops a tap within 600 ms of the last one
        Field time = DriverUtils.class.getDeclaredField("time");
        time.setAccessible(true);
        // The field is static, hence the null target; zero puts the last tap far in the past, so
        // this tap is not dropped.
        time.setLong(null, 0L);
        View view = activity.findViewById(id);
        // Fails the test if the view or one of its parents is hidden, instead of clicking
        // something a driver couldn't reach.
        assertTrue(view.isShown());
        view.performClick();
    }

    /** The next activity the screen starts, once a reply has come back. */
    private Intent nextStarted(Activity activity) throws Exception {
        // A one-element array lets the lambda keep the intent it found; getNextStartedActivity
        // removes the intent it returns, so fetching it a second time would give the next one or
        // null.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}
