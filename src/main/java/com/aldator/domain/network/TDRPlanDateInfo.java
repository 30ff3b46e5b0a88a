/*
 * Holds an amount, a prompt code, a description, a selection flag and a round number, and passes
 * them between Android components through a Parcel. writeToParcel and the Parcel constructor use
 * the same five-field order, and CREATOR rebuilds instances from it. The data field, which nests
 * another instance, is not written to the parcel, so a copy read back has data set to null.
 */
package com.aldator.domain.network;

import android.os.Parcel;
import android.os.Parcelable;

public class TDRPlanDateInfo implements Parcelable {
    private int amount;
    private int prompt;
    /**
     * desc starts as an empty string under the no-argument and int constructors. The Parcel
     * constructor overwrites it with whatever was written, which is null if setDesc(null) was
     * called before parcelling.
     */
    private String desc = "";
    private boolean isSelected;
    private int roundNo;
    private TDRPlanDateInfo data;

    public int getAmount() {
        return amount;
    }

    public TDRPlanDateInfo getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    public int getPrompt() {
        return prompt;
    }

    public int getRoundNo() {
        return roundNo;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setData(TDRPlanDateInfo data) {
        this.data = data;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setPrompt(int prompt) {
        this.prompt = prompt;
    }

    public void setRoundNo(int roundNo) {
        this.roundNo = roundNo;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public TDRPlanDateInfo(int prompt) {
        this.prompt = prompt;
    }

    public TDRPlanDateInfo(int prompt, String desc) {
        this.prompt = prompt;
        this.desc = desc;
    }

    public TDRPlanDateInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.amount);
        dest.writeInt(this.prompt);
        dest.writeString(this.desc);
        // The flag is written as a single byte, 1 for true and 0 for false, and the reader treats
        // any nonzero byte as true.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.roundNo);
    }

    public TDRPlanDateInfo(Parcel in) {
        this.amount = in.readInt();
        this.prompt = in.readInt();
        this.desc = in.readString();
        this.isSelected = in.readByte() != 0;
        this.roundNo = in.readInt();
    }

    public static final Creator<TDRPlanDateInfo> CREATOR = new Creator<TDRPlanDateInfo>() {
        @Override
        public TDRPlanDateInfo createFromParcel(Parcel source) {
            return new TDRPlanDateInfo(source);
        }

        @Override
        public TDRPlanDateInfo[] newArray(int size) {
            return new TDRPlanDateInfo[size];
        }
    };
}
