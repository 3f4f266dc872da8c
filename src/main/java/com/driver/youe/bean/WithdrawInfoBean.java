package com.driver.youe.bean;

/**
 * One withdrawal. withdrawal_type: 0 bank card (bankCard), 1 WeChat, 2 Alipay (nickName).
 * status 3 is a failed withdrawal whose money went back. withdrawal_days_detail lists the income
 * days it covers, "day:money" entries joined by ";".
 */
public class WithdrawInfoBean {

    public String time;
    public int withdrawal_type;
    public String bankCard;
    public String nickName;
    public String money;
    public String service_charge;
    public String actual_withdrawal_amount;
    public int status;
    public String pay_success_time;
    public String remark;
    public String withdrawal_days_detail;
}
