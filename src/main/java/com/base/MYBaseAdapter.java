package com.base;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter base: holds the context and the rows; subclasses write getView.
 */
public abstract class MYBaseAdapter<T> extends BaseAdapter {

    protected Context context;
    public List<T> data = new ArrayList<>();

    public MYBaseAdapter(Context context) {
        this.context = context;
    }

    /** replaces the rows and redraws; null leaves the list empty */
    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    protected static <V extends View> V $(View view, int id) {
        return (V) view.findViewById(id);
    }
}
