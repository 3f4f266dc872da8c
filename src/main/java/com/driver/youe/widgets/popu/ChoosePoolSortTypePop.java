/*
 * Shows a small drop-down list of pool-order sort choices and reports the chosen one as an int
 * code 0, 1 or 2. The constructor's model picks which two labels are listed: setData always leaves
 * out the label of the current code, and txtToModel turns a tapped label back into its code. A tap
 * rebuilds the list around the new code, tells the ChooseTypeListener, then dismisses the window,
 * so the next show lists the other two choices.
 */
package com.driver.youe.widgets.popu;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.base.MYBaseAdapter;
import com.driver.youe.R;
import com.github.cytetec.library.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class ChoosePoolSortTypePop extends PopupWindow {
    private ListView listView;
    private TripTypeAdapter tripTypeAdapter;
    private List<String> data;
    private Context context;
    private int model;
    private ChooseTypeListener listener;

    public ChoosePoolSortTypePop(Context context, int model, ChooseTypeListener listener) {
        super(context);
        this.context = context;
        this.model = model;
        this.listener = listener;
        init(context);
    }

    /**
     * Builds the content once. setData must run before the adapter is given data, because data is
     * null until setData first creates it.
     */
    private void init(Context context) {
        View view = View.inflate(context, R.layout.layout_list, null);
        setContentView(view);

        // Fixed 135dp width. The height follows the rows, at most two.
        setWidth(DensityUtils.dip2px(context, 135));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(null);
        setTouchable(true);
        setFocusable(true);
        setOutsideTouchable(true);
        setData(model);
        LinearLayout ll_layout_layout = (LinearLayout) view.findViewById(R.id.ll_layout_list);
        listView = (ListView) view.findViewById(R.id.recycler_view);
        ll_layout_layout.setBackgroundResource(R.drawable.radius_black_bottom_15);
        tripTypeAdapter = new TripTypeAdapter(context);
        tripTypeAdapter.setData(data);
        listView.setAdapter(tripTypeAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The label is mapped back to its code instead of using the position, because
                // which code sits at a given position depends on the current model.
                int model = txtToModel((String) tripTypeAdapter.data.get(position));
                // The list is rebuilt before the listener runs, so the next show already leaves
                // out the newly chosen code.
                updatePop(model);
                listener.chooseType(model);
                dismiss();
            }
        });
    }

    public void show(View view) {
        // Drops below the anchor, shifted up by 10dp so the list overlaps the anchor's bottom
        // edge.
        showAsDropDown(view, 0, -DensityUtils.dip2px(context, 10));
    }

    private void updatePop(int model) {
        setData(model);
        tripTypeAdapter.setData(data);
        tripTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Refills the same list object in place after the first call. Example: model 1 gives the
     * labels for codes 0 and 2. A model outside 0 to 2 leaves the list empty, and the popup shows
     * no rows.
     */
    private void setData(int model) {
        if (data != null) {
            data.clear();
        } else {
            data = new ArrayList<>();
        }
        switch (model) {
            case 0:
                data.add("用车时间最近");
                data.add("价格最高");
                break;
            case 1:
                data.add("下单时间最近");
                data.add("价格最高");
                break;
            case 2:
                data.add("下单时间最近");
                data.add("用车时间最近");
                break;

        }

    }

    class TripTypeAdapter extends MYBaseAdapter {
        public TripTypeAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            String str = (String) data.get(position);
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_trip_choose, null);
            }
            TextView txtTrip = $(convertView, R.id.txt_trip_type);
            // Padding, colour and size are set in code on every bind, so recycled rows look the
            // same as fresh ones.
            txtTrip.setPadding(DensityUtils.dip2px(context, 15), DensityUtils.dip2px(context, 7), DensityUtils.dip2px(context, 15), DensityUtils.dip2px(context, 7));
            txtTrip.setTextColor(Color.WHITE);
            txtTrip.setTextSize(16);
            txtTrip.setText(str);
            return convertView;
        }
    }

    public interface ChooseTypeListener {
        void chooseType(int model);
    }

    /**
     * Maps a label to its code. Any text without a matching case, including the order-time label,
     * falls through to 0.
     */
    private int txtToModel(String data) {
        int model;
        switch (data) {
            case "用车时间最近":
                model = 1;
                break;
            case "价格最高":
                model = 2;
                break;
            default:
                model = 0;

        }
        return model;
    }
}
