/*
 * Pairs BaseListBean with a public res list of LunBoBean entries and adds no behaviour.
 */
package com.driver.youe.bean;

import com.http_okhttp.bean.BaseListBean;

import java.util.List;

public class LunBoBeanList extends BaseListBean {
    public List<LunBoBean> res;
}
