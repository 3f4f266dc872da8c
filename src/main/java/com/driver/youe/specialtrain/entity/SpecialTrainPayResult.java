package com.driver.youe.specialtrain.entity;

/**
 * A passenger's payment of a special-car order: where the trip started and ended, and the amount
 * paid.
 */
public class SpecialTrainPayResult {

    private String startTitle;
    private String endTitle;
    private String amount;

    public String getStartTitle() {
        return startTitle;
    }

    public String getEndTitle() {
        return endTitle;
    }

    public String getAmount() {
        return amount;
    }
}
