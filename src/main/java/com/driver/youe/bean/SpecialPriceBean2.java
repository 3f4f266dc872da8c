/*
 * Carries one split of an order's money as text pairs: a price and a rate each for the driver, the
 * channel and the transport company, plus a platform price and a platform field. All eight fields
 * are String with plain accessors and no checks, so a caller that checks whether the split adds up
 * must parse each price itself.
 */
package com.driver.youe.bean;

import java.io.Serializable;

public class SpecialPriceBean2 implements Serializable{
    /**
     * Prices and rates are kept as text, so null means the value was never set.
     */
    private String driverPrice;
    private String driverRate;
    private String channelPrice;
    private String channelRate;
    private String platformPrice;
    private String transportCompanyPrice;
    /**
     * platform has no matching rate field, unlike the driver, channel and transport company
     * entries, and whatever it holds is returned as stored.
     */
    private String platform;
    private String transportCompanyRate;

    public String getDriverPrice() {
        return driverPrice;
    }

    public void setDriverPrice(String driverPrice) {
        this.driverPrice = driverPrice;
    }

    public String getDriverRate() {
        return driverRate;
    }

    public void setDriverRate(String driverRate) {
        this.driverRate = driverRate;
    }

    public String getChannelPrice() {
        return channelPrice;
    }

    public void setChannelPrice(String channelPrice) {
        this.channelPrice = channelPrice;
    }

    public String getChannelRate() {
        return channelRate;
    }

    public void setChannelRate(String channelRate) {
        this.channelRate = channelRate;
    }

    public String getPlatformPrice() {
        return platformPrice;
    }

    public void setPlatformPrice(String platformPrice) {
        this.platformPrice = platformPrice;
    }

    public String getTransportCompanyPrice() {
        return transportCompanyPrice;
    }

    public void setTransportCompanyPrice(String transportCompanyPrice) {
        this.transportCompanyPrice = transportCompanyPrice;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getTransportCompanyRate() {
        return transportCompanyRate;
    }

    public void setTransportCompanyRate(String transportCompanyRate) {
        this.transportCompanyRate = transportCompanyRate;
    }
}
