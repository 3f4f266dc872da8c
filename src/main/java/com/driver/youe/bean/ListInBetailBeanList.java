/*
 * Pairs BaseListBean with a public res list of ListInDetailBean items and adds no behaviour.
 */
package com.driver.youe.bean;

import com.http_okhttp.bean.BaseListBean;

import java.util.List;

public class ListInBetailBeanList extends BaseListBean {
    public List<ListInDetailBean> res;
}
