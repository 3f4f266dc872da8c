/*
 * Lists two legal documents as rows and opens the tapped one in a web screen. On setup it labels
 * the rows from a string array and requests system info under code 100. The result is stored in
 * bean, which supplies both document URLs. Until that result arrives, taps on the rows do nothing.
 */
package com.driver.youe.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.base.BaseFragment;
import com.driver.youe.R;
import com.driver.youe.bean.SystemInfoBean;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.ui.activity.BaseWebActivity;
import com.driver.youe.utils.DriverUtils;
import com.driver.youe.widgets.PersonalInfoItemView;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.ActivityUtils;

import java.util.Arrays;
import java.util.List;

public class LegalProvisionsFragment extends BaseFragment {

    PersonalInfoItemView mPersonalInfoItemView1;
    PersonalInfoItemView mPersonalInfoItemView2;
    private SystemInfoBean bean;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_legal_provisions;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle(true, true, false, false, false, R.drawable.return_white, getString(R.string.leagl_title), -1, "", "");
        registerBack();

        // The array needs at least two entries: index 0 labels the first row and index 1 the
        // second.
        List<String> textList = Arrays.asList(getResources().getStringArray(R.array.lefal_list));
        mPersonalInfoItemView1.setLeftValue(textList.get(0));
        mPersonalInfoItemView2.setLeftValue(textList.get(1));

        // Each row shows its right-hand icon and hides its right-hand text.
        mPersonalInfoItemView1.setRightIvVisAndRightTvVis(View.VISIBLE, View.GONE);
        mPersonalInfoItemView2.setRightIvVisAndRightTvVis(View.VISIBLE, View.GONE);
        getSystemInfo();
    }

    private void getSystemInfo(){
        MainBiz.getSystemInfo(this, SystemInfoBean.class, 100);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        // Every success is cast to SystemInfoBean without checking the code. That holds because
        // code 100 is the only request this fragment makes.
        bean = (SystemInfoBean)result;
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {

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
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    public void onClick(View view) {
        // Ignores taps that come too soon after the previous one, on top of the binder's
        // debouncing.
        if (DriverUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.app_use_and_legal:
                // The title also decides which URL toWebViewPager picks, so these strings must
                // match the one compared there.
                toWebViewPager("隐私条款");
                break;
            case R.id.user_pact:
                toWebViewPager("用户协议");
                break;
        }
    }

    private void toWebViewPager(String title) {
        // the links arrive with the system info; nothing to open until then
        if (bean == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_TITLE", title);
        // A user_pact tap passes "用户协议" and gets userAgreement. Any other title, such as the one
        // from app_use_and_legal, gets servicePrivacy.
        if (title.equals("用户协议")){
            bundle.putString("BUNDLE_KEY_URL",bean.userAgreement);
        }else{
            bundle.putString("BUNDLE_KEY_URL",bean.servicePrivacy);
        }
        // The web screen reads the title and the URL from this bundle under the two keys set
        // above.
        ActivityUtils.startActivityForBundleData(getActivity(), BaseWebActivity.class, bundle);
    }
}
