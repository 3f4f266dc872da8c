/*
 * Shows a read-only vertical list of class entries handed over by the host activity.
 * initViewsAndEvents sets a title with a back action and reads the list from the activity intent's
 * extras under "classesQueueBean". It then gives that list to a ClassesQueueAdapter on
 * mRvClassesQueue, so the binder must have assigned that view before this runs.
 */
package com.driver.youe.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.BaseFragment;
import com.driver.youe.R;
import com.driver.youe.bean.ClassesQueueBean;
import com.driver.youe.ui.adapter.ClassesQueueAdapter;
import com.driver.youe.widgets.ItemDecoration;
import com.github.cytetec.library.eventbus.EventCenter;

import java.util.List;

public class ClassesQueueFragment extends BaseFragment {

    /**
     * Assigned and cleared by ClassesQueueFragment$$ViewBinder; it has package access so the
     * binder can write it.
     */
    RecyclerView mRvClassesQueue;


    private List<ClassesQueueBean.ClassesBean> lists;
    private ClassesQueueAdapter adapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_classes_queue;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle(true, true, false, false, false, R.drawable.return_white, "报班列表", -1, "", "");
        registerBack();
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            // The Serializable extra is cast to the list type without a check. When the activity
            // has no extras, lists stays null and that null is what the adapter receives.
            lists = (List<ClassesQueueBean.ClassesBean>) bundle.getSerializable("classesQueueBean");
        }
        adapter = new ClassesQueueAdapter(mContext, lists);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRvClassesQueue.setLayoutManager(manager);
        mRvClassesQueue.addItemDecoration(new ItemDecoration(0, 0, 0, 40));
        mRvClassesQueue.setAdapter(adapter);
    }

    @Override
    protected View getLoadingTargetView() {
        // No loading target is supplied, since this screen makes no request of its own.
        return null;
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {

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
