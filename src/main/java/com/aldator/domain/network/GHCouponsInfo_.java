/*
 * Holds coupon data and monthly investment progress, and moves it between Android components as a
 * Parcelable. writeToParcel writes the fields to a Parcel, and the Parcel constructor, which
 * CREATOR calls, reads them back. Because a Parcel keeps no field names, both must list the same
 * fields in the same order with matching types. The type nests itself twice, as data and coupon,
 * and also carries a Result52Info and a list of FinishList month entries, each of which is
 * parceled recursively.
 */
package com.aldator.domain.network;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GHCouponsInfo_ implements Parcelable {

    private String desc;
    private String prompt;
    private String name;
    private String couponId;
    private float deductQuota;
    private String couponDesc;
    private String guide;
    private String joinDay;//入会时间
    private String continuationMonths;//月份，即"已连续投资xxx个月"
    private String extraProfit;//额外收益
    private Result52Info result52;
    /**
     * Children of this same type; each is written as a nested Parcelable, so a whole chain of
     * wrapped instances is parceled in full.
     */
    private GHCouponsInfo_ data;
    private GHCouponsInfo_ coupon;
    private List<FinishList> finishList;

    public String getContinuationMonths() {
        return continuationMonths;
    }

    public GHCouponsInfo_ getCoupon() {
        return coupon;
    }

    public String getCouponDesc() {
        return couponDesc;
    }

    public String getCouponId() {
        return couponId;
    }

    public GHCouponsInfo_ getData() {
        return data;
    }

    public float getDeductQuota() {
        return deductQuota;
    }

    public String getDesc() {
        return desc;
    }

    public String getExtraProfit() {
        return extraProfit;
    }

    public List<FinishList> getFinishList() {
        return finishList;
    }

    public String getGuide() {
        return guide;
    }

    public String getJoinDay() {
        return joinDay;
    }

    public String getName() {
        return name;
    }

    public String getPrompt() {
        return prompt;
    }

    public Result52Info getResult52() {
        return result52;
    }

    public void setContinuationMonths(String continuationMonths) {
        this.continuationMonths = continuationMonths;
    }


    public void setCoupon(GHCouponsInfo_ coupon) {
        this.coupon = coupon;
    }

    public void setCouponDesc(String couponDesc) {
        this.couponDesc = couponDesc;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setData(GHCouponsInfo_ data) {
        this.data = data;
    }

    public void setDeductQuota(float deductQuota) {
        this.deductQuota = deductQuota;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setExtraProfit(String extraProfit) {
        this.extraProfit = extraProfit;
    }

    public void setFinishList(List<FinishList> finishList) {
        this.finishList = finishList;
    }

    public void setGuide(String guide) {
        this.guide = guide;
    }

    public void setJoinDay(String joinDay) {
        this.joinDay = joinDay;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public void setResult52(Result52Info result52) {
        this.result52 = result52;
    }

    /**
     * Returns 0 to report that no field holds a special object such as a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the wire format: data, coupon, prompt, result52, couponId,
     * deductQuota, desc, guide, name, finishList, joinDay, continuationMonths, extraProfit,
     * couponDesc. A new field needs a write here and a read at the same position in the Parcel
     * constructor, or every later read gets shifted data.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name before the object and writes a null marker for
        // null, so unset children come back as null.
        dest.writeParcelable(this.data, flags);
        dest.writeParcelable(this.coupon, flags);
        dest.writeString(this.prompt);
        dest.writeParcelable(this.result52, flags);
        dest.writeString(this.couponId);
        dest.writeFloat(this.deductQuota);
        dest.writeString(this.desc);
        dest.writeString(this.guide);
        dest.writeString(this.name);
        // writeTypedList writes the count and then each FinishList through its own writeToParcel;
        // a null list comes back null from createTypedArrayList.
        dest.writeTypedList(this.finishList);
        dest.writeString(this.joinDay);
        dest.writeString(this.continuationMonths);
        dest.writeString(this.extraProfit);
        dest.writeString(this.couponDesc);
    }

    /**
     * No-argument constructor for building an instance field by field through the setters.
     */
    public GHCouponsInfo_() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Nested parcelables are
     * resolved with this class's class loader or with Result52Info's, which lets their stored
     * class names be loaded.
     */
    public GHCouponsInfo_(Parcel in) {
        this.data = in.readParcelable(GHCouponsInfo_.class.getClassLoader());
        this.coupon = in.readParcelable(GHCouponsInfo_.class.getClassLoader());
        this.prompt = in.readString();
        this.result52 = in.readParcelable(Result52Info.class.getClassLoader());
        this.couponId = in.readString();
        this.deductQuota = in.readFloat();
        this.desc = in.readString();
        this.guide = in.readString();
        this.name = in.readString();
        // Rebuilds each element through FinishList.CREATOR and produces an ArrayList.
        this.finishList = in.createTypedArrayList(FinishList.CREATOR);
        this.joinDay = in.readString();
        this.continuationMonths = in.readString();
        this.extraProfit = in.readString();
        this.couponDesc = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field to unmarshal the type, and newArray
     * supports arrays of it.
     */
    public static final Parcelable.Creator<GHCouponsInfo_> CREATOR = new Parcelable.Creator<GHCouponsInfo_>() {
        @Override
        public GHCouponsInfo_ createFromParcel(Parcel source) {
            return new GHCouponsInfo_(source);
        }

        @Override
        public GHCouponsInfo_[] newArray(int size) {
            return new GHCouponsInfo_[size];
        }
    };

    /**
     * One month of a progress record: the year and month as text plus whether an investment was
     * made, parceled in that order.
     */
    public static class FinishList implements Parcelable {
        private String year;
        private String month;
        private boolean invested;

        public FinishList() {

        }

        public String getMonth() {
            return month;
        }

        public String getYear() {
            return year;
        }

        public boolean isInvested() {
            return invested;

        }

        public void setInvested(boolean invested) {
            this.invested = invested;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public void setYear(String year) {
            this.year = year;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.year);
            dest.writeString(this.month);
            // The flag goes out as byte 1 or 0, and the constructor reads any nonzero byte back as
            // true.
            dest.writeByte(this.invested ? (byte) 1 : (byte) 0);
        }

        /**
         * Must read year, then month, then the flag byte, matching the order in writeToParcel.
         */
        public FinishList(Parcel in) {
            this.year = in.readString();
            this.month = in.readString();
            this.invested = in.readByte() != 0;
        }

        public static final Parcelable.Creator<FinishList> CREATOR = new Parcelable.Creator<FinishList>() {
            @Override
            public FinishList createFromParcel(Parcel source) {
                return new FinishList(source);
            }

            @Override
            public FinishList[] newArray(int size) {
                return new FinishList[size];
            }
        };
    }

}
