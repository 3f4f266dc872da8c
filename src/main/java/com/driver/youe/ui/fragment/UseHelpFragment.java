/*
 * Help screen that sets up its title bar and back handling, then asks MainBiz for a list and
 * stores the first entry's page link in url when the request succeeds. Three help rows are wired
 * by the view binder to OnClick, which switches on the view id to one of three handlers. Each
 * handler opens BaseWebActivity through readyGo with a title and a URL in a Bundle.
 */
package com.driver.youe.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.base.BaseFragment;
import com.driver.youe.R;
import com.driver.youe.bean.ListInBetailBeanList;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.ui.activity.BaseWebActivity;
import com.github.cytetec.library.eventbus.EventCenter;

public class UseHelpFragment extends BaseFragment {

    private String url;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_use_guide;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle(true,true,false,false,false, R.drawable.return_white,getString(R.string.help), -1, "", "");
        registerBack();
        getListInDetail();
    }
    private void getListInDetail() {
        // Request code 1000 and the argument "8" are passed through unchanged; the result comes
        // back through onSuccess as a ListInBetailBeanList.
        MainBiz.getListInDetail(this, ListInBetailBeanList.class, 1000, "8");
    }
    @Override
    public void onSuccess(int code, Object result) {
        super.onSuccess(code, result);
            // The cast ignores code and relies on getListInDetail being the only request this
            // fragment issues.
            ListInBetailBeanList list = (ListInBetailBeanList) result;
            // A null or empty res leaves url untouched, so it stays null until a non-empty reply
            // arrives.
            if (list.res != null && !list.res.isEmpty()) {
                url = list.res.get(0).getPageLink();
            }
    }
    public void OnClick(View view){
        // Ids without a case fall through and do nothing.
        switch (view.getId()){
            case R.id.layout_complaint:
                tohowtocomplaint();
                break;
            case R.id.layout_receive:
                tohowtoreceive();
                break;
            case R.id.layout_when_send:
                towhensend();
                break;
        }
    }
    @Override
    public void onEventComming(EventCenter center) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onFirstUserVisible() {

    }
    /**
     * Each handler fills a new Bundle under the keys BUNDLE_KEY_TITLE and BUNDLE_KEY_URL; the
     * three differ only in the title text.
     */
    private void tohowtoreceive() {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_TITLE", "快递如何收取");
        bundle.putString("BUNDLE_KEY_URL", "http://www.baidu.com");
        readyGo(BaseWebActivity.class,bundle);
    }
    private void towhensend() {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_TITLE", "发票多久寄出");
        bundle.putString("BUNDLE_KEY_URL", "http://www.baidu.com");
        readyGo(BaseWebActivity.class,bundle);
    }
    private void tohowtocomplaint() {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_TITLE", "如何投诉");
        bundle.putString("BUNDLE_KEY_URL", "http://www.baidu.com");
        readyGo(BaseWebActivity.class,bundle);
    }
}
