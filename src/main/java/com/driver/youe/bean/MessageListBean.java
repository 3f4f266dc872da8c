/*
 * Pairs BaseListBean with a public res list of MessageBean and is marked Serializable, like its
 * elements.
 */
package com.driver.youe.bean;

import com.http_okhttp.bean.BaseListBean;

import java.io.Serializable;
import java.util.List;

public class MessageListBean extends BaseListBean implements Serializable {
    public List<MessageBean> res;
}
