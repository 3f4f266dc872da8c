/*
 * Adds a public res list to BaseListBean; null until assigned.
 */
package com.driver.youe.bean;

import com.http_okhttp.bean.BaseListBean;

import java.util.List;

//包含多个GeoFenceBean的ListBean
public class GeoFenceBeanList extends BaseListBean {

    public List<GeoFenceBean> res;
}
