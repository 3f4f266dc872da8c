/*
 * Lists every wallet entry of the current driver in one flat list. initViewsAndEvents binds the
 * adapter and the empty view and then sends a single wallet request with request code 100.
 * onSuccess rebuilds mList from the monthly groups of the reply and refreshes the adapter.
 * Failures other than token errors are shown as tips.
 */
package com.driver.youe.ui.fragment;

import android.view.View;
import android.widget.ListView;

import com.base.BaseFragment;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.bean.DetlsBean;
import com.driver.youe.bean.TouchBalanceBean;
import com.driver.youe.bean.TouchBalanceBeanList;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.ui.adapter.YueMingXiAdapter;
import com.driver.youe.utils.DriverUtils;
import com.github.cytetec.library.eventbus.EventCenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 余额明细（key 18，我的钱包进入）。MainBiz.getDriverWallet 按月返回 TouchBalanceBean，
 * 各月的 detls 依次列在 YueMingXiAdapter 里。
 */
public class YuEMingXiFragment extends BaseFragment {
    private ListView listView;
    private YueMingXiAdapter adapter;
    /**
     * Handed to the adapter once in initViewsAndEvents and afterwards refilled in place by
     * onSuccess instead of being replaced.
     */
    private List<DetlsBean> mList = new ArrayList<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.s_fragment_yu_e_ming_xi;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle(true, true, false, false, false, R.drawable.return_white, getString(R.string.s_yue_mingxi_title), -1, "", "");
        registerBack();
        listView = (ListView) getView().findViewById(R.id.s_yue_mingxi_list);
        // The empty view is shown whenever the adapter has no rows, including before the reply
        // arrives.
        listView.setEmptyView(getView().findViewById(R.id.s_yue_mingxi_empty));
        adapter = new YueMingXiAdapter(getActivity());
        adapter.setData(mList);
        listView.setAdapter(adapter);
        // Without a logged-in driver no request is sent and the list stays on its empty view.
        if (DriverApp.mCurrentDriver == null) return;
        MainBiz.getDriverWallet(this, TouchBalanceBeanList.class, 100, DriverApp.mCurrentDriver.employee_id + "", "", "1");
    }

    @Override
    public void onSuccess(int what, Object obj) {
        super.onSuccess(what, obj);
        TouchBalanceBeanList data = (TouchBalanceBeanList) obj;
        // Clearing first makes a repeated reply replace the rows instead of appending to them; a
        // null reply or null res leaves the list empty.
        mList.clear();
        if (data != null && data.res != null) {
            for (TouchBalanceBean month : data.res) {
                // Months are flattened in reply order and months with null detls are skipped, e.g.
                // months with 3 and 2 entries give 5 rows.
                if (month.detls != null) mList.addAll(month.detls);
            }
        }
        // Called even when nothing was added, so the empty view appears for an empty result.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(int what, String msg) {
        super.onFail(what, msg);
        // Token-error messages get no tip here.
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
