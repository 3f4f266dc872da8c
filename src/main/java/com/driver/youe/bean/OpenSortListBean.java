/*
 * Pairs BaseListBean with a res list of OpenSortItemBean, each holding only a type string.
 */
package com.driver.youe.bean;

import com.http_okhttp.bean.BaseListBean;

import java.util.List;

public class OpenSortListBean extends BaseListBean {
    public List<OpenSortItemBean> res;

    public static class OpenSortItemBean {
        public String type;
    }
}
