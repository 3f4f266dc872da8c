/*
 * Lists the passenger entries of one order. The order_id extra is read, the title and status bar
 * are set up, and the adapter is attached to the shared list before the trip request is sent. The
 * request's reply comes back to this activity's onSuccess or onFail under request code 111.
 * onSuccess refills the list and shows an empty state when nothing came back. Tapping an entry
 * opens either the driving screen or a trip detail page, chosen by that entry's order status.
 */
package com.driver.youe.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.BaseActivity;
import com.base.OnItemClickListeners;
import com.base.ViewHolder;
import com.driver.youe.R;
import com.driver.youe.bean.TransferTripBean;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.ui.adapter.FlightTripAdapter;
import com.driver.youe.utils.DriverUtils;
import com.github.cytetec.library.base.BaseAppCompatActivity;
import com.github.cytetec.library.base.BaseMainAppCompatActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;
import com.github.cytetec.library.utils.NetWorkUtil;

import java.util.ArrayList;
import java.util.List;

public class FlightTripActivity extends BaseActivity implements OnItemClickListeners {


    /**
     * Package-private so the view binder can assign it.
     */
    RecyclerView mRecycler;
    private FlightTripAdapter adapter;
    /**
     * onSuccess clears and refills this same list and then notifies the adapter that was given it.
     */
    private List<TransferTripBean.PassengerDtlBean> list = new ArrayList<>();
    private String order_id;

    @Override
    protected View getLoadingTargetView() {
        // The recycler is the area the base class covers with its loading, empty and network-error
        // views.
        return mRecycler;
    }

    @Override
    protected void initViewsAndEvents() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            order_id = extras.getString("order_id");
        }
        initTitle(true, true, false, false, false, R.drawable.return_white, getString(R.string.mine_trip), -1, "", "");
        BaseMainAppCompatActivity.setStatusBarColor(this, android.R.color.black);
        BaseMainAppCompatActivity.StatusBarLightMode(this);
        registBack();
        initRecycler();
        getAllTrips();
    }

    private void getAllTrips() {
        // Without a network, the error view is shown and no request is sent.
        if (!NetWorkUtil.isNetWorkOK(this)) {
            toggleNetworkError(true, null);
            return;
        }

        toggleShowLoading(true, getString(R.string.ing_working));
        String phone = order_id;
        // Sends the order_id as the request value; this activity is the callback, so the reply
        // reaches onSuccess or onFail with code 111.
        MainBiz.getFlightTripInfo(this, TransferTripBean.class, 111, "" + phone);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        toggleShowLoading(false, "");
        TransferTripBean baseResBean = (TransferTripBean) result;
        list.clear();
        list.addAll(baseResBean.getPassengerDtl());
        adapter.notifyDataSetChanged();
        // The empty view is shown only when the reply holds zero entries.
        if (list.size() == 0) {
            toggleShowEmpty(true, "没有数据...", null);
        }
    }

    @Override
    public void onFail(int requestCode, String result) {
        super.onFail(requestCode, result);
        toggleShowLoading(false, null);
        DriverUtils.isErrToken(result);
    }

    private void initRecycler() {
        adapter = new FlightTripAdapter(mContext, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.setItemAnimator(new DefaultItemAnimator());
        adapter.setData(list);
        mRecycler.setAdapter(adapter);
    }

    @Override
    public void onItemClick(ViewHolder holder, Object t, int position) {
        String name = (String) t;
        String order_status = list.get(position).getOrder_status();
        // contains() matches any substring of "04321", so "3", "43" and "21" open the driving
        // screen while "5" or "13" open the detail page. Empty or null statuses go to the detail
        // page.
        if (!TextUtils.isEmpty(order_status) && "04321".contains(order_status)) {
            // Both targets receive the passenger order id, not the order_id this screen was opened
            // with.
            toDrivingContainer("" + list.get(position).getPassenger_order_id());
        } else {
            toMineTripInfoPager("" + list.get(position).getPassenger_order_id(), name);
        }
    }

    private void toOKPayPager(String orderid, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("order_id", orderid);
        bundle.putString("title", title);
        bundle.putInt("key", 45);
        readyGo(LoginContainerActivity.class, bundle);
    }

    /**
     * The driving screen reads the id from the "orderId" extra, unlike the "order_id" bundle key
     * used for the detail page.
     */
    private void toDrivingContainer(String orderid) {

        Intent intent = new Intent(this, DrivingContainerActivity.class);
        intent.putExtra("orderId", orderid);
        startActivity(intent);
    }

    /**
     * Opens LoginContainerActivity with the order id and the fixed extras key 50 and driverType 5.
     */
    private void toMineTripInfoPager(String orderid, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("order_id", orderid);
        bundle.putInt("driverType", 5);
        bundle.putInt("key", 50);
        readyGo(LoginContainerActivity.class, bundle);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_mine_trip;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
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
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }
}
