/*
 * Holds intercity fare fields that are either read from the server or filled by the ten-argument
 * constructor. There are no setters, so values stay as built. Every price, count and distance
 * except route_id is a String and must be parsed before any arithmetic, and any of them may be
 * null.
 */
package com.driver.youe.bean;

import java.io.Serializable;

/**
 * Intercity price answer. pc_* are the per-seat (carpool) prices and bc_* the charter prices,
 * *_night the night ones, fee_amount_* the discounts. Every price is a numeric String.
 * isAcrossTime is "0" when the trip does not cross into night time.
 */
public class CallCarPriceBean implements Serializable {

    private int route_id;
    private String upId;
    private String downId;
    private String isAcrossTime;
    private String pc_base_price;
    private String pc_base_price_night;
    private String bc_base_price;
    private String bc_base_price_night;
    private String pc_all_price;
    private String pc_all_price_night;
    private String bc_all_price;
    private String bc_all_price_night;
    private String fee_amount_pc;
    private String fee_amount_pc_night;
    private String fee_amount_bc;
    private String fee_amount_bc_night;
    private String load_num;
    private String route_km;
    private String seat;

    /**
     * Declaring the other constructor removes Java's implicit no-argument one, so this keeps a way
     * to build an empty bean with route_id 0 and every String null.
     */
    public CallCarPriceBean() {
    }

    /**
     * Charter price of a seat-mode order, shown by the detail screen as a bc (charter) price.
     */
    public CallCarPriceBean(int route_id, String upId, String downId, String isAcrossTime,
                            String fee_amount_bc_night, String bc_all_price_night,
                            String fee_amount_bc, String bc_all_price,
                            String bc_base_price_night, String seat) {
        // Arguments come in a different order from the fields. After isAcrossTime come the night
        // fee, night total, day fee, day total and then the night base price, all Strings, so a
        // swapped pair still compiles and lands in the wrong field.
        this.route_id = route_id;
        this.upId = upId;
        this.downId = downId;
        this.isAcrossTime = isAcrossTime;
        this.fee_amount_bc_night = fee_amount_bc_night;
        this.bc_all_price_night = bc_all_price_night;
        this.fee_amount_bc = fee_amount_bc;
        this.bc_all_price = bc_all_price;
        // Only the night base price is set here. bc_base_price, each pc_* and fee_amount_pc*
        // field, load_num and route_km stay null, so their getters return null for beans built
        // this way.
        this.bc_base_price_night = bc_base_price_night;
        this.seat = seat;
    }

    public int getRoute_id() {
        return route_id;
    }

    public String getUpId() {
        return upId;
    }

    public String getDownId() {
        return downId;
    }

    public String getIsAcrossTime() {
        return isAcrossTime;
    }

    public String getPc_base_price() {
        return pc_base_price;
    }

    public String getPc_base_price_night() {
        return pc_base_price_night;
    }

    public String getBc_base_price() {
        return bc_base_price;
    }

    public String getBc_base_price_night() {
        return bc_base_price_night;
    }

    public String getPc_all_price() {
        return pc_all_price;
    }

    public String getPc_all_price_night() {
        return pc_all_price_night;
    }

    public String getBc_all_price() {
        return bc_all_price;
    }

    public String getBc_all_price_night() {
        return bc_all_price_night;
    }

    public String getFee_amount_pc() {
        return fee_amount_pc;
    }

    public String getFee_amount_pc_night() {
        return fee_amount_pc_night;
    }

    public String getFee_amount_bc() {
        return fee_amount_bc;
    }

    public String getFee_amount_bc_night() {
        return fee_amount_bc_night;
    }

    public String getLoad_num() {
        return load_num;
    }

    public String getRoute_km() {
        return route_km;
    }

    public String getSeat() {
        return seat;
    }
}
