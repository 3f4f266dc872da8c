/*
 * Carries one join-application record between Android components by flattening it into a Parcel: a
 * status int, a remarks string and nine nested JoinItemDataBean sections. A Parcel stores no field
 * names and is read back purely by position, so the Parcel constructor and writeToParcel must
 * visit the fields in exactly the same order. CREATOR is the entry point used to rebuild
 * instances, including every element of JoinListBean's list.
 */
package com.driver.youe.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class JoinItemBean implements Parcelable {

    /**
     * Primitive, so it is 0 until assigned; it is the first value in the parcel stream.
     */
    public int joinState;
    public String remarks;
    public JoinItemDataBean driverInfo;
    public JoinItemDataBean idCardInfo;
    public JoinItemDataBean driverNumInfo;
    public JoinItemDataBean vehicleInfo;
    public JoinItemDataBean compulsoryUrl;
    public JoinItemDataBean commercialUrl;
    public JoinItemDataBean driverTrans;
    public JoinItemDataBean taxiSportInfo;
    public JoinItemDataBean taxiCardInfo;


    /**
     * Reads the int, then the string, then the nine sections in writeToParcel's order; reordering
     * a line here without the matching change there shifts every later read onto the wrong bytes.
     */
    protected JoinItemBean(Parcel in) {
        joinState = in.readInt();
        remarks = in.readString();
        // The class loader lets the Parcel find JoinItemDataBean's CREATOR; a section written as
        // null comes back as null.
        driverInfo = in.readParcelable(JoinItemDataBean.class.getClassLoader());
        idCardInfo = in.readParcelable(JoinItemDataBean.class.getClassLoader());
        driverNumInfo = in.readParcelable(JoinItemDataBean.class.getClassLoader());
        vehicleInfo = in.readParcelable(JoinItemDataBean.class.getClassLoader());
        compulsoryUrl = in.readParcelable(JoinItemDataBean.class.getClassLoader());
        commercialUrl = in.readParcelable(JoinItemDataBean.class.getClassLoader());
        driverTrans = in.readParcelable(JoinItemDataBean.class.getClassLoader());
        taxiSportInfo = in.readParcelable(JoinItemDataBean.class.getClassLoader());
        taxiCardInfo = in.readParcelable(JoinItemDataBean.class.getClassLoader());
    }

    public static final Creator<JoinItemBean> CREATOR = new Creator<JoinItemBean>() {
        @Override
        public JoinItemBean createFromParcel(Parcel in) {
            return new JoinItemBean(in);
        }

        @Override
        public JoinItemBean[] newArray(int size) {
            return new JoinItemBean[size];
        }
    };

    /**
     * JoinItemDataBean does not override toString, so nested sections print as class name and hash
     * rather than their fields.
     */
    @Override
    public String toString() {
        return "JoinItemBean{" +
                "joinState=" + joinState +
                ", remarks='" + remarks + '\'' +
                ", driverInfo=" + driverInfo +
                ", idCardInfo=" + idCardInfo +
                ", driverNumInfo=" + driverNumInfo +
                ", vehicleInfo=" + vehicleInfo +
                ", compulsoryUrl=" + compulsoryUrl +
                ", commercialUrl=" + commercialUrl +
                ", driverTrans=" + driverTrans +
                ", taxiSportInfo=" + taxiSportInfo +
                ", taxiCardInfo=" + taxiCardInfo +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The same flags value is passed to every nested section.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(joinState);
        dest.writeString(remarks);
        dest.writeParcelable(driverInfo, flags);
        dest.writeParcelable(idCardInfo, flags);
        dest.writeParcelable(driverNumInfo, flags);
        dest.writeParcelable(vehicleInfo, flags);
        dest.writeParcelable(compulsoryUrl, flags);
        dest.writeParcelable(commercialUrl, flags);
        dest.writeParcelable(driverTrans, flags);
        dest.writeParcelable(taxiSportInfo, flags);
        dest.writeParcelable(taxiCardInfo, flags);
    }
}
