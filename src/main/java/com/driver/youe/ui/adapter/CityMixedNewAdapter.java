package com.driver.youe.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.driver.youe.R;
import com.driver.youe.bean.CityCommonBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The city list, sorted by sort_code. The first city of each sort_code letter shows the letter
 * above it (unless letters are turned off), and the side bar jumps to it through
 * getPositionForSection. data is public because the pages read the tapped city from it.
 */
public class CityMixedNewAdapter extends BaseAdapter {
    public List<CityCommonBean> data = new ArrayList<>();
    private Context context;
    private boolean isZimo = true;

    public CityMixedNewAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<CityCommonBean> data) {
        this.data = data == null ? new ArrayList<CityCommonBean>() : data;
    }

    public void setIsZimo(boolean isZimo) {
        this.isZimo = isZimo;
    }

    /**
     * Position of the first city whose sort_code starts with the letter, any case, or -1.
     */
    public int getPositionForSection(char section) {
        for (int i = 0; i < data.size(); i++) {
            if (Character.toUpperCase(letter(data.get(i))) == Character.toUpperCase(section)) {
                return i;
            }
        }
        return -1;
    }

    private static char letter(CityCommonBean bean) {
        return TextUtils.isEmpty(bean.getSort_code()) ? '#' : bean.getSort_code().charAt(0);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = View.inflate(context, R.layout.p_item_city, null);
        }
        CityCommonBean bean = data.get(position);
        TextView letter = (TextView) view.findViewById(R.id.p_tv_letter);
        TextView name = (TextView) view.findViewById(R.id.tv_city);
        name.setText(bean.getShort_name());
        boolean first = position == 0 || Character.toUpperCase(letter(data.get(position - 1)))
                != Character.toUpperCase(letter(bean));
        letter.setVisibility(isZimo && first ? View.VISIBLE : View.GONE);
        letter.setText(String.valueOf(Character.toUpperCase(letter(bean))));
        return view;
    }
}
