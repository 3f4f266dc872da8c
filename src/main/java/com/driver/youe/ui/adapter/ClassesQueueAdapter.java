/*
 * Shows each queued ClassesBean in a p_item_two_text row, with the time span on the left and the
 * queue place on the right.
 */
package com.driver.youe.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.base.ViewHolder;
import com.driver.youe.R;
import com.driver.youe.bean.ClassesQueueBean;

import java.util.List;

/**
 * The driver's queued intercity shifts: time span and place in the queue.
 */
public class ClassesQueueAdapter extends RecyclerView.Adapter<ViewHolder> {
    private Context mContext;
    /**
     * Kept by reference from the constructor; changes to it need a notify from the owner.
     */
    private List<ClassesQueueBean.ClassesBean> data;

    public ClassesQueueAdapter(Context context, List<ClassesQueueBean.ClassesBean> data) {
        mContext = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.create(mContext, R.layout.p_item_two_text, parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ClassesQueueBean.ClassesBean bean = data.get(position);
        holder.setText(R.id.p_tv_left, bean.getTimeInter());
        // Example: nums 3 reads "排队第3位".
        holder.setText(R.id.p_tv_right, "排队第" + bean.getNums() + "位");
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return data == null ? 0 : data.size();
    }
}
