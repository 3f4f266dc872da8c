package com.driver.youe.bean;

import com.http_okhttp.bean.BaseListBean;

import java.util.List;

/**
 * The field notes below describe each TransferItemPoolBean in res; res starts null unless set.
 */
public class TransferListPoolBean extends BaseListBean {

//    transfer_type	交易方式    0:全部  1:线上  2:线下
//    order_money	订单总金额
//    road_haul	路程
//    duration	时长    (s)
//    up_addr	上车地址
//    passengerOrderId	乘客订单号
//    down_addr	下车地址
//    go_off	是否可线下交易  1 允许   0不允许
//    driverId	司机id
//    platform	来源id
//    id	转单id
//    down_lat	下车地址   纬度
//    down_lon	下车地址   经度
//    up_lat	上车地址   纬度
//    up_lon	上车地址   经度

    public List<TransferItemPoolBean> res;

}
