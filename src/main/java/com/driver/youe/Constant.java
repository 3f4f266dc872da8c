/*
 * Holds the driver app's fixed value lists and builds every server URL. Each URL method appends a
 * fixed path to getBaseUrl, which picks ARequest.DEBUG_URL or ARequest.RELEASE_URL according to
 * ARequest.ISDUBUG at the moment of the call. A URL fetched before that flag changes keeps the old
 * server, so asking for it when the request is sent follows the current choice. The string arrays
 * are lookup tables: option lists of names, and the item-key lists that the join-data pages
 * compare against the server's join configuration.
 */
package com.driver.youe;

import com.http_okhttp.ARequest;

/**
 * 常量与接口地址。接口地址 = 当前服务器地址（ARequest.ISDUBUG ? DEBUG_URL : RELEASE_URL）+ 路径。
 */
public class Constant {

    /**
     * 手机类型：1 安卓
     */
    public static final int PHONE_TYPE = 1;
    /**
     * 应用类型：2 司机端
     */
    public static final int APP_TYPE = 2;

    /**
     * 选择车系的事件码
     */
    public static final int EVENT_CODE_CHOOSE_CAR_CERIES = 1008;

    /**
     * Ethnic group names, 56 entries; any code that stores a position instead of the name depends
     * on this order staying unchanged. Only the array reference is final: its elements can still
     * be assigned, and all callers share this one array.
     */
    public static final String[] NATION = {"汉族", "蒙古族", "回族", "藏族", "维吾尔族", "苗族", "彝族", "壮族", "布依族", "朝鲜族",
            "满族", "侗族", "瑶族", "白族", "土家族", "哈尼族", "哈萨克族", "傣族", "黎族", "傈僳族", "佤族", "畲族", "高山族",
            "拉祜族", "水族", "东乡族", "纳西族", "景颇族", "柯尔克孜族", "土族", "达斡尔族", "仫佬族", "羌族", "布朗族", "撒拉族",
            "毛南族", "仡佬族", "锡伯族", "阿昌族", "普米族", "塔吉克族", "怒族", "乌孜别克族", "俄罗斯族", "鄂温克族", "德昂族",
            "保安族", "裕固族", "京族", "塔塔尔族", "独龙族", "鄂伦春族", "赫哲族", "门巴族", "珞巴族", "基诺族"};

    /**
     * 准驾车型
     */
    public static final String[] DRIVER_VEHICLE_TYPE = {"A1", "A2", "A3", "B1", "B2", "C1", "C2", "C3", "C4", "D", "E", "F", "M", "N", "P"};

    /**
     * 能源类型
     */
    public static final String[] ENERGY = {"汽油", "柴油", "电", "混合油", "天然气", "液化石油气", "甲醇", "乙醇", "太阳能", "混合动力"};

    /**
     * Vehicle colour names, one character each; as with the other arrays, reordering changes what
     * any stored index refers to.
     */
    public static final String[] VEHICLE_COLOR = {"白", "灰", "黄", "粉", "红", "紫", "绿", "蓝", "棕", "黑", "银"};

    /*
     * 入驻资料配置（JoinConfBean 各 *_info）里的项目名，下标与各页面的行一一对应，页面用 contains 判断是否显示该行
     */
    /**
     * 身份证：人像面、国徽面、手持、姓名、性别、民族、号码、住址、截止日期、签发机关
     */
    public static final String[] idCardInfoList = {"cardmp", "cardvp", "cardHand", "name", "sex", "nation", "cardNo", "addr", "endDate", "issue"};
    /**
     * 驾驶证：主页、副页、初次领证日期、截止日期、准驾车型、档案编号
     */
    public static final String[] driverLicenseInfoList = {"driverNumUrlmp", "driverNumUrlvp", "firstDate", "endDate", "drivingModel", "fileNo"};
    /**
     * 网约车驾驶员证：照片、初次领证日期、起始日期、截止日期、资格证号
     */
    public static final String[] netCarInfoList = {"transportUrl", "issueDate", "startDate", "endDate", "certificateNo"};
    /**
     * 行驶证：主页、副页、人车合影、车辆照片、车牌号、品牌、车系、车型、颜色、所有人、注册日期、核载人数、能源类型、发动机号、VIN 码
     */
    public static final String[] vehicleLicenseInfoList = {"drivingLicenseUrlmp", "drivingLicenseUrlvp", "carManPhotoUrl", "carPhotoUrl",
            "plateNum", "brand", "series", "vehicleType", "color", "owner", "regDate", "guestNum", "energy", "engine", "vinCode"};
    /**
     * 出租车监督卡：卡照片、证照片、司机姓名、城市、日期、卡号、公司
     */
    public static final String[] taxiCardInfoList = {"cardUrl", "certUrl", "driverName", "city", "endDate", "cardNo", "company"};
    /**
     * 交强险：照片、起始日期、截止日期、保单号、保险公司、保费、赔付额
     */
    public static final String[] compulsoryInfoList = {"insurePhotoUrl", "insureStartDate", "insureEndDate", "policyNo", "insureCompanyName",
            "compulsoryInsureMoney", "compulsoryInsurePayMoney"};
    /**
     * 商业险：照片、起始日期、截止日期、保单号、保险公司
     */
    public static final String[] businessInfoList = {"insurePhotoUrl", "insureStartDate", "insureEndDate", "policyNo", "insureCompanyName"};
    /**
     * 网约车运输证：照片、起始日期、截止日期、运输证号
     */
    public static final String[] transportInfoList = {"taxisportUrlmp", "startDate", "endDate", "transportCertificateNo"};
    /**
     * 司机信息：城市、手机、业务类型、线路、紧急联系人、紧急联系人电话
     */
    public static final String[] driverInfoList = {"cityCode", "mobile", "driverType", "routeId", "contactName", "contactTel"};

    /**
     * Read on every call, so each URL below follows the current value of ARequest.ISDUBUG. Paths
     * are appended with no separator in between, so the chosen base must end where a path can
     * begin; for example, a base ending in a slash plus login gives that base followed directly by
     * login.
     */
    private static String getBaseUrl() {
        return ARequest.ISDUBUG ? ARequest.DEBUG_URL : ARequest.RELEASE_URL;
    }

    /**
     * 计费规则页
     */
    public static String getJifeiguize(int type, String routeId) {
        // Query values are concatenated as given, without URL encoding, and a null routeId becomes
        // the text null. Example: type 2 and routeId "15" give base +
        // jifeiguize.html?type=2&routeId=15.
        return getBaseUrl() + "jifeiguize.html?type=" + type + "&routeId=" + routeId;
    }

    /**
     * 座位单计费规则页
     */
    public static String getSeatJifeiguize(String routeId, String upId, String downId) {
        // Same pattern with three string parameters: routeId "15", upId "3" and downId "7" give
        // base + seatJifeiguize.html?routeId=15&upId=3&downId=7.
        return getBaseUrl() + "seatJifeiguize.html?routeId=" + routeId + "&upId=" + upId + "&downId=" + downId;
    }

    /**
     * From here on, each method takes no arguments and returns the base plus one fixed path. The
     * method name is an upper-case form of the path but does not always match it letter for
     * letter, so search by the path string when matching a server endpoint.
     */
    public static String ACTIVEAWARDRECORD() { return getBaseUrl() + "activeAwardRecord"; }
    public static String ACTIVECURRENT() { return getBaseUrl() + "activeCurrent"; }
    public static String ACTIVEDETAIL() { return getBaseUrl() + "activeDetail"; }
    public static String ACTIVEINVITELIST() { return getBaseUrl() + "activeInviteList"; }
    public static String ACTIVEINVITEREWARD() { return getBaseUrl() + "activeInviteReward"; }
    public static String ACTIVELIST() { return getBaseUrl() + "activeList"; }
    public static String ACTIVEORDERRECORD() { return getBaseUrl() + "activeOrderRecord"; }
    public static String ACTUAL_SN_PRICE() { return getBaseUrl() + "actualSnPrice"; }
    public static String ADDAPPFEEDBACK() { return getBaseUrl() + "addAppFeedback"; }
    public static String AIRLIST() { return getBaseUrl() + "airList"; }
    public static String BANKADDRESS() { return getBaseUrl() + "bankAddress"; }
    public static String BANKCARDLIST() { return getBaseUrl() + "bankCardList"; }
    public static String CACLEIMET() { return getBaseUrl() + "cacleImet"; }
    public static String CALLPOLICE() { return getBaseUrl() + "callPolice"; }
    public static String CANCELBANKCARD() { return getBaseUrl() + "cancelBankCard"; }
    public static String CATCHORDER() { return getBaseUrl() + "catchOrder"; }
    public static String CHECKACCOUNTLOGIN() { return getBaseUrl() + "checkAccountLogin"; }
    public static String CHECKPLATENUMBER() { return getBaseUrl() + "checkPlateNumber"; }
    public static String CHECKSECURITYPASS() { return getBaseUrl() + "checkSecurityPass"; }
    public static String CONFIRM() { return getBaseUrl() + "confirm"; }
    public static String DRIVERINVITE() { return getBaseUrl() + "driverInvite"; }
    public static String DRIVERJOIN() { return getBaseUrl() + "driverJoin"; }
    public static String DRIVERNEWS() { return getBaseUrl() + "driverNews"; }
    public static String DRIVERNEWSREAD() { return getBaseUrl() + "driverNewsRead"; }
    public static String DRIVERTDORDERINFO() { return getBaseUrl() + "driverTdOrderInfo"; }
    public static String DRIVERWALLET() { return getBaseUrl() + "driverWallet"; }
    /**
     * Builds driverSnPrice; DRIVER_SN_PRICE2 is a separate path with a 2 suffix, and
     * ACTUAL_SN_PRICE builds actualSnPrice.
     */
    public static String DRIVER_SN_PRICE() { return getBaseUrl() + "driverSnPrice"; }
    public static String DRIVER_SN_PRICE2() { return getBaseUrl() + "driverSnPrice2"; }
    public static String GEOFENCEFORCITYCODE() { return getBaseUrl() + "geoFenceForCityCode"; }
    public static String GETACTIVITYAWARDLIST() { return getBaseUrl() + "getActivityAwardList"; }
    public static String GETACTIVITYINFO() { return getBaseUrl() + "getActivityInfo"; }
    public static String GETALIAUTHINFO() { return getBaseUrl() + "getAliAuthInfo"; }
    public static String GETALITOKEN() { return getBaseUrl() + "getAliToken"; }
    public static String GETALIYUNTOKEN() { return getBaseUrl() + "getAliyunToken"; }
    /**
     * Builds getBrand; GET_GETBRAND builds the different path getGetBrand, and GET_TOPBRAND builds
     * getTopBrand.
     */
    public static String GETBRAND() { return getBaseUrl() + "getBrand"; }
    /**
     * Builds the same URL as GET_CITYINFO; either method reaches getCityInfo.
     */
    public static String GETCITYINFO() { return getBaseUrl() + "getCityInfo"; }
    public static String GETCITYINFOMIXED() { return getBaseUrl() + "getCityInfoMixed"; }
    public static String GETCITYRIDETYPE() { return getBaseUrl() + "getCityRideType"; }
    /**
     * Builds the same URL as GET_CK_ORDER_INFO.
     */
    public static String GETCKORDERINFO() { return getBaseUrl() + "getCkOrderInfo"; }
    public static String GETCODELISTINFO() { return getBaseUrl() + "getCodeListInfo"; }
    public static String GETCOMPANYS() { return getBaseUrl() + "getCompanys"; }
    public static String GETDATACONF() { return getBaseUrl() + "getDataConf"; }
    public static String GETDOWNCITYINFO() { return getBaseUrl() + "getDownCityInfo"; }
    /**
     * One of three paths here with a folder prefix: the request goes to base +
     * driver/getDriverHomeInfo.
     */
    public static String GETDRIVERHOMEINFO() { return getBaseUrl() + "driver/getDriverHomeInfo"; }
    /**
     * Same URL as GET_DRIVER_LISTEN_ORDER; GETDRIVERLISTENORDER_N (getDriverListenOrderN) and
     * GET_DRIVER_LISTEN_ORDER_5S (getDriverListenOrder5s) are different paths.
     */
    public static String GETDRIVERLISTENORDER() { return getBaseUrl() + "getDriverListenOrder"; }
    public static String GETDRIVERLISTENORDER_N() { return getBaseUrl() + "getDriverListenOrderN"; }
    /**
     * Builds the same URL as GET_DRIVER_ORDER.
     */
    public static String GETDRIVERORDER() { return getBaseUrl() + "getDriverOrder"; }
    public static String GETDRIVERROUTE() { return getBaseUrl() + "getDriverRoute"; }
    public static String GETDRIVERWALLET() { return getBaseUrl() + "getDriverWallet"; }
    public static String GETDRIVERWALLETINDEX() { return getBaseUrl() + "getDriverWalletIndex"; }
    public static String GETFENCETIME() { return getBaseUrl() + "getFenceTime"; }
    public static String GETINTERCITYQUEUE() { return getBaseUrl() + "getIntercityQueue"; }
    public static String GETJOINCONF() { return getBaseUrl() + "getJoinConf"; }
    public static String GETLISTENINFO() { return getBaseUrl() + "getListenInfo"; }
    /**
     * Builds the same URL as GET_LISTINDETAIL.
     */
    public static String GETLISTINDETAIL() { return getBaseUrl() + "getListInDetail"; }
    public static String GETORDERPAYINFO() { return getBaseUrl() + "getOrderPayInfo"; }
    public static String GETPAYMODEINFO() { return getBaseUrl() + "getPayModeInfo"; }
    public static String GETQNUPTOKEN() { return getBaseUrl() + "getQnUpToken"; }
    public static String GETSERIES() { return getBaseUrl() + "getSeries"; }
    public static String GETSERVICECHARGE() { return getBaseUrl() + "getServiceCharge"; }
    public static String GETTHIRDBINDING() { return getBaseUrl() + "getThirdBinding"; }
    public static String GETUPDOWNCARADDRESSINFO() { return getBaseUrl() + "getUpDownCarAddressInfo"; }
    public static String GETUSECARPRICEINFO() { return getBaseUrl() + "getUseCarPriceInfo"; }
    public static String GETVEHICLEINFO() { return getBaseUrl() + "getVehicleInfo"; }
    /**
     * Builds the same URL as GET_VEHICLETYPEINFO.
     */
    public static String GETVEHICLETYPEINFO() { return getBaseUrl() + "getVehicleTypeInfo"; }
    public static String GET_ALL_COLOR() { return getBaseUrl() + "getAllColor"; }
    public static String GET_CITYINFO() { return getBaseUrl() + "getCityInfo"; }
    public static String GET_CK_ORDER_INFO() { return getBaseUrl() + "getCkOrderInfo"; }
    public static String GET_DRIVER_LISTEN_ORDER() { return getBaseUrl() + "getDriverListenOrder"; }
    public static String GET_DRIVER_LISTEN_ORDER_5S() { return getBaseUrl() + "getDriverListenOrder5s"; }
    public static String GET_DRIVER_ORDER() { return getBaseUrl() + "getDriverOrder"; }
    public static String GET_GETBRAND() { return getBaseUrl() + "getGetBrand"; }
    public static String GET_INVITEINFO() { return getBaseUrl() + "getInviteInfo"; }
    public static String GET_LISTINDETAIL() { return getBaseUrl() + "getListInDetail"; }
    public static String GET_LOGON_INFO() { return getBaseUrl() + "getLogonInfo"; }
    public static String GET_ROUTE_BY_CITY_CODE() { return getBaseUrl() + "getRouteByCityCode"; }
    public static String GET_ROUTE_INFO() { return getBaseUrl() + "getRouteInfo"; }
    public static String GET_SYSTEMINFO() { return getBaseUrl() + "getSystemInfo"; }
    public static String GET_TOPBRAND() { return getBaseUrl() + "getTopBrand"; }
    public static String GET_TRUMPET() { return getBaseUrl() + "getTrumpet"; }
    public static String GET_VEHICLETYPEINFO() { return getBaseUrl() + "getVehicleTypeInfo"; }
    public static String GET_WITHDRAWINFO() { return getBaseUrl() + "getWithdrawInfo"; }
    public static String IDCARDCHECKED() { return getBaseUrl() + "idCardChecked"; }
    public static String IMREADY() { return getBaseUrl() + "imReady"; }
    public static String INTERCITYLISTENSET() { return getBaseUrl() + "intercityListenSet"; }
    public static String ISABLEWITHDRAW() { return getBaseUrl() + "isAbleWithdraw"; }
    public static String ISOENORDERDISPAT() { return getBaseUrl() + "isOenOrderDispat"; }
    public static String ISOPENCITYSERVICE() { return getBaseUrl() + "isOpenCityService"; }
    public static String ISSETSECURITYPASS() { return getBaseUrl() + "isSetSecurityPass"; }
    /**
     * The query and save paths for the listen mode are separate; TRANSFERLISTENMODEL and
     * TRANSFERGETLISTENMODEL build their own transfer paths.
     */
    public static String LISTENMODELSETQUERY() { return getBaseUrl() + "listenModelSetQuery"; }
    public static String LISTENMODELSETSAVE() { return getBaseUrl() + "listenModelSetSave"; }
    public static String LISTENREPORT() { return getBaseUrl() + "listenReport"; }
    public static String LOGIN() { return getBaseUrl() + "login"; }
    public static String LOGINOUT() { return getBaseUrl() + "loginOut"; }
    public static String MULTILOCATIONSYNC() { return getBaseUrl() + "multiLocationSync"; }
    public static String OPENSORT() { return getBaseUrl() + "openSort"; }
    public static String OPERATE() { return getBaseUrl() + "operate"; }
    public static String ORDERPAYINFO() { return getBaseUrl() + "orderPayInfo"; }
    public static String PASSENGERORDER() { return getBaseUrl() + "passengerOrder"; }
    public static String PASSENGERORDERBYDRIVER() { return getBaseUrl() + "passengerOrderByDriver"; }
    public static String PERSONAL() { return getBaseUrl() + "personal"; }
    public static String PUSHMSGFORPASSENGER() { return getBaseUrl() + "pushMsgForPassenger"; }
    public static String QUERYCITYCONFIG() { return getBaseUrl() + "queryCityConfig"; }
    public static String QUERYDRIVERCHECKLOG() { return getBaseUrl() + "queryDriverCheckLog"; }
    public static String REALTIMEFEESYNC() { return getBaseUrl() + "realTimeFeeSync"; }
    public static String REDRIVERTYPES() { return getBaseUrl() + "reDriverTypes"; }
    public static String SAVEDRIVERCHECKLOG() { return getBaseUrl() + "saveDriverCheckLog"; }
    public static String SAVEDRIVERNUM() { return getBaseUrl() + "saveDriverNum"; }
    public static String SAVEDRIVERTRANS() { return getBaseUrl() + "saveDriverTrans"; }
    public static String SAVEIDCARD() { return getBaseUrl() + "saveIdCard"; }
    public static String SAVEINFO() { return getBaseUrl() + "saveInfo"; }
    public static String SAVESEATORDER() { return getBaseUrl() + "saveSeatOrder"; }
    public static String SAVETAXICARD() { return getBaseUrl() + "saveTaxiCard"; }
    public static String SAVEVEHICLE() { return getBaseUrl() + "saveVehicle"; }
    public static String SAVEVEHICLEINSURE() { return getBaseUrl() + "saveVehicleInsure"; }
    public static String SAVEVEHICLESPORT() { return getBaseUrl() + "saveVehicleSport"; }
    public static String SCREEN() { return getBaseUrl() + "screen"; }
    public static String SEATBCORDERPRICE() { return getBaseUrl() + "seatBcOrderPrice"; }
    public static String SEATDETAIL() { return getBaseUrl() + "seatDetail"; }
    public static String SEATORDERPRICEINFO() { return getBaseUrl() + "seatOrderPriceInfo"; }
    public static String SECURITYPASSSET() { return getBaseUrl() + "securityPassSet"; }
    public static String SENDMSG() { return getBaseUrl() + "sendMsg"; }
    public static String SENDMSGBYMID() { return getBaseUrl() + "sendMsgByMid"; }
    public static String SENDSJMSG() { return getBaseUrl() + "sendSjMsg"; }
    public static String SPEEDRECORD() { return getBaseUrl() + "speedRecord"; }
    public static String SPELLCONFIRM() { return getBaseUrl() + "spellConfirm"; }
    public static String STARTCAR() { return getBaseUrl() + "startCar"; }
    public static String TENCENTOCR() { return getBaseUrl() + "tencentOcr"; }
    public static String THIRDBINDING() { return getBaseUrl() + "thirdBinding"; }
    /**
     * The transfer methods form their own group of paths that each start with transfer, so
     * TRANSFERCATCHORDER and CATCHORDER reach different endpoints.
     */
    public static String TRANSFERCATCHORDER() { return getBaseUrl() + "transferCatchOrder"; }
    public static String TRANSFERDRIVERPRICE() { return getBaseUrl() + "transferDriverPrice"; }
    public static String TRANSFERGETLISTENMODEL() { return getBaseUrl() + "transferGetListenModel"; }
    public static String TRANSFERINFO() { return getBaseUrl() + "transferInfo"; }
    public static String TRANSFERLIST() { return getBaseUrl() + "transferList"; }
    public static String TRANSFERLISTENMODEL() { return getBaseUrl() + "transferListenModel"; }
    public static String TRANSFERPASSENGERINFO() { return getBaseUrl() + "transferPassengerInfo"; }
    public static String TRANSFERPOOL() { return getBaseUrl() + "transferPool"; }
    public static String TRANSFERSTARTCAR() { return getBaseUrl() + "transferStartCar"; }
    public static String TRANSFERUPDATELISTENSET() { return getBaseUrl() + "transferUpdateListenSet"; }
    public static String TRANSFERUPDATEORDERSTATUS() { return getBaseUrl() + "transferUpdateOrderStatus"; }
    public static String UPDATEBANKCARD() { return getBaseUrl() + "updateBankCard"; }
    public static String UPDATEDRIVER() { return getBaseUrl() + "updateDriver"; }
    public static String UPDATEDRIVERINFO() { return getBaseUrl() + "updateDriverInfo"; }
    public static String UPDATEDRIVERJOININFO() { return getBaseUrl() + "updateDriverJoinInfo"; }
    public static String UPDATEHEAD() { return getBaseUrl() + "updateHead"; }
    /**
     * Carries the driver/ prefix, while INTERCITYLISTENSET and TRANSFERUPDATELISTENSET build paths
     * without one.
     */
    public static String UPDATELISTENSET() { return getBaseUrl() + "driver/updateListenSet"; }
    public static String UPDATEORDERHELPNUM() { return getBaseUrl() + "updateOrderHelpNum"; }
    /**
     * Same URL as UPDATE_ORDER_STATUS; UPDATEORDERSTUTE builds the distinct path updateOrderStute.
     */
    public static String UPDATEORDERSTATUS() { return getBaseUrl() + "updateOrderStatus"; }
    public static String UPDATEORDERSTUTE() { return getBaseUrl() + "updateOrderStute"; }
    public static String UPDATEPAYANOTHER() { return getBaseUrl() + "updatePayAnother"; }
    public static String UPDATESSCOORDINATES() { return getBaseUrl() + "updateSsCoordinates"; }
    public static String UPDATESTRATEGY() { return getBaseUrl() + "updateStrategy"; }
    public static String UPDATETEL() { return getBaseUrl() + "updateTel"; }
    public static String UPDATEVEHICLEINFO() { return getBaseUrl() + "updateVehicleInfo"; }
    public static String UPDATEWITHDRAWACCOUNT() { return getBaseUrl() + "updateWithdrawAccount"; }
    /**
     * Carries the withdraw/ prefix, unlike GET_WITHDRAWINFO, which builds the plain path
     * getWithdrawInfo.
     */
    public static String UPDATEWITHDRAWINFO() { return getBaseUrl() + "withdraw/updateWithdrawInfo"; }
    public static String UPDATE_ORDER_STATUS() { return getBaseUrl() + "updateOrderStatus"; }
    public static String UP_PRICE_TIME() { return getBaseUrl() + "upPriceTime"; }
    public static String VERSIONINFO() { return getBaseUrl() + "versionInfo"; }
    public static String WITHDRAWABLE() { return getBaseUrl() + "withdrawable"; }
    public static String WITHDRAWLIST() { return getBaseUrl() + "withdrawList"; }
    public static String WXACCESSTOKEN() { return getBaseUrl() + "wxAccessToken"; }
    public static String WXAPPPREPAY() { return getBaseUrl() + "wxAppPrepay"; }
    public static String WXPAYFORAPP() { return getBaseUrl() + "wxPayForApp"; }
    /**
     * Like every method here, this builds a new string on each call, so two results must be
     * compared with equals rather than ==.
     */
    public static String WXUSERINFO() { return getBaseUrl() + "wxUserInfo"; }
}
