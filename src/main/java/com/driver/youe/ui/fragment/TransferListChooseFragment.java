/*
 * Lists transfer orders from a paged pool for the current driver, reloads them on its own every 15
 * seconds, and lets the driver grab an order by tapping it. getTransferPool sends pool requests
 * with request code 111, and the reply lands in onSuccess, onFail or onError. Each of these clears
 * isRequesting and closes the pull and load-more indicators, and PAGE_NUM decides whether a reply
 * replaces or extends poolBeanList. A grab goes through catchOrder, where an in-progress reply
 * starts a MyTimerTask that retries on a Timer and other outcomes cancel it. The ticker and timer
 * tasks stop when the activity finishes or the fragment is destroyed.
 */
package com.driver.youe.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.base.BaseFragment;
import com.base.OnItemClickListeners;
import com.base.ViewHolder;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.bean.TransferItemPoolBean;
import com.driver.youe.bean.TransferListPoolBean;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.ui.adapter.TransferListChooseAdapter;
import com.driver.youe.widgets.popu.ChoosePoolSortTypePop;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.TLog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class TransferListChooseFragment extends BaseFragment implements OnItemClickListeners, ChoosePoolSortTypePop.ChooseTypeListener {
    /**
     * These views are filled and cleared by TransferListChooseFragment$$ViewBinder.
     */
    TextView txtSortType;
    TextView txtRefresh;
    XRecyclerView mRecycler;
    AutoLinearLayout noData;

    private TransferListChooseAdapter adapter;
    private List<TransferItemPoolBean> poolBeanList;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Seconds left before the next automatic refresh; the handler counts it down.
     */
    private int refreshTime = 15;
    private int lastVisibleItem;
    /**
     * Set from the size of each page that arrives, and set back to true by refresh.
     */
    private boolean isCanLoadMore = true;
    // True while a pool request is on its way: the ticker and load-more wait for its reply.
    private boolean isRequesting;
    /**
     * Page to request next. A reply for page 1 replaces the list; replies for higher pages are
     * appended.
     */
    private int PAGE_NUM = 1;
    private int PAGE_SIZE = 5;
    /**
     * Sent to the server as showType. sortTypeTxt has labels for 0, 1 and 2.
     */
    private int sortType;
    /**
     * Runs every grab-retry task. cancelAllTimer cancels it and sets it to null, and after that no
     * new task is scheduled.
     */
    private Timer timer = new Timer();
    /**
     * Pending retry tasks. addTimerTask keeps at most one per order id, so a repeated in-progress
     * reply does not start a second schedule for the same order.
     */
    private List<MyTimerTask> timerTasks;
    private ChoosePoolSortTypePop poolSortTypePop;
    /**
     * Ticks once per second and re-posts itself, so auto-refresh keeps running until message 1111
     * is removed in onPause or onDestroy. The first refresh comes after 14 ticks (15 counted down
     * to 1). After that, resetting to 16 gives a refresh every 15 ticks. A refresh due while a
     * request is on its way is tried again on the next tick.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1111) {
                refreshTime--;
                if (refreshTime <= 1 && !isRequesting) {
                    refresh();//刷新数据
                    refreshTime = 16;//重新赋值
                }
                handler.sendEmptyMessageDelayed(1111, 1000);
            }
        }
    };

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_transfer_list_choose;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        return mRecycler;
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

    @Override
    protected void initViewsAndEvents() {
        initTitle(true, true, false, false, false, R.drawable.return_white,
                "选单大厅", -1, "", "");
        registerBack();
        // sortType still has its default of 0 here, so the popup opens on the first sort type.
        poolSortTypePop = new ChoosePoolSortTypePop(mContext, sortType, this);
        initRecycler();
        // The ticker is started first, but the refresh below fetches page 1 at once instead of
        // waiting for the first automatic refresh.
        handler.sendEmptyMessageDelayed(1111, 1000);
        sortType = 0;
        refresh();
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {

    }

    @Override
    public void onSuccess(int reqCode, Object o) {
        super.onSuccess(reqCode, o);
        if (reqCode == 111) {  //查询选单列表
            isRequesting = false;
            mRecycler.refreshComplete();
            mRecycler.loadMoreComplete();
            TransferListPoolBean poolBean = (TransferListPoolBean) o;
            // Example: with PAGE_SIZE 5, a page of 5 items keeps load-more on, while a page of 3
            // turns it off, so the next pull-up only shows a toast.
            isCanLoadMore = poolBean.res.size() >= PAGE_SIZE;
            if (poolBeanList == null) {
                poolBeanList = new ArrayList<>();
            }
            if (PAGE_NUM == 1) poolBeanList.clear();
            poolBeanList.addAll(poolBean.res);
            if (poolBeanList.size() == 0) {
                noData.setVisibility(View.VISIBLE);
            } else {
                noData.setVisibility(View.GONE);
            }
            // initRecycler already creates the adapter, so normally this branch only notifies the
            // adapter of the changed list.
            if (this.adapter == null) {
                this.adapter = new TransferListChooseAdapter(mContext, this);
                this.adapter.setData(poolBeanList);
                this.mRecycler.setAdapter(this.adapter);
            } else {
                this.adapter.notifyDataSetChanged();
            }
        } else if (reqCode == 112) {//转单抢单
            hideL();
            tip("抢单成功");
        }
    }

    @Override
    public void onFail(int reqCode, String errorMsg) {
        super.onFail(reqCode, errorMsg);
        if (reqCode == 111) {  //查询选单列表
            // The flag is cleared on failure too. Otherwise the ticker and load-more would wait
            // for a reply that never comes, and auto-refresh would stop for good.
            isRequesting = false;
            mRecycler.refreshComplete();
            mRecycler.loadMoreComplete();
        } else if (reqCode == 112) {//转单抢单
            hideL();
        }
    }

    @Override
    public void onError(int reqCode, String errorMsg) {
        super.onError(reqCode, errorMsg);
        if (reqCode == 111) {  //查询选单列表
            isRequesting = false;
            mRecycler.refreshComplete();
            mRecycler.loadMoreComplete();
        } else if (reqCode == 112) {//转单抢单
            hideL();
        }
    }

    /**
     * Starts again from page 1 and allows load-more again. It is used by the ticker,
     * pull-to-refresh, a new sort type and a successful grab.
     */
    private void refresh() {
        isCanLoadMore = true;
        PAGE_NUM = 1;
        getTransferPool();
    }

    private void getTransferPool() {
        // The employee id is sent as a string, together with the sort type, page number and page
        // size. Request code 111 routes the reply to the matching branches of onSuccess, onFail
        // and onError.
        String driverId = DriverApp.mCurrentDriver.employee_id + "";
        int showType = sortType;
        isRequesting = true;
        MainBiz.transferPool(this, TransferListPoolBean.class, 111,
                driverId, showType + "", PAGE_NUM, PAGE_SIZE);
    }


    /**
     * loadingShow is true only for a tap, so retries from MyTimerTask show no loading dialog. A
     * reply with code "ok" shows success, drops the retry task and reloads page 1. The in-progress
     * message keeps or starts a retry. Any other message is shown and ends retries, as do network
     * errors and unparsable replies.
     */
    private void catchOrder(boolean loadingShow, final String orderId) {
        if (loadingShow) {
            TLog.d("catch", "开始catch   showLoading...");
            showL();
        }
        MainBiz.transferCatchOrder(orderId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (loadingShow) {
                    TLog.d("catch", "catch出错   hideLoading...");
                    hideL();
                }
                cancelTimerTask(orderId);
            }

            @Override
            public void onResponse(String response, int id) {
                if (loadingShow) {
                    TLog.d("catch", "catch接口成功   hideLoading...");
                    hideL();
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.optString("code", "");
                    String message = jsonObject.optString("message", "");
                    if ("ok".equals(code)) {
                        tip("抢单成功");
                        cancelTimerTask(orderId);
                        refresh();
                    } else {
                        if ("抢单中".equals(message)) {
                            addTimerTask(orderId);
                        } else {
                            tip(message);
                            cancelTimerTask(orderId);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    cancelTimerTask(orderId);
                }
            }
        });
    }

    /**
     * Trace: the first in-progress reply adds a task with num 0, which runs after 100 ms and then
     * every 5 s. Each run raises num and retries while num is at most 3. A later in-progress reply
     * finds the task but cancels it only once num is above 2. So an order is retried at most three
     * times, about 0.1 s, 5.1 s and 10.1 s after the first reply.
     */
    private void addTimerTask(final String orderId) {
        if (timerTasks == null) {
            timerTasks = new ArrayList<>();
        }
        // Searching a copy keeps the loop apart from any change made to timerTasks.
        List<MyTimerTask> tempTimerTasks = new ArrayList<>(timerTasks);
        boolean isTaskExist = false;
        MyTimerTask findTask = null;
        for (MyTimerTask timerTask : tempTimerTasks) {
            if (orderId.equals(timerTask.getOrderId())) {
                isTaskExist = true;
                findTask = timerTask;
                break;
            }
        }
        if (isTaskExist) {
            if (findTask.getNum() > 2) {
                findTask.cancel();
                timerTasks.remove(findTask);
            }
        } else {
            MyTimerTask timerTask = new MyTimerTask(0, orderId);
            timerTasks.add(timerTask);
            // Once cancelAllTimer has run, the task is added to the list but is never scheduled.
            if (timer == null) return;
            timer.schedule(timerTask, 100, 5 * 1000);
        }
    }

    private void cancelTimerTask(String orderId) {
        if (timerTasks != null) {
            // Iterating a copy lets the loop remove from timerTasks without a
            // ConcurrentModificationException. Only the first match is cancelled, since
            // addTimerTask keeps one task per id.
            List<MyTimerTask> tempTimerTasks = new ArrayList<>(timerTasks);
            for (MyTimerTask timerTask : tempTimerTasks) {
                if (orderId.equals(timerTask.getOrderId())) {
                    timerTask.cancel();
                    timerTasks.remove(timerTask);
                    break;
                }
            }
        }
    }

    /**
     * Calling this a second time does nothing more, because the list is then empty and the timer
     * is null.
     */
    private void cancelAllTimer() {
        if (timerTasks == null) {
            return;
        }
        List<MyTimerTask> tempTimerTasks = new ArrayList<>(timerTasks);
        for (MyTimerTask timerTask : tempTimerTasks) {
            timerTask.cancel();
        }
        timerTasks.clear();
        if (timer != null) {
            timer.cancel();
            timer.purge();
            // Setting the cancelled timer to null makes addTimerTask skip scheduling, because
            // Timer.schedule on a cancelled Timer throws IllegalStateException.
            timer = null;
        }
    }


    /**
     * Retry for one order. num counts runs, and runs after the third do nothing until the task is
     * cancelled. run executes on the Timer's thread and calls catchOrder with loadingShow false,
     * so no dialog is shown from there.
     */
    public class MyTimerTask extends TimerTask {
        private int num;
        private String orderId;

        public MyTimerTask(int num, String orderId) {
            this.num = num;
            this.orderId = orderId;
        }

        public int getNum() {
            return num;
        }

        public String getOrderId() {
            return orderId;
        }

        @Override
        public void run() {
            num++;
            if (num <= 3) {//继续执行
                catchOrder(false, orderId);
            }
        }
    }

    private void initRecycler() {
        this.linearLayoutManager = new LinearLayoutManager(this.mContext);
        this.mRecycler.setLayoutManager(this.linearLayoutManager);
        this.mRecycler.setItemAnimator(new DefaultItemAnimator());
        this.mRecycler.setRefreshProgressStyle(2);
        this.mRecycler.setPullRefreshEnabled(true);
        this.mRecycler.setLoadingMoreEnabled(true);
        // An empty list is attached at once, so the recycler has an adapter before the first reply
        // arrives.
        this.adapter = new TransferListChooseAdapter(this.mContext, this);
        this.poolBeanList = new ArrayList<>();
        this.adapter.setData(poolBeanList);
        this.mRecycler.setAdapter(this.adapter);
        this.mRecycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refresh();
            }

            @Override
            public void onLoadMore() {
                // When the last page has been reached, only the footer is closed and a toast is
                // shown; no request is sent. While a request is on its way, its reply closes the
                // footer.
                if (isRequesting) {
                    return;
                }
                if (isCanLoadMore) {
                    // PAGE_NUM is raised before the request, so the reply is appended instead of
                    // replacing the list.
                    PAGE_NUM++;
                    getTransferPool();
                } else {
                    mRecycler.loadMoreComplete();
                    Toast.makeText(mContext, "没有更多数据了", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onItemClick(ViewHolder viewHolder, Object o, int position) {
        // An item without an id only shows a tip and sends no grab request.
        TransferItemPoolBean info = (TransferItemPoolBean) o;
        String orderId = "";
        if (!TextUtils.isEmpty(info.id)) {
            orderId = info.id;
        } else {
            tip("未获取到订单id");
        }
        if (!TextUtils.isEmpty(orderId)) {
            catchOrder(true, orderId);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The ticker and retries are stopped here only when the activity is finishing, so an
        // ordinary pause keeps auto-refresh running.
        if (Objects.requireNonNull(getActivity()).isFinishing()) {
            handler.removeMessages(1111);
            cancelAllTimer();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing pending ticks stops the ticker, which re-posts itself. onPause may already have
        // done this, and doing it again has no further effect.
        if (handler != null) {
            handler.removeMessages(1111);
        }
        cancelAllTimer();
    }

    @Override
    public void chooseType(int sortType) {
        this.sortType = sortType;
        txtSortType.setText(sortTypeTxt(sortType));
        refresh();
    }

    /**
     * The ViewBinder binds this to taps on txtSortType; it shows the popup anchored to that label.
     */
    public void chooseType() {
        poolSortTypePop.show(txtSortType);
    }

    /**
     * Any value other than 0, 1 or 2 gives an empty label.
     */
    private String sortTypeTxt(int sortType) {
        String txt = "";
        switch (sortType) {
            case 0:
                txt = "下单时间最早";
                break;
            case 1:
                txt = "用车时间最早";
                break;
            case 2:
                txt = "价格最高";
                break;
        }
        return txt;
    }

}
