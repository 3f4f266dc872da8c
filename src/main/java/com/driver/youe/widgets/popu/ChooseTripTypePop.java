/*
 * Drop-down list for switching trip type, which reports the chosen type as int code 1, 2 or 5.
 * setData lists the two labels whose codes differ from the current model, and txtToModel maps a
 * tapped label back to its code. A tap rebuilds the list around that code, notifies the
 * ChooseTypeListener and dismisses the window. updatePop refills data and hands it to the adapter
 * again before notifying it.
 */
package com.driver.youe.widgets.popu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.base.MYBaseAdapter;
import com.driver.youe.R;
import com.github.cytetec.library.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseTripTypePop extends PopupWindow {
    private ListView listView;
    private TripTypeAdapter tripTypeAdapter;
    private List<String> data;
    private Context context;
    private int model;
    private ChooseTypeListener listener;

    public ChooseTripTypePop(Context context, int model, ChooseTypeListener listener) {
        super(context);
        this.context = context;
        this.model = model;
        this.listener = listener;
        init(context);
    }

    private void init(Context context) {
        View view = View.inflate(context, R.layout.layout_list, null);
        setContentView(view);

        // Fixed 90dp width. The height follows the rows.
        setWidth(DensityUtils.dip2px(context, 90));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(null);
        setTouchable(true);
        setFocusable(true);
        setOutsideTouchable(true);
        // Must run before the adapter is created, because data is null until setData first
        // allocates it.
        setData(model);
        listView = (ListView) view.findViewById(R.id.recycler_view);
        tripTypeAdapter = new TripTypeAdapter(context);
        tripTypeAdapter.setData(data);
        listView.setAdapter(tripTypeAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position alone can't give the code, because the two listed codes change with
                // the model, so the tapped label is mapped back instead.
                int model = txtToModel((String) tripTypeAdapter.data.get(position));
                updatePop(model);
                listener.chooseType(model);
                dismiss();
            }
        });
    }

    public void show(View view) {
        // Shifted up 10dp so the list overlaps the anchor's bottom edge.
        showAsDropDown(view, 0, -DensityUtils.dip2px(context, 10));
    }

    private void updatePop(int model) {
        setData(model);
        tripTypeAdapter.setData(data);
        tripTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Example: model 2 gives the labels for codes 1 and 5. Any other code, such as 0, leaves the
     * list empty, so the popup shows no rows.
     */
    private void setData(int model) {
        if (data != null) {
            data.clear();
        } else {
            data = new ArrayList<>();
        }
        switch (model) {
            case 1:
                data.add("市内出行");
                data.add("接送机");
                break;
            case 2:
                data.add("城际专线");
                data.add("接送机");
                break;
            case 5:
                data.add("城际专线");
                data.add("市内出行");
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
            txtTrip.setText(str);
            return convertView;
        }
    }

    public interface ChooseTypeListener {
        void chooseType(int model);
    }

    /**
     * Reverses setData's labels. An unmatched label yields 0, and setData lists nothing for code
     * 0.
     */
    private int txtToModel(String data) {
        int model;
        switch (data) {
            case "城际专线":
                model = 1;
                break;
            case "市内出行":
                model = 2;
                break;
            case "接送机":
                model = 5;
                break;
            default:
                model = 0;
        }
        return model;
    }
}
