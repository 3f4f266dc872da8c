/*
 * Picks seats on one shift and returns the choice, with its price, to the calling activity.
 * initViewsAndEvents binds six checkboxes, the per-seat/charter radio group and the confirm
 * button, then reads the "driverSeatBean" extra and requests the seat details. onSuccess merges
 * the reply into seatBean, and showSeats redraws the boxes. The checkbox listener and showSeats
 * both end in countPrice, which keeps the price field and its label current. confirm builds the
 * selected-seat map from the checked boxes, then sets RESULT_OK with the result extras.
 */
package com.driver.youe.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.base.BaseFragment;
import com.driver.youe.R;
import com.driver.youe.bean.SeatDetailBean;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.utils.DriverUtils;
import com.github.cytetec.library.eventbus.EventCenter;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 选座（key 108，确认用车页 requestCode 1056）。按 "driverSeatBean" 的班次与上下车点取座位
 * （MainBiz.seatDetail）；seatN 非 0 的座位已售。拼车按所选座位的 priceN 计价，包车占全部空座、
 * 按 bcPrice 计价。确定后返回 "driverSeatBeanResult"、"seatPrice"、"order_type"（"0" 拼车，"1" 包车）。
 */
public class SpellChooseSeatFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {
    /**
     * There are six boxes. showSeats caps the seat count at this length, so a seat count above 6
     * still shows only six boxes.
     */
    private static final int[] SEAT_IDS = {R.id.s_seat_1, R.id.s_seat_2, R.id.s_seat_3,
            R.id.s_seat_4, R.id.s_seat_5, R.id.s_seat_6};
    /**
     * Index i holds seat number i + 1, which matches seatN and priceN in the helpers below.
     */
    private final CheckBox[] seats = new CheckBox[SEAT_IDS.length];
    /**
     * Always formats two decimals, for example 35 becomes "35.00", both for the label and for the
     * "seatPrice" extra.
     */
    private final DecimalFormat df = new DecimalFormat("0.00");
    private SeatDetailBean seatBean;
    private TextView txtPrice;
    /**
     * Starts as "0", so the page opens in per-seat mode until the radio group reports the charter
     * button.
     */
    private String orderType = "0";
    /**
     * Holds the last total from countPrice. confirm sends it as it is, so it must be recomputed
     * after every change of seats or mode.
     */
    private double price;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.s_fragment_spell_choose_seat;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle(true, true, false, false, false, R.drawable.return_white, getString(R.string.s_choose_seat_title), -1, "", "");
        registerBack();
        txtPrice = (TextView) getView().findViewById(R.id.s_seat_price);
        for (int i = 0; i < SEAT_IDS.length; i++) {
            seats[i] = (CheckBox) getView().findViewById(SEAT_IDS[i]);
            // Every checkbox shares this fragment as its listener, so any change of check state
            // reruns countPrice, including changes made by showSeats.
            seats[i].setOnCheckedChangeListener(this);
        }
        ((RadioGroup) getView().findViewById(R.id.s_seat_type)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the charter button gives "0", including -1 when the
                // group is cleared.
                orderType = checkedId == R.id.s_seat_type_bc ? "1" : "0";
                showSeats();
            }
        });
        getView().findViewById(R.id.s_seat_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        Bundle bundle = getActivity().getIntent().getExtras();
        seatBean = bundle == null ? null : (SeatDetailBean) bundle.getSerializable("driverSeatBean");
        // Without the extra the page stays empty: no request is sent and confirm returns early.
        if (seatBean == null) return;
        ((TextView) getView().findViewById(R.id.s_seat_route)).setText(seatBean.upAddress + " → " + seatBean.downAddress);
        MainBiz.seatDetail(this, SeatDetailBean.class, 111, seatBean.driverId, seatBean.fenceTime,
                seatBean.queueIntercityId, seatBean.upId, seatBean.downId);
    }

    @Override
    public void onSuccess(int what, Object obj) {
        super.onSuccess(what, obj);
        SeatDetailBean result = (SeatDetailBean) obj;
        if (result == null) return;
        // The request's own stops and shift are kept; the reply adds the route, seats and prices.
        result.upId = seatBean.upId;
        result.downId = seatBean.downId;
        result.upAddress = seatBean.upAddress;
        result.downAddress = seatBean.downAddress;
        result.driverId = seatBean.driverId;
        result.fenceTime = seatBean.fenceTime;
        result.queueIntercityId = seatBean.queueIntercityId;
        seatBean = result;
        showSeats();
    }

    private void showSeats() {
        SeatDetailBean.SeatDataBean data = seatBean == null ? null : seatBean.seatData;
        // A null seat count shows all six boxes. A reply with seat 4 shows seats 1 to 4 and hides
        // 5 and 6.
        int count = seatBean == null || seatBean.seat == null ? SEAT_IDS.length : Math.min(seatBean.seat, SEAT_IDS.length);
        for (int i = 0; i < SEAT_IDS.length; i++) {
            // A seat is free only when seat data exists and its state is 0. Before the reply
            // arrives no seat is free, so every box is disabled.
            boolean free = data != null && seatState(data, i + 1) == 0;
            seats[i].setVisibility(i < count ? View.VISIBLE : View.GONE);
            // Boxes can be toggled only in per-seat mode; in charter mode they are locked.
            seats[i].setEnabled(free && "0".equals(orderType));
            // In charter mode every visible free seat is checked for the user. In per-seat mode
            // every box is unchecked, so switching modes discards earlier picks.
            seats[i].setChecked(free && i < count && "1".equals(orderType));
            seats[i].setText(getString(R.string.s_seat_item, i + 1, data == null ? "" : seatPrice(data, i + 1)));
        }
        // The setChecked calls above may already have run countPrice through the listener. This
        // call also covers the case where no check state changed, such as a price-only update.
        countPrice();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        countPrice();
    }

    private void countPrice() {
        price = 0;
        SeatDetailBean.SeatDataBean data = seatBean == null ? null : seatBean.seatData;
        if (data == null) return;
        // Charter mode uses bcPrice only when it is set. A null bcPrice falls back to summing the
        // checked seats.
        if ("1".equals(orderType) && data.bcPrice != null) {
            price = data.bcPrice;
        } else {
            for (int i = 0; i < SEAT_IDS.length; i++) {
                // For example, seats 1 and 3 checked with price1 "30" and price3 "25.5" give 55.5,
                // shown as "55.50". An empty or non-numeric price counts as 0.
                if (seats[i].isChecked()) price += parse(seatPrice(data, i + 1));
            }
        }
        txtPrice.setText(getString(R.string.s_money_yuan, df.format(price)));
    }

    private void confirm() {
        if (seatBean == null || seatBean.seatData == null) return;
        Map<String, Double> selected = new HashMap<>();
        for (int i = 0; i < SEAT_IDS.length; i++) {
            // Keys run from "seat1" to "seat6", each mapped to its parsed price. In charter mode
            // the map holds every free seat that showSeats checked.
            if (seats[i].isChecked()) selected.put("seat" + (i + 1), parse(seatPrice(seatBean.seatData, i + 1)));
        }
        if (selected.isEmpty()) {
            tip(getString(R.string.s_choose_seat_empty));
            return;
        }
        // The map is stored on the bean itself, so it travels inside "driverSeatBeanResult".
        seatBean.seatData.selectedSeat = selected;
        Intent intent = new Intent();
        intent.putExtra("driverSeatBeanResult", seatBean);
        intent.putExtra("seatPrice", df.format(price));
        intent.putExtra("order_type", orderType);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * Returns 0 for null, empty and unparseable text, so one bad price cannot stop the total from
     * being computed.
     */
    private static double parse(String money) {
        try {
            return TextUtils.isEmpty(money) ? 0 : Double.parseDouble(money);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Any n other than 1 to 5 reads seat6. The callers pass only 1 to 6.
     */
    private static int seatState(SeatDetailBean.SeatDataBean d, int n) {
        switch (n) {
            case 1: return d.seat1;
            case 2: return d.seat2;
            case 3: return d.seat3;
            case 4: return d.seat4;
            case 5: return d.seat5;
            default: return d.seat6;
        }
    }

    /**
     * Any n other than 1 to 5 reads price6, the same mapping as seatState.
     */
    private static String seatPrice(SeatDetailBean.SeatDataBean d, int n) {
        switch (n) {
            case 1: return d.price1;
            case 2: return d.price2;
            case 3: return d.price3;
            case 4: return d.price4;
            case 5: return d.price5;
            default: return d.price6;
        }
    }

    @Override
    public void onFail(int what, String msg) {
        super.onFail(what, msg);
        if (DriverUtils.isErrToken(msg)) return;
        tip(msg);
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
    }
}
