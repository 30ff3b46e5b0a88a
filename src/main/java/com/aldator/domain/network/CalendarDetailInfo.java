/*
 * Carries a calendar entry's display strings, link and type, plus child entries of the same class,
 * so that the whole tree can pass between Android components as a Parcelable. writeToParcel
 * flattens the fields in a fixed order. The Parcel constructor, reached through CREATOR, reads
 * them back in that same order, and children recurse through both.
 */
package com.aldator.domain.network;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CalendarDetailInfo implements Parcelable {

    private String color;
    private String button;
    private String content;
    private String title;
    private String link;
    private int type;
    /**
     * Parcelling follows each child in turn, so this list must form a tree without cycles back to
     * an ancestor.
     */
    private List<CalendarDetailInfo> results;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getButton() {
        return button;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<CalendarDetailInfo> getResults() {
        return results;
    }

    public void setResults(List<CalendarDetailInfo> results) {
        this.results = results;
    }
    /**
     * The write order is the format: five strings, then the int, then the list. The constructor
     * must read in exactly this sequence, or every later field is shifted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.color);
        dest.writeString(this.button);
        dest.writeString(this.content);
        dest.writeString(this.title);
        dest.writeString(this.link);

        dest.writeInt(this.type);
        // A null list is written as a -1 length marker, which createTypedArrayList turns back into
        // null rather than an empty list.
        dest.writeTypedList(this.results);
    }

    public CalendarDetailInfo() {
    }

    protected CalendarDetailInfo(Parcel in) {
        this.color = in.readString();
        this.button = in.readString();
        this.content = in.readString();
        this.title = in.readString();
        this.link = in.readString();

        this.type = in.readInt();
        // Each child is rebuilt through CREATOR, which calls this same constructor, so the nesting
        // matches what was written.
        this.results = in.createTypedArrayList(CalendarDetailInfo.CREATOR);
    }

    public static final Creator<CalendarDetailInfo> CREATOR = new Creator<CalendarDetailInfo>() {
        @Override
        public CalendarDetailInfo createFromParcel(Parcel source) {
            return new CalendarDetailInfo(source);
        }

        @Override
        public CalendarDetailInfo[] newArray(int size) {
            return new CalendarDetailInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
