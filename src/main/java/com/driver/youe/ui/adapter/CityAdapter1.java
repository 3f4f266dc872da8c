/*
 * Shows each CityCommonBean by its short name in the shared p_item_city row.
 */
package com.driver.youe.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.MYBaseAdapter;
import com.driver.youe.R;
import com.driver.youe.bean.CityCommonBean;

/**
 * The districts of a city, by name.
 */
public class CityAdapter1 extends MYBaseAdapter<CityCommonBean> {

    public CityAdapter1(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = View.inflate(context, R.layout.p_item_city, null);
        }
        // Only the name is set; p_tv_letter is left as the layout defines it.
        TextView name = $(view, R.id.tv_city);
        name.setText(data.get(position).getShort_name());
        return view;
    }
}
