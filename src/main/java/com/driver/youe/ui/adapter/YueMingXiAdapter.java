/*
 * Fills one balance-detail row per DetlsBean in the inherited data list, showing its details text,
 * time and amount. A row view passed in for reuse is kept, otherwise one is inflated, and the
 * three text views are looked up again on every call.
 */
package com.driver.youe.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.MYBaseAdapter;
import com.driver.youe.R;
import com.driver.youe.bean.DetlsBean;

public class YueMingXiAdapter extends MYBaseAdapter {

    public YueMingXiAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        DetlsBean detlsBean = (DetlsBean) data.get(position);

        if (view == null) {
            view = View.inflate(context, R.layout.item_list_yue_mingxi, null);
        }

        TextView details = $(view, R.id.details);
        TextView yuemingxi_tv_chefeishijian = $(view, R.id.yuemingxi_tv_chefeishijian);
        TextView yuemingxi_tv_shouchefei = $(view, R.id.yuemingxi_tv_shouchefei);

        // Appending "" turns each field into text; a null field shows as "null" under Java string
        // concatenation.
        details.setText(detlsBean.details + "");
        yuemingxi_tv_chefeishijian.setText(detlsBean.time + "");
        yuemingxi_tv_shouchefei.setText(detlsBean.money + "");


        return view;
    }


}
