/*
 * Shows a driver join guide. A tap on the button reports readiness to the server and then,
 * whatever the reply, opens the login container for result code 111. That screen gets key 96 plus
 * the type, city name and code read from the host intent. When it returns RESULT_OK, this fragment
 * passes RESULT_OK up and closes its own activity. If the extras are missing, type stays 0 and
 * both strings stay null.
 */
package com.driver.youe.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.base.BaseFragment;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.ui.activity.LoginContainerActivity;
import com.driver.youe.utils.DriverUtils;
import com.github.cytetec.library.eventbus.EventCenter;
import com.http_okhttp.ARequestCallback;
import com.http_okhttp.bean.BaseBean;

public class JoinGuideFragment extends BaseFragment {
    TextView btnJoinGuide;
    private int type;
    private String adCityName;
    private String adCode;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_join_guide;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle(true, true, false, false, false, R.drawable.return_white, "司机加盟", -1, "", "");
        registerBack();

        // Returning early leaves type at 0 and both strings null. These values are still forwarded
        // on a tap.
        if (getActivity() == null) {
            return;
        }
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        // A missing key gives 0 for type and "" for the two strings.
        type = bundle.getInt("type", 0);
        adCityName = bundle.getString("adCityName", "");
        adCode = bundle.getString("adCode", "");
    }


    @Override
    public void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 111 is the request code used in toCarOwnersPager; other codes and results other than
        // RESULT_OK are ignored.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK){
            setResult();
        }
    }

    private void setResult(){
        if (getActivity() == null) {
            return;
        }
        // Reports success to whatever started this activity, then closes the activity.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    protected View getLoadingTargetView() {
        // The base fragment uses the button as the place where it shows loading.
        return btnJoinGuide;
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

    public void onClick() {
        // This second guard sits behind the binder's debouncing and ignores taps that come too
        // soon after the last one.
        if (DriverUtils.isFastClick()) {
            return;
        }
        imReady();
    }

    private void imReady(){
        // The loading shown here is hidden in each of the three callbacks below.
        showL();
        ARequestCallback callback = new ARequestCallback() {
            // Success, failure and error all hide loading and open the same next screen, so moving
            // on never depends on the server's reply.
            @Override
            public void onSuccess(int requestCode, Object result) {
                hideL();
                toCarOwnersPager(adCityName, adCode, type);
            }

            @Override
            public void onFail(int requestCode, String msg) {
                hideL();
                toCarOwnersPager(adCityName, adCode, type);
            }

            @Override
            public void onError(int requestCode, String error) {
                hideL();
                toCarOwnersPager(adCityName, adCode, type);
            }
        };

        // The employee id is sent as a decimal string under request code 1.
        int employee_id = DriverApp.mCurrentDriver.employee_id;
        MainBiz.imReady(callback, BaseBean.class, 1, employee_id + "");
    }

    private void toCarOwnersPager(String adCityName, String adCode, int type){
        Bundle bundle = new Bundle();
        // The login container receives 96 under "key" together with the three values taken from
        // this screen's intent.
        bundle.putInt("key", 96);
        bundle.putString("adCityName", adCityName);
        bundle.putString("adCode", adCode);
        bundle.putInt("type", type);
        // 111 must stay equal to the code checked in onActivityResult, or the result will not
        // close this screen.
        readyGoForResult(LoginContainerActivity.class, 111, bundle);
    }
}
