package com.driver.youe.bean;

import java.io.Serializable;

/**
 * Common parent of the single data beans. Serializable, so a bean can travel in an Intent or
 * Bundle (getSerializable casts it back).
 */
public class DBean implements Serializable {
}
