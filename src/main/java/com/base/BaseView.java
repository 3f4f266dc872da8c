package com.base;

/**
 * What a screen shows while it loads or when a request goes wrong.
 */
public interface BaseView {

    void showError(String errorMsg);

    void showException(String errorMsg);

    void showNetError();

    void showLoading(String msg);

    void hideLoading();

    void showL();

    void hideL();
}
