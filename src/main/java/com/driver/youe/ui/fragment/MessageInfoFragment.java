/*
 * Fills the message-detail screen from one Serializable extra of the host activity's intent, and
 * can open a web page for the message. initViewsAndEvents reads the "MsgBean" extra and maps the
 * fields of either bean type onto the same title, time, content and link. It writes these into
 * three TextViews and shows the link view only when a link exists. title and link are kept in
 * fields so the click listener can read them later, when it builds the web page Bundle.
 */
package com.driver.youe.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.base.BaseFragment;
import com.driver.youe.R;
import com.driver.youe.bean.MessageBean;
import com.driver.youe.bean.MsgBean;
import com.driver.youe.ui.activity.BaseWebActivity;
import com.github.cytetec.library.eventbus.EventCenter;

import java.io.Serializable;

/**
 * 消息详情（key 9）。"MsgBean" 下是首页的 MessageBean（司机通知）或 MessageListFragment 的
 * MsgBean（系统消息）；显示标题、时间、内容，有链接时可打开网页。
 */
public class MessageInfoFragment extends BaseFragment {
    /**
     * This is a field rather than a local because the link click handler reads it after
     * initViewsAndEvents has returned.
     */
    private String title;
    private String link;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.s_fragment_message_info;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle(true, true, false, false, false, R.drawable.return_white, getString(R.string.s_message_info_title), -1, "", "");
        registerBack();
        // These stay null unless one of the two bean branches below matches. A missing extra or
        // any other type leaves every text view empty and hides the link.
        String time = null;
        String content = null;
        Bundle bundle = getActivity().getIntent().getExtras();
        Serializable data = bundle == null ? null : bundle.getSerializable("MsgBean");
        // instanceof is false for null, so a missing bundle or key falls through both branches.
        if (data instanceof MessageBean) {
            MessageBean bean = (MessageBean) data;
            title = bean.title;
            time = bean.newsTime;
            content = bean.content;
            link = bean.url;
        } else if (data instanceof MsgBean) {
            MsgBean bean = (MsgBean) data;
            title = bean.name;
            time = bean.createTime;
            content = bean.details;
            link = bean.pageLink;
        }
        ((TextView) getView().findViewById(R.id.s_message_info_name)).setText(title);
        ((TextView) getView().findViewById(R.id.s_message_info_time)).setText(time);
        ((TextView) getView().findViewById(R.id.s_message_info_content)).setText(content);
        View txtLink = getView().findViewById(R.id.s_message_info_link);
        // TextUtils.isEmpty treats both null and "" as no link. The view is then hidden, so the
        // listener set below cannot be reached.
        txtLink.setVisibility(TextUtils.isEmpty(link) ? View.GONE : View.VISIBLE);
        txtLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new Bundle is built on each click from whatever title and link hold at that
                // moment.
                Bundle web = new Bundle();
                web.putString("BUNDLE_KEY_TITLE", title);
                web.putString("BUNDLE_KEY_URL", link);
                readyGo(BaseWebActivity.class, web);
            }
        });
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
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
}
