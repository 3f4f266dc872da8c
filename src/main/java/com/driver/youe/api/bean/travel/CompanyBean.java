package com.driver.youe.api.bean.travel;

import java.io.Serializable;

/**
 * One transport company a driver can join: its id and name.
 */
public class CompanyBean implements Serializable {

    private int companyId;
    private String companyName;

    public int getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }
}
