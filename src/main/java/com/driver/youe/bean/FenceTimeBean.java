/*
 * Groups DayBean entries into three lists named toafter, today and tomor. Each entry describes one
 * slot by diff, listenDate, timeInter, driver, route and queue ids, type, seat and seatStatus. All
 * state lives in private fields with plain getters and setters, and the lists are stored and
 * returned as given.
 */
package com.driver.youe.bean;

import java.util.List;

public class FenceTimeBean {

    /**
     * Each list is independent and null until set, so callers need a null check before iterating.
     */
    private List<DayBean> toafter;
    private List<DayBean> today;
    private List<DayBean> tomor;


    public List<DayBean> getToafter() {
        return toafter;
    }

    public void setToafter(List<DayBean> toafter) {
        this.toafter = toafter;
    }


    public List<DayBean> getToday() {
        return today;
    }

    public void setToday(List<DayBean> today) {
        this.today = today;
    }


    public List<DayBean> getTomor() {
        return tomor;
    }

    public void setTomor(List<DayBean> tomor) {
        this.tomor = tomor;
    }

    public static class DayBean {

        /**
         * Primitive int, so an unset diff reads 0, unlike seat, which is boxed and stays null.
         */
        private int diff;
        private String listenDate;
        /**
         * One String; no start or end is parsed out of it here.
         */
        private String timeInter;
        private String driverId;
        private String queueIntercityId;
        private String routeId;
        private String type;
        /**
         * Boxed Integer: writing int s = getSeat() throws NullPointerException when seat was never
         * set.
         */
        private Integer seat;
        /**
         * Kept apart from seat; nothing here keeps seat and seatStatus consistent.
         */
        private String seatStatus;

        public int getDiff() {
            return diff;
        }

        public void setDiff(int diff) {
            this.diff = diff;
        }

        public String getListenDate() {
            return listenDate;
        }

        public void setListenDate(String listenDate) {
            this.listenDate = listenDate;
        }

        public String getTimeInter() {
            return timeInter;
        }

        public void setTimeInter(String timeInter) {
            this.timeInter = timeInter;
        }

        public String getDriverId() {
            return driverId;
        }

        public void setDriverId(String driverId) {
            this.driverId = driverId;
        }

        public String getQueueIntercityId() {
            return queueIntercityId;
        }

        public void setQueueIntercityId(String queueIntercityId) {
            this.queueIntercityId = queueIntercityId;
        }

        public String getRouteId() {
            return routeId;
        }

        public void setRouteId(String routeId) {
            this.routeId = routeId;
        }

        public Integer getSeat() {
            return seat;
        }

        public void setSeat(Integer seat) {
            this.seat = seat;
        }

        public String getSeatStatus() {
            return seatStatus;
        }

        public void setSeatStatus(String seatStatus) {
            this.seatStatus = seatStatus;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
