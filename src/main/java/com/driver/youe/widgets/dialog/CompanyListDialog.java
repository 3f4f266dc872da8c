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
import com.driver.youe.api.bean.travel.CompanyBean;

import java.util.List;

/**
 * Bottom sheet listing companies, laid out like ServiceRoadDialog. Picking one hands the list and
 * the index back to the caller.
 */
public class CompanyListDialog extends Dialog {
    private Context mContext;
    private List<CompanyBean> companyBeans;
    // 0: two columns, otherwise one column
    private int state;
    private OnItemClickListener onItemClickListener;

    public CompanyListDialog(Context mContext, int state, List<CompanyBean> companyBeans) {
        super(mContext);
        this.mContext = mContext;
        this.state = state;
        this.companyBeans = companyBeans;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_service_road);

        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5f;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.dialogWindowAnim);

        GridView gridView = (GridView) findViewById(R.id.dialog_gv);
        gridView.setNumColumns(state == 0 ? 2 : 1);
        gridView.setAdapter(new CompanyAdapter(mContext));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(companyBeans, position);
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

    private class CompanyAdapter extends MYBaseAdapter {

        CompanyAdapter(Context context) {
            super(context);
        }

        @Override
        public int getCount() {
            return companyBeans == null ? 0 : companyBeans.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.item_service_road, null);
            }
            TextView textView = (TextView) BaseViewHolder.get(convertView, R.id.txt_service_road);
            String name = companyBeans.get(position).getCompanyName();
            textView.setText(TextUtils.isEmpty(name) ? "" : name);
            return convertView;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(List<CompanyBean> list, int position);
    }
}
