/*
 * Requests the service types the driver may use, shows one radio button per allowed type, and
 * sends the selected type to the server. Both requests answer through this activity's own callback
 * methods and are told apart by the what codes TYPES and UPDATE. checkedType carries the current
 * type into the first answer and the newly chosen type into the second.
 */
package com.driver.youe.ui.activity.travel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.bean.DriverTypeBean;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.utils.DriverUtils;
import com.github.cytetec.library.eventbus.EventCenter;
import com.http_okhttp.ARequestCallback;
import com.http_okhttp.bean.BaseBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 切换服务类型（设置页进入）。MainBiz.reDriverTypes 给出司机有资格的类型（DriverTypeBean 中非 0 的项），
 * 选定后以 MainBiz.updateDriver 保存；成功后更新本地司机类型并发出事件 1027，首页据此按新类型刷新。
 * 类型编号与 DriverUtils.driverTypeTxt 一致：1 城际，2 市内，3 旅游，5 接送机。
 */
public class AlterServiceTypeActivity extends MyBaseActivity implements ARequestCallback {
    /**
     * Request codes passed to MainBiz and returned as the what argument of every callback.
     */
    private static final int TYPES = 1;
    private static final int UPDATE = 2;
    private RadioGroup radioGroup;
    /**
     * Starts as the driver's current type so the matching button can be pre-checked. save replaces
     * it with the selection, which the UPDATE success then stores on the driver.
     */
    private int checkedType;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.s_activity_alter_service_type;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.s_service_type_title);
        findViewById(R.id.left_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        radioGroup = (RadioGroup) findViewById(R.id.s_service_types);
        findViewById(R.id.s_service_type_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        // With no logged-in driver no request is sent, so the buttons stay as the layout defines
        // them. Pressing save then shows the choose prompt.
        if (DriverApp.mCurrentDriver == null) return;
        checkedType = DriverApp.mCurrentDriver.driverType;
        MainBiz.reDriverTypes(this, DriverTypeBean.class, TYPES, DriverApp.mCurrentDriver.employee_id + "");
    }

    private void showType(int id, int enabled, int type) {
        RadioButton button = (RadioButton) findViewById(id);
        // A zero flag hides the button. A button is checked only when it is allowed and its type
        // equals checkedType. For example, a current type of 2 with a non-zero 市内专车 checks the
        // type-2 button.
        button.setVisibility(enabled != 0 ? View.VISIBLE : View.GONE);
        button.setChecked(enabled != 0 && type == checkedType);
    }

    /**
     * Maps a radio id to its type number. No selection (id -1) or any other id gives 0, which save
     * treats as nothing chosen.
     */
    private int typeOf(int checkedId) {
        if (checkedId == R.id.s_service_type_1) return 1;
        if (checkedId == R.id.s_service_type_2) return 2;
        if (checkedId == R.id.s_service_type_3) return 3;
        if (checkedId == R.id.s_service_type_5) return 5;
        return 0;
    }

    private void save() {
        int type = typeOf(radioGroup.getCheckedRadioButtonId());
        if (type == 0 || DriverApp.mCurrentDriver == null) {
            Toast.makeText(this, R.string.s_service_type_choose, Toast.LENGTH_SHORT).show();
            return;
        }
        checkedType = type;
        // Prefers the camelCase field and falls back to the snake_case one when it is empty. The
        // route id below follows the same rule.
        String routeName = TextUtils.isEmpty(DriverApp.mCurrentDriver.serviceRoad) ? DriverApp.mCurrentDriver.service_road : DriverApp.mCurrentDriver.serviceRoad;
        String routeId = TextUtils.isEmpty(DriverApp.mCurrentDriver.routeId) ? DriverApp.mCurrentDriver.route_id : DriverApp.mCurrentDriver.routeId;
        MainBiz.updateDriver(this, BaseBean.class, UPDATE, DriverApp.mCurrentDriver.employee_id + "", type + "", routeName, routeId);
    }

    @Override
    public void onSuccess(int what, Object result) {
        if (what == TYPES) {
            DriverTypeBean bean = (DriverTypeBean) result;
            if (bean == null) return;
            showType(R.id.s_service_type_1, bean.城际出行, 1);
            showType(R.id.s_service_type_2, bean.市内专车, 2);
            showType(R.id.s_service_type_3, bean.旅游出行, 3);
            showType(R.id.s_service_type_5, bean.接送机, 5);
        } else if (what == UPDATE) {
            // The local type changes only after the server accepts the update. It is saved before
            // event 1027 is posted, so any listener reads the new type.
            DriverApp.mCurrentDriver.driverType = checkedType;
            DriverUtils.saveDriverInfo();
            EventBus.getDefault().post(new EventCenter<>(1027));
            Toast.makeText(this, R.string.s_service_type_saved, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onFail(int what, String msg) {
        // Token errors return without a toast. Other failures show the server message only when it
        // is non-empty.
        if (DriverUtils.isErrToken(msg)) return;
        if (!TextUtils.isEmpty(msg)) Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(int what, String error) {
        // The error text is ignored and a generic network message is shown for both requests.
        Toast.makeText(this, R.string.s_network_error, Toast.LENGTH_SHORT).show();
    }
}
