package com.driver.youe.bean;

import com.http_okhttp.bean.BaseListBean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the brand, series and model look-ups. res is null until assigned.
 */
public class VehicleTypeListInfoBean extends BaseListBean {
    public List<VehicleTypeInfoBean> res;

    /**
     * One entry: a brand, a series of it, or a model (with its id) of a series.
     */
    public static class VehicleTypeInfoBean implements Serializable {

        private int id;
        private String brand;
        private String series;
        private String model_name;

        public int getId() {
            return id;
        }

        public String getBrand() {
            return brand;
        }

        public String getSeries() {
            return series;
        }

        public String getModel_name() {
            return model_name;
        }
    }
}
