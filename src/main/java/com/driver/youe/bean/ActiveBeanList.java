/*
 * Extends BaseListBean with a public res list of ActiveBean entries.
 */
package com.driver.youe.bean;

import com.http_okhttp.bean.BaseListBean;

import java.util.List;

public class ActiveBeanList extends BaseListBean {
    public List<ActiveBean> res;
}
