/*
 * Runs the charter-in-progress screen. init reads the order number and trip id from the intent and
 * shows the charter text. It then starts a polling loop on the handler that fetches the trip
 * detail and rewrites the price. Ending the trip goes through the confirm dialog to arrive(),
 * which only closes the screen on a "200" reply. Leaving by back or by destroy removes the pending
 * poll, which ends the loop because each run schedules the next one.
 */
package com.driver.youe.ui.activity.travel;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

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

/**
 * 包车服务中（服务类型 "4"，接到乘客后由 JiePassagerActivity 打开）。包车没有固定目的地：显示
 * "text" 给出的包车内容，每 5 秒刷新行程金额，司机确认行程结束后上报到达（与送乘客页相同的接口），
 * 发出事件 3 并关闭。
 */
public class BaoCarPassagerActivity extends MyBaseActivity {
    private TextView tvPrice;
    private String orderNum;
    private String trpId;
    private CustomDialog dialogEnd;
    /**
     * Bound to the looper of the thread that creates the activity; runnable reposts itself here
     * every 5000 ms until removeCallbacks takes it off.
     */
    private Handler handler = new Handler();
    private Runnable runnable;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.s_activity_bao_car_passager;
    }

    @Override
    protected void init() {
        // Initialised here so the engine exists before arrive() calls speek on success.
        TextToSpeechUtil.getInstance().init(this);
        Intent intent = getIntent();
        // orderNum is used only by arrive() and trpId only by the price poll; a missing extra
        // leaves the field null.
        orderNum = intent.getStringExtra("orderNum");
        trpId = intent.getStringExtra("trpId");
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.s_bao_car_title);
        ((TextView) findViewById(R.id.s_bao_car_text)).setText(intent.getStringExtra("text"));
        tvPrice = (TextView) findViewById(R.id.s_bao_car_price);
        findViewById(R.id.left_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Built once and reused on every tap of the end button. The confirm side calls arrive(),
        // which dismisses the dialog only after a successful reply; the other side just dismisses
        // it.
        dialogEnd = new CustomDialog(this, getString(R.string.s_bao_car_end_ask), getString(R.string.s_bao_car_end), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                arrive();
            }
        }, getString(R.string.s_bao_car_not_end), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogEnd.dismiss();
            }
        });
        findViewById(R.id.s_bao_car_end_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogEnd.show();
            }
        });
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
                            // The price changes only on code "200" with data; any other reply
                            // keeps the old text.
                            if (mr != null && "200".equals(mr.getCode()) && mr.getData() != null) {
                                // A price of 12.5 is shown as "12.50元".
                                tvPrice.setText(String.format("%.2f", mr.getData().getPrice()) + "元");
                            }
                        } catch (Exception e) {
                            // A reply that cannot be parsed is only logged, and the previous price
                            // stays.
                            e.printStackTrace();
                        }
                    }
                });
                // Scheduled right after the request is sent, not after its reply, so a reply
                // slower than 5 s can overlap the next poll.
                handler.postDelayed(this, 5000);
            }
        };
        // The first poll runs at once; later ones follow every 5 s.
        handler.post(runnable);
    }

    private void arrive() {
        ApiService.passageArrive(orderNum, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error the dialog stays open, so the driver can confirm again.
                Toast.makeText(BaoCarPassagerActivity.this, R.string.s_network_error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                TripDetailBean reply = JsonUtils.jsonObject(response, TripDetailBean.class);
                // A reply other than "200" does nothing: no toast, and the dialog stays open.
                if (reply != null && "200".equals(reply.getCode())) {
                    dialogEnd.dismiss();
                    TextToSpeechUtil.getInstance().speek(BaoCarPassagerActivity.this, getString(R.string.s_bao_car_over));
                    EventBus.getDefault().post(new EventCenter<>(3));
                    finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Like the other trip screens, leaving posts event 3 so the trip list refreshes.
        handler.removeCallbacks(runnable);
        EventBus.getDefault().post(new EventCenter<>(3));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Needed for exits other than back, such as finish() in arrive(); without it the poll
        // would keep rescheduling after the screen closes.
        handler.removeCallbacks(runnable);
    }
}
