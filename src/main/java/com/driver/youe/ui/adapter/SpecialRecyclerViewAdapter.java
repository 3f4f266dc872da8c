package com.driver.youe.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.base.OnItemClickListeners;
import com.base.ViewHolder;
import com.driver.youe.R;
import com.driver.youe.specialtrain.entity.SpecialTrainPassengerEntity;
import com.driver.youe.utils.DriverUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The special-car orders the driver is serving: time, state, pick-up and drop-off, amount. A tap
 * reports the order with its holder and position.
 */
public class SpecialRecyclerViewAdapter extends RecyclerView.Adapter<ViewHolder> {
    private Context mContext;
    private OnItemClickListeners listener;
    private List<SpecialTrainPassengerEntity> data = new ArrayList<>();

    public SpecialRecyclerViewAdapter(Context context, OnItemClickListeners listener) {
        mContext = context;
        this.listener = listener;
    }

    public void setData(List<SpecialTrainPassengerEntity> data) {
        this.data = data == null ? new ArrayList<SpecialTrainPassengerEntity>() : data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.create(mContext, R.layout.p_item_special_order, parent);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final SpecialTrainPassengerEntity bean = data.get(position);
        holder.setText(R.id.p_tv_time, bean.passenger_order_time == null ? "" : bean.passenger_order_time);
        holder.setText(R.id.p_tv_state, DriverUtils.newStatusTxt(bean.order_status + ""));
        holder.setText(R.id.p_tv_up, "起：" + bean.up_addr);
        holder.setText(R.id.p_tv_down, "终：" + bean.down_addr);
        holder.setText(R.id.p_tv_money, bean.getAmount() == null ? "" : bean.getAmount() + "元");
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(holder, bean, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
