/*
 * Static helpers for the driver app: they hold and save the logged-in driver, log the driver out
 * when a server response reports a bad token, build the background-running notification, throttle
 * taps, react to pushed order ids, and format dates, status codes, driver types and screen units.
 * DriverApp.mCurrentDriver is the shared session state: saveCurrentDriver sets it, and isErrToken
 * and isCancelOrder read it. Static fields cache the notification manager, the channel-created
 * flag, the last tap time and the date formats. Order lookups are asynchronous, so screens are
 * opened from their callbacks, not on return.
 */
package com.driver.youe.utils;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;

import cn.jpush.android.api.JPushInterface;

import com.JunApp;
import com.baidu.android.pushservice.PushManager;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.bean.DriverBean;
import com.driver.youe.bean.PaOrderBean;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.receiver.SoundHelper;
import com.driver.youe.service.UploadAddressDidiService;
import com.driver.youe.service.UploadAddressService1;
import com.driver.youe.specialtrain.biz.SpecialTrainBiz;
import com.driver.youe.specialtrain.entity.SpecialTrainPassengerEntity;
import com.driver.youe.ui.activity.LoginContainerActivity;
import com.driver.youe.ui.activity.MainActivity;
import com.driver.youe.ui.activity.MakeSureActivity;
import com.driver.youe.ui.fragment.LoginFragment;
import com.driver.youe.widgets.dialog.CallPhoneDialog;
import com.github.cytetec.library.utils.AppMsg;
import com.github.cytetec.library.utils.ShareProferenceUtil;
import com.github.cytetec.library.utils.TLog;
import com.github.cytetec.library.utils.ToastUtils;
import com.http_okhttp.ARequestCallback;
import com.mob.pushsdk.MobPush;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class DriverUtils {


    /**
     * Parses the server's full date-time strings; formatDate only formats with sdf1 and sdf2.
     */
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


    /**
     * Filled on the first buildNotification call on API 26 or later; null until then.
     */
    private static NotificationManager notificationManager;
    private static SimpleDateFormat sdf1 = new SimpleDateFormat("MM-dd HH:mm");
    private static SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");

    /**
     * Millisecond time of the last call to either isFastClick overload; it starts at 0, so the
     * first call always returns false.
     */
    private static long time;
    private static final String NOTIFICATION_CHANNEL_NAME = "BackgroundLocation";
    /**
     * Marks the channel as created so later buildNotification calls in the same process skip
     * creating it; it is not persisted.
     */
    static boolean isCreateChannel = false;

    /**
     * Casts without checking, so a non-DriverBean argument throws ClassCastException, and null
     * clears the current driver; only memory changes until saveDriverInfo runs.
     */
    public static void saveCurrentDriver(Object obj) {
        DriverBean driver = (DriverBean) obj;
        DriverApp.mCurrentDriver = driver;
    }

    /**
     * Stores whatever DriverApp.mCurrentDriver holds at this moment under DRIVER_INFO, so call it
     * after saveCurrentDriver.
     */
    public static void saveDriverInfo() {
        ShareProferenceUtil.setObject("DRIVER_INFO", DriverApp.mCurrentDriver);
    }

    /**
     * Returns true and logs the driver out when the JSON code is defect, error, replace or
     * overdue; any other code, or text that is not a JSON object, returns false with no side
     * effects. Being static synchronized, concurrent callers run one at a time.
     */
    public static synchronized boolean isErrToken(String result) {
        try {
            JSONObject object = new JSONObject(result);
            String code = object.optString("code", "");
            String message = object.optString("message", "授权码出错,请重新登录");//错误提示


            // Logout order: remove push aliases and tags, show login, close the main screen, stop
            // both location upload services, then toast the server message or the default one.
            if (code.equals("defect") || code.equals("error") || code.equals("replace") || code.equals("overdue")) {
                JPushInterface.deleteAlias(JunApp.getInstance(), 1);
                // The alias and tag are built from the driver's phone as d<tel>android, so they
                // can only be removed while a driver is known.
                if (DriverApp.mCurrentDriver!=null){
                    MiPushClient.unsetAlias(JunApp.getInstance(), "d" + DriverApp.mCurrentDriver.tel + "android", null);
                    List<String> tags = new ArrayList<>();
                    tags.add("d" + DriverApp.mCurrentDriver.tel + "android");
                    PushManager.delTags(JunApp.getInstance(), tags);
                }
                MobPush.deleteAlias();
                // The login screen is not opened again while a LoginFragment instance exists and
                // is visible.
                if (LoginFragment.mInstance == null || !LoginFragment.isVisible) {
                    TLog.d("isErrToken","LoginFragment_start");
                    Intent intent = new Intent(JunApp.getInstance(), LoginContainerActivity.class);
                    Bundle bundle = new Bundle();
                    // NEW_TASK is needed because the start comes from the application context, not
                    // an Activity; CLEAR_TOP removes activities above an existing login screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    bundle.putInt("key", 0);
                    intent.putExtras(bundle);
                    JunApp.getInstance().startActivity(intent);
                }
                if(MainActivity.mInstance!=null) {
                    TLog.d("isErrToken","MainActivity_finish");
                    MainActivity.mInstance.finish();
                }

                //授权码错误重新登录,停止定位上传
                Intent intent = new Intent(JunApp.getInstance(), UploadAddressService1.class);
                JunApp.getInstance().stopService(intent);
                TLog.d("didiService", "授权码出错，didiService.stopService()-------------");

                Intent didiIntent = new Intent(JunApp.getInstance(), UploadAddressDidiService.class);
                JunApp.getInstance().stopService(didiIntent);
                ToastUtils.toast(DriverApp.getInstance(), message);
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;

    }


    /**
     * On API 26 or later a channel is required: its id is the package name, and it is created once
     * per process. Older versions use the builder without a channel.
     */
    public static Notification buildNotification(Context context) {

        Notification.Builder builder = null;
        Notification notification = null;
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            //用来管理通知的渠道
            if (notificationManager == null) {
                notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            }

            String CHANNEL_ID = context.getPackageName();
            if (!isCreateChannel) {
                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID,
                        NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);

                notificationChannel.enableLights(true);//开启通知灯
                notificationChannel.setLightColor(Color.BLUE);//通知灯颜色
                notificationChannel.setShowBadge(true); //是否在桌面图标上显示此渠道的通知角标

                notificationManager.createNotificationChannel(notificationChannel);
                isCreateChannel = true;
            }
            builder = new Notification.Builder(context.getApplicationContext(),CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context.getApplicationContext());
        }
        //小图标
        builder.setSmallIcon(R.drawable.jpush_notification_icon)
                //应用名称
                .setContentTitle(AppMsg.getAppName(context))
                .setContentText("正在后台运行")
                .setWhen(System.currentTimeMillis());


        // build() exists from API 16; getNotification() covers older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification = builder.build();
        } else {
            notification = builder.getNotification();
        }

        return notification;
    }

    /**
     * True when less than 600 ms have passed since the previous call. Time updates on every call,
     * so taps 500 ms apart keep returning true.
     */
    public static boolean isFastClick() {
        long t = System.currentTimeMillis();
        boolean isFast = t - time < 600;
        time = t;
        return isFast;
    }

    /**
     * Same as isFastClick() with a caller-chosen gap: with gap 1000, a second call 800 ms after
     * the first returns true.
     */
    public static boolean isFastClick(long gap) {
        long t = System.currentTimeMillis();
        boolean isFast = t - time < gap;
        time = t;
        return isFast;
    }

    /**
     * Sends a pushed order id down a path chosen by driver type and, when the order is still open,
     * plays the order sound and opens MakeSureActivity. Nothing happens when no driver is logged
     * in. Type 2 and the fallback path check the order status over the network first; type 5 opens
     * the screen at once.
     */
    public static void isCancelOrder(final Context context, final int orderId) {
        if (DriverApp.mCurrentDriver != null) {
            if (DriverApp.mCurrentDriver.driverType == 2) {//专车
                //如果该专车订单已经开始推送就不再重复推送
                if (DriverApp.special_passenger_order_id == orderId) {
                    return;
                }
                // The id is recorded in memory and in the config preferences before the request. A
                // repeat push with the same id is therefore ignored even if the lookup fails or
                // the status is not 2.
                DriverApp.special_passenger_order_id = orderId;
                ShareProferenceUtil.saveData(context, "config", "specialOrderId", orderId);
                ARequestCallback callBack = new ARequestCallback() {

                    @Override
                    public void onSuccess(int requestCode, Object result) {
                        PaOrderBean paOrderBean = (PaOrderBean) result;

                        // Type 2 continues only when order_status is "2"; a null bean or an empty
                        // status does nothing.
                        if (paOrderBean != null && !TextUtils.isEmpty(paOrderBean.order_status) && paOrderBean.order_status.equals("2")) {
                            SoundHelper.get().palyOrder();
                            if (MainActivity.mInstance != null) {
                                MainActivity.mInstance.updataOnOffListeneSet("1",MainActivity.mInstance.id+"",8);
                                //取消专车5S定时任务订单
                                MainActivity.mInstance.cancelSpecial5sTimer();
                            }

                            Intent toMakeSure = new Intent(context, MakeSureActivity.class);
                            // NEW_TASK lets the start work when context is not an Activity.
                            toMakeSure.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            toMakeSure.putExtra("orderId", orderId);
                            TLog.e("serverOrderBean", "orderId = " + orderId);
                            context.startActivity(toMakeSure);

                        }

                    }

                    // Errors and failures are ignored, so no screen opens, and the stored id still
                    // blocks later pushes of this order.
                    @Override
                    public void onError(int requestCode, String msg) {
                    }

                    @Override
                    public void onFail(int requestCode, String msg) {
                    }

                };
                String uid = DriverApp.mCurrentDriver.employee_id + "";
                SpecialTrainBiz.getCkOrderInfo(callBack, PaOrderBean.class, 0, null, uid, orderId + "");

            } else if (DriverApp.mCurrentDriver.driverType == 5) {
                // Type 5 has no status check and no duplicate guard, so every call plays the sound
                // and opens the screen.
                SoundHelper.get().palyOrder();

                Intent toMakeSure = new Intent(context, MakeSureActivity.class);
                toMakeSure.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                toMakeSure.putExtra("orderId", orderId);
                TLog.e("serverOrderBean", "orderId = " + orderId);
                context.startActivity(toMakeSure);
            } else {
                // All other types query through MainBiz and need order_status "1" instead; this
                // path has no duplicate guard.
                MainBiz.getCkOrderInfo(new ARequestCallback() {

                    @Override
                    public void onSuccess(int requestCode, Object result) {
                        PaOrderBean paOrderBean = (PaOrderBean) result;


                        if (paOrderBean != null && !TextUtils.isEmpty(paOrderBean.order_status) && paOrderBean.order_status.equals("1")) {
                            SoundHelper.get().palyOrder();

                            Intent toMakeSure = new Intent(context, MakeSureActivity.class);
                            toMakeSure.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            toMakeSure.putExtra("orderId", orderId);
                            TLog.e("serverOrderBean", "orderId = " + orderId);

                            context.startActivity(toMakeSure);
                        }

                    }

                    @Override
                    public void onError(int requestCode, String msg) {
                    }

                    @Override
                    public void onFail(int requestCode, String msg) {
                    }

                }, PaOrderBean.class, 999, orderId + "");
            }
        }

    }

    /**
     * Dials the call number when one is given and otherwise the customer's phone. With no call
     * number, setTvChangeGone is also called. The passenger phone is set in both cases.
     */
    public static void showCallDialog(Activity activity, String order_call_number, String order_customer_phone) {

        CallPhoneDialog phoneDialog = new CallPhoneDialog(activity, R.style.CustomerPhoneDialog);
                        phoneDialog.setHeadImage(R.drawable.safety);
        phoneDialog.setDailogCallNumber(TextUtils.isEmpty(order_call_number)?order_customer_phone:order_call_number);
        if(TextUtils.isEmpty(order_call_number)){
            phoneDialog.setTvChangeGone();
        }
        phoneDialog.setPassengerPhone(order_customer_phone);
        phoneDialog.setTvDescription("呼叫乘车人");
        phoneDialog.show();

    }

    /**
     * Turns a yyyy-MM-dd HH:mm:ss string into 今天 or 昨天 plus HH:mm, or into MM-dd HH:mm. A date in
     * another year, or unparseable text, gives an empty string.
     */
    public static String formatDate(String dateTime) {
        String displayDate = "";
        try {
            Calendar currentCal = Calendar.getInstance(); // today
            currentCal.setTime(new Date(System.currentTimeMillis()));
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(sdf.parse(dateTime));

            if (calendar.get(Calendar.YEAR) == currentCal.get(Calendar.YEAR)) {//判断是否同一年
                // This is a day-of-year difference: parsed day 99 against today's day 100 gives
                // -1, which shows as yesterday. A later day gives a positive value and falls to
                // MM-dd HH:mm. Because the year must match, the last day of last year seen on the
                // first day of this year gives an empty string, not 昨天.
                int day = calendar.get(Calendar.DAY_OF_YEAR) - currentCal.get(Calendar.DAY_OF_YEAR);
                if (day == 0) {//今天
                    displayDate = new StringBuffer().append("今天").append(sdf2.format(sdf.parse(dateTime))).toString();
                } else if (day == -1) {//昨天
                    displayDate = new StringBuffer().append("昨天").append(sdf2.format(sdf.parse(dateTime))).toString();
                } else {
                    displayDate = sdf1.format(sdf.parse(dateTime));
                }

            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return displayDate;
    }

    /**
     * Uses the same input and output patterns as the fallback branch of formatDate, but skips the
     * year check and the today and yesterday labels; the time selector's DateUtil does the parsing
     * and formatting.
     */
    public static String formatDate1(String dateTime) {
        Date data = org.feezu.liuli.timeselector.Utils.DateUtil.parse(dateTime, "yyyy-MM-dd HH:mm:ss");
        return org.feezu.liuli.timeselector.Utils.DateUtil.format(data, "MM-dd HH:mm");
    }

    /**
     * Maps order status codes "0" to "15" to display labels; null, empty or unlisted codes return
     * an empty string.
     */
    public static String newStatusTxt(String new_status) {
        String statusTxt = "";
        if(TextUtils.isEmpty(new_status)){
            return statusTxt;
        }
        switch (new_status) {
            case "0":
                statusTxt = "待接单";
                break;
            case "1"://已接单
                statusTxt = "已接单";
                break;
            case "2":
                statusTxt = "待接驾";
                break;

            case "3":
                statusTxt = "待上车";
                break;
            case "4":
                statusTxt = "已上车";
                break;
            case "5"://完成行程
                statusTxt = "送达乘客";
                break;
            case "6"://欠费
                statusTxt = "待付款";
                break;
            case "7"://交易完成
                statusTxt = "已完成";
                break;
            case "8":
                statusTxt = "乘客取消";
                break;
            case "9":
                statusTxt = "取消待支付";
                break;
            case "10":
                statusTxt = "客服关闭";
                break;
            case "11":
                statusTxt = "司机取消";
                break;
            case "12":
                statusTxt = "被其他平台受理";
                break;
            case "13":
                statusTxt = "无司机应答";
                break;
            case "14":
                statusTxt = "取消补偿";
                break;
            case "15":
                statusTxt = "取消已改派";
                break;
        }
        return statusTxt;
    }

    /**
     * Labels for transfer orders, whose codes differ from newStatusTxt: "1" here is 待接驾, while
     * there it is 已接单. Unlisted codes return an empty string, and there is no empty check before
     * the switch.
     */
    public static String newTransferStatusTxt(String new_status) {
        String statusTxt = "";
        switch (new_status) {

            case "0":
                statusTxt = "待接单";
                break;
            case "1":
                statusTxt = "待接驾";
                break;

            case "3":
                statusTxt = "待上车";
                break;
            case "4":
                statusTxt = "已上车";
                break;
            case "5":
                statusTxt = "已送达";
                break;
            case "6":
                statusTxt = "客服关闭";
                break;
            case "7":
                statusTxt = "乘客有责取消";
                break;
            case "8":
                statusTxt = "乘客无责取消";
                break;
            case "9":
                statusTxt = "无司机应答";
                break;
            case "10":
                statusTxt = "等待费待支付";
                break;
        }
        return statusTxt;
    }

    /*
    * @MethodName: compareList
    * @Description: 比较首页当前数据集合与新数据集合
    * @Param: [changeList, newDataList]
    * @Return: boolean
    **/
    public static boolean compareList(List<SpecialTrainPassengerEntity> changeList,List<SpecialTrainPassengerEntity> newDataList){
        // True when both lists have the same size and every new entity's hashCode is among the
        // current entities' hashCodes. Order is ignored, and sameness rests only on hashCode. A
        // null current list counts as changed.
        if(changeList == null){
            TLog.d("compareList", "首页当前集合为null");
            return false;
        }
        if(changeList.size() != newDataList.size()){
            TLog.d("compareList", "首页当前集合个数与新数据不同");
            return false;
        }
        Set<Integer> hashCodeSet = new HashSet<>();
        for (SpecialTrainPassengerEntity entity:changeList) {
            hashCodeSet.add(Integer.valueOf(entity.hashCode()));
            TLog.d("compareList", "首页当前集合添加到hashCodeSet.add = "+entity.hashCode());
        }
        for (SpecialTrainPassengerEntity entity:newDataList) {
            if(!hashCodeSet.contains(Integer.valueOf(entity.hashCode()))){
                TLog.d("compareList", "首页当前hashCode集合不包含hashCode = "+entity.hashCode());
                return false;
            }
        }
        return true;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dp2px(float pxValue) {
        // The parameter is in dp. applyDimension multiplies by density and the int cast truncates:
        // 10.7 dp at density 2.0 is 21.4, returned as 21.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pxValue, DriverApp.getInstance().getResources().getDisplayMetrics());
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     * 把px值转换成dp
     */
    public static float px2dp(float pxValue) {
        // Inverse of dp2px without rounding: 30 px at density 3.0 gives 10.0.
        float scale = DriverApp.getInstance().getResources().getDisplayMetrics().density;
        return (pxValue / scale);
    }

    /**
     * @param spValue
     * @return
     * sp 转为像素 px
     */
    public static float sp2px( float spValue) {
        // Uses scaledDensity, which includes the user's font size setting, so the result differs
        // from dp2px when text is enlarged.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,spValue ,DriverApp.getInstance().getResources().getDisplayMetrics());

    }
    /**
     * @param pxValue
     * @return
     * 像素px 转 sp
     */
    public  static float px2sp(float pxValue) {
        return pxValue / DriverApp.getInstance().getResources().getDisplayMetrics().scaledDensity;

    }
    /**
     * Returns false for a missing path and for any exception while checking, such as a null path.
     */
    public static boolean fileIsExists(String strFile)
    {
        try
        {
            File f=new File(strFile);
            if(!f.exists())
            {
                return false;
            }

        }
        catch (Exception e)
        {
            return false;
        }

        return true;
    }

    /**
     * Labels for driver types 1, 2, 3 and 5, with 2 shown as 市内; any other value gives an empty
     * string.
     */
    public static String driverTypeTxt(int driverType){
        String typeTxt = "";
        switch (driverType){
            case 1://城际
                typeTxt = "城际";
                break;
            case 2://专车
                typeTxt = "市内";
                break;
            case 3://旅游
                typeTxt = "旅游";
                break;
            case 5://接送机
                typeTxt = "接送机";
                break;
        }

        return typeTxt;
    }


}
