package com.driver.youe.bean;

/**
 * Entry type of GeoFenceBeanList. Nothing reads its content.
 */
public class GeoFenceBean {
}
