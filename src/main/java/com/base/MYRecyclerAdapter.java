package com.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter base: holds the context, the rows and the row click, one layout a row;
 * subclasses fill a row in bind. A tap reports the row's holder, its item and its position.
 */
public abstract class MYRecyclerAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    private final int layoutId;
    private OnItemClickListeners listener;
    private List<T> data = new ArrayList<>();

    public MYRecyclerAdapter(Context context, int layoutId, OnItemClickListeners listener) {
        mContext = context;
        this.layoutId = layoutId;
        this.listener = listener;
    }

    /** replaces the rows and redraws; null leaves the list empty */
    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    protected abstract void bind(ViewHolder holder, T bean);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.create(mContext, layoutId, parent);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final T bean = data.get(position);
        bind(holder, bean);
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
