package com.driver.youe.bean;

/**
 * Wallet page: dqye current balance, bysr this month's income, ljsr total income, txgz the
 * withdrawal rules text.
 */
public class WalletIndexBean {

    public double dqye;
    public double bysr;
    public double ljsr;
    public String txgz;
}
