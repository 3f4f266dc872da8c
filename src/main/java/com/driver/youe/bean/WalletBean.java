package com.driver.youe.bean;

/**
 * Wallet summary: balance, the part that can be withdrawn (cashout), and dayLimit, the number of
 * days income waits before it can be withdrawn (0: no wait).
 */
public class WalletBean {

    private double balance;
    private double cashout;
    private int dayLimit;

    public double getBalance() {
        return balance;
    }

    public double getCashout() {
        return cashout;
    }

    public int getDayLimit() {
        return dayLimit;
    }
}
