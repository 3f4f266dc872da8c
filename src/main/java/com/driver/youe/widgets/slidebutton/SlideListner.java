package com.driver.youe.widgets.slidebutton;

/**
 * What a SlideButton reports: the thumb reached the end, or it was let go early and went back.
 */
public interface SlideListner {

    void slideOver();

    void slideRestart();
}
