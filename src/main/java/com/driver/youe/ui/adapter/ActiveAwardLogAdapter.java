/*
 * Shows award log rows in a RecyclerView, one row per ActiveAwardLogItemBean, with the completed
 * order count, the amount and the time. The list is supplied through setData, and the adapter
 * shows nothing until it is set.
 */
package com.driver.youe.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.base.ViewHolder;
import com.driver.youe.R;
import com.driver.youe.bean.ActiveAwardLogItemBean;

import java.util.List;

public class ActiveAwardLogAdapter extends RecyclerView.Adapter<ViewHolder> {
    private Context mContext;
    private List<ActiveAwardLogItemBean> data;
    public ActiveAwardLogAdapter(Context c){
        mContext = c;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return ViewHolder.create(mContext, R.layout.item_active_award_log, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final ActiveAwardLogItemBean bean = data.get(position);
        TextView mLogNumTxt = (TextView) holder.getView(R.id.txt_award_num);
        TextView mLogContentTxt = (TextView) holder.getView(R.id.txt_award_money);
        TextView mLogTimeTxt = (TextView) holder.getView(R.id.txt_award_time);

        // A count of 0 leaves the text empty. For example, nums 5 shows "已完成5单".
        mLogNumTxt.setText(bean.nums == 0 ? "" : "已完成" + bean.nums + "单");
        // The amount is always shown with a plus sign. For example, money 8 shows "+8元".
        mLogContentTxt.setText("+" + bean.money + "元");
        mLogTimeTxt.setText(bean.time);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Replaces the list without notifying, so the caller has to refresh the RecyclerView.
     */
    public void setData(List<ActiveAwardLogItemBean> data) {
        this.data = data;
    }
}
