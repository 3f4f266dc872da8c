/*
 * Shows a numbered list of condition strings in a RecyclerView. Each row is prefixed with its
 * 1-based position, and the list comes from setData.
 */
package com.driver.youe.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.base.ViewHolder;
import com.driver.youe.R;

import java.util.List;

public class ActiveDetailConditionAdapter extends RecyclerView.Adapter<ViewHolder> {
    private Context mContext;
    private List<String> data;
    public ActiveDetailConditionAdapter(Context c){
        mContext = c;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return ViewHolder.create(mContext, R.layout.item_active_detail_condition, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final String bean = data.get(position);
        TextView mText = (TextView) holder.getView(R.id.txt_);
        // Numbering starts at 1. For example, the string "X" at position 0 shows as "1.X".
        mText.setText((position + 1) + "." + bean);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Does not notify, so the caller refreshes after setting data.
     */
    public void setData(List<String> data) {
        this.data = data;
    }
}
