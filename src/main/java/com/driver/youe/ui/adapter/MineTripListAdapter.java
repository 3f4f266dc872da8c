/*
 * Lists trips one row per OrderBean, showing route name, a status label, the raw order time and
 * the order count with a suffix. data starts as an empty list, so getItemCount is 0 before setData
 * is called. setData replaces it without notifying. Row taps go to OnItemClickListeners with a
 * null view and the bound position.
 */
package com.driver.youe.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.OnItemClickListeners;
import com.base.ViewHolder;
import com.driver.youe.R;
import com.driver.youe.bean.OrderBean;
import com.driver.youe.utils.DriverUtils;

import java.util.ArrayList;
import java.util.List;

public class MineTripListAdapter extends RecyclerView.Adapter<ViewHolder> {
    private Context mContext;
    private OnItemClickListeners onItemClickListeners;
    private List data = new ArrayList();

    public MineTripListAdapter(Context mContext, OnItemClickListeners listeners) {
        this.mContext = mContext;
        this.onItemClickListeners = listeners;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.create(mContext, R.layout.item_mine_trip_list, parent);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        OrderBean bean = (OrderBean) data.get(position);
        // The status is looked up next through DriverUtils.newStatusTxt, after
        // passenger_order_status is turned into a string by concatenating it with "".
        holder.setText(R.id.tv_road_line, bean.route_name);
        ((TextView) holder.getConvertView().findViewById(R.id.tv_status)).setText(DriverUtils.newStatusTxt("" + bean.passenger_order_status));
        // order_time is shown unformatted.
        holder.setText(R.id.tv_time, bean.order_time);
        holder.setText(R.id.tv_order_num, bean.orderNum + "单");
        // The position is captured at bind time and passed to the click listener.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListeners.onItemClick(holder, null, position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setData(List data) {
        this.data = data;
    }
}
