/*
 * Builds a two-level income statement list on SecondaryListAdapter. Each group is an
 * IncomeBean.ListBean carrying a date plus income and outflow totals, and its sub-items are
 * RowsBean entries for single transactions. setData hands the tree to notifyNewData, after which
 * the base class calls back for group and sub views with positions that index into dts. Sub rows
 * get rounded corners by their place in the group and a sign from their type, and a click passes
 * the row bean to the OnIncomeItemClickListener.
 */
package com.driver.youe.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.driver.youe.R;
import com.driver.youe.bean.IncomeBean;
import com.github.cytetec.library.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class IncomeAdapter extends SecondaryListAdapter<IncomeAdapter.GroupItemViewHolder, IncomeAdapter.SubItemViewHolder> {
    /**
     * The positions passed to the bind and click callbacks index into this list, so it must stay
     * the same list that notifyNewData received.
     */
    private List<SecondaryListAdapter.DataTree<IncomeBean.ListBean, IncomeBean.ListBean.RowsBean>> dts = new ArrayList<>();
    private Context context;
    private OnIncomeItemClickListener listener;

    public IncomeAdapter(Context context, OnIncomeItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Accepts a raw List, so elements that are not DataTree of these bean types only fail when a
     * callback reads them.
     */
    public void setData(List dts) {
        this.dts = dts;
        notifyNewData(dts);
    }

    public interface OnIncomeItemClickListener {
        void onIncomeItemClick(IncomeBean.ListBean.RowsBean rowsBean);
    }


    @Override
    public RecyclerView.ViewHolder groupItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_result_income_group, parent, false);
        return new GroupItemViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder subItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_result_income, parent, false);
        return new SubItemViewHolder(view);
    }

    /**
     * Group clicks trigger no action here.
     */
    @Override
    public void onGroupItemClick(Boolean isExpand, GroupItemViewHolder holder, int groupPosition) {

    }

    @Override
    public void onGroupItemBindViewHolder(RecyclerView.ViewHolder holder, int groupPosition) {
        GroupItemViewHolder holder1 = (GroupItemViewHolder) holder;

        holder1.tvDate.setText(dts.get(groupPosition).getGroupItem().getDate());

        // Group totals are formatted through StringUtil.baoLiuLiangWeiXiaoShu and prefixed with a
        // label and currency sign.
        holder1.tvIncome.setText("收入：￥" + StringUtil.baoLiuLiangWeiXiaoShu(dts.get(groupPosition).getGroupItem().getInMoeny()));

        holder1.tvWd.setText("支出：￥" + StringUtil.baoLiuLiangWeiXiaoShu(dts.get(groupPosition).getGroupItem().getOutMoeny()));

    }

    @Override
    public void onSubItemClick(SubItemViewHolder holder, int groupPosition, int subPosition) {
        // Passes the tapped transaction bean, looked up by group and sub position.
        listener.onIncomeItemClick(dts.get(groupPosition).getSubItems().get(subPosition));
    }

    @Override
    public void onSubItemBindViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int subPosition) {
        // The background shapes make a group's rows look like one rounded card: a single row is
        // rounded all round and two rows get a rounded top and a rounded bottom. With three rows,
        // index 0 gets the top shape, index 1 plain white and index 2 the bottom shape.
        if (dts.get(groupPosition).getSubItems().size() <= 1)
            ((SubItemViewHolder) holder).subItem.setBackgroundResource(R.drawable.raduis_white_15);
        else if (dts.get(groupPosition).getSubItems().size() == 2) {
            if (subPosition == 0) {
                ((SubItemViewHolder) holder).subItem.setBackgroundResource(R.drawable.radius_white_top_15);
            } else {
                ((SubItemViewHolder) holder).subItem.setBackgroundResource(R.drawable.radius_white_bottom_15);
            }
        } else {
            if (subPosition == 0) {
                ((SubItemViewHolder) holder).subItem.setBackgroundResource(R.drawable.radius_white_top_15);
            } else if (subPosition + 1 == dts.get(groupPosition).getSubItems().size()) {
                ((SubItemViewHolder) holder).subItem.setBackgroundResource(R.drawable.radius_white_bottom_15);
            } else {
                ((SubItemViewHolder) holder).subItem.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
        }

        IncomeBean.ListBean.RowsBean item = dts.get(groupPosition).getSubItems().get(subPosition);
        String inOut;
        String flag;
        // Type 0 is an incoming entry with a plus sign, and every other type is outgoing with a
        // minus sign. The amount is later printed as an absolute value, so a type 1 row stored as
        // -12.5 reads minus, currency sign, then 12.5 formatted, with no doubled sign.
        if (item.getType() == 0) {
            inOut = "入账";
            flag = "+";
        } else {
            inOut = "出账";
            flag = "-";
        }


        ((SubItemViewHolder) holder).tvDateSub.setText((TextUtils.isEmpty(item.getOrderTypeName()) ? "" : item.getOrderTypeName()) + " " + item.getTime() + inOut);

        // Order types 13, 14, 15 and 16 show the warning icon; other types hide it, which also
        // clears the icon on recycled holders.
        if (item.getOrderType() == 13 ||item.getOrderType() == 14 || item.getOrderType() == 15 || item.getOrderType() == 16) {
            ((SubItemViewHolder) holder).imgWarning.setVisibility(View.VISIBLE);

        } else {
            ((SubItemViewHolder) holder).imgWarning.setVisibility(View.GONE);

        }

        ((SubItemViewHolder) holder).tvIncomeSub.setText(flag + "￥" + StringUtil.baoLiuLiangWeiXiaoShu(Math.abs(item.getMoney())));

        ((SubItemViewHolder) holder).tvWdSub.setText("余额：￥" + StringUtil.baoLiuLiangWeiXiaoShu(item.getYe()));

        // Hides the divider under the last row of a group, such as index 2 of 3, and shows it on
        // every other row.
        if (dts.get(groupPosition).getSubItems().size() > 0 && subPosition == dts.get(groupPosition).getSubItems().size() - 1) {
            ((SubItemViewHolder) holder).viewLine.setVisibility(View.GONE);
        } else {
            ((SubItemViewHolder) holder).viewLine.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Holds the date and the two total labels of a group header.
     */
    public static class GroupItemViewHolder extends RecyclerView.ViewHolder {

        TextView tvDate, tvIncome, tvWd;

        public GroupItemViewHolder(View itemView) {
            super(itemView);

            tvDate = itemView.findViewById(R.id.txt_income_result_date_group);

            tvIncome = itemView.findViewById(R.id.txt_result_income_group);

            tvWd = itemView.findViewById(R.id.txt_result_wd_group);
        }
    }

    /**
     * Holds a transaction row's views; subItem carries the position-dependent background and
     * viewLine the divider.
     */
    public static class SubItemViewHolder extends RecyclerView.ViewHolder {

        TextView tvDateSub, tvIncomeSub, tvWdSub;

        ImageView imgWarning;

        LinearLayout subItem;
        View viewLine;

        public SubItemViewHolder(View itemView) {
            super(itemView);
            subItem = itemView.findViewById(R.id.ll_income_sub);

            tvDateSub = itemView.findViewById(R.id.txt_income_date);

            imgWarning = itemView.findViewById(R.id.img_income_warning);

            tvIncomeSub = itemView.findViewById(R.id.txt_income_result_money);

            tvWdSub = itemView.findViewById(R.id.txt_income_result_money1);

            viewLine = itemView.findViewById(R.id.item_result_income_line);

        }
    }
}
