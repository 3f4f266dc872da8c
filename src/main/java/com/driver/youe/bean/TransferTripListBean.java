package com.driver.youe.bean;

import com.http_okhttp.bean.BaseListBean;

import java.util.List;

/**
 * res holds TransferTripBean1 entries and is null until assigned.
 */
public class TransferTripListBean extends BaseListBean {
    public List<TransferTripBean1> res;
}
