/*
 * Drives a home-screen message strip with exactly two rows. Row 1 is the activity entry with a set
 * title, text and icon, while row 0 only gets its icon and keeps the texts from the layout. Clicks
 * pass the holder, a null payload and the position to the listener.
 */
package com.driver.youe.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.base.OnItemClickListeners;
import com.base.ViewHolder;
import com.driver.youe.R;

/**
 * 首页消息滚动
 */

public class MainMessageAdapter extends RecyclerView.Adapter<ViewHolder> {

    private Context mContext;
    private OnItemClickListeners onItemClickListeners;

    public MainMessageAdapter(Context context, OnItemClickListeners onItemClickListeners) {
        this.mContext = context;
        this.onItemClickListeners = onItemClickListeners;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.create(mContext, R.layout.item_home_message, null);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only position 1 gets texts; position 0 keeps the layout's default text and gets the
        // message icon.
        if (position == 1) {
            holder.setText(R.id.tv_message_title, "活动");
            holder.setText(R.id.tv_message_content, "最新热门活动");
            holder.setBgRes(R.id.img, R.mipmap.main_voice_no);
        }else {
            holder.setBgRes(R.id.img, R.mipmap.main_message_no);
        }
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListeners.onItemClick(holder, null, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is fixed at two and does not depend on any data.
        return 2;
    }



}
