package com.driver.youe.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.base.ViewHolder;
import com.driver.youe.R;
import com.driver.youe.bean.ListenInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The time slots of one day to sign up for. Each item is "HH:MM-HH:MM,flag,value", flag 1 for a
 * chosen slot. Tapping a slot flips it: a chosen slot is reported as the server entry
 * "index,HH:MM-HH:MM,value" (value the slot's own, or the route id for a new choice), a cleared
 * one by its index alone. setData reports the booked slots as chosen, so the listener is set first.
 */
public class ClassesListAdapter extends RecyclerView.Adapter<ViewHolder> {
    private Context mContext;
    private ListenInfoBean listenInfoBean;
    private List<String> data = new ArrayList<>();
    private ClassesDateListener listener;

    public interface ClassesDateListener {
        void classesDateRemove(int position);

        void classesDateUpdate(int position, String date);
    }

    public ClassesListAdapter(Context context, ListenInfoBean listenInfoBean) {
        mContext = context;
        this.listenInfoBean = listenInfoBean;
    }

    public void setClassesDateListener(ClassesDateListener listener) {
        this.listener = listener;
    }

    public void setData(List<String> data) {
        this.data = data == null ? new ArrayList<String>() : data;
        // A slot the server lists as booked counts as chosen until the driver clears it.
        for (int i = 0; i < this.data.size(); i++) {
            String[] parts = this.data.get(i).split(",");
            if ("1".equals(parts[1]) && listener != null) listener.classesDateUpdate(i, i + "," + parts[0] + "," + parts[2]);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.create(mContext, R.layout.p_item_classes, parent);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final int index = position;
        final String[] parts = data.get(position).split(",");
        final boolean chosen = "1".equals(parts[1]);
        holder.setText(R.id.p_tv_time, parts[0]);
        holder.setText(R.id.p_tv_state, chosen ? listenInfoBean.getRoute_name() + " 已报班" : "未报班");
        holder.getView(R.id.p_tv_time).setSelected(chosen);
        holder.getView(R.id.p_tv_state).setSelected(chosen);
        holder.getView(R.id.p_ll_classes).setSelected(chosen);
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chosen) {
                    data.set(index, parts[0] + ",0,0");
                    if (listener != null) listener.classesDateRemove(index);
                } else {
                    String value = "0".equals(parts[2]) ? String.valueOf(listenInfoBean.getId()) : parts[2];
                    data.set(index, parts[0] + ",1," + value);
                    if (listener != null) listener.classesDateUpdate(index, index + "," + parts[0] + "," + value);
                }
                notifyItemChanged(index);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
