/*
 * Pairs BaseListBean with a public res list of OrderBean entries and adds no behaviour.
 */
package com.driver.youe.bean;

import com.http_okhttp.bean.BaseListBean;

import java.util.List;

public class OrderBeanList extends BaseListBean {
    public List<OrderBean> res;
}
