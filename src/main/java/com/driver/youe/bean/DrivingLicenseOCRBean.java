/*
 * Holds the values of both sides of a vehicle document. FrontInfoBean carries PlateNo,
 * VehicleType, Owner, Address, UseCharacter, Model, Vin, EngineNo, RegisterDate, IssueDate and
 * Seal, and BackInfoBean carries PlateNo, FileNo, AllowNum, mass and size values, Marks and
 * Record. Beside them sit a request id and lists of warning codes and messages. Every value is a
 * private String or list behind plain getters and setters, so no field is parsed or validated
 * here.
 */
package com.driver.youe.bean;

import java.io.Serializable;
import java.util.List;

public class DrivingLicenseOCRBean {

    /**
     * FrontInfo and BackInfo are set independently, so either can be null while the other is
     * present.
     */
    private FrontInfoBean FrontInfo;
    private BackInfoBean BackInfo;
    private String RequestId;
    private List<Integer> RecognizeWarnCode;
    private List<String> RecognizeWarnMsg;

    /**
     * Returns the nested object itself, so calling its setters changes the data this bean holds.
     */
    public FrontInfoBean getFrontInfo() {
        return FrontInfo;
    }

    public void setFrontInfo(FrontInfoBean FrontInfo) {
        this.FrontInfo = FrontInfo;
    }

    public BackInfoBean getBackInfo() {
        return BackInfo;
    }

    public void setBackInfo(BackInfoBean BackInfo) {
        this.BackInfo = BackInfo;
    }

    public String getRequestId() {
        return RequestId;
    }

    public void setRequestId(String RequestId) {
        this.RequestId = RequestId;
    }

    public List<Integer> getRecognizeWarnCode() {
        return RecognizeWarnCode;
    }

    public void setRecognizeWarnCode(List<Integer> RecognizeWarnCode) {
        this.RecognizeWarnCode = RecognizeWarnCode;
    }

    /**
     * Like the codes list, returned as the stored reference, so edits through it are visible here.
     */
    public List<String> getRecognizeWarnMsg() {
        return RecognizeWarnMsg;
    }

    public void setRecognizeWarnMsg(List<String> RecognizeWarnMsg) {
        this.RecognizeWarnMsg = RecognizeWarnMsg;
    }

    /**
     * RegisterDate and IssueDate stay as text in whatever format they were set, so comparing or
     * sorting them needs parsing first.
     */
    public static class FrontInfoBean implements Serializable {

        private String PlateNo;
        private String VehicleType;
        private String Owner;
        private String Address;
        private String UseCharacter;
        private String Model;
        /**
         * Held as given, with no length or character check.
         */
        private String Vin;
        private String EngineNo;
        private String RegisterDate;
        private String IssueDate;
        private String Seal;

        public String getPlateNo() {
            return PlateNo;
        }

        public void setPlateNo(String PlateNo) {
            this.PlateNo = PlateNo;
        }

        public String getVehicleType() {
            return VehicleType;
        }

        public void setVehicleType(String VehicleType) {
            this.VehicleType = VehicleType;
        }

        public String getOwner() {
            return Owner;
        }

        public void setOwner(String Owner) {
            this.Owner = Owner;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getUseCharacter() {
            return UseCharacter;
        }

        public void setUseCharacter(String UseCharacter) {
            this.UseCharacter = UseCharacter;
        }

        public String getModel() {
            return Model;
        }

        public void setModel(String Model) {
            this.Model = Model;
        }

        public String getVin() {
            return Vin;
        }

        public void setVin(String Vin) {
            this.Vin = Vin;
        }

        public String getEngineNo() {
            return EngineNo;
        }

        public void setEngineNo(String EngineNo) {
            this.EngineNo = EngineNo;
        }

        public String getRegisterDate() {
            return RegisterDate;
        }

        public void setRegisterDate(String RegisterDate) {
            this.RegisterDate = RegisterDate;
        }

        public String getIssueDate() {
            return IssueDate;
        }

        public void setIssueDate(String IssueDate) {
            this.IssueDate = IssueDate;
        }

        public String getSeal() {
            return Seal;
        }

        public void setSeal(String Seal) {
            this.Seal = Seal;
        }
    }

    /**
     * Numeric-looking values such as AllowNum, TotalMass and CurbWeight are Strings, so the caller
     * converts them: Integer.parseInt("1500") gives 1500, while any extra text makes it throw
     * NumberFormatException.
     */
    public static class BackInfoBean implements Serializable {

        /**
         * The back side repeats PlateNo; nothing compares it with FrontInfoBean's PlateNo, so the
         * two may disagree.
         */
        private String PlateNo;
        private String FileNo;
        private String AllowNum;
        private String TotalMass;
        private String CurbWeight;
        private String LoadQuality;
        private String ExternalSize;
        private String TotalQuasiMass;
        private String Marks;
        private String Record;

        public String getPlateNo() {
            return PlateNo;
        }

        public void setPlateNo(String PlateNo) {
            this.PlateNo = PlateNo;
        }

        public String getFileNo() {
            return FileNo;
        }

        public void setFileNo(String FileNo) {
            this.FileNo = FileNo;
        }

        public String getAllowNum() {
            return AllowNum;
        }

        public void setAllowNum(String AllowNum) {
            this.AllowNum = AllowNum;
        }

        public String getTotalMass() {
            return TotalMass;
        }

        public void setTotalMass(String TotalMass) {
            this.TotalMass = TotalMass;
        }

        public String getCurbWeight() {
            return CurbWeight;
        }

        public void setCurbWeight(String CurbWeight) {
            this.CurbWeight = CurbWeight;
        }

        public String getLoadQuality() {
            return LoadQuality;
        }

        public void setLoadQuality(String LoadQuality) {
            this.LoadQuality = LoadQuality;
        }

        public String getExternalSize() {
            return ExternalSize;
        }

        public void setExternalSize(String ExternalSize) {
            this.ExternalSize = ExternalSize;
        }

        public String getTotalQuasiMass() {
            return TotalQuasiMass;
        }

        public void setTotalQuasiMass(String TotalQuasiMass) {
            this.TotalQuasiMass = TotalQuasiMass;
        }

        public String getMarks() {
            return Marks;
        }

        public void setMarks(String Marks) {
            this.Marks = Marks;
        }

        /**
         * Record exists only on the back side; FrontInfoBean has no such field.
         */
        public String getRecord() {
            return Record;
        }

        public void setRecord(String Record) {
            this.Record = Record;
        }
    }
}
