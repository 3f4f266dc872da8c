package com.driver.youe.bean;

/**
 * isOpen is text, so "1".equals(isOpen) tests for the fast-dispatch mode and also copes with null.
 */
public class IsOpenOrderDispatBean {


    /**
     * isOpen : 1
     */

    public String isOpen;//是否是快速派单模式  0 否 1 是  
}
