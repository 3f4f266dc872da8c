/*
 * Shows the driver's current orders from a ServerOrderBeanNew in a RecyclerView and reports taps
 * to a MainSpellItemListener. setData stores the object and refreshes the list. getItemCount and
 * getShownItem both walk data.res with the same isShown test, so adapter positions count only the
 * entries that can be drawn. onBindViewHolder sends orderType 2 beans to showSpecialFromSpell and
 * all others to showSpellOrTransfer with their first passenger. Titles, labels and time formats in
 * showSpellOrTransfer also depend on DriverApp.mCurrentDriver.driverType, which is read again on
 * every bind.
 */
package com.driver.youe.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.ViewHolder;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.bean.PassengerBean;
import com.driver.youe.bean.ServerOrderBean;
import com.driver.youe.bean.ServerOrderBeanNew;
import com.driver.youe.utils.DriverUtils;

public class MainSpellAdapter extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    private MainSpellItemListener listener;// 监听
    /**
     * Replaced whole by setData; while it is null, getItemCount returns 0 and binding does
     * nothing.
     */
    private ServerOrderBeanNew data;

    /**
     * Each callback is fired from a click handler attached during binding, with either the raw
     * phone strings or the bean of the tapped row.
     */
    public interface MainSpellItemListener {
        // 打电话
        void spellTel(String ckTel, String others_tel);

        // 去状态
        void goToStatus(ServerOrderBean bean);

        // 去主订单
        void goToMainOrder(ServerOrderBean bean);

    }

    public MainSpellAdapter(Context mContext, MainSpellItemListener listener) {
        this.mContext = mContext;
        this.listener = listener;
    }

    public void setData(ServerOrderBeanNew data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.create(mContext, R.layout.item_main_order,
                null);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Guards binding before setData has been called.
        if (this.data == null) {
            return;
        }

        // Items are looked up among the renderable entries of res, matching getItemCount.
        ServerOrderBean bean = getShownItem(position);
        // Null when position is beyond the number of shown entries; the row then keeps whatever
        // the recycled view last showed.
        if (bean == null) {
            return;
        }

        if (bean.orderType == 2) {// 特殊在拼车
            showSpecialFromSpell(holder, bean);
        } else {
            int size = 0;
            if (bean.passengerDtl != null) {
                size = bean.passengerDtl.size();
            }
            // For non-type-2 beans isShown already requires at least one passenger, so this check
            // mirrors that rule.
            if (size <= 0) {
                return;
            }
            //绑定数据
            showSpellOrTransfer(bean, bean.passengerDtl.get(0), holder);
        }
    }


    /**
     * Position is an index among shown entries only. For example, with res = [A (orderType 2), B
     * (no passengers), C (one passenger)], B is skipped and position 1 returns C. Each call scans
     * from the start of the list.
     */
    private ServerOrderBean getShownItem(int position) {
        int index = -1;
        for (ServerOrderBean bean : data.res) {
            if (isShown(bean)) {
                index++;
                if (index == position) {
                    return bean;
                }
            }
        }
        return null;
    }

    private void showSpecialFromSpell(ViewHolder holder, final ServerOrderBean bean) {
        View matterView = holder.getView(R.id.matterView);
        matterView.setVisibility(View.GONE);// 按钉数量

        String orderTitleString = "市内订单";
        holder.setText(R.id.tvType, orderTitleString);

        holder.setText(R.id.tvTime, DriverUtils
                .formatDate(bean.passenger_order_time));// 时间

        View tvLoadNum = holder.getView(R.id.tvLoadNum);
        tvLoadNum.setVisibility(View.GONE);// 乘车人数量

        final String ckTel = bean.ck_tel;
        final String otherTel = bean.others_tel;

        // When ck_tel is longer than 7 characters, others_tel is shown if present and ck_tel
        // otherwise, cut from its 8th character on; an 11-character number shows its last 4
        // characters. If the chosen number has 7 or fewer characters, tvTel is left unchanged.
        if (!TextUtils.isEmpty(ckTel)) {
            if (ckTel.length() > 7) {
                String ck_tel = "";
                if (TextUtils.isEmpty(otherTel)) {
                    ck_tel = ckTel;
                } else {
                    ck_tel = otherTel;
                }

                if (ck_tel.length() > 7) {
                    holder.setText(R.id.tvTel, ck_tel.toString()
                            .substring(7));
                }
            }
        }

        holder.setText(R.id.tvStart, bean.up_addr);// 上车位置
        holder.setText(R.id.tvEnd, bean.down_addr);// 下车位置

        holder.getView(R.id.ivCall).setVisibility(View.VISIBLE);

        // 电话
        holder.getView(R.id.ivCall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both untrimmed numbers go to the listener, which decides which one to dial.
                listener.spellTel(ckTel, otherTel);
            }
        });

        // 留言如果有，显示留言
        if (!TextUtils.isEmpty(bean.cy_leave_word_name)) {
            // The message is leave_word followed by cy_leave_word_name, and it is shown only when
            // the latter is non-empty.
            holder.getView(R.id.tvMsg).setVisibility(View.VISIBLE);
            String l1 = !TextUtils.isEmpty(bean.leave_word) ? bean.leave_word
                    : "";
            String l2 = !TextUtils.isEmpty(bean.cy_leave_word_name) ? bean.cy_leave_word_name
                    : "";
            holder.setText(R.id.tvMsg, l1 + l2);
        } else {
            holder.getView(R.id.tvMsg).setVisibility(View.GONE);
        }

        // Tapping anywhere on a special order row always opens its status.
        holder.getView(R.id.spell_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.goToStatus(bean);
            }
        });


    }


    //流程使然，肯定是有订单
    private void showSpellOrTransfer(final ServerOrderBean bean, final PassengerBean passenger, ViewHolder holder) {

        // The passenger argument is the first entry of bean.passengerDtl, which onBindViewHolder
        // has checked is present.
        final LinearLayout spellView = (LinearLayout) holder.getView(R.id.spell_view);

        RelativeLayout matterView = (RelativeLayout) holder.getView(R.id.matterView);
        TextView txt_type = (TextView) holder.getView(R.id.txt_type);
        TextView tvLoadNum = (TextView) holder.getView(R.id.tvLoadNum);//乘客人数
        TextView tvMatterNum = (TextView) holder.getView(R.id.tvMatterNum);
        TextView tvStatus = (TextView) holder.getView(R.id.tvStatus);//订单状态
        ImageView ivCall = (ImageView) holder.getView(R.id.ivCall);//通话
        TextView tvType = (TextView) holder.getView(R.id.tvType);
        TextView tvMsg = (TextView) holder.getView(R.id.tvMsg);

        // driverType 1 gives the intercity title and driverType 5 gives pickup or drop-off
        // depending on transfer_type == 1. Any other type leaves the title empty, so only the
        // suffix added below is shown.
        String tittle = "";
        if (DriverApp.mCurrentDriver.driverType == 1) {// 城际
            tittle = "城际";
        } else if (DriverApp.mCurrentDriver.driverType == 5) {// 接送机
            if (bean.transfer_type == 1) {
                tittle = "接机";
            } else {
                tittle = "送机";
            }
        }
        /**
         * 判断当前的 订单类型 更改显示
         */
        // 代表拼车单
        if (bean.order_type.equals("0")) {// 拼车主订单(显示单量)
            // order_type must be non-null here. "0" marks a shared main order: it shows the
            // booking count and the seat count and hides the status and call button.
            matterView.setVisibility(View.VISIBLE);
            // Counts every passenger entry of the order, while the seat count below comes from the
            // first passenger only.
            tvMatterNum.setText("" + bean.passengerDtl.size());// 按钉数量
            tvLoadNum.setVisibility(View.VISIBLE);// 乘车人数量
            tvLoadNum.setText(passenger.on_bus_numb + "人");

            tvStatus.setVisibility(View.GONE);
            ivCall.setVisibility(View.GONE);

            tvType.setText(tittle + "拼车");
        }
        // 包车单
        else {
            // For driverType 5, txt_type carries the title and tvType shows the flight number, and
            // tvType is hidden when there is no flight number. Other types write title plus the
            // charter suffix into tvType.
            if (DriverApp.mCurrentDriver.driverType == 5) {
                txt_type.setVisibility(View.VISIBLE);
                txt_type.setText(TextUtils.concat(tittle, "订单"));
                tvType.setVisibility(TextUtils.isEmpty(passenger.fights_no) ? View.GONE : View.VISIBLE);
                tvType.setText(TextUtils.isEmpty(passenger.fights_no) ? "" : passenger.fights_no);
            } else {
                tvType.setText(tittle + "包车");
            }
            matterView.setVisibility(View.GONE);// 拼车按钉
            tvLoadNum.setVisibility(View.GONE);// 乘车人数量
            tvStatus.setVisibility(View.VISIBLE);
            // The status text comes from the first passenger's order_status.
            tvStatus.setText(DriverUtils
                    .newStatusTxt(passenger.order_status));

            ivCall.setVisibility(View.VISIBLE);
            // 留言如果有，显示留言
            if (!TextUtils.isEmpty(passenger.cy_leave_word_name)) {
                tvMsg.setVisibility(View.VISIBLE);
                String l1 = !TextUtils.isEmpty(passenger.leave_word) ? passenger.leave_word
                        : "";
                String l2 = !TextUtils.isEmpty(passenger.cy_leave_word_name) ? passenger.cy_leave_word_name
                        : "";
                holder.setText(R.id.tvMsg, l1 + l2);
            } else {
                tvMsg.setVisibility(View.GONE);
            }
        }

        if (DriverApp.mCurrentDriver.driverType == 1) {// 城际
            holder.setText(R.id.tvTime,
                    DriverUtils.formatDate(passenger.go_off_time));
        } else if (DriverApp.mCurrentDriver.driverType == 5) {// 接送机
            TextView tvTime = (TextView) holder.getView(R.id.tvTime);

            // A non-empty go_off_late switches to red text and shows the late time with a delay
            // suffix. Otherwise the text is dark and shows go_off_time.
            String upTime = !TextUtils.isEmpty(passenger.go_off_late) ? "#FF0000"
                    : "#27282C";
            tvTime.setTextColor(Color.parseColor(upTime));
            String status = !TextUtils.isEmpty(passenger.go_off_late) ? DriverUtils.formatDate1(passenger.go_off_late)
                    + "（延误）"
                    : DriverUtils.formatDate1(passenger.go_off_time);
            tvTime.setText(status);
        }
        // For types other than 5 this runs after the block above and sets tvTime again: formatted
        // for type 1, raw go_off_time otherwise.
        if (DriverApp.mCurrentDriver.driverType != 5) {
            holder.setText(R.id.tvTime, DriverApp.mCurrentDriver.driverType == 1 ? DriverUtils
                    .formatDate(passenger.go_off_time) : passenger.go_off_time);// 时间
        }


        // Nulls become empty strings so the call listener never receives null numbers.
        final String ckTel = TextUtils.isEmpty(passenger.ck_tel) ? "" : passenger.ck_tel;
        final String otherTel = TextUtils.isEmpty(passenger.others_tel) ? "" : passenger.others_tel;
        // Same tail-of-number display rule as for special orders, but read from the passenger.
        if (!TextUtils.isEmpty(passenger.ck_tel)) {
            if (passenger.ck_tel.length() > 7) {
                String ck_tel = "";
                if (TextUtils.isEmpty(passenger.others_tel)) {
                    ck_tel = passenger.ck_tel;
                } else {
                    ck_tel = passenger.others_tel;
                }

                if (ck_tel.length() > 7) {
                    holder.setText(R.id.tvTel, ck_tel.toString()
                            .substring(7));
                }
            }
        }


        holder.setText(R.id.tvStart, passenger.up_addr);// 上车位置
        holder.setText(R.id.tvEnd, passenger.down_addr);// 下车位置


        // 电话
        holder.getView(R.id.ivCall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.spellTel(ckTel, otherTel);
            }
        });


        // Main orders (order_type "0") open the main-order screen and all others open the status
        // screen.
        spellView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.order_type.equals("0")) {
                    listener.goToMainOrder(bean);
                } else {
                    listener.goToStatus(bean);
                }

            }
        });

    }


    @Override
    public int getItemCount() {
        int count = 0;
        // Counts with the same isShown test that getShownItem uses, so the two stay consistent
        // only while they share that predicate.
        if (data != null && this.data.res != null && this.data.res.size() > 0) {

            for (ServerOrderBean bean : data.res) {
                if (isShown(bean)) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * An entry is shown if it is non-null and either has orderType 2 or has at least one
     * passenger.
     */
    private static boolean isShown(ServerOrderBean bean) {
        return bean != null && (bean.orderType == 2
                || (bean.passengerDtl != null && bean.passengerDtl.size() > 0));
    }


}
