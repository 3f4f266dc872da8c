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

    public String getSex() {
        return sex;
    }

    public String getIdNum() {
        return idNum;
    }

    public String getNation() {
        return nation;
    }

    public String getAddress() {
        return address;
    }

    public String getValidDate() {
        return validDate;
    }

    public String getAuthority() {
        return authority;
    }

    @Override
    public String toString() {
        return "IdCardOcrResult{" + name + "," + sex + "," + idNum + "," + nation + "," + address
                + "," + validDate + "," + authority + "}";
    }
}
