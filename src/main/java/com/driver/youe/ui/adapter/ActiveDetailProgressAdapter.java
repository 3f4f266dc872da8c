/*
 * Draws a progress line in a RecyclerView from a list of step strings. onBindViewHolder picks each
 * row's marker image and the padding of its text from the list size and the row position. With
 * more than one row the first, the second-to-last and the remaining rows each get their own look.
 * The list comes from setData.
 */
package com.driver.youe.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.base.ViewHolder;
import com.driver.youe.R;
import com.driver.youe.utils.DriverUtils;

import java.util.List;

public class ActiveDetailProgressAdapter extends RecyclerView.Adapter<ViewHolder> {
    private Context mContext;
    private List<String> data;
    public ActiveDetailProgressAdapter(Context c){
        mContext = c;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return ViewHolder.create(mContext, R.layout.item_active_detail_progress, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final String bean = data.get(position);
        ImageView mImg = (ImageView) holder.getView(R.id.iv_active_progress);
        TextView mText = (TextView) holder.getView(R.id.txt_active_progress);
        // A single row gets icon_blue with 8dp padding above and below.
        if(data.size() > 1) {
            // The first of several rows gets icon_blue1 and padding only below.
            if (position == 0) {
                mImg.setImageResource(R.mipmap.icon_blue1);
                mText.setPadding(0, 0, 0, DriverUtils.dp2px(16));
            } else {
                // Only lists longer than 2 mark the second-to-last row. For example, with 4 rows,
                // row 2 gets icon_blue_2 while rows 1 and 3 get icon_blue_3. With 2 rows, row 1
                // gets icon_blue_3.
                if(data.size() > 2 && position == data.size() - 2){
                    mImg.setImageResource(R.mipmap.icon_blue_2);
                    mText.setPadding(0, DriverUtils.dp2px(8), 0, DriverUtils.dp2px(8));
                }else {
                    mImg.setImageResource(R.mipmap.icon_blue_3);
                    // Every other row, including the last, gets icon_blue_3 with padding only
                    // above.
                    mText.setPadding(0, DriverUtils.dp2px(16), 0, 0);
                }
            }
        }else{
            mImg.setImageResource(R.mipmap.icon_blue);
            mText.setPadding(0, DriverUtils.dp2px(8), 0, DriverUtils.dp2px(8));
        }

        mText.setText(bean);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Does not notify, so the caller refreshes the list.
     */
    public void setData(List<String> data) {
        this.data = data;
    }


}
