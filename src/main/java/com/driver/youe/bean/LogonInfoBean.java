/*
 * Flat record of public fields extending DBean, with no methods. Unset primitives stay 0 or false,
 * and unset objects stay null.
 */
package com.driver.youe.bean;

public class LogonInfoBean extends DBean {

    /**
     * Starts false and nothing in this class changes it, so any selection state is set from
     * outside.
     */
    public boolean isSelected;
    public String cardName;
    public String brand;
    public String brand_icon;
    public int businessType;
    public String car_series;
    public String check_status;
    public String clour;
    public String colour_url;
    public String createTime;
    public String description;
    public String details;
    public int employee_id;
    public int hot;
    public int id;
    public String level;
    public int load_num;
    public int mode;
    public int money;
    public String name;
    public String opening_bank;
    public String parent_region;
    public String plate_num_short;
    public String region_code;
    public String region_name;
    public String remark;
    public String route_name;
    public String short_name;
    public String sort_code;
    public int status;
    public String tel;
    public String tel_prefix;
    public String time;
    public String times;
    public int type;
    public String url;
}
