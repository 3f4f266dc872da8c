/*
 * Shows a driver's personal data screen: name, phone, city, head image, and one row or one
 * pending-list entry per document section. initViewsAndEvents sets up the list and calls
 * personal(), request type 111. Its success stores the PersonalDataBean, fills the views, rebuilds
 * untreatedList through updateViewFromData and then asks for the data configuration, request type
 * 113. That result sets confItemBean, which onClick(View) requires before any row opens. Row
 * clicks and pending-item clicks open LoginContainerActivity for result with request code 111, and
 * a RESULT_OK return reloads everything. Tapping the head runs the photo dialog, then PhotoUtils,
 * then an upload on a worker thread, then updateHead(url), request type 112.
 */
package com.driver.youe.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.BaseFragment;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.bean.JoinConfBean;
import com.driver.youe.bean.PersonalDataBean;
import com.driver.youe.bean.UntreatedAdapterBean;
import com.driver.youe.bean.UploadImageBean;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.ui.activity.LoginContainerActivity;
import com.driver.youe.ui.adapter.UntreatedDriverInfoAdapter;
import com.driver.youe.utils.JoinConfData;
import com.driver.youe.utils.ToastUtil;
import com.driver.youe.utils.UploadUtil;
import com.driver.youe.utils.photo.PhotoUtils;
import com.driver.youe.widgets.LoadDialog;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.ImageUtils;
import com.github.cytetec.library.widgets.dialog.BottomPhotoDialog;
import com.http_okhttp.bean.BaseBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the adapter's listener, so taps on pending-list items arrive in onClick(String) with
 * the item's label.
 */
public class PersonalDataFragment extends BaseFragment implements UntreatedDriverInfoAdapter.OnClickListener {


    /**
     * Assigned by the view binder and set to null again when it unbinds, so these fields are only
     * usable while the view exists.
     */
    RecyclerView rvUntreated;

    TextView txtCity;

    TextView txtName;

    TextView txtPhoneNum;

    LinearLayout llHead;

    ImageView imgHeadState;

    TextView txtDriverInfo;

    TextView txtIDCard;

    TextView txtDrivingLicence;

    TextView txtOnlineDriver;

    TextView txtTraffic;

    TextView txtCommerce;

    TextView txtDriverLicense;

    TextView txtOnlineTrans;

    TextView txtTaxiCard;

    /**
     * The adapter receives the same list instance on every load, so the list is cleared and
     * refilled in place rather than replaced.
     */
    private UntreatedDriverInfoAdapter adapter;
    private List<UntreatedAdapterBean> untreatedList;

    /**
     * Last result of request 111. It is null until that request succeeds, which is why the to*
     * helpers check it before building a bundle.
     */
    private PersonalDataBean bean;

    /**
     * First configuration item from request 113. onClick(View) refuses to open a row while this is
     * null, for example before the first load finishes.
     */
    private JoinConfBean.JoinConfItemBean confItemBean;

    @Override
    protected void initViewsAndEvents() {
        initTitle(true, true, false, false, false,
                R.drawable.return_white, "个人资料", -1, "", "");

        registerBack();


        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        rvUntreated.setLayoutManager(manager);

        adapter = new UntreatedDriverInfoAdapter(mContext, this);
        rvUntreated.setAdapter(adapter);

        // Created up front, and initUntreatedList also copes with a null list.
        untreatedList = new ArrayList<>();

        // Shows the cached login values straight away; the success of request 111 overwrites them
        // with server data.
        if (DriverApp.mCurrentDriver != null) {
            txtName.setText(DriverApp.mCurrentDriver.name);
            txtPhoneNum.setText(DriverApp.mCurrentDriver.tel);
        }

        personal();

        initPhotoUtil();
        initListener();

    }

    /**
     * Called only from the success of request 111, so the configuration is fetched again after
     * every successful reload.
     */
    private void getDataConfig() {
        if (DriverApp.mCurrentDriver == null) {
            ToastUtil.show(mContext, "数据获取失败");
            return;
        }
        LoadDialog.show(mContext);

        // The int id is turned into text by string concatenation; for example 42 is sent as "42".
        int employee_id = DriverApp.mCurrentDriver.employee_id;
        MainBiz.getDataConf(this, JoinConfBean.class, 113, employee_id + "");
    }


    /**
     * Starts request 111 behind a loading dialog. onSuccess, onFail and onError all dismiss that
     * dialog.
     */
    private void personal() {
        if (DriverApp.mCurrentDriver == null) {
            ToastUtil.show(mContext, "数据获取失败");
            return;
        }

        String employeeId = DriverApp.mCurrentDriver.employee_id + "";
        LoadDialog.show(mContext);

        MainBiz.personal(this,
                PersonalDataBean.class,
                111,
                employeeId);

    }

    /**
     * Shows the new image at once, before the server has confirmed it. The success of request 112
     * does nothing else.
     */
    private void updateHead(String imageUrl) {
        if (DriverApp.mCurrentDriver == null) {
            ToastUtil.show(mContext, "数据获取失败");
            return;
        }

        String employeeId = DriverApp.mCurrentDriver.employee_id + "";
        ImageUtils.displayByRadius(imgHeadState, imageUrl, false);

        LoadDialog.show(mContext);

        MainBiz.updateHead(this,
                BaseBean.class,
                112,
                employeeId,
                imageUrl);
    }

    /**
     * Empties the list before each rebuild so that reloads do not repeat pending entries.
     */
    private void initUntreatedList() {
        if (untreatedList == null) {
            untreatedList = new ArrayList<>();
        } else {
            untreatedList.clear();

        }
    }

    /**
     * Dispatches on the request type given at call time. The loading dialog is dismissed first,
     * whatever the type.
     */
    @Override
    public void onSuccess(int type, Object o) {
        super.onSuccess(type, o);
        LoadDialog.dismiss(mContext);

        if (type == 111) {
            PersonalDataBean bean = (PersonalDataBean) o;
            // A null result leaves the previous bean and views as they were and skips the
            // configuration request.
            if (bean == null) return;
            this.bean = bean;

            txtCity.setText(bean.getCityName());

            txtName.setText(bean.getName());
            txtPhoneNum.setText(bean.getTel());


            // The head image is only replaced when the response gives a non-empty address, so the
            // current image stays otherwise.
            if (!TextUtils.isEmpty(bean.getHead())) {
                ImageUtils.displayByRadius(imgHeadState, bean.getHead(), false);
            }

            // The order matters: empty the list, refill it from the bean, then hand it to the
            // adapter and notify it so the list redraws.
            initUntreatedList();
            updateViewFromData(bean);

            adapter.setData(untreatedList);
            adapter.notifyDataSetChanged();

            // Chains the configuration request, which shows the loading dialog again.
            getDataConfig();

        } else if (type == 112) {

        } else if (type == 113) {
            JoinConfBean bean = (JoinConfBean) o;

            // With no items, confItemBean keeps its earlier value, which is still null on a first
            // load, so rows stay blocked.
            if (bean == null || bean.res == null || bean.res.size() == 0) {
                tip("未获取到资料配置");
            } else {
                confItemBean = bean.res.get(0);
                // Also stored in the JoinConfData instance, so code outside this fragment can read
                // the same item.
                JoinConfData.getInstance().setJoinConf(confItemBean);

            }
        }
    }

    @Override
    public void onFail(int type, String error) {
        super.onFail(type, error);
        LoadDialog.dismiss(mContext);

        // Only a failed configuration request shows a message; other failures just close the
        // dialog.
        if (type == 113) {
            tip("资料配置获取失败");
        }
    }

    @Override
    public void onError(int type, String error) {
        super.onError(type, error);

        LoadDialog.dismiss(mContext);

    }

    /**
     * For each section, a supply value of 0 shows its row. Any other value, or a missing section
     * counted as 1, hides the row and adds a pending entry carrying that value. Example: with no
     * driver info, the driver-info row becomes GONE and an entry with supply 1 is added. Entries
     * are added in the order of the checks below.
     */
    private void updateViewFromData(PersonalDataBean infoBean) {

        PersonalDataBean.DriverInfoBean di = infoBean.getDriverInfo();

        if (di != null && bean.getDriverInfo().getSupply() == 0) {
            this.txtDriverInfo.setVisibility(View.VISIBLE);
        } else {
            untreatedList.add(new UntreatedAdapterBean("司机信息", infoBean.getDriverInfo() == null ? 1 : infoBean.getDriverInfo().getSupply()));
            this.txtDriverInfo.setVisibility(View.GONE);
        }


        if (infoBean.getIdCardInfo() != null && bean.getIdCardInfo().getSupply() == 0) {
            this.txtIDCard.setVisibility(View.VISIBLE);
        } else {
            untreatedList.add(new UntreatedAdapterBean("身份证信息", infoBean.getIdCardInfo() == null ? 1 : infoBean.getIdCardInfo().getSupply()));
            this.txtIDCard.setVisibility(View.GONE);
        }

        if (infoBean.getDriverNumInfo() != null && bean.getDriverNumInfo().getSupply() == 0) {
            this.txtDrivingLicence.setVisibility(View.VISIBLE);
        } else {
            untreatedList.add(new UntreatedAdapterBean("驾驶证信息", infoBean.getDriverNumInfo() == null ? 1 : infoBean.getDriverNumInfo().getSupply()));
            this.txtDrivingLicence.setVisibility(View.GONE);
        }

        if (infoBean.getDriverTrans() != null && bean.getDriverTrans().getSupply() == 0) {
            this.txtOnlineDriver.setVisibility(View.VISIBLE);
        } else {
            untreatedList.add(new UntreatedAdapterBean("网约车驾驶证信息", infoBean.getDriverTrans() == null ? 1 : infoBean.getDriverTrans().getSupply()));
            this.txtOnlineDriver.setVisibility(View.GONE);
        }

        if (infoBean.getVehicleInfo() != null && bean.getVehicleInfo().getSupply() == 0) {
            this.txtDriverLicense.setVisibility(View.VISIBLE);
        } else {
            untreatedList.add(new UntreatedAdapterBean("行驶证信息", infoBean.getVehicleInfo() == null ? 1 : infoBean.getVehicleInfo().getSupply()));
            this.txtDriverLicense.setVisibility(View.GONE);
        }


        if (infoBean.getCompulsoryUrl() != null && bean.getCompulsoryUrl().getSupply() == 0) {
            this.txtTraffic.setVisibility(View.VISIBLE);
        } else {
            untreatedList.add(new UntreatedAdapterBean("交强险信息", infoBean.getCompulsoryUrl() == null ? 1 : infoBean.getCompulsoryUrl().getSupply()));
            this.txtTraffic.setVisibility(View.GONE);
        }

        if (infoBean.getCommercialUrl() != null && bean.getCommercialUrl().getSupply() == 0) {
            this.txtCommerce.setVisibility(View.VISIBLE);
        } else {
            untreatedList.add(new UntreatedAdapterBean("商业险信息", infoBean.getCommercialUrl() == null ? 1 : infoBean.getCommercialUrl().getSupply()));
            this.txtCommerce.setVisibility(View.GONE);
        }

        if (infoBean.getTaxiSportInfo() != null && bean.getTaxiSportInfo().getSupply() == 0) {
            this.txtOnlineTrans.setVisibility(View.VISIBLE);
        } else {
            untreatedList.add(new UntreatedAdapterBean("网约车运输证信息", infoBean.getTaxiSportInfo() == null ? 1 : infoBean.getTaxiSportInfo().getSupply()));
            this.txtOnlineTrans.setVisibility(View.GONE);
        }

        // The taxi-card section is only considered when the grade is exactly 5. A null or other
        // grade hides the row and adds no entry.
        if (infoBean.getDriverGrade() != null && infoBean.getDriverGrade() == 5) {

            if (infoBean.getTaxiCard() != null && bean.getTaxiCard().getSupply() == 0) {
                this.txtTaxiCard.setVisibility(View.VISIBLE);
            } else {
                untreatedList.add(new UntreatedAdapterBean("出租车监督卡信息", infoBean.getTaxiCard() != null ? infoBean.getTaxiCard().getSupply() : 1));
                this.txtTaxiCard.setVisibility(View.GONE);
            }
        } else {
            this.txtTaxiCard.setVisibility(View.GONE);
        }
    }

    /**
     * The labels here must match, character for character, the labels added in updateViewFromData;
     * an unmatched label does nothing. These calls pass 2 as isShow, while row clicks pass 1, and
     * they do not check confItemBean.
     */
    @Override
    public void onClick(String name) {

        switch (name) {
            case "身份证信息":
                toIDCard(2, bean);
                break;

            case "司机信息":
                toDriverInfo(2, bean);
                break;

            case "网约车驾驶证信息":
                toDrivingLicence(2, true, bean);
                break;

            case "驾驶证信息":
                toDrivingLicence(2, false, bean);
                break;

            case "行驶证信息":
                toDrivingLicense(2, bean);
                break;

            case "交强险信息":
                toInsurance(2, 2, bean);
                break;

            case "商业险信息":
                toInsurance(2, 1, bean);
                break;

            case "网约车运输证信息":
                toInsurance(2, 0, bean);
                break;

            case "出租车监督卡信息":
                toTaxiCard(2, bean);
                break;
        }
    }

    /**
     * Reached from the nine bound rows with isShow 1, and only after the configuration item has
     * been received.
     */
    public void onClick(View view) {

        if(confItemBean == null){
            tip("未获取到资料配置");
            return;
        }

        switch (view.getId()) {
            case R.id.txt_identity_card:
                toIDCard(1, bean);
                break;
            case R.id.txt_online_driving_licence:
                toDrivingLicence(1, true, bean);
                break;
            case R.id.txt_driving_licence:
                toDrivingLicence(1, false, bean);
                break;
            case R.id.txt_driver_info:
                toDriverInfo(1, bean);
                break;
            case R.id.txt_car_driving_licence:
                toDrivingLicense(1, bean);
                break;
            case R.id.txt_traffic_insurance:
                toInsurance(1, 2, bean);
                break;
            case R.id.txt_commerce_insurance:
                toInsurance(1, 1, bean);
                break;
            case R.id.item_online_transportation_license:
                toInsurance(1, 0, bean);
                break;

            case R.id.item_taxi_card:
                toTaxiCard(1, bean);
                break;

        }
    }


    /**
     * Bound to the head area; it only opens the photo source dialog.
     */
    public void updateHead() {
        showUploadDialog();
    }


    /**
     * Unlike the other helpers, this one stores the isShow value under the name "isJoin".
     */
    private void toDriverInfo(int isShow, PersonalDataBean bean) {
        if (bean == null) {
            ToastUtil.show(mContext, "数据获取有误");
            return;
        }

        if (bean.getDriverInfo() == null) {
            ToastUtil.show(mContext, "未获取到司机信息");
            return;
        }

        Bundle b = new Bundle();
        b.putInt("key", 96);
        b.putInt("isJoin", isShow);
        b.putString("adCityName", bean.getDriverInfo().getCityName());
        b.putString("adCode", bean.getDriverInfo().getCityCode());
        b.putInt("type", bean.getDriverInfo().getDriverType());
        b.putSerializable("driverInfo", bean.getDriverInfo());
        // Every helper uses request code 111, which onActivityResult treats as a reason to reload
        // the data.
        readyGoForResult(LoginContainerActivity.class, 111, b);
    }

    /**
     * Needs driver info as well as the ID card data, because the city code and service type come
     * from the driver info.
     */
    private void toIDCard(int isShow, PersonalDataBean bean) {
        if (bean == null) {
            ToastUtil.show(mContext, "数据获取有误");
            return;
        }

        if (bean.getDriverInfo() == null) {
            ToastUtil.show(mContext, "未获取到身份证信息");
            return;
        }

        Bundle b = new Bundle();
        b.putInt("key", 98);
        b.putInt("isShow", isShow);
        b.putString("cityCode", bean.getDriverInfo().getCityCode());
        b.putString("serviceType", bean.getDriverInfo().getDriverType() + "");
        b.putSerializable("IDCardInfo", bean.getIdCardInfo());
        readyGoForResult(LoginContainerActivity.class, 111, b);
    }

    /**
     * @param isOnLineLicence 是否是网络约车驾驶证
     */
    private void toDrivingLicence(int isShow, boolean isOnLineLicence, PersonalDataBean bean) {
        if (bean == null) {
            ToastUtil.show(mContext, "数据获取有误");
            return;
        }

        Bundle b = new Bundle();
        b.putInt("key", 99);
        b.putInt("isShow", isShow);
        b.putBoolean("isOnline", isOnLineLicence);
        // Only one of the two licence objects goes into the bundle, chosen by the flag.
        if (isOnLineLicence) {
            b.putSerializable("driverTransInfo", bean.getDriverTrans());
        } else {
            b.putSerializable("driverNumInfo", bean.getDriverNumInfo());
        }
        readyGoForResult(LoginContainerActivity.class, 111, b);
    }

    /**
     * @param state  0网约车运输资格证 ， 1商业险， 2交强险
     */
    private void toInsurance(int isShow, int state, PersonalDataBean bean) {

        Bundle b = new Bundle();
        b.putInt("key", 101);
        b.putInt("isShow", isShow);
        b.putInt("state", state);

        if (state == 1) {
            b.putSerializable("commercialUrlBean", bean.getCommercialUrl());
        } else if (state == 2) {
            b.putSerializable("compulsoryUrlBean", bean.getCompulsoryUrl());
        } else {
            b.putSerializable("taxiSportInfoBean", bean.getTaxiSportInfo());
        }
        readyGoForResult(LoginContainerActivity.class, 111, b);
    }

    private void toTaxiCard(int isShow, PersonalDataBean bean) {
        if (bean == null) {
            ToastUtil.show(mContext, "数据获取有误");
            return;
        }

        Bundle b = new Bundle();
        b.putInt("key", 102);
        b.putInt("isShow", isShow);
        b.putSerializable("taxiCardInfo", bean.getTaxiCard());
        readyGoForResult(LoginContainerActivity.class, 111, b);
    }

    /**
     * Like toIDCard, needs driver info for the city code and the driver type, which is sent as
     * text.
     */
    private void toDrivingLicense(int isShow, PersonalDataBean bean) {
        if (bean == null) {
            ToastUtil.show(mContext, "数据获取有误");
            return;
        }

        if (bean.getDriverInfo() == null) {
            ToastUtil.show(mContext, "未获取到司机信息");
            return;
        }

        Bundle b = new Bundle();
        b.putInt("key", 100);
        b.putInt("isShow", isShow);
        b.putSerializable("vehicleInfo", bean.getVehicleInfo());

        b.putString("cityCode", bean.getDriverInfo().getCityCode());
        b.putString("serviceType", bean.getDriverInfo().getDriverType() + "");
        readyGoForResult(LoginContainerActivity.class, 111, b);
    }

    /**
     * Created in initPhotoUtil and used both to launch the picker and to handle its results.
     */
    private PhotoUtils photoUtils;
    /**
     * Set by uploadImg and read by onAllSuccess to delete the uploaded picture.
     */
    private File file;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A non-OK result with code 111 does not return here. It then fails the photo-code check
        // below and is ignored.
        if(requestCode == 111 && resultCode == Activity.RESULT_OK){
            personal();
            return;
        }

        // 2, 3 and 4 are the photo request codes handled by PhotoUtils
        if (requestCode != 2 &&
                requestCode != 3 &&
                requestCode != 4) return;

        photoUtils.onActivityResult(this, requestCode, resultCode, data);

    }

    /**
     * Each picked or taken photo is cropped and then passed to uploadImg.
     */
    private void initPhotoUtil() {
        photoUtils = new PhotoUtils(new PhotoUtils.OnPhotoResultListener2() {
            @Override
            public void onPhotoResult(String picPath) {
                uploadImg(picPath);
            }
        });


        photoUtils.setIsCrop(true);
    }

    /**
     * Runs the upload on a new thread off the main thread. Any exception is only printed, so such
     * a failure shows the user nothing.
     */
    private void uploadImg(final String path) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    file = new File(path);

                    Map<String, UploadImageBean> fileMap = new HashMap<>();
                    // A single entry under key "0", tagged "head" and carrying the current
                    // driver's phone number.
                    fileMap.put("0", new UploadImageBean("head", file, DriverApp.mCurrentDriver.tel));

                    uploadUtil.submitAll(fileMap);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private UploadUtil uploadUtil;
    private BottomPhotoDialog PhotoDialog;
    private String imgUrl;



    /**
     * Must run before any upload, because uploadImg calls uploadUtil directly.
     */
    private void initListener() {
        uploadUtil = new UploadUtil();
        uploadUtil.setOnUploadListener(new UploadUtil.OnUploadListener() {
            @Override
            public void REQUEST_ERROR(String s, String s1) {
                ToastUtil.show(mContext, "头像上传失败,error:" + s1);
            }

            @Override
            public void REQUEST_SUCCESS(String s, String s1) {
                // The response text is read as JSON, and only a non-empty file_url leads to
                // updateHead(url); a parse error is printed and ignored.
                try {
                    JSONObject jsonObject = new JSONObject(s1);
                    String fileUrl = jsonObject.optString("file_url");
                    if (!TextUtils.isEmpty(fileUrl)) {
                        updateHead(fileUrl);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void REQUEST_FAIL(String s, String s1) {
                ToastUtil.show(mContext, "头像上传失败,error:" + s1);
            }

            @Override
            public void onAllSuccess() {
                // Removes the local picture once every upload in the batch has succeeded.
                file.delete();
            }

            @Override
            public void onAllFailed() {

            }
        });
    }

    /**
     * 上传图片
     */
    public void showUploadDialog() {
        // The dialog is built once and reused. The middle button takes a photo and the delete
        // button picks one from the gallery.
        if (PhotoDialog == null) {
            final Activity activity = getActivity();
            PhotoDialog = new BottomPhotoDialog(activity);
            PhotoDialog.setMiddleListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (PhotoDialog != null && PhotoDialog.isShowing()) {
                        PhotoDialog.dismiss();
                    }
                    // A true result means the camera permission is missing and a request or
                    // explanation has been started. The tap ends there, and the user must tap
                    // again once permission is granted.
                    if (permission(activity)) {
                        return;
                    }

                    photoUtils.takePicture(PersonalDataFragment.this);
                }
            });
            PhotoDialog.setDeleteListener((new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without storage permission it requests it with code 111 and leaves the
                    // dialog open.
                    if (hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        if (PhotoDialog != null && PhotoDialog.isShowing()) {
                            PhotoDialog.dismiss();
                        }


                        photoUtils.selectPicture2(PersonalDataFragment.this);
                    } else {
                        requestPermission(111,
                                Manifest.permission.READ_EXTERNAL_STORAGE);
                    }
                }
            }));
        }
        // Dismiss then show, so a dialog that is already visible is shown again fresh.
        if (PhotoDialog.isShowing()) {
            PhotoDialog.dismiss();
        }
        PhotoDialog.show();
    }

    /**
     * Returns false below API 23 or when the camera is already granted. Otherwise it asks for the
     * permission, directly when the system says to show a rationale, or through its own dialog
     * first, and returns true.
     */
    private boolean permission(Activity activity) {
        final int REQUEST_CODE = 101;
        if (Build.VERSION.SDK_INT >= 23) {
            int checkPermission = getActivity().checkSelfPermission(Manifest.permission.CAMERA);

            if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                if (activity.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CODE);
                } else {
                    new AlertDialog.Builder(getActivity())
                            .setTitle("相机存权限申请")
                            .setMessage("为了让您从相册中选择个人头像照片，平台需要获取访问存储空间的权限。您选择的照片仅用于个人头像展示，不会用于其他用途")
                            .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (Build.VERSION.SDK_INT >= 23) {
                                        activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CODE);
                                    }
                                }
                            })
                            .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    Toast.makeText(getActivity(), "拒绝存储权限将无法从相册选择头像", Toast.LENGTH_SHORT).show();
                                }
                            })
                            .setCancelable(false)
                            .show();
                }
                return true;
            }
        }
        return false;
    }


    @Override
    public void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected int getContentViewLayoutID() {
        // The layout this fragment inflates, which must contain every id the view binder looks up.
        return R.layout.fragment_personal_data;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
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

    @Override
    protected boolean isBindEventBusHere() {
        // Returns false, so this fragment takes no event bus events, and onEventComming above is
        // left empty.
        return false;
    }
}
