/*
 * Holds one String isOpen; "0".equals(getIsOpen()) compares it as text and is false on null.
 */
package com.driver.youe.bean;

public class IsOpenCityBean {


    /**
     * isOpen : 0
     */

    private String isOpen;

    public String getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }
}
