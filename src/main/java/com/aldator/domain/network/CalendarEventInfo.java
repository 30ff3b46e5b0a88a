/*
 * Parcelable calendar event record made of a colour string, a text and a long date, plus a results
 * list of the same type. convert turns a list of these into CalendarEvent objects and parses each
 * colour on the way. writeToParcel and the Parcel constructor move the four fields through a
 * Parcel in one fixed order, and CREATOR uses that constructor to rebuild instances.
 */
package com.aldator.domain.network;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.aldator.common.calendar.domain.CalendarEvent;

import java.util.ArrayList;
import java.util.List;

public class CalendarEventInfo implements Parcelable {

    private String color;
    private String text;
    private long date;
    private List<CalendarEventInfo> results;

    public String getColor() {
        return color;
    }

    public long getDate() {
        return date;
    }

    public List<CalendarEventInfo> getResults() {
        return results;
    }

    public String getText() {
        return text;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setResults(List<CalendarEventInfo> results) {
        this.results = results;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Returns a new list in input order; a null or empty input gives an empty list rather than
     * null, and each element's own results list is not visited.
     */
    public static List<CalendarEvent> convert(List<CalendarEventInfo> info) {
        List<CalendarEvent> events = new ArrayList<>();
        if (info != null && !info.isEmpty()) {
            for (CalendarEventInfo i : info) {
                // If getColor is null or is not a colour string Color.parseColor accepts, the
                // fallback Color.WHITE is kept.
                int color = Color.WHITE;
                try {
                    color = Color.parseColor(i.getColor());
                } catch (Exception e) {

                }
                events.add(new CalendarEvent(color, i.getDate(), i.getText()));
            }
        }
        return events;
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes color, text, date and then results; the Parcel constructor must read them in
        // exactly this order, or the fields pick up each other's values.
        dest.writeString(this.color);
        dest.writeString(this.text);
        dest.writeLong(this.date);
        dest.writeList(this.results);
    }

    public CalendarEventInfo() {
    }

    public CalendarEventInfo(Parcel in) {
        this.color = in.readString();
        this.text = in.readString();
        this.date = in.readLong();
        // readList adds into a list that already exists, so a fresh ArrayList is created first;
        // the class loader lets the nested CalendarEventInfo entries be recreated.
        this.results = new ArrayList<CalendarEventInfo>();
        in.readList(this.results, CalendarEventInfo.class.getClassLoader());
    }

    /**
     * Android finds this public static CREATOR field to rebuild instances from a Parcel; newArray
     * allocates arrays for typed-array reads.
     */
    public static final Parcelable.Creator<CalendarEventInfo> CREATOR = new Parcelable.Creator<CalendarEventInfo>() {
        @Override
        public CalendarEventInfo createFromParcel(Parcel source) {
            return new CalendarEventInfo(source);
        }

        @Override
        public CalendarEventInfo[] newArray(int size) {
            return new CalendarEventInfo[size];
        }
    };
}
