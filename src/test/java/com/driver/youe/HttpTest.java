/*
 * Checks the http layer beneath the pages. The three reply parsers, on MainBiz, LoginBiz and
 * ARequest, are given identical replies and must fire the same callback method with the same
 * result. Requests sent through MainBiz and LoginBiz are checked on the server for method,
 * parameters, token and body. Heard records which callback fired, with its request code, and tests
 * wait on its kind. The last test stops the server so that unreachable requests reach onError.
 */
package com.driver.youe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.driver.youe.bean.DriverBean;
import com.driver.youe.bean.MessageListBean;
import com.driver.youe.bean.WithdrawInfoBean;
import com.driver.youe.biz.LoginBiz;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.stub.StubServer;
import com.github.cytetec.library.utils.TokenUtil;
import com.http_okhttp.ARequest;
import com.http_okhttp.ARequestCallback;
import com.http_okhttp.bean.BaseBean;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The http layer: replies read the way the biz classes and ARequest read them, and requests sent
 * through MainBiz and LoginBiz to the server stand-in.
 */
public class HttpTest extends AppTest {

    /** What one callback heard: "ok", "fail" or "error", with the request code and the result. */
    static class Heard implements ARequestCallback<Object> {
        /**
         * volatile and written after result in every callback, so a test thread that sees kind set
         * in waitFor also sees the matching result.
         */
        volatile String kind;
        Object result;

        @Override
        public void onSuccess(int what, Object result) {
            this.result = result;
            kind = "ok:" + what;
        }

        @Override
        public void onFail(int what, String msg) {
            result = msg;
            kind = "fail:" + what;
        }

        @Override
        public void onError(int what, String error) {
            result = error;
            kind = "error:" + what;
        }
    }

    /**
     * Shaped like the static parse methods so references to all three can be looped over.
     */
    interface Parser {
        void parse(ARequestCallback callback, String reply, Class<?> cls, int what);
    }

    @Before
    public void reset() {
        ARequest.ISDUBUG = true;
        DriverApp.mCurrentDriver = null;
    }

    /**
     * Wraps res in a successful envelope: ok true, empty message.
     */
    private static String ok(String res) {
        return "{\"ok\":true,\"message\":\"\",\"res\":" + res + "}";
    }

    /**
     * Runs one parser with request code 9, asserts which callback fired (for example "ok:9"), and
     * returns what it received: the bean, the message or the error.
     */
    private static Object parse(Parser parser, String reply, Class<?> cls, String kind) {
        Heard heard = new Heard();
        parser.parse(heard, reply, cls, 9);
        // The message names the reply and class, so a failure inside the loop shows which case
        // broke.
        assertEquals(reply + " as " + cls.getSimpleName(), kind + ":9", heard.kind);
        return heard.result;
    }

    @Test
    public void repliesReadAlikeOnEveryPath() throws Exception {
        // Each parser must read every reply below the same way.
        Parser[] parsers = {MainBiz::ParseDataByGson, LoginBiz::ParseDataByGson, ARequest::ParseData};
        for (Parser p : parsers) {
            DriverBean driver = (DriverBean) parse(p, ok("{\"employee_id\":7,\"token\":\"t\"}"), DriverBean.class, "ok");
            assertEquals(7, driver.employee_id);
            assertEquals("t", driver.token);
            MessageListBean list = (MessageListBean) parse(p, ok("[{\"id\":3,\"title\":\"a\"},{\"id\":4}]"), MessageListBean.class, "ok");
            assertEquals(2, list.res.size());
            assertEquals("a", list.res.get(0).title);
            // The same "sent" reply gives a BaseBean holding it in res when BaseBean is asked for,
            // and the bare string when String is asked for.
            BaseBean base = (BaseBean) parse(p, ok("\"sent\""), BaseBean.class, "ok");
            assertTrue(base.ok);
            assertEquals("sent", base.res);
            assertEquals("sent", parse(p, ok("\"sent\""), String.class, "ok"));
            // ok=false reaches onFail with the message as the result.
            assertEquals("号码错误", parse(p, "{\"ok\":false,\"message\":\"号码错误\"}", BaseBean.class, "fail"));
            // Non-JSON and JSON lacking ok both end in onError.
            parse(p, "<html>502 Bad Gateway</html>", BaseBean.class, "error");
            parse(p, "{\"message\":\"no ok\"}", BaseBean.class, "error");
        }
        // Integer only on ARequest's path: the biz parsers instantiate the class, which Integer can't be (no caller asks for it there)
        assertEquals(3, parse(ARequest::ParseData, ok("3"), Integer.class, "ok"));
        // a token error keeps the whole reply, so DriverUtils.isErrToken and BaseMainActivity.onFail read its code
        String failed = (String) parse(ARequest::ParseData, "{\"ok\":false,\"code\":\"overdue\",\"message\":\"m\"}", BaseBean.class, "fail");
        assertEquals("overdue", new JSONObject(failed).getString("code"));
    }

    @Test
    public void bizRequestsCarryTheirParametersAndTokenAndBringBackBeans() throws Exception {
        // Every recorded request below must carry this token.
        TokenUtil.setToken(RuntimeEnvironment.getApplication(), "tok-9");
        reply("getWithdrawInfo", ok("{\"money\":\"12.50\",\"status\":2}"));
        reply("driverNews", ok("[{\"id\":3,\"title\":\"a\"}]"));
        reply("sendSjMsg", ok("\"sent\""));
        reply("securityPassSet", ok("\"set\""));
        reply("saveSeatOrder", ok("\"saved\""));
        // One callback per request, each given its own code 1 to 5, so each kind shows which code
        // came back to it.
        Heard byGson = new Heard(), byJun = new Heard(), byPost = new Heard(), byGet = new Heard(), byJson = new Heard();
        MainBiz.getWithdrawInfo(byGson, WithdrawInfoBean.class, 1, "5");
        MainBiz.driverNews(byJun, MessageListBean.class, 2, "7", "", 0);
        LoginBiz.sendMsg(byPost, BaseBean.class, 3, "13800001111", "driver", "sig", "100");
        MainBiz.securityPassSet(byGet, String.class, 4, "7", "13800001111", "8888", "md5pwd");
        MainBiz.saveSpellSeatOrder(byJson, String.class, 5, new JSONObject().put("orderId", "o1"));
        waitFor(() -> byGson.kind != null && byJun.kind != null && byPost.kind != null && byGet.kind != null && byJson.kind != null);

        assertEquals("ok:1", byGson.kind);
        assertEquals("12.50", ((WithdrawInfoBean) byGson.result).money);
        // The withdraw request sends its argument "5" as id.
        assertEquals("5", only("getWithdrawInfo").params.get("id"));

        assertEquals("ok:2", byJun.kind);
        assertEquals(3, ((MessageListBean) byJun.result).res.get(0).id);
        StubServer.Received news = only("driverNews");
        assertEquals("POST", news.method);
        assertEquals("7", news.params.get("driverId"));
        assertEquals("0", news.params.get("state"));
        // driverNews(..., "7", "", 0) sends driverId 7 and state 0; the empty argument is left out
        // rather than sent as an empty type.
        assertFalse(news.params.containsKey("type"));
        assertEquals("tok-9", news.token);

        assertEquals("ok:3", byPost.kind);
        assertEquals("sent", ((BaseBean) byPost.result).res);
        StubServer.Received msg = only("sendSjMsg");
        assertEquals("POST", msg.method);
        assertEquals("13800001111", msg.params.get("mobile"));
        assertEquals("sig", msg.params.get("sign"));
        assertEquals("100", msg.params.get("time"));
        assertEquals("tok-9", msg.token);

        assertEquals("ok:4", byGet.kind);
        assertEquals("set", byGet.result);
        StubServer.Received set = only("securityPassSet");
        // securityPassSet goes out as GET, with the code as yzm and the already-hashed password as
        // securityPass.
        assertEquals("GET", set.method);
        assertEquals("8888", set.params.get("yzm"));
        assertEquals("md5pwd", set.params.get("securityPass"));
        assertEquals("tok-9", set.token);

        assertEquals("ok:5", byJson.kind);
        // saveSpellSeatOrder sends the JSONObject as the request body, not as parameters.
        assertEquals("o1", new JSONObject(only("saveSeatOrder").body).getString("orderId"));
    }

    @Test
    public void failedAndUnreachableRequestsReachTheCallback() throws Exception {
        // (an ok=false reply on ARequest's path, through the login screen, is in LoginTest)
        reply("driverNews", "{\"ok\":false,\"message\":\"没有消息\"}");
        // Both ok=false replies must reach onFail with their messages, whichever request path made
        // them.
        reply("getWithdrawInfo", "{\"ok\":false,\"message\":\"没有记录\"}");
        Heard jun = new Heard(), byGson = new Heard();
        MainBiz.driverNews(jun, MessageListBean.class, 1, "7", "", 0);
        MainBiz.getWithdrawInfo(byGson, WithdrawInfoBean.class, 2, "5");
        waitFor(() -> jun.kind != null && byGson.kind != null);
        assertEquals("fail:1", jun.kind);
        assertEquals("没有消息", jun.result);
        assertEquals("fail:2", byGson.kind);
        assertEquals("没有记录", byGson.result);

        // With the server stopped, neither request can connect, and both reach onError carrying
        // their codes.
        server.stop();
        Heard volley = new Heard(), ok = new Heard();
        MainBiz.getWithdrawInfo(volley, WithdrawInfoBean.class, 3, "5");
        LoginBiz.sendMsg(ok, BaseBean.class, 4, "13800001111", "driver", "sig", "100");
        waitFor(() -> volley.kind != null && ok.kind != null);
        assertEquals("error:3", volley.kind);
        assertEquals("error:4", ok.kind);
    }

    /**
     * Fails unless exactly one request went to path, naming the path in the message, then returns
     * that request.
     */
    private StubServer.Received only(String path) {
        assertEquals(path, 1, server.getRequests(path).size());
        StubServer.Received received = server.getRequests(path).get(0);
        assertNotNull(received);
        return received;
    }
}
