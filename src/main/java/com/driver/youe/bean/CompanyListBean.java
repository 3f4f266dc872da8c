package com.driver.youe.bean;

import com.driver.youe.api.bean.travel.CompanyBean;
import com.http_okhttp.bean.BaseListBean;

import java.util.List;

/**
 * res holds CompanyBean entries and is null until assigned.
 */
public class CompanyListBean extends BaseListBean {
    public List<CompanyBean> res;
}
