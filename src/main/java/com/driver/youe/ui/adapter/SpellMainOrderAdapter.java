/*
 * Turns a ServerOrderBeanNew page into list rows, one per order, each backed by a PassengerBean
 * taken from that order. setData flattens data.res into passengerBeans and refreshes the list.
 * onBindViewHolder fills each row's type, departure time, status, phone tail, addresses and
 * message from that bean. A row click passes the bean and its position to the OnItemClickListeners
 * given at construction.
 */
package com.driver.youe.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.base.OnItemClickListeners;
import com.base.ViewHolder;
import com.driver.youe.R;
import com.driver.youe.bean.PassengerBean;
import com.driver.youe.bean.ServerOrderBean;
import com.driver.youe.bean.ServerOrderBeanNew;
import com.driver.youe.utils.DriverUtils;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.DateUtil;

/**
 * 订单新列表Adapter
 */
public class SpellMainOrderAdapter extends RecyclerView.Adapter<ViewHolder> {

    private Context mContext;
    private OnItemClickListeners onItemClickListeners;
    private ServerOrderBeanNew data;
    private List<PassengerBean> passengerBeans;

    public SpellMainOrderAdapter(Context mContext, OnItemClickListeners onItemClickListeners) {
        this.mContext = mContext;
        this.onItemClickListeners = onItemClickListeners;
        passengerBeans = new ArrayList<>();
    }

    /**
     * Builds one row per entry of data.res from the order's first passenger, as MainSpellAdapter
     * shows an order, with the order's order_type. A null argument adds no rows but still
     * refreshes the list.
     */
    public void setData(ServerOrderBeanNew data) {
        this.data = data;
        // Cleared before rebuilding so that a second setData call replaces the rows instead of
        // adding to them.
        passengerBeans.clear();
        if(this.data != null){
            for (int i = 0; i < this.data.res.size(); i++) {
                ServerOrderBean item = this.data.res.get(i);
                PassengerBean passengerBean = item.passengerDtl != null && item.passengerDtl.size() > 0
                        ? item.passengerDtl.get(0) : new PassengerBean();
                // When the order has passengers, get(0) returns the order's own first
                // PassengerBean, so this assignment also changes that bean inside data.res.
                passengerBean.order_type = item.order_type;
                passengerBeans.add(passengerBean);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.create(mContext, R.layout.item_order_main, null);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // order_type "0" selects the shared-ride label with on_bus_numb appended, and any other
        // value selects the charter label. The time is reformatted from the full timestamp to
        // month-day and hour-minute.
        final PassengerBean bean = passengerBeans.get(position);
        if (bean == null) {
            return;
        }

        //拼车 包车
        holder.setText(R.id.tvOrderMainType, bean.order_type.equals("0") ? "城际拼车" + bean.on_bus_numb + "人" : "城际包车");

        //日期，时间
        holder.setText(R.id.tvOrderMainTime, DateUtil.format(DateUtil.parse(bean.go_off_time, "yyyy-MM-dd HH:mm:ss"), "MM-dd HH:mm"));

        //状态文字
        holder.setText(R.id.tvOrderMainStatus, DriverUtils.newStatusTxt(bean.order_status));

        //电话号码
        holder.setText(R.id.tvOrderMainTel, "");
        // The label shows only the characters after the seventh, so an 11-character number shows
        // its last 4. others_tel wins when it is set, but only if ck_tel is itself longer than 7
        // characters. Otherwise the label keeps the empty text set just above.
        if (!TextUtils.isEmpty(bean.ck_tel) && bean.ck_tel.length() > 7) {
            String tel = "";
            if (TextUtils.isEmpty(bean.others_tel)) {
                tel = bean.ck_tel;
            } else {
                tel = bean.others_tel;
            }
            // Checked again because others_tel can be short even when ck_tel is long.
            if (tel.length() > 7)
                holder.setText(R.id.tvOrderMainTel, tel.toString().substring(7));
        }

        //起点，终点
        holder.setText(R.id.tvOrderMainStart, bean.up_addr);
        // The message line after the addresses uses leave_word when it is non-empty, otherwise
        // cy_leave_word_name, otherwise an empty string.
        holder.setText(R.id.tvOrderMainEnd, bean.down_addr);

        //留言备注
        holder.setText(R.id.tvMsg,
                !TextUtils.isEmpty(bean.leave_word) ?
                        bean.leave_word :
                        "" +(!TextUtils.isEmpty(bean.cy_leave_word_name) ?
                                bean.cy_leave_word_name :
                                ""));


        // The listener is replaced on every bind so a recycled row reports its current bean and
        // position.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListeners.onItemClick(holder, bean, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return passengerBeans.size();
    }
}
