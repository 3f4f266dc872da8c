package com.driver.youe.bean;

import java.util.List;

/**
 * Income and expense of the chosen months: the totals and one group per day (list), each with
 * its own totals and rows. The server spells the totals inMoeny and outMoeny.
 */
public class IncomeBean {

    private double inMoeny;
    private double outMoeny;
    private List<ListBean> list;

    public double getInMoeny() {
        return inMoeny;
    }

    public double getOutMoeny() {
        return outMoeny;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One day's group.
     */
    public static class ListBean {

        private String date;
        private double inMoeny;
        private double outMoeny;
        private List<RowsBean> rows;

        public String getDate() {
            return date;
        }

        public double getInMoeny() {
            return inMoeny;
        }

        public double getOutMoeny() {
            return outMoeny;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        /**
         * One entry. type 0 is a credit, any other a debit. orderType says what the entry belongs
         * to (an order, a withdrawal, a fine...), and orderId which one; ye is the balance after it.
         */
        public static class RowsBean {

            private int type;
            private int orderType;
            private String orderTypeName;
            private int orderId;
            private String time;
            private double money;
            private double ye;
            private String remarks;

            public int getType() {
                return type;
            }

            public int getOrderType() {
                return orderType;
            }

            public String getOrderTypeName() {
                return orderTypeName;
            }

            public int getOrderId() {
                return orderId;
            }

            public String getTime() {
                return time;
            }

            public double getMoney() {
                return money;
            }

            public double getYe() {
                return ye;
            }

            public String getRemarks() {
                return remarks;
            }
        }
    }
}
