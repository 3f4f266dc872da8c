/*
 * Lets the user pick one of three join types and returns the choice to the calling activity. A tap
 * on a type view sets RESULT_OK with the chosen index under "joinType" and finishes the activity.
 * The click wiring comes from JoinTypeFragment$$ViewBinder.
 */
package com.driver.youe.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.base.BaseFragment;
import com.driver.youe.R;
import com.github.cytetec.library.eventbus.EventCenter;

public class JoinTypeFragment extends BaseFragment {
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_join_type;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle(true, true, false, false, false, R.drawable.return_white, "加盟类型", -1, "", "");
        registerBack();
    }


    @Override
    public void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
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

    public void onViewClicked(View view) {
        // Maps each of the three view ids to index 0, 1 or 2. Any other id is ignored and leaves
        // the activity open.
        switch (view.getId()) {
            case R.id.tv_join_type0:
                choseeType(0);
                break;
            case R.id.tv_join_type1:
                choseeType(1);
                break;
            case R.id.tv_join_type2:
                choseeType(2);
                break;
        }
    }

    /**
     * For example, a tap on tv_join_type2 returns an intent with joinType 2 to the caller, and
     * this screen closes.
     */
    private void choseeType(int type){
        Intent intent = new Intent();
        intent.putExtra("joinType", type);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }
}
