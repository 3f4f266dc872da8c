/*
 * Shows the logged-in driver's profile from DriverApp.mCurrentDriver and lets the driver replace
 * the portrait photo, which is then submitted with the existing profile fields. Tapping the upload
 * view opens a bottom dialog. The picked photo comes back through onActivityResult to PhotoUtils,
 * is saved as header.jpg, and is uploaded by UploadUtil on a background thread. A successful
 * upload yields a file_url. upload then validates the cached name, id card, registration date and
 * sex, and sendServerPic calls MainBiz.updateDriverInfo under annotation 19, whose onSuccess
 * stores the returned driver. photoUtils and uploadUtil are created in initViewsAndEvents and must
 * exist before any click or activity result arrives.
 */
package com.driver.youe.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.BaseFragment;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.bean.DriverBean;
import com.driver.youe.bean.UploadImageBean;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.ui.activity.LoginContainerActivity;
import com.driver.youe.utils.DriverUtils;
import com.driver.youe.utils.PermissionPageManagement;
import com.driver.youe.utils.ToastUtil;
import com.driver.youe.utils.UploadUtil;
import com.driver.youe.utils.photo.PhotoUtils;
import com.driver.youe.widgets.LoadDialog;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.CommonUtils;
import com.github.cytetec.library.utils.ImageUtils;
import com.github.cytetec.library.utils.StringUtil;
import com.github.cytetec.library.utils.ToastUtils;
import com.github.cytetec.library.widgets.dialog.BottomPhotoDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalCenterZLFragment extends BaseFragment implements View.OnClickListener {
    private PhotoUtils photoUtils;
    private BottomPhotoDialog dialog;

    EditText edt_name;
    EditText edt_sex;
    EditText edt_identify_number;
    TextView tv_licenseing_date;
    ImageView header;
    TextView mTxtCompany;
    ImageView mIvCode;

    // 当前司机工号 员工编号
    private int employee_id = DriverApp.mCurrentDriver.employee_id;
    /**
     * idCard and sex are filled by setRes, driverRegDate lazily by upload, and imgUrl once an
     * upload returns a file_url. These are the unmasked values that upload checks and
     * sendServerPic sends.
     */
    private String idCard;
    private String driverRegDate;
    private String imgUrl;
    /**
     * The header.jpg file handed to UploadUtil; onAllSuccess deletes it.
     */
    private File file;
    private String sex;
    private UploadUtil uploadUtil;
    /**
     * Request code sent with the camera permission request in showPhotoDialog.
     */
    public static final int REQUEST_CODE_ASK_PERMISSIONS = 101;

    public PersonalCenterZLFragment() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_edit_data;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle(true, true, false, false, true, R.drawable.return_white, "个人资料",
                -1, "", "编辑资料");
        registerBack();
        init();
        // This call and initListener create photoUtils and uploadUtil, which the dialog,
        // activity-result and upload paths use without null checks, so they must run here before
        // any user action.
        setPortraitChangeListener();
        initListener();
    }

    private void init() {
        // The fields are shown read-only; editing happens on the page that the right_tv click
        // opens.
        edt_name.setFocusable(false);
        edt_sex.setFocusable(false);

        edt_identify_number.setFocusable(false);
        // Date taps go to onClick(View), whose body is empty, so they have no effect.
        tv_licenseing_date.setOnClickListener(this);
        setRes();
    }

    /**
     * Copies the current driver into the views and into the sex and idCard fields; with no current
     * driver nothing changes. The registration date and the id card each have two spellings, and
     * the snake_case one is checked first.
     */
    private void setRes() {
        if (DriverApp.mCurrentDriver != null) {
            if (DriverApp.mCurrentDriver.head != null && !DriverApp.mCurrentDriver.head.equals("")) {
                ImageUtils.displayByRadius(header, DriverApp.mCurrentDriver.head, true);
            }
            edt_name.setText(DriverApp.mCurrentDriver.name);
            // Driver sex 0 becomes "0" and the text 男; any other value becomes "1" and 女.
            if (DriverApp.mCurrentDriver.sex == 0) {
                sex = "0";
            } else {
                sex = "1";
            }
            edt_sex.setText(DriverApp.mCurrentDriver.sex == 0 ? "男" : "女");
            if (DriverApp.mCurrentDriver.driver_reg_date != null && !DriverApp.mCurrentDriver.driver_reg_date.equals("")) {
                // Only the first ten characters of the stored value are shown.
                tv_licenseing_date.setText(DriverApp.mCurrentDriver.driver_reg_date.substring(0, 10));
            } else if (DriverApp.mCurrentDriver.driverRegDate != null && !DriverApp.mCurrentDriver.driverRegDate.equals("")) {
                tv_licenseing_date.setText(DriverApp.mCurrentDriver.driverRegDate.substring(0, 10));
            }

            edt_name.setText(DriverApp.mCurrentDriver.name);
            if (DriverApp.mCurrentDriver.id_card != null) {
                // The view shows the id passed through CommonUtils.exchange with 4 and 14, while
                // idCard keeps the raw value for validation and submission. A null id_card falls
                // back to the idCard spelling.
                edt_identify_number.setText(CommonUtils.exchange(DriverApp.mCurrentDriver.id_card, 4, 14));
                idCard = DriverApp.mCurrentDriver.id_card;
            } else {
                edt_identify_number.setText(CommonUtils.exchange(DriverApp.mCurrentDriver.idCard, 4, 14));
                idCard = DriverApp.mCurrentDriver.idCard;
            }
            if (!TextUtils.isEmpty(DriverApp.mCurrentDriver.companyId)){
                mTxtCompany.setText(DriverApp.mCurrentDriver.companyId);
            }
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {
        // Only event code 1010 reloads the views from the current driver; all other events are
        // ignored.
        if (eventCenter.getEventCode() == 1010)
            setRes();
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
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Bound to right_tv, and kept separate from the View.OnClickListener override above.
     */
    public void onClick() {
        toPersonalCenterEditPager();
    }

    public void toPersonalCenterEditPager() {
        // 跳转到资料编辑界面
        Bundle bundle = new Bundle();
        // Key 42 goes in the bundle that LoginContainerActivity receives.
        bundle.putInt("key", 42);
        readyGo(LoginContainerActivity.class, bundle);
    }

    public void changeImg(View v) {
        showPhotoDialog(getActivity());
    }

    /**
     * Replaces any open dialog with a fresh BottomPhotoDialog. The middle button checks the camera
     * permission first, while the delete button goes straight to selectPicture2 without that
     * check. Both buttons dismiss the dialog before acting.
     */
    private void showPhotoDialog(final Context context) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The context must be an Activity; changeImg passes getActivity().
        final Activity activity = (Activity) context;
        dialog = new BottomPhotoDialog(context);
        dialog.setMiddleListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

                // Below API 23, or with the permission granted, the picture flow starts at once.
                // Otherwise, if a rationale may be shown, the system request runs with
                // REQUEST_CODE_ASK_PERMISSIONS. shouldShowRequestPermissionRationale is false both
                // before the first request and after a permanent denial, so both of those cases
                // get the alert whose confirm button opens the app settings.
                if (Build.VERSION.SDK_INT >= 23 && context.checkSelfPermission(android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    if (activity.shouldShowRequestPermissionRationale(android.Manifest.permission.CAMERA)) {
                        activity.requestPermissions(new String[]{android.Manifest.permission.CAMERA},
                                REQUEST_CODE_ASK_PERMISSIONS);
                    } else {
                        new AlertDialog.Builder(context)
                                .setMessage("您需要在设置里打开相机权限。")
                                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        PermissionPageManagement.goToSetting(activity);
                                    }
                                })
                                .setNegativeButton("取消", null).create()
                                .show();
                    }
                } else {
                    photoUtils.selectPicture2(PersonalCenterZLFragment.this);
                }
            }
        });
        dialog.setDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                photoUtils.selectPicture2(PersonalCenterZLFragment.this);
            }
        });
        dialog.show();
    }


    /**
     * PhotoUtils delivers a path, or an empty string. A non-empty path is decoded; an empty one
     * falls back to crop_file.jpg in external storage. Either bitmap is saved as header.jpg, the
     * crop file is cleared, and uploadImg sends the result.
     */
    private void setPortraitChangeListener() {
        photoUtils = new PhotoUtils(new PhotoUtils.OnPhotoResultListener2() {
            @Override
            public void onPhotoResult(String s) {
                if (!TextUtils.isEmpty(s)) {
                    Bitmap bitmap = BitmapFactory.decodeFile(s);
                    ImageUtils.saveBitmap(bitmap, "header.jpg");
                } else {
                    Bitmap bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "crop_file.jpg");
                    ImageUtils.saveBitmap(bitmap, "header.jpg");
                }
                photoUtils.clearCropFile(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/" + "crop_file.jpg")));

                uploadImg();
            }
        });

        photoUtils.setIsCrop(true);

    }


    /**
     * 上传图片
     */
    private void uploadImg() {
        // The upload runs off the main thread, and any exception is only printed, so a failure
        // here shows nothing to the user. The single map entry under key "0" tags the file as
        // "head" with the driver's tel.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    file = new File(Environment.getExternalStorageDirectory() + "/header.jpg");
                    Map<String, UploadImageBean> map = new HashMap<>();
                    map.put("0", new UploadImageBean("head", file, DriverApp.mCurrentDriver.tel));
                    uploadUtil.submitAll(map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * onAllSuccess removes the local header.jpg. REQUEST_SUCCESS reads file_url from the response
     * JSON, shows it in the header view and starts the profile update. Failure and error messages
     * are shown as toasts, and onAllFailed does nothing.
     */
    private void initListener() {
        uploadUtil = new UploadUtil();
        uploadUtil.setOnUploadListener(new UploadUtil.OnUploadListener() {
            @Override
            public void onAllSuccess() {
                file.delete();
            }

            @Override
            public void onAllFailed() {

            }

            @Override
            public void REQUEST_SUCCESS(String anotation, String dataJson) {
                try {
                    JSONObject responses = new JSONObject(dataJson);
                    // optString returns an empty string rather than null when file_url is missing,
                    // so in that case sendServerPic sends that empty value instead of the old
                    // head.
                    imgUrl = responses.optString("file_url");
                    ImageUtils.displayByRadius(header, imgUrl, false);
                    upload();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void REQUEST_FAIL(String anotation, String statusMsg) {
                ToastUtils.toast(getActivity(), statusMsg);
            }

            @Override
            public void REQUEST_ERROR(String anotation, String statusMsg) {
                ToastUtils.toast(getActivity(), statusMsg);
            }
        });
    }

    /**
     * 接收拍照、选图和裁剪的返回结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 2, 3 and 4 are forwarded to PhotoUtils together with this fragment;
        // other results reach only the base class.
        if (requestCode == 2 ||
                requestCode == 3 ||
                requestCode == 4) {
            photoUtils.onActivityResult(PersonalCenterZLFragment.this, requestCode, resultCode, data);
        }
    }

    /**
     * The name is read from the view, and driverRegDate is taken once from the current driver,
     * preferring driver_reg_date unless it is empty. A blank name, id card or sex, or no date,
     * shows a fill-in toast. An id card rejected by StringUtil.isCard shows a format toast.
     * Otherwise the loading dialog opens and sendServerPic runs.
     */
    private void upload() {
        String name = edt_name.getText().toString().trim();
        if (driverRegDate == null) {
            driverRegDate = TextUtils.isEmpty(DriverApp.mCurrentDriver.driver_reg_date) ? DriverApp.mCurrentDriver.driverRegDate : DriverApp.mCurrentDriver.driver_reg_date;
        }
        if (name.equals("") || idCard.equals("") || driverRegDate == null || sex.equals("")) {
            ToastUtils.toast(getActivity(), "请填全要修改的信息");
        } else {
            // 格式认证
            if (!StringUtil.isCard(idCard)) {
                ToastUtil.show(getActivity(), "身份证格式不正确");
            } else {
                // 提交修改后的资料
                LoadDialog.show(getActivity());
                sendServerPic();
            }
        }
    }

    /**
     * 提交司机信息
     */
    private void sendServerPic() {
        try {
            String name = edt_name.getText().toString().trim();
            // Without a newly uploaded imgUrl, the driver's existing head URL is sent again.
            // Annotation 19 routes the reply to onSuccess below.
            String headUrl = imgUrl == null ? DriverApp.mCurrentDriver.head : imgUrl;
            // 修改司机信息
            MainBiz.updateDriverInfo(this, DriverBean.class,
                    19, name, headUrl, sex, idCard,
                    null, null, null, driverRegDate, null, null, null, null, null, null,
                    DriverApp.mCurrentDriver.mobile);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(int anotation, Object dataJson) {
        super.onSuccess(anotation, dataJson);
        // Only annotation 19 is handled. The loading dialog closes, the response is saved as the
        // current driver, both date spellings are set to the submitted driverRegDate, and the
        // driver info is saved again.
        if (anotation == 19) {
            // 当前司机
            LoadDialog.dismiss(getActivity());
            DriverUtils.saveCurrentDriver(dataJson);

            DriverApp.mCurrentDriver.driver_reg_date = driverRegDate;
            DriverApp.mCurrentDriver.driverRegDate = driverRegDate;
            // 如果没有员工id， 将之前的赋值
            if (DriverApp.mCurrentDriver.employee_id == 0) {
                // employee_id was read from the current driver when this fragment was constructed,
                // and it replaces a 0 in the saved response.
                DriverApp.mCurrentDriver.employee_id = employee_id;
            }

            // 保存最新司机信息
            DriverUtils.saveDriverInfo();

        }
    }

    @Override
    public void onFail(int anotation, String statusMsg) {
        // A failure only closes the loading dialog; onError also shows the base error view with a
        // retry message.
        LoadDialog.dismiss(getActivity());
    }

    @Override
    public void onError(int anotation, String statusMsg) {
        LoadDialog.dismiss(getActivity());
        toggleShowError(true, "连接异常有误，请重试", null);
    }

}
