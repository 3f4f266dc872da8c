/*
 * Maps the driver's personal-data answer to a tree: identity fields at the top and one section
 * object per document below it. Each section extends SupplyBean, so its review state is read
 * through the same getSupply, getRemark and getSupplyInfo. CompulsoryUrlBean extends
 * CommercialUrlBean, so the compulsory section also carries every commercial insurance field. All
 * classes have getters only, so values stay as parsed. The outer class is not Serializable while
 * each section is, so a single section, not the whole bean, can go through Java serialization.
 */
package com.driver.youe.bean;

import java.io.Serializable;

/**
 * The driver's personal data: name, phone, city, head picture, grade, and one section per
 * document. A section is null when the driver has not handed it in. In each section supply is the
 * review state: 0 passed, 1 to be completed (supplyInfo says what), 2 under review, 3 rejected
 * (remark says why). Only driverGrade 5 has the taxi card section.
 */
public class PersonalDataBean {

    /**
     * A separate field from DriverInfoBean's cityName and cityCode; each getter returns only its
     * own field.
     */
    private String cityName;
    private String name;
    private String tel;
    private String head;
    /**
     * Boxed, so it is null when absent. Comparing it with 5 by == unboxes it and throws
     * NullPointerException on null, while Integer.valueOf(5).equals(driverGrade) just yields
     * false.
     */
    private Integer driverGrade;
    /**
     * Each section field below is null when that document is missing, so every section getter's
     * result needs a null check before its own getters are called.
     */
    private DriverInfoBean driverInfo;
    private IdCardInfoBean idCardInfo;
    private DriverNumInfoBean driverNumInfo;
    private DriverTransBean driverTrans;
    private VehicleInfoBean vehicleInfo;
    /**
     * Holds a CompulsoryUrlBean section object, not an address String, and so also carries all of
     * the commercial insurance fields.
     */
    private CompulsoryUrlBean compulsoryUrl;
    private CommercialUrlBean commercialUrl;
    private TaxiSportInfoBean taxiSportInfo;
    /**
     * Field and getter are named taxiCard, not taxiCardInfo like the type, so any lookup by name
     * must use taxiCard.
     */
    private TaxiCardInfoBean taxiCard;

    public String getCityName() {
        return cityName;
    }

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }

    public String getHead() {
        return head;
    }

    public Integer getDriverGrade() {
        return driverGrade;
    }

    public DriverInfoBean getDriverInfo() {
        return driverInfo;
    }

    public IdCardInfoBean getIdCardInfo() {
        return idCardInfo;
    }

    public DriverNumInfoBean getDriverNumInfo() {
        return driverNumInfo;
    }

    public DriverTransBean getDriverTrans() {
        return driverTrans;
    }

    public VehicleInfoBean getVehicleInfo() {
        return vehicleInfo;
    }

    public CompulsoryUrlBean getCompulsoryUrl() {
        return compulsoryUrl;
    }

    public CommercialUrlBean getCommercialUrl() {
        return commercialUrl;
    }

    public TaxiSportInfoBean getTaxiSportInfo() {
        return taxiSportInfo;
    }

    public TaxiCardInfoBean getTaxiCard() {
        return taxiCard;
    }

    /**
     * What every part of the data has: the screens show supplyInfo when supply is 1 and remark when
     * supply is 3.
     */
    public static class SupplyBean implements Serializable {

        /**
         * A primitive int, so a section sent without supply reads 0, the passed state; a missing
         * value cannot be told apart from passed.
         */
        private int supply;
        private String remark;
        /**
         * supplyInfo and remark have no default and nothing ties them to supply, so either may be
         * null even when supply is 1 or 3; guard before showing them.
         */
        private String supplyInfo;

        public int getSupply() {
            return supply;
        }

        public String getRemark() {
            return remark;
        }

        public String getSupplyInfo() {
            return supplyInfo;
        }
    }

    /**
     * Driver info: service city, business type (driverType), route, grade, company and contact.
     */
    public static class DriverInfoBean extends SupplyBean {

        private String cityName;
        private String cityCode;
        /**
         * Primitive int that reads 0 when absent; the codes it takes are not defined in this
         * class.
         */
        private int driverType;
        private String tel;
        private String routeId;
        private String serviceRoad;
        private String gradeName;
        private String company;
        private String contact;
        private String contactTel;

        public String getCityName() {
            return cityName;
        }

        public String getCityCode() {
            return cityCode;
        }

        public int getDriverType() {
            return driverType;
        }

        public String getTel() {
            return tel;
        }

        public String getRouteId() {
            return routeId;
        }

        public String getServiceRoad() {
            return serviceRoad;
        }

        public String getGradeName() {
            return gradeName;
        }

        public String getCompany() {
            return company;
        }

        public String getContact() {
            return contact;
        }

        public String getContactTel() {
            return contactTel;
        }
    }

    /**
     * ID card: the three photos (front, back, in hand) and the card data. sex 0 man, 1 woman.
     */
    public static class IdCardInfoBean extends SupplyBean {

        private String cardmp;
        private String cardvp;
        private String cardHand;
        private String issue;
        private String nation;
        private String addr;
        private String name;
        /**
         * Primitive, so a missing sex reads 0, the value for man.
         */
        private int sex;
        private String cardNo;
        /**
         * Dates in this and the other sections are kept as the server's Strings; no format is
         * checked or parsed in this class.
         */
        private String endDate;

        public String getCardmp() {
            return cardmp;
        }

        public String getCardvp() {
            return cardvp;
        }

        public String getCardHand() {
            return cardHand;
        }

        public String getIssue() {
            return issue;
        }

        public String getNation() {
            return nation;
        }

        public String getAddr() {
            return addr;
        }

        public String getName() {
            return name;
        }

        public int getSex() {
            return sex;
        }

        public String getCardNo() {
            return cardNo;
        }

        public String getEndDate() {
            return endDate;
        }
    }

    /**
     * Driving licence: main and attached page photos and the licence data.
     */
    public static class DriverNumInfoBean extends SupplyBean {

        /**
         * Two photo addresses kept as separate Strings; either may be null on its own.
         */
        private String driverNumUrlmp;
        private String driverNumUrlvp;
        private String firstDate;
        private String startDate;
        private String endDate;
        private String drivingModel;
        private String fileNo;

        public String getDriverNumUrlmp() {
            return driverNumUrlmp;
        }

        public String getDriverNumUrlvp() {
            return driverNumUrlvp;
        }

        public String getFirstDate() {
            return firstDate;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getDrivingModel() {
            return drivingModel;
        }

        public String getFileNo() {
            return fileNo;
        }
    }

    /**
     * Ride-hailing driver licence (transport certificate).
     */
    public static class DriverTransBean extends SupplyBean {

        private String transportUrl;
        private String startDate;
        private String endDate;
        private String issueDate;
        private String certificateNo;

        public String getTransportUrl() {
            return transportUrl;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getIssueDate() {
            return issueDate;
        }

        public String getCertificateNo() {
            return certificateNo;
        }
    }

    /**
     * Vehicle licence and car: photos, plate, owner, type and grade. vtaId is the model id, null when unknown.
     */
    public static class VehicleInfoBean extends SupplyBean {

        private String drivingLicenseUrlmp;
        private String drivingLicenseUrlvp;
        private String carManPhotoUrl;
        private String carPhotoUrl;
        private String gradeName;
        private String carModel;
        private String plateNum;
        /**
         * Seat count as int, so absent and 0 both read 0. vtaId, by contrast, is boxed and reads
         * null when unknown.
         */
        private int loadNum;
        private String owner;
        private String regDate;
        private String brand;
        private String series;
        /**
         * The only snake_case field here; its name must keep matching the answer's key for it to
         * be filled.
         */
        private String model_name;
        private String color;
        private String energy;
        private String engine;
        private String vin;
        /**
         * Unbox only after a null check: int id = getVtaId() throws NullPointerException when the
         * model is unknown.
         */
        private Integer vtaId;

        public String getDrivingLicenseUrlmp() {
            return drivingLicenseUrlmp;
        }

        public String getDrivingLicenseUrlvp() {
            return drivingLicenseUrlvp;
        }

        public String getCarManPhotoUrl() {
            return carManPhotoUrl;
        }

        public String getCarPhotoUrl() {
            return carPhotoUrl;
        }

        public String getGradeName() {
            return gradeName;
        }

        public String getCarModel() {
            return carModel;
        }

        public String getPlateNum() {
            return plateNum;
        }

        public int getLoadNum() {
            return loadNum;
        }

        public String getOwner() {
            return owner;
        }

        public String getRegDate() {
            return regDate;
        }

        public String getBrand() {
            return brand;
        }

        public String getSeries() {
            return series;
        }

        public String getModel_name() {
            return model_name;
        }

        public String getColor() {
            return color;
        }

        public String getEnergy() {
            return energy;
        }

        public String getEngine() {
            return engine;
        }

        public String getVin() {
            return vin;
        }

        public Integer getVtaId() {
            return vtaId;
        }
    }

    /**
     * Compulsory insurance: the commercial policy's photo and data, and two amounts that are null
     * when not given.
     */
    public static class CompulsoryUrlBean extends CommercialUrlBean {

        /**
         * Both amounts are boxed Double. double d = getCompulsoryInsureMoney() throws
         * NullPointerException when the amount was not given, so test for null first.
         */
        private Double compulsoryInsureMoney;
        private Double compulsoryInsurePayMoney;

        public Double getCompulsoryInsureMoney() {
            return compulsoryInsureMoney;
        }

        public Double getCompulsoryInsurePayMoney() {
            return compulsoryInsurePayMoney;
        }
    }

    /**
     * Commercial insurance: policy photo and data.
     */
    public static class CommercialUrlBean extends SupplyBean {

        /**
         * These fields are private to CommercialUrlBean, but its getters also work on a
         * CompulsoryUrlBean. Both insurance sections therefore read photo, dates, policy number
         * and company the same way.
         */
        private String insurePhotoUrl;
        private String insureStartDate;
        private String insureEndDate;
        private String policyNo;
        private String insureCompanyName;

        public String getInsurePhotoUrl() {
            return insurePhotoUrl;
        }

        public String getInsureStartDate() {
            return insureStartDate;
        }

        public String getInsureEndDate() {
            return insureEndDate;
        }

        public String getPolicyNo() {
            return policyNo;
        }

        public String getInsureCompanyName() {
            return insureCompanyName;
        }
    }

    /**
     * Ride-hailing vehicle transport certificate.
     */
    public static class TaxiSportInfoBean extends SupplyBean {

        /**
         * This section keeps a single photo, unlike the driving and vehicle licence sections,
         * which keep two.
         */
        private String taxisportUrlmp;
        private String startDate;
        private String endDate;
        private String transportCertificateNo;

        public String getTaxisportUrlmp() {
            return taxisportUrlmp;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getTransportCertificateNo() {
            return transportCertificateNo;
        }
    }

    /**
     * Taxi supervision card: card and certificate photos and the card data.
     */
    public static class TaxiCardInfoBean extends SupplyBean {

        /**
         * cardNo and endDate here are separate from IdCardInfoBean's fields of the same names;
         * each section holds its own copy.
         */
        private String cardUrl;
        private String certUrl;
        private String driverName;
        private String city;
        private String cardNo;
        private String company;
        private String endDate;

        public String getCardUrl() {
            return cardUrl;
        }

        public String getCertUrl() {
            return certUrl;
        }

        public String getDriverName() {
            return driverName;
        }

        public String getCity() {
            return city;
        }

        public String getCardNo() {
            return cardNo;
        }

        public String getCompany() {
            return company;
        }

        public String getEndDate() {
            return endDate;
        }
    }
}
