/*
 * Holds system settings returned to the app: service phone numbers, agreement and share links, and
 * one configuration record's fields. Every field is public with no accessors, so values are read
 * and written directly.
 */
package com.driver.youe.bean;

public class SystemInfoBean extends DBean {

    public int yqhy_num;
    /**
     "id" : 1,
     "value" : "服务热线",
     "url" : "",
     "logo" : "",
     "img_url" : "",
     "status" : 1
     */
    public String driverService;// 司机版电话
    public String passengerService;// 乘客客服电话
    public String servicePrivacy;
    public String yq_url;
    public String userAgreement;// 用户协议
    public String sosTel;// sos电话号码
    public String aboutComp;
    public String supportTel;
    public String clause;
    public String inviteShareUrl;//获取乘客邀请分享链接
    public String invite_share_url_sj;//获取司机邀请分享链接

    /**
     * These fields match the keys in the sample record above.
     */
    public int id;
    public String value;
    public String details;
    public String url;
    public String logo;
    public String img_url;
    public int status;
    public String createTime;
    public String version;//app版本号
    public String copyRight;//copyRight
    public String slogan;//slogan
    public String companyName;//companyName
}
