/*
 * Shows the logged-in driver's income and expense summary for one month, along with a paged,
 * grouped list of entries. initViewsAndEvents requests page 1 of the current month and wires up
 * pull-to-refresh and load-more, the month picker popup and the adapter. getData is the single
 * request path. On success it updates both totals, replaces or extends the shared datas list, and
 * switches between the list and a placeholder that setErrorData fills in. Choosing a month arrives
 * as an event, which reloads page 1. Tapping an entry opens a detail screen in
 * LoginContainerActivity, chosen by the entry's order type.
 */
package com.driver.youe.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.base.BaseFragment;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.bean.IncomeBean;
import com.driver.youe.bean.TimeBean;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.ui.activity.LoginContainerActivity;
import com.driver.youe.ui.adapter.IncomeAdapter;
import com.driver.youe.ui.adapter.SecondaryListAdapter;
import com.driver.youe.utils.ToastUtil;
import com.driver.youe.widgets.LoadDialog;
import com.driver.youe.widgets.popu.ChooseMonthPopupWindow;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.NetWorkUtil;
import com.github.cytetec.library.utils.StringUtil;
import com.github.cytetec.library.utils.TLog;
import com.http_okhttp.ARequestCallback;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.DateUtil;

/**
 * 收支明细
 */

public class IncomeFragment extends BaseFragment {


    TextView txtIncomeMonth;
    TextView txtIncomeMoney;
    TextView txtExpendMoney;
    XRecyclerView rlIncome;
    AutoLinearLayout mLlNotData;
    ImageView ivError;
    TextView txtError;
    TextView btnReload;
    private IncomeAdapter adapter;
    /**
     * Each entry pairs a ListBean group with its RowsBean children for the two-level adapter. The
     * same list instance is given to the adapter and is changed in place.
     */
    private List<SecondaryListAdapter.DataTree<IncomeBean.ListBean, IncomeBean.ListBean.RowsBean>> datas = new ArrayList<>();
    /**
     * Holds the last page that loaded successfully. Only onSuccess sets it, so load-more asks for
     * pageNum + 1.
     */
    private int pageNum;
    /**
     * Sent to the server as the page size, and also used as the full-page threshold that decides
     * whether more pages exist.
     */
    private int pageSize = 5;
    /**
     * Stays false until a response returns a full page. onRefresh sets it to true before it
     * reloads.
     */
    private boolean isCanLoadMore = false;
    private ChooseMonthPopupWindow popupWindow;
    /**
     * The first-of-month date string sent with the request. times is the matching label text shown
     * on the month label.
     */
    private String timesParams;
    private String times;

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
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_details_of_income;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle(true, true, false, false, false, R.drawable.return_white, "收支明细", -1, "", "");
        registerBack();
        // Formats the current date as "yyyy-MM-" and appends "01", which gives the first day of
        // the current month.
        timesParams = DateUtil.format(new Date(), "yyyy-MM-") + "01";
        times = DateUtil.format(new Date(), "yyyy年MM月");
        txtIncomeMonth.setText(times + " ▿");
        getData(timesParams, 1, pageSize);
        popupWindow = new ChooseMonthPopupWindow(mContext);

        // Puts the window back to full opacity after showDateWindow dimmed it.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
                setBackgroundAlpha(1f, mContext);
            }
        });
        adapter = new IncomeAdapter(mContext, new IncomeAdapter.OnIncomeItemClickListener() {
            @Override
            public void onIncomeItemClick(IncomeBean.ListBean.RowsBean datas) {
                onItemClickGoto(datas);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rlIncome.setLayoutManager(linearLayoutManager);
        rlIncome.setRefreshProgressStyle(2);
        rlIncome.setLoadingMoreProgressStyle(2);
        rlIncome.setPullRefreshEnabled(true);
        rlIncome.setLoadingMoreEnabled(true);
        rlIncome.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh starts over at page 1 and allows load-more until the response says
                // otherwise.
                isCanLoadMore = true;
                pageNum = 1;
                getData(timesParams, pageNum, pageSize);
            }

            @Override
            public void onLoadMore() {
                // Ends any refresh indicator first. When the last response returned fewer than
                // pageSize groups, it shows a toast and sends no request.
                rlIncome.refreshComplete();
                if (isCanLoadMore) {
                    getData(timesParams, pageNum + 1, pageSize);
                } else {
                    ToastUtil.show(mContext, "沒有更多数据了");
                }
            }
        });
        adapter.setData(datas);
        rlIncome.setAdapter(adapter);
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {
        // Only handles events whose code is the month label's id, which is the same id
        // showDateWindow passes to the popup.
        if (eventCenter.getEventCode() == R.id.txt_income_month) {
            TimeBean t = (TimeBean) eventCenter.getData();
            // Builds the parameter by concatenating the picked year, monthOfYear and "01" with
            // dashes.
            timesParams = t.year + "-" + t.monthOfYear + "-" + "01";
            times = t.year + "年" + t.monthOfYear + "月";
            txtIncomeMonth.setText(times + " ▿");
            // A month change always reloads from page 1, which clears the entries loaded for the
            // previous month.
            getData(timesParams, 1, pageSize);
        }
    }

    /**
     * Both debounced listeners from the view binder call this method; clicks from other ids are
     * ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_income_month:
                showDateWindow(R.id.txt_income_month);
                break;
            case R.id.btn_reload:
                getData(timesParams, 1, pageSize);
                break;
        }
    }

    private void onItemClickGoto(IncomeBean.ListBean.RowsBean data) {
        // Types 6, 17, 1 and 5 open trip details and pass their own type as driverType.
        if (data.getOrderType() == 6 || data.getOrderType() == 17) {
            toMineTripInfoPager(data.getOrderId() + "", data.getOrderType());
        } else if (data.getOrderType() == 12 || data.getOrderType() == 9) {
            // Types 12 and 9 open the same trip details but pass driverType 1 instead of their own
            // type.
            toMineTripInfoPager(data.getOrderId() + "", 1);
        } else if (data.getOrderType() == 1 || data.getOrderType() == 5) {
            toMineTripInfoPager(data.getOrderId() + "", data.getOrderType());
        } else if (data.getOrderType() == 2 || data.getOrderType() == 10
                || data.getOrderType() == 11) {
            // Types 2, 10 and 11 use the separate order detail helper, which sends no driverType.
            toSpecialMineTripInfoPager(data.getOrderId() + "");
        } else if (data.getOrderType() == 7) {
            // Types 7 and 8 both open the withdrawal screen and pass the order id as an int.
            gotoWdInfo(data.getOrderId());
        } else if (data.getOrderType() == 8) {
            gotoWdInfo(data.getOrderId());
        } else if (data.getOrderType() == 13 || data.getOrderType() == 14
                || data.getOrderType() == 15 || data.getOrderType() == 16) {
            // Types 13 to 16 only show their remarks in a toast. Any type not listed here does
            // nothing.
            ToastUtil.show(mContext, data.getRemarks());
        }

    }

    private void gotoWdInfo(int withdrawalId) {
        Bundle b = new Bundle();
        // Each helper passes LoginContainerActivity a different "key" value (70 here, 52 and 50
        // below) together with its id.
        b.putInt("key", 70);
        b.putInt("id", withdrawalId);
        readyGo(LoginContainerActivity.class, b);
    }

    //跳转订单详情页面
    private void toSpecialMineTripInfoPager(String orderId) {
        Bundle data = new Bundle();
        data.putString("order_id", orderId);
        data.putInt("key", 52);
        readyGo(LoginContainerActivity.class, data);
    }

    //跳转行程详情页面
    private void toMineTripInfoPager(String orderId, int type) {
        Bundle data = new Bundle();
        data.putString("order_id", orderId);
        data.putInt("driverType", type);
        data.putInt("key", 50);
        readyGo(LoginContainerActivity.class, data);
    }

    //跳转行程详情页面，带标题
    private void toMineTripInfoPager(String orderId, String title) {
        Bundle data = new Bundle();
        data.putString("order_id", orderId);
        data.putString("title", title);
        data.putInt("key", 50);
        readyGo(LoginContainerActivity.class, data);
    }

    /**
     * 获取收支明细
     *
     * @param times
     * @param pageNUm
     * @param pageSize
     */
    private void getData(final String times, final int pageNUm, final int pageSize) {
        // When offline, it shows the no-network placeholder with a reload button and sends no
        // request.
        if (!NetWorkUtil.isNetWorkOK(mContext)) {
            mLlNotData.setVisibility(View.VISIBLE);
            rlIncome.setVisibility(View.GONE);
            setErrorData(2);
            return;
        }
        // The request needs the current driver's employee_id; with no driver no dialog opens.
        if (DriverApp.mCurrentDriver == null) {
            return;
        }
        // Each of the three callbacks dismisses this dialog and ends the refresh indicator.
        LoadDialog.show(mContext);
        MainBiz.getDriverWallet(new ARequestCallback() {
            @Override
            public void onSuccess(int i, Object o) {
                LoadDialog.dismiss(mContext);
                rlIncome.refreshComplete();
                IncomeBean incomeBean = (IncomeBean) o;
                if (incomeBean == null) {
                    datas.clear();
                    isCanLoadMore = false;
                    txtIncomeMoney.setText("0.0" + "元");
                    txtExpendMoney.setText("0.0" + "元");
                } else {
                    // This counts groups, not rows. For example, with pageSize 5, a reply with 5
                    // groups allows load-more and a reply with 3 groups stops it.
                    isCanLoadMore = incomeBean.getList().size() >= pageSize;
                    txtIncomeMoney.setText(StringUtil.baoLiuLiangWeiXiaoShu(incomeBean.getInMoeny()) + "元");
                    txtExpendMoney.setText(StringUtil.baoLiuLiangWeiXiaoShu(incomeBean.getOutMoeny()) + "元");
                    // Page 1 replaces the whole list, while later pages append to it.
                    if (pageNUm == 1) {
                        datas.clear();
                    }
                    for (IncomeBean.ListBean infos : incomeBean.getList()) {
                        datas.add(new SecondaryListAdapter.DataTree<>(infos, infos.getRows()));
                    }
                }
                // The empty check looks at the accumulated list, so a later page that comes back
                // empty still leaves the earlier entries on screen.
                if (datas.size() == 0) {
                    mLlNotData.setVisibility(View.VISIBLE);
                    rlIncome.setVisibility(View.GONE);
                    setErrorData(1);
                } else {
                    mLlNotData.setVisibility(View.GONE);
                    rlIncome.setVisibility(View.VISIBLE);
                }
                adapter.setData(datas);
                // pageNum changes only after a successful response, so a failed load-more is
                // retried with the same page number.
                pageNum = pageNUm;
            }

            @Override
            public void onFail(int i, String s) {
                LoadDialog.dismiss(mContext);
                rlIncome.refreshComplete();
                Toast.makeText(mContext, s, Toast.LENGTH_SHORT).show();
                mLlNotData.setVisibility(View.VISIBLE);
                rlIncome.setVisibility(View.GONE);
                setErrorData(3);
            }

            @Override
            public void onError(int i, String s) {
                LoadDialog.dismiss(mContext);
                rlIncome.refreshComplete();
                TLog.e("incomeFragment", s);
            }
        }, IncomeBean.class, 111, DriverApp.mCurrentDriver.employee_id, times, pageNUm, pageSize);

    }

    /**
     * 显示日期选择的窗口
     */
    private void showDateWindow(int id) {
        // Dims the window to half opacity while the popup is open; the dismiss listener restores
        // it to 1.
        setBackgroundAlpha(0.5f, mContext);
        popupWindow.show(txtIncomeMonth, id);
    }

    /**
     * 设置窗口背景透明度
     *
     * @param f
     * @param mContext
     */
    public static void setBackgroundAlpha(float f, Context mContext) {
        // mContext must be an Activity, otherwise this cast throws.
        Activity activity = (Activity) mContext;

        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // alpha sets the opacity of the whole activity window. FLAG_DIM_BEHIND is added again on
        // every call, including when alpha is restored to 1.
        lp.alpha = f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 设置异常页面数据
     */

    private void setErrorData(int i) {
        // Code 1 means no data and hides reload; 2 means no network and 3 means request failed,
        // and both show reload. Any other value leaves the placeholder unchanged.
        switch (i) {
            case 1:
                ivError.setImageResource(R.mipmap.order_no_data);
                txtError.setText("暂无数据");
                btnReload.setVisibility(View.GONE);
                break;
            case 2:
                ivError.setImageResource(R.mipmap.icon_no_network);
                txtError.setText("网络连接异常");
                btnReload.setVisibility(View.VISIBLE);
                break;
            case 3:
                ivError.setImageResource(R.mipmap.icon_request_failed);
                txtError.setText("请求失败");
                btnReload.setVisibility(View.VISIBLE);
                break;
        }
    }
}
