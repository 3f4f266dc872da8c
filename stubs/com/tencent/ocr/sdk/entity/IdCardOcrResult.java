// Stand-in for Tencent OCR's ID card result (Tencent OCR SDK, not on Maven Central).
package com.tencent.ocr.sdk.entity;

public class IdCardOcrResult {
    private String name;
    private String sex;
    private String idNum;
    private String nation;
    private String address;
    private String validDate;
    private String authority;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getIdNum() {
        return idNum;
    }

    public void setIdNum(String idNum) {
        this.idNum = idNum;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getValidDate() {
        return validDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public String getAuthority() {
        return authority;
    }

    public void setAuthority(String authority) {
        this.authority = authority;
    }

    @Override
    public String toString() {
        return "IdCardOcrResult{" + name + "," + sex + "," + idNum + "," + nation + "," + address
                + "," + validDate + "," + authority + "}";
    }
}
