/*
 * Shows a two-page screen of referred friends and awards, both filtered by an id taken from the
 * host activity's intent extras. initViewsAndEvents reads that id before it builds the pages, so
 * each child fragment gets it at construction. The tab strip and pager fields are assigned by
 * InviteAwardFragment$$ViewBinder in this package. The same title array feeds both the tabs and
 * the pager adapter.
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

public class InviteAwardFragment extends BaseFragment {
    TabLayout tabLayout;
    ViewPager viewpager;

    /**
     * Order matters: index 0 titles the referral page and index 1 the award page, matching the
     * order the fragments are added below.
     */
    private String[] mTitles = {"我的推荐","我的奖励"};
    /**
     * Stays null when the activity, its intent or its extras are missing, and becomes "" when
     * extras exist without "id". Either value is passed on unchanged to both pages.
     */
    private String id;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_invitation;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle(true, true, false, false, false, R.drawable.return_white, "邀请奖励列表", -1, "", "");
        registerBack();

        if (getActivity() != null && getActivity().getIntent() != null && getActivity().getIntent().getExtras() != null) {
            id = getActivity().getIntent().getExtras().getString("id", "");
        }

        addTabToTabLayout();

        setupWithViewPager();
    }

    private void addTabToTabLayout() {
        Date date = new Date(System.currentTimeMillis());
        Calendar itemCal = Calendar.getInstance();
        itemCal.setTime(date);
        // Adds one tab per title, in array order.
        for(int i = 0; i < mTitles.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(mTitles[i]));
        }
    }

    private void setupWithViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        // The list order must match mTitles, because the adapter pairs each title with the
        // fragment at the same index.
        fragments.add(new NvitedFriendListFragment(id));
        fragments.add(new InviteFriendAwardFragment(id));
        MyFragmentPagerAdapter pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addTitlesAndFragments(mTitles,fragments);
        viewpager.setAdapter(pagerAdapter);
        // Links the tabs to the pager, so tapping a tab turns the page and swiping moves the tab.
        tabLayout.setupWithViewPager(viewpager);
        // With only two pages, a limit of 2 keeps both pages alive, so switching between them does
        // not rebuild either one.
        viewpager.setOffscreenPageLimit(2);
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
}
