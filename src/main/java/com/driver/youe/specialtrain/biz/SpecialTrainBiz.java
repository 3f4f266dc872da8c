/*
 * Builds and sends the app's server requests for special-line drivers, one static method per
 * endpoint. Each method starts from createParams() and adds its own keys. The first two methods
 * wrap the map in an ARequestObject from createRequest_Ok and send it with ARequest.request. The
 * rest build a request with createRequest, createRequestPost or Utils.createRequestByGson and pass
 * it to add, together with the callback and request code. Methods that read
 * DriverApp.mCurrentDriver need that field to be non-null before they are called.
 */
package com.driver.youe.specialtrain.biz;

import android.text.TextUtils;

import com.driver.youe.Constant;
import com.driver.youe.DriverApp;
import com.driver.youe.specialtrain.util.Utils;
import com.http_okhttp.ARequest;
import com.http_okhttp.ARequestCallback;
import com.http_okhttp.ARequestObject;
import com.http_volley.JunRequest;

import java.util.HashMap;

/**
 * Extends JunRequest so that createParams, createRequest, createRequestPost and add, which are not
 * declared here, can be called unqualified as inherited static helpers.
 */
public class SpecialTrainBiz extends JunRequest {

    /**
     * 专线司机主页
     *
     * @param list
     * @param resultCls
     * @param requestType
     * @param mobile
     */
    public static void getDriverHomeInfo(ARequestCallback list,
                                         Class<?> resultCls, int requestType,
                                         String mobile

    ) {
        // Sends the mobile number with driverType fixed at "2", and names the endpoint by its path
        // string instead of a Constant URL method.
        HashMap<String, String> map = createParams();
        map.put("mobile", mobile);
        map.put("driverType", "2");
        ARequestObject object = createRequest_Ok(list, requestType, resultCls,
                "driver/getDriverHomeInfo");
        object.setParams(map);
        ARequest.request(object);
    }
    /**
     * 修改司机设置
     */
    public static void updateOnOffListenSet(ARequestCallback list,
                                    Class<?> resultCls, int requestType,
                                    String mobile,
                                    String onOffListen,
                                    String id
    ) {
        HashMap<String, String> map = createParams();
        map.put("mobile", mobile);
        map.put("onOffListen", onOffListen);
        // id is added only when onOffListen is exactly "1". For "0", an empty string or null the
        // key is left out, while onOffListen itself is still put in the map as given.
        if (!TextUtils.isEmpty(onOffListen)) {
            if (TextUtils.equals("1",onOffListen)){
                map.put("id", id);
            }
        }
        map.put("driverType", "2");
        // Reads the shared current driver, so a null DriverApp.mCurrentDriver throws
        // NullPointerException here before anything is sent. Appending "" turns the id into text,
        // so an id of 42 is sent as "42".
        map.put("driverId", DriverApp.mCurrentDriver.employee_id + "");
        ARequestObject object = createRequest_Ok(list, requestType, resultCls,
                "driver/updateOnOffListenSet");
        object.setParams(map);
        ARequest.request(object);
    }
    /**
     * 接乘状态更新
     *
     * @param list
     * @param resultCls
     * @param requestCode
     * @param driverId
     * @param orderId
     * @param status
     * @param dateTime
     */
    public static void updateOrderStatus(ARequestCallback list,
                                         Class<?> resultCls, int requestCode, String driverId, String orderId, String status, String dateTime) {
        // The caller passes driverId here instead of it being read from DriverApp. All four values
        // go into the map as given, and the request is built by createRequest, not by
        // Utils.createRequestByGson.
        HashMap<String, String> params = createParams();
        params.put("driverId", driverId);
        params.put("orderId", orderId);
        params.put("status", status);
        params.put("dateTime", dateTime);
        add(createRequest(Constant.UPDATE_ORDER_STATUS(), list, resultCls, params, requestCode), list, requestCode);
    }
    /**
     * 获取司机专线拼车接单
     *
     * @param list
     * @param resultCls
     * @param requestCode
     * @param driverId
     */
    public static void getDriverListenOrder(ARequestCallback list,
                                            Class<?> resultCls, int requestCode, String driverId
    ) {
        // Sends only driverId. getDriverListenOrder5s below sends the same key with the same
        // builder to a different endpoint.
        HashMap<String, String> params = createParams();
        params.put("driverId", driverId);
        add(Utils.createRequestByGson(Constant.GET_DRIVER_LISTEN_ORDER(), list, resultCls, params, requestCode), list, requestCode);
    }
    /**
     * 获取行程列表
     *
     * @param list
     * @param resultCls
     * @param requestCode
     * @param driverId
     * @param orderStatus
     * @param pageNum
     */
    public static void getAllTrips(ARequestCallback list,
                                   Class<?> resultCls, int requestCode, String driverId,
                                   String orderStatus,
                                   String pageNum
    ) {
        HashMap<String, String> params = createParams();
        params.put("driverId", driverId);
        // A null or empty orderStatus leaves the order_status key out of the request entirely,
        // instead of sending an empty value.
        if (!TextUtils.isEmpty(orderStatus)) {
            params.put("order_status", orderStatus);
        }
        // The page size is fixed at 10, so pageNum picks a block of ten trips. For example,
        // pageNum "2" sends pageSize=10 and pageNum=2.
        params.put("pageSize", "10");
        params.put("pageNum", pageNum);
        // This is the only method in the class that builds its request with createRequestPost.
        add(createRequestPost(Constant.GET_DRIVER_ORDER(), list, resultCls, params, requestCode), list, requestCode);
    }

    /**
     * 发单司机获取订单详情
     *
     * @param list
     * @param resultCls
     * @param requestCode
     * @param driverId
     * @param orderId
     */
    public static void getCkOrderInfo(ARequestCallback list,
                                      Class<?> resultCls, int requestCode, String method, String driverId, String orderId) {
        HashMap<String, String> params = createParams();
        params.put("driverId", driverId);
        params.put("orderId", orderId);
        add(Utils.createRequestByGson(Constant.GET_CK_ORDER_INFO(), list, resultCls, params, requestCode), list, requestCode);
    }


    /**
     * Sends one orderId to ACTUAL_SN_PRICE(). Here orderId comes before requestCode, unlike most
     * methods in this class, so positional calls must follow this order.
     */
    public static void actualSnPrice(ARequestCallback list,
                               Class<?> resultCls,String orderId,int requestCode
    ) {
        HashMap<String, String> params = createParams();
        params.put("orderId", orderId);
        add(Utils.createRequestByGson(Constant.ACTUAL_SN_PRICE(), list, resultCls, params, requestCode), list, requestCode);
    }



    /**
     * Sends only the area code adCode to UP_PRICE_TIME(). Like actualSnPrice, it takes requestCode
     * as the last argument.
     */
    public static void upPriceTime(ARequestCallback list,
                                    Class<?> resultCls,String adCode,int requestCode
    ) {
        HashMap<String, String> params = createParams();
        params.put("adCode", adCode);
        add(Utils.createRequestByGson(Constant.UP_PRICE_TIME(), list, resultCls, params, requestCode), list, requestCode);
    }


    /**
     * Submits the driver join form as one flat map. Several parameter names differ from the keys
     * they fill: driverName goes to cz_name, username to head, driverLicenseType to service_road,
     * trainingCertificateStatus to checkStatus, mobile to tel and adCode to cityCode. Every
     * argument is a String, so two swapped arguments still compile and silently send wrong data.
     */
    public static void updateDriverJoinInfo(ARequestCallback list,
                                            Class<?> resultCls,
                                            int requestCode,
                                            String driverName,
                                            String username,
                                            String gender,
                                            String idCardNum,
                                            String driverLicenseType,
                                            String trainingCertificateStatus,
                                            String expirationDate,
                                            String organizationId,
                                            String trainingCertificateNumber,
                                            String licensePlateNumber,
                                            String grade,
                                            String mobile,
                                            String routeId,
                                            String adCode,
                                            String idCardUrl,
                                            String driverNumUrlmp,
                                            String driverNumUrlvp,
                                            String drivingLicenseUrlmp,
                                            String drivingLicenseUrlvp,
                                            String sj_name, String carDate, String carModel,
                                            String licensePhotoUrl,
                                            String transportUrl,
                                            String idCardImgUrl,
                                            String idCardBackUrl,
                                            String taxisportUrl,
                                            String carPhotoUrl,
                                            String compulsoryUrl,
                                           String  commercialUrl

    ) {
        HashMap<String, String> params = createParams();
        params.put("cz_name", driverName);
        params.put("sj_name", sj_name);
        params.put("head", username);
        params.put("sex", gender);
        params.put("idCard", idCardNum);
        params.put("service_road", driverLicenseType);
        params.put("checkStatus", trainingCertificateStatus);
        params.put("driverRegDate", expirationDate);
        params.put("organizationId", organizationId);
        params.put("driverNum", trainingCertificateNumber);
        params.put("plateNum", licensePlateNumber);
        params.put("grade", grade);
        params.put("tel", mobile);
        params.put("routeId", routeId);

        params.put("cityCode", adCode);
        params.put("id_card_url", idCardUrl);
        params.put("driverNumUrlmp", driverNumUrlmp);
        params.put("driverNumUrlvp", driverNumUrlvp);
        params.put("drivingLicenseUrlmp", drivingLicenseUrlmp);
        params.put("drivingLicenseUrlvp", drivingLicenseUrlvp);
        params.put("vehicle_reg_date", carDate);
        params.put("car_model", carModel);
        // driverType is "0" here, while getDriverHomeInfo and updateOnOffListenSet send "2".
        params.put("driverType", "0");//司机类型
        //证件
        params.put("license_photo_url", licensePhotoUrl);
        params.put("transport_url", transportUrl);
        params.put("id_card_img_url", idCardImgUrl);
        params.put("id_card_back_url", idCardBackUrl);
        params.put("taxisport_url", taxisportUrl);
        params.put("car_photo_url", carPhotoUrl);
        params.put("compulsory_url", compulsoryUrl);
        params.put("commercial_url", commercialUrl);


        add(Utils.createRequestByGson(Constant.UPDATEDRIVERJOININFO(), list, resultCls, params, requestCode), list, requestCode);
    }

    /**
     * 获取司机专线拼车接单 5s接口
     *

     * @param list
     * @param resultCls
     * @param requestCode
     * @param driverId

     */
    public static void getDriverListenOrder5s(ARequestCallback list,
                                            Class<?> resultCls, int requestCode, String driverId
    ) {
        // Same key and builder as getDriverListenOrder, but aimed at GET_DRIVER_LISTEN_ORDER_5S().
        HashMap<String, String> params = createParams();
        params.put("driverId", driverId);
        add(Utils.createRequestByGson(Constant.GET_DRIVER_LISTEN_ORDER_5S(), list, resultCls, params, requestCode), list, requestCode);
    }

    /**
     * 司机端拼车顺路 显示实际价格
     * @param list
     * @param resultCls
     * @param requestCode
     */
    public static void getDriverSnPrice(ARequestCallback list,
                                              Class<?> resultCls, int requestCode, String orderId) {
        // driverId comes from DriverApp.mCurrentDriver instead of a parameter, so this must not
        // run before the current driver is set.
        HashMap<String, String> params = createParams();
        params.put("orderId", orderId);
        params.put("driverId", DriverApp.mCurrentDriver.employee_id + "");
        add(Utils.createRequestByGson(Constant.DRIVER_SN_PRICE(), list, resultCls, params, requestCode), list, requestCode);
    }

    /**
     * 司机端拼车顺路 显示实际价格
     * @param list
     * @param resultCls
     * @param requestCode
     */
    public static void getDriverSnPrice2(ARequestCallback list,
                                              Class<?> resultCls, int requestCode, String orderId) {
        // Takes the same arguments and fills the same keys as getDriverSnPrice. The only
        // difference is the endpoint, DRIVER_SN_PRICE2().
        HashMap<String, String> params = createParams();
        params.put("orderId", orderId);
        params.put("driverId", DriverApp.mCurrentDriver.employee_id + "");
        add(Utils.createRequestByGson(Constant.DRIVER_SN_PRICE2(), list, resultCls, params, requestCode), list, requestCode);
    }
}
