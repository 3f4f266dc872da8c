/*
 * Describes one payment option; every field is a String, so flags and codes need parsing.
 */
package com.driver.youe.bean;

public class PaymentModeBean extends DBean {
    /**
     * details : 联节基础
     * mode : 00000001
     */

    public String card_name;      //	卡着名件开户行
    public String details;
    /**
     * Kept as text, so codes like 00000001 keep their leading zeros.
     */
    public String mode;
    public String flag;		//	标识(2-微信支付、3-支付宝支付、4-微信扫码支付、5-支付宝扫码支付、6-手机银联、7-聚合支付)
    public String no_pwd_pay;      //	免密卡号
    public String no_pwd_pay_no;      //	免密卡号
    public String opening_bank;
    public String thirdNo;      //	支付平台商户号
}
