/*
 * Shows the friends a driver has invited. During view setup the fragment takes the id from its
 * arguments, checks the network and asks MainBiz.activeAwardList for the list under request code
 * 15. The reply comes back through onSuccess, onFail or onError. These either fill the shared
 * mList behind the adapter or hide the list and show an error panel, whose picture, text and
 * reload button setErrorData chooses. The reload button runs the same request again through
 * onClick.
 */
package com.driver.youe.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.base.BaseFragment;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.ui.adapter.NvitedFriendListAdapter;
import com.driver.youe.utils.DriverUtils;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.NetWorkUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class NvitedFriendListFragment extends BaseFragment {


    XRecyclerView mXRecyclerView;

    AutoLinearLayout noFeiendNvited;

    ImageView ivError;

    TextView txtError;

    TextView btnReload;

    private String id;
    private NvitedFriendListAdapter mNvitedFriendListAdapter;

    public NvitedFriendListFragment() {
    }

    /**
     * The id is sent unchanged as the last argument of the request in getAllFriends. It is kept in
     * the arguments, so a fragment the system recreates still has it.
     */
    public NvitedFriendListFragment(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        setArguments(bundle);
    }

    /**
     * The backing list is handed to the adapter once. Replies are appended to this same list and
     * the adapter is then notified, so the list object must stay the same.
     */
    private List<InvitedFriendListBean.InvitedFriendBean> mList = new ArrayList<>();

    @Override
    public void onFirstUserVisible() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_nvited_friend_list;

    }


    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {

    }


    @Override
    protected View getLoadingTargetView() {
        return mXRecyclerView;
    }

    @Override
    protected void initViewsAndEvents() {

        mNvitedFriendListAdapter = new NvitedFriendListAdapter(mContext);
        mNvitedFriendListAdapter.setData(mList);
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mXRecyclerView.setAdapter(mNvitedFriendListAdapter);
        // The id is read only after the adapter is attached, just before the first request that
        // sends it.
        id = getArguments().getString("id");
        getAllFriends();
    }

    private void getAllFriends() {
        // With no network the list is hidden and the panel shows the network picture with the
        // reload button visible (type 2), so the user can retry once connected.
        if (!NetWorkUtil.isNetWorkOK(getActivity())) {

            toggleNetworkError(true, null);
            mXRecyclerView.setVisibility(View.GONE);
            noFeiendNvited.setVisibility(View.VISIBLE);
            setErrorData(2);
        } else {
            toggleShowLoading(true, getString(R.string.ing_working));
            // The employee id is sent as a string, so DriverApp.mCurrentDriver has to be set
            // before any request runs.
            int employeeId = DriverApp.mCurrentDriver.employee_id;
            MainBiz.activeAwardList(this, InvitedFriendListBean.class, 15, employeeId + "", id);
        }


    }

    @Override
    public void onSuccess(int result, Object object) {
        super.onSuccess(result, object);
        // Only code 15, the one sent by getAllFriends, is handled here. Other codes reach the base
        // class only.
        if (result == 15) {
            toggleShowLoading(false, mContext.getString(R.string.ing_working));
            InvitedFriendListBean bean = (InvitedFriendListBean) object;
            if (bean != null) {
                // Entries are appended to whatever mList already holds. For example, a reply with
                // 3 friends on an empty list leaves 3.
                mList.addAll(bean.res);

            }
            mNvitedFriendListAdapter.notifyDataSetChanged();
            // An empty list shows the no-data panel (type 1) plus the base class's empty message,
            // whether the bean was null or held no entries.
            if (mList.size() == 0) {
               mXRecyclerView.setVisibility(View.GONE);
                noFeiendNvited.setVisibility(View.VISIBLE);
                setErrorData(1);
                toggleShowEmpty(true, "您目前还没有邀请呢", null);
            } else {

               mXRecyclerView.setVisibility(View.VISIBLE);
               noFeiendNvited.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onFail(int result, String error) {
        super.onFail(result, error);

        // When DriverUtils.isErrToken flags the error, this method leaves the loading state and
        // the views as they are.
        if (DriverUtils.isErrToken(error)) {

        } else {
            toggleShowLoading(false, mContext.getString(R.string.ing_working));
            mXRecyclerView.setVisibility(View.GONE);
            noFeiendNvited.setVisibility(View.VISIBLE);
            setErrorData(1);
        }

    }


    @Override
    public void onError(int result, String error) {
        super.onError(result, error);
        toggleShowLoading(false, mContext.getString(R.string.ing_working));
        mXRecyclerView.setVisibility(View.GONE);
        noFeiendNvited.setVisibility(View.VISIBLE);
        setErrorData(1);
    }


        /**
         * The type picks the panel content. Type 1 means no data, with reload hidden. Type 2 means
         * a network error and type 3 a failed request, both with reload shown. Any other value
         * changes nothing.
         */
        private void setErrorData(int type) {
        switch (type) {

            case 1://暂无数据
                ivError.setImageResource(R.mipmap.order_no_data);
                txtError.setText("暂无数据");
                btnReload.setVisibility(View.GONE);

                break;
            case 2://网络异常
                ivError.setImageResource(R.mipmap.icon_no_network);
                txtError.setText("网络连接异常");
                btnReload.setVisibility(View.VISIBLE);

                break;
            case 3://请求失败
                ivError.setImageResource(R.mipmap.icon_request_failed);
                txtError.setText("请求失败");
                btnReload.setVisibility(View.VISIBLE);

                break;
        }
    }

    /**
     * The bound reload button calls this. It repeats the request with the stored id.
     */
    public void onClick() {
        getAllFriends();
    }


    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }


}
