/*
 * Bottom sheet with a fixed grid of five share targets. Each cell pairs an icon from demoList with
 * a label from mStrings at the same index. Item taps go to the registered listener with the grid's
 * own arguments, unchanged. The dialog does not dismiss on a tap, so the listener decides whether
 * to close it. Touches that no cell consumes dismiss the dialog.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.base.BaseViewHolder;
import com.base.MYBaseAdapter;
import com.driver.youe.R;
import com.github.cytetec.library.utils.CommonUtils;

public class ShareFriendsDialog extends Dialog {
    private Context mContext;
    private GridView mGridView;
    private ShareIconAdapter mAdapter;

    /**
     * Parallel arrays, where index i of each describes one cell. getCount uses demoList's length,
     * so mStrings must be at least as long or getView goes out of bounds.
     */
    private int[] demoList = {R.mipmap.share_qq, R.mipmap.share_wx, R.mipmap.share_wx_circle, R.mipmap.share_sina, R.mipmap.share_message};
    private String[] mStrings = { "QQ", "微信", "朋友圈", "微博", "短信"};

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Defaults to the CustomDialog style; the other constructor takes any theme.
     */
    public ShareFriendsDialog(Context mContext) {
        super(mContext, R.style.CustomDialog);
        this.mContext = mContext;
    }

    public ShareFriendsDialog(Context mContext, int theme) {
        super(mContext, theme);
        this.mContext = mContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_share);

        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Assigning flags leaves FLAG_DIM_BEHIND as the only window flag, so the 0.5 dim shows.
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5f;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
        window.setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.dialogWindowAnim);

        mGridView = (GridView) findViewById(R.id.gridView);
        // Gives the cells the selector_back_grid drawable as their press and selection highlight.
        mGridView.setSelector(R.drawable.selector_back_grid);
        mAdapter = new ShareIconAdapter(mContext, demoList, mStrings);
        mGridView.setAdapter(mAdapter);

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes demoList and mStrings. Without a listener a tap is ignored.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(parent, view, position, id);
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dismiss();

        return true;
    }

    private class ShareIconAdapter extends MYBaseAdapter {
        private Context mContext;
        private int[] mInts;
        private String[] mStrings;

        public ShareIconAdapter(Context context, int[] mInts, String[] mStrings) {
            super(context);
            this.mContext = context;
            this.mInts = mInts;
            this.mStrings = mStrings;
        }

        @Override
        public int getCount() {
            // Five cells, one per icon.
            return mInts.length;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (null == convertView) {
                convertView = View.inflate(mContext, R.layout.item_pop_share_icon_iv, null);
            }
            ImageView imageView = (ImageView) BaseViewHolder.get(convertView, R.id.iv_icon);
            TextView textView = (TextView) BaseViewHolder.get(convertView, R.id.tv_share);
            int i = mInts[position];
            // Resolves the resource id to a drawable on every bind.
            imageView.setImageDrawable(mContext.getResources().getDrawable(i));
            String str = mStrings[position];
            // An empty label skips setText, so a recycled row keeps whatever text it last showed.
            if (!CommonUtils.isEmpty(str)) {
                textView.setText(str);
            }
            return convertView;
        }
    }

    /**
     * Mirrors AdapterView.OnItemClickListener's signature so the arguments pass straight through.
     */
    public interface OnItemClickListener{
        public void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }
}
