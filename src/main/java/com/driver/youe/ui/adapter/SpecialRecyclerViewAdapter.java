package com.driver.youe.ui.adapter;

import android.content.Context;

import com.base.MYRecyclerAdapter;
import com.base.OnItemClickListeners;
import com.base.ViewHolder;
import com.driver.youe.R;
import com.driver.youe.specialtrain.entity.SpecialTrainPassengerEntity;
import com.driver.youe.utils.DriverUtils;

/**
 * The special-car orders the driver is serving: time, state, pick-up and drop-off, amount. A tap
 * reports the order with its holder and position.
 */
public class SpecialRecyclerViewAdapter extends MYRecyclerAdapter<SpecialTrainPassengerEntity> {

    public SpecialRecyclerViewAdapter(Context context, OnItemClickListeners listener) {
        super(context, R.layout.p_item_special_order, listener);
    }

    @Override
    protected void bind(ViewHolder holder, SpecialTrainPassengerEntity bean) {
        holder.setText(R.id.p_tv_time, bean.passenger_order_time == null ? "" : bean.passenger_order_time);
        holder.setText(R.id.p_tv_state, DriverUtils.newStatusTxt(bean.order_status + ""));
        holder.setText(R.id.p_tv_up, "起：" + bean.up_addr);
        holder.setText(R.id.p_tv_down, "终：" + bean.down_addr);
        holder.setText(R.id.p_tv_money, bean.getAmount() == null ? "" : bean.getAmount() + "元");
    }
}
