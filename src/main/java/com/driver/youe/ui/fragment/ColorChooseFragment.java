/*
 * Lets the user pick one string from a list supplied by the calling activity and hands the pick
 * back as the activity result. initViewsAndEvents hides the shared layout's search bar and reads
 * the strings and an optional title from the intent extras. initRecycleView then builds a
 * single-text adapter. Its item click sets RESULT_OK with the chosen string under "txtChoose" and
 * finishes the activity.
 */
package com.driver.youe.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.driver.youe.R;
import com.driver.youe.widgets.ItemDecoration;
import com.github.cytetec.library.eventbus.EventCenter;

import java.util.List;

public class ColorChooseFragment extends BaseFragment {

    /**
     * Both views are written and cleared by ColorChooseFragment$$ViewBinder.
     */
    LinearLayout llSearch;
    RecyclerView recyclerView;

    private List<String> data;
    private BaseQuickAdapter<String, BaseViewHolder> adapter;

    @Override
    public void onEventComming(EventCenter eventCenter) {
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_list_and_search;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle(true, true, false, false, false, R.drawable.return_white, "选择", -1, "", "");
        registerBack();
        llSearch.setVisibility(View.GONE);
        // Without an activity or extras the method stops here. The RecyclerView then never gets an
        // adapter, and the screen shows only the title bar.
        if (getActivity() == null) {
            return;
        }
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        data = bundle.getStringArrayList("txtChooseListData");
        // The title extra falls back to the same text already passed to initTitle, so callers may
        // omit it.
        String title = bundle.getString("title", "选择");
        middle_tv.setText(title);
        initRecycleView(data);
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    private void initRecycleView(List<String> data) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new ItemDecoration(0, 0, 0, 30));
        // Each row uses item_txt_left, and convert writes the row's string into txtItem.
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_txt_left, data) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.txtItem, item);
            }
        };
        //绑定adapter点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the same list the adapter was built from, so it maps straight
                // to the tapped string.
                String txtChoose = data.get(position);
                getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("txtChoose", txtChoose));
                getActivity().finish();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onFirstUserVisible() {

    }
}
