/*
 * Holds a route-related settings record (ids, intervals, region strings and two order flags), with
 * a nested SettingsBean, as private fields behind getter/setter pairs. Both classes implement
 * Serializable, and SettingsBean must stay Serializable because the outer object holds one in its
 * settings field, and serializing it would otherwise throw NotSerializableException. Neither class
 * declares serialVersionUID, so the runtime derives one from the class shape. Adding or removing
 * fields therefore makes copies serialized earlier unreadable.
 */
package com.driver.youe.bean;

import java.io.Serializable;

public class ListenInfoBean implements Serializable {

    /**
     * Declared first, but toString prints it last.
     */
    private String settingTip;
    private int back_route_id;
    private int dispatch_interval;
    private String down_region;
    /**
     * Unlike dispatch_interval, this is stored as a double, so fractional values are kept.
     */
    private double driver_interval;
    private int id;
    private String route_name;
    /**
     * Null until setSettings is called; toString then prints null rather than throwing.
     */
    private SettingsBean settings;
    private int showSnOrder;
    private int snOrderState;
    private String up_region;

    public String getSettingTip() {
        return settingTip;
    }

    public void setSettingTip(String settingTip) {
        this.settingTip = settingTip;
    }

    /**
     * Accessor names keep the underscore spelling of their fields, so the JavaBeans property name
     * from getBack_route_id is back_route_id, the same as the field.
     */
    public int getBack_route_id() {
        return back_route_id;
    }

    public void setBack_route_id(int back_route_id) {
        this.back_route_id = back_route_id;
    }

    public int getDispatch_interval() {
        return dispatch_interval;
    }

    public void setDispatch_interval(int dispatch_interval) {
        this.dispatch_interval = dispatch_interval;
    }

    public String getDown_region() {
        return down_region;
    }

    public void setDown_region(String down_region) {
        this.down_region = down_region;
    }

    public double getDriver_interval() {
        return driver_interval;
    }

    public void setDriver_interval(double driver_interval) {
        this.driver_interval = driver_interval;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRoute_name() {
        return route_name;
    }

    public void setRoute_name(String route_name) {
        this.route_name = route_name;
    }

    /**
     * Returns the held reference itself, so changes made through it show up in this object.
     */
    public SettingsBean getSettings() {
        return settings;
    }

    public void setSettings(SettingsBean settings) {
        this.settings = settings;
    }

    public String getUp_region() {
        return up_region;
    }

    public void setUp_region(String up_region) {
        this.up_region = up_region;
    }

    public int getShowSnOrder() {
        return showSnOrder;
    }

    public void setShowSnOrder(int showSnOrder) {
        this.showSnOrder = showSnOrder;
    }

    public int getSnOrderState() {
        return snOrderState;
    }

    public void setSnOrderState(int snOrderState) {
        this.snOrderState = snOrderState;
    }

    /**
     * Prints nine of the eleven fields; showSnOrder and snOrderState never appear in the output.
     */
    @Override
    public String toString() {
        return "ListenInfoBean{" +
                "back_route_id=" + back_route_id +
                ", dispatch_interval=" + dispatch_interval +
                ", down_region='" + down_region + '\'' +
                ", driver_interval=" + driver_interval +
                ", id=" + id +
                ", route_name='" + route_name + '\'' +
                ", settings=" + settings +
                ", up_region='" + up_region + '\'' +
                ", settingTip='" + settingTip + '\'' +
                '}';
    }


    /**
     * Static nested, so it can be created and serialized without an enclosing ListenInfoBean
     * instance.
     */
    public static class SettingsBean implements Serializable {

        /**
         * createTime, takeTime and updateTime are plain longs; nothing here converts them to
         * dates.
         */
        private long createTime;
        private int driverId;
        /**
         * This id belongs to the settings record and is independent of the outer bean's id field.
         */
        private int id;
        private long takeTime;
        /**
         * toafter, today, todayDate and tomor are plain strings with no format checks.
         */
        private String toafter;
        private String today;
        private String todayDate;
        private String tomor;
        private long updateTime;

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getDriverId() {
            return driverId;
        }

        public void setDriverId(int driverId) {
            this.driverId = driverId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public long getTakeTime() {
            return takeTime;
        }

        public void setTakeTime(long takeTime) {
            this.takeTime = takeTime;
        }

        public String getToafter() {
            return toafter;
        }

        public void setToafter(String toafter) {
            this.toafter = toafter;
        }

        public String getToday() {
            return today;
        }

        public void setToday(String today) {
            this.today = today;
        }

        public String getTodayDate() {
            return todayDate;
        }

        public void setTodayDate(String todayDate) {
            this.todayDate = todayDate;
        }

        public String getTomor() {
            return tomor;
        }

        public void setTomor(String tomor) {
            this.tomor = tomor;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * Prints all nine fields of the settings record.
         */
        @Override
        public String toString() {
            return "SettingsBean{" +
                    "createTime=" + createTime +
                    ", driverId=" + driverId +
                    ", id=" + id +
                    ", takeTime=" + takeTime +
                    ", toafter='" + toafter + '\'' +
                    ", today='" + today + '\'' +
                    ", todayDate='" + todayDate + '\'' +
                    ", tomor='" + tomor + '\'' +
                    ", updateTime=" + updateTime +
                    '}';
        }
    }
}
