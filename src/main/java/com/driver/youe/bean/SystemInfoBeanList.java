/*
 * Wraps a list response whose res holds SystemInfoBean entries, with res null until filled.
 */
package com.driver.youe.bean;

import com.http_okhttp.bean.BaseListBean;

import java.util.List;

public class SystemInfoBeanList extends BaseListBean {

    /**
     * status : 0
     * message : Success
     * res : [{"id":1,"value":"dd","details":"ddd","url":"dd","logo":"d","img_url":"d","status":0,"createTime":1535177960878}]
     */

    public List<SystemInfoBean> res;

}
