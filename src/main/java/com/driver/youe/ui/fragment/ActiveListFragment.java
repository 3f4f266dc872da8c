/*
 * Shows a three-tab rewards screen whose pages are list fragments swapped into active_pager.
 * initViewsAndEvents sets the title and starts the list request. onSuccess with request code 1
 * stores the ActiveListBean, drops any cached pages and opens the first tab. Tab clicks come in
 * through the binder's listeners to onClick, pass the 400 ms check in isFastClick, and reach
 * replaceFragment. That method marks the tab underline, builds the tab's ActivePagerFragment from
 * the stored bean if needed, and places it in the container. The loading view is shown over
 * active_pager and hidden on success, failure and error.
 */
package com.driver.youe.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.base.BaseFragment;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.bean.ActiveListBean;
import com.driver.youe.biz.MainBiz;
import com.github.cytetec.library.eventbus.EventCenter;

/**
 * 活动列表
 */

public class ActiveListFragment extends BaseFragment{


    /**
     * Set by the generated binder and set back to null when it unbinds.
     */
    TextView txtOneNum;
    View oneLine;

    TextView txtTwoNum;
    View twoLine;

    TextView txtThreeNum;
    View threeLine;

    FrameLayout active_pager;

    /**
     * Cached page for each tab, created lazily by replaceFragment and reset to null when a new
     * list arrives.
     */
    ActivePagerFragment fragment1;
    ActivePagerFragment fragment2;
    ActivePagerFragment  fragment3;

    /**
     * Null until the first successful response, so tabs opened before then get pages with no list.
     */
    private ActiveListBean listBean;

    //防止多次点击 进入相同页面
    private static long time = 0;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_active_list;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        // The loading view covers only the page container, so the tab row stays visible during the
        // request.
        return active_pager;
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
        initTitle(true,true,false,false,false,
                R.drawable.return_white,"奖励",-1,"","");
        registerBack();
        activeList();
    }

    @Override
    public void onSuccess(int what, Object result) {
        super.onSuccess(what, result);
        toggleShowLoading(false,null);
        // what is the request code passed in activeList, and only code 1 carries the activity
        // list.
        if (what==1){
            listBean = (ActiveListBean) result;
            // Without this reset, replaceFragment would keep reusing pages built from older or
            // null data.
            fragment1 = null;
            fragment2 = null;
            fragment3 = null;
            replaceFragment(0,listBean);
            tabNum(listBean);
        }
    }

    @Override
    public void onFail(int what, String result) {
        super.onFail(what, result);
        toggleShowLoading(false,null);
    }

    @Override
    public void onError(int what, String result) {
        super.onError(what, result);
        toggleShowLoading(false,null);
    }


    /**
     * Called by the binder's listeners for the three tab containers. Any other id is ignored.
     */
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.ll_tab_one:
                // Each tab checks the debounce before switching, so a burst of taps switches tabs
                // at most once.
                if (isFastClick()){return;}
                replaceFragment(0,listBean);
                break;
            case R.id.ll_tab_two:
                if (isFastClick()){return;}
                replaceFragment(1,listBean);
                break;
            case R.id.ll_tab_three:
                if (isFastClick()){return;}
                replaceFragment(2,listBean);
                break;
        }
    }

    /**
     * 防止 快速点击 进入相同的界面
     */
    private boolean isFastClick() {
        // time is static, so every instance shares the last-click stamp. It is updated on every
        // call, even a rejected one. For clicks at t, t+300 and t+600 ms, the second and third
        // both see a 300 ms gap and are rejected. A click is accepted only 400 ms or more after
        // the previous click.
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - time) >= 400) {
            flag = false;
        }
        time = currentClickTime;
        return flag;
    }
    /**
     *接口访问
     */
    private void activeList(){
        toggleShowLoading(true,getString(R.string.ing_working));
        // Needs DriverApp.mCurrentDriver to be set already. The employee id is sent as a string,
        // and the last argument is empty.
        int emp_id = DriverApp.mCurrentDriver.employee_id;
        MainBiz.activeList(this, ActiveListBean.class, 1,emp_id+"", "");
    }

    private void tabNum(ActiveListBean data){
        // With no data both badges are hidden. The third tab has no badge handled in this method.
        if (data==null){
            txtOneNum.setVisibility(View.GONE);
            txtTwoNum.setVisibility(View.GONE);
            return;
        }

        // A badge shows only for a positive count: count 3 displays "3", while a missing section
        // or count 0 hides it.
        if (data.getData0()!=null && data.getData0().getCount()>0){
            txtOneNum.setVisibility(View.VISIBLE);
            txtOneNum.setText(data.getData0().getCount() + "");
        }else {
            txtOneNum.setVisibility(View.GONE);
        }

        if (data.getData1()!=null && data.getData1().getCount()>0){
            txtTwoNum.setVisibility(View.VISIBLE);
            txtTwoNum.setText(data.getData1().getCount() + "");
        }else {
            txtTwoNum.setVisibility(View.GONE);
        }
    }

    /**
     * Exactly one underline is selected at a time. Any index outside 0 to 2 falls back to the
     * first tab, matching replaceFragment's default.
     */
    private void tabSelected(int index){
        switch (index)
        {
            case 0:
                oneLine.setSelected(true);
                twoLine.setSelected(false);
                threeLine.setSelected(false);
                break;
            case 1:
                oneLine.setSelected(false);
                twoLine.setSelected(true);
                threeLine.setSelected(false);
                break;
            case 2:
                oneLine.setSelected(false);
                twoLine.setSelected(false);
                threeLine.setSelected(true);
                break;
                default:
                    oneLine.setSelected(true);
                    twoLine.setSelected(false);
                    threeLine.setSelected(false);
                    break;
        }
    }

    /**
     * 切换活动类型
     */
    private void replaceFragment(int index,ActiveListBean bean){
        tabSelected(index);
        Fragment which = null;

        switch (index)
        {
            case 0:
                // Each page is built on its first selection, from the bean at that moment. Pages
                // created while listBean is still null are rebuilt once the list arrives.
                if (fragment1==null){
                    fragment1 = new ActivePagerFragment(bean!=null && bean.getData0()!=null?bean.getData0().getList():null);
                }
                which = fragment1;
                break;
            case 1:
                if (fragment2==null){
                    fragment2 = new ActivePagerFragment(bean!=null && bean.getData1()!=null?bean.getData1().getList():null);
                }
                which = fragment2;
                break;
            case 2:
                if (fragment3==null){
                    fragment3 = new ActivePagerFragment(bean!=null && bean.getData2()!=null?bean.getData2().getList():null);
                }
                which = fragment3;
                break;
                default:
                    if (fragment1==null){
                        fragment1 = new ActivePagerFragment(bean!=null && bean.getData0()!=null?bean.getData0().getList():null);
                    }
                    which = fragment1;
                    break;
        }

        // The child manager ties the pages to this fragment's lifecycle and to the active_pager
        // container in its own layout.
        FragmentManager  mFragmentManager = getChildFragmentManager();
        FragmentTransaction ft = mFragmentManager.beginTransaction();

        // A page that is not attached replaces the current one and goes on the back stack.
        // commitAllowingStateLoss commits even after state has been saved, and any exception
        // thrown here is ignored.
        if (!which.isAdded()){
            try {
                mFragmentManager.beginTransaction();
                ft.replace(R.id.active_pager, which);
                ft.addToBackStack(null);
                ft.commitAllowingStateLoss();
            }catch (Exception ignored){

            }
        }else{
            ft.show(which);
        }

    }
}
