package com.driver.youe.ui.adapter;

import com.driver.youe.bean.ChooseMoneyForDateBean;
import com.http_okhttp.bean.BaseListBean;

import java.util.List;

/**
 * The withdrawable amounts by week span, as the server lists them; handed on to the date page.
 */
public class ChooseMoneyForDateList extends BaseListBean {
    public List<ChooseMoneyForDateBean> res;
}
