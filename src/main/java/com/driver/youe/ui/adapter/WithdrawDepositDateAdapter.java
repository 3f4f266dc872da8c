/*
 * Shows a list of week ranges, each with an amount, as tappable checkbox rows and tracks which
 * rows are selected. Selection is kept in two places that change together: the isSelected flag on
 * each bean and the chooseBean map keyed by adapter position. setAllChoose, setAllNotChoose and
 * row taps update both and then redraw the whole list. Callers must call setData before any row
 * appears, read the chosen rows through getChooseBean, and receive AllChooseListener callbacks on
 * every row tap.
 */
package com.driver.youe.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.ViewHolder;
import com.driver.youe.R;
import com.driver.youe.bean.ChooseMoneyForDateBean;
import com.github.cytetec.library.utils.CommonUtils;
import com.github.cytetec.library.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WithdrawDepositDateAdapter extends RecyclerView.Adapter<ViewHolder> {

    private List<ChooseMoneyForDateBean> data;
    /**
     * Keys are list positions, so the map matches the list only while the data keeps the same
     * order and length; getChooseBean hands out this same map instance.
     */
    private Map<Integer, ChooseMoneyForDateBean> chooseBean = new HashMap<>();//选择的星期  以及金额
    private AllChooseListener allChooseListener;

    protected Context mContext;

    /**
     * Callbacks to the host: updateChooseMoney fires after every row tap, allChoose only when a
     * row is deselected.
     */
    public interface AllChooseListener {
        void allChoose();

        void updateChooseMoney();
    }

    public WithdrawDepositDateAdapter(Context context, AllChooseListener allChange) {
        this.mContext = context;
        this.allChooseListener = allChange;
    }

    /**
     * Only stores the reference; callers must call notifyDataSetChanged themselves for a new list
     * to show.
     */
    public void setData(List<ChooseMoneyForDateBean> d) {
        data = d;
    }

    /**
     * Marks every bean selected and stores each under its index, so 3 rows give keys 0, 1 and 2;
     * the rebuilt list holds the same bean objects, then the whole list redraws.
     */
    public void setAllChoose() {
        if (data != null) {
            List<ChooseMoneyForDateBean> mdate = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                ChooseMoneyForDateBean chooseMoneyForDateBean = data.get(i);
                chooseMoneyForDateBean.isSelected = true;
                mdate.add(chooseMoneyForDateBean);
                chooseBean.put(i, chooseMoneyForDateBean);
            }
            setData(mdate);
            notifyDataSetChanged();
        }
    }

    /**
     * Mirror of setAllChoose: clears each flag and removes keys 0 to size-1; any key at or above
     * the current size stays in the map.
     */
    public void setAllNotChoose() {
        if (data != null) {
            List<ChooseMoneyForDateBean> mdate = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                ChooseMoneyForDateBean chooseMoneyForDateBean = data.get(i);
                chooseMoneyForDateBean.isSelected = false;
                mdate.add(chooseMoneyForDateBean);
                chooseBean.remove(i);
            }
            setData(mdate);
            notifyDataSetChanged();
        }
    }

    public Map<Integer, ChooseMoneyForDateBean> getChooseBean() {
        return chooseBean;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.create(mContext, R.layout.item_date_withdraw_deposit, null);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // With no data set yet, the row is left unbound; getItemCount returns 0 in that case
        // anyway.
        if (data == null) return;
        final ChooseMoneyForDateBean bean = data.get(position);
        TextView txt_choose_date = holder.getView(R.id.txt_choose_date);
        TextView txt_choose_money = holder.getView(R.id.txt_choose_money);


        // For sweek 1 and eweek 5 the row reads "1-5".
        txt_choose_date.setText(bean.getSweek() + "-" + bean.getEweek());

        txt_choose_money.setText(StringUtil.baoLiuLiangWeiXiaoShu(bean.getMoney()) + "元");
        // The icon follows the bean flag rather than view state, so a recycled row always draws
        // its own bean's selection.
        if (bean.isSelected) {
            CommonUtils.setDrawbleLeft(mContext, txt_choose_date, R.drawable.selectioned_kuang);
        } else {
            CommonUtils.setDrawbleLeft(mContext, txt_choose_date, R.drawable.selection_kuang);
        }
        // The listener captures bean and position at bind time; every tap ends in a full redraw,
        // so rows are rebound and these captures refreshed.
        txt_choose_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.isSelected) {
                    v.setSelected(false);
                    bean.isSelected = false;
                    // allChoose runs before the removal below, so at that moment the map still
                    // holds this position.
                    allChooseListener.allChoose();
                    chooseBean.remove(position);
                } else {
                    v.setSelected(true);
                    bean.isSelected = true;
                    chooseBean.put(position, bean);
                }
                // Both branches reach here: the host is told to update the amount, then every row
                // redraws with its new icon.
                allChooseListener.updateChooseMoney();
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }
}
