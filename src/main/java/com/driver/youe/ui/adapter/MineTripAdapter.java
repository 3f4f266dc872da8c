/*
 * Shows the driver's trips as OrderBean rows: a reformatted order time, a booking label, the
 * passenger name and avatar, a status text and the pickup and drop-off addresses. data is a raw
 * List whose elements are cast to OrderBean one row at a time. setData replaces the list without
 * notifying, so the caller refreshes the list. Row taps go to OnItemClickListeners with a null
 * view and the bound position.
 */
package com.driver.youe.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.OnItemClickListeners;
import com.base.ViewHolder;
import com.driver.youe.R;
import com.driver.youe.bean.OrderBean;
import com.github.cytetec.library.utils.ImageUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class MineTripAdapter extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    protected OnItemClickListeners onItemClickListeners;
    protected List data;
    /**
     * sdf parses the full "yyyy-MM-dd HH:mm:ss" timestamp and sdf1 writes it back as "MM-dd
     * HH:mm", dropping the year and the seconds.
     */
    private SimpleDateFormat sdf, sdf1;

    public MineTripAdapter(Context mContext, OnItemClickListeners listeners) {
        this.sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        this.sdf1 = new SimpleDateFormat("MM-dd HH:mm");
        this.mContext = mContext;
        this.onItemClickListeners = listeners;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.create(mContext, R.layout.item_mine_trip, parent);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Every element must be an OrderBean, or the cast throws.
        final OrderBean bean = (OrderBean) data.get(position);
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListeners.onItemClick(holder, null, position);
            }
        });

        // If order_time does not match sdf, the stack trace is printed and tv_time_num keeps its
        // previous text.
        try {
            holder.setText(R.id.tv_time_num, sdf1.format(sdf.parse(bean.order_time)) + "");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (bean.order_source_type != null) {
            // Source type "0" shows the bracketed label and any other value shows it without
            // brackets. A null value clears the view.
            holder.setText(R.id.now_or_yuyue, bean.order_source_type.equals("0") ? "(预约)" : "预约");
        } else {
            holder.setText(R.id.now_or_yuyue, "");
        }

        // A null name shows a fixed placeholder instead.
        if (bean.name != null) {
            holder.setText(R.id.passenger_name_pinche, bean.name);
        } else {
            holder.setText(R.id.passenger_name_pinche, "没起名字呢");
        }

        ImageView passenger_head_pinche = (ImageView) holder.getView(R.id.passenger_head_pinche);
        // With no head URL, the ImageView is cleared.
        if (!TextUtils.isEmpty(bean.head)) {
            // The avatar is loaded with ImageUtils.displayByRadius, passing false.
            ImageUtils.displayByRadius(passenger_head_pinche, bean.head, false);
        } else {
            passenger_head_pinche.setImageDrawable(null);
        }
        // Codes 0 to 13 each map to a fixed status label. Any other code leaves tv_status as the
        // recycled row had it.
        switch (bean.order_status) {
            case 0:
                holder.setText(R.id.tv_status, "待接单");
                break;
            case 1:
                holder.setText(R.id.tv_status, "已接单");
                break;
            case 2:
                holder.setText(R.id.tv_status, "待接驾");
                break;
            case 3:
                holder.setText(R.id.tv_status, "待上车");
                break;
            case 4:
                holder.setText(R.id.tv_status, "已上车");
                break;
            case 5:
                holder.setText(R.id.tv_status, "送达乘客");
                break;
            case 6:
                holder.setText(R.id.tv_status, "待支付");
                break;
            case 7:
                holder.setText(R.id.tv_status, "已完成");
                break;
            case 8:
                holder.setText(R.id.tv_status, "乘客取消");
                break;
            case 9:
                holder.setText(R.id.tv_status, "取消待支付");
                break;
            case 10:
                holder.setText(R.id.tv_status, "客服关闭");
                break;
            case 11:
                holder.setText(R.id.tv_status, "已改派");
                break;
            case 12:
                holder.setText(R.id.tv_status, "被其他平台受理");
                break;
            case 13:
                holder.setText(R.id.tv_status, "无司机应答");
                break;
        }
        // Addresses are set as they are, with no null handling in this adapter.
        holder.setText(R.id.tv_up, bean.up_addr);
        holder.setText(R.id.tv_down, bean.down_addr);
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setData(List data) {
        this.data = data;
    }
}
