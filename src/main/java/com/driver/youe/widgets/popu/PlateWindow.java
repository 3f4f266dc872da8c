/*
 * Shows the strings of R.array.items in a grid inside a bottom sheet. A tap posts the chosen
 * string on the default EventBus with code 1019 and closes the sheet, so the choice reaches
 * subscribers rather than a listener.
 */
package com.driver.youe.widgets.popu;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.driver.youe.R;
import com.github.cytetec.library.eventbus.EventCenter;

import org.greenrobot.eventbus.EventBus;

/**
 * Grid of plate prefixes (the items array) at the bottom of the screen. Tapping one posts it as
 * event 1019 and closes the grid.
 */
public class PlateWindow extends SheetPopupWindow {

    public PlateWindow(Context context) {
        super(context);
        View view = View.inflate(context, R.layout.w_plate_window, null);
        GridView gridView = (GridView) view.findViewById(R.id.w_plate_grid);
        // Declared final so the click handler can index the same array the adapter shows: position
        // maps straight to items[position].
        final String[] items = context.getResources().getStringArray(R.array.items);
        gridView.setAdapter(new ArrayAdapter<>(context, R.layout.w_plate_item, items));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Posted before dismiss; subscribers receive an EventCenter whose getData is the
                // tapped string.
                EventBus.getDefault().post(new EventCenter<String>(1019, items[position]));
                dismiss();
            }
        });
        setSheet(view);
    }

    public void show(View view) {
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }
}
