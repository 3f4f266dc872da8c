/*
 * Binds transfer-trip passenger records into item_mine_trip rows. Each row shows the departure
 * time reformatted, a passenger label, an avatar, a status text derived from the order status
 * code, and the pickup and drop-off addresses. The list comes in through setData and is read on
 * every bind and count, so it must be set before the RecyclerView queries the adapter. A row click
 * passes the holder, the status text computed for that row and the position to the listener given
 * at construction.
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
import com.driver.youe.bean.TransferTripBean;
import com.github.cytetec.library.utils.ImageUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Flight record adapter
 */

public class FlightTripAdapter extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    /**
     * Parses the server time, which sdf1 then re-prints without year and seconds, so "yyyy-MM-dd
     * HH:mm:ss" input is shown as "MM-dd HH:mm".
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private SimpleDateFormat sdf1 = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * Raw list whose elements are cast to TransferTripBean.PassengerDtlBean on bind, so any other
     * element type fails with ClassCastException; it stays null until setData runs.
     */
    protected List data;
    protected OnItemClickListeners onItemClickListeners;
    /**
     * Scratch value rewritten on every bind; only a per-row copy of it is handed to clicks.
     */
    private String txtStatus = "";

    public FlightTripAdapter(Context context, OnItemClickListeners onItemClickListeners) {
        this.mContext = context;
        this.onItemClickListeners = onItemClickListeners;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.create(mContext, R.layout.item_mine_trip, parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TransferTripBean.PassengerDtlBean item = (TransferTripBean.PassengerDtlBean) data.get(position);


        try {
            Date date2 = sdf.parse(item.getGo_off_time());
            holder.setText(R.id.tv_time_num, sdf1.format(date2));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(item.getNickname())) {
            holder.setText(R.id.passenger_name_pinche, item.getNickname());
        } else {
            holder.setText(R.id.passenger_name_pinche, "没起名字呢");
        }
        // Runs after the block above: with a nickname it sets the same text again; without one, a
        // phone number longer than seven characters replaces the placeholder with "尾号" plus
        // everything from index 7, so an 11-digit number yields its last four digits.
        if (!TextUtils.isEmpty(item.getNickname())) {
            holder.setText(R.id.passenger_name_pinche, item.getNickname());
        } else {
            if (!TextUtils.isEmpty(item.getCk_tel()) && item.getCk_tel().length() > 7) {
                holder.setText(R.id.passenger_name_pinche, "尾号" + item.getCk_tel().substring(7));
            }
        }
        ImageView img = (ImageView) holder.getView(R.id.passenger_head_pinche);
        // With no head URL the image view is cleared.
        if (!TextUtils.isEmpty(item.getHead())) {
            ImageUtils.displayByRadius(img, item.getHead(), false);
        } else {
            img.setImageDrawable(null);
        }

        // Reset first so a code not listed below, such as "2", shows an empty status instead of
        // the previous row's; switching on a null String throws NullPointerException.
        txtStatus = "";
        switch (item.getOrder_status()) {
            case "0"://待接单
                txtStatus = "待接单";
                break;
            case "1"://待接驾
                txtStatus = "待接驾";
                break;
            case "3"://到达上车地
                txtStatus = "到达上车地";
                break;
            case "4"://已上车
                txtStatus = "已上车";
                break;
            case "5"://已送达
                txtStatus = "已送达";
                break;
            case "6":
                txtStatus = "客服关闭";
                break;
            case "7"://已取消
                txtStatus = "已取消";
                break;
            case "8":
                // Code 8 is labelled as a compensation order when pay_state is 3, otherwise as
                // cancelled.
                txtStatus = item.getPay_state() == 3 ? "补偿订单" : "已取消";
                break;
            case "9":
                txtStatus = "无司机应答";
                break;
            case "10":
                txtStatus = "等待费待支付";
                break;
        }

        holder.setText(R.id.tv_status, txtStatus);

        //起点地址
        holder.setText(R.id.tv_up, item.getUp_addr());
        //终点地址
        holder.setText(R.id.tv_down, item.getDown_addr());
        // Copied into a final local so the click reports this row's status, not the value the
        // shared field holds after later binds.
        final String itemStatus = txtStatus;
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListeners.onItemClick(holder, itemStatus, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Throws if setData has not run yet, because data starts null.
        return data.size();
    }


    /**
     * Replaces the list without notifying the RecyclerView, so the caller has to request a
     * refresh.
     */
    public void setData(List data) {
        this.data = data;
    }
}
