/*
 * Runs a screen where a driver supplies vehicle-licence details: four photos (licence main page,
 * attached page, a person-and-vehicle photo and a 45° vehicle photo) and text fields for plate,
 * brand, series, model, colour, owner, registration date, passenger load, energy, engine number
 * and VIN. initViewsAndEvents reads the launching intent's extras and applies a server config that
 * decides which of fifteen rows show and are required. It then fills the form from the first join
 * item or from saved vehicle info. Confirm runs uploadImg, which sends newly picked photos through
 * UploadUtil with a bounded retry, then saveVehicle validates the configured fields and posts
 * them, and onSuccess routes each reply by request code to the next step. Main-page and
 * attached-page photos also go to OCR, whose reply pre-fills text fields.
 */
package com.driver.youe.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import butterknife.OnClick;

import com.base.BaseFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.driver.youe.Constant;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.bean.CityRideBean;
import com.driver.youe.bean.CityRideItemBean;
import com.driver.youe.bean.DrivingLicenseOCRBean;
import com.driver.youe.bean.JoinConfBean;
import com.driver.youe.bean.JoinItemBean;
import com.driver.youe.bean.JoinItemDataBean;
import com.driver.youe.bean.JoinListBean;
import com.driver.youe.bean.PersonalDataBean;
import com.driver.youe.bean.TimeBean;
import com.driver.youe.bean.UploadImageBean;
import com.driver.youe.bean.VehicleTypeListInfoBean;
import com.driver.youe.biz.LoginBiz;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.ui.activity.LoginContainerActivity;
import com.driver.youe.ui.adapter.TypeAdapter;
import com.driver.youe.utils.JoinConfData;
import com.driver.youe.utils.MainJoinUtil;
import com.driver.youe.utils.PermissionPageManagement;
import com.driver.youe.utils.ToastUtil;
import com.driver.youe.utils.UploadUtil;
import com.driver.youe.utils.photo.PhotoUtils;
import com.driver.youe.widgets.AllDisplayGridView;
import com.driver.youe.widgets.LoadDialog;
import com.driver.youe.widgets.popu.ChooseDatePopuWindow;
import com.driver.youe.widgets.popu.PlateWindow;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.ImageUtils;
import com.github.cytetec.library.utils.StringUtil;
import com.github.cytetec.library.utils.TLog;
import com.github.cytetec.library.utils.ToastUtils;
import com.github.cytetec.library.utils.Utils;
import com.github.cytetec.library.widgets.dialog.BottomPhotoDialog;
import com.http_okhttp.bean.BaseBean;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DrivingLicensePhotoFragment extends BaseFragment {

    /**
     * Request codes 11 to 15 belong to the picker screens started from onClick; onActivityResult
     * tells results apart by them, so they must stay distinct from the photo codes 2 to 4 and from
     * 111.
     */
    public static final int VehicleBrandRequestCode = 11;//车辆品牌请求码
    public static final int VehicleSeriesRequestCode = 12;//车系请求码
    public static final int VehicleTypeRequestCode = 13;//车型请求码
    public static final int VehicleColorRequestCode = 14;//车辆颜色请求码
    public static final int ENERGYRequestCode = 15;//能源类型请求码

    @BindView(R.id.iv_driving_license_once)
    ImageView ivOne;
    @BindView(R.id.txt_driving_license_once)
    TextView txtOne;
    @BindView(R.id.iv_driving_license_second)
    ImageView ivTwo;
    @BindView(R.id.txt_driving_license_second)
    TextView txtTwo;
    @BindView(R.id.iv_driving_license_vehicle_photo)
    ImageView ivThree;
    @BindView(R.id.txt_driving_license_vehicle_photo)
    TextView txtThree;
    @BindView(R.id.iv_driving_license_vehicle)
    ImageView ivFour;
    @BindView(R.id.txt_driving_license_vehicle)
    TextView txtFour;
    @BindView(R.id.txt_driving_license_motion_type)
    TextView editType;
    @BindView(R.id.gv_driving_license_motion_type)
    AllDisplayGridView gvMotionType;
    @BindView(R.id.txt_driving_license_plate_num)
    TextView txtPlateNum;
    @BindView(R.id.edit_driving_license_plate_num)
    EditText editPlateNum;
    @BindView(R.id.txt_driving_license_car_type)
    TextView txtCarType;//车辆类型
    @BindView(R.id.edit_owner_name)
    EditText editOwnerName;//车主名称
    @BindView(R.id.txt_driving_license_register_date)
    TextView txtRegisterDate;//注册日期
    @BindView(R.id.edit_guestNumber)
    EditText editVehicleBusload;//载客数
    @BindView(R.id.txt_energy)
    TextView txtEnergy;//能源类型
    @BindView(R.id.edit_engineNo)
    EditText editEngineNo;//发动机号
    @BindView(R.id.edit_vehicleVinCode)
    EditText editVinCode;//车辆识别码VIN
    @BindView(R.id.txt_driving_license_msg)
    TextView txtMsg;
    @BindView(R.id.btn_driving_license_confirm)
    Button btnConfirm;

    /**
     * Set by the view binder. Row i pairs with key i of Constant.vehicleLicenseInfoList, and
     * showViewFromConfig shows or hides each row by that pairing.
     */
    List<LinearLayout> itemView;
    List<TextView> txtRemarks;//备注说明
    List<TextView> vehicleTypeViews;//车辆品牌、车系、型号、颜色

    private boolean isShow;//是否可以编辑 false：可以 true：不能
    private boolean isShow1;//是否是修改车辆信息状态
    private JoinConfBean.JoinConfItemBean joinConf;//车辆跑证配置

    private String plateNum;//车牌号
    /**
     * Holds the most recent pick from the brand, series or model screen. When set, saveVehicle
     * sends its id as vtaId instead of the loaded one, so any later pick replaces the model id
     * that came with the vehicle.
     */
    private VehicleTypeListInfoBean.VehicleTypeInfoBean vehicleTypeInfoBean;
    private Integer vtaId;//车辆型号ID

    BottomPhotoDialog PhotoDialog;

    private PlateWindow plateWindow;

    private TypeAdapter adapter;
    private List<CityRideItemBean> data;
    private CityRideBean cityRideBean;

    private String cityCode;//城市编码
    private String serviceType;//服务类型
    private boolean isTaxi;//是否出租车
    private String load_num;//车牌号前缀

    private PersonalDataBean.VehicleInfoBean vehicleInfo;//数据
    private int showState = 0;//显示不同状态
    private JoinItemBean joinItemBean;
    private JoinListBean joinListBean;//加盟的数据

    /**
     * Photo slot 0 to 3 for the current pick. onClick sets it before the dialog opens, and the
     * photo callback reads it when the result arrives, so it must not change in between.
     */
    private int select;
    /**
     * Upload names for slots 0 to 3. pickTag adds "_edit" in modification mode, so slot 1 then
     * gives "attachPage_edit".
     */
    private String[] tag = {"mainPage", "attachPage", "vehicleOwnerPhotoUrl", "vehiclePhotoUrl"};
    private boolean isOne = false, isTwo = false, isThree = false, isFour = false;//是否已有图片
    private String imgOne, imgTwo, imgThree, imgFour;//图片地址
    /**
     * Pending uploads keyed "0" to "3" by slot. A successful upload removes its key, so whatever
     * is left after a round is what still needs sending.
     */
    private Map<String, UploadImageBean> files = new HashMap<>();
    /**
     * Counts upload rounds since the last confirm. onClick resets it to 0, uploadImg increments
     * it, and the upload listener stops retrying once it passes 2.
     */
    private int uploadNum = 0;
    private UploadUtil uploadUtil;
    private PhotoUtils photoUtils;
    private String pathName;//图片路径
    private String imgPagePathName;//人车合影本地路径
    private String mainPagePathName;//行驶证主页本地路径
    private String attachPagePathName;//行驶证副页本地路径
    private String carPathName;//车辆照片本地路径
    private ChooseDatePopuWindow popu;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_driving_license_photo;
    }


    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * The order of setup matters. Mode flags come first, because pickTag (used for the photo
     * paths) reads isShow1. The config then hides rows, or may move to the next step at once. The
     * adapter must exist before initViewForShowState refreshes it, data fills the form after that,
     * and the photo and upload helpers are built last.
     */
    @Override
    protected void initViewsAndEvents() {

        /**
         * 设置标题
         */
        initTitle(true
                , true
                , false
                , false
                , false
                , R.drawable.return_white
                , "行驶证信息"
                , -1
                , ""
                , "");

        /**
         * 设置返回监听
         */
        registerBack();

        /**
         * 数据准备
         */
        if (getActivity() == null) {
            // With no hosting activity or no extras the method stops here, before the form is
            // filled and before the photo, upload and plate helpers are created.
            return;
        }
        Bundle b = getActivity().getIntent().getExtras();

        if (b == null) {
            return;
        }

        cityCode = b.getString("cityCode", "");
        serviceType = b.getString("serviceType", "");
        isTaxi = b.getBoolean("isTaxi", false);
        // The extra is named "isShow" but carries the integer mode 0, 1 or 2 that initShowState
        // decodes.
        showState = b.getInt("isShow", 0);
        load_num = b.getString("load_num", "");

        initShowState(showState);

        vehicleInfo = (PersonalDataBean.VehicleInfoBean) b.getSerializable("vehicleInfo");
        // A join list with at least one item puts the page in re-join mode using the first item;
        // reJoin later moves on through the rest of the list.
        joinListBean = b.getParcelable("JoinList");

        if (joinListBean != null && joinListBean.joinList != null && joinListBean.joinList.size() > 0) {
            joinItemBean = joinListBean.joinList.get(0);
        }

        /**
         * 获取车辆跑证配置
         */
        joinConf = JoinConfData.getInstance().getJoinConf();
        showViewFromConfig(joinConf);

        // Each slot has a fixed local file under the app directory, named by pickTag: for example
        // "mainPage.jpg" normally and "mainPage_edit.jpg" in modification mode. Uploads read these
        // paths through selectToPath, not the path the photo callback receives.
        mainPagePathName
                = Utils.getAppDir(mContext) + "/image/" + pickTag(0) + ".jpg";
        attachPagePathName
                = Utils.getAppDir(mContext) + "/image/" + pickTag(1) + ".jpg";
        imgPagePathName
                = Utils.getAppDir(mContext) + "/image/" + pickTag(2) + ".jpg";
        carPathName
                = Utils.getAppDir(mContext) + "/image/" + pickTag(3) + ".jpg";

        data = new ArrayList<>();
        adapter = new TypeAdapter(mContext, data);
        gvMotionType.setAdapter(adapter);
        gvMotionType.setHorizontalSpacing(10);
        gvMotionType.setVerticalSpacing(10);

        initViewForShowState(isShow);


        // Join data takes priority over saved vehicle info; only one of the two sources fills the
        // form.
        if (joinItemBean != null) {
            showViewFromJoin(joinItemBean);
        } else {
            showViewFromData(vehicleInfo);
        }

        initPhotoUtil();
        initListener();

        plateWindow = new PlateWindow(getActivity());

        // Read-only mode adds a right title button that toggles editing. Each toggle reruns
        // initViewForShowState, which also refills or clears the grade grid.
        if (isShow) {
            initTitle(true, true, false, false, true
                    , R.drawable.return_white, "行驶证信息"
                    , -1, "", "编辑");
            right_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isShow) {
                        // While editing, the same button reads 取消 and switches back to read-only
                        // on the next tap.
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
     * 根据传入状态设置是否只读、是否为修改状态
     * @param showState
     */
    private void initShowState(int showState) {
        // Mode 1 is read-only modification and mode 2 is editable modification. Any other value,
        // including the default 0 when the extra is missing, means a fresh editable entry.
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

    /**
     * 根据后台配置，展示页面数据
     * @param bean
     */
    private void showViewFromConfig(JoinConfBean.JoinConfItemBean bean) {
        // Without config only a tip is shown and every row keeps its layout visibility;
        // saveVehicle refuses to submit later for the same reason.
        if (bean == null) {
            tip("获取配置失败");
            return;
        }

        // An empty list or "[]" means no licence fields are wanted, so the page moves straight on
        // through toNext.
        if (TextUtils.isEmpty(bean.vehicle_license_info)
                || "[]".equals(bean.vehicle_license_info)) {
            toNext();
            return;
        }

        // The loop runs over all fifteen rows and indexes the key list with the same i, so the key
        // list needs at least fifteen entries. Matching is a contains test on the raw config
        // string.
        for (int i = 0; i < itemView.size(); i++) {
            itemView.get(i).setVisibility(bean.vehicle_license_info.contains(Constant.vehicleLicenseInfoList[i])
                    ? View.VISIBLE
                    : View.GONE);
        }
    }

    /**
     * Events are told apart by code: 1009 carries the car type text, 1019 the plate number, and
     * the register-date view's own id carries the picked date.
     */
    @Override
    public void onEventComming(EventCenter eventCenter) {
        /**
         * 选择车型
         */
        if (eventCenter.getEventCode() == 1009) {
            txtCarType.setText((String) eventCenter.getData());
            return;
        }

        /**
         * 车牌号
         */
        if (eventCenter.getEventCode() == 1019) {
            plateNum = (String) eventCenter.getData();
            txtPlateNum.setText(plateNum);
            return;
        }

        /**
         * 日期
         */
        if (eventCenter.getEventCode() == R.id.txt_driving_license_register_date) {
            // Month and day are joined without zero padding. saveVehicle later checks the text
            // with StringUtil.checkDate and parses it as yyyy-MM-dd.
            TimeBean bean = (TimeBean) eventCenter.getData();
            txtRegisterDate.setText(bean.year + "-"
            + bean.monthOfYear + "-" + bean.dayOfMonth);
            return;
        }
    }

    /**
     * 根据显示状态刷新车型适配器，只读时清空选项
     * @param state
     */
    private void typeAdapterShowState(boolean state) {
        if (data == null) {
            data = new ArrayList<>();
        }

        data.clear();

        if (!state && cityRideBean != null) {
            // cityRideBean stays null until the 111 response arrives, so calls made before it
            // leave the grid empty.
            data.addAll(cityRideBean.res);
        }

        adapter.setData(data);
        if (joinItemBean != null && joinItemBean.vehicleInfo != null) {
            adapter.setItemBean(joinItemBean.vehicleInfo.gradeName);
            adapter.notifyDataSetChanged();
        }

        if (vehicleInfo != null) {
            adapter.setItemBean(vehicleInfo.getGradeName());
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Chooses the next step in priority order: modification mode returns OK to the caller, re-join
     * mode moves to the next join item, and otherwise toInsurance opens the following page.
     */
    private void toNext() {
        /**
         * 是否为修改状态
         */
        if (isShow1) {
            setResult();
            return;
        }

        /**
         * 重新加盟
         */
        if (joinItemBean != null) {
            reJoin();
            return;
        }

        /**
         * 步骤正常，则进行到下一步
         */
        toInsurance();
    }

    /**
     * Every reply closes the loading dialog first. Codes: 111 grade list, 112 vehicle saved, 113
     * OCR result, 114 join request done.
     */
    @Override
    public void onSuccess(int requestCode, Object response) {
        super.onSuccess(requestCode, response);
        LoadDialog.dismiss(mContext);
        switch (requestCode) {
            case 111:
                cityRideBean = (CityRideBean) response;
                typeAdapterShowState(isShow);
                break;
            case 112:
                toNext();
                break;
            case 113:
                DrivingLicenseOCRBean bean = (DrivingLicenseOCRBean) response;
                DrivingLicenseOCRBean.FrontInfoBean frontInfo = bean.getFrontInfo();
                DrivingLicenseOCRBean.BackInfoBean backInfo = bean.getBackInfo();

                // Only fields that the OCR actually returned are written, so values the user typed
                // earlier stay when a field is missing.
                if (frontInfo != null) {
                    String plateNo = frontInfo.getPlateNo();
                    // A valid plate is split: the part returned by subStringTxt goes into
                    // editPlateNum, and the rest, after replace removes that part, goes into
                    // plateNum and txtPlateNum. saveVehicle rebuilds the plate as plateNum
                    // followed by the edit text.
                    if (StringUtil.checkVehicleNo(plateNo)) {
                        String letter = StringUtil.subStringTxt(plateNo);
                        editPlateNum.setText(letter);
                        plateNum = plateNo.replace(letter,"");
                        txtPlateNum.setText(plateNum);
                    }
                    if (!TextUtils.isEmpty(frontInfo.getOwner())) {
                        editOwnerName.setText(frontInfo.getOwner());
                    }
                    if (!TextUtils.isEmpty(frontInfo.getRegisterDate())) {
                        txtRegisterDate.setText(frontInfo.getRegisterDate());
                    }
                    if (!TextUtils.isEmpty(frontInfo.getEngineNo())) {
                        editEngineNo.setText(frontInfo.getEngineNo());
                    }
                    if (!TextUtils.isEmpty(frontInfo.getVin())) {
                        editVinCode.setText(frontInfo.getVin());
                    }
                }

                if (backInfo != null) {
                    String loading = backInfo.getAllowNum();
                    if (!TextUtils.isEmpty(loading)) {
                        // The allowed-load text is first reduced by subStringTxt1 and is used only
                        // if the result is a number; otherwise the field keeps its value.
                        String loadingNum = StringUtil.subStringTxt1(loading);
                        if (StringUtil.isNumber(loadingNum)) {
                            editVehicleBusload.setText(loadingNum);
                        }
                    }
                }

                break;
            case 114:
                setResult();
                break;
            default:
                break;
        }
    }

    /**
     * Errors and failures only close the loading dialog here; everything else is left to
     * BaseFragment's handler.
     */
    @Override
    public void onError(int requestCode, String error) {
        super.onError(requestCode, error);
        LoadDialog.dismiss(mContext);
    }

    @Override
    public void onFail(int requestCode, String fail) {
        super.onFail(requestCode, fail);
        LoadDialog.dismiss(mContext);
    }

    @OnClick({R.id.iv_driving_license_once, R.id.iv_driving_license_second
            , R.id.iv_driving_license_vehicle_photo, R.id.iv_driving_license_vehicle
            , R.id.txt_driving_license_plate_num, R.id.txt_driving_license_car_type
            , R.id.txt_driving_license_register_date, R.id.txt_energy
            , R.id.btn_driving_license_confirm
            , R.id.txt_license_vehicle_brand, R.id.txt_license_car_series
            , R.id.txt_license_vehicle_type, R.id.txt_license_vehicle_color})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_driving_license_once:
                select = 0;
                showUploadDialog();
                break;
            case R.id.iv_driving_license_second:
                select = 1;
                showUploadDialog();
                break;
            case R.id.iv_driving_license_vehicle_photo:
                select = 2;
                showUploadDialog();
                break;
            case R.id.iv_driving_license_vehicle:
                select = 3;
                showUploadDialog();
                break;
            case R.id.txt_driving_license_plate_num:
                showItemsDialog();
                break;
            case R.id.txt_driving_license_car_type:
                toChooseCarNumber();//去选择车牌前缀
                break;
            case R.id.txt_driving_license_register_date:
                showDateWindow("请选择车辆注册日期",R.id.txt_driving_license_register_date);
                break;
            case R.id.txt_energy:
                toTxtChoose("能源类型"
                        ,new ArrayList<String>(Arrays.asList(Constant.ENERGY))
                        ,ENERGYRequestCode);
                break;
            case R.id.btn_driving_license_confirm:
                // Confirm starts a fresh upload cycle: resetting the round counter gives uploadImg
                // its full retry budget.
                uploadNum = 0;
                uploadImg();
                break;
            case R.id.txt_license_vehicle_brand://车辆品牌
                toChooseVehicleType(1,"",VehicleBrandRequestCode);
                break;
            case R.id.txt_license_car_series://车系
                // A series pick needs a brand and a model pick needs a series, because each picker
                // is seeded with the text of the level above.
                if (TextUtils.isEmpty(vehicleTypeViews.get(0).getText())) {
                    tip("请先选择车辆品牌");
                    return;
                }

                toChooseVehicleType(2,vehicleTypeViews.get(0).getText().toString(),VehicleSeriesRequestCode);
                break;
            case R.id.txt_license_vehicle_type://车型
                if (TextUtils.isEmpty(vehicleTypeViews.get(1).getText())) {
                    tip("请先选择车系");
                    return;
                }
                toChooseVehicleType(3,vehicleTypeViews.get(1).getText().toString(),VehicleTypeRequestCode);
                break;
            case R.id.txt_license_vehicle_color://车辆颜色
                toTxtChoose("颜色"
                        ,new ArrayList<String>(Arrays.asList(Constant.VEHICLE_COLOR))
                        ,VehicleColorRequestCode);
                break;
            default:
                break;
        }
    }

    /**
     * 去车牌选择页
     */
    private void toChooseCarNumber() {
        // key selects the page that LoginContainerActivity shows. This page is started without a
        // request code, so any answer has to come back through onEventComming rather than
        // onActivityResult.
        Bundle b = new Bundle();
        b.putString("load_num", load_num);
        b.putInt("key", 4);
        readyGo(LoginContainerActivity.class, b);
    }

    /**
     * 去选择车辆信息页
     * @param type
     */
    private void toChooseVehicleType(int type ,String contend,int requestCode) {
        // type 1, 2 or 3 asks for brand, series or model, with contend holding the choice one
        // level up. The answer returns under requestCode as a vehicleTypeInfoBean extra.
        Bundle b = new Bundle();
        b.putInt("vehicleType", type);
        b.putString("vehicleTypeInfo", contend);
        b.putInt("key", 106);
        readyGoForResult(LoginContainerActivity.class, requestCode,b);
    }

    /**
     * 文本数据选择页
     * @param title 头部
     * @param list 数据
     * @param requestCode 包含请求码
     */
    private void toTxtChoose(String title,ArrayList<String> list,int requestCode) {
        // Shared list picker for colour and energy; the choice returns under requestCode as the
        // "txtChoose" extra.
        Bundle b = new Bundle();
        b.putString("title", title);
        b.putStringArrayList("txtChooseListData", list);
        b.putInt("key", 107);
        readyGoForResult(LoginContainerActivity.class, requestCode,b);
    }

    /**
     * 重新加盟
     */
    private void reJoin() {
        // Works on a copy and drops the item just handled. With three items, the remaining two go
        // to MainJoinUtil for the next round. With one item the list is finished, the join request
        // is posted, and its success (114) closes the page with OK.
        List<JoinItemBean> list = new ArrayList<>(joinListBean.joinList);
        if (list.size() > 1) {
            list.remove(0);

            JoinListBean bean = new JoinListBean(list);
            MainJoinUtil.NextJoinModel(this, getActivity()
                    , cityCode
                    ,serviceType + ""
                    , isTaxi
                    , bean);
            return;
        }

        // The join request needs the current driver's employee id, so without a logged-in driver
        // it stops here.
        if (DriverApp.mCurrentDriver == null) {
            tip("数据异常，请返回首页");
            return;
        }

        LoadDialog.show(mContext);
        int driverId = DriverApp.mCurrentDriver.employee_id;
        MainBiz.driverJoin(this, BaseBean.class, 114
                , driverId + "");
    }

    /**
     * 进入下一个页面
     */
    private void toInsurance() {
        // Started for result 111; onActivityResult turns an OK result into OK for this page's own
        // caller.
        Bundle b = new Bundle();
        b.putInt("key", 101);
        b.putInt("state", 2);
        b.putBoolean("isTaxi", isTaxi);
        readyGoForResult(LoginContainerActivity.class, 111, b);
    }

    /**
     * 根据是否只读，设置控件的可点击状态和显示
     * @param isShow
     */
    private void initViewForShowState(boolean isShow) {
        // Every input follows the one flag. Read-only makes the photos unclickable, disables the
        // text inputs, hides captions, the hint and the confirm button, and shows editType. In
        // edit mode editType is INVISIBLE, so it keeps its layout space.
        ivOne.setClickable(!isShow);
        ivTwo.setClickable(!isShow);
        ivThree.setClickable(!isShow);
        ivFour.setClickable(!isShow);

        txtOne.setVisibility(isShow ? View.GONE : View.VISIBLE);
        txtTwo.setVisibility(isShow ? View.GONE : View.VISIBLE);
        txtThree.setVisibility(isShow ? View.GONE : View.VISIBLE);
        txtFour.setVisibility(isShow ? View.GONE : View.VISIBLE);

        editType.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        // Refilling the grid here makes the grade choices appear or vanish together with the rest
        // of the editable state.
        typeAdapterShowState(isShow);

        txtPlateNum.setEnabled(!isShow);
        editPlateNum.setEnabled(!isShow);
        vehicleTypeViews.get(0).setEnabled(!isShow);
        vehicleTypeViews.get(1).setEnabled(!isShow);
        vehicleTypeViews.get(2).setEnabled(!isShow);
        vehicleTypeViews.get(3).setEnabled(!isShow);
        txtEnergy.setEnabled(!isShow);
        editEngineNo.setEnabled(!isShow);
        editVinCode.setEnabled(!isShow);

        txtCarType.setEnabled(!isShow);
        editVehicleBusload.setEnabled(!isShow);
        editOwnerName.setEnabled(!isShow);
        txtRegisterDate.setEnabled(!isShow);

        txtMsg.setVisibility(isShow ? View.GONE : View.VISIBLE);
        btnConfirm.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    /**
     * 拿到数据进行展示
     *
     * @param getVehicleInfoData
     */
    private void showViewFromData(PersonalDataBean.VehicleInfoBean getVehicleInfoData) {

        // Without saved info the form keeps whatever the layout and earlier steps left.
        if (getVehicleInfoData == null) {
            return;
        }

        /**
         * 备注说明
         */
        txtRemarks.get(0).setVisibility((getVehicleInfoData.getSupply() == 3
                && !TextUtils.isEmpty(getVehicleInfoData.getRemark()))
                ? View.VISIBLE
                : View.GONE);
        txtRemarks.get(0).setText((getVehicleInfoData.getSupply() == 3
                && !TextUtils.isEmpty(getVehicleInfoData.getRemark()))
                ? getVehicleInfoData.getRemark()
                : "");
        txtRemarks.get(1).setVisibility((getVehicleInfoData.getSupply() == 1
                && !TextUtils.isEmpty(getVehicleInfoData.getSupplyInfo()))
                ? View.VISIBLE
                : View.GONE);
        txtRemarks.get(1).setText((getVehicleInfoData.getSupply() == 1
                && !TextUtils.isEmpty(getVehicleInfoData.getSupplyInfo()))
                ? getVehicleInfoData.getSupplyInfo()
                : "");

        /**
         * 设置图片
         */
        if (!TextUtils.isEmpty(getVehicleInfoData.getDrivingLicenseUrlmp())) {
            // A new time-based signature on each load makes Glide skip its cache, so an image
            // replaced under the same URL still refreshes.
            Glide.with(mContext)
                    .load(getVehicleInfoData.getDrivingLicenseUrlmp())
                    .error(R.color.normal_color)
                    .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                    .into(ivOne);

            // Storing the URL and setting the flag marks the slot as filled. Since nothing is
            // queued in files for it, saving reuses this URL without uploading again.
            imgOne = getVehicleInfoData.getDrivingLicenseUrlmp();
            isOne = true;
        }

        if (!TextUtils.isEmpty(getVehicleInfoData.getDrivingLicenseUrlvp())) {
            Glide.with(mContext)
                    .load(getVehicleInfoData.getDrivingLicenseUrlvp())
                    .error(R.color.normal_color)
                    .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                    .into(ivTwo);

            imgTwo = getVehicleInfoData.getDrivingLicenseUrlvp();
            isTwo = true;
        }

        if (!TextUtils.isEmpty(getVehicleInfoData.getCarManPhotoUrl())) {
            Glide.with(mContext)
                    .load(getVehicleInfoData.getCarManPhotoUrl())
                    .error(R.color.normal_color)
                    .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                    .into(ivThree);

            imgThree = getVehicleInfoData.getCarManPhotoUrl();
            isThree = true;
        }

        if (!TextUtils.isEmpty(getVehicleInfoData.getCarPhotoUrl())) {
            Glide.with(mContext)
                    .load(getVehicleInfoData.getCarPhotoUrl())
                    .error(R.color.normal_color)
                    .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                    .into(ivFour);

            imgFour = getVehicleInfoData.getCarPhotoUrl();
            isFour = true;
        }

        if (!TextUtils.isEmpty(getVehicleInfoData.getGradeName())) {
            editType.setText(getVehicleInfoData.getGradeName());
        }

        if (!TextUtils.isEmpty(getVehicleInfoData.getCarModel())) {
            txtCarType.setText(getVehicleInfoData.getCarModel());
        }

        if (!TextUtils.isEmpty(getVehicleInfoData.getPlateNum())) {
            String plateNo = getVehicleInfoData.getPlateNum();
            // Same split as for OCR results; a plate that fails checkVehicleNo leaves both plate
            // fields unchanged.
            if (StringUtil.checkVehicleNo(plateNo)) {
                String letter = StringUtil.subStringTxt(plateNo);
                editPlateNum.setText(letter);
                plateNum = plateNo.replace(letter,"");
                txtPlateNum.setText(plateNum);
            }
        }

        // Load count and registration date are written without an emptiness check, unlike the
        // other fields, so they always replace what the field held.
        editVehicleBusload.setText(getVehicleInfoData.getLoadNum() + "");

        if (!TextUtils.isEmpty(getVehicleInfoData.getOwner())) {
            editOwnerName.setText(getVehicleInfoData.getOwner());
        }

        txtRegisterDate.setText(getVehicleInfoData.getRegDate() + "");

        if (!TextUtils.isEmpty(getVehicleInfoData.getBrand())) {
            vehicleTypeViews.get(0).setText(getVehicleInfoData.getBrand());
        }

        if (!TextUtils.isEmpty(getVehicleInfoData.getSeries())) {
            vehicleTypeViews.get(1).setText(getVehicleInfoData.getSeries());
        }

        if (!TextUtils.isEmpty(getVehicleInfoData.getModel_name())) {
            vehicleTypeViews.get(2).setText(getVehicleInfoData.getModel_name());
        }

        if (!TextUtils.isEmpty(getVehicleInfoData.getColor())) {
            vehicleTypeViews.get(3).setText(getVehicleInfoData.getColor());
        }

        if (!TextUtils.isEmpty(getVehicleInfoData.getEnergy())) {
            txtEnergy.setText(getVehicleInfoData.getEnergy());
        }

        if (!TextUtils.isEmpty(getVehicleInfoData.getEngine())) {
            editEngineNo.setText(getVehicleInfoData.getEngine());
        }

        if (!TextUtils.isEmpty(getVehicleInfoData.getVin())) {
            editVinCode.setText(getVehicleInfoData.getVin());
        }

        // The loaded model id is kept for saveVehicle, which uses it only when no new model has
        // been picked.
        if (getVehicleInfoData.getVtaId() != null) {
            vtaId = getVehicleInfoData.getVtaId();
        }
    }

    /**
     * 拿到数据进行展示
     *
     * @param joinItemBean
     */
    private void showViewFromJoin(JoinItemBean joinItemBean) {
        /**
         * 显示备注说明
         */
        if (joinItemBean != null) {
            // In re-join mode the item's remarks always show in the first remark view, even when
            // the item has no vehicle data.
            txtRemarks.get(0).setVisibility(View.VISIBLE);
            txtRemarks.get(0).setText(joinItemBean.remarks);
        }

        if (joinItemBean == null
        || joinItemBean.vehicleInfo == null) {
            return;
        }

        JoinItemDataBean vehicleInfo = joinItemBean.vehicleInfo;

        if (!TextUtils.isEmpty(vehicleInfo.drivingLicenseUrlmp)) {
            Glide.with(mContext)
                    .load(vehicleInfo.drivingLicenseUrlmp)
                    .error(R.color.normal_color)
                    .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                    .into(ivOne);

            imgOne = vehicleInfo.drivingLicenseUrlmp;
            isOne = true;
        }

        if (!TextUtils.isEmpty(vehicleInfo.drivingLicenseUrlvp)) {
            Glide.with(mContext)
                    .load(vehicleInfo.drivingLicenseUrlvp)
                    .error(R.color.normal_color)
                    .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                    .into(ivTwo);

            imgTwo = vehicleInfo.drivingLicenseUrlvp;
            isTwo = true;
        }

        if (!TextUtils.isEmpty(vehicleInfo.carManPhotoUrl)) {

            Glide.with(mContext)
                    .load(vehicleInfo.carManPhotoUrl)
                    .error(R.color.normal_color)
                    .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                    .into(ivThree);
            imgThree = vehicleInfo.carManPhotoUrl;
            isThree = true;
        }

        if (!TextUtils.isEmpty(vehicleInfo.carPhotoUrl)) {

            Glide.with(mContext)
                    .load(vehicleInfo.carPhotoUrl)
                    .error(R.color.normal_color)
                    .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                    .into(ivFour);
            imgFour = vehicleInfo.carPhotoUrl;
            isFour = true;
        }

        if (!TextUtils.isEmpty(vehicleInfo.gradeName)) {
            editType.setText(vehicleInfo.gradeName);
        }

        if (!TextUtils.isEmpty(vehicleInfo.carModel)) {
            txtCarType.setText(vehicleInfo.carModel);
        }

        if (!TextUtils.isEmpty(vehicleInfo.plateNum)) {
            String plateNo = vehicleInfo.plateNum;
            if (StringUtil.checkVehicleNo(plateNo)) {
                String letter = StringUtil.subStringTxt(plateNo);
                editPlateNum.setText(letter);
                plateNum = plateNo.replace(letter,"");
                txtPlateNum.setText(plateNum);
            }
        }

        editVehicleBusload.setText(vehicleInfo.loadNum + "");

        if (!TextUtils.isEmpty(vehicleInfo.owner)) {
            editOwnerName.setText(vehicleInfo.owner);
        }

        // Unlike showViewFromData, the date here is written only when present.
        if (!TextUtils.isEmpty(vehicleInfo.regDate)) {
            txtRegisterDate.setText(vehicleInfo.regDate + "");
        }

        if (!TextUtils.isEmpty(vehicleInfo.brand)) {
            vehicleTypeViews.get(0).setText(vehicleInfo.brand);
        }

        if (!TextUtils.isEmpty(vehicleInfo.series)) {
            vehicleTypeViews.get(1).setText(vehicleInfo.series);
        }

        if (!TextUtils.isEmpty(vehicleInfo.model_name)) {
            vehicleTypeViews.get(2).setText(vehicleInfo.model_name);
        }

        if (!TextUtils.isEmpty(vehicleInfo.color)) {
            vehicleTypeViews.get(3).setText(vehicleInfo.color);
        }

        if (!TextUtils.isEmpty(vehicleInfo.energy)) {
            txtEnergy.setText(vehicleInfo.energy);
        }

        if (!TextUtils.isEmpty(vehicleInfo.engine)) {
            editEngineNo.setText(vehicleInfo.engine);
        }

        if (!TextUtils.isEmpty(vehicleInfo.vin)) {
            editVinCode.setText(vehicleInfo.vin);
        }

        if (vehicleInfo.vtaId != null) {
            vtaId = vehicleInfo.vtaId;
        }
    }

    /**
     * 选择注册日期
     */
    private void showDateWindow(String msg,int id) {
        // The popup is created once and reused. The view id is passed along, and onEventComming
        // matches an event carrying that same id as its code.
        if (popu == null) {
            popu = new ChooseDatePopuWindow(mContext);
        }
        popu.show(msg, txtRegisterDate,id);
    }


    /**
     * 弹出车牌选择
     */
    private void showItemsDialog() {
        plateWindow.show(txtPlateNum);
    }

    /**
     * 保存车辆信息
     */
    private void saveVehicle() {
        /**
         * 进行网络请求
         */
        if (DriverApp.mCurrentDriver == null) {
            ToastUtil.show(mContext, "数据获取失败");
            return;
        }

        if (joinConf == null) {
            tip("配置获取失败,无法提交数据");
            return;
        }

        // These locals shadow the fields, so photos outside the config go out as "" while the
        // fields keep their URLs.
        String imgOne = "";
        if (joinConf.vehicle_license_info.contains(Constant.vehicleLicenseInfoList[0])) {
            if (TextUtils.isEmpty(this.imgOne)) {
                ToastUtil.show(mContext, "请上传行驶证主页");
                return;
            }

            // The field holds a loaded URL or one set by a finished upload; picking a photo alone
            // does not fill it.
            imgOne = this.imgOne;
        }

        String imgTwo = "";
        if (joinConf.vehicle_license_info.contains(Constant.vehicleLicenseInfoList[1])) {
            if (TextUtils.isEmpty(this.imgTwo)) {
                ToastUtil.show(mContext, "请上传行驶证副页");
                return;
            }

            imgTwo = this.imgTwo;
        }

        String imgThree = "";
        if (joinConf.vehicle_license_info.contains(Constant.vehicleLicenseInfoList[2])) {
            if (TextUtils.isEmpty(this.imgThree)) {
                ToastUtil.show(mContext, "请上传人车合影");
                return;
            }

            imgThree = this.imgThree;
        }

        String imgFour = "";
        if (joinConf.vehicle_license_info.contains(Constant.vehicleLicenseInfoList[3])) {
            if (TextUtils.isEmpty(this.imgFour)) {
                ToastUtil.show(mContext, "请上传车辆45°照片");
                return;
            }

            imgFour = this.imgFour;
        }

        String drivlerId = DriverApp.mCurrentDriver.employee_id + "";

        // Rebuilt as plateNum followed by the trimmed edit text, then checked with
        // StringUtil.isCarNum when the plate row is configured.
        String plateNo = plateNum + editPlateNum.getText().toString().trim();
        if (joinConf.vehicle_license_info.contains(Constant.vehicleLicenseInfoList[4])) {
            if (TextUtils.isEmpty(plateNo)) {
                ToastUtils.toast(getActivity(), getString(R.string.please_car_brand));
                return;
            }

            if (!StringUtil.isCarNum(plateNo)) {
                ToastUtils.toast(getActivity(), getString(R.string.car_num_no_correct));
                return;
            }
        } else {
            plateNo = "";
        }

        String vehicleBrand = "";//车辆品牌
        // Brand, series and model are read only to check that they are filled; the request carries
        // vtaId instead of their text.
        vehicleBrand = vehicleTypeViews.get(0).getText().toString();
        if (joinConf.vehicle_license_info.contains(Constant.vehicleLicenseInfoList[5])) {
            if(TextUtils.isEmpty(vehicleBrand)) {
                tip("请选择车辆品牌");
                return;
            }
        }

        String carModel = "";//车系
        carModel = vehicleTypeViews.get(1).getText().toString();
        if (joinConf.vehicle_license_info.contains(Constant.vehicleLicenseInfoList[6])) {
            if (TextUtils.isEmpty(carModel)) {
                tip("请选择车系");
                return;
            }
        }

        String model_name = "";//型号
        model_name = vehicleTypeViews.get(2).getText().toString();
        if (joinConf.vehicle_license_info.contains(Constant.vehicleLicenseInfoList[7])) {
            if (TextUtils.isEmpty(model_name)) {
                tip("请选择车型");
                return;
            }
        }

        String color = "";//车辆颜色
        color = vehicleTypeViews.get(3).getText().toString();
        if (joinConf.vehicle_license_info.contains(Constant.vehicleLicenseInfoList[8])) {
            if(TextUtils.isEmpty(color)) {
                tip("请选择车辆颜色");
                return;
            }
        } else {
            color = "";
        }

        String owner = "";//车主名字
        owner = editOwnerName.getText().toString();
        if (joinConf.vehicle_license_info.contains(Constant.vehicleLicenseInfoList[9])) {
            if (TextUtils.isEmpty(owner)) {
                ToastUtils.toast(getActivity(), getString(R.string.please_fill_car_name));
                return;
            }
        } else {
            owner = "";
        }

        String engineDate = "";
        engineDate = txtRegisterDate.getText().toString();
        if (joinConf.vehicle_license_info.contains(Constant.vehicleLicenseInfoList[10])) {
            if (TextUtils.isEmpty(engineDate)) {
                tip("请填写注册日期");
                return;
            }

            if (!StringUtil.checkDate(engineDate)) {
                ToastUtil.show(mContext, "注册日期格式不正确");
                return;
            }

            // The registration date must not be later than now: a parsed time greater than
            // System.currentTimeMillis() is rejected. A ParseException is only printed, and the
            // save goes ahead.
            long data = System.currentTimeMillis();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            long engineData = 0;

            try {
                engineData = sdf.parse(engineDate).getTime();

                if (data < engineData) {
                    ToastUtils.toast(getActivity(), getString(R.string.car_register_data_no_correct));
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            engineDate = "";
        }

        String loadUserCount = "";
        loadUserCount = editVehicleBusload.getText().toString().trim();
        if (joinConf.vehicle_license_info.contains(Constant.vehicleLicenseInfoList[11])) {
            if (TextUtils.isEmpty(loadUserCount)) {
                tip("请输入核载人数");
                return;
            }
        } else {
            loadUserCount = "";
        }

        String energy = "";
        energy = txtEnergy.getText().toString();
        if (joinConf.vehicle_license_info.contains(Constant.vehicleLicenseInfoList[12])) {
            if (TextUtils.isEmpty(energy)) {
                tip("请输入能源类型");
                return;
            }
        } else {
            energy = "";
        }

        String engineNo = "";
        engineNo = editEngineNo.getText().toString();
        if (joinConf.vehicle_license_info.contains(Constant.vehicleLicenseInfoList[13])) {
            if (TextUtils.isEmpty(engineNo)) {
                tip("请输入发动机号");
                return;
            }
        } else {
            engineNo = "";
        }

        String vehicleVinCode = "";
        vehicleVinCode = editVinCode.getText().toString();
        if (joinConf.vehicle_license_info.contains(Constant.vehicleLicenseInfoList[14])) {
            if (TextUtils.isEmpty(vehicleVinCode)) {
                tip("请输入车辆VIN码");
                return;
            }
        } else {
            vehicleVinCode = "";
        }

        LoadDialog.show(mContext);

        // Modification mode is sent as "1", any other mode as "0".
        String isShow1 = this.isShow1 ? "1" : "0";
        // The id of a freshly picked model wins, then the id loaded with the vehicle, and
        // otherwise an empty string is sent.
        String vtaId = "";
        if (vehicleTypeInfoBean != null) {
            vtaId = vehicleTypeInfoBean.getId() + "";
        } else if (this.vtaId != null) {
            vtaId = this.vtaId + "";
        }

        // A 112 success leads to toNext in onSuccess.
        MainBiz.vehicle(this, BaseBean.class, 112
                , drivlerId, isShow1, ""
                , imgOne, imgTwo, imgThree, imgFour
                , plateNo
                , vtaId
                , color
                , owner
                , engineDate, loadUserCount
                , energy
                , engineNo
                , vehicleVinCode);
    }

    /**
     * When a photo comes back it is saved under the slot's tag, then shown and queued by
     * selectSetImg. The crop temp file is then removed, and main-page (0) or attached-page (1)
     * photos are also sent to OCR as base64.
     */
    private void initPhotoUtil() {
        photoUtils = new PhotoUtils(new PhotoUtils.OnPhotoResultListener2() {
            @Override
            public void onPhotoResult(String photoPath1) {
                pathName = ImageUtils.saveBitmap1(photoPath1
                        , ImageUtils.imagePath(), pickTag(select) + ".jpg");
                selectSetImg(select, pathName);
                photoUtils.clearCropFile(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/crop_file.jpg")));
                //拿去请求识别
                if(select==0||select==1){
                    String base64=ImageUtils.drawableToString(BitmapFactory.decodeFile(pathName));
                    // Slot 0 is sent as the front side and slot 1 as the back; the type "2" is
                    // passed to the OCR request unchanged.
                    String front=select==0?"FRONT":"BACK";
                    tencentOcr("2",base64,front);//行驶证
                }
            }
        });
    }

    /**
     * 设置目标图片
     */
    private void selectSetImg(int select, String path) {
        switch (select) {
            case 0:
                Glide.with(mContext)
                        .load(Uri.fromFile(new File(path)))
                        .error(R.color.normal_color)
                        .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                        .into(ivOne);
                isOne = true;
                files.put("0", new UploadImageBean(pickTag(select)
                        ,new File(selectToPath(select))
                        , DriverApp.mCurrentDriver.tel + "_car"));
                break;
            case 1:
                Glide.with(mContext)
                        .load(Uri.fromFile(new File(path)))
                        .error(R.color.normal_color)
                        .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                        .into(ivTwo);
                isTwo = true;
                files.put("1", new UploadImageBean(pickTag(select)
                        ,new File(selectToPath(select))
                        , DriverApp.mCurrentDriver.tel + "_car"));
                break;
            case 2:
                Glide.with(mContext)
                        .load(Uri.fromFile(new File(path)))
                        .error(R.color.normal_color)
                        .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                        .into(ivThree);
                isThree = true;
                files.put("2", new UploadImageBean(pickTag(select)
                        ,new File(selectToPath(select))
                        , DriverApp.mCurrentDriver.tel + "_car"));
                break;
            case 3:
                Glide.with(mContext)
                        .load(Uri.fromFile(new File(path)))
                        .error(R.color.normal_color)
                        .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                        .into(ivFour);
                isFour = true;
                files.put("3", new UploadImageBean(pickTag(select)
                        ,new File(selectToPath(select))
                        , DriverApp.mCurrentDriver.tel + "_car"));
                break;
            default:
                break;
        }
    }

    /**
     * 获取上传标识
     * @param select
     * @return
     */
    private String pickTag(int select) {
        // For example, select 2 in modification mode gives "vehiclePhotoUrl_edit"; a select
        // outside 0 to 3 throws ArrayIndexOutOfBoundsException.
        return tag[select] + (isShow1 ? "_edit" : "");
    }

    private String selectToPath(int select) {
        // Slot 0 and any unknown slot fall through to mainPagePathName.
        switch (select) {
            case 0:
                break;
            case 1:
                return attachPagePathName;
            case 2:
                return imgPagePathName;
            case 3:
                return carPathName;
            default:
                break;
        }
        return mainPagePathName;
    }

    private void selectToURL(String select, String url) {
        // The keys match those used in files; an unknown key changes nothing.
        switch (select) {
            case "0":
                imgOne = url;
                TLog.d("uploadImg", "position = 0,imgOne = " + url);
                break;
            case "1":
                imgTwo = url;
                TLog.d("uploadImg", "position = 1,imgTwo = " + url);
                break;
            case "2":
                imgThree = url;
                TLog.d("uploadImg", "position = 2,imgThree = " + url);
                break;
            case "3":
                this.imgFour = url;
                TLog.d("uploadImg", "position = 3,imgFour = " + url);
                break;
        }
    }

    /**
     * 上传图片
     */
    private void uploadImg() {

        // Every configured photo slot must have an image, loaded or newly picked; otherwise
        // nothing is uploaded.
        if ((joinConf.vehicle_license_info.contains(Constant.vehicleLicenseInfoList[0]) && !isOne)
                || (joinConf.vehicle_license_info.contains(Constant.vehicleLicenseInfoList[1]) && !isTwo)
                || (joinConf.vehicle_license_info.contains(Constant.vehicleLicenseInfoList[2]) && !isThree)
                || (joinConf.vehicle_license_info.contains(Constant.vehicleLicenseInfoList[3]) && !isFour)) {
            ToastUtil.show(mContext, "请上传所有图片");
            return;
        }

        // Counted before submitting. The first confirm makes it 1 and the listener retries while
        // it is at most 2, so one confirm submits at most three times: rounds 1, 2 and 3.
        uploadNum ++;
        // With nothing pending, every photo is already a URL and saving runs directly.
        if (files.keySet().size() > 0) {
            TLog.d("uploadImg", "files.keySet().size() = " + files.keySet().size());
            uploadUtil.submitAll(files);
        } else {
            saveVehicle();
        }
    }

    /**
     * 监听文件上传结果
     */
    private void initListener() {
        uploadUtil = new UploadUtil();
        // Each success removes its slot from files and records the URL. The batch callbacks then
        // choose between retrying, saving and giving up, based on what is left.
        uploadUtil.setOnUploadListener(new UploadUtil.OnUploadListener() {
            @Override
            public void REQUEST_SUCCESS(String select, String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optString gives "" when file_url is missing, and the slot is still removed.
                    // That empty URL is then what saveVehicle checks for a configured photo.
                    String fileUrl = jsonObject.optString("file_url");
                    TLog.d("uploadImg", "REQUEST_SUCCESS()");
                    files.remove(select);
                    selectToURL(select, fileUrl);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void REQUEST_FAIL(String key, String fail) {
                uploadFail(key, fail);
            }

            @Override
            public void REQUEST_ERROR(String key, String error) {
                uploadFail(key, error);
            }

            @Override
            public void onAllSuccess() {
                TLog.d("uploadImg", "onAllSuccess()");
                // Anything left in files still needs uploading. Another round runs while the
                // budget lasts, and saving starts only once nothing is pending.
                if (files.size() > 0) {
                    if (uploadNum <= 2) {
                        uploadImg();
                    } else {
                        ToastUtil.show(mContext, "请稍后重试");
                    }
                }else {
                    saveVehicle();
                }
            }

            @Override
            public void onAllFailed() {
                TLog.d("uploadImg", "onAllFailed()");
                // This path only retries or shows a message; saving starts only from onAllSuccess
                // or from uploadImg.
                if (files.size() > 0) {
                    if (uploadNum <= 2) {
                        uploadImg();
                    } else {
                        ToastUtil.show(mContext, "请稍后重试");
                    }
                }
            }

        });

    }

    private void uploadFail(String key, String error) {
        // Key "3" and any other key fall through to the vehicle-photo message.
        switch (key) {
            case "0":
                TLog.d("uploadImg", "行驶证主页上传出错-----err:" + error);
                ToastUtils.toast(getActivity(), "行驶证主页上传出错-----err:" + error);
                break;
            case "1":
                TLog.d("uploadImg", "行驶证副页上传出错-----err:" + error);
                ToastUtils.toast(getActivity(), "行驶证副页上传出错-----err:" + error);
                break;
            case "2":
                TLog.d("uploadImg", "人车合影上传出错-----err:" + error);
                ToastUtils.toast(getActivity(), "人车合影上传出错-----err:" + error);
                break;
            default:
                TLog.d("uploadImg", "车辆45°照片上传出错-----err:" + error);
                ToastUtils.toast(getActivity(), "车辆45°照片上传出错-----err:" + error);
                break;
        }
    }

    /**
     * 腾讯智能OCR识别
     * @param type
     * @param file_buffer
     * @param side
     */
    private void tencentOcr(String type, String file_buffer, String side){
        // The loading dialog is closed by onSuccess, onError or onFail; the reply comes back as
        // request 113.
        LoadDialog.show(mContext);
        LoginBiz.tencentOcr(this, DrivingLicenseOCRBean.class, 113, type, file_buffer, side);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Codes 2 to 4 are passed to PhotoUtils, 111 comes from the next-step page, and 11 to 15
        // come from the pickers started in onClick.
        switch (requestCode) {
            //图片选择结果交给PhotoUtils处理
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
            case VehicleBrandRequestCode://车辆品牌
                // When a picker returns no data the fields are left as they were.
                if (data == null) {
                    return;
                }

                // The picked bean is kept in vehicleTypeInfoBean, so saveVehicle sends its id as
                // vtaId even when only a brand or series was picked.
                vehicleTypeInfoBean = (VehicleTypeListInfoBean.VehicleTypeInfoBean) data.getSerializableExtra("vehicleTypeInfoBean");
                if (vehicleTypeInfoBean != null) {
                    vehicleTypeViews.get(0).setText(vehicleTypeInfoBean.getBrand());
                }

                // A new brand clears series and model because both depend on it; a new series
                // clears only the model.
                vehicleTypeViews.get(1).setText("");
                vehicleTypeViews.get(2).setText("");
                break;
            case VehicleSeriesRequestCode://车系
                if (data == null) {
                    return;
                }

                vehicleTypeInfoBean = (VehicleTypeListInfoBean.VehicleTypeInfoBean) data.getSerializableExtra("vehicleTypeInfoBean");
                if (vehicleTypeInfoBean != null) {
                    vehicleTypeViews.get(1).setText(vehicleTypeInfoBean.getSeries());
                }

                vehicleTypeViews.get(2).setText("");
                break;
            case VehicleTypeRequestCode://车型
                if (data == null) {
                    return;
                }

                vehicleTypeInfoBean = (VehicleTypeListInfoBean.VehicleTypeInfoBean) data.getSerializableExtra("vehicleTypeInfoBean");
                if (vehicleTypeInfoBean != null) {
                    vehicleTypeViews.get(2).setText(vehicleTypeInfoBean.getModel_name());
                }
                break;
            case VehicleColorRequestCode://车辆颜色
                if (data == null) {
                    return;
                }
                String txtChoose1 = data.getStringExtra("txtChoose");
                vehicleTypeViews.get(3).setText(txtChoose1);
                break;
            case ENERGYRequestCode://能源类型
                if (data == null) {
                    return;
                }
                String txtChoose2 = data.getStringExtra("txtChoose");
                txtEnergy.setText(txtChoose2);
                break;
            default:
                break;
        }
    }

    /**
     * Reports OK to the caller of the hosting activity and closes it; does nothing once the
     * fragment has no activity.
     */
    private void setResult() {
        if (getActivity() == null) {
            return;
        }

        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    /**
     * The dialog is built once and later calls only show it again; dismissing first avoids
     * stacking a second show. Both buttons lead to photoUtils.selectPicture3, but only the middle
     * one checks the camera permission first and stops when it is missing.
     */
    public void showUploadDialog() {
        if (PhotoDialog == null) {
            // The activity is captured once, so the listeners keep using the activity that was
            // present when the dialog was first built.
            final Activity activity = getActivity();
            PhotoDialog = new BottomPhotoDialog(activity);
            PhotoDialog.setMiddleListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PhotoDialog != null && PhotoDialog.isShowing()) {
                        PhotoDialog.dismiss();
                    }

                    if (permission(activity)) return;
                    photoUtils.selectPicture3(DrivingLicensePhotoFragment.this);
                }
            });
            PhotoDialog.setDeleteListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PhotoDialog != null && PhotoDialog.isShowing()) {
                        PhotoDialog.dismiss();
                    }
                    photoUtils.selectPicture3(DrivingLicensePhotoFragment.this);
                }
            });
        }

        if (PhotoDialog.isShowing()) {
            PhotoDialog.dismiss();
        }

        PhotoDialog.show();

    }

    /**
     * Returns true when the caller must stop because CAMERA is not granted on API 23 and above.
     * With a rationale it asks again directly; otherwise a dialog explains and opens the app's
     * settings page on confirm. Request code 101 is not handled in this class.
     */
    private boolean permission(final Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && getActivity().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            //没有Camera权限时进行处理
            if (activity.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, 101);

            } else {
                //用户可能选择了“不再提示”
                new AlertDialog.Builder(activity)
                        .setMessage("您需要在设置里打开相机权限。")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    PermissionPageManagement.goToSetting(activity);
                                }
                            }
                        })
                        .setNegativeButton("取消", null)
                        .create()
                        .show();
            }
            return true;
        }
        return false;
    }

}
