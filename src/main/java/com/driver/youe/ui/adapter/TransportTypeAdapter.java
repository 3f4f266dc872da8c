/*
 * Lists CityRideItemBean entries, showing each one's label and remarks. A tap passes the bean and
 * its position to the OnItemClickListeners. setData swaps the list and refreshes, and a null list
 * gives zero rows.
 */
package com.driver.youe.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.base.OnItemClickListeners;
import com.base.ViewHolder;
import com.driver.youe.R;
import com.driver.youe.bean.CityRideItemBean;

import java.util.List;

public class TransportTypeAdapter extends RecyclerView.Adapter<ViewHolder> {

    private Context mContext;
    private OnItemClickListeners onItemClickListeners;
    private List<CityRideItemBean> data;

    public void setData(List<CityRideItemBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public TransportTypeAdapter(Context mContext, OnItemClickListeners onItemClickListeners) {
        this.mContext = mContext;
        this.onItemClickListeners = onItemClickListeners;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.create(mContext, R.layout.item_transport_type, parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Only called for positions below getItemCount, which is 0 while data is null.
        final CityRideItemBean bean = data.get(position);
        holder.setText(R.id.txt_type, bean.getLabel());
        holder.setText(R.id.txt_type_state, bean.getRemarks());
        // The listener is replaced on each bind so a recycled row reports its current bean and
        // position.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListeners.onItemClick(holder, bean, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
