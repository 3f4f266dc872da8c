/*
 * Shows a screen where the driver types feedback and sends it. submit checks the trimmed text,
 * opens a loading dialog and calls MainBiz.addAppFeedback with request code 10. The BaseFragment
 * callbacks onSuccess, onFail and onError close that dialog when the reply arrives, and only a
 * success with code 10 shows a toast and closes the hosting activity.
 */
package com.driver.youe.ui.fragment;

import android.view.View;
import android.widget.EditText;

import com.base.BaseFragment;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.utils.DriverUtils;
import com.driver.youe.widgets.LoadDialog;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.CommonUtils;
import com.github.cytetec.library.utils.ToastUtils;
import com.http_okhttp.bean.BaseBean;

/**
 * Describe  反馈页面
 */

public class FeedBackFragment extends BaseFragment {


    EditText etFeedBack;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_feed_back;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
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
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void onEventComming(EventCenter center) {
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle(true, true, false, false, false, R.drawable.return_white, getString(R.string.feedback_title), -1, "", "");
        registerBack();
    }

    /**
     * Rapid repeat taps are dropped via DriverUtils.isFastClick, and blank or whitespace-only text
     * shows a hint toast without sending anything.
     */
    public void submit(View view) {

        if (DriverUtils.isFastClick()) {
            return;
        }
        if (CommonUtils.isEmpty(etFeedBack.getText().toString().trim())) {
            ToastUtils.toast(getActivity(), getString(R.string.jianyi_hint));
            return;
        }
        LoadDialog.show(getActivity());
        // The id comes from DriverApp.mCurrentDriver, so a current driver must be set before
        // submitting; it is sent as a string.
        int employee_id = DriverApp.mCurrentDriver.employee_id;
        MainBiz.addAppFeedback(this,  BaseBean.class,10,
                employee_id + "", etFeedBack.getText().toString().trim());
    }

    @Override
    public void onFail(int requestCode, String err) {
        // The dialog is dismissed first so it does not stay open after a failed request.
        LoadDialog.dismiss(getActivity());
        DriverUtils.isErrToken(err);
    }

    @Override
    public void onError(int requestCode, String err) {
        LoadDialog.dismiss(getActivity());
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        switch (requestCode) {
            // Code 10 matches the code passed to addAppFeedback in submit; other codes get only
            // the base class handling.
            case 10:
                LoadDialog.dismiss(getActivity());
                ToastUtils.toast(getActivity(),getString(R.string.submit_success));
                getActivity().finish();
                break;
        }
    }
}
