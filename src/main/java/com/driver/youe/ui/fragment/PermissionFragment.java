/*
 * Shows, for notifications and six groups of runtime permissions, whether each is on, and turns
 * every row into a shortcut to change it. initItemViews runs after views are set up, on each
 * onResume and after each permission result, so the labels follow changes made in system settings
 * or dialogs; each run also replaces the row click listeners. A row whose permissions are held
 * opens the settings page, otherwise it requests them, and the answer comes back through
 * onRequestPermissionsResult to refresh the list.
 */
package com.driver.youe.ui.fragment;

import android.Manifest;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.BaseFragment;
import com.driver.youe.R;
import com.driver.youe.utils.NotificationUtils;
import com.driver.youe.utils.PermissionPageManagement;
import com.github.cytetec.library.eventbus.EventCenter;

public class PermissionFragment extends BaseFragment {

    /**
     * Request code passed for every permission request here, not only location; the result handler
     * ignores the code and refreshes all rows anyway.
     */
    private static final int LOCATION = 999;

    LinearLayout llPermissionContent;

    LinearLayout llNotificationContent;
    LinearLayout llLocationContent;
    LinearLayout llRecordContent;
    LinearLayout llCameraContent;
    LinearLayout llAlbumContent;
    LinearLayout llPhoneContent;
    LinearLayout llContactContent;

    TextView tvNotificationContent;
    TextView tvLocationContent;
    TextView tvRecordContent;
    TextView tvCameraContent;
    TextView tvAlbumContent;
    TextView tvPhoneContent;
    TextView tvContactContent;

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected View getLoadingTargetView() {
        return llPermissionContent;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_permission;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle(true, true, false, false, false, R.drawable.return_white, getString(R.string.main_mine_permission), -1, "", "");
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

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Redraws every label whatever was granted or denied, since one result may cover several
        // permissions.
        initItemViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        initItemViews();
    }

    private void initItemViews() {
        // Notification state is read from NotificationUtils rather than a runtime permission
        // check, and its row always opens notification settings whether it is on or off.
        if (!NotificationUtils.isNotifyEnabled(getContext())) {
            tvNotificationContent.setText("未开启");
        } else {
            tvNotificationContent.setText("已开启");
        }
        llNotificationContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NotificationUtils.toNotificationSetting(getContext());
            }
        });

        setAndClick(llLocationContent, tvLocationContent, Manifest.permission.ACCESS_FINE_LOCATION);
        setAndClick(llRecordContent, tvRecordContent, Manifest.permission.RECORD_AUDIO);
        setAndClick(llCameraContent, tvCameraContent, Manifest.permission.CAMERA);
        // The album row passes both storage permissions together, so its label and click both
        // depend on hasPermission for the pair.
        setAndClick(llAlbumContent, tvAlbumContent, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        setAndClick(llPhoneContent, tvPhoneContent, Manifest.permission.CALL_PHONE);
        setAndClick(llContactContent, tvContactContent, Manifest.permission.READ_CONTACTS);

    }

    private void setAndClick(LinearLayout ll, TextView tv, String... permissions) {
        // The label is chosen once per refresh; the click handler checks again, so a permission
        // changed since the last refresh still sends the user the right way.
        if (hasPermission(permissions)) {
            tv.setText("已开启");
        } else {
            tv.setText("未开启");
        }
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasPermission(permissions)) {
                    PermissionPageManagement.goToSetting(getActivity());
                } else {
                    // Requests the whole group the row stands for, e.g. both storage permissions
                    // for the album row.
                    requestPermission(LOCATION, permissions);
                }
            }
        });
    }
}
