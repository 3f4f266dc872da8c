/*
 * Holds four int fields named with Chinese identifiers, which Java accepts, and prints them as
 * name=value; unset ones print 0.
 */
package com.driver.youe.bean;

public class DriverTypeBean {
    public int 城际出行;
    public int 市内专车;
    public int 接送机;
    public int 旅游出行;

    @Override
    public String toString() {
        return "DriverTypeBean{" +
                "城际出行=" + 城际出行 +
                ", 市内专车=" + 市内专车 +
                ", 接送机=" + 接送机 +
                ", 旅游出行=" + 旅游出行 +
                '}';
    }
}
