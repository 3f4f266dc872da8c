/*
 * Each record is bound as a two-text row: a label with the record id on the left and a fixed
 * detail hint on the right. A tap anywhere on the row passes that bean to the listener given at
 * construction. setData swaps in the list, with null becoming empty, but does not redraw, so the
 * caller must notify after it for the rows to change.
 */
package com.driver.youe.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.base.ViewHolder;
import com.driver.youe.R;
import com.driver.youe.bean.RecordBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The driver's withdrawal records; tapping one reports it so its detail can open.
 */
public class RecordAdapter extends RecyclerView.Adapter<ViewHolder> {
    private Context mContext;
    private List<RecordBean> data = new ArrayList<>();
    private OnItemclickListenr listener;

    public interface OnItemclickListenr {
        void onItemClick(RecordBean bean);
    }

    public RecordAdapter(Context context, OnItemclickListenr listener) {
        mContext = context;
        this.listener = listener;
    }

    public void setData(List<RecordBean> data) {
        this.data = data == null ? new ArrayList<RecordBean>() : data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.create(mContext, R.layout.p_item_two_text, parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final RecordBean bean = data.get(position);
        holder.setText(R.id.p_tv_left, "提现记录 " + bean.getId());
        holder.setText(R.id.p_tv_right, "查看详情");
        // The click is attached to the whole convert view rather than a button. It is set on every
        // bind so a recycled row reports its current bean.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
