/*
 * Drives the account screens through LoginContainerActivity, which picks its screen from the int
 * "key" extra, and checks what each screen starts next and what it sent to the stub server. Each
 * test queues canned JSON answers with reply before the tap that sends the request, opens a
 * screen, types and clicks, then opens the started intent as the next screen. The base class's
 * @Before runs first and clears the current driver; resetStatics here then logs in a driver whose
 * phone and employee id 7 the later request checks expect.
 */
package com.driver.youe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.driver.youe.bean.DriverBean;
import com.driver.youe.bean.ThirdBindInfoBean;
import com.driver.youe.stub.StubServer;
import com.driver.youe.ui.activity.LoginContainerActivity;
import com.driver.youe.ui.activity.MainActivity;
import com.driver.youe.ui.activity.SecurityCenterActivity;
import com.driver.youe.utils.DriverUtils;
import com.driver.youe.widgets.SecurityCodeView;
import com.github.cytetec.library.utils.MD5Util;
import com.github.cytetec.library.utils.TokenUtil;
import com.google.gson.Gson;
import com.http_okhttp.ARequest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/**
 * Jobs: register, passwords, phone number, account and security, unbinding,
 * security centre.
 */
public class AccountTest extends AppTest {
    private static final String PHONE = "13800001111";
    /**
     * A plain success answer shared by every endpoint whose result text the screens do not show.
     */
    private static final String OK = "{\"ok\":true,\"message\":\"\",\"res\":\"ok\"}";

    @Before
    public void resetStatics() throws Exception {
        // Built through Gson, as a server answer would be, so the bean's fields are filled the
        // same way the app fills them.
        DriverApp.mCurrentDriver = new Gson().fromJson("{\"tel\":\"" + PHONE
                + "\",\"employee_id\":7,\"driverType\":1,\"name\":\"张三\"}", DriverBean.class);
        MainActivity.mInstance = null;
    }

    @Test
    public void registerSendsCodeToTypedPhone() throws Exception {
        reply("sendSjMsg", OK);
        // Key 0 opens the login screen, whose register link starts a fresh container keyed to the
        // register page.
        Activity login = open(intent(0));
        click(login, R.id.s_login_register);
        Intent reg = shadowOf(login).getNextStartedActivity();
        assertEquals(LoginContainerActivity.FRAGMENT_REGISTER, reg.getIntExtra("key", -1));
        Activity register = open(reg);
        type(register, R.id.s_register_phone, PHONE);
        click(register, R.id.s_register_btn);
        // nextStarted waits until no request is in flight, so by now the sendSjMsg request is
        // recorded at index 0.
        Intent code = nextStarted(register);
        assertEquals(PHONE, server.getRequests("sendSjMsg").get(0).params.get("mobile"));
        assertEquals(LoginContainerActivity.FRAGMENT_IDENTYFY, code.getIntExtra("key", -1));
        assertEquals(PHONE, code.getStringExtra("userTel"));
    }

    @Test
    public void codeLoginWithoutPasswordSetsOneThenOpensMain() throws Exception {
        reply("login", "{\"ok\":true,\"message\":\"\",\"res\":{\"tel\":\"" + PHONE + "\",\"employee_id\":7,\"token\":\"t\"}}");
        reply("updateDriverInfo", OK);
        Intent in = intent(LoginContainerActivity.FRAGMENT_IDENTYFY).putExtra("userTel", PHONE);
        Activity code = open(in);
        // Child 1 of this FrameLayout is the code's EditText; six digits there send the login with
        // no button tap, as the started intent below shows.
        SecurityCodeView codeView = code.findViewById(R.id.et_get_code);
        ((EditText) ((FrameLayout) codeView).getChildAt(1)).setText("123456");
        Intent set = nextStarted(code);
        assertEquals(LoginContainerActivity.FRAGMENT_SET_PASSWORD, set.getIntExtra("key", -1));

        Activity pwd = open(set);
        type(pwd, R.id.s_set_pwd, "abc123");
        type(pwd, R.id.s_set_pwd_again, "abc124");
        click(pwd, R.id.s_set_pwd_btn);
        assertEquals(pwd.getString(R.string.s_pwd_differ), ShadowToast.getTextOfLatestToast());
        // Only the first field changes, so "abc" still differs from "abc124" yet the toast is
        // s_pwd_short: the length check comes before the match check.
        type(pwd, R.id.s_set_pwd, "abc");
        click(pwd, R.id.s_set_pwd_btn);
        assertEquals(pwd.getString(R.string.s_pwd_short), ShadowToast.getTextOfLatestToast());
        type(pwd, R.id.s_set_pwd, "abc124");
        click(pwd, R.id.s_set_pwd_btn);
        Intent main = nextStarted(pwd);
        StubServer.Received req = server.getRequests("updateDriverInfo").get(0);
        // The server gets the MD5 hash of the password, never the typed text.
        assertEquals(MD5Util.MD5("abc124"), req.params.get("password"));
        assertEquals(PHONE, req.params.get("tel"));
        assertEquals(pwd.getString(R.string.s_pwd_saved), ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void accountAndSecurityFromSettingsOpensItsScreens() throws Exception {
        Activity setting = open(intent(LoginContainerActivity.FRAGMENT_MINE_SETTING).putExtra("status", 2));
        click(setting, R.id.account_and_security);
        // Started for a result, so the settings screen later gets the security screen's answer
        // through receiveResult.
        ShadowActivity.IntentForResult account = shadowOf(setting).getNextStartedActivityForResult();
        assertEquals(LoginContainerActivity.FRAGMENT_SECURITY, account.intent.getIntExtra("key", -1));
        Activity security = open(account.intent);
        // The phone 13800001111 is shown with its first three and last four digits kept and the
        // middle four masked.
        assertEquals("138****1111", ((TextView) security.findViewById(R.id.txt_tel)).getText().toString());
        click(security, R.id.txt_set_login_pwd);
        Intent loginPwd = shadowOf(security).getNextStartedActivity();
        assertEquals(56, loginPwd.getIntExtra("key", -1));
        assertEquals(1, loginPwd.getIntExtra("action", -1));
        assertEquals(PHONE, loginPwd.getStringExtra("userTel"));
        click(security, R.id.txt_set_pay_pwd);
        assertEquals(65, shadowOf(security).getNextStartedActivity().getIntExtra("key", -1));
        click(security, R.id.ll_update_tel);
        assertEquals(67, shadowOf(security).getNextStartedActivityForResult().intent.getIntExtra("key", -1));

        // A token is set first so the logout below can be seen to clear it.
        TokenUtil.setToken(setting, "tok-1");
        click(security, R.id.txtLoginOut);
        // The logout asks for confirmation in the library's dialog; only its confirm button
        // finishes the screen.
        ShadowDialog.getLatestDialog().findViewById(com.github.cytetec.library.R.id.lib_dialog_confirm).performClick();
        assertTrue(security.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(security).getResultCode());
        // Handing RESULT_OK back to the settings screen makes it finish in turn, with result code
        // 112.
        shadowOf(setting).receiveResult(account.intent, Activity.RESULT_OK, null);
        assertTrue(setting.isFinishing());
        assertEquals(112, shadowOf(setting).getResultCode());
        assertEquals("", ARequest.getToken());
    }

    @Test
    public void updateTelSendsNewNumberAndCode() throws Exception {
        reply("sendMsg", OK);
        reply("updateTel", OK);
        Activity tel = open(intent(LoginContainerActivity.FRAGMENT_UPDATE_TEL));
        click(tel, R.id.s_update_tel_get_code);
        // With the new number empty the tap only toasts; sendMsg is checked at index 0 below, so
        // this tap sent no request.
        assertEquals(tel.getString(R.string.phone_number_must_not_null), ShadowToast.getTextOfLatestToast());
        type(tel, R.id.s_update_tel_new, "13900002222");
        click(tel, R.id.s_update_tel_get_code);
        TextView getCode = tel.findViewById(R.id.s_update_tel_get_code);
        // The get-code button turns disabled once the code was sent; waitFor checks only after the
        // request was answered.
        waitFor(() -> !getCode.isEnabled());
        assertEquals("13900002222", server.getRequests("sendMsg").get(0).params.get("mobile"));
        type(tel, R.id.s_update_tel_code, "4321");
        click(tel, R.id.s_update_tel_btn);
        waitFor(tel::isFinishing);
        StubServer.Received req = server.getRequests("updateTel").get(0);
        // The driver id comes from the employee_id 7 set in resetStatics, sent as text.
        assertEquals("7", req.params.get("driverId"));
        assertEquals(PHONE, req.params.get("oldTel"));
        assertEquals("13900002222", req.params.get("newTel"));
        assertEquals("4321", req.params.get("yzm"));
        assertEquals(tel.getString(R.string.s_update_tel_ok), ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(tel).getResultCode());
    }

    @Test
    public void payPasswordIsSetWithCodeAndSixDigits() throws Exception {
        // The res text of this answer is what the screen toasts, which the wait below looks for.
        reply("sendMsg", "{\"ok\":true,\"message\":\"\",\"res\":\"验证码已发送\"}");
        reply("securityPassSet", OK);
        Activity first = open(intent(LoginContainerActivity.FRAGMENT_SET_PAY_PWD));
        // The name comes from the current driver set before the test.
        assertEquals("张三", ((TextView) first.findViewById(R.id.txt_pay_name)).getText().toString());
        click(first, R.id.pay_txt_get_msg);
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(PHONE, server.getRequests("sendMsg").get(0).params.get("mobile"));
        type(first, R.id.pay_edit_msg, "5678");
        click(first, R.id.btn_set_pay);
        ShadowActivity.IntentForResult next = shadowOf(first).getNextStartedActivityForResult();
        // The second page is started for a result, so the first page can finish when it reports
        // success.
        assertEquals(66, next.intent.getIntExtra("key", -1));

        Activity second = open(next.intent);
        // The pay-password fields wrap their EditText the same way as the code view, read through
        // codeOf.
        codeOf(second, R.id.edit_pay).setText("123456");
        codeOf(second, R.id.edit_pay_again).setText("123457");
        click(second, R.id.btn_set_pay_pwd);
        assertEquals("密码输入不一致", ShadowToast.getTextOfLatestToast());
        codeOf(second, R.id.edit_pay_again).setText("123456");
        click(second, R.id.btn_set_pay_pwd);
        waitFor(second::isFinishing);
        StubServer.Received req = server.getRequests("securityPassSet").get(0);
        assertEquals("5678", req.params.get("yzm"));
        assertEquals(PHONE, req.params.get("tel"));
        assertEquals(MD5Util.MD5("123456"), req.params.get("securityPass"));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(second).getResultCode());
        // The first page finishes only after the second one hands back RESULT_OK.
        shadowOf(first).receiveResult(next.intent, Activity.RESULT_OK, null);
        assertTrue(first.isFinishing());
    }

    @Test
    public void unbindWeChatAccount() throws Exception {
        reply("thirdBinding", OK);
        ThirdBindInfoBean bind = new Gson().fromJson("{\"id\":3,\"nickName\":\"老王\"}", ThirdBindInfoBean.class);
        Activity unbind = open(intent(LoginContainerActivity.FRAGMENT_UNBIND)
                .putExtra("thirdBindInfoBean", bind).putExtra("type", 0));
        assertEquals("老王", ((TextView) unbind.findViewById(R.id.tvNickname)).getText().toString());
        assertEquals("解绑", ((TextView) unbind.findViewById(R.id.btn_withdraw_deposit)).getText().toString());
        click(unbind, R.id.btn_withdraw_deposit);
        waitFor(() -> "解绑成功".equals(ShadowToast.getTextOfLatestToast()));
        StubServer.Received req = server.getRequests("thirdBinding").get(0);
        assertEquals("7", req.params.get("driverId"));
        assertEquals("1", req.params.get("type"));
        // After the unbind succeeds the button is disabled, so it cannot be tapped twice.
        assertFalse(unbind.findViewById(R.id.btn_withdraw_deposit).isEnabled());
    }

    @Test
    public void securityCentreCallPoliceOpensKey88() throws Exception {
        // The security centre is its own activity, built directly rather than through the
        // container.
        Activity centre = Robolectric.buildActivity(SecurityCenterActivity.class).setup().get();
        click(centre, R.id.btn_110);
        Intent police = shadowOf(centre).getNextStartedActivity();
        assertEquals(LoginContainerActivity.FRAGMENT_CALL_POLICE, police.getIntExtra("key", -1));
        Activity screen = open(police);
        assertEquals("一键报警", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void securityCentreHearsTheRecordingPermissionsAnswer() throws Exception {
        Activity centre = Robolectric.buildActivity(SecurityCenterActivity.class).setup().get();
        tapText(centre.getWindow().getDecorView(), "行程录音");
        // Agreeing in the explanation dialog makes the centre request the recording permission.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意");
        ShadowActivity.PermissionsRequest asked = shadowOf(centre).getLastRequestedPermission();
        // The denial is fed straight into the activity with the request code and permissions the
        // shadow recorded, as the system would answer.
        centre.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("录音权限未开启", ShadowToast.getTextOfLatestToast());
    }

    private EditText codeOf(Activity activity, int id) {
        // Assumes the view with this id is a FrameLayout holding its EditText at index 1.
        return (EditText) ((FrameLayout) activity.findViewById(id)).getChildAt(1);
    }

    private Intent intent(int key) {
        // Every account screen is the same container activity; only the key extra chooses the
        // page.
        return new Intent(RuntimeEnvironment.getApplication(), LoginContainerActivity.class).putExtra("key", key);
    }

    private Activity open(Intent intent) {
        // setup takes the activity through create, start and resume, so its views are laid out and
        // clickable.
        return Robolectric.buildActivity(LoginContainerActivity.class, intent).setup().get();
    }

    private void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void click(Activity activity, int id) throws Exception {
        // DriverUtils.isFastClick drops a tap within 600 ms of the last one
        Field time = DriverUtils.class.getDeclaredField("time");
        // The field is private, so reflection must open it before the static can be set.
        time.setAccessible(true);
        // Zeroing the last tap time lets taps in a test follow each other with no wait.
        time.setLong(null, 0L);
        View view = activity.findViewById(id);
        // Fails the test at once when the view is hidden, instead of clicking something a user
        // could not reach.
        assertTrue(view.isShown());
        view.performClick();
        // Runs what the click posted to the main looper, so started intents and toasts are there
        // when the test looks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private Intent nextStarted(Activity activity) throws Exception {
        // A one-slot array, because the lambda may only read effectively final locals but must
        // hand the found intent back.
        Intent[] next = new Intent[1];
        // Polls until the activity has started something; waitFor returns only when no request is
        // in flight and then raises an error after ten seconds.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}
