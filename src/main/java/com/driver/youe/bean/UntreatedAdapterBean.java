package com.driver.youe.bean;

/**
 * One document line of the personal data screen: its name (txt) and its supply state.
 */
public class UntreatedAdapterBean {

    public String txt;
    public int state;

    public UntreatedAdapterBean(String txt, int state) {
        this.txt = txt;
        this.state = state;
    }
}
