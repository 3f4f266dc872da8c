/*
 * Drives a page for entering or editing taxi supervision card data: two photos plus driver name,
 * city, card number, company and a date. The shared join config decides which rows are shown and
 * which are required. Intent extras pick first certification, read-only echo or editable echo, and
 * prefill comes from a rejoin item or from personal data. Submitting first uploads newly picked
 * photos through UploadUtil to collect their URLs, then sends the form as request 112. onSuccess
 * then moves to the next rejoin item, closes the page, or sends the final join request 115; clicks
 * all arrive through onClick from the ViewBinder.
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

import com.base.BaseFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.driver.youe.Constant;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.bean.CityCommonBean;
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

public class DrivingTaxiCardFragment extends BaseFragment {

    TextView txtTaxiCity;
    TextView txtTaxiDate;
    TextView txtMsg;
    Button btnConfirm;
    List<TextView> txtRemarks;
    List<ImageView> ivTaxiPhoto;
    List<TextView> txtTaxiPhoto;
    List<EditText> editTaxi;
    List<LinearLayout> llTaxi;

    /**
     * Created on the first showUploadDialog call and reused after that.
     */
    BottomPhotoDialog PhotoDialog;


    /**
     * 当前页面状态：0，首次认证；1:数据回显，不可编辑状态（可切换为编辑）；2:数据回显，编辑状态
     */
    private int showState = 0;
    private boolean isShow;//页面显示：true，仅显示不可编辑；false，可编辑
    private boolean isShow1;//页面显示：true，第1，2状态；false，第0状态
    /**
     * Read from the intent and only passed on to MainJoinUtil.NextJoinModel when moving to the
     * next rejoin item.
     */
    private boolean isTaxi;
    private PersonalDataBean.TaxiCardInfoBean taxiCardInfoBean;
    /**
     * The first item of joinListBean when there is one; non-null means rejoin mode, which changes
     * the prefill source and what follows a successful save.
     */
    private JoinItemBean joinItemBean;
    private JoinConfBean.JoinConfItemBean joinConf;

    private ChooseDatePopuWindow popu;
    private PhotoUtils photoUtils;
    /**
     * Local photo paths built once in initViewsAndEvents through pickTag, so their file names
     * depend on isShow1 at that moment.
     */
    private String mainPagePathName;
    private String attachPagePathName;
    /**
     * Photo slot of the last photo tap, 0 or 1; it is read only when the photo result arrives.
     */
    private int select;
    /**
     * Set once a slot has a photo, either a server URL from prefill or a new pick; uploadImg
     * demands them for the photos the config requires.
     */
    private boolean isOne;
    private boolean isTwo;
    /**
     * Indexed by slot: 0 is cardUrl, 1 is certUrl, the same numbering as select and the files
     * keys.
     */
    private String[] tag = {"cardUrl", "certUrl"};
    private UploadUtil uploadUtil;
    /**
     * Counts uploadImg calls; it is only ever incremented, and the upload listener stops retrying
     * once it is above 2.
     */
    private int uploadNum = 0;
    /**
     * Pending uploads keyed "0" or "1"; a new pick for a slot replaces that slot's entry, and a
     * successful upload removes its key.
     */
    private Map<String, UploadImageBean> files = new HashMap<>();
    /**
     * Remote URLs sent by saveTaxiCard, taken from prefill data or from the file_url of an upload
     * response.
     */
    private String imgOne;
    private String imgTwo;
    private JoinListBean joinListBean;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_driving_taxi_card;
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
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }


    /**
     * Order matters here: initShowState must run before showViewFromConfig and before the path
     * names, since both read isShow1; joinItemBean must be set before showViewFromConfig, which
     * picks reJoin or DriverJoin from it.
     */
    @Override
    protected void initViewsAndEvents() {

        initTitle(true, true, false, false, false
                , R.drawable.return_white, "出租车监督卡信息", -1, "", "");
        registerBack();

        // Without an activity or intent extras, only the title and back handling are set up: no
        // state, config, prefill or listeners.
        if (getActivity() == null) {
            return;
        }
        //获取数据
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        showState = bundle.getInt("isShow", 0);
        isTaxi = bundle.getBoolean("isTaxi", false);
        initShowState(showState);
        //获取出租车监督卡信息
        taxiCardInfoBean = (PersonalDataBean.TaxiCardInfoBean) bundle.getSerializable("taxiCardInfo");
        //获取加盟数据集合
        joinListBean = bundle.getParcelable("JoinList");
        // Only the first item fills this page; reJoin later passes the remaining items on.
        if (joinListBean != null && joinListBean.joinList != null && joinListBean.joinList.size() > 0) {
            //从集合中获取第一个item
            joinItemBean = joinListBean.joinList.get(0);
        }
        //获取配置
        joinConf = JoinConfData.getInstance().getJoinConf();
        showViewFromConfig(joinConf);

        // Example: with isShow1 true the first path ends in /image/cardUrl_edit.jpg, and with it
        // false in /image/cardUrl.jpg.
        mainPagePathName = Utils.getAppDir(mContext) + "/image/" + pickTag(0) + ".jpg";
        attachPagePathName = Utils.getAppDir(mContext) + "/image/" + pickTag(1) + ".jpg";
        initViewForShowState(isShow);
        // Rejoin data takes precedence; when it exists, personal data is not used for prefill.
        if (joinItemBean != null) {
            showViewFromJoin(joinItemBean);
        } else {
            showViewFromData(taxiCardInfoBean);
        }

        initPhotoUtil();
        initListener();

        // The edit toggle exists only when the page opens read-only (state 1); each tap flips
        // isShow and the label, then reapplies the enabled and visible states. State 2 opens
        // editable and has no toggle.
        if (isShow) {
            initTitle(true, true, false, false, true
                    , R.drawable.return_white, "出租车监督卡信息", -1, "", "编辑");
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
                    initViewForShowState(isShow);
                }
            });

        }
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {
        // The event code is the view id that onClick passes to showDateWindow as res. Month and
        // day below 10 get a leading zero: month 3 and day 12 become -03-12.
        if (eventCenter.getEventCode() == R.id.txt_driving_taxi_date) {
            TimeBean time = (TimeBean) eventCenter.getData();
            txtTaxiDate.setText(TextUtils.concat(time.year + "-"
                    , (time.monthOfYear < 10 ? "0" : "") + time.monthOfYear
                    , "-" + (time.dayOfMonth >= 10 ? "" : "0") + time.dayOfMonth));
        } else if (eventCenter.getEventCode() == 1001) {
            CityCommonBean cityCommonBean = (CityCommonBean) eventCenter.getData();
            txtTaxiCity.setText(cityCommonBean.getShort_name());
        }
    }

    /**
     * 初始化显示状态
     */
    private void initShowState(int showState) {
        // Any state other than 1 or 2, including the default 0, is treated as first certification.
        switch (showState) {
            case 1://数据回显，不可编辑状态
                isShow = true;
                isShow1 = true;
                break;
            case 2://数据回显，编辑状态
                isShow = false;
                isShow1 = true;
                break;
            default://首次认证：默认正常显示
                isShow = false;
                isShow1 = false;
                break;
        }
    }

    /**
     * 从加盟配置信息中获取需要提交的出租车监督卡信息
     *
     * @param joinConf
     */
    private void showViewFromConfig(JoinConfBean.JoinConfItemBean joinConf) {
        // With no config the page stays open showing a tip, and uploadImg and saveTaxiCard later
        // refuse to submit for the same reason.
        if (joinConf == null) {
            tip("获取配置失败");
            return;
        }
        // An empty config or "[]" means no taxi card data is required. On first certification the
        // flow goes on to the next rejoin item, or else to the join request (115). In states 1 and
        // 2 the page closes with RESULT_OK.
        if (TextUtils.isEmpty(joinConf.taxi_info) || "[]".equals(joinConf.taxi_info)) {//不需要提交则跳过该界面
            if (!isShow1) {
                if (joinItemBean != null) reJoin();
                else DriverJoin();
            } else {
                tip("未获取到出租车监督卡配置");
                setResult();
            }
            return;
        }
        // Row i is shown only when taxi_info contains Constant.taxiCardInfoList[i], so llTaxi
        // order must match that list; contains is a plain substring test on the raw config string.
        for (int i = 0; i < llTaxi.size(); i++) {
            llTaxi.get(i).setVisibility(joinConf.taxi_info.contains(Constant.taxiCardInfoList[i]) ? View.VISIBLE : View.GONE);
        }

    }


    /**
     * 根据显示状态显示指定内容
     *
     * @param isShow
     */
    private void initViewForShowState(boolean isShow) {
        // isShow true makes the page read-only: the photos ignore taps, their hint texts hide, the
        // inputs are disabled, and the notice and confirm button disappear.
        ivTaxiPhoto.get(0).setClickable(!isShow);
        ivTaxiPhoto.get(1).setClickable(!isShow);
        txtTaxiPhoto.get(0).setVisibility(isShow ? View.GONE : View.VISIBLE);
        txtTaxiPhoto.get(1).setVisibility(isShow ? View.GONE : View.VISIBLE);

        editTaxi.get(0).setEnabled(!isShow);
        txtTaxiCity.setEnabled(!isShow);
        editTaxi.get(1).setEnabled(!isShow);
        editTaxi.get(2).setEnabled(!isShow);
        txtTaxiDate.setEnabled(!isShow);
        txtMsg.setVisibility(isShow ? View.GONE : View.VISIBLE);
        btnConfirm.setVisibility(isShow ? View.GONE : View.VISIBLE);

    }

    /**
     * 从个人资料中加载出租车监督卡信息
     *
     * @param taxiCardInfoBean 出租车监督卡信息
     */
    private void showViewFromData(PersonalDataBean.TaxiCardInfoBean taxiCardInfoBean) {
        if (taxiCardInfoBean == null) {
            return;
        }
        // With supply 3 and a non-empty remark, the first remark view shows the remark; with
        // supply 1 and non-empty supply info, the second view shows that. In any other case the
        // view is hidden and its text cleared.
        if (taxiCardInfoBean.getSupply() == 3 && !TextUtils.isEmpty(taxiCardInfoBean.getRemark())) {
            txtRemarks.get(0).setVisibility(View.VISIBLE);
        } else {
            txtRemarks.get(0).setVisibility(View.GONE);
        }
        txtRemarks.get(0).setText(taxiCardInfoBean.getSupply() == 3 && !TextUtils.isEmpty(taxiCardInfoBean.getRemark()) ? taxiCardInfoBean.getRemark() : "");
        if (taxiCardInfoBean.getSupply() == 1 && !TextUtils.isEmpty(taxiCardInfoBean.getSupplyInfo())) {
            txtRemarks.get(1).setVisibility(View.VISIBLE);
        } else {
            txtRemarks.get(1).setVisibility(View.GONE);
        }
        txtRemarks.get(1).setText(taxiCardInfoBean.getSupply() == 1 && !TextUtils.isEmpty(taxiCardInfoBean.getSupplyInfo()) ? taxiCardInfoBean.getSupplyInfo() : "");


        //监督卡照片
        if (!TextUtils.isEmpty(taxiCardInfoBean.getCardUrl())) {
            // The timestamp signature gives Glide a new cache key on every load, so a changed
            // image behind the same URL or file path is fetched again instead of coming from
            // cache.
            Glide.with(mContext).load(taxiCardInfoBean.getCardUrl())
                    .error(R.color.normal_color)
                    .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                    .into(ivTaxiPhoto.get(0));
            // A prefilled URL counts as an uploaded photo, so submitting without a new pick reuses
            // it.
            imgOne = taxiCardInfoBean.getCardUrl();
            isOne = true;
        }

        //从业资格证照片
        if (!TextUtils.isEmpty(taxiCardInfoBean.getCertUrl())) {
            Glide.with(mContext).load(taxiCardInfoBean.getCertUrl())
                    .error(R.color.normal_color)
                    .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                    .into(ivTaxiPhoto.get(1));
            imgTwo = taxiCardInfoBean.getCertUrl();
            isTwo = true;
        }

        //司机姓名
        if (!TextUtils.isEmpty(taxiCardInfoBean.getDriverName())) {
            editTaxi.get(0).setText(taxiCardInfoBean.getDriverName());
        }
        //所在城市
        if (!TextUtils.isEmpty(taxiCardInfoBean.getCity())) {
            txtTaxiCity.setText(taxiCardInfoBean.getCity());
        }
        //监督卡号
        if (!TextUtils.isEmpty(taxiCardInfoBean.getCardNo())) {
            editTaxi.get(1).setText(taxiCardInfoBean.getCardNo());
        }
        //归属公司
        if (!TextUtils.isEmpty(taxiCardInfoBean.getCompany())) {
            editTaxi.get(2).setText(taxiCardInfoBean.getCompany());
        }
        //有效期
        if (!TextUtils.isEmpty(taxiCardInfoBean.getEndDate())) {
            txtTaxiDate.setText(taxiCardInfoBean.getEndDate());
        }

    }

    /**
     * 从加盟数据中加载出租监督卡信息
     *
     * @param joinItemBean 同步服务器认证数据
     */
    private void showViewFromJoin(JoinItemBean joinItemBean) {
        // In rejoin mode the first remark view is always shown and holds the item's remarks, even
        // when they are empty.
        if (joinItemBean != null) {//驳回原因
            txtRemarks.get(0).setVisibility(View.VISIBLE);
            txtRemarks.get(0).setText(joinItemBean.remarks);
        }

        // With no taxiCardInfo only the remark is shown, and the photos and inputs stay unfilled.
        if (joinItemBean == null || joinItemBean.taxiCardInfo == null) {
            return;
        }
        JoinItemDataBean data = joinItemBean.taxiCardInfo;

        //监督卡照片
        if (!TextUtils.isEmpty(data.cardUrl)) {
            Glide.with(mContext).load(data.cardUrl)
                    .error(R.color.normal_color)
                    .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                    .into(ivTaxiPhoto.get(0));
            imgOne = data.cardUrl;
            isOne = true;
        }
        //从业资格证照片
        if (!TextUtils.isEmpty(data.certUrl)) {
            Glide.with(mContext).load(data.certUrl)
                    .error(R.color.normal_color)
                    .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                    .into(ivTaxiPhoto.get(1));
            imgTwo = data.certUrl;
            isTwo = true;
        }
        //司机姓名
        if (!TextUtils.isEmpty(data.driverName)) {
            editTaxi.get(0).setText(data.driverName);
        }
        //所在城市
        if (!TextUtils.isEmpty(data.city)) {
            txtTaxiCity.setText(data.city);
        }
        //监督卡号
        if (!TextUtils.isEmpty(data.cardNo)) {
            editTaxi.get(1).setText(data.cardNo);
        }
        //归属公司
        if (!TextUtils.isEmpty(data.company)) {
            editTaxi.get(2).setText(data.company);
        }
        //有效期
        if (!TextUtils.isEmpty(data.endDate)) {
            txtTaxiDate.setText(data.endDate);
        }

    }


    /**
     * 显示日期选择器
     *
     * @param title 日期选择器标题
     * @param res   回调事件标识
     */
    private void showDateWindow(String title, int res) {
        // The popup is built once and reused; res is the event code that onEventComming matches.
        if (popu == null) {
            popu = new ChooseDatePopuWindow(mContext);
        }
        popu.show(title, txtTaxiDate, res);
    }


    /**
     * 初始化拍照上传工具类
     */
    private void initPhotoUtil() {
        // The callback saves the result into ImageUtils.imagePath() as pickTag(select).jpg, shows
        // it in the slot, then clears the crop file under external storage.
        photoUtils = new PhotoUtils(new PhotoUtils.OnPhotoResultListener2() {

            @Override
            public void onPhotoResult(String picture_bitmap) {
                // select is read when the result arrives, so the photo goes to the slot of the
                // most recent tap.
                String fileName = pickTag(select) + ".jpg";
                String resultPath = ImageUtils.saveBitmap1(picture_bitmap, ImageUtils.imagePath(), fileName);
                selectSetImg(select, resultPath);
                photoUtils.clearCropFile(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/crop_file.jpg")));
            }
        });
    }

    /**
     * 根据标识设置照片
     *
     * @param position
     * @param file_name
     */
    private void selectSetImg(int position, String file_name) {
        // Positions other than 0 and 1 do nothing. The upload entry takes its file from
        // selectToPath rather than file_name, and its last argument reads
        // DriverApp.mCurrentDriver.tel.
        switch (position) {
            case 0://监督卡照片
                Glide.with(mContext).load(Uri.fromFile(new File(file_name)))
                        .error(R.color.normal_color)
                        .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                        .into(ivTaxiPhoto.get(position));
                isOne = true;
                files.put("0", new UploadImageBean(pickTag(position), new File(selectToPath(position)), DriverApp.mCurrentDriver.tel + ""));

                break;
            case 1://从业资格证照片
                Glide.with(mContext).load(Uri.fromFile(new File(file_name)))
                        .error(R.color.normal_color)
                        .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                        .into(ivTaxiPhoto.get(position));
                isTwo = true;
                files.put("1", new UploadImageBean(pickTag(position), new File(selectToPath(position)), DriverApp.mCurrentDriver.tel + ""));
                break;

        }
    }

    /**
     * 取标识判断图片用于区分显示哪张照片
     */
    private String pickTag(int position) {
        // Example: position 1 gives certUrl_edit when isShow1 is true, and certUrl when it is
        // false.
        return tag[position] + (isShow1 ? "_edit" : "");
    }

    /**
     * 取标识做照片路径
     */
    private String selectToPath(int select) {
        // Any select other than 1 falls back to the main page path.
        String path = mainPagePathName;
        switch (select) {
            case 1:
                path = attachPagePathName;
                break;

        }
        return path;
    }

    /**
     * 根据标识给定制好的图片赋网络路径值
     *
     * @param select
     * @param img_url
     */
    private void selectToURL(String select, String img_url) {
        // Keys other than "0" and "1" are ignored, matching the keys that selectSetImg puts into
        // files.
        switch (select) {
            case "0":
                imgOne = img_url;
                TLog.d("uploadImg", "position = 0,imgOne = " + img_url);
                break;
            case "1":
                imgTwo = img_url;
                TLog.d("uploadImg", "position = 1,imgTwo = " + img_url);
                break;
        }
    }


    /**
     * 上传图片
     */
    private void uploadImg() {
        if (joinConf == null) {
            tip("配置获取失败,无法提交数据");
            return;
        }
        // Only photos the config requires are checked; && binds tighter than ||, so each half
        // pairs one required key with its own flag.
        if (joinConf.taxi_info.contains(Constant.taxiCardInfoList[0]) && !isOne
                || joinConf.taxi_info.contains(Constant.taxiCardInfoList[1]) && !isTwo) {
            ToastUtil.show(mContext, "请上传所有图片");
            return;
        }
        // When nothing is pending, for example when both photos were prefilled from the server, no
        // upload runs and the form goes straight to saveTaxiCard.
        uploadNum++;
        if (files.keySet().size() > 0) {
            TLog.d("uploadImg", "files.keySet().size() = " + files.keySet().size());
            uploadUtil.submitAll(files);
        } else {
            saveTaxiCard();
        }
    }

    /**
     * 上传图片监听
     */
    private void initListener() {
        uploadUtil = new UploadUtil();
        uploadUtil.setOnUploadListener(new UploadUtil.OnUploadListener() {
            @Override
            public void onAllSuccess() {
                TLog.d("uploadImg", "onAllSuccess()");
                // Keys left in files mark uploads without a success response. Trace: the first tap
                // sets uploadNum to 1, and retries raise it to 2 and then 3; after that, a pass
                // with keys left only shows a toast, so at most three passes run.
                if (files.size() > 0) {
                    if (uploadNum <= 2) {
                        uploadImg();
                    } else {
                        ToastUtil.show(mContext, "请稍后重试");
                    }
                } else {
                    saveTaxiCard();
                }
            }

            @Override
            public void onAllFailed() {
                TLog.d("uploadImg", "onAllFailed()");


                // With keys still pending, the same retry limit applies; with none left, nothing
                // follows from this callback.
                if (files.size() > 0) {
                    if (uploadNum <= 2) {
                        uploadImg();
                    } else {
                        ToastUtil.show(mContext, "请稍后重试");
                    }
                }
            }

            @Override
            public void REQUEST_ERROR(String s, String s1) {
                uploadFail(s, s1);
            }

            @Override
            public void REQUEST_SUCCESS(String s, String s1) {
                // s is the files key and s1 the response body; removing the key is how
                // onAllSuccess tells finished uploads from pending ones.
                try {
                    JSONObject object = new JSONObject(s1);
                    String img_url = object.optString("file_url");
                    TLog.d("uploadImg", "REQUEST_SUCCESS()");

                    files.remove(s);

                    selectToURL(s, img_url);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void REQUEST_FAIL(String s, String s1) {
                uploadFail(s, s1);
            }
        });
    }

    /**
     * 上传图片失败处理
     *
     * @param s  标识
     * @param s1 err
     */
    private void uploadFail(String s, String s1) {
        switch (s) {
            case "0":
                TLog.d("uploadImg", "行驶证主页上传出错-----err:" + s1);
                ToastUtils.toast(getActivity(), "行驶证主页上传出错-----err:" + s1);
                break;
            case "1":
                TLog.d("uploadImg", "行驶证副页上传出错-----err:" + s1);
                ToastUtils.toast(getActivity(), "行驶证副页上传出错-----err:" + s1);
                break;
            case "2":
                TLog.d("uploadImg", "人车合影上传出错-----err:" + s1);
                ToastUtils.toast(getActivity(), "人车合影上传出错-----err:" + s1);
                break;
            default:
                TLog.d("uploadImg", "车辆45°照片上传出错-----err:" + s1);
                ToastUtils.toast(getActivity(), "车辆45°照片上传出错-----err:" + s1);
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only codes 2, 3 and 4 are passed to photoUtils; other results get just the super call.
        if (requestCode == 2 || requestCode == 3 || requestCode == 4) {
            photoUtils.onActivityResult(this, requestCode, resultCode, data);
        }
    }


    /**
     * 提交出租车监督卡信息
     */
    private void saveTaxiCard() {
        // Checks run in order and stop at the first missing value with a tip. A field the config
        // does not ask for is sent as an empty string, even if its view holds text.
        if (DriverApp.mCurrentDriver == null) {
            ToastUtil.show(mContext, "数据获取失败");
            return;
        }
        if (joinConf == null) {
            tip("配置获取失败,无法提交数据");
            return;
        }
        String cardUrl = "";
        if (joinConf.taxi_info.contains(Constant.taxiCardInfoList[0])) {
            if (TextUtils.isEmpty(imgOne)) {
                ToastUtil.show(mContext, "请上传监督卡照片");
                return;
            }
            cardUrl = imgOne;
        }

        String certUrl = "";
        if (joinConf.taxi_info.contains(Constant.taxiCardInfoList[1])) {
            if (TextUtils.isEmpty(imgTwo)) {
                ToastUtil.show(mContext, "请上传从业资格证照片");
                return;
            }
            certUrl = imgTwo;
        }

        String employee_id = DriverApp.mCurrentDriver.employee_id + "";

        String driver_name = editTaxi.get(0).getText().toString();
        if (joinConf.taxi_info.contains(Constant.taxiCardInfoList[2])) {
            if (TextUtils.isEmpty(driver_name)) {
                tip("请输入监督卡司机姓名");
                return;
            }
        } else {
            driver_name = "";
        }
        String city = txtTaxiCity.getText().toString();
        if (joinConf.taxi_info.contains(Constant.taxiCardInfoList[3])) {
            if (TextUtils.isEmpty(city)) {
                tip("请输入车辆所属城市");
                return;
            }
        } else {
            city = "";
        }

        // Key indices follow the llTaxi rows: card number uses 5, company 6 and date 4, matching
        // ll_taxi_cardNumber, ll_taxi_company and ll_taxi_date.
        String card_no = editTaxi.get(1).getText().toString();
        if (joinConf.taxi_info.contains(Constant.taxiCardInfoList[5])) {
            if (TextUtils.isEmpty(card_no)) {
                tip("请输入监督卡号");
                return;
            }
        } else {
            card_no = "";
        }
        String company = editTaxi.get(2).getText().toString();
        if (joinConf.taxi_info.contains(Constant.taxiCardInfoList[6])) {
            if (TextUtils.isEmpty(company)) {
                tip("请输入所属公司");
                return;
            }
        } else {
            company = "";
        }
        String end_date = txtTaxiDate.getText().toString();
        if (joinConf.taxi_info.contains(Constant.taxiCardInfoList[4])) {
            if (TextUtils.isEmpty(end_date)) {
                tip("请填写注册日期");
                return;
            }
            // A required date must be non-empty and also pass StringUtil.checkDate; the date
            // picker writes it as year-month-day with two-digit month and day.
            if (!StringUtil.checkDate(end_date)) {
                ToastUtil.show(mContext, "注册日期格式不正确");
                return;
            }
        } else {
            end_date = "";
        }


        LoadDialog.show(mContext);
        // "1" is sent when editing existing data (states 1 and 2) and "0" on first certification;
        // the reply returns to onSuccess as request 112.
        String state = isShow1 ? "1" : "0";
        MainBiz.saveTaxiCard(this, BaseBean.class, 112, employee_id, state, cardUrl, certUrl, city, end_date, card_no, company, driver_name);

    }


    /**
     * The dialog and its listeners are built once, holding the activity that was current at that
     * time.
     */
    public void showUploadDialog() {

        if (PhotoDialog == null) {
            final Activity activity = getActivity();
            PhotoDialog = new BottomPhotoDialog(activity);
            PhotoDialog.setMiddleListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PhotoDialog != null && PhotoDialog.isShowing()) {
                        PhotoDialog.dismiss();
                    }
                    // This button checks camera permission first and stops if it is missing; the
                    // other button opens the same picker without that check.
                    if (permission(activity)) {
                        return;
                    }
                    photoUtils.selectPicture3(DrivingTaxiCardFragment.this);
                }
            });
            PhotoDialog.setDeleteListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PhotoDialog != null && PhotoDialog.isShowing()) {
                        PhotoDialog.dismiss();
                    }
                    photoUtils.selectPicture3(DrivingTaxiCardFragment.this);
                }
            });
        }
        // A dialog that is already showing is dismissed before show is called again.
        if (PhotoDialog.isShowing()) {
            PhotoDialog.dismiss();
        }
        PhotoDialog.show();

    }

    /**
     * 权限申请
     */
    private boolean permission(final Activity activity) {
        // Returns true when camera permission is not yet granted, which tells the caller to stop.
        // If no rationale is due, a dialog explains and opens the app's settings page on confirm.
        if (Build.VERSION.SDK_INT >= 23) {
            if (getActivity().checkSelfPermission(Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                if (activity.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, 101);
                } else {
                    AlertDialog dialog = new AlertDialog.Builder(activity)
                            .setMessage("您需要在设置里打开相机权限。").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    PermissionPageManagement.goToSetting(activity);
                                }
                            }).setNegativeButton("取消", null).create();
                    dialog.show();
                }
                return true;
            }
        }
        // Reached below API 23, where there are no runtime permissions, or when camera access is
        // already granted.
        return false;
    }


    /**
     * Every click bound by the ViewBinder arrives here and is dispatched by view id; the photo
     * cases set select before opening the dialog so the result goes to the right slot.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_taxi_city://选择所属城市
                toChooseCityPager();
                break;
            case R.id.txt_driving_taxi_date://注册日期
                showDateWindow("请选择监督卡有效期", R.id.txt_driving_taxi_date);
                break;
            case R.id.btn_driving_taxi_confirm://提交认证数据
                uploadImg();
                break;
            case R.id.iv_driving_taxi_once://拍照一张
                select = 0;
                showUploadDialog();
                break;
            case R.id.iv_driving_taxi_second://拍照二张
                select = 1;
                showUploadDialog();
                break;
        }
    }

    /**
     * 返回结果并关闭页面
     */
    private void setResult() {
        // RESULT_OK reports this step as done to the activity that opened it, and then the
        // activity closes.
        if (getActivity() == null) {
            return;
        }
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }


    private void toNext() {
        if (joinItemBean != null) {
            reJoin();
            return;
        }
        setResult();
    }

    /**
     * 重新加盟
     */
    private void reJoin() {
        // Works on a copy so joinListBean keeps its items. Example: with three items, the next
        // page gets the last two; with one item, this page was the last one, so join request 114
        // is sent.
        List<JoinItemBean> list = new ArrayList<>(joinListBean.joinList);
        if (list.size() > 1) {//取出已完成提交的数据
            list.remove(0);//剔除已重新提交找到的item
            JoinListBean joinListBeans = new JoinListBean(list);//生成新的集合
            MainJoinUtil.NextJoinModel(this, getActivity(), "", "", isTaxi, joinListBeans);
            return;
        }
        //所有加盟信息已填写完成，提交加盟
        if (DriverApp.mCurrentDriver == null) {
            tip("数据异常，请返回首页");
            return;
        }
        LoadDialog.show(mContext);
        int employee_id = DriverApp.mCurrentDriver.employee_id;
        // A successful 114 or 115 closes the page with RESULT_OK.
        MainBiz.driverJoin(this, BaseBean.class, 114, employee_id + "");
    }

    /**
     * 发起合作人入驻并同步最新的加盟数据
     */
    private void DriverJoin() {
        if (DriverApp.mCurrentDriver == null) {
            tip("数据异常，请返回首页重新加盟");
            return;
        }
        LoadDialog.show(mContext);
        int employee_id = DriverApp.mCurrentDriver.employee_id;
        MainBiz.driverJoin(this, BaseBean.class, 115, employee_id + "");
    }

    /**
     * 跳转到选择城市界面
     */
    private void toChooseCityPager() {
        // onEventComming handles the city that comes back under event code 1001.
        Bundle bundle = new Bundle();
        bundle.putInt("key", 3);//判断标识
        readyGo(LoginContainerActivity.class, bundle);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        LoadDialog.dismiss(mContext);
        // After a save (112): in rejoin mode go to the next item or submit the rejoin; when
        // editing existing data, close; otherwise send the first-join request 115.
        switch (requestCode) {
            case 112:
                if (joinItemBean != null) {
                    reJoin();
                    return;
                }
                if (isShow1) {//数据回显，编辑状态或不可编辑状态
                    setResult();
                    return;
                }
                DriverJoin();
                break;
            case 114:
            case 115:
                setResult();
                break;
        }
    }

    @Override
    public void onFail(int requestCode, String error) {
        super.onFail(requestCode, error);
        LoadDialog.dismiss(mContext);
        // Only the final join request 115 shows a failure tip here; for every other code this
        // method just dismisses the loading dialog after the base handling.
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
}
