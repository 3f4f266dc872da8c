package com.driver.youe.bean;

import java.io.Serializable;

/**
 * Withdrawable money of one week span, sweek to eweek. isSelected is the list's own pick state
 * and is not sent by the server.
 */
public class ChooseMoneyForDateBean implements Serializable {

    private String sweek;
    private String eweek;
    private double money;
    public boolean isSelected;

    public String getSweek() {
        return sweek;
    }

    public String getEweek() {
        return eweek;
    }

    public double getMoney() {
        return money;
    }
}
