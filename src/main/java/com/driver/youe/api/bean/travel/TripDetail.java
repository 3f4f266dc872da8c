package com.driver.youe.api.bean.travel;

/**
 * Trip detail answer whose data holds the order under tripOrder (the order itself is a
 * TripDetailBean.DataBean). Callers check code ("200") before reading data.
 */
public class TripDetail {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private TripDetailBean.DataBean tripOrder;

        public TripDetailBean.DataBean getTripOrder() {
            return tripOrder;
        }
    }
}
