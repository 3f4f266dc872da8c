/*
 * Read-only holder of one bound bank card: there are getters but no setters or filling
 * constructor, so values stay as read in, else 0 or null.
 */
package com.driver.youe.bean;

import java.io.Serializable;

/**
 * One bound bank card. is_default is 1 for the default card, 0 otherwise.
 */
public class BankCardBean implements Serializable {

    private int id;
    private String opening_bank;
    private String card_no;
    private String card_owner;
    private String cd_card;
    /**
     * A missing is_default reads 0, which means not default.
     */
    private int is_default;

    public int getId() {
        return id;
    }

    public String getOpening_bank() {
        return opening_bank;
    }

    public String getCard_no() {
        return card_no;
    }

    public String getCard_owner() {
        return card_owner;
    }

    public String getCd_card() {
        return cd_card;
    }

    public int getIs_default() {
        return is_default;
    }
}
