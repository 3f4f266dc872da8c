/*
 * Shows the driver's current orders and reacts to pushed order events, with a different list for
 * each kind of driver. When the current driver's driverType is 2, a RecyclerView backed by list
 * shows the reply to request 888, which arrives in this fragment's onSuccess. For other drivers, a
 * docking expandable list backed by listData and adapter is rebuilt inside the OkHttp callback in
 * getOrderIngInfo. getOrderIngInfo is the shared refresh path, called from initViewsAndEvents,
 * onResume, pull-to-refresh and most branches of onEventComming. Tapping an order posts a sticky
 * EventCenter, may update the order status on the server, and opens LoginContainerActivity with
 * key 55. The static isForBack flag is set true on setup and false whenever the screen is left
 * through back, login or navigation.
 */
package com.driver.youe.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.JunApp;
import com.amap.api.maps.AMap;
import com.base.BaseFragment;
import com.base.OnItemClickListeners;
import com.base.ViewHolder;
import com.driver.youe.Constant;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.bean.CheckAccountLoginBean;
import com.driver.youe.bean.DriverHomeInfoBean;
import com.driver.youe.bean.PaOrderBean;
import com.driver.youe.bean.PassengerBean;
import com.driver.youe.bean.ServerOrderBeanCallBack;
import com.driver.youe.bean.ServerOrderBeanNew;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.gaodemap.LocationTask;
import com.driver.youe.gaodemap.NaviFragment;
import com.driver.youe.gaodemap.delegate.INavigationDelegate;
import com.driver.youe.listener.MyCallBack;
import com.driver.youe.specialtrain.biz.SpecialTrainBiz;
import com.driver.youe.specialtrain.dialog.SpecialTrainPayDialog;
import com.driver.youe.specialtrain.entity.SpecialTrainPassengerEntity;
import com.driver.youe.specialtrain.entity.SpecialTrainPayResult;
import com.driver.youe.specialtrain.util.Utils;
import com.driver.youe.ui.activity.LoginContainerActivity;
import com.driver.youe.ui.activity.MainActivity;
import com.driver.youe.ui.adapter.SpecialRecyclerViewAdapter;
import com.driver.youe.utils.DriverUtils;
import com.driver.youe.utils.TextToSpeechUtil;
import com.driver.youe.utils.ToastUtil;
import com.driver.youe.widgets.dialog.CallPhoneDialog;
import com.driver.youe.widgets.expandable.DemoDockingAdapterDataSource;
import com.driver.youe.widgets.expandable.DockingExpandableListViewAdapter;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.ActivityUtils;
import com.github.cytetec.library.utils.CommonUtils;
import com.github.cytetec.library.utils.NetWorkUtil;
import com.github.cytetec.library.utils.ShareProferenceUtil;
import com.github.cytetec.library.utils.ToastUtils;
import com.github.cytetec.library.widgets.dialog.CustomDialog;
import com.http_okhttp.ARequestCallback;
import com.http_okhttp.bean.BaseBean;
import com.xinxin.dockingexpandablelistview.controller.IDockingHeaderUpdateListener;
import com.xinxin.dockingexpandablelistview.view.DockingExpandableListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements OnItemClickListeners so that SpecialRecyclerViewAdapter, which receives this fragment
 * in initRecyclerView, reports row taps to onItemClick.
 */
public class TaskCenterFragment extends BaseFragment implements OnItemClickListeners {
    /**
     * These three fields are filled by ButterKnife.bind in onCreateView and stay null until then;
     * initViewsAndEvents shows either listView or mRecycler, depending on driverType.
     */
    @BindView(R.id.docking_list_view)
    DockingExpandableListView listView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecycler;
    /**
     * sdf parses driver_order_time in the full server form, and sdf1 reformats it for the docking
     * header without the year and the seconds.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private SimpleDateFormat sdf1 = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * adapter and listData are created only in initExpandableListView, so they exist only for
     * drivers whose type is not 2; recyclerViewAdapter exists only for type 2.
     */
    private DockingExpandableListViewAdapter adapter;
    private DemoDockingAdapterDataSource listData;
    NaviFragment mNaviFragment;
    private LocationTask mLocationTask;
    private INavigationDelegate mNavigationDelegate;
    CustomDialog gaiPai, keFuPhone;
    /**
     * Holds the last order reply. The child click handler returns early while it is null, and the
     * docking header reads b.res by group position.
     */
    private ServerOrderBeanNew b;
    /**
     * Set to null whenever a rebuilt list ends with no groups; event 1011 clears its isCanGo
     * before refreshing.
     */
    private PassengerBean passenagerBean;
    /**
     * Static, so it is shared by every instance: true after setup, false once this screen is left
     * through back, login or navigation.
     */
    public static boolean isForBack = false;
    /**
     * Built on first use only, so later shows reuse the dialog and the message it was first
     * created with.
     */
    private CustomDialog dialogException;
    private int id;
    private AMap mAmap;
    /**
     * Set by cancellation, reassignment and payment events; onError for request 888 clears the
     * recycler rows only while it is true.
     */
    private boolean isCancle;
    private Integer driver_order_id;
    private SpecialRecyclerViewAdapter recyclerViewAdapter;
    /**
     * The same list object is handed to the recycler adapter in initRecyclerView, so clearing or
     * adding here and then notifying is what changes the rows.
     */
    private List<SpecialTrainPassengerEntity> list = new ArrayList<>();
    private SpecialTrainPassengerEntity passengerEntity;
    /**
     * Kept so that a later payment result can dismiss the dialog still shown before building a new
     * one.
     */
    private SpecialTrainPayDialog specialTrainPayDialog;

    public void closeMapView() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_taskcenter;
    }

    @Override
    protected View getLoadingTargetView() {
        return swipeRefreshLayout;
    }

    @Override
    protected void initViewsAndEvents() {
        // The right-hand title text is contact_customer, and taps on left_iv and right_tv are
        // routed to onClick.
        initTitle(true, true, false, false, true,
                R.drawable.return_white, getString(R.string.task_center), 0, "", getString(R.string.contact_customer));
        // Text-to-speech is set up here because most event branches and taps speak prompts.
        TextToSpeechUtil.getInstance().init(getActivity());
        isForBack = true;
        initSwipe();
        //这里获取到司机订单类型，展示司机类型
        if (DriverApp.mCurrentDriver != null) {
            // Type 2 drivers get the recycler and the others get the expandable list; with no
            // current driver neither list is set up and both adapters stay null.
            if (DriverApp.mCurrentDriver.driverType == 2) {
                mRecycler.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                initRecyclerView();
            } else {
                mRecycler.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                initExpandableListView();
            }
        }
        // Posting defers the first requests to a later turn of the main thread's queue, after view
        // setup has returned.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                // getDriverInfo dereferences mCurrentDriver, so it is guarded here;
                // getOrderIngInfo does its own null check.
                if (DriverApp.mCurrentDriver != null) {
                    getDriverInfo();
                }
                getOrderIngInfo();
            }
        });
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
        return true;
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {
        // Event codes are compared one by one and each branch reads getData in its own type, so a
        // code must always carry the type its branch casts to.
        if (eventCenter.getEventCode() == 1011) {//新订单
            if (passenagerBean != null) {
                passenagerBean.isCanGo = false;
            }
            if (DriverApp.mCurrentDriver != null) {
                if (DriverApp.mCurrentDriver.driverType == 2) {
                    new MainActivity().updataOnOffListeneSet("1", id + "", 21);
                }
            }
            TextToSpeechUtil.getInstance().speek(mContext, getString(R.string.new_order));
            getOrderIngInfo();
        } else if (eventCenter.getEventCode() == 1023) {

            // 1023 only refreshes; 1022 also sets isCancle, so that a failed 888 reply then
            // empties the recycler rows.
            getOrderIngInfo();
        } else if (eventCenter.getEventCode() == 1022) {
            getOrderIngInfo();
            isCancle = true;
        } else if (eventCenter.getEventCode() == 1013) {
            // 1013 and 1042 both refresh, mark isCancle for type 2 drivers and speak a
            // cancellation prompt.
            getOrderIngInfo();
            if (DriverApp.mCurrentDriver != null && DriverApp.mCurrentDriver.driverType == 2) {
                isCancle = true;
            }
            TextToSpeechUtil.getInstance().speek(getActivity(), "乘客取消订单");
        } else if (eventCenter.getEventCode() == 1042) {
            getOrderIngInfo();
            if (DriverApp.mCurrentDriver.driverType == 2) {
                isCancle = true;
            }
            TextToSpeechUtil.getInstance().speek(getActivity(), "乘客取消订单");
        } else if (eventCenter.getEventCode() == 1015) {//订单状态改变
            // The list that fits the driver type is redrawn before the refresh, so the spoken
            // prompt and the redraw come ahead of the new data.
            if (DriverApp.mCurrentDriver != null) {
                if (DriverApp.mCurrentDriver.driverType == 2) {
                    TextToSpeechUtil.getInstance().speek(getActivity(), "前往目的地，行车注意安全！");
                    recyclerViewAdapter.notifyDataSetChanged();
                } else {
                    TextToSpeechUtil.getInstance().speek(getActivity(), "您已满足发车条件，请发车，谢谢！");
                    new MainActivity().updataOnOffListeneSet("1", id + "", 21);
                    adapter.notifyDataSetChanged();
                }
            }
            getOrderIngInfo();
        } else if (eventCenter.getEventCode() == 1026) {
            // 1026 carries a phone number string for the call dialog, 1024 an Integer driver order
            // id, and 1012 a string for the reassignment dialog.
            showPassengerDialog((String) eventCenter.getData());
        } else if (eventCenter.getEventCode() == 1024) {
            driver_order_id = (Integer) eventCenter.getData();
            getOrderIngInfo();
        } else if (eventCenter.getEventCode() == 1012) {
            showGaiPaiDialog((String) eventCenter.getData());
        } else if (eventCenter.getEventCode() == 1020) {
            // 1020 and 1041 are handled the same way: speak, set isCancle and refresh.
            TextToSpeechUtil.getInstance().speek(getActivity(), "订单已改派");
            isCancle = true;
            getOrderIngInfo();

        } else if (eventCenter.getEventCode() == 1041) {
            TextToSpeechUtil.getInstance().speek(getActivity(), "订单已改派");
            isCancle = true;
            getOrderIngInfo();
        } else if (eventCenter.getEventCode() == 1037) {
            SpecialTrainPayResult bean = (SpecialTrainPayResult) eventCenter.getData();
            TextToSpeechUtil.getInstance().speek(getActivity(), "乘客付款成功");
            // A new dialog is built for every payment result, replacing any one still shown.
            if (specialTrainPayDialog != null && specialTrainPayDialog.isShowing()) {
                // The old dialog's listener is cleared first, so that dismissing it does not fire
                // its refresh.
                specialTrainPayDialog.setOnDismissListener(null);
                specialTrainPayDialog.dismiss();
            }
            specialTrainPayDialog = new SpecialTrainPayDialog(getActivity(), bean);
            // Closing the payment dialog sets isCancle and refreshes, so that a finished ride can
            // drop out of the recycler.
            specialTrainPayDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    isCancle = true;
                    getOrderIngInfo();
                    recyclerViewAdapter.notifyDataSetChanged();
                }
            });
            specialTrainPayDialog.show();
        } else if (eventCenter.getEventCode() == 1043) {
            // 1043 speaks a prompt and refreshes.
            TextToSpeechUtil.getInstance().speek(getContext(), "订单发生变化，请查看");
            getOrderIngInfo();
        } else if (eventCenter.getEventCode() == 1021) {
            // 1021 clears the saved driver and the stored DRIVER_INFO at once, then shows
            // dialogException with the event's message.
            DriverUtils.saveCurrentDriver(null);
            ShareProferenceUtil.setObject("DRIVER_INFO", null);
            if (dialogException == null) {
                dialogException = new CustomDialog(getActivity(), eventCenter.getData().toString(), new
                        View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialogException.dismiss();
                                // When a current driver is still set, cacleIMei is sent with
                                // request code 20, and its success also clears the saved driver
                                // and goes to login.
                                if (DriverApp.mCurrentDriver != null) {
                                    MainBiz.cacleIMei(new MyCallBack(getActivity()) {
                                        @Override
                                        public void onSuccess(int requestCode, Object result) {
                                            DriverUtils.saveCurrentDriver(null);
                                            ShareProferenceUtil.setObject("DRIVER_INFO", null);
                                            toLoginPager();
                                        }

                                        @Override
                                        public void onFail(int requestCode, String error) {
                                            showToast("退出失败，请联系客服");
                                        }

                                        @Override
                                        public void onError(int requestCode, String error) {
                                            showToast("退出失败，请联系客服");
                                        }
                                    }, String.class, 20, DriverApp.mCurrentDriver.tel, "d" + DriverApp.mCurrentDriver.tel);

                                }
                                // toLoginPager runs right after the request is sent, without
                                // waiting for its reply.
                                toLoginPager();
                            }
                        }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogException.dismiss();
                    }
                });
                dialogException.setIsingle(true);
                dialogException.setPadding(true);
            }
            dialogException.show();

        }
    }


    /**
     * Builds a new dialog on every call; confirming dials the driverService number held in
     * DriverApp.systemInfoBean.
     */
    private void showGaiPaiDialog(String driver_phone) {
        gaiPai = new CustomDialog(getActivity(), "改派订单需致电人工客服\n" + "400-000-0000 ", new
                View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        gaiPai.dismiss();
                        ActivityUtils.callPhone(getActivity(), DriverApp.systemInfoBean.driverService);
                    }
                }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gaiPai.dismiss();
            }
        });
        gaiPai.show();
    }

    /**
     * 获取司机首页信息
     */
    private void getDriverInfo() {
        // Request code 6; the reply in onSuccess copies bean.tel into the current driver's mobile.
        int driverType = DriverApp.mCurrentDriver.driverType;
        MainBiz.getDriverHomeInfo(this, DriverHomeInfoBean.class, 6, driverType + "", DriverApp.mCurrentDriver.mobile);
    }

    /**
     * Does nothing when no driver is set. Type 2 drivers go through SpecialTrainBiz with request
     * code 888, and the reply lands in onSuccess, onError or onFail; other drivers post driver_id
     * directly and the reply is handled inline below.
     */
    public void getOrderIngInfo() {
        if (DriverApp.mCurrentDriver != null) {
            if (DriverApp.mCurrentDriver.driverType == 2) {
                int employee_id = DriverApp.mCurrentDriver.employee_id;
                SpecialTrainBiz.getDriverListenOrder(this, SpecialTrainPassengerEntity.class, 888, employee_id + "");
            } else {
                OkHttpUtils.post().url(Constant.GETDRIVERLISTENORDER_N())
                        .addParams("driver_id", DriverApp.mCurrentDriver.employee_id + "")
                        .build().execute(new ServerOrderBeanCallBack(getActivity()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The spinner is stopped on failure as well as on success, so a
                        // pull-to-refresh does not keep spinning.
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onResponse(ServerOrderBeanNew response, int id) {
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        // The list is rebuilt from scratch on every reply, so groups and children
                        // reflect only this response.
                        listData.removeAll();
                        listData.getMGroups().clear();
                        b = response;
                        // Reused as scratch space and cleared for every passenger, so on each pass
                        // it holds at most the one bean just kept.
                        ArrayList<PassengerBean> groupPassengerBeans = new ArrayList<>();
                        for (int i = 0; i < b.res.size(); i++) {
                            int count = 0;
                            // Makes sure the driver order is added as a group exactly once, just
                            // before its first kept passenger, and not at all if every passenger
                            // is filtered out.
                            boolean groupAdded = false;

                            for (int j = 0; j < b.res.get(i).passengerDtl.size(); j++) {
                                groupPassengerBeans.clear();
                                //乘客订单已在列表中时停止处理
                                if (b.res.get(i) != null && listData != null && listData.getGroupCount() != 0 && listData.getChildCount(0) != 0) {
                                    for (int k = 0; k < listData.getGroupCount(); k++) {
                                        for (int m = 0; m < listData.getGroup(k).size(); m++) {
                                            if (listData.getGroup(k).get(m).passenger_order_id == b.res.get(i).passengerDtl.get(j).passenger_order_id) {
                                                // listData was emptied at the start, so this only
                                                // matches a passenger order already added earlier in
                                                // this same reply; the return then leaves the whole
                                                // callback, including the final
                                                // notifyDataSetChanged.
                                                return;
                                            }
                                        }
                                    }

                                }
                                if (b.res.get(i).passengerDtl.size() == 0) {
                                    ARequestCallback orderInfoCallback = new ARequestCallback() {

                                        @Override
                                        public void onSuccess(int requestCode, Object result) {
                                            String o = ((PaOrderBean) result).driver_order_id + "";
                                            cancleSJOrder(o);
                                        }

                                        @Override
                                        public void onError(int requestCode, String error) {

                                        }

                                        @Override
                                        public void onFail(int requestCode, String error) {

                                        }

                                    };
                                    int orderId = b.res.get(i).passengerDtl.get(j).passenger_order_id;
                                    MainBiz.getCkOrderInfo(orderInfoCallback, PaOrderBean.class, 999, orderId
                                            + "");
                                    if (passenagerBean != null) {
                                        passenagerBean.status = 0;
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                                if (b != null && b.res.get(i).passengerDtl.get(j) != null && b.res.get
                                        (i).passengerDtl.size() > 0) {
                                    PassengerBean bean = b.res.get(i).passengerDtl.get(j);
                                    //过滤掉状态为5、6、7的订单
                                    if (bean.order_status.equals("5") || bean.order_status.equals("6") || bean
                                            .order_status.equals("7")) {

                                    } else {
                                        // For example, order_status "2" gives status 2 with
                                        // isCanGo true, "1" gives 0, "4" gives 4 and adds to
                                        // count, and "3" is parsed to 3. A non-numeric status
                                        // other than these makes parseInt throw
                                        // NumberFormatException.
                                        if (bean.order_status.equals("2")) {
                                            bean.status = 2;
                                            bean.isCanGo = true;
                                        } else if (bean.order_status.equals("1")) {
                                            bean.status = 0;
                                        } else if (bean.order_status.equals("4")) {
                                            bean.status = 4;
                                            count++;
                                        } else {
                                            bean.status = Integer.parseInt(bean.order_status);
                                        }
                                        bean.isCanDot = true;
                                        groupPassengerBeans.add(bean);
                                    }

                                    if (groupPassengerBeans.size() > 0) {
                                        if (!groupAdded) {
                                            // addGroup and addChild return the data source, which
                                            // is stored back in listData so that the next call
                                            // works on the updated one.
                                            listData = listData.addGroup(b.res.get(i));
                                            groupAdded = true;
                                        }
                                        for (int k = 0; k < groupPassengerBeans.size(); k++) {
                                            listData = listData.addChild(groupPassengerBeans.get(k));
                                            adapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                            }

                            //如果有司机对应的订单，但是在乘客那里没有的话，那么就重置司机的订单为取消
                            if (b.res.get(i).passengerDtl.size() == 0) {
                                // A driver order with no passengers is sent to cancleSJOrder with
                                // status 3 and gets no group in the list.
                                String driverOrderId = b.res.get(i).driver_order_id + "";
                                cancleSJOrder(driverOrderId);
                                adapter.notifyDataSetChanged();
                                continue;
                            }
                            // Drops the group only when every passenger is in status 4. For
                            // example, two passengers both with "4" give count 2, which equals
                            // size 2. The group removed is the last one added, and the rebuild
                            // goes on with the next driver order.
                            if (count == b.res.get(i).passengerDtl.size()) {
                                listData.removeGroup(listData.getGroupCount() - 1);
                                adapter.notifyDataSetChanged();
                                if (listData.getMGroups().size() == 0) {
                                    passenagerBean = null;
                                }
                                adapter.notifyDataSetChanged();
                                continue;
                            }
                        }
                        // When nothing was kept, the remembered passenger is dropped so that later
                        // events do not act on a stale order.
                        if (listData.getMGroups().size() == 0) {
                            passenagerBean = null;
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }

    }

    private void checkAccountLogin() {
        MainBiz.checkAccountLogin(this, CheckAccountLoginBean.class, 9000, DriverApp
                .mCurrentDriver.mobile);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // Code 88 rebuilds the expandable list from a ServerOrderBeanNew in the same way as the
        // inline callback, and it also stops navigation when no group remains.
        if (requestCode == 88) {
            listData.removeAll();
            listData.getMGroups().clear();
            b = (ServerOrderBeanNew) result;
            ArrayList<PassengerBean> groupPassengerBeans = new ArrayList<>();
            for (int i = 0; i < b.res.size(); i++) {
                int count = 0;

                for (int j = 0; j < b.res.get(i).passengerDtl.size(); j++) {
                    groupPassengerBeans.clear();
                    //乘客订单已在列表中时停止处理
                    if (b.res.get(i) != null && listData != null && listData.getGroupCount() != 0 && listData.getChildCount(0) != 0) {
                        for (int k = 0; k < listData.getGroupCount(); k++) {
                            for (int m = 0; m < listData.getGroup(k).size(); m++) {
                                if (listData.getGroup(k).get(m).passenger_order_id == b.res.get(i).passengerDtl.get(j).passenger_order_id) {
                                    // As in the inline callback, a repeated passenger order id
                                    // ends the whole handler.
                                    return;
                                }
                            }
                        }
                    }
                    if (b.res.get(i).passengerDtl.size() == 0) {
                        int orderId = b.res.get(i).passengerDtl.get(j).passenger_order_id;
                        MainBiz.getCkOrderInfo(this, PaOrderBean.class, 999, orderId + "");
                        if (passenagerBean != null) {
                            passenagerBean.status = 0;
                        }
                        adapter.notifyDataSetChanged();
                    }
                    if (b != null && b.res.get(i).passengerDtl.get(j) != null && b.res.get(i)
                            .passengerDtl.size() > 0) {
                        listData = listData.addGroup(b.res.get(i));
                        PassengerBean bean = b.res.get(i).passengerDtl.get(j);
                        //过滤掉状态为5、6、7的订单
                        if (bean.order_status.equals("5") || bean.order_status.equals("6") || bean.order_status.equals("7")) {

                        } else {
                            if (bean.order_status.equals("2")) {
                                bean.status = 2;
                                bean.isCanGo = true;
                            } else if (bean.order_status.equals("1")) {
                                bean.status = 0;
                            } else if (bean.order_status.equals("4")) {
                                bean.status = 4;
                                count++;
                            } else {
                                bean.status = Integer.parseInt(bean.order_status);
                            }
                            bean.isCanDot = true;
                            groupPassengerBeans.add(bean);
                        }
                        if (groupPassengerBeans.size() > 0) {
                            listData = listData.addGroup(b.res.get(i));
                            for (int k = 0; k < groupPassengerBeans.size(); k++) {
                                listData = listData.addChild(groupPassengerBeans.get(k));
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
                if (count == b.res.get(i).passengerDtl.size()) {
                    listData.removeGroup(i);
                    adapter.notifyDataSetChanged();
                    if (listData.getMGroups().size() == 0) {
                        passenagerBean = null;
                    }
                    adapter.notifyDataSetChanged();
                    // The return ends the handler right after the first driver order whose
                    // passengers are all in status 4, so the driver orders after it are not
                    // processed.
                    return;
                }
            }
            if (listData.getMGroups().size() == 0) {
                if (mNavigationDelegate != null) {
                    mNavigationDelegate.stopNavi();
                }
                passenagerBean = null;
            }
            adapter.notifyDataSetChanged();
        } else if (requestCode == 888) {
            // The reply is a single entity, so after each success the list holds exactly that one
            // entry.
            passengerEntity = (SpecialTrainPassengerEntity) result;
            list.clear();
            list.add(passengerEntity);
            recyclerViewAdapter.notifyDataSetChanged();
            if (list.size() == 0) {
                toggleShowEmpty(true, "没有数据呢", null);
            }
        } else if (requestCode == 6) {
            DriverHomeInfoBean bean = (DriverHomeInfoBean) result;
            // Code 6 only refreshes the stored mobile number, taken from the tel field of the home
            // info reply.
            DriverApp.mCurrentDriver.mobile = bean.tel;
        } else if (requestCode == 500) {

        } else if (requestCode == 999) {
            PaOrderBean bean = (PaOrderBean) result;
            String o = bean.driver_order_id + "";
            cancleSJOrder(o);
        } else if (requestCode == 9000) {
            CheckAccountLoginBean bean = (CheckAccountLoginBean) result;
            // imeiFlag "N" logs the driver out: the saved driver is cleared and the confirm button
            // goes to login; any other flag does nothing.
            if (bean.imeiFlag.equals("N")) {
                DriverUtils.saveCurrentDriver(null);
                ShareProferenceUtil.setObject("DRIVER_INFO", null);
                if (dialogException == null) {
                    dialogException = new CustomDialog(getActivity(), bean.msg, new View
                            .OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dialogException.dismiss();
                            toLoginPager();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogException.dismiss();
                        }
                    });
                    dialogException.setIsingle(true);
                    dialogException.setPadding(true);
                }
                dialogException.show();
            }
        }
    }

    /**
     * Posts order_id with status 3. parseNetworkResponse returns null and both callbacks are
     * empty, so neither the result nor a failure is reported anywhere.
     */
    private void cancleSJOrder(String orderId) {
        OkHttpUtils.post().url(Constant.UPDATEORDERSTUTE()).addParams("order_id", orderId)
                .addParams("status", 3 + "")
                .build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                return null;
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(Object response, int id) {

            }
        });
    }

    @Override
    public void onError(int requestCode, String error) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // On a failed 888 request the rows are cleared only after a cancellation-type event has
        // set isCancle; otherwise the last entry stays on screen.
        if (requestCode == 888) {
            if (isCancle) {
                recyclerViewAdapter.notifyDataSetChanged();
                if (list.size() != 0) {
                    list.clear();
                    recyclerViewAdapter.notifyDataSetChanged();
                }
            }
        } else if (requestCode == 88) {
            listData.removeAll();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFail(int requestCode, String error) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (recyclerViewAdapter != null) {
            recyclerViewAdapter.notifyDataSetChanged();
        }

    }

    private void initRecyclerView() {
        // The adapter gets this fragment as its click listener and shares the list field, so taps
        // come back to onItemClick.
        recyclerViewAdapter = new SpecialRecyclerViewAdapter(getActivity(), this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecycler.setLayoutManager(linearLayoutManager);
        mRecycler.setItemAnimator(new DefaultItemAnimator());
        recyclerViewAdapter.setData(list);
        mRecycler.setAdapter(recyclerViewAdapter);
    }


    @Override
    public void onItemClick(ViewHolder holder, Object bean, int position) {
        if (passengerEntity != null) {
            String o = passengerEntity.order_status + "";
            if ("1".equals(o)) {
                // postSticky keeps the event in EventBus, so a subscriber that registers after
                // toNaFragment opens the next screen still receives it.
                EventBus.getDefault().postSticky(new EventCenter(1031, passengerEntity));
                TextToSpeechUtil.getInstance().speek(getActivity(), getString(R.string.geton_position));
                // Only status "1" is reported to the server, with request code 500, whose reply
                // onSuccess ignores; status "2" just navigates.
                updateOrderStatus(passengerEntity, "1", 500);
                toNaFragment();
            } else if ("2".equals(o)) {
                EventBus.getDefault().postSticky(new EventCenter(1032, passengerEntity));
                TextToSpeechUtil.getInstance().speek(getActivity(), getString(R.string.geton_destination));
                toNaFragment();
            }
        }

    }


    private void initExpandableListView() {
        // prepareData makes the empty data source that the order replies fill.
        listData = prepareData();
        // The default group arrow is removed because the docking header draws its own expand icon.
        listView.setGroupIndicator(null);
        //去掉滑动后面的黑色阴影效果
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        adapter = new DockingExpandableListViewAdapter(getActivity(), listView, listData);
        listView.setAdapter(adapter);
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long
                    id) {
                if (parent.isGroupExpanded(groupPosition)) {
                    listView.collapseGroup(groupPosition);
                } else {
                    listView.expandGroup(groupPosition);
                }

                //注意：
                //return false时，点击会伸缩group；
                //return true时，只会回调点击事件，而不会伸缩group，需要手动处理
                return true;
            }
        });
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int
                    childPosition, long id) {

                //预约单距出发时间还超过一小时时提醒司机
                if (b == null) {
                    // Before the first reply b is null; returning false leaves the click to the
                    // list's default handling.
                    return false;
                }
                // Looks up the bean among the displayed groups and children by list position.
                PassengerBean passengerBean = listData.getGroup(groupPosition).get(childPosition);
                // For example, with departure 90 minutes away, currentTime is below yuyue minus
                // 3,600,000 ms, so the driver is warned and the tap stops; at 30 minutes away the
                // tap goes on. A time that cannot be parsed is only logged, and the tap goes on.
                if (passengerBean.order_source_type.equals("1")) {
                    String go_off_time = passengerBean.go_off_time;
                    long currentTime = System.currentTimeMillis();
                    SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    try {
                        long yuyue = sdr.parse(go_off_time).getTime();
                        if (currentTime < yuyue - 60 * 60 * 1000) {
                            TextToSpeechUtil.getInstance().speek(getActivity(), mContext.getString(R.string.yuyueshijian));
                            Toast.makeText(mContext, R.string.yuyueshijian, Toast.LENGTH_SHORT).show();
                            return false;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // Status "1" posts 1029, reports status "1" and navigates. Status "2" posts 1030
                // and navigates, but only if the group allows departure. Any other status does
                // nothing and the tap is consumed.
                String o = passengerBean.order_status;
                if ("1".equals(o)) {
                    EventBus.getDefault().postSticky(new EventCenter(1029, passengerBean));
                    TextToSpeechUtil.getInstance().speek(getActivity(), getString(R.string.geton_position));
                    updateOrderStatus(passengerBean, "1", 500);
                    toNaFragment();
                } else if ("2".equals(o)) {
                    // Departure needs the group's own order_status to be "1"; otherwise the driver
                    // is told, on screen and by voice, that not every passenger is aboard.
                    if ("1".equals(listData.getMGroups().get(groupPosition).order_status)) {
                        EventBus.getDefault().postSticky(new EventCenter(1030, passengerBean));
                        TextToSpeechUtil.getInstance().speek(getActivity(), getString(R.string
                                .geton_destination));
                        toNaFragment();
                    } else {
                        ToastUtil.show(getActivity(), "未满足发车条件，请确保所有乘客已上车");
                        TextToSpeechUtil.getInstance().speek(getActivity(), "未满足发车条件，请确保所有乘客已上车");
                        return false;
                    }

                }
                return true;
            }
        });
        //初始化顶部固定View
        View headView = getActivity().getLayoutInflater().inflate(R.layout.group_view_item, listView,
                false);
        // One header view is reused for whichever group is docked, so every field in it is set
        // again on each update.
        listView.setDockingHeader(headView, new IDockingHeaderUpdateListener() {
            @Override
            public void onUpdate(View headerView, int groupPosition, boolean isShowDockingView) {
                listView.isGroupExpanded(groupPosition);
                String title = listData.getMGroups().get(groupPosition).route_name;
                TextView tv_head_title = (TextView) headerView.findViewById(R.id.group_view_title);
                TextView tv_head_time = (TextView) headerView.findViewById(R.id.group_view_time);
                TextView gaipai_btn = (TextView) headerView.findViewById(R.id.gaipai_btn);
                tv_head_title.setText(title);
                try {
                    // A driver_order_time that does not parse is only logged, and the header keeps
                    // the text it showed before.
                    tv_head_time.setText(sdf1.format(sdf.parse(listData.getMGroups().get
                            (groupPosition).driver_order_time)));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                ImageView iv_head_status = (ImageView) headerView.findViewById(R.id
                        .group_view_status_icon);
                // The reassignment button shows only while the matching b.res entry has
                // order_status "0", and its click only shows a toast.
                if (!"0".equals(b.res.get(groupPosition).order_status)) {
                    gaipai_btn.setVisibility(View.GONE);
                } else {
                    gaipai_btn.setVisibility(View.VISIBLE);
                    gaipai_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtils.toast(getActivity(), "确认改派吗？");
                        }
                    });
                }
                // The icon follows the group's current expanded state, so it flips when
                // onGroupClick toggles that group.
                if (listView.isGroupExpanded(groupPosition)) {
                    iv_head_status.setImageResource(R.mipmap.down);
                } else {
                    iv_head_status.setImageResource(R.mipmap.left_fanhui);
                }

            }
        });
    }

    private void initSwipe() {
        // The spinner appears scaled in and moves from 50 to 100 pixels, cycling through the four
        // holo colours.
        swipeRefreshLayout.setProgressViewOffset(true, 50, 100);
        swipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R
                .color.holo_green_light, android.R.color.holo_orange_light, android.R.color
                .holo_red_light);
        // A pull runs the same refresh as the events do, and the reply handlers stop the spinner.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getOrderIngInfo();
            }
        });
    }

    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            // Code 0 means the alias was set and nothing more happens. Any other code, with the
            // network up, posts a message that runs setJPush again after 5000 ms, so retries
            // repeat every five seconds until the alias is set or the network is down.
            switch (code) {
                case 0:

                    break;
                default:
                    //设置别名失败且网络可用时，5秒后重试
                    boolean isOK = NetWorkUtil.isNetWorkOK(getActivity());
                    if (isOK) {
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(), 1000 * 5);
                    }
            }
        }
    };

    /**
     * Any message triggers setJPush; its content is never read.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            setJPush();
        }
    };

    private void setJPush() {
        // The registration id is stored in DriverApp before the alias is set to this device's id,
        // with mAliasCallback handling the result.
        DriverApp.RegistrationID = JPushInterface
                .getRegistrationID(DriverApp.getInstance());
        JPushInterface.setAlias(DriverApp.getInstance(), CommonUtils.getDeviceId
                        (getActivity()),
                mAliasCallback);
    }

    private DemoDockingAdapterDataSource prepareData() {
        return new DemoDockingAdapterDataSource(getActivity(), listView);
    }

    @Override
    public void onResume() {
        // Text-to-speech is resumed before super.onResume and paused before super.onPause.
        TextToSpeechUtil.getInstance().onResume(getActivity());
        super.onResume();

        if (DriverApp.mCurrentDriver != null) {
            if (DriverApp.mCurrentDriver.driverType == 2) {
                recyclerViewAdapter.notifyDataSetChanged();
            } else {
                adapter.notifyDataSetChanged();
            }
            // Every resume refreshes the orders after redrawing the list that fits the driver
            // type.
            getOrderIngInfo();
        }
        // JPush is resumed here and paused in onPause, so push handling follows the fragment's
        // visibility.
        JPushInterface.resumePush(getActivity());
    }

    @Override
    public void onPause() {
        TextToSpeechUtil.getInstance().onPause(getActivity());
        super.onPause();
        JPushInterface.onPause(getActivity());
    }


    private void toLoginPager() {
        // The alias is set to null with sequence 1 before login, so this device's push alias is
        // dropped on logout.
        JPushInterface.setAlias(JunApp.getInstance(), 1, null);
        Bundle bundle = new Bundle();
        // Key 0 tells LoginContainerActivity to show login; toNaFragment sends key 55 to the same
        // activity.
        bundle.putInt("key", 0);
        readyGo(LoginContainerActivity.class, bundle);
        isForBack = false;
        // The host activity is finished, so back from the login screen does not return here.
        getActivity().finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View inflateView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs on the view returned by the base class, which fills the three view fields
        // and wires the clicks to onClick.
        ButterKnife.bind(this, inflateView);
        return inflateView;
    }

    @OnClick({R.id.left_iv, R.id.right_tv})
    public void onClick(View view) {
        // left_iv marks the screen as left and finishes the host activity; right_tv opens the
        // customer service dialog.
        switch (view.getId()) {
            case R.id.left_iv:
                isForBack = false;
                getActivity().finish();
                break;
            case R.id.right_tv:
                showKeFuDialog();
                break;
        }
    }

    private void showKeFuDialog() {
        // A new dialog is built on each call; confirming dials the service number and cancelling
        // only closes it.
        keFuPhone = new CustomDialog(getActivity(), "联系客服：\n400-000-0000", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                keFuPhone.dismiss();
                ActivityUtils.callPhone(getActivity(),"4000000000");
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keFuPhone.dismiss();
            }
        });
        keFuPhone.show();
    }

    private void showPassengerDialog(String phoneNumber) {
        // Shows the number carried by event 1026 in a call dialog with the safety image.
        CallPhoneDialog callPhoneDialog = new CallPhoneDialog(getContext());
        callPhoneDialog.setHeadImage(R.drawable.safety);
        callPhoneDialog.setDailogCallNumber(phoneNumber);
        callPhoneDialog.setTvDescription("您将拨打号码");
        callPhoneDialog.setTvChangeGone();
        callPhoneDialog.show();
    }

    /**
     * 修改乘客订单的状态
     */
    private void updateOrderStatus(PassengerBean passengerBean, String o, int requestCode) {
        // Sends the passenger order id and the new status string; the reply comes back to this
        // fragment under the given request code.
        int orderId = passengerBean.passenger_order_id;
        MainBiz.updateOrderStatus(this, BaseBean.class, requestCode, orderId
                + "", o);
    }

    /**
     * 修改专车乘客订单的状态
     */
    private void updateOrderStatus(SpecialTrainPassengerEntity passengerBean, String
            o, int requestCode) {
        // The special-train variant also sends the driver's employee id and the current time,
        // converted by Utils.LongTimeChange.
        String employeeId = DriverApp.mCurrentDriver.employee_id + "";
        int orderId = passengerBean.passenger_order_id;
        SpecialTrainBiz.updateOrderStatus(this, BaseBean.class, requestCode, employeeId, orderId + "", o, Utils
                .LongTimeChange(System.currentTimeMillis()));
    }

    private void toNaFragment() {
        Bundle bundle = new Bundle();
        // Key 55 makes LoginContainerActivity open navigation; this screen's activity is not
        // finished, so it stays beneath it.
        bundle.putInt("key", 55);
        readyGo(LoginContainerActivity.class, bundle);
        // isForBack is cleared here even though the activity stays open.
        isForBack = false;
    }

}
