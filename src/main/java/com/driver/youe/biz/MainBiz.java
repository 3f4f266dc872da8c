/*
 * Builds and sends the driver app's server calls as static methods. Each public method packs its
 * arguments into a string map under the server's own field names, picks an endpoint getter from
 * Constant, and hands the request to one of three transports. Most are queued through the
 * inherited add(...) with a Volley request from createRequest, createRequestPost,
 * createRequestPostFromJson or createRequestByGson, the last defined here. Eight build an
 * ARequestObject with createRequest_Ok and send it through ARequest, and two call OkHttpUtils
 * directly with a token header. Replies to createRequestByGson requests pass a token check and
 * then ParseDataByGson, which turns each body into one callback on the caller's ARequestCallback,
 * tagged with the caller's requestCode so a screen issuing several requests can tell them apart.
 * Several builders read static DriverApp state at call time, so that state must be filled before
 * they run.
 */
package com.driver.youe.biz;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.JunApp;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.driver.youe.Constant;
import com.driver.youe.DriverApp;
import com.driver.youe.bean.DriverBean;
import com.driver.youe.bean.TrumpetBean;
import com.driver.youe.specialtrain.util.RequestUtils;
import com.driver.youe.specialtrain.util.SpecialTrainParseData;
import com.driver.youe.utils.DriverUtils;
import com.github.cytetec.library.utils.CommonUtils;
import com.github.cytetec.library.utils.TokenUtil;
import com.google.gson.Gson;
import com.http_okhttp.ARequest;
import com.http_okhttp.ARequestCallback;
import com.http_okhttp.ARequestObject;
import com.http_okhttp.bean.BaseBean;
import com.http_okhttp.bean.BaseListBean;
import com.http_okhttp.bean.JunBean;
import com.http_volley.JunRequest;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Holds no state of its own and every method is static. createParams, add, createRequest,
 * createRequestPost, createRequestPostFromJson and createRequest_Ok are inherited from JunRequest
 * and are used here without being redefined.
 */
public class MainBiz extends JunRequest {
    /**
     * Puts driver_id under the key mobile and state under listenType, then sends through ARequest
     * with a path string written inline rather than taken from a Constant getter. The listener and
     * requestCode travel inside the ARequestObject that createRequest_Ok builds.
     */
    public static void updateListenSet(ARequestCallback loadedListener, Class<?> clazz, int requestCode,
                                       String driver_id, String state) {
        Map<String, String> PArams = createParams();
        PArams.put("mobile", driver_id);
        PArams.put("listenType", state);
        ARequestObject request_Ok = createRequest_Ok(loadedListener, requestCode, clazz, "driver/updateListenSet");
        request_Ok.setParams(PArams);
        ARequest.request(request_Ok);
    }

    //切换班路 1-上班时才传线路id
    public static void updateOnOffListenSet(ARequestCallback loadedListener, Class<?> clazz, int requestCode,
                                            String mobile, String onOffListen, String routeId, String driverType, String driverId) {
        Map<String, String> PArams = createParams();
        PArams.put("mobile", mobile);
        PArams.put("onOffListen", onOffListen);
        // TextUtils.equals tolerates null, so a null onOffListen or any value other than "1" (for
        // example "0") adds no id key at all. mobile, onOffListen, driverType and driverId are put
        // in every case.
        if (!TextUtils.isEmpty(onOffListen) && TextUtils.equals("1", onOffListen)) {
            PArams.put("id", routeId);
        }
        PArams.put("driverType", driverType);
        PArams.put("driverId", driverId);
        // Uses the Constant.UPDATELISTENSET() endpoint, whereas updateListenSet above sends to an
        // inline path. Both go out through ARequest.request, not through the Volley queue.
        ARequestObject request_Ok = createRequest_Ok(loadedListener, requestCode, clazz, Constant.UPDATELISTENSET());
        request_Ok.setParams(PArams);
        ARequest.request(request_Ok);
    }

    /**
     * Puts the second String argument, routeId, under the key driverType and phone under mobile.
     * Callers must pass values in that position order, because the key, not the parameter name, is
     * what the server receives.
     */
    public static void getDriverHomeInfo(ARequestCallback loadedListener, Class<?> clazz, int requestCode,
                                         String routeId, String phone) {
        Map<String, String> PArams = createParams();
        PArams.put("mobile", phone);
        PArams.put("driverType", routeId);
        ARequestObject request_Ok = createRequest_Ok(loadedListener, requestCode, clazz, Constant.GETDRIVERHOMEINFO());
        request_Ok.setParams(PArams);
        ARequest.request(request_Ok);
    }

    /**
     * Asks for one page of orders. pageNum and pageSize are passed through as text, and
     * order_status is skipped when null or empty. For example, order_status "" yields a map with
     * only driver_id, pageSize and pageNum added to the createParams base.
     */
    public static void getDriverOrder(ARequestCallback loadedListener, Class<?> clazz, int requestCode,
                                      String driverId, String order_status, String pageNum, String pageSize) {
        Map<String, String> PArams = createParams();
        PArams.put("driver_id", driverId);
        if (!TextUtils.isEmpty(order_status)) {
            PArams.put("order_status", String.valueOf(order_status));
        }
        PArams.put("pageSize", pageSize);
        PArams.put("pageNum", pageNum);
        // add receives the built request together with the same listener and requestCode that the
        // request itself was built with. Every queued call in this class repeats that pairing, so
        // changing one argument without the other breaks the match.
        add(createRequestPost(Constant.GETDRIVERROUTE(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /**
     * 获取接单行程
     *
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param order_id
     */
    public static void getAllTrips(ARequestCallback loadedListener, Class<?> clazz, int requestCode,
                                   String order_id) {
        // Adds only order_id to the createParams map and sends it through createRequestPost to
        // Constant.GETDRIVERORDER(). The reply is handled by whatever listener createRequestPost
        // wires up, not by ParseDataByGson here.
        Map<String, String> PArams = createParams();
        PArams.put("order_id", order_id);
        add(createRequestPost(Constant.GETDRIVERORDER(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /**
     * 意见反馈
     *
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param employee_id
     * @param content
     */

    public static void addAppFeedback(ARequestCallback loadedListener, Class<?> clazz, int requestCode,
                                      String employee_id, String content) {
        // Keeps the HashMap type that createParams returns. The feedback text travels under the
        // key comment, and type is fixed at "1" for every call.
        HashMap<String, String> PArams = createParams();
        PArams.put("employee_id", employee_id);
        PArams.put("comment", content);
        PArams.put("type", "1");
        add(createRequestPost(Constant.ADDAPPFEEDBACK(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }
    /**
     * Sends type "1" and map_type as module_type through createRequestPost to
     * Constant.GETLISTINDETAIL(). The four-argument overload further down sends the same two keys
     * through createRequestByGson to a different constant, GET_LISTINDETAIL().
     */
    public static void getListInDetail(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String phone, String map_type) {
        Map<String, String> PArams = createParams();
        PArams.put("type", "1");
        PArams.put("module_type", map_type);
        add(createRequestPost(Constant.GETLISTINDETAIL(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /**
     * Posts name, relation and the phone as tel to LOGINOUT(). No emptiness check is made at this
     * level, so all three keys are always put, even with null values.
     */
    public static void loginOut(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String name, String relation, String phone) {
        HashMap<String, String> PArams = createParams();
        PArams.put("name", name);
        PArams.put("relation", relation);
        PArams.put("tel", phone);
        add(createRequestPost(Constant.LOGINOUT(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);

    }

    /**
     * The argument named toString is the value sent under imei. userType is fixed at "1", and
     * phone is sent as tel.
     */
    public static void cacleIMei(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String phone, String toString) {
        HashMap<String, String> PArams = createParams();
        PArams.put("imei", toString);
        PArams.put("userType", "1");
        PArams.put("tel", phone);
        add(createRequestPost(Constant.CACLEIMET(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /**
     * The only builder here that calls createRequest without a parameter map. No createParams
     * entries or other fields are added at this level.
     */
    public static void getAllColors(ARequestCallback loadedListener, Class<?> clazz, int requestCode) {
        add(createRequest(Constant.GET_ALL_COLOR(), loadedListener, clazz, requestCode), loadedListener, requestCode);
    }

    /**
     * driver_id is sent under employee_id and data under type. Both are always put, whatever their
     * value.
     */
    public static void getInviteInfo(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String driver_id, String data) {
        Map<String, String> PArams = createParams();
        PArams.put("employee_id", driver_id);
        PArams.put("type", data);
        add(createRequestPost(Constant.GET_INVITEINFO(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /**
     * First of the createRequestByGson callers. Its reply is parsed by ParseDataByGson below, so
     * the clazz argument decides which branch produces the onSuccess value, and a null id drops
     * out of the form body.
     */
    public static void getWithdrawInfo(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String id) {
        Map<String, String> PArams = createParams();
        PArams.put("id", id);
        add(createRequestByGson(Constant.GET_WITHDRAWINFO(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /**
     * Adds a fixed sys_type of "1" and nothing else. The reply goes through ParseDataByGson like
     * the other createRequestByGson calls.
     */
    public static void getSystemInfo(ARequestCallback loadedListener, Class<?> clazz, int requestCode) {
        Map<String, String> PArams = createParams();
        PArams.put("sys_type", "1");
        add(createRequestByGson(Constant.GET_SYSTEMINFO(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /**
     * Only employee_id is added. A null value is filtered out by createRequestByGson's getParams,
     * so the body would then carry only the createParams base entries.
     */
    public static void getDriverWalletIndex(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String employee_id) {
        Map<String, String> PArams = createParams();
        PArams.put("employee_id", employee_id);
        add(createRequestByGson(Constant.GETDRIVERWALLETINDEX(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /**
     * Sends employee_id with type fixed at "1" through the createRequestByGson path.
     */
    public static void getPayModeInfo(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String employee_id) {
        Map<String, String> PArams = createParams();
        PArams.put("employee_id", employee_id);
        PArams.put("type", "1");
        add(createRequestByGson(Constant.GETPAYMODEINFO(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /**
     * 绑定提现账户
     *
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param employee_id
     * @param mode
     * @param thirdNo
     * @param uniCode
     * @param openingBank
     */
    public static void updateWithdrawAccount(ARequestCallback loadedListener, Class<?> clazz, int requestCode,
                                             String employee_id, String mode, String thirdNo, String uniCode, String openingBank) {
        // uniCode is sent under cardName and openingBank under opening_bank, and flag is fixed at
        // "1". Sent through createRequestByGson, so any null argument leaves its key out of the
        // form body.
        Map<String, String> PArams = createParams();
        PArams.put("employee_id", employee_id);
        PArams.put("mode", mode);
        PArams.put("thirdNo", thirdNo);
        PArams.put("cardName", uniCode);
        PArams.put("opening_bank", openingBank);
        PArams.put("flag", "1");
        add(createRequestByGson(Constant.UPDATEWITHDRAWACCOUNT(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /**
     * 提现接口
     *
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param employee_id
     * @param mode
     * @param thirdNo
     * @param uniCode
     * @param time
     * @param money
     */
    public static void updateWithdrawInfo(ARequestCallback loadedListener, Class<?> clazz, int requestCode,
                                          String employee_id, String mode, String thirdNo, String uniCode, String openingBank, String validateCode, String time, String account, String bank, String money) {
        // Goes through ARequest with the inline path withdraw/updateWithdrawInfo, so
        // createRequestByGson's null filter does not apply. validateCode travels as yzm, uniCode
        // as cardName, and openingBank is put twice, under both opening_bank and openingBank.
        Map<String, String> PArams = createParams();
        PArams.put("employee_id", employee_id);
        PArams.put("tel", mode);
        PArams.put("thirdNo", thirdNo);
        PArams.put("cardName", uniCode);
        PArams.put("opening_bank", openingBank);
        PArams.put("yzm", validateCode);
        PArams.put("openingBank", openingBank);
        PArams.put("time", time);
        PArams.put("details", account);
        PArams.put("money1", bank);
        PArams.put("mode", money);
        ARequestObject request_Ok = createRequest_Ok(loadedListener, requestCode, clazz, "withdraw/updateWithdrawInfo");
        request_Ok.setParams(PArams);
        ARequest.request(request_Ok);
    }

    /**
     * 司机认证详情
     *
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param map_type
     */

    public static void getListInDetail(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String map_type) {
        // Same two keys as the five-argument overload above but built with createRequestByGson.
        // The reply therefore passes the token check and ParseDataByGson, and goes to a different
        // endpoint constant.
        Map<String, String> PArams = createParams();
        PArams.put("type", "1");
        PArams.put("module_type", map_type);
        add(createRequestByGson(Constant.GET_LISTINDETAIL(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);

    }

    /**
     * 更新司机信息
     */
    public static void updateDriverInfo(ARequestCallback loadedListener, Class<?> clazz, int requestCode,
                                        String newName, String newAvatar, String newSex, String newIdCard,
                                        String newCompanyId, String serviceRoad, String checkStatus, String driverRegDate,
                                        String organizationId, String driverNum, String plateNum, String grade,
                                        String routeId, String cityCode, String newTel) {
        // Every argument is put unconditionally, and newTel is stored as tel.
        // createRequestByGson's getParams later drops entries whose value is null, so a null
        // argument vanishes from the body while an empty string is still sent as an empty field.
        // The two-argument overload below hits the same UPDATEDRIVERINFO() endpoint.
        Map<String, String> PArams = createParams();
        PArams.put("name", newName);
        PArams.put("head", newAvatar);
        PArams.put("sex", newSex);
        PArams.put("idCard", newIdCard);
        PArams.put("tel", newTel);
        PArams.put("companyId", newCompanyId);
        PArams.put("serviceRoad", serviceRoad);
        PArams.put("checkStatus", checkStatus);
        PArams.put("driverRegDate", driverRegDate);
        PArams.put("organizationId", organizationId);
        PArams.put("driverNum", driverNum);
        PArams.put("plateNum", plateNum);
        PArams.put("grade", grade);
        PArams.put("routeId", routeId);
        PArams.put("cityCode", cityCode);
        add(createRequestByGson(Constant.UPDATEDRIVERINFO(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /**
     * 修改司机密码
     *
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param password
     * @param phone
     */
    public static void updateDriverInfo(ARequestCallback loadedListener, Class<?> clazz, int requestCode,
                                        String password, String phone) {
        // Reuses the UPDATEDRIVERINFO() endpoint with only password and tel. Overload resolution
        // picks this method purely by its two trailing String parameters.
        Map<String, String> PArams = createParams();
        PArams.put("password", password);
        PArams.put("tel", phone);
        add(createRequestByGson(Constant.UPDATEDRIVERINFO(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /**
     * 实时查询预约订单接口
     *
     * @param loadedListener
     * @param clazz
     * @param requestCode
     */
    public static void getCkOrderInfo(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String orderId) {
        // type is fixed at "2" here, unlike the "1" used by most other fixed type fields in this
        // class. orderId travels as order_id.
        Map<String, String> PArams = createParams();
        PArams.put("order_id", orderId);
        PArams.put("type", "2");
        add(createRequestByGson(Constant.GETCKORDERINFO(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /**
     * 获取编码列表
     *
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param type
     */
    public static void getCodeListInfo(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String type) {
        // Passes the caller's type straight through as the only added field.
        Map<String, String> PArams = createParams();
        PArams.put("type", type);
        add(createRequestByGson(Constant.GETCODELISTINFO(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /**
     * 查询钱包详情接口
     *
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param employee_id
     * @param time
     * @param type
     */
    public static void getDriverWallet(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String employee_id, String time, String type) {
        // The time argument is sent under the plural key times. The later overload with int
        // parameters targets a different constant, DRIVERWALLET(), and adds paging.
        Map<String, String> PArams = createParams();
        PArams.put("employee_id", employee_id);
        PArams.put("times", time);
        PArams.put("type", type);
        add(createRequestByGson(Constant.GETDRIVERWALLET(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /**
     * 根据车牌检查车辆信息
     *
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param number
     */
    public static void getVehicleInfo(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String number) {
        // The plate number travels as plate_num. checkPlateNumber below uses the same key against
        // CHECKPLATENUMBER().
        Map<String, String> PArams = createParams();
        PArams.put("plate_num", number);
        add(createRequestByGson(Constant.GETVEHICLEINFO(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /**
     * 查询活动奖励
     *
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param employee_id
     */
    public static void getActivityAwardList(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String employee_id) {
        // customer_type is fixed at "1" beside the caller's employee_id.
        Map<String, String> PArams = createParams();
        PArams.put("customer_type", "1");
        PArams.put("employee_id", employee_id);
        add(createRequestByGson(Constant.GETACTIVITYAWARDLIST(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /**
     * 请求代呼单通知
     *
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param order_id
     */
    public static void updateOrderHelpNum(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String order_id, String flag) {
        // order_id is sent under the key id, and flag is passed through unchanged.
        Map<String, String> PArams = createParams();
        PArams.put("id", order_id);
        PArams.put("flag", flag);
        add(createRequestByGson(Constant.UPDATEORDERHELPNUM(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    //同步司机经纬度及方向
    public static void updateSsCoordinates(ARequestCallback loadedListener, Class<?> clazz, int requestCode,
                                           String car_num, String s, String s1) {
        // s becomes lat and s1 becomes lon, so callers must pass latitude before longitude.
        // region_code and direction are read from DriverApp's static fields at call time, and a
        // null in either is dropped by the getParams filter.
        Map<String, String> PArams = createParams();
        PArams.put("plate_num", car_num);
        PArams.put("lat", s);
        PArams.put("lon", s1);
        PArams.put("region_code", DriverApp.mCurrentCityCode);
        PArams.put("direction", DriverApp.mCurrentdirection);
        add(createRequestByGson(Constant.UPDATESSCOORDINATES(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    public static void updateOrderStatus(ARequestCallback loadedListener, Class<?> clazz, int requestCode,
                                         String order_id, String s) {
        // The second String, s, is sent as orderStatus next to order_id.
        Map<String, String> PArams = createParams();
        PArams.put("order_id", order_id);
        PArams.put("orderStatus", s);
        add(createRequestByGson(Constant.UPDATEORDERSTATUS(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    public static void getActivityInfo(ARequestCallback loadedListener, Class<?> clazz, int requestCode,
                                       String employee_id, String customer_type) {
        // employee_id is sent under invite_id, and customer_type comes from the caller rather than
        // being fixed.
        Map<String, String> PArams = createParams();
        PArams.put("customer_type", customer_type);
        PArams.put("invite_id", employee_id);
        add(createRequestByGson(Constant.GETACTIVITYINFO(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    public static void updatePayAnother(ARequestCallback loadedListener, Class<?> clazz, int requestCode,
                                        String order_id) {
        // Adds order_id only and parses the reply through ParseDataByGson.
        Map<String, String> PArams = createParams();
        PArams.put("order_id", order_id);
        add(createRequestByGson(Constant.UPDATEPAYANOTHER(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    public static void getDriverListenOrder(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String driver_id) {
        // The _n variant further down sends the same single driver_id field to
        // GETDRIVERLISTENORDER_N().
        Map<String, String> PArams = createParams();
        PArams.put("driver_id", driver_id);
        add(createRequestByGson(Constant.GETDRIVERLISTENORDER(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /**
     * 查看是否重复登陆
     *
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param phoneNum
     */
    public static void checkAccountLogin(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String phoneNum) {
        // Casts loadedListener to Context to read the device id, so the listener passed here must
        // itself be a Context such as an Activity. Otherwise a ClassCastException is thrown before
        // any request is built. customer_type is fixed at "1".
        Map<String, String> PArams = createParams();
        PArams.put("customer_type", "1");
        PArams.put("mobile", phoneNum);
        PArams.put("imei", CommonUtils.getDeviceId((Context) loadedListener));
        add(createRequestByGson(Constant.CHECKACCOUNTLOGIN(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /**
     * 按模板发送短信
     *
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param str
     * @param str1
     * @param str2
     */
    public static void sendMsgByMid(ARequestCallback loadedListener, Class<?> clazz, int requestCode,
                                    String str, String str1, String str2) {
        // str goes to mobile, str1 to mode_id and str2 to msg_param. msg_param is passed as one
        // string, so any structure inside it is the caller's to build.
        Map<String, String> PArams = createParams();
        PArams.put("mobile", str);
        PArams.put("mode_id", str1);
        PArams.put("msg_param", str2);
        add(createRequestByGson(Constant.SENDMSGBYMID(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /**
     * 验证车辆唯一性
     *
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param carId
     */
    public static void checkPlateNumber(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String carId) {
        // Sends plate_num, the same key getVehicleInfo uses.
        Map<String, String> PArams = createParams();
        PArams.put("plate_num", carId);
        add(createRequestByGson(Constant.CHECKPLATENUMBER(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }


    /**
     * 更新车辆信息
     *
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param driver_id
     * @param area
     * @param idCard
     * @param driverName
     * @param driverStartDate
     * @param carNumber
     * @param carBrandId
     * @param firstGetCarDate
     * @param carOwner
     * @param taxiRoutes
     * @param belongTo
     * @param drivingNo
     * @param drivingFont
     * @param drivingBack
     */
    public static void updateVehicleInfo(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String driver_id, String area,
                                         String idCard, String driverName, String driverStartDate, String carNumber, String carBrandId,
                                         String firstGetCarDate, String carOwner, String taxiRoutes, String belongTo, String drivingNo,
                                         String drivingFont, String drivingBack) {
        // Maps arguments to the server's snake_case keys. carBrandId goes to car_model_id,
        // carNumber to plateNum, drivingNo to id_card_url, drivingFont to driver_num_url and
        // drivingBack to riving_license_u. Each is put unconditionally, and nulls are dropped by
        // the createRequestByGson filter.
        Map<String, String> PArams = createParams();
        PArams.put("employee_id", driver_id);
        PArams.put("city_code", area);
        PArams.put("id_card", idCard);
        PArams.put("driver_name", driverName);
        PArams.put("driver_reg_date", driverStartDate);
        PArams.put("car_model_id", carBrandId);
        PArams.put("vehicle_reg_date", firstGetCarDate);
        PArams.put("plateNum", carNumber);
        PArams.put("vehicle_owner", carOwner);
        PArams.put("route_id", taxiRoutes);
        PArams.put("company_id", belongTo);
        PArams.put("id_card_url", drivingNo);
        PArams.put("driver_num_url", drivingFont);
        PArams.put("riving_license_u", drivingBack);
        add(createRequestByGson(Constant.UPDATEVEHICLEINFO(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }


    /**
     * @param url              接口url
     * @param loadedListener   回掉的智心
     * @param clazz            想要转化的实体类
     * @param params           接口的参数对象
     * @param requestCode      请求码
     * @return StringRequest 字符串请求体，用于交给请求队列
     */
    public static StringRequest createRequestByGson(final String url, final ARequestCallback loadedListener,
                                                    final Class<?> clazz, final Map<String, String> params, final int requestCode) {

        // Only constructs a form POST request. Nothing is sent until the caller passes the
        // returned object to add, and the body is filled later from the overridden getParams.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Logs under the tag Jun the url, the parameter key set and the full
                        // response body. Parameter values are not logged on this path.
                        Log.i("Jun", "url===>\n" + url);
                        Log.i("Jun", "param===>" + params.keySet().toString());
                        Log.i("Jun", "response===>\n" + response);
                        // When DriverUtils.isErrToken flags the body, the method returns without
                        // calling the listener at all. For that requestCode there is then no
                        // onSuccess, onFail or onError, and a caller waiting on a reply must not
                        // rely on getting one.
                        if(DriverUtils.isErrToken(response)){
                            return;
                        }
                        // Every other body, including one whose ok flag is false, goes to
                        // ParseDataByGson, which chooses between onFail, onSuccess and onError.
                        ParseDataByGson(loadedListener, response,
                                clazz, requestCode);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError e) {
                // Volley reports connection failures, timeouts and non-2xx statuses here as a
                // VolleyError. getMessage() can be null, and that null is what onError then
                // receives.
                e.printStackTrace();
                Log.i("Jun", "url===>\n" + url);
                Log.i("Jun", "response===>\n" + e.getMessage());
                // This path checks the listener for null, unlike ParseDataByGson. A request built
                // with a null listener therefore fails quietly on network errors.
                if (loadedListener != null) {
                    loadedListener.onError(requestCode, e.getMessage());
                }
            }

        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Builds a fresh map each time Volley asks for the body and reads params at that
                // moment. Entries put into the caller's map after this method returns, but before
                // the body is built, are still sent.
                Map<String, String> map = new HashMap<String, String>();
                // 添加传递的参数
                for (String s : params.keySet()) {
                    // Skips entries whose value is null, while an empty string is kept. For
                    // example, {plate_num="A1", lat=null} yields a body with only plate_num.
                    if (params.get(s) != null) {
                        map.put(s, params.get(s));
                        // Logs the key name only, so values such as passwords or codes are not
                        // written to the log here.
                        Log.i("Jun", s + "=========>");
                    }
                }
                return map;
            }

        };

        return stringRequest;
    }

    /**
     * Turns one response body into exactly one callback for requestCode. Integer is checked first,
     * then the type check runs against a throwaway instance of clazz, in this order: BaseBean or
     * BaseListBean, String, JunBean, DriverBean, then anything else. The first match wins. loadedListener is
     * called without a null check here, so it must be non-null whenever a reply can reach this
     * method.
     */
    public static void ParseDataByGson(ARequestCallback loadedListener, String json,
                                       Class<?> clazz, int requestCode) {
        try {
            // The body must parse as a JSON object. Any other text throws here and ends in onError
            // with the parser's message, and a missing ok key throws from getBoolean and takes the
            // same route.
            JSONObject object = new JSONObject(json);
            //数据是否解析成功
            if (!object.getBoolean("ok")) {
                // An ok of false reports onFail with the server's message text. If message is
                // absent, getString throws and the catch turns it into onError instead.
                loadedListener.onFail(requestCode, object.getString("message"));
                return;
            }

            // Integer is compared by identity before any newInstance call because Integer has no
            // no-argument constructor. Reflection on it would throw and land in onError. Example:
            // {"ok":true,"res":3} with Integer.class delivers 3.
            if (clazz == Integer.class) {
                loadedListener.onSuccess(requestCode,
                        object.getInt("res"));
                return;

            }

            // Each instanceof test builds and discards a new clazz instance just to learn its
            // type. clazz therefore needs an accessible no-argument constructor, and for a class
            // that matches no branch that constructor runs five times per reply. A BaseBean or
            // BaseListBean type is filled by Gson from the whole body, ok and message included,
            // not just res.
            if (clazz.newInstance() instanceof BaseBean
                    || clazz.newInstance() instanceof BaseListBean) {
                loadedListener.onSuccess(requestCode,
                        new Gson().fromJson(json, clazz));
                return;
            }

            // String.class passes this test because newInstance yields an empty string. The res
            // value is then delivered as text.
            if (clazz.newInstance() instanceof String) {
                loadedListener.onSuccess(requestCode,
                        object.getString("res"));
                return;

            }

            // JunBean types receive the raw body string, not a parsed object. The listener must
            // treat the result as a String and parse it itself.
            if (clazz.newInstance() instanceof JunBean) {
                loadedListener.onSuccess(requestCode,
                        json);
                return;

            }

            // DriverBean types are handed to SpecialTrainParseData together with the whole body
            // and clazz. A new parser object is created for each reply.
            if (clazz.newInstance() instanceof DriverBean) {
                SpecialTrainParseData parseData = new SpecialTrainParseData();
                loadedListener.onSuccess(requestCode, parseData.ParseData(json, clazz));
                return;
            }


            // The fallback for any other type. Android's JSONObject.getString turns a nested
            // object or array under res into its JSON text, and Gson maps that text onto clazz.
            // Example: {"ok":true,"res":{"id":5}} with a bean holding an int field id gives a bean
            // whose id is 5, while a missing res ends in onError.
            loadedListener.onSuccess(requestCode, new Gson().fromJson(object
                    .getString("res"), clazz));

        } catch (Exception e) {
            // Catches any exception from the try block, including one thrown by the listener's own
            // onSuccess or onFail, and reports it as onError with the same requestCode. A listener
            // can therefore get onError after a success call that failed part-way through.
            loadedListener.onError(requestCode, e.getMessage());
        }
    }

    /**
     * phone_type and app_type are passed through unchanged. The reply is parsed by ParseDataByGson
     * according to clazz.
     */
    public static void getVersion(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String phone_type, String app_type) {
        Map<String, String> PArams = createParams();
        PArams.put("phone_type", phone_type);
        PArams.put("app_type", app_type);
        add(createRequestByGson(Constant.VERSIONINFO(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /**
     * Builds the request with TrumpetBean as the parse target. Which ParseDataByGson branch runs
     * therefore depends on TrumpetBean's own type.
     */
    public static void getTrumpet(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String orderID) {
        Map<String, String> PArams = createParams();
        PArams.put("order_id", orderID);
        add(createRequestByGson(Constant.GET_TRUMPET(), loadedListener, TrumpetBean.class, PArams, requestCode), loadedListener, requestCode);
    }

    //获取订单信息
    public static void getDriverListenOrder_n(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String driver_id) {
        // Same single driver_id field as getDriverListenOrder, but sent to the
        // GETDRIVERLISTENORDER_N() endpoint. It too goes through the createRequestByGson path.
        Map<String, String> PArams = createParams();
        PArams.put("driver_id", driver_id);
        add(createRequestByGson(Constant.GETDRIVERLISTENORDER_N(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /**
     *推送后台
     *
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param type
     */
    public static void pushMsgForPassenge(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String type, String status, String order_id) {
        // Starts from an empty HashMap instead of createParams(), so any base entries createParams
        // would supply are not part of this request. order_id goes under the lowercase key
        // orderid.
        Map<String, String> PArams = new HashMap<>();
        PArams.put("type", type);
        PArams.put("status", status);
        PArams.put("orderid", order_id);
        add(createRequestPost(Constant.PUSHMSGFORPASSENGER(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /**
     * 司机订单加价接口
     *
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param type
     */
    public static void updateStrategy(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String type, String orderId, String strategyId) {
        // Also starts from an empty HashMap rather than createParams(). type, orderId and
        // strategyId are sent as given.
        Map<String, String> PArams = new HashMap<>();
        PArams.put("type", type);
        PArams.put("orderId", orderId);
        PArams.put("strategyId", strategyId);
        add(createRequestPost(Constant.UPDATESTRATEGY(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);

    }

    /**
     * 获取机场时刻表
     *
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param category
     */
    public static void airList(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String category, String driverId) {
        // category is sent under cityCode. Like the two methods above it starts from a bare
        // HashMap, but it builds with createRequest rather than createRequestPost.
        Map<String, String> PArams = new HashMap<>();
        PArams.put("cityCode", category);
        PArams.put("driverId", driverId);
        add(createRequest(Constant.AIRLIST(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /**
     * 获取刷新抢单
     *
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param driverId
     */
    public static void driverTdOrderInfo(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String driverId) {
        // Bare HashMap again, with driverId as the only entry.
        Map<String, String> PArams = new HashMap<>();
        PArams.put("driverId", driverId);
        add(createRequest(Constant.DRIVERTDORDERINFO(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /**
     * 获取接机行程接口
     *
     * @param loadedListener
     * @param clazz
     * @param requestCode
     */
    public static void getFlightTrips(ARequestCallback loadedListener, Class<?> clazz, int requestCode,
                                      String userId, String order_status, String pageNum) {
        // pageSize is fixed at "10" whatever the caller wants, and order_status is skipped when
        // null or empty. Example: pageNum "2" asks for the second block of ten.
        Map<String, String> PArams = createParams();
        PArams.put("userId", userId);
        if (!TextUtils.isEmpty(order_status)) {
            PArams.put("order_status", String.valueOf(order_status));
        }
        PArams.put("pageSize", "10");
        PArams.put("pageNum", pageNum);
        add(createRequest(Constant.TRANSFERLIST(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /**
     * 获取行程详情接口
     *
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param order_id
     */
    public static void getFlightTripInfo(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String order_id) {
        // order_id is sent under the camelCase key orderId used by the transfer endpoints, not
        // order_id.
        Map<String, String> PArams = createParams();
        PArams.put("orderId", order_id);
        add(createRequest(Constant.TRANSFERINFO(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);

    }

    /**
     * 获取行程乘客信息
     *
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param order_id
     */
    public static void getFlightPassengerInfo(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String order_id) {
        // Same orderId key as getFlightTripInfo, sent to TRANSFERPASSENGERINFO().
        Map<String, String> PArams = createParams();
        PArams.put("orderId", order_id);
        add(createRequest(Constant.TRANSFERPASSENGERINFO(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /**
     * 接机 更新行程状态
     *
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param order_id
     * @param state
     */
    public static void transferUpdateOrderStatus(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String order_id, String state) {
        // state travels under status beside orderId.
        Map<String, String> PArams = createParams();
        PArams.put("orderId", order_id);
        PArams.put("status", state);
        add(createRequest(Constant.TRANSFERUPDATEORDERSTATUS(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /**
     * 获取司机类型
     *
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param driver_id
     */
    public static void reDriverTypes(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String driver_id) {
        // driver_id is sent as driverId.
        Map<String, String> PArams = createParams();
        PArams.put("driverId", driver_id);
        add(createRequest(Constant.REDRIVERTYPES(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);

    }

    /**
     * 钱包 明细
     *
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param employee_id
     * @param pageNum
     * @param pageSize
     */
    public static void getDriverWallet(ARequestCallback loadedListener, Class<?> clazz, int requestCode, int employee_id, String time, int pageNum, int pageSize) {
        // int arguments become decimal text by string concatenation; for example employee_id 42,
        // pageNum 1 and pageSize 20 give "42", "1" and "20". Java picks this overload over the
        // String one by its int parameters, and it targets DRIVERWALLET().
        Map<String, String> PArams = createParams();
        PArams.put("employee_id", employee_id + "");
        PArams.put("times", time);
        PArams.put("pageNum", pageNum + "");
        PArams.put("pageSize", pageSize + "");
        add(createRequest(Constant.DRIVERWALLET(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /**
     * 银行卡列表
     *
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param employee_id
     */
    public static void getBankCardList(ARequestCallback loadedListener, Class<?> clazz, int requestCode, int employee_id) {
        // employee_id is an int here and is converted to its decimal text.
        Map<String, String> PArams = createParams();
        PArams.put("employee_id", employee_id + "");
        add(createRequest(Constant.BANKCARDLIST(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /**
     * 获取可提现金额
     *
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param employee_id
     */
    public static void getWithdrawable(ARequestCallback loadedListener, Class<?> clazz, int requestCode, int employee_id) {
        // Same int-to-text conversion of employee_id, sent to WITHDRAWABLE().
        Map<String, String> PArams = createParams();
        PArams.put("employee_id", employee_id + "");
        add(createRequest(Constant.WITHDRAWABLE(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /**
     * 提现钱包 明细
     *
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param employee_id
     * @param pageNum
     * @param pageSize
     */
    public static void getWithdrawList(ARequestCallback loadedListener, Class<?> clazz, int requestCode, int employee_id, int pageNum, int pageSize) {
        // Sends paging as text. pageNum 0 is sent as "0" unchanged, since no bounds check is made
        // at this level.
        Map<String, String> PArams = createParams();
        PArams.put("employee_id", employee_id + "");
        PArams.put("pageNum", pageNum + "");
        PArams.put("pageSize", pageSize + "");
        add(createRequest(Constant.WITHDRAWLIST(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /**
     * 查询银行卡的所属银行
     *
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param bankCard
     */
    public static void getBankAdress(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String bankCard) {
        // The card number travels under the all-lowercase key bankcard.
        Map<String, String> PArams = createParams();
        PArams.put("bankcard", bankCard);
        add(createRequest(Constant.BANKADDRESS(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /**
     * 认证 添加银行卡
     *
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param employee_id
     * @param cardNo
     * @param bankName
     * @param cardOwner
     * @param cdCard
     * @param ylTel
     */
    public static void updateBankCard(ARequestCallback loadedListener, Class<?> clazz, int requestCode, int employee_id, String cardNo, String bankName, String cardOwner, String cdCard, String ylTel) {
        // This overload sends card details. The one below reuses the same UPDATEBANKCARD()
        // endpoint with id and isDefault instead, and Java tells them apart by the (String, int,
        // int) tail of the other signature.
        Map<String, String> PArams = createParams();
        PArams.put("employee_id", employee_id + "");
        PArams.put("cardNo", cardNo);
        PArams.put("bankName", bankName);
        PArams.put("cardOwner", cardOwner);
        PArams.put("cdCard", cdCard);
        PArams.put("ylTel", ylTel);
        add(createRequest(Constant.UPDATEBANKCARD(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /**
     * 钱包 设置银行卡为默认
     *
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param id
     * @param employee_id
     * @param isDefault
     */
    public static void updateBankCard(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String id, int employee_id, int isDefault) {
        // isDefault is an int converted to text, so 1 is sent as "1" and 0 as "0".
        Map<String, String> PArams = createParams();
        PArams.put("id", id);
        PArams.put("employee_id", employee_id + "");
        PArams.put("isDefault", isDefault + "");
        add(createRequest(Constant.UPDATEBANKCARD(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /**
     * 钱包 删除银行卡
     *
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param employee_id
     */
    public static void cancelBankCard(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String id, int employee_id) {
        // Sends the card id with the int employee_id as text.
        Map<String, String> PArams = createParams();
        PArams.put("id", id);
        PArams.put("employee_id", employee_id + "");
        add(createRequest(Constant.CANCELBANKCARD(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /**
     * 校验支付密码
     *
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param driver_id
     * @param pwd
     */
    public static void checkSecurityPass(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String driver_id, String pwd) {
        // pwd is sent as securityPass exactly as received. Any hashing or encoding has to happen
        // in the caller.
        Map<String, String> PArams = createParams();
        PArams.put("driverId", driver_id);
        PArams.put("securityPass", pwd);

        add(createRequest(Constant.CHECKSECURITYPASS(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /**
     * 发送验证码
     *
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param phone
     * @param sign
     * @param time
     */
    public static void sendMsg(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String phone, String sign, String time) {
        // type is fixed at "1", while sign and time are supplied by the caller. It is sent with
        // ARequest.request, whereas the two security-password methods below use
        // ARequest.requestGet.
        Map<String, String> PArams = createParams();
        PArams.put("mobile", phone);
        PArams.put("type", "1");
        PArams.put("sign", sign);
        PArams.put("time", time);
        ARequestObject requestObject = createRequest_Ok(loadedListener, requestCode, clazz, Constant.SENDMSG());
        requestObject.setParams(PArams);
        ARequest.request(requestObject);
    }

    /**
     * 设置密码
     *
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param driver_id
     * @param phone
     * @param code
     * @param pwd
     */
    public static void securityPassSet(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String driver_id, String phone, String code, String pwd) {
        // code is sent as yzm and pwd as securityPass, beside driverId and tel.
        Map<String, String> PArams = createParams();
        PArams.put("driverId", driver_id);
        PArams.put("tel", phone);
        PArams.put("yzm", code);
        PArams.put("securityPass", pwd);

        ARequestObject requestObject = createRequest_Ok(loadedListener, requestCode, clazz, Constant.SECURITYPASSSET());
        requestObject.setParams(PArams);
        // Sent with requestGet rather than request, like isSecurityPassSet and updateTel.
        ARequest.requestGet(requestObject);
    }

    /**
     * 检查是否设置密码
     *
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param driverId
     */
    public static void isSecurityPassSet(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String driverId) {
        // Only driverId is added, and it is also sent with requestGet.
        Map<String, String> PArams = createParams();
        PArams.put("driverId", driverId);

        ARequestObject requestObject = createRequest_Ok(loadedListener, requestCode, clazz, Constant.ISSETSECURITYPASS());
        requestObject.setParams(PArams);
        ARequest.requestGet(requestObject);
    }

    /***
     * 判断提现金额
     *
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param money
     */
    public static void getServiceCharge(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String money) {
        // The withdrawal amount is sent as money, exactly as text.
        Map<String, String> PArams = createParams();
        PArams.put("money", money);
        add(createRequest(Constant.GETSERVICECHARGE(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }


/**
 * 提交提现数据
 *
 * @param loadedListener
 * @param clazz
 * @param requestCode
 * @param employee_id
 * @param securityPass
 * @param cardId
 * @param money
 * @param type
 */
    public static void updateWithdrawInfo(ARequestCallback loadedListener, Class<?> clazz, int requestCode, int employee_id, String securityPass, String cardId, String money, String type) {
        // Overload with an int employee_id, sent through createRequest to UPDATEWITHDRAWINFO(). It
        // is told apart from the first updateWithdrawInfo by its int fourth parameter.
        Map<String, String> PArams = createParams();
        PArams.put("employee_id", employee_id + "");
        PArams.put("securityPass", securityPass);
        PArams.put("cardId", cardId);
        PArams.put("money", money);
        PArams.put("type", type);
        add(createRequest(Constant.UPDATEWITHDRAWINFO(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

/**
 * 设置 变更手机号
 *
 * @param loadedListener
 * @param clazz
 * @param requestCode
 * @param driverId
 * @param phone
 * @param newPhone
 * @param code
 */

    public static void updateTel(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String driverId, String phone, String newPhone, String code) {
        // phone becomes oldTel, newPhone becomes newTel and code becomes yzm.
        Map<String, String> PArams = createParams();
        PArams.put("driverId", driverId);
        PArams.put("oldTel", phone);
        PArams.put("newTel", newPhone);
        PArams.put("yzm", code);

        // Names RequestUtils.createRequest_Ok explicitly instead of the inherited createRequest_Ok
        // used by the other ARequest callers, then sends with requestGet.
        ARequestObject requestObject = RequestUtils.createRequest_Ok(loadedListener, requestCode, clazz, Constant.UPDATETEL());
        requestObject.setParams(PArams);
        ARequest.requestGet(requestObject);
    }

    /**
     * 获取是否可以提现
     *
     * @param callback
     */
    public static void isAbleWithdraw(Callback callback) {
        // Reads the token from TokenUtil for the JunApp instance at call time and sends no
        // parameters. The OkHttp callback gets the raw response, bypassing both the isErrToken
        // check and ParseDataByGson.
        OkHttpUtils.get()
                .addHeader("token", TokenUtil.getToken(JunApp.getInstance()))
                .url(Constant.ISABLEWITHDRAW())
                .build()
                .execute(callback);
    }

    /**
     * Same ISABLEWITHDRAW() endpoint as the callback overload above, but sent through
     * createRequest with driverId as text.
     */
    public static void isAbleWithdraw(ARequestCallback loadedListener, Class<?> clazz, int requestCode, int driverId) {
        Map<String, String> PArams = createParams();
        PArams.put("driverId", driverId + "");
        add(createRequest(Constant.ISABLEWITHDRAW(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /**
     * driverId is an int converted to text.
     */
    public static void getPassengerOrderByDriver(ARequestCallback loadedListener, Class<?> clazz, int requestCode, int driverId) {
        Map<String, String> PArams = createParams();
        PArams.put("driverId", driverId + "");
        add(createRequest(Constant.PASSENGERORDERBYDRIVER(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);

    }

    /**
     * 获取超出当前城市范围可到达的城市信息列表
     *
     * @param loadedListener
     * @param clazz
     * @param requestCode
     */
    public static void getDownCityInfo(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String city_code) {
        // city_code is sent under up_region_code.
        Map<String, String> PArams = createParams();
        PArams.put("up_region_code", city_code);

        add(createRequest(Constant.GETDOWNCITYINFO(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /***
     * 查询城市信息
     * @param loadedListener
     * @param clazz
     * @param requestCode
     */
    public static void getCityInfo(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String parent_region, String level) {

        // parent_region and level are passed through as given.
        Map<String, String> PArams = createParams();
        PArams.put("parent_region", parent_region);
        PArams.put("level", level);
        add(createRequest(Constant.GETCITYINFO(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);

    }


    /**
     * The caller's map is queued as it is: nothing from createParams is added here, and the caller
     * owns every key name.
     */
    public static void getUseCarPriceInfo(ARequestCallback loadedListener, Class<?> clazz, int requestCode, HashMap<String, String> map) {
        add(createRequest(Constant.GETUSECARPRICEINFO(), loadedListener, clazz, map, requestCode), loadedListener, requestCode);

    }

    public static void passengerOrder(ARequestCallback loadedListener,
                                      Class<?> clazz, int requestCode,
                                      HashMap<String, String> paramsPassengerOrder) {
        // Same pass-through pattern as getUseCarPriceInfo, so the map the caller builds is the
        // whole request.
        add(createRequest(Constant.PASSENGERORDER(), loadedListener, clazz, paramsPassengerOrder, requestCode), loadedListener, requestCode);
    }

    /**
     * 根据线路id和区域id(获取上车地点+下车地点)
     *
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param routeid
     * @param upRegionCode
     */
    public static void geofenceforcitycode(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String routeid, String upRegionCode) {
        // upRegionCode is sent under areaid and routeid in lowercase.
        Map<String, String> PArams = createParams();
        PArams.put("routeid", routeid);
        PArams.put("areaid", upRegionCode);
        add(createRequest(Constant.GEOFENCEFORCITYCODE(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /**
     * 获取上下车点信息
     *
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param upRegionCode
     */
    public static void getUpDownCarAddressInfo(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String upRegionCode, String routeId, String type) {
        // routeId is optional and skipped when null or empty, while region_code and addr_type are
        // always put.
        Map<String, String> PArams = createParams();
        PArams.put("region_code", upRegionCode);
        PArams.put("addr_type", type);
        if (!TextUtils.isEmpty(routeId)) {
            PArams.put("routeId", routeId);
        }

        add(createRequest(Constant.GETUPDOWNCARADDRESSINFO(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /**
     * 微信APP支付接口
     *
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param money
     */

    public static void wxAppPrePay(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String type, String order_id, String money) {

        // type, orderId and money are passed through unchanged.
        Map<String, String> PArams = createParams();
        PArams.put("type", type);
        PArams.put("orderId", order_id);
        PArams.put("money", money);
        add(createRequest(Constant.WXAPPPREPAY(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /**
     * 获取支付请求参数
     *
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param order_id
     * @param type
     * @param payType
     */
    public static void getOrderPayInfo(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String order_id, int type, String payType) {
        // type is an int converted to text and order_id goes under lowercase orderid. orderPayInfo
        // at the end of the class sends the same three keys with type as its first argument.
        Map<String, String> PArams = createParams();
        PArams.put("type", type + "");
        PArams.put("orderid", order_id);
        PArams.put("payType", payType);
        add(createRequest(Constant.GETORDERPAYINFO(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /**
     * 微信APP支付 查询支付结果接口
     *
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param prepayid
     */

    public static void wxPayForApp(ARequestCallback loadedListener, Class<?> clazz, int requestCode, Map<String, String> prepayid) {


        // The caller's map, here named prepayid, is queued unchanged with nothing added at this
        // level.
        add(createRequest(Constant.WXPAYFORAPP(), loadedListener, clazz, prepayid, requestCode), loadedListener, requestCode);
    }

    /**
     * 获取公司信息
     *
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param routeId
     * @param cityCode
     */
    public static void getCompanies(ARequestCallback loadedListener, Class<?> clazz, int requestCode, int type, String routeId, String cityCode) {
        // Starts from a bare HashMap, with the int type converted to text.
        Map<String, String> PArams = new HashMap<>();
        PArams.put("type", type + "");
        PArams.put("routeId", routeId);
        PArams.put("cityCode", cityCode);
        add(createRequest(Constant.GETCOMPANYS(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }


    /**
     * 车头屏显示接口
     *
     * @param loadedListener
     * @param clazz
     * @param requestCode
     */
    public static void isOpenOrderDispat(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String cityCode) {
        // Goes through createRequestByGson, so the reply is parsed by ParseDataByGson and a null
        // cityCode drops out of the body.
        Map<String, String> PArams = createParams();
        PArams.put("cityCode", cityCode);
        add(createRequestByGson(Constant.ISOENORDERDISPAT(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /***
     * 获取司机听单限制信息
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param driverId
     */
    public static void getListenInfo(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String driverId) {
        // driverId is the only field added.
        Map<String, String> PArams = createParams();
        PArams.put("driverId", driverId);
        add(createRequest(Constant.GETLISTENINFO(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);

    }

    public static void interCityListenSet(ARequestCallback loadedListener, Class<?> clazz, int requestCode,
                                          String driverId, String todayDate, String today, String tomor,
                                          String toafter, String interval, String routeId, String snOrderState) {
        // driverId, the three day fields, interval and routeId are always put.
        Map<String, String> PArams = createParams();
        PArams.put("driverId", driverId);
        PArams.put("todayDate", todayDate);
        PArams.put("today", today);
        PArams.put("tomor", tomor);
        PArams.put("toafter", toafter);
        PArams.put("interval", interval);
        PArams.put("routeId", routeId);

        // snOrderState is added only when non-empty.
        if (!TextUtils.isEmpty(snOrderState)) {
            PArams.put("snOrderState", snOrderState);
        }
        add(createRequest(Constant.INTERCITYLISTENSET(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /***
     * 获取司机队列信息
     *
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param driverId
     */
    public static void getIntercityQueue(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String driverId) {
        // driverId is the only field added.
        Map<String, String> PArams = createParams();
        PArams.put("driverId", driverId);
        add(createRequest(Constant.GETINTERCITYQUEUE(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /***
     * 修改司机信息接口，包含路线类型
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param driverId
     */
    public static void updateDriver(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String driverId, String routeType, String routeName, String routeId) {
        // routeType is sent under driverType, and routeName and routeId under the snake_case keys
        // route_name and route_id.
        Map<String, String> PArams = createParams();
        PArams.put("driverId", driverId);
        PArams.put("driverType", routeType);
        PArams.put("route_name", routeName);
        PArams.put("route_id", routeId);
        add(createRequest(Constant.UPDATEDRIVER(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /***
     * 设置页面保存司机听单模式接口
     * @param loadedListener
     * @param clazz
     * @param requestCode
     */
    public static void listenModelSetSave(ARequestCallback loadedListener, Class<?> clazz, int requestCode, HashMap<String, String> parmas) {

        // The caller's map is sent as it is, so its key names must match what LISTENMODELSETSAVE()
        // expects.
        add(createRequest(Constant.LISTENMODELSETSAVE(), loadedListener, clazz, parmas, requestCode), loadedListener, requestCode);
    }


    /***
     * 设置页面查询当前司机听单模式
     * @param loadedListener
     * @param clazz
     * @param requestCode
     */
    public static void listenModelSetQUERY(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String driverID) {
        // Adds driverID under the key driverId.
        Map<String, String> params = createParams();
        params.put("driverId", driverID);
        add(createRequest(Constant.LISTENMODELSETQUERY(), loadedListener, clazz, params, requestCode), loadedListener, requestCode);
    }

    /***
     * 司机获取可接单部分时间段
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param driverId
     * @param up_region_code  上车点编号
     * @param down_region_code 下车点编号
     */
    public static void getFenceTimes(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String driverId, String up_region_code, String down_region_code) {
        // Both region codes are always put, even when null or empty.
        Map<String, String> PArams = createParams();
        PArams.put("driverId", driverId);
        PArams.put("up_region_code", up_region_code);
        PArams.put("down_region_code", down_region_code);
        add(createRequest(Constant.GETFENCETIME(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /***
     * 司机抢单
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param driver_id
     * @param order_id
     */
    public static void catchOrder(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String driver_id, String order_id) {
        // Sends driverId and orderId to CATCHORDER().
        Map<String, String> PArams = createParams();
        PArams.put("driverId", driver_id);
        PArams.put("orderId", order_id);
        add(createRequest(Constant.CATCHORDER(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /**
     * Same two keys as catchOrder, sent to STARTCAR().
     */
    public static void forcedToStart(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String driver_id, String order_id) {
        Map<String, String> PArams = createParams();
        PArams.put("driverId", driver_id);
        PArams.put("orderId", order_id);
        add(createRequest(Constant.STARTCAR(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /**
     * 开始接机订单
     *
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param driver_id
     * @param order_id
     */
    public static void transferStart(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String driver_id, String order_id) {
        // Same two keys again, sent to TRANSFERSTARTCAR().
        Map<String, String> PArams = createParams();
        PArams.put("driverId", driver_id);
        PArams.put("orderId", order_id);
        add(createRequest(Constant.TRANSFERSTARTCAR(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /**
     * 根据区域代码判断城市服务是否开通
     *
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param region_code
     * @param type
     */
    public static void isOpenCityService(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String region_code, int type) {
        // region_code is sent as adCode and the int type as text.
        Map<String, String> PArams = createParams();
        PArams.put("adCode", region_code);
        PArams.put("type", type + "");
        add(createRequest(Constant.ISOPENCITYSERVICE(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /***
     * 获取城市的常用路线
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param cityCode
     * @param routeType
     */
    public static void getCityRideType(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String cityCode, String routeType) {
        // routeType is sent under serviceType.
        Map<String, String> PArams = createParams();
        PArams.put("cityCode", cityCode);
        PArams.put("serviceType", routeType);
        add(createRequest(Constant.GETCITYRIDETYPE(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }


    /**
     * 城际专线确认收费接口，费用为空时不传
     *
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param driverId             司机ID
     * @param orderId              订单id
     * @param highFee              高速费
     * @param roadBridgeFee        过路费过桥费
     * @param parkFee              停车费
     * @param ortherFee            其他费用
     * @param orderFee             订单金额
     * @param isRisk               是否风控
     */
    public static void specialConfirmFee(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String driverId
            , String orderId, String highFee, String roadBridgeFee
            , String parkFee, String ortherFee, String orderFee, int isRisk) {

        // driverId and orderId are always put.
        Map<String, String> PArams = createParams();
        PArams.put("driverId", driverId);
        PArams.put("orderId", orderId);

        if (!TextUtils.isEmpty(highFee)) {
            PArams.put("highFee", highFee);
        }
        if (!TextUtils.isEmpty(roadBridgeFee)) {
            PArams.put("roadBridgeFee", roadBridgeFee);
        }
        if (!TextUtils.isEmpty(parkFee)) {
            PArams.put("parkFee", parkFee);
        }
        if (!TextUtils.isEmpty(ortherFee)) {
            PArams.put("ortherFee", ortherFee);
        }
        if (!TextUtils.isEmpty(orderFee)) {
            PArams.put("orderFee", orderFee);
        }

        // isRisk is always sent as decimal text, so 0 becomes "0", and it never counts as empty.
        PArams.put("isRisk", isRisk + "");

        add(createRequest(Constant.CONFIRM(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /***
     * 城际拼车确认收费接口
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param driverId
     * @param orderId
     * @param highFee
     * @param roadBridgeFee
     * @param parkFee
     * @param ortherFee
     */
    public static void spellConfirmFee(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String driverId, String orderId, String highFee, String roadBridgeFee, String parkFee, String ortherFee) {
        // Follows the optional-fee rule of specialConfirmFee, but has no orderFee or isRisk fields
        // and sends to SPELLCONFIRM(). Example: highFee "5" with the other fees "" sends only
        // driverId, orderId and highFee.
        Map<String, String> PArams = createParams();
        PArams.put("driverId", driverId);
        PArams.put("orderId", orderId);

        if (!TextUtils.isEmpty(highFee)) {
            PArams.put("highFee", highFee);
        }
        if (!TextUtils.isEmpty(roadBridgeFee)) {
            PArams.put("roadBridgeFee", roadBridgeFee);
        }
        if (!TextUtils.isEmpty(parkFee)) {
            PArams.put("parkFee", parkFee);
        }
        if (!TextUtils.isEmpty(ortherFee)) {
            PArams.put("ortherFee", ortherFee);
        }

        add(createRequest(Constant.SPELLCONFIRM(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /**
     * All locations travel as one pre-built string under multi_location. The createRequestByGson
     * path drops it when null.
     */
    public static void multiLocationSync(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String locations) {
        Map<String, String> PArams = createParams();
        PArams.put("multi_location", locations);
        add(createRequestByGson(Constant.MULTILOCATIONSYNC(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /**
     * curFee is sent as total_fee and orderId as order_id, beside open_oid.
     */
    public static void realtimeFeeSync(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String open_oid, String orderId, String curFee) {
        Map<String, String> PArams = createParams();
        PArams.put("open_oid", open_oid);
        PArams.put("order_id", orderId);
        PArams.put("total_fee", curFee);
        add(createRequest(Constant.REALTIMEFEESYNC(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /**
     * Adds no fields to the createParams map before queuing.
     */
    public static void getQnUpToken(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String s) {
        Map<String, String> PArams = createParams();
        add(createRequest(Constant.GETQNUPTOKEN(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /***
     * 获取司机消息通知
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param id
     */
    public static void driverNews(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String id, String flag, int read) {
        // type is skipped when flag is null or empty, and read is always sent as text under state,
        // so 0 becomes "0".
        Map<String, String> PArams = createParams();
        PArams.put("driverId", id);
        if (!TextUtils.isEmpty(flag))
            PArams.put("type", flag);
        PArams.put("state", read + "");
        add(createRequest(Constant.DRIVERNEWS(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }


    /***
     * 获取司机消息通知标记为已读
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param id
     */
    public static void driverNewsRead(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String id) {
        // The notice id is sent under id.
        Map<String, String> PArams = createParams();
        PArams.put("id", id);
        add(createRequest(Constant.DRIVERNEWSREAD(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /***
     * 获取司机是否有是否有可参与的活动
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param id
     */
    public static void activeCurrent(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String id) {
        // driverId is the only field added.
        Map<String, String> PArams = createParams();
        PArams.put("driverId", id);
        add(createRequest(Constant.ACTIVECURRENT(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);

    }

    /***
     * 司机端：汇报当前的听单模式
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param driverId
     * @param listenModel
     */

    public static void listenReport(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String driverId, String listenModel) {
        // listenModel is passed through as given.
        Map<String, String> PArams = createParams();
        PArams.put("driverId", driverId);
        PArams.put("listenModel", listenModel);
        add(createRequest(Constant.LISTENREPORT(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /***
     * 获取司机听单的活动列表
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param driverId
     * @param cityCode
     */
    public static void activeList(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String driverId, String cityCode) {
        // Adds driverId to the createParams map and queues it for ACTIVELIST().
        Map<String, String> PArams = createParams();
        PArams.put("driverId", driverId);
        add(createRequest(Constant.ACTIVELIST(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);

    }

    public static void activeDetail(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String driverId, String actId) {
        // driverId and actId are always put here, unlike the reward calls further down, which skip
        // an empty actId.
        Map<String, String> PArams = createParams();
        PArams.put("driverId", driverId);
        PArams.put("actId", actId);
        add(createRequest(Constant.ACTIVEDETAIL(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /***
     *
     * 活动详情页--获取参与记录
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param driverId
     * @param actId
     */
    public static void activeOrderRecord(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String driverId, String actId) {
        // Same two keys as activeDetail, sent to ACTIVEORDERRECORD().
        Map<String, String> PArams = createParams();
        PArams.put("driverId", driverId);
        PArams.put("actId", actId);
        add(createRequest(Constant.ACTIVEORDERRECORD(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /***
     * 活动详情页--获取奖励记录
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param driverId
     * @param actId
     */
    public static void activeAwardRecord(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String driverId, String actId) {
        // Same two keys, sent to ACTIVEAWARDRECORD().
        Map<String, String> PArams = createParams();
        PArams.put("driverId", driverId);
        PArams.put("actId", actId);
        add(createRequest(Constant.ACTIVEAWARDRECORD(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /***
     * 获取奖励列表(活动相关)
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param driverId
     * @param actId          :可选  不用可以不传
     */
    public static void activeAwardList(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String driverId, String actId) {
        // Sends to ACTIVEINVITELIST(). An empty string counts as absent, just like null, so actId
        // "" adds no actId key.
        Map<String, String> PArams = createParams();
        PArams.put("driverId", driverId);
        if (!TextUtils.isEmpty(actId))
            PArams.put("actId", actId);
        add(createRequest(Constant.ACTIVEINVITELIST(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /***
     * 奖励领取
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param driverId
     * @param actId               :可选  不用可以不传
     */
    public static void activeAwardReward(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String driverId, String actId) {
        // Same optional-actId rule, sent to ACTIVEINVITEREWARD().
        Map<String, String> PArams = createParams();
        PArams.put("driverId", driverId);
        if (!TextUtils.isEmpty(actId))
            PArams.put("actId", actId);
        add(createRequest(Constant.ACTIVEINVITEREWARD(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /**
     * 司机邀请
     *
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param driverId
     * @param actId
     */
    public static void driverInvite(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String driverId, String actId) {
        // Same optional-actId rule, sent to DRIVERINVITE().
        Map<String, String> PArams = createParams();
        PArams.put("driverId", driverId);
        if (!TextUtils.isEmpty(actId))
            PArams.put("actId", actId);
        add(createRequest(Constant.DRIVERINVITE(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }


    /***
     * 获取运营页面的数据
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param driverId
     * @param userType
     * @param cityCode
     * @param dids
     * @param showNums
     */
    public static void operate(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String driverId, String userType, String cityCode, String dids, String showNums) {
        // dids is sent under dIds with a capital I, and it and showNums are skipped when empty.
        Map<String, String> PArams = createParams();
        PArams.put("driverId", driverId);
        PArams.put("userType", userType);
        PArams.put("cityCode", cityCode);
        if (!TextUtils.isEmpty(dids))
            PArams.put("dIds", dids);
        if (!TextUtils.isEmpty(showNums))
            PArams.put("showNums", showNums);
        add(createRequest(Constant.OPERATE(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /***
     * 获取广告屏数据
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param cityCode
     * @param dids
     * @param showNums
     */
    public static void screen(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String cityCode, String dids, String showNums) {
        // userType is fixed at "1" here, whereas operate takes it from the caller. The dIds and
        // showNums rules are the same.
        Map<String, String> PArams = createParams();
        PArams.put("userType", "1");

        PArams.put("cityCode", cityCode);
        if (!TextUtils.isEmpty(dids))
            PArams.put("dIds", dids);
        if (!TextUtils.isEmpty(showNums))
            PArams.put("showNums", showNums);
        add(createRequest(Constant.SCREEN(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /**
     * im上线
     *
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param driverId
     */
    public static void imReady(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String driverId) {
        // driverId is the only field added.
        Map<String, String> PArams = createParams();
        PArams.put("driverId", driverId);
        add(createRequest(Constant.IMREADY(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /***
     * 司机获取到cityCode获取 该城市是否开启骨干核心判断
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param cityCode
     */
    public static void openSort(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String cityCode) {
        // cityCode is the only field added.
        Map<String, String> PArams = createParams();
        PArams.put("cityCode", cityCode);
        add(createRequest(Constant.OPENSORT(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /***
     * 获取入驻配置
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param cityCode
     * @param driverId
     */
    public static void getJoinConf(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String cityCode, String driverId) {

        // cityCode is always put, and driverId only when non-empty.
        Map<String, String> PArams = createParams();
        PArams.put("cityCode", cityCode);
        if (!TextUtils.isEmpty(driverId)) {
            PArams.put("driverId", driverId);
        }
        add(createRequest(Constant.GETJOINCONF(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /***
     *获取司机资料信息
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param driverId
     */

    public static void getDataConf(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String driverId) {
        // driverId is the only field added.
        Map<String, String> PArams = createParams();
        PArams.put("driverId", driverId);
        add(createRequest(Constant.GETDATACONF(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /**
     * 保存 联系人 运营信息
     *
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param driverId
     * @param cityCode
     * @param driverType
     * @param joinType
     * @param routeId
     * @param serviceRoad
     * @param companyId
     * @param driverGrade
     * @param contact
     * @param contactTel
     */

    public static void saveInfo(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String driverId,
                                String cityCode, String driverType, String joinType, String routeId,
                                String serviceRoad, String companyId, String driverGrade, String contact, String contactTel) {
        // Only driverId is always put. Each other field is added only when non-empty, so the
        // server receives just the fields the caller filled in; an empty companyId, for example,
        // sends no companyId key.
        Map<String, String> PArams = createParams();
        PArams.put("driverId", driverId);
        if (!TextUtils.isEmpty(cityCode)) {
            PArams.put("cityCode", cityCode);
        }
        if (!TextUtils.isEmpty(driverType)) {
            PArams.put("driverType", driverType);
        }
        if (!TextUtils.isEmpty(joinType)) {
            PArams.put("joinType", joinType);
        }
        if (!TextUtils.isEmpty(routeId)) {
            PArams.put("routeId", routeId);
        }
        if (!TextUtils.isEmpty(serviceRoad)) {
            PArams.put("serviceRoad", serviceRoad);
        }
        if (!TextUtils.isEmpty(companyId)) {
            PArams.put("companyId", companyId);
        }
        if (!TextUtils.isEmpty(driverGrade)) {
            PArams.put("driverGrade", driverGrade);
        }
        if (!TextUtils.isEmpty(contact)) {
            PArams.put("contact", contact);
        }

        if (!TextUtils.isEmpty(contactTel)) {
            PArams.put("contactTel", contactTel);
        }

        add(createRequest(Constant.SAVEINFO(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /**
     * 保存 营运 联系人信息
     *
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param driverId
     * @param act
     * @param contact
     * @param contactTel
     */

    public static void saveInfo(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String driverId,
                                String act, String contact, String contactTel) {
        // Shorter overload to the same SAVEINFO() endpoint. driverId is always put, and act,
        // contact and contactTel only when non-empty.
        Map<String, String> PArams = createParams();
        PArams.put("driverId", driverId);
        if (!TextUtils.isEmpty(act)) {
            PArams.put("act", act);
        }

        if (!TextUtils.isEmpty(contact)) {
            PArams.put("contact", contact);
        }

        if (!TextUtils.isEmpty(contactTel)) {
            PArams.put("contactTel", contactTel);
        }

        add(createRequest(Constant.SAVEINFO(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);

    }

    /***
     * 保存 身份证 信息
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param driverId
     * @param act
     * @param name
     * @param sex
     * @param cardNo
     * @param cardMp
     * @param cardVp
     * @param startDate
     * @param endDate
     * @param nation
     * @param addr
     * @param issue
     * @param cardHand
     */

    public static void saveIdCard(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String driverId,
                                  String act, String name, String sex, String cardNo,
                                  String cardMp, String cardVp, String startDate,
                                  String endDate, String nation, String addr, String issue, String cardHand) {
        // driverId is always put and every other field only when non-empty.
        Map<String, String> PArams = createParams();
        PArams.put("driverId", driverId);

        if (!TextUtils.isEmpty(act)) {
            PArams.put("act", act);
        }
        if (!TextUtils.isEmpty(name)) {
            PArams.put("name", name);
        }
        if (!TextUtils.isEmpty(sex)) {
            PArams.put("sex", sex);
        }

        if (!TextUtils.isEmpty(cardNo)) {
            PArams.put("cardNo", cardNo);
        }

        // The keys use lowercase suffixes, cardmp and cardvp, though the parameters are camelCase,
        // so a renamed parameter must keep these key strings.
        if (!TextUtils.isEmpty(cardMp)) {
            PArams.put("cardmp", cardMp);
        }
        if (!TextUtils.isEmpty(cardVp)) {
            PArams.put("cardvp", cardVp);
        }

        if (!TextUtils.isEmpty(startDate)) {
            PArams.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            PArams.put("endDate", endDate);
        }
        if (!TextUtils.isEmpty(nation)) {
            PArams.put("nation", nation);
        }
        if (!TextUtils.isEmpty(addr)) {
            PArams.put("addr", addr);
        }
        if (!TextUtils.isEmpty(issue)) {
            PArams.put("issue", issue);
        }
        if (!TextUtils.isEmpty(cardHand)) {
            PArams.put("cardHand", cardHand);
        }

        add(createRequest(Constant.SAVEIDCARD(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /***
     * 保存司机驾驶证信息
     */

    public static void driverNum(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String driverId,
                                 String act, String driverNumUrlMp, String driverNumUrlVp,
                                 String firstDate, String startDate, String endDate, String drivingModel, String fileNo) {

        // driverId is always put, and the rest only when non-empty.
        Map<String, String> PArams = createParams();
        PArams.put("driverId", driverId);

        if (!TextUtils.isEmpty(act)) {
            PArams.put("act", act);
        }
        // The keys again end in lowercase mp and vp, as driverNumUrlmp and driverNumUrlvp.
        if (!TextUtils.isEmpty(driverNumUrlMp)) {
            PArams.put("driverNumUrlmp", driverNumUrlMp);
        }

        if (!TextUtils.isEmpty(driverNumUrlVp)) {
            PArams.put("driverNumUrlvp", driverNumUrlVp);
        }

        if (!TextUtils.isEmpty(firstDate)) {
            PArams.put("firstDate", firstDate);
        }

        if (!TextUtils.isEmpty(startDate)) {
            PArams.put("startDate", startDate);
        }

        if (!TextUtils.isEmpty(endDate)) {
            PArams.put("endDate", endDate);
        }

        if (!TextUtils.isEmpty(drivingModel)) {
            PArams.put("drivingModel", drivingModel);
        }

        if (!TextUtils.isEmpty(fileNo)) {
            PArams.put("fileNo", fileNo);
        }

        add(createRequest(Constant.SAVEDRIVERNUM(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /***
     *  保存道路运输证信息
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param driverId
     * @param act
     * @param transportUrl
     * @param startDate
     * @param endDate
     * @param issueDate
     * @param certificateNo
     * @param isTaxiJoin
     */

    public static void driverTrans(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String driverId,
                                   String act, String transportUrl, String startDate, String endDate, String issueDate, String certificateNo, boolean isTaxiJoin) {
        // driverId is always put and act only when non-empty.
        Map<String, String> PArams = createParams();
        PArams.put("driverId", driverId);
        if (!TextUtils.isEmpty(act)) {
            PArams.put("act", act);
        }
        // When isTaxiJoin is true each remaining field is put even if it is null or empty. For
        // example, startDate "" with isTaxiJoin false sends no startDate key, while with
        // isTaxiJoin true it sends startDate as "".
        if (isTaxiJoin || !TextUtils.isEmpty(transportUrl)) {
            PArams.put("transportUrl", transportUrl);
        }
        if (isTaxiJoin || !TextUtils.isEmpty(startDate)) {
            PArams.put("startDate", startDate);
        }
        if (isTaxiJoin || !TextUtils.isEmpty(endDate)) {
            PArams.put("endDate", endDate);
        }
        if (isTaxiJoin || !TextUtils.isEmpty(issueDate)) {
            PArams.put("issueDate", issueDate);
        }
        if (isTaxiJoin || !TextUtils.isEmpty(certificateNo)) {
            PArams.put("certificateNo", certificateNo);
        }
        add(createRequest(Constant.SAVEDRIVERTRANS(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /***
     * 保存车辆信息
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param driverId
     * @param act
     * @param drivingLicense
     * @param drivingLicenseUrlMp
     * @param drivingLicenseUrlVp
     * @param carManPhotoUrl
     * @param carPhotoUrl
     * @param plateNum
     * @param vtaId
     * @param color
     * @param owner
     * @param regDate
     * @param guestNum
     * @param energy
     * @param engine
     * @param vin
     */
    public static void vehicle(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String driverId,
                               String act, String drivingLicense, String drivingLicenseUrlMp, String drivingLicenseUrlVp, String carManPhotoUrl, String carPhotoUrl,
                               String plateNum, String vtaId, String color,
                               String owner, String regDate, String guestNum, String energy, String engine, String vin) {

        // driverId is always put and each other field only when non-empty.
        Map<String, String> PArams = createParams();
        PArams.put("driverId", driverId);

        if (!TextUtils.isEmpty(act)) {
            PArams.put("act", act);
        }
        if (!TextUtils.isEmpty(drivingLicense)) {
            PArams.put("drivingLicense", drivingLicense);
        }
        // The license image keys end in lowercase, as drivingLicenseUrlmp and drivingLicenseUrlvp.
        if (!TextUtils.isEmpty(drivingLicenseUrlMp)) {
            PArams.put("drivingLicenseUrlmp", drivingLicenseUrlMp);
        }

        if (!TextUtils.isEmpty(drivingLicenseUrlVp)) {
            PArams.put("drivingLicenseUrlvp", drivingLicenseUrlVp);
        }

        if (!TextUtils.isEmpty(carManPhotoUrl)) {
            PArams.put("carManPhotoUrl", carManPhotoUrl);
        }

        if (!TextUtils.isEmpty(carPhotoUrl)) {
            PArams.put("carPhotoUrl", carPhotoUrl);
        }

        if (!TextUtils.isEmpty(plateNum)) {
            PArams.put("plateNum", plateNum);
        }

        if (!TextUtils.isEmpty(vtaId)) {
            PArams.put("vtaId", vtaId);
        }
        if (!TextUtils.isEmpty(color)) {
            PArams.put("color", color);
        }

        if (!TextUtils.isEmpty(owner)) {
            PArams.put("owner", owner);
        }

        if (!TextUtils.isEmpty(regDate)) {
            PArams.put("regDate", regDate);
        }

        if (!TextUtils.isEmpty(guestNum)) {
            PArams.put("guestNum", guestNum);
        }

        if (!TextUtils.isEmpty(energy)) {
            PArams.put("energy", energy);
        }
        if (!TextUtils.isEmpty(engine)) {
            PArams.put("engine", engine);
        }
        if (!TextUtils.isEmpty(vin)) {
            PArams.put("vin", vin);
        }

        add(createRequest(Constant.SAVEVEHICLE(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /***
     * 保存客运许可证信息
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param driverId
     * @param act
     * @param taxisportUrlMp
     * @param taxisportUrlVp
     * @param startDate
     * @param endDate
     * @param transportCertificateNo
     * @param isTaxiJoin true时空值也传
     */
    public static void vehicleSport(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String driverId,
                                    String act, String taxisportUrlMp, String taxisportUrlVp, String startDate, String endDate, String transportCertificateNo, boolean isTaxiJoin) {

        // Same isTaxiJoin rule as driverTrans: act is still added only when non-empty, and the
        // other five fields are forced in when isTaxiJoin is true.
        Map<String, String> PArams = createParams();
        PArams.put("driverId", driverId);
        if (!TextUtils.isEmpty(act)) {
            PArams.put("act", act);
        }
        // taxisportUrlMp and taxisportUrlVp go out under the lowercase-suffixed keys
        // taxisportUrlmp and taxisportUrlvp.
        if (isTaxiJoin || !TextUtils.isEmpty(taxisportUrlMp)) {
            PArams.put("taxisportUrlmp", taxisportUrlMp);
        }
        if (isTaxiJoin || !TextUtils.isEmpty(taxisportUrlVp)) {
            PArams.put("taxisportUrlvp", taxisportUrlVp);
        }
        if (isTaxiJoin || !TextUtils.isEmpty(startDate)) {
            PArams.put("startDate", startDate);
        }

        if (isTaxiJoin || !TextUtils.isEmpty(endDate)) {
            PArams.put("endDate", endDate);
        }

        if (isTaxiJoin || !TextUtils.isEmpty(transportCertificateNo)) {
            PArams.put("transportCertificateNo", transportCertificateNo);
        }

        add(createRequest(Constant.SAVEVEHICLESPORT(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /***
     * 保存车辆保险信息
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param driverId
     * @param act
     * @param type
     * @param extra
     * @param insurePhotoUrl
     * @param insureStartDate
     * @param insureEndDate
     * @param policyNo
     * @param insureCompanyName
     * @param compulsoryInsureMoney
     * @param compulsoryInsurePayMoney
     * @param isTaxiJoin                true时空值也传
     */
    public static void vehicleInsure(ARequestCallback loadedListener, Class<?> clazz, int requestCode
            , String driverId, String act, String type, String extra
            , String insurePhotoUrl, String insureStartDate, String insureEndDate, String policyNo
            , String insureCompanyName, String compulsoryInsureMoney, String compulsoryInsurePayMoney, boolean isTaxiJoin) {

        // act is added only when non-empty. type, the photo, dates, policy, company name and
        // compulsoryInsureMoney are forced in when isTaxiJoin is true.
        Map<String, String> params = createParams();
        params.put("driverId", driverId);
        if (!TextUtils.isEmpty(act)) {
            params.put("act", act);
        }
        if (isTaxiJoin || !TextUtils.isEmpty(type)) {
            params.put("type", type);
        }
        if (isTaxiJoin || !TextUtils.isEmpty(insurePhotoUrl)) {
            params.put("insurePhotoUrl", insurePhotoUrl);
        }

        if (isTaxiJoin || !TextUtils.isEmpty(insureStartDate)) {
            params.put("insureStartDate", insureStartDate);
        }

        if (isTaxiJoin || !TextUtils.isEmpty(insureEndDate)) {
            params.put("insureEndDate", insureEndDate);
        }

        if (isTaxiJoin || !TextUtils.isEmpty(policyNo)) {
            params.put("policyNo", policyNo);
        }

        if (isTaxiJoin || !TextUtils.isEmpty(insureCompanyName)) {
            params.put("insureCompanyName", insureCompanyName);
        }

        if (isTaxiJoin || !TextUtils.isEmpty(compulsoryInsureMoney)) {
            params.put("compulsoryInsureMoney", compulsoryInsureMoney);
        }
        // compulsoryInsurePayMoney is added only when non-empty, whatever the value of isTaxiJoin.
        if (!TextUtils.isEmpty(compulsoryInsurePayMoney)) {
            params.put("compulsoryInsurePayMoney", compulsoryInsurePayMoney);
        }
        add(createRequest(Constant.SAVEVEHICLEINSURE(), loadedListener, clazz, params, requestCode), loadedListener, requestCode);
    }

    /***
     * 保存车辆从业资格信息
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param driverId
     * @param act
     * @param cardUrl
     * @param certUrl
     * @param city
     * @param endDate
     * @param cardNo
     * @param company
     * @param driverName
     */
    public static void saveTaxiCard(ARequestCallback loadedListener, Class<?> clazz,
                                    int requestCode, String driverId, String act,
                                    String cardUrl, String certUrl, String city,
                                    String endDate, String cardNo, String company, String driverName) {

        // driverId is always put, and the other eight fields only when non-empty.
        Map<String, String> PArams = createParams();
        PArams.put("driverId", driverId);
        if (!TextUtils.isEmpty(act)) {
            PArams.put("act", act);
        }
        if (!TextUtils.isEmpty(cardUrl)) {
            PArams.put("cardUrl", cardUrl);
        }
        if (!TextUtils.isEmpty(certUrl)) {
            PArams.put("certUrl", certUrl);
        }

        if (!TextUtils.isEmpty(city)) {
            PArams.put("city", city);
        }

        if (!TextUtils.isEmpty(endDate)) {
            PArams.put("endDate", endDate);
        }

        if (!TextUtils.isEmpty(cardNo)) {
            PArams.put("cardNo", cardNo);
        }

        if (!TextUtils.isEmpty(company)) {
            PArams.put("company", company);
        }

        if (!TextUtils.isEmpty(driverName)) {
            PArams.put("driverName", driverName);
        }

        add(createRequest(Constant.SAVETAXICARD(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /***
     * 司机入驻
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param driverId
     */
    public static void driverJoin(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String driverId) {

        // driverId is the only field added.
        Map<String, String> PArams = createParams();
        PArams.put("driverId", driverId);
        add(createRequest(Constant.DRIVERJOIN(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }


    /**
     * 获取司机个人信息
     *
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param driverId
     */

    public static void personal(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String driverId) {
        // driverId is the only field added.
        Map<String, String> PArams = createParams();
        PArams.put("driverId", driverId);
        add(createRequest(Constant.PERSONAL(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /***
     * 更换司机头像
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param driverId
     * @param headUrl
     */
    public static void updateHead(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String driverId, String headUrl) {
        // headUrl is sent under head.
        Map<String, String> PArams = createParams();
        PArams.put("driverId", driverId);
        PArams.put("head", headUrl);
        add(createRequest(Constant.UPDATEHEAD(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /***
     * 获取品牌
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param driverId
     * @param brand
     */
    public static void getBrand(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String driverId, String brand) {
        // brand is optional and skipped when null or empty.
        Map<String, String> PArams = createParams();
        PArams.put("driverId", driverId);
        if (!TextUtils.isEmpty(brand)) {
            PArams.put("brand", brand);
        }
        add(createRequest(Constant.GETBRAND(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /***
     * 根据品牌获取车系
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param brandId
     * @param driverId
     */
    public static void getSeries(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String brandId, String driverId) {
        // brandId is sent under brand beside driverId.
        Map<String, String> PArams = createParams();
        PArams.put("brand", brandId);
        PArams.put("driverId", driverId);
        add(createRequest(Constant.GETSERIES(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /***
     * 根据城市代码查询配置信息
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param cityCode
     */
    public static void queryCityConfig(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String cityCode) {
        // cityCode is the only field added.
        Map<String, String> PArams = createParams();
        PArams.put("cityCode", cityCode);
        add(createRequest(Constant.QUERYCITYCONFIG(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /***
     * 获取司机的认证状态
     * @param loadedListener
     * @param clazz
     * @param requestCode
     */

    public static void queryDriverCheckLog(ARequestCallback loadedListener, Class<?> clazz, int requestCode) {
        // Reads driverId from DriverApp.didi_driver_id at call time and converts it to text by
        // concatenation, so the caller supplies no id.
        Map<String, String> PArams = createParams();
        PArams.put("driverId", DriverApp.didi_driver_id + "");
        add(createRequest(Constant.QUERYDRIVERCHECKLOG(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }


    /***
     * 获取阿里云Token
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param metainfo
     */

    public static void getAliYunToken(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String metainfo) {
        // Reads name and id_card from DriverApp.mCurrentDriver, so the current driver must be set
        // before calling, or a NullPointerException is thrown here. metainfo travels as MetaInfo,
        // and the keys are capitalised.
        Map<String, String> PArams = createParams();
        PArams.put("CertificateName", DriverApp.mCurrentDriver.name);
        PArams.put("CertificateNumber", DriverApp.mCurrentDriver.id_card);
        PArams.put("MetaInfo", metainfo);
        // The map is wrapped in a JSONObject and handed to createRequestPostFromJson. The
        // null-dropping form filter of createRequestByGson plays no part on this path.
        JSONObject object = new JSONObject(PArams);
        add(createRequestPostFromJson(Constant.GETALIYUNTOKEN(), loadedListener, clazz, object, requestCode), loadedListener, requestCode);
    }

    /***
     * 保存认证结果
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param imgUrl
     * @param type
     * @param status
     */
    public static void saveDriverCheckLog(ARequestCallback loadedListener, Class<?> clazz, int requestCode,
                                          String imgUrl, int type, String status) {
        // 原始类型：driverId、cityCode 按原值放入 JSON
        Map PArams = createParams();
        // All driver fields come from DriverApp.mCurrentDriver at call time, so it must be
        // non-null. imageUrl is the only optional field.
        PArams.put("driverName", DriverApp.mCurrentDriver.name);
        PArams.put("idCard", DriverApp.mCurrentDriver.id_card);
        PArams.put("driverId", DriverApp.didi_driver_id);
        PArams.put("driverMobile", DriverApp.mCurrentDriver.mobile);
        PArams.put("plateNum", DriverApp.mCurrentDriver.plate_num);
        if (!TextUtils.isEmpty(imgUrl)) {
            PArams.put("imageUrl", imgUrl);
        }
        // Both values are concatenated with "", so the int type becomes its decimal text and a
        // null status becomes the four-letter text null.
        PArams.put("type", type + "");
        PArams.put("status", status + "");
        // joinCityCOde is read from DriverApp at call time.
        PArams.put("cityCode", DriverApp.joinCityCOde);
        JSONObject object = new JSONObject(PArams);
        add(createRequestPostFromJson(Constant.SAVEDRIVERCHECKLOG(), loadedListener, clazz, object, requestCode), loadedListener, requestCode);
    }

    /***
     * 根据车系查询该车系下的所有车型信息
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param series
     */
    public static void getVehicleType(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String series) {
        // series is the only field added.
        Map<String, String> PArams = createParams();
        PArams.put("series", series);
        add(createRequest(Constant.GETVEHICLETYPEINFO(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /**
     * 接机列表接口
     *
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param driverId
     * @param bcTime
     * @param pageNum
     * @param pageSize
     */
    public static void transferPool(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String driverId, String bcTime, int pageNum, int pageSize) {
        // bcTime is sent under sortType, and paging ints are converted to text.
        Map<String, String> PArams = createParams();
        PArams.put("driverId", driverId);
        PArams.put("sortType", bcTime);
        PArams.put("pageNum", pageNum + "");
        PArams.put("pageSize", pageSize + "");
        add(createRequest(Constant.TRANSFERPOOL(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /***
     * 接机抢单
     */

    public static void transferCatchOrder(String nowOrderId, StringCallback callback) {
        // Takes driverId from DriverApp.mCurrentDriver.employee_id and adds the token header from
        // TokenUtil. The StringCallback gets the raw body, with no token check or ParseDataByGson
        // step.
        OkHttpUtils
                .get()
                .addHeader("token", TokenUtil.getToken(JunApp.getInstance()))
                .addParams("driverId", DriverApp.mCurrentDriver.employee_id + "")
                .addParams("passengerOrderId", nowOrderId)
                .url(Constant.TRANSFERCATCHORDER())
                .build()
                .execute(callback);
    }

    public static void transferListenModel(ARequestCallback loadedListener, Class<?> clazz, int requestCode, HashMap<String, String> parmas) {
        // The caller's map is queued unchanged, so its keys must match TRANSFERLISTENMODEL().
        add(createRequest(Constant.TRANSFERLISTENMODEL(), loadedListener, clazz, parmas, requestCode), loadedListener, requestCode);
    }

    public static void transferGetListenModel(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String driverId) {
        // driverId is the only field added.
        Map<String, String> PArams = createParams();
        PArams.put("driverId", driverId);
        add(createRequest(Constant.TRANSFERGETLISTENMODEL(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /***
     * 获取司机到账价格
     */
    public static void getTransferDriverPrice(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String orderId) {
        // orderId is the only field added.
        Map<String, String> PArams = createParams();
        PArams.put("orderId", orderId);
        add(createRequest(Constant.TRANSFERDRIVERPRICE(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /***
     * 切换专线班路接口
     */
    public static void transferUpdateOnOffListenSet(ARequestCallback loadedListener, Class<?> clazz, int requestCode,
                                                    String mobile, String onOffListen, String id, String driverType, String driverId) {
        // Follows the same id rule as updateOnOffListenSet, so id is added only when onOffListen
        // equals "1". It is queued through createRequest to TRANSFERUPDATELISTENSET() rather than
        // sent with ARequest.
        Map<String, String> PArams = createParams();
        PArams.put("mobile", mobile);
        PArams.put("onOffListen", onOffListen);
        if (!TextUtils.isEmpty(onOffListen) && TextUtils.equals("1", onOffListen)) {
            PArams.put("id", id);
        }
        PArams.put("driverType", driverType);
        PArams.put("driverId", driverId);
        add(createRequest(Constant.TRANSFERUPDATELISTENSET(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /**
     * 获取微信 access_token
     *
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param code
     */

    public static void getWXAccessToken(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String code) {


        // The authorization code is sent under code through createRequest to WXACCESSTOKEN().
        Map<String, String> PArams = createParams();
        PArams.put("code", code);
        add(createRequest(Constant.WXACCESSTOKEN(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);


    }

    /**
     * 获取微信用户信息
     *
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param access_token
     * @param openid
     */

    public static void getWXUserInfo(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String access_token, String openid) {


        // lang is fixed at zh_CN, beside the caller's access_token and openid.
        Map<String, String> PArams = createParams();
        PArams.put("access_token", access_token);
        PArams.put("openid", openid);
        PArams.put("lang", "zh_CN");
        add(createRequest(Constant.WXUSERINFO(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /**
     * 获取三方绑定信息（微信、支付宝）
     *
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param employee_id
     */
    public static void getThirdBindingInfo(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String employee_id, String type) {
        // employee_id is sent under driverId beside type.
        Map<String, String> PArams = createParams();
        PArams.put("driverId", employee_id);
        PArams.put("type", type);
        add(createRequest(Constant.GETTHIRDBINDING(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    public static void thirdBinding(ARequestCallback loadedListener, Class<?> clazz, int requestCode,
                                    String employee_id, String type, String thirdNo, String nickName) {
        // type is already a String, so concatenating "" leaves non-null text unchanged and turns
        // null into the text null.
        Map<String, String> PArams = createParams();
        PArams.put("driverId", employee_id);
        PArams.put("type", type + "");
        PArams.put("thirdNo", thirdNo);
        PArams.put("nickName", nickName);
        add(createRequest(Constant.THIRDBINDING(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }


    /**
     * auth_code is sent under code.
     */
    public static void getAliToken(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String auth_code) {
        Map<String, String> PArams = createParams();
        PArams.put("code", auth_code);
        add(createRequest(Constant.GETALITOKEN(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /**
     * Adds no fields before queuing GETALIAUTHINFO().
     */
    public static void getAuthInfo(ARequestCallback loadedListener, Class<?> clazz, int requestCode) {
        Map<String, String> PArams = createParams();
        add(createRequest(Constant.GETALIAUTHINFO(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /**
     * s is sent as timeSpeed beside orderId.
     */
    public static void taxiSpeedUpload(ARequestCallback loadedListener, Class<?> clazz, int requestCode, String order_id, String s) {
        Map<String, String> PArams = createParams();
        PArams.put("orderId", order_id);
        PArams.put("timeSpeed", s);
        add(createRequest(Constant.SPEEDRECORD(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }

    /*
    * 座位单
    * 获取上车地点下车地点信息
    * */
    public static void seatDetail(ARequestCallback loadedListener, Class<?> jsonObjectClsss, int requestCode, String driver_id,
                                  String ordinal, String QueueIntercityId, String upid, String downid) {


        // ordinal is sent as fenceTime, and the queue, up and down ids under camelCase keys
        // queueIntercityId, upId and downId.
        Map<String, String> PArams = createParams();
        PArams.put("driverId", driver_id);
        PArams.put("fenceTime", ordinal);
        PArams.put("queueIntercityId", QueueIntercityId);
        PArams.put("upId", upid);
        PArams.put("downId", downid);
        add(createRequest(Constant.SEATDETAIL(), loadedListener, jsonObjectClsss, PArams, requestCode), loadedListener, requestCode);

    }

    /*
* 座位单
* 订单加价接口
* */
    public static void seatOrderPriceInfo(ARequestCallback loadedListener, Class<?> jsonObjectClsss, int requestCode,
                                          String employee_id, String estimate_money, String routerId) {

        // estimate_money is sent as orderMoney and routerId as routeId.
        Map<String, String> PArams = createParams();
        PArams.put("employee_id", employee_id);
        PArams.put("orderMoney", estimate_money);
        PArams.put("routeId", routerId);
        add(createRequest(Constant.SEATORDERPRICEINFO(), loadedListener, jsonObjectClsss, PArams, requestCode), loadedListener, requestCode);
    }

    /*
 * 座位单
 * 获取一条座位单的价格
 * */
    public static void seatOrderBcPrice(ARequestCallback loadedListener, Class<?> jsonObjectClsss, int requestCode,
                                        String upid, String downid, String routerId, String timeStamp) {

        // timeStamp is sent under times beside upId, downId and routeId.
        Map<String, String> PArams = createParams();
        PArams.put("upId", upid);
        PArams.put("downId", downid);
        PArams.put("routeId", routerId);
        PArams.put("times", timeStamp);
        add(createRequest(Constant.SEATBCORDERPRICE(), loadedListener, jsonObjectClsss, PArams, requestCode), loadedListener, requestCode);
    }

    /*
        * 座位单
        * 保存订单
        * */
    public static void saveSpellSeatOrder(ARequestCallback loadedListener, Class<?> jsonObjectClsss, int requestCode, JSONObject object) {

        // The caller builds the whole JSONObject. createParams is not used and nothing is added
        // here.
        add(createRequestPostFromJson(Constant.SAVESEATORDER(), loadedListener, jsonObjectClsss, object, requestCode), loadedListener, requestCode);
    }

    /**
     * 获取订单支付请求参数
     *
     * @param loadedListener
     * @param clazz
     * @param requestCode
     * @param type
     * @param order_id
     * @param payType
     */

    public static void orderPayInfo(ARequestCallback loadedListener, Class<?> clazz, int requestCode, int type, String order_id, String payType) {

        // Same keys as getOrderPayInfo, with the int type converted to text, but type is the first
        // argument and the endpoint is ORDERPAYINFO().
        Map<String, String> PArams = createParams();
        PArams.put("type", type + "");
        PArams.put("orderid", order_id);
        PArams.put("payType", payType);
        add(createRequest(Constant.ORDERPAYINFO(), loadedListener, clazz, PArams, requestCode), loadedListener, requestCode);
    }
}
