/*
 * Fills one row of a withdrawal-record list for each LogonInfoBean in the inherited data list,
 * showing its details, time, amount and a status label.
 */
package com.driver.youe.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.MYBaseAdapter;
import com.driver.youe.R;
import com.driver.youe.bean.LogonInfoBean;

public class TiXianMingXiAdapter extends MYBaseAdapter {
    public TiXianMingXiAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LogonInfoBean cashBean = (LogonInfoBean) data.get(i);
        // Inflates only when no recycled view is passed in; otherwise the old row's text is
        // overwritten below.
        if (view == null) {
            view = View.inflate(context, R.layout.item_list_tixian_mingxi, null);
        }
        TextView tv_detail = $(view, R.id.tv_detail);
        TextView tv_time = $(view, R.id.tv_time);
        TextView tv_status = $(view, R.id.tv_status);
        TextView tv_money = $(view, R.id.tv_money);

        tv_detail.setText(cashBean.details);
        tv_time.setText(cashBean.time);

        // Status 0 and 1 each get their own label, and every other value falls through to the
        // success label.
        String status = "";
        if (cashBean.status == 0) {
            status = "审核中";
        } else if (cashBean.status == 1) {
            status = "提现中";
        } else {
            status = "提现成功";
        }

        tv_status.setText(status);
        tv_money.setText(cashBean.money + "");
        return view;
    }
}
