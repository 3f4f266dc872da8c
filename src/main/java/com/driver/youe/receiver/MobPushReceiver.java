/*
 * Parses each custom message once and fans it out. The "type" value decides whether anything is
 * spoken, which payload rides on the EventCenter event, and, for a new order, whether
 * DriverUtils.isCancelOrder is also called with the order id. Subscribers receive the payload by
 * event code, so a change here must keep the payload type each code carries.
 */
package com.driver.youe.receiver;

import android.content.Context;
import android.text.TextUtils;

import com.driver.youe.specialtrain.entity.SpecialTrainPayResult;
import com.driver.youe.utils.DriverUtils;
import com.driver.youe.utils.TTSUtil;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.TLog;
import com.google.gson.Gson;
import com.mob.pushsdk.MobPushCustomMessage;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * MobPush 透传消息。内容是 JSON：{"type": 事件码, "orderId": 订单号, "data": 附带内容}，"type" 就是首页、
 * 任务中心等订阅的 EventCenter 事件码，消息按它转成事件发出：
 * 1011 新订单（同时按订单号弹出确认接单页），1013/1042 乘客取消，1049/1050 平台取消，1020/1041 改派，
 * 1015/1036 状态变化，1022/1023/1033/1043/1053 订单刷新，1055 司机信息刷新；
 * 1012 改派电话、1021 账号异常提示以 "data" 文字为内容，1014/1037 付款结果以 "data" 为 SpecialTrainPayResult，
 * 1024 以订单号为内容。没有 "type" 的消息与不是 JSON 的内容是通知，直接播报。
 */
public class MobPushReceiver implements com.mob.pushsdk.MobPushReceiver {

    @Override
    public void onCustomMessageReceive(Context context, MobPushCustomMessage message) {
        String content = message.getContent();
        TLog.d("MobPush", "透传消息 " + message);
        // An empty message is ignored before parsing. A non-JSON one is read aloud as a notice.
        if (TextUtils.isEmpty(content)) return;
        JSONObject json;
        try {
            json = new JSONObject(content);
        } catch (JSONException e) {
            TTSUtil.getInstance().speech(content);
            return;
        }
        // optInt and optString do not throw. A missing "type" or "orderId" gives 0, and a missing
        // "data" gives an empty string, so a message without a type lands in case 0.
        int type = json.optInt("type");
        int orderId = json.optInt("orderId");
        String data = json.optString("data");
        switch (type) {
            case 0:
                // A notice without an event: its text is spoken.
                if (!TextUtils.isEmpty(data)) TTSUtil.getInstance().speech(data);
                break;
            case 1011:
                DriverUtils.isCancelOrder(context, orderId);
                EventBus.getDefault().post(new EventCenter<>(type));
                break;
            case 1012:
            case 1021:
                EventBus.getDefault().post(new EventCenter<>(type, data));
                break;
            case 1014:
            case 1037:
                // Gson reads "data" as JSON text. An empty string yields null, so the event
                // carries a null payload, while malformed text throws out of this method.
                EventBus.getDefault().post(new EventCenter<>(type, new Gson().fromJson(data, SpecialTrainPayResult.class)));
                break;
            case 1024:
                EventBus.getDefault().post(new EventCenter<>(type, orderId));
                break;
            // Every other code, listed or unknown, is posted with no payload.
            default:
                EventBus.getDefault().post(new EventCenter<>(type));
                break;
        }
    }
}
