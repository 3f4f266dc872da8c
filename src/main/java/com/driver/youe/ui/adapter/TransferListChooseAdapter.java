/*
 * Lists TransferItemPoolBean entries, one row each, showing fare, transfer type, duration in
 * minutes, distance and overall length in kilometres, order time and both addresses. setData only
 * stores the list reference. The row's confirm button, not the whole row, passes that row's bean
 * and position to the OnItemClickListeners.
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
import com.driver.youe.bean.TransferItemPoolBean;

import java.util.List;

/**
 * 订单新列表Adapter
 */
public class TransferListChooseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private OnItemClickListeners onItemClickListeners;
    private List<TransferItemPoolBean> data;

    public TransferListChooseAdapter(Context mContext, OnItemClickListeners onItemClickListeners) {
        this.mContext = mContext;
        this.onItemClickListeners = onItemClickListeners;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.create(mContext, R.layout.item_transfer_list_choose, null);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if(data == null){
            return;
        }
        final TransferItemPoolBean bean = data.get(position);
        // Views are looked up on every bind because the RecyclerView.ViewHolder type keeps no
        // references to them.
        TextView amount = holder.itemView.findViewById(R.id.item_transfer_amount);
        TextView confirm = holder.itemView.findViewById(R.id.item_transfer_confirm);
        TextView type = holder.itemView.findViewById(R.id.txt_transfer_type);
        TextView duration = holder.itemView.findViewById(R.id.txt_start_time);
        TextView distance = holder.itemView.findViewById(R.id.txt_distance);
        TextView overall = holder.itemView.findViewById(R.id.txt_overall);
        TextView orderTime = holder.itemView.findViewById(R.id.item_transfer_order_time);
        TextView txt_up_addr = holder.itemView.findViewById(R.id.item_transfer_start_address);
        TextView txt_end_addr = holder.itemView.findViewById(R.id.item_transfer_end_address);


        amount.setText(bean.order_money);
        // transfer_type 1 selects the pickup label, and any other value shows the drop-off label.
        type.setText(bean.transfer_type == 1 ? "接机" : "送机");
        duration.setText(bean.duration + "分钟");
        distance.setText(bean.distance + "公里");
        overall.setText(bean.road_haul + "公里");
        orderTime.setText(bean.go_off);
        txt_up_addr.setText(bean.up_addr);
        txt_end_addr.setText(bean.down_addr);

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast holds because onCreateViewHolder only creates com.base.ViewHolder
                // instances.
                onItemClickListeners.onItemClick((ViewHolder) holder, bean, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is not called before setData.
        return data != null ? data.size() : 0;
    }

    public void setData(List<TransferItemPoolBean> data) {
        this.data = data;
    }
}
