/*
 * Lists invite reward log entries in item_active_award_log rows, showing the number of friends
 * invited, the reward amount with a plus sign and the time.
 */
package com.driver.youe.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.ViewHolder;
import com.driver.youe.R;
import com.driver.youe.bean.ActiveAwardLogItemBean;

import java.util.List;

/**
 * 邀请好友记录适配器
 */

public class InviteFriendAwardAdapter extends RecyclerView.Adapter<ViewHolder> {

    private List<ActiveAwardLogItemBean> data;
    private Context mContext;

    public InviteFriendAwardAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.create(mContext, R.layout.item_active_award_log, parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ActiveAwardLogItemBean bean = data.get(position);
        TextView money = (TextView) holder.getView(R.id.txt_award_money);
        TextView time = (TextView) holder.getView(R.id.txt_award_time);
        TextView num = (TextView) holder.getView(R.id.txt_award_num);
        num.setText("成功邀请"+bean.nums+"人");
        money.setText("+"+bean.money + "元");

        time.setText(bean.time);

    }

    @Override
    public int getItemCount() {
        // Null data before setData counts as no rows.
        return data == null ? 0 : data.size();
    }


    /**
     * Stores the list without notifying the RecyclerView, so a refresh call must follow.
     */
    public void setData(List<ActiveAwardLogItemBean> data) {
        this.data = data;
    }
}
