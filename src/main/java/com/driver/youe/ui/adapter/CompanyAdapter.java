/*
 * Shows each CompanyBean by its company name in a p_item_text row.
 */
package com.driver.youe.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.MYBaseAdapter;
import com.driver.youe.R;
import com.driver.youe.api.bean.travel.CompanyBean;

/**
 * The transport companies a driver can join, by name.
 */
public class CompanyAdapter extends MYBaseAdapter<CompanyBean> {

    public CompanyAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row is reused as is, and only its text is reset.
        if (view == null) {
            view = View.inflate(context, R.layout.p_item_text, null);
        }
        TextView name = $(view, R.id.p_tv_text);
        name.setText(data.get(position).getCompanyName());
        return view;
    }
}
