/*
 * Full-screen, centered popup that lists strings one per row in a RecyclerView. A confirm control
 * calls the listener and then closes; a close icon only closes. The popup owns supplyInfo: the
 * constructor and setData copy items into it, and the adapter shows that same list. Every change
 * therefore needs a notify call.
 */
package com.driver.youe.widgets.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.driver.youe.R;

import java.util.ArrayList;
import java.util.List;

public class SupplyPopup extends PopupWindow {
    /**
     * Handed to the adapter by reference. It must be changed in place, with clear and addAll,
     * because replacing the object would leave the adapter on the old list.
     */
    private List<String> supplyInfo = new ArrayList<>();
    private BaseQuickAdapter adapter;
    private ConfirmSupplyListener listener;

    /**
     * Unlike the constructor, there is no null check, so supply must be non-null. The adapter
     * exists from construction on, so this works before show.
     */
    public void setData(List<String> supply) {
      supplyInfo.clear();
      supplyInfo.addAll(supply);
      adapter.notifyDataSetChanged();
    }

    public interface ConfirmSupplyListener {
        void confirm();
    }


    public SupplyPopup(Context context, ConfirmSupplyListener listener, List<String> supply) {
        super(context);
        // A null or empty argument leaves the list empty instead of throwing.
        if (supply != null && supply.size() > 0) {
            supplyInfo.addAll(supply);
        }
        this.listener = listener;
        init(context);
    }

    private void init(Context context) {
        View view = View.inflate(context, R.layout.layout_supply_popup, null);
        RecyclerView recyclerView = view.findViewById(R.id.rvSupply);
        ImageView iv_close = view.findViewById(R.id.iv_supply_close);
        TextView txtSupplyConfirm = view.findViewById(R.id.txtSupplyConfirm);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_left_h_30, supplyInfo) {
            /**
             * Implement this method and use the helper to adapt the view to the given item.
             *
             * @param helper A fully initialized helper.
             * @param item   The item that needs to be displayed.
             */
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.txtItem, item);
            }
        };
        recyclerView.setAdapter(adapter);
        txtSupplyConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so a listener must have been passed in before
                // confirm is tapped. The callback runs before the popup closes.
                listener.confirm();
                dismiss();
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Covers the whole screen. The fully transparent ColorDrawable (ARGB 0x00000000) lets the
        // layout decide what shows behind the content.
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Not focusable and not outside-touchable. Within the popup, the confirm and close
        // controls are the only ways to dismiss it.
        this.setFocusable(false);
        this.setAnimationStyle(R.style.alpha_popup_anim);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        this.setOutsideTouchable(false);
    }

    public void show(View parent) {
        // Centered in the window of parent with zero offsets.
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
