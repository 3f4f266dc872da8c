package com.driver.youe;

/**
 *  Generated class from resource files during build, along with R.java.
 */
public final class Manifest  {
  /**
   * These are the custom permission names as string constants, for use in permission checks.
   */
  public static final class permission {
    /**
     * Permission to use JPush SDK
     */
    public static final String JPUSH_MESSAGE="com.driver.youe.permission.JPUSH_MESSAGE";
  }
}
