/*
 * Each ActiveBean in the base adapter's data fills a p_item_reward row. The state label comes only
 * from the isHistory flag fixed at construction, never from the bean's own start or end time.
 */
package com.driver.youe.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.MYBaseAdapter;
import com.driver.youe.R;
import com.driver.youe.bean.ActiveBean;

/**
 * Reward activities: name, time span, and whether it is running or (in the history list) over.
 */
public class RewardAdapter extends MYBaseAdapter<ActiveBean> {
    private boolean isHistory;

    public RewardAdapter(Context context, boolean isHistory) {
        super(context);
        this.isHistory = isHistory;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Inflates only when no recycled view is passed in. The three text views are looked up
        // again on every call, since no holder is kept.
        if (view == null) {
            view = View.inflate(context, R.layout.p_item_reward, null);
        }
        ActiveBean bean = data.get(position);
        TextView name = $(view, R.id.p_tv_name);
        TextView state = $(view, R.id.p_tv_state);
        TextView time = $(view, R.id.p_tv_time);
        name.setText(bean.name);
        state.setText(isHistory ? "已结束" : "进行中");
        time.setText("活动时间：" + bean.activity_time_start + " 至 " + bean.activity_time_end);
        return view;
    }
}
