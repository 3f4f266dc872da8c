/*
 * Shows the in-ride screen that navigates the driver to the passenger's destination, polls the
 * fare, and confirms arrival. onCreate reads the order, trip and destination from the intent and
 * builds the arrival dialog. It schedules a fare poll every 5 seconds, styles the navigation view
 * and asks for a driving route from the app-wide current position. The route is requested again in
 * onInitNaviSuccess, and navigation starts in onCalculateRouteSuccess. Every exit path shown posts
 * the same EventCenter(3) before finishing. The polling runnable must be removed from the handler,
 * which happens in onBackPressed and onDestroy.
 */
package com.driver.youe.ui.activity.travel;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.RouteOverlayOptions;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.api.ApiService;
import com.driver.youe.api.bean.travel.TripDetailBean;
import com.driver.youe.utils.TextToSpeechUtil;
import com.driver.youe.utils.travel.JsonUtils;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.widgets.dialog.CustomDialog;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class SongPassagerActivity extends BaseActivity {


    FrameLayout flBack;
    TextView tvTitle;
    TextView tvPrice;
    TextView tvPlace;

    /**
     * Runs on the main looper of the thread that builds the activity, so the fare poll's
     * scheduling happens there.
     */
    Handler handler = new Handler();
    private CustomDialog dialogCancle;
    private String trpId;
    private String orderNum;
    private Unbinder bind;
    /**
     * Kept in a field so onDestroy and onBackPressed can pass the same instance to
     * removeCallbacks; a new instance would not cancel the pending post.
     */
    private Runnable runnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_songpassager);
        bind = ButterKnife.bind(this);
        TextToSpeechUtil.getInstance().init(this);

        tvTitle.setText("送乘客");
        Intent intent = getIntent();
        orderNum = intent.getStringExtra("orderNum");
        // The "start" extra is read as the destination latitude and the "end" extra as its
        // longitude. Double.valueOf below throws if either one is missing or not numeric.
        String mEndLatitude = intent.getStringExtra("start");
        String mEndLongitude = intent.getStringExtra("end");
        trpId = intent.getStringExtra("trpId");
        if (DriverApp.positionEntity != null) {
            mStartLatlng = new NaviLatLng(DriverApp.positionEntity.latitue, DriverApp.positionEntity.longitude);
            mEndLatlng = new NaviLatLng(Double.valueOf(mEndLatitude), Double.valueOf(mEndLongitude));
        } else {
            Toast.makeText(this, "位置获取失败！", Toast.LENGTH_SHORT).show();
        }
        // These single-element lists are the origin and destination that both calculateDriveRoute
        // calls use.
        sList.add(mStartLatlng);
        eList.add(mEndLatlng);
        // The confirm button reports arrival for orderNum, and the cancel button only closes the
        // dialog. The dialog opens from the tv_place click.
        dialogCancle = new CustomDialog(this, "乘客\n是否已经到达目的地", "已到达", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Arrival is sent only while a current position is known, although the request
                // itself carries just orderNum.
                if (DriverApp.positionEntity != null)//到达目的地
                    ApiService.passageArrive(orderNum, new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Toast.makeText(SongPassagerActivity.this, "网络错误!", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // Only a reply with code "200" closes the dialog and leaves the
                            // screen. Any other reply leaves the dialog open so the driver can
                            // retry.
                            TripDetailBean reply = JsonUtils.jsonObject(response, TripDetailBean.class);
                            if (reply != null && "200".equals(reply.getCode())) {
                                dialogCancle.dismiss();
                                TextToSpeechUtil.getInstance().speek(SongPassagerActivity.this, "已到达目的地,请带好随身物品");
                                // Posted before finish(), as in onBackPressed and the fl_back
                                // click, so listeners get the same event whichever way the screen
                                // closes.
                                EventBus.getDefault().post(new EventCenter<>(3));
                                finish();
                            }
                        }
                    });
                else Toast.makeText(SongPassagerActivity.this, "位置获取失败!", Toast.LENGTH_SHORT).show();

            }
        }, "未到达", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCancle.dismiss();
            }
        });
        // Asks for the trip details every 5 seconds and shows the latest price. The runnable
        // reposts itself whatever the reply is, so polling runs until removeCallbacks is called.
        runnable = new Runnable() {
            @Override
            public void run() {
                ApiService.getReseonDetail(trpId, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            TripDetailBean mr = JsonUtils.jsonObject(response, TripDetailBean.class);
                            // The chain of checks and the catch below cover a bad reply: a null
                            // code or a non-numeric price throws and is only logged, leaving the
                            // old price shown.
                            if (mr != null && mr.getCode().equals("200")
                                    && mr.getData() != null) {
                                // Two decimals plus the yuan suffix. For example, a price of
                                // "12.5" becomes "12.50元".
                                final String s = String.format("%.2f", Double.valueOf(mr.getData().getPrice())) + "元";
                                // The text change goes through runOnUiThread, so the TextView is
                                // touched on the main thread whichever thread delivers the reply.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        tvPrice.setText(s);
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });//获取最新的金额
                // Reposting at the end of run() keeps the 5-second interval between requests, not
                // between replies, because the request does not block.
                handler.postDelayed(this, 5000);//5秒刷新一次
            }
        };
        // The first poll runs 5 seconds after the screen opens, so tvPrice shows nothing new until
        // then.
        handler.postDelayed(runnable, 5000);
        mAMapNaviView = findViewById(R.id.navi_view);
        // The navigation view must receive the saved state here as part of following the activity
        // lifecycle.
        mAMapNaviView.onCreate(savedInstanceState);
        mAMapNaviView.setAMapNaviViewListener(this);
        // The same texture is used for every traffic state, so the drawn route looks the same
        // whether the road is clear or jammed.
        AMapNaviViewOptions options = mAMapNaviView.getViewOptions();
        RouteOverlayOptions rOption = new RouteOverlayOptions();
        rOption.setArrowOnTrafficRoute(BitmapFactory.decodeResource(getResources(), R.drawable.custtexture));
        rOption.setNormalRoute(BitmapFactory.decodeResource(getResources(), R.drawable.custtexture));//路线
        rOption.setUnknownTraffic(BitmapFactory.decodeResource(getResources(), R.drawable.custtexture));
        rOption.setSmoothTraffic(BitmapFactory.decodeResource(getResources(), R.drawable.custtexture));//畅通
        rOption.setSlowTraffic(BitmapFactory.decodeResource(getResources(), R.drawable.custtexture));
        rOption.setJamTraffic(BitmapFactory.decodeResource(getResources(), R.drawable.custtexture));
        rOption.setVeryJamTraffic(BitmapFactory.decodeResource(getResources(), R.drawable.custtexture));
        options.setRouteOverlayOptions(rOption);
        options.setStartPointBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.qidianmarker));
        options.setEndPointBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.zhongdianmarker));
        options.setScreenAlwaysBright(true);
        mAMapNaviView.setViewOptions(options);
        //导航规划路线
        int mCalculateRouteMode = 0;
        try {
            // If the strategy conversion throws, the route is calculated with mode 0.
            mCalculateRouteMode = mAMapNavi.strategyConvert(true, false, false, false, false);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // This request and the one in onInitNaviSuccess use the same lists and strategy, so a
        // route can be requested twice.
        mAMapNavi.calculateDriveRoute(sList, eList, mWayPointList, mCalculateRouteMode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the fare poll before the views are unbound, so a later tick cannot write to a
        // released tvPrice.
        handler.removeCallbacks(runnable);
        bind.unbind();
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling: stops polling, posts the exit event and finishes.
        handler.removeCallbacks(runnable);
        EventBus.getDefault().post(new EventCenter<>(3));
        finish();
    }

    @Override
    public void onInitNaviSuccess() {
        super.onInitNaviSuccess();
        int mCalculateRouteMode = 0;
        try {
            mCalculateRouteMode = mAMapNavi.strategyConvert(true, false, false, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mAMapNavi.calculateDriveRoute(sList, eList, mWayPointList, mCalculateRouteMode);
    }

    @Override
    public void onCalculateRouteSuccess(int[] ids) {
        super.onCalculateRouteSuccess(ids);
        //开始导航
        mAMapNavi.startNavi(1);
    }

    /**
     * Click target for both views bound by the view binder. fl_back leaves the screen without
     * removing the poll here; onDestroy removes it.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                EventBus.getDefault().post(new EventCenter<>(3));
                finish();
                break;
            case R.id.tv_place:
                // Opens the arrival confirmation built in onCreate.
                dialogCancle.show();
                break;
            default:
                break;
        }
    }
}
