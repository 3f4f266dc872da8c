/*
 * Shows and edits one of three driver documents, chosen by the state extra: the ride-hailing
 * transport certificate, commercial insurance or compulsory insurance. initViewsAndEvents first
 * reads the extras. It then applies the join configuration, which decides which rows exist or
 * skips straight on when it lists nothing, and fills the fields from the first join-list item or
 * else from the personal-data beans. Confirm uploads a newly picked photo through UploadUtil,
 * retrying a few rounds, then validates the configured fields and submits through MainBiz under a
 * request code. onSuccess maps each code to the next screen, the next join step, or finishing with
 * RESULT_OK. Shared fields tie these steps together, so the mode flags and the join item must be
 * set before the configuration is applied.
 */
package com.driver.youe.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import com.driver.youe.bean.JoinConfBean;
import com.driver.youe.bean.JoinItemBean;
import com.driver.youe.bean.JoinItemDataBean;
import com.driver.youe.bean.JoinListBean;
import com.driver.youe.bean.PersonalDataBean;
import com.driver.youe.bean.TimeBean;
import com.driver.youe.bean.UploadImageBean;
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
import com.github.cytetec.library.utils.NetWorkUtil;
import com.github.cytetec.library.utils.StringUtil;
import com.github.cytetec.library.utils.TLog;
import com.github.cytetec.library.utils.ToastUtils;
import com.github.cytetec.library.utils.Utils;
import com.github.cytetec.library.widgets.dialog.BottomPhotoDialog;
import com.http_okhttp.bean.BaseBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CarInsurancePhotoFragment extends BaseFragment{
    @BindView(R.id.ll_insurance_have)
    LinearLayout llInsuranceHave;
    @BindView(R.id.btn_insurance_have)
    TextView txtHave;
    @BindView(R.id.btn_insurance_not_have)
    TextView txtNotHave;
    @BindView(R.id.txt_insurance_title)
    TextView txtTitle;
    @BindView(R.id.iv_insurance_photo)
    ImageView ivInsurance;
    @BindView(R.id.txt_insurance_photo_upload)
    TextView txtInsuranceUpload;

    @BindView(R.id.txt_insurance_photo)
    TextView txtInsurance;
    @BindView(R.id.txt_insurance_start_date)
    TextView txtStartDate;
    @BindView(R.id.txtNumMsg)
    TextView txtNumMsg;
    @BindView(R.id.txt_insurance_end_date)
    TextView txtEndDate;
    @BindView(R.id.txt_insurance_msg)
    TextView txtMsg;
    @BindView(R.id.btn_insurance_confirm)
    Button btnConfirm;
    @BindViews({R.id.txt_insurance_remarks,R.id.txt_insurance_supply})
    List<TextView> txtRemarks;
    @BindViews({R.id.edit_insurance_num, R.id.txt_insurance_company, R.id.edit_insurance_money, R.id.edit_insurance_pay_money})
    List<EditText> editTextList;
    @BindViews({R.id.ll_insurance_photo, R.id.ll_online_transport_start_date, R.id.ll_online_transport_end_date, R.id.ll_insurance_num})
    List<LinearLayout> itemView;
    @BindViews({R.id.ll_insurance_photo, R.id.ll_online_transport_start_date,
            R.id.ll_online_transport_end_date, R.id.ll_insurance_num, R.id.ll_insurance_company})
    List<LinearLayout> itemView1;
    @BindViews({R.id.ll_insurance_photo, R.id.ll_online_transport_start_date,
            R.id.ll_online_transport_end_date, R.id.ll_insurance_num, R.id.ll_insurance_company, R.id.ll_insurance_money, R.id.ll_insurance_pay_money})
    List<LinearLayout> itemView2;

    private String titleTxt;
    private int state;//0,网约车运输证；1,商业险；2，交强险
    private int showState = 0;//是否显示的是网络数据
    private boolean whetherHave = false;
    /**
     * Photo URL that submission sends. It is set from a stored photo when the fields are filled,
     * or from the upload response; confirm passes it to the submit methods.
     */
    private String img;
    BottomPhotoDialog PhotoDialog;
    private String pathName;
    private PhotoUtils photoUtils;
    /**
     * True while the fields are read-only. The title's edit button flips it and reapplies
     * initViewForShow.
     */
    private boolean isShow;
    /**
     * True for showState 1 and 2. Submissions then carry modify "1", picked photos get the "_edit"
     * tag, and each success path finishes the activity instead of continuing the join flow.
     */
    private boolean isShow1;
    private boolean isTaxi;//是否是网约车
    /**
     * Whether a photo is present, either loaded from stored data or just picked. uploadImg stops
     * when the configuration requires a photo and this is still false.
     */
    private boolean isOne;
    private ChooseDatePopuWindow popu;
    private PersonalDataBean.TaxiSportInfoBean taxiSportInfoBean;
    private PersonalDataBean.CommercialUrlBean commercialUrlBean;
    private PersonalDataBean.CompulsoryUrlBean compulsoryUrlBean;
    /**
     * joinItemBean is the first entry of the join list. When set, it takes priority over the
     * personal-data beans for filling fields and sends the flow through reJoin after an insurance
     * step.
     */
    private JoinListBean joinListBean;
    private JoinItemBean joinItemBean;
    /**
     * Configuration whose three info strings decide which rows show and which fields are required.
     * When it is null, the submit methods refuse to send.
     */
    private JoinConfBean.JoinConfItemBean joinConf;


    @Override
    protected View getLoadingTargetView() {
        return null;
    }
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_insurance_photo;
    }
    /**
     * Needed so onEventComming receives the dates picked in ChooseDatePopuWindow.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return true;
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
        // Returns early when detached or started without extras, leaving the views unfilled and
        // the title unset.
        if (getActivity() == null) return;
        Bundle extras = getActivity().getIntent().getExtras();
        if (extras == null) return;
        // Missing keys fall back to state 0 (transport certificate), showState 0 (new entry) and a
        // non-taxi driver.
        state = extras.getInt("state", 0);
        showState = extras.getInt("isShow", 0);
        isTaxi = extras.getBoolean("isTaxi", false);
        // State 0 labels the number row as a transport certificate number; every other state
        // labels it as a policy number.
        String title = state == 0 ? "运输证号" : "保险单号";
        txtNumMsg.setText(title);
        // Must run before showViewFromStateWithConfig, which reads isShow1 to decide whether an
        // empty configuration finishes the activity.
        initShowState(showState);

        taxiSportInfoBean = (PersonalDataBean.TaxiSportInfoBean) extras.getSerializable("taxiSportInfoBean");
        commercialUrlBean =(PersonalDataBean.CommercialUrlBean) extras.getSerializable("commercialUrlBean");
        compulsoryUrlBean = (PersonalDataBean.CompulsoryUrlBean) extras.getSerializable("compulsoryUrlBean");
        JoinListBean joinListBean = extras.getParcelable("JoinList");
        this.joinListBean = joinListBean;
        // Only the first pending item is used here; reJoin later hands the remaining items on to
        // the next join step.
        if (joinListBean != null && joinListBean.joinList != null && joinListBean.joinList.size() > 0) {
            joinItemBean = joinListBean.joinList.get(0);
        }
        // Read once; the row visibility, upload checks and both submit methods use this same
        // snapshot.
        joinConf = JoinConfData.getInstance().getJoinConf();
        // This may leave the screen at once: when the configuration lists nothing for this state,
        // it finishes or navigates instead of showing rows. The rest of this method still runs
        // afterwards.
        showViewFromStateWithConfig(state, joinConf);
        titleTxt = titleForState(state);
        initTitle(true, true, false, false, false, R.drawable.return_white, titleTxt + "信息", -1, "", "");
        registerBack();
        // Example: state 1 with showState 2 gives appDir/image/commercialImg_edit.jpg. The photo
        // callback queues this file for upload.
        pathName = Utils.getAppDir(mContext) + "/image/" + pickTag(state) + ".jpg";

        txtTitle.setText(titleTxt);
        txtInsurance.setText(titleTxt);
        initViewForShow(isShow);
        initViewForState(state);
        // The have/not-have choice is hidden in display mode, and for compulsory insurance (state
        // 2) in every mode.
        llInsuranceHave.setVisibility(isShow || state == 2 ? View.GONE : View.VISIBLE);

        initPhotoUtil();
        initListener();
        //判断是否显示编辑和取消
        if (isShow) {
            initTitle(true, true, false, false, true, R.drawable.return_white, titleTxt + "信息", -1, "", "编辑");
            // Toggling flips only isShow. isShow1 keeps its value from the extras, so a save made
            // after tapping edit is still sent as a modification.
            right_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isShow) {
                        right_tv.setText("取消");
                        isShow = false;
                    } else {
                        right_tv.setText("编辑");
                        isShow = true;
                    }
                    initViewForShow(isShow);
                }
            });
        }
    }

    /**
     * Maps showState to the two flags. 1 opens read-only modification, where fields unlock after
     * tapping edit, and 2 opens editable modification. Any other value is a new entry with both
     * flags false.
     */
    private void initShowState(int showState) {
        switch (showState) {
            default:
                isShow = false;
                isShow1 = false;
                break;
            case 1:
                isShow = true;
                isShow1 = true;
                break;
            case 2:
                isShow = false;
                isShow1 = true;
                break;
        }
    }

    /**
     * For the state's info string, empty or "[]" means nothing is collected for that document, and
     * the fragment moves on without showing rows. Any state other than 1 or 2 is handled as the
     * transport certificate.
     */
    private void showViewFromStateWithConfig(int state, JoinConfBean.JoinConfItemBean conf) {
        // Without a configuration, rows keep their layout visibility and later submissions are
        // refused.
        if (conf == null) {
            tip("获取配置失败");
            return;
        }
        switch (state) {
            default:
                if (TextUtils.isEmpty(conf.transport_info) || "[]".equals(conf.transport_info)) {
                    // In modification mode the activity just finishes. Otherwise taxi drivers go
                    // to registration and other drivers go to the final join request (code 115).
                    if (isShow1) {
                        setResult();
                    } else {
                        if (isTaxi) {
                            //跳转登记页面
                            toTaxiCard();
                        } else {
                            //最终加盟
                            DriverJoin();
                        }
                    }
                } else {
                    showViewFromTransportConfig(conf.transport_info);
                }
                break;
            case 1:
                if (TextUtils.isEmpty(conf.business_info) || "[]".equals(conf.business_info)) {
                    // An insurance type with nothing configured takes the same route as the
                    // not-have button.
                    btn_insurance_not_have_ready_go();
                } else {
                    showViewFromBusinessConfig(conf.business_info);
                }
                break;
            case 2:
                if (TextUtils.isEmpty(conf.compulsory_info) || "[]".equals(conf.compulsory_info)) {
                    btn_insurance_not_have_ready_go();
                } else {
                    showViewFromCompulsoryConfig(conf.compulsory_info);
                }
                break;
        }
    }

    /**
     * Row i shows when the config string contains entry i of the name array; this is a substring
     * test, not a parse. The array needs at least seven entries. Example: a string holding only
     * entries 0 and 5 shows the photo row and the first amount row and hides the other five.
     */
    private void showViewFromCompulsoryConfig(String compulsory_info) {
        String[] arr = Constant.compulsoryInfoList;
        for (int i = 0; i < itemView2.size(); i++) {
            itemView2.get(i).setVisibility(compulsory_info.contains(arr[i]) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Same substring test over the five commercial-insurance rows.
     */
    private void showViewFromBusinessConfig(String business_info) {
        String[] arr = Constant.businessInfoList;
        for (int i = 0; i < itemView1.size(); i++) {
            itemView1.get(i).setVisibility(business_info.contains(arr[i]) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Same substring test over the four transport rows; the parameter receives transport_info.
     */
    private void showViewFromTransportConfig(String network_info) {
        String[] arr = Constant.transportInfoList;
        for (int i = 0; i < itemView.size(); i++) {
            itemView.get(i).setVisibility(network_info.contains(arr[i]) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The event code is the id of the date field that opened the picker, so the chosen date lands
     * in the field that was tapped. The parts are joined without zero padding, so a single-digit
     * month stays one digit. The submit methods then check the text with StringUtil.checkDate.
     */
    @Override
    public void onEventComming(EventCenter event) {
        if (event.getEventCode() == R.id.txt_insurance_start_date) {
            TimeBean time = (TimeBean) event.getData();
            txtStartDate.setText(time.year + "-" + time.monthOfYear + "-" + time.dayOfMonth);
        } else if (event.getEventCode() == R.id.txt_insurance_end_date) {
            TimeBean time = (TimeBean) event.getData();
            txtEndDate.setText(time.year + "-" + time.monthOfYear + "-" + time.dayOfMonth);
        }
    }

    @OnClick({R.id.btn_insurance_have, R.id.btn_insurance_not_have, R.id.iv_insurance_photo, R.id.txt_insurance_start_date,
            R.id.txt_insurance_end_date, R.id.btn_insurance_confirm})
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.btn_insurance_not_have:
                if(state == 0){
                    //网约车运输证
                    doNotHaveVehicleSport();
                }else{
                    //商业险和交强险
                    doNotHaveVehicleInsure();
                }
                break;
            case R.id.iv_insurance_photo:
                showUploadDialog();
                break;
            case R.id.txt_insurance_start_date:
                showDateWindow("请选择日期", R.id.txt_insurance_start_date);
                break;
            case R.id.txt_insurance_end_date:
                showDateWindow("请选择日期", R.id.txt_insurance_end_date);
                break;
            case R.id.btn_insurance_confirm:
                // Resetting the counter gives each press of confirm the full number of upload
                // rounds allowed in initListener.
                uploadNum = 0;
                uploadImg();
                break;
        }
    }

    /**
     * Submits whatever img holds at this point: the upload result when a new photo was sent,
     * otherwise the stored photo URL.
     */
    private void confirm() {
        if (state == 1 || state == 2) {
            vehicleInsure(img,state);
        } else {
            vehicleSport(img);
        }
    }

    private void checkInsurance(boolean b) {
        whetherHave = b;
        txtHave.setBackground(getResources().getDrawable(b ? R.drawable.radius_green_15 : R.drawable.raduis_white_15));
        txtNotHave.setBackground(getResources().getDrawable(b ? R.drawable.raduis_white_15 : R.drawable.radius_green_15));
    }

    private void initViewForShow(boolean isShow) {
        //非展示状态时可点击
        ivInsurance.setClickable(!isShow);
        //展示状态时隐藏上传提示
        txtInsuranceUpload.setVisibility(isShow ? View.GONE : View.VISIBLE);
        txtStartDate.setClickable(!isShow);
        txtEndDate.setClickable(!isShow);
        // All four inputs follow the mode, including those whose rows the configuration hides.
        editTextList.get(0).setEnabled(!isShow);
        editTextList.get(1).setEnabled(!isShow);
        editTextList.get(2).setEnabled(!isShow);
        editTextList.get(3).setEnabled(!isShow);
        // The hint and the confirm button exist only in edit mode, so nothing can be submitted
        // while the fields are read-only.
        txtMsg.setVisibility(isShow ? View.GONE : View.VISIBLE);
        btnConfirm.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    /**
     * Join-list data, when present, replaces the personal-data beans entirely. A null bean for the
     * chosen state leaves the fields as they are.
     */
    private void initViewForState(int state) {
        if (joinItemBean != null) {
            showViewFormJoin(state,joinItemBean);
            return;
        }
        switch (state) {
            default:
                if (taxiSportInfoBean == null) return;
                // Supply 3 with a remark shows that remark in the first text, and supply 1 with
                // supply info shows it in the second. Otherwise each text is hidden and set to
                // empty.
                txtRemarks.get(0).setVisibility(taxiSportInfoBean.getSupply() == 3 && !TextUtils.isEmpty(taxiSportInfoBean.getRemark()) ? View.VISIBLE : View.GONE);
                txtRemarks.get(0).setText(taxiSportInfoBean.getSupply() == 3 && !TextUtils.isEmpty(taxiSportInfoBean.getRemark()) ? taxiSportInfoBean.getRemark() : "");
                txtRemarks.get(1).setVisibility(taxiSportInfoBean.getSupply() == 1 && !TextUtils.isEmpty(taxiSportInfoBean.getSupplyInfo()) ? View.VISIBLE : View.GONE);
                txtRemarks.get(1).setText(taxiSportInfoBean.getSupply() == 1 && !TextUtils.isEmpty(taxiSportInfoBean.getSupplyInfo()) ? taxiSportInfoBean.getSupplyInfo() : "");
                if (!TextUtils.isEmpty(taxiSportInfoBean.getTaxisportUrlmp())) {
                    // The time-based signature gives each load a new cache key, so Glide fetches
                    // the URL again instead of serving a cached image.
                    Glide.with(mContext).load(taxiSportInfoBean.getTaxisportUrlmp()).error(R.color.normal_color)
                            .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                            .into(ivInsurance);
                    // Recording the stored URL and setting isOne lets the user confirm without
                    // picking a new photo.
                    img = taxiSportInfoBean.getTaxisportUrlmp();
                    isOne = true;
                }
                if (!TextUtils.isEmpty(taxiSportInfoBean.getStartDate())) {
                    txtStartDate.setText(taxiSportInfoBean.getStartDate());
                }
                if (!TextUtils.isEmpty(taxiSportInfoBean.getEndDate())) {
                    txtEndDate.setText(taxiSportInfoBean.getEndDate());
                }
                if (!TextUtils.isEmpty(taxiSportInfoBean.getTransportCertificateNo())) {
                    editTextList.get(0).setText(taxiSportInfoBean.getTransportCertificateNo());
                }
                break;
            case 1:
                if (commercialUrlBean == null) return;
                txtRemarks.get(0).setVisibility(commercialUrlBean.getSupply() == 3 && !TextUtils.isEmpty(commercialUrlBean.getRemark()) ? View.VISIBLE : View.GONE);
                txtRemarks.get(0).setText(commercialUrlBean.getSupply() == 3 && !TextUtils.isEmpty(commercialUrlBean.getRemark()) ? commercialUrlBean.getRemark() : "");
                txtRemarks.get(1).setVisibility(commercialUrlBean.getSupply() == 1 && !TextUtils.isEmpty(commercialUrlBean.getSupplyInfo()) ? View.VISIBLE : View.GONE);
                txtRemarks.get(1).setText(commercialUrlBean.getSupply() == 1 && !TextUtils.isEmpty(commercialUrlBean.getSupplyInfo()) ? commercialUrlBean.getSupplyInfo() : "");
                if (!TextUtils.isEmpty(commercialUrlBean.getInsurePhotoUrl())) {
                    Glide.with(mContext).load(commercialUrlBean.getInsurePhotoUrl()).error(R.color.normal_color)
                            .signature(new StringSignature(String.valueOf(System.currentTimeMillis()))).into(ivInsurance);
                    img = (commercialUrlBean.getInsurePhotoUrl());
                    isOne = true;
                }
                if (!TextUtils.isEmpty(commercialUrlBean.getInsureStartDate())) {
                    txtStartDate.setText(commercialUrlBean.getInsureStartDate());
                }
                if (!TextUtils.isEmpty(commercialUrlBean.getInsureEndDate())) {
                    txtEndDate.setText(commercialUrlBean.getInsureEndDate());
                }
                if (!TextUtils.isEmpty(commercialUrlBean.getPolicyNo())) {
                    editTextList.get(0).setText(String.valueOf(commercialUrlBean.getPolicyNo()));
                }
                if (!TextUtils.isEmpty(commercialUrlBean.getInsureCompanyName())) {
                    editTextList.get(1).setText(String.valueOf(commercialUrlBean.getInsureCompanyName()));
                }
                break;
            case 2:
                if (compulsoryUrlBean == null) return;
                txtRemarks.get(0).setVisibility(compulsoryUrlBean.getSupply() == 3 && !TextUtils.isEmpty(compulsoryUrlBean.getRemark()) ? View.VISIBLE : View.GONE);
                txtRemarks.get(0).setText(compulsoryUrlBean.getSupply() == 3 && !TextUtils.isEmpty(compulsoryUrlBean.getRemark()) ? compulsoryUrlBean.getRemark() : "");
                txtRemarks.get(1).setVisibility(compulsoryUrlBean.getSupply() == 1 && !TextUtils.isEmpty(compulsoryUrlBean.getSupplyInfo()) ? View.VISIBLE : View.GONE);
                txtRemarks.get(1).setText(compulsoryUrlBean.getSupply() == 1 && !TextUtils.isEmpty(compulsoryUrlBean.getSupplyInfo()) ? compulsoryUrlBean.getSupplyInfo() : "");
                if (!TextUtils.isEmpty(compulsoryUrlBean.getInsurePhotoUrl())) {
                    Glide.with(mContext).load(compulsoryUrlBean.getInsurePhotoUrl()).error(R.color.normal_color)
                            .signature(new StringSignature(String.valueOf(System.currentTimeMillis()))).into(ivInsurance);
                    img = compulsoryUrlBean.getInsurePhotoUrl();
                    isOne = true;
                }
                if (!TextUtils.isEmpty(compulsoryUrlBean.getInsureStartDate())) {
                    txtStartDate.setText(compulsoryUrlBean.getInsureStartDate());
                }
                if (!TextUtils.isEmpty(compulsoryUrlBean.getInsureEndDate())) {
                    txtEndDate.setText(compulsoryUrlBean.getInsureEndDate());
                }
                if (!TextUtils.isEmpty(compulsoryUrlBean.getPolicyNo())) {
                    editTextList.get(0).setText(String.valueOf(compulsoryUrlBean.getPolicyNo()));
                }
                if (!TextUtils.isEmpty(compulsoryUrlBean.getInsureCompanyName())) {
                    editTextList.get(1).setText(String.valueOf(compulsoryUrlBean.getInsureCompanyName()));
                }
                if (compulsoryUrlBean.getCompulsoryInsureMoney() != null) {
                    editTextList.get(2).setText(String.valueOf(compulsoryUrlBean.getCompulsoryInsureMoney()));
                }
                if (compulsoryUrlBean.getCompulsoryInsurePayMoney() != null) {
                    editTextList.get(3).setText(String.valueOf(compulsoryUrlBean.getCompulsoryInsurePayMoney()));
                }
                break;
        }
    }

    /**
     * Unlike initViewForState, this shows the first remark text with the join item's remarks
     * whatever their content, and it leaves the supply text alone. The per-state filling otherwise
     * mirrors initViewForState.
     */
    private void showViewFormJoin(int state,JoinItemBean joinItemBean) {
        if (joinItemBean == null) return;
        txtRemarks.get(0).setVisibility(View.VISIBLE);
        txtRemarks.get(0).setText(joinItemBean.remarks);
        switch (state) {
            default:
                JoinItemDataBean taxiSportInfo = joinItemBean.taxiSportInfo;
                if (taxiSportInfo == null) return;
                if (!TextUtils.isEmpty(taxiSportInfo.taxisportUrlmp)) {
                    Glide.with(mContext).load(taxiSportInfo.taxisportUrlmp).error(R.color.normal_color)
                            .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                            .into(ivInsurance);
                    img = taxiSportInfo.taxisportUrlmp;
                    isOne = true;
                }
                if (!TextUtils.isEmpty(taxiSportInfo.startDate)) {
                    txtStartDate.setText(taxiSportInfo.startDate);
                }
                if (!TextUtils.isEmpty(taxiSportInfo.endDate)) {
                    txtEndDate.setText(taxiSportInfo.endDate);
                }
                if (!TextUtils.isEmpty(taxiSportInfo.transportCertificateNo)) {
                    editTextList.get(0).setText(taxiSportInfo.transportCertificateNo);
                }
                break;
            case 1:
                JoinItemDataBean commercialUrl = joinItemBean.commercialUrl;
                if (commercialUrl == null) return;
                if (!TextUtils.isEmpty(commercialUrl.insurePhotoUrl)) {
                    Glide.with(mContext).load(commercialUrl.insurePhotoUrl).error(R.color.normal_color)
                            .signature(new StringSignature(String.valueOf(System.currentTimeMillis()))).into(ivInsurance);
                    img = commercialUrl.insurePhotoUrl;
                    isOne = true;
                }
                if (!TextUtils.isEmpty(commercialUrl.insureStartDate)) {
                    txtStartDate.setText(commercialUrl.insureStartDate);
                }
                if (!TextUtils.isEmpty(commercialUrl.insureEndDate)) {
                    txtEndDate.setText(commercialUrl.insureEndDate);
                }
                if (!TextUtils.isEmpty(commercialUrl.policyNo)) {
                    editTextList.get(0).setText(String.valueOf(commercialUrl.policyNo));
                }
                if (!TextUtils.isEmpty(commercialUrl.insureCompanyName)) {
                    editTextList.get(1).setText(String.valueOf(commercialUrl.insureCompanyName));
                }
                break;
            case 2:
                JoinItemDataBean compulsoryUrl = joinItemBean.compulsoryUrl;
                if (compulsoryUrl == null) return;
                if (!TextUtils.isEmpty(compulsoryUrl.insurePhotoUrl)) {
                    Glide.with(mContext).load(compulsoryUrl.insurePhotoUrl).error(R.color.normal_color)
                            .signature(new StringSignature(String.valueOf(System.currentTimeMillis()))).into(ivInsurance);
                    img = compulsoryUrl.insurePhotoUrl;
                    isOne = true;
                }
                if (!TextUtils.isEmpty(compulsoryUrl.insureStartDate)) {
                    txtStartDate.setText(compulsoryUrl.insureStartDate);
                }
                if (!TextUtils.isEmpty(compulsoryUrl.insureEndDate)) {
                    txtEndDate.setText(compulsoryUrl.insureEndDate);
                }
                if (!TextUtils.isEmpty(compulsoryUrl.policyNo)) {
                    editTextList.get(0).setText(String.valueOf(compulsoryUrl.policyNo));
                }
                if (!TextUtils.isEmpty(compulsoryUrl.insureCompanyName)) {
                    editTextList.get(1).setText(String.valueOf(compulsoryUrl.insureCompanyName));
                }
                if (compulsoryUrl.compulsoryInsureMoney != null) {
                    editTextList.get(2).setText(String.valueOf(compulsoryUrl.compulsoryInsureMoney));
                }
                if (compulsoryUrl.compulsoryInsurePayMoney != null) {
                    editTextList.get(3).setText(String.valueOf(compulsoryUrl.compulsoryInsurePayMoney));
                }
                break;
        }
    }

    /**
     * The popup is built once and reused. rid comes back as the event code in onEventComming, and
     * that code picks which field gets the date.
     */
    private void showDateWindow(String title, int rid) {
        if (popu == null) popu = new ChooseDatePopuWindow(mContext);
        popu.show(title, txtStartDate, rid);
    }
    //交强和商业
    private void vehicleInsure(String img,int state) {
        if (!NetWorkUtil.isNetWorkOK(getActivity())) {
            ToastUtil.show(mContext, "请检查网络");
            return;
        }if (DriverApp.mCurrentDriver == null) {
            ToastUtil.show(mContext, "数据获取失败");
            return;
        }
        if (joinConf == null) {
            tip("配置获取失败,无法提交数据");
            return;
        }
        String driverId = "" + DriverApp.mCurrentDriver.employee_id;
        String insurePhotoUrl = "";
        // Each bN tells whether entry N of the state's name array appears in the config string.
        // Required fields must be filled; fields that are not configured are sent as empty
        // strings. Any state other than 1 uses the compulsory list and string. The checks run in
        // order, and the first failure shows a prompt and sends nothing.
        boolean b1 = state == 1 ? joinConf.business_info.contains(Constant.businessInfoList[0]) : joinConf.compulsory_info.contains(Constant.compulsoryInfoList[0]);
        if (b1) {
            if (TextUtils.isEmpty(img)) {
                ToastUtil.show(mContext, "请上传图片");
                return;
            }
            insurePhotoUrl = img;
        }
        String insureStartDate = "";
        boolean b2 = state == 1 ? joinConf.business_info.contains(Constant.businessInfoList[1]) : joinConf.compulsory_info.contains(Constant.compulsoryInfoList[1]);
        if(b2){
            // Empty text stops with a prompt, and non-empty text must also pass
            // StringUtil.checkDate.
            insureStartDate = txtStartDate.getText().toString().trim();
            if (TextUtils.isEmpty(insureStartDate)) {
                tip("请选择起始日期");
                return;
            }
            if (!TextUtils.isEmpty(insureStartDate) && !StringUtil.checkDate(insureStartDate)) {
                ToastUtil.show(mContext, "起始日期格式错误");
                return;
            }
        }
        String insureEndDate = "";
        boolean b3 = state == 1 ? joinConf.business_info.contains(Constant.businessInfoList[2]) : joinConf.compulsory_info.contains(Constant.compulsoryInfoList[2]);
        if(b3){
            insureEndDate = txtEndDate.getText().toString().trim();
            if (TextUtils.isEmpty(insureEndDate)) {
                tip("请选择截止日期");
                return;
            }
            if (!TextUtils.isEmpty(insureEndDate) && !StringUtil.checkDate(insureEndDate)) {
                ToastUtil.show(mContext, "截止日期格式错误");
                return;
            }
        }
        String insureNo = "";
        boolean b4 = state == 1 ? joinConf.business_info.contains(Constant.businessInfoList[3]) : joinConf.compulsory_info.contains(Constant.compulsoryInfoList[3]);
        if(b4){
            // The number is read from input 0 and the company name from input 1, whichever
            // insurance type is shown.
            insureNo = editTextList.get(0).getText().toString().trim();
            if (TextUtils.isEmpty(insureNo)) {
                tip("请输入保险单号");
                return;
            }
        }
        String insureCompanyName = "";
        boolean b5 = state == 1 ? joinConf.business_info.contains(Constant.businessInfoList[4]) : joinConf.compulsory_info.contains(Constant.compulsoryInfoList[4]);
        if(b5){
            insureCompanyName = editTextList.get(1).getText().toString().trim();
            if (TextUtils.isEmpty(insureCompanyName)) {
                tip("请输入保险公司名称");
                return;
            }

        }
        String compulsoryInsureMoney = "";
        // The two amounts are collected only for compulsory insurance; commercial submissions send
        // them empty.
        boolean b6 = state == 2 && joinConf.compulsory_info.contains(Constant.compulsoryInfoList[5]);
        if (b6) {
            compulsoryInsureMoney = editTextList.get(2).getText().toString().trim();
            if (TextUtils.isEmpty(compulsoryInsureMoney)) {
                tip("请输入交强险保费");
                return;
            }
        }
        String compulsoryInsurePayMoney = "";
        boolean b7 = state == 2 && joinConf.compulsory_info.contains(Constant.compulsoryInfoList[6]);
        if (b7) {
            compulsoryInsurePayMoney = editTextList.get(3).getText().toString().trim();
            if (TextUtils.isEmpty(compulsoryInsurePayMoney)) {
                tip("请输入交强险赔付额");
                return;
            }
        }
        // queryType is "1" for commercial and "0" for compulsory. Request code 111 decides the
        // route in onSuccess.
        String queryType = state == 1 ? "1" : "0";
        LoadDialog.show(mContext);
        // Modification mode marks the submission with modify "1"; a new entry sends an empty
        // string.
        String modify = isShow1 ? "1" : "";
        MainBiz.vehicleInsure(this, BaseBean.class, 111, driverId,modify, queryType, "", insurePhotoUrl, insureStartDate, insureEndDate, insureNo, insureCompanyName, compulsoryInsureMoney, compulsoryInsurePayMoney, false);
    }
    //商业险和交强险不上传图片
    private void doNotHaveVehicleInsure() {
        // Sends an empty record for the current insurance type under code 113, without the network
        // or configuration checks. Its success takes the not-have route.
        if(DriverApp.mCurrentDriver==null){
            tip("数据异常，请返回首页");
            return;
        }
        String queryType = state == 1 ? "1" : "0";
        LoadDialog.show(mContext);
        String driverId = "" + DriverApp.mCurrentDriver.employee_id;
        String modify = isShow1 ? "1" : "";
        MainBiz.vehicleInsure(this, BaseBean.class, 113, driverId,modify,queryType, "","", "", "","", "", "", "", true);
    }
    //运输证不上传图片
    private void doNotHaveVehicleSport() {
        // Sends an empty transport record under code 114, whose success is routed the same way as
        // 112.
        if(DriverApp.mCurrentDriver==null){
            tip("数据异常，请返回首页");
            return;
        }
        LoadDialog.show(mContext);
        String driverId = "" + DriverApp.mCurrentDriver.employee_id;
        String modify = isShow1 ? "1" : "";
        MainBiz.vehicleSport(this, BaseBean.class,
                114, driverId,modify, "","","", "", "", true);
    }
    //网约车运输证
    private void vehicleSport(String img) {
        if (!NetWorkUtil.isNetWorkOK(getActivity())) {
            ToastUtil.show(mContext, "请检查网络");
            return;
        }
        if (DriverApp.mCurrentDriver == null) {
            ToastUtil.show(mContext, "数据获取失败");
            return;
        }
        if (joinConf == null) {
            tip("配置获取失败,无法提交数据");
            return;
        }
        String taxisportUrl = "";
        // Follows the same pattern as vehicleInsure, with bN testing entry N of the transport name
        // array. The certificate number comes from input 0.
        boolean b1 = joinConf.transport_info.contains(Constant.transportInfoList[0]);
        if (b1) {
            if (TextUtils.isEmpty(img)) {
                ToastUtil.show(mContext, "请上传图片");
                return;
            }
            taxisportUrl = img;
        }
        String driverId = "" + DriverApp.mCurrentDriver.employee_id;
        String startDate = "";
        boolean b2 = joinConf.transport_info.contains(Constant.transportInfoList[1]);
        if (b2) {
            startDate = txtStartDate.getText().toString().trim();
            if (TextUtils.isEmpty(startDate)) {
                tip("请选择起始日期");
                return;
            }
            if (!TextUtils.isEmpty(startDate) && !StringUtil.checkDate(startDate)) {
                ToastUtil.show(mContext, "起始日期格式错误");
                return;
            }
        }
        String endDate = "";
        boolean b3 = joinConf.transport_info.contains(Constant.transportInfoList[2]);
        if (b3) {
            endDate = txtEndDate.getText().toString().trim();
            if (TextUtils.isEmpty(endDate)) {
                tip("请选择截止日期");
                return;
            }
            if (!TextUtils.isEmpty(endDate) && !StringUtil.checkDate(endDate)) {
                ToastUtil.show(mContext, "结束日期格式错误");
                return;
            }
        }
        String transportCertificateNo = "";
        boolean b4 = joinConf.transport_info.contains(Constant.transportInfoList[3]);
        if (b4) {
            transportCertificateNo = editTextList.get(0).getText().toString().trim();
            if (TextUtils.isEmpty(transportCertificateNo)) {
                tip("请输入运输证号");
                return;
            }
        }
        LoadDialog.show(mContext);
        String modify = isShow1 ? "1" : "";
        // Code 112. Success finishes in modification mode; otherwise it leads to the final join or
        // to taxi registration.
        MainBiz.vehicleSport(this, BaseBean.class,
                112, driverId, modify, taxisportUrl, "", startDate, endDate, transportCertificateNo, false);
    }

    /**
     * Final join request under code 115. onFail and onError report its failure. Success takes the
     * not-have route, which finishes the activity when state is 0.
     */
    private void DriverJoin() {
        if(DriverApp.mCurrentDriver==null){
            tip("数据异常，请返回首页重新加盟");
            return;
        }
        LoadDialog.show(mContext);
        int driverId = DriverApp.mCurrentDriver.employee_id;
        MainBiz.driverJoin(this, BaseBean.class, 115, "" + driverId);
    }
    /**
     * Opens the container on the commercial-insurance step (state 1, key 101), keeping the taxi
     * flag. Its RESULT_OK returns as request 111 in onActivityResult and finishes this screen too,
     * closing the chain.
     */
    private void toInsurance() {
        Bundle bundle = new Bundle();
        bundle.putInt("key", 101);
        bundle.putBoolean("isTaxi",isTaxi);
        bundle.putInt("state",1);
        readyGoForResult(LoginContainerActivity.class,111,bundle);
    }
    /**
     * Copies the list so joinListBean keeps its items. With several pending items, the current
     * first one is dropped and the rest go to the next join step; for example three items become
     * two. With one item left, the last join request goes out under code 116, and its success
     * finishes. This runs only when joinItemBean is set, which implies joinListBean and its list
     * are non-null.
     */
    private void reJoin() {
        List<JoinItemBean> newJoinList = new ArrayList<>(joinListBean.joinList);
        if(newJoinList.size()>1){
            //进入下一个加盟流程
            newJoinList.remove(0);
            JoinListBean bean = new JoinListBean(newJoinList);
            MainJoinUtil.NextJoinModel(this,getActivity(),"","",isTaxi,bean);
        }else{
            if(DriverApp.mCurrentDriver==null){
                tip("数据异常，请返回首页");
                return;
            }
            LoadDialog.show(mContext);
            int driverId = DriverApp.mCurrentDriver.employee_id;
            MainBiz.driverJoin(this, BaseBean.class, 116, "" + driverId);
        }
    }
    //驾驶证
    private void toDrivingLicence() {
        // Key 99 opens the driving licence step, with isOnline set. It follows commercial
        // insurance when no join item is pending.
        Bundle bundle = new Bundle();
        bundle.putInt("key", 99);
        bundle.putBoolean("isTaxi",isTaxi);
        bundle.putBoolean("isOnline",true);
        readyGoForResult(LoginContainerActivity.class,111,bundle);
    }
    //网约车登记
    private void toTaxiCard() {
        // Key 102 opens taxi registration, which follows the transport step for taxi drivers.
        Bundle bundle = new Bundle();
        bundle.putInt("key", 102);
        bundle.putBoolean("isTaxi",isTaxi);
        readyGoForResult(LoginContainerActivity.class, 111, bundle);
    }
    /**
     * Decides where to go after an insurance step is done or skipped. Modification mode and the
     * transport step finish. A pending join item continues the join list. Otherwise commercial
     * (state 1) moves on to the driving licence and compulsory moves on to commercial. Example: a
     * new compulsory entry with no join item goes to toInsurance.
     */
    private void btn_insurance_not_have_ready_go() {
        if(isShow1){
            setResult();
        }else{
            if(state == 0){
                setResult();
            }else{
                //判断是否有加盟数据且跳转不同界面
                //joinItemBean重新加盟数据，判断是否传入对前流程数据
                if(joinItemBean!=null) {
                    reJoin();
                }else{
                    //去录入驾驶证
                    if (state == 1) {
                        toDrivingLicence();
                    } else {
                        toInsurance();
                    }
                }
            }
        }
    }

    /**
     * The loading dialog opened before each request is dismissed first, whatever the code.
     */
    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        LoadDialog.dismiss(mContext);
        switch (requestCode){
            // Routes like btn_insurance_not_have_ready_go without its state 0 branch, since only
            // the insurance states submit under 111.
            case 111:
                //商业或者交强
                if(isShow1){
                    setResult();
                }else{
                    if(joinItemBean!=null) {
                        reJoin();
                    }else{
                        if (state == 1) {
                            toDrivingLicence();
                        } else {
                            toInsurance();
                        }
                    }
                }
                break;
            case 112:
                //网约车运输证
                if(isShow1){
                    setResult();
                }else{
                    if (!isTaxi) {
                        //最终加盟
                        DriverJoin();
                    } else {
                        toTaxiCard();
                    }
                }
                break;
            case 113:
                //无图片上传商业或者交强
                btn_insurance_not_have_ready_go();
                break;
            // Same routing as 112.
            case 114:
                //无图片上传网约车
                //网约车判断是否进入最终加盟
                if (isShow1) {
                    setResult();
                } else if (!isTaxi) {
                    //最终加盟
                    DriverJoin();
                } else {
                    toTaxiCard();
                }
                break;
            case 115:
                //最终加盟
                btn_insurance_not_have_ready_go();
                break;
            case 116:
                //最终加盟成功后直接返回
                setResult();
                break;
        }

    }

    /**
     * Only the final join (115) gets a message here; for other codes this method only closes the
     * dialog.
     */
    @Override
    public void onFail(int requestCode, String result) {
        super.onFail(requestCode, result);
        LoadDialog.dismiss(mContext);
        if (requestCode == 115) {
            tip("最终加盟失败");
        }
    }

    @Override
    public void onError(int requestCode, String error) {
        super.onError(requestCode, error);
        LoadDialog.dismiss(mContext);
        if (requestCode == 115) {
            tip("最终加盟失败");
        }
    }

    /**
     * Does nothing when detached. Otherwise it reports RESULT_OK and closes the host activity,
     * which the screen that opened it with request 111 turns into its own finish, as
     * onActivityResult here does.
     */
    private void setResult() {
        if(getActivity() == null) return;
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }
    /**
     * Each picked photo is saved again under the state's tag name, shown, and marked present with
     * isOne.
     */
    private void initPhotoUtil() {
        photoUtils = new PhotoUtils(new PhotoUtils.OnPhotoResultListener2() {
            @Override
            public void onPhotoResult(String path) {

                String imgPath = path;
                String result = ImageUtils.imagePath();
                imgPath = ImageUtils.saveBitmap1(imgPath, result, pickTag(state) + ".jpg");
                Glide.with(mContext).load(Uri.fromFile(new File(imgPath))).error(R.color.normal_color)
                        .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                        .into(ivInsurance);
                isOne = true;
                photoUtils.clearCropFile(Uri.fromFile(new File((Environment.getExternalStorageDirectory().getPath() + "/crop_file.jpg"))));
                // Uses the fixed key "0", so a later pick replaces the file queued earlier. The
                // callback reads the driver's phone from DriverApp.mCurrentDriver, which must be
                // set by then.
                files.put("0",new UploadImageBean(pickTag(state), new File(pathName),DriverApp.mCurrentDriver.tel+"_car"));
            }
        });
    }
    /**
     * state must be 0, 1 or 2 to index tag. Modification mode adds "_edit"; for example, state 2
     * gives trafficImg or trafficImg_edit.
     */
    private String pickTag(int state){
        String newString = isShow1?"_edit":"";
        return tag[state]+newString;
    }
    /**
     * Pending uploads keyed by position. REQUEST_SUCCESS removes each entry it accepts, so a
     * non-empty map after a round means something did not upload.
     */
    private Map<String, UploadImageBean> files = new HashMap<>();
    private String[] tag = {"licenseImg", "commercialImg", "trafficImg"};
    private UploadUtil uploadUtil;
    /**
     * Counts the upload rounds of the current confirm press; the confirm click resets it.
     */
    private int uploadNum = 0;
    /**
     * Stops with a prompt when the configuration requires a photo for this state and none is
     * present. A null joinConf makes all three checks false, which leaves the missing
     * configuration to be reported by the submit method.
     */
    private void uploadImg() {

        //进行判空
        boolean b1 = state == 0 && joinConf != null && joinConf.transport_info.contains(Constant.transportInfoList[0]) && !isOne;
        boolean b2 = state == 1 && joinConf != null && joinConf.business_info.contains(Constant.businessInfoList[0]) && !isOne;
        boolean b3 = state == 2 && joinConf != null && joinConf.compulsory_info.contains(Constant.compulsoryInfoList[0]) && !isOne;
        if (b1 || b2 || b3) {
            ToastUtil.show(mContext, "请上传" + titleForState(state) + "照片");
            return;
        }
        uploadNum++;
        if(files.keySet().size()>0) {
            TLog.d("uploadImg", "files.keySet().size() = " + files.keySet().size());
            // submitAll reports back through the listener set in initListener, which either
            // retries or calls confirm.
            uploadUtil.submitAll(files);
        }else {
            // Nothing is queued, so img already holds the stored URL if there is one; an unchanged
            // stored photo is not uploaded again.
            confirm();
        }
    }

    /**
     * Each confirm press allows three rounds. The click sets uploadNum to 0, uploadImg raises it
     * to 1, and a retry runs while it is at most 2. So rounds 1 to 3 run, and a fourth shows a
     * retry-later toast.
     */
    private void initListener() {
        uploadUtil = new UploadUtil();
        uploadUtil.setOnUploadListener(new UploadUtil.OnUploadListener() {

            @Override
            public void onAllSuccess() {
                TLog.d("uploadImg", "onAllSuccess()");
                // Files left after a successful round were not accepted by REQUEST_SUCCESS, so
                // another round runs. An empty map means img holds the uploaded URL and submission
                // can start.
                if (files.size() > 0) {
                    if (uploadNum <= 2) {
                        uploadImg();
                    } else {
                        ToastUtil.show(mContext, "请稍后重试");
                    }
                } else {
                    confirm();
                }
            }

            @Override
            public void onAllFailed() {
                //上传图片失败
                TLog.d("uploadImg", "onAllFailed()");
                // The same retry applies after a failed round, but when nothing is queued no
                // submission starts.
                if (files.size() > 0) {
                    if (uploadNum <= 2) {
                        uploadImg();
                    } else {
                        ToastUtil.show(mContext, "请稍后重试");
                    }
                }
            }

            @Override
            public void REQUEST_ERROR(String position, String err) {
                // "0" is the only key ever queued, so only that position shows an error to the
                // user.
                if (position.equals("0")) {
                    TLog.d("uploadImg", titleForState(state) + "上传出错-----err:" + err);
                    ToastUtils.toast(getActivity(), titleForState(state) + "上传出错-----err:" + err);
                }
            }

            @Override
            public void REQUEST_SUCCESS(String position, String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // optString yields an empty string when file_url is absent. The entry is still
                    // removed, and the empty img then fails the submit method's photo check
                    // whenever a photo is required.
                    img = object.optString("file_url");
                    files.remove(position);
                    TLog.d("uploadImg", "REQUEST_SUCCESS()");
                    TLog.d("uploadImg", "position = " + position + ",img = " + img);
                }catch (JSONException e) {
                    // A parse failure leaves the entry queued, which makes onAllSuccess run
                    // another round.
                    e.printStackTrace();
                }
            }

            @Override
            public void REQUEST_FAIL(String position, String err) {
                if (position.equals("0")) {
                    TLog.d("uploadImg", titleForState(state) + "上传出错-----err:" + err);
                    ToastUtils.toast(getActivity(), titleForState(state) + "上传出错-----err:" + err);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Codes 2 to 4 go to PhotoUtils, whose result callback is set in initPhotoUtil. Code
            // 111 comes back from the container screens opened by the navigation methods.
            case 2:
            case 3:
            case 4:
                photoUtils.onActivityResult(this, requestCode, resultCode, data);
                break;
            case 111:
                if (resultCode == Activity.RESULT_OK) {
                    setResult();
                }
                break;
        }
    }

    public void showUploadDialog(){
        final Activity activity = getActivity();
        // The dialog is built once with its two listeners. Both call selectPicture3, but only the
        // middle one checks camera permission first and stops when it is missing.
        if (PhotoDialog == null) {
            PhotoDialog = new BottomPhotoDialog((Activity) activity);
            PhotoDialog.setMiddleListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (PhotoDialog != null && PhotoDialog.isShowing()) {
                        PhotoDialog.dismiss();
                    }
                    if(permission(activity))return;
                    photoUtils.selectPicture3(CarInsurancePhotoFragment.this);
                }
            });
            PhotoDialog.setDeleteListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (PhotoDialog != null && PhotoDialog.isShowing()) {
                        PhotoDialog.dismiss();
                    }
                    photoUtils.selectPicture3(CarInsurancePhotoFragment.this);
                }});

        }
        if (PhotoDialog.isShowing()) {
            PhotoDialog.dismiss();
        }
        PhotoDialog.show();
    }
    /**
     * Returns true when the camera permission is missing, and the pick is not started in that
     * call. The user taps again after granting. When no rationale is due, a dialog points to the
     * settings and opens them on confirm.
     */
    private boolean permission(final Activity activity) {
        // Below Android M runtime permissions do not apply, so this returns false and picking goes
        // ahead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                getActivity().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (activity.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, 101);
            } else {
                new AlertDialog.Builder(activity)
                        .setMessage("您需要在设置里打开相机权限。")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                PermissionPageManagement.goToSetting(activity);
                            }
                        }).setNegativeButton("取消", null).create().show();
            }
            return true;
        }
        return false;
    }
    /**
     * Any state outside 0 to 2 gets the transport certificate title, matching the default branches
     * of the other state switches.
     */
    private String titleForState(int state){
        switch(state){
            case 0:
                return "网约车运输证";
            case 1:
                return "商业险";
            case 2:
                return "交强险";
            default:
                return "网约车运输证";
        }
    }
}
