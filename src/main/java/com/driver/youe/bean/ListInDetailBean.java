package com.driver.youe.bean;

/**
 * One help or service entry; pageLink is the page it opens.
 */
public class ListInDetailBean {

    private String pageLink;

    public String getPageLink() {
        return pageLink;
    }
}
