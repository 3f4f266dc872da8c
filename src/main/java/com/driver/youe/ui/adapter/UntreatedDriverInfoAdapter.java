/*
 * Lists items a driver still has to complete, each showing its text and an action label chosen by
 * state. Tapping the label passes bean.txt to the OnClickListener given at construction, except
 * when the state is 2. setData only stores the list reference.
 */
package com.driver.youe.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.ViewHolder;
import com.driver.youe.R;
import com.driver.youe.bean.UntreatedAdapterBean;

import java.util.List;

public class UntreatedDriverInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<UntreatedAdapterBean> data;
    private Context context;
    private OnClickListener listener;

    public void setData(List<UntreatedAdapterBean> data) {
        this.data = data;
    }

    public UntreatedDriverInfoAdapter(Context context, OnClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.create(context, R.layout.item_untreated, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final UntreatedAdapterBean bean = data.get(position);
        TextView txt_type = holder.itemView.findViewById(R.id.supplement1_txt2);
        TextView btn = holder.itemView.findViewById(R.id.supplement1_btn1);
        txt_type.setText(bean.txt);
        // State 2 shows the under-review label with no arrow, 3 the rejected label, and any other
        // value the label asking to complete the item.
        switch (bean.state){
            case 2:
                btn.setText("审核中  ");
                break;
            case 3:
                btn.setText("审核拒绝 >");
                break;
            default:
                btn.setText("去补齐 >");
                break;
        }

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps in state 2 are ignored, matching its arrow-less label. State 3 and all
                // others reach the listener with the item's text.
                if(bean.state != 2){
                    listener.onClick(bean.txt);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size(): 0;
    }

    public interface OnClickListener {
        void onClick(String txt);
    }
}
