/*
 * Shows the message centre as a vertical list filled by MainMessageAdapter, and turns a tapped row
 * into a new LoginContainerActivity screen. The fragment passes itself to the adapter as its click
 * listener, so every row tap arrives in onItemClick. The row position alone picks the screen key,
 * which is sent in a Bundle under "key". The fragment binds no event bus and does no work when it
 * becomes visible or hidden.
 */
package com.driver.youe.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.BaseFragment;
import com.base.OnItemClickListeners;
import com.base.ViewHolder;
import com.driver.youe.R;
import com.driver.youe.ui.activity.LoginContainerActivity;
import com.driver.youe.ui.adapter.MainMessageAdapter;
import com.github.cytetec.library.eventbus.EventCenter;

/**
 * 消息中心（key 7）。MainMessageAdapter 的两行：第 0 行系统消息（key 8），第 1 行活动（key 89）。
 */
public class MessageFragment extends BaseFragment implements OnItemClickListeners {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.s_fragment_message;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle(true, true, false, false, false, R.drawable.return_white, getString(R.string.s_message_title), -1, "", "");
        registerBack();
        RecyclerView recycler = (RecyclerView) getView().findViewById(R.id.s_message_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter gets this fragment as its OnItemClickListeners, which is how taps reach
        // onItemClick below.
        recycler.setAdapter(new MainMessageAdapter(mContext, this));
    }

    @Override
    public void onItemClick(ViewHolder viewHolder, Object o, int position) {
        Bundle bundle = new Bundle();
        // Only position 0 opens the system-message list. Every other position, such as 1, opens
        // the activity list, so any extra adapter row would also land there.
        bundle.putInt("key", position == 0 ? LoginContainerActivity.FRAGMENT_MESSAGE_LIST : LoginContainerActivity.FRAGMENT_ACTIVE_LIST);
        readyGo(LoginContainerActivity.class, bundle);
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
