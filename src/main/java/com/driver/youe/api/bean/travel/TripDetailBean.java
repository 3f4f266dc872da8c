/*
 * Holds a trip order response: a message, a code and a URL as strings, wrapped around one DataBean
 * that carries the order's fields. Every member is a plain field with a getter and setter that
 * read or assign it directly, with no checks, parsing or copying, so whatever code fills the bean
 * decides what it contains. The outer bean and the nested DataBean share no state; only the data
 * field links them, and it stays null until setData is called.
 */
package com.driver.youe.api.bean.travel;

public class TripDetailBean {

    private String msg;
    /**
     * code is a String, so comparing it against an expected value needs equals; == compares
     * references and can fail for equal text.
     */
    private String code;
    /**
     * Stays null until setData runs, so callers must check getData before reading any order field.
     */
    private DataBean data;
    private String url;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Static nested, so it can be created without an outer TripDetailBean instance. Its fields mix
     * primitives, Strings and Object, and each type decides what an unset value reads as.
     */
    public static class DataBean {
        /**
         * 订单
         * tripOrderId,orderNum,driverId,serviceTypeId,startPoint
         * endPoint,startAddress,endAddress,upPoint,offPoint,
         * upAddress,offAdderss,integralId,couponCodeId,
         * upTime,offTime,createDate,updateDate,orderTime,
         * transportWay,useType,appointmentTime,memberNum,
         * mileage,estAmount,currentAmount,amount,price,
         * orderStatus,payStatus,callContactState,remark,
         * status,integralNum,couponPrice,days,riderPhone,
         * favourablePrice,paymentId,userId,payTypeId,areaId
         */

        private double price;
        /**
         * The primitive fields read 0 or false when never set, so an absent tripOrderId cannot be
         * told from an id of 0. The String and Object fields read null instead.
         */
        private int tripOrderId;
        /**
         * orderNum is a String identifier kept beside the int tripOrderId; neither is derived from
         * the other here.
         */
        private String orderNum;
        private int driverId;
        private int serviceTypeId;
        private String startPoint;
        private String endPoint;
        private String startAddress;
        private String endAddress;
        /**
         * upPoint through offAdderss, like the other Object fields, hold whatever value was
         * assigned. Readers must test the runtime type with instanceof before casting, or a
         * ClassCastException follows.
         */
        private Object upPoint;
        private Object offPoint;
        private Object upAddress;
        private Object offAdderss;
        /**
         * integralId, couponCodeId, paymentId, payTypeId and areaId are Object, while driverId,
         * userId and serviceTypeId are int. The first group reads null when unset and the second
         * reads 0.
         */
        private Object integralId;
        private Object couponCodeId;
        /**
         * upTime and offTime are Object, while createDate, updateDate, orderTime and
         * appointmentTime are String. None is parsed here, so ordering them needs parsing first:
         * string order follows time order only for fixed-width text, since "9:00" sorts after
         * "10:00".
         */
        private Object upTime;
        private Object offTime;
        private String createDate;
        private String updateDate;
        private String orderTime;
        /**
         * transportWay, payStatus, callContactState and status are primitive booleans, so they
         * read false when unset. Their getters use the is prefix, the JavaBeans form for boolean
         * properties.
         */
        private boolean transportWay;
        private int useType;
        private String appointmentTime;
        private int memberNum;
        /**
         * mileage is Object, so convert it explicitly after a type check rather than casting it
         * straight to one number type.
         */
        private Object mileage;
        /**
         * estAmount and price are double, so sums carry binary rounding: 0.1 + 0.2 gives
         * 0.30000000000000004, and shown amounts need rounding first. amount, currentAmount,
         * couponPrice and favourablePrice are Object and need a type check before any arithmetic.
         */
        private double estAmount;
        private Object currentAmount;
        private Object amount;
        /**
         * orderStatus is a bare int with no named values in this class, and it reads 0 when never
         * set.
         */
        private int orderStatus;
        private boolean payStatus;
        private boolean callContactState;
        private String remark;
        private boolean status;
        private Object integralNum;
        private Object couponPrice;
        private Object days;
        /**
         * riderPhone is stored exactly as given, with no format or null check.
         */
        private String riderPhone;
        private Object favourablePrice;
        private Object paymentId;
        private int userId;
        private Object payTypeId;
        private Object areaId;

        /**
         * Returns the stored double directly, or 0.0 when setPrice was never called.
         */
        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getTripOrderId() {
            return tripOrderId;
        }

        public void setTripOrderId(int tripOrderId) {
            this.tripOrderId = tripOrderId;
        }

        public int getDriverId() {
            return driverId;
        }

        public void setDriverId(int driverId) {
            this.driverId = driverId;
        }

        public int getServiceTypeId() {
            return serviceTypeId;
        }

        public void setServiceTypeId(int serviceTypeId) {
            this.serviceTypeId = serviceTypeId;
        }

        public Object getIntegralId() {
            return integralId;
        }

        /**
         * Stores the reference as given without copying it, so a mutable object passed in stays
         * shared with the caller.
         */
        public void setIntegralId(Object integralId) {
            this.integralId = integralId;
        }

        public Object getCouponCodeId() {
            return couponCodeId;
        }

        public void setCouponCodeId(Object couponCodeId) {
            this.couponCodeId = couponCodeId;
        }

        public Object getPaymentId() {
            return paymentId;
        }

        public void setPaymentId(Object paymentId) {
            this.paymentId = paymentId;
        }

        public Object getPayTypeId() {
            return payTypeId;
        }

        public void setPayTypeId(Object payTypeId) {
            this.payTypeId = payTypeId;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public Object getAreaId() {
            return areaId;
        }

        public void setAreaId(Object areaId) {
            this.areaId = areaId;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public String getStartPoint() {
            return startPoint;
        }

        public void setStartPoint(String startPoint) {
            this.startPoint = startPoint;
        }

        public String getEndPoint() {
            return endPoint;
        }

        public void setEndPoint(String endPoint) {
            this.endPoint = endPoint;
        }

        public String getStartAddress() {
            return startAddress;
        }

        public void setStartAddress(String startAddress) {
            this.startAddress = startAddress;
        }

        public String getEndAddress() {
            return endAddress;
        }

        public void setEndAddress(String endAddress) {
            this.endAddress = endAddress;
        }

        public Object getUpPoint() {
            return upPoint;
        }

        public void setUpPoint(Object upPoint) {
            this.upPoint = upPoint;
        }

        public Object getOffPoint() {
            return offPoint;
        }

        public void setOffPoint(Object offPoint) {
            this.offPoint = offPoint;
        }

        public Object getUpAddress() {
            return upAddress;
        }

        public void setUpAddress(Object upAddress) {
            this.upAddress = upAddress;
        }

        public Object getOffAdderss() {
            return offAdderss;
        }

        public void setOffAdderss(Object offAdderss) {
            this.offAdderss = offAdderss;
        }

        public Object getUpTime() {
            return upTime;
        }

        public void setUpTime(Object upTime) {
            this.upTime = upTime;
        }

        public Object getOffTime() {
            return offTime;
        }

        public void setOffTime(Object offTime) {
            this.offTime = offTime;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public boolean isTransportWay() {
            return transportWay;
        }

        public void setTransportWay(boolean transportWay) {
            this.transportWay = transportWay;
        }

        public int getUseType() {
            return useType;
        }

        public void setUseType(int useType) {
            this.useType = useType;
        }

        public String getAppointmentTime() {
            return appointmentTime;
        }

        public void setAppointmentTime(String appointmentTime) {
            this.appointmentTime = appointmentTime;
        }

        public int getMemberNum() {
            return memberNum;
        }

        public void setMemberNum(int memberNum) {
            this.memberNum = memberNum;
        }

        public Object getMileage() {
            return mileage;
        }

        public void setMileage(Object mileage) {
            this.mileage = mileage;
        }

        public double getEstAmount() {
            return estAmount;
        }

        public void setEstAmount(double estAmount) {
            this.estAmount = estAmount;
        }

        public Object getCurrentAmount() {
            return currentAmount;
        }

        public void setCurrentAmount(Object currentAmount) {
            this.currentAmount = currentAmount;
        }

        public Object getAmount() {
            return amount;
        }

        public void setAmount(Object amount) {
            this.amount = amount;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public boolean isPayStatus() {
            return payStatus;
        }

        public void setPayStatus(boolean payStatus) {
            this.payStatus = payStatus;
        }

        public boolean isCallContactState() {
            return callContactState;
        }

        public void setCallContactState(boolean callContactState) {
            this.callContactState = callContactState;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public Object getIntegralNum() {
            return integralNum;
        }

        public void setIntegralNum(Object integralNum) {
            this.integralNum = integralNum;
        }

        public Object getCouponPrice() {
            return couponPrice;
        }

        public void setCouponPrice(Object couponPrice) {
            this.couponPrice = couponPrice;
        }

        public Object getDays() {
            return days;
        }

        public void setDays(Object days) {
            this.days = days;
        }

        public String getRiderPhone() {
            return riderPhone;
        }

        public void setRiderPhone(String riderPhone) {
            this.riderPhone = riderPhone;
        }

        public Object getFavourablePrice() {
            return favourablePrice;
        }

        public void setFavourablePrice(Object favourablePrice) {
            this.favourablePrice = favourablePrice;
        }
    }
}
