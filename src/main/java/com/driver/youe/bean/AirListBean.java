/*
 * Extends BaseListBean with a public res list of ChooseAirBean entries.
 */
package com.driver.youe.bean;

import com.http_okhttp.bean.BaseListBean;

import java.util.List;

public class AirListBean extends BaseListBean {
    public List<ChooseAirBean> res;
}
