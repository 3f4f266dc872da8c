package com.http_okhttp;

/**
 * 请求相关常量，界面基类实现它。
 */
public interface RequestConstant {
}
