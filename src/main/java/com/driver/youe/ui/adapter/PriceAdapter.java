package com.driver.youe.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.base.ViewHolder;
import com.driver.youe.R;

/**
 * Breaks a fee down by its price tiers. The tier config is a JSON array such as
 * [{"start":0,"end":10,"price":2.5},{"start":10,"price":2}]; each tier shows as
 * "0-10公里  2.5元/公里", an open end as "10公里以上". A config that is no such array shows as it is.
 */
public class PriceAdapter extends RecyclerView.Adapter<ViewHolder> {
    private Context mContext;
    private String unit;
    private JSONArray tiers;
    private String raw;

    public PriceAdapter(Context context, String conf, String unit) {
        mContext = context;
        this.unit = unit;
        try {
            tiers = JSON.parseArray(conf);
        } catch (Exception e) {
            raw = conf;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.create(mContext, R.layout.p_item_two_text, parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (tiers == null) {
            holder.setText(R.id.p_tv_left, raw);
            holder.setText(R.id.p_tv_right, "");
            return;
        }
        JSONObject tier = tiers.getJSONObject(position);
        String start = tier.getString("start");
        String end = tier.getString("end");
        holder.setText(R.id.p_tv_left, TextUtils.isEmpty(end) ? start + unit + "以上" : start + "-" + end + unit);
        holder.setText(R.id.p_tv_right, tier.getString("price") + "元/" + unit);
    }

    @Override
    public int getItemCount() {
        if (tiers != null) return tiers.size();
        return TextUtils.isEmpty(raw) ? 0 : 1;
    }
}
