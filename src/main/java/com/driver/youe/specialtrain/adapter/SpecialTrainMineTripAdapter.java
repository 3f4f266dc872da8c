/*
 * Binds each SpecialTrainOrderEntity to the two-text row layout, with the order number on the left
 * and its status text on the right. The click listener is handed straight to the MYRecyclerAdapter
 * base.
 */
package com.driver.youe.specialtrain.adapter;

import android.content.Context;

import com.base.MYRecyclerAdapter;
import com.base.OnItemClickListeners;
import com.base.ViewHolder;
import com.driver.youe.R;
import com.driver.youe.specialtrain.entity.SpecialTrainOrderEntity;
import com.driver.youe.utils.DriverUtils;

/**
 * The driver's special-car trips: order number and state. A tap reports the position.
 */
public class SpecialTrainMineTripAdapter extends MYRecyclerAdapter<SpecialTrainOrderEntity> {

    public SpecialTrainMineTripAdapter(Context context, OnItemClickListeners listener) {
        super(context, R.layout.p_item_two_text, listener);
    }

    @Override
    protected void bind(ViewHolder holder, SpecialTrainOrderEntity bean) {
        holder.setText(R.id.p_tv_left, "订单号 " + bean.orderId);
        // The raw status string, possibly null, goes to DriverUtils.newStatusTxt for display.
        holder.setText(R.id.p_tv_right, DriverUtils.newStatusTxt(bean.status));
    }
}
