package com.driver.youe.bean;

import com.http_okhttp.bean.BaseListBean;

import java.util.List;

/**
 * res holds ActiveOrderLogItemBean entries and is null until assigned.
 */
public class ActiveOrderLogListBean extends BaseListBean {
    public List<ActiveOrderLogItemBean> res;
}
