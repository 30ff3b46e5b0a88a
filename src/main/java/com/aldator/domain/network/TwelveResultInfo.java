/*
 * Bundles a prompt, a list of FinishList entries and five further strings so the record can travel
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must handle
 * the fields in the same order, and Android uses CREATOR to call that constructor when rebuilding
 * an instance.
 */
package com.aldator.domain.network;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import java.util.ArrayList;
import java.util.List;

public class TwelveResultInfo implements Parcelable {
    private String prompt;

    private List<FinishList> finishList;

    private String joinDay;

    private String continuationMonths;

    private String extraProfit;

    private String desc;

    private String coupon;

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Field order here must match the read order in the Parcel constructor exactly, or values
        // land in the wrong fields.
        parcel.writeString(this.prompt);
        // Each FinishList is written through Java serialization because the class is Serializable;
        // a null list is written as a length of -1.
        parcel.writeList(this.finishList);
        parcel.writeString(this.joinDay);
        parcel.writeString(this.continuationMonths);
        parcel.writeString(this.extraProfit);
        parcel.writeString(this.desc);
        parcel.writeString(this.coupon);
    }

    public TwelveResultInfo() {
    }

    protected TwelveResultInfo(Parcel in) {
        this.prompt = in.readString();
        // Created before reading, so the field is never null after unparceling; a list written as
        // null comes back empty.
        this.finishList = new ArrayList<FinishList>();
        in.readList(this.finishList, FinishList.class.getClassLoader());
        this.joinDay = in.readString();
        this.continuationMonths = in.readString();
        this.extraProfit = in.readString();
        this.desc = in.readString();
        this.coupon = in.readString();
    }

    public static final Creator<TwelveResultInfo> CREATOR = new Creator<TwelveResultInfo>() {
        @Override
        public TwelveResultInfo createFromParcel(Parcel source) {
            return new TwelveResultInfo(source);
        }

        @Override
        public TwelveResultInfo[] newArray(int size) {
            return new TwelveResultInfo[size];
        }
    };

    /**
     * Has no fields, so each serialized entry carries only its class identity and no data.
     */
    public static class FinishList implements Serializable {
    }
}
