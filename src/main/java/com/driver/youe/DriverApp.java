/*
 * Application subclass that, at startup, sets up third-party SDKs only when the stored
 * privacy-policy consent flag is true, and restores a saved special order id. It also counts
 * started activities to detect when the app moves between foreground and background. Its many
 * public static fields hold shared driver, location and order state that other code reads and
 * writes directly. When the started-activity count reaches one, it starts the floating button
 * service in foreground mode. When the count drops to zero, it starts the service in background
 * mode, records the task id and may speak a reminder.
 */
package com.driver.youe;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;

import cn.beecloud.BeeCloud;
import cn.jpush.android.api.JPushInterface;

import com.JunApp;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.model.LatLng;
import com.baidu.android.pushservice.PushManager;
import com.driver.youe.bean.DriverBean;
import com.driver.youe.bean.SystemInfoBean;
import com.driver.youe.gaodemap.PositionEntity;
import com.driver.youe.receiver.MobPushReceiver;
import com.driver.youe.receiver.SoundHelper;
import com.driver.youe.service.FloatingButtonService;
import com.driver.youe.utils.MyCrashHandler;
import com.driver.youe.utils.TTSUtil;
import com.fm.openinstall.OpenInstall;
import com.github.cytetec.library.utils.ShareProferenceUtil;
import com.github.cytetec.library.utils.TLog;
import com.iflytek.cloud.Setting;
import com.iflytek.cloud.SpeechUtility;
import com.mob.MobSDK;
import com.mob.OperationCallback;
import com.mob.pushsdk.MobPush;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class DriverApp extends JunApp{
    public static String mCurrentCityName = "北京";
    /**
     * Starts at (0,0) and stays there until other code assigns a real position.
     */
    public static LatLng latLng = new LatLng(0,0);
    public static String mCurrentCityCode = "";
    public static String mCurrentdirection = "0";
    public static String mCurrentCourse = "0";
    public static String mCurrentSpeed = "0.0";
    public static boolean IS_TAXI_SPEED = false;   //是否是计程车速
    public static int isTing = 0;
    public static String taxiOrderId;
    public static boolean isCancelUpdate = false;
    public static int status4Driver = 0;      //订单状态  用于区分进来 结束行程
    public static int driverStatus = 0;   //司机状态 0 待命 1 忙碌  没有听单之前 使用这个字段
    public static DriverBean mCurrentDriver;

    public static String RegistrationID;
    public static boolean hasSpecial = false;  //是否有申请网约车资格
    public static int offListen = 1;  //是否听单
    public static String joinCityCOde;

    //微信分享
    public static String wxAppId = "";
    public static PositionEntity positionEntity;
    public static int special_passenger_order_id = 0;
    public static String didi_order_id = "-1";
    public static String didi_status = "0";
    public static int didi_driver_status = 1;
    public static String didi_driver_id;    //平台司机的ID
    public static SystemInfoBean systemInfoBean;
    public static int didi_type = 0;
    public static String didi_open_oid;
    public static int floatingShowStatus = 1;   //1 当前应用前台  2 当前应用后台
    public static int taskId;
    public static long trid;
    public static long sid;
    public static long tid;

    /**
     * Number of activities between onStart and onStop; moving from 0 to 1 marks entering the
     * foreground, and moving from 1 to 0 marks going to the background.
     */
    private int count = 0;
    @Override
    public void onCreate() {
        super.onCreate();
        if (ShareProferenceUtil.getBooleanData(getApplicationContext(),
                "hasAgreePrivacyPolicy",false)) {
            initThirdThings();
        }
        // The stored value is cast to int, so the config entry must hold an Integer; the default 0
        // means no saved order and leaves the static field unchanged.
        int special_order_id = (int)ShareProferenceUtil
                .getData(this,"config","specialOrderId",0);
        if (special_order_id != 0){
            special_passenger_order_id = special_order_id;
        }
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                TLog.d("Application","onStart时count自增前是"+count);
                count++;
                // Example: with one activity visible, opening a second runs the new one's onStart
                // before the old one's onStop, so count goes 1, 2, 1 and neither transition branch
                // fires.
                if (count==1){  //app从后台到前台
                    //显示悬浮窗
                    floatingShowStatus = 1;
                    startFloatButtonService(1);
                }
                TLog.d("Application","onStart时count自增后是"+count);
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

                TLog.d("Application","onStop时count自减前是"+count);
                count--;
                if (count==0){   //app从前台到后台
                    //显示悬浮窗
                    floatingShowStatus = 2;
                    startFloatButtonService(2);
                    // The task id is taken from the last activity stopped, and only on the
                    // transition to background.
                    taskId = activity.getTaskId();
                    speechCityRemind();

                }
                TLog.d("Application","onStop时count自减后是"+count);

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {


            }
        });

        // Runs on every start, unlike the SDK setup, which waits for stored consent.
        closeAndroidPDialog();

        SoundHelper.get();
    }

    public void initThirdThings(){
        // AMap expects its privacy display and agreement flags before the location client is used;
        // both are set true because this method runs only after consent.
        AMapLocationClient.updatePrivacyShow(getApplicationContext(),true,true);
        AMapLocationClient.updatePrivacyAgree(getApplicationContext(),true);
        MyCrashHandler.getInstance().initMyCrashHandler(getApplicationContext());
        initSpeek();
        initJPush();
        initMobPush();
        setStrategy();
        // OpenInstall is initialized only when this process's pid appears with the package name as
        // its process name; other processes of the app skip it.
        if (isMainProcess()){
            OpenInstall.init(this);
        }
        initBeeCloud();
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        // The MiPush registration gate compares against the application's processName rather than
        // its packageName.
        if (shouldInit()){
            MiPushClient.registerPush(this,"YOUR_MI_PUSH_APP_ID","YOUR_MI_PUSH_APP_KEY");
        }
        PushManager.startWork(getApplicationContext(),
                0, "YOUR_BAIDU_PUSH_API_KEY");
    }


    /**
     * Starts the floating button service with the driver status and the showing status (1
     * foreground, 2 background). It does so only if overlay permission is granted, which is not
     * checked below API 23, and the stored "overlay" preference is true. Exceptions are swallowed
     * so a failure does not escape the lifecycle callback.
     */
    private void startFloatButtonService(int status2) {
        try{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
                TLog.d("main","未开启悬浮窗权限");
            }else {
                boolean overlay = ShareProferenceUtil.getBooleanData(getApplicationContext(),"overlay",false);
                if (overlay){
                    Intent service = new Intent(getApplicationContext(), FloatingButtonService.class);
                    service.putExtra("status",driverStatus);
                    service.putExtra("showingStatus",status2);
                    startService(service);
                }

            }
        }catch (Exception e){
        }
    }

    /**
     * Scans running processes for an entry with this pid whose name equals the package name, and
     * returns false when none matches, as in a separately named service process.
     */
    public boolean isMainProcess() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getApplicationInfo().packageName;
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    private void setStrategy() {
        // On API 24 only, this installs a policy from an empty builder, which drops any VM
        // detectors and penalties set earlier.
        if ((Build.VERSION.SDK_INT == 24)) {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        }
    }

    //初始化 BeeCloud
    private void initBeeCloud(){
        // Sandbox off means payments go to the live environment.
        BeeCloud.setSandbox(false);
        BeeCloud.setAppIdAndSecret(
                "YOUR_BEECLOUD_APP_ID",
                "YOUR_BEECLOUD_APP_SECRET"
        );
    }

    //初始化 极光推送
    private void initJPush() {
        JPushInterface.setDebugMode(false);
        JPushInterface.init(getApplicationContext());
    }

    private void initMobPush() {
        // The privacy grant result is submitted before MobSDK.init, and both callbacks ignore the
        // outcome.
        MobSDK.submitPolicyGrantResult(true,new OperationCallback<Void>(){

            @Override
            public void onComplete(Void aVoid) {

            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        });
        MobSDK.init(this);
        MobPush.addPushReceiver(new MobPushReceiver());
    }

    /**
     * Same check as isMainProcess, except that it matches against the application's declared
     * processName.
     */
    private boolean shouldInit() {
        ActivityManager am = ((ActivityManager)
                getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getApplicationInfo().processName;
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }


        /**
         * Disables iFlytek location use and enables its logging, then chains into the Umeng setup.
         * Umeng is therefore configured only when this method runs from initThirdThings.
         */
        private void initSpeek() {
            Setting.setLocationEnable(false);
            SpeechUtility.createUtility(this, "appid=" + "YOUR_IFLYTEK_APP_ID");
            Setting.setShowLog(true);
            initUMeng();
        }

        private void initUMeng() {
            // 初始化 友盟社会化组件 SDK
            Config.DEBUG = false;
            PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
            PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
            PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET",
                    "https://sns.whalecloud.com/sina2/callback");
            //全局配置
            UMShareConfig config = new UMShareConfig();
            // Shows the share edit screen before sending, and requires authorization when fetching
            // user info.
            config.isOpenShareEditActivity(true);
            config.isNeedAuthOnGetUserInfo(true);
            UMShareAPI.get(
                    getApplicationContext()).setShareConfig(config);
        }

    /**
     * Uses reflection on hidden framework classes. It first makes a PackageParser$Package
     * constructor accessible, then sets mHiddenApiWarningShown to true on the current
     * ActivityThread so the hidden API warning counts as already shown. Each step has its own try,
     * so if the first class is absent the second step still runs.
     */
    private void closeAndroidPDialog() {
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void speechCityRemind(){
        // Only drivers whose driverType is 2 get any spoken reminder.
        if (mCurrentDriver != null && mCurrentDriver.driverType == 2){
            // The stored time is cast to Long, so it must have been saved as a long; the default
            // 0L makes the first eligible backgrounding always pass the time check.
            long speedRemindTime = (Long)ShareProferenceUtil.getData(this,
                    "config","speechRemindTime",0L);
            // Drivers with the special qualification hear this warning on every backgrounding,
            // with no time throttle.
            if (hasSpecial){
                TTSUtil.getInstance().speech("优e司机退到后台，可能导致里程和费用减少");
            }else {
                if (offListen==0){  //不听单提醒
                    // 10800000 ms is 3×3600×1000. Example: if the last reminder was at t, going to
                    // the background at t+2h gives 7200000, which is too small, so nothing is
                    // spoken. At t+4h the reminder is spoken and the new time is stored.
                    if (System.currentTimeMillis()-speedRemindTime>10800000){  //大于3小时提醒
                        ShareProferenceUtil.saveData(this,"config","speechRemindTime",System.currentTimeMillis());
                        TTSUtil.getInstance().speech("优e司机退到后台，可能导致无法接单");
                    }
                }
            }

        }
    }
    }
