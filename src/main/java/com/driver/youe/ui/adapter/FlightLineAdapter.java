/*
 * Keeps one chosen ChooseAirBean and marks its row as selected. A tap stores the bean, redraws
 * every row so the old mark clears, then reports the bean to the listener.
 */
package com.driver.youe.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.MYBaseAdapter;
import com.driver.youe.R;
import com.driver.youe.bean.ChooseAirBean;

/**
 * Airport routes to pick one from: a tapped route is marked and reported to the listener.
 */
public class FlightLineAdapter extends MYBaseAdapter<ChooseAirBean> {
    private FlightOnClickListener listener;
    /**
     * Compared by reference, and null until the first tap. If data is replaced with new bean
     * objects, no row matches it.
     */
    private ChooseAirBean chosen;

    public interface FlightOnClickListener {
        void flightListener(ChooseAirBean bean);
    }

    public FlightLineAdapter(Context context) {
        super(context);
    }

    public void setListener(FlightOnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = View.inflate(context, R.layout.p_item_text, null);
        }
        final ChooseAirBean bean = data.get(position);
        TextView name = $(view, R.id.p_tv_text);
        name.setText(bean.airname);
        // Set on every bind, so a recycled row does not keep another route's mark.
        name.setSelected(bean == chosen);
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chosen = bean;
                // All rows are redrawn before the listener runs. Tapping the route that is already
                // chosen reports it again.
                notifyDataSetChanged();
                if (listener != null) listener.flightListener(bean);
            }
        });
        return view;
    }
}
