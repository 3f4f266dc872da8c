/*
 * Lists the current driver's withdrawal records page by page in an XRecyclerView, and swaps in an
 * error panel when there is no network, no data, or a failed request. getData checks connectivity
 * and the current driver, then asks MainBiz.getWithdrawList for page pageNum of pageSize records
 * under annotation 111. onSuccess appends the page to datas, pushes it to the adapter and advances
 * pageNum. Pull-to-refresh and the reload button restart at page 1, load-more reuses pageNum, and
 * tapping a record opens its detail page.
 */
package com.driver.youe.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.base.BaseFragment;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.bean.RecordBean;
import com.driver.youe.bean.RecordListBean;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.ui.activity.LoginContainerActivity;
import com.driver.youe.ui.adapter.RecordAdapter;
import com.driver.youe.utils.ToastUtil;
import com.driver.youe.widgets.LoadDialog;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.NetWorkUtil;
import com.github.cytetec.library.utils.TLog;
import com.http_okhttp.ARequestCallback;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的提现
 */
public class RecordFragment extends BaseFragment implements ARequestCallback {
    /**
     * Holds every loaded page; it is cleared only when page 1 returns records.
     */
    private List<RecordBean> datas = new ArrayList<>();
    private static final int pageSize = 20;
    /**
     * Next page to request, starting at 1; onSuccess increments it after each non-empty page.
     */
    private int pageNum = 1;
    /**
     * A short page sets this to false, and onRefresh sets it back to true.
     */
    private boolean isCanLoadMore = true;
    XRecyclerView rlWdRecord;
    AutoLinearLayout mLlNotData;
    ImageView ivError;
    TextView txtError;
    TextView btnReload;
    RecordAdapter adapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_wd_record;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle(true, true, false, false, false, R.drawable.return_white, "提现记录",
                -1, "", "");
        registerBack();
        getData(pageNum,pageSize);

        adapter = new RecordAdapter(mContext, new RecordAdapter.OnItemclickListenr() {
            @Override
            public void onItemClick(RecordBean bean) {
                gotoWdInfo(bean.getId());
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        rlWdRecord.setLayoutManager(manager);
        rlWdRecord.setRefreshProgressStyle(2);
        rlWdRecord.setLoadingMoreProgressStyle(2);

        rlWdRecord.setPullRefreshEnabled(true);
        rlWdRecord.setLoadingMoreEnabled(true);
        rlWdRecord.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh re-enables paging and restarts at page 1, so the next non-empty reply
                // replaces datas instead of appending to it.
                isCanLoadMore = true;
                pageNum = 1;
                getData(pageNum, pageSize);
            }

            @Override
            public void onLoadMore() {
                // Ends any refresh indicator first. When paging is disabled, only a toast is shown
                // and no request is made.
                rlWdRecord.refreshComplete();
                if(isCanLoadMore){
                    // pageNum 已指向下一页
                    getData(pageNum, pageSize);
                }else {
                    ToastUtil.show(mContext,"沒有更多数据了");
                }

            }
        });
        rlWdRecord.setAdapter(adapter);



    }

    /**
     * 获取提现记录
     */
    private void getData(int pageNum,int pageSize){
        // With no network, the error panel with the reload button is shown and the request is
        // skipped. With no current driver, the method returns without any change or message. The
        // parameters shadow the fields of the same names.
        if (!NetWorkUtil.isNetWorkOK(mContext)) {
            mLlNotData.setVisibility(View.VISIBLE);
            rlWdRecord.setVisibility(View.GONE);
            setErrorData(2);
            return;
        }
        if (DriverApp.mCurrentDriver == null) {
            return;
        }
        LoadDialog.show(mContext);
        MainBiz.getWithdrawList(this, RecordListBean.class, 111,
                DriverApp.mCurrentDriver.employee_id,pageNum,pageSize
                );
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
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
    public void onEventComming(EventCenter eventCenter) {

    }

    @Override
    public void onSuccess(int anotation, Object dataJson) {
        if (anotation == 111){
            LoadDialog.dismiss(mContext);
            rlWdRecord.refreshComplete();
            RecordListBean bean = (RecordListBean) dataJson;
            // A null or empty result leaves pageNum unchanged; on the first page it shows the "暂无数据"
            // panel, on a later one the records already loaded stay.
            if (bean != null && bean.res.size() > 0){
                rlWdRecord.setVisibility(View.VISIBLE);
                mLlNotData.setVisibility(View.GONE);
                // Example: pages of 20 and then 7 records give datas sizes of 20 and then 27 and
                // pageNum values of 2 and then 3, and the short second page turns off further
                // loading.
                if (bean.res.size() < pageSize){
                    isCanLoadMore = false;
                }
                // Page 1 replaces the list, so a refresh does not duplicate records.
                if(pageNum == 1){
                    datas.clear();
                }
                datas.addAll(bean.res);
                adapter.setData(datas);
                adapter.notifyDataSetChanged();
                pageNum++;
            }else if (pageNum == 1) {
                rlWdRecord.setVisibility(View.GONE);
                mLlNotData.setVisibility(View.VISIBLE);
                setErrorData(1);
            }
        }
    }

    @Override
    public void onFail(int anotation, String statusMsg) {
        LoadDialog.dismiss(mContext);
        rlWdRecord.refreshComplete();
        Toast.makeText(mContext,statusMsg,Toast.LENGTH_SHORT).show();
        // A failure hides the list even when earlier pages are loaded, and shows the
        // request-failed panel with reload.
        rlWdRecord.setVisibility(View.GONE);
        mLlNotData.setVisibility(View.VISIBLE);
        setErrorData(3);
    }

    @Override
    public void onError(int anotation, String statusMsg) {
        // Errors only close the indicators and log the message; the views stay as they were.
        LoadDialog.dismiss(mContext);
        rlWdRecord.refreshComplete();
        TLog.e("record",statusMsg);
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    private void gotoWdInfo(int poId){
        Bundle bundle= new Bundle();
        // The bundle carries key 70 and the record id to LoginContainerActivity.
        bundle.putInt("key", 70);
        bundle.putInt("id", poId);
        readyGo(LoginContainerActivity.class,bundle);
    }

    /**
     * Flag 1 shows the no-data panel without reload. Flags 2 (no network) and 3 (request failed)
     * both show reload. Any other value changes nothing.
     */
    private void setErrorData(int flag) {
        switch (flag) {
            case 1: //无数据
                ivError.setImageResource(R.mipmap.order_no_data);
                txtError.setText("暂无数据");
                btnReload.setVisibility(View.GONE);
                break;
            case 2: //无网络
                ivError.setImageResource(R.mipmap.icon_no_network);
                txtError.setText("网络连接异常");
                btnReload.setVisibility(View.VISIBLE);
                break;
            case 3://请求失败
                ivError.setImageResource(R.mipmap.icon_request_failed);
                txtError.setText("请求失败");
                btnReload.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

    }

    /**
     * Bound to btn_reload; it restarts at page 1 but leaves isCanLoadMore as it was.
     */
    public void onClick() {
        pageNum = 1;
        getData(pageNum, pageSize);
    }

}
