/*
 * Lets a driver who is finishing an order confirm its fees. On setup it reads orderId and
 * driverType from the host activity's intent and requests the order, which answers with callback
 * flag 0. It also runs two local checks that may set isRisk: one on the process's TracerPid and
 * one on mapped files under /data/data that belong to other packages. onSuccess fills the amount
 * rows from the returned PaOrderBean. Sliding the button submits the fees with flag 111, and
 * success on that flag opens the next screen and closes this one. driverType 2 and 1 use different
 * request and display paths, and any other type only shows a tip.
 */
package com.driver.youe.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.BaseFragment;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.bean.PaOrderBean;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.specialtrain.biz.SpecialTrainBiz;
import com.driver.youe.ui.activity.LoginContainerActivity;
import com.driver.youe.widgets.slidebutton.SlideButton;
import com.driver.youe.widgets.slidebutton.SlideListner;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.StringUtil;
import com.github.cytetec.library.utils.TLog;
import com.http_okhttp.bean.BaseBean;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashSet;

public class ConfirmAmountFragment extends BaseFragment {
    LinearLayout llAmount;
    TextView txtAmount;
    EditText editHighwayToll;
    EditText editTollCharge;
    EditText editParkingFee;
    EditText editOtherFee;
    LinearLayout llAddAmount;
    EditText editAddAmount;
    LinearLayout llOrderFee;
    EditText editOrderFee;
    SlideButton slideButton;
    View trans_view;

    private String orderId;
    private int driverType;
    private String driverId;

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_confirm_amount;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle(true, true, false, false,false, R.drawable.return_white, "确认费用", -1, "", "");
        registerBack();

        if (getActivity() == null) return;
        Intent intent = getActivity().getIntent();
        orderId = intent.getStringExtra("orderId");
        // An intent without driverType gives 0, and then the current driver's type is used. If
        // there is no current driver it stays 0, so both requests only show the tip.
        driverType = intent.getIntExtra("driverType", 0);
        if (driverType == 0) {
            if (DriverApp.mCurrentDriver != null)
                driverType = DriverApp.mCurrentDriver.driverType;
        }

        getOrderInfo(orderId);
        slideButton.setOnSlideListner(new SlideListner() {
            @Override
            public void slideOver() {
                // The button is reset right after the request is sent, not after the response, so
                // the driver can slide again while the request is pending.
                confirmFee(orderId);
                slideButton.reset("发起收款");
            }

            @Override
            public void slideRestart() {

            }
        });

        // Both checks run synchronously here, before the driver can slide, so isRisk is settled by
        // the time confirmFee reads it.
        readPidStatus();


        checkMonitor();
        // Any entry in the set marks the session as risky. An entry is a file under /data/data,
        // outside this app's own data directory, that is mapped into the process.
        HashSet<String> set = getSoList(android.os.Process.myPid(), "com.driver.youe");
        if (set.size() > 0) {
            TLog.d("risk", "动态soz注入 risk置为true");
            isRisk = true;
        }
    }

    @Override
    public void onEventComming(EventCenter center) {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    protected void onUserVisible() {

    }

    /**
     * Sends the entered fees for taskId. The reply comes back through onSuccess, onFail or onError
     * with flag 111.
     */
    private void confirmFee(String taskId) {
        if (driverType == 2) {
            // Loading is shown before the checks, so each early return below has to hide it again.
            toggleShowLoading(true, getString(R.string.ing_working));
            String strOrderFee = editOrderFee.getText().toString().trim();
            // The trip fee is required only when its row is visible, which onSuccess arranges when
            // taxiPriceModel is 1. For example, "12.5" passes, while "" or "abc" stops with a tip.
            if (llOrderFee.getVisibility() == View.VISIBLE &&
                    (TextUtils.isEmpty(strOrderFee) ||
                    !StringUtil.isFloat(strOrderFee))) {
                toggleShowLoading(false, getString(R.string.ing_working));
                tip("请输入行程费");
                return;
            }
            if (DriverApp.mCurrentDriver == null) {
                toggleShowLoading(false, getString(R.string.ing_working));
                return;
            }
            int employee_id = DriverApp.mCurrentDriver.employee_id;
            // Only this path sends the trip fee and the risk flag, as 1 when isRisk is set and 0
            // otherwise. The other fields go as trimmed text, which may be empty.
            MainBiz.specialConfirmFee(this, BaseBean.class, 111, employee_id + "", taskId, editHighwayToll.getText().toString().trim(), editTollCharge.getText().toString().trim(),
                    editParkingFee.getText().toString().trim(), editOtherFee.getText().toString().trim(), editOrderFee.getText().toString().trim(), isRisk==true?1:0);
        } else if (driverType == 1) {
            // Here the driver check comes before the loading display, so nothing needs undoing on
            // return.
            if (DriverApp.mCurrentDriver == null) return;
            toggleShowLoading(true, getString(R.string.ing_working));
            int employee_id = DriverApp.mCurrentDriver.employee_id;
            MainBiz.spellConfirmFee(this, BaseBean.class, 111, employee_id + "", taskId, editHighwayToll.getText().toString().trim(), editTollCharge.getText().toString().trim(),
                    editParkingFee.getText().toString().trim(), editOtherFee.getText().toString().trim());
        } else {
            tip("当前司机类型不是城际或市内司机");
        }
    }

    /**
     * 获取某一订单信息
     */
    private void getOrderInfo(String taskId) {
        // Any exception while building the request hides the loading display and is only logged,
        // so the screen stays without order data.
        try {
            if (driverType == 2) {
                if (TextUtils.isEmpty(taskId)) {
                    tip("获取用户id失败,请重试");
                    return;
                }
                toggleShowLoading(true, getString(R.string.ing_working));
                int employee_id = DriverApp.mCurrentDriver.employee_id;
                // Success arrives in onSuccess with flag 0 and a PaOrderBean.
                SpecialTrainBiz.getCkOrderInfo(this, PaOrderBean.class, 0, null,
                        employee_id + "", taskId);

            } else if (driverType == 1) {
                if (TextUtils.isEmpty(taskId)) {
                    tip("获取用户id失败,请重试");
                    return;
                }
                toggleShowLoading(true, getString(R.string.ing_working));
                MainBiz.getCkOrderInfo(this, PaOrderBean.class, 0, taskId);
            } else {
                tip("当前司机类型不是城际或市内司机");
            }
        } catch (Exception e) {
            toggleShowLoading(false, getString(R.string.ing_working));
            TLog.e("confirmAmount", "getOrderInfo failed: " + e);
        }
    }

    @Override
    protected View getLoadingTargetView() {
        // The loading display is shown over trans_view.
        return trans_view;
    }

    @Override
    public void onSuccess(int flag, Object obj) {
        super.onSuccess(flag, obj);
        // Flag 0 is the order lookup from getOrderInfo, and flag 111 is the fee submission from
        // confirmFee.
        if (flag == 0) {
            toggleShowLoading(false, getString(R.string.ing_working));

            PaOrderBean paOrderBean = (PaOrderBean) obj;
            if (paOrderBean == null) return;
            if (driverType == 2) {
                // Price model 1 swaps the fixed amount for an editable trip fee, which confirmFee
                // then requires. Any other value, or none, shows the amount read-only.
                if (paOrderBean.taxiPriceModel != null && paOrderBean.taxiPriceModel == 1) {
                    llAmount.setVisibility(View.GONE);
                    llOrderFee.setVisibility(View.VISIBLE);
                } else {
                    llAmount.setVisibility(View.VISIBLE);
                    llOrderFee.setVisibility(View.GONE);

                    txtAmount.setText(String.valueOf(paOrderBean.amount));
                }

                // An empty or null dis_amount hides the extra-fee row.
                if (!TextUtils.isEmpty(paOrderBean.dis_amount)) {
                    //展示附加费用
                    llAddAmount.setVisibility(View.VISIBLE);
                    editAddAmount.setText(paOrderBean.dis_amount);
                } else {
                    llAddAmount.setVisibility(View.GONE);
                }

            } else if (driverType == 1) {
                // driverType 1 shows driver_money rather than amount, and row visibility stays as
                // laid out.
                txtAmount.setText(String.valueOf(paOrderBean.driver_money));
            }
        } else if (flag == 111) {
            toggleShowLoading(false, getString(R.string.ing_working));
            toOverOrderFragment();
        }
    }

    @Override
    public void onFail(int flag, String emsg) {
        super.onFail(flag, emsg);
        // A failure of either request ends loading and shows the given message, whereas onError
        // below only logs.
        toggleShowLoading(false, getString(R.string.ing_working));
        tip(emsg);
    }

    @Override
    public void onError(int flag, String error) {
        super.onError(flag, error);
        toggleShowLoading(false, getString(R.string.ing_working));
        TLog.e("confirmAmount", "flag = " + flag + ",code = " + error);
    }

    /**
     * Opens LoginContainerActivity with the order id and driver type, then finishes the host
     * activity so that back does not return to this screen.
     */
    private void toOverOrderFragment() {
        Bundle bundle = new Bundle();
        bundle.putInt("key", 87);
        bundle.putString("orderId", orderId);
        bundle.putInt("driverType", driverType);
        readyGo(LoginContainerActivity.class, bundle);
        if (getActivity() != null) {
            getActivity().finish();
        }
    }


    /**
     * Set only to true, by readPidStatus or by the library scan in initViewsAndEvents. Only
     * confirmFee reads it, and only for driverType 2.
     */
    private boolean isRisk = false;

    private void checkMonitor() {
    }

    private void readPidStatus() {
        // The TracerPid line of this process's status file holds the id of a tracing process, and
        // 0 when there is none.
        String path = "/proc/" + android.os.Process.myPid() + "/status";
        try {
            FileInputStream fstream = new FileInputStream(new File(path));
            DataInputStream in = new DataInputStream(fstream);
            while (true) {
                String line = in.readLine();
                if (line == null)
                    break;
                TLog.d("readPidStatus", "==============读取到的数据为：" + line);
                if (line.contains("TracerPid")) {
                    // For example, "TracerPid:\t1234" splits into "TracerPid" and "\t1234".
                    // Stripping spaces and tabs gives "1234", which is not "0", so isRisk becomes
                    // true. A line that does not split into exactly two parts is ignored.
                    String[] strings = line.split("\\:");
                    if (strings.length == 2) {
                        String strPid1 = strings[1].replace(" ", "");
                        strPid1 = strPid1.replace("\t", "");
                        if ("0".equals(strPid1)) {
                            TLog.d("readPidStatus", "正常");
                        } else {
                            isRisk = true;
                            TLog.d("risk", "进程正在被调试 risk置为true");
                            TLog.d("readPidStatus", "进程正在被调试");
                        }

                    }
                }
            }
            in.close();
        } catch (Exception e) {
            // If the file cannot be opened or read, the error is only printed and isRisk keeps its
            // value.
            e.printStackTrace();
        }
    }

    /**
     * Returns the distinct mapped paths under /data/data that do not belong to pkg, read from
     * /proc/<pid>/maps. A missing file gives an empty set, and a read error gives whatever was
     * collected before it.
     */
    public static HashSet<String> getSoList(int pid, String pkg) {
        HashSet<String> result = new HashSet();
        File maps_file = new File("/proc/" + pid + "/maps");
        if (!maps_file.exists()) {
            return result;
        }
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(maps_file)));
            for (String line = null; (line = bufferedReader.readLine()) != null; ) {
                line = line.trim();
                // For example, a line ending in "/data/data/other.app/lib/x.so" keeps the text
                // from "/data/data" on, while paths under "/data/data/" plus pkg are skipped.
                // Repeated mappings of one file collapse into one entry in the set.
                if (line.contains("/data/data") && (!line.contains("/data/data/" + pkg))) {
                    line = line.substring(line.indexOf("/data/data"));
                    result.add(line);
                }
            }
            bufferedReader.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
}
