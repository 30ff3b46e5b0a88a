/*
 * Holds the fields read from an ID card, a recognition status and a card flag, and can be written
 * to and rebuilt from a Parcel. The Parcel constructor reads the values in exactly the order
 * writeToParcel writes them: the status int, nine strings, then the flag as a byte. A field added
 * to or moved in one of these methods must be changed the same way in the other, or every later
 * value is read into the wrong field. CREATOR is the factory that Parcelable needs to rebuild
 * objects and arrays.
 */
package com.torvora.app.recognize.id;

import android.os.Parcel;
import android.os.Parcelable;

public class IDCardInfo implements Parcelable {

    /**
     * The no-arg constructor sets this to -2; objects rebuilt from a Parcel take the written
     * value.
     */
    private int recogStatus;
    private String ymName;
    private String ymCardNo;
    private String ymSex;
    private String ymEthnicity;
    private String ymBirth;
    private String ymAddress;
    private String ymAuthority;
    private String ymPeriod;
    private String ymMemo;

    /**
     * Sent through the Parcel as a byte, 1 for true and 0 for false.
     */
    private boolean isIDCard;

    /**
     * The strings start null and the flag false; only the status gets a default.
     */
    public IDCardInfo() {
        recogStatus = -2;
    }

    /**
     * Must read in the same order as writeToParcel.
     */
    protected IDCardInfo(Parcel in) {
        recogStatus = in.readInt();
        ymName = in.readString();
        ymCardNo = in.readString();
        ymSex = in.readString();
        ymEthnicity = in.readString();
        ymBirth = in.readString();
        ymAddress = in.readString();
        ymAuthority = in.readString();
        ymPeriod = in.readString();
        ymMemo = in.readString();
        // Any nonzero byte reads back as true.
        isIDCard = in.readByte() != 0;
    }

    public static final Creator<IDCardInfo> CREATOR = new Creator<IDCardInfo>() {
        @Override
        public IDCardInfo createFromParcel(Parcel in) {
            return new IDCardInfo(in);
        }

        @Override
        public IDCardInfo[] newArray(int size) {
            return new IDCardInfo[size];
        }
    };

    public int getRecogStatus() {
        return recogStatus;
    }

    public void setRecogStatus(int recogStatus) {
        this.recogStatus = recogStatus;
    }

    public String getYmName() {
        return ymName;
    }

    public void setYmName(String ymName) {
        this.ymName = ymName;
    }

    public String getYmCardNo() {
        return ymCardNo;
    }

    public void setYmCardNo(String ymCardNo) {
        this.ymCardNo = ymCardNo;
    }

    public String getYmSex() {
        return ymSex;
    }

    public void setYmSex(String ymSex) {
        this.ymSex = ymSex;
    }

    public String getYmEthnicity() {
        return ymEthnicity;
    }

    public void setYmEthnicity(String ymEthnicity) {
        this.ymEthnicity = ymEthnicity;
    }

    public String getYmBirth() {
        return ymBirth;
    }

    public void setYmBirth(String ymBirth) {
        this.ymBirth = ymBirth;
    }

    public String getYmAddress() {
        return ymAddress;
    }

    public void setYmAddress(String ymAddress) {
        this.ymAddress = ymAddress;
    }

    public String getYmAuthority() {
        return ymAuthority;
    }

    public void setYmAuthority(String ymAuthority) {
        this.ymAuthority = ymAuthority;
    }

    public String getYmPeriod() {
        return ymPeriod;
    }

    public void setYmPeriod(String ymPeriod) {
        this.ymPeriod = ymPeriod;
    }

    public String getYmMemo() {
        return ymMemo;
    }

    public void setYmMemo(String ymMemo) {
        this.ymMemo = ymMemo;
    }

    public boolean isIDCard() {
        return isIDCard;
    }

    /**
     * The setter is named setIDCard, not setIsIDCard.
     */
    public void setIDCard(boolean IDCard) {
        isIDCard = IDCard;
    }

    @Override
    public int describeContents() {
        // 0 means no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(recogStatus);
        // A null string is written and read back as null.
        dest.writeString(ymName);
        dest.writeString(ymCardNo);
        dest.writeString(ymSex);
        dest.writeString(ymEthnicity);
        dest.writeString(ymBirth);
        dest.writeString(ymAddress);
        dest.writeString(ymAuthority);
        dest.writeString(ymPeriod);
        dest.writeString(ymMemo);
        dest.writeByte((byte) (isIDCard ? 1 : 0));
    }
}
