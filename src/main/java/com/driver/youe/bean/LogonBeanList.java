/*
 * Pairs BaseListBean with a public res list of LogonInfoBean entries and adds no behaviour.
 */
package com.driver.youe.bean;

import com.http_okhttp.bean.BaseListBean;

import java.util.List;

public class LogonBeanList extends BaseListBean {
    public List<LogonInfoBean> res;
}
