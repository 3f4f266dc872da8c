/*
 * Pairs BaseListBean with a public res list of MsgBean entries and adds no behaviour.
 */
package com.driver.youe.bean;

import com.http_okhttp.bean.BaseListBean;

import java.util.List;

public class MsgBeanList extends BaseListBean {
    public List<MsgBean> res;
}
