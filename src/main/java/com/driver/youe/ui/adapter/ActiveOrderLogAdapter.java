/*
 * Shows order log rows in a RecyclerView: each ActiveOrderLogItemBean's order type, time, pickup
 * address and drop-off address go into four text views. Rows have no click handling, and the list
 * is supplied through setData.
 */
package com.driver.youe.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.base.ViewHolder;
import com.driver.youe.R;
import com.driver.youe.bean.ActiveOrderLogItemBean;

import java.util.List;

public class ActiveOrderLogAdapter extends RecyclerView.Adapter<ViewHolder> {
    private Context mContext;
    private List<ActiveOrderLogItemBean> data;
    public ActiveOrderLogAdapter(Context c){
        mContext = c;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return ViewHolder.create(mContext, R.layout.item_active_order_log, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final ActiveOrderLogItemBean bean = data.get(position);
        TextView mType = (TextView) holder.getView(R.id.txt_order_type);
        TextView mTime = (TextView) holder.getView(R.id.txt_order_log_time);
        TextView mStartAddr = (TextView) holder.getView(R.id.txt_order_log_start_address);
        TextView mEndAddr = (TextView) holder.getView(R.id.txt_order_log_end_address);

        // The bean's values are set as they are, with no formatting or fallback for empty fields.
        mType.setText(bean.orderType);
        mTime.setText(bean.time);
        mStartAddr.setText(bean.upAddr);
        mEndAddr.setText(bean.downAddr);

    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Only stores the reference. A count of 0 is reported until it is set, and the caller must
     * notify after changing it.
     */
    public void setData(List<ActiveOrderLogItemBean> data) {
        this.data = data;
    }
}
