/*
 * Lets the driver view and change a listening-mode setting made of two separately toggled time
 * windows plus a set of chosen ride types. The S widgets feed the send parameters and the J
 * widgets feed the pick parameters. initViewsAndEvents wires the checkbox visibility toggles,
 * builds one shared date popup and loads the current setting through getModel, whose callback
 * fills the widgets and the time strings. A tap on a time row records its slot in clickTimeStatus
 * and opens the popup, whose confirm callback writes that slot through setTimeTxt, while the clear
 * icons reset a slot. Confirm sends everything through setModel, which closes the host activity on
 * success.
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
import com.driver.youe.bean.ModelSetTransferBean;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.widgets.popu.ChooseDatePopup;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.TLog;
import com.http_okhttp.ARequestCallback;
import com.http_okhttp.bean.BaseBean;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.feezu.liuli.timeselector.Utils.DateUtil;

/**
 * 模式设置
 */
public class ModelSetTransferFragment extends BaseFragment {

    CheckBox cbJTime;
    CheckBox cbSTime;
    LinearLayout llJContent;
    TextView txtJStartTime;
    TextView txtJEndTime;
    ImageView ivJStartClear;
    ImageView ivJEndClear;
    LinearLayout llSContent;
    TextView txtSStartTime;
    TextView txtSEndTime;
    ImageView ivSStartClear;
    ImageView ivSEndClear;
    View popupShowBg;
    LinearLayout llDownRide;
    TextView txtRideType;
    GridView gridView;

    /**
     * Slot the open date popup will fill: 1 send start, 2 send end, 3 pick start, 4 pick end.
     * onViewClicked sets it before showDatePopup, and only setTimeTxt reads it.
     */
    private int clickTimeStatus;
    private ChooseDatePopup chooseDatePopup;

    /**
     * Time values sent to the server. An empty string means unset, and the matching key is then
     * left out of the request. Non-empty values come either from the server as yyyy-MM-dd HH:mm:ss
     * or from setTimeTxt with the seconds fixed at :00.
     */
    private String s_startTime = "";
    private String s_endTime = "";
    private String j_startTime = "";
    private String j_endTime = "";
    private List<ModelSetTransferBean.RideListBean> rideListBeans;
    /**
     * Chosen ride types keyed by their value. addDownRide creates the map lazily, so it stays null
     * if no type was ever added, and setModel treats null like an empty map.
     */
    private Map<String, ModelSetTransferBean.RideListBean> chooseDownRideMap;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_model_set_transfer;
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
        // setChecked in showPick and showSend also fires these listeners when the checked state
        // changes.
        cbJTime.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                llJContent.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        cbSTime.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                llSContent.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        // Called last so that the listeners and the popup already exist when its callback fills
        // the widgets.
        getModel();
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    /**
     * Each of the four reset methods clears the label text and the stored string and hides the
     * slot's clear icon. The hint then shows again, and setModel leaves that key out of the
     * request.
     */
    private void initS_StartTime() {
        txtSStartTime.setText("");
        txtSStartTime.setHint("当前时间");
        s_startTime = "";
        ivSStartClear.setVisibility(View.GONE);
    }

    private void initS_EndTime() {
        txtSEndTime.setText("");
        txtSEndTime.setHint("任意时间");
        s_endTime = "";
        ivSEndClear.setVisibility(View.GONE);
    }

    private void initJ_StartTime() {
        txtJStartTime.setText("");
        txtJStartTime.setHint("当前时间");
        j_startTime = "";
        ivJStartClear.setVisibility(View.GONE);
    }

    private void initJ_EndTime() {
        txtJEndTime.setText("");
        txtJEndTime.setHint("任意时间");
        j_endTime = "";
        ivJEndClear.setVisibility(View.GONE);
    }

    public void onViewClicked(View view) {
        Date currentDate;
        switch (view.getId()) {
            case R.id.ll_s_start_time:
                clickTimeStatus = 1;
                currentDate = new Date(System.currentTimeMillis());
                // Start pickers open at the current time with a true flag, and end pickers use
                // false; the flag goes unchanged to the popup's setDate.
                showDatePopup(true, currentDate);
                break;
            case R.id.ll_s_end_time:
                clickTimeStatus = 2;
                // End pickers default to 30 minutes (30 * 60 * 1000 = 1,800,000 ms) after now, or
                // after the stored start when there is one: a start of 08:15 opens the end picker
                // at 08:45.
                currentDate = new Date(System.currentTimeMillis() + 30 * 60 * 1000);
                if (!TextUtils.isEmpty(s_startTime)) {
                    Date startTime = DateUtil.parse(s_startTime, "yyyy-MM-dd HH:mm");
                    currentDate = new Date(startTime.getTime() + 30 * 60 * 1000);
                }
                showDatePopup(false, currentDate);
                break;
            case R.id.ll_j_start_time:
                clickTimeStatus = 3;
                currentDate = new Date(System.currentTimeMillis());
                showDatePopup(true, currentDate);
                break;
            case R.id.ll_j_end_time:
                clickTimeStatus = 4;
                currentDate = new Date(System.currentTimeMillis() + 30 * 60 * 1000);
                if (!TextUtils.isEmpty(j_startTime)) {
                    Date startTime = DateUtil.parse(j_startTime, "yyyy-MM-dd HH:mm");
                    currentDate = new Date(startTime.getTime() + 30 * 60 * 1000);
                }
                showDatePopup(false, currentDate);
                break;
            case R.id.iv_s_start_clear:
                initS_StartTime();
                break;
            case R.id.iv_s_end_clear:
                initS_EndTime();
                break;
            case R.id.iv_j_start_clear:
                initJ_StartTime();
                break;
            case R.id.iv_j_end_clear:
                initJ_EndTime();
                break;
            // Confirm sends the current state as it is; the stored times of an unchecked window
            // are still included when they are non-empty.
            case R.id.btn_confirm:
                setModel();
                break;
        }
    }

    private void initChooseDatePopup() {
        chooseDatePopup = new ChooseDatePopup(mContext);
        // This callback is the only path by which user input fills a time slot.
        chooseDatePopup.setDateChooseListener(new ChooseDatePopup.chooseDatePopupConfirm() {
            @Override
            public void chooseDateConfirm(String currentDate, String hour, String minute) {
                setTimeTxt(currentDate, hour, minute);
            }
        });
        // Hides the background view that showDatePopup made visible, on any dismissal of the
        // popup.
        chooseDatePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupShowBg.setVisibility(View.GONE);
            }
        });
    }

    private void showDatePopup(boolean isShowCurrentTime, Date date) {
        chooseDatePopup.setDate(isShowCurrentTime, date);
        chooseDatePopup.show(popupShowBg);
        popupShowBg.setVisibility(View.VISIBLE);
    }

    /**
     * The label is the popup's date text followed directly by hour:minute. The stored value is
     * rebuilt from the second space-separated token of that text, converted by exchangeDate with
     * the yyyy-MM-dd pattern, plus hour, minute and :00. If the date text has no space, only the
     * label and the clear icon change, and the stored string keeps its earlier value, which may be
     * empty.
     */
    private void setTimeTxt(String currentDate, String hour, String minute) {
        // When clickTimeStatus is still 0 because no time row was tapped, no case matches and
        // nothing changes.
        switch (clickTimeStatus) {
            case 1:
                txtSStartTime.setText(currentDate + hour + ":" + minute);
                if (currentDate.contains(" ")) {
                    /**赋值月日*/
                    s_startTime = com.driver.youe.utils.DateUtil.exchangeDate(currentDate.split(" ")[1], "yyyy-MM-dd")
                            + " " + hour + ":" + minute + ":00";
                }
                ivSStartClear.setVisibility(View.VISIBLE);
                break;
            case 2:
                txtSEndTime.setText(currentDate + hour + ":" + minute);
                if (currentDate.contains(" ")) {
                    /**赋值月日*/
                    s_endTime = com.driver.youe.utils.DateUtil.exchangeDate(currentDate.split(" ")[1], "yyyy-MM-dd")
                            + " " + hour + ":" + minute + ":00";
                }
                ivSEndClear.setVisibility(View.VISIBLE);
                break;
            case 3:
                txtJStartTime.setText(currentDate + hour + ":" + minute);
                if (currentDate.contains(" ")) {
                    /**赋值月日*/
                    j_startTime = com.driver.youe.utils.DateUtil.exchangeDate(currentDate.split(" ")[1], "yyyy-MM-dd")
                            + " " + hour + ":" + minute + ":00";
                }
                ivJStartClear.setVisibility(View.VISIBLE);
                break;
            case 4:
                txtJEndTime.setText(currentDate + hour + ":" + minute);
                if (currentDate.contains(" ")) {
                    /**赋值月日*/
                    j_endTime = com.driver.youe.utils.DateUtil.exchangeDate(currentDate.split(" ")[1], "yyyy-MM-dd")
                            + " " + hour + ":" + minute + ":00";
                }
                ivJEndClear.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void setModel() {
        HashMap params = new HashMap<>();
        // driverId comes from the current driver. send and pick are 1 or 0 from the checkboxes,
        // and each time key is added only when its string is non-empty.
        params.put("driverId", "" + DriverApp.mCurrentDriver.employee_id);
        params.put("send", cbSTime.isChecked() ? "1" : "0");
        params.put("pick", cbJTime.isChecked() ? "1" : "0");
        if (!TextUtils.isEmpty(j_startTime)) {
            params.put("pickStartTime", j_startTime);
        }
        if (!TextUtils.isEmpty(j_endTime)) {
            params.put("pickEndTime", j_endTime);
        }
        if (!TextUtils.isEmpty(s_startTime)) {
            params.put("sendStartTime", s_startTime);
        }
        if (!TextUtils.isEmpty(s_endTime)) {
            params.put("sendEndTime", s_endTime);
        }
        // Chosen types are joined with a comma after each key, in HashMap iteration order, which
        // is unspecified; keys a and b give a,b, and substring then cuts the trailing comma. When
        // the map is null or empty, downRideType is not sent at all.
        StringBuffer stringBuffer = null;
        if (chooseDownRideMap != null && chooseDownRideMap.size() > 0) {
            stringBuffer = new StringBuffer();
            for (String key : chooseDownRideMap.keySet()) {
                stringBuffer.append(key).append(",");
            }
        }

        if (stringBuffer != null && !TextUtils.isEmpty(stringBuffer.toString())) {
            params.put("downRideType", stringBuffer.substring(0, stringBuffer.length() - 1));
        }
        MainBiz.transferListenModel(new ARequestCallback() {
            @Override
            public void onSuccess(int flag, Object obj) {
                // On success the host activity is closed. A failure only shows the message, and an
                // error is logged and shown.
                tip("设置成功");
                if (getActivity() != null)
                    getActivity().finish();
            }

            @Override
            public void onFail(int flag, String msg) {
                tip(msg);
            }

            @Override
            public void onError(int flag, String msg) {
                TLog.e("listenModelSetSave", msg);
                tip(msg);
            }
        }, BaseBean.class, 1, params);
    }

    /**
     * Checks the pick box, shows its panel and fills the start only when it lies in the future. A
     * start that has already passed resets the slot to its hint, so it is not resent unless the
     * user picks it again. The end time is filled without this check. Labels read as MM月dd日, then
     * the getWeek2 text, then HH:mm, while the stored string keeps the server's value.
     */
    private void showPick(ModelSetTransferBean modelSetBean) {
        cbJTime.setChecked(true);
        llJContent.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(modelSetBean.pickStartTime)) {
            if (System.currentTimeMillis() - DateUtil.parse(modelSetBean.pickStartTime,
                    "yyyy-MM-dd HH:mm:ss").getTime() > 0) {
                initJ_StartTime();
            } else {
                Date startDate = DateUtil.parse(modelSetBean.pickStartTime, "yyyy-MM-dd HH:mm:ss");
                txtJStartTime.setText(DateUtil.format(startDate, "MM月dd日")
                        + " " + com.driver.youe.utils.DateUtil.getWeek2(startDate)
                        + " " + DateUtil.format(startDate, "HH:mm"));
                j_startTime = modelSetBean.pickStartTime;
                ivJStartClear.setVisibility(View.VISIBLE);
            }
        }
        if (!TextUtils.isEmpty(modelSetBean.pickEndTime)) {
            Date endDate = DateUtil.parse(modelSetBean.pickEndTime, "yyyy-MM-dd HH:mm:ss");
            txtJEndTime.setText(DateUtil.format(endDate, "MM月dd日")
                    + " " + com.driver.youe.utils.DateUtil.getWeek2(endDate)
                    + " " + DateUtil.format(endDate, "HH:mm"));
            j_endTime = modelSetBean.pickEndTime;
            ivJEndClear.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as showPick for the send window, using the S widgets and fields and the same
     * reset of a past start.
     */
    private void showSend(ModelSetTransferBean modelSetBean) {
        cbSTime.setChecked(true);
        llSContent.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(modelSetBean.sendStartTime)) {
            if (System.currentTimeMillis() - DateUtil.parse(modelSetBean.sendStartTime,
                    "yyyy-MM-dd HH:mm:ss").getTime() > 0) {
                initS_StartTime();
            } else {
                Date startDate = DateUtil.parse(modelSetBean.sendStartTime, "yyyy-MM-dd HH:mm:ss");
                txtSStartTime.setText(DateUtil.format(startDate, "MM月dd日")
                        + " " + com.driver.youe.utils.DateUtil.getWeek2(startDate)
                        + " " + DateUtil.format(startDate, "HH:mm"));
                s_startTime = modelSetBean.sendStartTime;
                ivSStartClear.setVisibility(View.VISIBLE);
            }
        }
        if (!TextUtils.isEmpty(modelSetBean.sendEndTime)) {
            Date endDate = DateUtil.parse(modelSetBean.sendEndTime, "yyyy-MM-dd HH:mm:ss");
            txtSEndTime.setText(DateUtil.format(endDate, "MM月dd日")
                    + " " + com.driver.youe.utils.DateUtil.getWeek2(endDate)
                    + " " + DateUtil.format(endDate, "HH:mm"));
            s_endTime = modelSetBean.sendEndTime;
            ivSEndClear.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Seeds chooseDownRideMap with every entry whose onOff is 1, shows the current ride-type label
     * and binds an adapter over the same list object. The grid, the list and the map therefore
     * stay in step through each bean's onOff.
     */
    private void showRideType(ModelSetTransferBean modelSetBean) {
        llDownRide.setVisibility(View.VISIBLE);
        rideListBeans = modelSetBean.rideList;
        for (ModelSetTransferBean.RideListBean bean : rideListBeans) {
            if (bean.onOff == 1) {
                addDownRide(bean);
            }
        }
        txtRideType.setText(TextUtils.concat("当前运力类型：", modelSetBean.rideType));
        MYBaseAdapter mybaseAdapter = new MYBaseAdapter(mContext) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = View.inflate(context, R.layout.item_down_ride, null);
                }
                ModelSetTransferBean.RideListBean rideListBean = (ModelSetTransferBean.RideListBean) data.get(position);
                /**选中状态*/
                ImageView ivDownRideChoose = (ImageView) $(convertView, R.id.ivDownRideChoose);
                // Drawing a row also syncs chooseDownRideMap with onOff. The map is first filled
                // with every row that has onOff == 1.
                if (rideListBean.onOff == 1) {
                    ivDownRideChoose.setSelected(true);
                    addDownRide(rideListBean);
                } else {
                    ivDownRideChoose.setSelected(false);
                    removeDownRide(rideListBean);
                }
                /**车型*/
                TextView tvDownRide = (TextView) $(convertView, R.id.tvDownRide);
                tvDownRide.setText(rideListBean.label);
                return convertView;
            }
        };
        mybaseAdapter.setData(rideListBeans);
        // A tap flips onOff on the bean at that position and updates the map to match.
        // notifyDataSetChanged then redraws the grid, whose getView repeats the same sync.
        // position indexes rideListBeans directly because the adapter holds that same list.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ModelSetTransferBean.RideListBean currentData = rideListBeans.get(position);
                if (currentData.onOff == 1) {
                    currentData.onOff = 0;
                    removeDownRide(currentData);
                } else {
                    currentData.onOff = 1;
                    addDownRide(currentData);
                }
                mybaseAdapter.notifyDataSetChanged();
            }
        });
        gridView.setAdapter(mybaseAdapter);
    }

    /**
     * Keys by value, so two beans with the same value share one entry and the later one replaces
     * the earlier.
     */
    private void addDownRide(ModelSetTransferBean.RideListBean rideListBean) {
        if (chooseDownRideMap == null) {
            chooseDownRideMap = new HashMap<>();
        }
        chooseDownRideMap.put(rideListBean.value, rideListBean);
    }

    /**
     * A null map means nothing was ever added, so there is nothing to remove.
     */
    private void removeDownRide(ModelSetTransferBean.RideListBean rideListBean) {
        if (chooseDownRideMap == null) {
            return;
        }
        chooseDownRideMap.remove(rideListBean.value);
    }

    /**
     * Requests the current setting for the current driver's employee_id.
     */
    private void getModel() {
        ARequestCallback requestCallback = new ARequestCallback() {
            @Override
            public void onSuccess(int flag, Object obj) {
                ModelSetTransferBean modelSetBean = (ModelSetTransferBean) obj;
                // A null result leaves every widget at its defaults. A window whose flag is not 1
                // keeps its box unchecked and its strings empty.
                if (modelSetBean == null) {
                    return;
                }
                /**接单时间*/
                if (modelSetBean.pick == 1) {
                    showPick(modelSetBean);
                }
                /**送单时间*/
                if (modelSetBean.send == 1) {
                    showSend(modelSetBean);
                }
                /**运力列表*/
                if (modelSetBean.rideList != null && modelSetBean.rideList.size() > 0) {
                    showRideType(modelSetBean);
                } else {
                    llDownRide.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(int flag, String msg) {
                tip(msg);
            }

            @Override
            public void onError(int flag, String msg) {
                // Unlike onFail, an error here is only logged, and the user sees no message.
                TLog.e("listenModelSetQUERY", msg);
            }
        };
        int id = DriverApp.mCurrentDriver.employee_id;
        MainBiz.transferGetListenModel(requestCallback, ModelSetTransferBean.class, 1, id + "");
    }
}
