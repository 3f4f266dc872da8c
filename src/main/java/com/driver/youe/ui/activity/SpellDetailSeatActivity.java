/*
 * Reads two optional extras and fills a route line and a seat list once, in initViewsAndEvents.
 * When the seat bean is present it wins, and the plain seat count is ignored.
 */
package com.driver.youe.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.base.BaseActivity;
import com.driver.youe.R;
import com.driver.youe.bean.SeatDetailBean;
import com.github.cytetec.library.base.BaseAppCompatActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;

import java.util.Map;

/**
 * 查看座位。确认用车页以 "driverSeatBean" 传入所选座位（SeatDetailBean），逐个列出座位与价格；
 * 计费规则网页以 "seat" 传入座位数，仅显示座位数。
 */
public class SpellDetailSeatActivity extends BaseActivity {
    private SeatDetailBean seatBean;
    private String seat;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Either extra may be missing, and each field then stays null.
        seatBean = (SeatDetailBean) extras.getSerializable("driverSeatBean");
        seat = extras.getString("seat");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.s_activity_spell_detail_seat;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle(true, true, false, false, false, R.drawable.return_white, getString(R.string.s_seat_detail_title), -1, "", "");
        registBack();
        TextView txtRoute = (TextView) findViewById(R.id.s_seat_detail_route);
        TextView txtSeats = (TextView) findViewById(R.id.s_seat_detail_seats);
        // Without a bean the route line is hidden. The count falls back to "1" when seat is null
        // or empty.
        if (seatBean == null) {
            txtRoute.setVisibility(View.GONE);
            txtSeats.setText(getString(R.string.s_seat_count, TextUtils.isEmpty(seat) ? "1" : seat));
            return;
        }
        // Null addresses become empty strings, so the arrow always appears. For example, only
        // upAddress "A" gives "A → ".
        txtRoute.setText((seatBean.upAddress == null ? "" : seatBean.upAddress) + " → "
                + (seatBean.downAddress == null ? "" : seatBean.downAddress));
        StringBuilder sb = new StringBuilder();
        // A null seatData, a null selectedSeat or an empty map all lead to the empty-choice text.
        Map<String, Double> selected = seatBean.seatData == null ? null : seatBean.seatData.selectedSeat;
        if (selected == null || selected.isEmpty()) {
            sb.append(getString(R.string.s_choose_seat_empty));
        } else {
            for (Map.Entry<String, Double> entry : selected.entrySet()) {
                // Each "seat" in a key is replaced by the localized seat name, so "seat3" becomes
                // that name plus "3". Each line is the key, four spaces, then the price, and lines
                // follow the map's iteration order.
                sb.append(entry.getKey().replace("seat", getString(R.string.s_seat_name)))
                        .append("    ").append(getString(R.string.s_money_yuan, String.valueOf(entry.getValue()))).append('\n');
            }
        }
        // trim removes the newline left after the last entry.
        txtSeats.setText(sb.toString().trim());
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {
    }

    @Override
    protected void onNetworkDisConnected() {
    }
}
