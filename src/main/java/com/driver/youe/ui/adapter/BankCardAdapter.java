/*
 * Feeds a ViewPager with one inflated page per BankCardBean. Pages are built in instantiateItem
 * and removed in destroyItem, and the page view itself is the key object. setList swaps the list,
 * and because getItemPosition answers POSITION_NONE, every page is rebuilt on refresh. maskedNo is
 * also used by CardListAdapter.
 */
package com.driver.youe.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.driver.youe.R;
import com.driver.youe.bean.BankCardBean;
import com.github.cytetec.library.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The driver's bank cards as pages to swipe through; tapping a card reports it.
 */
public class BankCardAdapter extends PagerAdapter {
    private Context mContext;
    /**
     * Never null: setList turns null into an empty list, so getCount and instantiateItem need no
     * check.
     */
    private List<BankCardBean> list = new ArrayList<>();
    private VpCardClickListener listener;

    public interface VpCardClickListener {
        void onClick(BankCardBean bean);
    }

    public BankCardAdapter(Context context) {
        mContext = context;
    }

    public void setList(List<BankCardBean> list) {
        // Holds the caller's list itself, so the caller's later edits show only after another
        // notify.
        this.list = list == null ? new ArrayList<BankCardBean>() : list;
        notifyDataSetChanged();
    }

    public void setListener(VpCardClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // This works because instantiateItem returns the page view as its key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final BankCardBean bean = list.get(position);
        // Inflated without a parent; the page must be added to container before it is returned, or
        // it will not appear.
        View view = View.inflate(mContext, R.layout.p_item_bank_card, null);
        ((TextView) view.findViewById(R.id.p_tv_bank_name)).setText(bean.getOpening_bank());
        ((TextView) view.findViewById(R.id.p_tv_card_no)).setText(maskedNo(bean.getCard_no()));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after the pages exist still
                // receives taps.
                if (listener != null) listener.onClick(bean);
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Without POSITION_NONE, the ViewPager keeps the existing pages after notifyDataSetChanged
        // and shows stale cards.
        return POSITION_NONE;
    }

    /** All but the last four digits hidden. */
    static String maskedNo(String cardNo) {
        // A null number, or one of 4 characters or fewer, is returned unchanged. For a 16-digit
        // number, exchange gets the range 0 to 12, which leaves the last four digits.
        if (cardNo == null || cardNo.length() <= 4) return cardNo;
        return CommonUtils.exchange(cardNo, 0, cardNo.length() - 4);
    }
}
