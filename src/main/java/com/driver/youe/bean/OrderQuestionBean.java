package com.driver.youe.bean;

/**
 * Help-prompt record whose fields follow the key list below. The int fields read 0 and the String
 * fields read null when a key is absent.
 */
public class OrderQuestionBean extends DBean {
    /**
     "id": 询问帮助的id, --int
     "type": 询问次数,--int
     "status": 是否有效,--int
     "moduleType": 1--抢单页面弹窗,--int
     "name": 名称,
     "remark": 描述,
     "details": 详情,
     "pageLink": 跳转页面地址,
     "imgUrl": 图片地址,
     "validityTime": 有效日期,
     "createTime": 创建时间,
     "have_help_num": 有帮助人数,
     "not_help_num": 没有帮助人数
     */
    public int id;
    public int type;
    public int status;
    public int moduleType;
    public String name;
    public String remark;
    public String details;
    public String pageLink;
    public String imgUrl;
    public String validityTime;
    public String createTime;
    public int have_help_num;
    public int not_help_num;
}
