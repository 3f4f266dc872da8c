/*
 * Shows a ride's fee breakdown from two Serializable beans passed in the launching Intent's
 * extras. getBundleExtras stores the beans. initViewsAndEvents then looks up the commission views
 * by hand, sets the title and calls showView. showView fills the price rows from SpecialPriceBean
 * and the commission rows from SpecialPriceBean2. Either bean may be absent, in which case its
 * section keeps whatever the layout defines. Most price rows follow one rule: the label is always
 * set, the amount is set only when it is non-zero, and the row is hidden when its source value is
 * empty or zero.
 */
package com.driver.youe.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.BaseActivity;
import com.driver.youe.R;
import com.driver.youe.bean.SpecialPriceBean;
import com.driver.youe.bean.SpecialPriceBean2;
import com.driver.youe.ui.adapter.PriceAdapter;
import com.github.cytetec.library.base.BaseAppCompatActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;
import com.github.cytetec.library.utils.StringUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 费用明细
 */
public class SpecialDetailActivity extends BaseActivity {

    /**
     * These nine views are looked up by hand in initFindView rather than by the binder, so they
     * stay null until that method runs.
     */
    private TextView mTvDriverRate;
    private TextView mTvDriverPrice;
    private TextView mTvPlatform;
    private TextView mTvPlatformPrice;
    private TextView mTvTransportCompanyRate;
    private TextView mTvTransportCompanyPrice;
    private TextView mTvChannelRate;
    private TextView mTvChannelPrice;
    private TextView mTvTxtEstimatedAmount2;
    /**
     * Package-private so that SpecialDetailActivity$$ViewBinder can assign them directly; renaming
     * them or making them private breaks that binding.
     */
    LinearLayout mLlStart;
    TextView mTxtStartContent;
    TextView mTxtStartPrice;
    TextView mTxtMileage;
    TextView mTxtMileagePrice;
    RecyclerView mRvMileage;
    LinearLayout mLlTime;
    TextView mTxtTime;
    TextView mTxtTimePrice;
    RecyclerView mRvTime;
    LinearLayout mLlLowSpeed;
    TextView mTxtLowSpeed;
    TextView mTxtLowSpeedPrice;
    RecyclerView mRvLowSpeed;
    LinearLayout mLlLongDistance;
    TextView mTxtLongDistance;
    TextView mTxtLongDistancePrice;
    LinearLayout mLlSupplement;
    RecyclerView mRvLongDistance;
    TextView mTxtSupplementPrice;
    LinearLayout llAdditionFee;
    LinearLayout mLlWaitFee;
    TextView mTxtWaitFeeTime;
    TextView mTxtWaitFee;
    LinearLayout mLlHighFee;
    TextView mTxtHighFee;
    LinearLayout mLlRoadFee;
    TextView mTxtRoadFee;
    LinearLayout mLlParkFee;
    TextView mTxtParkFee;
    LinearLayout mLlOtherFee;
    TextView mTxtOtherFee;
    LinearLayout mLlDisAmountFee;
    TextView mTxtDisAmountFee;
    LinearLayout mLlDiscount;
    TextView mTxtDiscountPrice;
    LinearLayout mLlRefundPrice;
    TextView mTxtRefundAmount;
    TextView mTxtEstimatedAmount;
    /**
     * Always yields two decimals and at least one integer digit: 3 becomes "3.00" and 0.5 becomes
     * "0.50". The "0.00" string comparisons in showView depend on this exact pattern.
     */
    DecimalFormat df = new DecimalFormat("######0.00");

    private SpecialPriceBean specialPriceBean;
    private SpecialPriceBean2 mSpecialPriceBean2;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_special_detail;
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
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return true;
    }

    /**
     * Both keys must match those used when this activity is started; a missing key leaves its bean
     * null, and showView then skips that whole section.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        specialPriceBean = (SpecialPriceBean) extras.getSerializable("specialPriceBean");
        mSpecialPriceBean2 = (SpecialPriceBean2) extras.getSerializable("specialPriceBean2");
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void initViewsAndEvents() {
        // initFindView must run before showView, which writes to the hand-looked-up views and
        // would otherwise hit null. showView also writes to the binder-assigned fields, so those
        // bindings must already be in place.
        initFindView();
        initTitle(true, true, false, false, false, R.drawable.return_white, "费用详情", -1, "", "");

        showView();
    }

    /**
     * Fills each row in a fixed sequence, and each block sets its own row's visibility. Order
     * matters in two places: the supplement block reuses distance_price and duration_price from
     * the mileage and duration blocks, and the final labels reuse driverAmount.
     */
    private void showView() {
        if (specialPriceBean != null) {

            // The start-fare row is shown only for price type 1; any other type hides it.
            if (specialPriceBean.getPriceType() == 1) {
                mLlStart.setVisibility(View.VISIBLE);
                String start_dis = "";
                String start_dur = "";
                //如果有起步里程
                if (!TextUtils.isEmpty(specialPriceBean.getStart_dis()) && Double.parseDouble(specialPriceBean.getStart_dis()) != 0) {
                    start_dis = "含" + specialPriceBean.getStart_dis() + "公里";
                }

                //如果有起步时长
                if (!TextUtils.isEmpty(specialPriceBean.getStart_dur()) && Double.parseDouble(specialPriceBean.getStart_dur()) != 0) {
                    start_dur = "含" + specialPriceBean.getStart_dur() + "分钟";
                }
                // Builds the bracketed note, with a comma only when both parts exist. For example,
                // start_dis "3" and start_dur "10" give "(含3公里,含10分钟)", while only "3" gives
                // "(含3公里)". When both parts are absent, the text view keeps its layout text.
                if (!TextUtils.isEmpty(start_dis) || !TextUtils.isEmpty(start_dur)) {
                    mTxtStartContent.setText("(" + start_dis + (!TextUtils.isEmpty(start_dis) && !TextUtils.isEmpty(start_dur) ? "," : "") + start_dur + ")");
                }
                String start_price = null;
                if (!TextUtils.isEmpty(specialPriceBean.getStart_price())) {
                    start_price = specialPriceBean.getStart_price();
                    mTxtStartPrice.setText(StringUtil.baoLiuLiangWeiXiaoShu(Double.parseDouble(start_price)) + "元");
                }
            } else {
                mLlStart.setVisibility(View.GONE);
            }
            //里程费
            String distance_price = df.format(Double.valueOf(!TextUtils.isEmpty(specialPriceBean.getDistance_price()) ? specialPriceBean.getDistance_price() : "0"));

            mTxtMileage.setText("里程费（" + specialPriceBean.getDistance() + "公里）");
            if (!distance_price.equals("0.00")) {
                mTxtMileagePrice.setText(distance_price + "元");

            }
            String distance_price_conf = specialPriceBean.getDistance_price_conf();
            // The tier list is attached only when the config string is present; PriceAdapter
            // receives "公里" as the unit for its rows.
            if (!TextUtils.isEmpty(distance_price_conf)) {
                mRvMileage.setItemAnimator(new DefaultItemAnimator());
                mRvMileage.setLayoutManager(new LinearLayoutManager(mContext));
                PriceAdapter priceAdapter = new PriceAdapter(mContext, distance_price_conf, "公里");
                mRvMileage.setAdapter(priceAdapter);
            }

            //时长费
            String duration_price = df.format(Double.valueOf(!TextUtils.isEmpty(specialPriceBean.getDuration_price()) ? specialPriceBean.getDuration_price() : "0"));
            // The duration row is shown when the duration is non-empty and not the literal "0".
            // Because the check is textual, a value such as "0.0" still shows the row.
            if (!TextUtils.isEmpty(specialPriceBean.getDuration()) && !"0".equals(specialPriceBean.getDuration())) {
                mLlTime.setVisibility(View.VISIBLE);

                mTxtTime.setText("时长费（" + specialPriceBean.getDuration() + "分钟）");
                if (!duration_price.equals("0.00")) {
                    mTxtTimePrice.setText(duration_price + "元");
                }

                String duration_price_conf = specialPriceBean.getDuration_price_conf();
                if (!TextUtils.isEmpty(duration_price_conf)) {
                    mRvTime.setItemAnimator(new DefaultItemAnimator());
                    mRvTime.setLayoutManager(new LinearLayoutManager(mContext));
                    PriceAdapter priceAdapter = new PriceAdapter(mContext, duration_price_conf, "分钟");
                    mRvTime.setAdapter(priceAdapter);
                }
            } else {
                mLlTime.setVisibility(View.GONE);
            }

            //低速费
            if (specialPriceBean.getLowSpeed_time() != null && specialPriceBean.getLowSpeed_time() != 0) {
                mLlLowSpeed.setVisibility(View.VISIBLE);
                mTxtLowSpeed.setText("低速费（" + specialPriceBean.getLowSpeed_time() + "分钟）");
                if (specialPriceBean.getLowSpeed_price() != 0) {
                    mTxtLowSpeedPrice.setText(specialPriceBean.getLowSpeed_price() + "元");
                }

                String lowSpeed_detail = specialPriceBean.getLowSpeed_detail();
                if (!TextUtils.isEmpty(lowSpeed_detail)) {
                    mRvLowSpeed.setItemAnimator(new DefaultItemAnimator());
                    mRvLowSpeed.setLayoutManager(new LinearLayoutManager(mContext));
                    PriceAdapter priceAdapter = new PriceAdapter(mContext, lowSpeed_detail, "分钟");
                    mRvLowSpeed.setAdapter(priceAdapter);
                }

            } else {
                mLlLowSpeed.setVisibility(View.GONE);
            }

            //如果存在远途费
            if (!TextUtils.isEmpty(specialPriceBean.getPerhaps()) && !TextUtils.equals(specialPriceBean.getPerhaps(), "0") && !TextUtils.isEmpty(specialPriceBean.getPerhaps_price()) && !TextUtils.equals(specialPriceBean.getPerhaps_price(), "0")) {
                String perhaps_price = df.format(Double.valueOf(!TextUtils.isEmpty(specialPriceBean.getPerhaps_price()) ? specialPriceBean.getPerhaps_price() : "0"));

                mTxtLongDistance.setText("远途费（" + specialPriceBean.getPerhaps() + "公里）");
                mTxtLongDistancePrice.setText(perhaps_price + "元");

                String perhaps_price_conf = specialPriceBean.getPerhaps_price_conf();
                if (!TextUtils.isEmpty(perhaps_price_conf)) {
                    mRvLongDistance.setItemAnimator(new DefaultItemAnimator());
                    mRvLongDistance.setLayoutManager(new LinearLayoutManager(mContext));
                    PriceAdapter priceAdapter = new PriceAdapter(mContext, perhaps_price_conf, "公里");
                    mRvLongDistance.setAdapter(priceAdapter);

                }
            } else {
                mLlLongDistance.setVisibility(View.GONE);
                mRvLongDistance.setVisibility(View.GONE);
            }
            //优惠价格
            String yhMoney = StringUtil.baoLiuLiangWeiXiaoShu(specialPriceBean.getYhMoney());
            if (!yhMoney.equals("0.00")) {
                mTxtDiscountPrice.setText("-" + yhMoney + "元");
            } else {
                mLlDiscount.setVisibility(View.GONE);
            }
            //司机金额
            String driverAmount = df.format(specialPriceBean.getDriverAmount());


//        补贴=基础费用-（里程费+时长费）
            String basic = df.format(Double.valueOf(!TextUtils.isEmpty(specialPriceBean.getBasic()) ? specialPriceBean.getBasic() : "0"));

            // Each value passes through df, then Double, then Double.toString before reaching
            // BigDecimal, so the subtraction works on the two-decimal values without binary
            // rounding error. For example, basic 20, mileage 12.5 and duration 3 give 20.0 − 12.5
            // − 3.0 = 4.5.
            BigDecimal b1 = new BigDecimal(Double.valueOf(basic).toString());
            BigDecimal b2 = new BigDecimal(Double.valueOf(distance_price).toString());
            BigDecimal b3 = new BigDecimal(Double.valueOf(duration_price).toString());

            double marginPrice = b1.subtract(b2).subtract(b3).doubleValue();
            // Only a positive gap is shown. It is printed through double's toString, so 4.5
            // appears as "4.5元" rather than "4.50元"; zero or a negative gap hides the row.
            if (marginPrice > 0) {
                mTxtSupplementPrice.setText(marginPrice + "元");
            } else {
                mLlSupplement.setVisibility(View.GONE);
            }

            // The wait fee string is either "minutes-amount" or a bare amount. "15-7.5" shows
            // "等待费(15分钟)" with amount 7.5, while "7.5" sets only the amount and leaves the time
            // label as laid out. For "15-", split("-") drops the trailing empty part, so the
            // amount falls back to "0.00".
            if (!TextUtils.isEmpty(specialPriceBean.getWait_fee())) {
                mLlWaitFee.setVisibility(View.VISIBLE);
                if (specialPriceBean.getWait_fee().contains("-") && specialPriceBean.getWait_fee().split("-", -1).length > 1) {
                    mTxtWaitFeeTime.setText("等待费(" + specialPriceBean.getWait_fee().split("-")[0] + "分钟)");

                    String wait_fee="0.00";
                    if (specialPriceBean.getWait_fee().split("-").length > 1) {
                        if (!TextUtils.isEmpty(specialPriceBean.getWait_fee().split("-")[1])){
                            wait_fee=specialPriceBean.getWait_fee().split("-")[1];
                        }

                    }
                    mTxtWaitFee.setText(StringUtil.baoLiuLiangWeiXiaoShu(Double.parseDouble(wait_fee)) + "元");
                } else {
                    String wait_fee="";
                    if (!TextUtils.isEmpty(specialPriceBean.getWait_fee())){
                        wait_fee=specialPriceBean.getWait_fee();
                    }else {
                        wait_fee="0.00";
                    }
                    mTxtWaitFee.setText(StringUtil.baoLiuLiangWeiXiaoShu(Double.parseDouble(wait_fee)) + "元");
                }
            } else {
                mLlWaitFee.setVisibility(View.GONE);
            }

            // The four extra fees share one pattern: a non-empty, non-zero value shows its own row
            // and also reveals the llAdditionFee container. The amount text is the raw string plus
            // "元", not reformatted.
            if (!TextUtils.isEmpty(specialPriceBean.getHigh_fee()) && Double.parseDouble(specialPriceBean.getHigh_fee()) != 0) {
                llAdditionFee.setVisibility(View.VISIBLE);
                mLlHighFee.setVisibility(View.VISIBLE);
                mTxtHighFee.setText(TextUtils.concat(specialPriceBean.getHigh_fee(), "元"));
            } else {
                // This code only ever sets llAdditionFee to VISIBLE, so when every extra fee is
                // zero the container keeps its layout visibility.
                mLlHighFee.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(specialPriceBean.getRoad_bridge_fee()) && Double.parseDouble(specialPriceBean.getRoad_bridge_fee()) != 0) {
                llAdditionFee.setVisibility(View.VISIBLE);
                mLlRoadFee.setVisibility(View.VISIBLE);
                mTxtRoadFee.setText(TextUtils.concat(specialPriceBean.getRoad_bridge_fee(), "元"));
            } else {
                mLlRoadFee.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(specialPriceBean.getPark_fee()) && Double.parseDouble(specialPriceBean.getPark_fee()) != 0) {
                llAdditionFee.setVisibility(View.VISIBLE);
                mLlParkFee.setVisibility(View.VISIBLE);
                mTxtParkFee.setText(TextUtils.concat(specialPriceBean.getPark_fee(), "元"));
            } else {
                mLlParkFee.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(specialPriceBean.getOrther_fee()) && Double.parseDouble(specialPriceBean.getOrther_fee()) != 0) {
                llAdditionFee.setVisibility(View.VISIBLE);
                mLlOtherFee.setVisibility(View.VISIBLE);
                mTxtOtherFee.setText(TextUtils.concat(specialPriceBean.getOrther_fee(), "元"));
            } else {
                mLlOtherFee.setVisibility(View.GONE);
            }
            // Dis_amount is boxed and null-checked before it is compared with 0; like the fees
            // above, a non-zero value also reveals llAdditionFee.
            if (specialPriceBean.getDis_amount() != null && specialPriceBean.getDis_amount() != 0) {
                llAdditionFee.setVisibility(View.VISIBLE);
                mLlDisAmountFee.setVisibility(View.VISIBLE);
                mTxtDisAmountFee.setText(StringUtil.baoLiuLiangWeiXiaoShu(specialPriceBean.getDis_amount()) + "元");
            } else {
                mLlDisAmountFee.setVisibility(View.GONE);
            }


            //退款金额
            String refundAmount = StringUtil.baoLiuLiangWeiXiaoShu(TextUtils.isEmpty(specialPriceBean.getRefundAmount()) ? 0 : Double.parseDouble(specialPriceBean.getRefundAmount()));
            if ("0.00".equals(refundAmount)) {
                mLlRefundPrice.setVisibility(View.GONE);
            } else {
                mTxtRefundAmount.setText(refundAmount + "元");
            }


            // Both labels get the same text. driverAmount is already df-formatted, so parsing and
            // formatting it again leaves it unchanged, e.g. "58.30".
            mTxtEstimatedAmount.setText(df.format(Double.valueOf(driverAmount)));
            mTvTxtEstimatedAmount2.setText(df.format(Double.valueOf(driverAmount)));
        }
        // Each rate and amount string from the commission bean is trimmed by processDecimalString
        // before the percent or 元 suffix is added, so a rate of "80.00" shows as "司机收入金额(80%)".
        if (mSpecialPriceBean2 != null) {
            String s1 = "司机收入金额(" + processDecimalString(mSpecialPriceBean2.getDriverRate()) + "%)";
            mTvDriverRate.setText(s1);

            String s2 = processDecimalString(mSpecialPriceBean2.getDriverPrice()) + "元";
            mTvDriverPrice.setText(s2);

            String s3 = "平台抽成金额(" + processDecimalString(mSpecialPriceBean2.getPlatform()) + "%)";
            mTvPlatform.setText(s3);

            String s4 = processDecimalString(mSpecialPriceBean2.getPlatformPrice()) + "元";
            mTvPlatformPrice.setText(s4);

            String s5 = "运力抽成金额(" + processDecimalString(mSpecialPriceBean2.getTransportCompanyRate()) + "%)";
            mTvTransportCompanyRate.setText(s5);

            String s6 = processDecimalString(mSpecialPriceBean2.getTransportCompanyPrice()) + "元";
            mTvTransportCompanyPrice.setText(s6);

            String s7 = "聚道抽成金额(" + processDecimalString(mSpecialPriceBean2.getChannelRate()) + "%)";
            mTvChannelRate.setText(s7);

            String s8 = processDecimalString(mSpecialPriceBean2.getChannelPrice()) + "元";
            mTvChannelPrice.setText(s8);

        }
    }

    /**
     * Strips trailing zeros from the fraction after the first dot. "12.500" becomes "12.5" and
     * "12.00" becomes "12"; null, or a string without a dot, is returned unchanged.
     */
    public String processDecimalString(String str) {
        if (str == null || !str.contains(".")) {
            return str;
        }
        String[] parts = str.split("\\.");
        String fraction = parts[1];

        // The all-zero check runs first so that a fraction such as "00" returns the integer part
        // alone, with no trailing dot.
        boolean allZeros = true;
        for (char ch : fraction.toCharArray()) {
            if (ch != '0') {
                allZeros = false;
                break;
            }
        }

        // 如果小数部分全为0，返回整数部分
        if (allZeros) {
            return parts[0];
        }

        // 去掉多余的0
        int end = fraction.length();
        // Walks back from the end past zeros; the all-zero case has already returned, so at least
        // one digit remains.
        while (end > 0 && fraction.charAt(end - 1) == '0') {
            end--;
        }

        // 返回结果
        return parts[0] + "." + fraction.substring(0, end);
    }


    /**
     * Called by the binder's debounced listener on left_iv, which closes this screen; any other id
     * does nothing.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.left_iv:
                finish();
                break;
        }
    }


    /**
     * This callback and the two below are required by the base class and are left empty, so the
     * screen ignores network changes and events.
     */
    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    public void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * findViewById returns null for an id absent from the layout, and each cast assumes the view
     * is a TextView.
     */
    private void initFindView() {
        mTvDriverRate = (TextView) this.findViewById(R.id.tv_driverRate);//司机收入金额比例
        mTvDriverPrice = (TextView) this.findViewById(R.id.tv_driverPrice);//司机收入金额
        mTvPlatform = (TextView) this.findViewById(R.id.tv_platform);//平台抽成比例
        mTvPlatformPrice = (TextView) this.findViewById(R.id.tv_platformPrice);//平台抽成金额
        mTvTransportCompanyRate = (TextView) this.findViewById(R.id.tv_transportCompanyRate);//运力抽成比例
        mTvTransportCompanyPrice = (TextView) this.findViewById(R.id.tv_transportCompanyPrice);//运力抽成金额
        mTvChannelRate = (TextView) this.findViewById(R.id.tv_channelRate);//聚道抽成比例
        mTvChannelPrice = (TextView) this.findViewById(R.id.tv_channelPrice);//聚道抽成金额
        mTvTxtEstimatedAmount2 = (TextView) this.findViewById(R.id.tv_txt_estimated_amount2);

    }

}
