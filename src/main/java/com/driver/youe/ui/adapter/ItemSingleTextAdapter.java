/*
 * Shows a list of strings as single-text rows by reusing the item_price layout with its right-hand
 * text hidden.
 */
package com.driver.youe.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.ViewHolder;
import com.driver.youe.R;

import java.util.List;

public class ItemSingleTextAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<String> mList;

    public ItemSingleTextAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.create(mContext, R.layout.item_price, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String data = mList.get(position);
        TextView txt_left1 = holder.itemView.findViewById(R.id.txt_left);
        TextView txt_right = holder.itemView.findViewById(R.id.txt_right);
        // Restyled on every bind so recycled rows always look the same.
        txt_right.setVisibility(View.GONE);
        // These padding values are pixels, while one-argument setTextSize uses scaled pixels, so
        // the 15 follows the user's font size setting.
        txt_left1.setPadding(30, 10, 30, 10);
        txt_left1.setTextSize(15);
        txt_left1.setText(data);
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows.
        return mList == null ? 0 : mList.size();
    }



}
