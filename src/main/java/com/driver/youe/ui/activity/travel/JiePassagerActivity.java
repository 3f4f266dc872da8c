/*
 * Guides the driver to a passenger. It plans and starts turn-by-turn navigation from the current
 * position to the pickup point, polls the trip every five seconds and leaves when the passenger
 * cancels, and offers a dialog to confirm boarding. The intent must carry orderNum, trpId,
 * serviceId and "startPo"/"endPo" strings of the form longitude,latitude, and the split arrays are
 * captured by the dialog's listener for the next screen. A confirmed boarding hands off to
 * BaoCarPassagerActivity or SongPassagerActivity, while a cancel goes through
 * DriverCancleActivity's result and cancleOrder. onDestroy stops the polling loop and releases the
 * view bindings.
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
import com.driver.youe.api.bean.travel.TripDetail;
import com.driver.youe.utils.TextToSpeechUtil;
import com.driver.youe.utils.travel.JsonUtils;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.widgets.dialog.CustomDialog;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 接乘客页面
 */

public class JiePassagerActivity extends BaseActivity {
    private Unbinder bind;
    FrameLayout flBack;
    TextView tvTitle;
    TextView ivCheck;
    FrameLayout flShopcar;
    TextView tvKillm;
    TextView tvTimes;
    TextView tvJiepass;

    private String orderNum;
    private String trpId;
    private String serviceId;
    private Bundle bundle;
    /**
     * Created in the field initializer, so it posts to the looper of the thread that builds the
     * activity.
     */
    Handler handler = new Handler();
    private Runnable runnable;
    private CustomDialog dialog1;
    /**
     * Polling continues while this is true; it turns false once a cancelled status is seen, which
     * stops the runnable from re-posting.
     */
    private boolean ischa = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiepassager);
        bind = ButterKnife.bind(this);
        // Speech must be initialised before the polling callback speaks the cancel notice.
        TextToSpeechUtil.getInstance().init(this);

        tvTitle.setText("接乘客");
        ivCheck.setText("取消订单");
        //获取上面传递的参数
        Intent intent = getIntent();
        orderNum = intent.getStringExtra("orderNum");
        trpId = intent.getStringExtra("trpId");
        serviceId = intent.getStringExtra("serviceId");
        String startPo = intent.getStringExtra("startPo");
        String endPo = intent.getStringExtra("endPo");
        // Index 0 is the longitude and index 1 the latitude, as the NaviLatLng calls below show:
        // "116.40,39.90" gives latitude 39.90 and longitude 116.40.
        final String[] splitStart = startPo.split(",");
        final String[] splitEnd = endPo.split(",");
        // The route runs from the driver's last known position to the pickup point; the start and
        // end points are assigned only when that position is known.
        if (DriverApp.positionEntity != null) {
            mStartLatlng = new NaviLatLng(DriverApp.positionEntity.latitue, DriverApp.positionEntity.longitude);
            mEndLatlng = new NaviLatLng(Double.valueOf(splitStart[1]), Double.valueOf(splitStart[0]));
        } else {
            Toast.makeText(this, "位置获取失败！", Toast.LENGTH_SHORT).show();
        }
        // sList and eList are the start and end lists given to every calculateDriveRoute call.
        sList.add(mStartLatlng);
        eList.add(mEndLatlng);
        // 每 5 秒查询一次行程，乘客取消订单时结束本页
        runnable = new Runnable() {
            @Override
            public void run() {
                if (ischa) {
                    // Request errors are ignored, so polling simply tries again on the next run.
                    ApiService.getReseonDetail(trpId, new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                        }

                        @Override
                        public void onResponse(String s, int i) {
                            try {
                                TripDetail tripDetail = JsonUtils.jsonObject(s, TripDetail.class);
                                if (tripDetail != null && tripDetail.getCode().equals("200")) {
                                    // Status 5 clears ischa before anything else, then the notice
                                    // is spoken, an EventCenter with code 3 is posted on the
                                    // default EventBus and the screen closes.
                                    if (tripDetail.getData() != null && tripDetail.getData().getTripOrder().getOrderStatus() == 5) {
                                        ischa = false;
                                        TextToSpeechUtil.getInstance().speek(JiePassagerActivity.this,"用户已取消订单");
                                        EventBus.getDefault().post(new EventCenter<>(3));
                                        finish();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });

                    // Re-posted right after the request is sent, not after the reply, so a query
                    // goes out every 5 seconds however slow the last one was.
                    handler.postDelayed(this, 5 * 1000);
                }
            }
        };
        handler.postDelayed(runnable, 5 * 1000);

        //提示框
        dialog1 = new CustomDialog(this, "乘客\n是否已经上车", "已上车", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Boarding is reported only when a position is known; otherwise a toast is shown
                // and the dialog stays open.
                if (DriverApp.positionEntity != null) {
                    ApiService.passageCar(orderNum, new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {

                        }

                        @Override
                        public void onResponse(String s, int i) {
                            try {

                                // Success is judged by the reply's code "200". Any other reply
                                // leaves the dialog open.
                                TripDetail reply = JsonUtils.jsonObject(s, TripDetail.class);
                                if (reply != null && "200".equals(reply.getCode())) {
                                    dialog1.dismiss();

                                    // serviceId "4" hands off to BaoCarPassagerActivity with the
                                    // pickup point and the caller's "text" extra; other services
                                    // go to SongPassagerActivity with the destination from endPo.
                                    if (serviceId.equals("4")) {
                                        Intent intent1 = new Intent(JiePassagerActivity.this, BaoCarPassagerActivity.class);
                                        intent1.putExtra("orderNum", orderNum);
                                        intent1.putExtra("trpId", trpId);
                                        // "start" gets the latitude and "end" the longitude of one
                                        // point, so a startPo of "116.40,39.90" gives start
                                        // "39.90" and end "116.40".
                                        intent1.putExtra("start", splitStart[1]);
                                        intent1.putExtra("end", splitStart[0]);
                                        intent1.putExtra("text", getIntent().getStringExtra("text"));
                                        startActivity(intent1);
                                        // Finishing after startActivity removes this screen from
                                        // the back stack, so Back from the next screen skips the
                                        // pickup screen.
                                        JiePassagerActivity.this.finish();
                                    } else {
                                        Intent intent1 = new Intent(JiePassagerActivity.this, SongPassagerActivity.class);
                                        intent1.putExtra("orderNum", orderNum);
                                        intent1.putExtra("trpId", trpId);
                                        intent1.putExtra("start", splitEnd[1]);
                                        intent1.putExtra("end", splitEnd[0]);
                                        startActivity(intent1);
                                        JiePassagerActivity.this.finish();
                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
                } else {
                    Toast.makeText(JiePassagerActivity.this, "位置获取失败!", Toast.LENGTH_SHORT).show();
                }

            }
        }, "未上车", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });

        mAMapNaviView = (AMapNaviView) findViewById(R.id.navi_view);
        mAMapNaviView.onCreate(savedInstanceState);
        mAMapNaviView.setAMapNaviViewListener(this);
        AMapNaviViewOptions options = mAMapNaviView.getViewOptions();
        RouteOverlayOptions ro = new RouteOverlayOptions();
        // The same texture is used for every traffic state, so the route looks the same whatever
        // the traffic.
        ro.setArrowOnTrafficRoute(BitmapFactory.decodeResource(this.getResources(), R.drawable.custtexture));
        ro.setNormalRoute(BitmapFactory.decodeResource(this.getResources(), R.drawable.custtexture));
        ro.setUnknownTraffic(BitmapFactory.decodeResource(this.getResources(), R.drawable.custtexture));
        ro.setSmoothTraffic(BitmapFactory.decodeResource(this.getResources(), R.drawable.custtexture));
        ro.setSlowTraffic(BitmapFactory.decodeResource(this.getResources(), R.drawable.custtexture));
        ro.setJamTraffic(BitmapFactory.decodeResource(this.getResources(), R.drawable.custtexture));
        ro.setVeryJamTraffic(BitmapFactory.decodeResource(this.getResources(), R.drawable.custtexture));

        options.setRouteOverlayOptions(ro);
        options.setStartPointBitmap(BitmapFactory.decodeResource(this.getResources(), R.mipmap.qidianmarker));
        options.setEndPointBitmap(BitmapFactory.decodeResource(this.getResources(), R.mipmap.zhongdianmarker));
        options.setScreenAlwaysBright(true);
        mAMapNaviView.setViewOptions(options);


        // If strategyConvert throws, strategy 0 is used.
        int strategy = 0;
        try {
            strategy = mAMapNavi.strategyConvert(true, false, false, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The same route request is repeated in onInitNaviSuccess, and whichever calculation
        // succeeds starts navigation through onCalculateRouteSuccess.
        mAMapNavi.calculateDriveRoute(sList, eList, mWayPointList, strategy);
    }


    @Override
    public void onInitNaviSuccess() {
        super.onInitNaviSuccess();
        int strategy = 0;
        try {
            strategy = mAMapNavi.strategyConvert(true, false, false, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mAMapNavi.calculateDriveRoute(sList, eList, mWayPointList, strategy);
    }

    @Override
    public void onCalculateRouteSuccess(int[] ids) {
        super.onCalculateRouteSuccess(ids);
        // Navigation starts as soon as any route calculation succeeds.
        mAMapNavi.startNavi(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending runnable ends the polling loop; the bindings are released after it.
        handler.removeCallbacks(runnable);
        bind.unbind();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.fl_shopcar:
                //跳转到取消订单页面
                Intent intent1 = new Intent(JiePassagerActivity.this, DriverCancleActivity.class);
                // 0x777 identifies the reply from the cancel-reason screen in onActivityResult.
                startActivityForResult(intent1, 0x777);
                break;
            // The dialog built in onCreate is only shown here; its buttons either report boarding
            // or just close it.
            case R.id.tv_jiepass:
                //乘客上车
                dialog1.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both RESULT_OK and the 0x777 code are required. The reason comes from the "reson" extra,
        // and data must be present.
        if (resultCode == RESULT_OK && requestCode == 0x777) {
            String reson = data.getStringExtra("reson");
            cancleOrder(orderNum, reson);
        }

    }


    public void cancleOrder(String orderNum, String remark) {
        ApiService.cancleOrder(orderNum, remark, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
            }

            @Override
            public void onResponse(String s, int i) {
                // Only a reply with code "200" closes the screen with RESULT_OK. Any other
                // reply or error shows nothing.
                TripDetail reply = JsonUtils.jsonObject(s, TripDetail.class);
                if (reply != null && "200".equals(reply.getCode())) {
                    Toast.makeText(JiePassagerActivity.this, "订单已取消！", Toast.LENGTH_SHORT).show();
                    // RESULT_OK tells whoever started this screen for a result that the order was
                    // cancelled.
                    JiePassagerActivity.this.setResult(RESULT_OK);
                    JiePassagerActivity.this.finish();
                }
            }
        });
    }
}
