/*
 * Lists invited friends using the award-log row layout. The friend name goes in txt_award_num, the
 * state goes in txt_award_money with a fixed dark colour, and the phone and time are joined by two
 * spaces in txt_award_time. setData replaces the list without notifying, so the caller refreshes
 * it. getItemCount returns 0 for a null list.
 */
package com.driver.youe.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.ViewHolder;
import com.driver.youe.R;
import com.driver.youe.ui.fragment.InvitedFriendListBean;

import java.util.ArrayList;
import java.util.List;

public class NvitedFriendListAdapter extends RecyclerView.Adapter<ViewHolder> {

    private Context mContext;
    private List<InvitedFriendListBean.InvitedFriendBean> mList = new ArrayList<>();

    public NvitedFriendListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return ViewHolder.create(mContext, R.layout.item_active_award_log, parent);

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        InvitedFriendListBean.InvitedFriendBean bean = mList.get(position);

        TextView txt_award_num = (TextView) holder.getView(R.id.txt_award_num);
        TextView txt_award_money = (TextView) holder.getView(R.id.txt_award_money);
        TextView txt_award_time = (TextView) holder.getView(R.id.txt_award_time);

        //好友姓名
        txt_award_num.setText(bean.name);
        //状态
        txt_award_money.setText(bean.state);
        // The colour is set on every bind, so each row shows the same colour whatever the layout
        // defines for that view.
        txt_award_money.setTextColor(Color.parseColor("#111111"));

        // Null tel or time values appear as the text "null", because String concatenation turns
        // them into that text.
        txt_award_time.setText(bean.tel + "  " + bean.time);


    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void setData(List<InvitedFriendListBean.InvitedFriendBean> list) {
        this.mList = list;
    }

}
