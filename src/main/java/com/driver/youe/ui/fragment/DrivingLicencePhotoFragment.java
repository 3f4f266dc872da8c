/*
 * Runs one step of a driver sign-up flow that collects either driving-licence details or the
 * online-car driver certificate, chosen by the isOnline extra. initViewsAndEvents reads the host
 * activity's extras, shows or hides rows according to the JoinConfData configuration, fills fields
 * from a pending join item or saved personal data, and puts the form in read-only or edit mode.
 * Photos picked through PhotoUtils are saved locally and queued in files; tapping confirm uploads
 * the queue through UploadUtil, and each successful upload removes its entry and stores the
 * returned URL. Once the queue is empty, driverNum or driverTrans checks the configured fields and
 * posts them, and onSuccess routes by request code to the next step or finishes the activity.
 */
package com.driver.youe.ui.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.base.BaseFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.driver.youe.Constant;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.bean.DrivingLicenceOCRBean;
import com.driver.youe.bean.JoinConfBean;
import com.driver.youe.bean.JoinItemBean;
import com.driver.youe.bean.JoinItemDataBean;
import com.driver.youe.bean.JoinListBean;
import com.driver.youe.bean.PersonalDataBean;
import com.driver.youe.bean.TimeBean;
import com.driver.youe.bean.UploadImageBean;
import com.driver.youe.biz.LoginBiz;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.ui.activity.LoginContainerActivity;
import com.driver.youe.utils.JoinConfData;
import com.driver.youe.utils.MainJoinUtil;
import com.driver.youe.utils.PermissionPageManagement;
import com.driver.youe.utils.ToastUtil;
import com.driver.youe.utils.UploadUtil;
import com.driver.youe.utils.photo.PhotoUtils;
import com.driver.youe.widgets.LoadDialog;
import com.driver.youe.widgets.popu.ChooseDatePopuWindow;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.ImageUtils;
import com.github.cytetec.library.utils.StringUtil;
import com.github.cytetec.library.utils.TLog;
import com.github.cytetec.library.utils.ToastUtils;
import com.github.cytetec.library.widgets.dialog.BottomPhotoDialog;
import com.http_okhttp.bean.BaseBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields annotated with BindView or BindViews are filled by
 * DrivingLicencePhotoFragment$$ViewBinder and nulled again by its unbind, so they must not be used
 * after unbinding.
 */
public class DrivingLicencePhotoFragment extends BaseFragment {

    @BindView(R.id.ll_driving_licence_have)
    LinearLayout llHave;
    @BindView(R.id.btn_driving_licence_have)
    TextView txtHave;
    @BindView(R.id.btn_driving_licence_not_have)
    TextView txtNotHave;

    @BindView(R.id.tvDriverLicence)
    TextView tvDriverLicence;

    @BindView(R.id.iv_driving_licence_photo_one)
    ImageView ivOne;
    @BindView(R.id.txt_driving_licence_photo_one_upload)
    TextView imgOneTxt;
    @BindView(R.id.txt_driving_licence_photo_name_one)
    TextView txtOneName;

    @BindView(R.id.ll_driving_licence_two)
    LinearLayout llImgTwo;
    @BindView(R.id.txt_driving_licence_photo_two_upload)
    TextView imgTwoTxt;
    @BindView(R.id.iv_driving_licence_photo_two)
    ImageView ivTwo;

    @BindView(R.id.txt_driving_licence_first_date)
    TextView txtFirstDate;
    @BindView(R.id.txt_driving_licence_start_date)
    TextView txtStartDate;
    @BindView(R.id.txt_driving_licence_end_date)
    TextView txtEndDate;
    @BindView(R.id.txt_licence_vehicle_type)
    TextView txtVehicleType;

    @BindView(R.id.txt_licence_num_msg)
    TextView txtNumMsg;
    @BindView(R.id.txt_licence_num)
    EditText editNum;
    @BindView(R.id.txt_driving_licence_msg)
    TextView txtMsg;
    @BindView(R.id.btn_driving_licence_confirm)
    Button btnConfirm;
    /**
     * Index 0 shows the remark when supply is 3, index 1 shows the supply info when supply is 1;
     * showViewFormJoin also uses index 0 for the join item's remarks.
     */
    @BindViews({R.id.txt_licence_remarks,
            R.id.txt_licence_supply})
    List<TextView> txtRemarks;

    /**
     * Position i is visible only when the licence config string contains
     * Constant.driverLicenseInfoList[i], so this order must match that array.
     */
    @BindViews({R.id.ll_licence_one,
            R.id.ll_driving_licence_two,
            R.id.ll_driving_licence_first_date,
            R.id.ll_licence_end_date,
            R.id.ll_licence_vehicle_type,
            R.id.ll_licence_num})
    List<LinearLayout> itemView1;
    /**
     * Position i is visible only when the online config string contains
     * Constant.netCarInfoList[i], so this order must match that array.
     */
    @BindViews({R.id.ll_licence_one,
            R.id.ll_driving_licence_first_date,
            R.id.ll_licence_start_date,
            R.id.ll_licence_end_date,
            R.id.ll_licence_num})
    List<LinearLayout> itemView2;


    private int showState = 0;//0 正常是否显示 1 全部隐藏 2标识显示
    /**
     * Read-only flag: true disables editing through initViewForShowState, and in read-only mode
     * the title's edit button flips it.
     */
    private boolean isShow = false;
    /**
     * Fixed for the life of the screen: when true, submissions send show "1", photo file names get
     * "_edit", and a successful save finishes the activity instead of moving to the next step.
     */
    private boolean isShow1 = false;

    /**
     * First entry of the JoinList extra; when present it fills the form and, after saving, reJoin
     * continues with the remaining entries.
     */
    private JoinItemBean joinItemBean;
    private JoinConfBean.JoinConfItemBean joinConf;
    private boolean isOnline = false;
    private JoinListBean joinListBean;
    private String cityCode;
    private String serviceType;
    private boolean isTaxi;

    private PhotoUtils photoUtils;
    private String pathName;
    /**
     * Photo slot the next picker result belongs to: 0 for ivOne, 1 for ivTwo; set in onClick
     * before the dialog opens and read in the PhotoUtils callback.
     */
    private int select;
    private ChooseDatePopuWindow popu;
    /**
     * Request code for the vehicle-type chooser; its result is read in onActivityResult.
     */
    public static final int DriverVehicleTypeRequestCode = 11;
    private PersonalDataBean.DriverNumInfoBean driverNumInfoBean;
    private PersonalDataBean.DriverTransBean driverTransBean;
    /**
     * Passed on unchanged to the next screen by toDrivingLicense.
     */
    private String load_num;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_driving_licence_photo;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void initViewsAndEvents() {
        // The title is set here first so the header is filled even when the early returns below
        // stop setup.
        initTitle(true, true, false, false,false,
                R.drawable.return_white, "驾驶证信息", -1, "", "");

        registerBack();
        Activity activity = getActivity();
        // Without an activity or extras, every later step is skipped, including the photo and
        // upload setup.
        if (activity == null) return;
        Intent dataIntent = activity.getIntent();
        Bundle data = dataIntent.getExtras();
        if (data == null) return;

        cityCode = data.getString("cityCode", "");
        serviceType = data.getString("serviceType", "");

        isTaxi = data.getBoolean("isTaxi", false);

        // The int extra stored under "isShow" is the three-way showState, not the boolean isShow.
        showState = data.getInt("isShow", 0);

        isOnline = data.getBoolean("isOnline", false);
        load_num = data.getString("load_num", "");
        // Must run before the code below, which reads isShow and isShow1.
        initShowState(showState);

        tvDriverLicence.setText(isOnline ? "驾驶员证" : "驾驶证");

        initTitle(true, true, false, false,false,
                R.drawable.return_white, (isOnline ? "网约车" : "") + "驾驶证信息", -1, "", "");

        driverNumInfoBean = (PersonalDataBean.DriverNumInfoBean) data.getSerializable("driverNumInfo");
        driverTransBean = (PersonalDataBean.DriverTransBean) data.getSerializable("driverTransInfo");

        joinListBean = data.getParcelable("JoinList");

        // Only the first join item drives this screen; reJoin passes the rest on later.
        if (joinListBean != null && joinListBean.joinList != null) {
            if (joinListBean.joinList.size() > 0) {
                joinItemBean = joinListBean.joinList.get(0);
            }
        }

        joinConf = JoinConfData.getInstance().getJoinConf();
        // With an empty or "[]" config list, the show methods call onLineReadyGo and skip this
        // screen right away.
        if (isOnline) {
            showOnlineLicenceFromConfig(joinConf);
        } else {
            showLicenceFromConfig(joinConf);
        }

        // Applied before prefilling; the order is harmless because prefilling sets only text and
        // images.
        initViewForShowState(isShow);

        initViewForState(isOnline);
        // The have and not-have buttons show only for the online certificate in edit mode.
        llHave.setVisibility(isShow || !isOnline ? View.GONE : View.VISIBLE);

        // photoUtils and uploadUtil must exist before the user can pick a photo or tap confirm.
        initPhotoUtil();

        initListener();

        // The edit button appears only when the screen opens read-only; each tap flips isShow and
        // reapplies the enabled state, while isShow1 stays true so a save still finishes the
        // activity.
        if (isShow) {
            initTitle(true, true, false, false, true,
                    R.drawable.return_white, (isOnline ? "网约车" : "") + "驾驶证信息", -1, "", "编辑");
            right_tv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (isShow) {
                        right_tv.setText("取消");
                        isShow = false;
                    } else {
                        right_tv.setText("编辑");
                        isShow = true;
                    }
                    initViewForShowState(isShow);
                }
            });
        }

    }

    /**
     * Example: showState 2 gives isShow false and isShow1 true, an editable form whose save is
     * treated as an edit of existing data.
     */
    private void initShowState(int showState) {
        switch (showState) {
            case 1:
                isShow = true;
                isShow1 = true;
                break;
            case 2:
                isShow = false;
                isShow1 = true;
                break;
            default:
                isShow = false;
                isShow1 = false;
                break;
        }
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {
        if (eventCenter.getEventCode() == R.id.txt_driving_licence_first_date) {
            TimeBean data = (TimeBean) eventCenter.getData();
            txtFirstDate.setText(data.year + "-" + data.monthOfYear + "-" + data.dayOfMonth);
        } else if (eventCenter.getEventCode() == R.id.txt_driving_licence_start_date) {
            TimeBean data = (TimeBean) eventCenter.getData();
            txtStartDate.setText(data.year + "-" + data.monthOfYear + "-" + data.dayOfMonth);
        } else if (eventCenter.getEventCode() == R.id.txt_driving_licence_end_date) {
            TimeBean data = (TimeBean) eventCenter.getData();
            txtEndDate.setText(data.year + "-" + data.monthOfYear + "-" + data.dayOfMonth);
        }

    }

    /**
     * A join item takes priority over the saved personal data and returns early, so the two
     * sources never mix.
     */
    private void initViewForState(boolean isOnline) {
        txtOneName.setText(isOnline ? "网约车驾驶证照片" : "主页");
        txtNumMsg.setText(isOnline ? "资格证号" : "驾驶证档案编号");
        if (joinItemBean != null) {
            showViewFormJoin(joinItemBean);
            return;
        }
        if (isOnline) {
            showOnlineDataView(driverTransBean);
        } else {
            showLicenceDataView(driverNumInfoBean);
        }
    }

    private void showOnlineDataView(PersonalDataBean.DriverTransBean driverTransInfo) {
        if (driverTransInfo == null) return;
        // Any supply code other than 3 or 1, or an empty matching text, hides both remark views
        // and clears their text.
        txtRemarks.get(0).setVisibility(driverTransInfo.getSupply() == 3 && !TextUtils.isEmpty(driverTransInfo.getRemark()) ? View.VISIBLE : View.GONE);
        txtRemarks.get(0).setText(driverTransInfo.getSupply() == 3 && !TextUtils.isEmpty(driverTransInfo.getRemark()) ? driverTransInfo.getRemark() : "");
        txtRemarks.get(1).setVisibility(driverTransInfo.getSupply() == 1 && !TextUtils.isEmpty(driverTransInfo.getSupplyInfo()) ? View.VISIBLE : View.GONE);
        txtRemarks.get(1).setText(driverTransInfo.getSupply() == 1 && !TextUtils.isEmpty(driverTransInfo.getSupplyInfo()) ? driverTransInfo.getSupplyInfo() : "");
        // The time-based Glide signature gives a new cache key on each load, so the image is
        // fetched again rather than served from cache for the same URL.
        if (!TextUtils.isEmpty(driverTransInfo.getTransportUrl())) {
            Glide.with(mContext)
                    .load(driverTransInfo.getTransportUrl())
                    .error(R.color.normal_color)
                    .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                    .into(ivOne);
            // Recording the URL and setting isOne lets confirm pass the photo checks without a new
            // upload.
            imgOneUrl = driverTransInfo.getTransportUrl();
            isOne = true;
        }
        // Only non-empty values overwrite a field, so layout defaults stay when the saved data
        // lacks a value.
        if (!TextUtils.isEmpty(driverTransInfo.getStartDate())) {
            txtStartDate.setText(driverTransInfo.getStartDate());
        }
        if (!TextUtils.isEmpty(driverTransInfo.getEndDate())) {
            txtEndDate.setText(driverTransInfo.getEndDate());
        }
        if (!TextUtils.isEmpty(driverTransInfo.getIssueDate())) {
            txtFirstDate.setText(driverTransInfo.getIssueDate());
        }
        if (!TextUtils.isEmpty(driverTransInfo.getCertificateNo())) {
            editNum.setText(driverTransInfo.getCertificateNo());
        }
    }

    /**
     * Same rules as showOnlineDataView, but it also fills the second photo, the vehicle type and
     * the file number.
     */
    private void showLicenceDataView(PersonalDataBean.DriverNumInfoBean driverNumInfo) {
        if (driverNumInfo == null) return;
        txtRemarks.get(0).setVisibility(driverNumInfo.getSupply() == 3 && !TextUtils.isEmpty(driverNumInfo.getRemark()) ? View.VISIBLE : View.GONE);
        txtRemarks.get(0).setText(driverNumInfo.getSupply() == 3 && !TextUtils.isEmpty(driverNumInfo.getRemark()) ? driverNumInfo.getRemark() : "");
        txtRemarks.get(1).setVisibility(driverNumInfo.getSupply() == 1 && !TextUtils.isEmpty(driverNumInfo.getSupplyInfo()) ? View.VISIBLE : View.GONE);
        txtRemarks.get(1).setText(driverNumInfo.getSupply() == 1 && !TextUtils.isEmpty(driverNumInfo.getSupplyInfo()) ? driverNumInfo.getSupplyInfo() : "");
        if (!TextUtils.isEmpty(driverNumInfo.getDriverNumUrlmp())) {
            Glide.with(mContext)
                    .load(driverNumInfo.getDriverNumUrlmp())
                    .error(R.color.normal_color)
                    .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                    .into(ivOne);
            imgOneUrl = driverNumInfo.getDriverNumUrlmp();
            isOne = true;
        }
        if (!TextUtils.isEmpty(driverNumInfo.getDriverNumUrlvp())) {
            Glide.with(mContext)
                    .load(driverNumInfo.getDriverNumUrlvp())
                    .error(R.color.normal_color)
                    .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                    .into(ivTwo);
            imgTwoUrl = driverNumInfo.getDriverNumUrlvp();
            isTwo = true;
        }
        if (!TextUtils.isEmpty(driverNumInfo.getFirstDate())) {
            txtFirstDate.setText(driverNumInfo.getFirstDate());
        }
        if (!TextUtils.isEmpty(driverNumInfo.getStartDate())) {
            txtStartDate.setText(driverNumInfo.getStartDate());
        }
        if (!TextUtils.isEmpty(driverNumInfo.getEndDate())) {
            txtEndDate.setText(driverNumInfo.getEndDate());
        }
        if (!TextUtils.isEmpty(driverNumInfo.getDrivingModel())) {
            txtVehicleType.setText(driverNumInfo.getDrivingModel());
        }
        if (!TextUtils.isEmpty(driverNumInfo.getFileNo())) {
            editNum.setText(driverNumInfo.getFileNo());
        }
    }

    /**
     * A null config shows a tip and leaves every row as the layout has it.
     */
    private void showLicenceFromConfig(JoinConfBean.JoinConfItemBean joinConf) {
        if (joinConf == null) {
            tip("获取配置失败");
            return;
        } else {
            if (TextUtils.isEmpty(joinConf.driver_license_info) || "[]".equals(joinConf.driver_license_info)) {
                onLineReadyGo();
                return;
            }
        }
        // The test is a plain substring check on the raw config string, not a parsed list.
        for (int i = 0; i < itemView1.size(); i++) {
            itemView1.get(i).setVisibility(joinConf.driver_license_info.contains(Constant.driverLicenseInfoList[i]) ? View.VISIBLE : View.GONE);
        }
    }

    private void showOnlineLicenceFromConfig(JoinConfBean.JoinConfItemBean joinConf) {
        if (joinConf == null) {
            tip("获取配置失败");
            return;
        } else {
            if (TextUtils.isEmpty(joinConf.net_car_info) || "[]".equals(joinConf.net_car_info)) {
                onLineReadyGo();
                return;
            }
        }
        for (int i = 0; i < itemView2.size(); i++) {
            itemView2.get(i).setVisibility(joinConf.net_car_info.contains(Constant.netCarInfoList[i]) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The join item's remarks always show in the first remark view, even when empty.
     */
    private void showViewFormJoin(JoinItemBean joinItemBean) {
        if (joinItemBean != null) {
            txtRemarks.get(0).setVisibility(View.VISIBLE);
            txtRemarks.get(0).setText(joinItemBean.remarks);
        }
        if (joinItemBean != null && (isOnline ? joinItemBean.driverTrans != null : joinItemBean.driverNumInfo != null)) {
            // isOnline picks which part of the join item fills the form; both share the
            // JoinItemDataBean shape.
            JoinItemDataBean infoBean = isOnline ? joinItemBean.driverTrans : joinItemBean.driverNumInfo;
            if (!TextUtils.isEmpty(infoBean.driverNumUrlmp)) {
                Glide.with(mContext)
                        .load(infoBean.driverNumUrlmp)
                        .error(R.color.normal_color)
                        .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                        .into(ivOne);
                imgOneUrl = infoBean.driverNumUrlmp;
                isOne = true;
            }
            if (!TextUtils.isEmpty(infoBean.driverNumUrlvp)) {
                Glide.with(mContext)
                        .load(infoBean.driverNumUrlvp)
                        .error(R.color.normal_color)
                        .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                        .into(ivTwo);
                imgTwoUrl = infoBean.driverNumUrlvp;
                isTwo = true;
            }
            if (!TextUtils.isEmpty(infoBean.firstDate)) {
                txtFirstDate.setText(infoBean.firstDate);
            }
            if (!TextUtils.isEmpty(infoBean.startDate)) {
                txtStartDate.setText(infoBean.startDate);
            }
            if (!TextUtils.isEmpty(infoBean.endDate)) {
                txtEndDate.setText(infoBean.endDate);
            }
            if (!TextUtils.isEmpty(infoBean.drivingModel)) {
                txtVehicleType.setText(infoBean.drivingModel);
            }
            if (!TextUtils.isEmpty(infoBean.fileNo)) {
                editNum.setText(infoBean.fileNo);
            }

            // issueDate and certificateNo come after firstDate and fileNo, so when both are set
            // the later ones win in the shared fields.
            if (!TextUtils.isEmpty(infoBean.issueDate)) {
                txtFirstDate.setText(infoBean.issueDate);
            }
            if (!TextUtils.isEmpty(infoBean.certificateNo)) {
                editNum.setText(infoBean.certificateNo);
            }
        }
    }

    /**
     * isShow true makes the form read-only: photos stop taking clicks, the upload hints, notice
     * and confirm button hide, and the disabled text fields no longer open their pickers.
     */
    private void initViewForShowState(boolean isShow) {
        ivOne.setClickable(!isShow);
        ivTwo.setClickable(!isShow);
        imgOneTxt.setVisibility(isShow ? View.GONE : View.VISIBLE);
        imgTwoTxt.setVisibility(isShow ? View.GONE : View.VISIBLE);
        txtFirstDate.setEnabled(!isShow);
        txtStartDate.setEnabled(!isShow);
        txtEndDate.setEnabled(!isShow);
        txtVehicleType.setEnabled(!isShow);
        editNum.setEnabled(!isShow);
        txtMsg.setVisibility(isShow ? View.GONE : View.VISIBLE);
        btnConfirm.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    /**
     * One popup is reused; the event code it posts back tells onEventComming which field to fill.
     */
    private void showDateWindow(String title, int eventCode) {
        if (popu == null) {
            popu = new ChooseDatePopuWindow(mContext);
        }
        popu.show(title, txtFirstDate, eventCode);
    }

    /**
     * 重新提交加盟流程
     */
    private void reJoin() {
        // Working on a copy keeps joinListBean intact while dropping the item just finished.
        List<JoinItemBean> newList = new ArrayList<>(joinListBean.joinList);
        if (newList.size() > 1) {
            newList.remove(0);
            JoinListBean listBean = new JoinListBean(newList);
            MainJoinUtil.NextJoinModel(this, this.getActivity(), cityCode, serviceType + "", isTaxi, listBean);
        } else {
            if (DriverApp.mCurrentDriver == null) {
                tip("数据异常，请返回首页");
                return;
            }
            LoadDialog.show(mContext);
            int employee_id = DriverApp.mCurrentDriver.employee_id;
            MainBiz.driverJoin(this, BaseBean.class, 115, employee_id + "");
        }
    }

    private void toDrivingLicense() {
        Bundle bundle = new Bundle();
        bundle.putInt("key", 100);
        bundle.putString("cityCode", cityCode);
        bundle.putString("serviceType", serviceType + "");
        bundle.putBoolean("isTaxi", isTaxi);
        bundle.putString("load_num", load_num);
        // Opened for request code 111; an OK result there makes onActivityResult finish this
        // screen as well, so the chain of screens unwinds.
        readyGoForResult(LoginContainerActivity.class, 111, bundle);
    }

    private void toInsurance() {
        Bundle bundle = new Bundle();
        bundle.putInt("key", 101);
        bundle.putBoolean("isTaxi", isTaxi);
        readyGoForResult(LoginContainerActivity.class, 111, bundle);
    }

    /**
     * The chosen text comes back in onActivityResult under requestCode as the "txtChoose" extra.
     */
    private void toTxtChoose(String title, ArrayList<String> list, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putStringArrayList("txtChooseListData", list);
        bundle.putInt("key", 107);
        readyGoForResult(LoginContainerActivity.class, requestCode, bundle);
    }

    @OnClick({R.id.btn_driving_licence_have,
            R.id.btn_driving_licence_not_have,
            R.id.iv_driving_licence_photo_one,
            R.id.iv_driving_licence_photo_two,
            R.id.txt_driving_licence_first_date,
            R.id.txt_driving_licence_start_date,
            R.id.txt_driving_licence_end_date,
            R.id.btn_driving_licence_confirm,
            R.id.txt_licence_vehicle_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_driving_licence_not_have:
                doNotHaveTrans();
                break;
            case R.id.iv_driving_licence_photo_one:
                select = 0;
                showUploadDialog();
                break;
            case R.id.iv_driving_licence_photo_two:
                select = 1;
                showUploadDialog();
                break;
            case R.id.txt_driving_licence_first_date:
                showDateWindow("请选择日期", R.id.txt_driving_licence_first_date);
                break;
            case R.id.txt_driving_licence_start_date:
                showDateWindow("请选择日期", R.id.txt_driving_licence_start_date);
                break;
            case R.id.txt_driving_licence_end_date:
                showDateWindow("请选择日期", R.id.txt_driving_licence_end_date);
                break;
            case R.id.btn_driving_licence_confirm:
                // Resetting the counter gives each confirm tap its own retry budget in the upload
                // callbacks.
                uploadNum = 0;
                uploadImg();
                break;
            case R.id.txt_licence_vehicle_type:
                // Copied into an ArrayList because putStringArrayList needs one.
                toTxtChoose("准驾类型", new ArrayList<>(Arrays.asList(Constant.DRIVER_VEHICLE_TYPE)), DriverVehicleTypeRequestCode);
                break;
        }
    }

    private void checkInsurance(boolean whetherHave) {
        this.whetherHave = whetherHave;

        txtHave.setBackground(getResources().getDrawable(whetherHave ? R.drawable.radius_green_15 : R.drawable.raduis_white_15));
        txtNotHave.setBackground(getResources().getDrawable(whetherHave ? R.drawable.raduis_white_15 : R.drawable.radius_green_15));
    }

    /**
     * Server URLs that get submitted, set either from prefilled data or from upload responses.
     */
    private String imgOneUrl;
    private String imgTwoUrl;
    private boolean whetherHave = false;

    /**
     * True once a slot shows an image, whether prefilled or newly picked; uploadImg checks these
     * before uploading.
     */
    private boolean isOne;
    private boolean isTwo;

    /**
     * Checks run in config order; the first failure shows a message and returns without posting,
     * and fields the config leaves out are sent as empty strings.
     */
    private void driverNum() {
        if (DriverApp.mCurrentDriver == null) {
            ToastUtil.show(mContext, "数据获取失败");
            return;
        }

        if (joinConf == null) {
            tip("配置获取失败,无法提交数据");
            return;
        }

        String employee_id = "";
        String drive_img_url = "";
        String second_drive_img_url = "";
        String expiration_date = "";
        String begin_date = "";
        String validity_period = "";
        String quasi_driver_type = "";
        String code_driver = "";

        // Entry 0 of driverLicenseInfoList gates the main photo, entry 1 the second photo, 2 the
        // first-issue date, 3 the end date, 4 the vehicle type and 5 the file number.
        if (joinConf.driver_license_info.contains(Constant.driverLicenseInfoList[0])) {
            if (TextUtils.isEmpty(imgOneUrl)) {
                ToastUtil.show(mContext, "请上传驾驶证主页");
                return;
            }
            drive_img_url = imgOneUrl;
        }


        if (joinConf.driver_license_info.contains(Constant.driverLicenseInfoList[1])) {
            if (TextUtils.isEmpty(imgTwoUrl)) {
                ToastUtil.show(mContext, "请上传驾驶证副页");
                return;
            }
            second_drive_img_url = imgTwoUrl;

        }

        employee_id = DriverApp.mCurrentDriver.employee_id + "";

        if (joinConf.driver_license_info.contains(Constant.driverLicenseInfoList[2])) {
            expiration_date = txtFirstDate.getText().toString();
            if (TextUtils.isEmpty(expiration_date)) {
                tip("请选择初次领证日期");
                return;
            } else if (!StringUtil.checkDate(expiration_date)) {
                ToastUtil.show(mContext, "初次领证日期格式不正确");
                return;
            }
        }


        if (joinConf.driver_license_info.contains(Constant.driverLicenseInfoList[3])) {
            validity_period = txtEndDate.getText().toString();
            if (TextUtils.isEmpty(validity_period)) {
                tip("请选择结束日期");
                return;
            } else if (!StringUtil.checkDate(validity_period)) {
                ToastUtil.show(mContext, "结束日期格式不正确");
                return;
            }
        }


        if (joinConf.driver_license_info.contains(Constant.driverLicenseInfoList[4])) {
            quasi_driver_type = txtVehicleType.getText().toString();
            if (TextUtils.isEmpty(quasi_driver_type)) {
                ToastUtil.show(mContext, "请填写准驾车型");
                return;
            }
        }


        if (joinConf.driver_license_info.contains(Constant.driverLicenseInfoList[5])) {
            code_driver = editNum.getText().toString();
            if (TextUtils.isEmpty(code_driver)) {
                ToastUtil.show(mContext, "请填写驾驶证档案编号");
                return;
            }
        }


        LoadDialog.show(mContext);

        // Edit flows send "1"; otherwise this request sends an empty string, while driverTrans
        // sends "0".
        String show = isShow1 ? "1" : "";

        // Success comes back to onSuccess under code 111, which calls licenceNext.
        MainBiz.driverNum(this, BaseBean.class, 111, employee_id, show
                , drive_img_url, second_drive_img_url, expiration_date, begin_date, validity_period, quasi_driver_type, code_driver);
    }

    /**
     * Follows the same pattern as driverNum for the online certificate; entry 0 of netCarInfoList
     * gates the photo, 1 to 3 the three dates, 4 the certificate number.
     */
    private void driverTrans() {
        if (DriverApp.mCurrentDriver == null) {
            ToastUtil.show(mContext, "数据获取失败");
            return;
        }
        if (joinConf == null) {
            tip("配置获取失败,无法提交数据");
            return;
        }

        String employee_id = "";
        String driver_img = "";
        String terminal_date = "";
        String apply_date = "";
        String cert_date = "";
        String driver_cert_no = "";
        if (joinConf.net_car_info.contains(Constant.netCarInfoList[0])) {
            if (TextUtils.isEmpty(imgOneUrl)) {
                ToastUtil.show(mContext, "请上传网约车驾驶员证照片");
                return;
            }
            driver_img = imgOneUrl;
        }
        employee_id = DriverApp.mCurrentDriver.employee_id + "";
        if (joinConf.net_car_info.contains(Constant.netCarInfoList[1])) {
            cert_date = txtFirstDate.getText().toString();
            if (TextUtils.isEmpty(cert_date)) {
                tip("请选择初次领证日期");
                return;
            } else if (!StringUtil.checkDate(cert_date)) {
                ToastUtil.show(mContext, "初次领证日期格式不正确");
                return;
            }
        }
        if (joinConf.net_car_info.contains(Constant.netCarInfoList[2])) {
            apply_date = txtStartDate.getText().toString();
            if (TextUtils.isEmpty(apply_date)) {
                tip("请选择起始日期");
                return;
            } else if (!StringUtil.checkDate(apply_date)) {
                ToastUtil.show(mContext, "起始日期格式不正确");
                return;
            }

        }
        if (joinConf.net_car_info.contains(Constant.netCarInfoList[3])) {
            terminal_date = txtEndDate.getText().toString();
            if (TextUtils.isEmpty(terminal_date)) {
                tip("请选择截止日期");
                return;
            } else if (!StringUtil.checkDate(terminal_date)) {
                ToastUtil.show(mContext, "截止日期格式不正确");
                return;
            }
        }


        if (joinConf.net_car_info.contains(Constant.netCarInfoList[4])) {
            driver_cert_no = editNum.getText().toString();
            if (TextUtils.isEmpty(driver_cert_no)) {
                ToastUtil.show(mContext, "请填写资格证号");
                return;
            }
        }


        LoadDialog.show(mContext);
        String show = isShow1 ? "1" : "0";
        // Success comes back under code 112, and the final false separates a full submission from
        // doNotHaveTrans.
        MainBiz.driverTrans(this, BaseBean.class, 112, employee_id, show
                , driver_img, apply_date, terminal_date, cert_date, driver_cert_no, false);
    }

    /**
     * Posts empty fields with the final flag true and no checks; success under code 114 continues
     * the flow like a full submission.
     */
    private void doNotHaveTrans() {
        if (DriverApp.mCurrentDriver == null) {
            tip("数据异常，请返回首页");
            return;
        }

        LoadDialog.show(mContext);
        String employee_id = DriverApp.mCurrentDriver.employee_id + "";
        String show = isShow1 ? "1" : "0";
        MainBiz.driverTrans(this, BaseBean.class, 114, employee_id, show
                , "", "", "", "", "", true);
    }

    private void initPhotoUtil() {
        photoUtils = new PhotoUtils(new PhotoUtils.OnPhotoResultListener2() {
            @Override
            public void onPhotoResult(String imagePath) {
                try {
                    // File name by slot: slot 0 uses tag 2 when online and tag 0 otherwise, slot 1
                    // uses tag 1; for example an offline edit of the main page saves
                    // "mainPage_edit.jpg".
                    pathName = ImageUtils.saveBitmap(imagePath, ImageUtils.imagePath(), (select == 0 ? isOnline ? pickTag(2) : pickTag(0) : pickTag(1)) + ".jpg");
                    // An empty path means nothing was saved, so the slot and the queue stay
                    // unchanged.
                    if (TextUtils.isEmpty(pathName)) {
                        return;
                    } else {
                        if (select == 0) {
                            Glide.with(mContext)
                                    .load(Uri.fromFile(new File(pathName)))
                                    .error(R.color.normal_color)
                                    .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                                    .into(ivOne);
                            isOne = true;
                            if (isOnline) {
                                // The queued File is rebuilt from imagePath plus the tag and must
                                // match the name given to saveBitmap; key "0" or "1" becomes the
                                // position reported by the upload callbacks, and a new pick
                                // replaces the previous entry.
                                files.put("0", new UploadImageBean(pickTag(2), new File(ImageUtils.imagePath() + pickTag(2) + ".jpg"), DriverApp.mCurrentDriver.tel));
                            } else {
                                files.put("0", new UploadImageBean(pickTag(0), new File(ImageUtils.imagePath() + pickTag(0) + ".jpg"), DriverApp.mCurrentDriver.tel));
                            }
                        } else {
                            Glide.with(mContext)
                                    .load(Uri.fromFile(new File(pathName)))
                                    .error(R.color.normal_color)
                                    .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                                    .into(ivTwo);
                            isTwo = true;
                            files.put("1", new UploadImageBean(pickTag(1), new File(ImageUtils.imagePath() + pickTag(1) + ".jpg"), DriverApp.mCurrentDriver.tel));
                        }
                        // The temporary crop file is removed once the image is saved under its own
                        // name.
                        photoUtils.clearCropFile(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/crop_file.jpg")));
                        // OCR runs only for the offline main page; since select is 0 here, the
                        // side sent is always "FRONT".
                        if (!isOnline && select == 0) {
                            Bitmap bitmap = BitmapFactory.decodeFile(pathName);
                            String imgData = ImageUtils.drawableToString(bitmap);
                            tencentOcr("1", imgData, select == 0 ? "FRONT" : "BACK");
                        }
                    }

                } catch (Exception e) {
                }

            }
        });
    }

    /**
     * Index 0 names the main page, 1 the second page and 2 the online certificate photo.
     */
    private final String[] tag = new String[]{"mainPage" /* 主页*/
            , "attachPage"  /* 副页*/
            , "licenseImg"
    };

    /**
     * With isShow1 set, pickTag(0) gives "mainPage_edit", otherwise "mainPage", so edit uploads
     * get distinct names.
     */
    private String pickTag(int index) {
        return tag[index] + (isShow1 ? "_edit" : "");
    }

    /**
     * Called only once no upload is pending, so imgOneUrl and imgTwoUrl hold server URLs.
     */
    private void saveData() {
        if (isOnline) {
            driverTrans();
        } else {
            driverNum();
        }


    }

    /**
     * Counts uploadImg calls for one confirm tap; the callbacks stop retrying once it passes 2.
     */
    private int uploadNum = 0;
    /**
     * Keyed "0" and "1" by photo slot; an entry leaves only when its upload succeeds.
     */
    private final Map<String, UploadImageBean> files = new HashMap<>();
    private UploadUtil uploadUtil;

    private void uploadImg() {
        // A required photo counts as present if it was prefilled or picked, whether or not it has
        // been uploaded yet.
        if (!isOnline && ((joinConf.driver_license_info.contains(Constant.driverLicenseInfoList[0]) && !isOne)
                || (joinConf.driver_license_info.contains(Constant.driverLicenseInfoList[1]) && !isTwo))) {
            ToastUtil.show(mContext, "请上传所有图片");
            return;
        }
        if (joinConf.net_car_info.contains(Constant.netCarInfoList[0]) && isOnline && !isOne) {
            ToastUtil.show(mContext, "请上传所有图片");
            return;
        }
        // Trace with a pending photo that keeps failing: the calls raise uploadNum to 1, 2 and 3,
        // and after the third failure onAllFailed sees 3 > 2 and shows the retry message, so there
        // are at most three attempts per tap.
        uploadNum++;
        if (files.keySet().size() > 0) {
            TLog.d("uploadImg", "files.size = " + files.keySet().size());
            uploadUtil.submitAll(files);
        } else {
            saveData();
        }

    }

    private void initListener() {
        uploadUtil = new UploadUtil();
        // Per-file callbacks update the queue and the URLs; the all-done callbacks then decide
        // whether to retry what is left or submit the form.
        uploadUtil.setOnUploadListener(new UploadUtil.OnUploadListener() {
            @Override
            public void onAllSuccess() {
                TLog.d("uploadImg", "onAllSuccess()");
                // Anything still queued after a successful round goes through uploadImg again
                // under the same retry limit; an empty queue moves on to saving.
                if (files.size() > 0) {
                    if (uploadNum > 2) {
                        ToastUtil.show(mContext, "请稍后重试");
                    } else {
                        uploadImg();
                    }
                } else {
                    saveData();
                }
            }

            @Override
            public void onAllFailed() {
                TLog.d("uploadImg", "onAllFailed()");
                if (files.size() > 0) {
                    if (uploadNum > 2) {
                        ToastUtil.show(mContext, "请稍后重试");
                    } else {
                        uploadImg();
                    }
                }
            }

            @Override
            public void REQUEST_ERROR(String position, String err) {
                uploadFail(position, err);

            }

            @Override
            public void REQUEST_SUCCESS(String position, String succ) {
                try {
                    // optString returns "" when file_url is missing, which the save step then
                    // rejects as a missing photo.
                    JSONObject obj = new JSONObject(succ);
                    String src = obj.optString("file_url");
                    TLog.d("uploadImg", "REQUEST_SUCCESS()");
                    // Removing the entry is what lets the next uploadImg or onAllSuccess see the
                    // slot as finished.
                    files.remove(position);
                    if (position.equals("0")) {
                        imgOneUrl = src;
                        TLog.d("uploadImg", "position = 0,imgOneUrl = " + src);
                    } else {
                        imgTwoUrl = src;
                        TLog.d("uploadImg", "position = 1,imgTwoUrl = " + src);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void REQUEST_FAIL(String position, String err) {
                uploadFail(position, err);
            }
        });
    }

    /**
     * Only reports the error; whether to retry is decided in onAllFailed.
     */
    private void uploadFail(String position, String err) {
        if (position.equals("0")) {
            TLog.d("uploadImg", (isOnline ? "网约车驾驶证照片" : "主页") + "上传出错-----err:" + err);
            ToastUtils.toast(getActivity(), (!isOnline ? "主页" : "网约车驾驶证照片") + "上传出错-----err:" + err);
        } else {
            TLog.d("uploadImg", "副页上传出错-----err:" + err);
            ToastUtils.toast(getActivity(), "副页上传出错-----err:" + err);
        }
    }

    /**
     * The result comes back under code 113, and onSuccess copies the recognised dates and vehicle
     * class into the form.
     */
    private void tencentOcr(String action, String imgData, String side) {
        LoadDialog.show(mContext);
        LoginBiz.tencentOcr(this, DrivingLicenceOCRBean.class, 113, action, imgData, side);
    }

    @Override
    public void onSuccess(final int code, Object o) {
        super.onSuccess(code, o);
        // The loading dialog is dismissed first, for every request code.
        LoadDialog.dismiss(mContext);

        if (code == 111) {
            licenceNext();
        } else if (code == 112) {
            onLineReadyGo();
        } else if (code == 113) {
            // OCR overwrites the date and class fields even if the user already set them; a null
            // result leaves them alone.
            DrivingLicenceOCRBean bean = (DrivingLicenceOCRBean) o;
            if (bean != null) {
                txtFirstDate.setText(bean.getDateOfFirstIssue());
                txtStartDate.setText(bean.getStartDate());
                txtEndDate.setText(bean.getEndDate());
                txtVehicleType.setText(bean.getCLASS());
            }
        } else if (code == 114) {
            onLineReadyGo();
        } else if (code == 115) {
            setResult();
        }
    }

    /**
     * Order of checks: an edit flow finishes with OK, a pending join item continues the join,
     * otherwise the insurance screen opens next.
     */
    private void onLineReadyGo() {
        if (isShow1) {
            setResult();
            return;
        }
        if (joinItemBean != null) {
            reJoin();
        } else {
            toInsurance();
        }
    }

    /**
     * Same routing as onLineReadyGo, except the last fallback opens the next licence screen.
     */
    private void licenceNext() {
        if (isShow1) {
            setResult();
            return;
        }
        if (joinItemBean != null) {
            reJoin();
        } else {
            toDrivingLicense();
        }
    }

    @Override
    public void onError(final int code, String msg) {
        super.onError(code, msg);
        // Errors only close the loading dialog; failures also show the server message.
        LoadDialog.dismiss(mContext);

    }

    @Override
    public void onFail(final int code, String msg) {
        super.onFail(code, msg);
        LoadDialog.dismiss(mContext);
        ToastUtil.show(mContext, msg);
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // photo album, crop and camera results
            case 2:
            case 3:
            case 4:
                // PhotoUtils finishes the pick or crop and then calls the onPhotoResult callback
                // set in initPhotoUtil.
                photoUtils.onActivityResult(DrivingLicencePhotoFragment.this, requestCode, resultCode, data);
                break;
            case DriverVehicleTypeRequestCode:
                // A cancelled chooser returns no data, leaving the vehicle type unchanged.
                if (data == null) {
                    return;
                }
                String choose = data.getStringExtra("txtChoose");
                txtVehicleType.setText(choose);
                break;
            case 111:
                // Code 111 is the request code of the screens opened by toDrivingLicense and
                // toInsurance; their OK result unwinds through this screen.
                if (Activity.RESULT_OK == resultCode) {
                    setResult();
                }
                break;
        }
    }

    /**
     * Does nothing once the fragment is detached; otherwise it finishes the host with RESULT_OK so
     * the caller's flow goes on.
     */
    private void setResult() {
        if (getActivity() == null) {
            return;
        }
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    BottomPhotoDialog dialog;

    public void showUploadDialog() {
        // Built once and reused; both buttons open the same picker, and only the middle button
        // checks camera permission first.
        if (dialog == null) {
            final Activity activity = getActivity();
            dialog = new BottomPhotoDialog(activity);

            dialog.setMiddleListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != dialog && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // True means permission is missing and a request or the settings dialog is
                    // showing, so the picker stays closed and the user must tap again after
                    // granting.
                    if (permission(activity)) {
                        return;
                    }
                    photoUtils.selectPicture3(DrivingLicencePhotoFragment.this);
                }
            });
            dialog.setDeleteListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != dialog && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    photoUtils.selectPicture3(DrivingLicencePhotoFragment.this);
                }
            });
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog.show();
    }

    private boolean permission(final Activity activity) {
        // Below API 23 permissions are granted at install, so the method returns false there.
        if (Build.VERSION.SDK_INT >= 23) {
            if (getActivity().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // With a rationale, ask directly. Otherwise show a dialog that opens the app's
                // settings page on confirm.
                if (activity.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, 101);
                } else {
                    new AlertDialog.Builder(activity).setMessage("您需要在设置里打开相机权限。")
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @TargetApi(Build.VERSION_CODES.M)
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        PermissionPageManagement.goToSetting(activity);
                                    }
                                }
                            }).setNegativeButton("取消", null).create().show();

                }
                // Returned for both branches so the caller never opens the picker while permission
                // is missing.
                return true;
            }
        }
        return false;
    }
}
