/*
 * Shows a ride fare breakdown from a CallCarPriceBean and opens the pricing rule page on request.
 * getBundleExtras stores the bean, order type, passenger count and seat-mode flag.
 * initViewsAndEvents uses them to build ruleUrl and fill the views, so it depends on them being
 * set first. The view fields are written by SpellDetailActivity$$ViewBinder. showView fills a main
 * section and, for trips that cross into night, a second night section. Each section shows a base
 * price, an optional discount row and the base price minus the discount. onClick passes ruleUrl to
 * BaseWebActivity.
 */
package com.driver.youe.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.BaseActivity;
import com.driver.youe.Constant;
import com.driver.youe.R;
import com.driver.youe.bean.CallCarPriceBean;
import com.github.cytetec.library.base.BaseAppCompatActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;
import com.github.cytetec.library.utils.ActivityUtils;
import com.github.cytetec.library.utils.StringUtil;

import java.text.DecimalFormat;

public class SpellDetailActivity extends BaseActivity {
    //拼车
    TextView mTxtDetailType;
    /**
     * Fields are package-private because the ViewBinder in this package assigns them directly.
     */
    TextView mTxtSpellBase;
    TextView mTxtSpellBasePrice;
    LinearLayout mLlSpellDiscountPrice;
    TextView mTxtSpellDiscountPrice;
    TextView mTxtConcreteNum;
    TextView mTxtSpellEstimatedAmount;
    TextView mSpellDetailBtn;


    /**
     * The night section: its time label plus a second set of price rows, revealed only when
     * isAcrossTime is not "0".
     */
    TextView spellDetailTime1;
    TextView spellDetailTime2;
    TextView txtSpellBase2;
    TextView txtSpellBasePrice2;
    LinearLayout mLlSpellDiscountPrice2;
    TextView txtSpellDiscountPrice2;
    TextView txtSpellEstimatedAmount2;
    LinearLayout llSpellDetailView2;

    /**
     * These three rows are hidden in initViewsAndEvents and never shown on this screen.
     */
    LinearLayout llPrePrice;
    LinearLayout llAddPrice;
    LinearLayout llRefund;
    private int selectedNum;
    private boolean isChooseSeatModel;
    private String order_type;
    private String ruleUrl;
    private CallCarPriceBean callCarPriceBean;
    /**
     * Always two decimals with at least one integer digit, so 12.3 displays as "12.30" and 0.5 as
     * "0.50".
     */
    DecimalFormat df = new DecimalFormat("######0.00");

    @Override
    protected void getBundleExtras(Bundle extras) {
        callCarPriceBean = (CallCarPriceBean) extras.getSerializable("CallCarPriceBean");
        // Bundle.getString with a default never returns null here, so the equals call in showView
        // is safe to make. "0" selects the pc fields; any other value selects the bc fields.
        order_type = extras.getString("order_type","0");
        // Appears only in the pc fee label, such as 3 giving "费用(拼车3人)".
        selectedNum = extras.getInt("selectedNum",0);
        isChooseSeatModel = extras.getBoolean("isChooseSeatModel",false);
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_spell_detail;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle(true, true, false, false, false, R.drawable.return_white, "费用详情", -1, "", "");
        registBack();
        // Without a bean, ruleUrl stays null and the views keep their layout state, so onClick
        // returns without acting.
        if (callCarPriceBean==null)return;
        // Seat mode builds the URL from the route id with the up and down ids; otherwise it passes
        // 1 and the route id.
        ruleUrl = isChooseSeatModel?
                Constant.getSeatJifeiguize(callCarPriceBean.getRoute_id()+"",callCarPriceBean.getUpId(),callCarPriceBean.getDownId())
                :Constant.getJifeiguize(1,callCarPriceBean.getRoute_id()+"") ;

        llPrePrice.setVisibility(View.GONE);
        llAddPrice.setVisibility(View.GONE);
        llRefund.setVisibility(View.GONE);

        showView(callCarPriceBean);
    }

    private void showView(CallCarPriceBean callCarPriceBean) {
        if (order_type.equals("0")){
            // Discounts start at 0, so an empty fee string hides the discount row and leaves the
            // total equal to the base price.
            double pdiscount = 0;
            double night_pdiscount = 0;
            //        计算预计金额
            if (!callCarPriceBean.getIsAcrossTime().equals("0")){
                spellDetailTime1.setVisibility(View.VISIBLE);
                spellDetailTime1.setText("日间");
                llSpellDetailView2.setVisibility(View.VISIBLE);
                spellDetailTime2.setText("夜间");
                //        费用
                txtSpellBase2.setText("费用(拼车"+selectedNum+"人)");
                txtSpellBasePrice2.setText(callCarPriceBean.getPc_all_price_night()+"元");
                // Empty strings skip parsing; a non-numeric fee string makes Double.valueOf throw
                // NumberFormatException.
                if (!TextUtils.isEmpty(callCarPriceBean.getFee_amount_pc_night()))
                    night_pdiscount = Double.valueOf(callCarPriceBean.getFee_amount_pc_night());
                // The test compares the parsed value, so "0" and "0.00" both hide the row.
                if (night_pdiscount != 0) {
                    mLlSpellDiscountPrice2.setVisibility(View.VISIBLE);
                    txtSpellDiscountPrice2.setText("-"+callCarPriceBean.getFee_amount_pc_night()+"元");
                } else {
                    mLlSpellDiscountPrice2.setVisibility(View.GONE);
                }
                // The total uses the parsed discount, while the row above shows the raw string;
                // night price "30" and fee "5" give 25.0, shown as "25.00".
                txtSpellEstimatedAmount2.setText(df.format(Double.parseDouble(callCarPriceBean.getPc_all_price_night()) - night_pdiscount));
            }
            {
                mTxtSpellBase.setText("费用(拼车"+selectedNum+"人)");
                mTxtSpellBasePrice.setText(callCarPriceBean.getPc_all_price()+"元");
                if (!TextUtils.isEmpty(callCarPriceBean.getFee_amount_pc()))
                    pdiscount = Double.valueOf(callCarPriceBean.getFee_amount_pc());
                if (pdiscount != 0) {
                    mLlSpellDiscountPrice.setVisibility(View.VISIBLE);
                    mTxtSpellDiscountPrice.setText("-"+callCarPriceBean.getFee_amount_pc()+"元");
                } else {
                    mLlSpellDiscountPrice.setVisibility(View.GONE);
                    }
                mTxtSpellEstimatedAmount.setText(df.format(Double.parseDouble(callCarPriceBean.getPc_all_price()) - pdiscount));
            }
        }else {
            double pdiscount = 0;
            double night_pdiscount = 0;
            //        计算预计金额
            if (!callCarPriceBean.getIsAcrossTime().equals("0")){
                spellDetailTime1.setVisibility(View.VISIBLE);
                spellDetailTime1.setText("日间");
                llSpellDetailView2.setVisibility(View.VISIBLE);
                spellDetailTime2.setText("夜间");
                //        费用
                txtSpellBase2.setText("费用(包车)");
                txtSpellBasePrice2.setText(callCarPriceBean.getBc_all_price_night()+"元");
                if (!TextUtils.isEmpty(callCarPriceBean.getFee_amount_bc_night()))
                    night_pdiscount = Double.valueOf(callCarPriceBean.getFee_amount_bc_night());
                if (night_pdiscount != 0) {
                    mLlSpellDiscountPrice2.setVisibility(View.VISIBLE);
                    txtSpellDiscountPrice2.setText("-"+callCarPriceBean.getFee_amount_bc_night()+"元");
                } else {
                    mLlSpellDiscountPrice2.setVisibility(View.GONE);
                }
                txtSpellEstimatedAmount2.setText(df.format(Double.parseDouble(callCarPriceBean.getBc_all_price_night()) - night_pdiscount));
            }
            {
                mTxtSpellBase.setText("费用(包车)");
                mTxtSpellBasePrice.setText(callCarPriceBean.getBc_all_price()+"元");
                if (!TextUtils.isEmpty(callCarPriceBean.getFee_amount_bc()))
                    pdiscount = Double.valueOf(callCarPriceBean.getFee_amount_bc());
                if (pdiscount != 0) {
                    mLlSpellDiscountPrice.setVisibility(View.VISIBLE);
                    mTxtSpellDiscountPrice.setText("-"+callCarPriceBean.getFee_amount_bc()+"元");
                } else {
                    mLlSpellDiscountPrice.setVisibility(View.GONE);
                }
                mTxtSpellEstimatedAmount.setText(df.format(Double.parseDouble(callCarPriceBean.getBc_all_price()) - pdiscount));
            }
        }
    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return true;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    /**
     * Both network callbacks are empty, so connectivity changes do nothing here.
     */
    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {

    }

    /**
     * Reached through the debounced listener that the ViewBinder puts on spellDetailBtn; an empty
     * or null ruleUrl makes it a no-op.
     */
    public void onClick() {
        if (TextUtils.isEmpty(ruleUrl))return;
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_TITLE", "计费规则");
        bundle.putString("BUNDLE_KEY_URL", ruleUrl);
        // In seat mode the page also gets a "查看座位" right title action, with the seat value as its
        // data.
        if (isChooseSeatModel){
            bundle.putString("BUNDLE_KEY_TITLE_RIGHT", "查看座位");
            // Falls back to "1" when getSeat is empty.
            bundle.putString("BUNDLE_KEY_TITLE_RIGHT_DATA", !StringUtil.isEmpty(callCarPriceBean.getSeat())?String.valueOf(callCarPriceBean.getSeat()):"1");
        }
        bundle.putBoolean("BUNDLE_KEY_SHOW_BOTTOM_BAR", true);
        // mContext comes from the base class and serves as the launch context for the web page.
        ActivityUtils.startActivityForBundleData(mContext, BaseWebActivity.class, bundle);
    }
}
