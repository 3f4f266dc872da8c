/*
 * Bottom-anchored dialog that lists the route_name of each LogonInfoBean in a grid: two columns
 * when state is 0, one column otherwise. Tapping a row passes the whole list and the row index to
 * the registered listener, then dismisses. With no listener registered, a tap does nothing.
 * Touches that no row consumes dismiss the dialog.
 */
package com.driver.youe.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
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
import com.driver.youe.bean.LogonInfoBean;
import com.github.cytetec.library.utils.CommonUtils;

import java.util.List;

public class ServiceRoadDialog extends Dialog {
    private Context mContext;
    private GridView mGridView;
    private ServiceDialogAdapter mAdapter;

    /**
     * The same reference goes to the adapter in onCreate. A null list gives an empty grid, because
     * getCount returns 0.
     */
    private List<LogonInfoBean> infoBeans;
    // 0: two columns, otherwise one column
    private int state;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnItemClickListener onItemClickListener;

    public ServiceRoadDialog(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    /**
     * state and infoBeans are read only in onCreate, so they must be set before the first show.
     */
    public ServiceRoadDialog(Context mContext, int state, List<LogonInfoBean> infoBeans) {
        this(mContext);
        this.state = state;
        this.infoBeans = infoBeans;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_service_road);

        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Assigning flags keeps only FLAG_DIM_BEHIND, which gives the half-strength dim behind the
        // sheet.
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5f;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
        window.setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.dialogWindowAnim);

        mGridView = (GridView) findViewById(R.id.dialog_gv);
        // For example, state 0 gives two columns, while state 1 or 7 gives one.
        mGridView.setNumColumns(state == 0 ? 2 : 1);
        mAdapter = new ServiceDialogAdapter(mContext, infoBeans);
        mGridView.setAdapter(mAdapter);

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // dismiss sits inside the null check, so the dialog stays open after a tap when no
                // listener is set.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(infoBeans, position);
                    dismiss();
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dismiss();

        return true;
    }

    /**
     * Rows are recycled; BaseViewHolder.get looks up the text view inside each row.
     */
    private class ServiceDialogAdapter extends MYBaseAdapter {
        private Context mContext;
        private List<LogonInfoBean> infoBeans;

        public ServiceDialogAdapter(Context context, List<LogonInfoBean> infoBeans) {
            super(context);
            this.mContext = context;
            this.infoBeans = infoBeans;
        }

        @Override
        public int getCount() {
            return infoBeans == null ? 0 : infoBeans.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.item_service_road, null);
            }
            TextView textView = (TextView) BaseViewHolder.get(convertView, R.id.txt_service_road);
            // A recycled row may still show an earlier name, so the empty case sets "" explicitly
            // instead of skipping the call.
            LogonInfoBean bean = infoBeans.get(position);
            // An empty route name leaves the row blank.
            if (!CommonUtils.isEmpty(bean.route_name)) {
                textView.setText(bean.route_name);
            } else {
                textView.setText("");
            }
            return convertView;
        }
    }

    /**
     * Gets the full list plus the position, so the receiver reads list.get(position) itself.
     */
    public interface OnItemClickListener{
        public void onItemClick(List<LogonInfoBean> list, int position);
    }
}
