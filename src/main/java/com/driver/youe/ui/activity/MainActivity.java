/*
 * Runs the driver home screen. On start it restores the cached driver, sets the title and order
 * list for the driver's type, and asks MainBiz for system info, home info, messages, activities
 * and adverts. Every reply returns through onSuccess, onFail or onError, keyed by a numeric
 * request code. The home-info reply (code 6) stores the check status, track ids and listening
 * flag; these gate clicks through cheZhuStatus and decide whether the polling timers, the
 * GatherService upload and the didi status sync run. Listening is switched by
 * updataOnOffListeneSet with codes 21 and 8, and the order replies (888, 889, 113 or a direct
 * OkHttp call) set DriverApp.driverStatus and start or stop trip recording, voice upload and the
 * floating button service.
 */
package com.driver.youe.ui.activity;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.baidu.android.pushservice.PushManager;
import com.base.OnItemClickListeners;
import com.base.ViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.driver.youe.Constant;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.bean.ClassesQueueBean;
import com.driver.youe.bean.DriverBean;
import com.driver.youe.bean.DriverHomeInfoBean;
import com.driver.youe.bean.HomeAdverListBean;
import com.driver.youe.bean.IsOpenOrderDispatBean;
import com.driver.youe.bean.JoinConfBean;
import com.driver.youe.bean.JoinListBean;
import com.driver.youe.bean.ListenInfoBean;
import com.driver.youe.bean.MainActiveBean;
import com.driver.youe.bean.MainActiveListBean;
import com.driver.youe.bean.MessageBean;
import com.driver.youe.bean.MessageListBean;
import com.driver.youe.bean.PassengerBean;
import com.driver.youe.bean.ServerOrderBean;
import com.driver.youe.bean.ServerOrderBeanCallBack;
import com.driver.youe.bean.ServerOrderBeanNew;
import com.driver.youe.bean.SystemInfoBean;
import com.driver.youe.bean.driverCheckBean;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.download.AppDownloadManager;
import com.driver.youe.gaodemap.LocationTask;
import com.driver.youe.gaodemap.OnLocationGetListener;
import com.driver.youe.gaodemap.PositionEntity;
import com.driver.youe.receiver.DidiAlarmReceiver;
import com.driver.youe.receiver.SoundHelper;
import com.driver.youe.service.FloatingButtonService;
import com.driver.youe.service.GatherService;
import com.driver.youe.service.MediaRecorderService;
import com.driver.youe.service.UploadAddressDidiService;
import com.driver.youe.service.UploadAddressService1;
import com.driver.youe.service.UploadVoiceService;
import com.driver.youe.specialtrain.biz.SpecialTrainBiz;
import com.driver.youe.specialtrain.dialog.SpecialTrainPayDialog;
import com.driver.youe.specialtrain.entity.SpecialTrainPassengerEntity;
import com.driver.youe.specialtrain.entity.SpecialTrainPassengerEntityList;
import com.driver.youe.specialtrain.entity.SpecialTrainPayResult;
import com.driver.youe.ui.activity.travel.DriverWalletActivity;
import com.driver.youe.ui.adapter.GuideAdapter2;
import com.driver.youe.ui.adapter.MainSpellAdapter;
import com.driver.youe.ui.adapter.SpecialRecyclerViewAdapter;
import com.driver.youe.utils.DeleteVoiceClass;
import com.driver.youe.utils.DriverUtils;
import com.driver.youe.utils.JoinConfData;
import com.driver.youe.utils.TTSUtil;
import com.driver.youe.utils.TextToSpeechUtil;
import com.driver.youe.utils.ToastUtil;
import com.driver.youe.utils.UpdateVersion;
import com.driver.youe.widgets.DrawableCenterTextView;
import com.driver.youe.widgets.LoadDialog;
import com.driver.youe.widgets.ScalePageTransformer;
import com.driver.youe.widgets.dialog.AdverOperatePopup;
import com.driver.youe.widgets.dialog.CallPhoneDialog;
import com.driver.youe.widgets.dialog.OverLayRemindDialog;
import com.driver.youe.widgets.dialog.SupplyPopup;
import com.driver.youe.widgets.floatview.FloatingMagnetView;
import com.driver.youe.widgets.floatview.FloatingView;
import com.driver.youe.widgets.floatview.MagnetViewListener;
import com.github.cytetec.library.base.BaseMainAppCompatActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;
import com.github.cytetec.library.utils.ActivityUtils;
import com.github.cytetec.library.utils.ImageUtils;
import com.github.cytetec.library.utils.ShareProferenceUtil;
import com.github.cytetec.library.utils.TLog;
import com.github.cytetec.library.utils.ToastUtils;
import com.github.cytetec.library.utils.TokenUtil;
import com.github.cytetec.library.wheelview.DensityUtils;
import com.github.cytetec.library.widgets.dialog.CustomDialog;
import com.http_okhttp.ARequest;
import com.http_okhttp.ARequestCallback;
import com.http_okhttp.bean.BaseBean;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mob.pushsdk.MobPush;
import com.tencent.bugly.crashreport.CrashReport;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.Call;

import org.feezu.liuli.timeselector.Utils.DateUtil;

/**
 * Of the listener interfaces, only the location, list-item and activity-page callbacks contain
 * logic; both camera callbacks are empty.
 */
public class MainActivity extends BaseMainActivity implements OnLocationGetListener,
        AMap.OnCameraChangeListener, OnItemClickListeners, GuideAdapter2.MainActivePageClickListener {

    /**
     * Set in initViewsAndEvents and cleared first thing in MainDestroy. onSuccess, onFail and
     * onError return early while it is null, so replies that arrive after teardown do not touch
     * views.
     */
    public static MainActivity mInstance;
    /**
     * Request code for the location-only request in initPermission. PermissionGen routes its
     * result to doPermissionSuccess or doPermissionFail by matching this value.
     */
    private static final int REQUEST_CODE_ASK_PERMISSIONS = 111;
    /**
     * Request code for the location, audio and storage request started from the start button.
     * Success runs btnStart and then a single location fix.
     */
    private static final int REQUEST_LOCATION_AUDIO_ASK_PERMISSIONS = 112;
    public static final String TAG = "MainActivity";
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_start)
    TextView btn_start;
    @BindView(R.id.btn_stop)
    TextView btn_stop;
    @BindView(R.id.nav_view)
    LinearLayout nav_view;
    /**
     * Listen id from the start and stop replies (codes 21 and 8). It is also saved under
     * "listen_id" in prefs and sent back as the listenId when listening stops. updateOffListenView
     * reloads it from prefs while it is still 0.
     */
    public int id;
    /**
     * Check status from the home-info reply, where values -1 to 5 are handled. Only 2 lets gated
     * actions through cheZhuStatus. Until home info arrives it stays 0, so a gated click first
     * leads into the join flow.
     */
    public int status4Driver;
    @BindView(R.id.txt_msg_title)
    TextView txtMsgTitle;
    @BindView(R.id.txt_msg_content)
    TextView txtMsgContent;
    @BindView(R.id.ll_tag_msg)
    LinearLayout llTagMsg;
    @BindView(R.id.imgHeader)
    ImageView imgHeader;
    @BindView(R.id.mTvName)
    TextView mTvName;
    @BindView(R.id.mTvPlateNum)
    TextView mTvPlateNum;
    @BindView(R.id.txtMainTest)
    TextView txtMainTest;
    @BindView(R.id.img_transfer_pool)
    DrawableCenterTextView imgTransferPool;
    @BindView(R.id.img_award)
    DrawableCenterTextView imgAward;
    @BindView(R.id.mDrawerLayout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.mainActivePager)
    ViewPager mainActivePager;
    @BindView(R.id.mainPagerPoint)
    LinearLayout mainPagerPoint;
    @BindView(R.id.notingOrder)
    TextView notingOrder;
    @BindView(R.id.mRecycler)
    XRecyclerView mRecycler;
    @BindView(R.id.spellRecycler)
    XRecyclerView spellRecycler;
    @BindView(R.id.llTagAward)
    LinearLayout llTagAward;
    @BindView(R.id.tvShouRu)
    TextView tvShouRu;
    @BindView(R.id.tvJieDan)
    TextView tvJieDan;
    @BindView(R.id.tvZaiXian)
    TextView tvZaiXian;
    @BindView(R.id.chezhujiameng)
    Button btn_chezhujiameng;
    @BindView(R.id.hasOrder)
    AutoRelativeLayout hasOrder;
    @BindView(R.id.chezhu)
    AutoRelativeLayout chezhu;
    @BindView(R.id.llCreateOrderView)
    AutoLinearLayout llCreateOrderView;
    @BindView(R.id.btn_classes)
    TextView btnClasses;
    @BindView(R.id.rl_listener)
    RelativeLayout rlListener;
    @BindView(R.id.btn_start_listening)
    ImageView btn_start_listening;
    @BindView(R.id.main_bottom)
    AutoRelativeLayout mainBottom;
    @BindView(R.id.dispatView)
    LinearLayout dispatView;
    /**
     * Becomes true once updateDriverStatus has run and false in stopDidiService. While it is true,
     * updateDriverStatus does not start UploadAddressDidiService again, and the 888 reply calls
     * updateDriverStatus directly instead of going through syncDriverStatus().
     */
    public static boolean syncDriverStatus = false;//是否开始上报滴滴的位置
    @BindView(R.id.unReadTxtNum)
    TextView unReadTxtNum;
    /**
     * Shows the number of the first queue entry from the code 25 reply; it is blanked when
     * listening starts and before the queue arrives.
     */
    @BindView(R.id.tv_queue_num)
    TextView mTxtClassesNum;
    TextView tv_queue_num;
    TextView txtTransferType;
    @BindView(R.id.btn_listen_model)
    TextView btnModel;
    @BindView(R.id.queue_view)
    RelativeLayout queueView;
    @BindView(R.id.classes_queue_view)
    LinearLayout classesQueueView;
    /**
     * Shows the queue label followed by the time of the first queue entry.
     */
    @BindView(R.id.tv_right)
    TextView mTxtClassesTime;
    /**
     * Set by cancel and reassign events. When a later 888 request errors, it makes onError empty
     * the special order list rather than keep stale entries.
     */
    private boolean isCancle = false;
    /**
     * Null whenever the transfer poll is not scheduled; startTransfer5sTimer checks for null so
     * the task is not scheduled twice.
     */
    private TimerTask transferTimerTask;
    /**
     * Null whenever the special poll is not scheduled; the null check in startSpecial5sTimer
     * prevents a second schedule on the shared timer.
     */
    private TimerTask timerTask;
    /**
     * True while waiting for the first location fix. onLocationGet handles only that fix, then
     * stops locating and clears the flag.
     */
    private boolean isFirstGetCode = false;
    private CustomDialog gpsDialog;
    /**
     * Today, tomorrow and later queue entries merged from the code 25 reply, in that order. The
     * list is reused and cleared on each reply, and passed to the queue screen as a Serializable.
     */
    private List<ClassesQueueBean.ClassesBean> classesBeans;

    @Override
    protected void initViewsAndEvents() {
        // Status bar colour and light mode are set before any views are filled.
        setStatusBarColor(this, android.R.color.black);
        StatusBarLightMode(this);
        // The cached driver must load before initTitle and initRecycler, which read driverType. It
        // can be null when nothing was cached; those two methods return or fall to their default
        // branch in that case.
        DriverApp.mCurrentDriver = ShareProferenceUtil.getObject("DRIVER_INFO", DriverBean.class);
        // The crash report is tagged with the driver's mobile, or with an empty string when the
        // driver or number is missing.
        CrashReport.putUserData(mContext, "user", DriverApp.mCurrentDriver!=null&&!TextUtils.isEmpty(DriverApp.mCurrentDriver.mobile) ? DriverApp.mCurrentDriver.mobile: "");
        // TTS is initialised here, before any event or reply can call speech().
        TTSUtil.getInstance().init(getApplicationContext());
        initTitle();
        mInstance = this;
        // initMap only starts a fix when no city code is known and fine location is already
        // granted; otherwise the city code comes later from a permission-success callback.
        initMap();
        initNavigationView();
        initRecycler();

        getSystemInfo();
        // The screen stays on while this window is shown, so a driver waiting for orders does not
        // see it lock.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initOperatePopup();
        // The test label is shown only when ARequest.ISDUBUG is set.
        txtMainTest.setVisibility(ARequest.ISDUBUG ? View.VISIBLE : View.GONE);
        //检测悬浮窗口权限
        initOverlayPermission();
        mAppDownloadManager = AppDownloadManager.getInstance();
        // The download manager checks the appVersion endpoint with appId 3 and platform 1.
        // onResume resumes it and onDestroy cancels it.
        mAppDownloadManager.checkUpdate(this, ARequest.getUrl("applet/dict/appVersion?appId=3&platform=1"));
    }

    /**
     * Chooses the title and four controls from driverType. Type 1 shows the create-order row and
     * the queue button; type 2 shows the award and model buttons; type 5 shows only the model
     * button; no driver or any other type shows the app name and hides all four. onResume and the
     * home-info reply call it again because the type can change.
     */
    private void initTitle() {
        if (DriverApp.mCurrentDriver != null
                && DriverApp.mCurrentDriver.driverType == 1
                ) {
            txtTitle.setText("城际司机");
            llCreateOrderView.setVisibility(View.VISIBLE);
            imgAward.setVisibility(View.GONE);
            btnClasses.setVisibility(View.VISIBLE);
            btnModel.setVisibility(View.GONE);
        } else if (DriverApp.mCurrentDriver != null
                && DriverApp.mCurrentDriver.driverType == 2
                ) {
            txtTitle.setText("市内司机");
            llCreateOrderView.setVisibility(View.GONE);
            imgAward.setVisibility(View.VISIBLE);
            btnClasses.setVisibility(View.GONE);
            btnModel.setVisibility(View.VISIBLE);
        } else if (DriverApp.mCurrentDriver != null
                && DriverApp.mCurrentDriver.driverType == 5
                ) {
            txtTitle.setText("接送机司机");
            llCreateOrderView.setVisibility(View.GONE);
            imgAward.setVisibility(View.GONE);
            btnClasses.setVisibility(View.GONE);
            btnModel.setVisibility(View.VISIBLE);
        } else {
            txtTitle.setText(getString(R.string.app_about_name));
            llCreateOrderView.setVisibility(View.GONE);
            imgAward.setVisibility(View.GONE);
            btnClasses.setVisibility(View.GONE);
            btnModel.setVisibility(View.GONE);
        }
    }

    /**
     * First unread message from the code 115 reply. The close icon and the banner read it, and the
     * banner is visible only after a non-empty reply has set it.
     */
    private MessageBean messageBean;
    /**
     * Unread count from code 115. It is decremented by each mark-read reply (code 116) and drives
     * the badge and the banner click.
     */
    private int msgUnreadSize;

    @OnClick({R.id.head_view, R.id.ll_tag_msg, R.id.iv_msg_close, R.id.nav_qianbao, R.id.nav_kefu, R.id.nav_examine,
            R.id.nav_xincheng, R.id.nav_qr_code, R.id.nav_car, R.id.nav_setting, R.id.right_iv, R.id.img_transfer_pool,
            R.id.img_award, R.id.nav_yaoqing, R.id.left_iv, R.id.return_drawer_close, R.id.chezhujiameng,
            R.id.txt_create_order, R.id.txt_payment_other, R.id.classes_queue_view, R.id.btn_listen_model,
            R.id.btn_listen_set, R.id.btn_start, R.id.btn_stop})
    public void onClick(View v) {
        if (DriverUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.right_iv:
                if (cheZhuStatus()) {
                    toMessagePager();
                }
                break;
            case R.id.nav_kefu:
                if (cheZhuStatus()) {
                    toMineServicePager();
                }
                break;
            case R.id.nav_yaoqing:
                if (cheZhuStatus()) {
                    toYaoQingPager("");
                }
                break;
            case R.id.nav_qianbao:
                if (cheZhuStatus()) {
                    readyGo(DriverWalletActivity.class);
                }
                break;
            case R.id.nav_car:
                if (cheZhuStatus()) {
                    toMineCarPager();
                }
                break;
            case R.id.nav_qr_code:
                readyGo(QCodeViewActivity.class);
                break;
            case R.id.nav_examine:
                if (cheZhuStatus()) {
                    toExamine();
                }
                break;
            case R.id.nav_setting:
                toSettingPager();
                break;
            case R.id.nav_xincheng:
                if (cheZhuStatus()) {
                    toMineAllTripPager();
                }
                break;
            case R.id.txt_create_order:
                if (cheZhuStatus()) {
                    gotoMakeOrder();
                }
                break;
            case R.id.txt_payment_other:
                if (cheZhuStatus()) {
                    gotoPaymentOther();
                }
                break;
            case R.id.left_iv:
                mDrawerLayout.openDrawer(GravityCompat.START);
                break;
            case R.id.return_drawer_close:
                mDrawerLayout.closeDrawer(GravityCompat.START);
                break;
            case R.id.chezhujiameng:
                // The gate is called only for its side effect. Any status other than 2 shows the
                // dialog or join screen; at status 2 nothing more happens.
                if (cheZhuStatus()) return;
                break;
            case R.id.img_award:
                if (cheZhuStatus()) {
                    gotoActivePage();
                }
                break;
            case R.id.head_view:
                if (cheZhuStatus()) {
                    toMinePersonalCenterPager();
                }
                // The drawer closes whether or not the gate passed; the personal-center screen
                // itself opens 300 ms later.
                mDrawerLayout.closeDrawer(GravityCompat.START);
                break;
            case R.id.img_transfer_pool:
                if (cheZhuStatus()) {
                    toTransferPool();
                }
                break;
            case R.id.iv_msg_close:
                llTagMsg.setVisibility(View.GONE);
                // Marking read sends code 116, whose reply lowers the unread badge.
                msgRead(messageBean.id);
                break;
            case R.id.ll_tag_msg:
                // With exactly one unread message, the banner opens that message after marking it
                // read; with more than one, it opens the message list.
                if (msgUnreadSize == 1) {
                    llTagMsg.setVisibility(View.GONE);
                    msgRead(messageBean.id);
                    toMsgInfoPager(messageBean);
                } else {
                    toMessagePager();
                }
                break;
            case R.id.btn_start:
                // Starting goes permissions first. The success callback runs btnStart, which then
                // checks the gate, the notification setting and the city config before asking the
                // server to start.
                locationAndAudioPermission();
                break;
            case R.id.classes_queue_view:
                if (cheZhuStatus()) {
                    gotoClassesQueue();
                }
                break;
            case R.id.btn_listen_model:
                if (cheZhuStatus()) {
                    clickMode();
                }
                break;
            case R.id.btn_listen_set:
                if (cheZhuStatus()) {
                    LoadDialog.show(this);
                    getListenInfo();
                }
                break;
            case R.id.btn_stop:
                if (cheZhuStatus()) {
                    // Type 1 drivers confirm in a dialog before stopping. Other types stop at once
                    // with code 8. isClickStop marks a user-initiated stop, which the code 8 reply
                    // acts on only for type 1.
                    if (DriverApp.mCurrentDriver.driverType == 1) {
                        showStopListenDialog();
                    } else {
                        isClickStop = true;
                        updataOnOffListeneSet("1", id + "", 8);
                    }
                }
                break;
        }
    }

    /**
     * Type 2 opens the screen with key 84; any other type opens key 95. The button is visible only
     * for types 2 and 5.
     */
    private void clickMode() {
        if (DriverApp.mCurrentDriver.driverType == 2) {
            gotoSpecialModelSetting();
        } else {
            gotoTransferModelSetting();
        }
    }

    private void gotoSpecialModelSetting() {
        Bundle bundle = new Bundle();
        bundle.putInt("key", 84);
        readyGo(LoginContainerActivity.class, bundle);
    }

    private void gotoTransferModelSetting() {
        Bundle bundle = new Bundle();
        bundle.putInt("key", 95);
        readyGo(LoginContainerActivity.class, bundle);
    }

    /**
     * classesBeans is still null if no queue reply has arrived; the cast then stores null in the
     * bundle.
     */
    private void gotoClassesQueue() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("classesQueueBean", (Serializable) classesBeans);
        bundle.putInt("key", 82);
        readyGo(LoginContainerActivity.class, bundle);
    }

    private void gotoListenSetting(ListenInfoBean b) {
        Bundle bundle = new Bundle();
        bundle.putInt("key", 80);
        bundle.putSerializable("ListenInfoBean", b);
        readyGo(LoginContainerActivity.class, bundle);
    }

    /**
     * Returns true only for status 2, which also shows the order area. Every other case shows the
     * join button and returns false. For -1 and 0 it opens the join screen or loads the join
     * config (code 119); for 1, 4 and 5 it shows a contact dialog; for 3 it shows a dialog or
     * loads the config. An unlisted status returns false without changing any view.
     */
    private boolean cheZhuStatus() {
        switch (status4Driver) {
            case -1:
            case 0:
                hasOrder.setVisibility(View.GONE);
                btn_chezhujiameng.setVisibility(View.VISIBLE);
                // A null joinState means the home reply carried none, so the driver starts the
                // join form from the beginning.
                if (joinState == null) {
                    readyGo(OwnerJoinActivity.class);
                } else {
                    getJoinConfig();
                }
                return false;
            case 1:
                btn_chezhujiameng.setVisibility(View.VISIBLE);
                hasOrder.setVisibility(View.GONE);
                showCheZhuJiaMeng("您的账号处于待审核，是否\n需要联系客服加快审核？");
                return false;
            case 2:
                btn_chezhujiameng.setVisibility(View.GONE);
                hasOrder.setVisibility(View.VISIBLE);
                return true;
            case 3:
                btn_chezhujiameng.setVisibility(View.VISIBLE);
                hasOrder.setVisibility(View.GONE);
                // Without any join entry there is no step to resume, so only the contact dialog is
                // shown; otherwise the config reply reopens the step recorded in the first entry.
                if (joinListBean == null || joinListBean.joinList == null || joinListBean.joinList.size() <= 0
                        || joinListBean.joinList.get(0) == null) {
                    showCheZhuJiaMeng("您的账号审核未通过，请联系\n客服了解原因！");
                } else {
                    getJoinConfig();
                }
                return false;
            case 4:
                btn_chezhujiameng.setVisibility(View.VISIBLE);
                hasOrder.setVisibility(View.GONE);
                showCheZhuJiaMeng("您的账号已停用，请联\n系客服调整！");
                return false;
            case 5:
                btn_chezhujiameng.setVisibility(View.VISIBLE);
                hasOrder.setVisibility(View.GONE);
                showCheZhuJiaMeng("您的账号已冻结，请联\n系客服调整！");
                return false;
            default:
                break;
        }
        return false;
    }

    /**
     * Uses the same status mapping as cheZhuStatus but only labels the button and shows no
     * dialogs. It runs on every home-info reply. For status 2 it also starts UploadAddressService1
     * and reloads the current orders.
     */
    private void initJoinState() {
        switch (status4Driver) {
            case -1:
            case 0:
                btn_chezhujiameng.setVisibility(View.VISIBLE);
                hasOrder.setVisibility(View.GONE);
                btn_chezhujiameng.setText("车主加盟");
                break;
            case 1:
                btn_chezhujiameng.setVisibility(View.VISIBLE);
                hasOrder.setVisibility(View.GONE);
                btn_chezhujiameng.setText("账号待审核");
                break;
            case 2:
                btn_chezhujiameng.setVisibility(View.GONE);
                hasOrder.setVisibility(View.VISIBLE);
                TLog.d("main", "status4Driver = " + status4Driver);
                startService(new Intent(this, UploadAddressService1.class));
                getOrderIngInfo();
                break;
            case 3:
                btn_chezhujiameng.setVisibility(View.VISIBLE);
                hasOrder.setVisibility(View.GONE);
                btn_chezhujiameng.setText("审核未通过");
                break;
            case 4:
                btn_chezhujiameng.setVisibility(View.VISIBLE);
                hasOrder.setVisibility(View.GONE);
                btn_chezhujiameng.setText("账号已停用");
                break;
            case 5:
                btn_chezhujiameng.setVisibility(View.VISIBLE);
                hasOrder.setVisibility(View.GONE);
                btn_chezhujiameng.setText("账号已冻结");
                break;
            default:
                break;
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }

    private void queryCityConfig() {
        MainBiz.queryCityConfig(new ARequestCallback() {
            @Override
            public void onSuccess(int requestCode, Object response) {
                // Boolean.parseBoolean returns true only for "true" in any case, so null or any
                // other text goes straight to starting listening.
                String data = (String) response;
                boolean b = Boolean.parseBoolean(data);
                if (b) {
                    // When the city config reply is true, the face and vehicle check log must pass
                    // before listening can start.
                    queryDriverCheckLog();
                } else {
                    updataOnOffListeneSet("0", null, 21);
                }
            }

            @Override
            public void onFail(int requestCode, String errorMsg) {
                // Failures are only logged, so listening is not started and the driver gets no
                // prompt.
                Log.e(TAG, "onFail" + errorMsg);
            }

            @Override
            public void onError(int requestCode, String errorMsg) {
                Log.e(TAG, "onError" + errorMsg);
            }
        }, String.class, 199, joinCityCode);
    }

    private void queryDriverCheckLog() {
        MainBiz.queryDriverCheckLog(new ARequestCallback() {
            @Override
            public void onSuccess(int requestCode, Object response) {
                Log.e(TAG, "" + response);
                driverCheckBean bean = (driverCheckBean) response;
                // With both checks passed, listening starts at once with code 21. Otherwise
                // FaceDetectionActivity opens for result 10086, and result code 10089 in
                // onActivityResult starts listening.
                if (bean.isCarCheck() && bean.isFaceCheck()) {
                    updataOnOffListeneSet("0", null, 21);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", bean);
                    readyGoForResult(FaceDetectionActivity.class, 10086, bundle);
                }

            }

            @Override
            public void onFail(int requestCode, String errorMsg) {
                Log.e(TAG, "onFail" + errorMsg);
            }

            @Override
            public void onError(int requestCode, String errorMsg) {
                Log.e(TAG, "onError" + errorMsg);
            }
        }, driverCheckBean.class, 199);
    }

    private void initNavigationView() {
        // The drawer panel is stretched to the full screen width in pixels.
        ViewGroup.LayoutParams params = nav_view.getLayoutParams();
        int width = getResources().getDisplayMetrics().widthPixels;
        params.width = width;
        nav_view.setLayoutParams(params);
    }

    private void initMap() {
        if (TextUtils.isEmpty(DriverApp.mCurrentCityCode)
                && checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // A single fix is requested; onLocationGet stores the region code and then stops the
            // task.
            mLocationTask = LocationTask.getInstance(getApplicationContext());
            mLocationTask.setOnLocationGetListener(this);
            isFirstGetCode = true;
            mLocationTask.startSingleLocate();
        }
    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {
        // The UpdateVersion instance is not kept after construction.
        UpdateVersion updateVersion = new UpdateVersion(mContext);
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {
        // Most events reload the current orders or the home info; a home-info reply at status 2 in
        // turn reloads the orders through initJoinState. Several events also speak a prompt.
        switch (eventCenter.getEventCode()) {
            case 1033:
                getOrderIngInfo();
                chezhu.setVisibility(View.VISIBLE);
                notingOrder.setVisibility(View.GONE);
                break;

            case 1022:
                getOrderIngInfo();
                // isCancle makes a later failed 888 request clear the special list.
                isCancle = true;
                break;
            case 1023:
            case 1053:
                getOrderIngInfo();
                break;
            case 1043:
                TTSUtil.getInstance().speech("订单发生变化，请查看");
                getOrderIngInfo();
                break;
            case 1013:
                getDriverInfo();
                TTSUtil.getInstance().speech("乘客取消订单");
                break;
            case 1042:
                getDriverInfo();
                // Only type 2 drivers mark the cancellation for the special list; the prompt is
                // spoken for every type.
                if (DriverApp.mCurrentDriver.driverType == 2) {
                    isCancle = true;
                }
                TTSUtil.getInstance().speech("乘客取消订单");
                break;

            case 1049:
            case 1050:
                getDriverInfo();
                if (DriverApp.mCurrentDriver.driverType == 2) {
                    isCancle = true;
                }
                TTSUtil.getInstance().speech("平台取消订单");
                break;

            case 1044:
            case 1045:
                TTSUtil.getInstance().speech("您的订单已被平台改为已支付");
                getOrderIngInfo();
                break;
            case 1036:
                if (DriverApp.mCurrentDriver != null) {
                    if (DriverApp.mCurrentDriver.driverType == 2) {
                        TTSUtil.getInstance().speech("前往目的地，行车注意安全！");
                        // The type 2 adapter is redrawn before the reload so the list reflects the
                        // trip state at once.
                        recyclerViewAdapter.notifyDataSetChanged();
                    } else if (DriverApp.mCurrentDriver.driverType == 1) {
                        TTSUtil.getInstance().speech("您已满足发车条件，请发车，谢谢！");
                    }
                }
                getOrderIngInfo();
                break;
            case 1055:
                getDriverInfo();
                break;
            case 1014:
                SpecialTrainPayResult data = (SpecialTrainPayResult) eventCenter.getData();
                TTSUtil.getInstance().speech("乘客付款成功");
                final SpecialTrainPayDialog dialog = new SpecialTrainPayDialog(this, data);
                // The order list is reloaded once the payment dialog is closed, not when it opens.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        getOrderIngInfo();
                    }
                });
                dialog.show();
                break;
            case 1020:
            case 1041:
                // Events 1020 and 1041 are handled 800 ms later by the handler's case 1, which
                // speaks, sets isCancle and reloads the orders.
                Message msg = new Message();
                msg.what = 1;
                handler.sendMessageDelayed(msg, 800);
                break;
            case 1052:
                stopService(new Intent(this, UploadVoiceService.class));
                TLog.d("qiniu", "stopService");
                break;
            case 1026:
                HashMap<String, String> hashMap = (HashMap<String, String>) eventCenter.getData();
                String other_tel = hashMap.get("other_tel");
                String ck_tel = hashMap.get("ck_tel");
                showPassengerDialog(other_tel, ck_tel);
                break;
            case 1027: {
                // Clearing the adapter lets initRecycler, run by the next home-info reply, build a
                // fresh type 2 adapter, since it builds one only when the field is null.
                stopDidiService();
                recyclerViewAdapter = null;
                getDriverInfo();
            }
            break;
            case 1048:
                // offListen 0 means listening, so the queue is only fetched while the driver is
                // listening.
                if (DriverApp.offListen == 0) {
                    getIntercityQueue();
                }
                break;
            case 1051:
                // Event 1051 starts listening with no listen id (code 21).
                updataOnOffListeneSet("0", null, 21);
                break;
            case 1012:
                TLog.d("main", "事件--改派订单");
                String phone = (String) eventCenter.getData();
                TLog.d("main", "事件--改派订单tel = " + phone);
                showGaiPaiDialog(phone);
                break;
        }
    }

    private void showGaiPaiDialog(String phone) {
        // The confirm button dials the service number from the system-info reply (code 100) and
        // cannot work before that reply has arrived.
        gaiPai = new CustomDialog(this, "改派订单需致电人工客服\n400-000-0000 ", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gaiPai.dismiss();
                ActivityUtils.callPhone(MainActivity.this, DriverApp.systemInfoBean.driverService);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gaiPai.dismiss();
            }
        });
        gaiPai.show();
    }

    private CustomDialog gaiPai;

    private void showPassengerDialog(String other_tel, String ck_tel) {
        CallPhoneDialog passengerDialog = new CallPhoneDialog(this, R.style.CustomerPhoneDialog);
        passengerDialog.setHeadImage(R.drawable.safety);
        // The other rider's number is dialled when present; otherwise it falls back to the
        // booker's number, and the switch option is hidden.
        passengerDialog.setDailogCallNumber(TextUtils.isEmpty(other_tel) ? ck_tel : other_tel);
        if (TextUtils.isEmpty(other_tel)) {
            passengerDialog.setTvChangeGone();
        }
        passengerDialog.setPassengerPhone(ck_tel);
        passengerDialog.setTvDescription("呼叫乘车人");
        passengerDialog.show();
    }

    @Override
    public void onSuccess(int requestCode, Object response) {
        // The base handler runs first. Then the mInstance check drops replies that reach an
        // activity already torn down.
        super.onSuccess(requestCode, response);
        if (mInstance == null) return;
        switch (requestCode) {
            case 23:
                LoadDialog.dismiss(MainActivity.this);
                // Code 23 is the listen-settings reply; it closes the loading dialog and opens the
                // settings screen with the bean.
                ListenInfoBean b = (ListenInfoBean) response;
                TLog.d("main", b.toString());
                gotoListenSetting(b);
                break;
            case 21:
                DriverBean bean = (DriverBean) response;
                if (bean == null) return;
                // A non-empty supplyInfo means the server wants more documents. The popup is shown
                // and the method returns, so none of the listening state below changes.
                if (!TextUtils.isEmpty(bean.supplyInfo)) {
                    showSupplyDialog(bean.supplyInfo);
                    return;
                }
                id = bean.id;
                // The listen id is saved so that updateOffListenView can send it after a restart.
                ShareProferenceUtil.saveData(MainActivity.this, "config", "listen_id", id);

                // Type 2 polls special orders every 5 s and type 5 polls transfer orders. Type 1
                // gets neither timer, but it does get the shift queue below.
                if (bean.driverType == 2) {
                    startSpecial5sTimer();
                } else if (bean.driverType == 5) {
                    startTransfer5sTimer();
                }

                if (bean.driverType == 1) {//城际班车
                    classesQueueView.setVisibility(View.VISIBLE);
                    mTxtClassesTime.setText("排班序号：");
                    mTxtClassesNum.setText("");
                    getIntercityQueue();
                } else {
                    classesQueueView.setVisibility(View.GONE);
                }

                // btn_start is visible only while not yet listening, so a repeated start reply
                // does not restart the alarm or the gather service.
                if (btn_start != null && btn_start.getVisibility() == View.VISIBLE) {
                    DriverApp.offListen = 0;
                    TTSUtil.getInstance().speech("开始听单");
                    startListening();
                    startListenReport();
                    btn_stop.setVisibility(View.VISIBLE);
                    TLog.e("FLAG_LISTEN_ON_OFF", "tid = " + bean.tid + "\ntrid = " + bean.trid);

                    DriverApp.tid = tid = bean.tid;
                    DriverApp.trid = trid = bean.trid;
                    // bean.sid must hold a decimal number; Long.parseLong throws on null or other
                    // text.
                    DriverApp.sid = sid = Long.parseLong(bean.sid);

                    // Only types 1 and 2 start gathering here; type 5 starts it from the home-info
                    // path.
                    if (bean.driverType == 2) {
                        startSpecialGather();
                    } else if (bean.driverType == 1) {
                        startSpecialGather();
                    }

                    // driverStatus becomes 2 while an order is in progress and 1 when listening
                    // with none; the floating button service receives the new value.
                    DriverApp.driverStatus = isOrderMaking ? 2 : 1;//更新本地接口状态
                    updateFloatingButtonService();
                }
                break;
            case 8:
                // Code 8 is the stop-listening reply. The timer for the driver's type is
                // cancelled, or for type 1 the queue row is hidden.
                DriverBean driverBean = (DriverBean) response;
                id = driverBean.id;

                if (driverBean.driverType == 5) {
                    cancelTransfer5sTimer();
                } else if (driverBean.driverType == 2) {
                    cancelSpecial5sTimer();
                } else if (driverBean.driverType == 1) {
                    classesQueueView.setVisibility(View.GONE);
                }
                // The listening UI is torn down only when the stop button's text is the literal it
                // is compared with; the home info is then reloaded.
                if (btn_start != null && btn_stop.getText().toString().equals("收车")) {
                    DriverApp.offListen = 1;
                    TTSUtil.getInstance().speech("结束听单");
                    un_startListening();
                    stopListenReport();
                    btn_stop.setVisibility(View.GONE);
                    getDriverInfo();

                    TLog.e("FLAG_LISTEN_ON", "tid = " + driverBean.tid + "\ntrid = " + driverBean.trid + ",SID = " + driverBean.sid);

                    if (DriverApp.mCurrentDriver.driverType == 1) {
                        // For type 1, gathering and the address service stop only when the driver
                        // pressed stop and no order was found; isClickStop is cleared so later
                        // automatic stops do not repeat this.
                        if (isClickStop && !haveAOrder) {
                            isClickStop = false;
                            stopGather(sid, tid, 0);
                            stopService(new Intent(MainActivity.this, UploadAddressService1.class));
                        }
                    }
                    // After stopping, driverStatus is 2 if an order is still in progress,
                    // otherwise 0.
                    DriverApp.driverStatus = isOrderMaking ? 2 : 0;
                    updateFloatingButtonService();
                }
                break;

            case 115:
                // Code 115 lists the unread messages. A null reply hides the banner but leaves the
                // badge as it was.
                MessageListBean msgListBean = (MessageListBean) response;
                if (msgListBean == null) {
                    llTagMsg.setVisibility(View.GONE);
                    return;
                }
                List<MessageBean> datas = msgListBean.res;
                if (datas != null && datas.size() > 0) {
                    messageBean = datas.get(0);
                    msgUnreadSize = datas.size();
                    unReadTxtNum.setVisibility(View.VISIBLE);
                    unReadTxtNum.setText(msgUnreadSize + "");
                    llTagMsg.setVisibility(View.VISIBLE);
                    txtMsgTitle.setText(datas.get(0).title);
                    txtMsgContent.setText(datas.get(0).content);
                    // The contents of every message flagged isPlay == 1 are joined into one spoken
                    // string. For example, messages A (isPlay 1), B (isPlay 0) and C (isPlay 1)
                    // speak "AC", and with none flagged an empty string is passed to speech().
                    StringBuilder content = new StringBuilder();
                    for (MessageBean msg : datas) {
                        if (msg.isPlay == 1) {
                            content.append(msg.content);
                        }
                    }
                    TTSUtil.getInstance().speech(content.toString());
                } else {
                    llTagMsg.setVisibility(View.GONE);
                    unReadTxtNum.setVisibility(View.GONE);
                }
                break;

            case 116:
                // Code 116 confirms one read. The badge drops by one and hides at zero; the banner
                // is not updated here.
                if (msgUnreadSize > 1) {
                    msgUnreadSize--;
                    unReadTxtNum.setText(String.valueOf(msgUnreadSize));
                } else {
                    msgUnreadSize = 0;
                    unReadTxtNum.setVisibility(View.GONE);
                }
                break;

            case 6:
                DriverHomeInfoBean dh = (DriverHomeInfoBean) response;
                // The home info is copied into the cached driver and the DriverApp statics before
                // any of the UI below reads driverType.
                saveDriverApp(dh);
                // The transfer pool button appears only for type 5 drivers whose robot value is 0.
                imgTransferPool.setVisibility(DriverApp.mCurrentDriver.driverType == 5 && dh.robot == 0 ? View.VISIBLE : View.GONE);
                // Header, name and plate are only replaced by non-empty values, so earlier values
                // stay when a field is blank.
                if (dh.head != null && !dh.head.equals("")) {
                    ImageUtils.displayByRadius(imgHeader, dh.head, false);
                }
                if (!TextUtils.isEmpty(dh.name)) {
                    mTvName.setText(dh.name);
                }
                if (!TextUtils.isEmpty(dh.plateNum)) {
                    mTvPlateNum.setText(dh.plateNum);
                }
                this.joinState = dh.joinState;
                this.joinCityCode = dh.cityCode;
                this.joinServiceType = "" + dh.driverType;
                this.driverGrage = dh.driverGrage;
                this.mRobot = dh.robot;
                this.status4Driver = dh.checkStatus4Driver;
                // A join list is kept only when the reply has at least one entry; otherwise
                // joinListBean is null, which cheZhuStatus and the join screens check.
                joinListBean = (dh.joinList != null && dh.joinList.size() > 0) ? new JoinListBean(dh.joinList) : null;
                // Title, recycler and status views are rebuilt because driverType and the check
                // status may have changed in this reply.
                initTitle();
                initRecycler();
                initJoinState();
                tvShouRu.setText(String.valueOf(dh.haveIncome));
                tvJieDan.setText(String.valueOf(dh.haveOrder));
                tvZaiXian.setText(String.valueOf(dh.onlineHour));
                // Listening views and timers are synced to the server's onOffListen, and gathering
                // is started if the track ids are present.
                updateOffListenView();
                TLog.d("main", "获取driverHomeInfo里的tid = " + dh.tid);
                startMainGather(dh);
                break;

            case 119:
                // Code 119 is the join config reply. It always closes the loading dialog first,
                // then returns when there is no config.
                LoadDialog.dismiss(mContext);
                JoinConfBean bean0 = (JoinConfBean) response; //车主入驻设置
                if (bean0 == null || bean0.res == null) {
                    return;
                }
                JoinConfData.getInstance().setJoinConf(bean0.res.get(0));
                // For status 0 or -1 the step comes from the top-level joinState; otherwise it
                // comes from the first join entry. That step number selects the screen in
                // toCarOwnersPager.
                int type = status4Driver == 0 || status4Driver == -1 ? joinState :
                        joinListBean.joinList.get(0).joinState;
                toCarOwnersPager(type);
                break;
            case 26:
                IsOpenOrderDispatBean openOrder = (IsOpenOrderDispatBean) response;
                // Only the exact string "yes" shows the dispatch view; nothing in this file hides
                // it again.
                if (openOrder != null && openOrder.isOpen.equals("yes")) {
                    dispatView.setVisibility(View.VISIBLE);
                }
                break;
            case 25://城际班车队列
                ClassesQueueBean classesQueueBean = (ClassesQueueBean) response;
                // The list object is kept and cleared rather than replaced, and today, tomorrow
                // and later entries are appended in that order, skipping null parts.
                if (classesBeans == null) {
                    classesBeans = new ArrayList<>();
                } else {
                    classesBeans.clear();
                }
                if (classesQueueBean.getToday() != null)
                    classesBeans.addAll(classesQueueBean.getToday());

                if (classesQueueBean.getTomor() != null)
                    classesBeans.addAll(classesQueueBean.getTomor());

                if (classesQueueBean.getToafter() != null)
                    classesBeans.addAll(classesQueueBean.getToafter());

                // With an empty queue the driver is stopped from listening (code 8) using the
                // stored listen id.
                if (classesBeans.size() > 0) {
                    mTxtClassesTime.setText(TextUtils.concat("排班序号：", classesBeans.get(0).getTimeInter()));
                    mTxtClassesNum.setText(classesBeans.get(0).getNums() + "");
                } else {
                    updataOnOffListeneSet("1", id + "", 8);//没有班车直接收车
                }
                break;
            case 889:
            {
                SpecialTrainPassengerEntityList se = (SpecialTrainPassengerEntityList) response;
                if (se.res == null) return;
                // This 5 s poll only replaces the list and redraws when DriverUtils.compareList
                // reports a difference, so a poll that returns the same entries does not redraw.
                if (!DriverUtils.compareList(list, se.res)) {
                    list.clear();
                    list.addAll(se.res);
                    recyclerViewAdapter.notifyDataSetChanged();
                }

                if (list.size() > 0) {
                    chezhu.setVisibility(View.VISIBLE);
                    notingOrder.setVisibility(View.GONE);
                    specialOrderSuccess = true;
                    DriverApp.hasSpecial = true;
                    SpecialTrainPassengerEntity firstEntity = null;
                    boolean taxiSpeed = false;
                    // Any entry with taxiPriceModel 2 at status 4 sets the taxi flag and order id.
                    // The first entry with orderModel 1 becomes the candidate new order.
                    for (SpecialTrainPassengerEntity special : list) {
                        if (special.taxiPriceModel != null && special.taxiPriceModel == 2 && special.order_status == 4) {
                            DriverApp.taxiOrderId = special.getPassenger_order_id() + "";
                            taxiSpeed = true;
                        }
                        if (firstEntity == null && special.orderModel == 1) {
                            firstEntity = special;
                        }
                    }
                    DriverApp.IS_TAXI_SPEED = taxiSpeed;
                    // A new order opens the confirm screen only when its id differs from the last
                    // one seen. The id is stored in DriverApp and prefs, a sound plays and
                    // listening stops (code 8). For example, if the last seen id is 0 and the poll
                    // returns order 42, the screen opens once and later polls with 42 do nothing.
                    if (firstEntity != null && firstEntity.passenger_order_id != DriverApp.special_passenger_order_id) {
                        DriverApp.special_passenger_order_id = firstEntity.passenger_order_id;
                        ShareProferenceUtil.saveData(this, "config", "specialOrderId", firstEntity.passenger_order_id);
                        SoundHelper.get().palyOrder();
                        updataOnOffListeneSet("1", id + "", 8);
                        Intent activity = new Intent(this, MakeSureActivity.class);
                        // NEW_TASK allows the confirm screen to start even when this activity is
                        // not in front.
                        activity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.putExtra("orderId", firstEntity.passenger_order_id);
                        TLog.e("serverOrderBean", "orderId = " + firstEntity.passenger_order_id);
                        startActivity(activity);
                    }

                } else {
                    chezhu.setVisibility(View.VISIBLE);
                    notingOrder.setVisibility(View.GONE);
                    DriverApp.hasSpecial = false;
                    DriverApp.IS_TAXI_SPEED = false;
                }
            }
            break;
            case 113:
            {
                // Code 113 is the transfer (type 5) order list, from both getOrderIngInfo and the
                // 5 s poll; it ends any pull-to-refresh first.
                spellRecycler.refreshComplete();
                ServerOrderBeanNew sobn = response == null ? null : (ServerOrderBeanNew) response;
                isOrderMaking = false;
                if (sobn != null && sobn.res.size() > 0) {
                    boolean noOrder = true;
                    for (ServerOrderBean serverOrderBean : sobn.res) {
                        // Only orders with passengers count. A passenger status between 2 and 5
                        // marks an order in progress; the break leaves only the passenger loop, so
                        // later orders are still checked for noOrder.
                        if (serverOrderBean != null && serverOrderBean.passengerDtl != null && serverOrderBean.passengerDtl.size() > 0) {
                            for (PassengerBean passengerDtl : serverOrderBean.passengerDtl) {
                                // order_status must be a decimal string here, since
                                // Integer.parseInt throws on other text.
                                if (passengerDtl.order_status != null
                                        && Integer.parseInt(passengerDtl.order_status) > 1
                                        && Integer.parseInt(passengerDtl.order_status) < 6) {
                                    isOrderMaking = true;
                                    break;
                                }
                            }
                            noOrder = false;
                        }
                    }
                    if (noOrder) {
                        notingOrder.setVisibility(View.VISIBLE);
                    } else {
                        notingOrder.setVisibility(View.GONE);
                        mainSpellAdapter.setData(sobn);
                    }
                    DriverApp.driverStatus = isOrderMaking ? 2 : (DriverApp.offListen == 0 ? 1 : 0);
                    // Type 5 recording picks passengers at status "4" and uses "J"-prefixed order
                    // ids.
                    startMediaService(5, null, sobn.res);
                } else {
                    mainSpellAdapter.setData(null);
                    notingOrder.setVisibility(View.VISIBLE);
                    DriverApp.driverStatus = DriverApp.offListen == 0 ? 1 : 0;
                    // With no orders, a running recorder is stopped and its order's audio is
                    // handed to UploadVoiceService.
                    if (MediaRecorderService.isStarted) {
                        String mediaOrderId = MediaRecorderService.mediaOrderId;
                        stopService(new Intent(this, MediaRecorderService.class));
                        startUploadVoiceService(mediaOrderId);
                    }
                }
                updateFloatingButtonService();
                break;
            }
            case 888:
            {
                mRecycler.refreshComplete();
                // Code 888 is the full type 2 order list. Its entries replace list in place,
                // because the adapter holds the same list object.
                SpecialTrainPassengerEntityList se = (SpecialTrainPassengerEntityList) response;
                list.clear();
                if (se != null) {
                    list.addAll(se.res);
                }
                recyclerViewAdapter.notifyDataSetChanged();
                specialSuccess = true;
                // On the first reply, didi status is synced only if the home info has also
                // arrived; after that it is updated on every reply.
                if (!syncDriverStatus) {
                    TLog.d("didiService", "获取列表syncDriverStatus为false,syncDriverStatus()-------------");
                    syncDriverStatus();
                } else {
                    TLog.d("didiService", "获取列表syncDriverStatus为true,updateDriverStatus()-------------");
                    updateDriverStatus();
                }
                // The first gather needs both the home info and this list, and runs only while
                // listening or with orders. Later replies restart gathering directly so the trid
                // follows the current trip.
                if (isFirstSpecialGather) {
                    if (DriverApp.offListen == 0 || list.size() > 0) {
                        startSpecialFirstGather();
                    }
                } else {
                    startSpecialGather();
                }
                isOrderMaking = false;
                if (list.size() > 0) {
                    chezhu.setVisibility(View.VISIBLE);
                    notingOrder.setVisibility(View.GONE);
                    specialOrderSuccess = true;
                    DriverApp.hasSpecial = true;
                    boolean taxiSpeed = false;
                    if (se != null) {
                        for (SpecialTrainPassengerEntity special : se.res) {
                            if (special.taxiPriceModel != null && special.taxiPriceModel == 2 && special.order_status == 4) {
                                DriverApp.taxiOrderId = special.getPassenger_order_id() + "";
                                taxiSpeed = true;
                            }
                            // Any entry at status 2 to 5 counts as an order in progress, which
                            // sets driverStatus to 2.
                            if (special.order_status > 1 && special.order_status < 6) {
                                isOrderMaking = true;
                            }
                        }
                    }
                    DriverApp.IS_TAXI_SPEED = taxiSpeed;
                    DriverApp.driverStatus = isOrderMaking ? 2 : (DriverApp.offListen == 0 ? 1 : 0);
                    startMediaService(2, list, null);
                } else {
                    chezhu.setVisibility(View.VISIBLE);
                    notingOrder.setVisibility(View.GONE);
                    DriverApp.IS_TAXI_SPEED = false;
                    DriverApp.hasSpecial = false;
                    DriverApp.driverStatus = DriverApp.offListen != 0 ? 0 : 1;
                    // Resetting the last seen order id lets the 5 s poll react to the next new
                    // order, even if it has the same id as an earlier one.
                    DriverApp.special_passenger_order_id = 0;
                    if (MediaRecorderService.isStarted) {
                        String mediaOrderId = MediaRecorderService.mediaOrderId;
                        stopService(new Intent(this, MediaRecorderService.class));
                        startUploadVoiceService(mediaOrderId);
                    }
                }
                updateFloatingButtonService();
                // After the list is settled, any stored recording whose order is no longer on a
                // trip is queued for upload.
                voiceJudgmentStatement();
            }
            break;
            case 100:
                // The system info is stored statically; the dialogs that dial driverService read
                // it from there.
                DriverApp.systemInfoBean = (SystemInfoBean) response;
                break;
            case 117:
                MainActiveListBean activeBean = (MainActiveListBean) response;
                // The banner timer stops before the pages are replaced and restarts inside
                // setMainActivePager.
                stopPagerRun();
                if (activeBean == null) {
                    llTagAward.setVisibility(View.GONE);
                    break;
                }
                List<MainActiveBean> res = activeBean.res;

                if (res != null && res.size() > 0) {
                    llTagAward.setVisibility(View.VISIBLE);
                    setMainActivePager(res);
                } else {
                    llTagAward.setVisibility(View.GONE);
                }
                break;
            case 118:
                // Code 118 returns the adverts to show. saveOperate holds "id,count" pairs joined
                // by ";" and is parsed into a map before the counts are raised.
                HomeAdverListBean listBean = (HomeAdverListBean) response;
                List<HomeAdverListBean.HomeAdverBean> adverBeans = listBean.res;
                if (adverBeans == null || adverBeans.size() == 0) return;
                Map<String, String> saveOperateMap = new HashMap<>();
                if (!TextUtils.isEmpty(saveOperate) && saveOperate.contains(",")) {
                    if (saveOperate.contains(";")) {//多个
                        String[] strings = saveOperate.split(";");
                        for (String string : strings) {
                            String id = string.split(",")[0];
                            String num = string.split(",")[1];
                            saveOperateMap.put(id, num);
                        }
                    } else {//一个
                        String id = saveOperate.split(",")[0];
                        String num = saveOperate.split(",")[1];
                        saveOperateMap.put(id, num);
                    }
                }
                // Each returned advert id gets its stored count plus one, or 1 if it is new; ids
                // not returned keep their old count. For example, "3,2;7,1" with adverts 3 and 9
                // gives {3:3, 7:1, 9:1}.
                for (int i = 0; i < adverBeans.size(); i++) {
                    HomeAdverListBean.HomeAdverBean bean2 = adverBeans.get(i);
                    String id = bean2.getId() + "";
                    if (saveOperateMap.containsKey(id)) {
                        String num = saveOperateMap.get(id);
                        saveOperateMap.put(id, (TextUtils.isEmpty(num) ? 0 : Integer.parseInt(num)) + 1 + "");
                    } else {
                        saveOperateMap.put(id, "1");
                    }
                }
                String opera = "";
                // The map is written back as "id,count;id,count" in HashMap iteration order, under
                // the employee id in the "operate" prefs.
                for (String key : saveOperateMap.keySet()) {
                    opera += TextUtils.isEmpty(opera) ? "" : ";";
                    opera += key + "," + saveOperateMap.get(key);
                }
                ShareProferenceUtil.saveData(this, "operate", DriverApp.mCurrentDriver.employee_id + "", opera);
                showOperatePopup(adverBeans);

                break;
        }
    }

    @Override
    public void onFail(int requestCode, String errorMsg) {
        // After the base handler and the teardown check, each request code ends its own loading
        // state. The type 2 adapter is redrawn on any failure.
        super.onFail(requestCode, errorMsg);
        if (mInstance == null) return;
        if (recyclerViewAdapter != null) {
            recyclerViewAdapter.notifyDataSetChanged();
        }
        if (requestCode == 113) {
            spellRecycler.refreshComplete();
        } else if (requestCode == 888) {
            mRecycler.refreshComplete();
        } else if (requestCode == 23) {
            LoadDialog.dismiss(this);
            tip(errorMsg);
        } else if (requestCode == 115) {
            TLog.d("MessageList", "onFail 获取消息失败");
            llTagMsg.setVisibility(View.GONE);
            unReadTxtNum.setVisibility(View.GONE);
        } else if (requestCode == 117) {
            llTagAward.setVisibility(View.GONE);
        } else if (requestCode == 119) {
            LoadDialog.dismiss(mContext);
        }
        // Every failed request passes its message to DriverUtils.isErrToken, whatever the code.
        DriverUtils.isErrToken(errorMsg);
    }

    @Override
    public void onError(int requestCode, String errorMsg) {
        // Unlike onFail, the base handler is not called here, and no token check is made.
        if (mInstance == null) return;
        if (requestCode == 888) {
            mRecycler.refreshComplete();
            // A failed 888 request clears the special list only after a cancel or reassign event
            // has set isCancle; otherwise the old entries stay.
            if (isCancle) {
                recyclerViewAdapter.notifyDataSetChanged();
                if (list.size() != 0) {
                    list.clear();
                    recyclerViewAdapter.notifyDataSetChanged();
                }
            }
        } else if (requestCode == 113) {
            spellRecycler.refreshComplete();
            // A failed 113 request empties the spell list and shows the empty-order view.
            mainSpellAdapter.setData(null);
            notingOrder.setVisibility(View.VISIBLE);
        } else if (requestCode == 23) {
            LoadDialog.dismiss(this);
        } else if (requestCode == 115) {
            TLog.d("MessageList", "onError 获取消息失败");
            llTagMsg.setVisibility(View.GONE);
            unReadTxtNum.setVisibility(View.GONE);
        } else if (requestCode == 117) {
            llTagAward.setVisibility(View.GONE);
        } else if (requestCode == 119) {
            LoadDialog.dismiss(mContext);
        }
    }

    private void showSupplyDialog(String supplyInfo) {
        // supplyInfo holds ";"-separated items, which the popup lists; confirming opens the
        // personal center.
        List<String> strings = Arrays.asList(supplyInfo.split(";"));
        supplyPopup = new SupplyPopup(this, new SupplyPopup.ConfirmSupplyListener() {
            @Override
            public void confirm() {
                toMinePersonalCenterPager();
            }

        }, strings);
        supplyPopup.setData(strings);
        supplyPopup.show(mainBottom);
    }

    private String transferSortView(String transferSort) {
        // transferSort must not be null, since a switch on a null String throws
        // NullPointerException. "1" and "2" get their own labels and anything else gets the
        // combined one.
        switch (transferSort) {
            case "1":
                return "接机排序：";
            case "2":
                return "送机排序：";
        }
        return "接送机排序：";
    }

    /**
     * Appends the type 2 orders from a spell reply to list without clearing it, then does the same
     * gather, status and recording work as the 888 reply.
     */
    private void specialFromSpell(ServerOrderBeanNew sobn) {
        List<ServerOrderBean> data = new ArrayList<>();
        if (sobn != null) {
            data = sobn.res;
        }

        if (list == null) {
            list = new ArrayList<>();
        }
        for (ServerOrderBean serverOrderBean : data) {
            if (serverOrderBean.orderType == 2) {
                list.add(new SpecialTrainPassengerEntity(serverOrderBean));
            }
        }

        startSpecialGather();
        isOrderMaking = false;
        if (list.size() > 0) {
            specialOrderSuccess = true;
            DriverApp.hasSpecial = true;
            for (SpecialTrainPassengerEntity specialTrainPassengerEntity : list) {
                if (specialTrainPassengerEntity.order_status > 1 && specialTrainPassengerEntity.order_status < 6) {
                    isOrderMaking = true;
                    break;
                }
            }
            DriverApp.driverStatus = isOrderMaking ? 2 : (DriverApp.offListen == 0 ? 1 : 0);
            startMediaService(2, list, null);
        } else {
            DriverApp.hasSpecial = false;
            DriverApp.driverStatus = DriverApp.offListen == 0 ? 1 : 0;
            if (MediaRecorderService.isStarted) {
                String id = MediaRecorderService.mediaOrderId;
                stopService(new Intent(this, MediaRecorderService.class));
                startUploadVoiceService(id);
            }

        }
        voiceJudgmentStatement();

    }

    /**
     * Set once the home info has track ids. It is needed with specialSuccess for the first gather
     * and the didi sync, and is reset once used.
     */
    private boolean homeInfoSuccess = false;
    /**
     * Set when a type 2 list arrives or the list is non-empty. It pairs with homeInfoSuccess and
     * is reset by startSpecialFirstGather.
     */
    private boolean specialSuccess = false;

    private void saveDriverApp(DriverHomeInfoBean dh) {
        // DriverApp.mCurrentDriver must be non-null here; the fields are copied and then written
        // back with DriverUtils.saveDriverInfo.
        DriverApp.mCurrentDriver.driverType = dh.driverType;
        DriverApp.mCurrentDriver.companyId = dh.companyId;
        if (!TextUtils.isEmpty(dh.tel)) {
            DriverApp.mCurrentDriver.mobile = dh.tel;
        }
        DriverApp.mCurrentDriver.password = dh.password;
        DriverApp.mCurrentDriver.plate_num = dh.plateNum;
        DriverApp.mCurrentDriver.id_card = dh.idCard;
        DriverApp.mCurrentDriver.idCard = dh.idCard;
        // driverStatus briefly holds the check status; the next order reply replaces it with 0, 1
        // or 2.
        DriverApp.driverStatus = dh.checkStatus4Driver;
        DriverApp.offListen = dh.onOffListen;
        DriverApp.mCurrentDriver.head = dh.head;
        DriverApp.mCurrentDriver.name = dh.name;
        DriverApp.mCurrentDriver.plate_num = dh.plateNum;
        DriverApp.mCurrentDriver.plateNum = dh.plateNum;
        DriverApp.joinCityCOde = dh.cityCode;
        DriverUtils.saveDriverInfo();
    }

    private void startMainGather(DriverHomeInfoBean dh) {
        // Without a tid the method returns and homeInfoSuccess stays false, so the first gather
        // keeps waiting.
        if (TextUtils.isEmpty(dh.tid)) return;
        homeInfoSuccess = true;
        DriverApp.tid = tid = Long.parseLong(dh.tid);
        // trid and sid must be decimal strings when tid is set, since Long.parseLong throws on
        // anything else.
        DriverApp.trid = trid = Long.parseLong(dh.trid);
        DriverApp.sid = sid = Long.parseLong(dh.sid);
        // Type 2 starts the didi sync and makes its first gather here. Other types take one branch
        // of the chain: the first gather, then plain gathering while listening (not type 5), then
        // startSpellGather.
        if (DriverApp.mCurrentDriver.driverType == 2) {
            DriverApp.didi_driver_id = DriverApp.mCurrentDriver.employee_id + "";
            if (!syncDriverStatus) {
                syncDriverStatus();
            }
            if (isFirstSpecialGather) {
                if (DriverApp.offListen == 0 || list.size() > 0) {
                    startSpecialFirstGather();
                }
            }
        } else if (isFirstSpecialGather && (DriverApp.offListen == 0 || list.size() > 0)) {
            startSpecialFirstGather();
        } else if (DriverApp.offListen == 0 && DriverApp.mCurrentDriver.driverType != 5) {
            startGather(sid, tid, trid);
        } else {
            startSpellGather();
        }
    }


    /**
     * 设置听单状态view
     */
    private void updateOffListenView() {
        // offListen 0 means the server has the driver listening. The type's timer or queue is
        // started, the stored listen id is restored if needed, and the listening UI and 60 s alarm
        // are turned on.
        if (DriverApp.offListen == 0) {
            if (DriverApp.mCurrentDriver.driverType == 5) {
                startTransfer5sTimer();
            } else if (DriverApp.mCurrentDriver.driverType == 2) {
                startSpecial5sTimer();
            } else if (DriverApp.mCurrentDriver.driverType == 1) {

                classesQueueView.setVisibility(View.VISIBLE);
                mTxtClassesTime.setText("排班序号：");
                mTxtClassesNum.setText("");
                getIntercityQueue();

            }
            if (id == 0) {
                id = (int) ShareProferenceUtil.getData(this, "config", "listen_id", 0);
            }
            startListening();
            startListenReport();
            btn_stop.setVisibility(View.VISIBLE);
        } else {
            // For any non-zero offListen, the listening UI and alarm are turned off and both poll
            // tasks are cancelled.
            btn_stop.setVisibility(View.GONE);
            un_startListening();
            stopListenReport();
            cancelSpecial5sTimer();
            cancelTransfer5sTimer();
        }
    }

    /**
     * Set by the type 1 order reply when any order is found. startSpellGather and the type 1 stop
     * path read it, and startSpellGather clears it.
     */
    private boolean haveAOrder = false;

    private void syncDriverStatus() {
        // Waits until both the home info and the type 2 list have arrived before the first status
        // update.
        if (homeInfoSuccess && specialSuccess) {
            updateDriverStatus();
        }
    }

    private void updateDriverStatus() {
        // With no orders, didi_status is "0" and the driver status is 2 while listening or 1
        // otherwise.
        if (list.size() == 0) {
            DriverApp.didi_status = "0";
            DriverApp.didi_driver_status = DriverApp.offListen == 0 ? 2 : 1;
        } else {
            SpecialTrainPassengerEntity e = null;
            // Only the first entry with platform 1 is reported. When there is none, the didi
            // service is stopped and syncDriverStatus goes back to false.
            for (SpecialTrainPassengerEntity entity : list) {
                if (entity.platform == 1) {
                    e = entity;
                    break;
                }
            }
            if (e == null) {
                stopDidiService();
                return;
            }
            if (e.platform == 1) {
                DriverApp.didi_open_oid = e.open_oid;
                DriverApp.didi_order_id = e.orderNo;
            } else {
                DriverApp.didi_open_oid = "";
                DriverApp.didi_order_id = "-1";
            }
            // Order status maps to the reported pair: 1 or 2 gives 3 and "101", 3 gives 4 and
            // "101", 4 gives 5 and "103", and anything else gives 2 and "101".
            switch (e.order_status) {
                case 1:
                case 2:
                    DriverApp.didi_driver_status = 3;
                    DriverApp.didi_status = "101";
                    break;
                case 3:
                    DriverApp.didi_driver_status = 4;
                    DriverApp.didi_status = "101";
                    break;
                case 4:
                    DriverApp.didi_driver_status = 5;
                    DriverApp.didi_status = "103";
                    break;
                default:
                    DriverApp.didi_driver_status = 2;
                    DriverApp.didi_status = "101";
                    break;
            }
        }

        //开启上报滴滴司机位置的服务
        if (ARequest.isUploadDIDI && !syncDriverStatus) {
            TLog.d("didiService", "ARequest.isUploadDIDI = true&&syncDriverStatus为false,didiService.startService()-------------");
            startService(new Intent(this, UploadAddressDidiService.class));
        }
        // The flag is set even when the upload switch is off, so the service is started at most
        // once per sync cycle.
        syncDriverStatus = true;
    }

    private void stopDidiService() {
        stopService(new Intent(this, UploadAddressDidiService.class));
        // Clearing the flag makes the next 888 reply take the full syncDriverStatus() path again.
        syncDriverStatus = false;
    }

    private void startSpellGather() {
        // Gathering starts only when both the home info and a type 1 order were seen; both flags
        // are then cleared so a later call needs fresh ones.
        if (homeInfoSuccess && haveAOrder) {
            startGather(sid, tid, trid);
        }
        homeInfoSuccess = false;
        haveAOrder = false;
    }

    /**
     * True until startSpecialGather first runs. It selects the one-time first gather in the 888
     * reply and in startMainGather.
     */
    private boolean isFirstSpecialGather = true;
    /**
     * tid, trid and sid come from the home info or the start reply and are mirrored in DriverApp.
     * They stay 0 until one of those arrives.
     */
    private long tid = 0l;
    private long trid = 0l;
    private long sid = 0l;
    public boolean specialOrderSuccess = false;
    /**
     * Marks a stop the driver asked for, as opposed to an automatic one. Only the type 1 branch of
     * the stop reply reads it.
     */
    private boolean isClickStop = false;

    private void startSpecialFirstGather() {
        // Runs only after both replies have arrived, then clears both flags so this path fires
        // once per pair.
        if (homeInfoSuccess && specialSuccess) {
            startSpecialGather();
            homeInfoSuccess = false;
            specialSuccess = false;
        }
    }

    /**
     * Chooses the trid to upload. Among entries at status 4, the first with orderModel 1 wins,
     * then the first with another model; a blank trid counts as -1. For example, entries (model 2,
     * trid "55") and (model 1, trid "77") give 77. With no match, the home-info trid is used.
     */
    private void startSpecialGather() {
        isFirstSpecialGather = false;
        long myTrid = -1l;
        long otherTrid = -1l;
        if (list.size() > 0) {
            specialSuccess = true;
            for (SpecialTrainPassengerEntity entity : list) {
                if (entity.order_status != 4) continue;
                if (entity.orderModel == 1) {
                    if (myTrid == -1) {
                        myTrid = TextUtils.isEmpty(entity.trid) ? -1 : Long.parseLong(entity.trid);
                    }
                } else {
                    if (otherTrid == -1) {
                        otherTrid = TextUtils.isEmpty(entity.trid) ? -1 : Long.parseLong(entity.trid);
                    }
                }
            }
        }
        long uploadOtherTrid = myTrid != -1 ? myTrid : (otherTrid != -1 ? otherTrid : 0);

        if (uploadOtherTrid == 0) {
            startGather(sid, tid, trid);
        } else {
            startGather(sid, tid, uploadOtherTrid);
        }
    }


    /**
     * ACTION 1 asks GatherService to start uploading with the given ids.
     */
    private void startGather(long sid, long tid, long trid) {
        TLog.d("main", "首页上传猎鹰时tid = " + tid + ",trid = " + trid + ",sid = " + sid);
        Intent intent = new Intent(this, GatherService.class);
        Bundle bundle = new Bundle();
        bundle.putInt("ACTION", 1);
        bundle.putLong("tid", tid);
        bundle.putLong("trid", trid);
        bundle.putLong("sid", sid);
        intent.putExtras(bundle);
        startService(intent);
    }

    private void stopGather(long sid, long tid, long trid) {
        // ACTION 0 asks the service to stop. Any exception from startService is swallowed so
        // teardown and logout carry on.
        try {
            TLog.d("main", "首页上传猎鹰时tid = " + tid + ",trid = " + trid + ",sid = " + sid);
            Intent intent = new Intent(this, GatherService.class);
            Bundle bundle = new Bundle();
            bundle.putInt("ACTION", 0);
            bundle.putLong("tid", tid);
            bundle.putLong("trid", trid);
            bundle.putLong("sid", sid);
            intent.putExtras(bundle);
            startService(intent);
        } catch (Exception e) {
        }
    }

    private AlarmManager alarmManager;

    private void startListenReport() {
        if (alarmManager == null) {
            alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        }
        // A one-shot alarm fires 60 s from now on the elapsed-realtime wakeup clock and reaches
        // DidiAlarmReceiver.
        long triggerAtTime = SystemClock.elapsedRealtime() + 60 * 1000;
        TLog.d("ListenReport", DateUtil.format(new Date(triggerAtTime), "yyyy-MM-dd HH:mm:ss"));
        Intent intent = new Intent(this, DidiAlarmReceiver.class);
        PendingIntent broadcast;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Request code 111 and the same intent are reused in stopListenReport, so both build a
            // matching PendingIntent and cancel() removes this alarm.
            broadcast = PendingIntent.getBroadcast(mContext, 111, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            broadcast = PendingIntent.getBroadcast(mContext, 111, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From KitKat on, setExact is used with the wakeup elapsed clock. Older releases
            // use set with the wakeup clock.
            alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime, broadcast);
        } else {
            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime, broadcast);
        }
    }

    private void stopListenReport() {
        // With no AlarmManager, this instance never set an alarm, so there is nothing to cancel.
        if (alarmManager == null) return;
        Intent intent2 = new Intent(this, DidiAlarmReceiver.class);
        PendingIntent sender;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            sender = PendingIntent.getBroadcast(this, 111, intent2, PendingIntent.FLAG_IMMUTABLE);
        } else {
            sender = PendingIntent.getBroadcast(this, 111, intent2, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        }
        alarmManager.cancel(sender);
    }


    private void showStopListenDialog() {
        // The confirm dialog is built once and reused. Confirming marks a user stop and sends code
        // 8 with the current listen id.
        if (stopPopup == null) {
            stopPopup = new CustomDialog(this, "确定收车", "确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    stopPopup.dismiss();
                    isClickStop = true;
                    updataOnOffListeneSet("1", id + "", 8);
                }
            }, "取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    stopPopup.dismiss();
                }
            });
        }
        stopPopup.show();
    }

    private CustomDialog stopPopup;


    /**
     * The special order entries. For type 2 they come from the 888 and 889 replies; for type 1
     * they are the type 2 orders in the OkHttp reply. Gathering, didi sync, recording and voice
     * upload all read it, and the type 2 adapter shares this same object.
     */
    private List<SpecialTrainPassengerEntity> list = new ArrayList<>();

    /**
     * The join fields are copied from each home-info reply and fill the join-flow bundles;
     * joinServiceType is driverType as a string.
     */
    private Integer joinState;
    private String joinCityCode;
    private String joinServiceType;
    private Integer driverGrage;
    private JoinListBean joinListBean;
    private int mRobot;

    private void initRecycler() {
        if (DriverApp.mCurrentDriver == null) return;
        // The type 2 adapter is built only while it is null. The spell adapter for types 1 and 5
        // is rebuilt on every call, which includes every home-info reply.
        if (DriverApp.mCurrentDriver.driverType == 2 && recyclerViewAdapter == null) {
            mRecycler.setVisibility(View.VISIBLE);
            spellRecycler.setVisibility(View.GONE);
            initRecyclerView();
        } else if (DriverApp.mCurrentDriver.driverType == 1) {
            mRecycler.setVisibility(View.GONE);
            spellRecycler.setVisibility(View.VISIBLE);
            initSpellRecyclerView();
        } else if (DriverApp.mCurrentDriver.driverType == 5) {
            mRecycler.setVisibility(View.GONE);
            spellRecycler.setVisibility(View.VISIBLE);
            initSpellRecyclerView();
        }
    }

    private SpecialRecyclerViewAdapter recyclerViewAdapter;

    private void initRecyclerView() {

        recyclerViewAdapter = new SpecialRecyclerViewAdapter(this, this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecycler.setLayoutManager(layoutManager);

        mRecycler.setItemAnimator(new DefaultItemAnimator());
        mRecycler.setRefreshProgressStyle(2);
        mRecycler.setPullRefreshEnabled(true);
        mRecycler.setLoadingMoreEnabled(false);

        // The adapter receives list itself, so the replies change list in place and then call
        // notifyDataSetChanged.
        recyclerViewAdapter.setData(list);

        mRecycler.setAdapter(recyclerViewAdapter);
        mRecycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads the home info, which at status 2 also reloads the
                // orders.
                getDriverInfo();
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    private MainSpellAdapter mainSpellAdapter;

    private void initSpellRecyclerView() {
        mainSpellAdapter = new MainSpellAdapter(this, new MainSpellAdapter.MainSpellItemListener() {
            @Override
            public void goToMainOrder(ServerOrderBean bean) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("driver_order_id", bean.driver_order_id);
                readyGo(OrderMainActivity.class, bundle);
            }

            @Override
            public void spellTel(String ckTel, String otherTel) {
                showPassengerDialog(otherTel, ckTel);
            }

            @Override
            public void goToStatus(ServerOrderBean bean) {
                // Orders of type 2 go to the special status path, and all others to the spell or
                // transfer path.
                if (bean.orderType == 2) {
                    gotoStatusSpecialFromSpell(bean);
                } else {
                    gotoStatusSpellOrTransfer(bean);
                }
            }
        });
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        spellRecycler.setLayoutManager(layoutManager);

        spellRecycler.setRefreshProgressStyle(2);
        spellRecycler.setPullRefreshEnabled(true);
        spellRecycler.setLoadingMoreEnabled(true);

        spellRecycler.setAdapter(mainSpellAdapter);
        spellRecycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getDriverInfo();
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    private void gotoStatusSpecialFromSpell(ServerOrderBean orderBean) {
        if (DriverUtils.isFastClick()) {
            return;
        }
        if (orderBean == null) {
            return;
        }

        String status = orderBean.order_status + "";
        // Status 1 to 4 opens the driving screen with the order type; 5 opens amount confirmation;
        // any other status does nothing.
        if ("1".equals(status) || "2".equals(status) || "3".equals(status) || "4".equals(status)) {
            toDrivingContainer(orderBean.passenger_order_id + "", orderBean.orderType);
        } else if ("5".equals(status)) {
            toConfirmAmount(String.valueOf(orderBean.amount), DriverApp.mCurrentDriver.employee_id + "",
                    orderBean.passenger_order_id + "", orderBean.orderType);
        }
    }

    private void initPermission() {
        // Runtime permissions exist from Android M on; below that nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionGen.with(this)
                    .addRequestCode(REQUEST_CODE_ASK_PERMISSIONS)
                    .permissions(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION)
                    .request();
        }
    }

    private void gotoStatusSpellOrTransfer(ServerOrderBean orderBean) {
        // A first passenger at status "7" is ignored; passengerDtl must hold at least one entry.
        if (orderBean.passengerDtl.get(0).order_status.equals("7")) {
            return;
        }
        if (DriverApp.mCurrentDriver.driverType == 1) {

            spellItemClick(orderBean);

        } else if (DriverApp.mCurrentDriver.driverType == 5) {
            spellItemClick(orderBean);
        }
    }

    //拼车判断状态
    private void spellItemClick(ServerOrderBean orderBean) {
        // Uses a 1000 ms fast-click window.
        if (DriverUtils.isFastClick(1000L)) {
            return;
        }
        PassengerBean passengerDtl = orderBean.passengerDtl.get(0);
        String order_status = passengerDtl.order_status;
        // A type 1 order whose first passenger is at "2" and whose order status is not "1" may not
        // be opened more than an hour before departure. For example, with departure at 10:00:00, a
        // tap at 08:30 is refused and one at 09:15 passes. If the time cannot be parsed, the trace
        // is printed and the tap goes ahead.
        if (DriverApp.mCurrentDriver.driverType == 1 && order_status.equals("2")
                && !orderBean.order_status.equals("1")) {
            String go_off_time = passengerDtl.go_off_time;
            //时间对比
            long currentTimeMillis = System.currentTimeMillis();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date parse = sdf.parse(go_off_time);
                if (currentTimeMillis < parse.getTime() - 3600000) {
                    TTSUtil.getInstance().speech(mContext.getString(R.string.yuyueshijian));
                    Toast.makeText(mContext, R.string.yuyueshijian, Toast.LENGTH_SHORT).show();
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if ("1".equals(order_status)) {
            toDrivingContainer(passengerDtl.passenger_order_id + "");
        }
        if ("2".equals(order_status)) {
            toDrivingContainer(passengerDtl.passenger_order_id + "");
        } else if ("4".equals(order_status)) {
            // Status "4" opens the trip only when the whole order is at "1"; otherwise the driver
            // is told and the method returns.
            if (!"1".equals(orderBean.order_status)) {
                ToastUtil.show(this, "未满足发车条件，请确保所有乘客已上车");
                TTSUtil.getInstance().speech("未满足发车条件，请确保所有乘客已上车");
                return;
            }
            toDrivingContainer(passengerDtl.passenger_order_id + "");
        } else if ("3".equals(order_status)) {
            toDrivingContainer(passengerDtl.passenger_order_id + "");
        } else if ("5".equals(order_status)) {
            toDrivingContainer(passengerDtl.passenger_order_id + "");
        }
    }

    @PermissionSuccess(requestCode = REQUEST_CODE_ASK_PERMISSIONS)
    public void doPermissionSuccess() {
        // Same single fix as initMap, now that location was granted.
        mLocationTask = LocationTask.getInstance(getApplicationContext());
        mLocationTask.setOnLocationGetListener(this);
        isFirstGetCode = true;
        mLocationTask.startSingleLocate();
    }

    @PermissionFail(requestCode = REQUEST_CODE_ASK_PERMISSIONS)
    public void doPermissionFail() {
        showMessage("定位权限获取失败,无法使用位置上报功能");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the result to PermissionGen, which calls the annotated success or fail method
        // for the matching request code.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = REQUEST_LOCATION_AUDIO_ASK_PERMISSIONS)
    public void permissionSuccess() {
        // btnStart runs before the fix, so the start checks do not wait for a location.
        btnStart();
        mLocationTask = LocationTask.getInstance(getApplicationContext());
        mLocationTask.setOnLocationGetListener(this);
        isFirstGetCode = true;
        mLocationTask.startSingleLocate();
    }

    @PermissionFail(requestCode = REQUEST_LOCATION_AUDIO_ASK_PERMISSIONS)
    public void permissionFail() {
        showMessage("定位,录音或存储权限未开启，不能开启听单");
    }

    private AppDownloadManager mAppDownloadManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound after super.onCreate. The floating view is added here and removed in
        // MainDestroy; tapping it opens SecurityCenterActivity.
        ButterKnife.bind(this);
        FloatingView.get().add();
        FloatingView.get().listener(new MagnetViewListener() {
            @Override
            public void onRemove(FloatingMagnetView magnetView) {
                Toast.makeText(MainActivity.this, "我没了", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onClick(FloatingMagnetView magnetView) {
                startActivity(new Intent(MainActivity.this, SecurityCenterActivity.class));
            }
        });
    }

    private boolean isBackPressed;


    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            // A second back press within 2 s leaves the screen. A non-type-1 driver who is still
            // listening (start button hidden) is stopped first, and push notifications are
            // cleared.
            if (isBackPressed) {
                if (DriverApp.mCurrentDriver.driverType != 1 && btn_start.getVisibility() == View.GONE) {
                    updataOnOffListeneSet("1", id + "", 8);
                }
                JPushInterface.clearAllNotifications(this);
                super.onBackPressed();
            } else {
                isBackPressed = true;
                ToastUtils.toast(this, "再按一次退出程序");
                // The flag is reset after 2 s on the drawer's message queue, so a slower second
                // press only shows the toast again.
                mDrawerLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isBackPressed = false;
                    }
                }, 2000);
            }
        }
    }

    @Override
    protected BaseMainAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }


    private void showCheZhuJiaMeng(String success) {
        cheZhuJiaMeng = new CustomDialog(this, success,
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ActivityUtils.callPhone(MainActivity.this,
                                DriverApp.systemInfoBean.driverService);
                        cheZhuJiaMeng.dismiss();
                    }
                }, "呼叫", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cheZhuJiaMeng.dismiss();
            }
        });
        cheZhuJiaMeng.show();
    }

    private CustomDialog cheZhuJiaMeng;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return true;
    }

    @Override
    protected boolean isAntiTakeScreen() {
        return true;
    }

    /**
     * A single Timer runs both 5 s polls on its own thread, so each poll request starts off the
     * main thread.
     */
    private Timer timer = new Timer();

    @Override
    protected void onPause() {
        super.onPause();
        // isVisible is false from pause to resume.
        isVisible = false;
        JPushInterface.onPause(getApplicationContext());
        stopPagerRun();
        // When finishing, a non-type-1 driver who is still listening is stopped, and teardown runs
        // now rather than waiting for onDestroy.
        if (isFinishing()) {
            if (btn_start.getVisibility() == View.GONE && DriverApp.mCurrentDriver.driverType != 1) {
                updataOnOffListeneSet("1", id + "", 8);
            }
            MainDestroy();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    private LocationTask mLocationTask;

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume refreshes the title, the home info, the dispatch flag, the adverts, the
        // queue, the floating icon, the activities and the unread messages.
        isVisible = true;
        new UpdateVersion(mContext);
        initTitle();
        TextToSpeechUtil.getInstance().onResume(this);
        getDriverInfo();
        isOpenOrderDispat(DriverApp.mCurrentCityCode);
        getOperate(DriverApp.mCurrentCityCode);
        JPushInterface.resumePush(getApplicationContext());
        // The queue is reloaded only for a listening type 1 driver whose queue row is already
        // shown.
        if (DriverApp.mCurrentDriver.driverType == 1 && DriverApp.offListen == 0) {
            if (classesQueueView.getVisibility() == View.VISIBLE) {
                getIntercityQueue();
            }
        }

        checkApplicationFloatingPermission();
        activeCurrent();
        getUnreadMsg();
        DeleteVoiceClass.getInstance().delete(getApplicationContext());
        if (mAppDownloadManager != null) {
            mAppDownloadManager.resume();
        }
    }

    private void checkApplicationFloatingPermission() {
        // The floating icon switches to the reminder image while microphone permission is denied.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_DENIED) {
            FloatingView.get().icon(R.mipmap.icon_float_remind);
        } else {
            FloatingView.get().icon(R.mipmap.icon_float);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAppDownloadManager != null) {
            mAppDownloadManager.cancel();
            mAppDownloadManager.onPause();
            mAppDownloadManager = null;
        }
        // MainDestroy may already have run from onPause, so exceptions from running it again are
        // swallowed.
        try {
            MainDestroy();
        } catch (Exception e) {

        }
    }

    private void MainDestroy() {
        // mInstance is cleared first so replies arriving during or after teardown are ignored.
        mInstance = null;
        cancelSpecial5sTimer();
        cancelTransfer5sTimer();
        // The Timer is cancelled and purged, but the field keeps the cancelled object.
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        TTSUtil.getInstance().destory();
        if (mLocationTask != null) {
            mLocationTask.onDestroy();
        }
        stopService(new Intent(this, UploadAddressService1.class));
        // Gathering stops with trid 0, and the didi service and recorder are stopped as well.
        stopGather(sid, tid, 0);
        TLog.d("didiService", "main.ondestroy(),didiService.stopService()-------------");
        if (MediaRecorderService.isStarted) {
            String id = MediaRecorderService.mediaOrderId;
            stopService(new Intent(this, MediaRecorderService.class));
        }
        stopDidiService();
        FloatingView.get().remove();
    }

    private void gotoActivePage() {
        Bundle bundle = new Bundle();
        bundle.putInt("key", 89);
        readyGo(LoginContainerActivity.class, bundle);
    }

    /**
     * The activity id is passed as "actId" with screen key 90.
     */
    private void gotoActivePageDetail(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("key", 90);
        bundle.putInt("actId", id);
        readyGo(LoginContainerActivity.class, bundle);
    }

    private void gotoMakeOrder() {
        Bundle bundle = new Bundle();
        bundle.putInt("key", 73);
        readyGo(LoginContainerActivity.class, bundle);
    }

    private void gotoPaymentOther() {
        Bundle bundle = new Bundle();
        bundle.putInt("key", 72);
        readyGo(LoginContainerActivity.class, bundle);
    }

    private void toMsgInfoPager(MessageBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("MsgBean", bean);
        bundle.putInt("key", 9);
        readyGo(LoginContainerActivity.class, bundle);
    }

    private void toMessagePager() {
        Bundle bundle = new Bundle();
        bundle.putInt("key", 7);
        readyGo(LoginContainerActivity.class, bundle);
    }

    private void toTransferPool() {
        // offListen 1 means not listening; the pool screen is refused with a tip.
        if (DriverApp.offListen == 1) {
            tip("您尚未听单");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("key", 104);
        readyGo(LoginContainerActivity.class, bundle);
    }

    private void toMineAllTripPager() {
        readyGo(TripListActivity.class);
    }

    private void toCarOwnersPager(int joinState) {
        // joinState selects the join step: 0 opens the join form or the basic info; 1 opens the ID
        // card; 2 and 6 open the driving licence offline or online; 3 opens the vehicle licence;
        // 4, 5 and 7 open insurance with state 2, 1 and 0; 8 opens the taxi card. Other values do
        // nothing.
        switch (joinState) {
            case 0:
                if (joinListBean == null) {// 未填车主加盟个人资料
                    readyGo(OwnerJoinActivity.class);
                } else {
                    toDriverInfo();
                }
                break;
            case 1:// 身份证认证
                toIDCard();
                break;
            case 2:
                toDrivingLicence(false);
                break;
            case 3:// 行驶证认证
                toDrivingLicense();
                break;
            case 4:
                toInsurance(2);
                break;
            case 5:
                toInsurance(1);
                break;
            case 6:
                toDrivingLicence(true);
                break;
            case 7:
                toInsurance(0);
                break;
            case 8:
                toTaxiCard();
                break;
        }
    }

    private void toDriverInfo() {//填写基本信息
        Bundle bundle = new Bundle();
        bundle.putInt("key", 96);
        // Reached only when joinListBean is non-null; the first join entry must exist, and its
        // city fields are added when driverInfo is present.
        if (joinListBean.joinList.get(0).driverInfo != null) {
            bundle.putString("adCityName", joinListBean.joinList.get(0).driverInfo.cityName);
        }
        if (joinListBean.joinList.get(0).driverInfo != null) {
            bundle.putString("adCode", joinListBean.joinList.get(0).driverInfo.cityCode);
        }
        // joinServiceType is driverType as text from the home info; Integer.parseInt throws if it
        // is not numeric.
        bundle.putInt("type", Integer.parseInt(joinServiceType));
        // A service type of "2" with grade 5 adds isTaxi, as in the other join screens.
        if ("2".equals(joinServiceType) && driverGrage != null && driverGrage == 5) {
            bundle.putBoolean("isTaxi", true);
        }
        if (joinListBean != null) {
            bundle.putParcelable("JoinList", joinListBean);
        }
        readyGoForResult(LoginContainerActivity.class, 111, bundle);
    }

    private void toIDCard() {//身份证
        Bundle bundle = new Bundle();
        bundle.putInt("key", 98);
        bundle.putString("cityCode", joinCityCode);
        bundle.putString("serviceType", joinServiceType);
        if ("2".equals(joinServiceType) && driverGrage != null && driverGrage == 5) {
            bundle.putBoolean("isTaxi", true);
        }
        if (joinListBean != null) {
            bundle.putParcelable("JoinList", joinListBean);
        }
        readyGoForResult(LoginContainerActivity.class, 111, bundle);
    }

    private void toDrivingLicence(boolean isOnline) {
        Bundle bundle = new Bundle();
        bundle.putInt("key", 99);
        if (joinListBean != null) {
            bundle.putParcelable("JoinList", joinListBean);
        }
        bundle.putBoolean("isOnline", isOnline);
        if ("2".equals(joinServiceType) && driverGrage != null && driverGrage == 5) {
            bundle.putBoolean("isTaxi", true);
        }
        // An online licence step omits the city and service type; the offline step sends both.
        if (!isOnline) {
            bundle.putString("cityCode", joinCityCode);
            bundle.putString("serviceType", joinServiceType);
        }
        readyGoForResult(LoginContainerActivity.class, 111, bundle);
    }

    private void toInsurance(int state) {
        Bundle bundle = new Bundle();
        bundle.putInt("key", 101);
        if (joinListBean != null) {
            bundle.putParcelable("JoinList", joinListBean);
        }
        bundle.putInt("state", state);
        if ("2".equals(joinServiceType) && driverGrage != null && driverGrage == 5) {
            bundle.putBoolean("isTaxi", true);
        }
        readyGoForResult(LoginContainerActivity.class, 111, bundle);
    }

    private void toTaxiCard() {
        Bundle bundle = new Bundle();
        bundle.putInt("key", 102);
        if (joinListBean != null) {
            bundle.putParcelable("JoinList", joinListBean);
        }
        if ("2".equals(joinServiceType) && driverGrage != null && driverGrage == 5) {
            bundle.putBoolean("isTaxi", true);
        }
        readyGoForResult(LoginContainerActivity.class, 111, bundle);
    }

    private void toDrivingLicense() {//行驶证
        Bundle bundle = new Bundle();
        bundle.putInt("key", 100);
        if (joinListBean != null) {
            bundle.putParcelable("JoinList", joinListBean);
        }
        bundle.putString("cityCode", joinCityCode);
        bundle.putString("serviceType", joinServiceType);
        if ("2".equals(joinServiceType) && driverGrage != null && driverGrage == 5) {
            bundle.putBoolean("isTaxi", true);
        }
        readyGoForResult(LoginContainerActivity.class, 111, bundle);
    }

    private void toMineCarPager() {
        Bundle bundle = new Bundle();
        bundle.putInt("key", 22);
        readyGo(LoginContainerActivity.class, bundle);
    }

    private void toMineServicePager() {
        Bundle bundle = new Bundle();
        bundle.putInt("key", 27);
        readyGo(LoginContainerActivity.class, bundle);
    }

    private void toSettingPager() {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putInt("status", status4Driver);
        bundle.putInt("key", 13);
        // Request 112. Any child returning result code 112 is handled as logout in
        // onActivityResult.
        readyGoForResult(LoginContainerActivity.class, 112, bundle);
    }

    private void toExamine() {
        Bundle bundle = new Bundle();
        bundle.putInt("key", 81);
        // Request 114; RESULT_OK for it closes the drawer.
        readyGoForResult(LoginContainerActivity.class, 114, bundle);
    }

    private void toYaoQingPager(String actId) {
        Bundle bundle = new Bundle();
        bundle.putInt("key", 94);
        bundle.putString("actId", actId);
        readyGo(LoginContainerActivity.class, bundle);
    }

    private void toMinePersonalCenterPager() {
        // The screen opens 300 ms later on the drawer's message queue, after the head_view click
        // has begun closing the drawer.
        mDrawerLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                Bundle bundle = new Bundle();
                bundle.putInt("key", 97);
                readyGo(LoginContainerActivity.class, bundle);
            }
        }, 300);
    }

    private void toConfirmAmount(String amount, String driverId, String orderId, int driverType) {
        Bundle bundle = new Bundle();
        bundle.putInt("key", 86);
        bundle.putString("amount", amount);
        bundle.putString("driverId", driverId);
        bundle.putString("orderId", orderId);
        bundle.putInt("driverType", driverType);
        readyGo(LoginContainerActivity.class, bundle);
    }

    private void toDrivingContainer(String orderId) {
        Intent intent = new Intent(this, DrivingContainerActivity.class);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
    }

    /**
     * Differs from the one-argument form only by the driverType extra, which carries the order
     * type.
     */
    private void toDrivingContainer(String orderId, int orderType) {
        Intent intent = new Intent(this, DrivingContainerActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("driverType", orderType);
        startActivity(intent);
    }


    private void toLoginPager() {
        // Push aliases and tags built from "d" plus the driver's tel plus "android" are removed
        // from each push service before the login screen (key 0) opens and this activity finishes.
        JPushInterface.deleteAlias(this, 1);
        if (DriverApp.mCurrentDriver != null) {
            MiPushClient.unsetAlias(this, "d" + DriverApp.mCurrentDriver.tel + "android", null);
            List<String> tags = new ArrayList<>();
            tags.add("d" + DriverApp.mCurrentDriver.tel + "android");
            PushManager.delTags(this, tags);
            MobPush.deleteAlias();
        }
        Bundle bundle = new Bundle();
        bundle.putInt("key", 0);
        readyGo(LoginContainerActivity.class, bundle);
        finish();
    }

    private void getJoinConfig() {
        // The loading dialog shown here is closed by the 119 handler in onSuccess, onFail or
        // onError.
        LoadDialog.show(mContext);
        int employee_id = DriverApp.mCurrentDriver.employee_id;
        MainBiz.getJoinConf(this, JoinConfBean.class, 119, joinCityCode, employee_id + "");
    }

    private String saveOperate;//"1,1;2,1" 广告id，次数

    private void showOperatePopup(List<HomeAdverListBean.HomeAdverBean> adverBeans) {
        // The popup is filled with the returned adverts and shown anchored to the bottom bar.
        operatePopup.setImagePath(adverBeans);
        operatePopup.show(mainBottom);
    }

    private AdverOperatePopup operatePopup;

    private void initOperatePopup() {
        operatePopup = new AdverOperatePopup(this);
        operatePopup.setListener(new AdverOperatePopup.CloseAdverListener() {
            @Override
            public void close(HomeAdverListBean.HomeAdverBean adverBean) {
                // An advert with an empty link closes with no navigation; otherwise it opens
                // AdverWebActivity with the link and share data.
                if (!TextUtils.isEmpty(adverBean.getTo_link())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("BUNDLE_KEY_TITLE", "活动");
                    bundle.putString("BUNDLE_KEY_URL", adverBean.getTo_link());
                    bundle.putSerializable("BUNDLE_KEY_TITLE_RIGHT_SHARE", adverBean);
                    bundle.putBoolean("BUNDLE_KEY_SHOW_BOTTOM_BAR", true);
                    readyGo(AdverWebActivity.class, bundle);
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        TLog.d("main", "requestCode = " + requestCode + "，resultCode = " + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        TLog.d("main", "requestCode = " + requestCode + "，resultCode = " + resultCode);
        // Result code 112 from any request means logout. The cached driver is cleared both in
        // DriverUtils and in prefs, the services and gathering stop, and the login screen opens.
        if (resultCode == 112) {
            DriverUtils.saveCurrentDriver(null);
            ShareProferenceUtil.setObject("DRIVER_INFO", null);
            stopService(new Intent(this, UploadAddressService1.class));
            TLog.d("didiService", "main,resultCode==112,退出登录，didiService.stopService()-------------");
            stopDidiService();
            stopGather(sid, tid, 0);
            toLoginPager();
        } else if (resultCode == RESULT_OK && requestCode == 273) {
            ToastUtil.show(this, "定位服务已开启");
        } else if (resultCode == RESULT_OK && requestCode == 114) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else if (requestCode == 274) {//处理悬浮窗
            floatingActivityResult();
        } else if (requestCode == 10086 && resultCode == 10089) {
            updataOnOffListeneSet("0", null, 21);
        }
    }

    //处理悬浮窗
    private void floatingActivityResult() {
        // If the overlay is still not allowed, nothing is stored. Otherwise the "overlay" pref is
        // set so later resumes start the floating button service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            // SYSTEM_ALERT_WINDOW permission not granted...
            TLog.d("main", "授权失败");
        } else {
            TLog.d("main", "授权成功");
            ShareProferenceUtil.setBooleanData(mContext, "overlay", true);
            updateFloatingButtonService();
        }
    }

    //获取首页信息
    private void getDriverInfo() {
        // Code 6 sends the driver's type and mobile; nothing is requested without a cached driver.
        if (DriverApp.mCurrentDriver != null) {
            int driverType = DriverApp.mCurrentDriver.driverType;
            MainBiz.getDriverHomeInfo(this, DriverHomeInfoBean.class, 6, driverType + "",
                    DriverApp.mCurrentDriver.mobile);
        }
    }

    /**
     * 收车开车
     *
     * @param driverFlag 0开车 1收车
     */
    public void updataOnOffListeneSet(String driverFlag, String listenId, int code) {
        // Both the GPS and network providers must be enabled, or the GPS dialog is shown and
        // nothing is sent.
        if (!isLocServiceEnable(this)) {
            showGpsDialog();
            return;
        }
        if (DriverApp.mCurrentDriver == null) return;
        // Type 5 uses a separate endpoint with the same arguments. code selects the reply handler
        // (21 for start, 8 for stop), and a null listenId is sent as the text "null" because of
        // the + "".
        if (DriverApp.mCurrentDriver.driverType == 5) {
            MainBiz.transferUpdateOnOffListenSet(this, DriverBean.class, code, DriverApp.mCurrentDriver.mobile,
                    driverFlag, listenId + "", DriverApp.mCurrentDriver.driverType + "", DriverApp.mCurrentDriver.employee_id + "");
        } else {
            MainBiz.updateOnOffListenSet(this, DriverBean.class, code, DriverApp.mCurrentDriver.mobile,
                    driverFlag, listenId + "", DriverApp.mCurrentDriver.driverType + "", DriverApp.mCurrentDriver.employee_id + "");
        }
    }

    private CustomDialog notifyDialog;

    private void goNotify() {
        try {
            // Tries the app notification settings screen with several extras. If that launch
            // throws, it falls back to the app details screen.
            Intent intent = new Intent();
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
            intent.putExtra("android.intent.extra.CHANNEL_ID", getApplicationInfo().uid);
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);

        }
    }

    private boolean checkNotifySetting() {
        // Returns false and shows the dialog when notifications are off, which stops btnStart
        // before the city config request.
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            notifyDialog = new CustomDialog(this,
                    "还没有开启通知权限,去开启", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyDialog.dismiss();
                    goNotify();
                }
            }, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    notifyDialog.dismiss();
                }
            });
            notifyDialog.show();

            return false;
        }
        return true;
    }

    /**
     * 获取城际班车队列
     */
    private void getIntercityQueue() {
        // Code 25; the reply merges the queue days and can stop listening when the queue is empty.
        int employee_id = DriverApp.mCurrentDriver.employee_id;
        MainBiz.getIntercityQueue(this, ClassesQueueBean.class, 25, employee_id + "");
    }


    /**
     * 获取听单设置信息
     */
    private void getListenInfo() {
        // Code 23; the reply opens the listen settings screen.
        int employee_id = DriverApp.mCurrentDriver.employee_id;
        MainBiz.getListenInfo(this, ListenInfoBean.class, 23, employee_id + "");
    }

    @Override
    public void onRegecodeGet(PositionEntity positionEntity) {
    }

    @Override
    public void onLocationGet(PositionEntity positionEntity) {
        // Only the first fix is used: it stores the region code, asks for the dispatch flag and
        // adverts with it, then stops locating.
        if (isFirstGetCode) {
            DriverApp.mCurrentCityCode = positionEntity.region_code;
            String adCode = DriverApp.mCurrentCityCode;
            isOpenOrderDispat(adCode);
            getOperate(adCode);
            mLocationTask.stopLocate();
            isFirstGetCode = false;
        }
    }

    /**
     * 获取系统信息
     */
    private void getSystemInfo() {
        // Code 100; the reply is stored in DriverApp.systemInfoBean.
        MainBiz.getSystemInfo(this, SystemInfoBean.class, 100);
    }

    private void isOpenOrderDispat(String adCode) {
        // Asked only for type 2 drivers with a known city code; code 26 can show the dispatch
        // view.
        if (DriverApp.mCurrentDriver.driverType == 2 && !TextUtils.isEmpty(adCode)) {
            MainBiz.isOpenOrderDispat(this, IsOpenOrderDispatBean.class, 26, adCode);
        }
    }

    /**
     * 广告运营活动
     */
    private boolean isGetOperate = false;

    /**
     * Once per activity instance, sends the stored advert counts as two comma lists. For example,
     * "3,2;7,1" sends ids "3,7" and counts "2,1"; "5,4" sends "5" and "4"; an empty value or one
     * without a comma sends null for both.
     */
    private void getOperate(String adCode) {

        if (!isGetOperate) {//防止多次执行
            if (TextUtils.isEmpty(adCode)) return;
            saveOperate = (String) ShareProferenceUtil.getData(this, "operate", DriverApp.mCurrentDriver.employee_id + "", "");
            String operateId = null;
            String operateNum = null;
            if (!TextUtils.isEmpty(saveOperate) && saveOperate.contains(",")) {
                TLog.d("operate", "saveOperate = " + saveOperate);
                if (saveOperate.contains(";")) {//多个
                    String[] strings = saveOperate.split(";");
                    for (String string : strings) {
                        operateId = (TextUtils.isEmpty(operateId) ? "" : operateId + ",") + string.split(",")[0];
                        operateNum = (TextUtils.isEmpty(operateNum) ? "" : operateNum + ",") + string.split(",")[1];
                    }
                } else {//一个
                    operateId = saveOperate.split(",")[0];
                    operateNum = saveOperate.split(",")[1];
                }
            }
            // The flag is set before the request, so a failed request is not retried for this
            // instance.
            isGetOperate = true;
            MainBiz.operate(this, HomeAdverListBean.class, 118,
                    DriverApp.mCurrentDriver.employee_id + "",
                    "1", adCode, operateId, operateNum);
        }

    }

    /**
     * 获取未读消息
     */
    private void getUnreadMsg() {
        int employee_id = DriverApp.mCurrentDriver.employee_id;
        // Code 115 with an empty second argument and 0.
        MainBiz.driverNews(this, MessageListBean.class, 115, employee_id + "", "", 0);
    }


    /**
     * 消息已读
     */
    private void msgRead(int id) {
        // Code 116; the reply lowers the unread badge.
        MainBiz.driverNewsRead(this, BaseBean.class, 116, id + "");
    }

    /**
     * 活动列表
     */
    private void activeCurrent() {
        // Activities are fetched only for type 2 drivers; code 117 fills or hides the banner.
        if (DriverApp.mCurrentDriver == null || DriverApp.mCurrentDriver.driverType != 2)
            return;
        int employee_id = DriverApp.mCurrentDriver.employee_id;
        MainBiz.activeCurrent(this, MainActiveListBean.class, 117, employee_id + "");
    }

    /**
     * Static flag, true between onResume and onPause.
     */
    public static boolean isVisible = false; // 程序是否在前台运行

    /**
     * 获取当前司机已听订单
     */
    public void getOrderIngInfo() {
        if (DriverApp.mCurrentDriver != null) {
            // The driver type picks the source: type 2 uses code 888, type 1 calls the endpoint
            // directly with the stored token, and type 5 uses code 113.
            if (DriverApp.mCurrentDriver.driverType == 2) {
                int employee_id = DriverApp.mCurrentDriver.employee_id;
                SpecialTrainBiz.getDriverListenOrder(this, SpecialTrainPassengerEntityList.class, 888, employee_id + "");
            } else if (DriverApp.mCurrentDriver.driverType == 1) {
                OkHttpUtils.post().addHeader("token", TokenUtil.getToken(this))
                        .url(Constant.GETDRIVERLISTENORDER_N())
                        .addParams("driver_id", DriverApp.mCurrentDriver.employee_id + "")
                        .build()
                        .execute(new ServerOrderBeanCallBack(this) {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                spellRecycler.refreshComplete();
                            }

                            @Override
                            public void onResponse(ServerOrderBeanNew serverorderbeannew, int id) {
                                spellRecycler.refreshComplete();
                                isOrderMaking = false;
                                // list is rebuilt from scratch on every reply and holds only the
                                // type 2 orders of this reply.
                                if (list == null) {
                                    list = new ArrayList<>();
                                }
                                list.clear();
                                boolean isSuccess = true;
                                if (serverorderbeannew != null && serverorderbeannew.res != null && serverorderbeannew.res.size() > 0) {
                                    for (ServerOrderBean serverOrderBean : serverorderbeannew.res) {
                                        // Type 1 orders without passengers are skipped. Otherwise
                                        // any passenger at status 2 to 5 marks an order in
                                        // progress, and isSuccess is cleared to show that an order
                                        // exists.
                                        if (serverOrderBean.orderType == 1) {
                                            if (serverOrderBean == null || serverOrderBean.passengerDtl == null || serverOrderBean.passengerDtl.size() <= 0) {
                                                continue;
                                            }

                                            isSuccess = false;
                                            for (PassengerBean passengerDtl : serverOrderBean.passengerDtl) {
                                                if (passengerDtl.order_status == null) continue;
                                                if (Integer.parseInt(passengerDtl.order_status) > 1 && Integer.parseInt(passengerDtl.order_status) < 6) {
                                                    isOrderMaking = true;
                                                    break;
                                                }
                                            }
                                        } else if (serverOrderBean.orderType == 2) {
                                            // After each type 2 order is added, the whole list is
                                            // scanned again for an entry at status 2 to 5.
                                            list.add(new SpecialTrainPassengerEntity(serverOrderBean));
                                            for (SpecialTrainPassengerEntity entity : list) {
                                                if (entity.order_status > 1 && entity.order_status < 6) {
                                                    isOrderMaking = true;
                                                    break;
                                                }
                                            }
                                            isSuccess = false;
                                        }
                                    }
                                    // When any order was seen, haveAOrder is set and the trid is
                                    // picked again. Recording starts for the type 2 orders, or a
                                    // running recorder is stopped and uploaded when there are
                                    // none.
                                    if (!isSuccess) {
                                        haveAOrder = true;
                                        startSpecialGather();

                                        if (list.size() > 0) {
                                            DriverApp.hasSpecial = true;
                                            startMediaService(2, list, null);
                                        } else {
                                            DriverApp.hasSpecial = false;
                                            if (MediaRecorderService.isStarted) {
                                                String mediaOrderId = MediaRecorderService.mediaOrderId;
                                                stopService(new Intent(MainActivity.this, MediaRecorderService.class));
                                                startUploadVoiceService(mediaOrderId);
                                            }
                                        }
                                    }
                                    // The spell adapter receives the whole reply, type 1 and type
                                    // 2 orders alike.
                                    mainSpellAdapter.setData(serverorderbeannew);
                                } else {
                                    mainSpellAdapter.setData(null);
                                    if (MediaRecorderService.isStarted) {
                                        String mediaOrderId = MediaRecorderService.mediaOrderId;
                                        stopService(new Intent(MainActivity.this, MediaRecorderService.class));
                                        startUploadVoiceService(mediaOrderId);
                                    }

                                }
                                // Unlike the 113 reply, this path hides the empty-order view even
                                // when no order came back.
                                notingOrder.setVisibility(View.GONE);

                                // 2 while an order is in progress, otherwise set from listening
                                // state.
                                DriverApp.driverStatus = isOrderMaking ? 2 : (DriverApp.offListen == 0 ? 1 : 0);
                                updateFloatingButtonService();
                                voiceJudgmentStatement();
                            }
                        });
            } else if (DriverApp.mCurrentDriver.driverType == 5) {
                int employee_id = DriverApp.mCurrentDriver.employee_id;
                MainBiz.driverTdOrderInfo(this, ServerOrderBeanNew.class, 113, employee_id + "");
            }
        }
    }

    /**
     * Reset to false at the start of each order reply; it becomes true when any order is at status
     * 2 to 5.
     */
    private boolean isOrderMaking = false;

    /**
     * 启动行程录音服务
     */
    private void startMediaService(int orderType, List<SpecialTrainPassengerEntity> list, List<ServerOrderBean> serverOrderBeans) {
        // For type 2 orders (orderType 2), entries above status 1 are considered. orderId is the
        // first with orderModel 1 and newOderId the first with any other model; isExist is set
        // when the recorder's current order is among them.
        String orderId = "";
        boolean isExist = false;
        String newOderId = "";
        switch (orderType) {
            case 2:
                for (SpecialTrainPassengerEntity entity : list) {
                    if (entity.order_status > 1) {
                        //当前录音订单是否存在
                        if (!isExist && MediaRecorderService.mediaOrderId.equals(entity.getPassenger_order_id() + "")) {
                            isExist = true;
                        }
                        if (entity.orderModel == 1) {
                            if (TextUtils.isEmpty(orderId)) orderId = entity.getPassenger_order_id() + "";
                        } else {
                            if (TextUtils.isEmpty(newOderId)) newOderId = entity.getPassenger_order_id() + "";
                        }
                    }
                }
                break;
            // For transfer orders (orderType 5), passengers at status "4" are considered, and the
            // order id is "J" plus the passenger order id.
            case 5:
                for (ServerOrderBean serverOrderBean : serverOrderBeans) {
                    if (serverOrderBean == null || serverOrderBean.passengerDtl == null) continue;
                    for (PassengerBean entity : serverOrderBean.passengerDtl) {
                        if ("4".equals(entity.order_status)) {
                            if (!isExist && MediaRecorderService.mediaOrderId.equals("J" + entity.passenger_order_id)) {
                                isExist = true;
                            }
                            if (TextUtils.isEmpty(orderId)) {
                                orderId = "J" + entity.passenger_order_id;
                            }
                        }
                    }
                }
                break;
        }
        Intent intent = new Intent(MainActivity.this, MediaRecorderService.class);
        // A running recorder whose order is no longer listed is stopped before the new one starts.
        if (MediaRecorderService.isStarted && !isExist) {
            stopService(intent);
        }
        // orderModel 1 takes priority. For example, entries (id 10, model 2) and (id 12, model 1)
        // both above status 1 give "12"; with only id 10, "10" is used.
        orderId = TextUtils.isEmpty(orderId) ? (TextUtils.isEmpty(newOderId) ? "" : newOderId) : orderId;
        if (!TextUtils.isEmpty(orderId)) {
            //开始录音之前先检测录音权限，没有打开就不开启录音
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                intent.putExtra("orderId", "" + orderId);
                startService(intent);
            } else {
                tip("请先打开录音权限，否则无法上报行程录音");

            }
        }
    }

    private void voiceJudgmentStatement() {
        String voice = "voice";
        String voiceOrderId = "";
        // The "voice" pref holds the ids of pending recordings, separated by ";" when there are
        // several.
        String voiceStr = (String) ShareProferenceUtil.getData(this, voice, voice, "");
        //语音先预存本地，等待行程结束并无其他订单才上传
        if (TextUtils.isEmpty(voiceStr)) return;
        String[] strs = null;
        strs = voiceStr.contains(";") ? voiceStr.split(";") : new String[]{voiceStr};
        //判断预存录音订单是否正在执行行程
        for (String str : strs) {
            // A stored id counts as in trip when some entry has that id at status 4. The first
            // stored id that is not in trip is handed to the upload service, one per call.
            boolean inTrip = false;
            for (SpecialTrainPassengerEntity entity : list) {
                if (str.equals(entity.getPassenger_order_id() + "") && entity.order_status == 4) {
                    inTrip = true;
                    break;
                }
            }
            if (!inTrip) {
                voiceOrderId = str;
                break;
            }
        }
        // For example, with "10;12" stored and order 10 at status 4 in list, 12 is uploaded.
        if (!TextUtils.isEmpty(voiceOrderId)) {
            startUploadVoiceService(voiceOrderId);
        }
    }

    private void startUploadVoiceService(String orderId) {
        Intent intent = new Intent(this, UploadVoiceService.class);
        intent.putExtra("orderId", orderId);
        startService(intent);
    }

    private void updateFloatingButtonService() {
        // The floating button service is started only with overlay permission, floatingShowStatus
        // 2 and the "overlay" pref set. It receives the current driverStatus.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            TLog.d("main", "未开启悬浮窗权限");
        } else {
            if (DriverApp.floatingShowStatus == 2 && ShareProferenceUtil.getBooleanData(mContext, "overlay", false)) {
                Intent intent = new Intent(this, FloatingButtonService.class);
                intent.putExtra("status", DriverApp.driverStatus);
                intent.putExtra("showingStatus", DriverApp.floatingShowStatus);
                startService(intent);
            }
        }
    }

    //计时器，5秒

    private void startSpecial5sTimer() {
        // The task runs after 1 s and then every 5 s. Calling again while a task exists does
        // nothing; replies arrive as code 889.
        if (timer == null) {
            timer = new Timer();
        }

        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    getSpecialTDList5s();
                }
            };
            timer.schedule(timerTask, 1000, 5000);
        }
    }

    /**
     * 关闭计时器
     */
    public void cancelSpecial5sTimer() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    private void getSpecialTDList5s() {
        int employee_id = DriverApp.mCurrentDriver.employee_id;
        SpecialTrainBiz.getDriverListenOrder5s(this, SpecialTrainPassengerEntityList.class, 889, employee_id + "");
    }

    private void startTransfer5sTimer() {
        // mRobot comes from the home info. While it is 0, including before the first home reply,
        // transfer polling is not started.
        if (mRobot == 0) return;
        if (timer == null) {
            timer = new Timer();
        }

        if (transferTimerTask == null) {
            transferTimerTask = new TimerTask() {
                @Override
                public void run() {
                    getTransferTDList5s();
                }
            };
            // The transfer poll shares the timer and uses code 113, the same handler as the
            // regular type 5 order fetch.
            timer.schedule(transferTimerTask, 1000, 5000);
        }
    }

    /**
     * 关闭计时器
     */
    public void cancelTransfer5sTimer() {
        if (transferTimerTask != null) {
            transferTimerTask.cancel();
            transferTimerTask = null;
        }
    }

    private void getTransferTDList5s() {
        int employee_id = DriverApp.mCurrentDriver.employee_id;
        MainBiz.driverTdOrderInfo(this, ServerOrderBeanNew.class, 113, employee_id + "");
    }


    @Override
    public void onPageClick(MainActiveBean bean) {
        // Type 0 opens the invite screen with the activity id; any other type opens the activity
        // detail.
        if (bean.type == 0) {
            toYaoQingPager(bean.id + "");
        } else {
            gotoActivePageDetail(bean.id);
        }
    }

    @Override
    public void onItemClick(ViewHolder viewHolder, Object data, int position) {
        if (DriverUtils.isFastClick()) {
            return;
        }
        // Items come from the type 2 list. Status 1 to 4 opens the trip, and 5 opens amount
        // confirmation with driverType 0.
        SpecialTrainPassengerEntity orderBean = (SpecialTrainPassengerEntity) data;
        if (orderBean != null) {
            String status = orderBean.order_status + "";
            if ("1".equals(status) || "2".equals(status) || "3".equals(status) || "4".equals(status)) {
                toDrivingContainer(orderBean.passenger_order_id + "");
            } else if ("5".equals(status)) {
                toConfirmAmount(String.valueOf(orderBean.getAmount()), DriverApp.mCurrentDriver.employee_id + "",
                        orderBean.passenger_order_id + "", 0);
            }
        }
    }

    /**
     * The pager adapter holds this list object, so setMainActivePager replaces its contents in
     * place, and bannerRunnable reads its size on every tick.
     */
    private List<MainActiveBean> mViewPagers = new CopyOnWriteArrayList<>();
    private GuideAdapter2 mAdapter;

    private void setMainActivePager(List<MainActiveBean> datas) {
        // One 8 by 2 dp indicator is built per page, with the first one highlighted.
        views = new View[datas.size()];
        if (mViewPagers == null) {
            mViewPagers = new CopyOnWriteArrayList<>();
        }
        mViewPagers.clear();
        mainPagerPoint.removeAllViews();
        mViewPagers.addAll(datas);
        for (int i = 0; i < datas.size(); i++) {
            View view = new View(mContext);
            view.setLayoutParams(new LinearLayout.LayoutParams(
                    DensityUtils.dip2px(mContext, 8), DensityUtils.dip2px(mContext, 2)));
            views[i] = view;
            if (i == 0) {
                views[i].setBackgroundColor(getResources().getColor(R.color.main_blue));
            } else {
                views[i].setBackgroundColor(getResources().getColor(R.color.white));
            }
            mainPagerPoint.addView(views[i]);
        }
        // Once the adapter exists, new pages only trigger a redraw and a banner restart; the pager
        // setup below runs just the first time.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
            startPagerRun();
            return;
        }
        // With more than one page, neighbours stay loaded and peek in with a margin and scale
        // effect.
        if (mViewPagers.size() > 1) {
            mainActivePager.setOffscreenPageLimit(2);
            mainActivePager.setPageMargin(30);
            mainActivePager.setClipChildren(false);
            mainActivePager.setPageTransformer(true, new ScalePageTransformer());
        }

        mAdapter = new GuideAdapter2(this, mViewPagers, this);

        mainActivePager.setAdapter(mAdapter);

        startPagerRun();
        mainActivePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < views.length; i++) {
                    views[position].setBackgroundColor(getResources().getColor(R.color.main_blue));
                    if (position != i) {
                        views[i].setBackgroundColor(getResources().getColor(R.color.white));
                    }
                }
                // Selecting a page, by swipe or by timer, restarts the 3 s countdown from that
                // page.
                startPagerRun();
            }
        });
    }

    private View[] views;

    /**
     * Created on the main thread when the activity is built, so its messages run there. Case 1
     * comes from the 1020 and 1041 events.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    mLocationTask.startSingleLocate();
                    break;
                case 1:
                    TTSUtil.getInstance().speech("订单已改派");
                    isCancle = true;
                    getOrderIngInfo();
                    break;
                case 1638:
                    mLocationTask.startMoreLocate();
                    break;
            }
        }
    };
    private Runnable bannerRunnable = new Runnable() {
        @Override
        public void run() {
            // Nothing moves with one page or none, and the runnable is not reposted then.
            if (mainActivePager == null || mViewPagers == null || mViewPagers.size() <= 1) return;
            int currentItem = mainActivePager.getCurrentItem();
            // The last page wraps to the first. For example, with 3 pages and item 2, currentItem
            // becomes -1 and then 0.
            if (mViewPagers.size() == currentItem + 1) {
                currentItem = -1;
            }
            mainActivePager.setCurrentItem(currentItem + 1);
            handler.postDelayed(bannerRunnable, 3000);
        }
    };

    private void startPagerRun() {
        if (handler != null && bannerRunnable != null) {
            // Callbacks are removed before posting, so at most one tick is pending.
            handler.removeCallbacks(bannerRunnable);
            handler.postDelayed(bannerRunnable, 3000);
        }
    }

    private void stopPagerRun() {
        if (handler != null && bannerRunnable != null) {
            handler.removeCallbacks(bannerRunnable);
        }
    }

    /**
     * 跳转gps设置界面
     */
    private void GoToSettingGps() {
        Intent intent = new Intent(
                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // 0x111 is 273, which onActivityResult answers with a toast on RESULT_OK.
        startActivityForResult(intent, 0x111);// 设置完成后返回到原来的界面

    }

    private OverLayRemindDialog overlayDialog;

    public void initOverlayPermission() {
        // Without overlay permission on M and above, the reminder dialog is shown. Otherwise the
        // floating service starts only when it is not running and the "overlay" pref records an
        // earlier grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(mContext)) {
            showOverlayDialog();
        } else {
            if (FloatingButtonService.isStarted) return;
            if (ShareProferenceUtil.getBooleanData(mContext, "overlay", false)) {
                updateFloatingButtonService();
            }
        }
    }

    private void showOverlayDialog() {
        if (overlayDialog == null) {
            overlayDialog = new OverLayRemindDialog(mContext);
            // The right button opens overlay management for this package with request 274; the
            // left button does nothing.
            overlayDialog.setListener(new OverLayRemindDialog.RemindOnClick() {
                @Override
                public void rightOnclick() {
                    //open overlay management interface
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, 274);
                }

                @Override
                public void leftOnClick() {
                }
            });
        }
        if (!overlayDialog.isShowing()) {
            overlayDialog.show();
        }

    }

    public static boolean isLocServiceEnable(Context context) {
        LocationManager locationManager = (LocationManager) context
                .getSystemService(LOCATION_SERVICE);
        boolean gps = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Both providers must be on. For example, GPS on with network location off returns false
        // and blocks starting and stopping.
        if (gps && network) {
            return true;
        }

        return false;
    }

    private void showGpsDialog() {
        //gps对话框
        gpsDialog = new CustomDialog(this, "还没有开启定位权限,去开启",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gpsDialog.dismiss();
                        GoToSettingGps();
                    }
                }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gpsDialog.dismiss();
            }
        });
        gpsDialog.show();
    }

    private void btnStart() {
        // The start checks run in order: the status gate, the notification setting, then the city
        // config request, which leads to code 21.
        if (!cheZhuStatus()) return;
        if (!checkNotifySetting()) {
            return;
        }
        queryCityConfig();
    }

    private void startListening() {
        rlListener.setVisibility(View.VISIBLE);
        Glide.with(mContext).load(R.drawable.icon_start_listening4).asGif()
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(btn_start_listening);
        // Hiding btn_start marks the listening state, which the code 21 reply, onBackPressed and
        // onPause all read.
        btn_start.setVisibility(View.GONE);
    }

    private void un_startListening() {
        btn_start.setVisibility(View.VISIBLE);
        rlListener.setVisibility(View.GONE);
    }

    private void locationAndAudioPermission() {
        // Below M, btnStart runs directly. Otherwise, if location is already granted, the full set
        // is requested at once; if not, an explanation dialog comes first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isLocationPermissionGranted(this)) {
                PermissionGen.with(this)
                        .addRequestCode(REQUEST_LOCATION_AUDIO_ASK_PERMISSIONS)
                        .permissions(
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .request();

            } else {
                new AlertDialog.Builder(this)
                        .setTitle("位置储存权限申请")
                        .setMessage("为了向乘客提供准确的叫车服务，平台需要获取您的位置信息" +
                                "开启后台位置权限后，即使应用在后台运行，也能实时更新您的位置，确保乘客可以随时查看您的实时位置，提高接单效率。")
                        .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                PermissionGen.with(MainActivity.this)
                                        .addRequestCode(REQUEST_LOCATION_AUDIO_ASK_PERMISSIONS)
                                        .permissions(
                                                Manifest.permission.ACCESS_FINE_LOCATION,
                                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                                Manifest.permission.RECORD_AUDIO,
                                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        .request();
                            }
                        })
                        .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Refusing only shows a toast; nothing is requested and listening
                                // does not start.
                                dialog.dismiss();
                                Toast.makeText(MainActivity.this, "拒绝位置权限将影响接单服务", Toast.LENGTH_SHORT).show();
                            }
                        }).setCancelable(false).show();
            }

        } else {
            btnStart();
        }

    }

    //判断位置权限是否打开
    public boolean isLocationPermissionGranted(Context context) {
        boolean isGranted = false;
        // Fine or coarse location counts as granted. On Q and above, background location must also
        // be granted.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            isGranted = true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            isGranted = isGranted
                    && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED;
        }
        return isGranted;
    }

    private SupplyPopup supplyPopup;

}
