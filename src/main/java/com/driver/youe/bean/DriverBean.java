/*
 * Holds one driver record as public, mutable fields, with no behavior other than a toString that
 * prints them. Many values are declared twice, in camelCase and in snake_case (checkStatus and
 * check_status, cityCode and city_code, driverNum and driver_num, and so on). Each spelling is an
 * independent field that nothing here copies into the other, and some pairs differ in type, so a
 * caller must read the spelling that was actually set.
 */
package com.driver.youe.bean;

public class DriverBean extends DBean {

	public String checkStatus;
	public String cityCode;
	public String companyId;
	public String driverNum;
	public String driverRegDate;
	/**
	 * An int here, while extract_mode is a String; setting one leaves the other at its default, 0
	 * for this one and null for the other.
	 */
	public int extractMode;
	public int haveIncome;
	public int haveOrder;
	/**
	 * Int counterpart of the String hear_order_type; like every camelCase and snake_case pair in
	 * this class, the two are never synchronized.
	 */
	public int hearOrderType;
	public String idCard;
	/**
	 * Int form, 0 when unset; on_off_listen holds a separate String form.
	 */
	public int onOffListen;
	public String openingBank;
	public String organizationId;
	public String plateNum;
	public String routeId;
	public String serviceRoad;
	public String tel;
	public String account;
	public String card;
	public String check_status;
	public String city_code;
	public String company_id;
	public String createTime;
	public String create_by;
	public String create_date;
	public String del_flag;
	public String driver_num;
	public String driver_reg_date;
	public int employee_id;
	public String extract_mode;
	/**
	 * Starts as "0" instead of null, so a bean nobody filled still yields a non-null grade and
	 * prints grade='0'.
	 */
	public String grade = "0";
	public String head;
	public String hear_order_type;
	public int id;
	public String id_card;
	public String invite_id;
	public String last_login_time;
	public String logon_count;
	public String mobile;
	public String name;
	public String nickName;
	public String on_off_listen;
	public String opening_bank;
	public String organization_id;
	/**
	 * Starts as the empty string, so a null check alone will not detect a missing plate; isEmpty()
	 * catches it.
	 */
	public String plate_num = "";
	public String remark;
	public String remarks;
	public String route_id;
	public String service_road;
	public int sex;
	public String status;
	public String thirdNickName;
	public String thirdNo;
	public String thirdType;
	public String thirdUrl;
	public String update_by;
	public String update_date;
	public String imeiFlag;
	public String password;
	public String md5Password;
	public int driverType;
	public int yunId;
	/**
	 * Int field beside the String invite_id; the two are set independently.
	 */
	public int inviteId;
	/**
	 * Primitive longs, so tid and trid read 0 when unset; DriverHomeInfoBean declares the same
	 * names as Strings, so moving a value between the classes needs String.valueOf one way and
	 * Long.parseLong the other, which throws NumberFormatException on non-numeric text.
	 */
	public long tid;
	public long trid;
	public String token;
	public String create_time;
	public String end_time;
	public int queueNum;
	public String sid;
	public String start_time;
	public String supplyInfo;//自由接驾补充信息

	@Override
	public String toString() {
		// Concatenates every field declared in this class, in declaration order: String values are
		// wrapped in single quotes, so an unset one shows as name='null', while ints and longs
		// appear bare, as in employee_id=0. Fields of DBean are not printed, since
		// super.toString() is never called.
		return "DriverBean{" +
				"checkStatus='" + checkStatus + '\'' +
				", cityCode='" + cityCode + '\'' +
				", companyId='" + companyId + '\'' +
				", driverNum='" + driverNum + '\'' +
				", driverRegDate='" + driverRegDate + '\'' +
				", extractMode=" + extractMode +
				", haveIncome=" + haveIncome +
				", haveOrder=" + haveOrder +
				", hearOrderType=" + hearOrderType +
				", idCard='" + idCard + '\'' +
				", onOffListen=" + onOffListen +
				", openingBank='" + openingBank + '\'' +
				", organizationId='" + organizationId + '\'' +
				", plateNum='" + plateNum + '\'' +
				", routeId='" + routeId + '\'' +
				", serviceRoad='" + serviceRoad + '\'' +
				", tel='" + tel + '\'' +
				", account='" + account + '\'' +
				", card='" + card + '\'' +
				", check_status='" + check_status + '\'' +
				", city_code='" + city_code + '\'' +
				", company_id='" + company_id + '\'' +
				", createTime='" + createTime + '\'' +
				", create_by='" + create_by + '\'' +
				", create_date='" + create_date + '\'' +
				", del_flag='" + del_flag + '\'' +
				", driver_num='" + driver_num + '\'' +
				", driver_reg_date='" + driver_reg_date + '\'' +
				", employee_id=" + employee_id +
				", extract_mode='" + extract_mode + '\'' +
				", grade='" + grade + '\'' +
				", head='" + head + '\'' +
				", hear_order_type='" + hear_order_type + '\'' +
				", id=" + id +
				", id_card='" + id_card + '\'' +
				", invite_id='" + invite_id + '\'' +
				", last_login_time='" + last_login_time + '\'' +
				", logon_count='" + logon_count + '\'' +
				", mobile='" + mobile + '\'' +
				", name='" + name + '\'' +
				", nickName='" + nickName + '\'' +
				", on_off_listen='" + on_off_listen + '\'' +
				", opening_bank='" + opening_bank + '\'' +
				", organization_id='" + organization_id + '\'' +
				", plate_num='" + plate_num + '\'' +
				", remark='" + remark + '\'' +
				", remarks='" + remarks + '\'' +
				", route_id='" + route_id + '\'' +
				", service_road='" + service_road + '\'' +
				", sex=" + sex +
				", status='" + status + '\'' +
				", thirdNickName='" + thirdNickName + '\'' +
				", thirdNo='" + thirdNo + '\'' +
				", thirdType='" + thirdType + '\'' +
				", thirdUrl='" + thirdUrl + '\'' +
				", update_by='" + update_by + '\'' +
				", update_date='" + update_date + '\'' +
				", imeiFlag='" + imeiFlag + '\'' +
				", password='" + password + '\'' +
				", md5Password='" + md5Password + '\'' +
				", driverType=" + driverType +
				", yunId=" + yunId +
				", inviteId=" + inviteId +
				", tid=" + tid +
				", trid=" + trid +
				", token='" + token + '\'' +
				", create_time='" + create_time + '\'' +
				", end_time='" + end_time + '\'' +
				", queueNum=" + queueNum +
				", sid='" + sid + '\'' +
				", start_time='" + start_time + '\'' +
				", supplyInfo='" + supplyInfo + '\'' +
				'}';
	}
}
