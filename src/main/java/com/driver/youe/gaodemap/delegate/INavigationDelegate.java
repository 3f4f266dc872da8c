package com.driver.youe.gaodemap.delegate;

/**
 * A screen's navigation, which the screen can stop.
 */
public interface INavigationDelegate {

    void stopNavi();
}
