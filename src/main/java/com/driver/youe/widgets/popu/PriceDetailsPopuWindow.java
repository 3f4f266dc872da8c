/*
 * A bottom sheet with one text view that setData fills from a CallCarPriceBean. Calling setData
 * again replaces the text, and the close button only dismisses the sheet.
 */
package com.driver.youe.widgets.popu;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.driver.youe.R;
import com.driver.youe.bean.CallCarPriceBean;

/**
 * The fare of the current booking: carpool and charter base prices, with the night prices when
 * the trip crosses into night time, and the route length.
 */
public class PriceDetailsPopuWindow extends SheetPopupWindow {
    /**
     * Kept so setData can format the price strings.
     */
    private Context mContext;
    private TextView txtDetails;

    public PriceDetailsPopuWindow(Context context) {
        super(context);
        mContext = context;
        View view = View.inflate(context, R.layout.w_price_details, null);
        txtDetails = (TextView) view.findViewById(R.id.w_price_text);
        view.findViewById(R.id.w_price_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setSheet(view);
    }

    public void setData(CallCarPriceBean bean) {
        // A null bean clears any earlier text instead of leaving it shown.
        if (bean == null) {
            txtDetails.setText("");
            return;
        }
        StringBuilder sb = new StringBuilder();
        // Any value other than "0", null included, counts as crossing into night. For example, "0"
        // gives three lines with no night prices, while "1" adds a night price after the carpool
        // line and after the charter line.
        boolean acrossTime = !"0".equals(bean.getIsAcrossTime());
        sb.append(mContext.getString(R.string.w_price_spell, bean.getPc_base_price()));
        if (acrossTime) sb.append(mContext.getString(R.string.w_price_night, bean.getPc_base_price_night()));
        // Lines come in the order carpool, charter, route length; each night price stays on the
        // line of the price it follows.
        sb.append('\n').append(mContext.getString(R.string.w_price_charter, bean.getBc_base_price()));
        if (acrossTime) sb.append(mContext.getString(R.string.w_price_night, bean.getBc_base_price_night()));
        sb.append('\n').append(mContext.getString(R.string.w_price_km, bean.getRoute_km()));
        txtDetails.setText(sb.toString());
    }

    public void show(View view) {
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }
}
