/*
 * Shows withdrawal records in a ListView. initViewsAndEvents attaches a TiXianMingXiAdapter that
 * is given mList and then calls getAllMingXi. onSuccess appends each LogonBeanList result to
 * mList, refreshes the adapter, and switches to an empty message while the list holds nothing.
 */
package com.driver.youe.ui.fragment;

import android.view.View;
import android.widget.ListView;

import com.base.BaseFragment;
import com.driver.youe.R;
import com.driver.youe.bean.LogonBeanList;
import com.driver.youe.bean.LogonInfoBean;
import com.driver.youe.ui.adapter.TiXianMingXiAdapter;
import com.github.cytetec.library.eventbus.EventCenter;

import java.util.ArrayList;
import java.util.List;

public class TiXianMingXiFragment extends BaseFragment {

    ListView listView;
    private TiXianMingXiAdapter tiXianMingXiAdapter;
    /**
     * The adapter is given this list through setData before any result arrives; onSuccess adds to
     * it and then notifies the adapter.
     */
    private List<LogonInfoBean> mList = new ArrayList<>();

    @Override
    protected View getLoadingTargetView() {
        return listView;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle(true, true, false, false, false, R.drawable.return_white, "提现明细", -1, "", "");

        registerBack();

        tiXianMingXiAdapter = new TiXianMingXiAdapter(getActivity());
        tiXianMingXiAdapter.setData(mList);
        listView.setAdapter(tiXianMingXiAdapter);
        getAllMingXi();
    }

    @Override
    public void onSuccess(int method, Object result) {
        super.onSuccess(method, result);
        toggleShowLoading(false, getString(R.string.ing_working));
        LogonBeanList loginInfoList = (LogonBeanList) result;
        // Results are appended to whatever mList already holds.
        mList.addAll(loginInfoList.res);
        tiXianMingXiAdapter.notifyDataSetChanged();
        // The empty message appears only when the accumulated list is still empty after this
        // result, for example when the first response has an empty res.
        if (mList.size() == 0) {
            toggleShowEmpty(true, "您最近没有提现记录", null);
        }
    }

    @Override
    public void onFail(int method, String msg) {
        super.onFail(method, msg);
        // A failure only hides loading and leaves the list as it was.
        toggleShowLoading(false, getString(R.string.ing_working));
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
    public void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.tixianmingxi;
    }

    private void getAllMingXi() {
    }
}
