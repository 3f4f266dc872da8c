/*
 * Shows one linked third-party payout account and lets the driver remove the link.
 * initViewsAndEvents reads the type and a ThirdBindInfoBean from the host activity's intent to
 * pick the platform icon and the nickname. A button click calls thirdUnbind, which shows a loading
 * dialog and sends the request with code 111. onSuccess, onFail and onError each dismiss the
 * dialog and act only on code 111; on success the button is disabled so the request cannot be sent
 * again.
 */
package com.driver.youe.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseFragment;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.bean.ThirdBindInfoBean;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.widgets.LoadDialog;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.CommonUtils;
import com.http_okhttp.bean.BaseBean;

public class UnBindThirdPlatformFragment extends BaseFragment {

    @BindView(R.id.ivPlatform)
    ImageView ivPlatform;
    @BindView(R.id.tvNickname)
    TextView tvNickname;
    @BindView(R.id.btn_withdraw_deposit)
    Button btnWithdrawDeposit;
    /**
     * Read from the "type" extra, defaulting to 0: 0 picks the zhifu_wechat icon and thirdCash
     * "1", and any other value picks zhifu_zhifubao and "2".
     */
    private int type;

    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle(true, true, false, false, false, R.drawable.return_white, "解绑", -1, "", "");
        registerBack();
        // The button starts enabled, and onSuccess is the only place that disables it.
        btnWithdrawDeposit.setEnabled(true);
        // Without a host activity there is no intent to read, so type stays 0 and the icon and
        // nickname keep their layout defaults.
        if (getActivity() == null) return;
        type = getActivity().getIntent().getIntExtra("type", 0);
        ThirdBindInfoBean thirdBindInfoBean = (ThirdBindInfoBean) getActivity().getIntent().getSerializableExtra("thirdBindInfoBean");
        ivPlatform.setImageResource(type == 0 ? R.drawable.zhifu_wechat : R.drawable.zhifu_zhifubao);
        // An empty nickname falls back to the placeholder text.
        tvNickname.setText(!CommonUtils.isEmpty(thirdBindInfoBean.getNickName()) ? thirdBindInfoBean.getNickName() : "暂未设置昵称");
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_unbind_third_platform;
    }

    @OnClick(R.id.btn_withdraw_deposit)
    public void unbind() {
        thirdUnbind();
    }

    private void thirdUnbind() {
        // Without a current driver there is no employee id, so nothing is sent and no dialog
        // appears.
        if (DriverApp.mCurrentDriver == null) {
            return;
        }
        LoadDialog.show(mContext);
        String driverId = DriverApp.mCurrentDriver.employee_id + "";
        String thirdCash = type == 0 ? "1" : "2";
        // Request code 111 links this call to the callbacks below; the last two arguments are sent
        // empty.
        MainBiz.thirdBinding(this, BaseBean.class, 111, driverId, thirdCash, "", "");
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        // The dialog is dismissed before the code check, so it closes whatever request code
        // arrives.
        LoadDialog.dismiss(mContext);
        if (requestCode == 111) {
            tip("解绑成功");
            btnWithdrawDeposit.setEnabled(false);
        }

    }

    @Override
    public void onFail(int requestCode, String error) {
        super.onFail(requestCode, error);
        LoadDialog.dismiss(mContext);
        if (requestCode == 111) {
            tip(error);
        }
    }

    @Override
    public void onError(int requestCode, String error) {
        super.onError(requestCode, error);
        LoadDialog.dismiss(mContext);
        if (requestCode == 111) {
            tip(error);
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }
}
