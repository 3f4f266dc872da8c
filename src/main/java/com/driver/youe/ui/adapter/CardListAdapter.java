/*
 * Binds each BankCardBean to a holder made from p_item_card_list: bank name, number masked by
 * BankCardAdapter.maskedNo, and the default marker. setData swaps the list and redraws. Taps go to
 * the CardListOnClick if one is set.
 */
package com.driver.youe.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.base.ViewHolder;
import com.driver.youe.R;
import com.driver.youe.bean.BankCardBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The driver's bank cards, the default one marked; tapping a card reports it.
 */
public class CardListAdapter extends RecyclerView.Adapter<ViewHolder> {
    private Context mContext;
    private List<BankCardBean> data = new ArrayList<>();
    private CardListOnClick onClick;

    public interface CardListOnClick {
        void onClick(BankCardBean bean);
    }

    public CardListAdapter(Context context) {
        mContext = context;
    }

    public void setOnClick(CardListOnClick onClick) {
        this.onClick = onClick;
    }

    public void setData(List<BankCardBean> data) {
        // Null becomes an empty list, so getItemCount is safe. A non-null list is kept by
        // reference.
        this.data = data == null ? new ArrayList<BankCardBean>() : data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.create(mContext, R.layout.p_item_card_list, parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final BankCardBean bean = data.get(position);
        holder.setText(R.id.p_tv_bank_name, bean.getOpening_bank());
        holder.setText(R.id.p_tv_card_no, BankCardAdapter.maskedNo(bean.getCard_no()));
        // Set both ways because a recycled holder keeps its last visibility. Any is_default other
        // than 1 hides the marker.
        holder.getView(R.id.p_tv_default).setVisibility(bean.getIs_default() == 1 ? View.VISIBLE : View.GONE);
        // The listener is replaced on each bind, so a recycled row reports the bean now at its
        // position.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClick != null) onClick.onClick(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
