/*
 * Fills item_mine_trip_list rows from TransferTripBean1 entries with the route name, a status
 * label chosen from an integer code, the order time and an order count. Row clicks go to the
 * listener with the position and a null payload.
 */
package com.driver.youe.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.base.OnItemClickListeners;
import com.base.ViewHolder;
import com.driver.youe.R;
import com.driver.youe.bean.TransferTripBean1;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单记录适配器
 */

public class FlightTripListAdapter extends RecyclerView.Adapter<ViewHolder> {
    private Context mContext;
    private OnItemClickListeners onItemClickListeners;
    /**
     * Starts as an empty list, so the adapter reports zero rows before setData is called.
     */
    private List data = new ArrayList();

    public FlightTripListAdapter(Context context, OnItemClickListeners onItemClickListeners) {
        this.mContext = context;
        this.onItemClickListeners = onItemClickListeners;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.create(mContext, R.layout.item_mine_trip_list, parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TransferTripBean1 item = (TransferTripBean1) data.get(position);
        holder.setText(R.id.tv_road_line, item.getRoutName());
        //订单状态
        switch (item.getOrder_status()) {
            case 0:
                holder.setText(R.id.tv_status, "接单中");
                break;
            case 1:
                holder.setText(R.id.tv_status, "送客中");
                break;
            case 2:
                holder.setText(R.id.tv_status, "已完成");
                break;
            case 3:
                holder.setText(R.id.tv_status, "已取消");
                break;
            case 4:
                holder.setText(R.id.tv_status, "已改派");
                break;
        }

        //班次时间
        holder.setText(R.id.tv_time, item.getOrder_time());

        // Appends the count suffix "单" to whatever getPassengerDtl returns, converted by string
        // concatenation.
        holder.setText(R.id.tv_order_num, item.getPassengerDtl() + "单");

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListeners.onItemClick(holder, null, position);

            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * Replaces the list without notifying, so a refresh has to be requested separately; passing
     * null makes getItemCount throw.
     */
    public void setData(List data) {
        this.data = data;
    }
}
