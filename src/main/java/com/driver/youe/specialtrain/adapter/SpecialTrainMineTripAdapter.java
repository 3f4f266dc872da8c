package com.driver.youe.specialtrain.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.base.OnItemClickListeners;
import com.base.ViewHolder;
import com.driver.youe.R;
import com.driver.youe.specialtrain.entity.SpecialTrainOrderEntity;
import com.driver.youe.utils.DriverUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The driver's special-car trips: order number and state. A tap reports the position.
 */
public class SpecialTrainMineTripAdapter extends RecyclerView.Adapter<ViewHolder> {
    private Context mContext;
    private OnItemClickListeners listener;
    private List<SpecialTrainOrderEntity> data = new ArrayList<>();

    public SpecialTrainMineTripAdapter(Context context, OnItemClickListeners listener) {
        mContext = context;
        this.listener = listener;
    }

    public void setData(List<SpecialTrainOrderEntity> data) {
        this.data = data == null ? new ArrayList<SpecialTrainOrderEntity>() : data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.create(mContext, R.layout.p_item_two_text, parent);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final SpecialTrainOrderEntity bean = data.get(position);
        holder.setText(R.id.p_tv_left, "订单号 " + bean.orderId);
        holder.setText(R.id.p_tv_right, DriverUtils.newStatusTxt(bean.status));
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
