/*
 * Robolectric tests for the driver's invite screens: the invite page with its counters and links,
 * the records screen's two tabbed lists, the QR-code dialog, the share buttons and the driver's
 * own code screen. Each test first sets the stub server's reply for the paths the screen calls. It
 * then opens the screen by its key intent and waits until the request has gone out and the views
 * are filled. After that it taps views and checks texts, request parameters, started intents,
 * dialogs and toasts. The `@Before` method stores a driver whose employee_id 7 comes back as
 * driverId, invite_id and driverid.
 */
package com.driver.youe;

import static com.driver.youe.MessageTest.FAIL;
import static com.driver.youe.MessageTest.key;
import static com.driver.youe.MessageTest.next;
import static com.driver.youe.MessageTest.ok;
import static com.driver.youe.MessageTest.open;
import static com.driver.youe.MessageTest.row;
import static com.driver.youe.MessageTest.shown;
import static com.driver.youe.MessageTest.tap;
import static com.driver.youe.MessageTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.driver.youe.bean.DriverBean;
import com.driver.youe.stub.StubServer;
import com.driver.youe.ui.activity.BaseWebActivity;
import com.driver.youe.ui.activity.LoginContainerActivity;
import com.driver.youe.ui.activity.QCodeViewActivity;
import com.driver.youe.utils.DriverUtils;
import com.driver.youe.widgets.dialog.QRCodeDialog;
import com.github.cytetec.library.utils.TokenUtil;
import com.github.cytetec.library.widgets.dialog.BottomPhotoDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Jobs: invitations, their records, the QR codes and sharing.
 */
public class InviteTest extends AppTest {
    /**
     * Shared invite reply. Its id 3 becomes the rules link's actId and the records screen's id.
     * ruleUrl and inviteUrl are appended to the server's URL. data's ing, sucess and money fill
     * the three counters as 2, 5 and 12.5.
     */
    private static final String INVITE = ok("{\"id\":3,\"ruleUrl\":\"rule.html\",\"inviteUrl\":\"invite.html\","
            + "\"data\":{\"ing\":2,\"sucess\":5,\"money\":12.5}}");

    /**
     * Runs before every test, so each screen finds a logged-in driver and a token.
     */
    @Before
    public void login() {
        DriverBean d = new DriverBean();
        d.employee_id = 7;
        d.tel = "13800000000";
        d.driverType = 2;
        TokenUtil.setToken(RuntimeEnvironment.getApplication(), "tok");
        DriverUtils.saveCurrentDriver(d);
    }

    /** The invite page as MainActivity's banner opens it: key 94 and the activity's id as text. */
    private Activity screen;

    /**
     * Sets the reply and opens the page, keeping the activity in `screen` so tests can read the
     * intents it starts. It returns only after the driverInvite request has been sent and the
     * layout holding R.id.view exists. The counters may still be empty then, so callers wait for
     * them on their own.
     */
    private View invite(String reply) throws Exception {
        reply("driverInvite", reply);
        screen = open(key(94).putExtra("actId", "12"));
        View root = screen.getWindow().getDecorView();
        // Both conditions are needed: the request alone does not mean the content layout is
        // inflated, and the layout alone does not mean the request was sent.
        waitFor(() -> !server.getRequests("driverInvite").isEmpty() && root.findViewById(R.id.view) != null);
        return root;
    }

    /**
     * Reads the QR code an ImageView shows, for comparison with the expected link. The drawable
     * must be a BitmapDrawable, or the cast throws. Its pixels are copied into one int per pixel,
     * row by row with the width as stride; a 300×300 bitmap gives 90000 ints. These go through a
     * luminance source and HybridBinarizer into ZXing's QRCodeReader. The decode throws if no code
     * is found.
     */
    private static String decode(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    /**
     * Makes the shadow package manager report the com.tencent.mm package as installed, which the
     * share buttons check for before sharing.
     */
    private static void installWeChat() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void inviteShowsCountsAndOpensRulesAndRecords() throws Exception {
        View root = invite(INVITE);
        // The counters fill only after the reply is handled, so the test waits on the first one
        // before reading the rest.
        waitFor(() -> "2".equals(text(root, R.id.tvCount)));
        assertEquals("5", text(root, R.id.tvInvitedCount));
        assertEquals("12.5", text(root, R.id.tvActiveCount));
        StubServer.Received sent = server.getRequests("driverInvite").get(0);
        // driverId is the logged-in driver's 7, and actId is the intent's "12", not the reply's
        // id.
        assertEquals("7", sent.params.get("driverId"));
        assertEquals("12", sent.params.get("actId"));
        tap(root.findViewById(R.id.tv_rules));
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(BaseWebActivity.class.getName(), web.getComponent().getClassName());
        // The rules link is built from the server URL, the reply's ruleUrl and "?actId=" with the
        // reply's id 3.
        assertEquals(server.getUrl() + "rule.html?actId=3", web.getStringExtra("BUNDLE_KEY_URL"));
        tap(root.findViewById(R.id.ll_invite_info));
        // The records screen receives the reply's id 3 as its "id" extra.
        assertEquals("3", next(screen, 93).getStringExtra("id"));
    }

    @Test
    public void qrCodeAndShareCarryTheInviteLink() throws Exception {
        View root = invite(INVITE);
        waitFor(() -> "2".equals(text(root, R.id.tvCount)));
        tap(root.findViewById(R.id.share_code));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof QRCodeDialog && dialog.isShowing());
        // The dialog draws its code image after it is shown, so the test waits for a drawable
        // before decoding.
        waitFor(() -> ((ImageView) dialog.findViewById(R.id.img)).getDrawable() != null);
        // The link is built from the server URL, inviteUrl, customer_type=1 and invite_id=7, the
        // logged-in driver's id.
        assertEquals(server.getUrl() + "invite.html?customer_type=1&invite_id=7", decode(dialog.findViewById(R.id.img)));
        tap(dialog.findViewById(R.id.close));
        assertFalse(dialog.isShowing());
        installWeChat();
        tap(root.findViewById(R.id.share_pyq));
        // With both the app and the link present, this share raises neither of the two toasts the
        // failing test sees.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutTheLinkOrTheAppNothingIsShared() throws Exception {
        // A failed reply leaves the page without an invite link.
        View root = invite(FAIL);
        tap(root.findViewById(R.id.share_code));
        // Without a link, the code button opens no dialog at all.
        assertNull(ShadowDialog.getLatestDialog());
        tap(root.findViewById(R.id.share_wet));
        // The installed-app check runs before the link check: with no app, that toast comes first.
        assertEquals("您还未安装微信", ShadowToast.getTextOfLatestToast());
        installWeChat();
        tap(root.findViewById(R.id.share_wet));
        // Once the app is installed, the missing link is what stops the share.
        assertEquals("分享地址未获取成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void invitationTabsHostTheInvitePage() throws Exception {
        // The tab host's invite page calls the same path, so the shared reply serves it too.
        reply("driverInvite", INVITE);
        Activity screen = open(key(28));
        View root = screen.getWindow().getDecorView();
        TabLayout tabs = screen.findViewById(R.id.tab_layout);
        assertEquals("邀请乘客", tabs.getTabAt(0).getText().toString());
        waitFor(() -> "5".equals(text(root, R.id.tvInvitedCount)));
        // Opened without an actId extra, the request carries no actId key at all.
        assertFalse(server.getRequests("driverInvite").get(0).params.containsKey("actId"));
    }

    /** The records screen's two pages: the invited friends and the rewards. */
    @Test
    public void inviteRecordsListFriendsAndRewards() throws Exception {
        reply("activeInviteList", ok("[{\"name\":\"李四\",\"tel\":\"13900000000\",\"state\":\"已激活\",\"time\":\"05-01\"}]"));
        reply("activeInviteReward", ok("[{\"nums\":2,\"money\":\"20\",\"time\":\"05-02\"}]"));
        // Built through a controller, not `open`, so the test can recreate the activity later on.
        ActivityController<LoginContainerActivity> records = Robolectric.buildActivity(LoginContainerActivity.class,
                key(93).putExtra("id", "3")).setup();
        Activity screen = records.get();
        TabLayout tabs = screen.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("我的奖励", tabs.getTabAt(1).getText().toString());
        // Waits until both tab pages are inflated and the reward list has an adapter before
        // reading rows.
        waitFor(() -> screen.findViewById(R.id.xRecyclerview) != null && screen.findViewById(R.id.list) != null
                && ((RecyclerView) screen.findViewById(R.id.list)).getAdapter() != null);
        assertEquals("3", server.getRequests("activeInviteList").get(0).params.get("actId"));
        assertEquals("3", server.getRequests("activeInviteReward").get(0).params.get("actId"));
        View friend = row(screen.findViewById(R.id.xRecyclerview), 0);
        assertEquals("李四", text(friend, R.id.txt_award_num));
        assertEquals("已激活", text(friend, R.id.txt_award_money));
        // The friend row joins tel and time with two spaces.
        assertEquals("13900000000  05-01", text(friend, R.id.txt_award_time));
        View reward = row(screen.findViewById(R.id.list), 0);
        // nums 2 and money "20" are set into fixed texts on the reward row.
        assertEquals("成功邀请2人", text(reward, R.id.txt_award_num));
        assertEquals("+20元", text(reward, R.id.txt_award_money));

        // turned: the system makes both pages again before the screen puts new ones in, and every page asks for
        // the same activity's records
        server.clearRequests();
        records.recreate();
        waitFor(() -> server.getRequests("activeInviteList").size() == 2 && server.getRequests("activeInviteReward").size() == 2);
        // Both requests of each path must carry the activity id 3, not only the first.
        for (int i = 0; i < 2; i++) {
            assertEquals("3", server.getRequests("activeInviteList").get(i).params.get("actId"));
            assertEquals("3", server.getRequests("activeInviteReward").get(i).params.get("actId"));
        }
    }

    @Test
    public void noFriendsAndFailedRewardsShowNoData() throws Exception {
        // An empty friends list and a failed rewards call both end in the no-data state checked
        // below.
        reply("activeInviteList", ok("[]"));
        reply("activeInviteReward", FAIL);
        Activity screen = open(key(93).putExtra("id", "3"));
        View root = screen.getWindow().getDecorView();
        // Waits for the no-data text and for the reward list to be hidden, since both replies
        // arrive after layout.
        waitFor(() -> "暂无数据".equals(text(root, R.id.txt_err)) && root.findViewById(R.id.list) != null
                && !shown(root, R.id.list));
        assertFalse(shown(root, R.id.btn_reload));
        // The library's empty-state view shows the page's own message instead of a generic one.
        assertEquals("您目前还没有邀请呢", text(root, com.github.cytetec.library.R.id.lib_vary_message));
        assertTrue(shown(root, R.id.ll_no_data));
    }

    /**
     * Needs no server reply: the code is made from the logged-in driver and shown directly.
     */
    @Test
    public void codeScreenShowsTheDriversCodeAndOffersToSaveIt() throws Exception {
        Activity screen = Robolectric.buildActivity(QCodeViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QCodeViewActivity.class)).setup().get();
        ImageView code = screen.findViewById(R.id.q_code_view);
        // Only the prefix is compared, because the timestamp changes on every run.
        assertTrue(decode(code).startsWith("type=driver&function=dispatching&driverid=7&timestamp="));
        long now = SystemClock.uptimeMillis();
        // A lone ACTION_DOWN with no ACTION_UP; idling the main looper for one second then passes
        // the long-press timeout, which opens the bottom sheet.
        code.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ShadowDialog.getLatestDialog() instanceof BottomPhotoDialog);
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存图片");
        // the album is asked to take the picture (Robolectric's album keeps no file)
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(screen.getContentResolver()).getInsertStatements().get(0).getUri());
    }
}
