package com.driver.youe.specialtrain.entity;

import com.http_okhttp.bean.BaseListBean;

import java.util.List;

/**
 * The driver's current special-car orders. res is null until assigned.
 */
public class SpecialTrainPassengerEntityList extends BaseListBean {
    public List<SpecialTrainPassengerEntity> res;
}
