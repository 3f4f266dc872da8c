/*
 * Settings screen with two rows, each opening LoginContainerActivity for a result.
 * initViewsAndEvents sets the title and back handling, then fills each row's left text from a
 * string array and shows only its right-hand icon. Clicks arrive through onClick, which drops
 * rapid repeats and picks the bundle value by the clicked view's id.
 */
package com.driver.youe.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.base.BaseFragment;
import com.driver.youe.R;
import com.driver.youe.ui.activity.LoginContainerActivity;
import com.driver.youe.utils.DriverUtils;
import com.driver.youe.widgets.PersonalInfoItemView;
import com.github.cytetec.library.eventbus.EventCenter;

import java.util.Arrays;
import java.util.List;

public class PersonInfoSettingFragment extends BaseFragment {

    LinearLayout llContainer;

    PersonalInfoItemView gexinghuaItem;

    PersonalInfoItemView permissionItem;


    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected View getLoadingTargetView() {
        return llContainer;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_person_info_setting;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle(true, true, false, false, false, R.drawable.return_white, getString(R.string.main_mine_personinfosetting), -1, "", "");
        registerBack();
        initItemViews();
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {

    }

    private void initItemViews() {
        // The array must hold at least two entries, the first labelling the gexinghua row and the
        // second the permission row; with fewer, get throws.
        List<String> itemList = Arrays.asList(getResources().getStringArray(R.array.personinfosetting_list));
        gexinghuaItem.setLeftValue(itemList.get(0));
        gexinghuaItem.setRightIvVisAndRightTvVis(View.VISIBLE, View.GONE);
        permissionItem.setLeftValue(itemList.get(1));
        permissionItem.setRightIvVisAndRightTvVis(View.VISIBLE, View.GONE);
    }

    public void onClick(View view) {
        // A second guard against repeat taps, on top of the debouncing listener that delivers the
        // click.
        if (DriverUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.item_gexinghua: {
                Bundle bundle = new Bundle();
                // Both rows start the same activity with request code 101; only the value under
                // "key" differs, 111 here and 110 below, so that value is what tells the two
                // launches apart.
                bundle.putInt("key", 111);
                readyGoForResult(LoginContainerActivity.class, 101, bundle);
            } break;
            case R.id.item_permission: {
                Bundle bundle = new Bundle();
                bundle.putInt("key", 110);
                readyGoForResult(LoginContainerActivity.class, 101, bundle);
            } break;
            // Only the two row ids are wired to this method, so any other id falls through and
            // does nothing.
            default:
                break;
        }
    }
}
