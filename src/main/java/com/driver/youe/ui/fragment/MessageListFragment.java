/*
 * Shows the list of system messages. Setup configures the title and a RecyclerView backed by the
 * shared mList, then requests the list through MainBiz, which reports back through onSuccess,
 * onFail or onError. Each outcome either refills mList and notifies the adapter, or swaps the list
 * for the noData panel, whose icon, text and reload button come from setErrorData. Tapping a row
 * opens LoginContainerActivity with that message, and the reload button and the error view's retry
 * both call getMessages again.
 */
package com.driver.youe.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.BaseFragment;
import com.base.OnItemClickListeners;
import com.base.ViewHolder;
import com.driver.youe.R;
import com.driver.youe.bean.MsgBean;
import com.driver.youe.bean.MsgBeanList;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.ui.activity.LoginContainerActivity;
import com.driver.youe.ui.adapter.MessageListAdapter;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.NetWorkUtil;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class MessageListFragment extends BaseFragment implements OnItemClickListeners {

    RecyclerView mRecycler;
    AutoLinearLayout noData;
    ImageView ivError;
    TextView txtError;
    TextView btnReload;
    /**
     * The adapter gets this same list instance in initRecycler, so the rows update when the list
     * is cleared, refilled and followed by notifyDataSetChanged.
     */
    private List<MsgBean> mList = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    private MessageListAdapter adapter;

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
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_message_list;
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return mRecycler;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle(true, true, false, false, false, R.drawable.return_white, getString(R.string.main_message_system_message), -1, "", "");
        registerBack();

        // initRecycler must run before getMessages, because the response callbacks call
        // notifyDataSetChanged on the adapter it creates.
        initRecycler();

        getMessages();
    }

    private void getMessages() {

        // With no connection, no request is sent and the no-network panel (type 2) is shown with
        // its reload button instead.
        if (!NetWorkUtil.isNetWorkOK(getActivity())) {
            toggleNetworkError(true, null);
            noData.setVisibility(View.VISIBLE);
            mRecycler.setVisibility(View.GONE);
            setErrorData(2);
            return;
        }

        // onSuccess and onFail turn this loading overlay off again once the response arrives.
        toggleShowLoading(true, getString(R.string.ing_working));
        MainBiz.getListInDetail(this, MsgBeanList.class, 100, "0");

    }

    @Override
    public void onSuccess(int requestId, Object result) {
        super.onSuccess(requestId, result);
        toggleShowLoading(false, null);
        // The list is cleared before addAll so that a reload replaces the old messages instead of
        // appending duplicates.
        mList.clear();
        MsgBeanList data = (MsgBeanList) result;
        mList.addAll(data.res);

        adapter.notifyDataSetChanged();

        // An empty response shows the no-data panel (type 1), which hides the reload button.
        if (mList.size() == 0) {
            //暂无数据

            toggleShowEmpty(true, "没有收到新的系统消息", null);
            noData.setVisibility(View.VISIBLE);
            mRecycler.setVisibility(View.GONE);
            setErrorData(1);

        } else {
            noData.setVisibility(View.GONE);
            mRecycler.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFail(int requestId, String error) {
        super.onFail(requestId, error);
        toggleShowLoading(false, null);
        noData.setVisibility(View.VISIBLE);
        mRecycler.setVisibility(View.GONE);
        setErrorData(3);
    }

    @Override
    public void onError(int requestId, String error) {
        super.onError(requestId, error);

        // Retrying from the error overlay reruns the whole fetch, including the network check.
        toggleShowError(true, error, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMessages();
            }
        });
        noData.setVisibility(View.VISIBLE);
        mRecycler.setVisibility(View.GONE);
        setErrorData(3);
    }

    private void initRecycler() {
        adapter = new MessageListAdapter(mContext, this);
        linearLayoutManager = new LinearLayoutManager(mContext);
        mRecycler.setLayoutManager(linearLayoutManager);
        mRecycler.setItemAnimator(new DefaultItemAnimator());
        adapter.setData(mList);
        mRecycler.setAdapter(adapter);

    }

    /**
     * 点击事件回调
     *
     * @param viewHolder
     * @param o
     * @param position
     */
    @Override
    public void onItemClick(ViewHolder viewHolder, Object o, int position) {

        // The position indexes mList directly, which works because the adapter displays that same
        // list.
        toMineInfoPager(mList.get(position));
    }

    /**
     * 带着所选消息跳转到 LoginContainerActivity
     */
    private void toMineInfoPager(MsgBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("MsgBean", bean);
        // The receiving activity reads this key together with the serialized MsgBean under the
        // names set here, so both must match what it expects.
        bundle.putInt("key", 9);
        readyGo(LoginContainerActivity.class, bundle);
    }

    /**
     * 设置错误提示的显示数据：1 无数据，2 无网络，3 请求失败
     */
    private void setErrorData(int type) {
        switch (type) {
            case 1:
                ivError.setImageResource(R.mipmap.order_no_data);
                txtError.setText("暂无数据");
                btnReload.setVisibility(View.GONE);
                break;
            case 2:
                ivError.setImageResource(R.mipmap.icon_no_network);
                txtError.setText("网络连接异常");
                btnReload.setVisibility(View.VISIBLE);
                break;
            case 3:
                ivError.setImageResource(R.mipmap.icon_request_failed);
                txtError.setText("请求失败");
                btnReload.setVisibility(View.VISIBLE);
                break;

        }
    }

    /**
     * Called by the view binder when the reload button is clicked, and it repeats the full fetch.
     */
    public void onClick() {
        getMessages();
    }
}
