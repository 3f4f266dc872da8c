/*
 * Response list wrapper exposing passenger orders through the res field.
 */
package com.driver.youe.bean;

import com.http_okhttp.bean.BaseListBean;

import java.util.List;

public class PaOrderBeanList extends BaseListBean {
    public List<PaOrderBean> res;
}
