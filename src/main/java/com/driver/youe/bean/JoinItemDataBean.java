/*
 * Holds one section of a join application as a wide set of mostly string fields, and flattens it
 * into a Parcel so JoinItemBean can carry nine such sections. The Parcel constructor reads fields
 * in exactly the order writeToParcel writes them. The four uncommented fields at the top of the
 * class (cardUrl, certUrl, city, driverName) are declared first but placed last in the stream. The
 * boxed numbers vtaId, compulsoryInsureMoney and compulsoryInsurePayMoney are each preceded by a
 * one-byte presence flag. Plain strings rely on Parcel's own null handling, and int fields are
 * written as they are.
 */
package com.driver.youe.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class JoinItemDataBean implements Parcelable {

    /**
     * These four fields travel at the very end of the parcel, after transportCertificateNo, so
     * moving them in the stream needs the same move in both the constructor and writeToParcel.
     */
    public String cardUrl;
    public String certUrl;
    public String city;
    public String driverName;

    /**
     *  驾驶员基本信息
     * 城市code
     */
    public String cityCode;
    /**
     * 市
     */
    public String cityName;
    /**
     * 公司名称
     */
    public String company;
    /**
     * 公司id
     */
    public String companyId;
    /**
     * 联系人姓名
     */
    public String contact;
    /**
     * 联系人电话
     */
    public String contactTel;

    /**
     * 驾驶员类型
     */
    public int driverType;

    /**
     * 加盟类型
     */
    public int joinType;

    /**
     * 路线id
     */
    public String routeId;

    /**
     * 服务区域
     */
    public String serviceRoad;
    /**
     *  电话
     */
    public String tel;

    /**
     *  市网约车驾驶员证
     * 等级名称
     */
    public String gradeName;
    /**
     * 证号
     */
    public String cardNo;
    /**
     * 正面照片
     */
    public String cardmp;
    /**
     * 反面照片
     */
    public String cardvp;
    /**
     * 手持照片
     */
    public String cardHand;
    /**
     * 结束日期
     */
    public String endDate;
    /**
     * 发证机关
     */
    public String issue;

    /**
     * 市固网
     * 姓名
     */
    public String name;
    /**
     *  国籍
     */
    public String nation;
    /**
     *  性别
     */
    public int sex;
    /**
     *  开始日期
     */
    public String startDate;
    /**
     *  地址
     */
    public String addr;
    /**
     *  驾驶证正面
     */
    public String driverNumUrlmp;
    /**
     *  驾驶证反面
     */
    public String driverNumUrlvp;
    /**
     *  初次领取日期
     */
    public String firstDate;
    /**
     *  准驾车型
     */
    public String drivingModel;
    /**
     *  档案编号
     */
    public String fileNo;
    /**
     * 车辆类型
     */
    public String carModel;
    /**
     *  车辆正面照
     */
    public String carPhotoUrl;
    /**
     *  人车合照
     */
    public String carManPhotoUrl;
    /**
     *  行驶证
     */
    public String drivingLicense;
    /**
     *  行驶证正面照
     */
    public String drivingLicensePhoto;
    /**
     *  行驶证正面
     */
    public String drivingLicenseUrlmp;
    /**
     *  行驶证反面
     */
    public String drivingLicenseUrlvp;
    /**
     *  等级
     */
    public int grade;
    /**
     * 座位数量
     */
    public int loadNum;
    /**
     *  所有者
     */
    public String owner;
    /**
     *  车牌
     */
    public String plateNum;
    /**
     *  初次注册日期
     */
    public String regDate;

    /**
     *  营运证
     * 品牌|
     */
    public String brand;
    /**
     * 车系
     */
    public String series;
    /**
     *  车型
     */
    public String model_name;
    /**
     *  颜色
     */
    public String color;
    /**
     *  车辆id
     */
    public Integer vtaId;
    /**
     *  能源类型
     */
    public String energy;
    /**
     *  发动机号
     */
    public String engine;
    /**
     * 车辆识别代码
     */
    public String vin;

    /**
     *   交强险
     * 交强險照
     */
    public String compulsoryUrl;
    /**
     * 投保金额
     */
    public Double compulsoryInsureMoney;
    /**
     * 应缴金额
     */
    public Double compulsoryInsurePayMoney;
    /**
     * 保险公司名称
     */
    public String insureCompanyName;

    /**
     * 结束时间
     */
    public String insureEndDate;
    /**
     * 生效时间
     */
    public String insureStartDate;
    /**
     * 单号
     */
    public String policyNo;

    /**
     *   商务险
     * 商务险照
     */
    public String commercialUrl;
    /**
     * 保险照片
     */
    public String insurePhotoUrl;

    /**
     *   -- 道路运输证
     *  道路运输证图片
     */
    public String transportUrl;
    /**
     * 证号
     */
    public String certificateNo;
    /**
     * 发证日期
     */
    public String issueDate;
    /**
     * -- 出租运输证
     * 出租车运证正面图片
     */
    public String taxisportUrlmp;
    /**
     * 证号
     */
    public String transportCertificateNo;

    /**
     * Mirrors writeToParcel field by field. A string written as null is read back as null, an int
     * comes back as written, and each boxed number is read only after its flag byte says a value
     * follows.
     */
    protected JoinItemDataBean(Parcel in) {
        cityCode = in.readString();
        cityName = in.readString();
        company = in.readString();
        companyId = in.readString();
        contact = in.readString();
        contactTel = in.readString();
        // driverType and joinType are primitives, so they carry no null flag and an unset value
        // travels as 0; the same holds for sex, grade and loadNum.
        driverType = in.readInt();
        joinType = in.readInt();
        routeId = in.readString();
        serviceRoad = in.readString();
        tel = in.readString();
        gradeName = in.readString();
        cardNo = in.readString();
        cardmp = in.readString();
        cardvp = in.readString();
        cardHand = in.readString();
        endDate = in.readString();
        issue = in.readString();
        name = in.readString();
        nation = in.readString();
        sex = in.readInt();
        startDate = in.readString();
        addr = in.readString();
        driverNumUrlmp = in.readString();
        driverNumUrlvp = in.readString();
        firstDate = in.readString();
        drivingModel = in.readString();
        fileNo = in.readString();
        carModel = in.readString();
        carPhotoUrl = in.readString();
        carManPhotoUrl = in.readString();
        drivingLicense = in.readString();
        drivingLicensePhoto = in.readString();
        drivingLicenseUrlmp = in.readString();
        drivingLicenseUrlvp = in.readString();
        grade = in.readInt();
        loadNum = in.readInt();
        owner = in.readString();
        plateNum = in.readString();
        regDate = in.readString();
        brand = in.readString();
        series = in.readString();
        model_name = in.readString();
        color = in.readString();
        // Presence flag: 0 means the writer saw null and wrote nothing more, so no int is read.
        // Any other value means an int follows. For vtaId = 42 the stream holds byte 1 then int
        // 42; for null it holds only byte 0.
        if (in.readByte() == 0) {
            vtaId = null;
        } else {
            vtaId = in.readInt();
        }
        energy = in.readString();
        engine = in.readString();
        vin = in.readString();
        compulsoryUrl = in.readString();
        // Same flag scheme for the two Double amounts, each with its own flag byte, so either can
        // be null independently of the other.
        if (in.readByte() == 0) {
            compulsoryInsureMoney = null;
        } else {
            compulsoryInsureMoney = in.readDouble();
        }
        if (in.readByte() == 0) {
            compulsoryInsurePayMoney = null;
        } else {
            compulsoryInsurePayMoney = in.readDouble();
        }
        insureCompanyName = in.readString();
        insureEndDate = in.readString();
        insureStartDate = in.readString();
        policyNo = in.readString();
        commercialUrl = in.readString();
        insurePhotoUrl = in.readString();
        transportUrl = in.readString();
        certificateNo = in.readString();
        issueDate = in.readString();
        taxisportUrlmp = in.readString();
        transportCertificateNo = in.readString();
        // These last four reads match the last four writes; anything appended to the class must go
        // after them in both methods.
        cardUrl = in.readString();
        certUrl = in.readString();
        city = in.readString();
        driverName = in.readString();
    }

    /**
     * Used by Parcel readers, including JoinItemBean's readParcelable calls, to rebuild instances.
     */
    public static final Creator<JoinItemDataBean> CREATOR = new Creator<JoinItemDataBean>() {
        @Override
        public JoinItemDataBean createFromParcel(Parcel in) {
            return new JoinItemDataBean(in);
        }

        @Override
        public JoinItemDataBean[] newArray(int size) {
            return new JoinItemDataBean[size];
        }
    };

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any field added to the class must be added here and in the Parcel constructor at the same
     * position, or every later field is read from the wrong offset.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cityCode);
        dest.writeString(cityName);
        dest.writeString(company);
        dest.writeString(companyId);
        dest.writeString(contact);
        dest.writeString(contactTel);
        dest.writeInt(driverType);
        dest.writeInt(joinType);
        dest.writeString(routeId);
        dest.writeString(serviceRoad);
        dest.writeString(tel);
        dest.writeString(gradeName);
        dest.writeString(cardNo);
        dest.writeString(cardmp);
        dest.writeString(cardvp);
        dest.writeString(cardHand);
        dest.writeString(endDate);
        dest.writeString(issue);
        dest.writeString(name);
        dest.writeString(nation);
        dest.writeInt(sex);
        dest.writeString(startDate);
        dest.writeString(addr);
        dest.writeString(driverNumUrlmp);
        dest.writeString(driverNumUrlvp);
        dest.writeString(firstDate);
        dest.writeString(drivingModel);
        dest.writeString(fileNo);
        dest.writeString(carModel);
        dest.writeString(carPhotoUrl);
        dest.writeString(carManPhotoUrl);
        dest.writeString(drivingLicense);
        dest.writeString(drivingLicensePhoto);
        dest.writeString(drivingLicenseUrlmp);
        dest.writeString(drivingLicenseUrlvp);
        dest.writeInt(grade);
        dest.writeInt(loadNum);
        dest.writeString(owner);
        dest.writeString(plateNum);
        dest.writeString(regDate);
        dest.writeString(brand);
        dest.writeString(series);
        dest.writeString(model_name);
        dest.writeString(color);
        // The null check is needed because writeInt takes a primitive, and unboxing a null Integer
        // would throw NullPointerException.
        if (vtaId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(vtaId);
        }
        dest.writeString(energy);
        dest.writeString(engine);
        dest.writeString(vin);
        dest.writeString(compulsoryUrl);
        // compulsoryInsureMoney is written as flag byte 1 then the double, or as byte 0 alone when
        // null; the reader relies on this pairing.
        if (compulsoryInsureMoney == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(compulsoryInsureMoney);
        }
        // compulsoryInsurePayMoney is written with its own flag byte, independent of the previous
        // amount.
        if (compulsoryInsurePayMoney == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(compulsoryInsurePayMoney);
        }
        dest.writeString(insureCompanyName);
        dest.writeString(insureEndDate);
        dest.writeString(insureStartDate);
        dest.writeString(policyNo);
        dest.writeString(commercialUrl);
        dest.writeString(insurePhotoUrl);
        dest.writeString(transportUrl);
        dest.writeString(certificateNo);
        dest.writeString(issueDate);
        dest.writeString(taxisportUrlmp);
        dest.writeString(transportCertificateNo);
        // The four fields declared first in the class are written here, last, matching the
        // constructor's final reads.
        dest.writeString(cardUrl);
        dest.writeString(certUrl);
        dest.writeString(city);
        dest.writeString(driverName);
    }
}
