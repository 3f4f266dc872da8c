/*
 * Shows the fare and distance of a finished order. Setup sets the title, then takes the order id
 * and driver type from the host activity's intent extras, falling back to the current driver's
 * type. It requests the order under code 0 for type 1 or under code 111 for type 5, and other
 * types send nothing. onSuccess tells the replies apart by that code and fills the price and
 * mileage views from the matching bean.
 */
package com.driver.youe.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.BaseFragment;
import com.base.MYBaseAdapter;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.bean.PaOrderBean;
import com.driver.youe.bean.TransferPassengerBean;
import com.driver.youe.biz.MainBiz;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.NetWorkUtil;
import com.zhy.autolayout.AutoLinearLayout;

public class OkPayFragment extends BaseFragment {
    TextView tvPrice;
    AutoLinearLayout view;
    TextView price_jichu;
    TextView licheng;
    TextView price_chaochu;
    private String order_id;
    private PaOrderBean beans;
    /**
     * Starts as the current driver's type and is replaced only when the intent carries extras.
     */
    private int driverType;

    @Override
    protected View getLoadingTargetView() {
        return view;
    }

    @Override
    public void onFirstUserVisible() {

    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    protected void initViewsAndEvents() {
        initTitle(true, true, false, false, false, R.drawable.return_white, "已完成", -1, "", "");
        registerBack();
        driverType = DriverApp.mCurrentDriver.driverType;
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            order_id = bundle.getString("order_id");
            // getInt falls back to the current driver's type when driverType is absent. For
            // example, extras holding only order_id keep the driver's own type.
            driverType = bundle.getInt("driverType", DriverApp.mCurrentDriver.driverType);
        }
        getOrderInfo();

    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_completed;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {

    }

    private void getOrderInfo() {
        if (!NetWorkUtil.isNetWorkOK(getActivity())) {
            // With no network the base class's network-error view is shown and no request is sent.
            toggleNetworkError(true, null);
        } else {
            toggleShowLoading(true, getString(R.string.ing_working));
            if (driverType == 1) {
                MainBiz.getCkOrderInfo(this, PaOrderBean.class, 0, order_id);
            } else if (driverType == 5) {
                MainBiz.getFlightPassengerInfo(this, TransferPassengerBean.class, 111, order_id);

            }
        }
    }

    @Override
    public void onSuccess(int result, Object object) {
        super.onSuccess(result, object);
        // Loading is switched off for every reply code, before the code is checked.
        toggleShowLoading(false, getString(R.string.ing_working));
        if (result == 0) {

            beans = (PaOrderBean) object;
            if (beans == null) {
                return;
            }
            tvPrice.setText("" + beans.order_money);
            price_jichu.setText(beans.order_money + " 元");
            // Mileage is written only when road_haul is non-empty. Otherwise licheng keeps
            // whatever text it had.
            if (!TextUtils.isEmpty(beans.road_haul)) {
                licheng.setText(beans.road_haul + " 公里");
            }
        } else if (result == 111) {
            // This local variable shadows the field, so a code 111 reply leaves the field beans
            // untouched.
            TransferPassengerBean beans = (TransferPassengerBean) object;
            if (beans == null) {
                return;
            } else {
                if (!TextUtils.isEmpty(beans.getDriver_money())) {
                    tvPrice.setText(beans.getDriver_money());
                }
                // Unlike tvPrice, this line is set even when driver_money is empty, which leaves
                // only the unit suffix.
                price_jichu.setText(beans.getDriver_money() + " 元");
                if (!TextUtils.isEmpty(beans.getRoad_haul())) {
                    licheng.setText(beans.getRoad_haul() + " 公里");
                }

            }


        }


    }

    /**
     * A grid adapter that shows each String item in tv_describe. An empty item makes the text view
     * invisible while it keeps its space.
     */
    class MyAdapter extends MYBaseAdapter {

        public MyAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled convertView is reused, and the item layout is inflated only when none is
            // given.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_grid_evaluate, null);
            }
            TextView tv_describe = (TextView) $(convertView, R.id.tv_describe);
            if (!TextUtils.isEmpty((String) data.get(position))) {
                tv_describe.setText((String) data.get(position));
                tv_describe.setVisibility(View.VISIBLE);
            } else {
                tv_describe.setVisibility(View.INVISIBLE);
            }

            return convertView;
        }

    }


}
