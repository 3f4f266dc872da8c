/*
 * Shows a driver safety screen with emergency and service call buttons and a recording-permission
 * row whose look follows whether RECORD_AUDIO is granted. onResume re-checks the permission each
 * time the screen becomes visible and repaints the row through checkVoicePermission. Tapping the
 * row shows a consent dialog, and on agreement PermissionGen asks the system; its success and
 * failure callbacks repaint the row again. A one-shot location request starts in
 * initViewsAndEvents and stores its result as a "lon,lat" string, and onDestroy stops and releases
 * that client.
 */
package com.driver.youe.ui.activity;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.base.BaseActivity;
import com.driver.youe.R;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;
import com.github.cytetec.library.utils.ActivityUtils;
import com.github.cytetec.library.utils.StringUtil;

import butterknife.OnClick;
import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class SecurityCenterActivity extends BaseActivity implements AMapLocationListener {
    /**
     * Ties the PermissionGen request to the annotated success and failure callbacks below, so all
     * three must share this value.
     */
    private static final int REQUEST_AUDIO_ASK_PERMISSIONS = 111;
    private AMapLocationClient mLocationClient;
    /**
     * Assigned by the generated view binder, which is why they are not private; they are null
     * before binding and after unbind.
     */
    TextView txtVoice,txtVoiceStatus,txtVoiceToOppen;
    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_security_center;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle(true,true,false,false,false, R.drawable.return_white,"安全中心",-1,"","");
        registBack();
        try {
            // Requests a single high-accuracy fix with address lookup and mock locations
            // disallowed, and results arrive in onLocationChanged. If anything here throws,
            // location is skipped, and onDestroy checks mLocationClient for null.
            mLocationClient = new AMapLocationClient(this);
            AMapLocationClientOption mOption = new AMapLocationClientOption();
            mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mOption.setOnceLocation(true);
            mOption.setSensorEnable(true);
            mOption.setNeedAddress(true);
            mOption.setMockEnable(false);

            mLocationClient.setLocationOption(mOption);
            mLocationClient.setLocationListener(this);
            mLocationClient.startLocation();
        } catch (Exception e) {
        }
    }
    @Override
    protected void onResume() {
        super.onResume();

        // Rechecked on every resume, so a permission granted or revoked in system settings while
        // the screen was in the background shows when the user returns.
        int permissionCheck = ContextCompat.checkSelfPermission(this, android.Manifest.permission.RECORD_AUDIO);
        checkVoicePermission(permissionCheck == PackageManager.PERMISSION_DENIED);
    }

    @Override
    protected void onDestroy() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
    }
    /**
     * isfeed true means the permission is denied: it gives a red label, a red not-enabled badge
     * and shows the to-open hint. False gives gray styling and status text saying recording takes
     * effect after an order starts, and hides the hint.
     */
    private void checkVoicePermission(boolean isfeed){
        String notOppen = "未开启";
        if(isfeed){//未开启
            txtVoice.setTextColor(getResources().getColor(R.color.txt_red));
            txtVoiceStatus.setTextColor(getResources().getColor(R.color.white));
            txtVoiceStatus.setText(notOppen);
            txtVoiceStatus.setBackground(getResources().getDrawable(R.drawable.radius_red_3dp));
            txtVoiceToOppen.setVisibility(View.VISIBLE);
        }else{//已开启
            txtVoice.setTextColor(getResources().getColor(R.color.txt_gray));
            txtVoiceStatus.setTextColor(Color.parseColor("#27282C"));
            txtVoiceStatus.setText("订单开始后生效");
            txtVoiceStatus.setBackground(getResources().getDrawable(R.drawable.radius_gray_stroke_2dp));
            txtVoiceToOppen.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {

    }

    @OnClick({R.id.ll_voice,R.id.btn_110, R.id.btn_120, R.id.btn_122, R.id.ll_call_service})
    public void onClick(View view){
        // Each id handled here must also be listed in the @OnClick annotation and bound in the
        // ViewBinder, or its click never reaches this switch.
        switch (view.getId()){
            case R.id.ll_voice:
                askPermission();
                break;
            case R.id.btn_110:
                toCallPoliceFragment();
                break;
            case R.id.btn_120:
                ActivityUtils.callPhone(this,"120");
                break;
            case R.id.btn_122:
                ActivityUtils.callPhone(this,"122");
                break;
            case R.id.ll_call_service:
                ActivityUtils.callPhone(this,"4000000000");
                break;
        }
    }
    private void toCallPoliceFragment(){
        Bundle bundle = new Bundle();
        // The police option opens LoginContainerActivity with key set to 88 instead of dialing
        // directly like the other buttons.
        bundle.putInt("key",88);
        readyGo(LoginContainerActivity.class,bundle);
    }
    //询问录音权限
    private void askPermission(){
        // Runtime permission prompts exist only from API 23; on older versions the permission is
        // granted at install, so the row is simply shown as enabled.
        if (Build.VERSION.SDK_INT >= 23) {
            int permissionCheck = ContextCompat.checkSelfPermission(this, android.Manifest.permission.RECORD_AUDIO);
            if (permissionCheck == PackageManager.PERMISSION_DENIED) {
                // The dialog cannot be cancelled, which forces a choice. Refusing only dismisses
                // it and shows a warning toast, leaving the row's current state unchanged.
                new AlertDialog.Builder(SecurityCenterActivity.this)
                        .setTitle("录音权限申请")
                        .setMessage("为了保障您在网约车行程中的安全，平台需要开启录音功能。录音内容仅用于行程安全保护，不会用于其他商业用途，且平台会严格保密。")
                        .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // PermissionGen shows the system prompt, and the answer comes back
                                // through onRequestPermissionsResult below.
                                PermissionGen.with(SecurityCenterActivity.this)
                                        .addRequestCode(REQUEST_AUDIO_ASK_PERMISSIONS)
                                        .permissions(android.Manifest.permission.RECORD_AUDIO)
                                        .request();
                            }
                        }).setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Toast.makeText(SecurityCenterActivity.this,"拒绝录音权限可能影响行程安全保障",Toast.LENGTH_SHORT).show();
                            }
                        })
                        .setCancelable(false)
                        .show();
            }
        }else{
            checkVoicePermission(false);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the system result so PermissionGen can call whichever annotated method matches
        // the request code.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = REQUEST_AUDIO_ASK_PERMISSIONS)
    public void permissionSuccess() {
        checkVoicePermission(false);
    }

    @PermissionFail(requestCode = REQUEST_AUDIO_ASK_PERMISSIONS)
    public void permissionFail() {
        // Shows a not-enabled message and repaints the row in its denied style.
        showMessage("录音权限未开启");
        checkVoicePermission(true);
    }
    /**
     * Holds the last good position as longitude then latitude, each formatted by
     * StringUtil.formatPointNum; it stays null until a fix without error arrives.
     */
    private String lonLat;
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Error code 0 means a valid fix, so a failed attempt leaves any previous value in
            // place.
            if (aMapLocation.getErrorCode() == 0) {
                lonLat = StringUtil.formatPointNum(aMapLocation.getLongitude()) + "," +
                        StringUtil.formatPointNum(aMapLocation.getLatitude());
            }
        }
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }
}
