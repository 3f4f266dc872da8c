/*
 * Generic bottom-sheet dialog that shows a list of names in a GridView; subclasses supply only
 * nameOf and wrap setListener. The window setup and the adapter are made in onCreate, so the list
 * and column mode given to the constructor are read when the dialog is first shown. A row click
 * passes the whole list and its position to the listener and dismisses. Any touch that reaches the
 * dialog itself dismisses it.
 */
package com.driver.youe.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.base.BaseViewHolder;
import com.base.MYBaseAdapter;
import com.driver.youe.R;

import java.util.List;

/**
 * Bottom sheet listing names, laid out like ServiceRoadDialog. Picking one hands the list and the
 * index back to the caller. AirRoadDialog (airports) and CompanyListDialog (companies) are its kinds.
 */
public abstract class NameListDialog<T> extends Dialog {
    private Context mContext;
    /**
     * Held as given, not copied. The adapter reads it as rows are drawn, and null counts as an
     * empty list.
     */
    private List<T> beans;
    // 0: two columns, otherwise one column
    private int state;
    /**
     * Set through the subclasses' setOnItemClickListener wrappers.
     */
    private Listener<T> onItemClickListener;

    NameListDialog(Context mContext, int state, List<T> beans) {
        super(mContext);
        this.mContext = mContext;
        this.state = state;
        this.beans = beans;
    }

    void setListener(Listener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The name a row shows.
     */
    abstract String nameOf(T bean);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_service_road);

        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Replaces all window flags with FLAG_DIM_BEHIND alone, so dimAmount 0.5 darkens the
        // screen behind at half strength.
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5f;
        // Bottom gravity, together with full width and wrapped height below, lays the dialog along
        // the lower edge of the screen.
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.dialogWindowAnim);

        GridView gridView = (GridView) findViewById(R.id.dialog_gv);
        // state 0 gives two columns; any other value gives one.
        gridView.setNumColumns(state == 0 ? 2 : 1);
        gridView.setAdapter(new NameAdapter(mContext));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no listener set, row clicks do nothing and the dialog stays open.
                if (onItemClickListener != null) {
                    // The listener gets the list and the position, not the item, so it indexes the
                    // list itself.
                    onItemClickListener.onItemClick(beans, position);
                    dismiss();
                }
            }
        });
    }

    /**
     * Touches not consumed by grid items close the dialog.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dismiss();
        return true;
    }

    private class NameAdapter extends MYBaseAdapter {

        NameAdapter(Context context) {
            super(context);
        }

        @Override
        public int getCount() {
            // A null list shows no rows.
            return beans == null ? 0 : beans.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Only new rows are inflated; recycled rows are reused and refilled below.
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.item_service_road, null);
            }
            TextView textView = (TextView) BaseViewHolder.get(convertView, R.id.txt_service_road);
            String name = nameOf(beans.get(position));
            // A null or empty name shows as a blank row.
            textView.setText(TextUtils.isEmpty(name) ? "" : name);
            return convertView;
        }
    }

    public interface Listener<T> {
        void onItemClick(List<T> list, int position);
    }
}
