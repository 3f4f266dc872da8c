package com.driver.youe.bean;

import java.io.Serializable;

/**
 * Vehicle and document answer of the vehicle info request: the car's data and the address of each
 * uploaded photo. Any field may be null when the server leaves it out.
 */
public class CarBean implements Serializable {

    public String city_name;
    public String plateNum;
    public String carModelId;
    public String vehicle_owner;
    public String vehicleRegDate;
    public String companyId;
    public String companyName;

    public String id_card_url;
    public String driving_license_url;
    public String driver_num_url;
    public String driverNumUrlmp;
    public String driverNumUrlvp;
    public String drivingLicenseUrlmp;
    public String drivingLicenseUrlvp;
    public String license_photo_url;
    public String transport_url;
    public String id_card_img_url;
    public String id_card_back_url;
    public String taxisport_url;
    public String car_photo_url;
    public String compulsory_url;
    public String commercial_url;
}
