package com.driver.youe.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.MYBaseAdapter;
import com.driver.youe.R;
import com.driver.youe.bean.LogonInfoBean;

/**
 * Grid of the hot car brands above the brand list; each item is a brand bean.
 */
public class CarBrandAdapter extends MYBaseAdapter<LogonInfoBean> {

    public CarBrandAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = View.inflate(context, R.layout.p_item_car_brand, null);
        }
        TextView brand = $(view, R.id.tv_brand);
        brand.setText(data.get(position).brand);
        return view;
    }
}
