/*
 * Builds and sends the driver app's server calls for login, SMS, routes, cities, vehicle brands
 * and types, driver join info, the alarm call and OCR, all as static methods. Each method starts
 * from the map returned by createParams and adds its own keys. It then sends by one of three
 * paths: a request from createRequest or createRequestPost passed to add, a Volley POST from
 * createRequestByGson passed to add, or an ARequestObject handed to ARequest.request. Results
 * reach the caller's ARequestCallback tagged with whatflag, so one callback can serve several
 * calls. On the createRequestByGson path, cls decides in ParseDataByGson what onSuccess receives.
 */
package com.driver.youe.biz;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.driver.youe.Constant;
import com.driver.youe.DriverApp;
import com.driver.youe.specialtrain.util.RequestUtils;
import com.driver.youe.utils.DriverUtils;
import com.github.cytetec.library.utils.AppMsg;
import com.google.gson.Gson;
import com.http_okhttp.ARequest;
import com.http_okhttp.ARequestCallback;
import com.http_okhttp.ARequestObject;
import com.http_okhttp.bean.BaseBean;
import com.http_okhttp.bean.BaseListBean;
import com.http_okhttp.bean.JunBean;
import com.http_volley.JunRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LoginBiz extends JunRequest {


    /**
     * 获取登录信息
     *
     * @param callback
     * @param cls
     * @param whatflag
     */
    public static void getLogonInfo(ARequestCallback callback,
                                    Class<?> cls, int whatflag, String type) {
        HashMap<String, String> params = createParams();
        params.put("type", type);
        params.put("business_type", "1");
        // Goes out through createRequestPost, so this class's ParseDataByGson and its token check
        // are not on this call's path.
        add(createRequestPost(Constant.GET_LOGON_INFO(), callback,
                cls, params, whatflag), callback, whatflag);
    }


    /**
     * 得到线路信息
     *
     * @param callback
     * @param cls
     * @param whatflag
     * @param driverId
     * @param companyId
     */
    public static void getRouteInfo(ARequestCallback callback,
                                    Class<?> cls, int whatflag, String driverId, String companyId) {
        HashMap<String, String> params = createParams();
        params.put("driverId", driverId);
        params.put("companyId", companyId);
        // Both ids are stored even when null; this path doesn't run through the null filter in
        // createRequestByGson's getParams.
        add(createRequest(Constant.GET_ROUTE_INFO(), callback,
                cls, params, whatflag), callback, whatflag);
    }


    /**
     * 根据城市编码获取线路
     *
     * @param whatflag
     */
    public static void getRouteByCityCode(ARequestCallback callback,
                                          Class<?> cls, int whatflag, String cityCode) {
        HashMap<String, String> params = createParams();
        params.put("cityCode", cityCode);
        add(createRequest(Constant.GET_ROUTE_BY_CITY_CODE(), callback,
                cls, params, whatflag), callback, whatflag);
    }


    /**
     * 获取city getCityInfoMixed 列表
     *
     * @param callback
     * @param cls
     * @param whatflag
     */
    public static void getCityInfoMixed(ARequestCallback callback,
                                        Class<?> cls, int whatflag) {
        HashMap<String, String> params = createParams();
        add(createRequest(Constant.GETCITYINFOMIXED(), callback,
                cls, params, whatflag), callback, whatflag);
    }


    /**
     * 获取车型信息
     *
     * @param callback
     * @param cls
     * @param whatflag
     */
    public static void getVehicleTypeInfo(ARequestCallback callback,
                                          Class<?> cls, int whatflag, String brand_id, String load_num, String driverId) {
        HashMap<String, String> params = createParams();
        params.put("brand", brand_id);
        // An empty or null load_num leaves the key out altogether, so the server gets no load_num
        // rather than an empty one.
        if (!TextUtils.isEmpty(load_num)) {
            params.put("load_num", load_num);
        }
        params.put("driverId", driverId);
        // Uses createRequestByGson, so the reply passes through DriverUtils.isErrToken and
        // ParseDataByGson, and null values such as a missing driverId are dropped from the form
        // body.
        add(createRequestByGson(Constant.GET_VEHICLETYPEINFO(), callback,
                cls, params, whatflag), callback, whatflag);
    }

    /**
     * 获取城市信息
     *
     * @param callback
     * @param cls
     * @param whatflag
     */
    public static void getCityInfo(ARequestCallback callback,
                                   Class<?> cls, int whatflag, String parent_region, String level) {
        HashMap<String, String> params = createParams();
        params.put("parent_region", parent_region);
        params.put("level", level);
        add(createRequestPost(Constant.GET_CITYINFO(), callback,
                cls, params, whatflag), callback, whatflag);
    }


    /**
     * 发送短信
     *
     * @param callback
     * @param cls
     * @param whatflag
     */
    public static void sendMsg(ARequestCallback callback, Class<?> cls,
                               int whatflag, String mobile, String type, String sign, String time) {
        HashMap<String, String> params = createParams();
        params.put("mobile", mobile);
        params.put("type", type);
        params.put("sign", sign);
        params.put("time", time);
        // Unlike the Volley-based methods, SMS sending builds an ARequestObject and sends it
        // through ARequest; the params are set on the object before the object is sent.
        ARequestObject aRequestObject = createRequest_Ok(callback, whatflag, cls, Constant.SENDSJMSG());
        aRequestObject.setParams(params);
        ARequest.request(aRequestObject);
    }


    /**
     * 登录
     *
     * @param callback
     * @param cls
     * @param whatflag
     */
    public static void driverLogin(ARequestCallback callback, Class<?> cls,
                                   int whatflag, String imie, String mobile, String authCode, String internalVersion, String ip) {
        // Login by SMS code: auth_code carries the code, device model and OS version come from
        // AppMsg, and the app version and ip come from the caller.
        HashMap params = createParams();
        params.put("mobile", mobile);
        params.put("auth_code", authCode);
        params.put("imei", imie);
        params.put("phone_model", AppMsg.getSystemModel());
        params.put("system_version", AppMsg.getSystemVersion());
        params.put("app_version", internalVersion);
        params.put("ip", ip);
        // DriverApp.latLng is read directly, so it must be set before login; each double becomes
        // text by concatenation, e.g. 116.397 is sent as "116.397".
        params.put("lon", "" + DriverApp.latLng.longitude);
        params.put("lat", "" + DriverApp.latLng.latitude);
        // Uses RequestUtils.createRequest_Ok, whereas sendMsg uses the inherited createRequest_Ok;
        // both results are sent with ARequest.request.
        ARequestObject aRequestObject = RequestUtils.createRequest_Ok(callback, whatflag, cls, Constant.LOGIN());
        aRequestObject.setParams(params);
        ARequest.request(aRequestObject);
    }


    /**
     * 密码登录 验证手机号密码
     *
     * @param callback
     * @param cls
     * @param whatflag
     * @param mobile
     * @param password
     * @param loginType 登录类型
     */
    public static void loginForPwd(ARequestCallback callback, Class<?> cls,
                                   int whatflag, String imei, String mobile, String password, String loginType) {
        HashMap params = createParams();
        params.put("mobile", mobile);
        params.put("password", password);
        params.put("loginType", loginType);
        params.put("imei", imei);
        // Same endpoint as driverLogin, Constant.LOGIN(); the two differ only in the keys sent,
        // password and loginType here against auth_code and device details there.
        ARequestObject aRequestObject = RequestUtils.createRequest_Ok(callback, whatflag, cls, Constant.LOGIN());
        aRequestObject.setParams(params);
        ARequest.request(aRequestObject);
    }


    /**
     * 获取顶级品牌信息
     *
     * @param callback
     * @param cls
     * @param whatflag
     * @param load_num
     */
    public static void getTopBrand(ARequestCallback callback,
                                   Class<?> cls, int whatflag, String load_num, String driverId) {
        HashMap<String, String> params = createParams();
        // As in getVehicleTypeInfo, load_num is sent only when it is non-empty.
        if (!TextUtils.isEmpty(load_num)) {
            params.put("load_num", load_num);
        }
        params.put("driverId", driverId);
        add(createRequestByGson(Constant.GET_TOPBRAND(), callback,
                cls, params, whatflag), callback, whatflag);
    }

    /**
     * 获取所有品牌
     *
     * @param callback
     * @param cls
     * @param whatflag
     * @param load_num
     */
    public static void getAllBrand(ARequestCallback callback,
                                   Class<?> cls, int whatflag, String load_num, String driverId) {
        HashMap<String, String> params = createParams();
        if (!TextUtils.isEmpty(load_num)) {
            params.put("load_num", load_num);
        }
        params.put("driverId", driverId);
        // Same parameters as getTopBrand; only the endpoint, Constant.GET_GETBRAND(), differs.
        add(createRequestByGson(Constant.GET_GETBRAND(), callback,
                cls, params, whatflag), callback, whatflag);
    }


    /**
     * the request which uses method gson parse response data
     * <p>
     * 获取对象的request，这里会处理返回的数据，具体为拿"res"数据封装到对应clazz对象
     *
     * @param loadedListener
     */
    public static StringRequest createRequestByGson(String url, ARequestCallback loadedListener, final Class<?> clazz, final Map<String, String> params, final int whatflag) {
        // Builds but doesn't queue a Volley POST; callers pass it to add. Volley calls the first
        // listener with the body of a reply and the error listener on network or HTTP failure,
        // each with the whatflag given here.
        return new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("Jun", "url===>\n" + url);

                // This logs the caller's map, null values included, not the filtered map that
                // getParams sends.
                Log.i("Jun", "params===>\n" + params.toString());

                Log.i("Jun", "response===>\n" + response);

                // When DriverUtils.isErrToken reports the response, the method returns without
                // calling loadedListener, so the caller gets no success, fail or error for this
                // request.
                if (DriverUtils.isErrToken(response)) {
                    return;
                }

                ParseDataByGson(loadedListener, response, clazz, whatflag);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A null loadedListener is tolerated for network errors; replies go to
                // ParseDataByGson, which calls the listener without a null check.
                if (loadedListener != null) {
                    loadedListener.onError(whatflag, error.getMessage());
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams()
                    throws AuthFailureError {
                // Volley calls getParams to build the form body; entries with a null value are
                // dropped because Volley's parameter encoding rejects nulls, e.g. {driverId=7,
                // brand=null} is sent as driverId=7 only.
                Map<String, String> Map = new HashMap<String, String>();
                for (String key : params.keySet()) {
                    if (params.get(key) != null) {
                        Map.put(key, params.get(key));
                        Log.i("Jun", key + "=========>" + params.get(key));
                    }

                }
                return Map;
            }
        };
    }


    /**
     * 处理返回的数据
     *
     * @param loadedListener
     * @param response
     * @param clazz
     * @param whatflag
     */
    public static void ParseDataByGson(ARequestCallback loadedListener, String response, Class<?> clazz, int whatflag) {
        // Expects a JSON body with a boolean "ok": false reports "message" through onFail, true
        // picks the onSuccess value by clazz. Any exception (bad JSON, a missing key, a clazz
        // without a public no-argument constructor) becomes onError with its message. E.g.
        // {"ok":false,"message":"x"} gives onFail(whatflag, "x").
        try {
            JSONObject jsonObject = new JSONObject(response);
            boolean ok = jsonObject.getBoolean("ok");
            if (!ok) {
                loadedListener.onFail(whatflag, jsonObject.getString("message"));
            } else {
                // clazz != Integer.class is tested first so Integer.class.newInstance(), which
                // throws because Integer has no no-argument constructor, is never tried. BaseBean
                // and BaseListBean types are filled from the whole response, not just "res"; each
                // instanceof test makes a fresh instance only to check its type.
                if (clazz != Integer.class && (clazz.newInstance() instanceof BaseBean || clazz.newInstance() instanceof BaseListBean)) {
                    loadedListener.onSuccess(whatflag, new Gson().fromJson(response, clazz));
                } else {
                    // String.class.newInstance() yields an empty string, so clazz String.class
                    // returns "res" as text, e.g. {"ok":true,"res":"abc"} gives "abc".
                    if (clazz != Integer.class && clazz.newInstance() instanceof String) {
                        loadedListener.onSuccess(whatflag, jsonObject.getString("res"));
                    } else if (clazz == Integer.class) {
                        // E.g. {"ok":true,"res":5} with Integer.class gives 5; a res that can't be
                        // read as an int throws and ends in onError.
                        loadedListener.onSuccess(whatflag, jsonObject.getInt("res"));
                    } else if (clazz.newInstance() instanceof JunBean) {
                        // JunBean types get the untouched response string, leaving parsing to the
                        // caller.
                        loadedListener.onSuccess(whatflag, response);
                    } else {
                        // Other types are parsed by Gson from "res"; getString returns a nested
                        // object as its JSON text, so res {"id":1} becomes the string {"id":1}
                        // before Gson maps it onto clazz.
                        loadedListener.onSuccess(whatflag, new Gson().fromJson(jsonObject.getString("res"), clazz));
                    }
                }
            }
        } catch (Exception e) {
            // An exception thrown inside the callback's own onSuccess or onFail also lands here,
            // since those calls sit inside the try.
            loadedListener.onError(whatflag, e.getMessage());
        }
    }


    /**
     * 身份证号验证
     */
    public static void checkIDCard(ARequestCallback callback, Class<?> cls,
                                   String id_card, int whatflag) {
        HashMap<String, String> params = createParams();
        params.put("id_card", id_card);
        // Sent through createRequestPost, so the reply isn't parsed by this class's
        // ParseDataByGson.
        add(createRequestPost(Constant.IDCARDCHECKED(), callback,
                cls, params, whatflag), callback, whatflag);
    }


    /**
     * 更新司机信息
     *
     * @param callback
     * @param cls
     * @param whatflag
     */
    public static void updateDriverJoinInfo(ARequestCallback callback,
                                            Class<?> cls, int whatflag, String cz_name, String head, String sex,
                                            String idCard, String serviceRoadId, String checkStatus, String driverRegDate,
                                            String organizationId, String organizationName, String plateNum, String grade,
                                            String tel, String routeId, String cityCode,
                                            String id_card_url, String driverNumUrlmp, String driverNumUrlvp, String drivingLicenseUrlmp, String drivingLicenseUrlvp,
                                            String sj_name, String vehicle_reg_date, String car_model, String driverType, int company_id,
                                            int joinType, String rideTypes, String license_photo_url, String transport_url, String id_card_img_url,
                                            String id_card_back_url, String taxisport_url, String car_photo_url,
                                            String compulsory_url, String commercial_url) {

        // Each argument goes under a fixed server key, some under names differing from the
        // parameter (serviceRoadId to service_road, joinType to join_type); null values are
        // dropped later by createRequestByGson's getParams, so an unset URL simply isn't sent.
        HashMap<String, String> params = createParams();
        params.put("cz_name", cz_name);
        params.put("sj_name", sj_name);
        params.put("head", head);
        params.put("sex", sex);
        params.put("idCard", idCard);
        params.put("service_road", serviceRoadId);
        params.put("checkStatus", checkStatus);
        params.put("driverRegDate", driverRegDate);
        params.put("organizationId", organizationId);
        params.put("driverNum", organizationName);
        params.put("plateNum", plateNum);
        params.put("grade", grade);
        params.put("tel", tel);
        params.put("routeId", routeId);
        params.put("cityCode", cityCode);

        params.put("id_card_url", id_card_url);
        params.put("driverNumUrlmp", driverNumUrlmp);
        params.put("driverNumUrlvp", driverNumUrlvp);
        params.put("drivingLicenseUrlmp", drivingLicenseUrlmp);
        params.put("drivingLicenseUrlvp", drivingLicenseUrlvp);

        params.put("vehicle_reg_date", vehicle_reg_date);
        params.put("car_model", car_model);
        params.put("driverType", driverType);
        // The int ids become text by concatenation, e.g. company_id 12 is sent as "12"; unlike the
        // String fields these are never null and so are always sent.
        params.put("company_id", "" + company_id);
        params.put("join_type", "" + joinType);
        if (rideTypes != null) {
            params.put("rideType", rideTypes);
        }

        params.put("license_photo_url", license_photo_url);
        params.put("transport_url", transport_url);
        params.put("id_card_img_url", id_card_img_url);
        params.put("id_card_back_url", id_card_back_url);
        params.put("taxisport_url", taxisport_url);

        params.put("car_photo_url", car_photo_url);
        params.put("compulsory_url", compulsory_url);
        params.put("commercial_url", commercial_url);

        add(createRequestByGson(Constant.UPDATEDRIVERJOININFO(), callback,
                cls, params, whatflag), callback, whatflag);
    }


    /**
     * 一键报警接入
     *
     * @param callback
     * @param cls
     * @param whatflag
     * @param lonlat
     */
    public static void callPolice(ARequestCallback callback,
                                  Class<?> cls, int whatflag, String driverId, String drivName,
                                  String lonlat) {
        HashMap<String, String> params = createParams();
        params.put("userId", driverId);
        // userType is always "1" from this method, and lonlat goes as a single string in whatever
        // format the caller built.
        params.put("userType", "1");
        params.put("type", drivName);
        params.put("lonlat", lonlat);
        add(createRequestByGson(Constant.CALLPOLICE(), callback, cls,
                params, whatflag), callback, whatflag);
    }


    /**
     * 腾讯OCR识别
     *
     * @param callback
     * @param cls
     * @param whatflag
     * @param ocrType      OCR类型
     * @param base64Image  base64编码图片
     * @param CardSide     卡片面
     */
    public static void tencentOcr(ARequestCallback callback,
                                  Class<?> cls, int whatflag, String ocrType,
                                  String base64Image, String CardSide) {
        // The image travels as one base64 string in the form body, so the request grows with the
        // image; the reply goes through ParseDataByGson like the other createRequestByGson calls.
        HashMap<String, String> params = createParams();
        params.put("ocrType", ocrType);//OCR类型
        params.put("base64Image", base64Image);//base64编码图片
        params.put("CardSide", CardSide);//卡片面
        add(createRequestByGson(Constant.TENCENTOCR(), callback, cls, params, whatflag), callback, whatflag);
    }
}
