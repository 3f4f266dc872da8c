/*
 * Lists the flight routes returned by MainBiz.airList and hands the chosen one to EventBus
 * subscribers. initViewsAndEvents sets up the title bar, the adapter over mList and a listener
 * that records the tapped route in bean, then calls getFlightLine. getFlightLine either shows the
 * no-network panel or sends request 111. onSuccess appends the routes and shows either the list or
 * the empty panel, while onFail and onError show the failure panel, whose reload button runs
 * getFlightLine again.
 */
package com.driver.youe.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.base.BaseFragment;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.bean.AirListBean;
import com.driver.youe.bean.ChooseAirBean;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.ui.adapter.FlightLineAdapter;
import com.driver.youe.utils.DriverUtils;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.NetWorkUtil;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe  机场接送机线路
 */

public class FlightLineFragment extends BaseFragment {


    ListView listView;
    AutoLinearLayout noData;
    ImageView ivError;
    TextView txtError;
    TextView btnReload;

    private FlightLineAdapter adapter;
    /**
     * Filled in place by onSuccess, which then calls notifyDataSetChanged on the adapter that was
     * given this list.
     */
    private List<ChooseAirBean> mList = new ArrayList<>();
    /**
     * Route last reported by the adapter's listener; it stays null until a row is chosen, and
     * postMesg sends whatever it holds.
     */
    private ChooseAirBean bean;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_road_line;
    }

    @Override
    protected View getLoadingTargetView() {
        return listView;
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
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void onEventComming(EventCenter center) {

    }

    @Override
    protected void initViewsAndEvents() {
        initTitle(true, true, false, false, true, R.drawable.return_white,
                "接送机线路", -1, "", "确定");

        right_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posting comes before finish so the event carrying the selection is sent while
                // this screen is still open.
                postMesg();
                getActivity().finish();
            }
        });
        registerBack();
        adapter = new FlightLineAdapter(getActivity());
        adapter.setData(mList);
        listView.setAdapter(adapter);
        adapter.setListener(new FlightLineAdapter.FlightOnClickListener() {
            @Override
            public void flightListener(ChooseAirBean bean) {
                FlightLineFragment.this.bean = bean;
            }
        });

        getFlightLine();
    }

    private void postMesg() {
        // Event code 1047 marks this message for subscribers; its payload is the selected
        // ChooseAirBean, or null if nothing was picked.
        EventBus.getDefault().post(new EventCenter(1047, bean));
    }

    /**
     * 获取机场接送线路数据
     */
    private void getFlightLine() {

        // With no network the request is skipped and the no-network state (type 2) is shown with
        // the reload button visible, so the user can retry through onClick.
        if (!NetWorkUtil.isNetWorkOK(getActivity())) {
            toggleNetworkError(true, null);
            noData.setVisibility(View.VISIBLE);
            //网络异常
            setErrorData(2);
            return;
        }
        toggleShowLoading(true, getString(R.string.ing_working));

        int employee_id = DriverApp.mCurrentDriver.employee_id;
        MainBiz.airList(this, AirListBean.class,111,
                "",employee_id + "");
    }


    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        toggleShowLoading(false, getString(R.string.ing_working));
        AirListBean data = (AirListBean) result;

        // Returned routes are appended to mList, so data.res must not be null for addAll.
        mList.addAll(data.res);
        adapter.notifyDataSetChanged();

        // An empty result shows the no-data state (type 1), which hides the reload button;
        // otherwise the panel is hidden and the list shown.
        if (mList.size() == 0) {
            noData.setVisibility(View.VISIBLE);
            //暂无数据
            setErrorData(1);
            toggleShowEmpty(true, "没有数据...", null);
        } else {
            noData.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onFail(int requestCode, String err) {
        super.onFail(requestCode, err);
        // When isErrToken returns true the method stops here, leaving the loading indicator and
        // the panel unchanged.
        if (DriverUtils.isErrToken(err))
            return;
        toggleShowLoading(false, getString(R.string.ing_working));
        noData.setVisibility(View.VISIBLE);
        //请求失败
        setErrorData(3);
    }

    @Override
    public void onError(int requestCode, String errStr) {
        super.onError(requestCode, errStr);
        toggleShowLoading(false, getString(R.string.ing_working));
        noData.setVisibility(View.VISIBLE);
        //请求失败
        setErrorData(3);
    }


    /**
     * 设置无网络错误图片相关状态
     *
     * @param type 1暂无数据;2网络连接异常;3请求失败
     */
    private void setErrorData(int type) {
        // Types outside 1 to 3 change nothing; only the empty-data case hides the reload button.
        switch (type) {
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


    /**
     * Called by the bound reload button; it simply repeats the request.
     */
    public void onClick() {
        getFlightLine();
    }
}
