/*
 * Holds a driver's join details as public fields: identity and account data, vehicle data, and
 * many fields named with url, with no methods of its own.
 */
package com.driver.youe.bean;

public class DriverJoinInfoBean extends DBean{
    public String carModelId;
    public String car_model;
    public String car_photo_url;
    public String card;
    public String checkStatus;
    public String cityCode;
    public String city_code;
    public String commercial_url;
    /**
     * companyId is a String and company_id an int; they are separate fields that nothing keeps
     * equal.
     */
    public String companyId;
    public int company_id;
    public String compulsory_url;
    public String cz_name;
    public String driverNum;
    public String driverNumUrlmp;
    public String driverNumUrlvp;
    public String driverRegDate;
    public int driverType;
    public String drivingLicenseUrlmp;
    public String drivingLicenseUrlvp;
    public int extractMode;
    /**
     * An int here, whereas DriverBean keeps grade as a String starting at "0".
     */
    public int grade;
    public int haveIncome;
    public int haveOrder;
    public String head;
    public int hearOrderType;
    public int id;
    public String idCard;
    public String id_card_back_url;
    public String id_card_img_url;
    public String id_card_url;
    public int inviteId;
    public int join_type;
    public String liability_url;
    public String license_photo_url;
    public int onOffListen;
    public String openingBank;
    public String organizationId;
    public String plateNum;
    public String rideType;
    public String routeId;
    public String serviceRoad;
    public int sex;
    public String sj_name;
    public String taxisport_url;
    public String tel;
    public String thirdNo;
    public String transport_url;
    public String vehicle_reg_date;
}
