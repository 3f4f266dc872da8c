/*
 * Shows a fare breakdown read from a TransferPriceBean passed in the launching bundle.
 * getBundleExtras stores the bean, initViewsAndEvents sets up the title bar and then calls
 * showView, and showView fills or hides one row for each kind of fee, plus the discount, estimated
 * total and refund. Money strings from the bean are parsed as doubles and formatted with df or
 * StringUtil.baoLiuLiangWeiXiaoShu; rows whose amount is empty or zero are hidden or keep their
 * layout text. The left_iv view closes the screen.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.driver.youe.R;
import com.driver.youe.bean.TransferPriceBean;
import com.driver.youe.ui.adapter.PriceAdapter;
import com.github.cytetec.library.base.BaseAppCompatActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;
import com.github.cytetec.library.utils.StringUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class TransferDetailActivity extends BaseActivity {

	@BindView(R.id.ll_start)
	LinearLayout mLlStart;
	@BindView(R.id.txt_start_content)
	TextView mTxtStartContent;
	@BindView(R.id.txt_start_price)
	TextView mTxtStartPrice;
	@BindView(R.id.txt_mileage)
	TextView mTxtMileage;
	@BindView(R.id.txt_mileage_price)
	TextView mTxtMileagePrice;
	@BindView(R.id.rv_mileage)
	RecyclerView mRvMileage;
	@BindView(R.id.txt_time)
	TextView mTxtTime;
	@BindView(R.id.txt_time_price)
	TextView mTxtTimePrice;
	@BindView(R.id.rv_time)
	RecyclerView mRvTime;
	@BindView(R.id.ll_long_distance)
	LinearLayout mLlLongDistance;
	@BindView(R.id.txt_long_distance)
	TextView mTxtLongDistance;
	@BindView(R.id.txt_long_distance_price)
	TextView mTxtLongDistancePrice;
	@BindView(R.id.mRvLongDistance)
	RecyclerView mRvLongDistance;
	@BindView(R.id.ll_other_city)
	LinearLayout mLlOtherCity;
	@BindView(R.id.txt_other_city)
	TextView mTxtOtherCity;
	@BindView(R.id.txt_other_city_price)
	TextView mTxtOtherCityPrice;
	@BindView(R.id.mRvOtherCity)
	RecyclerView mRvOtherCity;
	@BindView(R.id.ll_supplement)
	LinearLayout mLlSupplement;
	@BindView(R.id.txt_supplement_price)
	TextView mTxtSupplementPrice;
	@BindView(R.id.ll_wait_fee)
	LinearLayout mLlWaitFee;
	@BindView(R.id.tvt_wait_fee_time)
	TextView mTxtWaitFeeTime;
	@BindView(R.id.txt_wait_fee)
	TextView mTxtWaitFee;
	@BindView(R.id.ll_high_fee)
	LinearLayout mLlHighFee;
	@BindView(R.id.txt_high_fee)
	TextView mTxtHighFee;
	@BindView(R.id.ll_road_fee)
	LinearLayout mLlRoadFee;
	@BindView(R.id.txt_road_fee)
	TextView mTxtRoadFee;
	@BindView(R.id.ll_park_fee)
	LinearLayout mLlParkFee;
	@BindView(R.id.txt_park_fee)
	TextView mTxtParkFee;
    @BindView(R.id.ll_other_fee)
    LinearLayout mLlOtherFee;
    @BindView(R.id.txt_other_fee)
    TextView mTxtOtherFee;
	@BindView(R.id.ll_discount)
	LinearLayout mLlDiscount;
	@BindView(R.id.txt_discount_price)
	TextView mTxtDiscountPrice;
	@BindView(R.id.txt_estimated_amount)
	TextView mTxtEstimatedAmount;

	/**
	 * Sole data source for showView; it stays null if the bundle has no transferPriceBean entry,
	 * and in that case showView only hides the four fixed rows.
	 */
	private TransferPriceBean transferPriceBean;

	private int status;

	private String model;

	/**
	 * The pattern gives at least one integer digit and exactly two decimals, so 3.5 becomes 3.50
	 * and 0 becomes 0.00; several rows compare its output with the string 0.00 to decide whether
	 * to show an amount.
	 */
	DecimalFormat df = new DecimalFormat("######0.00");

	private int transferType;

	@Override
	protected void onNetworkConnected(NetUtils.NetType type) {

	}

	@Override
	protected void onNetworkDisConnected() {

	}

	@Override
	protected void getBundleExtras(Bundle extras) {
		// The bean is read as a Serializable under the key transferPriceBean; the other three keys
		// fall back to 0, "1" and 0 when absent.
		transferPriceBean = (TransferPriceBean) extras.getSerializable("transferPriceBean");
		status = extras.getInt("status",0);
		model = extras.getString("model","1");
		transferType = extras.getInt("transferType",0);
	}

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.layout_special_detail;
	}

	@Override
	protected View getLoadingTargetView() {
		return null;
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

	/**
	 * 得到显示样式
	 */
	private void showView() {
		// These four rows are hidden up front, and nothing later in this method makes them visible
		// again, whatever the bean holds.
		mLlHighFee.setVisibility(View.GONE);
		mLlRoadFee.setVisibility(View.GONE);
		mLlParkFee.setVisibility(View.GONE);
        mLlOtherFee.setVisibility(View.GONE);
		if (transferPriceBean != null) {

			// Only price type 1 shows the start row; any other value hides it and leaves
			// mTxtStartContent and mTxtStartPrice untouched.
			if (transferPriceBean.getPriceType() == 1) {
				mLlStart.setVisibility(View.VISIBLE);
				String start_dis = "";
				String start_dur = "";
				// Zero is tested on the parsed value, so both 0 and 0.0 leave start_dis empty and
				// drop the distance part.
				if (!TextUtils.isEmpty(transferPriceBean.getStart_dis()) && Double.parseDouble(transferPriceBean.getStart_dis()) != 0 ) {
					start_dis = "含" + transferPriceBean.getStart_dis() + "公里";
				}
				if (!TextUtils.isEmpty(transferPriceBean.getStart_dur()) && Double.parseDouble(transferPriceBean.getStart_dur()) != 0) {
					start_dur = "含" + transferPriceBean.getStart_dur() + "分钟";
				}

				if (!TextUtils.isEmpty(start_dis) || !TextUtils.isEmpty(start_dur)) {
					// The comma appears only when both parts exist: distance 3 and duration 10
					// give (含3公里,含10分钟), while distance 0 and duration 10 give (含10分钟); with
					// neither part, the layout's own text is kept.
					mTxtStartContent.setText("(" + start_dis + (!TextUtils.isEmpty(start_dis) && !TextUtils.isEmpty(start_dur) ? "," : "") + start_dur + ")");
				}

				double start_price = 0.00;
				if (!TextUtils.isEmpty(transferPriceBean.getStart_price())) {
					start_price = Double.parseDouble(transferPriceBean.getStart_price());
				}
				mTxtStartPrice.setText(StringUtil.baoLiuLiangWeiXiaoShu(start_price) + "元");
			} else {
				mLlStart.setVisibility(View.GONE);
			}


			//里程费
			String distance_price_s = df.format(Double.valueOf(!TextUtils.isEmpty(transferPriceBean.getDistance_price()) ? transferPriceBean.getDistance_price() : "0"));
			// distance_price_s, computed above with an empty price read as 0, is reused below in
			// the supplement calculation, so it has to stay in df format.
			mTxtMileage.setText("里程费（" + transferPriceBean.getDistance() + "公里）");
			// A zero mileage price leaves mTxtMileagePrice with its layout text instead of writing
			// 0.00元.
			if (!distance_price_s.equals("0.00")) {
				mTxtMileagePrice.setText(distance_price_s + "元");
			}
			String distance_price_conf = transferPriceBean.getDistance_price_conf();
			if (!TextUtils.isEmpty(distance_price_conf)) {
				mRvMileage.setItemAnimator(new DefaultItemAnimator());
				mRvMileage.setLayoutManager(new LinearLayoutManager(this));
				// PriceAdapter receives the raw conf string and the unit label. The list gets an
				// adapter only when a conf string exists; otherwise the RecyclerView stays empty.
				PriceAdapter adapter = new PriceAdapter(this, distance_price_conf, "公里");
				mRvMileage.setAdapter(adapter);
			}

			//时长费
			String duration_price_s = df.format(Double.valueOf(!TextUtils.isEmpty(transferPriceBean.getDuration_price()) ? transferPriceBean.getDuration_price() : "0"));
			mTxtTime.setText("时长费（" + transferPriceBean.getDuration() + "分钟）");
			if (!duration_price_s.equals("0.00")) {
				mTxtTimePrice.setText(duration_price_s + "元");
			}
			String duration_price_conf = transferPriceBean.getDuration_price_conf();
			if (!TextUtils.isEmpty(duration_price_conf)) {
				mRvTime.setItemAnimator(new DefaultItemAnimator());
				mRvTime.setLayoutManager(new LinearLayoutManager(this));
				PriceAdapter adapter = new PriceAdapter(this, duration_price_conf, "分钟");
				mRvTime.setAdapter(adapter);
			}

			//超出远途公里数
			if (TextUtils.isEmpty(transferPriceBean.getPerhaps()) ||
					TextUtils.equals(transferPriceBean.getPerhaps(), "0") ||
					TextUtils.isEmpty(transferPriceBean.getPerhaps_price()) ||
					TextUtils.equals(transferPriceBean.getPerhaps_price(), "0")) {
				// The row is hidden when either the distance or the price is empty or exactly the
				// string 0; a value such as 0.0 passes the check, and the row is then shown with
				// 0.00元.
				mLlLongDistance.setVisibility(View.GONE);
				mRvLongDistance.setVisibility(View.GONE);
			} else {
				String perhaps_price_s = df.format(Double.valueOf(!TextUtils.isEmpty(transferPriceBean.getPerhaps_price()) ? transferPriceBean.getPerhaps_price() : "0"));
				mTxtLongDistance.setText("远途费（" + transferPriceBean.getPerhaps() + "公里）");
				mTxtLongDistancePrice.setText(perhaps_price_s + "元");
                String perhaps_price_conf = transferPriceBean.getPerhaps_price_conf();
                if (!TextUtils.isEmpty(perhaps_price_conf)) {
                    mRvLongDistance.setItemAnimator(new DefaultItemAnimator());
                    mRvLongDistance.setLayoutManager(new LinearLayoutManager(this));
                    PriceAdapter adapter = new PriceAdapter(this, perhaps_price_conf, "公里");
                    mRvLongDistance.setAdapter(adapter);
                }
			}

			//跨城费公里数以及费用
			if (TextUtils.isEmpty(transferPriceBean.getOther_city_dis()) ||
					TextUtils.equals(transferPriceBean.getOther_city_dis(), "0") ||
					TextUtils.isEmpty(transferPriceBean.getOther_city_price()) ||
					TextUtils.equals(transferPriceBean.getOther_city_price(), "0")) {
				// Same rule as the long-distance row, applied to the other-city distance and
				// price.
				mLlOtherCity.setVisibility(View.GONE);
				mRvOtherCity.setVisibility(View.GONE);
			} else {
				String other_city_price_s = df.format(Double.valueOf(!TextUtils.isEmpty(transferPriceBean.getOther_city_price()) ? transferPriceBean.getOther_city_price() : "0"));
				mTxtOtherCity.setText("跨城费（" + transferPriceBean.getOther_city_dis() + "公里）");
				mTxtOtherCityPrice.setText(other_city_price_s + "元");
                String other_city_price_conf = transferPriceBean.getOther_city_price_conf();
                if (!TextUtils.isEmpty(other_city_price_conf)) {
                    mRvOtherCity.setItemAnimator(new DefaultItemAnimator());
                    mRvOtherCity.setLayoutManager(new LinearLayoutManager(this));
                    PriceAdapter adapter = new PriceAdapter(this, other_city_price_conf, "公里");
                    mRvOtherCity.setAdapter(adapter);
                }
			}

			//优惠
			String yhMoney_s = StringUtil.baoLiuLiangWeiXiaoShu(transferPriceBean.getYhMoney());
			// A zero discount hides the whole row; otherwise the helper's text is shown with a
			// leading minus sign and the 元 suffix.
			if (!yhMoney_s.equals("0.00")) {
				mTxtDiscountPrice.setText("-" + yhMoney_s + "元");
			}else {
				mLlDiscount.setVisibility(View.GONE);
			}

			//预估总价
				String driverAmount_s = df.format(transferPriceBean.getDriverAmount());
				// The total is formatted, parsed back and formatted again, so the text always has
				// two decimals and no unit suffix; for example, 88.5 shows as 88.50.
				mTxtEstimatedAmount.setText(df.format(Double.valueOf(driverAmount_s)));


				//计算补充费用的价格
				double supplement_price = 0.00;
				String basic_s = df.format(Double.valueOf(!TextUtils.isEmpty(transferPriceBean.getBasic()) ? transferPriceBean.getBasic() : "0"));
				// Building the BigDecimal from the decimal string keeps the subtraction exact, so
				// 0.3 minus 0.1 yields 0.2 rather than a binary rounding tail.
				BigDecimal bb_basic = new BigDecimal(Double.valueOf(basic_s).toString());
				//距离费用
				BigDecimal bb_distance_price = new BigDecimal(Double.valueOf(distance_price_s).toString());
				//时长费用
				BigDecimal bb_duration_price = new BigDecimal(Double.valueOf(duration_price_s).toString());

				//补充费用
				supplement_price = bb_basic.subtract(bb_distance_price).subtract(bb_duration_price).doubleValue();
				// The supplement is what basic leaves after the mileage and duration prices: basic
				// 50, mileage 30.00 and duration 12.50 give 7.5, shown as 7.5元 because the double
				// is concatenated without df. A result of zero or less hides the row.
				if (supplement_price > 0) {
					mTxtSupplementPrice.setText(supplement_price + "元");
				} else {
					mLlSupplement.setVisibility(View.GONE);
				}

				//等待费
				if (!TextUtils.isEmpty(transferPriceBean.getWait_fee())) {
					mLlWaitFee.setVisibility(View.VISIBLE);
					// wait_fee is either minutes-price or a bare price. For 10-5 the label shows
					// 10 minutes and the price text comes from 5. For 10-, the split with limit -1
					// keeps the trailing empty part, so this branch runs, but the plain split
					// drops it, leaving the price at 0.00.
					if (transferPriceBean.getWait_fee().contains("-") && transferPriceBean.getWait_fee().split("-", -1).length > 1) {
						String time = transferPriceBean.getWait_fee().split("-")[0];
						mTxtWaitFeeTime.setText("等待费(" + time + "分钟)");
						String price = "0.00";
						if (transferPriceBean.getWait_fee().split("-").length > 1 && !TextUtils.isEmpty(transferPriceBean.getWait_fee().split("-")[1])) {
							price = transferPriceBean.getWait_fee().split("-")[1];
						}
						mTxtWaitFee.setText(StringUtil.baoLiuLiangWeiXiaoShu(Double.parseDouble(price)) + "元");
					} else {
						// Without a dash, the whole string is taken as the price, and
						// mTxtWaitFeeTime keeps its layout text.
						String price = "0.00";
						if (!TextUtils.isEmpty(transferPriceBean.getWait_fee())) {
							price = transferPriceBean.getWait_fee();
						}
						mTxtWaitFee.setText(StringUtil.baoLiuLiangWeiXiaoShu(Double.parseDouble(price)) + "元");
					}
				} else {
					mLlWaitFee.setVisibility(View.GONE);
				}

			double refundAmount = 0.0;
			if (!TextUtils.isEmpty(transferPriceBean.getRefundAmount())) {
				refundAmount = Double.parseDouble(transferPriceBean.getRefundAmount());
			}
			String refundAmountString = StringUtil.baoLiuLiangWeiXiaoShu(refundAmount);
			// The refund row is driven by the formatted text, so any amount that formats to 0.00
			// hides it; a non-zero amount is shown without a unit suffix.
			if ("0.00".equals(refundAmountString)) {
				llReturnAmount.setVisibility(View.GONE);
			}else{
				llReturnAmount.setVisibility(View.VISIBLE);
				mTxtRefundAmount.setText(refundAmountString);
			}

		}
	}

	@Override
	protected void initViewsAndEvents() {
		initTitle(true, true, false, false, false, R.drawable.return_white, "费用详情", -1, "", "");
		// showView relies on the bound views and on transferPriceBean from getBundleExtras already
		// being in place when this runs.
		showView();
	}

	@OnClick({R.id.left_iv})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.left_iv: {
				finish();
			}
			break;
		}
	}

    /**
     * These two views are declared at the end of the class but are bound and cleared like the
     * others; showView switches the refund row between visible and gone.
     */
    @BindView(R.id.ll_return_amount)
    LinearLayout llReturnAmount;
    @BindView(R.id.txt_return_amount)
    TextView mTxtRefundAmount;
}
