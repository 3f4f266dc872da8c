/*
 * Extends BaseListBean with a public res list of ActiveAwardLogItemBean entries.
 */
package com.driver.youe.bean;

import com.http_okhttp.bean.BaseListBean;

import java.util.List;

public class ActiveAwardLogListBean extends BaseListBean {
    public List<ActiveAwardLogItemBean> res;
}
