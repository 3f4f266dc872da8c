/*
 * Holds three int totals, register, active and order, plus a list of InvitedList entries, each
 * with check_status, check_time and tel, all behind plain getters and setters.
 */
package com.driver.youe.bean;

import java.util.List;

public class InvitedListBean {

    private int register;
    private int active;
    private int order;
    private List<InvitedList> list;

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getRegister() {
        return register;
    }

    public void setRegister(int register) {
        this.register = register;
    }

    /**
     * Returns the stored list itself, or null if setList was never called.
     */
    public List<InvitedList> getList() {
        return list;
    }

    public void setList(List<InvitedList> list) {
        this.list = list;
    }

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }

    /**
     * Prints only check_status and tel, leaving out check_time, and shows check_status without
     * quotes though it is a String, e.g. InvitedListBean{check_status=1, tel='x'} for those
     * values.
     */
    public static class InvitedList {
        @Override
        public String toString() {
            return "InvitedListBean{" +
                    "check_status=" + check_status +
                    ", tel='" + tel + '\'' +
                    '}';
        }

        /**
         * Declared after toString; the order of fields in the source does not affect methods that
         * use them.
         */
        private String check_status;
        private String check_time;
        private String tel;

        public String getCheck_status() {
            return check_status;
        }

        public void setCheck_status(String check_status) {
            this.check_status = check_status;
        }

        public String getCheck_time() {
            return check_time;
        }

        public void setCheck_time(String check_time) {
            this.check_time = check_time;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }
    }
}
