package com.http_okhttp.bean;

/**
 * 提现密码验证的回复。
 */
public class CheckSecurityPassBean extends BaseBean {
}
