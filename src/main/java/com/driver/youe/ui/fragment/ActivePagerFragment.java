/*
 * Shows one tab's list of activities, passed in through the constructor. initViewsAndEvents shows
 * the empty-state layout when the list is null or empty, and otherwise fills the recycler view
 * through an ActivePageAdapter. Tapping an item opens LoginContainerActivity with a bundle. Items
 * of type 0 go through toYaoQingPager, and all other items go through gotoActivePageDetail.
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
import com.driver.youe.bean.ActiveDetailBean;
import com.driver.youe.ui.activity.LoginContainerActivity;
import com.driver.youe.ui.adapter.ActivePageAdapter;
import com.driver.youe.widgets.ItemDecoration;
import com.github.cytetec.library.eventbus.EventCenter;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

/**
 * 活动列表页
 */

public  class ActivePagerFragment extends BaseFragment{


    RecyclerView recyclerView;
    AutoLinearLayout llNoDate;

    /**
     * Held only in this field. The no-argument constructor leaves it null, which leads to the
     * empty-state view.
     */
    private List<ActiveDetailBean> list ;

    private ActivePageAdapter pageAdapter;

    public ActivePagerFragment(List<ActiveDetailBean> list) {
        this.list = list;
    }

    public ActivePagerFragment() {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_list;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        // This page has no loading view of its own. ActiveListFragment shows loading over the
        // container that holds it.
        return null;
    }

    @Override
    protected void onFirstUserVisible() { }

    @Override
    protected void onUserVisible() { }

    @Override
    protected void onUserInvisible() { }

    @Override
    public void onEventComming(EventCenter eventCenter) { }

    @Override
    protected void initViewsAndEvents() {
        // The list is read once, when the views are built. A different list needs a new instance,
        // which is why ActiveListFragment discards its cached pages.
        if (list!=null&&list.size()>0){
            llNoDate.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pageAdapter = new ActivePageAdapter(mContext, new OnItemClickListeners() {
                @Override
                public void onItemClick(ViewHolder viewHolder, Object o, int position) {
                        // The adapter passes the item as Object, and the cast assumes it only
                        // supplies ActiveDetailBean items.
                        ActiveDetailBean bean = (ActiveDetailBean) o;
                        if (bean.type==0){
                            toYaoQingPager(""+bean.id);
                        }else {
                            gotoActivePageDetail(bean.id);
                        }
                }
            });
            pageAdapter.setData(list);
            LinearLayoutManager llm = new LinearLayoutManager(mContext);
            recyclerView.setLayoutManager(llm);
            recyclerView.addItemDecoration(new ItemDecoration(0, 0, 0, 40));
            recyclerView.setAdapter(pageAdapter);
        }else {
            llNoDate.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }
    private void gotoActivePageDetail(int actId){
        Bundle bundle = new Bundle();
        bundle.putInt("actId",actId);
        // Both navigation methods send "key" and "actId". Here actId is an int, while
        // toYaoQingPager stores it as a String, so the receiving screen must use the matching
        // getter.
        bundle.putInt("key", 90);
        readyGo(LoginContainerActivity.class, bundle);
    }

    private void toYaoQingPager(String mobile) {
        Bundle bundle = new Bundle();
        bundle.putInt("key", 94);
        // Receives the item's id converted to a string by the click handler, despite the parameter
        // name.
        bundle.putString("actId",mobile);
        readyGo(LoginContainerActivity.class,bundle);
    }
}
