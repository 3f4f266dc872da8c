/*
 * Single-choice list of checkboxes over CityRideItemBean labels; ChooseP holds the checked
 * position and itemBean its bean. The choice changes through setItemBean, which matches a label,
 * or through the user checking a box. Each change redraws every row so only one box stays checked.
 */
package com.driver.youe.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.base.BaseViewHolder;
import com.base.MYBaseAdapter;
import com.driver.youe.R;
import com.driver.youe.bean.CityRideItemBean;

import java.util.List;

public class TypeAdapter extends MYBaseAdapter {
    /**
     * -1 means nothing is chosen, so no box is checked until a choice is made.
     */
    private int ChooseP = -1;
    private Context mContext;
    private List<CityRideItemBean> data;
    private CityRideItemBean itemBean;

    public TypeAdapter(Context context, List<CityRideItemBean> data) {
        super(context);
        this.mContext = context;
        this.data = data;
    }

    public CityRideItemBean getItemBean() {
        return itemBean;
    }

    public void setItemBean(String transportType) {
        if (data == null || transportType == null) return;
        // The first matching label wins. With no match, the previous choice remains, but the list
        // still refreshes.
        for (int i = 0; i < data.size(); i++) {
            if (transportType.equals(data.get(i).getLabel())) {
                ChooseP = i;
                itemBean = data.get(i);
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        if (view == null) view = View.inflate(mContext, R.layout.item_transport_type1, null);
        CheckBox rb = BaseViewHolder.get(view, R.id.item_rb);
        final CityRideItemBean bean = data.get(position);
        rb.setText(bean.getLabel());
        // The listener is removed before setChecked so restoring state on a reused view does not
        // fire the listener built for an earlier position.
        rb.setOnCheckedChangeListener(null);
        rb.setChecked(ChooseP == position);
        // The checked box is disabled so the user cannot uncheck it and leave nothing chosen.
        rb.setEnabled(ChooseP != position);
        rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only a check acts here. Unchecking cannot come from the user, since the checked
                // box is disabled.
                if (b) {
                    itemBean = bean;
                    ChooseP = position;
                    notifyDataSetChanged();
                }
            }
        });
        return view;
    }


}
