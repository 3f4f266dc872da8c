/*
 * Holds one fare-rule record for an order as plain mutable state: ride labels, ids, the computed
 * amounts, per-measure price texts and a set of extra fee texts. Nothing is computed here. Each
 * getter returns its field and each setter assigns it with no check, so a value read back is
 * exactly what was last stored, null included. Serializable lets the whole record travel between
 * components in one piece, and toString flattens every field into one line for logging. Only
 * isSelected is public and has no accessor, so it is read and written directly.
 */
package com.driver.youe.bean;

import java.io.Serializable;

/**
 * 计费规则bean
 */
public class SpecialPriceBean implements Serializable{
        /**
         * The three ride fields are free text, and nothing here ties ride_type to a fixed set of
         * values, so callers decide what they compare it against.
         */
        private String ride_type;   //是否是特惠出行
        private String ride_name;   //出行名称
        private String ride_remarks;   //出行备注
        /**
         * id is text while orderId and configId are Integer, so an unset orderId reads back as
         * null rather than 0, and unboxing it, as in int n = getOrderId(), throws
         * NullPointerException.
         */
        private String id;
        private Integer orderId;
        private Integer orderModel;
        private String basic;
        private Integer configId;
        /**
         * amount and driverAmount are primitive doubles, so a record whose amounts were never set
         * reports 0.0 and cannot be told apart from a real zero fare.
         */
        private double amount;
        private double driverAmount;
        private Integer optimalFeeId;
        /**
         * yhMoney is also a primitive double and reads 0.0 until set.
         */
        private double yhMoney;
        /**
         * Each measure here comes as a trio of texts: the value, its _price and its _price_conf.
         * All are String, so arithmetic needs parsing first, and Double.parseDouble throws on null
         * or on text that is not a number.
         */
        private String distance;
        private String distance_price;
        private String distance_price_conf;
        private String duration;
        private String duration_price;
        private String duration_price_conf;
        /**
         * perhaps follows the same value, _price and _price_conf layout as distance and duration.
         */
        private String perhaps;
        private String perhaps_price;
        private String perhaps_price_conf;
        /**
         * priceType and type are primitive ints, so both read 0 until set, and code that branches
         * on them sees 0 for a record that never received a value.
         */
        private int priceType;   //计费方式
        /**
         * The start_ values are text like the per-measure prices and need the same parsing before
         * use.
         */
        private String start_dis;
        private String start_dur;
        private String start_price;
        /**
         * refundAmount is text while amount is a double, so comparing them needs a parse of
         * refundAmount first.
         */
        private String refundAmount;
        private String createTime;
        /**
         * dis_amount and lowSpeed_price are boxed Double and lowSpeed_time is Integer, so these
         * may read null where amount would read 0.0.
         */
        private Double dis_amount;
        private String high_fee;
        private String model;
        private String orther_fee;
        /**
         * The two out_start fields are typed Object, so they accept any value and callers must
         * check the runtime type before casting; toString prints them through their own toString.
         */
        private Object out_startdis_time;
        private Object out_startdur_time;
        /**
         * The fee fields, orther_fee included, are all text and are carried as stored, never
         * summed here.
         */
        private String park_fee;
        private String road_bridge_fee;
        private int type;
        private String wait_fee;
        private Double lowSpeed_price;
        private Integer lowSpeed_time;
        private String lowSpeed_detail;
        /**
         * isSelected starts as false, and because it is a public field with no getter, it changes
         * only by direct assignment.
         */
        public boolean isSelected;

        /**
         * Accessor names copy the field names with underscores kept, so getRide_type pairs with
         * ride_type; keep both in step when renaming.
         */
        public String getRide_type() {
            return ride_type;
        }

        public void setRide_type(String ride_type) {
            this.ride_type = ride_type;
        }

        public String getRide_name() {
            return ride_name;
        }

        public void setRide_name(String ride_name) {
            this.ride_name = ride_name;
        }

        public String getRide_remarks() {
            return ride_remarks;
        }

        public void setRide_remarks(String ride_remarks) {
            this.ride_remarks = ride_remarks;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Integer getOrderId() {
            return orderId;
        }

        public void setOrderId(Integer orderId) {
            this.orderId = orderId;
        }

        public Integer getOrderModel() {
            return orderModel;
        }

        public void setOrderModel(Integer orderModel) {
            this.orderModel = orderModel;
        }

        public String getBasic() {
            return basic;
        }

        public void setBasic(String basic) {
            this.basic = basic;
        }

        public Integer getConfigId() {
            return configId;
        }

        public void setConfigId(Integer configId) {
            this.configId = configId;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public double getDriverAmount() {
            return driverAmount;
        }

        public void setDriverAmount(double driverAmount) {
            this.driverAmount = driverAmount;
        }

        public Integer getOptimalFeeId() {
            return optimalFeeId;
        }

        public void setOptimalFeeId(Integer optimalFeeId) {
            this.optimalFeeId = optimalFeeId;
        }

        public double getYhMoney() {
            return yhMoney;
        }

        public void setYhMoney(double yhMoney) {
            this.yhMoney = yhMoney;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getDistance_price() {
            return distance_price;
        }

        public void setDistance_price(String distance_price) {
            this.distance_price = distance_price;
        }

        public String getDistance_price_conf() {
            return distance_price_conf;
        }

        public void setDistance_price_conf(String distance_price_conf) {
            this.distance_price_conf = distance_price_conf;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getDuration_price() {
            return duration_price;
        }

        public void setDuration_price(String duration_price) {
            this.duration_price = duration_price;
        }

        public String getDuration_price_conf() {
            return duration_price_conf;
        }

        public void setDuration_price_conf(String duration_price_conf) {
            this.duration_price_conf = duration_price_conf;
        }

        public String getPerhaps() {
            return perhaps;
        }

        public void setPerhaps(String perhaps) {
            this.perhaps = perhaps;
        }

        public String getPerhaps_price() {
            return perhaps_price;
        }

        public void setPerhaps_price(String perhaps_price) {
            this.perhaps_price = perhaps_price;
        }

        public String getPerhaps_price_conf() {
            return perhaps_price_conf;
        }

        public void setPerhaps_price_conf(String perhaps_price_conf) {
            this.perhaps_price_conf = perhaps_price_conf;
        }

        public int getPriceType() {
            return priceType;
        }

        public void setPriceType(int priceType) {
            this.priceType = priceType;
        }

        public String getStart_dis() {
            return start_dis;
        }

        public void setStart_dis(String start_dis) {
            this.start_dis = start_dis;
        }

        public String getStart_dur() {
            return start_dur;
        }

        public void setStart_dur(String start_dur) {
            this.start_dur = start_dur;
        }

        public String getStart_price() {
            return start_price;
        }

        public void setStart_price(String start_price) {
            this.start_price = start_price;
        }

        public String getRefundAmount() {
            return refundAmount;
        }

        public void setRefundAmount(String refundAmount) {
            this.refundAmount = refundAmount;
        }

    @Override
    public String toString() {
        // Builds one line with every field in declaration order. String fields are wrapped in
        // single quotes while numbers and Objects are not, and a null String prints as null, so an
        // unset ride_type gives ride_type='null'. isSelected is the last entry.
        return "SpecialPriceBean{" +
                "ride_type='" + ride_type + '\'' +
                ", ride_name='" + ride_name + '\'' +
                ", ride_remarks='" + ride_remarks + '\'' +
                ", id='" + id + '\'' +
                ", orderId=" + orderId +
                ", orderModel=" + orderModel +
                ", basic='" + basic + '\'' +
                ", configId=" + configId +
                ", amount=" + amount +
                ", driverAmount=" + driverAmount +
                ", optimalFeeId=" + optimalFeeId +
                ", yhMoney=" + yhMoney +
                ", distance='" + distance + '\'' +
                ", distance_price='" + distance_price + '\'' +
                ", distance_price_conf='" + distance_price_conf + '\'' +
                ", duration='" + duration + '\'' +
                ", duration_price='" + duration_price + '\'' +
                ", duration_price_conf='" + duration_price_conf + '\'' +
                ", perhaps='" + perhaps + '\'' +
                ", perhaps_price='" + perhaps_price + '\'' +
                ", perhaps_price_conf='" + perhaps_price_conf + '\'' +
                ", priceType=" + priceType +
                ", start_dis='" + start_dis + '\'' +
                ", start_dur='" + start_dur + '\'' +
                ", start_price='" + start_price + '\'' +
                ", refundAmount='" + refundAmount + '\'' +
                ", createTime='" + createTime + '\'' +
                ", dis_amount=" + dis_amount +
                ", high_fee='" + high_fee + '\'' +
                ", model='" + model + '\'' +
                ", orther_fee='" + orther_fee + '\'' +
                ", out_startdis_time=" + out_startdis_time +
                ", out_startdur_time=" + out_startdur_time +
                ", park_fee='" + park_fee + '\'' +
                ", road_bridge_fee='" + road_bridge_fee + '\'' +
                ", type=" + type +
                ", wait_fee='" + wait_fee + '\'' +
                ", lowSpeed_price=" + lowSpeed_price +
                ", lowSpeed_time=" + lowSpeed_time +
                ", lowSpeed_detail='" + lowSpeed_detail + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }

    /**
     * createTime is held as text and returned untouched, with no date parsing.
     */
    public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public Double getDis_amount() {
            return dis_amount;
        }

        public void setDis_amount(Double dis_amount) {
            this.dis_amount = dis_amount;
        }

        public String getHigh_fee() {
            return high_fee;
        }

        public void setHigh_fee(String high_fee) {
            this.high_fee = high_fee;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getOrther_fee() {
            return orther_fee;
        }

        public void setOrther_fee(String orther_fee) {
            this.orther_fee = orther_fee;
        }

        /**
         * Returns the raw Object stored by the setter, and nothing here converts it.
         */
        public Object getOut_startdis_time() {
            return out_startdis_time;
        }

        public void setOut_startdis_time(Object out_startdis_time) {
            this.out_startdis_time = out_startdis_time;
        }

        public Object getOut_startdur_time() {
            return out_startdur_time;
        }

        public void setOut_startdur_time(Object out_startdur_time) {
            this.out_startdur_time = out_startdur_time;
        }

        public String getPark_fee() {
            return park_fee;
        }

        public void setPark_fee(String park_fee) {
            this.park_fee = park_fee;
        }

        public String getRoad_bridge_fee() {
            return road_bridge_fee;
        }

        public void setRoad_bridge_fee(String road_bridge_fee) {
            this.road_bridge_fee = road_bridge_fee;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getWait_fee() {
            return wait_fee;
        }

        public void setWait_fee(String wait_fee) {
            this.wait_fee = wait_fee;
        }

        public Double getLowSpeed_price() {
            return lowSpeed_price;
        }

        public void setLowSpeed_price(Double lowSpeed_price) {
            this.lowSpeed_price = lowSpeed_price;
        }

        /**
         * Returns the boxed Integer, which is null when never set.
         */
        public Integer getLowSpeed_time() {
            return lowSpeed_time;
        }

        public void setLowSpeed_time(Integer lowSpeed_time) {
            this.lowSpeed_time = lowSpeed_time;
        }

        public String getLowSpeed_detail() {
            return lowSpeed_detail;
        }

        /**
         * Stores the text as given; lowSpeed_detail is not derived from lowSpeed_price or
         * lowSpeed_time.
         */
        public void setLowSpeed_detail(String lowSpeed_detail) {
            this.lowSpeed_detail = lowSpeed_detail;
        }
    }
