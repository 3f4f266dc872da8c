package com.driver.youe.bean;

import com.http_okhttp.bean.BaseListBean;

import java.util.List;

/**
 * res holds CityRideItemBean entries and is null until assigned.
 */
public class CityRideBean extends BaseListBean {
    public List<CityRideItemBean> res;
}
