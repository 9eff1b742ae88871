/*
 * Parcelable pair of strings, a nutrition data name and its weight, so the value can pass between
 * Android components in an Intent or Bundle. writeToParcel writes the name and then the weight,
 * and the Parcel constructor reads them back in the same order. CREATOR is what the framework
 * calls to rebuild instances.
 */
package com.branotro.business.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

public final class BurdenBean implements Parcelable {

    private String nutritionDataName;
    private String nutritionWeight;

    public BurdenBean() {
    }

    /**
     * The reads must follow writeToParcel's order exactly; swapping them would put the weight
     * string into the name field.
     */
    protected BurdenBean(Parcel in) {
        nutritionDataName = in.readString();
        nutritionWeight = in.readString();
    }

    public BurdenBean(String nutritionDataName, String nutritionWeight) {
        this.nutritionDataName = nutritionDataName;
        this.nutritionWeight = nutritionWeight;
    }

    public String getNutritionDataName() {
        return nutritionDataName;
    }

    public String getNutritionWeight() {
        return nutritionWeight;
    }

    public void setNutritionDataName(String nutritionDataName) {
        this.nutritionDataName = nutritionDataName;
    }

    public void setNutritionWeight(String nutritionWeight) {
        this.nutritionWeight = nutritionWeight;
    }

    @Override
    public String toString() {
        // Labels the fields mainBurden and weight rather than using their field names, for example
        // BurdenBean{, mainBurden='Protein', weight='5g'}.
        return "BurdenBean{" +
                ", mainBurden='" + nutritionDataName + '\'' +
                ", weight='" + nutritionWeight + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nutritionDataName);
        dest.writeString(nutritionWeight);
    }

    /**
     * Parcelable unmarshalling finds this public static field by the name CREATOR. newArray
     * returns an array whose slots are all null.
     */
    public static final Creator<BurdenBean> CREATOR = new Creator<BurdenBean>() {
        @Override
        public BurdenBean createFromParcel(Parcel in) {
            return new BurdenBean(in);
        }

        @Override
        public BurdenBean[] newArray(int size) {
            return new BurdenBean[size];
        }
    };
}
