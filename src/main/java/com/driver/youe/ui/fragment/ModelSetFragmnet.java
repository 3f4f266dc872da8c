/*
 * Lets a driver load and save a dispatch mode: real-time and/or reservation orders, an optional
 * start and end time, and a set of ride types to take down. initViewsAndEvents sets up the date
 * popup and the reservation toggle, then getModel asks the server for the saved mode and fills the
 * checkboxes, the time labels and the ride grid. Confirmed picks from the date popup go through
 * setTimeTxt into the startTime and endTime strings, and grid taps flip each row's onOff and keep
 * chooseDownRideMap in step. On confirm, setModel turns this shared state into request parameters
 * for the save call.
 */
package com.driver.youe.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.base.BaseFragment;
import com.base.MYBaseAdapter;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.bean.ModelSetBean;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.widgets.popu.ChooseDatePopup;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.TLog;
import com.http_okhttp.ARequestCallback;
import com.http_okhttp.bean.BaseBean;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.feezu.liuli.timeselector.Utils.DateUtil;

public class ModelSetFragmnet extends BaseFragment {
    CheckBox cbRealTime;
    CheckBox cbReservation;
    TextView txtStartTime;
    TextView txtEndTime;
    ImageView ivStartClear;
    ImageView ivEndClear;
    LinearLayout llReservationContent;
    View popupShowBg;
    LinearLayout llDownRide;
    TextView txtRideType;
    GridView gridView;
    // 当前所选时间段
    private String startTime = "";
    /**
     * Empty means no end limit; a non-empty value is sent as etime by setModel. It comes either
     * from the server string or from setTimeTxt, which adds ":00" seconds.
     */
    private String endTime = "";
    /**
     * The server's ride list. The adapter and the grid click listener both reach rows by position,
     * and the click listener changes each row's onOff in place.
     */
    private List<ModelSetBean.RideListBean> rideListBeans;
    // 当前所选下架乘法 key为value，值为rideListBean，便于与网络请求数据进行保持
    private Map<String, ModelSetBean.RideListBean> chooseDownRideMap;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_model_set;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle(true, true, false, false, false, R.drawable.return_white, "模式设置", -1, "", "");
        registerBack();
        initChooseDatePopup();
        // Unchecking reservation only hides the time section. startTime and endTime keep their
        // values, and setModel still sends them when they are non-empty.
        cbReservation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showReservationContent(isChecked);
            }
        });
        // The query is asynchronous, so the checkboxes, times and grid are filled later, in the
        // success callback.
        getModel();
    }

    /**
     * 显示or隐藏预约详情
     *
     * @param isShow
     */
    private void showReservationContent(boolean isShow) {
        if (isShow) {
            llReservationContent.setVisibility(View.VISIBLE);
        } else {
            llReservationContent.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化开始时间
     */
    private void initStartTime() {
        // Setting startTime back to empty makes setModel leave out stime; the hint then shows the
        // "current time" default.
        txtStartTime.setText("");
        txtStartTime.setHint("当前时间");
        startTime = "";
        ivStartClear.setVisibility(View.GONE);
    }

    /**
     * 初始化结束时间
     */
    private void initEndTime() {
        txtEndTime.setText("");
        txtEndTime.setHint("任意时间");
        endTime = "";
        ivEndClear.setVisibility(View.GONE);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                setModel();
                break;
            case R.id.iv_start_clear:
                initStartTime();
                break;
            case R.id.iv_end_clear:
                initEndTime();
                break;
            case R.id.ll_start_time:
                // The flag is set before the popup opens so that setTimeTxt, which runs when the
                // pick is confirmed, knows which field to update.
                isClickStartTime = true;
                showDatePopup(true, new Date(System.currentTimeMillis()));
                break;
            case R.id.ll_end_time://结束时间默认值应为开始+30分
                isClickStartTime = false;
                final Date endDate = new Date(System.currentTimeMillis() + 30 * 60 * 1000L);
                // The end picker opens 30 minutes (1,800,000 ms) after the chosen start, or 30
                // minutes after now when no start is set. For example, a start of 10:00 opens the
                // picker at 10:30 on that day.
                Date resultDate = !TextUtils.isEmpty(startTime) ? new Date(DateUtil.parse(startTime, "yyyy-MM-dd HH:mm").getTime() + 30 * 60 * 1000L) : endDate;
                showDatePopup(false, resultDate);
                break;
        }
    }

    //时间选择器弹框
    private ChooseDatePopup chooseDatePopup;
    /*** 是否点击的开始时间 */
    private boolean isClickStartTime;

    private void initChooseDatePopup() {
        chooseDatePopup = new ChooseDatePopup(mContext);
        // The confirm callback only writes labels and strings; nothing is sent to the server until
        // the confirm button is pressed.
        chooseDatePopup.setDateChooseListener(new ChooseDatePopup.chooseDatePopupConfirm() {
            @Override
            public void chooseDateConfirm(String mType, String hourChoose, String mMinute) {
                setTimeTxt(mType, hourChoose, mMinute); //根据取得日期马上设置文本,需将日期存储
            }
        });
        chooseDatePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // popupShowBg is shown in showDatePopup and hidden here on any dismiss, whether
                // the pick was confirmed or not.
                popupShowBg.setVisibility(View.GONE);//消失了就要让他消失
            }
        });
    }

    /**
     * 展示日期弹框
     *
     * @param isWorkRigger 是否为开始时间
     * @param mDate        默认显示时间
     */
    private void showDatePopup(boolean isWorkRigger, Date mDate) {
        chooseDatePopup.setDate(isWorkRigger, mDate);
        chooseDatePopup.show(llReservationContent);
        popupShowBg.setVisibility(View.VISIBLE);
    }

    private void setTimeTxt(String type, String hour, String minute) {
        // The label is type, hour, ":" and minute joined as they are. The stored value changes
        // only when type contains a space: its second space-separated token goes to exchangeDate
        // with "yyyy-MM-dd", followed by " " + hour + ":" + minute + ":00". With no space in type,
        // the label changes but the old stored string stays.
        if (isClickStartTime) {
            txtStartTime.setText(type + hour + ":" + minute);//day
            // ==>yyyy-MM-dd HH:mm:ss
            if (type.contains(" ")) {
                startTime = com.driver.youe.utils.DateUtil.exchangeDate(type.split(" ")[1], "yyyy-MM-dd") + " " + hour + ":" + minute + ":00";
            }
            ivStartClear.setVisibility(View.VISIBLE);
        } else {
            txtEndTime.setText(type + hour + ":" + minute);//day
            // ==>yyyy-MM-dd HH:mm:ss
            if (type.contains(" ")) {
                endTime = com.driver.youe.utils.DateUtil.exchangeDate(type.split(" ")[1], "yyyy-MM-dd") + " " + hour + ":" + minute + ":00";
            }
            ivEndClear.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 展示预览,如果开始时间小于当前时间,那么开始时间为空
     *
     * @param modelSetBean
     */
    private void showPreView(ModelSetBean modelSetBean) {
        // Called only when the server's yy is "2". Checking the box also fires the listener, and
        // the content is shown here directly as well.
        cbReservation.setChecked(true);//预约
        showReservationContent(true);
        if (!TextUtils.isEmpty(modelSetBean.getStime())) {
            long diffTime = System.currentTimeMillis() - DateUtil.parse(modelSetBean.getStime(), "yyyy-MM-dd HH:mm:ss").getTime();
            // For example, an stime one hour ago gives diffTime 3,600,000, which is above 0, so
            // the start is cleared and shows the default. A start equal to now or later is kept
            // and displayed.
            if (diffTime > 0) {//代表传来的时间小于当前时间,也就是过去的时间
                initStartTime();//初始化显示
            } else {
                Date date = DateUtil.parse(modelSetBean.getStime(), "yyyy-MM-dd HH:mm:ss");
                // The label reads "MM月dd日", the week name and "HH:mm", while startTime keeps the
                // server's full string with seconds.
                txtStartTime.setText(DateUtil.format(date, "MM月dd日") + " " + com.driver.youe.utils.DateUtil.getWeek2(date) + " " + DateUtil.format(date, "HH:mm"));
                startTime = modelSetBean.getStime();
                ivStartClear.setVisibility(View.VISIBLE);
            }
        }
        // The end time is not compared with now; any non-empty server value is shown and kept.
        if (!TextUtils.isEmpty(modelSetBean.getEtime())) {
            //构建时间数据
            Date date = DateUtil.parse(modelSetBean.getEtime(), "yyyy-MM-dd HH:mm:ss");
            txtEndTime.setText(DateUtil.format(date, "MM月dd日") + " " + com.driver.youe.utils.DateUtil.getWeek2(date) + " " + DateUtil.format(date, "HH:mm"));
            endTime = modelSetBean.getEtime();
            ivEndClear.setVisibility(View.VISIBLE);//显示清空按钮
        }
    }

    /**
     * 展示当前车型
     *
     * @param modelSetBean
     */
    private void showRideType(ModelSetBean modelSetBean) {
        llDownRide.setVisibility(View.VISIBLE);
        rideListBeans = modelSetBean.getRideList();
        // Seeds the selection map from the rows already switched on, so a save without any grid
        // taps still sends them.
        for (ModelSetBean.RideListBean bean : rideListBeans) {
            if (bean.getOnOff() == 1)
                addDownRide(bean);
        }
        txtRideType.setText(TextUtils.concat("当前运力类型：", modelSetBean.getRideType()));
        // Each row reuses the recycled view when there is one, and marks its icon selected from
        // onOff.
        MYBaseAdapter<ModelSetBean.RideListBean> adapter = new MYBaseAdapter<ModelSetBean.RideListBean>(mContext) {

            @Override
            public View getView(int position, View view, ViewGroup parent) {
                if (view == null)
                    view = View.inflate(context, R.layout.item_down_ride, null);
                ModelSetBean.RideListBean itemData = data.get(position);
                ImageView ivDownRideChoose = $(view, R.id.ivDownRideChoose);
                // The selection map is seeded from every row when the list is set, and re-synced
                // here as rows are drawn, from each row's onOff.
                if (itemData.getOnOff() == 1) {//当前为选择状态
                    ivDownRideChoose.setSelected(true);
                    addDownRide(itemData);
                } else {
                    ivDownRideChoose.setSelected(false);
                    removeDownRide(itemData);
                }
                TextView tvDownRide = $(view, R.id.tvDownRide);
                tvDownRide.setText(itemData.getLabel());
                return view;
            }
        };
        adapter.setData(rideListBeans);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {//点击更新选择状态
                // Position indexes rideListBeans, the list handed to the adapter by setData below.
                ModelSetBean.RideListBean itemData = rideListBeans.get(position);
                if (itemData.getOnOff() == 1) {
                    itemData.setOnOff(0);
                    //当前下架车型取消勾选,清除
                    removeDownRide(itemData);
                } else {
                    itemData.setOnOff(1);
                    addDownRide(itemData);
                }
                // The redraw calls getView again, which sets each icon from the updated onOff.
                adapter.notifyDataSetChanged();
            }
        });
        gridView.setAdapter(adapter);
    }

    /**
     * The map is created on first use. It is keyed by value, so two rows with the same value share
     * one entry and the later row replaces the earlier one.
     */
    private void addDownRide(ModelSetBean.RideListBean downRideBean) {
        if (chooseDownRideMap == null)
            chooseDownRideMap = new HashMap<>();
        chooseDownRideMap.put(downRideBean.getValue(), downRideBean);
    }

    private void removeDownRide(ModelSetBean.RideListBean downRideBean) {
        // A null map means nothing has been chosen yet, so there is nothing to remove.
        if (chooseDownRideMap == null)
            return;
        chooseDownRideMap.remove(downRideBean.getValue());
    }

    /**
     * 设置模式
     */
    private void setModel() {
        HashMap<String, String> params = new HashMap<>();
        params.put("driverId", "" + DriverApp.mCurrentDriver.employee_id);
        // The mode flags are added only when their box is checked; an unchecked mode is left out
        // rather than sent as a different value.
        if (cbRealTime.isChecked()) {
            params.put("ss", "1");
        }
        if (cbReservation.isChecked()) {
            params.put("yy", "2");
        }
        if (!TextUtils.isEmpty(startTime)) {
            params.put("stime", startTime);
        }
        if (!TextUtils.isEmpty(endTime)) {
            params.put("etime", endTime);
        }
        // Joins the chosen values with commas and then trims the trailing comma. For example, keys
        // "a" and "b" give "a,b," and then "a,b". The order follows HashMap iteration, which is
        // not fixed.
        StringBuffer downRideSb = null;
        if (chooseDownRideMap != null && chooseDownRideMap.size() > 0) {
            downRideSb = new StringBuffer();
            Set<String> keySet = chooseDownRideMap.keySet();
            Iterator<String> iterator = keySet.iterator();
            while (iterator.hasNext()) {
                downRideSb.append(iterator.next());
                downRideSb.append(",");
            }
        }
        // When no ride type is chosen, downRideSb stays null and downRideType is left out of the
        // request entirely.
        if (downRideSb != null && !TextUtils.isEmpty(downRideSb.toString())) {
            String downRide = downRideSb.substring(0, downRideSb.length() - 1);//此处需要减去一个逗号
            params.put("downRideType", downRide);
        }
        MainBiz.listenModelSetSave(new ARequestCallback<BaseBean>() {
            @Override
            public void onSuccess(int requestCode, BaseBean mData) {
                tip("设置成功");
                // On success the host activity is closed. onFail and onError show the message, so
                // the screen stays open on both.
                if (getActivity() != null)
                    getActivity().finish();
            }

            @Override
            public void onFail(int requestCode, String errMessage) {
                // On failure or error the message is shown and the screen stays open, so the
                // driver can retry.
                tip(errMessage);
            }

            @Override
            public void onError(int requestCode, String error) {
                TLog.e("listenModelSetSave", error);
                tip(error);
            }
        }, BaseBean.class, 1, params);

    }


    /***获取模式 */
    private void getModel() {
        ARequestCallback<ModelSetBean> callback = new ARequestCallback<ModelSetBean>() {
            @Override
            public void onSuccess(int requestCode, ModelSetBean mData) {
                ModelSetBean modelSetBean = mData;
                // A null response leaves the screen in its initial state.
                if (modelSetBean == null)
                    return;
                // These checks only ever switch boxes on; a server value other than "1" or "2"
                // leaves the default unchecked state.
                if (modelSetBean.getSs().equals("1")) {
                    cbRealTime.setChecked(true);
                }
                if (modelSetBean.getYy().equals("2")) {
                    showPreView(modelSetBean);
                }
                // A null or empty ride list hides the whole take-down section, and
                // chooseDownRideMap stays null.
                if (modelSetBean.getRideList() != null && modelSetBean.getRideList().size() > 0) {
                    showRideType(modelSetBean);
                } else {
                    llDownRide.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(int requestCode, String errMessage) {
                tip(errMessage);
            }

            @Override
            public void onError(int requestCode, String error) {
                // Unlike onFail, an error is only logged and nothing is shown to the driver.
                TLog.e("listenModelSetQUERY", error);
            }
        };
        // The same driver id is sent as driverId when saving in setModel.
        int employee_id = DriverApp.mCurrentDriver.employee_id;
        MainBiz.listenModelSetQUERY(callback, ModelSetBean.class, 1, employee_id + "");
    }

    @Override
    protected boolean isBindEventBusHere() {
        // The fragment does not register with the event bus, so onEventComming is left empty.
        return false;
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onFirstUserVisible() {
    }


}
