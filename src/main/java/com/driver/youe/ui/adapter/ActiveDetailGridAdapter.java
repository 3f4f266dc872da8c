/*
 * Fills a list or grid through BaseAdapter with three-column rows taken from TxtBean values.
 * getView reuses convertView when there is one and looks up the three texts on every call. It
 * colours rows alternately by index. The data list is fixed at construction, and a null list gives
 * a count of 0.
 */
package com.driver.youe.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.driver.youe.R;
import com.driver.youe.bean.TxtBean;

import java.util.List;

public class ActiveDetailGridAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<TxtBean> data;

    public ActiveDetailGridAdapter(List<TxtBean> data, Context context) {
        this.data = data;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids are not stable across data changes.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        TxtBean bean = data.get(i);
        if (convertView == null) {
            // Only inflated when there is no recycled view. Recycled views are rebound fully
            // below, so old texts and colours do not carry over.
            convertView = inflater.inflate(R.layout.item_active_detail_grid, viewGroup, false);
        }
        LinearLayout mLayout = convertView.findViewById(R.id.ll_three_txt);
        TextView mLeft = convertView.findViewById(R.id.txt_one);
        TextView mCenter = convertView.findViewById(R.id.txt_two);
        TextView mRight = convertView.findViewById(R.id.txt_three);
        // Even indices get a light blue background and odd ones a light orange one. For example,
        // rows 0 and 2 match each other and row 1 differs.
        mLayout.setBackgroundColor(Color.parseColor(i % 2 == 0 ? "#E5EAFF" : "#FFF2E2"));
        mLeft.setText(bean.one);
        mCenter.setText(bean.two);
        mRight.setText(bean.three);
        return convertView;
    }

}
