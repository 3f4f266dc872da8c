/*
 * Pairs BaseListBean with a public res list of MainActiveBean entries and adds no behaviour.
 */
package com.driver.youe.bean;

import com.http_okhttp.bean.BaseListBean;

import java.util.List;

public class MainActiveListBean extends BaseListBean {
    public List<MainActiveBean> res;
}
