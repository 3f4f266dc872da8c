/*
 * Lists the trips tied to one order id, taken from the hosting activity's "order_id" extra, as a
 * single page with no paging or refresh. initViewsAndEvents sets the title and back handling,
 * attaches the adapter and sends one request. onSuccess replaces the list contents. Tapping a row
 * opens either the driving screen or a detail page, depending on that row's order status.
 */
package com.driver.youe.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.BaseFragment;
import com.base.OnItemClickListeners;
import com.base.ViewHolder;
import com.driver.youe.R;
import com.driver.youe.bean.OrderBean;
import com.driver.youe.bean.OrderBeanList;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.ui.activity.DrivingContainerActivity;
import com.driver.youe.ui.activity.LoginContainerActivity;
import com.driver.youe.ui.adapter.MineTripAdapter;
import com.driver.youe.utils.DriverUtils;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.NetWorkUtil;

import java.util.ArrayList;
import java.util.List;

public class MineTripFragment extends BaseFragment implements OnItemClickListeners {
    RecyclerView mRecycler;
    private LinearLayoutManager linearLayoutManager;
    private MineTripAdapter adapter;
    private List<OrderBean> list = new ArrayList<>();
    private String order_id;
    private int order_status;

    @Override
    protected View getLoadingTargetView() {
        return mRecycler;
    }

    @Override
    protected void initViewsAndEvents() {
        // Reads the id from the hosting activity's intent, not from fragment arguments.
        order_id = getActivity().getIntent().getExtras().getString("order_id");
        initTitle(true, true, false, false, false, R.drawable.return_white, getString(R.string.mine_trip), -1, "", "");
        registerBack();
        // The adapter is attached before the request so that onSuccess has an adapter to notify.
        initRecycler();
        getAllTrips();
    }

    private void getAllTrips() {
        // With no network, the network error view is shown and no request is sent.
        if (!NetWorkUtil.isNetWorkOK(getActivity())) {
            toggleNetworkError(true, null);
            return;
        }
        toggleShowLoading(true, getString(R.string.ing_working));
        MainBiz.getAllTrips(MineTripFragment.this, OrderBeanList.class, 9, order_id + "");
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        toggleShowLoading(false, "");
        // Request code 9 is the only one sent, so the result is cast without checking the code.
        // The list contents are replaced on every reply.
        OrderBeanList mList = (OrderBeanList) result;
        list.clear();
        list.addAll(mList.res);
        adapter.notifyDataSetChanged();
        // The empty message appears only when the reply has no rows.
        if (list.size() == 0) {
            toggleShowEmpty(true, "没有数据...", null);
        }
    }


    @Override
    public void onFail(int requestCode, String error) {
        super.onFail(requestCode, error);
        // The loading view is hidden on failure as well.
        toggleShowLoading(false, null);
        if (DriverUtils.isErrToken(error)) return;
    }

    private void initRecycler() {
        adapter = new MineTripAdapter(mContext, this);
        linearLayoutManager = new LinearLayoutManager(mContext);
        mRecycler.setLayoutManager(linearLayoutManager);
        mRecycler.setItemAnimator(new DefaultItemAnimator());
        adapter.setData(list);
        mRecycler.setAdapter(adapter);
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_mine_trip;
    }

    @Override
    public void onItemClick(ViewHolder viewHolder, Object o, int position) {
        // order_status is turned into text and looked up in "04321". A status of 3 gives "3",
        // which is found, so the driving screen opens; a status of 5 is not found, so the detail
        // page opens. Both use passenger_order_id, not order_id.
        order_status = list.get(position).order_status;
        if ("04321".contains(order_status + "")) {
            toDrivingContainer("" + list.get(position).passenger_order_id);
        } else {
            toMineTripInfoPager("" + list.get(position).passenger_order_id);
        }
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

    private void toDrivingContainer(String order_id) {
        Intent intent = new Intent(getActivity(), DrivingContainerActivity.class);
        intent.putExtra("orderId", order_id);
        startActivity(intent);
    }

    private void toOKPayPager(String order_id) {
        Bundle mBundle = new Bundle();
        mBundle.putString("order_id", order_id);
        mBundle.putInt("key", 45);
        MineTripFragment.this.readyGo(LoginContainerActivity.class, mBundle);
    }

    private void toOKdaiping(String order_id) {
        Bundle mBundle = new Bundle();
        mBundle.putString("order_id", order_id);
        mBundle.putInt("key", 44);
        MineTripFragment.this.readyGo(LoginContainerActivity.class, mBundle);
    }

    /**
     * Detail page inside LoginContainerActivity, with key 50 and driverType 1 in the bundle.
     */
    private void toMineTripInfoPager(String mOrder_id) {
        Bundle mBundle = new Bundle();
        mBundle.putString("order_id", mOrder_id);
        mBundle.putInt("driverType", 1);
        mBundle.putInt("key", 50);
        MineTripFragment.this.readyGo(LoginContainerActivity.class, mBundle);
    }
}
