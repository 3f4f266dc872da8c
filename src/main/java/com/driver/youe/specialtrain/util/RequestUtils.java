package com.driver.youe.specialtrain.util;

import com.http_volley.JunRequest;

/**
 * 请求工具：createRequest_Ok 等沿用 JunRequest 的静态方法。
 */
public class RequestUtils extends JunRequest {
}
