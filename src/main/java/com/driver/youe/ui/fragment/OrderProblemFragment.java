/*
 * Shows the current driver's orders in a pager, each order paired with a shared list of common
 * questions, using two chained requests. initViewsAndEvents sets the title and calls getAllTrips.
 * Its success (flag 9) fills mList and then requests the questions. The next success copies those
 * questions into every order and builds the pager adapter. A click on the all-trips layout opens
 * LoginContainerActivity, and event 100 opens SingleQuestionFragment.
 */
package com.driver.youe.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.base.BaseFragment;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.bean.OrderBean;
import com.driver.youe.bean.OrderBeanList;
import com.driver.youe.bean.OrderQuestionBeanList;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.ui.activity.LoginContainerActivity;
import com.driver.youe.ui.adapter.OrderProbleamPageAdapter;
import com.driver.youe.utils.DriverUtils;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.NetWorkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 常见问题答疑
 */

public class OrderProblemFragment extends BaseFragment {


    ViewPager viewpage;
    View view;


    private OrderProbleamPageAdapter adapter;
    /**
     * Holds the orders from the last trip request; it is cleared on each flag-9 success, so a
     * reload replaces the list instead of appending to it.
     */
    private List<OrderBean> mList = new ArrayList<>();
    private boolean isCanLoadMore = true;
    private int PAGE_NUM = 1;
    private int PAGE_SIZE = 20;
    private int lastVisibleItem;
    private OrderBeanList beans;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout. activity_orderproblem;
    }

    @Override
    protected View getLoadingTargetView() {
        // Given to the base class as its loading target; this is the view bound from R.id.view.
        return view;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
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

    @Override
    protected void initViewsAndEvents() {
        initTitle(true, true,false,false,false,R.drawable.return_white,getString(R.string.order_problem),-1,"","");
        registerBack();
        getAllTrips();
    }

    private void getAllQuestion() {
        MainBiz.getListInDetail(this, OrderQuestionBeanList.class, 99, "5");
    }

    private void getAllTrips() {
        // With no network, no request is sent and the base class is switched to its network-error
        // state.
        if (!NetWorkUtil.isNetWorkOK(getActivity())) {
            toggleNetworkError(true, null);
            return;
        }
        toggleShowLoading(true, getString(R.string.ing_working));
        // Reads employee_id from DriverApp.mCurrentDriver, so that driver must be set before this
        // runs; page 1 and size 20 are sent as strings.
        String key = DriverApp.mCurrentDriver.employee_id + "";
        String page = PAGE_NUM + "";
        String size = PAGE_SIZE + "";
        MainBiz.getDriverOrder(this, OrderBeanList.class, 9, key, "", page, size);


    }

    @Override
    public void onSuccess(int flag, Object object) {
        super.onSuccess(flag, object);
        // Flag 9 is the order request, and every other flag that reaches onSuccess is treated as
        // the question response, so a new request sharing this callback needs its own branch.
        if (flag == 9) {
            mList.clear();
            beans = (OrderBeanList) object;
            mList.addAll(beans.res);
            // An empty order list still goes on to request questions, so the pager is later built
            // with no pages.
            if(mList.size()==0){

                toggleShowEmpty(true,"没有数据...",null);
            }
            getAllQuestion();

        } else {
            // The loading indicator stays up across both requests and is hidden only once the
            // questions arrive.
            toggleShowLoading(false, getString(R.string.ing_working));
            OrderQuestionBeanList beans = (OrderQuestionBeanList) object;

            // Each order gets its own new list holding the same question objects; for example, 3
            // orders and 5 questions give three lists of 5 entries each.
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).questions = new ArrayList<>();
                mList.get(i).questions.addAll(beans.res);

            }
            initViewpage();
        }
    }

    @Override
    public void onFail(int flag, String msg) {
        super.onFail(flag, msg);
        if (DriverUtils.isErrToken(msg)) {
            return;
        }
        // Messages that DriverUtils.isErrToken accepts return above; otherwise any flag except 100
        // hides the loading indicator.
        if (flag != 100) {
            toggleShowLoading(false, getString(R.string.ing_working));
        }
    }

    @Override
    public void onError(int flag, String msg) {
        super.onError(flag, msg);
        if (flag != 100) {
            toggleShowLoading(false, getString(R.string.ing_working));
        }
    }

    private void initViewpage() {
        // A fresh adapter replaces any earlier one each time a question response arrives.
        adapter = new OrderProbleamPageAdapter(getContext());
        adapter.setList(mList);
        viewpage.setAdapter(adapter);

    }

    public void OnClick(View view) {
        toAllTrip();
    }


    private void toAllTrip() {

        Bundle bundle = new Bundle();
        // Passes 11 under "key" in the extras bundle handed to LoginContainerActivity.
        bundle.putInt("key", 11);
        readyGo(LoginContainerActivity.class, bundle);

    }


    @Override
    public void onEventComming(EventCenter eventCenter) {

        switch (eventCenter.getEventCode()) {
            case 100:
                // The event data must be an Integer, because a null or any other type throws on
                // this unboxing cast.
                int position = (int) eventCenter.getData();
                toSingleQuestion();
                break;
            default:
                break;
        }

    }

    private void toSingleQuestion() {
        readyGo(SingleQuestionFragment.class);
    }

}
