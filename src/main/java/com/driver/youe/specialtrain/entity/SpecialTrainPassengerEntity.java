package com.driver.youe.specialtrain.entity;

import com.driver.youe.bean.ServerOrderBean;

import java.io.Serializable;
import java.util.Objects;

/**
 * One special-car passenger order the driver holds. order_status: 1 and 2 going to pick up,
 * 3 arrived, 4 passenger aboard, 5 arrived at the destination (to be paid). orderModel 1 is an
 * order the driver confirms himself. platform 1 is an order of the partner platform, which then
 * gives open_oid and orderNo. taxiPriceModel 2 is a taxi order priced by the meter. trid is the
 * track id, empty when there is none.
 */
public class SpecialTrainPassengerEntity implements Serializable {

    public int passenger_order_id;
    public String orderNo;
    public String open_oid;
    public int order_status;
    public int orderModel;
    public int platform;
    public Integer taxiPriceModel;
    public String trid;
    public String amount;
    public String passenger_order_time;
    public String up_addr;
    public String down_addr;
    public String headImg;
    public String ck_tel;
    public String others_tel;
    public String remarks;
    public String leave_word;
    public String cy_leave_word_name;

    public SpecialTrainPassengerEntity() {
    }

    /**
     * The special-car order of a combined order list (ServerOrderBean with orderType 2).
     */
    public SpecialTrainPassengerEntity(ServerOrderBean bean) {
        passenger_order_id = bean.passenger_order_id;
        orderNo = bean.orderNo;
        order_status = bean.order_status == null || bean.order_status.isEmpty() ? 0 : Integer.parseInt(bean.order_status);
        orderModel = bean.orderModel;
        platform = bean.platform;
        // ServerOrderBean reads 0 for an absent track id.
        trid = bean.trid == 0 ? null : String.valueOf(bean.trid);
        amount = bean.amount;
        passenger_order_time = bean.passenger_order_time;
        up_addr = bean.up_addr;
        down_addr = bean.down_addr;
        headImg = bean.passenger_head;
        ck_tel = bean.ck_tel;
        others_tel = bean.others_tel;
        leave_word = bean.leave_word;
        cy_leave_word_name = bean.cy_leave_word_name;
    }

    public int getPassenger_order_id() {
        return passenger_order_id;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * Equal content gives an equal hashCode, so DriverUtils.compareList sees an unchanged order
     * list as unchanged.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SpecialTrainPassengerEntity)) return false;
        SpecialTrainPassengerEntity e = (SpecialTrainPassengerEntity) o;
        return passenger_order_id == e.passenger_order_id && order_status == e.order_status
                && orderModel == e.orderModel && platform == e.platform
                && Objects.equals(orderNo, e.orderNo) && Objects.equals(open_oid, e.open_oid)
                && Objects.equals(taxiPriceModel, e.taxiPriceModel) && Objects.equals(trid, e.trid)
                && Objects.equals(amount, e.amount)
                && Objects.equals(passenger_order_time, e.passenger_order_time)
                && Objects.equals(up_addr, e.up_addr) && Objects.equals(down_addr, e.down_addr)
                && Objects.equals(headImg, e.headImg) && Objects.equals(ck_tel, e.ck_tel)
                && Objects.equals(others_tel, e.others_tel) && Objects.equals(remarks, e.remarks)
                && Objects.equals(leave_word, e.leave_word)
                && Objects.equals(cy_leave_word_name, e.cy_leave_word_name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(passenger_order_id, orderNo, open_oid, order_status, orderModel, platform,
                taxiPriceModel, trid, amount, passenger_order_time, up_addr, down_addr, headImg,
                ck_tel, others_tel, remarks, leave_word, cy_leave_word_name);
    }
}
