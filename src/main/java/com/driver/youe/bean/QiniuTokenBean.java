/*
 * Carries one token string, null until something assigns it.
 */
package com.driver.youe.bean;

public class QiniuTokenBean {
    public String token;
}
