/*
 * Lists activity messages in a RecyclerView and shows an unread marker on each row whose isShow is
 * 0. When a row is tapped, an unread message is marked read in memory, the list is redrawn, and
 * the click goes to the ActiveItemClick listener with a flag saying whether that tap changed its
 * state. Data arrives through setData, which does not refresh the list itself.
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

import com.base.ViewHolder;
import com.driver.youe.R;
import com.driver.youe.bean.MessageBean;

import java.util.List;

public class ActiveAdapter extends RecyclerView.Adapter<ViewHolder> {
    private Context mContext;
    /**
     * Null until setData is called; getItemCount reports 0 until then.
     */
    private List<MessageBean> data;
    private ActiveItemClick onItemClickListeners;
    public interface ActiveItemClick{
        /**
         * 回调
         * @param bean 数据实体类
         * @param position 数据所在位置
         * @param needRefresh 是否由未读变为已读
         */
        void activeItemClick(MessageBean bean, int position, boolean needRefresh);
    }
    public ActiveAdapter(Context c, ActiveItemClick listener) {
        mContext = c;
        onItemClickListeners = listener;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return ViewHolder.create(mContext, R.layout.item_message_active, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final MessageBean bean = data.get(position);
        final int position1 = position;
        LinearLayout ll = (LinearLayout) holder.getView(R.id.ll_item_msg);
        TextView mTitle = (TextView) holder.getView(R.id.txt_title);
        ImageView mImg = (ImageView) holder.getView(R.id.iv_unread_tag);
        TextView mContentTxt = (TextView) holder.getView(R.id.txt_content);

        mTitle.setText(bean.title);
        mContentTxt.setText(bean.content);
        // isShow 0 means unread and shows the marker. Any other value hides it.
        mImg.setVisibility(bean.isShow == 0 ? View.VISIBLE : View.GONE);

        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // needRefresh is true only on the first tap of an unread row. Later taps see
                // isShow 1 and pass false.
                boolean needRefresh = false;
                if(bean.isShow == 0 ){
                    needRefresh = true;
                }
                if(needRefresh){
                    // Changes the shared MessageBean itself, so the caller's list sees the read
                    // state too.
                    bean.isShow = 1;
                    notifyDataSetChanged();
                }
                // position1 is the position when the row was bound. It can be stale if the list
                // changes without a rebind.
                onItemClickListeners.activeItemClick(bean, position1, needRefresh);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Only swaps the reference; the caller must call a notify method to redraw.
     */
    public void setData(List<MessageBean> data) {
        this.data = data;
    }

}
