/*
 * Shows the order-problem screen. It supplies its layout, sets a title with a back icon, registers
 * back handling and hides the right-hand image. It does not subscribe to the event bus, and its
 * visibility hooks do nothing.
 */
package com.driver.youe.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.base.BaseFragment;
import com.driver.youe.R;
import com.github.cytetec.library.eventbus.EventCenter;

// 更多订单问题界面
public class MoreOrderProblemFragment extends BaseFragment {
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_orderproblem_more;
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
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        // The title text comes from the order_problem string resource, and the back icon is the
        // white return drawable.
        initTitle(true,true,false,false,false,R.drawable.return_white,getString(R.string.order_problem),-1,"","");
        registerBack();
        // img_right_in must already be bound by the generated binder when this runs, or this line
        // throws. INVISIBLE keeps the view's space in the layout, unlike GONE.
        img_right_in.setVisibility(View.INVISIBLE);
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

    @BindView(R.id.img_right_in)
    ImageView img_right_in;


}
