/*
 * Wraps a list of JoinItemBean records so the whole list can travel through a Parcel as a typed
 * list, with each element rebuilt by JoinItemBean.CREATOR. Only joinList is parcelled; nothing
 * inherited from BaseListBean is written or read here.
 */
package com.driver.youe.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.http_okhttp.bean.BaseListBean;

import java.util.List;

public class JoinListBean extends BaseListBean implements Parcelable {

    public List<JoinItemBean> joinList;

    /**
     * Stores the given reference as is, so the caller's list and this bean share one object.
     */
    public JoinListBean(List<JoinItemBean> joinList) {
        this.joinList = joinList;
    }

    public List<JoinItemBean> getJoinList() {
        return joinList;
    }

    public void setJoinList(List<JoinItemBean> joinList) {
        this.joinList = joinList;
    }

    /**
     * A null list written by writeTypedList comes back as null, not as an empty list.
     */
    protected JoinListBean(Parcel in) {
        joinList = in.createTypedArrayList(JoinItemBean.CREATOR);
    }

    public static final Creator<JoinListBean> CREATOR = new Creator<JoinListBean>() {
        @Override
        public JoinListBean createFromParcel(Parcel in) {
            return new JoinListBean(in);
        }

        @Override
        public JoinListBean[] newArray(int size) {
            return new JoinListBean[size];
        }
    };

    @Override
    public String toString() {
        return "JoinListBean{" +
                "joinList=" + joinList +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(joinList);
    }
}
