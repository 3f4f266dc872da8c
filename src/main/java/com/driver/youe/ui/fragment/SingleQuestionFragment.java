/*
 * Shows the answers to order problems as one block of text inside a full activity.
 * initViewsAndEvents sets the title and the back action, then asks MainBiz.getListInDetail for the
 * list. onSuccess joins the name and details of each entry into a single string for one TextView.
 * The base-activity hooks for extras, transitions, status bar, event bus and network changes do
 * nothing or return false or null.
 */
package com.driver.youe.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.base.BaseActivity;
import com.driver.youe.R;
import com.driver.youe.bean.OrderQuestionBean;
import com.driver.youe.bean.OrderQuestionBeanList;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.utils.DriverUtils;
import com.github.cytetec.library.base.BaseAppCompatActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;

/**
 * 订单问题解答。OrderProblemFragment 与 OrderProbleamPageAdapter 把它当页面打开（不带参数），
 * 所以它是一个 Activity：取订单问题（MainBiz.getListInDetail，类型 "5"），逐条列出名称与详情。
 */
public class SingleQuestionFragment extends BaseActivity {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.s_fragment_single_question;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle(true, true, false, false, false, R.drawable.return_white, getString(R.string.order_problem), -1, "", "");
        registBack();
        // The id 99 is passed back as "what" to the callbacks, but onSuccess here does not check
        // it.
        MainBiz.getListInDetail(this, OrderQuestionBeanList.class, 99, "5");
    }

    @Override
    public void onSuccess(int what, Object result) {
        OrderQuestionBeanList beans = (OrderQuestionBeanList) result;
        StringBuilder sb = new StringBuilder();
        // With a null reply or no entries the builder stays empty, and the no-data string is shown
        // instead.
        if (beans != null && beans.res != null) {
            for (OrderQuestionBean bean : beans.res) {
                // Each entry adds its name, a newline, its details (or "" when null) and then a
                // blank line. For example, entries A with details x and B with null details give
                // "A\nx\n\nB" after trim.
                sb.append(bean.name).append('\n').append(bean.details == null ? "" : bean.details).append("\n\n");
            }
        }
        ((TextView) findViewById(R.id.s_single_question_text)).setText(sb.length() == 0 ? getString(R.string.s_no_data) : sb.toString().trim());
    }

    @Override
    public void onFail(int what, String msg) {
        // Messages that DriverUtils.isErrToken flags produce no tip; any other message is shown as
        // it is.
        if (DriverUtils.isErrToken(msg)) return;
        tip(msg);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected View getLoadingTargetView() {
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
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected boolean isBindEventBusHere() {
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
}
