/*
 * Each passenger row is bound into a p_item_pay_order view, and the tapped row's bean goes to the
 * OnClickPayListener given at construction. setData replaces the whole list and redraws. A null
 * list becomes an empty one, so getItemCount and onBindViewHolder never see null.
 */
package com.driver.youe.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.base.ViewHolder;
import com.driver.youe.R;
import com.driver.youe.bean.PassengerBean;
import com.github.cytetec.library.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Passenger orders the driver can pay for: passenger, time, route and amount, with a pay button
 * that reports the order.
 */
public class PayForOrderAdapter extends RecyclerView.Adapter<ViewHolder> {
    private Context mContext;
    /**
     * Starts empty, so getItemCount is 0 until setData runs. setData keeps the caller's list
     * object itself rather than a copy.
     */
    private List<PassengerBean> data = new ArrayList<>();
    private OnClickPayListener listener;

    public interface OnClickPayListener {
        void onClick(PassengerBean bean);
    }

    public PayForOrderAdapter(Context context, OnClickPayListener listener) {
        mContext = context;
        this.listener = listener;
    }

    public void setData(List<PassengerBean> data) {
        this.data = data == null ? new ArrayList<PassengerBean>() : data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.create(mContext, R.layout.p_item_pay_order, parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final PassengerBean bean = data.get(position);
        // A null nickname or departure time shows as an empty string rather than failing the bind.
        holder.setText(R.id.p_tv_name, bean.nickname == null ? "" : bean.nickname);
        holder.setText(R.id.p_tv_money, StringUtil.baoLiuLiangWeiXiaoShu(bean.order_money) + "元");
        holder.setText(R.id.p_tv_time, bean.go_off_time == null ? "" : bean.go_off_time);
        holder.setText(R.id.p_tv_up, "起：" + bean.up_addr);
        holder.setText(R.id.p_tv_down, "终：" + bean.down_addr);
        // The click listener is set again on every bind because holders are recycled. Each bind
        // captures the final bean of the current position, so a reused row always reports the
        // order it now shows.
        holder.getView(R.id.p_btn_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
