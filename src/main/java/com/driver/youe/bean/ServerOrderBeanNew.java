/*
 * Response list wrapper exposing ServerOrderBean items through the res field.
 */
package com.driver.youe.bean;

import com.http_okhttp.bean.BaseListBean;

import java.util.List;

public class ServerOrderBeanNew extends BaseListBean {
    public List<ServerOrderBean> res;
}
