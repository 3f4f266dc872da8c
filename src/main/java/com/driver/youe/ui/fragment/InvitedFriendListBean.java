/*
 * Holds the list of invited-friend rows, each with name, tel, state and time strings, on top of
 * BaseListBean.
 */
package com.driver.youe.ui.fragment;

import com.http_okhttp.bean.BaseListBean;

import java.util.List;

public class InvitedFriendListBean extends BaseListBean {
    public List<InvitedFriendBean> res;

    public static class InvitedFriendBean{
        public String name;
        public String tel;
        public String state;
        public String time;
    }
}
