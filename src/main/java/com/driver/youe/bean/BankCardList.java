/*
 * Extends BaseListBean with a public res list of BankCardBean entries.
 */
package com.driver.youe.bean;

import com.http_okhttp.bean.BaseListBean;

import java.util.List;

public class BankCardList extends BaseListBean {
    public List<BankCardBean> res;
}
