/*
 * Collects a driver's ID card data: three photos plus name, sex, nation, number, address, expiry
 * date and issuing authority. initViewsAndEvents reads the host activity's extras, hides rows that
 * the join configuration leaves out, and fills fields from a pending join item or from saved card
 * info. It then sets up the OCR, upload and photo helpers. Front and back photos come from OCR,
 * which also fills the text fields, and the hand-held photo comes from PhotoUtils. Confirm uploads
 * the pending photos, saves through request 111, and then onSuccess calls toNext.
 */
package com.driver.youe.ui.fragment;

import android.Manifest;
import android.app.Activity;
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
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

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
import com.driver.youe.utils.FormatUtil;
import com.driver.youe.utils.JoinConfData;
import com.driver.youe.utils.MainJoinUtil;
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
import com.tencent.ocr.sdk.common.ISdkOcrEntityResultListener;
import com.tencent.ocr.sdk.common.OcrModeType;
import com.tencent.ocr.sdk.common.OcrSDKConfig;
import com.tencent.ocr.sdk.common.OcrSDKKit;
import com.tencent.ocr.sdk.common.OcrType;
import com.tencent.ocr.sdk.entity.IdCardOcrResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DriverIDCardFragment extends BaseFragment {

    @BindView(R.id.ll_img_message_one)
    LinearLayout llImgMsgOne;
    @BindView(R.id.iv_id_card_pros)
    ImageView ivIDCardPros;
    @BindView(R.id.txt_photo_one)
    TextView txtPhotoOne;
    @BindView(R.id.ll_img_message_two)
    LinearLayout llImgMsgTwo;
    @BindView(R.id.iv_id_card_cons)
    ImageView ivIDCardCons;
    @BindView(R.id.txt_photo_two)
    TextView txtPhotoTwo;
    @BindView(R.id.ll_id_card_hand)
    LinearLayout llImgCardHand;
    @BindView(R.id.iv_id_card_hand)
    ImageView ivIDCardHand;
    @BindView(R.id.txt_photo_three)
    TextView txtPhotoThree;

    @BindView(R.id.edit_id_card_name)
    EditText editIDCardName;
    @BindView(R.id.rb_sex_man)
    RadioButton rbSexMan;
    @BindView(R.id.rb_sex_men)
    RadioButton rbSexMen;
    @BindView(R.id.txt_id_card_nation)
    TextView txtNation;
    @BindView(R.id.edit_id_card_num)
    EditText editIDCardNum;
    @BindView(R.id.edit_id_card_address)
    EditText editAddress;
    @BindView(R.id.txt_id_card_end_date)
    TextView txtIDCardEndDate;
    @BindView(R.id.edit_id_card_authority)
    EditText editAuthority;

    @BindView(R.id.txt_id_card_msg)
    TextView txtMsg;
    @BindView(R.id.btn_id_card_confirm)
    Button btnIDCardConfirm;

    /**
     * Index 0 shows a reviewer remark and index 1 shows supplement info; the binder fixes this
     * order.
     */
    @BindViews({R.id.txt_idcard_remarks, R.id.txt_idcard_supply})
    List<TextView> txtRemarks;
    /**
     * Ten rows, index-aligned with Constant.idCardInfoList[0..9], which both showViewFromConfig
     * and saveIDCard use to decide which fields apply.
     */
    @BindViews({R.id.ll_id_card_pros, R.id.ll_id_card_cons, R.id.ll_id_card_hand,
            R.id.ll_id_card_name, R.id.ll_id_Card_sex, R.id.ll_id_card_nation, R.id.ll_id_card_num
            , R.id.ll_id_card_address, R.id.ll_id_card_end_date, R.id.ll_id_card_authority
    })
    List<LinearLayout> itemView;

    /**
     * isShow makes the form read-only. isShow1 marks editing of existing data: it adds "_edit" to
     * photo names, sends isEdit "1", and makes toNext close the screen with RESULT_OK.
     */
    private boolean isShow, isShow1;
    /**
     * Comes from the "isShow" extra and is turned into the two flags by initShowState.
     */
    private int showState = 0;

    /**
     * Only passed on to the driving-licence screen in toDrivingLicence.
     */
    private String load_num;
    private String cityCode;
    private String serviceType;
    private boolean isTaxi;

    /**
     * Its id_card_info text is searched with contains for each Constant.idCardInfoList entry to
     * decide which rows show and which fields are required.
     */
    private JoinConfBean.JoinConfItemBean joinConf;
    private JoinListBean joinListBean;
    /**
     * First entry of joinListBean; when set, the form is filled from it and toNext goes through
     * reJoin.
     */
    private JoinItemBean joinItemBean;
    private PersonalDataBean.IdCardInfoBean idCardInfoBean;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_id_card_photo;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returning true makes the base class deliver events to onEventComming.
        return true;
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {

        // Event codes are view ids; only the end-date event carries a TimeBean.
        switch (eventCenter.getEventCode()) {
            // Start-date events are ignored because no field displays a start date.
            case R.id.txt_id_card_start_date:
                break;
            case R.id.txt_id_card_end_date:

                TimeBean dateTimeBean1 = (TimeBean) eventCenter.getData();
                // Joins the raw numbers with '-' and no padding; for example, fields 2030, 5 and 1
                // give "2030-5-1".
                txtIDCardEndDate.setText(dateTimeBean1.year + "-" + dateTimeBean1.monthOfYear + "-" + dateTimeBean1.dayOfMonth);
                break;
            default:
                break;
        }

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle(true, true, false, false, false, R.drawable.return_white, "身份证信息", -1, "", "");
        registerBack();

        // With no activity or no extras the method stops here, so OCR, uploadUtil and photoUtils
        // are never created; uploadImg then reports a config failure because uploadUtil is null.
        if (getActivity() == null) {
            return;
        }
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        cityCode = bundle.getString("cityCode", "");
        serviceType = bundle.getString("serviceType", "");
        isTaxi = bundle.getBoolean("isTaxi", false);
        showState = bundle.getInt("isShow", 0);
        load_num = bundle.getString("load_num", "");
        // Must run before initViewForShowState and pickTag, because both read the flags it sets.
        initShowState(showState);

        idCardInfoBean = (PersonalDataBean.IdCardInfoBean) bundle.getSerializable("IDCardInfo");

        joinListBean = bundle.getParcelable("JoinList");
        if (joinListBean != null && joinListBean.joinList != null && joinListBean.joinList.size() > 0) {
            // Only the first item is shown here; reJoin passes the remaining items onward.
            joinItemBean = joinListBean.joinList.get(0);
        }

        joinConf = JoinConfData.getInstance().getJoinConf();
        // May call toNext at once when the config lists no ID-card fields; the rest of this method
        // still runs after that call.
        showViewFromConfig(joinConf);

        initViewForShowState(isShow);
        // Join data takes precedence over the saved idCardInfoBean.
        if(joinItemBean!=null){
            showViewFromJoin(joinItemBean);
        }else{
            showViewFrom(idCardInfoBean);
        }
        initOcr();
        initListener();
        initPhotoUtil();

        // Only the read-only mode (showState 1) gets the edit toggle in the title bar.
        if (isShow) {
            showEditView();
        }

    }

    private void showEditView() {
        // Rebuilds the title with a right-hand text button; its label names the action the next
        // tap will perform.
        initTitle(true, true, false, false, true, R.drawable.return_white, "身份证信息", -1, "", "编辑");
        right_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap in read-only mode makes the form editable and shows the cancel label; a
                // second tap makes it read-only again.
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

    /**
     * Maps 0 and any unknown value to a new, editable entry (both flags false). 1 gives read-only
     * existing data (both true), and 2 gives editable existing data (isShow false, isShow1 true).
     */
    private void initShowState(int showState) {
        switch (showState) {
            case 0:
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

    private void showViewFromConfig(JoinConfBean.JoinConfItemBean joinConf) {
        // If the config is missing, the rows keep their layout visibility, and uploadImg and
        // saveIDCard later refuse to submit.
        if (joinConf == null) {
            tip("获取配置失败");
            return;
        }
        // No ID-card fields are configured, so the page is skipped through toNext.
        if (TextUtils.isEmpty(joinConf.id_card_info) || "[]".equals(joinConf.id_card_info)) {
            toNext();
            return;
        }
        // Row i is visible only when id_card_info contains Constant.idCardInfoList[i]; the loop
        // runs over all ten rows, so that array needs at least ten entries.
        for (int i = 0; i < itemView.size(); i++) {
            if (joinConf.id_card_info.contains(Constant.idCardInfoList[i]))
                itemView.get(i).setVisibility(View.VISIBLE);
            else {
                itemView.get(i).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Requires joinListBean, because joinItemBean is only set when that list is non-empty.
     */
    private void reJoin() {
        // Copies the list so the bundled joinListBean is not changed.
        List<JoinItemBean> checkedList = new ArrayList<>(joinListBean.joinList);
        // With several pending items, the current first item is dropped and the rest go to the
        // next step; for example, three items leave two for NextJoinModel. The last item instead
        // submits the join through request 112, and its onSuccess calls setResult.
        if (checkedList.size() > 1) {
            checkedList.remove(0);
            JoinListBean newJoinListBean = new JoinListBean(checkedList);
            MainJoinUtil.NextJoinModel(this, getActivity(), cityCode, serviceType + "", isTaxi, newJoinListBean);
        } else {  //提交申请审核
            if (DriverApp.mCurrentDriver == null) {
                tip("数据异常，请返回首页");
                return ;
            }
            LoadDialog.show(mContext);
            int employee_id = DriverApp.mCurrentDriver.employee_id;
            MainBiz.driverJoin(this, BaseBean.class, 112, employee_id + "");
        }
    }

    private void toDrivingLicence() {

        Bundle bundle = new Bundle();
        // Request 111 here is an activity request. A RESULT_OK from it reaches onActivityResult,
        // which then closes this screen too.
        bundle.putInt("key", 99);
        bundle.putString("cityCode", cityCode);
        bundle.putString("serviceType", serviceType + "");
        bundle.putBoolean("isTaxi", isTaxi);
        bundle.putString("load_num", load_num);
        readyGoForResult(LoginContainerActivity.class, 111, bundle);

    }

    /**
     * Picks the step after a successful save: editing existing data closes with RESULT_OK, a
     * pending join item continues with reJoin, and a new entry opens the driving-licence step.
     */
    private void toNext() {
        if (isShow1)
            setResult();
        else {
            if (joinItemBean != null) {  //重新提交
                reJoin();
            } else { //下一页：驾驶证信息页面
                toDrivingLicence();
            }
        }

    }


    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        // The loading dialog is dismissed for every result code, including codes this class does
        // not handle.
        LoadDialog.dismiss(mContext);
        // Network request 111 comes from saveIDCard and request 112 from reJoin. They are separate
        // from the activity request codes handled in onActivityResult.
        if (requestCode == 111)

            toNext();
        else if (requestCode == 112) {
            setResult();
        }
    }

    @Override
    public void onError(int requestCode, String msg) {
        // Only hides the loading dialog; any message to the user is left to the base class.
        super.onError(requestCode, msg);
        LoadDialog.dismiss(mContext);

    }

    @Override
    public void onFail(int requestCode, String msg) {
        // Same as onError: only the loading dialog is dismissed.
        super.onFail(requestCode, msg);
        LoadDialog.dismiss(mContext);

    }

    @OnClick({R.id.iv_id_card_pros, R.id.iv_id_card_cons, R.id.iv_id_card_hand,
            R.id.btn_id_card_confirm, R.id.txt_id_card_nation, R.id.txt_id_card_end_date, R.id.txt_id_card_start_date})
    public void onClick(View v) {
        // One handler serves all seven bound click targets.
        switch (v.getId()) {

            case R.id.txt_id_card_nation:
                // The chosen value returns through onActivityResult under NationRequestCode as the
                // "txtChoose" extra.
                toTxtChoose("民族", new ArrayList<>(Arrays.asList(Constant.NATION)), NationRequestCode);
                break;
            case R.id.txt_id_card_start_date:
                showDateWindow("选择日期", R.id.txt_id_card_start_date);
                break;
            case R.id.txt_id_card_end_date:
                showDateWindow("选择日期", R.id.txt_id_card_end_date);
                break;
            case R.id.iv_id_card_pros:
                // select tells the OCR callback which photo it is saving. permission returns true
                // while it is asking for the camera, and then the tap does nothing more.
                int op = 0;
                select = op;
                if (!permission(getActivity())) {
                    startOrc(op);
                }
                break;
            case R.id.iv_id_card_cons:
                int op1 = 1;
                select = op1;
                if (!permission(getActivity())) {
                    startOrc(op1);
                }
                break;
            // The hand-held photo uses the picker dialog instead of OCR.
            case R.id.iv_id_card_hand:
                if (!permission(getActivity())) {
                    showUploadDialog();
                }
                break;
            case R.id.btn_id_card_confirm:
                // Resetting the counter gives each confirm tap up to three upload rounds:
                // uploadImg raises it to 1, 2 and 3, and the listener stops retrying once it
                // exceeds 2.
                uploadNum = 0;
                uploadImg();
                break;
            default:
                break;
        }
    }

    private void toTxtChoose(String title, ArrayList<String> list, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putStringArrayList("txtChooseListData", list);
        // Key 107 and the list are passed in the bundle; the picked value comes back to
        // onActivityResult under requestCode.
        bundle.putInt("key", 107);
        readyGoForResult(LoginContainerActivity.class, requestCode, bundle);

    }


    /**
     * true means read-only: the photos stop responding, inputs are disabled, and the photo hints,
     * message and confirm button are hidden.
     */
    private void initViewForShowState(boolean isShow) {

        ivIDCardCons.setClickable(!isShow);
        ivIDCardPros.setClickable(!isShow);
        ivIDCardHand.setClickable(!isShow);
        txtPhotoOne.setVisibility(isShow ? View.GONE : View.VISIBLE);
        txtPhotoTwo.setVisibility(isShow ? View.GONE : View.VISIBLE);
        editIDCardName.setEnabled(!isShow);
        rbSexMan.setEnabled(!isShow);
        rbSexMen.setEnabled(!isShow);
        txtNation.setEnabled(!isShow);
        editIDCardNum.setEnabled(!isShow);
        editAddress.setEnabled(!isShow);
        txtIDCardEndDate.setEnabled(!isShow);
        editAuthority.setEnabled(!isShow);
        txtMsg.setVisibility(isShow ? View.GONE : View.VISIBLE);
        btnIDCardConfirm.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    private void showViewFrom(PersonalDataBean.IdCardInfoBean bean) {
        // Only non-empty values overwrite fields, so values already shown or the layout defaults
        // stay when data is missing.
        if (bean == null) return;

        // The remark shows only when supply is 3 and the remark is non-empty; otherwise it is
        // hidden and cleared.
        txtRemarks.get(0).setVisibility(bean.getSupply() == 3 && !TextUtils.isEmpty(bean.getRemark()) ? View.VISIBLE : View.GONE);
        txtRemarks.get(0).setText(bean.getSupply() == 3 && !TextUtils.isEmpty(bean.getRemark()) ? bean.getRemark() : "");

        // The supplement text shows only when supply is 1 and the text is non-empty.
        txtRemarks.get(1).setVisibility(bean.getSupply() == 1 && !TextUtils.isEmpty(bean.getSupplyInfo()) ? View.VISIBLE : View.GONE);
        txtRemarks.get(1).setText(bean.getSupply() == 1 && !TextUtils.isEmpty(bean.getSupplyInfo()) ? bean.getSupplyInfo() : "");

        if (!TextUtils.isEmpty(bean.getCardmp())) {
            // A signature based on the current time gives each load a new Glide cache key, so a
            // photo replaced at the same URL is fetched again.
            Glide.with(mContext).load(bean.getCardmp()).error(R.color.normal_color).signature(new StringSignature(String.valueOf(System.currentTimeMillis()))).into(ivIDCardPros);
            // Storing the server URL and setting the flag counts this photo as present, so
            // uploadImg needs no new upload and saveIDCard sends this URL.
            cardMp = bean.getCardmp();
            isOne = true;
        }
        if (!TextUtils.isEmpty(bean.getCardvp())) {
            Glide.with(mContext).load(bean.getCardvp()).error(R.color.normal_color).signature(new StringSignature(String.valueOf(System.currentTimeMillis()))).into(ivIDCardCons);
            cardVp = bean.getCardvp();
            isTwo = true;
        }
        if (!TextUtils.isEmpty(bean.getCardHand())) {
            Glide.with(mContext).load(bean.getCardHand()).error(R.color.normal_color).signature(new StringSignature(String.valueOf(System.currentTimeMillis()))).into(ivIDCardHand);
            cardH = bean.getCardHand();
            isThree = true;
        }

        if (!TextUtils.isEmpty(bean.getIssue())) {
            editAuthority.setText(bean.getIssue());
        }
        if (!TextUtils.isEmpty(bean.getNation())) {
            txtNation.setText(bean.getNation());
        }
        if (!TextUtils.isEmpty(bean.getAddr())) {
            editAddress.setText(bean.getAddr());
        }
        if (!TextUtils.isEmpty(bean.getName())) {
            editIDCardName.setText(bean.getName());
        }
        // 0 checks rbSexMan, 1 checks rbSexMen, and any other value clears both; saveIDCard maps
        // the buttons back to "0", "1" or empty.
        if (bean.getSex() == 0) {
            rbSexMan.setChecked(true);
            rbSexMen.setChecked(false);
        } else if (bean.getSex() == 1) {
            rbSexMan.setChecked(false);
            rbSexMen.setChecked(true);
        } else {
            rbSexMan.setChecked(false);
            rbSexMen.setChecked(false);
        }

        if (!TextUtils.isEmpty(bean.getCardNo())) {
            editIDCardNum.setText(bean.getCardNo());
        }
        if (!TextUtils.isEmpty(bean.getEndDate())) {
            txtIDCardEndDate.setText(bean.getEndDate());
        }
    }

    /**
     * Same filling rules as showViewFrom, but the data comes from a pending join item, and the
     * remarks view always shows bean.remarks.
     */
    private void showViewFromJoin(JoinItemBean bean) {
        if (bean != null) {
            txtRemarks.get(0).setVisibility(View.VISIBLE);
            txtRemarks.get(0).setText(bean.remarks);
        }
        if (bean != null && bean.idCardInfo != null) {
            JoinItemDataBean infoBean = bean.idCardInfo;
            if (!TextUtils.isEmpty(infoBean.cardmp)) {
                Glide.with(mContext).load(infoBean.cardmp).error(R.color.normal_color).signature(new StringSignature(String.valueOf(System.currentTimeMillis()))).into(ivIDCardPros);
                cardMp = infoBean.cardmp;
                isOne = true;
            }
            if (!TextUtils.isEmpty(infoBean.cardvp)) {
                Glide.with(mContext).load(infoBean.cardvp).error(R.color.normal_color).signature(new StringSignature(String.valueOf(System.currentTimeMillis()))).into(ivIDCardCons);
                cardVp = infoBean.cardvp;
                isTwo = true;
            }
            if (!TextUtils.isEmpty(infoBean.cardHand)) {
                Glide.with(mContext).load(infoBean.cardHand).error(R.color.normal_color).signature(new StringSignature(String.valueOf(System.currentTimeMillis()))).into(ivIDCardHand);
                cardH = infoBean.cardHand;
                isThree = true;
            }

            if (!TextUtils.isEmpty(infoBean.issue)) {
                editAuthority.setText(infoBean.issue);
            }
            if (!TextUtils.isEmpty(infoBean.nation)) {
                txtNation.setText(infoBean.nation);
            }
            if (!TextUtils.isEmpty(infoBean.addr)) {
                editAddress.setText(infoBean.addr);
            }
            if (!TextUtils.isEmpty(infoBean.name)) {
                editIDCardName.setText(infoBean.name);
            }
            if (infoBean.sex == 0) {
                rbSexMan.setChecked(true);
                rbSexMen.setChecked(false);
            } else if (infoBean.sex == 1) {
                rbSexMan.setChecked(false);
                rbSexMen.setChecked(true);
            } else {
                rbSexMan.setChecked(false);
                rbSexMen.setChecked(false);
            }

            if (!TextUtils.isEmpty(infoBean.issue)) {
                editAuthority.setText(infoBean.issue);
            }
            if (!TextUtils.isEmpty(infoBean.nation)) {
                txtNation.setText(infoBean.nation);
            }
            if (!TextUtils.isEmpty(infoBean.addr)) {
                editAddress.setText(infoBean.addr);
            }

            if (!TextUtils.isEmpty(infoBean.cardNo)) {
                editIDCardNum.setText(infoBean.cardNo);
            }
            if (!TextUtils.isEmpty(infoBean.endDate)) {
                txtIDCardEndDate.setText(infoBean.endDate);
            }
        }

    }


    /**
     * Activity request code for the nation picker, distinct from the photo codes 2–4 and from 111.
     */
    public static final int NationRequestCode = 11;

    /**
     * 相册
     */
    BottomPhotoDialog PhotoDialog;
    /**
     * 0:正面 1：反面
     */
    private int select;

    /**
     * Set when a photo exists, either as a server URL or as a new local file; uploadImg checks
     * them against the config.
     */
    private boolean isOne, isTwo, isThree;
    private PhotoUtils photoUtils;
    /**
     * Indexed by photo position 0–2; pickTag uses them for both upload names and local file names.
     */
    private String[] photoTag = {"idCardFace", "idCardBack", "idCardHandPhotoUrl"};
    private UploadUtil uploadUtil;
    /**
     * Upload rounds started since the last confirm tap.
     */
    private int uploadNum = 0;
    /**
     * Server URLs for the three photos, taken from loaded data or from REQUEST_SUCCESS.
     */
    private String cardMp, cardVp, cardH;
    /**
     * Pending uploads keyed "0", "1" and "2" by photo position. A new photo replaces the earlier
     * entry for its position, and each successful upload removes its key, so an empty map means
     * nothing is left to upload.
     */
    private Map<String, UploadImageBean> files = new HashMap<>();
    private UploadImageBean backUploadBean, faceUploadBean;

    private void initPhotoUtil() {
        // When a hand-held picture comes back, a copy is saved, shown, and queued under key "2",
        // and the temporary crop file is cleared.
        photoUtils = new PhotoUtils(new PhotoUtils.OnPhotoResultListener2() {
            @Override
            public void onPhotoResult(String picPath) {
                String path = ImageUtils.saveBitmap(picPath, ImageUtils.imagePath(), pickTag(2) + ".jpg");
                Glide.with(mContext).load(Uri.fromFile(new File(path))).error(R.color.normal_color).signature(new StringSignature(String.valueOf(System.currentTimeMillis()))).into(ivIDCardHand);
                isThree = true;
                // Reads DriverApp.mCurrentDriver.tel, so a current driver must be set.
                files.put("2", new UploadImageBean(pickTag(2), new File(path), DriverApp.mCurrentDriver.tel));
                photoUtils.clearCropFile((Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/crop_file.jpg"))));

            }
        });
    }

    private String pickTag(int i) {
        // For example, photo 0 gives "idCardFace" for a new entry and "idCardFace_edit" when
        // isShow1 is set.
        return photoTag[i] + (isShow1 ? "_edit" : "");
    }

    /**
     * 上传证件照
     */
    private void uploadImg() {
        // uploadUtil is null when initViewsAndEvents returned early, so that case is reported here
        // as a config failure.
        if (joinConf == null || uploadUtil == null) {
            tip("配置获取失败,无法提交数据");
            return;
        }
        // && binds tighter than ||, so each configured photo is checked against its own flag; for
        // example, with front and back configured, isOne true and isTwo false, the toast shows.
        if (this.joinConf.id_card_info.contains(Constant.idCardInfoList[0]) && !isOne || this.joinConf.id_card_info.contains(Constant.idCardInfoList[1]) && !isTwo || this.joinConf.id_card_info.contains(Constant.idCardInfoList[2]) && !isThree) {
            ToastUtil.show(mContext, "请上传所有图片");
            return;
        }
        // The round is counted before submitting, so the listener's retry limit sees this round.
        uploadNum++;
        // When every photo already has a server URL, the method saves directly; otherwise saving
        // continues in the upload listener once files is empty.
        if (files.keySet().size() > 0) {
            TLog.d("uploadImg", "files.size = " + files.size());
            uploadUtil.submitAll(files);
        } else {
            saveIDCard();

        }

    }

    private void initListener() {
        uploadUtil = new UploadUtil();
        // Per-file callbacks store URLs and empty files. When a round ends with files still
        // queued, a new round starts until uploadNum passes 2. An empty map after success leads to
        // saveIDCard.
        uploadUtil.setOnUploadListener(new UploadUtil.OnUploadListener() {
            @Override
            public void onAllSuccess() {
                TLog.d("uploadImg", "onAllSuccess()");
                if (files.size() > 0) {
                    if (uploadNum <= 2) {
                        uploadImg();
                    } else {
                        ToastUtil.show(mContext, "请稍后重试");
                    }
                } else {
                    saveIDCard();
                }

            }

            @Override
            public void onAllFailed() {
                TLog.d("uploadImg", "onAllFailed()");
                // A failed round with nothing left queued does nothing; with files left it retries
                // under the same limit.
                if (files.size() > 0) {
                    if (uploadNum <= 2) {
                        uploadImg();
                    } else {
                        ToastUtil.show(mContext, "请稍后重试");
                    }
                }
            }

            @Override
            public void REQUEST_ERROR(String requestCode, String err) {
                // The failed entry stays in files, so the next round retries it.
                upLoadFail(requestCode, err);
            }

            @Override
            public void REQUEST_SUCCESS(String requestCode, String response) {
                try {
                    // If the body is not JSON, the exception skips files.remove, so the file stays
                    // queued and is uploaded again next round.
                    JSONObject jsonObject = new JSONObject(response);
                    // optString gives an empty string when "file_url" is absent; the photo is
                    // still removed from files, and saveIDCard then rejects its empty URL.
                    String url = jsonObject.optString("file_url");
                    TLog.d("uploadImg", "REQUEST_SUCCESS()");
                    // requestCode is the map key the file was queued under, so removing it marks
                    // that photo as done.
                    files.remove(requestCode);
                    switch (requestCode) {
                        case "0":
                            cardMp = url;
                            TLog.d("uploadImg", "position = 0,cardMp = " + url);
                            break;
                        case "1":
                            cardVp = url;
                            TLog.d("uploadImg", "position = 1,cardVp = " + url);
                            break;
                        case "2":
                            cardH = url;
                            TLog.d("uploadImg", "position = 2,cardH = " + url);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void REQUEST_FAIL(String requestCode, String err) {
                upLoadFail(requestCode, err);
            }
        });
    }

    private void upLoadFail(String requestCode, String err) {
        // Only reports the failure for the matching photo; retrying is left to the round-end
        // callbacks.
        switch (requestCode) {
            case "0":
                TLog.d("uploadImg", "人面像上传出错-----err:" + err);
                ToastUtils.toast(getActivity(), "人面像上传出错-----err:" + err);
                break;
            case "1":
                TLog.d("uploadImg", "国徽页上传出错-----err:" + err);
                ToastUtils.toast(getActivity(), "国徽页上传出错-----err:" + err);
                break;
            case "2":
                TLog.d("uploadImg", "手持身份证页上传出错-----err:" + err);
                ToastUtils.toast(getActivity(), "手持身份证页上传出错-----err:" + err);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        TLog.d("onActivityResult", "driverIdCard------requestCode = " + requestCode + ",resultCode = " + resultCode);

        // Codes 2–4 go to photoUtils, which ends in onPhotoResult. NationRequestCode sets the
        // nation, and 111 with RESULT_OK from the driving-licence step closes this screen.
        switch (requestCode) {
            // photo picking / camera / crop results
            case 2:
            case 3:
            case 4:
                photoUtils.onActivityResult(this, requestCode, resultCode, data);
                break;

            case NationRequestCode:
                // Backing out of the picker without data leaves the nation unchanged.
                if (data == null) return;
                String s = data.getStringExtra("txtChoose");
                txtNation.setText(s);
                break;

            case 111:
                if (resultCode == Activity.RESULT_OK) {
                    TLog.d("onActivityResult", "driverIdCard------requestCode == 111 && resultCode == Activity.RESULT_OK后setResult");

                    setResult();
                }
                break;
        }

    }

    private void setResult() {
        TLog.d("onActivityResult", "driverIdCard------不会这里一过就return了吧");
        // Does nothing if the fragment is detached; otherwise it closes the host activity with
        // RESULT_OK.
        if (getActivity() == null) return;
        TLog.d("onActivityResult", "driverIdCard------没有return 走到了这里");

        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    //要保存了
    private void saveIDCard() {
        // Each configured field is required and validated in row order, stopping at the first
        // problem with a message; fields the config leaves out are sent as empty strings.
        if (DriverApp.mCurrentDriver == null) {
            ToastUtil.show(mContext, "数据获取失败");
            return;
        }
        if (joinConf == null) {
            tip("配置获取失败,无法提交数据");
            return;
        }
        String defaults = "";
        // Local copies keep the stored URL fields intact when a photo that is not configured is
        // sent as empty.
        String cardMp = this.cardMp;
        if (joinConf.id_card_info.contains(Constant.idCardInfoList[0])) {
            if (TextUtils.isEmpty(cardMp)) {
                ToastUtil.show(mContext, "请上传身份证人像面");
                return;
            }
        } else {
            cardMp = defaults;
        }

        String cardVp = this.cardVp;
        if (joinConf.id_card_info.contains(Constant.idCardInfoList[1])) {
            if (TextUtils.isEmpty(cardVp)) {
                ToastUtil.show(mContext, "请上传身份证国徽面");
                return;
            }
        } else {
            cardVp = defaults;
        }

        String cardH = this.cardH;
        if (joinConf.id_card_info.contains(Constant.idCardInfoList[2])) {
            if (TextUtils.isEmpty(cardH)) {
                ToastUtil.show(mContext, "请上传手持身份证照片");
                return;
            }
        } else {
            cardH = defaults;
        }

        String driverId = DriverApp.mCurrentDriver.employee_id + "";//司机id

        //姓名
        String realname = editIDCardName.getText().toString(); //姓名
        if (joinConf.id_card_info.contains(Constant.idCardInfoList[3])) {
            if (TextUtils.isEmpty(realname)) {
                ToastUtil.show(mContext, "请输入姓名");
                return;
            }
        } else {
            realname = defaults;
        }

        // "0" when rbSexMan is checked, "1" when rbSexMen is checked, and empty when neither is.
        String sex = rbSexMan.isChecked() ? "0" : (rbSexMen.isChecked() ? "1" : "");
        // sex was built from the two buttons; an empty value means neither is checked.
        if (joinConf.id_card_info.contains(Constant.idCardInfoList[4])) {
            if (TextUtils.isEmpty(sex)) {
                ToastUtil.show(mContext, "请输入性别");
                return;
            }
        } else {
            sex = defaults;
        }


        //民族
        String UserOcr3 = txtNation.getText().toString();
        if (joinConf.id_card_info.contains(Constant.idCardInfoList[5])) {
            if (TextUtils.isEmpty(UserOcr3)) {
                ToastUtil.show(mContext, "请输入民族");
                return;
            }
        } else {
            UserOcr3 = defaults;
        }

        String idCardNum = editIDCardNum.getText().toString(); //身份证号

        if (joinConf.id_card_info.contains(Constant.idCardInfoList[6])) {
            if (TextUtils.isEmpty(idCardNum)) {
                ToastUtil.show(mContext, "请输入身份证号");
                return;
            } else {
                // Needs at least 18 characters, and characters 6 through 13 must form a valid date
                // for FormatUtil.isValidDate; the substring covers exactly those eight characters.
                if (idCardNum.length() < 18) {
                    tip("身份证号格式不正确");
                    return;
                } else if (!FormatUtil.isValidDate(idCardNum.substring(6, 14))) {
                    tip("身份证号格式不正确");
                    return;
                }
            }
        } else {
            idCardNum = defaults;
        }

        String address = editAddress.getText().toString();//添加户籍地址
        if (joinConf.id_card_info.contains(Constant.idCardInfoList[7])) {
            if (TextUtils.isEmpty(address)) {
                ToastUtil.show(mContext, "请输入户籍地址");
                return;
            }
        } else {
            address = defaults;
        }

        String UserOcr2 = txtIDCardEndDate.getText().toString(); //截止日期：

        if (joinConf.id_card_info.contains(Constant.idCardInfoList[8])) {
            if (TextUtils.isEmpty(UserOcr2)) {
                tip("请输入有效截止日期");
                return;
            }
            // Dots become dashes before checking; for example, "2030.05.01" becomes "2030-05-01",
            // which is the form the message asks for.
            UserOcr2 = UserOcr2.replace('.', '-');

            if (!StringUtil.checkDate(UserOcr2)) {
                ToastUtil.show(mContext, "结束日期格式不正确(yyyy-MM-dd)");
                return;
            }
        } else {
            UserOcr2 = defaults;
        }

        String userOcr = editAuthority.getText().toString(); //签发机关
        if (joinConf.id_card_info.contains(Constant.idCardInfoList[9])) {
            if (TextUtils.isEmpty(userOcr)) {
                ToastUtil.show(mContext, "请输入签发机构");
                return;
            }
        } else {
            userOcr = defaults;
        }


        LoadDialog.show(mContext);
        // "1" marks an edit of existing data; a new entry sends an empty string.
        String isEdit = isShow1 ? "1" : "";
        // Arguments are positional, with one slot sent as an empty string. The result arrives as
        // request 111 in onSuccess, which calls toNext.
        MainBiz.saveIdCard(this, BaseBean.class, 111, driverId, isEdit, realname, sex, idCardNum, cardMp, cardVp, "", UserOcr2, UserOcr3, address, userOcr, cardH);

    }

    /**
     * Returns true when the camera permission is missing and a request or an explanation dialog
     * has started. It returns false when the permission is granted, or below API 23 where no
     * runtime request is needed.
     */
    private boolean permission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getActivity().checkSelfPermission(Manifest.permission.CAMERA) !=
                    PackageManager.PERMISSION_GRANTED) {

                // When the platform wants a rationale, the request is made directly; otherwise an
                // explanation dialog comes first, and its positive button makes the request.
                if (activity.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    activity.requestPermissions(new String[]{Manifest.permission.CAMERA},
                            101
                    );


                } else {
                    new AlertDialog.Builder(getActivity())
                            .setTitle("相机视频储存权限申请")
                            .setMessage("为了让您从相册中选择个证件照，平台需要获取访问存储空间的权限。您选择的照片仅用于证件照展示，不会用于其他用途")
                            .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        activity.requestPermissions(new String[]{Manifest.permission.CAMERA},
                                                101
                                        );
                                    }

                                }
                            })
                            .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    Toast.makeText(getActivity(), "拒绝存储权限将无法从相册选择证件", Toast.LENGTH_SHORT)
                                            .show();
                                }
                            })
                            .setCancelable(false)
                            .show();
                }
                // True in both branches, so callers skip the action until the user taps again.
                return true;
            }
        }
        return false;
    }


    private void initOcr() {
        // 获取ocr实例的配置信息
        OcrModeType modeType = OcrModeType.OCR_DETECT_AUTO_MANUAL;
        // Configures the OCR SDK singleton for automatic or manual detection; onDestroy releases
        // it.
        OcrSDKConfig ocrSdkConfig = OcrSDKConfig.newBuilder("YOUR_SECRET_ID", "YOUR_SECRET_KEY", null)
                .setModeType(modeType)
                .build();
        OcrSDKKit.getInstance().initWithConfig(mContext, ocrSdkConfig);

    }


    private void startOrc(int type) {

        final OcrType ocrType;
        // 0 recognises the front side; any other value recognises the back.
        if (type == 0) {
            ocrType = OcrType.IDCardOCR_FRONT;
        } else {
            ocrType = OcrType.IDCardOCR_BACK;
        }

        OcrSDKKit.getInstance().startProcessOcrResultEntity(getActivity(), ocrType, null,
                IdCardOcrResult.class, new ISdkOcrEntityResultListener<IdCardOcrResult>() {
                    /**
                     * 识别成功。
                     * @param result entity的返回值
                     * @param processedImagePath 图片的Base64数据
                     */
                    @Override
                    public void onProcessSucceed(IdCardOcrResult result, String processedImagePath) {
                        TLog.d("idCard", result.toString() + processedImagePath);
                        // The front result fills name, sex, number, nation and address; the back
                        // result fills the expiry date and issuing authority.
                        if (type == 0) {
                            editIDCardName.setText(result.getName());
                            String sex = result.getSex();
                            // The OCR sex text is compared with two literal values; any other
                            // value leaves both buttons unchecked.
                            rbSexMan.setChecked(sex.equals("男"));
                            rbSexMen.setChecked(sex.equals("女"));
                            editIDCardNum.setText(result.getIdNum());
                            txtNation.setText(result.getNation());
                            editAddress.setText(result.getAddress());
                        } else {
                            String validDate = result.getValidDate();
                            if (!TextUtils.isEmpty(validDate) && validDate.contains("-")) {
                                // Takes the part after the first '-' of the validity range; for
                                // example, "2020.01.01-2040.01.01" gives "2040.01.01", which is
                                // shown as "2040-01-01".
                                String date = validDate.split("-")[1];
                                txtIDCardEndDate.setText(date.replace('.', '-'));
                            }
                            editAuthority.setText(result.getAuthority());
                        }

                        byte[] decode = Base64.decode(processedImagePath, Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);

                        // Saved under the name pickTag(select) produces, the same path that the
                        // queued UploadImageBean is built from.
                        String s = ImageUtils.saveBitmap(bitmap, ImageUtils.imagePath(), pickTag(select) + ".jpg");
                        if (select == 0) {
                            // Queued under "0" or "1", replacing any earlier pending photo for the
                            // same side.
                            files.put("0", new UploadImageBean(pickTag(select), new File(ImageUtils.imagePath() + pickTag(select) + ".jpg"), DriverApp.mCurrentDriver.tel));
                            Glide.with(mContext).load(Uri.fromFile(new File(s))).error(R.color.normal_color).signature(new StringSignature(String.valueOf(System.currentTimeMillis()))).into(ivIDCardPros);
                            isOne = true;
                        } else {
                            files.put("1", new UploadImageBean(pickTag(select), new File(ImageUtils.imagePath() + pickTag(select) + ".jpg"), DriverApp.mCurrentDriver.tel));

                            Glide.with(mContext).load(Uri.fromFile(new File(s))).error(R.color.normal_color).signature(new StringSignature(String.valueOf(System.currentTimeMillis()))).into(ivIDCardCons);
                            isTwo = true;
                        }

                    }

                    /**
                     * 识别失败。
                     * @param errorCode 失败错误码
                     * @param message 失败信息描述
                     */
                    @Override
                    public void onProcessFailed(String errorCode, String message, String processedImagePath) {
                        // A failure only logs and shows the SDK message; flags and pending files
                        // are unchanged.
                        TLog.e("idCard", "errorCode:" + errorCode + " message:" + message + ",s2:" + processedImagePath);
                        ToastUtil.show(mContext, message);
                    }
                });

    }


    /**
     * 释放本次的证件识别的实例
     */
    @Override
    public void onDestroy() {

        super.onDestroy();
        // Pairs with initViewsAndEvents calling initOcr.
        OcrSDKKit.getInstance().release();
    }

    /**
     * Created on first use and reused after that.
     */
    private ChooseDatePopuWindow popu;

    private void showDateWindow(String title, int id) {
        if (popu == null)
            popu = new ChooseDatePopuWindow(mContext);
        // Always anchored to txtIDCardEndDate. The id is passed along, and onEventComming switches
        // on these same ids.
        popu.show(title, txtIDCardEndDate, id);
    }

    /**
     * 相册
     */
    public void showUploadDialog() {
        // The dialog is built once and reused. The middle option checks the camera permission
        // first, while the delete option calls photoUtils.selectPicture3 directly.
        if (PhotoDialog == null) {
            final Activity activity = getActivity();

            PhotoDialog = new BottomPhotoDialog(activity);
            PhotoDialog.setMiddleListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PhotoDialog != null && PhotoDialog.isShowing()) {
                        PhotoDialog.dismiss();
                    }
                    if (!permission(activity)) {
                        photoUtils.selectPicture3(DriverIDCardFragment.this);
                    }
                }
            });
            PhotoDialog.setDeleteListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PhotoDialog != null && PhotoDialog.isShowing()) {
                        PhotoDialog.dismiss();
                    }
                    photoUtils.selectPicture3(DriverIDCardFragment.this);
                }
            });

        }
        // Dismissing before show makes a tap while the dialog is open re-show it.
        if (PhotoDialog.isShowing()) {
            PhotoDialog.dismiss();
        }
        PhotoDialog.show();
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }


}
