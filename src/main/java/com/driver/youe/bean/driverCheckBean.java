package com.driver.youe.bean;

import java.io.Serializable;

/**
 * Today's check state of the driver: carCheck for the vehicle photo, faceCheck for the face check.
 */
public class driverCheckBean implements Serializable {

    private boolean carCheck;
    private boolean faceCheck;

    public boolean isCarCheck() {
        return carCheck;
    }

    public boolean isFaceCheck() {
        return faceCheck;
    }
}
