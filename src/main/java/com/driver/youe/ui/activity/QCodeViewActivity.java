/*
 * Shows the current driver's dispatching QR code and lets a long press save it to the photo album.
 * initViewsAndEvents sets up the title bar and back action, then builds the code bitmap once and
 * puts it in photoView. A long press opens a bottom dialog. Its save button writes that same
 * bitmap, checking storage permission first on API 23 to 28; its cancel button only closes the
 * dialog.
 */
package com.driver.youe.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.base.BaseActivity;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.utils.PermissionPageManagement;
import com.github.cytetec.library.base.BaseAppCompatActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;
import com.github.cytetec.library.utils.ImageUtils;
import com.github.cytetec.library.widgets.dialog.BottomPhotoDialog;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import uk.co.senab.photoview.PhotoView;

public class QCodeViewActivity extends BaseActivity {

    /**
     * Set by the view binder; setZXingCode needs it non-null.
     */
    PhotoView photoView;

    /**
     * Replaced by a new dialog on each long press. Both listeners read this field, so they act on
     * the latest dialog.
     */
    private BottomPhotoDialog dialog;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_q_code;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void initViewsAndEvents() {
        // The title bar is configured through the base class before the back handler and the code
        // image are set up.
        initTitle(true, true, false, false, false,
                R.drawable.return_white, "二维码", -1, "", "");
        registBack();
        setZXingCode();
    }

    private void showDialog(Bitmap bitmap) {
        // Inside the listeners, this would refer to the listener. The activity is captured here
        // for the permission calls, the settings dialog and saving.
        Activity activity = this;
        dialog = new BottomPhotoDialog(this,
                "保存图片", "取消", true);
        dialog.setMiddleListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first, whichever branch follows.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // On API 23 to 28, saving happens only when WRITE_EXTERNAL_STORAGE is already
                // granted. Otherwise this tap only requests it with code 101, and saving needs
                // another tap. From API 29 the album takes the picture without that permission.
                if (Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    // checkSelfPermission and requestPermissions exist only from API 23, which the
                    // outer check guarantees here.
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        // False here means either no earlier denial or "don't ask again". In that
                        // case an explanation dialog comes first, and its confirm button opens the
                        // app's settings page.
                        if (activity.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
                        } else {
                            new AlertDialog.Builder(activity)
                                    .setMessage("您需要在设置里打开存储权限。")
                                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            PermissionPageManagement.goToSetting(activity);
                                        }
                                    })
                                    .setNegativeButton("取消", null).create().show();
                        }
                    } else {
                        // The file name is fixed, so every save passes qrCodeImage.jpg.
                        ImageUtils.savePicToAblum(activity, bitmap, "qrCodeImage.jpg");
                    }
                } else {
                    // Below API 23, or from API 29 on, saving runs at once with no permission
                    // check.
                    ImageUtils.savePicToAblum(activity, bitmap, "qrCodeImage.jpg");
                }
            }
        });
        // Cancel only dismisses the dialog; nothing is saved.
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        // The save listener captures the bitmap, so the dialog holds it while it is referenced.
        dialog.show();
    }

    private void setZXingCode() {
        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.icon);
        // The payload for driver 42 reads
        // "type=driver&function=dispatching&driverid=42&timestamp=<ms>&system=youe". The current
        // time makes each opening produce a different code, drawn at 300x300 px with the app icon
        // as logo. DriverApp.mCurrentDriver must be non-null here.
        final Bitmap qrCodeImage = CodeUtils.createImage("type=driver&" +
                "function=dispatching&driverid=" + DriverApp.mCurrentDriver.employee_id +
                "&timestamp=" + System.currentTimeMillis() + "&system=youe", 300, 300, logo);

        // The bitmap is built once per setZXingCode call, so its timestamp stays fixed while the
        // screen stays open.
        photoView.setImageBitmap(qrCodeImage);
        // A long press is the only path to the save dialog.
        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showDialog(qrCodeImage);
                // Returning true consumes the press, so no click is delivered after it.
                return true;
            }
        });
    }

    /**
     * The remaining overrides return null or false or are empty. This screen takes no extras and
     * adds nothing to those hooks.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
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
    public void onEventComming(EventCenter eventCenter) {
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {
    }

    @Override
    protected void onNetworkDisConnected() {
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }
}
