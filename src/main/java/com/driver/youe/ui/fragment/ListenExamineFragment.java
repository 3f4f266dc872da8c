/*
 * Runs a timed, one-step-at-a-time check of network, location, push alias registration and the
 * driver's listening state, showing a result icon for each step and then a summary with setting
 * shortcuts for each failed step. initViewsAndEvents resets the views and starts the chain. Each
 * step shows its in-progress label and posts a Runnable one second later; that Runnable records a
 * boolean result and starts the next step, and the last one calls finishView. network,
 * isCONNECTED, gps and listen are the state that finishView reads, and isFinish blocks the back
 * icon until the chain ends. Pending steps are removed in onDestroy, and also in onPause when the
 * activity is finishing.
 */
package com.driver.youe.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.baidu.android.pushservice.PushManager;
import com.base.BaseFragment;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.widgets.dialog.CustomerPhoneDialog;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.NetWorkUtil;
import com.github.cytetec.library.utils.Utils;
import com.mob.pushsdk.MobPush;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.ArrayList;
import java.util.List;

public class ListenExamineFragment extends BaseFragment {
    // Views are bound by ListenExamineFragment$$ViewBinder
    TextView txtExamineState;
    Button btnRefresh;
    TextView txtNetworkState;
    ImageView ivNetworkState;
    TextView txtGpsState;
    ImageView ivGpsState;
    TextView txtUserState;
    ImageView ivUserState;
    TextView txtListenState;
    ImageView ivListenState;
    LinearLayout llExamining;
    TextView txtNetworkFinish;
    Button btnNetworkSetting;
    TextView txtGpsFinish;
    Button btnGpsSetting;
    TextView txtListenFinish;
    Button btnListenSetting;
    LinearLayout llExamined;
    LinearLayout llNetworkFinish;
    LinearLayout llGpsFinish;
    LinearLayout llListenFinish;

    /**
     * Step results. Each run of the chain overwrites all four before finishView reads them, so a
     * refresh needs no separate reset.
     */
    boolean network = false;
    boolean isCONNECTED = false;
    boolean gps = false;
    boolean listen = false;

    /**
     * The Handler binds to the Looper of the thread that creates the fragment; every step Runnable
     * runs there and updates views directly.
     */
    Handler handler = new Handler();
    /**
     * Stays false from startExamine until finishView ends, and while false the back icon does
     * nothing.
     */
    private boolean isFinish = false;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_listen_examine;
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
    protected void onUserInvisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void initViewsAndEvents() {
        initTitle(true, true, false, false,
                true, R.drawable.return_white, "听单检测", -1, "", "联系客服");
        // init must come first so that every row shows its pending label before the first step
        // replaces it with the in-progress text.
        init();
        startExamine();
    }

    private void init() {
        txtExamineState.setText("检测中");
        llExamining.setVisibility(View.VISIBLE);
        llExamined.setVisibility(View.GONE);

        txtNetworkState.setVisibility(View.VISIBLE);
        txtNetworkState.setText("待检测");
        ivNetworkState.setVisibility(View.GONE);
        txtGpsState.setVisibility(View.VISIBLE);
        txtGpsState.setText("待检测");
        ivGpsState.setVisibility(View.GONE);
        txtUserState.setVisibility(View.VISIBLE);
        txtUserState.setText("待检测");
        ivUserState.setVisibility(View.GONE);
        txtListenState.setVisibility(View.VISIBLE);
        txtListenState.setText("待检测");
        ivListenState.setVisibility(View.GONE);

        // The refresh button stays hidden while the chain runs, so a second chain cannot be
        // started over the pending one.
        btnRefresh.setVisibility(View.GONE);
    }

    private void finishViewInit() {
        // Hides all three result rows and clears their text; finishView then shows again only the
        // rows whose checks failed.
        txtExamineState.setText("检测完成");
        llExamining.setVisibility(View.GONE);
        llExamined.setVisibility(View.VISIBLE);
        llNetworkFinish.setVisibility(View.GONE);
        llGpsFinish.setVisibility(View.GONE);
        llListenFinish.setVisibility(View.GONE);

        txtNetworkFinish.setText("");
        btnNetworkSetting.setVisibility(View.VISIBLE);
        txtGpsFinish.setText("");
        btnGpsSetting.setVisibility(View.VISIBLE);
        txtListenFinish.setText("");
        btnListenSetting.setVisibility(View.VISIBLE);
    }

    private void startExamine() {
        isFinish = false;
        networkExamine();
    }

    private void finishView() {
        // When all four flags are true this block is skipped, so the examining panel with its four
        // green icons stays on screen and only the refresh button and state text change.
        if (!(network && isCONNECTED && gps && listen)) {
            finishViewInit();
            // Two network cases: with no connection at all the row offers the settings button. If
            // network is true but isCONNECTED is false, the row advises moving to an open area and
            // hides the button, because the settings screen would not help.
            if (!network) {
                llNetworkFinish.setVisibility(View.VISIBLE);
                txtNetworkFinish.setText("您的网络连接异常，请点击设置，开启网络服务");
                btnNetworkSetting.setVisibility(View.VISIBLE);
            } else if (!isCONNECTED) {
                llNetworkFinish.setVisibility(View.VISIBLE);
                txtNetworkFinish.setText("当前网络不佳，可能影响接单，请移至开阔地带");
                btnNetworkSetting.setVisibility(View.GONE);
            }

            if (!gps) {
                llGpsFinish.setVisibility(View.VISIBLE);
                txtGpsFinish.setText("您的定位状态异常，请点击设置");
                btnGpsSetting.setVisibility(View.VISIBLE);
            }

            if (!listen) {
                llListenFinish.setVisibility(View.VISIBLE);
                txtListenFinish.setText("您已收车，请前往出车操作");
                btnListenSetting.setVisibility(View.VISIBLE);
            }
        }

        btnRefresh.setVisibility(View.VISIBLE);
        txtExamineState.setText("检测完成");
        isFinish = true;
    }

    private void networkExamine() {
        txtNetworkState.setText("检测中");
        // Every step waits 1000 ms before its check, so a full run takes about four seconds.
        handler.postDelayed(networkRun, 1000);
    }


    private Runnable networkRun = new Runnable() {
        @Override
        public void run() {
            // network comes from isNetWorkOK and isCONNECTED comes from isNetworkAvailable, which
            // is checked only in this branch. As a result, isCONNECTED can be true only when
            // network is also true.
            if (NetWorkUtil.isNetWorkOK(mContext)) {
                network = true;
                if (NetWorkUtil.isNetworkAvailable(mContext)) {
                    txtNetworkState.setVisibility(View.GONE);
                    ivNetworkState.setVisibility(View.VISIBLE);
                    ivNetworkState.setImageResource(R.mipmap.icon_true);
                    isCONNECTED = true;
                } else {
                    txtNetworkState.setVisibility(View.GONE);
                    ivNetworkState.setVisibility(View.VISIBLE);
                    ivNetworkState.setImageResource(R.mipmap.icon_false);
                    isCONNECTED = false;
                }
            } else {
                txtNetworkState.setVisibility(View.GONE);
                ivNetworkState.setVisibility(View.VISIBLE);
                ivNetworkState.setImageResource(R.mipmap.icon_false);
                network = false;
                isCONNECTED = false;
            }
            // The chain moves on whatever this step found, so a failed step never stops the later
            // checks.
            GPSExamine();
        }
    };


    private void GPSExamine() {
        txtGpsState.setText("检测中");
        handler.postDelayed(gpsRun, 1000);
    }

    private Runnable gpsRun = new Runnable() {
        @Override
        public void run() {
            if (Utils.isOpenGps(mContext)) {
                txtGpsState.setVisibility(View.GONE);
                ivGpsState.setVisibility(View.VISIBLE);
                ivGpsState.setImageResource(R.mipmap.icon_true);
                gps = true;
            } else {
                txtGpsState.setVisibility(View.GONE);
                ivGpsState.setVisibility(View.VISIBLE);
                ivGpsState.setImageResource(R.mipmap.icon_false);
                gps = false;
            }
            userExamine();
        }
    };

    private void userExamine() {
        txtUserState.setText("检测中");
        handler.postDelayed(userRun, 1000);
    }

    private Runnable userRun = new Runnable() {
        @Override
        public void run() {
            // Registers one identifier with four push services: as an alias for three of them and
            // as a tag for one. With tel "100" the string is "d100android". This step sets no flag
            // and always shows the success icon, so it never adds to the summary.
            JPushInterface.setAlias(mContext, 1, "d" + DriverApp.mCurrentDriver.tel + "android");
            MiPushClient.setAlias(mContext, "d" + DriverApp.mCurrentDriver.tel + "android", null);
            List<String> tags = new ArrayList<>();
            tags.add("d" + DriverApp.mCurrentDriver.tel + "android");
            PushManager.setTags(mContext, tags);
            MobPush.setAlias("d" + DriverApp.mCurrentDriver.tel + "android");

            txtUserState.setVisibility(View.GONE);
            ivUserState.setVisibility(View.VISIBLE);
            ivUserState.setImageResource(R.mipmap.icon_true);
            listenExamine();
        }
    };


    private void listenExamine() {
        txtListenState.setText("检测中");
        handler.postDelayed(listenRun, 1000);
    }

    private Runnable listenRun = new Runnable() {
        @Override
        public void run() {
            // Passes when offListen is 0 or hasSpecial is true. For example, offListen 1 with
            // hasSpecial false fails, and the summary row sends the driver to go out on duty.
            if (DriverApp.offListen == 0 || DriverApp.hasSpecial) {
                txtListenState.setVisibility(View.GONE);
                ivListenState.setVisibility(View.VISIBLE);
                ivListenState.setImageResource(R.mipmap.icon_true);
                listen = true;
            } else {
                txtListenState.setVisibility(View.GONE);
                ivListenState.setVisibility(View.VISIBLE);
                ivListenState.setImageResource(R.mipmap.icon_false);
                listen = false;
            }
            finishView();
        }
    };


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_iv:
                // While the chain is still running, the back icon is ignored.
                if (isFinish) {
                    getActivity().finish();
                }
                break;
            case R.id.right_tv:
                // The dialog is given the driverService value from the app's system info.
                CustomerPhoneDialog dialog = new CustomerPhoneDialog(getActivity(), R.style.CustomerPhoneDialog, DriverApp.systemInfoBean.driverService);
                dialog.show();
                break;
            case R.id.btn_refresh:
                // Resets the views and starts a new chain; the flags from the last run are
                // overwritten step by step before finishView reads them.
                init();
                startExamine();
                break;
            case R.id.btn_network_setting:
                startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                break;
            case R.id.btn_gps_setting:
                GoToSettingGps();
                break;
            case R.id.btn_listen_setting:
                // Returns RESULT_OK to whatever started the host activity and then closes it, so
                // the caller can react to the request to go out on duty.
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
                break;
        }
    }

    private void GoToSettingGps() {
        Intent setting = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(setting, 273);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Steps are removed only when the activity is finishing; if the activity is just paused,
        // the queued steps stay posted and still run.
        if (getActivity().isFinishing()) {
            handler.removeCallbacks(networkRun);
            handler.removeCallbacks(gpsRun);
            handler.removeCallbacks(userRun);
            handler.removeCallbacks(listenRun);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing all four Runnables makes sure no step fires after the fragment is destroyed,
        // whichever step was pending at that moment.
        handler.removeCallbacks(networkRun);
        handler.removeCallbacks(gpsRun);
        handler.removeCallbacks(userRun);
        handler.removeCallbacks(listenRun);
    }
}
