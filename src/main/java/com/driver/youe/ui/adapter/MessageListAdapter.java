/*
 * Lists MsgBean messages, showing the date part of createTime, the name and the details. Row taps
 * reach OnItemClickListeners with a null view argument and the bound position. setData only stores
 * the list and does not notify, so the caller must refresh the list. mList stays null until
 * setData is called, so getItemCount needs setData to have run first.
 */
package com.driver.youe.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.base.OnItemClickListeners;
import com.base.ViewHolder;
import com.driver.youe.R;
import com.driver.youe.bean.MsgBean;

import java.util.List;

public class MessageListAdapter extends RecyclerView.Adapter<ViewHolder> {
    private Context mContext;
    private OnItemClickListeners onItemClickListeners;
    private List<MsgBean> mList;

    public MessageListAdapter(Context mContext,
                              OnItemClickListeners listeners) {
        this.mContext = mContext;
        this.onItemClickListeners = listeners;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.create(mContext, R.layout.item_message_list, parent);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final MsgBean bean = mList.get(position);
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListeners.onItemClick(holder, null, position);
            }
        });

        // Keeps the text before the first space, so a "date time" value shows only its date. A
        // value with no space is shown whole.
        holder.setText(R.id.tv_time, bean.createTime.split(" ")[0] + "");
        holder.setText(R.id.tv_title, bean.name);
        holder.setText(R.id.tv_content, bean.details);

    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setData(List<MsgBean> mList) {
        this.mList = mList;
    }
}
