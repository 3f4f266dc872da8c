package com.driver.youe.bean;

import java.util.List;

/**
 * One airport transfer trip with its passengers' orders (passengerDtl, null when none).
 */
public class TransferTripBean {

    private List<PassengerDtlBean> passengerDtl;

    public List<PassengerDtlBean> getPassengerDtl() {
        return passengerDtl;
    }

    /**
     * One passenger order of the trip. order_status is a code sent as text ("0" waiting ... "10"
     * waiting fee unpaid); pay_state 3 marks a compensation order.
     */
    public static class PassengerDtlBean {

        private int passenger_order_id;
        private String order_status;
        private int pay_state;
        private String go_off_time;
        private String nickname;
        private String ck_tel;
        private String head;
        private String up_addr;
        private String down_addr;

        public int getPassenger_order_id() {
            return passenger_order_id;
        }

        public String getOrder_status() {
            return order_status;
        }

        public int getPay_state() {
            return pay_state;
        }

        public String getGo_off_time() {
            return go_off_time;
        }

        public String getNickname() {
            return nickname;
        }

        public String getCk_tel() {
            return ck_tel;
        }

        public String getHead() {
            return head;
        }

        public String getUp_addr() {
            return up_addr;
        }

        public String getDown_addr() {
            return down_addr;
        }
    }
}
