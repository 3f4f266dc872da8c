/*
 * Explains the permissions the driver app wants on one screen, then leads to the login screen. On
 * start it builds five rows from parallel arrays into a RecyclerView, writes the isPermission flag
 * and fetches system info. That system info later supplies the URLs behind the two agreement
 * links. Confirm asks for runtime permissions through PermissionGen. Success, failure, cancel and
 * a pre-M device all end in gotoLogin. Request code 111 tags both the permission request and the
 * system-info fetch, and each callback branches on that code.
 */
package com.driver.youe.ui.activity;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.BaseActivity;
import com.base.ViewHolder;
import com.driver.youe.R;
import com.driver.youe.bean.PermissionInfoClass;
import com.driver.youe.bean.SystemInfoBean;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.widgets.ItemDecoration;
import com.github.cytetec.library.base.BaseAppCompatActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;
import com.github.cytetec.library.utils.ActivityUtils;
import com.github.cytetec.library.utils.ShareProferenceUtil;

import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class PermissionsActivity extends BaseActivity {

    /**
     * Package-visible so that the view binder can set it. It is non-null only between bind and
     * unbind.
     */
    RecyclerView recyclerView;
    private List<PermissionInfoClass> list;
    /**
     * permissionIcon, name and info are parallel arrays: index i of each makes row i. All three
     * therefore need at least name.length entries.
     */
    private int[] permissionIcon = {
            R.mipmap.icon_storage, R.mipmap.icon_location,
            R.mipmap.icon_take_photo, R.mipmap.icon_remind,
            R.mipmap.icon_voice};
    private String[] name = {"存储", "定位", "拍照", "设备信息", "麦克风"};
    private String[] info = {
            "申请储存权限，读取网约车、订单活动等重要信息",
            "申请定位权限，在使用网约车业务时显示导航路线",
            "申请摄像头权限，保障司机的账户安全和乘客的出行安全",
            "申请电话，设备信息权限，快速诊断问题",
            "申请麦克风权限，供产生纠纷时调查取证，明确责任方"};
    /**
     * Shared by the PermissionGen request, its two annotated callbacks and the system-info fetch.
     */
    private static final int REQUEST_CODE_ASK_PERMISSIONS = 111;
    /**
     * Both URLs stay null until onSuccess receives the system info, and both link handlers check
     * for that.
     */
    private String userPrivacy;
    private String servicePrivacy;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_permissions;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void initViewsAndEvents() {
        // initData must run before the adapter is built, because the adapter keeps this exact
        // list.
        initData();
        // The flag is written as soon as the screen opens, before any answer to the permission
        // request.
        ShareProferenceUtil.setBooleanData(mContext,"isPermission",true);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new ItemDecoration(0, 0, 0, 40));
        PermissionAdapter adapter = new PermissionAdapter(this, list);
        recyclerView.setAdapter(adapter);
        // The result arrives in onSuccess under request code 111. Until then both agreement links
        // only show a tip.
        MainBiz.getSystemInfo(this,SystemInfoBean.class,REQUEST_CODE_ASK_PERMISSIONS);
    }

    private void initData() {
        // A new list is built on each call; with five names it holds five rows.
        list = new ArrayList<>();
        for (int i = 0; i < name.length; i++) {
            PermissionInfoClass piClass = new PermissionInfoClass();
            piClass.setPermissionIcon(permissionIcon[i]);
            piClass.setPermissionName(name[i]);
            piClass.setPermissionInfo(info[i]);
            list.add(piClass);
        }
    }

    /**
     * Binds each PermissionInfoClass in the list to one item_permissions row, setting its icon,
     * name and description.
     */
    class PermissionAdapter extends RecyclerView.Adapter<ViewHolder>{

        private Context context;
        private List<PermissionInfoClass> list;

        public PermissionAdapter(Context context,List<PermissionInfoClass> list){
            this.context = context;
            this.list = list;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return ViewHolder.create(context, R.layout.item_permissions, parent);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            PermissionInfoClass pcClass = list.get(position);
            holder.setBgRes(R.id.iv_permission_type,pcClass.getPermissionIcon());
            holder.setText(R.id.txt_permission_name,pcClass.getPermissionName());
            holder.setText(R.id.txt_permission_info,pcClass.getPermissionInfo());
        }

        @Override
        public int getItemCount() {
            // A null list shows as empty instead of throwing.
            return (null == list ? 0 : list.size());
        }
    }

    /**
     * The view binder routes both btn_cancel and btn_confirm here. Any other id falls through with
     * no effect.
     */
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn_cancel:
                gotoLogin();
                break;

            case R.id.btn_confirm:
                initPermission();
                break;
        }
    }

    private void initPermission() {
        // Runtime permission prompts exist only from API 23 (M). Older devices grant these at
        // install, so they go straight to login.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // PermissionGen shows the system prompt for all seven permissions in one request. The
            // answer comes back through onRequestPermissionsResult.
            PermissionGen.with(this)
                    .addRequestCode(REQUEST_CODE_ASK_PERMISSIONS)
                    .permissions(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.CAMERA,
                            Manifest.permission.CALL_PHONE,
                            Manifest.permission.RECORD_AUDIO
                    )
                    .request();
        } else {
            gotoLogin();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the answer to PermissionGen, which calls the method annotated with the matching
        // request code.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = REQUEST_CODE_ASK_PERMISSIONS)
    public void doPermissionSuccess() {
        gotoLogin();
    }

    /**
     * Denial leads to the same login screen as a grant, so the user moves on whatever they chose.
     */
    @PermissionFail(requestCode = REQUEST_CODE_ASK_PERMISSIONS)
    public void doPermissionFail() {
        gotoLogin();
    }

    /**
     * Every exit from this screen ends here. The bundle carries key 0 to LoginContainerActivity.
     */
    private void gotoLogin(){
        Bundle bundle = new Bundle();
        bundle.putInt("key", 0);
        readyGoThenKill(LoginContainerActivity.class, bundle);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // super runs first, so the base class still sees every result.
        super.onSuccess(requestCode, result);
        switch (requestCode){
            case REQUEST_CODE_ASK_PERMISSIONS:
                // The cast holds because the shown getSystemInfo call, which asks for
                // SystemInfoBean, is the only network request using this code.
                SystemInfoBean info = (SystemInfoBean) result;
                // servicePrivacy feeds onViewClicked, and userAgreement feeds user_pact.
                servicePrivacy = info.servicePrivacy;
                userPrivacy = info.userAgreement;
                break;
        }

    }

    public void onViewClicked() {
        // Null or empty means the system info has not arrived or carried no URL. The user then
        // gets a tip and nothing opens.
        if(TextUtils.isEmpty(servicePrivacy)){
            tip("协议地址未获取到");
            return;
        }
        // BaseWebActivity receives a title, the URL and a flag to show its bottom bar.
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_TITLE", "服务和隐私条款");
        bundle.putString("BUNDLE_KEY_URL", servicePrivacy);
        bundle.putBoolean("BUNDLE_KEY_SHOW_BOTTOM_BAR", true);
        ActivityUtils.startActivityForBundleData(mContext, BaseWebActivity.class, bundle);
    }

    /**
     * Same flow as onViewClicked, but for the user agreement URL.
     */
    public void user_pact() {
        if(TextUtils.isEmpty(userPrivacy)){
            tip("协议地址未获取到");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_TITLE", "用户协议");
        bundle.putString("BUNDLE_KEY_URL", userPrivacy);
        bundle.putBoolean("BUNDLE_KEY_SHOW_BOTTOM_BAR", true);
        ActivityUtils.startActivityForBundleData(mContext, BaseWebActivity.class, bundle);
    }

    /**
     * The overrides from here down return null or false or have empty bodies. This screen takes no
     * extras and adds nothing to those base-class hooks.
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
