package com.driver.youe.bean;

import com.http_okhttp.bean.BaseListBean;

import java.util.List;

/**
 * res holds CityCommonBean entries and is null until assigned.
 */
public class CityCommonBeanList extends BaseListBean {
    public List<CityCommonBean> res;
}
