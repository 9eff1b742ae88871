/*
 * Bundles a ReleaseBean with a status string and two int ids so the set can be passed between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor, reached through
 * CREATOR, handle the fields in one fixed order: releaseBean, status, storeId, solId. getStatus
 * turns a null status into an empty string.
 */
package com.branotro.business.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *  方案显示的页面--外层布局
 */
public final class PlanShowBean implements Parcelable{
    private ReleaseBean releaseBean ;
    private String status;

    private int storeId;//商铺编号
    private int solId;

    public PlanShowBean() {

    }

    public PlanShowBean(ReleaseBean releaseBean, String status, int storeId, int solId) {
        this.releaseBean = releaseBean;
        this.status = status;
        this.storeId = storeId;
        this.solId = solId;
    }

    protected PlanShowBean(Parcel in) {
        // Uses ReleaseBean's class loader so the nested object can be rebuilt. ReleaseBean must be
        // Parcelable, and its own write and read must agree.
        releaseBean = in.readParcelable(ReleaseBean.class.getClassLoader());
        status = in.readString();
        storeId = in.readInt();
        solId = in.readInt();
    }

    public static final Creator<PlanShowBean> CREATOR = new Creator<PlanShowBean>() {
        @Override
        public PlanShowBean createFromParcel(Parcel in) {
            return new PlanShowBean(in);
        }

        @Override
        public PlanShowBean[] newArray(int size) {
            return new PlanShowBean[size];
        }
    };

    public int getSolId() {
        return solId;
    }

    public void setSolId(int solId) {
        this.solId = solId;
    }

    public ReleaseBean getReleaseBean() {
        return releaseBean;
    }

    public String getStatus() {
        if(status == null){
            return "";
        }
        return status;
    }
    public void setReleaseBean(ReleaseBean releaseBean) {
        this.releaseBean = releaseBean;
    }


    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setStatus(String status) {
        this.status = status;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor. storeId and solId are both ints, so
        // swapping them would raise no error and would silently exchange the two ids.
        dest.writeParcelable(releaseBean, flags);
        dest.writeString(status);
        dest.writeInt(storeId);
        dest.writeInt(solId);
    }
}
