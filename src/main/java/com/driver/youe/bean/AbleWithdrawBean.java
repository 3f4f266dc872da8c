/*
 * Holds a withdrawal-limit response: a String code and a nested AbleWithdrawResBean with a daily
 * count limit, a daily amount, a single amount and a time, each reached through a plain getter and
 * setter.
 */
package com.driver.youe.bean;

public class AbleWithdrawBean {
    private String code;
    private AbleWithdrawResBean res;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public AbleWithdrawResBean getRes() {
        return res;
    }

    public void setRes(AbleWithdrawResBean res) {
        this.res = res;
    }

    public static class AbleWithdrawResBean {
        /**
         * dayLimit is an int and reads 0 when unset, while the money amounts and time are Strings
         * that read null, so they need a null check and parsing before use.
         */
        private int dayLimit;
        private String dayMoney;
        private String singleMoney;
        private String time;

        public int getDayLimit() {
            return dayLimit;
        }

        public void setDayLimit(int dayLimit) {
            this.dayLimit = dayLimit;
        }

        public String getDayMoney() {
            return dayMoney;
        }

        public void setDayMoney(String dayMoney) {
            this.dayMoney = dayMoney;
        }

        public String getSingleMoney() {
            return singleMoney;
        }

        public void setSingleMoney(String singleMoney) {
            this.singleMoney = singleMoney;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
