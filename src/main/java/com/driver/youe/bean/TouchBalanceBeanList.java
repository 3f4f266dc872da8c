/*
 * Wraps a list response whose res holds TouchBalanceBean entries.
 */
package com.driver.youe.bean;

import com.http_okhttp.bean.BaseListBean;

import java.util.List;

public class TouchBalanceBeanList extends BaseListBean {

    public List<TouchBalanceBean> res;
}
