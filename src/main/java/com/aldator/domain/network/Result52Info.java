/*
 * Holds a result made of weekly counts, extra-profit figures for invest and coupon entries, two
 * text fields and two nested value types, and moves the whole tree between Android components
 * through a Parcel. writeToParcel writes the outer scalars, then the two strings, then the
 * WeeksProcess and ShareInfo children as nested parcelables. The Parcel constructor reads them
 * back in exactly that order, and CREATOR calls that constructor. WeeksProcess nests further
 * through its own list of WeeksProcess, so one parcel can carry a tree of any depth. Outside
 * parcelling, every field is read and changed only through plain getters and setters.
 */
package com.aldator.domain.network;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Result52Info implements Parcelable {
    private int weeks;
    private int investCount;
    private float investExtraProfit;
    private int couponCount;
    private float couponExtraProfit;
    private String desc;
    /**
     * Both child references may be null: writeParcelable writes a null marker for them and
     * readParcelable then returns null, so a null child survives the round trip.
     */
    private ShareInfo async_share_info;
    private WeeksProcess weeksProcess;
    private String couponDesc;

    /**
     * Leaves the numbers at zero and the references null; callers fill the fields through the
     * setters.
     */
    public Result52Info() {
    }

    public ShareInfo getAsync_share_info() {
        return async_share_info;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public String getCouponDesc() {
        return couponDesc;
    }

    public float getCouponExtraProfit() {
        return couponExtraProfit;
    }

    public String getDesc() {
        return desc;
    }

    public int getInvestCount() {
        return investCount;
    }

    public float getInvestExtraProfit() {
        return investExtraProfit;
    }

    public int getWeeks() {
        return weeks;
    }

    public WeeksProcess getWeeksProcess() {
        return weeksProcess;
    }

    public void setAsync_share_info(ShareInfo async_share_info) {
        this.async_share_info = async_share_info;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    public void setCouponDesc(String couponDesc) {
        this.couponDesc = couponDesc;
    }

    public void setCouponExtraProfit(float couponExtraProfit) {
        this.couponExtraProfit = couponExtraProfit;
    }

    public void setDesc(String disc) {
        desc = disc;
    }

    public void setInvestCount(int investCount) {
        this.investCount = investCount;
    }

    public void setInvestExtraProfit(float investExtraProfit) {
        this.investExtraProfit = investExtraProfit;
    }

    public void setWeeks(int weeks) {
        this.weeks = weeks;
    }

    public void setWeeksProcess(WeeksProcess weeksProcess) {
        this.weeksProcess = weeksProcess;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.weeks);
        dest.writeInt(this.investCount);
        dest.writeFloat(this.investExtraProfit);
        dest.writeInt(this.couponCount);
        dest.writeFloat(this.couponExtraProfit);
        dest.writeString(this.desc);
        dest.writeString(this.couponDesc);
        // writeParcelable also writes each child's class name, which readParcelable resolves with
        // the class loader it is given.
        dest.writeParcelable(this.weeksProcess, flags);
        dest.writeParcelable(this.async_share_info, flags);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them. The class loaders passed to
     * readParcelable let the nested classes be found when another component unmarshals the parcel.
     */
    public Result52Info(Parcel in) {
        this.weeks = in.readInt();
        this.investCount = in.readInt();
        this.investExtraProfit = in.readFloat();
        this.couponCount = in.readInt();
        this.couponExtraProfit = in.readFloat();
        this.desc = in.readString();
        this.couponDesc = in.readString();
        this.weeksProcess = in.readParcelable(WeeksProcess.class.getClassLoader());
        this.async_share_info = in.readParcelable(ShareInfo.class.getClassLoader());
    }

    /**
     * Android looks this static field up by name when it rebuilds a Result52Info, for example
     * through readParcelable. createFromParcel delegates to the Parcel constructor, and newArray
     * only allocates an array of nulls.
     */
    public static final Parcelable.Creator<Result52Info> CREATOR = new Parcelable.Creator<Result52Info>() {
        @Override
        public Result52Info createFromParcel(Parcel source) {
            return new Result52Info(source);
        }

        @Override
        public Result52Info[] newArray(int size) {
            return new Result52Info[size];
        }
    };

    /**
     * Parcelable holder of a description, an int type and continue_stages, which Result52Info
     * writes as its last child. The Serializable class of the same name in ShareImgBean is a
     * separate type.
     */
    public static class ShareInfo implements Parcelable {
        private String desc;
        private int type;
        private int continue_stages;

        public ShareInfo() {

        }

        public int getContinue_stages() {
            return continue_stages;
        }

        public String getDesc() {
            return desc;
        }

        public int getType() {
            return type;
        }

        public void setContinue_stages(int continue_stages) {
            this.continue_stages = continue_stages;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.type);
            dest.writeInt(this.continue_stages);
            dest.writeString(this.desc);
        }

        public ShareInfo(Parcel in) {
            this.type = in.readInt();
            this.continue_stages = in.readInt();
            this.desc = in.readString();
        }

        public static final Parcelable.Creator<ShareInfo> CREATOR = new Parcelable.Creator<ShareInfo>() {
            @Override
            public ShareInfo createFromParcel(Parcel source) {
                return new ShareInfo(source);
            }

            @Override
            public ShareInfo[] newArray(int size) {
                return new ShareInfo[size];
            }
        };
    }

    /**
     * Recursive node: fiveList holds further WeeksProcess instances, each parcelled by the same
     * code, so a whole tree is flattened depth-first into one parcel.
     */
    public static class WeeksProcess implements Parcelable {
        private int minAmount;
        private int maxAmount;
        private int amounts;
        private int weekNum;
        private List<WeeksProcess> fiveList;

        /**
         * Sets only maxAmount and weekNum; minAmount and amounts stay 0 and fiveList stays null.
         */
        public WeeksProcess(int maxAmount, int weekNum) {
            this.maxAmount = maxAmount;
            this.weekNum = weekNum;
        }

        public WeeksProcess() {

        }

        public int getAmounts() {
            return amounts;
        }

        public List<WeeksProcess> getFiveList() {
            return fiveList;
        }

        public int getMaxAmount() {
            return maxAmount;
        }

        public int getMinAmount() {
            return minAmount;
        }

        public int getWeekNum() {
            return weekNum;
        }

        public void setAmounts(int amounts) {
            this.amounts = amounts;
        }

        public void setFiveList(List<WeeksProcess> fiveList) {
            this.fiveList = fiveList;
        }

        public void setMaxAmount(int maxAmount) {
            this.maxAmount = maxAmount;
        }

        public void setMinAmount(int minAmount) {
            this.minAmount = minAmount;
        }

        public void setWeekNum(int weekNum) {
            this.weekNum = weekNum;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.minAmount);
            dest.writeInt(this.maxAmount);
            dest.writeInt(this.amounts);
            dest.writeInt(this.weekNum);
            dest.writeTypedList(this.fiveList);
        }

        public WeeksProcess(Parcel in) {
            this.minAmount = in.readInt();
            this.maxAmount = in.readInt();
            this.amounts = in.readInt();
            this.weekNum = in.readInt();
            // createTypedArrayList returns null when -1 was written, so a null fiveList comes back
            // null, while an empty list comes back as an empty ArrayList.
            this.fiveList = in.createTypedArrayList(WeeksProcess.CREATOR);
        }

        public static final Parcelable.Creator<WeeksProcess> CREATOR = new Parcelable.Creator<WeeksProcess>() {
            @Override
            public WeeksProcess createFromParcel(Parcel source) {
                return new WeeksProcess(source);
            }

            @Override
            public WeeksProcess[] newArray(int size) {
                return new WeeksProcess[size];
            }
        };
    }

}
