/*
 * Hosts the invitation screen as tabs over a ViewPager. initViewsAndEvents sets the title and back
 * handling, adds one tab per entry of mTitles, then attaches a pager adapter. Calling
 * setupWithViewPager on the TabLayout rebuilds the tabs from the adapter's titles. The only page
 * created is an InvitationAwardFragment with type "1".
 */
package com.driver.youe.ui.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.base.BaseFragment;
import com.driver.youe.R;
import com.driver.youe.ui.adapter.MyFragmentPagerAdapter;
import com.github.cytetec.library.eventbus.EventCenter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 邀请乘客,邀请好友
 */
public class InvitationFragment extends BaseFragment {
    //    邀請乘客，邀请司机
    private String[] mTitles = new String[]{"邀请乘客", "邀请司机"};
    TabLayout tabLayout;
    ViewPager viewpager;

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle(true, true, false, false, false, R.drawable.return_white, "邀请好友", -1,"","");
        registerBack();
        // Tabs are added before the adapter exists, and the setupWithViewPager call that follows
        // replaces them with the adapter's page titles.
        addTabToTabLayout();
        setupWithViewPager();
    }

    private void addTabToTabLayout() {
        java.util.Date date = new Date(System.currentTimeMillis());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        for (int i = 0; i < mTitles.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(mTitles[i]));
        }
    }

    private void setupWithViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        // newInstance stores "1" under the key type in the page's arguments.
        fragments.add(InvitationAwardFragment.newInstance("1"));
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        // Titles and pages are handed to the adapter together; here the two titles come with one
        // page.
        adapter.addTitlesAndFragments(mTitles, fragments);
        viewpager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewpager);
        // Keeps up to two pages on each side of the current page alive, so switching tabs does not
        // recreate them.
        viewpager.setOffscreenPageLimit(2);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_invitation;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }
}
