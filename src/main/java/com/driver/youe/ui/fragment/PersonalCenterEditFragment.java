/*
 * Edits the cached driver profile in DriverApp.mCurrentDriver and submits it to the server.
 * initViewsAndEvents prefills the views, turns the title's right-hand text into the submit action,
 * and creates the date popup, the PhotoUtils callback and the UploadUtil listener. A chosen photo
 * is saved as header.jpg and uploaded on a worker thread, and the returned file_url lands in
 * imgUrl. Date and route choices arrive in onEventComming and land in driverRegDate and routeId,
 * while nan and nv clicks set sex. upload validates these values and sends them with request code
 * 19; onSuccess for that code saves the returned driver, posts event 1010 and finishes the
 * activity.
 */
package com.driver.youe.ui.fragment;

import android.Manifest;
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
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.base.BaseFragment;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.bean.DriverBean;
import com.driver.youe.bean.LogonInfoBean;
import com.driver.youe.bean.TimeBean;
import com.driver.youe.bean.UploadImageBean;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.ui.activity.LoginContainerActivity;
import com.driver.youe.utils.DriverUtils;
import com.driver.youe.utils.PermissionPageManagement;
import com.driver.youe.utils.ToastUtil;
import com.driver.youe.utils.UploadUtil;
import com.driver.youe.utils.photo.PhotoUtils;
import com.driver.youe.widgets.LoadDialog;
import com.driver.youe.widgets.popu.ChooseDatePopuWindow;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.ImageUtils;
import com.github.cytetec.library.utils.StringUtil;
import com.github.cytetec.library.utils.ToastUtils;
import com.github.cytetec.library.widgets.dialog.BottomPhotoDialog;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonalCenterEditFragment extends BaseFragment {

    EditText edt_name;
    ImageView header;
    ImageView imgPhotoGo;
    EditText edtIdentifyNumber;
    TextView tvLicenseingDate;
    TextView tvConpany;
    TextView tvServiceRoute;
    View trans_view;
    TextView nan;
    TextView nv;

    /**
     * Holds the header.jpg path; uploadImg sets it on its worker thread, and onAllSuccess deletes
     * the file once the upload completes.
     */
    private File file;
    private PhotoUtils photoUtils;
    private BottomPhotoDialog dialog;
    private UploadUtil uploadUtil;
    private ChooseDatePopuWindow popu;
    /**
     * imgUrl, sex, driverRegDate and routeId hold the pending edits read by sendServerPic; imgUrl
     * falls back to the stored head while null, and routeId stays null unless a route event
     * arrived.
     */
    private String imgUrl;
    private String sex;
    private String driverRegDate;
    private String routeId;
    /**
     * Captured when the fragment is constructed, so onSuccess can restore it if the driver saved
     * from the server response has employee_id 0.
     */
    private int employee_id = DriverApp.mCurrentDriver.employee_id;

    public static final int REQUEST_CODE_ASK_PERMISSIONS = 101;

    /**
     * Message codes: 0 parses a JSON reply the same way REQUEST_SUCCESS does, 1 shows the text
     * unless DriverUtils.isErrToken accepts it, and 2 always shows the text.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    try {
                        JSONObject json = new JSONObject(msg.obj.toString());
                        imgUrl = json.optString("file_url");

                        ImageUtils.displayByRadius(header, imgUrl, false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    if (DriverUtils.isErrToken(msg.obj.toString())) {
                        return;
                    } else {
                        ToastUtils.toast(getActivity(), msg.obj.toString());
                    }
                    break;
                case 2:
                    ToastUtils.toast(getActivity(), msg.obj.toString());
                    break;
            }
        }
    };
    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onUserVisible() {}

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserInvisible() {}

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_person_zl;
    }

    /**
     * Order matters for views and listeners: init needs the bound views, and the uploadUtil
     * created in initListener must exist before uploadImg runs, which happens only after a photo
     * result.
     */
    @Override
    protected void initViewsAndEvents() {
        initTitle(true, true, false,
                false, true, R.drawable.return_white, "编辑资料", -1, "",
                "完成");
        registerBack();
        init();
        setPortraitChangeListener();
        initListener();
    }

    private void initListener() {
        uploadUtil = new UploadUtil();
        // onAllSuccess deletes the uploaded local file. REQUEST_SUCCESS takes file_url from the
        // JSON reply into imgUrl, which sendServerPic later sends as head, and shows that URL in
        // header.
        uploadUtil.setOnUploadListener(new UploadUtil.OnUploadListener() {
            @Override
            public void onAllSuccess() {
                file.delete();
            }

            @Override
            public void onAllFailed() {

            }

            @Override
            public void REQUEST_SUCCESS(String resultCode, String msg) {
                try {
                    JSONObject json = new JSONObject(msg);
                    imgUrl = json.optString("file_url");

                    ImageUtils.displayByRadius(header, imgUrl, false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void REQUEST_FAIL(String resultCode, String msg) {
                ToastUtils.toast(getActivity(), msg);
            }

            @Override
            public void REQUEST_ERROR(String resultCode, String msg) {
                ToastUtils.toast(getActivity(), msg);
            }
        });
    }

    //获得合适的bitmap
    public static Bitmap getFitSampleBitmap(String pathName, int targetW, int targetH) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the bounds into outWidth and outHeight without allocating
        // pixels; the second pass decodes with the computed sample size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        options.inSampleSize = getFitInSampleSize(targetW, targetH, options);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(pathName, options);
    }

    //通过目标长宽与实际长宽计算inSampleSize
    public static int getFitInSampleSize(int targetW, int targetH, BitmapFactory.Options options) {
        // The smaller of the two rounded ratios is used so neither side drops below its target.
        // For example, 4000x3000 into 1000x1000 gives ratios 4 and 3, so 3. A 2000x500 image gives
        // 2 and round(0.5)=1, so 1, meaning no downsampling.
        int inSampleSize = 1;
        if (options.outWidth > targetW || options.outHeight > targetH) {
            int widthRatio = Math.round((float) options.outWidth / (float) targetW);
            int heightRatio = Math.round((float) options.outHeight / (float) targetH);
            inSampleSize = Math.min(widthRatio, heightRatio);
        }
        return inSampleSize;
    }

    private void setPortraitChangeListener() {
        photoUtils = new PhotoUtils(new PhotoUtils.OnPhotoResultListener2() {
            @Override
            public void onPhotoResult(String path) {
                //没有返回路径时使用裁剪文件
                if (!TextUtils.isEmpty(path)) {
                    // Either the picker's path or crop_file.jpg is re-saved as header.jpg, the
                    // name uploadImg later reads. The crop file is then passed to clearCropFile
                    // before the upload starts.
                    ImageUtils.saveBitmap(BitmapFactory.decodeFile(path), "header.jpg");
                } else {
                    ImageUtils.saveBitmap(BitmapFactory.decodeFile(Environment.getExternalStorageDirectory().getAbsolutePath() + "/crop_file.jpg"), "header.jpg");
                }
                photoUtils.clearCropFile(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/crop_file.jpg"))); //将裁剪的图片删除

                uploadImg();
            }
        });
        photoUtils.setIsCrop(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 2, 3 and 4 are forwarded to PhotoUtils; any other result reaches only
        // the base class.
        if (requestCode == 2 || requestCode == 3 || requestCode == 4) {
            photoUtils.onActivityResult(PersonalCenterEditFragment.this, requestCode, resultCode, data);
        }
    }

    private void init() {
        edt_name.setSelection(edt_name.getText().toString().length()); //让光标移动到最后
        // When no driver is cached, the views keep their layout values and sex stays null.
        if (DriverApp.mCurrentDriver != null) {
            if (DriverApp.mCurrentDriver.head != null && !DriverApp.mCurrentDriver.head.equals("")) { //头像
                ImageUtils.displayByRadius(header, DriverApp.mCurrentDriver.head, true);
            }
            if (DriverApp.mCurrentDriver.driver_reg_date != null && !DriverApp.mCurrentDriver.driver_reg_date.equals("")) {
                // substring(0, 10) keeps the first ten characters, for example the yyyy-MM-dd part
                // of a longer timestamp, so the stored value needs at least ten. A non-empty
                // driver_reg_date wins over driverRegDate.
                tvLicenseingDate.setText(DriverApp.mCurrentDriver.driver_reg_date.substring(0, 10));//减少显示的行驶证时间，只显示到天
            } else if (DriverApp.mCurrentDriver.driverRegDate != null && !DriverApp.mCurrentDriver.driverRegDate.equals("")) {
                tvLicenseingDate.setText(DriverApp.mCurrentDriver.driverRegDate.substring(0, 10));//减少显示的行驶证时间，只显示到天
            }
            edt_name.setText(DriverApp.mCurrentDriver.name);//name
            // sex 0 highlights nan and maps to "0"; any other value highlights nv and maps to "1".
            // These are the same strings that onClick assigns.
            if (DriverApp.mCurrentDriver.sex == 0) {
                nan.setTextColor(getResources().getColor(R.color.black));
                nv.setTextColor(getResources().getColor(R.color.gray));
                sex = "0";
            } else {
                nv.setTextColor(getResources().getColor(R.color.black));
                nan.setTextColor(getResources().getColor(R.color.gray));
                sex = "1";
            }
            // For id_card and service_road, the snake_case field is read first, and the camelCase
            // one is used only when it is null.
            if (DriverApp.mCurrentDriver.id_card != null) {
                edtIdentifyNumber.setText(DriverApp.mCurrentDriver.id_card);//身份证
            } else {
                edtIdentifyNumber.setText(DriverApp.mCurrentDriver.idCard);//身份证
            }
            tvConpany.setText(DriverApp.mCurrentDriver.company_id);//所属公司
            if (DriverApp.mCurrentDriver.service_road != null) {
                tvServiceRoute.setText(DriverApp.mCurrentDriver.service_road + ""); //服务线路
            } else {
                tvServiceRoute.setText(DriverApp.mCurrentDriver.serviceRoad + ""); //服务线路
            }
        }

        // right_tv belongs to the title set up in initViewsAndEvents, whose last label is the
        // submit text; tapping it runs upload.
        right_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                upload();
            }
        });


        popu = new ChooseDatePopuWindow(getActivity());
        // On dismiss the dimming view fades out, and setFillAfter keeps it at the final alpha
        // instead of snapping back.
        popu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                trans_view.clearAnimation();
                Animation alphaAnimationFadeOut = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
                alphaAnimationFadeOut.setFillAfter(true);
                trans_view.startAnimation(alphaAnimationFadeOut);
                alphaAnimationFadeOut.start();
            }
        });
    }

    private void upload() {
        String name = edt_name.getText().toString().trim();
        String identifyNumber = edtIdentifyNumber.getText().toString().trim();
        tvServiceRoute.getText().toString().trim();

        // If no date was picked in this session, the stored date is used, preferring a non-empty
        // driver_reg_date. driverRegDate stays null only when driver_reg_date is empty or null and
        // driverRegDate is null.
        if (driverRegDate == null) {
            driverRegDate = TextUtils.isEmpty(DriverApp.mCurrentDriver.driver_reg_date) ? DriverApp.mCurrentDriver.driverRegDate : DriverApp.mCurrentDriver.driver_reg_date;
        }
        // Validation stops at the first failure with a toast. Empty strings count as missing for
        // name, id number and sex, while the date is tested only for null.
        if (name.equals("") || identifyNumber.equals("") || driverRegDate == null || sex.equals("")) {

            ToastUtils.toast(getActivity(), "请填全要修改的信息");
            return;
        }
        if (!StringUtil.isCard(identifyNumber)) {
            ToastUtil.show(getActivity(), "身份证格式不正确");
            return;
        }

        // The loading dialog shown here is dismissed in onSuccess for request 19, in onFail, or in
        // onError.
        LoadDialog.show(getActivity());
        sendServerPic();
    }

    private void uploadImg() {
        // Builds and submits the upload on a new thread, off the UI thread. Any exception is only
        // printed, so imgUrl keeps its previous value.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    file = new File(Environment.getExternalStorageDirectory() + "/header.jpg");
                    Map<String, UploadImageBean> map = new HashMap<>();
                    // A single map entry under key "0", with form name head, the header.jpg file
                    // and the driver's tel.
                    map.put("0", new UploadImageBean("head",
                            file, DriverApp.mCurrentDriver
                            .tel));
                    uploadUtil.submitAll(map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void sendServerPic() {
        try {
            String name = edt_name.getText().toString().trim();
            // head falls back to the cached URL when no upload has set imgUrl during this session.
            String head = imgUrl == null ? DriverApp.mCurrentDriver.head : imgUrl;
            // 19 is the request code that comes back in onSuccess, onFail and onError; the other
            // positional arguments are passed as null.
            MainBiz.updateDriverInfo(this, DriverBean.class, 19, name, head, sex, edtIdentifyNumber.getText().toString().trim(), null, null,
                    null, driverRegDate, null, null, null, null, routeId, null, DriverApp.mCurrentDriver.mobile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(int whereRequest, Object result) {
        super.onSuccess(whereRequest, result);
        switch (whereRequest) {
            case 19:
                LoadDialog.dismiss(getActivity());
                // The server result first replaces the cached driver. Then the submitted date is
                // written onto both date fields, and employee_id is restored from the
                // construction-time copy if the new object has 0. Only after that is the whole
                // driver saved locally.
                DriverUtils.saveCurrentDriver(result);
                DriverApp.mCurrentDriver.driver_reg_date = driverRegDate;
                DriverApp.mCurrentDriver.driverRegDate = driverRegDate;
                if (DriverApp.mCurrentDriver.employee_id == 0) {
                    DriverApp.mCurrentDriver.employee_id = employee_id;
                }
                DriverUtils.saveDriverInfo(); //保存一份在本地
                // Event 1010 goes to other EventBus subscribers before the hosting activity is
                // finished.
                EventBus.getDefault().post(new EventCenter<>(1010));
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onFail(int whereRequest, String msg) {
        LoadDialog.dismiss(getActivity());
    }

    @Override
    public void onError(int whereRequest, String error) {
        LoadDialog.dismiss(getActivity());
        // Only onError shows the error view; onFail just dismisses the loading dialog.
        toggleShowError(true, "连接异常有误，请重试", null);
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {
        // The picked date arrives with the tv_licenseing_date view id as its event code, the same
        // id that showDateWindow passes to popu.show.
        if (eventCenter.getEventCode() == R.id.tv_licenseing_date) {
            TimeBean bean = (TimeBean) eventCenter.getData();
            // The label shows unpadded parts while the stored values are zero-padded: month 3 and
            // day 7 display as 3 and 7 but are stored as 03 and 07.
            tvLicenseingDate.setText(bean.year + "-" + bean.monthOfYear + "-" + bean.dayOfMonth);

            DriverApp.mCurrentDriver.driverRegDate = bean.year + "-" + (bean.monthOfYear < 10 ? ("0" + bean.monthOfYear) : bean.monthOfYear) + "-" + (bean.dayOfMonth < 10 ? ("0" + bean.dayOfMonth) : bean.dayOfMonth);
            DriverApp.mCurrentDriver.driver_reg_date = bean.year + "-" + (bean.monthOfYear < 10 ? ("0" + bean.monthOfYear) : bean.monthOfYear) + "-" + (bean.dayOfMonth < 10 ? ("0" + bean.dayOfMonth) : bean.dayOfMonth);
            driverRegDate = bean.year + "-" + (bean.monthOfYear < 10 ? ("0" + bean.monthOfYear) : bean.monthOfYear) + "-" + (bean.dayOfMonth < 10 ? ("0" + bean.dayOfMonth) : bean.dayOfMonth);
        } else if (eventCenter.getEventCode() == 1000) {
            //更新服务路线数据
            StringBuilder routeIdBuilder = new StringBuilder();
            StringBuilder routeNameBuilder = new StringBuilder();
            List<LogonInfoBean> logonInfoBeans = (List<LogonInfoBean>) eventCenter.getData();
            // routeId collects the list indexes of selected entries, not a field of the bean. For
            // example, selecting entries 1 and 3 gives names joined as "a,b" and ids "1,3,", whose
            // trailing comma is removed below. Selecting none gives empty strings.
            for (int i = 0; i < logonInfoBeans.size(); i++) {
                if (logonInfoBeans.get(i).isSelected) {
                    if (routeNameBuilder.length() > 0) routeNameBuilder.append(",");
                    routeNameBuilder.append(logonInfoBeans.get(i).route_name);
                    routeIdBuilder.append(i);
                    routeIdBuilder.append(",");
                }
            }
            if (routeIdBuilder.length() > 0) {
                routeIdBuilder.deleteCharAt(routeIdBuilder.toString().length() - 1);
            }
            routeId = routeIdBuilder.toString();
            tvServiceRoute.setText(routeNameBuilder.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs right after the base class inflates the view; until then every bound field
        // is null.
        ButterKnife.bind(this, view);
        return view;
    }

    public void changeImg(View view) {
        showPhotoDialog(getActivity());
    }

    private void showPhotoDialog(final Context context) {
        // A dialog still showing from an earlier tap is dismissed before it is replaced.
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        final Activity activity = (Activity) context;
        this.dialog = new BottomPhotoDialog(context);
        this.dialog.setMiddleListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (PersonalCenterEditFragment.this.dialog != null && PersonalCenterEditFragment.this.dialog.isShowing()) {
                    PersonalCenterEditFragment.this.dialog.dismiss();
                }

                // On API 23 and above without camera permission, the picture flow is not started.
                // The system prompt is requested only when the platform asks for a rationale;
                // otherwise a dialog offers the settings page.
                if (Build.VERSION.SDK_INT >= 23 && context.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    if (activity.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                        activity.requestPermissions(new
                                String[]{Manifest.permission.CAMERA}, REQUEST_CODE_ASK_PERMISSIONS);
                    } else {
                        new AlertDialog.Builder(context).setMessage("您需要在设置里打开相机权限。").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                PermissionPageManagement.goToSetting(activity);
                            }
                        }).setNegativeButton("取消", null).create().show();
                    }
                    return;
                }
                PersonalCenterEditFragment.this.photoUtils.selectPicture3(PersonalCenterEditFragment.this);
            }
        });
        // This button skips the permission check and starts the same selectPicture3 flow.
        this.dialog.setDeleteListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (PersonalCenterEditFragment.this.dialog != null && PersonalCenterEditFragment.this.dialog.isShowing()) {
                    PersonalCenterEditFragment.this.dialog.dismiss();
                }
                PersonalCenterEditFragment.this.photoUtils.selectPicture3(PersonalCenterEditFragment.this);
            }
        });
        this.dialog.show();
    }

    public void onClick(View view) {
        // Dispatches the four views wired by the ViewBinder; nan and nv set sex and swap the
        // highlight colours the same way init does.
        switch (view.getId()) {
            case R.id.tv_service_route:
                toRoadLinePager();
                break;
            case R.id.tv_licenseing_date:
                showDateWindow(R.id.tv_licenseing_date);
                break;
            case R.id.nan:
                sex = "0";
                nan.setTextColor(getResources().getColor(R.color.black));
                nv.setTextColor(getResources().getColor(R.color.gray));
                break;
            case R.id.nv:
                sex = "1";
                nv.setTextColor(getResources().getColor(R.color.black));
                nan.setTextColor(getResources().getColor(R.color.gray));
                break;
        }
    }

    private void showDateWindow(int resourceId) {
        hideInputKeyBroad();
        // trans_view dims the screen behind the popup. onAnimationEnd hides it again once the
        // fade-in finishes, unless the popup is still open.
        if (trans_view.getVisibility() == View.GONE) trans_view.setVisibility(View.VISIBLE);
        // The title's middle text is changed each time the date window opens.
        middle_tv.setText(getString(R.string.photo_data_upload));
        trans_view.clearAnimation();
        Animation alphaAnimationFadeIn = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
        alphaAnimationFadeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!popu.isShowing())
                    trans_view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // fillAfter keeps trans_view at the faded-in alpha until the dismiss listener set in init
        // fades it out.
        alphaAnimationFadeIn.setFillAfter(true);
        trans_view.startAnimation(alphaAnimationFadeIn);
        popu.show("", trans_view, resourceId);
    }

    private void toRoadLinePager() {
        Bundle bundle = new Bundle();
        bundle.putInt("key", 5);
        readyGo(LoginContainerActivity.class, bundle);
    }
}
