package com.driver.youe.bean;

/**
 * Reply type of the trumpet (order announcement) request. Nothing reads its content.
 */
public class TrumpetBean {
}
