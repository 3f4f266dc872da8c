/*
 * Holds a page of SpecialTrainOrderEntity items in res, extending BaseListBean.
 */
package com.driver.youe.specialtrain.entity;

import com.http_okhttp.bean.BaseListBean;

import java.util.List;

public class SpecialTrainOrderBeanList  extends BaseListBean{
    public List<SpecialTrainOrderEntity> res;
}
