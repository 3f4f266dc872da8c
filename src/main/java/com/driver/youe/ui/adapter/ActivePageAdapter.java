/*
 * Lists activities in a RecyclerView with an image, a name and an end time. Images load through
 * Glide from each bean's imgUrl. A tap on a row's container goes to the shared
 * OnItemClickListeners along with the holder, the bean and the position. Data arrives through
 * setData.
 */
package com.driver.youe.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.base.OnItemClickListeners;
import com.base.ViewHolder;
import com.bumptech.glide.Glide;
import com.driver.youe.R;
import com.driver.youe.bean.ActiveDetailBean;

import java.util.List;

public class ActivePageAdapter extends RecyclerView.Adapter<ViewHolder> {
    private Context mContext;
    private List<ActiveDetailBean> data;
    /**
     * Called from every row's click. A null listener is not checked, so it must be given to the
     * constructor.
     */
    private OnItemClickListeners onItemClickListeners;
    public ActivePageAdapter(Context c, OnItemClickListeners listeners){
        mContext = c;
        onItemClickListeners = listeners;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return ViewHolder.create(mContext, R.layout.item_active_pager_list, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final ActiveDetailBean bean = data.get(position);
        final int position1 = position;
        LinearLayout ll = (LinearLayout) holder.getView(R.id.ll_item_page);
        ImageView mImg = (ImageView) holder.getView(R.id.img_active_page);
        TextView mName = (TextView) holder.getView(R.id.txt_active_page_name);
        TextView mTime = (TextView) holder.getView(R.id.txt_active_page_time);

        // Glide loads into the recycled ImageView, so a reused row gets the new bean's image
        // instead of the old one.
        Glide.with(mContext).load(bean.imgUrl).into(mImg);
        mName.setText(bean.name);
        // The end time is shown after a fixed label as it arrives, without date formatting.
        mTime.setText("活动结束时间：" + bean.endTime);

        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured at bind time. If items move without a rebind, it
                // can differ from the holder's current position.
                onItemClickListeners.onItemClick(holder, bean, position1);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Does not notify; the caller must refresh the adapter after setting data.
     */
    public void setData(List<ActiveDetailBean> data) {
        this.data = data;
    }


}
