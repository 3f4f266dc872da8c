/*
 * Shows the passengers of one ServerOrderBean as list rows, laid out by the driver type in
 * DriverApp.mCurrentDriver. setData stores the order, derives txtHeader from the earliest
 * passenger departure and refreshes. onBindViewHolder then reads data.passengerDtl at each
 * position. For driverType 1 it shows date and seat numbers; otherwise it shows a header on the
 * first row and the flight number. A row click passes the whole order, not the passenger, to the
 * OnItemClickListeners.
 */
package com.driver.youe.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.OnItemClickListeners;
import com.base.ViewHolder;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.bean.PassengerBean;
import com.driver.youe.bean.ServerOrderBean;
import com.driver.youe.utils.DriverUtils;
import com.github.cytetec.library.utils.StringUtil;

import java.util.Date;

import org.feezu.liuli.timeselector.Utils.DateUtil;

/**
 * 订单新列表Adapter
 */
public class TransferOrderAdapter extends RecyclerView.Adapter<ViewHolder> {

    private Context mContext;
    private OnItemClickListeners onItemClickListeners;
    private TelListener telListener;
    private ServerOrderBean data;
    /**
     * Header text for row 0 in the non-1 driver layout. setData rebuilds it only when the order
     * has passengers; otherwise it keeps the previous text.
     */
    private String txtHeader;

    public ServerOrderBean getData() {
        return data;
    }

    public TransferOrderAdapter(Context mContext, OnItemClickListeners onItemClickListeners) {
        this.mContext = mContext;
        this.onItemClickListeners = onItemClickListeners;
    }

    public void setData(ServerOrderBean data) {
        this.data = data;
        if(data != null && data.passengerDtl != null && data.passengerDtl.size() > 0 ){
            // Finds the earliest departure by a linear scan seeded with the first passenger. For
            // example, the times 09:30, 08:15 and 10:00 leave 08:15.
            Date earliestDate = DateUtil.parse(data.passengerDtl.get(0).go_off_time, "yyyy-MM-dd HH:mm:ss");
            long earliestDate_time = earliestDate.getTime();
            for (PassengerBean bean : data.passengerDtl) {
                // A positive difference means this passenger leaves before the current minimum, so
                // it replaces it. Equal times keep the value already held.
                if(earliestDate_time - DateUtil.parse(bean.go_off_time, "yyyy-MM-dd HH:mm:ss").getTime() > 0){
                    earliestDate_time = DateUtil.parse(bean.go_off_time, "yyyy-MM-dd HH:mm:ss").getTime();
                }
            }
            // transfer_type 1 selects the pickup prefix and anything else the drop-off prefix. The
            // date is shown as month-day with 24-hour time.
            txtHeader = (data.transfer_type == 1 ? "接机" : "送机") + "订单 "+DateUtil.format(new Date(earliestDate_time), "MM月dd日 HH:mm") + "抵达机场";
        }

        notifyDataSetChanged();
    }

    public void setTelListener(TelListener telListener){
        this.telListener = telListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.create(mContext, R.layout.item_order_main, parent);
    }

    /**
     * 设置座位数据
     * @param seatView
     * @param seats
     */
    private void updateSeatView(TextView seatView, String seats){
        // Empty seats hides the view, which is why the VISIBLE call below is needed when a
        // recycled holder is bound again.
        if(StringUtil.isEmpty(seats)){
            seatView.setVisibility(View.GONE);
            return ;
        }

        seatView.setVisibility(View.VISIBLE);
        // Each comma-separated part goes through StringUtil.subStringTxt1, and only numeric
        // results are kept, joined with dots. The trailing dot is removed before the seat suffix,
        // so parts giving 3 and 5 show "3.5" plus the suffix. If no part yields a number, the view
        // stays visible and its text is not set here.
        if(seats.contains(",")) {
            String[] seatArr = seats.split(",");
            StringBuilder builder = new StringBuilder();
            for (String s : seatArr) {
                String num = StringUtil.subStringTxt1(s);
                if (!TextUtils.isEmpty(num) &&StringUtil.isNumber(num)) {
                    builder.append(num);
                    builder.append(".");
                }
            }
            if (!TextUtils.isEmpty(builder)) {
                seatView.setText(builder.toString().substring(0, builder.toString().length() - 1)+"号座");
            }
        }else{
            if(StringUtil.isNumber(StringUtil.subStringTxt1(seats))) {
                seatView.setText(StringUtil.subStringTxt1(seats) + "号座");
            }
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The position indexes passengerDtl directly, the same list getItemCount counts.
        final PassengerBean bean = data.passengerDtl.get(position);
        if (bean == null) {
            return;
        }

        // driverType 1 uses the date and seat line. Every other type uses the header and
        // flight-number layout.
        if(DriverApp.mCurrentDriver.driverType == 1){

            //拼车 包车
            holder.setText(R.id.tvOrderMainType, data.order_type.equals("0") ? "拼车" + bean.on_bus_numb + "人" : "包车");
            //日期，时间
            holder.setText(R.id.tvOrderMainTime, DateUtil.format(DateUtil.parse(bean.go_off_time, "yyyy-MM-dd HH:mm:ss"), "MM-dd HH:mm"));
            TextView tvSeats = (TextView) holder.getView(R.id.tvSpellSeats);
            updateSeatView(tvSeats, bean.seats);
        }else{
            // The header is hidden explicitly on other positions because recycled holders may
            // still show it from row 0.
            if(position == 0){
                holder.getView(R.id.header).setVisibility(View.VISIBLE);
                holder.setText(R.id.tvTransferHeader, txtHeader);
            }else{
                holder.getView(R.id.header).setVisibility(View.GONE);
            }
            //拼车 包车
            holder.setText(R.id.tvOrderMainType, data.order_type.equals("0") ? "拼车" + bean.on_bus_numb + "人" : "包车");

            //航班
            holder.setText(R.id.tvOrderMainTime, TextUtils.isEmpty(bean.flightNo) ? "" + DateUtil.format(DateUtil.parse(bean.go_off_time, "yyyy-MM-dd HH:mm:ss"), "MM-dd HH:mm") : bean.flightNo);
        }
        //状态文字
        holder.setText(R.id.tvOrderMainStatus, DriverApp.mCurrentDriver.driverType == 1 ? DriverUtils.newStatusTxt(bean.order_status): DriverUtils.newTransferStatusTxt(bean.order_status));

        //电话号码
        String tel1 = "";
        // tel1 and tel2 stay "" when their source is empty, so the checks below need no null test.
        String tel2 = "";
        if (!TextUtils.isEmpty(bean.ck_tel)) {
            tel1 = bean.ck_tel;
        }
        if (!TextUtils.isEmpty(bean.others_tel)) {
            tel2 = bean.others_tel;
        }

        holder.setText(R.id.tvOrderMainTel, "");
        // Same tail rule as elsewhere: others_tel wins when set, but only if ck_tel is longer than
        // 7 characters. The label shows the characters after the seventh, so an 11-character
        // number shows its last 4.
        if (!TextUtils.isEmpty(tel1) && tel1.length() > 7) {
            String tel = "";
            if (TextUtils.isEmpty(tel2)) {
                tel = tel1;
            } else {
                tel = tel2;
            }
            if (tel.length() > 7)
                holder.setText(R.id.tvOrderMainTel, tel.toString().substring(7));
        }

        //起点，终点
        holder.setText(R.id.tvOrderMainStart, bean.up_addr);
        holder.setText(R.id.tvOrderMainEnd, bean.down_addr);

        //留言备注
        if(TextUtils.isEmpty(bean.leave_word) || TextUtils.isEmpty(bean.cy_leave_word_name)){
            // Reached when either leave_word or cy_leave_word_name is empty. The message shows
            // only when both are set, as the name, a space, then the word.
            holder.getView(R.id.tvOrderMainMsg).setVisibility(View.GONE);
        }else{
            holder.getView(R.id.tvOrderMainMsg).setVisibility(View.VISIBLE);
            holder.setText(R.id.tvOrderMainMsg,
                    "" +(!TextUtils.isEmpty(bean.cy_leave_word_name) ?
                            bean.cy_leave_word_name :
                            "") + " " +
                            ( !TextUtils.isEmpty(bean.leave_word) ?
                                    bean.leave_word :
                                    ""));

        }

        //点击
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes data, the whole order, rather than this row's passenger bean.
                onItemClickListeners.onItemClick(holder, data, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data != null && data.passengerDtl != null && data.passengerDtl.size() > 0 ?
                data.passengerDtl.size() :
                0;
    }

    public interface TelListener{
        /**
         * 电话回调
         * @param tel1
         * @param tel2
         */
        void tel(String tel1, String tel2);
    }
}
