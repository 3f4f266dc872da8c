/*
 * Holds a driver's licence record: name, sex, nationality, address, birth and issue dates, class,
 * validity dates, and card and archive codes, all as private Strings with plain getters and
 * setters. It also keeps a request id, two lists of warning codes and messages, and an empty
 * nested params object.
 */
package com.driver.youe.bean;

import java.io.Serializable;
import java.util.List;

public class DrivingLicenceOCRBean {

    private String Name;
    private String Sex;
    private String Nationality;
    private String Address;
    private String DateOfBirth;
    private String DateOfFirstIssue;
    /**
     * Legal as a field name because only the lowercase class is a keyword and Java is
     * case-sensitive.
     */
    private String Class;
    private String StartDate;
    private String EndDate;
    private String CardCode;
    private String ArchivesCode;
    private String Record;
    private String RequestId;
    private CustomizedParamsBean customizedParams;
    /**
     * Codes and messages sit in two separate lists; nothing here ties an entry in one to an entry
     * in the other or checks that their sizes match.
     */
    private List<Integer> RecognizeWarnCode;
    private List<String> RecognizeWarnMsg;

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String Sex) {
        this.Sex = Sex;
    }

    public String getNationality() {
        return Nationality;
    }

    public void setNationality(String Nationality) {
        this.Nationality = Nationality;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getDateOfBirth() {
        return DateOfBirth;
    }

    public void setDateOfBirth(String DateOfBirth) {
        this.DateOfBirth = DateOfBirth;
    }

    public String getDateOfFirstIssue() {
        return DateOfFirstIssue;
    }

    public void setDateOfFirstIssue(String DateOfFirstIssue) {
        this.DateOfFirstIssue = DateOfFirstIssue;
    }

    /**
     * Named getCLASS because Object.getClass() is final and returns Class<?>, so a String
     * getClass() cannot be declared; the setter keeps the name setClass since Object has no such
     * method.
     */
    public String getCLASS() {
        return Class;
    }

    public void setClass(String Class) {
        this.Class = Class;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String StartDate) {
        this.StartDate = StartDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String EndDate) {
        this.EndDate = EndDate;
    }

    public String getCardCode() {
        return CardCode;
    }

    public void setCardCode(String CardCode) {
        this.CardCode = CardCode;
    }

    public String getArchivesCode() {
        return ArchivesCode;
    }

    public void setArchivesCode(String ArchivesCode) {
        this.ArchivesCode = ArchivesCode;
    }

    public String getRecord() {
        return Record;
    }

    public void setRecord(String Record) {
        this.Record = Record;
    }

    public String getRequestId() {
        return RequestId;
    }

    public void setRequestId(String RequestId) {
        this.RequestId = RequestId;
    }

    public CustomizedParamsBean getCustomizedParams() {
        return customizedParams;
    }

    public void setCustomizedParams(CustomizedParamsBean customizedParams) {
        this.customizedParams = customizedParams;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this bean.
     */
    public List<Integer> getRecognizeWarnCode() {
        return RecognizeWarnCode;
    }

    public void setRecognizeWarnCode(List<Integer> RecognizeWarnCode) {
        this.RecognizeWarnCode = RecognizeWarnCode;
    }

    public List<String> getRecognizeWarnMsg() {
        return RecognizeWarnMsg;
    }

    public void setRecognizeWarnMsg(List<String> RecognizeWarnMsg) {
        this.RecognizeWarnMsg = RecognizeWarnMsg;
    }

    /**
     * Declares no fields, so an instance carries no data and getCustomizedParams can only tell
     * whether one was set.
     */
    public static class CustomizedParamsBean implements Serializable {
    }
}
