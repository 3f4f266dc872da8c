/*
 * Walks a driver through two checks: a photo of the car, then a face verification. Tapping tv_car
 * makes sure the camera permission is granted, takes one photo, uploads it, shows it and logs it
 * as type 2. After a successful type 2 log, the screen swaps to the face panel. Tapping tv_face
 * asks the server for a certifyId and runs the ZIMFacade video face check, then logs the outcome
 * as type 1. A successful type 1 log returns result 10089 and closes the screen. All outcomes pass
 * through saveDriverCheckLog, whose callback decides what the UI does next.
 */
package com.driver.youe.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.alipay.alipaysecuritysdk.face.APSecuritySdk;
import com.alipay.face.api.ZIMFacade;
import com.alipay.face.api.ZIMFacadeBuilder;
import com.bumptech.glide.Glide;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.bean.ImgUploaderBean;
import com.driver.youe.bean.driverCheckBean;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.utils.GlideCacheEngine;
import com.driver.youe.utils.GlideEngine;
import com.driver.youe.utils.ImageUploader;
import com.driver.youe.utils.PermissionPageManagement;
import com.driver.youe.utils.ToastUtil;
import com.github.cytetec.library.base.BaseMainAppCompatActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;
import com.http_okhttp.ARequestCallback;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FaceDetectionActivity extends BaseMainActivity implements View.OnClickListener {


    private TextView mTvTitle;
    private ImageView mLeftIv;
    private ImageView mImgCar;
    private TextView mTvCar;
    /**
     * mLlCar and mLlFace are the car-photo and face-check panels; the code only ever switches from
     * the car panel to the face panel.
     */
    private LinearLayout mLlCar;
    private TextView mTvFace;
    private LinearLayout mLlFace;
    private TextView mTv1;
    private TextView mTv2;
    private TextView mTvError;
    private TextView mTvPlateNum;
    private TextView mTvName;

    /**
     * Views are looked up first because the lines below change them. ZIMFacade and APSecuritySdk
     * are set up here so they are ready before any verify call. A failed SDK init is rethrown
     * unchecked, which stops the screen from starting. If the "data" extra is a driverCheckBean
     * with isCarCheck true, the car step is skipped. The plate and name lines read
     * DriverApp.mCurrentDriver, so a current driver must already be set.
     */
    @Override
    protected void initViewsAndEvents() {
        initFindView();
        driverCheckBean serializableExtra = (driverCheckBean) getIntent().getSerializableExtra("data");
        ZIMFacade.install(this);
        try {
            APSecuritySdk.getInstance().init(this);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        if (serializableExtra != null && serializableExtra.isCarCheck()) {
            mLlCar.setVisibility(View.GONE);
            mLlFace.setVisibility(View.VISIBLE);
            mTv2.setText("   完成验证后即可开始接单,祝您安全驾驶");
        }
        mTvPlateNum.setText("1、驾驶车辆验证:" + maskString(DriverApp.mCurrentDriver.plate_num));
        mTvName.setText("2、车主本人验证:" + maskName(DriverApp.mCurrentDriver.name));
    }

    /**
     * Keeps the first character and replaces every later one with '*'. For example, "ABC" gives
     * "A**" and a one-character name comes back unchanged. Null or empty input is returned as is.
     */
    public String maskName(String name) {
        if (name == null || name.isEmpty()) {
            return name;
        }
        StringBuilder maskedName = new StringBuilder();
        maskedName.append(name.charAt(0)); // 添加第一个字符
        for (int i = 1; i < name.length(); i++) {
            maskedName.append('*'); // 将后续字符替换为*
        }
        return maskedName.toString();
    }


    /**
     * Keeps two characters at each end and stars the middle. For example, "AB12345" (length 7)
     * gives "AB" + "***" + "45" = "AB***45".
     */
    public String maskString(String str) {
        // 如果字符串长度小于或等于4，不进行脱敏处理
        if (str == null || str.length() <= 4) {
            return str;
        }

        // 获取字符串长度
        int length = str.length();

        // 获取前两个字符和后两个字符
        String prefix = str.substring(0, 2);
        String suffix = str.substring(length - 2);

        // 构建脱敏后的字符串
        StringBuilder maskBuilder = new StringBuilder();
        for (int i = 0; i < length - 4; i++) {
            maskBuilder.append('*');
        }

        // 返回脱敏后的字符串
        return prefix + maskBuilder.toString() + suffix;
    }

    /**
     * Sends the SDK meta info to the server and expects a certifyId string back. Failures are
     * logged and shown to the user.
     */
    private void getAliYunToken() {
        // onSuccess casts to String because the request below asks for a String response, and
        // hands that certifyId straight to verify.
        ARequestCallback aRequestCallback = new ARequestCallback() {
            @Override
            public void onSuccess(int requestCode, Object data) {
                String certifyId = (String) data;
                verify(certifyId);
            }

            @Override
            public void onFail(int requestCode, String result) {
                Log.e("MainActivity", "onFail" + result);
                ToastUtil.show(FaceDetectionActivity.this, result);
            }

            @Override
            public void onError(int requestCode, String error) {
                Log.e("MainActivity", "onError" + error);
                ToastUtil.show(FaceDetectionActivity.this, error);
            }
        };
        // getMetaInfos collects the SDK's device info, which the server needs before it can issue
        // the certifyId; 199 is the request code echoed back to the callback.
        MainBiz.getAliYunToken(aRequestCallback, String.class, 199, ZIMFacade.getMetaInfos(this));
    }

    /**
     * 拍摄一段视频后开始认证。
     *
     * @param certifyId 服务端初始化成功返回的Id
     */
    private void verify(String certifyId) {
        // 获取ZIMFacade SDK
        final ZIMFacade zimFacade = ZIMFacadeBuilder.create(this);

        // 1、初始化认证所需参数。
        final Map<String, String> params = new HashMap<>();

        // 设置使用视频认证能力
        params.put("ext_params_key_use_video", "true");
        params.put("ext_params_key_ocr_bottom_button_color", "#FF0000");
        params.put("ext_params_key_face_progress_color", "#FF0000");
        params.put(zimFacade.ZIM_EXT_PARAMS_KEY_LANGUAGE, "zh-CN");
        // true: 弹出步骤提示框 , false：不弹出
        params.put("params_key_need_face_notice", "true");

        // 2、开始认证
        zimFacade.verify(certifyId, true, params, zimVerifyCallback -> {
            // Only code 1000 is handled as a pass. Any other code shows the error text and the
            // SDK's code and reason, for example "认证失败([1001]reason)".
            if (1000 == zimVerifyCallback.code) {
                //处理成功
                Toast.makeText(this, "认证通过", Toast.LENGTH_LONG).show();
                // Logs a type 1 success; that log's callback then sets result 10089 and closes the
                // screen.
                saveDriverCheckLog(null, 1, "2");
            } else {
                mTvError.setVisibility(View.VISIBLE);
                // Logs a type 1 failure; that log's callback shows mTvError again and toasts a
                // retry message.
                saveDriverCheckLog(null, 1, "1");
                //处理失败
                Toast.makeText(this, "认证失败([" + zimVerifyCallback.code + "]" + zimVerifyCallback.reason + ")", Toast.LENGTH_LONG).show();
            }
            return true;
        });
    }

    /**
     * Only left_iv, tv_car and tv_face get this activity as click listener; the other views are
     * display only.
     */
    private void initFindView() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mLeftIv = (ImageView) findViewById(R.id.left_iv);
        mLeftIv.setOnClickListener(this);
        mImgCar = (ImageView) findViewById(R.id.img_car);
        mTvCar = (TextView) findViewById(R.id.tv_car);
        mLlCar = (LinearLayout) findViewById(R.id.ll_car);
        mTvFace = (TextView) findViewById(R.id.tv_face);
        mLlFace = (LinearLayout) findViewById(R.id.ll_face);
        mTvCar.setOnClickListener(this);
        mTvFace.setOnClickListener(this);
        mTvError = (TextView) findViewById(R.id.tv_error);
        mTvPlateNum = (TextView) findViewById(R.id.tv_plate_num);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTv1 = findViewById(R.id.tv_1);
        mTv2 = findViewById(R.id.tv_2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_iv:
                finish();
                break;
            // Car step: no photo is taken until the camera permission is granted.
            case R.id.tv_car:
                // Android6.0及以上需要相机权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                        (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)) {
                    // If Android asks for a rationale, the permission is requested directly.
                    // Otherwise a dialog opens the app's settings page. Either way, the user must tap
                    // again after granting.
                    if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, 101);
                    } else {
                        new AlertDialog.Builder(this)
                                .setMessage("您需要在设置里打开相机权限。")
                                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        PermissionPageManagement.goToSetting(FaceDetectionActivity.this);

                                    }
                                })
                                .setNegativeButton("取消", null)
                                .create().show();
                    }
                    // Returns so the camera is never opened without the permission; the user taps
                    // again once it is granted.
                    return;
                }
                // Opens the camera directly for a single image with compression on; the result
                // arrives in the listener below.
                PictureSelector.create(this)
                        .openCamera(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .isCompress(true)
                        .isAndroidQTransform(false)
                        .maxVideoSelectNum(1)
                        .isWeChatStyle(true)
                        .imageSpanCount(4)
                        .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
                        .selectionMode(2)
                        .isPreviewImage(true)
                        .isPreviewVideo(true)
                        .videoMaxSecond(60)
                        .isPreviewEggs(true)
                        .isCamera(true)
                        .isZoomAnim(true)
                        .isWithVideoImage(false)
                        .withAspectRatio(1, 1)
                        .rotateEnabled(false)
                        .forResult(new OnResultCallbackListener() {
                            @Override
                            public void onResult(List result) {
                                ArrayList<LocalMedia> selectList = (ArrayList<LocalMedia>) result;
                                // An empty result does nothing. Otherwise the compressed file is
                                // uploaded when there is one, else the original path, and the
                                // inner aRequestCallback handles the reply.
                                if (result.size() > 0) {
                                    aRequestCallback aRequestCallback = new aRequestCallback();
                                    ImageUploader.uploadImage(selectList.get(0).isCompressed() ? selectList.get(0).getCompressPath() : selectList.get(0).getPath(), aRequestCallback);
                                }
                            }

                            @Override
                            public void onCancel() {
                                // 取消
                            }
                        });

                break;
            // Face step starts with the server token request; verify follows only when that
            // succeeds.
            case R.id.tv_face:
                getAliYunToken();
                break;
        }
    }

    /**
     * Callers use type 2 for the car photo, with img as the uploaded image address, and type 1 for
     * the face check, with img null. Status "2" marks a pass and "1" a failure. On success, a
     * passing type 1 closes the screen with result 10089, while a passing type 2 moves the UI to
     * the face panel. A failing status changes the UI only for type 1.
     */
    private void saveDriverCheckLog(String img, int type, String status) {
        ARequestCallback aRequestCallback1 = new ARequestCallback() {
            @Override
            public void onSuccess(int requestCode, Object data) {
                if (status.equals("2")) {
                    ToastUtil.show(FaceDetectionActivity.this, "车辆认证成功");
                    if (type == 1) {
                        setResult(10089);
                        finish();
                    }
                    mLlCar.setVisibility(View.GONE);
                    mLlFace.setVisibility(View.VISIBLE);
                    mTv2.setText("   完成验证后即可开始接单,祝您安全驾驶");
                } else {
                    if (type == 1) {
                        ToastUtil.show(FaceDetectionActivity.this, "认证失败,请重新认证");
                        mTvError.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFail(int requestCode, String result) {
                Log.e("MainActivity", "onFail" + result);
                if (type == 1) {
                    mTvError.setVisibility(View.VISIBLE);
                }
                // Server failures are shown to the user, as are network errors.
                ToastUtil.show(FaceDetectionActivity.this, result);
            }

            @Override
            public void onError(int requestCode, String error) {
                Log.e("MainActivity", "onError" + error);
                if (type == 1) {
                    mTvError.setVisibility(View.VISIBLE);
                }
                ToastUtil.show(FaceDetectionActivity.this, error);
            }
        };
        // Requests a String response under the same request code 199.
        MainBiz.saveDriverCheckLog(aRequestCallback1, String.class, 199, img, type, status);
    }

    /**
     * Receives the ImageUploader result for the car photo; only a successful upload leads to the
     * type 2 log.
     */
    private class aRequestCallback implements ImageUploader.onImageResult {
        @Override
        public void onSuccess(String data) {
            // Parses the upload reply JSON into ImgUploaderBean; its res is both loaded into
            // mImgCar and sent as the log's img.
            ImgUploaderBean imgUploaderBean = JSONObject.parseObject(data, ImgUploaderBean.class);
            String res = imgUploaderBean.getRes();
            // Posting to mImgCar runs the image load and the log on the main thread, whatever
            // thread the upload reports on.
            mImgCar.post(new Runnable() {
                @Override
                public void run() {
                    // Uses the application context for the load rather than the activity.
                    Glide.with(getApplicationContext()).load(res).into(mImgCar);
                    saveDriverCheckLog(res, 2, "2");
                }
            });
        }

        @Override
        public void onError(String msg) {
            ToastUtil.show(FaceDetectionActivity.this, msg);
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_face_detection;
    }

    /**
     * No loading target is given to the base class.
     */
    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected BaseMainAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @Override
    protected boolean isBindEventBusHere() {
        // EventBus is not bound here, so onEventComming is never given events to handle.
        return false;
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }
}
